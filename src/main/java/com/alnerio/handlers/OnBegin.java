/*
 * Sends an HTTP HEAD request to the configured URL with the configured request headers and turns
 * the response headers into a React Native map. The Content-Length header gives the expected byte
 * count, which is 0 when it is missing or not a number. As a Callable, call() runs this whole
 * sequence, reports the result to the BeginCallback and also returns it as an OnBeginState. Any
 * failure is rethrown wrapped in a new Exception, and the connection is disconnected on both
 * paths.
 */
package com.alnerio.handlers;

import com.alnerio.RNBGDTaskConfig;
import com.alnerio.interfaces.BeginCallback;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.WritableMap;

import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

public class OnBegin implements Callable<OnBeginState> {
    private final RNBGDTaskConfig config;
    private final BeginCallback callback;

    public OnBegin(RNBGDTaskConfig config, BeginCallback callback) {
        this.config = config;
        this.callback = callback;
    }

    @Override
    public OnBeginState call() throws Exception {
        HttpURLConnection connection = null;

        try {
            connection = getConnection(config.url, config.headers);
            WritableMap headers = getHeaders(connection, connection.getHeaderFields());
            // The request is a HEAD, so the response has no body to read; the stream is only
            // opened and then closed.
            connection.getInputStream().close();
            long expectedBytes = getContentLength(headers);

            callback.onBegin(config.id, headers, expectedBytes);

            return new OnBeginState(config.id, headers, expectedBytes);
        } catch (Exception exception) {
            // This wraps every failure, including the bad status thrown by getConnection, with the
            // original kept as the cause.
            throw new Exception(exception);
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    /**
     * Every entry of the header map is sent as a request property, so the map must not be null.
     * The request is sent by getResponseCode(), and only 200 or 206 is accepted; for example, a
     * 404 throws "HTTP response not valid: 404".
     */
    private HttpURLConnection getConnection(String urlString, Map<String, String> headers) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(urlString).openConnection();

        for (String key : headers.keySet()) {
            String value = headers.get(key);
            connection.setRequestProperty(key, value);
        }

        connection.setRequestMethod("HEAD");
        int responseCode = connection.getResponseCode();

        if (responseCode == HttpURLConnection.HTTP_OK || responseCode == HttpURLConnection.HTTP_PARTIAL) {
            return connection;
        } else {
            throw new Exception("HTTP response not valid: " + responseCode);
        }
    }

    private WritableMap getHeaders(URLConnection connection, Map<String, List<String>> headerFields){
        WritableMap headers = Arguments.createMap();

        for (String key : headerFields.keySet()) {
            String value = connection.getHeaderField(key);
            headers.putString(key, value);
        }

        return headers;
    }

    /**
     * The key is matched exactly as "Content-Length". For example, "52428800" gives 52428800,
     * while "abc" or no value gives 0.
     */
    private long getContentLength(WritableMap headers){
        String contentLength = headers.getString("Content-Length");

        long expectedFileSize = 0;

        if (contentLength != null) {
            try {
                expectedFileSize = Long.parseLong(contentLength);
            } catch (NumberFormatException ignored) {
                // Unparsable length: fall back to 0
            }
        }

        return expectedFileSize;
    }
}
