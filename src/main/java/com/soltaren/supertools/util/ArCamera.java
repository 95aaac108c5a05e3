package com.soltaren.supertools.util;

import android.content.Context;
import android.hardware.Camera;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.ViewGroup;

import java.io.IOException;
import java.util.List;

/**
 * Runs the camera preview on the given SurfaceView, behind the bubble level. The view itself
 * draws nothing; it is added to the camera container next to the surface and keeps the screen on.
 * It releases the camera when the surface goes away, and opens it again when the surface comes back.
 */
public class ArCamera extends ViewGroup implements SurfaceHolder.Callback {
    private static final String TAG = "ArCamera";

    private final SurfaceHolder holder;
    private Camera camera;
    /**
     * surfaceReady is true between surfaceCreated and surfaceDestroyed. The preview can start only
     * while it is true.
     */
    private boolean surfaceReady;
    /**
     * This is set only when this view released the camera itself. A camera that setCamera never
     * supplied is never opened here.
     */
    private boolean released;

    public ArCamera(Context context, SurfaceView surfaceView) {
        super(context);
        holder = surfaceView.getHolder();
        holder.addCallback(this);
    }

    public void setCamera(Camera camera) {
        this.camera = camera;
        // Without a surface the preview waits; surfaceCreated starts it.
        if (camera != null && surfaceReady) {
            startPreview();
        }
        requestLayout();
    }

    private void startPreview() {
        try {
            camera.setPreviewDisplay(holder);
            camera.startPreview();
        } catch (IOException | RuntimeException e) {
            Log.e(TAG, "Camera preview failed", e);
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder surfaceHolder) {
        surfaceReady = true;
        if (camera == null && released) {
            try {
                // Camera.open opens the first back-facing camera and returns null when there is
                // none.
                camera = Camera.open();
            } catch (RuntimeException e) {
                Log.e(TAG, "Camera not reopened", e);
            }
        }
        if (camera != null) {
            startPreview();
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder surfaceHolder, int format, int width, int height) {
        if (camera == null) {
            return;
        }
        try {
            // The preview must be stopped before its size can change.
            camera.stopPreview();
            Camera.Parameters parameters = camera.getParameters();
            Camera.Size size = nearestSize(parameters.getSupportedPreviewSizes(), width, height);
            if (size != null) {
                parameters.setPreviewSize(size.width, size.height);
                camera.setParameters(parameters);
            }
        } catch (RuntimeException e) {
            Log.e(TAG, "Camera preview size not set", e);
        }
        startPreview();
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder surfaceHolder) {
        surfaceReady = false;
        if (camera != null) {
            // The camera is freed for other apps while the surface is gone. surfaceCreated reopens
            // it.
            camera.stopPreview();
            camera.release();
            camera = null;
            released = true;
        }
    }

    /** The supported size closest in area to the surface, or null when none is listed. */
    private static Camera.Size nearestSize(List<Camera.Size> sizes, int width, int height) {
        Camera.Size nearest = null;
        if (sizes == null) {
            return null;
        }
        for (Camera.Size size : sizes) {
            // Compares by area, e.g. for a 1080x1920 surface (2,073,600), 1920x1080 beats
            // 1280x720. On a tie the earlier size is kept.
            if (nearest == null || Math.abs(size.width * size.height - width * height)
                    < Math.abs(nearest.width * nearest.height - width * height)) {
                nearest = size;
            }
        }
        return nearest;
    }

    /**
     * The view has no children, so there is nothing to place.
     */
    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
    }
}
