/*
 * Holds the main screen's binding, with its ViewPager2 and LinearLayout tab strip as public final
 * fields. ActivityMainBindingImpl sets both once, from slots 1 and 2.
 */
package com.jallenia.walke.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

public abstract class ActivityMainBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout tabLayout;

  @NonNull
  public final ViewPager2 viewPager;

  protected ActivityMainBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout tabLayout, ViewPager2 viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }
}
