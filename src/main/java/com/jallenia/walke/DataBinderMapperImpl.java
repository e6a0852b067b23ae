/*
 * Turns a layout resource plus its inflated root into the matching binding object for thirteen
 * layouts, and a root tag back into its layout id. getDataBinder first maps the resource id to a
 * small local number, then checks the root's tag before building the binding. A layout it doesn't
 * know gives null. activity_main comes from com.jallenia.base.R; every other layout comes from the
 * app's own R. collectDependencies adds the library's base-adapter mapper alongside this one.
 */
package com.jallenia.walke;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.csxm.chargewealth.R;
import com.jallenia.walke.databinding.*;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Maps each bound layout to its binding class, as the data-binding compiler's mapper does. A
 * layout's root carries the tag "layout/&lt;name&gt;_0".
 */
public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * Local numbers 1 to 13 drive the switch in getDataBinder. They start at 1 because
     * SparseIntArray.get answers 0 for a key not stored, and 0 is read below as an unknown layout.
     */
    private static final int LAYOUT_ACTIVITY_MAIN = 1;
    private static final int LAYOUT_ACTIVITY_FEEDBACK = 2;
    private static final int LAYOUT_ACTIVITY_SETTING = 3;
    private static final int LAYOUT_ACTIVITY_CLOCK_IN = 4;
    private static final int LAYOUT_ACTIVITY_WITHDRAW = 5;
    private static final int LAYOUT_ACTIVITY_PERSONAL = 6;
    private static final int LAYOUT_ACTIVITY_GUAGUA = 7;
    private static final int LAYOUT_ACTIVITY_RACE = 8;
    private static final int LAYOUT_FRAGMENT_EARN_GOLD = 9;
    private static final int LAYOUT_FRAGMENT_MAIN = 10;
    private static final int LAYOUT_FRAGMENT_MY = 11;
    private static final int LAYOUT_FRAGMENT_RACE_MAIN = 12;
    private static final int LAYOUT_FRAGMENT_LUCKY = 13;

    /**
     * Maps a resource id to its local number, with room for the thirteen entries put below.
     */
    private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(13);

    static {
        // A layout added here also needs a constant, a TAGS entry and a switch case; otherwise
        // getDataBinder and getLayoutId disagree about it.
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.jallenia.base.R.layout.activity_main, LAYOUT_ACTIVITY_MAIN);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_feedback, LAYOUT_ACTIVITY_FEEDBACK);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_setting, LAYOUT_ACTIVITY_SETTING);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_clock_in, LAYOUT_ACTIVITY_CLOCK_IN);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_withdraw, LAYOUT_ACTIVITY_WITHDRAW);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_personal, LAYOUT_ACTIVITY_PERSONAL);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_guagua, LAYOUT_ACTIVITY_GUAGUA);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_race, LAYOUT_ACTIVITY_RACE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_earn_gold, LAYOUT_FRAGMENT_EARN_GOLD);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_main, LAYOUT_FRAGMENT_MAIN);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_my, LAYOUT_FRAGMENT_MY);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_race_main, LAYOUT_FRAGMENT_RACE_MAIN);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_lucky, LAYOUT_FRAGMENT_LUCKY);
    }

    /**
     * Reverse lookup from a root view's tag to its resource id, used only by getLayoutId.
     */
    private static final HashMap<String, Integer> TAGS = new HashMap<>();

    static {
        TAGS.put("layout/activity_main_0", com.jallenia.base.R.layout.activity_main);
        TAGS.put("layout/activity_feedback_0", R.layout.activity_feedback);
        TAGS.put("layout/activity_setting_0", R.layout.activity_setting);
        TAGS.put("layout/activity_clock_in_0", R.layout.activity_clock_in);
        TAGS.put("layout/activity_withdraw_0", R.layout.activity_withdraw);
        TAGS.put("layout/activity_personal_0", R.layout.activity_personal);
        TAGS.put("layout/activity_guagua_0", R.layout.activity_guagua);
        TAGS.put("layout/activity_race_0", R.layout.activity_race);
        TAGS.put("layout/fragment_earn_gold_0", R.layout.fragment_earn_gold);
        TAGS.put("layout/fragment_main_0", R.layout.fragment_main);
        TAGS.put("layout/fragment_my_0", R.layout.fragment_my);
        TAGS.put("layout/fragment_race_main_0", R.layout.fragment_race_main);
        TAGS.put("layout/fragment_lucky_0", R.layout.fragment_lucky);
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // Example: R.layout.fragment_main gives 10, which leads to the FragmentMainBindingImpl
        // case. A resource id not put above gives 0, and null is returned.
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        if (localizedLayoutId <= 0) {
            return null;
        }
        final Object tag = view.getTag();
        // A known layout whose root has no tag cannot be checked, so this throws rather than
        // returning null.
        if (tag == null) {
            throw new RuntimeException("view must have a tag");
        }
        switch (localizedLayoutId) {
            case LAYOUT_ACTIVITY_MAIN:
                // Only the "_0" tag is accepted, so each layout has one variant here. A root
                // carrying any other tag, including another layout's, throws
                // IllegalArgumentException.
                if ("layout/activity_main_0".equals(tag)) {
                    return new ActivityMainBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
            // Every case below follows the same pattern: the exact tag builds that layout's Impl,
            // and anything else throws with the tag received.
            case LAYOUT_ACTIVITY_FEEDBACK:
                if ("layout/activity_feedback_0".equals(tag)) {
                    return new ActivityFeedbackBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_feedback is invalid. Received: " + tag);
            case LAYOUT_ACTIVITY_SETTING:
                if ("layout/activity_setting_0".equals(tag)) {
                    return new ActivitySettingBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_setting is invalid. Received: " + tag);
            case LAYOUT_ACTIVITY_CLOCK_IN:
                if ("layout/activity_clock_in_0".equals(tag)) {
                    return new ActivityClockInBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_clock_in is invalid. Received: " + tag);
            case LAYOUT_ACTIVITY_WITHDRAW:
                if ("layout/activity_withdraw_0".equals(tag)) {
                    return new ActivityWithdrawBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_withdraw is invalid. Received: " + tag);
            case LAYOUT_ACTIVITY_PERSONAL:
                if ("layout/activity_personal_0".equals(tag)) {
                    return new ActivityPersonalBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_personal is invalid. Received: " + tag);
            case LAYOUT_ACTIVITY_GUAGUA:
                if ("layout/activity_guagua_0".equals(tag)) {
                    return new ActivityGuaguaBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_guagua is invalid. Received: " + tag);
            case LAYOUT_ACTIVITY_RACE:
                if ("layout/activity_race_0".equals(tag)) {
                    return new ActivityRaceBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_race is invalid. Received: " + tag);
            case LAYOUT_FRAGMENT_EARN_GOLD:
                if ("layout/fragment_earn_gold_0".equals(tag)) {
                    return new FragmentEarnGoldBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_earn_gold is invalid. Received: " + tag);
            case LAYOUT_FRAGMENT_MAIN:
                if ("layout/fragment_main_0".equals(tag)) {
                    return new FragmentMainBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_main is invalid. Received: " + tag);
            case LAYOUT_FRAGMENT_MY:
                if ("layout/fragment_my_0".equals(tag)) {
                    return new FragmentMyBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_my is invalid. Received: " + tag);
            case LAYOUT_FRAGMENT_RACE_MAIN:
                if ("layout/fragment_race_main_0".equals(tag)) {
                    return new FragmentRaceMainBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_race_main is invalid. Received: " + tag);
            case LAYOUT_FRAGMENT_LUCKY:
                if ("layout/fragment_lucky_0".equals(tag)) {
                    return new FragmentLuckyBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_lucky is invalid. Received: " + tag);
        }
        // Reached only for a local number without a case; each of the thirteen stored numbers has
        // one.
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // A null or empty array gives null. With several roots, only the first view is bound,
        // under the same tag checks as above.
        if (views == null || views.length == 0) {
            return null;
        }
        return getDataBinder(component, views[0], layoutId);
    }

    @Override
    public int getLayoutId(String tag) {
        // A null tag is answered with 0, the same value used for an unknown tag.
        if (tag == null) {
            return 0;
        }
        Integer id = TAGS.get(tag);
        // Unboxing happens only after the null check, so an unknown tag gives 0 instead of a
        // NullPointerException.
        return id == null ? 0 : id;
    }

    @Override
    public String convertBrIdToString(int localId) {
        // Only BR id 0, named "_all", is known here; every other id maps to null.
        return localId == 0 ? "_all" : null;
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        // Capacity 1, for the single dependency mapper added below.
        ArrayList<DataBinderMapper> result = new ArrayList<>(1);
        // The library's base-adapters mapper, included so that layouts it handles resolve
        // alongside these thirteen.
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        return result;
    }
}
