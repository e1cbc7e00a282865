package com.alnerio.interfaces;

import com.facebook.react.bridge.WritableMap;

/**
 * Told by OnBegin when a download's probe succeeds; the caller of OnBegin hands it in.
 */
public interface BeginCallback {
    void onBegin(String id, WritableMap headers, long expectedBytes);
}
