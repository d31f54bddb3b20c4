/*
 * Lists one category's titles in a four-page ViewPager, with one page per sort order, kept in step
 * with four radio buttons. The category id and name arrive as string extras, and the id is parsed
 * to Int for TitlesViewPagerAdapter. Swiping to a page checks the matching radio button, and
 * clicking a radio button moves the pager, so either control drives the other.
 */
package com.ir.iseema.ui.category_list

import android.os.Bundle
import android.support.transition.TransitionManager
import android.view.MenuItem
import android.support.v4.view.ViewPager

import com.ir.iseema.R
import com.ir.iseema.ui.base.BaseActivity

import kotlinx.android.synthetic.main.activity_category_list.*

class MediaTitleListActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_category_list)
        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.title = ""
        val categoryId = intent?.extras?.getString("CategoryId")

        txtTitle.text = intent?.extras?.getString("CategoryName")
        TransitionManager.beginDelayedTransition(this.transitionsContainer)
        // A missing id falls back to -1. An id string that is present but not numeric makes toInt
        // throw NumberFormatException.
        val adapter = TitlesViewPagerAdapter(supportFragmentManager, categoryId?.toInt() ?: -1)
        // With four pages, a limit of 4 keeps every page's fragment attached, so switching between
        // sort orders does not rebuild them.
        viewpager.offscreenPageLimit = 4
        viewpager.adapter = adapter

        viewpager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {
            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            }

            override fun onPageSelected(position: Int) {
                // Indices 0 to 3 follow the same order as the radio click handlers below. Any
                // other index leaves the radio buttons unchanged.
                when (position) {
                    0 -> radioNewest.isChecked = true
                    1 -> radioAlpha.isChecked = true
                    2 -> radioMostRated.isChecked = true
                    3 -> radioLastPublished.isChecked = true
                }
            }
        })

        radioNewest.setOnClickListener { viewpager.setCurrentItem(0) }

        radioAlpha.setOnClickListener { viewpager.setCurrentItem(1) }

        radioMostRated.setOnClickListener { viewpager.setCurrentItem(2) }

        radioLastPublished.setOnClickListener { viewpager.setCurrentItem(3) }
    }

    override fun onOptionsItemSelected(item: MenuItem?): Boolean {
        if (item?.itemId == android.R.id.home) {
            finish()
        }
        return super.onOptionsItemSelected(item)
    }
}
