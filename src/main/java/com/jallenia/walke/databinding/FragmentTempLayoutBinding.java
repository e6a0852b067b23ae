/*
 * Exposes loadingText, the one view of a small layout, as a public final field that
 * FragmentTempLayoutBindingImpl fills once through the protected constructor.
 */
package com.jallenia.walke.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class FragmentTempLayoutBinding extends ViewDataBinding {
  @NonNull
  public final TextView loadingText;

  protected FragmentTempLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView loadingText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.loadingText = loadingText;
  }
}
