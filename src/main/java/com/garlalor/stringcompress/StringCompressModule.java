/*
 * A React Native module named "StringCompress" that gives JS a matching pair of methods. deflate
 * encodes the string as UTF-16, compresses it with zlib at BEST_SPEED and resolves with Base64
 * that has no line breaks. inflate reverses each of those steps. Both methods collect output in
 * 1024-byte chunks and reject with the exception message on failure.
 */
package com.garlalor.stringcompress;

import android.util.Base64;
import android.util.Log;

import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.module.annotations.ReactModule;

import java.io.ByteArrayOutputStream;
import java.util.zip.DataFormatException;
import java.util.zip.Deflater;
import java.util.zip.Inflater;

@ReactModule(name = StringCompressModule.NAME)
public class StringCompressModule extends ReactContextBaseJavaModule {
  public static final String NAME = "StringCompress";

  public StringCompressModule(ReactApplicationContext reactContext) {
    super(reactContext);
  }

  @Override
  public String getName() {
    return NAME;
  }

  @ReactMethod
  public void inflate(String value, Promise promise) {
    byte[] buf = new byte[1024];
    Inflater decompresser = new Inflater();

    try {
      // A malformed Base64 string throws here, and the catch turns that into a rejection.
      byte[] input = Base64.decode(value, Base64.DEFAULT);

      decompresser.setInput(input);

      ByteArrayOutputStream bos = new ByteArrayOutputStream();

      // Each pass writes at most 1024 bytes. For example, 3000 inflated bytes are written as 1024,
      // 1024 and then 952.
      while (!decompresser.finished()) {
        int count = decompresser.inflate(buf);
        // Truncated or incomplete data would otherwise loop forever
        if (count == 0 && (decompresser.needsInput() || decompresser.needsDictionary())) {
          throw new DataFormatException("Incomplete compressed data");
        }
        bos.write(buf, 0, count);
      }

      // The charset must match the one deflate uses. Java's UTF-16 decoder reads the byte-order
      // mark that the encoder writes.
      promise.resolve(bos.toString("UTF-16"));
    } catch (Exception e) {
      Log.d("StringCompress", e.getMessage());
      promise.reject(e.getMessage());
    } finally {
      // Frees the native zlib state on success and on failure.
      decompresser.end();
    }
  }

  @ReactMethod
  public void deflate(String value, Promise promise) {
    byte[] buf = new byte[1024];

    try {
      // Java's UTF-16 encoding adds a 2-byte byte-order mark, so "ab" becomes 6 bytes.
      byte[] input = value.getBytes("UTF-16");

      Deflater compresser = new Deflater(Deflater.BEST_SPEED);
      compresser.setInput(input);
      // Marks the input as complete; without it, finished() never becomes true and the loop below
      // would not end.
      compresser.finish();

      ByteArrayOutputStream bos = new ByteArrayOutputStream();

      while (!compresser.finished()) {
        int count = compresser.deflate(buf);
        bos.write(buf, 0, count);
      }

      compresser.end();

      promise.resolve(Base64.encodeToString(bos.toByteArray(), Base64.NO_WRAP));
    } catch (Exception e) {
      Log.d("StringCompress", e.getMessage());
      promise.reject(e.getMessage());
    }
  }
}
