/*
 * Builds the main screen binding from an inflated view tree. The public constructor has
 * ViewDataBinding.mapBindings walk the tree into a 59-slot array. Views whose ids appear in the
 * static table go to their listed slots, and tagged views go to slots 0 to 2. The private
 * constructor casts each slot to the type FragmentMainBinding expects, keeps the root
 * RelativeLayout, clears the lookup tags and requests a first rebind. No expressions or variables
 * are bound, so executeBindings only clears the dirty flag that invalidateAll sets.
 */
package com.jallenia.walke.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.allen.library.shape.ShapeConstraintLayout;
import com.allen.library.shape.ShapeTextView;
import com.csxm.chargewealth.R;

public class FragmentMainBindingImpl extends FragmentMainBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Reserves slots 3 to 58 for views found by id. For example, R.id.tv_timer maps to 58, so
     * bindings[58] becomes timerText. Ids from the base and ad modules' R classes share this table
     * with the app's own ids.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.seize_gold_item1, 3);
        sViewsWithIds.put(R.id.seize_gold_item2, 4);
        sViewsWithIds.put(R.id.seize_gold_item3, 5);
        sViewsWithIds.put(R.id.seize_gold_item4, 6);
        sViewsWithIds.put(R.id.seize_gold_item5, 7);
        sViewsWithIds.put(R.id.seize_gold_item6, 8);
        sViewsWithIds.put(com.jallenia.ad.R.id.scrollView, 9);
        sViewsWithIds.put(R.id.tv_today_step_num, 10);

        sViewsWithIds.put(R.id.fl_h5, 11);
        sViewsWithIds.put(R.id.fl_top_1, 12);
        sViewsWithIds.put(R.id.tv_top_gold1, 13);
        sViewsWithIds.put(R.id.fl_top_2, 14);
        sViewsWithIds.put(R.id.tv_top_gold2, 15);
        sViewsWithIds.put(R.id.fl_top_3, 16);
        sViewsWithIds.put(R.id.tv_top_gold3, 17);
        sViewsWithIds.put(R.id.fl_top_4, 18);
        sViewsWithIds.put(R.id.iv_top_turntable, 19);
        sViewsWithIds.put(R.id.rl_red, 20);
        sViewsWithIds.put(R.id.lav_double_gold, 21);
        sViewsWithIds.put(R.id.tv_download, 22);
        sViewsWithIds.put(R.id.tv_start_double, 23);
        sViewsWithIds.put(R.id.cl_charge, 24);
        sViewsWithIds.put(R.id.iv_charge_status, 25);
        sViewsWithIds.put(R.id.tv_now, 26);
        sViewsWithIds.put(R.id.iv_phone_lottery, 27);
        sViewsWithIds.put(R.id.cl_center, 28);
        sViewsWithIds.put(R.id.iv_battery, 29);
        sViewsWithIds.put(R.id.tv_battery, 30);
        sViewsWithIds.put(R.id.tv_now_battery, 31);
        sViewsWithIds.put(R.id.tv_getgold, 32);
        sViewsWithIds.put(com.jallenia.base.R.id.layout_item, 33);
        sViewsWithIds.put(R.id.layout_clock, 34);
        sViewsWithIds.put(R.id.bg_clock, 35);
        sViewsWithIds.put(R.id.iv_clock, 36);
        sViewsWithIds.put(R.id.iv_clock_ad, 37);
        sViewsWithIds.put(R.id.layout_luck, 38);
        sViewsWithIds.put(R.id.bg_luck, 39);
        sViewsWithIds.put(R.id.iv_luck, 40);

        sViewsWithIds.put(R.id.layout_postcode, 41);
        sViewsWithIds.put(R.id.bg_postcode, 42);
        sViewsWithIds.put(R.id.iv_postcode, 43);

        sViewsWithIds.put(R.id.layout_exercise, 44);
        sViewsWithIds.put(R.id.bg_exercise, 45);
        sViewsWithIds.put(R.id.iv_exercise, 46);

        sViewsWithIds.put(com.jallenia.base.R.id.ll_ad_content, 47);
        sViewsWithIds.put(R.id.ll_storm_check, 48);
        sViewsWithIds.put(R.id.seize_gold_item7, 49);
        sViewsWithIds.put(R.id.tv_suspension, 50);
        sViewsWithIds.put(R.id.iv_seize_gold_icon, 51);
        sViewsWithIds.put(R.id.tv_seize_gold_num, 52);
        sViewsWithIds.put(R.id.iv_is_show_ad, 53);
        sViewsWithIds.put(R.id.tv_seize_gold_des, 54);
        sViewsWithIds.put(R.id.layout_guagua, 55);
        sViewsWithIds.put(R.id.fl_fragment, 56);
        sViewsWithIds.put(R.id.rl_timer, 57);
        sViewsWithIds.put(R.id.tv_timer, 58);
    }

    /**
     * Slot 0, the layout's root. It has no public field and is kept only in this class.
     */
    @NonNull
    private final RelativeLayout rootLayout;

    /**
     * -1 sets every bit, so the binding reports pending work until executeBindings stores 0.
     */
    private long pendingFlags = -1L;

    public FragmentMainBindingImpl(@Nullable DataBindingComponent component, @NonNull View view) {
        // 59 is the array size, one past the highest slot, 58 (tv_timer).
        this(component, view, mapBindings(component, view, 59, sIncludes, sViewsWithIds));
    }

    @Override
    protected void executeBindings() {
        // No view is updated. The only work is marking the binding clean, under the same lock the
        // other flag methods use.
        synchronized (this) {
            pendingFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any non-zero value, including the initial -1, counts as pending.
            if (pendingFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 1 marks the dirty state. requestRebind then schedules executeBindings, which resets
            // the flag.
            pendingFlags = 1L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    private FragmentMainBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast must match the runtime class of the view in that slot, or a ClassCastException
        // is thrown here. For example, slot 49 (seize_gold_item7) must be a LinearLayout, while
        // slots 3 to 8 need only be Views.
        super(bindingComponent, root, 0,
                (ImageView) bindings[35],
                (ImageView) bindings[45],
                (ImageView) bindings[39],

                (ImageView) bindings[42],

                (ShapeConstraintLayout) bindings[28],
                (ConstraintLayout) bindings[24],



                (FrameLayout) bindings[56],
                (FrameLayout) bindings[11],
                (FrameLayout) bindings[12],
                (FrameLayout) bindings[14],
                (FrameLayout) bindings[16],
                (FrameLayout) bindings[18],
                (ImageView) bindings[29],
                (ImageView) bindings[25],
                (ImageView) bindings[36],
                (ImageView) bindings[37],
                (ImageView) bindings[46],

                (ImageView) bindings[53],
                (ImageView) bindings[40],
                (ImageView) bindings[27],
                (ImageView) bindings[43],
                (ImageView) bindings[51],
                (TextView) bindings[19],
                (LottieAnimationView) bindings[21],

                (ConstraintLayout) bindings[34],
                (ConstraintLayout) bindings[44],
                (ConstraintLayout) bindings[55],
                (LinearLayout) bindings[33],
                (ConstraintLayout) bindings[38],
                (ConstraintLayout) bindings[41],

                (LinearLayout) bindings[47],
                (LinearLayout) bindings[1],
                (LinearLayout) bindings[2],

                (LinearLayout) bindings[48],
                (RelativeLayout) bindings[20],
                (RelativeLayout) bindings[57],
                (ScrollView) bindings[9],
                (View) bindings[3],
                (View) bindings[4],
                (View) bindings[5],
                (View) bindings[6],

                (View) bindings[7],
                (View) bindings[8],
                (LinearLayout) bindings[49],
                (TextView) bindings[30],
                (TextView) bindings[22],
                (ShapeTextView) bindings[32],
                (TextView) bindings[26],
                (TextView) bindings[31],
                (TextView) bindings[54],

                (TextView) bindings[52],
                (TextView) bindings[23],
                (TextView) bindings[50],
                (TextView) bindings[58],
                (TextView) bindings[10],
                (TextView) bindings[13],
                (TextView) bindings[15],
                (TextView) bindings[17]
        );
        // Slots 1 and 2 were found by tag rather than by id. Clearing their tags leaves the plain
        // tag free for other code.
        bottomLayout.setTag(null);
        secondaryLayout.setTag(null);
        // The root RelativeLayout sits at slot 0 and is not passed to the parent constructor.
        rootLayout = (RelativeLayout) bindings[0];
        rootLayout.setTag(null);
        // Stores this binding on the root view so it can be looked up from that view later.
        setRootTag(root);
        // Called last, once every field is set, so the rebind it requests works on a fully built
        // instance.
        invalidateAll();
    }
}
