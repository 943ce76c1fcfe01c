/*
 * Process-wide holder of one Volley request queue and an ImageLoader backed by a small in-memory
 * bitmap cache. The first getInstance call fixes the context; later calls ignore their argument.
 */
package app.client;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.LruCache;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.Volley;

public class RequestManager {

    private RequestQueue requestQueue;
    private ImageLoader imageLoader;
    private static Context appContext;
    private static RequestManager instance;

    private RequestManager(Context context) {
        // The context is kept in a static field; getRequestQueue uses its application context to
        // build the queue.
        appContext = context;
        requestQueue = getRequestQueue();
        imageLoader = new ImageLoader(requestQueue, new ImageLoader.ImageCache() {
            // sizeOf is not overridden, so 20 counts bitmaps rather than bytes, and the least
            // recently used bitmap is evicted beyond that.
            private final LruCache<String, Bitmap> cache = new LruCache<>(20);

            @Override
            public Bitmap getBitmap(String url) {
                return cache.get(url);
            }

            @Override
            public void putBitmap(String url, Bitmap bitmap) {
                cache.put(url, bitmap);
            }
        });
    }

    /**
     * Synchronized so that concurrent first calls create only one instance.
     */
    public static synchronized RequestManager getInstance(Context context) {
        if (instance == null) {
            instance = new RequestManager(context);
        }

        return instance;
    }

    public <T> void addToRequestQueue(Request<T> req) {
        getRequestQueue().add(req);
    }

    public RequestQueue getRequestQueue() {
        // lazy initialize the request queue, the queue instance will be
        // created when it is accessed for the first time
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(appContext.getApplicationContext());
        }

        return requestQueue;
    }

    public ImageLoader getImageLoader() {
        return imageLoader;
    }
}
