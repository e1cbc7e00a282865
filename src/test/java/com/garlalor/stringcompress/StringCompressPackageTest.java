/*
 * Gets the module the way React Native does, through the package, and checks both directions of
 * its compression. A deflate result is decoded by hand as Base64 zlib data holding the text in
 * UTF-16, then given back to inflate, which must resolve with the same text. Four malformed inputs
 * to inflate must each reject with a non-empty first argument.
 */
package com.garlalor.stringcompress;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.lang.reflect.Proxy;
import java.util.Arrays;
import java.util.Base64;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import java.util.zip.Inflater;

@RunWith(RobolectricTestRunner.class)
public class StringCompressPackageTest {
  private StringCompressModule module;

  @Before
  public void createModuleAsReactNativeDoes() {
    ReactApplicationContext context = new ReactApplicationContext(RuntimeEnvironment.getApplication());
    module = (StringCompressModule) new StringCompressPackage().createNativeModules(context).get(0);
    assertEquals("StringCompress", module.getName());
  }

  /** The host's promise: records which method was called and with what. */
  private static Promise promise(Object[] settled) {
    return (Promise) Proxy.newProxyInstance(Promise.class.getClassLoader(), new Class<?>[] {Promise.class},
        (proxy, method, args) -> {
          settled[0] = method.getName();
          settled[1] = args[0];
          return null;
        });
  }

  @Test
  public void deflatedTextInflatesBackToTheSameText() throws Exception {
    // Non-Latin letters, an en dash and a check mark ensure characters beyond one byte survive the
    // round trip.
    String text = "Tømming av restavfall – uke 51 ✓";
    Object[] deflated = new Object[2];
    module.deflate(text, promise(deflated));
    assertEquals("resolve", deflated[0]);

    // A default Inflater expects a zlib header, so this also checks that deflate writes zlib
    // format rather than raw deflate data.
    Inflater inflater = new Inflater();
    inflater.setInput(Base64.getDecoder().decode((String) deflated[1]));
    ByteArrayOutputStream bytes = new ByteArrayOutputStream();
    byte[] buf = new byte[256];
    while (!inflater.finished()) bytes.write(buf, 0, inflater.inflate(buf));
    // Java's UTF-16 decoder honours a byte-order mark and reads big-endian without one.
    assertEquals(text, bytes.toString("UTF-16"));

    Object[] inflated = new Object[2];
    module.inflate((String) deflated[1], promise(inflated));
    assertEquals("resolve", inflated[0]);
    assertEquals(text, inflated[1]);
  }

  @Test
  public void inflateOfInputThatIsNotWholeCompressedDataRejects() throws Exception {
    Object[] whole = new Object[2];
    module.deflate("a text long enough to be cut short", promise(whole));
    byte[] compressed = Base64.getDecoder().decode((String) whole[1]);
    // Keeps the first half of the compressed bytes (for 40 bytes, the first 20), so the stream
    // ends before it is complete.
    String truncated = Base64.getEncoder().encodeToString(Arrays.copyOf(compressed, compressed.length / 2));

    // The cases are empty input, cut-short compressed data, text with characters outside the
    // Base64 alphabet, and a Base64 string whose bytes are not compressed data.
    for (String input : new String[] {"", truncated, "not*base64!", "bm90IGRlZmxhdGVk"}) {
      Object[] settled = new Object[2];
      // On a thread of its own, so that an inflate that never ends fails the test instead of hanging it.
      ExecutorService caller = Executors.newSingleThreadExecutor(task -> {
        Thread thread = new Thread(task);
        thread.setDaemon(true);
        return thread;
      });
      // If inflate never returns, get throws a TimeoutException after 10 seconds, and the stuck
      // daemon thread can't keep the JVM running.
      caller.submit(() -> module.inflate(input, promise(settled))).get(10, TimeUnit.SECONDS);
      caller.shutdown();
      // Each input is passed as the assertion message, so a failure names the case that broke.
      assertEquals(input, "reject", settled[0]);
      assertNotNull(input, settled[1]);
      assertTrue(input, !((String) settled[1]).isEmpty());
    }
  }
}
