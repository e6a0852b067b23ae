/*
 * Builds the clock-in binding from its inflated root. mapBindings walks the layout once, putting
 * the root and each view whose id is in sViewsWithIds into an array slot. The constructor then
 * hands slots 1 to 17 to the base fields. The layout has no variables or observables, so binding
 * only clears the dirty flag. invalidateAll, hasPendingBindings and executeBindings share
 * dirtyFlags under the instance lock.
 */
package com.jallenia.walke.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.csxm.chargewealth.R;

public class ActivityClockInBindingImpl extends ActivityClockInBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its array slot. Slot 0 is kept for the root, so ids take 1 to 17.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.clock_in_center, 1);
        sViewsWithIds.put(R.id.clock_in_layout, 2);
        sViewsWithIds.put(R.id.double_point_view, 3);
        sViewsWithIds.put(R.id.iv_back, 4);
        sViewsWithIds.put(R.id.iv_button, 5);
        sViewsWithIds.put(R.id.iv_clock_in, 6);
        sViewsWithIds.put(R.id.iv_greeting, 7);
        sViewsWithIds.put(R.id.morning_view, 8);
        sViewsWithIds.put(R.id.night_view, 9);
        sViewsWithIds.put(R.id.rl_button, 10);
        sViewsWithIds.put(R.id.tv_button, 11);
        sViewsWithIds.put(R.id.tv_clock_in_time, 12);
        sViewsWithIds.put(R.id.tv_clock_in_title, 13);
        sViewsWithIds.put(R.id.tv_day, 14);
        sViewsWithIds.put(R.id.tv_greeting, 15);
        sViewsWithIds.put(R.id.tv_nickname, 16);
        sViewsWithIds.put(R.id.tv_year_month, 17);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityClockInBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 18 slots: the root plus the seventeen ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    private ActivityClockInBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 observed fields. bindings[i] goes to the i-th base-class parameter, so the slot
        // numbers above and the parameter order must agree.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[7]
            , (android.view.View) bindings[8]
            , (android.view.View) bindings[9]
            , (android.widget.RelativeLayout) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[17]
            );
        // Slot 0 is the root LinearLayout. Its layout tag, already checked by
        // DataBinderMapperImpl.getDataBinder, is cleared here.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Records this binding on the root view so it can be looked up from that view later.
        setRootTag(root);
        // Leaves the binding marked dirty and asks for a rebind, even though the rebind has
        // nothing to write.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the single flag. It replaces the all-ones value from the field
                // initializer, which runs just before this constructor body.
                dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from construction until executeBindings clears the flag, and true again after
            // each invalidateAll.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // The layout declares no variables, so nothing is stored and every id reports true.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // There are no observed fields, so no change ever asks for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // There are no expressions to write into views, so clearing the flag is all that marks
            // the binding as current.
            this.dirtyFlags = 0;
        }
    }
    // dirty flag
    private long dirtyFlags = 0xffffffffffffffffL;
}
