/*
 * Gives typed access to the 35 views of a second screen layout as public final fields, each set
 * once by the constructor. FragmentRaceMainBindingImpl looks the views up by id and passes them
 * through the protected constructor. Callers then use fields such as lavRun, tvHour or tvGetReward
 * directly. Besides plain views it holds a Lottie animation view and several shape-styled layouts
 * and text views, but keeps no variables or observable state.
 */
package com.jallenia.walke.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.allen.library.shape.ShapeRelativeLayout;
import com.allen.library.shape.ShapeTextView;

public abstract class FragmentRaceMainBinding extends ViewDataBinding {
    /**
     * Parameter order is field-name order and must match what a subclass passes. 21 of the
     * parameters are TextViews, and the three ShapeRelativeLayouts rlFreeEnroll, rlToday and
     * rlYesterday sit side by side, so a swapped pair compiles and quietly binds the wrong view.
     */
    protected FragmentRaceMainBinding(Object _bindingComponent, View _root, int _localFieldCount,
        ImageView ivFreeEnroll, ImageView ivRaceRule, ImageView ivRule,
        ShapeTextView ivTriangle1, ShapeTextView ivTriangle2, ShapeTextView ivTriangle3,
        LottieAnimationView lavRun, LinearLayout llBase, LinearLayout llAdContent,
        LinearLayout llGold, ShapeRelativeLayout rlFreeEnroll, ShapeRelativeLayout rlToday,
        ShapeRelativeLayout rlYesterday, TextView tv1000, TextView tv3000, TextView tv8000,
        TextView tvBeforeJoinNum, TextView tvBeforeNotJoin, TextView tvBeforeTotalIncome,
        TextView tvCurrentNotJoin, TextView tvFreeEnrollGold, ShapeTextView tvGetReward,
        TextView tvHour, TextView tvMill, TextView tvMin, TextView tvOngoingIncome,
        TextView tvOngoingTotalRedWall, TextView tvRaceAfterDay, TextView tvRaceAfterDayDes,
        TextView tvRaceBeforeDay, TextView tvRaceCurrentDay, TextView tvRaceGoingCompleteNum,
        TextView tvRaceGoingCompleteTips, TextView tvRaceGoingJoinNum, TextView tvRaceStep) {
      // _localFieldCount tells the base class how many observable fields to track; the subclass
      // passes 0.
      super(_bindingComponent, _root, _localFieldCount);
      this.ivFreeEnroll = ivFreeEnroll;
      this.ivRaceRule = ivRaceRule;
      this.ivRule = ivRule;
      this.ivTriangle1 = ivTriangle1;
      this.ivTriangle2 = ivTriangle2;
      this.ivTriangle3 = ivTriangle3;
      this.lavRun = lavRun;
      this.llBase = llBase;
      this.llAdContent = llAdContent;
      this.llGold = llGold;
      this.rlFreeEnroll = rlFreeEnroll;
      this.rlToday = rlToday;
      this.rlYesterday = rlYesterday;
      this.tv1000 = tv1000;
      this.tv3000 = tv3000;
      this.tv8000 = tv8000;
      this.tvBeforeJoinNum = tvBeforeJoinNum;
      this.tvBeforeNotJoin = tvBeforeNotJoin;
      this.tvBeforeTotalIncome = tvBeforeTotalIncome;
      this.tvCurrentNotJoin = tvCurrentNotJoin;
      this.tvFreeEnrollGold = tvFreeEnrollGold;
      this.tvGetReward = tvGetReward;
      this.tvHour = tvHour;
      this.tvMill = tvMill;
      this.tvMin = tvMin;
      this.tvOngoingIncome = tvOngoingIncome;
      this.tvOngoingTotalRedWall = tvOngoingTotalRedWall;
      this.tvRaceAfterDay = tvRaceAfterDay;
      this.tvRaceAfterDayDes = tvRaceAfterDayDes;
      this.tvRaceBeforeDay = tvRaceBeforeDay;
      this.tvRaceCurrentDay = tvRaceCurrentDay;
      this.tvRaceGoingCompleteNum = tvRaceGoingCompleteNum;
      this.tvRaceGoingCompleteTips = tvRaceGoingCompleteTips;
      this.tvRaceGoingJoinNum = tvRaceGoingJoinNum;
      this.tvRaceStep = tvRaceStep;
    }

    @NonNull
    public final ImageView ivFreeEnroll;

    @NonNull
    public final ImageView ivRaceRule;

    @NonNull
    public final ImageView ivRule;

    /**
     * ivTriangle1 to ivTriangle3 are ShapeTextViews, not ImageViews, whatever their prefix
     * suggests.
     */
    @NonNull
    public final ShapeTextView ivTriangle1;

    @NonNull
    public final ShapeTextView ivTriangle2;

    @NonNull
    public final ShapeTextView ivTriangle3;

    /**
     * The binding only holds this animation view; no expression starts or stops it, so that is
     * left to the code reading the field.
     */
    @NonNull
    public final LottieAnimationView lavRun;

    /**
     * This field is fed from com.jallenia.base.R.id.ll, an id owned by another module. The layout must
     * keep using that exact id.
     */
    @NonNull
    public final LinearLayout llBase;

    @NonNull
    public final LinearLayout llAdContent;

    @NonNull
    public final LinearLayout llGold;

    @NonNull
    public final ShapeRelativeLayout rlFreeEnroll;

    @NonNull
    public final ShapeRelativeLayout rlToday;

    @NonNull
    public final ShapeRelativeLayout rlYesterday;

    /**
     * Nothing in the binding writes text to any of these TextViews; every value shown comes from
     * code that sets it through these fields.
     */
    @NonNull
    public final TextView tv1000;

    @NonNull
    public final TextView tv3000;

    @NonNull
    public final TextView tv8000;

    @NonNull
    public final TextView tvBeforeJoinNum;

    @NonNull
    public final TextView tvBeforeNotJoin;

    @NonNull
    public final TextView tvBeforeTotalIncome;

    @NonNull
    public final TextView tvCurrentNotJoin;

    @NonNull
    public final TextView tvFreeEnrollGold;

    @NonNull
    public final ShapeTextView tvGetReward;

    @NonNull
    public final TextView tvHour;

    @NonNull
    public final TextView tvMill;

    @NonNull
    public final TextView tvMin;

    @NonNull
    public final TextView tvOngoingIncome;

    @NonNull
    public final TextView tvOngoingTotalRedWall;

    @NonNull
    public final TextView tvRaceAfterDay;

    @NonNull
    public final TextView tvRaceAfterDayDes;

    @NonNull
    public final TextView tvRaceBeforeDay;

    @NonNull
    public final TextView tvRaceCurrentDay;

    @NonNull
    public final TextView tvRaceGoingCompleteNum;

    @NonNull
    public final TextView tvRaceGoingCompleteTips;

    @NonNull
    public final TextView tvRaceGoingJoinNum;

    @NonNull
    public final TextView tvRaceStep;

}
