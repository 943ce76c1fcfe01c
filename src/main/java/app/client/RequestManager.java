package app.client;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.LruCache;

import y0.n_2;
import y0.o_2;

import z0.i_2;
import z0.p_2;

public class RequestManager {

    private o_2 requestQueue;
    private i_2 imageLoader;
    private static Context appContext;
    private static RequestManager instance;

    private RequestManager(Context context) {
        appContext = context;
        requestQueue = getRequestQueue();
        imageLoader = new i_2(requestQueue, new i_2.a_2() {
            private final LruCache<String, Bitmap> cache = new LruCache<>(20);
        });
    }

    public static synchronized RequestManager getInstance(Context context) {
        if (instance == null) {
            instance = new RequestManager(context);
        }

        return instance;
    }

    public <T> void addToRequestQueue(n_2<T> req) {
        getRequestQueue().a(req);
    }

    public o_2 getRequestQueue() {
        // lazy initialize the request queue, the queue instance will be
        // created when it is accessed for the first time
        if (requestQueue == null) {
            requestQueue = p_2.a(appContext.getApplicationContext());
        }

        return requestQueue;
    }
}
