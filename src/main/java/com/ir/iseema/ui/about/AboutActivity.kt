/*
 * Shows the about screen, which has a toolbar with an up arrow and an empty title. Three buttons
 * each open a fixed external page through IntentUtils, and an image is loaded from a
 * service-provided URL.
 */
package com.ir.iseema.ui.about

import android.os.Bundle
import android.view.MenuItem

import com.ir.iseema.R
import com.ir.iseema.data.remote.IseemaServiceUrlHelper
import com.ir.iseema.extensions.loadImageWithGlideLandFit
import com.ir.iseema.ui.base.BaseActivity
import com.ir.iseema.util.IntentUtils

import kotlinx.android.synthetic.main.activity_about.*

class AboutActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_about)
        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        // The title is blanked so the toolbar shows no text next to the up arrow.
        supportActionBar?.title = ""

        btnInstagram.setOnClickListener { IntentUtils.openUrl(this, "https://www.instagram.com/sample_channel/") }

        btnLinkedin.setOnClickListener { IntentUtils.openUrl(this, "https://www.linkedin.com/company/sample-media/") }

        btnSoroosh.setOnClickListener { IntentUtils.openUrl(this, "https://sapp.ir/sample_channel") }

        imgIsps.loadImageWithGlideLandFit(this, IseemaServiceUrlHelper.ISPS())
    }

    override fun onOptionsItemSelected(item: MenuItem?): Boolean {
        if (item?.itemId == android.R.id.home) {
            // The up arrow only finishes this activity. The event is still passed to the
            // superclass afterward.
            finish()
        }
        return super.onOptionsItemSelected(item)
    }
}
