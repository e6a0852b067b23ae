package com.jallenia.walke.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * The profile screen looks its views up itself, so this binding holds only the root.
 */
public abstract class ActivityPersonalBinding extends ViewDataBinding {

  protected ActivityPersonalBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
