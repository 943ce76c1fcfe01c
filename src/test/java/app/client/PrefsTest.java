/*
 * Checks round trips through Prefs, its defaults for absent keys, and dp to pixel conversion.
 */
package app.client;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
public class PrefsTest {

    @Test
    public void savedSettingsReadBackAndMissingOnesGiveDefaults() {
        Prefs.putString("password", "s3cret");
        Prefs.putLong("expiry", 1234567890123L);

        assertEquals("s3cret", Prefs.getString("password"));
        assertEquals(Long.valueOf(1234567890123L), Prefs.getLong("expiry"));
        // Absent keys give an empty string or 0, not null.
        assertEquals("", Prefs.getString("missing"));
        assertEquals(Long.valueOf(0), Prefs.getLong("missing"));
    }

    @Test
    @Config(qualifiers = "xhdpi")
    public void dpToPxScalesByDensityAndRounds() {
        // xhdpi is density 2.0: 10.3 × 2 = 20.6, which rounds to 21, so truncating to 20 would
        // fail.
        assertEquals(21, Prefs.dpToPx(RuntimeEnvironment.getApplication(), 10.3f));
    }
}
