/*
 * Holds loadingProgress, a ProgressBar, as the only view field of this binding. A subclass finds
 * it and passes it once through the protected constructor, and callers then read it directly.
 */
package com.jallenia.walke.databinding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class IncludeSplashLayoutLoadingBinding extends ViewDataBinding {
    protected IncludeSplashLayoutLoadingBinding(Object _bindingComponent, View _root,
        int _localFieldCount, ProgressBar loadingProgress) {
      super(_bindingComponent, _root, _localFieldCount);
      this.loadingProgress = loadingProgress;
    }

    @NonNull
    public final ProgressBar loadingProgress;

}
