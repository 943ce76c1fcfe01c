/*
 * Runs JsonApiClient against a local MockWebServer that speaks the backend's wire format: a form
 * field json holding the request XORed with the key, answered by an XORed JSON body. The
 * dispatcher decodes what arrives and echoes it back under got, so one round trip proves both
 * directions. The assertions come right after post, so the callback has to be delivered before
 * post returns.
 */
package app.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import com.mbm_soft.dtctvnew.remote.RetroConfection;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.json.JSONException;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class JsonApiClientTest {

    private static final String KEY = "k3y";

    private final MockWebServer backend = new MockWebServer();
    private JSONObject answer;
    private d1.a_2 error;

    /** The backend's side of the wire: XOR with the key. */
    private static String xor(String s) {
        char[] out = s.toCharArray();
        for (int i = 0; i < out.length; i++) {
            // XOR with a repeating key undoes itself, so one function both encodes and decodes;
            // with the three-char key, char index 4 uses key index 4 % 3 = 1.
            out[i] ^= KEY.charAt(i % KEY.length());
        }
        return new String(out);
    }

    /** Posts as the app does, keeping what reaches the callback. */
    private void post() throws JSONException {
        JsonApiClient.getInstance().postJson(new JSONObject().put("mac", "00:1A:79").put("code", 42),
                new JsonApiClient.ResponseCallback() {
                    @Override
                    public void onError(d1.a_2 e) {
                        error = e;
                    }

                    @Override
                    public void onSuccess(JSONObject response) {
                        answer = response;
                    }
                });
    }

    @Before
    public void startBackend() throws Exception {
        backend.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                String form = request.getBody().readUtf8();
                try {
                    JSONObject got = new JSONObject(xor(URLDecoder.decode(form.substring("json=".length()), StandardCharsets.UTF_8)));
                    return new MockResponse().setBody(xor(new JSONObject().put("got", got).toString()));
                } catch (Exception e) {
                    // Any decoding failure gets a plain body that is not XORed, which the client
                    // is expected to report through onError.
                    return new MockResponse().setBody("not json");
                }
            }
        });
        backend.start();
        // The static settings are pointed at this server's own port before each test.
        RetroConfection.jsonApiUrl = backend.url("/api").toString();
        RetroConfection.jsonApiKey = KEY;
    }

    @After
    public void stopBackend() throws Exception {
        backend.shutdown();
    }

    @Test
    public void postSendsTheXoredJsonAndParsesTheXoredAnswer() throws Exception {
        post();

        assertNull(error);
        assertEquals("00:1A:79", answer.getJSONObject("got").getString("mac"));
        assertEquals(42, answer.getJSONObject("got").getInt("code"));
    }

    @Test
    public void failuresReachOnError() throws Exception {
        // The client now XORs with a key the backend does not use, so the backend cannot parse the
        // request and answers with the plain body.
        RetroConfection.jsonApiKey = "other";
        post();
        assertNull(answer);
        assertNotNull(error.a());

        error = null;
        // With the server down the request itself fails, and that too must reach onError with a
        // detail.
        backend.shutdown();
        post();
        assertNull(answer);
        assertNotNull(error.a());
    }
}
