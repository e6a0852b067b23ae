/*
 * Declares the seventeen views of the clock-in layout as public final fields, so screens can use
 * them without findViewById. The constructor receives them in a fixed order and passes the binding
 * component, root and observed-field count on to ViewDataBinding. ActivityClockInBindingImpl is
 * the subclass that supplies them.
 */
package com.jallenia.walke.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityClockInBinding extends ViewDataBinding {
  /**
   * Each field holds the view with the matching id in the layout, set once in the constructor.
   */
  @NonNull
  public final LinearLayout clockInCenter;

  @NonNull
  public final LinearLayout clockInLayout;

  @NonNull
  public final TextView doublePointView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivButton;

  @NonNull
  public final ImageView ivClockIn;

  @NonNull
  public final ImageView ivGreeting;

  /**
   * morningView and nightView are typed as plain View, so only View methods are available on them
   * without a cast.
   */
  @NonNull
  public final View morningView;

  @NonNull
  public final View nightView;

  @NonNull
  public final RelativeLayout rlButton;

  @NonNull
  public final TextView tvButton;

  @NonNull
  public final TextView tvClockInTime;

  @NonNull
  public final TextView tvClockInTitle;

  @NonNull
  public final TextView tvDay;

  @NonNull
  public final TextView tvGreeting;

  @NonNull
  public final TextView tvNickname;

  @NonNull
  public final TextView tvYearMonth;

  /**
   * The parameter order must match the order in which ActivityClockInBindingImpl passes
   * bindings[1] to bindings[17]. Two views of the same type swapped there would compile and
   * quietly bind the wrong view.
   */
  protected ActivityClockInBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout clockInCenter,
      LinearLayout clockInLayout,
      TextView doublePointView,
      ImageView ivBack,
      ImageView ivButton,
      ImageView ivClockIn,
      ImageView ivGreeting,
      View morningView,
      View nightView,
      RelativeLayout rlButton,
      TextView tvButton,
      TextView tvClockInTime,
      TextView tvClockInTitle,
      TextView tvDay,
      TextView tvGreeting,
      TextView tvNickname,
      TextView tvYearMonth) {
    // _localFieldCount is the number of observables the binding watches; the Impl passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.clockInCenter = clockInCenter;
    this.clockInLayout = clockInLayout;
    this.doublePointView = doublePointView;
    this.ivBack = ivBack;
    this.ivButton = ivButton;
    this.ivClockIn = ivClockIn;
    this.ivGreeting = ivGreeting;
    this.morningView = morningView;
    this.nightView = nightView;
    this.rlButton = rlButton;
    this.tvButton = tvButton;
    this.tvClockInTime = tvClockInTime;
    this.tvClockInTitle = tvClockInTitle;
    this.tvDay = tvDay;
    this.tvGreeting = tvGreeting;
    this.tvNickname = tvNickname;
    this.tvYearMonth = tvYearMonth;
  }
}
