package com.garlalor;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ServiceInfo;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;

import com.facebook.react.HeadlessJsTaskService;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.jstasks.HeadlessJsTaskConfig;
import com.facebook.react.jstasks.LinearCountingRetryPolicy;

import javax.annotation.Nullable;

/**
 * Headless JS service that runs the "FuseAppUpdate" task with the intent's extras, in the
 * foreground on Android 8.0 and later.
 */
public class PackageInstallHandler extends HeadlessJsTaskService {

    @Nullable
    @Override
    protected HeadlessJsTaskConfig getTaskConfig(Intent intent) {

        Log.d("PackageInstallHandler", "getTaskConfig: Creating HeadlessJsTaskConfig.");

        // Retries a failed task up to 3 times, 10000 ms apart.
        LinearCountingRetryPolicy policy = new LinearCountingRetryPolicy(3, 10000);

        Bundle bundle = intent.getExtras();

        if(bundle != null){
            Log.d("PackageInstallHandler", "getTaskConfig: Returning new config.");
            // The task times out after 5000 ms and is not allowed to run while the app is in the
            // foreground.
            return new HeadlessJsTaskConfig("FuseAppUpdate", Arguments.fromBundle(bundle),
                    5000, false, policy);
        }
        // Without extras no config is made, so no task runs.
        return null;
    }

    @Override
    public void onCreate() {
        // A service launched with startForegroundService must soon call startForeground, so it
        // happens on creation.
        super.onCreate();

        // Create the notification channel and run as a foreground service
        if  (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Get application context
            Context context = this.getApplicationContext();

            // Create a new low-importance notification channel
            String channelId="Background job";
            // Channel id and name are both "Background job"; creating it again with that id adds
            // no second channel.
            NotificationChannel notificationChannel = new NotificationChannel(
                    channelId,
                    channelId,
                    NotificationManager.IMPORTANCE_LOW);
            NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            notificationManager.createNotificationChannel(notificationChannel);

            // Start the service in the foreground with the added notification.
            Notification backgroundNotification =
                    new Notification.Builder(context, channelId).build();

            // From Android 14 a foreground service type must be given here.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                // The notification id must be nonzero.
                startForeground(1, backgroundNotification, ServiceInfo.FOREGROUND_SERVICE_TYPE_SHORT_SERVICE);
            } else {
                startForeground(1, backgroundNotification);
            }
        }
    }

    public static void start(Context context, Bundle extras) {
        // Create new service intent
        Intent intent = new Intent(context, PackageInstallHandler.class);

        // Add bundles extras to Service intent, as Headless JS reads the
        // config from the Intent.
        intent.putExtras(extras);

        // On Android 26 or above, run the background process with startForegroundService.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            context.startForegroundService(intent);
        } else {
            context.startService(intent);
        }
    }
}
