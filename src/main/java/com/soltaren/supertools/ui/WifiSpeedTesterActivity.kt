/*
 * Measures download speed with one shared SpeedTestSocket and drives a speedometer view from the
 * library's callbacks. A run starts on a new thread against the URL in the speed_test_url
 * resource. Progress, completion and error callbacks are posted to the UI thread, where they
 * update currentSpeed and the meter. Restart stops and closes the socket before starting again,
 * and onDestroy detaches the listener before stopping. Share sends the last stored speed as plain
 * text.
 */
package com.soltaren.supertools.ui

import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.os.Bundle
import com.allmeasurement.smart.tools.smarttoolkit.androidtools.free.R
import com.google.android.gms.ads.InterstitialAd
import com.soltaren.supertools.util.showToast
import fr.bmartel.speedtest.SpeedTestReport
import fr.bmartel.speedtest.SpeedTestSocket
import fr.bmartel.speedtest.inter.ISpeedTestListener
import fr.bmartel.speedtest.model.SpeedTestError
import kotlinx.android.synthetic.main.activity_wifi_speed_tester.*

class WifiSpeedTesterActivity : BaseActivity(), ISpeedTestListener {

    override fun getLayoutId(): Int {

        return R.layout.activity_wifi_speed_tester

    }


    private val speedTester = SpeedTestSocket()
    // Holds the latest rate in units of 1048576 bits; it stays 0 until the first callback and is
    // not reset by errors.
    private var currentSpeed: Float = 0.toFloat()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(getLayoutId())

        loadBannerAd()
        interstitialAd = loadInterstitialAd()

        // The listener goes on the shared socket once, before any run starts.
        speedTester.addSpeedTestListener(this)
        setupClickListeners()
    }

    override fun onDestroy() {
        // A run still going stops with the screen and calls back into it no more.
        speedTester.removeSpeedTestListener(this)
        // The listener is removed before stopping, so any callback fired by the forced stop does
        // not reach a destroyed activity.
        speedTester.forceStopTask()
        speedTester.closeSocket()
        super.onDestroy()
    }

    private fun setupClickListeners() {
        startBtn.setOnClickListener {
            when {
                isNetworkAvailable -> startSpeedTest()
                else -> showToast("No Internet!")
            }
        }
        restartBtn.setOnClickListener {
            // Unlike the start button, restart skips the network check.
            clearSpeedometer()
            startSpeedTest()
        }
        shareBtn.setOnClickListener {
            shareResult()
        }

    }

    private fun startSpeedTest() {
        // The download is started on a new background thread so the call never runs on the UI
        // thread; each tap creates another thread.
        Thread(Runnable { kotlin.run {
            speedTester.startDownload(getString(R.string.speed_test_url))


        } }).start()

    }

    // Stops any running task and closes the socket so the next startDownload begins fresh.
    private fun clearSpeedometer() {
        speedMeter.speedTo(0.0f)
        speedTester.forceStopTask()
        speedTester.closeSocket()
    }

    private val isNetworkAvailable: Boolean
        get() {
            val cm = (getSystemService(Context.CONNECTIVITY_SERVICE)) as ConnectivityManager
            val mobile = cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE)
            val wifi = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI)
            // Either network may be missing on the device; any connected one counts
            return if (wifi != null && wifi.isConnected) {
                true
            } else mobile != null && mobile.isConnected
        }

    private fun shareResult() {
        val shareBody = "My new Internet speed is : " + currentSpeed.toString()
        val sharingIntent = Intent(Intent.ACTION_SEND)
        sharingIntent.type = "text/plain"
        sharingIntent.putExtra(Intent.EXTRA_SUBJECT, "Internet Speed")
        sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody)
        startActivity(Intent.createChooser(sharingIntent, "Share via"))


    }

    override fun onCompletion(result: SpeedTestReport?) {

        runOnUiThread {
            // The bit rate is divided by 1048576, so 10485760 bits per second shows as 10.0 on the
            // meter.
            currentSpeed = (result?.transferRateBit?.toFloat())!! / 1048576
            speedMeter.speedTo(currentSpeed)
        }

    }

    override fun onError(error: SpeedTestError?, message: String?) {
        runOnUiThread {
            // Only the meter is zeroed, so sharing after an error still sends the last good speed.
            speedMeter.speedTo(0.0f)
            showToast("Something went wrong...")
        }
    }

    override fun onProgress(progress: Float, result: SpeedTestReport?) {
        runOnUiThread {
            currentSpeed = (result?.transferRateBit?.toFloat())!! / 1048576
            speedMeter.speedTo(currentSpeed)

        }
    }


    private lateinit var interstitialAd: InterstitialAd
}
