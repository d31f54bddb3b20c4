/*
 * Builds the home pages by position. Position 4 asks the delegate about login when it is created
 * and returns the user profile or the guest profile. Any unknown position falls back to the
 * categories page.
 */
package com.ir.iseema.ui.home

import android.support.v4.app.Fragment
import android.support.v4.app.FragmentManager
import android.support.v4.app.FragmentStatePagerAdapter

import com.ir.iseema.ui.home.category_fragment.CategoryFragment
import com.ir.iseema.ui.home.mymovies.MyMoviesFragment
import com.ir.iseema.ui.home.sub_categories_fragment.SubCategoryFragment
import com.ir.iseema.ui.home.tv.ChannelsFragment
import com.ir.iseema.ui.userprofile.UserProfileFragment
import com.ir.iseema.ui.userprofile.guest.GuestProfileFragment

/**
 * [HomeViewPagerAdapter] is [FragmentStatePagerAdapter] for viewpager in home activity
 */
class HomeViewPagerAdapter(
    fm: FragmentManager,
    val delegate: HomeDelegate
) : FragmentStatePagerAdapter(fm) {

    /**
     * Must equal the number of bottom-bar items and the getItem cases 0 to 4, since the bar's
     * positions index these pages.
     */
    private val fragmentCount = 5

    override fun getItem(position: Int): Fragment = when (position) {
            0 -> CategoryFragment.newInstance(1)
            1 -> ChannelsFragment()
        2 -> SubCategoryFragment.newInstance(-1,true)
            3 -> MyMoviesFragment()
            4 -> {
                if(delegate.isAuthenticated())
                    UserProfileFragment.newInstance()
                else
                    GuestProfileFragment.newInstance()
            }
            else -> CategoryFragment.newInstance(1)
        }

    override fun getCount(): Int = fragmentCount
}
