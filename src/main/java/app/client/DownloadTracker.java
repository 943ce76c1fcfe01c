/*
 * Keeps an in-memory map from Uri to download entry. The map is filled once from the
 * downloadManager's index during construction and then kept current by a listener registered on
 * that same downloadManager. Callbacks b and d remove or store an entry and then notify every
 * TrackerListener; the other callbacks forward to h3.o_2. getDownload only reads this map, so its
 * answer reflects the latest callback.
 */
package app.client;

import android.content.Context;
import android.net.Uri;

import h3.g_2;
import h3.m_2;
import h3.q_2;

import j4.o_2;

import java.io.IOException;
import java.util.HashMap;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * Tracks media that has been downloaded.
 */
public class DownloadTracker {

    /**
     * Listens for changes in the tracked downloads.
     */
    public interface TrackerListener {

        void onDownloadsChanged();
    }

    private final Context context;
    private final h4.j_2.a_2 dataSourceFactory;
    /**
     * A copy-on-write set lets listeners be added while a notification loop is iterating, without
     * a ConcurrentModificationException.
     */
    private final CopyOnWriteArraySet<TrackerListener> listeners;
    private final HashMap<Uri, h3.e_2> downloads;
    private final h3.j_2 downloadIndex;

    public DownloadTracker(Context context, h4.j_2.a_2 dataSourceFactory, m_2 downloadManager) {
        // Keeps only the application context, not the caller's possibly shorter-lived one.
        this.context = context.getApplicationContext();
        this.dataSourceFactory = dataSourceFactory;

        listeners = new CopyOnWriteArraySet<>();
        downloads = new HashMap<>();
        downloadIndex = downloadManager.f();
        downloadManager.d(new DownloadListener());

        loadDownloads();
    }

    private void loadDownloads() {
        try {
            g_2 loadedDownloads = downloadIndex.a();
            // Works like try-with-resources: if reading fails, the loaded result is closed, any
            // close failure is attached as suppressed, and the original error is rethrown. On
            // success it is closed after the loop.
            try {
                while (loadedDownloads.moveToNext()) {
                    h3.e_2 download = loadedDownloads.P();
                    // Entries are keyed by download.a.g, so a later entry with the same key
                    // replaces an earlier one.
                    downloads.put(download.a.g, download);
                }
            } catch (Throwable e) {
                if (loadedDownloads != null) {
                    try {
                        loadedDownloads.close();
                    } catch (Throwable e2) {
                        e.addSuppressed(e2);
                    }
                }
                throw e;
            }
            loadedDownloads.close();
        } catch (IOException e) {
            o_2.i("DownloadTracker", "Failed to query downloads", e);
        }
    }

    public void addListener(TrackerListener listener) {
        listeners.add(listener);
    }

    public q_2 getDownload(Uri uri) {
        h3.e_2 download = downloads.get(uri);
        // Returns null both for an unknown Uri and for an entry whose b field equals 4; otherwise
        // returns that entry's a field.
        return download != null && download.b != 4 ? download.a : null;
    }

    private class DownloadListener implements m_2.d_2 {

        @Override
        public void a(m_2 downloadManager) {
            h3.o_2.c(this, downloadManager);
        }

        @Override
        public void b(m_2 downloadManager, h3.e_2 download) {
            // Removes by the same key loadDownloads used, so the map stays in step with the index,
            // and then notifies listeners.
            downloads.remove(download.a.g);

            for (TrackerListener listener : listeners) {
                listener.onDownloadsChanged();
            }
        }

        @Override
        public void c(m_2 downloadManager, boolean waitingForRequirements) {
            h3.o_2.e(this, downloadManager, waitingForRequirements);
        }

        @Override
        public void d(m_2 downloadManager, h3.e_2 download) {
            // Stores or replaces the entry for its key before notifying listeners, so a listener
            // calling getDownload sees the new entry.
            downloads.put(download.a.g, download);

            for (TrackerListener listener : listeners) {
                listener.onDownloadsChanged();
            }
        }

        @Override
        public void e(m_2 downloadManager, i3.c_2 requirements, int notMetRequirements) {
            h3.o_2.d(this, downloadManager, requirements, notMetRequirements);
        }

        @Override
        public void f(m_2 downloadManager) {
            h3.o_2.b(this, downloadManager);
        }

        @Override
        public void g(m_2 downloadManager, boolean initialized) {
            h3.o_2.a(this, downloadManager, initialized);
        }
    }
}
