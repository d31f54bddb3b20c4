/*
 * Runs a startup chain before opening HomeActivity: an update check, device registration, a
 * profile check, a guest login when no user is logged in, a Samphony login that stores a token
 * header, and fetching the client id. Each step starts the next from its success callback, and all
 * subscriptions go into one CompositeDisposable that is cleared in onDestroy. A failure in any
 * step after the update check shows the retry layout, whose button restarts the whole chain from
 * checkForUpdate.
 */
package com.ir.iseema.ui.splash

import android.app.AlertDialog
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.animation.BounceInterpolator
import com.an.deviceinfo.device.DeviceInfo
import com.ir.iseema.R
import com.ir.iseema.data.DataManager
import com.ir.iseema.data.model.responses.GhasedakResponses.SamphonyResponse
import com.ir.iseema.data.remote.IseemaServiceUrlHelper
import com.ir.iseema.data.remote.ResponseHelper
import com.ir.mydiet.extensions.setVisibleInvisibleWithBoolean
import com.ir.iseema.ui.base.BaseActivity
import com.ir.iseema.ui.home.HomeActivity
import com.ir.iseema.util.IntentUtils
import com.ir.iseema.util.MyLogger
import github.nisrulz.easydeviceinfo.base.EasyAppMod
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Action
import io.reactivex.functions.Consumer
import kotlinx.android.synthetic.main.activity_splash.*
import javax.inject.Inject
import retrofit2.Response

class SplashActivity : BaseActivity() {

    @Inject
    lateinit var dataManager: DataManager

    val compositeDisposable = CompositeDisposable()
    private val animDuration = 300L

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_splash)
        activityComponent().inject(this)

        val deviceInfo = EasyAppMod(this)
        txtVersion.text = String.format(getString(R.string.version), deviceInfo.appVersion)

        btnRetry.setOnClickListener { v ->
            showHideRetry(false)
            checkForUpdate()
        }

        checkForUpdate()

    }

    /**
     * Scales retryLayout to full size or to zero on both axes with a bounce, and shows anim only
     * while the retry layout is being hidden, so only one of the two is on screen at a time.
     */
    private fun showHideRetry(showRetry: Boolean) {

        if (showRetry) {
            retryLayout.animate()
                    .scaleX(1f)
                    .setDuration(animDuration)
                    .setInterpolator(BounceInterpolator())
                    .start()

            retryLayout.animate()
                    .scaleY(1f)
                    .setDuration(animDuration)
                    .setInterpolator(BounceInterpolator())
                    .start()

        } else {
            retryLayout.animate()
                    .scaleX(0f)
                    .setDuration(animDuration)
                    .setInterpolator(BounceInterpolator())
                    .start()

            retryLayout.animate()
                    .scaleY(0f)
                    .setDuration(animDuration)
                    .setInterpolator(BounceInterpolator())
                    .start()
        }
        anim.setVisibleInvisibleWithBoolean(!showRetry)
    }

    private fun checkForUpdate() {
        compositeDisposable.add(dataManager.checkForUpdate().subscribe(Consumer {
            val versionCode = DeviceInfo(this).versionCode
            // Example: installed code 5 with latest 7 and force 6 gives a forced dialog, while
            // force 4 gives an optional one. An up-to-date app goes straight to registration.
            if (versionCode < it.version) {
                showUpdateDialog(versionCode < it.force)
            } else {
                registerDevice()
            }

        }, Consumer { t: Throwable ->
            MyLogger.e(t.localizedMessage)
            registerDevice()

        }))
    }

    private fun showUpdateDialog(force: Boolean) {

        // A forced dialog cannot be cancelled, and its cancel button closes the app. An optional
        // dialog continues to registerDevice on cancel or back.
        AlertDialog.Builder(this)
                .setTitle(R.string.new_version_title)
                .setMessage(if (force) R.string.new_version_message_force else R.string.new_version_message)
                .setCancelable(if (force) false else true)
                .setOnCancelListener(DialogInterface.OnCancelListener {
                    it.dismiss()
                    registerDevice()
                })
                .setNegativeButton(R.string.dialog_action_cancel, DialogInterface.OnClickListener { dialog, which ->
                    if (force) {
                        finish()
                    } else {
                        dialog.dismiss()
                        registerDevice()
                    }
                })
                .setPositiveButton(R.string.download, DialogInterface.OnClickListener { dialog, which ->
                    IntentUtils.openUrl(this, IseemaServiceUrlHelper.updateLink)
                }).show()
    }

    override fun onDestroy() {
        super.onDestroy()
        compositeDisposable.clear()
    }

    private fun registerDevice() {
        compositeDisposable.add(dataManager.registerDevice().subscribe(Consumer {
            // Both static ids are filled from the Android id once registration succeeds.
            DataManager.DeviceId = DeviceInfo(this).androidId
            DataManager.IMEI = DeviceInfo(this).androidId
            checkLogin()

        }, Consumer {
            MyLogger.ex(it.message)
            showHideRetry(true)
        }))
    }

    private fun login() {

        // Guest login runs only when no user is logged in, and its token is saved before the
        // Samphony login.
        if (!dataManager.isLogin) {
            compositeDisposable.add(dataManager.loginGuest().subscribe(Consumer {
                dataManager.saveUserToken("${it.userToken}")
                samphonyLogin()
            }, Consumer {
                MyLogger.ex(it.message)
                showHideRetry(true)

            }))
        } else {
            samphonyLogin()
        }

    }

    private fun checkLogin() {
        dataManager.loadUserToken()
        compositeDisposable.add(dataManager.loadProfile_UserInfo().subscribe(Consumer {
            val loginCheck = ResponseHelper.checkLogin(it)
            // If the profile response fails the login check, logOut is called before login() runs.
            if (!loginCheck) {
                dataManager.logOut()
            }

        }, Consumer {
            MyLogger.ex(it.message)
            showHideRetry(true)

        }, Action {
            // login() runs from the completion callback, so only after the profile stream finishes
            // without error; an error shows retry instead.
            login()
        }))
    }

    private fun samphonyLogin() {
        compositeDisposable.add(dataManager.loginSamphony().subscribe(Consumer<Response<SamphonyResponse>> {
            // The token is read from a response header named token, not from the body.
            dataManager.setSamphonyToken(it.headers().get("token"))
            getClientId()

        }, Consumer {
            MyLogger.e(it.localizedMessage)
            showHideRetry(true)

        }))
    }

    private fun getClientId() {
        compositeDisposable.add(dataManager.getClientId().subscribe(Consumer {
            // The account id is stored in a static field on DataManager before the home screen
            // opens.
            DataManager.ClientId = it.accountId
            startApp()

        }, Consumer {
            MyLogger.ex(it.message)
            showHideRetry(true)

        }))
    }

    private fun startApp() {
        startActivity(Intent(this, HomeActivity::class.java))
        // Finishing removes the splash screen from the back stack.
        finish()
    }

}
