/*
 * Stand-in for the default bodies of ExoPlayer's DownloadManager.Listener, which do nothing.
 */
package h3;

public class o_2 {

    public static void a(m_2.d_2 listener, m_2 downloadManager, boolean initialized) {
    }

    public static void b(m_2.d_2 listener, m_2 downloadManager) {
    }

    public static void c(m_2.d_2 listener, m_2 downloadManager) {
    }

    public static void d(m_2.d_2 listener, m_2 downloadManager, i3.c_2 requirements, int notMetRequirements) {
    }

    public static void e(m_2.d_2 listener, m_2 downloadManager, boolean waitingForRequirements) {
    }
}
