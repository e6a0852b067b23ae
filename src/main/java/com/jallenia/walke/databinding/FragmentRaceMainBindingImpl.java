/*
 * Builds FragmentRaceMainBinding from an inflated tree rooted at a ScrollView. mapBindings walks
 * the tree once, filling a 36-slot array by the ids in sViewsWithIds. The private constructor
 * casts each slot, passes it to the superclass in that class's parameter order, tags the root and
 * then marks one dirty bit. With no variables or expressions, the following rebind only clears the
 * flag.
 */
package com.jallenia.walke.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.csxm.chargewealth.R;

public class FragmentRaceMainBindingImpl extends FragmentRaceMainBinding {

    /**
     * Null because the layout declares no included layouts with their own bindings.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Maps each view id to a slot in the mapBindings array. Slot 0 is the root ScrollView, so
        // these 35 ids fill slots 1 to 35. ll_ad_content and ll come from com.jallenia.base.R, not
        // this app's R.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.iv_rule, 1);
        sViewsWithIds.put(R.id.tv_race_step, 2);
        sViewsWithIds.put(R.id.lav_run, 3);
        sViewsWithIds.put(R.id.iv_race_rule, 4);
        sViewsWithIds.put(R.id.tv_1000, 5);
        sViewsWithIds.put(R.id.tv_3000, 6);
        sViewsWithIds.put(R.id.tv_8000, 7);
        sViewsWithIds.put(R.id.iv_triangle1, 8);
        sViewsWithIds.put(R.id.iv_triangle2, 9);
        sViewsWithIds.put(R.id.iv_triangle3, 10);
        sViewsWithIds.put(R.id.tv_race_after_day, 11);
        sViewsWithIds.put(R.id.tv_race_after_day_des, 12);
        sViewsWithIds.put(R.id.ll_gold, 13);
        sViewsWithIds.put(R.id.tv_free_enroll_gold, 14);
        sViewsWithIds.put(R.id.rl_free_enroll, 15);
        sViewsWithIds.put(R.id.iv_free_enroll, 16);
        sViewsWithIds.put(R.id.tv_hour, 17);
        sViewsWithIds.put(R.id.tv_min, 18);
        sViewsWithIds.put(R.id.tv_mill, 19);
        sViewsWithIds.put(com.jallenia.base.R.id.ll_ad_content, 20);
        sViewsWithIds.put(R.id.rl_today, 21);
        sViewsWithIds.put(R.id.tv_race_current_day, 22);
        sViewsWithIds.put(R.id.tv_current_not_join, 23);
        sViewsWithIds.put(R.id.tv_race_going_complete_tips, 24);
        sViewsWithIds.put(R.id.tv_race_going_complete_num, 25);
        sViewsWithIds.put(R.id.tv_ongoing_income, 26);
        sViewsWithIds.put(R.id.tv_race_going_join_num, 27);
        sViewsWithIds.put(R.id.tv_ongoing_total_red_wall, 28);
        sViewsWithIds.put(R.id.rl_yesterday, 29);
        sViewsWithIds.put(R.id.tv_race_before_day, 30);
        sViewsWithIds.put(R.id.tv_before_not_join, 31);
        sViewsWithIds.put(R.id.tv_get_reward, 32);
        sViewsWithIds.put(com.jallenia.base.R.id.ll, 33);
        sViewsWithIds.put(R.id.tv_before_total_income, 34);
        sViewsWithIds.put(R.id.tv_before_join_num, 35);
    }
    // views
    @NonNull
    private final android.widget.ScrollView mboundView0;

    /**
     * 36 is slot 0 for the root plus the 35 mapped ids; it has to grow with the map.
     */
    public FragmentRaceMainBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 36, sIncludes, sViewsWithIds));
    }
    /**
     * Slots are read out of order to match the superclass parameters: ivFreeEnroll takes
     * bindings[16], the slot of R.id.iv_free_enroll, and llBase takes bindings[33], the slot of
     * com.jallenia.base.R.id.ll. A view whose class differs from its cast fails with
     * ClassCastException while the binding is built.
     */
    private FragmentRaceMainBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[16]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[1]
            , (com.allen.library.shape.ShapeTextView) bindings[8]
            , (com.allen.library.shape.ShapeTextView) bindings[9]
            , (com.allen.library.shape.ShapeTextView) bindings[10]
            , (com.airbnb.lottie.LottieAnimationView) bindings[3]
            , (android.widget.LinearLayout) bindings[33]
            , (android.widget.LinearLayout) bindings[20]
            , (android.widget.LinearLayout) bindings[13]
            , (com.allen.library.shape.ShapeRelativeLayout) bindings[15]
            , (com.allen.library.shape.ShapeRelativeLayout) bindings[21]
            , (com.allen.library.shape.ShapeRelativeLayout) bindings[29]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[35]
            , (android.widget.TextView) bindings[31]
            , (android.widget.TextView) bindings[34]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[14]
            , (com.allen.library.shape.ShapeTextView) bindings[32]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[28]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[30]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[27]
            , (android.widget.TextView) bindings[2]
            );
        // The cast requires the layout's root to be a ScrollView.
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        // Clears the root's tag before setRootTag attaches this binding to the root view, where
        // later lookups on that view find it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Called last so every field is assigned before a rebind is requested; the all-ones
        // dirtyFlags set by the field initializer after super returns becomes 0x1 here.
        invalidateAll();
    }

    /**
     * Marks the single dirty bit under the object lock, then requests the rebind after leaving the
     * lock.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * True from construction until executeBindings runs, and again after each invalidateAll.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * No variables exist, so the call stores nothing and returns true for any id.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    /**
     * No observable fields are registered, so no change ever calls for a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Nothing to evaluate: it resets dirtyFlags so hasPendingBindings turns false, and leaves
     * every view as code set it.
     */
    @Override
    protected void executeBindings() {
        synchronized(this) {
            this.dirtyFlags = 0;
        }
    }
    // dirty flag
    private long dirtyFlags = 0xffffffffffffffffL;
}
