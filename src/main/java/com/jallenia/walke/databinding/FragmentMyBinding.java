/*
 * Gives typed access to the 29 views of one screen layout as public final fields, each filled once
 * by the constructor and never reassigned. FragmentMyBindingImpl finds the views by id in the
 * inflated tree and passes them up through the protected constructor. Callers then read fields
 * such as ivHead or tvUserName directly instead of searching the tree. No variables or observable
 * state live here; the root view and rebind scheduling belong to ViewDataBinding.
 */
package com.jallenia.walke.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.allen.library.shape.ShapeLinearLayout;
import com.allen.library.shape.ShapeTextView;
import com.jallenia.walke.view.weight.CircleImageView;

public abstract class FragmentMyBinding extends ViewDataBinding {
    /**
     * Parameters follow field-name order, not layout order, and a subclass must pass them in
     * exactly this order. Several neighbours share a type, such as the four ShapeLinearLayouts
     * layoutBmi to layoutVolume or the ImageViews ivBanner and ivLaren, so a swapped pair still
     * compiles but attaches the wrong view to a field.
     */
    protected FragmentMyBinding(Object _bindingComponent, View _root, int _localFieldCount,
        FrameLayout flMy, ImageView ivBanner, CircleImageView ivHead, ImageView ivLaren,
        ImageView ivMyMoney, ImageView ivSetting, ShapeLinearLayout layoutBmi,
        ShapeLinearLayout layoutTime, ShapeLinearLayout layoutTool, ShapeLinearLayout layoutVolume,
        LinearLayout llAdContent, ConstraintLayout llCoin, LinearLayout llInfo, LinearLayout llLeft,
        LinearLayout llLogin, LinearLayout llNotLogin, ShapeTextView llWithdraw,
        ConstraintLayout rlFankui, ConstraintLayout rlKefu, RelativeLayout rlMy,
        TextView tvBeforeJoinNum, TextView tvBeforeTotalIncome, ShapeTextView tvCopy,
        TextView tvDangqianjinbi, TextView tvInviteCode, TextView tvJine, ShapeTextView tvLogin,
        TextView tvUserName, View vLine) {
      // _localFieldCount is the number of observable fields the base class tracks;
      // FragmentMyBindingImpl passes 0 because it observes nothing.
      super(_bindingComponent, _root, _localFieldCount);
      this.flMy = flMy;
      this.ivBanner = ivBanner;
      this.ivHead = ivHead;
      this.ivLaren = ivLaren;
      this.ivMyMoney = ivMyMoney;
      this.ivSetting = ivSetting;
      this.layoutBmi = layoutBmi;
      this.layoutTime = layoutTime;
      this.layoutTool = layoutTool;
      this.layoutVolume = layoutVolume;
      this.llAdContent = llAdContent;
      this.llCoin = llCoin;
      this.llInfo = llInfo;
      this.llLeft = llLeft;
      this.llLogin = llLogin;
      this.llNotLogin = llNotLogin;
      this.llWithdraw = llWithdraw;
      this.rlFankui = rlFankui;
      this.rlKefu = rlKefu;
      this.rlMy = rlMy;
      this.tvBeforeJoinNum = tvBeforeJoinNum;
      this.tvBeforeTotalIncome = tvBeforeTotalIncome;
      this.tvCopy = tvCopy;
      this.tvDangqianjinbi = tvDangqianjinbi;
      this.tvInviteCode = tvInviteCode;
      this.tvJine = tvJine;
      this.tvLogin = tvLogin;
      this.tvUserName = tvUserName;
      this.vLine = vLine;
    }

    @NonNull
    public final FrameLayout flMy;

    @NonNull
    public final ImageView ivBanner;

    @NonNull
    public final CircleImageView ivHead;

    @NonNull
    public final ImageView ivLaren;

    @NonNull
    public final ImageView ivMyMoney;

    @NonNull
    public final ImageView ivSetting;

    @NonNull
    public final ShapeLinearLayout layoutBmi;

    @NonNull
    public final ShapeLinearLayout layoutTime;

    @NonNull
    public final ShapeLinearLayout layoutTool;

    @NonNull
    public final ShapeLinearLayout layoutVolume;

    @NonNull
    public final LinearLayout llAdContent;

    @NonNull
    public final ConstraintLayout llCoin;

    @NonNull
    public final LinearLayout llInfo;

    @NonNull
    public final LinearLayout llLeft;

    @NonNull
    public final LinearLayout llLogin;

    @NonNull
    public final LinearLayout llNotLogin;

    /**
     * This field is a ShapeTextView despite its ll prefix, and llCoin, rlFankui and rlKefu are
     * ConstraintLayouts, so go by the declared types when calling layout-specific methods.
     */
    @NonNull
    public final ShapeTextView llWithdraw;

    @NonNull
    public final ConstraintLayout rlFankui;

    @NonNull
    public final ConstraintLayout rlKefu;

    @NonNull
    public final RelativeLayout rlMy;

    @NonNull
    public final TextView tvBeforeJoinNum;

    @NonNull
    public final TextView tvBeforeTotalIncome;

    @NonNull
    public final ShapeTextView tvCopy;

    @NonNull
    public final TextView tvDangqianjinbi;

    @NonNull
    public final TextView tvInviteCode;

    @NonNull
    public final TextView tvJine;

    @NonNull
    public final ShapeTextView tvLogin;

    @NonNull
    public final TextView tvUserName;

    /**
     * Typed as a plain View, so only View methods are available on it without a cast.
     */
    @NonNull
    public final View vLine;

}
