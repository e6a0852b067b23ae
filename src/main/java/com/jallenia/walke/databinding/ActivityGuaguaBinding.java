/*
 * Base type for one screen's binding: it declares no view fields, so it holds only the root view.
 */
package com.jallenia.walke.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class ActivityGuaguaBinding extends ViewDataBinding {
  protected ActivityGuaguaBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
