package com.jallenia.walke.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * The race screen looks its views up by id, so the binding declares no view fields.
 */
public abstract class ActivityRaceBinding extends ViewDataBinding {

    protected ActivityRaceBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
