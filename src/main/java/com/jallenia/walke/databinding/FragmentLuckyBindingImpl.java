/*
 * Builds the lucky screen binding from a view tree that has already been inflated, and keeps a
 * dirty flag for a rebind cycle that has no expressions to evaluate. The public constructor asks
 * ViewDataBinding.mapBindings to collect fourteen views into an array, using the static id table
 * for slots 2 to 13. The private constructor casts each slot to its field type, clears the lookup
 * tags, registers the binding on the root and requests a first rebind. executeBindings only resets
 * the flag, so a rebind never changes a view.
 */
package com.jallenia.walke.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.allen.library.shape.ShapeLinearLayout;
import com.allen.library.shape.ShapeRelativeLayout;
import com.jallenia.walke.view.weight.MyTextView;
import com.csxm.chargewealth.R;

public class FragmentLuckyBindingImpl extends FragmentLuckyBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps a view id to its slot in the bindings array. For example, iv_rule maps to 4, so
     * bindings[4] becomes ruleIcon. Slots 0 and 1 are absent because those views are found by
     * their tags, which the private constructor later clears.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.il_luck_view, 2);

        sViewsWithIds.put(R.id.iv_title, 3);
        sViewsWithIds.put(R.id.iv_rule, 4);
        sViewsWithIds.put(R.id.iv_lucky_view, 5);
        sViewsWithIds.put(R.id.rl_notice, 6);
        sViewsWithIds.put(R.id.tv_luck_people, 7);
        sViewsWithIds.put(R.id.iv_lucky_view_2, 8);
        // This id and tv_progress below come from the R classes of other modules, not from this
        // app's R.
        sViewsWithIds.put(com.jallenia.base.R.id.ll_ad_content, 9);

        sViewsWithIds.put(R.id.ll_bottom, 10);
        sViewsWithIds.put(com.jallenia.ad.R.id.tv_progress, 11);
        sViewsWithIds.put(R.id.pb_motion_process, 12);
        sViewsWithIds.put(R.id.tv_duihuan, 13);
    }

    // ScrollView 内层的 ConstraintLayout
    @NonNull
    private final ConstraintLayout rootLayout;

    /**
     * Starting at -1 sets every bit, so the binding counts as dirty until the first
     * executeBindings stores 0.
     */
    private long pendingFlags = -1L;

    public FragmentLuckyBindingImpl(@Nullable DataBindingComponent component, @NonNull View view) {
        // 14 is the array size, one past the highest slot (13, tv_duihuan) in sViewsWithIds.
        this(component, view, mapBindings(component, view, 14, sIncludes, sViewsWithIds));
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            pendingFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (pendingFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            pendingFlags = 1L;
        }
        // Schedules executeBindings, which sets the flag back to 0 and leaves hasPendingBindings
        // returning false.
        requestRebind();
    }

    /**
     * localFieldCount is 0, so no observable field is registered and there is never a change to
     * handle.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    /**
     * Each cast must match the runtime class of the view in that slot, or a ClassCastException is
     * thrown here. For example, slot 7 must hold a MyTextView.
     */
    private FragmentLuckyBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0,
                (View) bindings[2],

                (ImageView) bindings[5],
                (ImageView) bindings[8],
                (ImageView) bindings[4],
                (ImageView) bindings[3],
                (LinearLayout) bindings[9],
                (ShapeLinearLayout) bindings[10],
                (ProgressBar) bindings[12],
                (ShapeRelativeLayout) bindings[6],
                (ScrollView) bindings[0],

                (TextView) bindings[13],
                (MyTextView) bindings[7],
                (TextView) bindings[11]
        );

        // Slot 1 is the ConstraintLayout just inside the ScrollView root. It gets no public field
        // and is kept only in this class.
        rootLayout = (ConstraintLayout) bindings[1];
        // Clearing the tags mapBindings used for lookup leaves the views' plain tag free for other
        // code. setRootTag then stores this binding on the root so it can be found from that view.
        rootLayout.setTag(null);
        scrollView.setTag(null);
        setRootTag(root);
        // Called last, once every field is assigned, so the requested rebind acts on a fully built
        // instance.
        invalidateAll();
    }
}
