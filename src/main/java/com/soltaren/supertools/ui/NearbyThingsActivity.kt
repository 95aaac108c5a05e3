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
import com.soltaren.supertools.AppResources

/**
 * Shows the proximity sensor's distance and whether something is near it. MainActivity starts
 * this screen only when the device has a proximity sensor.
 */
class NearbyThingsActivity : BaseActivity(), SensorEventListener {
    override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) {
    }

    private lateinit var sensorManager: SensorManager
    private lateinit var proximitySensor: Sensor

    override fun getLayoutId(): Int {
        return R.layout.activity_nearby_things
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(layoutId)

        loadInterstitialAd()

        loadBannerAd()

        sensorManager = getSystemService(Context.SENSOR_SERVICE) as SensorManager
        // getDefaultSensor returns null on a device without a proximity sensor. Assigning that to
        // the non-null property fails here.
        proximitySensor = sensorManager.getDefaultSensor(Sensor.TYPE_PROXIMITY)
    }

    override fun onPause() {
        super.onPause()
        // The sensor is unregistered in onPause and registered in onResume, so it is read only
        // while the screen is in front.
        sensorManager.unregisterListener(this)
    }

    override fun onResume() {
        super.onResume()
        sensorManager.registerListener(this, proximitySensor, SensorManager.SENSOR_DELAY_UI)
    }

    override fun onSensorChanged(event: SensorEvent?) {
        // The distance in cm; many sensors report only 0 (near) or their maximum range (far).
        val distance = event!!.values[0]
        val range = proximitySensor.maximumRange
        // The comparison is strict, e.g. with a range of 5 cm, 0 is near and 5 is far.
        val near = distance < range
        (findViewById(AppResources.IdResources.detectedTv) as TextView).text =
                getString(if (near) R.string.nearby_object_detected else R.string.nearby_nothing_detected, distance)
        // The meter fills as the object comes closer: empty at the range's edge, full at 0 cm.
        (findViewById(AppResources.IdResources.progressMeter) as ProgressBar).progress =
                if (near) ((range - distance) * 100 / range).toInt() else 0
    }
}
