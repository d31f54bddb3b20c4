/*
 * Shows one category's sub-categories. It reads a category id and name from the launching intent,
 * puts the name in a custom toolbar title, and adds a SubCategoryFragment for that id to the
 * fragment holder. Its back image closes the screen.
 */
package com.ir.iseema.ui.subcategory

import android.os.Bundle
import android.support.v7.widget.AppCompatImageView
import android.widget.TextView

import com.ir.iseema.R
import com.ir.iseema.ui.base.BaseActivity
import com.ir.iseema.ui.home.sub_categories_fragment.SubCategoryFragment
import com.ir.iseema.util.ActivityUtils

class SubCategoryActivity : BaseActivity() {


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_sub_category)
        activityComponent().inject(this)

        val id = intent.extras?.getInt("CategoryId")
        val title = intent.extras?.getString("CategoryName")
        setupToolbar(title)
        // The id is null only when the intent has no extras, and then it falls back to 1. With
        // extras but no "CategoryId" key, the bundle returns 0.
        ActivityUtils.addFragmentToActivity(supportFragmentManager, SubCategoryFragment.newInstance(id ?: 1, false), R.id.fragment_holder)
    }

    private fun setupToolbar(categoryName: String?) {
        setSupportActionBar(findViewById(R.id.toolbar))
        supportActionBar?.title = ""
        findViewById<TextView>(R.id.titleText).text = categoryName
        findViewById<AppCompatImageView>(R.id.backImage).setOnClickListener {
            finish()
        }
    }

}
