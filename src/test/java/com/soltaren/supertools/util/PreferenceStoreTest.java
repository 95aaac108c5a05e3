/*
 * Checks the shared preference store reached through getInstance. A missing key is absent, reads
 * as null as a string and as 0 as an int. A string put through one getInstance call is read back
 * through later calls.
 */
package com.soltaren.supertools.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The app (STApp) initialises the store at start, as it does on a device. */
@RunWith(RobolectricTestRunner.class)
public class PreferenceStoreTest {
    @Test
    public void missingKeysAnswerNothingAndStoredStringsComeBack() {
        PreferenceStore store = PreferenceStore.getInstance();

        assertFalse(store.contains("history"));
        assertNull(store.getString("history"));
        assertEquals(0, store.getInt("mapType"));

        store.putString("history", "1+2 = 3");
        // Reads through a fresh getInstance call, so the value must be held by the shared store.
        assertTrue(PreferenceStore.getInstance().contains("history"));
        assertEquals("1+2 = 3", PreferenceStore.getInstance().getString("history"));
    }
}
