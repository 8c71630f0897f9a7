/*
 * Downloads a new APK in the background, shows its progress as a notification and then opens the
 * system installer. onStartCommand reads the URL and version from the intent and runs download on
 * a new thread, which stops this start with its id when done. download writes the file under the
 * app's external Downloads folder, updating the notification as each whole percent is reached, and
 * calls install on success or turns the notification into a failure notice on any exception.
 */
package com.seltarix.seller.manager;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Environment;
import android.os.IBinder;
import android.support.v4.app.NotificationCompat;

import com.seltarix.seller.utils.BitmapUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 下载新版本安装包（extras：updataUrl、versionName），下载完成后打开安装界面
 */
public class UpdataService extends Service {

    /**
     * Channel id for Android 8+; one fixed notification id is reused so progress, completion and
     * failure all replace the same notification.
     */
    private static final String CHANNEL_ID = "updata";
    private static final int NOTIFY_ID = 8266;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, final int startId) {
        final String url = intent.getStringExtra("updataUrl");
        final String versionName = intent.getStringExtra("versionName");
        // The network download runs off the main thread, since onStartCommand is called on it.
        new Thread(new Runnable() {
            @Override
            public void run() {
                download(url, versionName);
                // stopSelf with this startId stops the service only if no later start request has
                // arrived, so a second download keeps it alive.
                stopSelf(startId);
            }
        }).start();
        // If the process is killed, the service is not restarted and the download is not resumed.
        return START_NOT_STICKY;
    }

    private void download(String url, String versionName) {
        NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // From Android 8 notifications need a channel; low importance keeps progress updates
            // silent.
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "版本更新", NotificationManager.IMPORTANCE_LOW));
        }
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this, CHANNEL_ID)
                .setSmallIcon(android.R.drawable.stat_sys_download)
                .setContentTitle("正在下载 " + versionName)
                .setOnlyAlertOnce(true);
        // An indeterminate bar is shown until the first percentage can be computed.
        manager.notify(NOTIFY_ID, builder.setProgress(100, 0, true).build());
        // The file name carries the version, so a repeated download of the same version overwrites
        // the earlier file.
        File apk = new File(getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "seller_" + versionName + ".apk");
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            // getContentLength gives -1 when the length is unknown; then the bar stays
            // indeterminate for the whole download.
            long total = connection.getContentLength();
            try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(apk)) {
                byte[] buffer = new byte[8192];
                long done = 0;
                int progress = 0;
                int len;
                while ((len = in.read(buffer)) != -1) {
                    out.write(buffer, 0, len);
                    done += len;
                    // The notification is only updated when the whole percent grows: with a total
                    // of 200000 bytes, the first 8192 bytes give 819200 / 200000 = 4, so it shows
                    // 4%.
                    if (total > 0 && done * 100 / total > progress) {
                        progress = (int) (done * 100 / total);
                        manager.notify(NOTIFY_ID, builder.setProgress(100, progress, false).setContentText(progress + "%").build());
                    }
                }
            }
            // The progress notification is cleared before the installer opens.
            manager.cancel(NOTIFY_ID);
            install(apk);
        } catch (Exception e) {
            e.printStackTrace();
            // Any failure, network or file, leaves a warning notification with the bar removed
            // instead of a stalled progress bar.
            manager.notify(NOTIFY_ID, builder.setSmallIcon(android.R.drawable.stat_sys_warning)
                    .setProgress(0, 0, false).setContentText("下载失败").build());
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    private void install(File apk) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(BitmapUtils.getFileUri(this, apk), "application/vnd.android.package-archive");
        // NEW_TASK is required to start an activity from a service, and the read grant lets the
        // installer open the file URI.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        startActivity(intent);
    }
}
