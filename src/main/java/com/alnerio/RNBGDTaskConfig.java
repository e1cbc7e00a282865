package com.alnerio;

import java.util.Map;

/**
 * What a download task needs to be probed: its id, its URL and the request headers to send.
 */
public class RNBGDTaskConfig {
    public String id;
    public String url;
    public Map<String, String> headers;

    public RNBGDTaskConfig(String id, String url, Map<String, String> headers) {
        this.id = id;
        this.url = url;
        this.headers = headers;
    }
}
