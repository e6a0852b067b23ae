/*
 * Holds typed references to thirteen views of the lucky screen layout, so callers can use them
 * without searching the view tree. Each field is final and set once in the constructor. The
 * constructor first passes the binding component, root view and observed-field count to
 * ViewDataBinding, then stores each view in the order it was given. The class is abstract:
 * FragmentLuckyBindingImpl resolves the views from the inflated tree and calls this constructor,
 * so its argument order must follow the parameter order here.
 */
package com.jallenia.walke.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.allen.library.shape.ShapeLinearLayout;
import com.allen.library.shape.ShapeRelativeLayout;
import com.jallenia.walke.view.weight.MyTextView;

public abstract class FragmentLuckyBinding extends ViewDataBinding {

    /**
     * Typed only as View, so callers must cast it to use any subclass methods.
     * FragmentLuckyBindingImpl fills it from slot 2, the view with id il_luck_view.
     */
    @NonNull
    public final View luckyContainer;

    @NonNull
    public final ImageView luckyImage;

    @NonNull
    public final ImageView luckyImageTwo;

    @NonNull
    public final ImageView ruleIcon;

    @NonNull
    public final ImageView titleIcon;

    @NonNull
    public final LinearLayout adContent;

    @NonNull
    public final ShapeLinearLayout bottomLayout;

    @NonNull
    public final ProgressBar motionProgress;

    @NonNull
    public final ShapeRelativeLayout noticeLayout;

    /**
     * This is the layout's root view (slot 0 in FragmentLuckyBindingImpl), not a view looked up by
     * id.
     */
    @NonNull
    public final ScrollView scrollView;

    @NonNull
    public final TextView exchangeText;

    @NonNull
    public final MyTextView luckPeopleText;

    @NonNull
    public final TextView progressText;

    /**
     * The views are passed by position and several share a type. Swapping two ImageView or two
     * TextView arguments still compiles but binds the wrong views.
     */
    protected FragmentLuckyBinding(Object bindingComponent, View view, int localFieldCount, View luckyContainer,
                                   ImageView luckyImage,
                                   ImageView luckyImageTwo,
                                   ImageView ruleIcon,
                                   ImageView titleIcon,
                                   LinearLayout adContent,
                                   ShapeLinearLayout bottomLayout,
                                   ProgressBar motionProgress,
                                   ShapeRelativeLayout noticeLayout,
                                   ScrollView scrollView,
                                   TextView exchangeText,
                                   MyTextView luckPeopleText,
                                   TextView progressText) {
        super(bindingComponent, view, localFieldCount);

        this.luckyContainer = luckyContainer;
        this.luckyImage = luckyImage;
        this.luckyImageTwo = luckyImageTwo;
        this.ruleIcon = ruleIcon;
        this.titleIcon = titleIcon;
        this.adContent = adContent;
        this.bottomLayout = bottomLayout;
        this.motionProgress = motionProgress;
        this.noticeLayout = noticeLayout;
        this.scrollView = scrollView;
        this.exchangeText =exchangeText;
        this.luckPeopleText = luckPeopleText;
        this.progressText =  progressText;
    }
}
