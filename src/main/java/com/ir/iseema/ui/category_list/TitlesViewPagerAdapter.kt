/*
 * Provides a view pager with four fixed tabs, each a TitlesFragment for the same category id but
 * with a different sort order. The init block builds all four fragments up front and caches them
 * in nullable fields. getItem maps positions 0 to 3 onto those fields and returns null for any
 * other position. getCount fixes the page count at four to match the when branches.
 */
package com.ir.iseema.ui.category_list

import android.support.v4.app.Fragment
import android.support.v4.app.FragmentManager
import android.support.v4.app.FragmentPagerAdapter

import com.ir.iseema.constants.SortType

@Suppress("DEPRECATION")
class TitlesViewPagerAdapter(fm: FragmentManager, val catId: Int) : FragmentPagerAdapter(fm) {

    /**
     * One cached fragment per tab, so repeated getItem calls for a position return the same
     * instance.
     */
    private var titlesFragmentNewest: TitlesFragment? = null
    private var titlesFragmentAlpha: TitlesFragment? = null
    private var titlesFragmentMostRated: TitlesFragment? = null
    private var titlesFragmentLastPublished: TitlesFragment? = null


    init {
        titlesFragmentNewest = TitlesFragment.newInstance(catId, SortType.LastRelease)

        titlesFragmentAlpha = TitlesFragment.newInstance(catId, SortType.Alphabet)

        titlesFragmentMostRated = TitlesFragment.newInstance(catId, SortType.MostRated)

        titlesFragmentLastPublished = TitlesFragment.newInstance(catId, SortType.LastPublished)


    }


    override fun getItem(position: Int): Fragment? {

        return when (position) {
            0 -> {
                // Rebuilds this tab's fragment with the same sort only if the cached field is
                // null.
                if (titlesFragmentNewest == null) titlesFragmentNewest = TitlesFragment.newInstance(catId, SortType.LastRelease)


                titlesFragmentNewest
            }
            1 -> {
                if (titlesFragmentAlpha == null) titlesFragmentAlpha = TitlesFragment.newInstance(catId, SortType.Alphabet)

                titlesFragmentAlpha
            }
            2 -> {
                if (titlesFragmentMostRated == null) titlesFragmentMostRated = TitlesFragment.newInstance(catId, SortType.MostRated)


                titlesFragmentMostRated

            }
            3 -> {
                if (titlesFragmentLastPublished == null) titlesFragmentLastPublished = TitlesFragment.newInstance(catId, SortType.LastPublished)

                titlesFragmentLastPublished

            }
            else -> null
        }
    }

    /**
     * Must equal the number of when branches in getItem; a fifth page would receive a null
     * fragment.
     */
    override fun getCount(): Int = 4

}
