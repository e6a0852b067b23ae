/*
 * Exposes twenty-two of the page's views as public final fields, each assigned once by the
 * constructor. FragmentEarnGoldBindingImpl resolves the views by id and passes them by position.
 * The parameter order here and the slot order there therefore have to agree: two same-typed
 * parameters swapped would still compile but bind the wrong views.
 */
package com.jallenia.walke.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of the 赚金币 page (fragment_earn_gold): one reference per view the page reads.
 */
public abstract class FragmentEarnGoldBinding extends ViewDataBinding {

    /**
     * The layout's root, which arrives from slot 0.
     */
    @NonNull
    public final ScrollView scrollView;

    @NonNull
    public final RelativeLayout rlTop;

    @NonNull
    public final RelativeLayout rlDataDetail;

    @NonNull
    public final TextView tvTotalGold;

    @NonNull
    public final TextView tvMoney;

    /**
     * Declared as a plain View, so only View methods are available on it without a cast.
     */
    @NonNull
    public final View ivWithdraw;

    @NonNull
    public final LinearLayout llSign;

    @NonNull
    public final TextView tvTotalSignDay;

    /**
     * The seven sign items are plain Views from slots 8 to 14, signItem1 from 8 through signItem7
     * from 14.
     */
    @NonNull
    public final View signItem1;

    @NonNull
    public final View signItem2;

    @NonNull
    public final View signItem3;

    @NonNull
    public final View signItem4;

    @NonNull
    public final View signItem5;

    @NonNull
    public final View signItem6;

    @NonNull
    public final View signItem7;

    /**
     * This and the following LinearLayouts and TextViews come from slots 15 to 20, in declaration
     * order.
     */
    @NonNull
    public final LinearLayout llNewTaskFrame;

    @NonNull
    public final LinearLayout llTaskNew;

    @NonNull
    public final TextView tvDailyTask;

    @NonNull
    public final LinearLayout llTask;

    @NonNull
    public final TextView tvSportTask;

    @NonNull
    public final LinearLayout llMotion;

    /**
     * Its id comes from the com.jallenia.base module's resources, and it fills slot 21, the last
     * one.
     */
    @NonNull
    public final LinearLayout llAdContent;

    protected FragmentEarnGoldBinding(Object bindingComponent, View root, int localFieldCount,
            ScrollView scrollView,
            RelativeLayout rlTop,
            RelativeLayout rlDataDetail,
            TextView tvTotalGold,
            TextView tvMoney,
            View ivWithdraw,
            LinearLayout llSign,
            TextView tvTotalSignDay,
            View signItem1,
            View signItem2,
            View signItem3,
            View signItem4,
            View signItem5,
            View signItem6,
            View signItem7,
            LinearLayout llNewTaskFrame,
            LinearLayout llTaskNew,
            TextView tvDailyTask,
            LinearLayout llTask,
            TextView tvSportTask,
            LinearLayout llMotion,
            LinearLayout llAdContent) {
        // The Impl passes 0 here, so the binding observes no fields.
        super(bindingComponent, root, localFieldCount);
        this.scrollView = scrollView;
        this.rlTop = rlTop;
        this.rlDataDetail = rlDataDetail;
        this.tvTotalGold = tvTotalGold;
        this.tvMoney = tvMoney;
        this.ivWithdraw = ivWithdraw;
        this.llSign = llSign;
        this.tvTotalSignDay = tvTotalSignDay;
        this.signItem1 = signItem1;
        this.signItem2 = signItem2;
        this.signItem3 = signItem3;
        this.signItem4 = signItem4;
        this.signItem5 = signItem5;
        this.signItem6 = signItem6;
        this.signItem7 = signItem7;
        this.llNewTaskFrame = llNewTaskFrame;
        this.llTaskNew = llTaskNew;
        this.tvDailyTask = tvDailyTask;
        this.llTask = llTask;
        this.tvSportTask = tvSportTask;
        this.llMotion = llMotion;
        this.llAdContent = llAdContent;
    }
}
