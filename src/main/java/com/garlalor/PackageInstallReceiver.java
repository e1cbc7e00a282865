/*
 * Reacts to the broadcast sent when this app's own package has been replaced, but only while the
 * app is not in the foreground. It then builds an intent for PackageInstallHandler carrying the
 * extra action="package replaced" and starts that headless JS service. It also takes the service's
 * wake lock. The static fields keep the most recent intent and bundle across receiver instances.
 */
package com.garlalor;

import android.app.ActivityManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;

import java.util.List;

public class PackageInstallReceiver extends BroadcastReceiver {
    static Intent updater;
    static Bundle bundle;

    @Override
    public void onReceive(Context context, Intent intent) {

        Log.d("PackageInstallReceiver", "intent:" + intent + " action:" + intent.getAction());
        // Leaves early while a foreground process of this app exists, so the update task only runs
        // in the background.
        if (isAppInForeground(context))
            return;
        if(Intent.ACTION_MY_PACKAGE_REPLACED.equals(intent.getAction())) {
            bundle = new Bundle();
            bundle.putString("action", "package replaced");

            updater = new Intent(context, PackageInstallHandler.class);
            updater.putExtras(bundle);

            Log.d("PackageInstallReceiver", "onReceive: Checking context status");

            if (context != null) {
                Log.d("PackageInstallReceiver", "onReceive: Context is not null, starting InstallHandler");

                // From Android O on, a background start has to use startForegroundService;
                // PackageInstallHandler.onCreate then calls startForeground on those versions.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    context.startForegroundService(updater);
                } else {
                    context.startService(updater);
                }
                PackageInstallHandler.acquireWakeLockNow(context);
            }

        }
    }


    /**
     * Returns true only when a process named exactly as the package has IMPORTANCE_FOREGROUND.
     * Processes with other names do not count, and a null list gives false.
     */
    private boolean isAppInForeground(Context context){
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> runningAppProcesses = activityManager.getRunningAppProcesses();
        if (runningAppProcesses == null) {
            return false;
        }
        final String packageName = context.getPackageName();
        for (ActivityManager.RunningAppProcessInfo appProcess : runningAppProcesses) {
            if (appProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
                    && appProcess.processName.equals(packageName)) {
                return true;
            }
        }
        return false;
    }
}
