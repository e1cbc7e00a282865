/*
 * Plays each component once under Robolectric as its host would and prints the results instead of
 * asserting. The compress module comes from its package and is called through a proxy promise that
 * stores its last call in settled, and inflate is then fed deflate's result. OnBegin probes the
 * URL from the "url" property, the three load events go to a printing emitter, and a
 * package-replaced broadcast sent while no process is in the foreground starts
 * PackageInstallHandler. The service's foreground notification and its headless task config,
 * including the private retry policy, are printed last.
 */
package com.garlalor;

import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.alnerio.RNBGDTaskConfig;
import com.alnerio.handlers.OnBegin;
import com.alnerio.handlers.OnBeginState;
import com.elsatro.LoadEndEvent;
import com.elsatro.LoadErrorEvent;
import com.elsatro.LoadStartEvent;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.WritableArray;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.jstasks.HeadlessJsTaskConfig;
import com.facebook.react.uimanager.events.RCTEventEmitter;
import com.garlalor.stringcompress.StringCompressModule;
import com.garlalor.stringcompress.StringCompressPackage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowService;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.util.Collections;

/**
 * Example, not a test: plays each job's host once and prints what the job gives back. Inputs are
 * the system properties "text" and "url"; the README gives the command.
 */
@RunWith(RobolectricTestRunner.class)
public class HostExample {
  private final Application app = RuntimeEnvironment.getApplication();
  /**
   * Holds the promise's last call as its method name, a space and its first argument, such as
   * "resolve" followed by the Base64 text.
   */
  private String settled;

  @Test
  public void run() throws Exception {
    // React Native: the module from the package, called with a promise.
    StringCompressModule module = (StringCompressModule)
        new StringCompressPackage().createNativeModules(new ReactApplicationContext(app)).get(0);
    // The handler's return value is ignored here because Promise's methods are void.
    Promise promise = (Promise) Proxy.newProxyInstance(Promise.class.getClassLoader(),
        new Class<?>[] {Promise.class}, (proxy, method, args) -> settled = method.getName() + " " + args[0]);
    module.deflate(System.getProperty("text", "Hello, world"), promise);
    System.out.println("deflate: " + settled);
    // Drops the "resolve " prefix so that inflate receives exactly the text deflate resolved with.
    module.inflate(settled.substring("resolve ".length()), promise);
    System.out.println("inflate: " + settled);

    // A download module: OnBegin on the given URL.
    String url = System.getProperty("url", "http://127.0.0.1:8000/");
    // An empty map adds no request headers; if the probe fails, call throws and the later sections
    // never run.
    OnBeginState state = new OnBegin(new RNBGDTaskConfig("example", url, Collections.emptyMap()),
        (id, headers, expectedBytes) -> System.out.println("onBegin: " + id + ", " + expectedBytes + " bytes")).call();
    System.out.println("headers: " + state.headers);
    System.out.println("expected bytes: " + state.expectedBytes);

    // A view: the image load events, dispatched to an emitter that prints them.
    RCTEventEmitter emitter = new RCTEventEmitter() {
      @Override
      public void receiveEvent(int targetTag, String eventName, WritableMap event) {
        System.out.println("event: view " + targetTag + " " + eventName + " " + event);
      }

      @Override
      public void receiveTouches(String eventName, WritableArray touches, WritableArray changedIndices) {}
    };
    new LoadStartEvent(1, 7).dispatch(emitter);
    new LoadEndEvent(1, 7).dispatch(emitter);
    new LoadErrorEvent(1, 7, "404 Not Found").dispatch(emitter);

    // Android: the app updated while in the background, then the service the receiver started.
    shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setProcesses(Collections.emptyList());
    app.sendBroadcast(new Intent(Intent.ACTION_MY_PACKAGE_REPLACED).setPackage(app.getPackageName()));
    // sendBroadcast only queues the intent; idling the main looper delivers it to the receiver.
    shadowOf(Looper.getMainLooper()).idle();
    // This is null when the receiver started no service, and the print on the next line would then
    // throw.
    Intent started = shadowOf(app).getNextStartedService();
    System.out.println("started: " + started + " extras " + started.getExtras());
    // create() runs onCreate, and that is where the service goes into the foreground with its
    // notification.
    PackageInstallHandler service = Robolectric.buildService(PackageInstallHandler.class, started).create().get();
    ShadowService shadow = shadowOf(service);
    System.out.println("foreground notification " + shadow.getLastForegroundNotificationId() + ": "
        + shadow.getLastForegroundNotification());
    HeadlessJsTaskConfig config = service.getTaskConfig(started);
    printFields("config", config);
    // The retry policy has no public getter here, so its private field is read through reflection.
    Field retryPolicy = HeadlessJsTaskConfig.class.getDeclaredField("mRetryPolicy");
    retryPolicy.setAccessible(true);
    printFields("retry policy", retryPolicy.get(config));
  }

  private static void printFields(String label, Object object) throws IllegalAccessException {
    // Only fields declared on the object's own class are listed, not inherited ones; setAccessible
    // opens the private ones.
    for (Field field : object.getClass().getDeclaredFields()) {
      field.setAccessible(true);
      System.out.println(label + " " + field.getName() + ": " + field.get(object));
    }
  }
}
