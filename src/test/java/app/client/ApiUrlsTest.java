/*
 * Checks how ApiUrls builds player API and playback links from the server URL and the saved login.
 * Expected parameter maps are that login plus the pairs each call adds.
 */
package app.client;

import static org.junit.Assert.assertEquals;

import com.mbm_soft.dtctvnew.remote.RetroConfection;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ApiUrlsTest {

    @Before
    public void logIn() {
        // These values are static, so each test sets them again; the login holds a space, &, @ and
        // / to show how each is escaped.
        RetroConfection.serverUrl = "http://tv.test/";
        Prefs.putString("username", "a b&c");
        Prefs.putString("password", "p@ss/1");
    }

    private static Map<String, String> login(String... pairs) {
        Map<String, String> expected = new HashMap<>();
        expected.put("username", "a b&c");
        expected.put("password", "p@ss/1");
        // Pairs are read as key then value, so an odd count throws on the missing value.
        for (int i = 0; i < pairs.length; i += 2) {
            expected.put(pairs[i], pairs[i + 1]);
        }
        return expected;
    }

    @Test
    public void playerApiRequestsCarryLoginAndActionEncoded() {
        String url = ApiUrls.seriesInfoUrl("7");
        String prefix = "http://tv.test/player_api.php?";

        assertEquals(prefix, url.substring(0, prefix.length()));
        // Query fields are compared as a set, so their order is free, but each value must be
        // form-encoded: space becomes +, & %26, @ %40 and / %2F.
        assertEquals(new HashSet<>(Arrays.asList("username=a+b%26c", "password=p%40ss%2F1", "action=get_series_info", "series_id=7")),
                new HashSet<>(Arrays.asList(url.substring(prefix.length()).split("&"))));
        assertEquals(login("action", "get_vod_info", "vod_id", "9"), ApiUrls.vodInfoParams("9"));
        assertEquals(login("action", "get_short_epg", "stream_id", "3"), ApiUrls.shortEpgParams("3"));
        assertEquals(login("action", "get_live_categories"), ApiUrls.paramsWithAction("get_live_categories"));
    }

    @Test
    public void playbackLinksPutLoginInThePath() {
        // Playback links carry the login in the path as saved, with no escaping.
        assertEquals("http://tv.test/movie/a b&c/p@ss/1/12.mp4", ApiUrls.streamUrl("movie", "12.mp4"));
        assertEquals("http://tv.test/timeshift/a b&c/p@ss/1/60/2026-12-16:18-00/5.ts",
                ApiUrls.timeshiftUrl("5", "2026-12-16:18-00", "60", "ts"));
    }
}
