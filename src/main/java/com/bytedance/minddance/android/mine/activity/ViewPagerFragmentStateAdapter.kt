/*
 * Supplies a ViewPager2 with one MineCouponsBaseFragment per entry in mTabList, passing that entry
 * in as the "coupons_type" argument. The page count equals the list size, and a page's position
 * indexes straight into the list.
 */
package com.bytedance.minddance.android.mine.activity

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.bytedance.minddance.android.mine.fragment.MineCouponsBaseFragment

class ViewPagerFragmentStateAdapter(fragmentManager: FragmentManager, lifecycle: Lifecycle, private val mTabList: List<Int>) : FragmentStateAdapter(fragmentManager, lifecycle) {
    override fun createFragment(position: Int): Fragment {
        val bundle = Bundle()
        // ViewPager2 asks only for positions from 0 until getItemCount, so this index stays inside
        // mTabList.
        val couponsType = mTabList[position]
        bundle.putInt("coupons_type", couponsType)
        val fragment = MineCouponsBaseFragment()
        fragment.arguments = bundle
        return fragment
    }

    override fun getItemCount(): Int {
        return mTabList.size
    }

}
