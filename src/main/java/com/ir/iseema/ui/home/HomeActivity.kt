/*
 * Hosts the home screen as a five-page view pager that changes page through a bottom navigation
 * bar, whose tab positions are used directly as page indexes. initialization runs when the
 * presenter calls it after injection and attachment, and it sets up the toolbar, the bar, the
 * pager and the search and about buttons. A page listener maps the selected page to the header
 * title. The adapter asks this activity, as HomeDelegate, whether a user is logged in, and the
 * activity forwards that to the presenter. Back needs two presses within 2000 ms to leave.
 */
package com.ir.iseema.ui.home

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.support.v4.view.ViewPager
import android.support.v4.content.ContextCompat

import com.aurelhubert.ahbottomnavigation.AHBottomNavigation
import com.aurelhubert.ahbottomnavigation.AHBottomNavigationItem
import com.ir.iseema.R
import com.ir.iseema.constants.HomeViewPagerItems
import com.ir.iseema.data.DataManager
import com.ir.iseema.data.model.Category
import com.ir.iseema.data.model.MiniMetaData
import com.ir.iseema.ui.about.AboutActivity
import com.ir.iseema.ui.base.BaseActivity
import com.ir.iseema.ui.home.category_fragment.CategoryFragment
import com.ir.iseema.ui.home.sub_categories_fragment.SubCategoryFragment
import com.ir.iseema.ui.home.tv.ChannelsFragment
import com.ir.iseema.ui.home.tv.channelcategory.ChannelCategoryActivity
import com.ir.iseema.ui.search.SearchActivity

import javax.inject.Inject

import kotlinx.android.synthetic.main.activity_home.*

class HomeActivity : BaseActivity(),
    HomeDelegate,
    HomeView,
    CategoryFragment.OnCategoryListFragmentListener,
    SubCategoryFragment.OnListFragmentInteractionListener,
    ChannelsFragment.OnListFragmentInteractionListener {

    @Inject
    lateinit var presenter: HomePresenter

    @Inject
    lateinit var datamanager: DataManager
    // Set by the first back press and cleared by a delayed task 2000 ms later.
    private var doubleBackToExitPressedOnce = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_home)
        activityComponent().inject(this)
        presenter.attachView(this)
        presenter.onViewReady()
    }

    override fun initialization() {

        setupToolbar()
        // The bar is set up before the pager has an adapter, so its tab listener checks for a null
        // adapter before switching pages.
        setupBottomBar()
        setupViewPager()

        btnSearch.setOnClickListener {
            startActivity(Intent(this,SearchActivity::class.java))
        }

        btnInfo.setOnClickListener {
            startActivity(Intent(this,AboutActivity::class.java))
        }
    }

    private fun setupToolbar() {
        setSupportActionBar(toolbar)
        supportActionBar?.title = ""

    }

    private fun setupViewPager() {
        val adapter = HomeViewPagerAdapter(supportFragmentManager, this)

        // With five pages, a limit of 4 keeps every page within reach of any other, so the pager
        // keeps all fragments, including the profile page chosen at creation.
        categoriesViewPager.offscreenPageLimit = 4
        categoriesViewPager.adapter = adapter
        // Must match the bar's start item, so that the selected tab and the shown page agree.
        categoriesViewPager.currentItem = HomeViewPagerItems.Home.id
        categoriesViewPager.setPagingEnabled(false)
        categoriesViewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            }

            override fun onPageSelected(position: Int) {
                // HomeViewPagerItems ids must equal the adapter positions, and any position not
                // listed falls back to the app title.
                val title = when (position) {
                    HomeViewPagerItems.Categories.id -> getString(R.string.title_category)
                    HomeViewPagerItems.TV.id -> getString(R.string.title_tv)
                    HomeViewPagerItems.Home.id -> getString(R.string.title_iseema)
                    HomeViewPagerItems.MyMovies.id -> getString(R.string.title_about_iseema)
                    HomeViewPagerItems.Account.id -> getString(R.string.title_account)
                    else -> getString(R.string.title_iseema)
                }
                homeTitle.text = title
            }

            override fun onPageScrollStateChanged(state: Int) {

            }

        })

    }

    private fun setupBottomBar() {

        val categoriesItem =
            AHBottomNavigationItem(R.string.title_category, R.drawable.ic_category, R.color.accent)
        val chanelsItem = AHBottomNavigationItem(R.string.title_tv, R.drawable.ic_tv, R.color.accent)
        val homeItem =
            AHBottomNavigationItem(R.string.title_iseema, R.drawable.ic_home, R.color.accent)
        val moviesItem =
            AHBottomNavigationItem(R.string.title_about_iseema, R.drawable.ic_film, R.color.accent)
        val profileItem =
            AHBottomNavigationItem(R.string.title_account, R.drawable.ic_account, R.color.accent)


        // Order of adding sets tab positions 0 to 4, which the listener passes straight to the
        // pager. It must match getItem: categories 0, channels 1, home 2, movies 3, account 4.
        bottomNavigation.addItem(categoriesItem)
        bottomNavigation.addItem(chanelsItem)
        bottomNavigation.addItem(homeItem)
        bottomNavigation.addItem(moviesItem)
        bottomNavigation.addItem(profileItem)

        bottomNavigation.setDefaultBackgroundColor(
            ContextCompat.getColor(
                this,
                R.color.accent
            )
        )
        bottomNavigation.setBehaviorTranslationEnabled(true)
        bottomNavigation.titleState = AHBottomNavigation.TitleState.ALWAYS_SHOW
        bottomNavigation.isColored = true
        bottomNavigation.setCurrentItem(HomeViewPagerItems.Home.id)

        bottomNavigation.setOnTabSelectedListener { position, wasSelected ->
             if (categoriesViewPager.adapter != null) {
                categoriesViewPager.currentItem = position

            }
            // Returning true accepts the tab selection.
            true
        }

        bottomNavigation.setOnNavigationPositionListener { y ->
        }
    }

    override fun isAuthenticated(): Boolean {
        return presenter.isAuthenticated()
    }

    override fun onCategoryItemClicked(item: Category) {}

    override fun onListFragmentInteraction(item: MiniMetaData) {
    }

    override fun onListFragmentInteraction(channelIndex: Int) {
        // The channel index travels as an Int extra under this key.
        startActivity(Intent(this,ChannelCategoryActivity::class.java).apply {
            putExtra("ChannelTimeProgram",channelIndex)
        })
    }

    override fun onBackPressed() {
        if (doubleBackToExitPressedOnce) {
            super.onBackPressed()
            return
        }

        // Example: presses at 0 s and 1.5 s exit, while presses at 0 s and 2.5 s only show the
        // message twice, because the flag was cleared in between.
        this.doubleBackToExitPressedOnce = true
        showMessageInfo(R.string.exit_message)

        Handler().postDelayed({ doubleBackToExitPressedOnce = false }, 2000)
    }
}
