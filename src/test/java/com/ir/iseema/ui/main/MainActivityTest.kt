/*
 * Checks that MainActivity is built with its injected presenter data and adapter. It also checks
 * that an activity restored with a saved id does not share that id with the next fresh activity.
 */
package com.ir.iseema.ui.main

import android.os.Bundle
import com.ir.iseema.ui.base.BaseActivity
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import java.util.concurrent.atomic.AtomicLong

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {

    @Test
    fun opensWithItsInjections() {
        val a = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        assertNotNull(a.presenter.dataManager)
        assertNotNull(a.ribotsAdapter)
    }

    @Test
    fun aScreenRestoredAfterAProcessRestartKeepsAnIdOfItsOwn() {
        // The restored screen is given the counter's current value as its saved id. The assertion
        // fails if a fresh screen later draws that same value.
        val next = BaseActivity::class.java.getDeclaredField("NEXT_ID").apply { isAccessible = true }.get(null) as AtomicLong
        val id = BaseActivity::class.java.getDeclaredField("mActivityId").apply { isAccessible = true }
        // saved before the restart with the id that the new process gives its next fresh screen
        val restored = Robolectric.buildActivity(MainActivity::class.java).setup(Bundle().apply { putLong("KEY_ACTIVITY_ID", next.get()) }).get()
        val fresh = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        assertNotEquals(id.get(restored), id.get(fresh))
    }
}
