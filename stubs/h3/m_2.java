/*
 * Stand-in for ExoPlayer's DownloadManager: keeps its downloads in its index and tells its listeners of changes.
 */
package h3;

import android.net.Uri;

import java.util.concurrent.CopyOnWriteArrayList;

public class m_2 {

    /** Stand-in for DownloadManager.Listener. */
    public interface d_2 {

        void a(m_2 downloadManager);

        /** A download was removed. */
        void b(m_2 downloadManager, e_2 download);

        void c(m_2 downloadManager, boolean waitingForRequirements);

        /** A download changed. */
        void d(m_2 downloadManager, e_2 download);

        void e(m_2 downloadManager, i3.c_2 requirements, int notMetRequirements);

        void f(m_2 downloadManager);

        void g(m_2 downloadManager, boolean initialized);
    }

    private final j_2 index;
    private final CopyOnWriteArrayList<d_2> listeners = new CopyOnWriteArrayList<>();

    public m_2(j_2 index) {
        this.index = index;
    }

    /** Returns the download index. */
    public j_2 f() {
        return index;
    }

    /** Adds a listener. */
    public void d(d_2 listener) {
        listeners.add(listener);
    }

    /** Puts a download in the index and tells the listeners. */
    public void putDownload(e_2 download) {
        index.downloads.put(download.a.g, download);
        for (d_2 listener : listeners) {
            listener.d(this, download);
        }
    }

    /** Takes the download of the Uri out of the index and tells the listeners. */
    public void removeDownload(Uri uri) {
        e_2 download = index.downloads.remove(uri);
        if (download != null) {
            for (d_2 listener : listeners) {
                listener.b(this, download);
            }
        }
    }
}
