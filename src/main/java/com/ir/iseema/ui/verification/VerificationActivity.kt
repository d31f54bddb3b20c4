/*
 * Lets the user enter the code sent to a cell number taken from the intent, while a label counts
 * down. onCreate injects and attaches the presenter, whose onViewReady calls back initialization.
 * That stores the number, wires the buttons and the input watcher, and starts the countdown. The
 * countdown ticks on a java.util.Timer thread and is cancelled in onDestroy.
 */
package com.ir.iseema.ui.verification

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import com.ir.iseema.R
import com.ir.iseema.ui.base.BaseActivity
import com.ir.iseema.util.TimeUtil
import com.ir.iseema.util.ValidationCenter
import kotlinx.android.synthetic.main.activity_verification.*
import java.util.Timer
import java.util.TimerTask
import javax.inject.Inject

class VerificationActivity : BaseActivity(), VerificationView {

    @Inject
    lateinit var presenter: VerificationPresenter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_verification)
        activityComponent().inject(this)
        presenter.attachView(this)
        presenter.onViewReady()
    }

    /**
     * Key of the string extra that carries the cell number; callers must put the number under this
     * key.
     */
    val VERIFICATION_ACTIVITY = "VerificationActivity"

    override fun initialization() {
        getInitData()
        cellNumberInput.setText(presenter.cellNumber)
        editCellButton.setOnClickListener { editCellNumber() }

        otpInput.addTextChangedListener(makeOtpTextWatcher())
        resendButton.setOnClickListener { resendOtp() }
        setupTimer()
        verifyButton.setOnClickListener { verifyOtp() }
    }

    /**
     * Only a code that passes ValidationCenter.validateOtp reaches the presenter, with the number
     * taken from the intent; otherwise the input shows the invalid-code error and nothing is sent.
     */
    private fun verifyOtp() {
        if (ValidationCenter.validateOtp(getOtp())) {
            otpInput.error = null
            presenter.verifyOtp(presenter.cellNumber, getOtp())
        } else
            otpInput.error = getString(R.string.invalid_otp)
    }

    private fun getOtp(): String {
        return otpInput.text.toString()
    }

    private fun setupTimer() {
        setTimer(5000)
    }

    private fun resendOtp() {
        presenter.resendOtp(presenter.cellNumber)
    }


    private fun makeOtpTextWatcher(): TextWatcher {
        return object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                presenter.validateOTP(s.toString())
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }
        }
    }

    private fun getInitData() {
        if (intent == null)
            exit("no intent!")
        else {
            presenter.cellNumber = intent.getStringExtra(VERIFICATION_ACTIVITY)
        }
    }

    private fun editCellNumber() {
        exit("EditNumber")
    }


    private var countDownTimer: Timer? = null
    private var remainingTime: Int = 0
    /**
     * Set once and never cleared, so setTimer starts a countdown at most once per activity
     * instance.
     */
    private var timerIsFired: Boolean = false
    private var totalTime: Int = 0

    /**
     * Cancels any earlier Timer first, so only one timer thread ticks at a time.
     */
    private fun makeTimer() {
        if (countDownTimer != null) {
            countDownTimer!!.cancel()
            countDownTimer = null
        }
        countDownTimer = Timer()
    }


    private fun resetTime(initTime: Int) {
        totalTime = initTime
        remainingTime = totalTime
        updateTimer()
    }

    /**
     * Example: setTimer(3) shows 3 at once, then 2, 1 and 0 at one-second steps starting one
     * second later; at 0 the task cancels itself. A value of zero or less does nothing.
     */
    fun setTimer(initTime: Int) {
        if (!timerIsFired) {
            if (initTime > 0) {
                timerIsFired = true
                show(timerLabel, true)
                resetTime(initTime)
                makeTimer()
                countDownTimer?.scheduleAtFixedRate(object : TimerTask() {
                    override fun run() {
                        // Runs on the timer thread; views may only be touched on the UI thread,
                        // hence runOnUiThread below.
                        remainingTime -= 1
                        if (remainingTime <= 0) cancel()
                        runOnUiThread {
                            try {
                                updateTimer()
                                // The task is cancelled at zero, so timeUp() runs once.
                                if (remainingTime <= 0) timeUp()
                            } catch (e: Exception) {
                            }
                        }
                    }
                }, 1000L, 1000L)
            }
        }
    }

    private fun timeUp() {
    }

    private fun updateTimer() {
        timerLabel.text = TimeUtil.convertToClock(remainingTime)
    }

    /**
     * Timer.cancel stops the timer thread, so no further ticks are scheduled once the activity is
     * destroyed.
     */
    fun threadCleanUp() {
        if (countDownTimer != null) countDownTimer!!.cancel()
    }

    override fun onDestroy() {
        threadCleanUp()
        super.onDestroy()
    }

}
