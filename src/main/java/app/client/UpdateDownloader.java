/*
 * Downloads a file named update.apk with the system DownloadManager and, once the download
 * succeeds, asks the system to open it. download registers a receiver for download-complete
 * broadcasts. The receiver unregisters itself, looks up the finished download by id, and hands its
 * local URI and media type to openFile. receiverRegistered stops the receiver from being
 * registered twice before a completion arrives.
 */
package app.client;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.webkit.MimeTypeMap;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.mbm_soft.dtctvnew.R;

import java.io.File;

public class UpdateDownloader {

    private Activity activity;
    /**
     * True from registerReceiver in download until the receiver unregisters itself.
     */
    private boolean receiverRegistered;

    public UpdateDownloader(Activity activity) {
        this.activity = activity;
    }

    private BroadcastReceiver downloadReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (DownloadManager.ACTION_DOWNLOAD_COMPLETE.equals(intent.getAction())) {
                // Unregisters on the first completion broadcast it receives, so each later
                // download call registers the receiver again.
                activity.unregisterReceiver(this);
                receiverRegistered = false;
                // Defaults to 0 when the broadcast carries no download id.
                long downloadId = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, 0L);
                onDownloadComplete(context, downloadId);
            }
        }
    };

    private String getMimeType(String url) {
        String type = null;
        String extension = MimeTypeMap.getFileExtensionFromUrl(url);

        if (extension != null) {
            MimeTypeMap mime = MimeTypeMap.getSingleton();

            // Gives null when the extension has no known MIME type, and setMimeType then receives
            // null.
            type = mime.getMimeTypeFromExtension(extension);
        }

        return type;
    }

    private void onDownloadComplete(Context context, long downloadId) {
        DownloadManager downloadManager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        DownloadManager.Query query = new DownloadManager.Query();
        query.setFilterById(downloadId);
        Cursor cursor = downloadManager.query(query);
        // The query is filtered to one id, so only the first row is read. If the cursor is empty
        // nothing is opened, but the cursor is still closed.
        if (cursor.moveToFirst()) {
            int status = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS));
            String localUri = cursor.getString(cursor.getColumnIndex(DownloadManager.COLUMN_LOCAL_URI));
            String type = cursor.getString(cursor.getColumnIndex(DownloadManager.COLUMN_MEDIA_TYPE));

            // Only a successful download with a local URI is opened; any other status is ignored
            // without a message.
            if (status == DownloadManager.STATUS_SUCCESSFUL && localUri != null) {
                openFile(context, Uri.parse(localUri), type);
            }
        }
        cursor.close();
    }

    private void openFile(Context context, Uri localUri, String mimeType) {
        if (localUri != null) {
            Uri uriToOpen = localUri;

            if (ContentResolver.SCHEME_FILE.equals(uriToOpen.getScheme())) {
                File file = new File(uriToOpen.getPath());

                uriToOpen = FileProvider.getUriForFile(activity, context.getApplicationContext().getPackageName() + ".provider", file);
            }

            Intent intent = new Intent(Intent.ACTION_VIEW);

            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setDataAndType(uriToOpen, mimeType);
            intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

            try {
                context.startActivity(intent);
                // The activity finishes only after the viewer starts. If no app handles the type,
                // a toast is shown and the activity stays open.
                activity.finish();
            } catch (ActivityNotFoundException e) {
                Toast.makeText(context, context.getString(R.string.unable_to_open_file), Toast.LENGTH_LONG).show();
            }
        }
    }

    public void download(String url) {
        try {
            // A null or empty url does nothing.
            if (url != null && !url.isEmpty()) {
                Uri uri = Uri.parse(url);

                if (!receiverRegistered) {
                    activity.registerReceiver(downloadReceiver, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
                    receiverRegistered = true;
                }

                DownloadManager.Request request = new DownloadManager.Request(uri);
                // The name is fixed, so every download targets the same file name in the public
                // Downloads directory.
                String fileName = "update.apk";

                request.setMimeType(getMimeType(uri.toString()));
                request.setTitle(fileName);
                request.setDescription("Downloading attachment..");
                request.allowScanningByMediaScanner();
                request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
                request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, fileName);

                DownloadManager manager = (DownloadManager) activity.getSystemService(Context.DOWNLOAD_SERVICE);

                manager.enqueue(request);
            }
        } catch (IllegalStateException e) {
            Toast.makeText(activity, "Please insert an SD card to download file", Toast.LENGTH_SHORT).show();
        }
    }
}
