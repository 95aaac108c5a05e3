/*
 * Drives the unit converter screen through its spinners and input field. Choosing a category fills
 * the two unit spinners, and the output updates as the input is typed and again when a unit
 * changes. The helpers find a spinner item by its text and idle the main looper after each
 * selection, so the screen's selection handling runs before the output is read. The tests also
 * cover number formats per category, inputs that are not yet numbers, and the exit dialog shown on
 * back.
 */
package com.soltaren.supertools.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.allmeasurement.smart.tools.smarttoolkit.androidtools.free.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class UnitsConversionActivityTest {
    private final UnitsConversionActivity converter =
            Robolectric.buildActivity(UnitsConversionActivity.class).setup().get();

    private void select(int spinnerId, String item) {
        Spinner spinner = (Spinner) converter.findViewById(spinnerId);
        for (int i = 0; i < spinner.getCount(); i++) {
            if (spinner.getItemAtPosition(i).equals(item)) {
                spinner.setSelection(i);
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        }
        // A misspelled or missing unit fails the test here rather than leaving the previous
        // selection in place.
        throw new AssertionError(item + " is not offered");
    }

    private void type(String text) {
        ((EditText) converter.findViewById(R.id.editText_input)).setText(text);
    }

    private String output() {
        return ((EditText) converter.findViewById(R.id.editText_output)).getText().toString();
    }

    /** Picks the category and units with the input empty, then types the number and gives the output. */
    private String convert(String category, String from, String to, String number) {
        // Emptying the input first means the category and unit changes run with nothing to
        // convert; the number is typed only after all three spinners are set.
        type("");
        select(R.id.spinner_category, category);
        select(R.id.spinner_input, from);
        select(R.id.spinner_output, to);
        type(number);
        return output();
    }

    @Test
    public void convertsAsTypedAndAgainWhenAUnitChanges() {
        shadowOf(Looper.getMainLooper()).idle();
        select(R.id.spinner_category, "Length");
        assertEquals(7, ((Spinner) converter.findViewById(R.id.spinner_input)).getCount());
        assertEquals(7, ((Spinner) converter.findViewById(R.id.spinner_output)).getCount());
        select(R.id.spinner_input, "Kilometer");
        select(R.id.spinner_output, "Meter");
        type("1.5");
        assertEquals("1500.0", output());
        select(R.id.spinner_output, "Mile");
        // 1.5 km is about 0.932 miles, and a value this small comes back in E notation with three
        // significant digits, whereas 1500 m shows plainly.
        assertEquals("9.33E-01", output());

        // True hides the view with id include, and false shows it again.
        converter.onVisibilityChanged(true);
        assertEquals(View.GONE, converter.findViewById(R.id.include).getVisibility());
        converter.onVisibilityChanged(false);
        assertEquals(View.VISIBLE, converter.findViewById(R.id.include).getVisibility());

        converter.onBackPressed();
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertEquals("Are you getting irritated by ads?", dialog.getContentView().getText().toString());
        dialog.getActionButton(DialogAction.NEGATIVE).performClick();
        assertTrue(converter.isFinishing());
    }

    @Test
    public void eachCategoryConvertsThroughItsOwnRule() {
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("212.0", convert("Temperature", "Celsius", "Fahrenheit", "100"));
        assertEquals("26.85", convert("Temperature", "Kelvin", "Celsius", "300"));
        assertEquals("36.0", convert("Length", "Foot", "Inch", "3"));
        assertEquals("48.0", convert("Time", "Day", "Hour", "2"));
        assertEquals("12.0", convert("Time", "Year", "Month", "1"));
        // One square mile is about 2,589,988 square metres, shown as 2.59E06, while 200000 Pa for
        // 2 bar stays plain.
        assertEquals("2.59E06", convert("Area", "Sq. Mile", "Sq. Meter", "1"));
        assertEquals("200000.0", convert("Pressure", "Bar", "Pascal", "2"));
        assertEquals("1.5", convert("Energy", "Joule", "Kilojoules", "1500"));
        assertEquals("-1.0", convert("Frequency", "Megahertz", "Gigahertz", "-1000"));
        assertEquals("1.0", convert("Plane Angle", "Minute of Arc", "Degree", "60"));

        // Inputs that do not parse as a number, "1." and "-", leave the output empty, and later
        // unit and category changes do not fill it.
        type("1.");
        assertEquals("", output());
        type("-");
        select(R.id.spinner_output, "Radian");
        select(R.id.spinner_category, "Length");
        assertEquals("", output());
    }
}
