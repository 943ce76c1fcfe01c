/*
 * Stand-in for ExoPlayer's Log.
 */
package j4;

import android.util.Log;

public class o_2 {

    /** Logs an error. */
    public static void i(String tag, String message, Throwable throwable) {
        Log.e(tag, message, throwable);
    }
}
