/*
 * Checks how PermissionHelper judges a result for the two location permissions requested under
 * code 7. A result counts as granted only when the request code matches and the result array is
 * non-empty with every entry granted. A bare Activity is enough here, since only the result check
 * runs.
 */
package com.soltaren.supertools.util;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PermissionHelperTest {
    private static final String[] LOCATION = {
            Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};
    private static final int GRANTED = PackageManager.PERMISSION_GRANTED;
    private static final int DENIED = PackageManager.PERMISSION_DENIED;

    @Test
    public void aResultCountsOnlyForItsOwnRequestWithEveryPermissionGranted() {
        PermissionHelper helper = new PermissionHelper(new Activity(), LOCATION, 7);

        assertTrue(helper.isPermissionResultGranted(7, new int[]{GRANTED, GRANTED}));
        assertFalse(helper.isPermissionResultGranted(8, new int[]{GRANTED, GRANTED}));
        // An empty result array is not a grant.
        assertFalse(helper.isPermissionResultGranted(7, new int[0]));
        assertFalse(helper.isPermissionResultGranted(7, new int[]{GRANTED, DENIED}));
    }
}
