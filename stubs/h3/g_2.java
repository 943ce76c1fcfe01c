/*
 * Stand-in for ExoPlayer's DownloadCursor.
 */
package h3;

import java.util.Iterator;

public class g_2 {

    private final Iterator<e_2> downloads;
    private e_2 current;

    g_2(Iterator<e_2> downloads) {
        this.downloads = downloads;
    }

    public boolean moveToNext() {
        current = downloads.hasNext() ? downloads.next() : null;
        return current != null;
    }

    /** Returns the download at the cursor. */
    public e_2 P() {
        return current;
    }

    public void close() {
    }
}
