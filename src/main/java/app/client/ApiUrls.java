/*
 * Builds the parameter maps and URLs for the player API, each carrying the username and password
 * read from Prefs. Callers can extend a parameter map because each one is newly created.
 * seriesInfoUrl turns a map into a query string with buildQuery. streamUrl and timeshiftUrl put
 * the credentials into the path after the RetroConfection.getValueString() prefix. Prefs must be
 * initialised before any method here runs.
 */
package app.client;

import com.mbm_soft.dtctvnew.remote.RetroConfection;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

public class ApiUrls {

    public static Map<String, String> paramsWithAction(String action) {
        Map<String, String> params = credentialParams();

        params.put("action", action);

        return params;
    }

    /**
     * Returns a new HashMap on every call, so an action or id added by one request never shows up
     * in another. Credentials that were never saved come back as empty strings from
     * Prefs.getString.
     */
    public static Map<String, String> credentialParams() {
        Map<String, String> params = new HashMap<>();

        params.put("username", Prefs.getString("username"));
        params.put("password", Prefs.getString("password"));

        return params;
    }

    public static String seriesInfoUrl(String seriesId) {
        Map<String, String> params = credentialParams();

        params.put("action", "get_series_info");
        params.put("series_id", seriesId);

        // The prefix is used exactly as returned, so it must end with its own slash; nothing is
        // inserted before player_api.php.
        return RetroConfection.getValueString() + "player_api.php?" + buildQuery(params);
    }

    public static Map<String, String> shortEpgParams(String streamId) {
        Map<String, String> params = credentialParams();

        params.put("action", "get_short_epg");
        params.put("stream_id", streamId);

        return params;
    }

    public static String streamUrl(String type, String id) {
        return RetroConfection.getValueString() +
                type + "/" +
                Prefs.getString("username") + "/" +
                Prefs.getString("password") + "/" +
                id;
    }

    /**
     * Duration comes before start in the path. For example, duration "60", start "S", id "12" and
     * extension "ts" give prefix + "timeshift/<username>/<password>/60/S/12.ts".
     */
    public static String timeshiftUrl(String id, String start, String duration, String extension) {
        return RetroConfection.getValueString() +
                "timeshift/" +
                Prefs.getString("username") + "/" +
                Prefs.getString("password") + "/" +
                duration + "/" +
                start + "/" +
                id + "." +
                extension;
    }

    public static Map<String, String> vodInfoParams(String vodId) {
        Map<String, String> params = credentialParams();

        params.put("action", "get_vod_info");
        params.put("vod_id", vodId);

        return params;
    }

    /**
     * Every Java platform must support UTF-8, so the catch only turns the checked exception into
     * an unchecked one.
     */
    static String urlEncode(String s) {
        try {
            return URLEncoder.encode(s, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new UnsupportedOperationException(e);
        }
    }

    /**
     * Joins the entries as key=value pairs separated by "&", URL-encoding both sides, so
     * {action=get vod} becomes "action=get+vod". The order follows the map's iteration order,
     * which a HashMap does not fix. A null key or value throws a NullPointerException from
     * toString.
     */
    public static String buildQuery(Map<?, ?> data) {
        StringBuilder sb = new StringBuilder();

        for (Map.Entry<?, ?> entry : data.entrySet()) {
            if (sb.length() > 0) {
                sb.append("&");
            }

            sb.append(String.format("%s=%s",
                    urlEncode(entry.getKey().toString()),
                    urlEncode(entry.getValue().toString())
            ));
        }

        return sb.toString();
    }
}
