/*
 * Stand-in, for tests only: a Robolectric shadow of React Native's Arguments. The served
 * createMap() builds a WritableNativeMap, which loads React Native's Android native libraries that
 * a JVM can't load; this one hands out React Native's own JavaOnlyMap instead. fromBundle and the
 * rest stay real and reach it through createMap().
 */
package stubs;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.JavaOnlyMap;
import com.facebook.react.bridge.WritableMap;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(value = Arguments.class, isInAndroidSdk = false)
public class ShadowArguments {
  @Implementation
  public static WritableMap createMap() {
    return new JavaOnlyMap();
  }
}
