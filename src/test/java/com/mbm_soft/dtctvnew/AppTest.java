/*
 * Confirms that Robolectric starts the manifest's App, whose start-up readies Prefs, so a value
 * saved here reads straight back without any other setup.
 */
package com.mbm_soft.dtctvnew;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import app.client.Prefs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppTest {

    @Test
    public void startReadiesPrefs() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof App);

        Prefs.putString("username", "viewer");

        assertEquals("viewer", Prefs.getString("username"));
    }
}
