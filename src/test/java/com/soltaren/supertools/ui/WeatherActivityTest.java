/*
 * Checks the weather screen against ReplacementServer, which is started before and stopped after
 * each test. The label passed in the "weather" extra picks which fields the screen fills:
 * temperature, description, address and icon; humidity; or wind speed and angle. Each check first
 * passes Screens.await a condition on a field. shown reports a hidden field as null, so hidden
 * fields can be asserted too. The second test feeds a picked place back to the screen and checks
 * that place's weather.
 */
package com.soltaren.supertools.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.allmeasurement.smart.tools.smarttoolkit.androidtools.free.R;
import com.bumptech.glide.load.resource.bitmap.GlideBitmapDrawable;
import com.google.android.gms.location.places.ui.PlaceAutocomplete;
import com.google.android.gms.maps.model.LatLng;
import com.soltaren.supertools.Screens;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import replacement.ReplacementServer;

@RunWith(RobolectricTestRunner.class)
public class WeatherActivityTest {
    @Before
    public void setUp() throws Exception {
        ReplacementServer.start();
    }

    @After
    public void tearDown() {
        ReplacementServer.stop();
    }

    /** Opens the screen as the main screen's weather buttons do. */
    private static WeatherActivity open(String label) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WeatherActivity.class).putExtra("weather", label);
        return Robolectric.buildActivity(WeatherActivity.class, intent).setup().get();
    }

    private static String shown(Activity screen, int id) {
        TextView view = (TextView) screen.findViewById(id);
        // Null for a hidden field, so asserting null checks that the label left that field out.
        return view.getVisibility() == View.VISIBLE ? view.getText().toString() : null;
    }

    @Test
    public void eachLabelShowsItsWeatherForTheCurrentPlace() {
        // Every screen below is expected to name this point Sydney.
        Screens.lastFix(-33.87, 151.21);

        WeatherActivity temperature = open("Temperature Data");
        Screens.await(() -> shown(temperature, R.id.textView_temperature) != null);
        assertEquals("22.5 °C", shown(temperature, R.id.textView_temperature));
        assertEquals("scattered clouds", shown(temperature, R.id.textView_description));
        assertEquals("Sydney", shown(temperature, R.id.textView_address));
        assertEquals("Search temperature data of a place", ((TextView) temperature.findViewById(R.id.editText_search)).getHint());
        ImageView icon = (ImageView) temperature.findViewById(R.id.imageView_weatherIcon);
        Screens.await(() -> icon.getDrawable() != null);
        assertTrue(icon.getDrawable().getCurrent() instanceof GlideBitmapDrawable);

        WeatherActivity humidity = open("Humidity Data");
        Screens.await(() -> shown(humidity, R.id.textView_humidity) != null);
        assertEquals("Humidity: 64", shown(humidity, R.id.textView_humidity));
        // The humidity label leaves the temperature field hidden.
        assertEquals(null, shown(humidity, R.id.textView_temperature));

        WeatherActivity wind = open("Wind Pressure");
        Screens.await(() -> shown(wind, R.id.textView_wind) != null);
        assertEquals("Wind Speed 5.1", shown(wind, R.id.textView_wind));
        assertEquals("Wind Angle 140°", shown(wind, R.id.textView_windAngle));
        assertEquals("Sydney", shown(wind, R.id.textView_address));
    }

    @Test
    public void aPickedPlaceGetsItsWeather() {
        WeatherActivity screen = open("Temperature Data");

        screen.findViewById(R.id.editText_search).performClick();
        // The click starts the place picker for a result; its intent is handed back with London as
        // the picked place.
        Intent picker = shadowOf(screen).getNextStartedActivityForResult().intent;
        shadowOf(screen).receiveResult(picker, Activity.RESULT_OK,
                PlaceAutocomplete.resultIntent("London", "London, United Kingdom", new LatLng(51.5074, -0.1278)));

        Screens.await(() -> shown(screen, R.id.textView_temperature) != null);
        // The search field takes the place's name, "London", not its full "London, United
        // Kingdom".
        assertEquals("London", ((TextView) screen.findViewById(R.id.editText_search)).getText().toString());
        assertEquals("London", shown(screen, R.id.textView_address));
        assertEquals("11.0 °C", shown(screen, R.id.textView_temperature));
    }
}
