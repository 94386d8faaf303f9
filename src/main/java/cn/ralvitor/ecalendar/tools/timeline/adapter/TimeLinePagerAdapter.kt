/*
 * Backs a ViewPager2 with a fixed list of fragments supplied by the caller, one page per entry,
 * tied to the given activity's lifecycle.
 */
package cn.ralvitor.ecalendar.tools.timeline.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter

class TimeLinePagerAdapter(fragmentActivity: FragmentActivity, private val mFragments: List<Fragment>) :
    FragmentStateAdapter(fragmentActivity) {
    /**
     * Returns the prebuilt instance instead of creating a new one, so the same Fragment object is
     * handed back for a position each time it is requested.
     */
    override fun createFragment(position: Int): Fragment {
        return mFragments[position]
    }

    override fun getItemCount(): Int {
        return mFragments.size
    }
}
