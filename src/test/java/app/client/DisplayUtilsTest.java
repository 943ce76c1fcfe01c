/*
 * On a 1280 by 720 dp medium-density screen, set through Robolectric qualifiers, expects six grid
 * columns and isCtvApp to be true.
 */
package app.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
public class DisplayUtilsTest {

    @Test
    @Config(qualifiers = "w1280dp-h720dp-mdpi")
    public void columnsFillTheWidthBesideThePopUpList() {
        Context context = RuntimeEnvironment.getApplication();

        assertEquals(6, DisplayUtils.getColumnCount(context));
        assertTrue(DisplayUtils.isCtvApp(context));
    }
}
