/*
 * Main hub screen of the toolkit. It sends each button tap to a tool screen, shows today's date
 * and a weather summary, and turns a compass image as the orientation sensor reports. It also runs
 * banner and interstitial ads and a one-product in-app purchase. Weather works in steps: the fused
 * provider's last known location goes to GeocodePresenter, its Forecast comes back through
 * onForecast(Forecast) and goes to WeatherPresenter, and the Report fills the weather views. The
 * compass listener is registered in onResume and removed in onPause. Each sensor event animates
 * from the angle kept in currentAzimuth.
 */
package com.soltaren.supertools.ui

import android.Manifest
import android.annotation.SuppressLint
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import android.location.Location
import android.net.Uri
import android.os.Bundle
import android.preference.PreferenceManager
import android.support.v7.app.AlertDialog
import android.util.Log
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.animation.Animation
import android.view.animation.RotateAnimation
import android.widget.LinearLayout
import android.widget.Toast

import com.allmeasurement.smart.tools.smarttoolkit.androidtools.free.R
import com.anjlab.android.iab.v3.BillingProcessor
import com.anjlab.android.iab.v3.TransactionDetails
import com.bumptech.glide.Glide
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.InterstitialAd
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.places.GeoDataClient
import com.google.android.gms.location.places.PlaceDetectionClient
import com.google.android.gms.location.places.Places
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.soltaren.supertools.geocoding.GeocodePresenter
import com.soltaren.supertools.geocoding.api.Forecast
import com.soltaren.supertools.listener.ForecastListener
import com.soltaren.supertools.listener.ReportListener
import com.soltaren.supertools.weather.WeatherPresenter
import com.soltaren.supertools.weather.api.Report
import com.soltaren.supertools.speedCamera.SpeedCameraActivity
import com.soltaren.supertools.speedometer.SpeedometerActivity
import com.soltaren.supertools.util.AdUtils
import com.soltaren.supertools.util.PermissionHelper
import com.soltaren.supertools.util.showToast
import kotlinx.android.synthetic.main.activity_main.*

import java.text.SimpleDateFormat
import java.util.Date

/**
 * One `when` in onClick handles every button. The two onForecast overloads take the geocode and
 * weather callbacks, chosen by parameter type. BillingProcessor calls back through the
 * IBillingHandler methods.
 */
class MainActivity : BaseActivity(), SensorEventListener, View.OnClickListener,
    BillingProcessor.IBillingHandler, ForecastListener, ReportListener {

    /**
     * Interstitial ad that will be shown when exiting main screen
     */
    private lateinit var mInterstitialAd: InterstitialAd

    /**
     * Last rotation applied to the compass image (in degrees)
     */
    private var currentAzimuth = 0f

    /**
     * Sensor manager used to check which sensors the device has
     */
    private lateinit var sensorManager: SensorManager
    /**
     * Created in onCreate. It must exist before onActivityResult or the remove-ads click runs, or
     * the lateinit access throws.
     */
    private lateinit var bp: BillingProcessor
    /**
     * Registers and unregisters the compass listener. The separate sensorManager field is used
     * only by hasSensor, though both come from the same system service.
     */
    private lateinit var mSensorManager: SensorManager

    // A default location (Sydney, Australia) and default zoom to use when location permission is
    // not granted.
    private val defaultLocation = LatLng(-33.8523341, 151.2106085)
    /**
     * Takes MeasurementActivity's simple name, so this screen's debug logs appear under that tag.
     */
    private val TAG = MeasurementActivity::class.java!!.getSimpleName()
    private val DEFAULT_ZOOM = 15
    private val LOCATION_PERMISSION_REQUEST_CODE = 1


    /**
     * Cancels the given dialog on any tap. It is used for the exit dialog's "no" option, which
     * keeps the activity open.
     */
    private class CancelDialogListener(private val dialog: AlertDialog) : View.OnClickListener {

        override fun onClick(view: View?) {
            dialog.cancel()
        }
    }

    /**
     * Plain start with no extras and no interstitial, unlike launchActivityWithAd.
     */
    private fun launchActivity(activityClass: Class<*>) {
        startActivity(Intent(this, activityClass))
    }


    /**
     * Adds a space and a degree sign, so a temperature of "21" shows as "21 °C". The icon URL is
     * the base URL string resource plus report.icon plus ".png", and Glide loads it into the
     * weather image.
     */
    private fun showWeather(report: Report) {
        temprature_main.text = report.temperature + " " + "\u00B0C";
        Glide.with(this).load(getString(R.string.weather_icon_base_url) + report.icon + ".png").into(weaather_icon)
    }


    /**
     * AdUtils gets the current interstitial and the target intent. Only the vibration tool goes
     * through this path.
     */
    private fun launchActivityWithAd(activityClass: Class<*>) {
        AdUtils.showAdThenStart(this, mInterstitialAd, Intent(this, activityClass))
    }

    /**
     * True when the device reports a default sensor of that type. sensorManager is set in
     * onCreate, before any tap can reach onClick.
     */
    private fun hasSensor(type: Int): Boolean {
        return sensorManager.getDefaultSensor(type) != null
    }

    /**
     * Adding a button needs a line here and a matching branch in onClick. Otherwise taps on it do
     * nothing.
     */
    private fun setupClickListeners() {
        areaMeasurementBtn.setOnClickListener(this)
        distanceMeasurementBtn.setOnClickListener(this)
        currentLocationBtn.setOnClickListener(this)
        bubbleLevelBtn.setOnClickListener(this)
        calculatorBtn.setOnClickListener(this)
        directionFinderBtn.setOnClickListener(this)
        unitConverterBtn.setOnClickListener(this)
        flashLightBtn.setOnClickListener(this)
        batteryManagerBtn.setOnClickListener(this)
        speedMeasurementBtn.setOnClickListener(this)
        wifiSpeedTestBtn.setOnClickListener(this)
        nearbyObjectBtn.setOnClickListener(this)
        earthquakeSensorBtn.setOnClickListener(this)
        soundDetectorBtn.setOnClickListener(this)
        magneticFieldSensorBtn.setOnClickListener(this)
        dcCurrentDetectorBtn.setOnClickListener(this)
        rainDetectorBtn.setOnClickListener(this)
        humiditySensorBtn.setOnClickListener(this)
        windPressureBtn.setOnClickListener(this)
        temperatureSensorBtn.setOnClickListener(this)
        streetview.setOnClickListener(this)
        share_panel.setOnClickListener(this)
        like.setOnClickListener(this)
        dislike.setOnClickListener(this)
        speedcamera.setOnClickListener(this)
        routfinder.setOnClickListener(this)
        compass_ad.setOnClickListener(this)
        timeZonesBtn.setOnClickListener(this)
        // Making the toolbar the action bar is what lets onCreateOptionsMenu's items show on it.
        setSupportActionBar(my_toolbar)


    }


    private lateinit var mGeoDataClient: GeoDataClient
    private lateinit var mPlaceDetectionClient: PlaceDetectionClient

    // The geographical location where the device is currently located. That is, the last-known
    // location retrieved by the Fused Location Provider.
    private lateinit var mLastKnownLocation: Location

    /**
     * Assigned only when the saved instance state is restored in onCreate.
     */
    private lateinit var mCameraPosition: CameraPosition

    private lateinit var mFusedLocationProviderClient: FusedLocationProviderClient
    /**
     * Built in onCreate from the two location permissions and REQUEST_CODE. requestLocationUpdates
     * and onRequestPermissionsResult both need it to exist first.
     */
    private lateinit var permission: PermissionHelper


    /**
     * The request code given to PermissionHelper, which uses it when it checks the permission
     * result.
     */
    private val REQUEST_CODE = 101


    /**
     * Coarse and fine location are checked and requested as one set.
     */
    private val mRequiredPermissions = arrayOf(
        Manifest.permission.ACCESS_COARSE_LOCATION,
        Manifest.permission.ACCESS_FINE_LOCATION
    )
    /**
     * Bundle keys that onCreate reads back the saved location and camera position from.
     */
    private val KEY_CAMERA_POSITION = "camera_position"
    private val KEY_LOCATION = "location"

    /**
     * Reads the fused provider's last known location once and does not subscribe to updates. The
     * permission check goes through PermissionHelper, and a SecurityException is still caught
     * below.
     */
    @SuppressLint("MissingPermission")
    private fun requestLocationUpdates() {
        // Begin by checking if the device has the necessary location permissions.
        try {
            // Without permission nothing happens here. onRequestPermissionsResult calls this again
            // once the user grants access.
            if (permission.hasPermissions()) {
                val locationResult = mFusedLocationProviderClient.lastLocation
                // Because the listener is tied to this activity, the Tasks API drops it when the
                // activity stops, so a late result does not touch a stopped screen.
                locationResult.addOnCompleteListener(this, object : OnCompleteListener<Location> {
                    override fun onComplete(task: Task<Location>) {
                        // lastLocation can succeed with a null result when no fix is cached. In
                        // that case it only logs, and the weather views keep whatever they showed
                        // before.
                        if (task.isSuccessful && task.result != null) {
                            mLastKnownLocation = task.result
                            dialog.setTitle("Updating weather")
                            // Coordinates are passed as "latitude, longitude" text; for example,
                            // -33.85 and 151.21 give "-33.85, 151.21". The result comes back
                            // through onForecast(Forecast).
                            GeocodePresenter(this@MainActivity, this@MainActivity).findLocation(dialog, mLastKnownLocation.getLatitude().toString()+", "+mLastKnownLocation.getLongitude().toString())
                            // Dismissed as soon as findLocation returns. Later steps report
                            // through the listener callbacks.
                            dialog.dismiss()

                        } else {
                            Log.d(TAG, "Current location is null. Using defaults.")
                            Log.e(TAG, "Exception: %s", task.exception)
                        }
                    }
                })

            }
        } catch (e: SecurityException) {
            // A null message shows as the text "null", because the nullable toString is used.
            showToast(e.message.toString())
            Log.e("Exception: %s", e.message)
        }
    }

    /**
     * No action when billing becomes ready or fails. Purchase state is recorded only in
     * onProductPurchased.
     */
    override fun onBillingInitialized() {
    }

    override fun onBillingError(i: Int, e: Throwable?) {

    }


    /**
     * Second weather step. The place name and coordinates go to WeatherPresenter, which answers
     * through onForecast(Report). A null forecast throws at the `!!`, and nothing here catches it.
     */
    override fun onForecast(forecast: Forecast?) {
        val presenter = WeatherPresenter(this, this)
        presenter.fetchWeather(dialog, forecast!!.placeName, forecast.latitude, forecast.longitude)
        dialog.dismiss()

    }


    /**
     * setContentView in onCreate uses this layout.
     */
    override fun getLayoutId(): Int {
        return R.layout.activity_main
    }

    /**
     * Last weather step. Any exception, including a null report at the first `!!`, is caught and
     * printed, so views set before the failure keep their new text. The wind angle gets a degree
     * sign, so "270" shows as "270°".
     */
    override fun onForecast(report: Report?) {
        try {
            showWeather(report!!)
            humidity.setText(report!!.humidity)
            windspeed.setText(report!!.windSpeed)
            wind_angle.setText(report!!.windDegree + "\u00B0")
            location_main.setText(report!!.location)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Only the product id from resources, with non-null details, sets the "PURCHASED" flag in the
     * default shared preferences. apply() writes it asynchronously.
     */
    override fun onProductPurchased(productId: String, details: TransactionDetails?) {
        if (details == null || productId != getString(R.string.in_app_billing_product_id)) {
            return
        }
        PreferenceManager.getDefaultSharedPreferences(this).edit()
            .putBoolean("PURCHASED", true)
            .apply()
    }


    /**
     * Restored purchase history is not acted on here.
     */
    override fun onPurchaseHistoryRestored() {

    }

    /**
     * Builds a new dialog on each call, with a banner ad and three choices. "No" cancels the
     * dialog, "yes" finishes the activity, and "rate us" opens the store web page for this
     * package.
     */
    fun showExitDialog() {

        val adView = layoutInflater.inflate(R.layout.exit_dialog, null)
        // create() already returns the AlertDialog, which CancelDialogListener needs in order to
        // cancel it.
        val alertBuilder = AlertDialog.Builder(this).setView(adView).create()
        val bannerAd = adView.findViewById<View>(R.id.adViewDailog) as AdView
        AdUtils.loadBannerAd(bannerAd)

        val no_layout = adView.findViewById<View>(R.id.layout_no) as LinearLayout
        val yes_layout = adView.findViewById<View>(R.id.layout_yes) as LinearLayout

        val rateus_layout = adView.findViewById<View>(R.id.layoutrateus) as LinearLayout

        no_layout.setOnClickListener(CancelDialogListener(alertBuilder))
        yes_layout.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                finish()
            }
        })


        rateus_layout.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                val intent = Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)
                )
                // Goes straight to the https store URL, unlike the "like" button, which tries the
                // market scheme first.
                startActivity(intent)
            }
        })

        alertBuilder.show()

    }

    /**
     * Accuracy changes are ignored; only the azimuth value is used.
     */
    override fun onAccuracyChanged(sensor: Sensor, accuracy: Int) {}


    /**
     * BillingProcessor looks at the result first. Only results it does not consume go on to the
     * default handling.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (!bp.handleActivityResult(requestCode, resultCode, data)) {
            super.onActivityResult(requestCode, resultCode, data)
        }
    }


    /**
     * Never calls super, so back never closes the screen directly; leaving takes the exit dialog's
     * "yes". With a loaded interstitial, the exit dialog waits until the ad closes. Otherwise it
     * appears at once.
     */
    override fun onBackPressed() {
        if (mInterstitialAd.isLoaded) {

            mInterstitialAd.show()

            mInterstitialAd.adListener = object : AdListener() {
                override fun onAdClosed() {
                    super.onAdClosed()
                    // A new instance from loadInterstitialAd replaces the one just shown, so the
                    // next back press has its own ad.
                    mInterstitialAd = loadInterstitialAd()

                    showExitDialog()

                }
            }

        } else
        {
            Log.d("TAG", "The interstitial wasn't loaded yet.")
            mInterstitialAd = loadInterstitialAd()
            showExitDialog()
        }

    }


    /**
     * A null view matches no branch and does nothing. Sensor-dependent tools check hasSensor first
     * and show a toast instead of opening. Area and distance both open MeasurementActivity and
     * differ only in the "isPolyline" extra.
     */
    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.areaMeasurementBtn -> {
                startActivity(
                    Intent(this, MeasurementActivity::class.java)
                        .putExtra("isPolyline", false)
                )
            }

            R.id.distanceMeasurementBtn -> {
                startActivity(
                    Intent(this, MeasurementActivity::class.java)
                        .putExtra("isPolyline", true)
                )
            }

            R.id.currentLocationBtn -> launchActivity(CurrentLocationActivity::class.java)
            R.id.streetview -> launchActivity(StreetviewActivity::class.java)
            R.id.routfinder -> launchActivity(FindRoutesActivity::class.java)
            R.id.bubbleLevelBtn -> {
                // The bubble level needs both an accelerometer and a magnetic field sensor, like
                // the direction finder.
                if (hasSensor(Sensor.TYPE_ACCELEROMETER) && hasSensor(Sensor.TYPE_MAGNETIC_FIELD)) {
                    launchActivity(BubbleLevelActivity::class.java)
                } else {
                    showToast("Sensor not found!")
                }
            }
            R.id.share_panel -> {
                shareApp2()
            }


            R.id.compass_ad -> {
                // Tries the market URI scheme first. If no installed app handles it, it falls back
                // to the https store page.
                try {
                    startActivity(
                        Intent(
                            Intent.ACTION_VIEW,
                            Uri.parse("market://details?id=com.compass.maps.gps.streetview.supertools")
                        )
                    )
                } catch (anfe: ActivityNotFoundException) {
                    startActivity(
                        Intent(
                            Intent.ACTION_VIEW,
                            Uri.parse("https://play.google.com/store/apps/details?id=com.compass.maps.gps.streetview.supertools")
                        )
                    )
                }

            }




            // Same market-then-web fallback, built from this app's own package name.
            R.id.like -> {
                try {
                    startActivity(
                        Intent(
                            Intent.ACTION_VIEW,
                            Uri.parse("market://details?id=" + packageName)
                        )
                    )
                } catch (anfe: ActivityNotFoundException) {
                    startActivity(
                        Intent(
                            Intent.ACTION_VIEW,
                            Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)
                        )
                    )
                }

            }

            R.id.dislike -> {
                try{
                    // ACTION_SENDTO with a mailto URI limits the choice to email apps. Any
                    // exception, including no handler, is only printed.
                    var i = Intent(Intent.ACTION_SENDTO, Uri.fromParts(
                        "mailto", "feedback@app.example", null))
                    i.putExtra(Intent.EXTRA_SUBJECT, "Feedback for compass tools")
                    i.putExtra(Intent.EXTRA_TEXT, "write your feedback")
                    startActivity(Intent.createChooser(i, "Send feeback..."))

                }
                catch (ex:Exception)
                {

                    ex.printStackTrace()
                }



            }


            R.id.speedcamera -> launchActivity(SpeedCameraActivity::class.java)
            R.id.directionFinderBtn -> {
                if (hasSensor(Sensor.TYPE_ACCELEROMETER) && hasSensor(Sensor.TYPE_MAGNETIC_FIELD)) {
                    launchActivity(DirectionFinderActivity::class.java)
                } else {
                    showToast("Sensor not found!")
                }
            }
            R.id.calculatorBtn -> launchActivity(CalculatorActivity::class.java)
            R.id.timeZonesBtn -> launchActivity(TimeZonesActivity::class.java)
            R.id.unitConverterBtn -> launchActivity(UnitsConversionActivity::class.java)
            R.id.flashLightBtn -> launchActivity(FlashlightActivity::class.java)

            R.id.batteryManagerBtn -> launchActivity(BatteryManagerActivity::class.java)

            R.id.speedMeasurementBtn -> launchActivity(SpeedometerActivity::class.java)

            R.id.wifiSpeedTestBtn -> launchActivity(WifiSpeedTesterActivity::class.java)

            R.id.nearbyObjectBtn -> {
                if (hasSensor(Sensor.TYPE_PROXIMITY)) {
                    launchActivity(NearbyThingsActivity::class.java)
                } else {
                    showToast("Sensor not found!")
                }
            }

            R.id.earthquakeSensorBtn -> {
                if (hasSensor(Sensor.TYPE_ACCELEROMETER)) {
                    // The only tool opened through an interstitial, via launchActivityWithAd.
                    launchActivityWithAd(VibrationMeasurementActivity::class.java)
                } else {
                    showToast("Sensor not found!")
                }
            }

            R.id.soundDetectorBtn -> launchActivity(SoundDetectorActivity::class.java)

            R.id.magneticFieldSensorBtn -> {
                if (hasSensor(Sensor.TYPE_MAGNETIC_FIELD)) {
                    launchActivity(MagneticFieldSensorActivity::class.java)
                } else {
                    showToast("Sensor not found!")
                }
            }

            R.id.dcCurrentDetectorBtn -> {
                if (hasSensor(Sensor.TYPE_MAGNETIC_FIELD)) {
                    launchActivity(DcCurrentDetectorActivity::class.java)
                } else {
                    showToast("Sensor not found!")
                }
            }

            R.id.rainDetectorBtn -> launchActivity(RainPredictionsActivity::class.java)

            // The three weather buttons open the same WeatherActivity and differ only in the
            // "weather" extra.
            R.id.temperatureSensorBtn -> startActivity(
                Intent(this, WeatherActivity::class.java).putExtra("weather", "Temperature Data")
            )

            R.id.humiditySensorBtn -> startActivity(
                Intent(this, WeatherActivity::class.java).putExtra("weather", "Humidity Data")
            )

            R.id.windPressureBtn -> startActivity(
                Intent(this, WeatherActivity::class.java).putExtra("weather", "Wind Pressure")
            )
        }
    }


    /**
     * Order matters. The content view must be set before any synthetic view is touched, the
     * permission helper and fused client must exist before requestLocationUpdates runs, and
     * mInterstitialAd must be loaded before back can be pressed.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(getLayoutId())


        mInterstitialAd = loadInterstitialAd()

        // let just passes each banner view to AdUtils.
        adViewRec1.let { AdUtils.loadBannerAd(it) }
        adViewRec2.let { AdUtils.loadBannerAd(it) }

        setupClickListeners()


        permission = PermissionHelper(this, mRequiredPermissions, REQUEST_CODE)


        // If permission is missing, it is requested, and saved state is not restored in that
        // branch.
        if (!permission.hasPermissions()) {
            permission.requestPermissions()
        } else {


            // Retrieve location and camera position from saved instance state.
            try {
                // Any exception while reading the saved location or camera position is printed,
                // and creation goes on.
                if (savedInstanceState != null) {

                    mLastKnownLocation =
                        savedInstanceState.getParcelable(KEY_LOCATION)
                    mCameraPosition =
                        savedInstanceState.getParcelable(KEY_CAMERA_POSITION)
                }

            } catch (ex: Exception) {
                ex.printStackTrace()
            }

        }
        mGeoDataClient = Places.getGeoDataClient(this)


        mPlaceDetectionClient = Places.getPlaceDetectionClient(this)
        // Construct a FusedLocationProviderClient.
        mFusedLocationProviderClient = LocationServices.getFusedLocationProviderClient(this)

        // Also runs right after a permission request. It then returns without effect, because
        // hasPermissions is still false.
        requestLocationUpdates()


        sensorManager = getSystemService(Context.SENSOR_SERVICE) as SensorManager


        // The license key comes from string resources, and this activity receives the billing
        // callbacks.
        bp = BillingProcessor(this, getString(R.string.in_app_billing_key), this)


        removeAdsBtn.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {

                // The purchase result comes back through onActivityResult, which BillingProcessor
                // turns into onProductPurchased.
                bp.purchase(this@MainActivity, getString(R.string.in_app_billing_product_id))
            }

        })


        mSensorManager = getSystemService(Context.SENSOR_SERVICE) as SensorManager
        // Without a compass feature it only warns with a toast. onResume still registers the
        // orientation listener.
        if (!getPackageManager().hasSystemFeature(PackageManager.FEATURE_SENSOR_COMPASS)) {
            Log.d("COMPASS_SENSOR", "Device has no compass")
            Toast.makeText(
                this,
                "Couldn't support your device, You have no Compass Sensors",
                Toast.LENGTH_SHORT
            ).show()
        }


        // The pattern pads the day to two digits but not the month, in the device's default
        // locale.
        val simpleDateFormat = SimpleDateFormat("dd/M/yyyy")
        val currentDate = simpleDateFormat.format(Date()).toString()
        date.text = currentDate


    }

    /**
     * Shares this app's store link as plain text through a chooser. The toolbar's share item calls
     * shareApp instead.
     */
    fun shareApp2() {
        val downloadURL = "https://play.google.com/store/apps/details?id=" + packageName//app link

        // Create the text message.
        val sendIntent = Intent()
        sendIntent.action = Intent.ACTION_SEND
        sendIntent.type = "text/plain"
        sendIntent.putExtra(
            Intent.EXTRA_SUBJECT,
            "APP NAME (Open it in Google Play Store to Download the Application)"
        )
        sendIntent.putExtra(Intent.EXTRA_TEXT, downloadURL)
        startActivity(Intent.createChooser(sendIntent, "Share via"))


    }


    /**
     * Returning true shows the inflated menu on the toolbar set up in setupClickListeners.
     */
    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.menu_main, menu)
        return true
    }

    /**
     * Only the more-apps and share items are handled here; anything else goes to the superclass.
     */
    override fun onOptionsItemSelected(item: MenuItem?): Boolean {
        return when (item?.itemId) {
            R.id.action_more_apps -> {
                openDeveloperPage()
                true
            }
            R.id.action_share -> {
                shareApp()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }


    /**
     * Removes this listener from every sensor it was registered for, pairing with the registration
     * in onResume.
     */
    override fun onPause() {
        super.onPause()
        // make sure to unregister your sensor after you're done with it! Sensors use a lot of battery.
        mSensorManager.unregisterListener(this)
    }

    /**
     * PermissionHelper decides the outcome from the request code and grant results. A grant starts
     * the location and weather chain; a denial only shows a toast.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        if (permission.isPermissionResultGranted(
                requestCode,
                grantResults
            )
        ) requestLocationUpdates() else showToast(
            "Permission Denied"
        )
    }


    /**
     * Registers for the orientation sensor type at game rate on each resume, to match the
     * unregister in onPause.
     */
    override fun onResume() {
        super.onResume()
        // for the system's orientation sensor registered listeners
        mSensorManager.registerListener(
            this, mSensorManager.getDefaultSensor(Sensor.TYPE_ORIENTATION),
            SensorManager.SENSOR_DELAY_GAME
        )

    }




    /**
     * values[0] is the azimuth in degrees. It is rounded, negated so the image turns against the
     * heading, and animated from the last angle about the image centre. For example, a previous
     * angle of -30 and a reading of 45.4 round to 45, animate from -30 to -45 over 210 ms, and
     * keep -45 through fillAfter.
     */
    override fun onSensorChanged(event: SensorEvent) {
        // get the angle around the z-axis rotated
        val degree = Math.round(event.values[0]).toFloat()

        // create a rotation animation (reverse turn degree degrees)
        val ra = RotateAnimation(
            currentAzimuth,
            -degree,
            Animation.RELATIVE_TO_SELF,
            0.5f,
            Animation.RELATIVE_TO_SELF,
            0.5f
        )

        // how long the animation will take place
        ra.setDuration(210)

        // set the animation after the end of the reservation status
        ra.setFillAfter(true)

        // Start the animation
        compass.startAnimation(ra)
        // Stored as the start angle, so the next animation continues from where this one ends.
        currentAzimuth = -degree


    }


}
