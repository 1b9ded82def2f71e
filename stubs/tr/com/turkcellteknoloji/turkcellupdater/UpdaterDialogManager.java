/*
 * Stand-in for the app-update library's UpdaterDialogManager. startUpdateCheck fetches the update
 * description from the given URL on a background thread. The description is JSON:
 * {"versionCode": n, "message": "...", "url": "...", "forceUpdate": false}. When it names no
 * version newer than the installed one, or cannot be fetched or read, the listener's
 * onUpdateCheckCompleted is called on the main thread. A newer version is offered to the listener
 * through onDisplayMessage; when the listener does not show it (returns false), this class shows
 * its own dialog: "Update" opens the URL, "Later" completes the check, and for a required update
 * "Exit" (or leaving for the update) calls onExitApplication.
 */
package tr.com.turkcellteknoloji.turkcellupdater;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class UpdaterDialogManager {

    public interface UpdaterUiListener {
        void onExitApplication();

        void onUpdateCheckCompleted();

        boolean onDisplayMessage(Message message);
    }

    private static final String TAG = "UpdaterDialogManager";
    private static final int TIMEOUT_MILLIS = 10000;

    private final String updateServerUrl;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private volatile Activity activity;
    private volatile UpdaterUiListener listener;

    public UpdaterDialogManager(String updateServerUrl) {
        this.updateServerUrl = updateServerUrl;
    }

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    public void setListener(UpdaterUiListener listener) {
        this.listener = listener;
    }

    public void startUpdateCheck(Activity activity, UpdaterUiListener listener) {
        this.activity = activity;
        this.listener = listener;
        final int installedVersionCode = getInstalledVersionCode(activity);
        new Thread(new Runnable() {
            @Override
            public void run() {
                final Message message = fetchMessageForNewerVersion(installedVersionCode);
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (message == null) {
                            completed();
                        } else {
                            offer(message);
                        }
                    }
                });
            }
        }, TAG).start();
    }

    private static int getInstalledVersionCode(Activity activity) {
        try {
            return activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0).versionCode;
        } catch (Exception e) {
            return 0;
        }
    }

    /** The message about a newer version, or null when there is none or it cannot be told. */
    private Message fetchMessageForNewerVersion(int installedVersionCode) {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(updateServerUrl).openConnection();
            connection.setConnectTimeout(TIMEOUT_MILLIS);
            connection.setReadTimeout(TIMEOUT_MILLIS);
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return null;
            }
            InputStream in = connection.getInputStream();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            for (int n; (n = in.read(buffer)) != -1; ) {
                out.write(buffer, 0, n);
            }
            JSONObject json = new JSONObject(out.toString("UTF-8"));
            if (json.optInt("versionCode", 0) <= installedVersionCode) {
                return null;
            }
            return new Message(json.optString("message", ""), json.optString("url", null),
                    json.optBoolean("forceUpdate", false));
        } catch (Exception e) {
            Log.d(TAG, "Update check failed: " + e);
            return null;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    private void offer(final Message message) {
        UpdaterUiListener currentListener = listener;
        if (currentListener == null) {
            return;
        }
        if (currentListener.onDisplayMessage(message)) {
            if (!message.isForceUpdate()) {
                completed();
            }
            return;
        }
        final Activity currentActivity = activity;
        if (currentActivity == null || currentActivity.isFinishing()) {
            completed();
            return;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(currentActivity)
                .setMessage(message.getDescription())
                .setCancelable(false);
        if (message.getTargetUrl() != null) {
            builder.setPositiveButton("Update", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    try {
                        currentActivity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(message.getTargetUrl())));
                    } catch (Exception e) {
                        Log.d(TAG, "Cannot open " + message.getTargetUrl() + ": " + e);
                    }
                    if (message.isForceUpdate()) {
                        exit();
                    } else {
                        completed();
                    }
                }
            });
        }
        builder.setNegativeButton(message.isForceUpdate() ? "Exit" : "Later", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (message.isForceUpdate()) {
                    exit();
                } else {
                    completed();
                }
            }
        });
        builder.show();
    }

    private void completed() {
        UpdaterUiListener currentListener = listener;
        if (currentListener != null) {
            currentListener.onUpdateCheckCompleted();
        }
    }

    private void exit() {
        UpdaterUiListener currentListener = listener;
        if (currentListener != null) {
            currentListener.onExitApplication();
        }
    }
}
