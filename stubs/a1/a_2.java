/*
 * Stand-in for Fast Android Networking's POST request and its builder: a form POST sent by OkHttp.
 */
package a1;

import java.io.IOException;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class a_2 {

    private static final OkHttpClient client = new OkHttpClient();

    private final String url;
    private final FormBody.Builder form = new FormBody.Builder();
    private Request request;

    private a_2(String url) {
        this.url = url;
    }

    /** Starts a POST request to the URL. */
    public static a_2 a(String url) {
        return new a_2(url);
    }

    /** Adds a form field. */
    public a_2 s(String key, String value) {
        form.add(key, value);
        return this;
    }

    /** Sets the priority; OkHttp runs every call alike. */
    public a_2 u(b1.e_2 priority) {
        return this;
    }

    /** Builds the request. */
    public a_2 t() {
        request = new Request.Builder().url(url).post(form.build()).build();
        return this;
    }

    /** Runs the call on this thread and answers the listener. */
    public void p(f1.m_2 listener) {
        Response response;
        try {
            response = client.newCall(request).execute();
        } catch (IOException e) {
            d1.a_2 error = new d1.a_2();
            error.f(e.getMessage());
            listener.a(error);
            return;
        }
        listener.b(response);
    }
}
