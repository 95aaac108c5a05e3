/*
 * Presses the calculator's keys under Robolectric and checks the output text, the toasts, the
 * history dialog and the dialog shown on back. Each expression is mapped one character at a time
 * to a button id and clicked in order, ending with "=". The screen is then reset with C, so
 * expressions in the same test do not carry state between them. The expected results pin down
 * operator precedence, the order of subtraction and division, and how delete leaves the input.
 */
package com.soltaren.supertools.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.allmeasurement.smart.tools.smarttoolkit.androidtools.free.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class CalculatorActivityTest {
    /**
     * Each character's position in KEYS picks the button id at the same position in IDS. For
     * example '÷' is at index 13, which is textView_divide, and '<' is DEL. A character not in
     * KEYS gives index -1 and makes the array lookup throw.
     */
    private static final String KEYS = "0123456789+-x÷.=<";
    private static final int[] IDS = {R.id.textView_0, R.id.textView_1, R.id.textView_2, R.id.textView_3,
            R.id.textView_4, R.id.textView_5, R.id.textView_6, R.id.textView_7, R.id.textView_8, R.id.textView_9,
            R.id.textView_plus, R.id.textView_minus, R.id.textView_multiply, R.id.textView_divide,
            R.id.textView_point, R.id.textView_evaluate, R.id.textView_back};

    /**
     * JUnit creates a new test instance for each test method, so each test gets a freshly set-up
     * calculator.
     */
    private final CalculatorActivity calculator = Robolectric.buildActivity(CalculatorActivity.class).setup().get();

    /** Presses the keys of the text ("<" is DEL), then "=", and gives the result shown; C clears afterwards. */
    private String evaluate(String expression) {
        // For example, "12+3x4" presses 1, 2, +, 3, x, 4, and then =.
        for (char key : (expression + "=").toCharArray()) {
            calculator.findViewById(IDS[KEYS.indexOf(key)]).performClick();
        }
        String result = ((TextView) calculator.findViewById(R.id.editText_output)).getText().toString();
        // Clearing after the result is read keeps the next call from building on this result.
        calculator.findViewById(R.id.textView_reset).performClick();
        return result;
    }

    @Test
    public void evaluatesTheKeysToastsTheResultAndListsItInTheHistory() {
        // 3x4 is worked first, then 12 + 12 = 24. The result is shown in double form, so it reads
        // 24.0, and the toast carries the same text.
        assertEquals("24.0", evaluate("12+3x4"));
        assertEquals("24.0", ShadowToast.getTextOfLatestToast());

        calculator.findViewById(R.id.textView_history).performClick();
        // The dialog is posted to the main looper, so the looper is idled before the latest dialog
        // is read.
        shadowOf(Looper.getMainLooper()).idle();
        MaterialDialog history = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertEquals("12+3x4 = 24.0", history.getItems().get(0).toString());
        history.getRecyclerView().getChildAt(0).performClick();
        // Clicking the first entry toasts its index and its text, joined by " : ".
        assertEquals("0 : 12+3x4 = 24.0", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void backAsksAboutAdsAndNoClosesWhileYesStartsAnUnpaidPurchase() {
        calculator.onBackPressed();
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertEquals("Are you getting irritated by ads?", dialog.getContentView().getText().toString());
        // The positive answer keeps the screen open.
        dialog.getActionButton(DialogAction.POSITIVE).performClick();
        assertFalse(calculator.isFinishing());

        calculator.onBackPressed();
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.NEGATIVE).performClick();
        assertTrue(calculator.isFinishing());
    }

    @Test
    public void multiplicationAndDivisionGoFirstAndSubtractionKeepsItsOrder() {
        assertEquals("10.0", evaluate("2x3+4"));
        // 7 - 2x3 = 7 - 6 = 1.
        assertEquals("1.0", evaluate("7-2x3"));
        // Worked left to right: (10 - 2) - 3 = 5. Grouping from the right would give 10 - (2 - 3)
        // = 11.
        assertEquals("5.0", evaluate("10-2-3"));
        assertEquals("2.0", evaluate("8÷2÷2"));
        // 2 × 3 = 6, then 6 ÷ 4 = 1.5, then 1.5 - 1 = 0.5.
        assertEquals("0.5", evaluate("2x3÷4-1"));
        assertEquals("-2.5", evaluate("1.5-4"));
    }

    @Test
    public void deleteLeavesTheStateOfWhatRemainsSoLaterKeysAndResultsStayRight() {
        // The + is deleted, which leaves 1.5 with its point already used. The second point is
        // ignored, so .2 only appends 2, giving 1.52.
        assertEquals("1.52", evaluate("1.5+<.2"));
        // After the 5 is deleted, the minus pressed on the emptied input does not make the number
        // negative, so the result is 3.0.
        assertEquals("3.0", evaluate("5<-3"));
    }
}
