/*
 * Exposes the views of the main screen layout as final public fields: background and icon images,
 * frame containers, section layouts, text views, a Lottie animation view and the scroll view. The
 * constructor hands the binding component, root view and observed-field count to ViewDataBinding,
 * then assigns each field from its matching parameter, once. FragmentMainBindingImpl supplies the
 * views after resolving them from the inflated tree by id or tag. Its argument order must
 * therefore follow the parameter order here, and callers then read the fields directly instead of
 * searching the tree.
 */
package com.jallenia.walke.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.allen.library.shape.ShapeConstraintLayout;
import com.allen.library.shape.ShapeTextView;

public abstract class FragmentMainBinding extends ViewDataBinding {

    /**
     * The four background images come from slots 35, 45, 39 and 42, which hold the views with ids
     * bg_clock, bg_exercise, bg_luck and bg_postcode.
     */
    @NonNull
    public final ImageView clockBackground;

    @NonNull
    public final ImageView exerciseBackground;

    @NonNull
    public final ImageView luckBackground;

    @NonNull
    public final ImageView postcodeBackground;



    /**
     * Typed as ShapeConstraintLayout (slot 28, id cl_center), so callers reach its shape features
     * without a cast. chargeLayout below is slot 24, id cl_charge.
     */
    @NonNull
    public final ShapeConstraintLayout centerLayout;

    @NonNull
    public final ConstraintLayout chargeLayout;

    /**
     * Slot 56, id fl_fragment. h5Frame below is slot 11, id fl_h5.
     */
    @NonNull
    public final FrameLayout fragmentContainer;

    @NonNull
    public final FrameLayout h5Frame;

    /**
     * The four top frames are slots 12, 14, 16 and 18 (ids fl_top_1 to fl_top_4). In the id table,
     * the first three are each followed by their gold text view; for example, fl_top_1 is 12 and
     * tv_top_gold1 is 13.
     */
    @NonNull
    public final FrameLayout topFrame1;

    @NonNull
    public final FrameLayout topFrame2;

    @NonNull
    public final FrameLayout topFrame3;

    @NonNull
    public final FrameLayout topFrame4;


    /**
     * These icons are matched by id: iv_battery is slot 29, iv_charge_status 25, iv_clock 36,
     * iv_clock_ad 37 and iv_exercise 46.
     */
    @NonNull
    public final ImageView batteryIcon;

    @NonNull
    public final ImageView chargeStatusIcon;

    @NonNull
    public final ImageView clockIcon;

    @NonNull
    public final ImageView clockAdIcon;

    @NonNull
    public final ImageView exerciseIcon;


    /**
     * isShowAdIcon, luckIcon, phoneLotteryIcon, postcodeIcon and seizeGoldIcon come from slots 53,
     * 40, 27, 43 and 51.
     */
    @NonNull
    public final ImageView isShowAdIcon;

    @NonNull
    public final ImageView luckIcon;

    @NonNull
    public final ImageView phoneLotteryIcon;

    @NonNull
    public final ImageView postcodeIcon;

    @NonNull
    public final ImageView seizeGoldIcon;

    /**
     * Filled from slot 19 (id iv_top_turntable) by a cast to TextView, which throws
     * ClassCastException during construction if the inflated view is not a TextView.
     */
    @NonNull
    public final TextView topTurntableView;

    /**
     * Slot 21, id lav_double_gold. Its LottieAnimationView type lets callers drive the animation
     * directly.
     */
    @NonNull
    public final LottieAnimationView doubleGoldAnimation;


    /**
     * The section layouts are slots 34 (layout_clock), 44 (layout_exercise), 55 (layout_guagua),
     * 38 (layout_luck) and 41 (layout_postcode). For clock, luck, postcode and exercise, the
     * background and icon take the next two slots; for example, 34, 35 and 36 for the clock.
     */
    @NonNull
    public final ConstraintLayout clockLayout;

    @NonNull
    public final ConstraintLayout exerciseLayout;

    @NonNull
    public final ConstraintLayout guaguaLayout;

    /**
     * Slot 33, id layout_item from the base module's R class.
     */
    @NonNull
    public final LinearLayout itemLayout;

    @NonNull
    public final ConstraintLayout luckLayout;

    @NonNull
    public final ConstraintLayout postcodeLayout;




    /**
     * Slot 47, id ll_ad_content from the base module's R class, the same id the lucky screen uses
     * for its adContent.
     */
    @NonNull
    public final LinearLayout adContentLayout;

    /**
     * bottomLayout and secondaryLayout have no entry in the id table. They take slots 1 and 2,
     * which mapBindings fills from the views' tags.
     */
    @NonNull
    public final LinearLayout bottomLayout;

    @NonNull
    public final LinearLayout secondaryLayout;

    /**
     * Slot 48, id ll_storm_check.
     */
    @NonNull
    public final LinearLayout stormCheckLayout;


    /**
     * redLayout is slot 20 (rl_red) and timerLayout is slot 57 (rl_timer). timerText, the next
     * slot at 58, sits alongside it.
     */
    @NonNull
    public final RelativeLayout redLayout;

    @NonNull
    public final RelativeLayout timerLayout;


    /**
     * Slot 9, id scrollView from the ad module's R class. Unlike on the lucky screen, the scroll
     * view here is not the root.
     */
    @NonNull
    public final ScrollView scrollView;


    /**
     * Items 1 to 6 are slots 3 to 8 and typed only as View. Item 7 (slot 49) is a LinearLayout, so
     * only the last can be used as a container without a cast.
     */
    @NonNull
    public final View seizeGoldItem1;

    @NonNull
    public final View seizeGoldItem2;

    @NonNull
    public final View seizeGoldItem3;

    @NonNull
    public final View seizeGoldItem4;

    @NonNull
    public final View seizeGoldItem5;

    @NonNull
    public final View seizeGoldItem6;

    @NonNull
    public final LinearLayout seizeGoldItem7;


    /**
     * These text views map by id: tv_battery is slot 30, tv_download 22, tv_now 26 and
     * tv_now_battery 31.
     */
    @NonNull
    public final TextView batteryText;

    @NonNull
    public final TextView downloadText;

    /**
     * A ShapeTextView from slot 32, id tv_getgold.
     */
    @NonNull
    public final ShapeTextView getGoldButton;

    @NonNull
    public final TextView nowText;

    @NonNull
    public final TextView nowBatteryText;

    /**
     * seizeGoldDesText, seizeGoldNumText, startDoubleText and suspensionText come from slots 54,
     * 52, 23 and 50.
     */
    @NonNull
    public final TextView seizeGoldDesText;

    @NonNull
    public final TextView seizeGoldNumText;

    @NonNull
    public final TextView startDoubleText;

    @NonNull
    public final TextView suspensionText;

    @NonNull
    public final TextView timerText;

    /**
     * Slot 10, id tv_today_step_num.
     */
    @NonNull
    public final TextView todayStepNumText;

    /**
     * The three top gold texts are slots 13, 15 and 17, each directly after the slot of topFrame1
     * to topFrame3.
     */
    @NonNull
    public final TextView topGold1Text;

    @NonNull
    public final TextView topGold2Text;

    @NonNull
    public final TextView topGold3Text;



    /**
     * Takes 58 views after the three ViewDataBinding arguments. With the root at slot 0, they
     * account for all 59 slots FragmentMainBindingImpl maps, so adding a view means changing this
     * signature, the field list and that slot count together.
     */
    protected FragmentMainBinding(Object bindingComponent, View view, int localFieldCount,
                                  ImageView clockBackground,
                                  ImageView exerciseBackground,
                                  ImageView luckBackground,
                                  ImageView postcodeBackground,

                                  ShapeConstraintLayout centerLayout,
                                  ConstraintLayout chargeLayout,


                                  FrameLayout fragmentContainer,
                                  FrameLayout h5Frame,
                                  FrameLayout topFrame1,
                                  FrameLayout topFrame2,
                                  FrameLayout topFrame3,
                                  FrameLayout topFrame4,
                                  ImageView batteryIcon,
                                  ImageView chargeStatusIcon,
                                  ImageView clockIcon,
                                  ImageView clockAdIcon,
                                  ImageView exerciseIcon,


                                  ImageView isShowAdIcon,
                                  ImageView luckIcon,
                                  ImageView phoneLotteryIcon,
                                  ImageView postcodeIcon,
                                  ImageView seizeGoldIcon,
                                  TextView topTurntableView,
                                  LottieAnimationView doubleGoldAnimation,
                                  ConstraintLayout clockLayout,
                                  ConstraintLayout exerciseLayout,
                                  ConstraintLayout guaguaLayout,

                                  LinearLayout itemLayout,
                                  ConstraintLayout luckLayout,
                                  ConstraintLayout postcodeLayout,

                                  LinearLayout adContentLayout,
                                  LinearLayout bottomLayout,
                                  LinearLayout secondaryLayout,
                                  LinearLayout stormCheckLayout,

                                  RelativeLayout redLayout,
                                  RelativeLayout timerLayout,

                                  ScrollView scrollView,

                                  View seizeGoldItem1,
                                  View seizeGoldItem2,
                                  View seizeGoldItem3,
                                  View seizeGoldItem4,
                                  View seizeGoldItem5,
                                  View seizeGoldItem6,

                                  LinearLayout seizeGoldItem7,
                                  TextView batteryText,
                                  TextView downloadText,
                                  ShapeTextView getGoldButton,
                                  TextView nowText,
                                  TextView nowBatteryText,
                                  TextView seizeGoldDesText,
                                  TextView seizeGoldNumText,
                                  TextView startDoubleText,
                                  TextView suspensionText,
                                  TextView timerText,
                                  TextView todayStepNumText,
                                  TextView topGold1Text,
                                  TextView topGold2Text,
                                  TextView topGold3Text) {
        super(bindingComponent, view, localFieldCount);

        this.clockBackground = clockBackground;
        this.exerciseBackground = exerciseBackground;
        this.luckBackground = luckBackground;
        this.postcodeBackground = postcodeBackground;

        this.centerLayout = centerLayout;
        this.chargeLayout = chargeLayout;

        this.fragmentContainer = fragmentContainer;
        this.h5Frame = h5Frame;
        this.topFrame1 = topFrame1;
        this.topFrame2 = topFrame2;
        this.topFrame3 = topFrame3;
        this.topFrame4 = topFrame4;
        this.batteryIcon = batteryIcon;
        this.chargeStatusIcon = chargeStatusIcon;
        this.clockIcon = clockIcon;
        this.clockAdIcon = clockAdIcon;
        this.exerciseIcon = exerciseIcon;
        this.isShowAdIcon = isShowAdIcon;
        this.luckIcon = luckIcon;
        this.phoneLotteryIcon = phoneLotteryIcon;
        this.postcodeIcon = postcodeIcon;
        this.seizeGoldIcon = seizeGoldIcon;
        this.topTurntableView = topTurntableView;
        this.doubleGoldAnimation = doubleGoldAnimation;

        this.clockLayout = clockLayout;
        this.exerciseLayout = exerciseLayout;
        this.guaguaLayout = guaguaLayout;
        this.itemLayout = itemLayout;
        this.luckLayout = luckLayout;
        this.postcodeLayout = postcodeLayout;
        this.adContentLayout =adContentLayout;
        this.bottomLayout = bottomLayout;
        this.secondaryLayout = secondaryLayout;
        this.stormCheckLayout = stormCheckLayout;
        this.redLayout = redLayout;
        this.timerLayout = timerLayout;
        this.scrollView = scrollView;

        this.seizeGoldItem1 = seizeGoldItem1;
        this.seizeGoldItem2 = seizeGoldItem2;
        this.seizeGoldItem3 = seizeGoldItem3;
        this.seizeGoldItem4 = seizeGoldItem4;
        this.seizeGoldItem5 = seizeGoldItem5;
        this.seizeGoldItem6 = seizeGoldItem6;
        this.seizeGoldItem7 = seizeGoldItem7;

        this.batteryText = batteryText;
        this.downloadText = downloadText;
        this.getGoldButton = getGoldButton;
        this.nowText = nowText;
        this.nowBatteryText = nowBatteryText;
        this.seizeGoldDesText = seizeGoldDesText;
        this.seizeGoldNumText = seizeGoldNumText;
        this.startDoubleText = startDoubleText;
        this.suspensionText = suspensionText;
        this.timerText = timerText;
        this.todayStepNumText = todayStepNumText;
        this.topGold1Text = topGold1Text;
        this.topGold2Text = topGold2Text;
        this.topGold3Text = topGold3Text;
    }
}
