/*
 * A Robolectric test of ZGallery's builder and the gallery screen it starts. The builder is called
 * from a plain AppCompatActivity, and the intent it starts is captured and used to build
 * ZGalleryActivity. The test then checks the toolbar, the background, the pager and the thumbnail
 * strip, before and after a thumbnail tap.
 */
package com.ir.iseema.zgallery

import android.graphics.drawable.ColorDrawable
import android.os.Looper
import android.support.v4.content.ContextCompat
import android.support.v4.view.ViewPager
import android.support.v7.app.AppCompatActivity
import android.support.v7.widget.RecyclerView
import android.support.v7.widget.Toolbar
import com.ir.iseema.R
import com.ir.iseema.zgallery.entities.ZColor
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ZGalleryTest {

    @Test
    fun showOpensPagerAndThumbnailsWithTitleAndColoursAsPassed() {
        val caller = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val urls = arrayListOf("http://127.0.0.1:6600/img/a.png", "http://127.0.0.1:6600/img/b.png", "http://127.0.0.1:6600/img/c.png")
        ZGallery.with(caller, urls).setToolbarTitleColor(ZColor.BLACK).setGalleryBackgroundColor(ZColor.BLACK)
                .setToolbarColorResId(R.color.primary).setTitle("سفر به ماه").setToolbarTitleColor(ZColor.WHITE).show()
        // show() only starts an intent; ZGalleryActivity is built from the captured one, so the
        // screen reads the extras the builder put there.
        val gallery = Robolectric.buildActivity(ZGalleryActivity::class.java, shadowOf(caller).nextStartedActivity).setup().get()
        // Runs work posted during setup before any view is read.
        shadowOf(Looper.getMainLooper()).idle()

        val toolbar = gallery.findViewById<Toolbar>(R.id.toolbar)
        assertEquals("سفر به ماه", gallery.supportActionBar!!.title.toString())
        assertEquals(ContextCompat.getColor(gallery, R.color.primary), (toolbar.background as ColorDrawable).color)
        assertEquals(android.graphics.Color.BLACK, (gallery.findViewById<android.view.View>(R.id.galleryRoot).background as ColorDrawable).color)
        val pager = gallery.findViewById<ViewPager>(R.id.pager)
        val strip = gallery.findViewById<RecyclerView>(R.id.imagesHorizontalList)
        assertEquals(3, pager.adapter!!.count)
        assertEquals(3, strip.childCount)
        // The selected thumbnail is fully opaque and the others are at half alpha; the first image
        // is the one selected at start.
        assertEquals(listOf(1f, 0.5f, 0.5f), (0..2).map { strip.getChildAt(it).findViewById<android.view.View>(R.id.iv).alpha })

        strip.getChildAt(2).findViewById<android.view.View>(R.id.iv).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // Tapping a thumbnail moves the pager to its position, and the full alpha moves with it.
        assertEquals(2, pager.currentItem)
        assertEquals(listOf(0.5f, 0.5f, 1f), (0..2).map { strip.getChildAt(it).findViewById<android.view.View>(R.id.iv).alpha })
    }
}
