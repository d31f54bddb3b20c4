package com.ir.iseema.ui.details

import com.ir.iseema.AppTestSupport
import com.ir.iseema.ISeemaApplication
import com.ir.iseema.data.DataManager
import org.robolectric.RuntimeEnvironment

/** The user of the details/player tests: a guest (as the splash leaves it) or a signed-up user, paid or not. */
object UserSupport {
    val dataManager: DataManager get() = ISeemaApplication.get(RuntimeEnvironment.getApplication()).component.dataManager()

    fun setUp() {
        AppTestSupport.startBackend()
    }

    fun guest() = dataManager.saveUserToken(AppTestSupport.await(dataManager.loginGuest()).userToken ?: "")

    /** Signs a new user up and logs it in; [paid] is set by the backend's test hook only. */
    fun logIn(paid: Boolean = false): String {
        val cell = AppTestSupport.freshCell()
        AppTestSupport.signedUpUser(cell)
        if (paid) AppTestSupport.backend.markPaid(cell)
        return cell
    }
}
