/*
 * Sends a JSON object as an XOR-transformed "json" form field to the address from
 * RetroConfection.getValueString2(). The reply is XOR-transformed back and parsed into a
 * JSONObject for the callback. One lazily created instance is shared, and its constructor sets a
 * permitAll StrictMode policy on the calling thread. The request and the reply use the same key,
 * and XOR applied twice with one key restores the input.
 */
package app.client;

import android.os.StrictMode;

import com.mbm_soft.dtctvnew.remote.RetroConfection;

import f1.m_2;

import okhttp3.Response;

import org.json.JSONObject;

public class JsonApiClient {

    public interface ResponseCallback {
        void onError(d1.a_2 error);
        void onSuccess(JSONObject response);
    }

    private static JsonApiClient instance;

    private JsonApiClient() {
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();

        StrictMode.setThreadPolicy(policy);
    }

    public static JsonApiClient getInstance() {
        if (instance != null) {
            return instance;
        }
        return instance = new JsonApiClient();
    }

    private static String xorTransform(String content) {
        try {
            String key = RetroConfection.getValueString3();

            if (content == null || key == null) {
                return null;
            }

            char[] k = key.toCharArray();
            char[] input = content.toCharArray();
            int n = input.length;
            int m = k.length;
            char[] out = new char[n];

            for (int i = 0; i < n; i++) {
                // The key repeats along the input: with a 3-char key, positions 0, 1, 2, 3, 4 use
                // key chars 0, 1, 2, 0, 1.
                out[i] = (char) (input[i] ^ k[i % m]);
            }

            return new String(out);
        } catch (Exception e) {
            // Any failure, like a null content or key, yields null instead of an exception.
            return null;
        }
    }

    public void postJson(JSONObject json, final ResponseCallback callback) {

        a1.a_2.a(RetroConfection.getValueString2())
                .s("json", xorTransform(json.toString()))
                .u(b1.e_2.HIGH)
                .t()
                .p(new m_2() {

                    @Override
                    public void a(d1.a_2 error) {
                        error.a();
                        callback.onError(error);
                    }

                    @Override
                    public void b(Response response) {
                        try {
                            // If xorTransform returns null, trim throws a NullPointerException,
                            // and the catch below turns it into an onError call.
                            String decoded = xorTransform(response.body().string()).trim();
                            JSONObject result = new JSONObject(decoded);

                            callback.onSuccess(result);
                        } catch (Exception e) {
                            e.printStackTrace();

                            // A read or parse failure is reported through onError with a new error
                            // object, and the exception message is passed to both d and f.
                            d1.a_2 error = new d1.a_2();

                            error.d(e.getMessage());
                            error.f(e.getMessage());
                            callback.onError(error);
                        }
                    }
                });
    }
}
