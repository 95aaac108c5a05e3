/*
 * Draws a two-axis bubble level over a live camera preview and shows the magnetic field strength.
 * Accelerometer readings move two bubble images inside their containers by changing their margins,
 * and each move is animated. onCreate caches views, sets the step sizes from the container sizes,
 * and builds arCamera. It then starts the preview through setupArCamera if the camera permission
 * is already held, or waits for onRequestPermissionsResult to grant it. onResume registers this
 * activity for both sensors and onPause unregisters it, while the canUpdate flag spaces out
 * accelerometer handling to match the animation length.
 */
package com.soltaren.supertools.ui

import android.Manifest
import android.content.Context
import android.hardware.Camera
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import android.os.Bundle
import android.os.Handler
import android.support.constraint.ConstraintLayout
import android.view.SurfaceView
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import com.allmeasurement.smart.tools.smarttoolkit.androidtools.free.R
import com.transitionseverywhere.ChangeBounds
import com.transitionseverywhere.TransitionSet
import com.transitionseverywhere.TransitionManager
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.InterstitialAd
import com.soltaren.supertools.AppResources
import com.soltaren.supertools.util.AdUtils
import com.soltaren.supertools.util.ArCamera
import com.soltaren.supertools.util.PermissionHelper
import com.soltaren.supertools.util.SoundPlayer
import com.soltaren.supertools.util.showToast
import kotlin.math.sqrt

class BubbleLevelActivity : BaseActivity(), SensorEventListener {
    private lateinit var sensorManager: SensorManager
    private lateinit var acceleroMeterSensor : Sensor
    // Null on a device without a magnetometer; the level then runs without the field reading.
    private var magneticFeildSensor : Sensor? = null
    /**
     * Pixels the vertical bubble moves per whole unit of the y reading. 93 is only the starting
     * value, and onCreate replaces it with one twelfth of the vertical container's layout height.
     */
    private var verticalStep=93
    private  var horizontalStep=93
    private var animationDelay=1000L
    private lateinit var camera: Camera
    private lateinit var arCamera: ArCamera
    private lateinit var permissionHelper: PermissionHelper
    /**
     * Passed to PermissionHelper so the answer to this request can be matched when the permission
     * result comes back.
     */
    private val requestCode=101
    private val permissions= arrayOf(Manifest.permission.CAMERA)
    private lateinit var interstitialAd: InterstitialAd

    /**
     * Opens the default camera only when the device reports at least one. A RuntimeException from
     * open or startPreview is shown as a toast, and arCamera then never receives a camera.
     */
    private fun startCamera(){
        if (Camera.getNumberOfCameras()>0){
            try {
                camera= Camera.open()
                camera.startPreview()
                arCamera.setCamera(camera)
            }catch (e:RuntimeException){
                Toast.makeText(this, "Camera not found", Toast.LENGTH_LONG).show()
            }
        }
    }

    /**
     * The surface view is removed from any current parent before it is added to the camera
     * container, because adding a view that already has a parent throws.
     */
    private fun attachSurfaceView(){
        if (getCachedView<SurfaceView>(AppResources.IdResources.surfaceView).parent!=null){
            getCachedView<SurfaceView>(AppResources.IdResources.surfaceView).parent
                    .run { (this as ViewGroup).removeView(getCachedView<SurfaceView>(AppResources.IdResources.surfaceView)) }

        }
        getCachedView<FrameLayout>(AppResources.IdResources.camera_container_layout).addView(getCachedView<SurfaceView>(
                AppResources.IdResources.surfaceView))
    }

    /**
     * Created lazily on the first lookup and keyed by view id, so the frequent sensor callback
     * avoids repeated findViewById calls.
     */
    private var viewCache:HashMap<Int, View>?=null

    /**
     * On a cache miss the view is found with findViewById and stored. The cast to T is unchecked,
     * so the type the caller asks for must match the view in the layout.
     */
    fun <T : View> getCachedView(id: Int): T {
        if (viewCache==null){
            viewCache= HashMap()
        }
        var view=viewCache!![id]
        if (view==null) {
            view=findViewById(id)
            viewCache!![id]=view
        }

        return view as T
    }

    /**
     * Both views are detached from any earlier parent before they are added, so this can run again
     * after a permission result without throwing. The screen is kept on and the camera opened
     * last, once arCamera is in the container.
     */
    fun setupArCamera(){
        attachSurfaceView()
        if (arCamera == null) {
            arCamera = ArCamera(this, getCachedView(AppResources.IdResources.surfaceView))
        }

        if (arCamera.parent!=null){
            arCamera.parent.run { (this as ViewGroup).removeView(arCamera) }
        }
        getCachedView<FrameLayout>(AppResources.IdResources.camera_container_layout).addView(arCamera)
        arCamera.keepScreenOn = true
        startCamera()
    }

    override fun getLayoutId(): Int = R.layout.activity_bubble_level


    /**
     * Shows the accuracy level reported for whichever sensor changed, using the formatted string
     * resource.
     */
    override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) {
        getCachedView<TextView>(AppResources.IdResources.accuracyValueTv).text=getString(R.string.accuracy_value_bubble_level,accuracy)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(getLayoutId())
        interstitialAd=loadInterstitialAd()
        loadBannerAd()
        AdUtils.loadBannerAd(getCachedView<AdView>(AppResources.IdResources.adViewRec))
        sensorManager=getSystemService(Context.SENSOR_SERVICE) as SensorManager
        acceleroMeterSensor=sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER)
        magneticFeildSensor=sensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD)
        // Each container spans twelve steps, so a vertical container 1200 px tall gives a
        // verticalStep of 100.
        verticalStep=(getCachedView<ConstraintLayout>(AppResources.IdResources.bubbleVerticalContainer).layoutParams.height)/12
        horizontalStep=(getCachedView<ConstraintLayout>(AppResources.IdResources.bubbleHorizontalContainer).layoutParams.width)/12

        // arCamera is created here, before either path to setupArCamera can run, so setCamera and
        // addView have an instance.
        arCamera=ArCamera(this, getCachedView(AppResources.IdResources.surfaceView))
        permissionHelper= PermissionHelper(this,permissions,requestCode)
        if (permissionHelper.hasPermissions()){
           setupArCamera()
        }else{
            permissionHelper.requestPermissions()
        }


    }


    override fun onPause() {
        super.onPause()
        sensorManager.unregisterListener(this)

    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // The camera is set up only when the permission helper accepts this request code and its
        // grant results. Otherwise the user only sees a toast and the level works without a
        // preview.
        if (permissionHelper.isPermissionResultGranted(requestCode,grantResults)){
           setupArCamera()
        }else{
            showToast("Permssion Denied")
        }

    }

    override fun onResume() {
        super.onResume()
        // Both sensors are delivered at UI rate to the same listener, and onSensorChanged tells
        // them apart by sensor type.
        sensorManager.registerListener(this,acceleroMeterSensor,SensorManager.SENSOR_DELAY_UI)
        sensorManager.registerListener(this,magneticFeildSensor,SensorManager.SENSOR_DELAY_UI)
    }

    /**
     * When false, accelerometer events are ignored until the delayed callback posted at the end of
     * an update sets it back to true.
     */
    private var canUpdate=true

    companion object {
        fun setCanUpdate(activityX: BubbleLevelActivity, b: Boolean) {
            activityX.canUpdate=b
        }
    }

    /**
     * An accelerometer event moves both bubbles and updates the x and y texts, but only while
     * canUpdate is true. A magnetic field event refreshes the field magnitude text.
     */
    override fun onSensorChanged(event: SensorEvent?) {
        if (event!!.sensor.type==Sensor.TYPE_ACCELEROMETER){
                if (canUpdate){
                    canUpdate=false
                    val (x, y) = event.values
                    // Animation duration grows with the tilt on each axis
                    val horizontalAnimationDuration=if (x<0){
                        x*-300
                    }else{
                        x*300
                    }
                    val verticalAnimationDuration=if (y<0){
                        y*-300
                    }else{
                        y*300
                    }
                    val bubbleHorizontalIvLayoutParams=getCachedView<ImageView>(AppResources.IdResources.bubbleHorizontalIv).layoutParams as ConstraintLayout.LayoutParams
                    val bubbleVerticalIvLayoutParams=getCachedView<ImageView>(AppResources.IdResources.bubbleVerticalIv).layoutParams as ConstraintLayout.LayoutParams
                    // A tone plays only when x or y reads exactly zero, not merely close to it.
                    if (event.values[0]==0f || event.values[1]==0f){
                        SoundPlayer.companion.getInstance(this).playSound()
                    }
                    // Margins use the reading truncated toward zero. For example, x = 2.7 with a
                    // horizontalStep of 100 gives a leftMargin of 200 and a rightMargin of -200,
                    // and any reading between -1 and 1 centres the bubble.
                    bubbleHorizontalIvLayoutParams?.leftMargin=event.values[0].toInt()*horizontalStep
                    bubbleHorizontalIvLayoutParams?.rightMargin=event.values[0].toInt()*horizontalStep*-1

                    // The transition must begin before the layout params are reassigned, so that
                    // ChangeBounds animates the move. For x = 2.7 the duration is 810 ms.
                    TransitionManager.beginDelayedTransition(getCachedView(AppResources.IdResources.bubbleHorizontalContainer), TransitionSet().addTransition(ChangeBounds()).setDuration(horizontalAnimationDuration.toLong()))
                    getCachedView<ImageView>(AppResources.IdResources.bubbleHorizontalIv).layoutParams=bubbleHorizontalIvLayoutParams
                    getCachedView<TextView>(AppResources.IdResources.xValueTv).text=getString(R.string.x_value_bubble_level,String.format("%.1f",event.values[0]))




                    // y is applied the same way on the vertical axis, with bottomMargin taking the
                    // positive product and topMargin its negation.
                    bubbleVerticalIvLayoutParams?.bottomMargin=event.values[1].toInt()*verticalStep
                    bubbleVerticalIvLayoutParams?.topMargin=event.values[1].toInt()*verticalStep*-1

                    TransitionManager.beginDelayedTransition(getCachedView(AppResources.IdResources.bubbleVerticalContainer), TransitionSet().addTransition(ChangeBounds()).setDuration(verticalAnimationDuration.toLong()))
                    getCachedView<ImageView>(AppResources.IdResources.bubbleVerticalIv).layoutParams=bubbleVerticalIvLayoutParams
                    getCachedView<TextView>(AppResources.IdResources.yValueTv).text=getString(R.string.y_value_bubble_level,String.format("%.1f",event.values[1]))
                    // Updates are allowed again after the longer of the two durations. For
                    // example, x = 2.7 and y = -1.2 give 810 ms and 360 ms, so readings arriving
                    // in the next 810 ms are dropped.
                    Handler().postDelayed({
                        setCanUpdate(this,true)
                    },if (horizontalAnimationDuration>verticalAnimationDuration) horizontalAnimationDuration.toLong() else verticalAnimationDuration.toLong() )
                }

        }else if(event?.sensor?.type==Sensor.TYPE_MAGNETIC_FIELD){
            // Length of the field vector. For example, readings of (30, 40, 0) give 50, which is
            // shown truncated to a whole number.
            val magneticValue=sqrt((event.values[0]*event.values[0]+event.values[1]*event.values[1]+event.values[2]*event.values[2]).toDouble())
            getCachedView<TextView>(AppResources.IdResources.magneticFieldValueTv).text=getString(R.string.magnetic_field_value_bubble_level,magneticValue.toInt())
        }
    }
}
