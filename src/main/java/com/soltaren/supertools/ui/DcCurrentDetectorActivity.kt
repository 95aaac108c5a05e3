/*
 * Reads the magnetometer, shows the field strength as a whole number, vibrates on strong readings,
 * plots the three axes and shares the last value. The inherited showAds flag serves as the
 * "listening" state. onCreate clears it when no magnetometer is available, onResume and onPause
 * register or unregister according to it, and the start button flips it. Each sensor event updates
 * currentValue, which the share action reads.
 */
package com.soltaren.supertools.ui

import android.content.Intent
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import android.os.Bundle
import android.view.View
import com.allmeasurement.smart.tools.smarttoolkit.androidtools.free.R
import com.google.android.gms.ads.InterstitialAd
import com.soltaren.supertools.util.VibratorUtil
import com.soltaren.supertools.util.showToast
import kotlinx.android.synthetic.main.activity_dc_current_detector.*
import kotlin.math.sqrt

class DcCurrentDetectorActivity : BaseActivity(), SensorEventListener, View.OnClickListener {

    private lateinit var sensorManager:SensorManager
    /**
     * Remains uninitialised when no magnetometer is found; the start button checks this with
     * isInitialized.
     */
    private lateinit var magneticFieldSensor:Sensor
    private val TAG = "DcCurrentDetectorActivity"
    /**
     * Latest field magnitude, 0.0 before the first event; it is shared at full precision.
     */
    private var currentValue=0.0
    private lateinit var interstitialAd: InterstitialAd
    override fun getLayoutId(): Int {
        return R.layout.activity_dc_current_detector
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(getLayoutId())
        interstitialAd=loadInterstitialAd()
        loadBannerAd()
        sensorManager=getSystemService(SENSOR_SERVICE) as SensorManager
        try{
            // When the device has no magnetometer, showAds is cleared so that onResume does not
            // register the listener.
            magneticFieldSensor=sensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD)
        }
        catch (e:NullPointerException){
            showAds=false
            e.printStackTrace()
            showToast("Sensor not available")
        }

        with(startBtn){
            setOnClickListener(this@DcCurrentDetectorActivity)
        }
        restartBtn.setOnClickListener(this)
        shareBtn.setOnClickListener(this)
    }

    override fun onPause() {
        super.onPause()
        // The listener is registered only while showAds is set; unregistering on pause and
        // re-registering on resume stops sensor events while the screen is hidden.
        if(showAds){
        sensorManager.unregisterListener(this)
        }
    }

    override fun onResume() {
        super.onResume()
        if(showAds) {
            // SENSOR_DELAY_UI delivers events at a rate suited to updating the screen.
            sensorManager.registerListener(this, magneticFieldSensor, SensorManager.SENSOR_DELAY_UI)
        }
    }


    override fun onClick(view: View?) {
        when(view!!.id){
            R.id.startBtn->{
                // The button flips showAds: Stop unregisters the listener and shows "Start", Start
                // sets it again where a magnetometer was found, registers and shows "Stop"; onPause
                // and onResume follow the flag.
                if(showAds){
                    startBtn.text= getString(R.string.start)
                    if (showAds) {
                        sensorManager.unregisterListener(this)
                    }
                    showAds=false

                }else {
                    // If the sensor was never set, showAds stays false and the press only relabels
                    // the button to "Stop".
                    showAds=::magneticFieldSensor.isInitialized
                    startBtn.text= getString(R.string.stop)
                    if(showAds) {
                        sensorManager.registerListener(this, magneticFieldSensor, SensorManager.SENSOR_DELAY_UI)
                    }
                }
            }
            R.id.restartBtn->{
                // Only the plot is cleared; listening continues unchanged.
                graphMaker.clearGraph()
            }
            R.id.shareBtn->{
             shareCurrentValue()
            }
        }
    }

    override fun onSensorChanged(event: SensorEvent?) {
        val m =event!!.values
        // Magnitude of the field vector in microtesla; for example, readings (30, 40, 0) give
        // sqrt(900 + 1600) = 50.0.
        currentValue=(sqrt(((m[0] * m[0])+(m[1] * m[1]) + (m[2] * m[2])).toDouble()))
      // toInt truncates, so 50.9 is displayed as 50.
      val intValue=currentValue.toInt()
        currentValueTv.text=getString(R.string.magnetic_field_value_dc_current,intValue)
          // The device vibrates on every event whose magnitude is above 120, so it keeps vibrating
          // while the field stays strong.
          if(currentValue>120){
          VibratorUtil.vibrate(this)
          }
        // Each axis value is truncated to an Int before plotting.
        graphMaker.addPoints(m[0].toInt(),m[1].toInt(),m[2].toInt(),1)
    }
    private fun shareCurrentValue(){
       val message="DC current value in my area is : "+ currentValue
        val share=Intent(Intent.ACTION_SEND)
        share.type="text/plain"
        share.putExtra(Intent.EXTRA_SUBJECT,"DC Current Value")
        share.putExtra(Intent.EXTRA_TEXT,message)
        // The chooser lets the user pick the app that receives the plain-text subject and message.
        startActivity(Intent.createChooser(share,"Share via"))
    }
    override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) {

    }


}
