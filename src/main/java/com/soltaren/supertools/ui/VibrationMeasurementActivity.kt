/*
 * Streams accelerometer readings into an on-screen graph: each sensor event's x, y and z values
 * are cut to integers and passed to graphMaker. The running flag, which starts true, links the
 * play/pause button with the lifecycle: a tap registers or unregisters the listener and flips the
 * flag, onPause always unregisters, and onResume registers again only when the flag is still set.
 */
package com.soltaren.supertools.ui

import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import android.os.Bundle
import android.view.View
import com.allmeasurement.smart.tools.smarttoolkit.androidtools.free.R
import com.google.android.gms.ads.InterstitialAd
import kotlinx.android.synthetic.main.activity_vibration_measurment.*

class VibrationMeasurementActivity : BaseActivity(), SensorEventListener {

    private lateinit var sensorManager: SensorManager
    private var  accelerometerSensor: Sensor? = null
    private lateinit var interstitialAd: InterstitialAd
    // True while sampling should be active; only the button changes it.
    private var running: Boolean = true

    override fun getLayoutId(): Int {
        return R.layout.activity_vibration_measurment
    }

    override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) {

    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        setContentView(layoutId)
        interstitialAd = loadInterstitialAd()
        loadBannerAd()
        this.sensorManager =
            getSystemService(Context.SENSOR_SERVICE) as SensorManager

        // getDefaultSensor returns null on devices without an accelerometer; registering null
        // then fails quietly and the graph stays empty.
        this.accelerometerSensor = sensorManager.getDefaultSensor(
            Sensor.TYPE_ACCELEROMETER
        )


        playBtn.setOnClickListener(object: View.OnClickListener{
            override fun onClick(view: View?) {
                if (running) {
                    // The icon shows what the next tap will do: play while paused, pause while
                    // sampling.
                    playBtn.setImageResource(R.drawable.ic_play_vibration)
                    // Pausing only unregisters; onResume registers again only while running, so
                    // after returning to the screen it stays paused.
                    sensorManager.unregisterListener(this@VibrationMeasurementActivity)
                } else {
                    playBtn.setImageResource(R.drawable.ic_pause_vibration)
                    // Uses the same SENSOR_DELAY_UI rate as onResume, so resuming from the button
                    // or from the lifecycle samples at the same pace.
                    sensorManager.registerListener(this@VibrationMeasurementActivity, accelerometerSensor, SensorManager.SENSOR_DELAY_UI)
                }
                running = !running
            }
        })
    }

    override fun onPause() {
        super.onPause()
        sensorManager.unregisterListener(this)
    }

    override fun onResume() {
        super.onResume()
        if (running) {
            sensorManager.registerListener(this,accelerometerSensor,SensorManager.SENSOR_DELAY_UI)
        }
    }

    override fun onSensorChanged(event: SensorEvent?) {
        // Takes the first three values, the acceleration along x, y and z in m/s²; toInt truncates
        // toward zero, so 9.8 becomes 9 and -0.7 becomes 0.
        val (x,y,z) = event!!.values
        graphMaker.addPoints(x.toInt(),y.toInt(),z.toInt(),16)
    }


}
