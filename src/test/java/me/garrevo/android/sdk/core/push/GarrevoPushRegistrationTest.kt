/*
 * A Robolectric test of push-token registration. refreshToken runs the two services by hand. The
 * test then reads the token back from InstanceID and compares it with SdkConfig and the task
 * manager's tasks.
 */
package me.garrevo.android.sdk.core.push

import android.content.ComponentName
import com.google.android.gms.iid.InstanceID
import me.garrevo.android.sdk.core.a.SdkConfig
import me.garrevo.android.sdk.core.e.ClientProvider
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class GarrevoPushRegistrationTest {

    /** A token refresh starts the registration service, as the push SDK runs it. */
    private fun refreshToken() {
        Robolectric.buildService(CheshIDListenerService::class.java).create().get().onTokenRefresh()
        val started = shadowOf(RuntimeEnvironment.getApplication()).nextStartedService
        // Robolectric records a started service without running it, so the test checks which
        // service was asked for and then runs onHandleIntent itself.
        assertEquals(GarrevoPushRegistration::class.java.name, started.component!!.className)
        Robolectric.buildService(GarrevoPushRegistration::class.java, started).create().get().onHandleIntent(started)
    }

    @Test
    fun storesAndReportsTheTokenOnce() {
        val app = RuntimeEnvironment.getApplication()
        for (declared in listOf(CheshIDListenerService::class.java, GarrevoPushRegistration::class.java))
            app.packageManager.getServiceInfo(ComponentName(app, declared), 0)   // throws unless the manifest declares it
        refreshToken()
        // A second refresh with the same token must not add a second report.
        refreshToken()
        val token = InstanceID.getInstance(app).getToken("", "GCM", null)
        assertEquals(token, SdkConfig.getInstance().pushToken)
        val reported = ClientProvider.getTaskManager(app).tasks.filter { it.value == token }
        // Exactly one task carries the token, and it is named gcm_register, so the token was
        // reported once.
        assertEquals(listOf("gcm_register"), reported.map { it.name })
    }
}
