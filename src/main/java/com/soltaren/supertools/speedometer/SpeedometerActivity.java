/*
 * Runs trips on the speedometer screen through the static runState: startTrip binds
 * LocationServiceForSpeedometer and sets 0, pause sets 1, resume sets 0 again while still bound or
 * starts a new trip otherwise, and stopTrip or onDestroy unbinds and sets 2. Location permission
 * is checked on create, and the trip starts then or once the request is granted. While the screen
 * is resumed, a handler loop reads the alarm flag in SpeedoPreferences each second and starts or
 * stops a looping sound to match.
 */
package com.soltaren.supertools.speedometer;

import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.allmeasurement.smart.tools.smarttoolkit.androidtools.free.R;
import com.github.anastr.speedviewlib.PointerSpeedometer;
import com.soltaren.supertools.speedometer.preferences.SpeedoPreferences;
import com.soltaren.supertools.speedometer.service.LocationServiceForSpeedometer;
import com.soltaren.supertools.ui.BaseActivity;
import com.soltaren.supertools.util.PermissionHelper;

/**
 * The speedometer: LocationServiceForSpeedometer, bound while a trip runs, writes the current,
 * max and average speed straight into the static views here; this screen starts, pauses and stops
 * the trip, keeps the warning settings and sounds the alarm that the service raises.
 */
public class SpeedometerActivity extends BaseActivity {
    /**
     * 0 while measuring; 1 paused; 2 stopped.
     */
    public static int runState = 2;
    public static long elapsedTime;
    /**
     * Wall-clock milliseconds at which the latest trip began; set again by every startTrip.
     */
    public static long startTime;
    /**
     * Holds the max-speed text view; stopTrip puts the zero text back in it.
     */
    public static TextView speedLabel;
    public static PointerSpeedometer speedView;
    public static TextView averageSpeedText;
    /**
     * Shown until the service gets its first fix, which dismisses it.
     */
    public static Dialog locationDialog;

    /**
     * Request code 102 is what isPermissionResultGranted checks the permission result against.
     */
    private final PermissionHelper permission = new PermissionHelper(this, new String[]{
            "android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION"}, 102);
    private SpeedoPreferences preferences;
    /**
     * The result of bindService; unbinding is done only while this is true, because unbinding a
     * connection that is not bound throws.
     */
    private boolean bound;
    private MediaPlayer alarm;
    /**
     * Visible only while the alarm is sounding; startAlarm shows it and stopAlarm hides it.
     */
    private View stopAlarmButton;
    private final Handler alarmHandler = new Handler();
    /**
     * Both callbacks do nothing; the object is needed only so the same connection can be passed to
     * bindService and later to unbindService.
     */
    private final ServiceConnection connection = new ServiceConnection() {
        public void onServiceConnected(ComponentName name, IBinder service) {
        }

        public void onServiceDisconnected(ComponentName name) {
        }
    };
    /**
     * Polls the alarm flag that the service sets over the warning limit, every second.
     */
    private final Runnable alarmCheck = new Runnable() {
        public void run() {
            if (preferences.isAlarmOn()) {
                startAlarm();
            } else {
                stopAlarm();
            }
            // The runnable posts itself again, so the check repeats every second until onPause
            // removes it.
            alarmHandler.postDelayed(alarmCheck, 1000L);
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.activity_speedometer;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before any findViewById below, or every lookup returns null.
        setContentView(getLayoutId());
        preferences = new SpeedoPreferences(getApplicationContext());
        speedView = (PointerSpeedometer) findViewById(R.id.speedoMeter);
        speedLabel = (TextView) findViewById(R.id.maxSpeedText);
        averageSpeedText = (TextView) findViewById(R.id.averageSpeedText);
        stopAlarmButton = findViewById(R.id.go_alarm);
        // Created here but shown only in startTrip, so a denied permission never shows it.
        locationDialog = new AlertDialog.Builder(this).setMessage(R.string.speedometer_waiting).create();
        CompoundButton warningSwitch = (CompoundButton) findViewById(R.id.switch1);
        warningSwitch.setChecked(preferences.isWarningOnOff());
        // Turning the switch either way also clears the user's stop, so the next reading over the
        // limit can sound the alarm again.
        warningSwitch.setOnCheckedChangeListener((CompoundButton button, boolean on) -> {
            preferences.setWarningOnOff(on);
            preferences.setStopByUser(false);
        });
        findViewById(R.id.settingsIv).setOnClickListener((View v) -> showLimitDialog());
        // Pausing only changes runState; the service stays bound.
        findViewById(R.id.pause).setOnClickListener((View v) -> runState = 1);
        // While still bound, resuming only flips the state back; after a stop it begins a new trip
        // with a fresh startTime.
        findViewById(R.id.resume).setOnClickListener((View v) -> {
            if (bound) {
                runState = 0;
            } else {
                startTrip();
            }
        });
        findViewById(R.id.stop).setOnClickListener((View v) -> stopTrip());
        stopAlarmButton.setOnClickListener((View v) -> {
            // The service raises no alarm again until the user stops the trip or turns the
            // warning on anew.
            preferences.setStopByUser(true);
            preferences.setAlarmOn(false);
            stopAlarm();
        });
        loadBannerAd();
        loadInterstitialAd();
        // With permission already held the trip starts at once; otherwise it starts in
        // onRequestPermissionsResult.
        if (permission.hasPermissions()) {
            startTrip();
        } else {
            permission.requestPermissions();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (permission.isPermissionResultGranted(requestCode, grantResults)) {
            startTrip();
        } else {
            // A denied request leaves runState and the binding untouched; the resume button starts
            // a trip later.
            Toast.makeText(this, R.string.speedometer_no_permission, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Binds the service, which starts a fresh trip, and waits for the first fix.
     */
    private void startTrip() {
        startTime = System.currentTimeMillis();
        runState = 0;
        locationDialog.show();
        // bindService returns false when the service cannot be bound, and then bound stays false
        // so no later unbind is tried.
        bound = bindService(new Intent(this, LocationServiceForSpeedometer.class), connection, Context.BIND_AUTO_CREATE);
    }

    /**
     * Unbinding ends the trip: the service drops its locations and distance.
     */
    private void stopTrip() {
        // Set before unbinding, so anything reading runState sees the trip as stopped first.
        runState = 2;
        if (bound) {
            unbindService(connection);
            bound = false;
        }
        // Both flags are reset so the next trip starts with no alarm raised or suppressed.
        preferences.setStopByUser(false);
        preferences.setAlarmOn(false);
        stopAlarm();
        // Resets the gauge and both texts, which otherwise keep the last values written to them.
        speedView.speedTo(0.0f);
        speedLabel.setText(R.string.speedometer_zero);
        averageSpeedText.setText(R.string.speedometer_zero);
    }

    private void showLimitDialog() {
        View view = getLayoutInflater().inflate(R.layout.dialog, null);
        AlertDialog limitDialog = new AlertDialog.Builder(this).setView(view).create();
        EditText input = (EditText) view.findViewById(R.id.editText);
        // Pre-fills the field with the stored limit, so pressing done without editing keeps it.
        input.setText(String.valueOf(preferences.getWarningLimit()));
        view.findViewById(R.id.done).setOnClickListener((View v) -> {
            int limit = 0;
            try {
                limit = Integer.parseInt(input.getText().toString());
            } catch (NumberFormatException e) {
                // an empty or non-numeric field is refused below
            }
            // For example "0", "-5" or text that fails to parse all end here with a toast, and the
            // dialog stays open.
            if (limit < 1) {
                Toast.makeText(this, R.string.speedometer_bad_limit, Toast.LENGTH_SHORT).show();
                return;
            }
            // Only a limit of 1 or more is stored, and the dialog closes only then.
            preferences.setWarningLimit(limit);
            limitDialog.dismiss();
        });
        limitDialog.show();
    }

    private void startAlarm() {
        // The check runs every second, so a player is made only when none exists; otherwise the
        // sound already playing goes on.
        if (alarm == null) {
            alarm = MediaPlayer.create(this, R.raw.burglar_alarm);
            // MediaPlayer.create returns null when it fails; alarm then stays null and the next
            // check tries again.
            if (alarm != null) {
                alarm.setLooping(true);
                alarm.start();
            }
        }
        stopAlarmButton.setVisibility(View.VISIBLE);
    }

    private void stopAlarm() {
        if (alarm != null) {
            // Released and set to null so the next startAlarm makes a new player.
            alarm.release();
            alarm = null;
        }
        stopAlarmButton.setVisibility(View.GONE);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // post runs the first check at once; the runnable reschedules itself after that.
        alarmHandler.post(alarmCheck);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops the loop and silences the sound while the screen is not visible; onResume starts
        // it again.
        alarmHandler.removeCallbacks(alarmCheck);
        stopAlarm();
    }

    @Override
    protected void onDestroy() {
        if (bound) {
            unbindService(connection);
            bound = false;
        }
        // runState is static and outlives this activity, so it is reset here as well as in
        // stopTrip.
        runState = 2;
        // Dismissed so the dialog's window is not left open after the activity ends.
        locationDialog.dismiss();
        super.onDestroy();
    }
}
