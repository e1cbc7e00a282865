package com.alnerio.handlers;

import com.facebook.react.bridge.WritableMap;

/**
 * What OnBegin returns to its caller: the task id, the response headers and the expected size.
 */
public class OnBeginState {
    public final String id;
    public final WritableMap headers;
    public final long expectedBytes;

    public OnBeginState(String id, WritableMap headers, long expectedBytes) {
        this.id = id;
        this.headers = headers;
        this.expectedBytes = expectedBytes;
    }
}
