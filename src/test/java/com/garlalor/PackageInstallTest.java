/*
 * Tests the path from a package-replaced broadcast to PackageInstallHandler. With the process list
 * cleared, the receiver starts the service with an "action" extra and holds a wake lock; with the
 * process list left as it is, it starts nothing. The service is also created directly to check its
 * low-importance "Background job" channel, its foreground notification with id 1, and the headless
 * task config built from the intent's extras. A final test checks that start passes the given
 * extras to the service.
 */
package com.garlalor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;

import com.facebook.react.bridge.JavaOnlyMap;
import com.facebook.react.jstasks.HeadlessJsTaskConfig;
import com.facebook.react.jstasks.HeadlessJsTaskRetryPolicy;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPowerManager;
import org.robolectric.shadows.ShadowService;

import java.lang.reflect.Method;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class PackageInstallTest {
  private final Application app = RuntimeEnvironment.getApplication();

  private Intent sendPackageReplaced() {
    app.sendBroadcast(new Intent(Intent.ACTION_MY_PACKAGE_REPLACED).setPackage(app.getPackageName()));
    // The broadcast stays queued until the main looper idles; the result is null when the receiver
    // starts no service.
    shadowOf(Looper.getMainLooper()).idle();
    return shadowOf(app).getNextStartedService();
  }

  @Test
  public void packageReplacedInTheBackgroundStartsTheHandlerAndHoldsTheWakeLock() {
    ActivityManager activityManager = (ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE);
    shadowOf(activityManager).setProcesses(Collections.emptyList());

    Intent started = sendPackageReplaced();

    assertNotNull(started);
    assertEquals(PackageInstallHandler.class.getName(), started.getComponent().getClassName());
    assertEquals("package replaced", started.getStringExtra("action"));
    // The latest wake lock must still be held after the broadcast has been handled.
    assertTrue(ShadowPowerManager.getLatestWakeLock().isHeld());
  }

  @Test
  public void packageReplacedInTheForegroundStartsNothing() {
    // Without clearing the process list, the app counts as in the foreground, so no service
    // starts.
    assertNull(sendPackageReplaced());
  }

  @Test
  public void serviceRunsInTheForegroundAndGivesTheTaskConfig() throws Exception {
    Bundle extras = new Bundle();
    extras.putString("action", "package replaced");
    Intent intent = new Intent(app, PackageInstallHandler.class).putExtras(extras);
    PackageInstallHandler service = Robolectric.buildService(PackageInstallHandler.class, intent).create().get();

    NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
    NotificationChannel channel = notifications.getNotificationChannel("Background job");
    assertEquals(NotificationManager.IMPORTANCE_LOW, channel.getImportance());
    ShadowService shadow = shadowOf(service);
    assertEquals(1, shadow.getLastForegroundNotificationId());
    assertEquals("Background job", shadow.getLastForegroundNotification().getChannelId());

    HeadlessJsTaskConfig config = service.getTaskConfig(intent);
    assertEquals("FuseAppUpdate", read(config, "getTaskKey"));
    // The task data is the intent's extras turned into a map, so the "action" extra reaches the
    // JavaScript task under the same key.
    assertEquals(JavaOnlyMap.of("action", "package replaced"), read(config, "getData"));
    assertEquals(5000L, read(config, "getTimeout"));
    assertEquals(false, read(config, "isAllowedInForeground"));
    HeadlessJsTaskRetryPolicy policy = (HeadlessJsTaskRetryPolicy) read(config, "getRetryPolicy");
    // Three retries are allowed, each after 10000 ms; update() gives the policy for the next
    // attempt, and after three updates canRetry is false.
    for (int attempt = 0; attempt < 3; attempt++) {
      assertTrue(policy.canRetry());
      assertEquals(10000, policy.getDelay());
      policy = policy.update();
    }
    assertFalse(policy.canRetry());

    // An intent with no extras yields a null config.
    assertNull(service.getTaskConfig(new Intent(app, PackageInstallHandler.class)));
  }

  @Test
  public void startHandsTheExtrasToTheService() {
    Bundle extras = new Bundle();
    extras.putString("reason", "manual");

    PackageInstallHandler.start(app, extras);

    Intent started = shadowOf(app).getNextStartedService();
    assertEquals(PackageInstallHandler.class.getName(), started.getComponent().getClassName());
    assertEquals("manual", started.getStringExtra("reason"));
  }

  /** HeadlessJsTaskConfig's getters are package-private; onStartCommand's own package reads them. */
  private static Object read(HeadlessJsTaskConfig config, String getter) throws Exception {
    // getDeclaredMethod also finds non-public methods, and setAccessible lets the call cross the
    // package boundary.
    Method method = HeadlessJsTaskConfig.class.getDeclaredMethod(getter);
    method.setAccessible(true);
    return method.invoke(config);
  }
}
