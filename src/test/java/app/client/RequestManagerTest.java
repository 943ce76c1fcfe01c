/*
 * Sends real HTTP through RequestManager's Volley queue and image loader to a local MockWebServer.
 * Volley fetches on its own threads but delivers on the main looper, which Robolectric holds, so
 * await must both wait and idle that looper. The image test loads one URL twice to show that the
 * second load comes from the memory cache.
 */
package app.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.os.Looper;

import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.StringRequest;

import java.io.ByteArrayOutputStream;
import java.time.Duration;
import java.util.concurrent.atomic.AtomicReference;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okio.Buffer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class RequestManagerTest {

    private static RequestManager manager() {
        return RequestManager.getInstance(RuntimeEnvironment.getApplication());
    }

    /** Runs the main looper, where Volley delivers, until the answer arrives. */
    private static <T> T await(AtomicReference<T> answer) throws InterruptedException {
        // Up to 200 rounds of 10 ms, about two seconds, after which null is returned; sleeping
        // lets the network threads work, and idling runs what they posted to the main looper.
        for (int i = 0; i < 200 && answer.get() == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
        }
        return answer.get();
    }

    @Test
    public void queuedRequestReachesTheServerAndItsAnswerTheListener() throws Exception {
        try (MockWebServer server = new MockWebServer()) {
            server.enqueue(new MockResponse().setBody("pong"));
            AtomicReference<String> answer = new AtomicReference<>();

            manager().addToRequestQueue(new StringRequest(server.url("/ping").toString(), answer::set, null));

            assertEquals("pong", await(answer));
        }
    }

    @Test
    public void imageComesBackAndIsThenServedFromTheMemoryCache() throws Exception {
        try (MockWebServer server = new MockWebServer()) {
            ByteArrayOutputStream png = new ByteArrayOutputStream();
            Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
            server.enqueue(new MockResponse().setBody(new Buffer().write(png.toByteArray())));
            String url = server.url("/poster.png").toString();

            assertNotNull(await(load(url)));
            assertNotNull(await(load(url)));
            // The server saw one request, so the second load was answered from the cache.
            assertEquals(1, server.getRequestCount());
        }
    }

    private static AtomicReference<Bitmap> load(String url) {
        AtomicReference<Bitmap> bitmap = new AtomicReference<>();
        manager().getImageLoader().get(url, new ImageLoader.ImageListener() {
            @Override
            public void onResponse(ImageLoader.ImageContainer response, boolean isImmediate) {
                // Volley's ImageLoader first calls onResponse at once with a null bitmap while it
                // fetches, so the reference stays null until the real image arrives.
                bitmap.set(response.getBitmap());
            }

            @Override
            public void onErrorResponse(VolleyError error) {
            }
        });
        return bitmap;
    }
}
