/*
 * Drives UpdateDownloader through Robolectric's DownloadManager. A download call should enqueue
 * one request, and the completion broadcast for it should open the saved file through a content
 * Uri and finish the activity. completeDownload sends that broadcast, so each test enqueues first
 * and completes second. The other tests cover repeated calls, no app able to open the file, and an
 * empty URL.
 */
package app.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;

import com.mbm_soft.dtctvnew.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class UpdateDownloaderTest {

    private static final String URL = "http://tv.test/files/update.apk";

    private Activity activity;
    private ShadowDownloadManager downloads;

    @Before
    public void openActivity() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        downloads = shadowOf(activity.getSystemService(DownloadManager.class));
    }

    private void completeDownload() {
        // The first request enqueued in Robolectric's download manager gets id 0, the same id that
        // getRequest(0) reads below.
        long id = 0;
        shadowOf(downloads.getRequest(id)).setStatus(DownloadManager.STATUS_SUCCESSFUL);
        activity.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, id));
        // The receiver runs on the main looper, which must be idled for the completion to be
        // handled.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void downloadedUpdateIsOpened() {
        new UpdateDownloader(activity).download(URL);

        assertEquals(1, downloads.getRequestCount());
        ShadowDownloadManager.ShadowRequest request = shadowOf(downloads.getRequest(0));
        assertEquals(URL, request.getUri().toString());
        assertEquals("update.apk", request.getTitle());
        // The title and the saved file name both match the URL's last path segment.
        assertTrue(request.getDestination().getPath().endsWith(Environment.DIRECTORY_DOWNLOADS + "/update.apk"));

        completeDownload();

        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals("content", opened.getData().getScheme());
        assertEquals("com.mbm_soft.dtctvnew.provider", opened.getData().getAuthority());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void repeatedDownloadsOpenTheUpdateOnceAndReleaseTheReceiver() {
        UpdateDownloader downloader = new UpdateDownloader(activity);
        downloader.download(URL);
        downloader.download(URL);

        completeDownload();

        ShadowApplication application = shadowOf(RuntimeEnvironment.getApplication());
        assertNotNull(application.getNextStartedActivity());
        // Two download calls and one completion still open the update only once, and no receiver
        // stays registered afterward.
        assertNull(application.getNextStartedActivity());
        assertEquals(0, application.getRegisteredReceivers().size());
    }

    @Test
    public void toastWhenNothingCanOpenTheUpdate() {
        // With activity checking on, Robolectric throws when no activity resolves the started
        // intent, so the toast path is taken.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        new UpdateDownloader(activity).download(URL);

        completeDownload();

        assertEquals(activity.getString(R.string.unable_to_open_file), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void emptyUrlEnqueuesNothing() {
        new UpdateDownloader(activity).download("");

        assertEquals(0, downloads.getRequestCount());
    }
}
