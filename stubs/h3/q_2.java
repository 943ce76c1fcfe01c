/*
 * Stand-in for ExoPlayer's DownloadRequest.
 */
package h3;

import android.net.Uri;

public class q_2 {

    /** The media's Uri. */
    public final Uri g;

    public q_2(Uri uri) {
        this.g = uri;
    }
}
