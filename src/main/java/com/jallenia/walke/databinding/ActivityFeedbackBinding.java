/*
 * Exposes the feedback layout's back button, submit button and text field as final fields. They
 * are filled in the order ActivityFeedbackBindingImpl passes bindings[1] to bindings[3].
 */
package com.jallenia.walke.databinding;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityFeedbackBinding extends ViewDataBinding {
  @NonNull
  public final View btnBack;

  @NonNull
  public final View btnSubmit;

  @NonNull
  public final EditText et;

  /**
   * btnBack and btnSubmit are plain View, so either can be any widget in the layout.
   */
  protected ActivityFeedbackBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View btnBack, View btnSubmit, EditText et) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnBack = btnBack;
    this.btnSubmit = btnSubmit;
    this.et = et;
  }
}
