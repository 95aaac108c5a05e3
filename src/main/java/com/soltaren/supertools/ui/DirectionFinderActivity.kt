/*
 * Drives a compass dial and a level bubble from accelerometer and magnetic-field readings.
 * onResume registers both sensors, and each event goes to onSensorChanged. There the values are
 * copied into shared arrays, accelerometer events move the bubble, and once both sensors have
 * reported the dial turns through a rotation animation. The ready flag allows one dial animation
 * at a time: it is cleared when an animation starts and set again in its end callback. The hold
 * button stops and restarts readings, and the alarm icon toggles a sound that plays while the
 * phone lies level.
 */
package com.soltaren.supertools.ui

import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import android.os.Bundle
import android.support.constraint.ConstraintLayout
import android.support.v4.content.ContextCompat
import android.view.animation.Animation
import android.view.animation.RotateAnimation
import com.allmeasurement.smart.tools.smarttoolkit.androidtools.free.R
import com.google.android.gms.ads.InterstitialAd
import com.soltaren.supertools.util.SoundPlayer
import com.soltaren.supertools.util.showToast
import kotlinx.android.synthetic.main.activity_direction_finder.*

class DirectionFinderActivity : BaseActivity(), SensorEventListener {

	// False while a 500 ms rotation runs, so readings arriving meanwhile still update the stored
	// values and the bubble but start no new dial animation.
	private var ready = true

	private var alarmOn = true
	// True while live readings flow; the hold button flips it on each press, so the first press
	// pauses.
	private var held = true

	private lateinit var interstitialAd: InterstitialAd

	// 1 Sensor
	private lateinit var accelerometerSensor: Sensor
	private var magneticFieldSensor: Sensor? = null

	// 2 Sensor result
	private val gravityValues = FloatArray(3)
	private val magneticValues = FloatArray(3)

	// 3 Rotation & Angle
	private var hasAccelerometerData = false
	private var hasMagneticData = false
	private val rotationMatrix = FloatArray(9)
	private val orientationAngles = FloatArray(3)
	// Dial angle reached by the last animation, kept on an unwrapped scale that can go past -360
	// or +360 as the start is shifted by full turns.
	private var currentAzimuth = 0f

	private lateinit var sensorManager: SensorManager

	override fun getLayoutId() = R.layout.activity_direction_finder

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		setContentView(getLayoutId())

		loadBannerAd()
		interstitialAd = loadInterstitialAd()

		sensorManager = getSystemService(Context.SENSOR_SERVICE) as SensorManager
		accelerometerSensor = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER)
		magneticFieldSensor = sensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD)

		setupButtons()
	}

	private fun setupButtons() {
		// Hold Button
		holdBtn.setOnClickListener {
			if (held) {
				// Calls the lifecycle method directly to unregister the listener; the next press
				// registers it again through onResume.
				onPause()
				holdBtn.text = getString(R.string.release)
			} else {
				onResume()
				holdBtn.text = getString(R.string.hold)
			}
			held = !held
		}
        // Calibration Button
		calibrationBtn.setOnClickListener {
			showToast("Calibrating...")
		}
		// Alarm Image
		alarmIv.setOnClickListener {
			if (alarmOn) {
				alarmIv.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_bell_mute))
			} else {
				alarmIv.setImageDrawable(
						ContextCompat.getDrawable(
								this,
								R.drawable.ic_bell
						)
				)
			}
			alarmOn = !alarmOn
		}
	}


	override fun onResume() {
		super.onResume()
		sensorManager.registerListener(this, accelerometerSensor, SensorManager.SENSOR_DELAY_UI)
		sensorManager.registerListener(this, magneticFieldSensor, SensorManager.SENSOR_DELAY_UI)
	}

	override fun onPause() {
		super.onPause()
		sensorManager.unregisterListener(this)
	}

	override fun onSensorChanged(event: SensorEvent?) {
		// Only these two sensor types are registered, so any other event matches neither branch
		// and only the shared update below runs.
		if (event!!.sensor.type == Sensor.TYPE_ACCELEROMETER) {
			moveBubble(event)
			System.arraycopy(event.values, 0, gravityValues, 0, event.values.size)
			hasAccelerometerData = true
		} else if (event.sensor.type == Sensor.TYPE_MAGNETIC_FIELD) {
			System.arraycopy(event.values, 0, magneticValues, 0, event.values.size)
			hasMagneticData = true
		}

		// Both data flags stay true after each sensor's first reading, so later updates pair the
		// new reading with the other sensor's most recent values.
		if (hasAccelerometerData && hasMagneticData && ready) {
			ready = false
			SensorManager.getRotationMatrix(rotationMatrix, null, gravityValues, magneticValues)
			SensorManager.getOrientation(rotationMatrix, orientationAngles)
			// The orientation azimuth is in radians from -π to π; adding 360 and taking the
			// remainder maps the degrees into 0 to 360, so -90° becomes 270°.
			val azimuth = (Math.toDegrees(orientationAngles[0].toDouble()) + 360).toFloat() % 360
			// Negated so the scale turns against the heading, which keeps its north mark pointing
			// north.
			val newAzimuth = (azimuth * -1)
			// The start moves by a full turn where that is the short way across north, e.g. from 359°
			// to 1° the dial turns 2°, not 358°.
			if (newAzimuth - currentAzimuth > 180) currentAzimuth += 360
			else if (newAzimuth - currentAzimuth < -180) currentAzimuth -= 360
			val rotateAnim = RotateAnimation(
					currentAzimuth, newAzimuth,
					RotateAnimation.RELATIVE_TO_SELF, 0.5f,
					RotateAnimation.RELATIVE_TO_SELF, 0.5f
			)
			// Shows the heading just read, the one the dial turns to.
			magneticNorthTv.text = String.format("%.1f", azimuth)
			rotateAnim.duration = 500
			rotateAnim.fillAfter = true
			compassScaleIv.startAnimation(rotateAnim)
			// Stored before the animation ends; with fillAfter the view stays at this angle, and
			// the next animation starts from it.
			currentAzimuth = newAzimuth
			rotateAnim.setAnimationListener(object : Animation.AnimationListener {
				override fun onAnimationStart(animation: Animation) {
				}

				override fun onAnimationRepeat(animation: Animation) {
				}

				override fun onAnimationEnd(animation: Animation) {
					ready = true
				}
			})
			// The alarm follows the last accelerometer reading, whichever sensor fired last: it
			// sounds while the phone lies level on both axes.
			if (alarmOn && Math.abs(gravityValues[0]) < 0.12f && Math.abs(gravityValues[1]) < 0.12f) {
				SoundPlayer.companion.getInstance(this).playSound()
			}
		}
	}

	private fun moveBubble(event: SensorEvent) {
		// Pixels of margin per whole unit of acceleration. Readings are truncated first, so 2.7 on
		// the x axis gives a left margin of 84 and a right margin of -84.
		val acceleration = 42
		val params = bubbleIv.layoutParams as ConstraintLayout.LayoutParams
		params.leftMargin = event.values[0].toInt() * acceleration
		params.rightMargin = event.values[0].toInt() * acceleration * -1
		params.bottomMargin = event.values[1].toInt() * acceleration
		params.topMargin = event.values[1].toInt() * acceleration * -1
		// Animates the bounds change over 800 ms; it must be started before params are assigned
		// below so that the change is captured.
		com.transitionseverywhere.TransitionManager.beginDelayedTransition(
				container,
				com.transitionseverywhere.TransitionSet()
						.addTransition(com.transitionseverywhere.ChangeBounds())
						.setDuration(800)
		)
		bubbleIv.layoutParams = params
	}

	override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) {
	}
}
