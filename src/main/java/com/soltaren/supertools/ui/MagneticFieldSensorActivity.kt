/*
 * Shows live magnetometer readings per axis as text, progress bars and a three-line graph, along
 * with the field magnitude, and vibrates when the field is strong. onCreate looks up the sensor;
 * if it is missing, showAds is cleared. That flag then keeps onResume from registering and onPause
 * from unregistering the listener. Each onSensorChanged writes all three axes to every view.
 */
package com.soltaren.supertools.ui

import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import android.os.Bundle
import android.widget.ProgressBar
import android.widget.TextView
import com.allmeasurement.smart.tools.smarttoolkit.androidtools.free.R
import com.google.android.gms.ads.InterstitialAd
import com.soltaren.supertools.AppResources
import com.soltaren.supertools.helpers.ThreeLineGraph
import com.soltaren.supertools.util.VibratorUtil
import com.soltaren.supertools.util.showToast

class MagneticFieldSensorActivity : BaseActivity(), SensorEventListener {
    override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) {
    }

    private val tag = "MagneticFieldSensorActivity"
    private lateinit var sensorManager: SensorManager
    private lateinit var magneticFieldSensor: Sensor
    private lateinit var interstitialAd:InterstitialAd

    override fun getLayoutId(): Int {
        return R.layout.activity_magnetic_field_sensor
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(layoutId)

        interstitialAd = loadInterstitialAd()

        loadBannerAd()

        try {
            sensorManager = getSystemService(Context.SENSOR_SERVICE) as SensorManager
            // A missing sensor makes the non-null assignment throw NullPointerException
            magneticFieldSensor = sensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD)
        } catch (e: NullPointerException) {
            e.printStackTrace()
            showToast("Sensor not available")
            // Clearing this also keeps onResume and onPause from touching sensorManager and
            // magneticFieldSensor, which may not be assigned after a failure.
            showAds = false
        }
    }

    override fun onPause() {
        super.onPause()
        if (showAds) {
            sensorManager.unregisterListener(this)
        }
    }

    override fun onResume() {
        super.onResume()
        if (showAds) {
            // Registered on each resume at the UI rate and matched by the unregister in onPause,
            // so no readings arrive while paused.
            sensorManager.registerListener(
                this,
                magneticFieldSensor,
                SensorManager.SENSOR_DELAY_UI
            )
        }
    }

    override fun onSensorChanged(event: SensorEvent?) {
        // Axes 0, 1 and 2 are x, y and z in microtesla; each is truncated to an integer for
        // display.
        val values = event!!.values

        findViewById<TextView>(AppResources.IdResources.xValueTv).text =
                getString(R.string.x_value_magnetic, values[0].toInt())
        findViewById<TextView>(AppResources.IdResources.yValueTv).text =
                getString(R.string.y_value_magnetic, values[1].toInt())
        findViewById<TextView>(AppResources.IdResources.zValueTv).text =
                getString(R.string.z_value_magnetic, values[2].toInt())

        // The bars show the absolute value after truncation toward zero; for example -37.8 becomes
        // -37 and then 37.
        findViewById<ProgressBar>(AppResources.IdResources.xValuePb).progress =
                if (values[0].toInt() < 0) values[0].toInt() * -1 else values[0].toInt()
        findViewById<ProgressBar>(AppResources.IdResources.yValuePb).progress =
                if (values[1].toInt() < 0) values[1].toInt() * -1 else values[1].toInt()
        findViewById<ProgressBar>(AppResources.IdResources.zValuePb).progress =
                if (values[2].toInt() < 0) values[2].toInt() * -1 else values[2].toInt()

        // Magnitude is sqrt(x²+y²+z²): (30, -40, 0) gives 50, below the threshold, while (100, 80,
        // 0) gives about 128 and vibrates on every reading while it stays above 120.
        val vector =
            Math.sqrt((values[0] * values[0] + values[1] * values[1] + values[2] * values[2]).toDouble())
        if (vector > 120) {
            VibratorUtil.vibrate(this)
        }
        findViewById<TextView>(AppResources.IdResources.emfVectorTv).text = vector.toInt().toString()

        // The truncated axis values are appended to the graph on every event.
        findViewById<ThreeLineGraph>(AppResources.IdResources.graphMaker).addPoints(
            values[0].toInt(), values[1].toInt(),
            values[2].toInt(), 1
        )
    }

}
