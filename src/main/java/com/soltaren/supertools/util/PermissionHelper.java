/*
 * Ties a fixed set of runtime permissions to one request code: hasPermissions checks them,
 * requestPermissions asks the user, and isPermissionResultGranted reads the answer the activity
 * receives. Because requestPermissions casts the stored context, that context must be an Activity.
 */
package com.soltaren.supertools.util;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;

public class PermissionHelper {
    private String[] permissions;
    private int requestCode;
    private Context context;

    public PermissionHelper(Context context, String[] permissions, int requestCode) {
        this.context = context;
        this.permissions = permissions;
        this.requestCode = requestCode;
    }

    /**
     * Stops at the first denied entry; an empty array returns true, so the caller must rule that
     * case out.
     */
    private boolean allGranted(int[] grantResults) {
        boolean result = true;
        for(int i : grantResults){
            if(i != PackageManager.PERMISSION_GRANTED){
                result = false;
                break;
            }
        }
        return result;
    }

    /**
     * Returns true only if every listed permission is granted; an empty permissions array returns
     * true.
     */
    public boolean hasPermissions() {
        boolean result = true;
        for (String permission : permissions) {
            if(android.support.v4.content.ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED){
                result = false;
                break;
            }
        }
        return result;
    }

    /**
     * to call when receiving request's result
     */
    public boolean isPermissionResultGranted(int requestCode, int[] grantResults){
        // Results for another request code are rejected, and an empty result, which Android
        // reports when the request is interrupted, counts as not granted.
        return requestCode == this.requestCode && grantResults.length > 0 && allGranted(grantResults);
    }

    /**
     * call if your don't have this permission
     */
    public void requestPermissions(){
        // Throws ClassCastException if the context given to the constructor is not an Activity.
        android.support.v4.app.ActivityCompat.requestPermissions((Activity)context, permissions, requestCode);
    }
}
