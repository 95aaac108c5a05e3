/*
 * Measures microphone loudness live. Each time the activity resumes with RECORD_AUDIO granted,
 * startRecording runs a recorder that writes to /dev/null so that only its amplitude is read.
 * updateLevels then polls it every 250 ms on the main-thread Handler and turns each reading into
 * decibels for the gauge, the min, average and max texts and a graph. onPause clears the handler
 * and releases the recorder, so start and stop alternate with the activity's resume and pause.
 * minDb and maxDb are set only when the object is built, so they carry over across pauses.
 */
package com.soltaren.supertools.ui;

import static com.soltaren.supertools.R.id.avgTv;
import static com.soltaren.supertools.R.id.dbValueMeter;
import static com.soltaren.supertools.R.id.graphMaker;
import static com.soltaren.supertools.R.id.maxTv;
import static com.soltaren.supertools.R.id.minTv;

import android.content.Context;
import android.media.MediaRecorder;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import com.allmeasurement.smart.tools.smarttoolkit.androidtools.free.R;
import com.github.anastr.speedviewlib.PointerSpeedometer;
import com.google.android.gms.ads.InterstitialAd;
import com.soltaren.supertools.helpers.SingleLineGraph;
import com.soltaren.supertools.util.PermissionHelper;
import com.soltaren.supertools.util.ToastKt;

import java.util.HashMap;

public final class SoundDetectorActivity extends BaseActivity {
    private MediaRecorder mediaRecorder;
    /**
     * Starts high so the first qualifying reading becomes the minimum, just as maxDb starting at 0
     * lets the first reading become the maximum.
     */
    private int minDb = 120;
    private int maxDb = 0;
    private int averageDb;
    private final String[] requiredPermissions = new String[]{"android.permission.RECORD_AUDIO"};
    private final int permissionRequestCode = 101;
    private PermissionHelper permissionHelper;
    private InterstitialAd interstitialAd;
    private final Handler handler = new Handler();
    private HashMap _$_findViewCache;

    private final void startRecording() {
        // A recorder already started by the permission result is kept, so one recorder and one
        // polling loop run at a time.
        if (this.mediaRecorder != null) {
            return;
        }
        try {
            this.mediaRecorder = new MediaRecorder();
            MediaRecorder recorder = this.mediaRecorder;

            // MediaRecorder needs this order: source (1 is the microphone), output format,
            // encoder, output file, then prepare and start.
            recorder.setAudioSource(1);
            recorder = this.mediaRecorder;

            recorder.setOutputFormat(1);
            recorder = this.mediaRecorder;

            recorder.setAudioEncoder(1);
            recorder = this.mediaRecorder;

            recorder.setOutputFile("/dev/null");
            recorder = this.mediaRecorder;

            recorder.prepare();
            recorder = this.mediaRecorder;

            recorder.start();
            // This starts the polling loop. From here updateLevels reschedules itself every 250
            // ms until onPause removes it.
            this.updateLevels();
        } catch (Exception e) {
            // On failure the stack trace is printed, a toast is shown and no polling starts.
            e.printStackTrace();
            ToastKt.showToast$default((Context) this, (CharSequence) "Unable to capture mic!",
                0, 2, null);
        }

    }

    /**
     * getMaxAmplitude gives the peak since the previous call, so each poll reads the loudest
     * moment of its 250 ms interval. The conversion is 20 times log10, so an amplitude of 1000
     * gives 60 and 32767 gives 90.
     */
    private final void updateLevels() {
        MediaRecorder recorder = this.mediaRecorder;

        int db = (int) ((double) 20 * Math.log10(recorder.getMaxAmplitude()));
        ((PointerSpeedometer) this.findCachedViewById(dbValueMeter)).speedTo(db);
        // Only readings of 1 or more can lower the minimum. An amplitude of 1 gives 0, and 0 gives
        // negative infinity, which casts to Integer.MIN_VALUE; neither can drag the minimum down.
        if (1 <= db && this.minDb - 1 >= db) {
            this.minDb = db;
        }
        if (db > this.maxDb) {
            this.maxDb = db;
        }

        // Midpoint of min and max rather than a running mean: min 40 and max 71 give 55 after
        // integer division.
        this.averageDb = (this.maxDb + this.minDb) / 2;
        TextView textView = (TextView) this.findCachedViewById(minTv);
        textView.setText((CharSequence) String.valueOf(this.minDb));
        textView = (TextView) this.findCachedViewById(avgTv);
        textView.setText((CharSequence) String.valueOf(this.averageDb));
        textView = (TextView) this.findCachedViewById(maxTv);
        textView.setText((CharSequence) String.valueOf(this.maxDb));
        ((SingleLineGraph) this.findCachedViewById(graphMaker)).addPoint(-1 * (db - 52), 3);
        // The graph is given the reading shifted by 52 and negated, so 60 dB plots as -8. Each
        // poll queues exactly one successor, so the loop runs until onPause clears the handler.
        this.handler.postDelayed((Runnable) (new Runnable() {
            @Override
            public final void run() {
                SoundDetectorActivity.this.updateLevels();
            }
        }), 250L);
    }

    /**
     * Looks a view up once and reuses it; a stored null counts as a miss and is looked up again.
     */
    public View findCachedViewById(int id) {
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }

        View view = (View) this._$_findViewCache.get(id);
        if (view == null) {
            view = this.findViewById(id);
            this._$_findViewCache.put(id, view);
        }

        return view;
    }

    @Override
    protected int getLayoutId() {
        return com.allmeasurement.smart.tools.smarttoolkit.androidtools.free.R.layout.activity_sound_detector;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(this.getLayoutId());
        InterstitialAd ad = this.loadInterstitialAd();
        this.interstitialAd = ad;
        this.loadBannerAd();
        this.permissionHelper = new PermissionHelper((Context) this, this.requiredPermissions,
            this.permissionRequestCode);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The loop is stopped before the recorder is released, so no poll reads a released
        // recorder.
        this.handler.removeCallbacksAndMessages(null);

        try {
            MediaRecorder recorder = this.mediaRecorder;

            // stop throws if the recorder never started, and a null recorder ends up in the same
            // catch. Either way the field is cleared below so the next resume builds a new
            // recorder.
            recorder.stop();
            recorder.release();
        } catch (Exception e) {
            e.printStackTrace();
        }
        this.mediaRecorder = null;

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
        int[] grantResults) {
        // A grant starts recording straight away, since onResume has already run by then.
        if (this.permissionHelper.isPermissionResultGranted(requestCode, grantResults)) {
            this.startRecording();
        } else {
            ToastKt.showToast$default((Context) this, (CharSequence) "Permission Denied",
                0, 2, null);
        }

    }

    @Override
    protected void onResume() {
        super.onResume();

        // Recording restarts on every resume with a new recorder and a new polling loop; onPause
        // has ended the old ones.
        if (this.permissionHelper.hasPermissions()) {
            this.startRecording();
        } else {
            this.permissionHelper.requestPermissions();
        }

    }
}
