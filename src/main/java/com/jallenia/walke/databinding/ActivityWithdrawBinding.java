/*
 * Holds the withdraw layout's binding with its two TextViews, butWithdrawalRule and
 * tvWithdrawButton. The constructor sets them in that order, which matches slots 1 and 2 in
 * ActivityWithdrawBindingImpl.
 */
package com.jallenia.walke.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityWithdrawBinding extends ViewDataBinding {
  @NonNull
  public final TextView butWithdrawalRule;

  @NonNull
  public final TextView tvWithdrawButton;

  protected ActivityWithdrawBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView butWithdrawalRule,
      TextView tvWithdrawButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.butWithdrawalRule = butWithdrawalRule;
    this.tvWithdrawButton = tvWithdrawButton;
  }
}
