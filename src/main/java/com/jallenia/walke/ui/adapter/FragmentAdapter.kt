/*
 * Keeps two parallel lists, the pages and their item ids, and changes both at the same index so
 * position i maps to one of each. ViewPager2 uses getItemId and containsItem to tell whether a
 * page still exists, so each page needs its own id.
 */
package com.jallenia.walke.ui.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter

/** The main screen's pages, each with a stable item id. */
class FragmentAdapter(activity: FragmentActivity) : FragmentStateAdapter(activity) {

    private val fragments = mutableListOf<Fragment>()
    private val itemIds = mutableListOf<Long>()

    fun addFragment(fragment: Fragment, position: Int, itemId: Long) {
        // An out-of-range position is clamped: with 3 pages, position 7 appends at index 3 and -1
        // inserts at 0.
        val at = position.coerceIn(0, fragments.size)
        fragments.add(at, fragment)
        itemIds.add(at, itemId)
        notifyItemInserted(at)
    }

    fun clearFragments() {
        val count = fragments.size
        fragments.clear()
        itemIds.clear()
        // The count is read before the lists are cleared; the size afterwards is 0 and would
        // report no removal.
        notifyItemRangeRemoved(0, count)
    }

    override fun getItemCount(): Int = fragments.size

    override fun createFragment(position: Int): Fragment = fragments[position]

    override fun getItemId(position: Int): Long = itemIds[position]

    override fun containsItem(itemId: Long): Boolean = itemIds.contains(itemId)
}
