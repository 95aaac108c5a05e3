/*
 * Checks the flashlight screen with a fake torch camera registered through the CameraManager
 * shadow. Each knob click switches the torch mode of camera "0", the indicator image and the
 * knob's margin. The test then confirms that the ads dialog on back can finish the screen, and
 * that destroying the screen turns the torch off. The camera permission is granted before setup.
 */
package com.soltaren.supertools.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.hardware.camera2.CameraManager;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.ImageView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.allmeasurement.smart.tools.smarttoolkit.androidtools.free.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowCameraCharacteristics;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class FlashlightActivityTest {

    /**
     * Returns the resource id the indicator's drawable was created from, so it can be compared
     * with R.drawable ids.
     */
    private static int indicator(FlashlightActivity flashlight) {
        ImageView indicator = (ImageView) flashlight.findViewById(R.id.indicatorBtn);
        return shadowOf(indicator.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void theSwitchTurnsTheTorchOnAndOffAndClosingTheScreenTurnsItOff() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        ActivityController<FlashlightActivity> controller = Robolectric.buildActivity(FlashlightActivity.class).setup();
        FlashlightActivity flashlight = controller.get();
        CameraManager cameras = (CameraManager) flashlight.getSystemService(CameraManager.class);
        // Camera "0" is added after setup, and the clicks that follow find it.
        shadowOf(cameras).addCamera("0", ShadowCameraCharacteristics.newCameraCharacteristics());
        View knob = flashlight.findViewById(R.id.flashlightBtn);
        // The knob can travel the background's height minus its own height.
        int travel = flashlight.findViewById(R.id.flashlightBtnBg).getLayoutParams().height
                - knob.getLayoutParams().height;

        knob.performClick();
        assertTrue(shadowOf(cameras).getTorchMode("0"));
        assertEquals(R.drawable.ic_flashlight_indicator_on, indicator(flashlight));
        // When on, the knob is pushed up by the full travel through its bottom margin.
        assertEquals(travel, ((ConstraintLayout.LayoutParams) knob.getLayoutParams()).bottomMargin);

        knob.performClick();
        assertFalse(shadowOf(cameras).getTorchMode("0"));
        assertEquals(R.drawable.ic_flashlight_indicator_off, indicator(flashlight));
        // When off, the knob is pushed down by the full travel through its top margin.
        assertEquals(travel, ((ConstraintLayout.LayoutParams) knob.getLayoutParams()).topMargin);

        // The torch is switched on again, so the final check shows that closing the screen turns
        // it off.
        knob.performClick();
        flashlight.onBackPressed();
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertEquals("Are you getting irritated by ads?", dialog.getContentView().getText().toString());
        // The negative answer finishes the screen.
        dialog.getActionButton(DialogAction.NEGATIVE).performClick();
        assertTrue(flashlight.isFinishing());
        // The lifecycle is driven through pause, stop and destroy before the torch is checked.
        controller.pause().stop().destroy();
        assertFalse(shadowOf(cameras).getTorchMode("0"));
    }
}
