/*
 * Builds FragmentMyBinding from an inflated tree whose root is a ScrollView. The public
 * constructor has mapBindings walk the tree once and fill a 30-slot array using sViewsWithIds. The
 * private constructor casts each slot to its field type, passes them up, tags the root and marks
 * the binding dirty. With no variables or expressions in the layout, the rebind that follows only
 * clears dirtyFlags.
 */
package com.jallenia.walke.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.csxm.chargewealth.R;

public class FragmentMyBindingImpl extends FragmentMyBinding {

    /**
     * Null because the layout has no included layouts, so mapBindings does only plain id lookups.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Maps each view id to its slot in the array that mapBindings fills. Slot 0 is the root,
        // so these 29 ids take slots 1 to 29. ll_left and ll_ad_content come from com.jallenia.base.R,
        // so the layout must use that module's ids for those two views.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.rlMy, 1);
        sViewsWithIds.put(R.id.iv_setting, 2);
        sViewsWithIds.put(R.id.ll_info, 3);
        sViewsWithIds.put(R.id.iv_head, 4);
        sViewsWithIds.put(R.id.ll_not_login, 5);
        sViewsWithIds.put(R.id.tv_login, 6);
        sViewsWithIds.put(R.id.ll_login, 7);
        sViewsWithIds.put(R.id.tv_user_name, 8);
        sViewsWithIds.put(R.id.tv_invite_code, 9);
        sViewsWithIds.put(R.id.tv_copy, 10);
        sViewsWithIds.put(R.id.ll_coin, 11);
        sViewsWithIds.put(com.jallenia.base.R.id.ll_left, 12);
        sViewsWithIds.put(R.id.tv_dangqjinbi, 13);
        sViewsWithIds.put(R.id.tv_before_total_income, 14);
        sViewsWithIds.put(R.id.v_line, 15);
        sViewsWithIds.put(R.id.tv_jine, 16);
        sViewsWithIds.put(R.id.tv_before_join_num, 17);
        sViewsWithIds.put(R.id.iv_my_money, 18);
        sViewsWithIds.put(R.id.ll_withdraw, 19);
        sViewsWithIds.put(R.id.flMy, 20);
        sViewsWithIds.put(R.id.iv_banner, 21);
        sViewsWithIds.put(R.id.iv_laren, 22);
        sViewsWithIds.put(com.jallenia.base.R.id.ll_ad_content, 23);
        sViewsWithIds.put(R.id.layout_tool, 24);
        sViewsWithIds.put(R.id.layout_bmi, 25);
        sViewsWithIds.put(R.id.layout_time, 26);
        sViewsWithIds.put(R.id.layout_volume, 27);
        sViewsWithIds.put(R.id.rlFankui, 28);
        sViewsWithIds.put(R.id.rl_kefu, 29);
    }
    // views
    @NonNull
    private final android.widget.ScrollView mboundView0;

    /**
     * 30 is slot 0 for the root plus the 29 mapped ids; it must rise with every id added to the
     * map.
     */
    public FragmentMyBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 30, sIncludes, sViewsWithIds));
    }
    /**
     * Casts slots in the superclass's parameter order, not slot order: R.id.iv_head maps to slot
     * 4, so bindings[4] is cast to CircleImageView and becomes ivHead. If a view's class doesn't
     * match its cast, ClassCastException is thrown here, while the binding is being built.
     */
    private FragmentMyBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[20]
            , (android.widget.ImageView) bindings[21]
            , (com.jallenia.walke.view.weight.CircleImageView) bindings[4]
            , (android.widget.ImageView) bindings[22]
            , (android.widget.ImageView) bindings[18]
            , (android.widget.ImageView) bindings[2]
            , (com.allen.library.shape.ShapeLinearLayout) bindings[25]
            , (com.allen.library.shape.ShapeLinearLayout) bindings[26]
            , (com.allen.library.shape.ShapeLinearLayout) bindings[24]
            , (com.allen.library.shape.ShapeLinearLayout) bindings[27]
            , (android.widget.LinearLayout) bindings[23]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[11]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[5]
            , (com.allen.library.shape.ShapeTextView) bindings[19]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[28]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[29]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[14]
            , (com.allen.library.shape.ShapeTextView) bindings[10]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[16]
            , (com.allen.library.shape.ShapeTextView) bindings[6]
            , (android.widget.TextView) bindings[8]
            , (android.view.View) bindings[15]
            );
        // The cast requires the layout's root to be a ScrollView.
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        // Clears the root's tag; setRootTag then stores this binding on the root so later lookups
        // on that view return it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Runs only after every field is assigned; it replaces the all-ones initial dirtyFlags
        // with a single bit and schedules the first rebind.
        invalidateAll();
    }

    /**
     * Sets one dirty bit under the object lock, then asks the base class for a rebind that ends in
     * executeBindings.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * True from construction, and after each invalidateAll, until executeBindings resets
     * dirtyFlags to 0.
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
     * The layout declares no variables, so any id returns true and nothing is stored.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    /**
     * With 0 local fields given to the superclass, nothing is observed and no change asks for a
     * rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * No expressions exist, so this only clears dirtyFlags; views keep whatever callers set on
     * them through the fields.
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
