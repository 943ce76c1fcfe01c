/*
 * Stand-in for ExoPlayer's DownloadIndex: the downloads, by their media's Uri, in memory.
 */
package h3;

import android.net.Uri;

import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

public class j_2 {

    final Map<Uri, e_2> downloads = new LinkedHashMap<>();

    /** Returns a cursor over the downloads. */
    public g_2 a() throws IOException {
        return new g_2(new ArrayList<>(downloads.values()).iterator());
    }
}
