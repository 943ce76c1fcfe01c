/*
 * Checks that DownloadTracker reports a download only when the index holds it in state 3, and that
 * it follows later puts and removals. The manager is filled before the tracker is built, so those
 * two puts reach no listener.
 */
package app.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.net.Uri;

import h3.e_2;
import h3.j_2;
import h3.m_2;
import h3.q_2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DownloadTrackerTest {

    private int changes;

    @Test
    public void tracksWhatTheIndexHoldsAndFollowsChanges() {
        m_2 manager = new m_2(new j_2());
        q_2 completed = new q_2(Uri.parse("http://tv.test/movie/1.mp4"));
        q_2 failed = new q_2(Uri.parse("http://tv.test/movie/2.mp4"));
        manager.putDownload(new e_2(completed, 3));
        manager.putDownload(new e_2(failed, 4));

        DownloadTracker tracker = new DownloadTracker(RuntimeEnvironment.getApplication(), null, manager);
        tracker.addListener(() -> changes++);

        assertSame(completed, tracker.getDownload(completed.g));
        // State 4 gives null, and so does a Uri the index does not hold.
        assertNull(tracker.getDownload(failed.g));
        assertNull(tracker.getDownload(Uri.parse("http://tv.test/movie/3.mp4")));

        q_2 later = new q_2(Uri.parse("http://tv.test/movie/3.mp4"));
        manager.putDownload(new e_2(later, 3));
        assertSame(later, tracker.getDownload(later.g));
        // Only the put after addListener counts; the removal below makes it two.
        assertEquals(1, changes);

        manager.removeDownload(later.g);
        assertNull(tracker.getDownload(later.g));
        assertEquals(2, changes);
    }
}
