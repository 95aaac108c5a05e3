/*
 * Turns the device flash on and off from one button, slides that button between two positions, and
 * surrounds the screen with interstitial and banner ads and an in-app purchase offer. onCreate
 * loads the ads and creates the billing processor. The button is wired through
 * setupFlashlightButton only once camera permission is held, either at once or after
 * onRequestPermissionsResult reports a grant. Each tap drives the torch through CameraManager on
 * API 23 and up, or through the legacy Camera below that, then flips torchOn and calls
 * updateButtonLayout, which reads that flag. Back shows an interstitial if one is ready and then a
 * dialog whose answer starts a purchase or finishes the activity.
 */
package com.soltaren.supertools.ui

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.hardware.Camera
import android.hardware.camera2.CameraManager
import android.os.Build
import android.os.Bundle
import android.support.constraint.ConstraintLayout
import android.support.v4.content.ContextCompat
import android.util.Log
import android.view.View
import android.widget.ImageView
import com.afollestad.materialdialogs.DialogAction
import com.afollestad.materialdialogs.MaterialDialog
import com.allmeasurement.smart.tools.smarttoolkit.androidtools.free.R
import com.anjlab.android.iab.v3.BillingProcessor
import com.anjlab.android.iab.v3.TransactionDetails
import com.bumptech.glide.Glide
import com.facebook.ads.InterstitialAd as FacebookInterstitialAd
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.InterstitialAd
import com.soltaren.supertools.AppResources
import com.soltaren.supertools.util.AdUtils
import com.soltaren.supertools.util.PermissionHelper
import com.soltaren.supertools.util.showToast
import com.transitionseverywhere.ChangeBounds
import com.transitionseverywhere.TransitionManager
import com.transitionseverywhere.TransitionSet

class FlashlightActivity : BaseActivity(), MaterialDialog.SingleButtonCallback,
    BillingProcessor.IBillingHandler {
    /**
     * Shared by the click handler, updateButtonLayout and onDestroy; the off branches run only
     * while this is true.
     */
    private var torchOn = false
    /**
     * Assigned only by a pre-API-23 switch-on; the off branch and onDestroy read it only while
     * torchOn is true.
     */
    private lateinit var camera: Camera
    /*facebook interstitial*/
    private lateinit var interstitialFb: FacebookInterstitialAd
    private lateinit var interstitialAd: InterstitialAd
    private lateinit var permissionHelper: PermissionHelper
    /**
     * This and cameraId are assigned only by an API 23+ switch-on, so the off branch and onDestroy
     * address the same camera that was lit.
     */
    private lateinit var cameraManager: CameraManager
    private lateinit var cameraId: String
    private lateinit var billingProcessor: BillingProcessor
    private val permissions = arrayOf(Manifest.permission.CAMERA)
    /**
     * Request code handed to PermissionHelper; the outcome arrives in onRequestPermissionsResult.
     */
    private val requestCode = 101

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(layoutId)

        // Loaded before the click handler and listener below, which both read this field.
        interstitialAd = loadInterstitialAd()

        loadFacebookAd(this@FlashlightActivity)
        loadBannerAd()

        // Must exist before the rate dialog's Yes button calls purchase on it.
        billingProcessor = BillingProcessor(this, getString(R.string.in_app_billing_key), this)

        permissionHelper = PermissionHelper(this@FlashlightActivity, permissions, requestCode)

        // Without permission the button gets no listener until a grant arrives, so taps do
        // nothing.
        if (permissionHelper.hasPermissions()) {
            setupFlashlightButton()
        } else {
            permissionHelper.requestPermissions()
        }

        Glide.with(this).load(R.drawable.emoji_ad).into(findViewById<ImageView>(AppResources.IdResources.imageView_ad))

        // Tapping the ad image shows the Google interstitial only once it has loaded; otherwise
        // the tap is ignored.
        findViewById<ImageView>(AppResources.IdResources.imageView_ad).setOnClickListener {
            if (interstitialAd.isLoaded) {
                interstitialAd.show()
            }
        }

        // The ad image appears when an interstitial loads and hides when one closes, after which
        // another is requested through AdUtils; showInterstitialAd later replaces this whole
        // listener.
        interstitialAd.adListener = object : AdListener() {
            override fun onAdLoaded() {
                findViewById<ImageView>(AppResources.IdResources.imageView_ad).visibility = View.VISIBLE
            }

            override fun onAdClosed() {
                findViewById<ImageView>(AppResources.IdResources.imageView_ad).visibility = View.GONE
                AdUtils.requestAd(interstitialAd)
            }
        }

    }

    override fun getLayoutId(): Int {
        return R.layout.activity_flashlight
    }

    private fun setupFlashlightButton() {
        findViewById<ImageView>(AppResources.IdResources.flashlightBtn).setOnClickListener {
            if (torchOn) {
                try {
                    // API 23 added CameraManager.setTorchMode, which lights the flash without
                    // opening a camera session.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        cameraManager.setTorchMode(cameraId, false)
                    } else {
                        if (packageManager.hasSystemFeature(PackageManager.FEATURE_CAMERA_FLASH)) {
                            // Release happens only when the device reports a flash, the same check
                            // that guards open in the on branch.
                            camera.stopPreview()
                            camera.release()
                        }
                    }
                } catch (e: Exception) {
                    // A failed switch-off is only printed, and torchOn still flips to false below.
                    e.printStackTrace()
                }
            } else {
                // On a pre-API-23 device with no flash neither branch runs, yet the flag still
                // flips and the button still moves.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    try {
                        // Manager and id are fetched again on every switch-on and kept in the
                        // fields for the matching switch-off.
                        cameraManager = getSystemService(Context.CAMERA_SERVICE) as CameraManager
                        if (cameraManager != null) {
                            // Uses the first id in the list; an empty list throws and the catch
                            // below logs it and leaves the torch off.
                            cameraId = cameraManager.cameraIdList[0]
                            cameraManager.setTorchMode(cameraId, true)
                        }
                    } catch (e: Exception) {
                        Log.e("", e.toString())
                        return@setOnClickListener
                    }

                } else if (packageManager.hasSystemFeature(PackageManager.FEATURE_CAMERA_FLASH)) {
                    // Before API 23 the torch is driven through the legacy Camera: open, set
                    // FLASH_MODE_TORCH, start preview. Switching off must stop the preview and
                    // release it so the camera is freed. Open throws while another app holds the
                    // camera; that leaves the torch off.
                    try {
                        camera = Camera.open()
                    } catch (e: RuntimeException) {
                        Log.e("", e.toString())
                        return@setOnClickListener
                    }
                    // Parameters are read from the open camera, set to torch mode and written back
                    // before the preview is started.
                    val parameters = camera.getParameters()
                    parameters.flashMode = Camera.Parameters.FLASH_MODE_TORCH
                    camera.setParameters(parameters)
                    camera.startPreview()

                }
            }
            // Flips on every tap that gets here; a switch-on that threw returned above and left
            // the flag off.
            torchOn = !torchOn
            // Runs after the flip so the layout shows the new state.
            updateButtonLayout()
        }
    }

    /**
     * Moves the button within its background by setting the top and bottom margins to plus and
     * minus the difference between the two views' layout heights. For example, a background height
     * of 300 and a button height of 120 give 180: when on, bottomMargin is 180 and topMargin is
     * -180, and when off the signs swap.
     */
    private fun updateButtonLayout() {
        val flashBtn = findViewById<ImageView>(AppResources.IdResources.flashlightBtn)
        val flashBtnParams = flashBtn.layoutParams as ConstraintLayout.LayoutParams

        // Must start before the margins change so that the next layout pass is animated over 250
        // ms.
        TransitionManager.beginDelayedTransition(findViewById<ConstraintLayout>(AppResources.IdResources.container),
            TransitionSet().addTransition(ChangeBounds()).setDuration(250))

        if (torchOn) {
            findViewById<ImageView>(AppResources.IdResources.indicatorBtn).setImageDrawable(ContextCompat
                    .getDrawable(this,R.drawable.ic_flashlight_indicator_on))
            flashBtnParams.bottomMargin = findViewById<ImageView>(AppResources.IdResources.flashlightBtnBg)
                .layoutParams.height - findViewById<ImageView>(AppResources.IdResources.flashlightBtn).layoutParams.height
            flashBtnParams.topMargin = (findViewById<ImageView>(AppResources.IdResources.flashlightBtnBg)
                .layoutParams.height - findViewById<ImageView>(AppResources.IdResources.flashlightBtn).layoutParams.height) * -1
        } else {
            findViewById<ImageView>(AppResources.IdResources.indicatorBtn).setImageDrawable(ContextCompat
                    .getDrawable(this,R.drawable.ic_flashlight_indicator_off))
            flashBtnParams.bottomMargin = (findViewById<ImageView>(AppResources.IdResources.flashlightBtnBg)
                .layoutParams.height - findViewById<ImageView>(AppResources.IdResources.flashlightBtn).layoutParams.height) * -1
            flashBtnParams.topMargin = findViewById<ImageView>(AppResources.IdResources.flashlightBtnBg)
                .layoutParams.height - findViewById<ImageView>(AppResources.IdResources.flashlightBtn).layoutParams.height
        }
        // Reassigning layoutParams requests the relayout that the transition animates.
        findViewById<ImageView>(AppResources.IdResources.flashlightBtn).layoutParams = flashBtnParams
    }

    /**
     * Switches the torch off if it was left on, using the same API split as the click handler;
     * failures are only printed.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (torchOn) {
            try {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    cameraManager.setTorchMode(cameraId, false)
                } else {
                    if (packageManager.hasSystemFeature(PackageManager.FEATURE_CAMERA_FLASH)) {
                        camera.stopPreview()
                        camera.release()
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * A denial leaves the button without a listener and only shows a toast.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        if (permissionHelper.isPermissionResultGranted(requestCode, grantResults)) {
            setupFlashlightButton()
        } else {
            showToast("Permission Denied")
        }
    }

    /**
     * The "compass" tag is what onClick checks to recognise this dialog; cancelable(false) means
     * it closes only through Yes or No.
     */
    private fun showRateDialog() {
        dialog = MaterialDialog.Builder(this)
            .tag("compass")
            .iconRes(R.drawable.toolkit_icon_new)
            .cancelable(false)
            .limitIconToDefaultSize()
            .title(R.string.app_name)
            .content("Are you getting irritated by ads?")
            .positiveText("Yes")
            .onPositive(this)
            .negativeText("No")
            .onNegative(this)
            .show()
    }

    /**
     * Yes starts a purchase of the configured product. No finishes the activity, which is the only
     * exit from back because onBackPressed never calls super.
     */
    override fun onClick(dialog: MaterialDialog, which: DialogAction) {
        if (dialog.tag == "compass") {
            when (which) {
                DialogAction.POSITIVE -> {
                    billingProcessor.purchase(this@FlashlightActivity, getString(R.string.in_app_billing_product_id))
                }
                DialogAction.NEGATIVE -> {
                    finish()
                }
                else -> {}
            }
        }
    }

    /**
     * The billing callbacks are empty, so purchase results change nothing on this screen.
     */
    override fun onPurchaseHistoryRestored() {
    }

    override fun onProductPurchased(productId: String, details: TransactionDetails?) {
    }

    override fun onBillingInitialized() {}

    override fun onBillingError(errorCode: Int, error: Throwable?) {

    }

    /**
     * Builds a new Facebook interstitial on each call and starts it loading; any exception is only
     * printed.
     */
    fun loadFacebookAd(mContext: Context) {
        try {
            interstitialFb = FacebookInterstitialAd(mContext, "YOUR_FB_PLACEMENT_ID")
            interstitialFb.loadAd()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * super.onBackPressed is not called, so back shows an ad and the dialog instead of closing the
     * screen.
     */
    override fun onBackPressed() {
        showInterstitialAd(this@FlashlightActivity)
        showRateDialog()
    }

    /**
     * The Facebook ad is preferred, and a replacement is loaded right after it is shown. Otherwise
     * the Google ad is shown and its listener replaced, so closing it loads a new ad through
     * loadInterstitialAd. That replacement drops the ad-image visibility handling set in onCreate.
     */
    fun showInterstitialAd(mContext: Context) {
        if (interstitialFb.isAdLoaded) {
            interstitialFb.show()
            loadFacebookAd(mContext)
        } else if (interstitialAd.isLoaded) {
            interstitialAd.show()
            interstitialAd.adListener = object : AdListener() {
                override fun onAdClosed() {
                    super.onAdClosed()
                    /*Load the next ad*/
                    interstitialAd = loadInterstitialAd()
                }
            }
        } else {
            Log.d("TAG", "The interstitial wasn't loaded yet.");
        }
    }
}
