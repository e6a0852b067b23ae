/*
 * Turns an inflated earn-gold view tree into a binding. The static table gives each of 21 ids a
 * slot, mapBindings fills a 22-slot array with the root in slot 0, and the private constructor
 * casts each slot into the superclass's fields in order. After tagging the root, the constructor
 * calls invalidateAll, and the later executeBindings only resets dirtyFlags. All reads and writes
 * of dirtyFlags happen under synchronized(this).
 */
package com.jallenia.walke.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.csxm.chargewealth.R;

/**
 * Binding for fragment_earn_gold. No variables or expressions: it resolves the views once.
 */
public class FragmentEarnGoldBindingImpl extends FragmentEarnGoldBinding {

    /**
     * No included layouts, so mapBindings has no nested bindings to build.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to the index it takes in the bindings array.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slot 0 is the root ScrollView (found by its tag), the ids take slots 1 to 21.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rl_top, 1);
        sViewsWithIds.put(R.id.rl_data_detail, 2);
        sViewsWithIds.put(R.id.tv_total_gold, 3);
        sViewsWithIds.put(R.id.tv_money, 4);
        sViewsWithIds.put(R.id.iv_withdraw, 5);
        sViewsWithIds.put(R.id.ll_sign, 6);
        sViewsWithIds.put(R.id.tv_total_sign_day, 7);
        sViewsWithIds.put(R.id.sign_item_1, 8);
        sViewsWithIds.put(R.id.sign_item_2, 9);
        sViewsWithIds.put(R.id.sign_item_3, 10);
        sViewsWithIds.put(R.id.sign_item_4, 11);
        sViewsWithIds.put(R.id.sign_item_5, 12);
        sViewsWithIds.put(R.id.sign_item_6, 13);
        sViewsWithIds.put(R.id.sign_item_7, 14);
        sViewsWithIds.put(R.id.ll_new_task_frame, 15);
        sViewsWithIds.put(R.id.ll_task_new, 16);
        sViewsWithIds.put(R.id.tv_daily_task, 17);
        sViewsWithIds.put(R.id.ll_task, 18);
        sViewsWithIds.put(R.id.tv_sport_task, 19);
        sViewsWithIds.put(R.id.ll_motion, 20);
        // This id comes from com.jallenia.base's R class instead of this app's, but it is searched
        // for in this layout's tree like the others. If no view there carries it, slot 21 stays
        // null.
        sViewsWithIds.put(com.jallenia.base.R.id.ll_ad_content, 21);
    }

    /**
     * Starts at -1, with every bit set, and becomes 1 when the constructor's invalidateAll runs
     * after the field initializers.
     */
    private long dirtyFlags = -1L;

    public FragmentEarnGoldBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 22 is the root plus 21 ids; a smaller count would leave no room for slot 21, which the
        // constructor reads.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
    }

    private FragmentEarnGoldBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot i feeds the i-th view parameter: bindings[5] becomes ivWithdraw, and bindings[8] to
        // bindings[14] become signItem1 to signItem7. Each cast throws ClassCastException if the
        // view in that slot has another type.
        super(bindingComponent, root, 0,
                (android.widget.ScrollView) bindings[0],
                (android.widget.RelativeLayout) bindings[1],
                (android.widget.RelativeLayout) bindings[2],
                (android.widget.TextView) bindings[3],
                (android.widget.TextView) bindings[4],
                (android.view.View) bindings[5],
                (android.widget.LinearLayout) bindings[6],
                (android.widget.TextView) bindings[7],
                (android.view.View) bindings[8],
                (android.view.View) bindings[9],
                (android.view.View) bindings[10],
                (android.view.View) bindings[11],
                (android.view.View) bindings[12],
                (android.view.View) bindings[13],
                (android.view.View) bindings[14],
                (android.widget.LinearLayout) bindings[15],
                (android.widget.LinearLayout) bindings[16],
                (android.widget.TextView) bindings[17],
                (android.widget.LinearLayout) bindings[18],
                (android.widget.TextView) bindings[19],
                (android.widget.LinearLayout) bindings[20],
                (android.widget.LinearLayout) bindings[21]
        );
        // scrollView is bindings[0], the root, and its tag is cleared once the lookup is done.
        scrollView.setTag(null);
        // Puts this binding in the root's tag so DataBindingUtil.getBinding can return it.
        setRootTag(root);
        // Runs after every field is set, so a rebind can never see a half-built binding.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Returns from inside the lock, so the read is consistent with writes from
            // invalidateAll and executeBindings.
            return dirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Every id is accepted and the value is dropped.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no observed fields, no change calls for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Resetting to 0 ends the pending state that hasPendingBindings reports.
            dirtyFlags = 0;
        }
    }
}
