/*
 * Tests OnBegin's probe against a loopback HTTP server that each test starts with serve. The
 * server records each request's header lines into requestLines and answers with a fixed status and
 * header block. probe builds a config carrying an Authorization header and a callback that fills
 * an array, then runs OnBegin. stopServer closes the socket after each test, which also ends the
 * serving thread. The cases are a 200 reply, a Content-Length that is unparsable or missing, and a
 * 404.
 */
package com.alnerio.handlers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.alnerio.RNBGDTaskConfig;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class OnBeginTest {
  private final List<String> requestLines = Collections.synchronizedList(new ArrayList<>());
  private ServerSocket server;

  /** Answers every request with the given status line and headers, keeping header names as given. */
  private String serve(String statusAndHeaders) throws Exception {
    // Port 0 lets the system choose a free port, and the loopback address keeps the server local;
    // the backlog is 1.
    server = new ServerSocket(0, 1, InetAddress.getLoopbackAddress());
    Thread thread = new Thread(() -> {
      while (!server.isClosed()) {
        try (Socket socket = server.accept()) {
          BufferedReader in = new BufferedReader(new InputStreamReader(socket.getInputStream(), StandardCharsets.ISO_8859_1));
          // Stops at the blank line that ends the request headers, so a request body, if any, is
          // never read.
          for (String line = in.readLine(); line != null && !line.isEmpty(); line = in.readLine()) {
            requestLines.add(line);
          }
          OutputStream out = socket.getOutputStream();
          // Connection: close and the blank line end the reply right after the headers, so the
          // client reads no body.
          out.write((statusAndHeaders + "Connection: close\r\n\r\n").getBytes(StandardCharsets.ISO_8859_1));
          out.flush();
        } catch (Exception closed) {
          return;
        }
      }
    });
    // As a daemon, a thread still blocked in accept can't keep the JVM running after the tests
    // end.
    thread.setDaemon(true);
    thread.start();
    return "http://127.0.0.1:" + server.getLocalPort() + "/file.zip";
  }

  @After
  public void stopServer() throws Exception {
    if (server != null) server.close();
  }

  /**
   * Slots 0 to 2 of called receive the id, headers and expected bytes, so a test sees whether the
   * callback ran and with what.
   */
  private static OnBeginState probe(String url, Object[] called) throws Exception {
    RNBGDTaskConfig config = new RNBGDTaskConfig("task-1", url, Collections.singletonMap("Authorization", "Bearer abc"));
    return new OnBegin(config, (id, headers, expectedBytes) -> {
      called[0] = id;
      called[1] = headers;
      called[2] = expectedBytes;
    }).call();
  }

  @Test
  public void okReplyGivesCallbackAndStateTheHeadersAndSize() throws Exception {
    String url = serve("HTTP/1.1 200 OK\r\nContent-Length: 1048576\r\nETag: \"v7\"\r\n");
    Object[] called = new Object[3];

    OnBeginState state = probe(url, called);

    // The probe must be a HEAD request for the served path and must carry the config's headers
    // unchanged.
    assertTrue(requestLines.contains("HEAD /file.zip HTTP/1.1"));
    assertTrue(requestLines.contains("Authorization: Bearer abc"));
    assertEquals("task-1", state.id);
    assertEquals(1048576L, state.expectedBytes);
    assertEquals("\"v7\"", state.headers.getString("ETag"));
    assertEquals("1048576", state.headers.getString("Content-Length"));
    assertEquals("task-1", called[0]);
    // The callback gets the same headers the returned state holds.
    assertEquals(state.headers, called[1]);
    assertEquals(1048576L, called[2]);
  }

  @Test
  public void missingOrUnparsableContentLengthGivesZero() throws Exception {
    // A 206 still counts as success, and "lots" can't be parsed as a number, so the expected size
    // falls back to 0.
    String url = serve("HTTP/1.1 206 Partial Content\r\nContent-Length: lots\r\n");
    assertEquals(0L, probe(url, new Object[3]).expectedBytes);
    // Closes the first server before serve overwrites the field, which would otherwise leave it
    // open.
    server.close();

    url = serve("HTTP/1.1 200 OK\r\n");
    Object[] called = new Object[3];
    assertEquals(0L, probe(url, called).expectedBytes);
    assertEquals(0L, called[2]);
  }

  @Test
  public void otherStatusThrowsWithTheStatusInTheCause() throws Exception {
    String url = serve("HTTP/1.1 404 Not Found\r\nContent-Length: 0\r\n");
    Object[] called = new Object[3];
    try {
      probe(url, called);
      fail("a 404 reply must throw");
    } catch (Exception expected) {
      // The status appears in the cause's message, not the thrown exception's own, and called[0]
      // staying null shows the callback never ran.
      assertEquals("HTTP response not valid: 404", expected.getCause().getMessage());
      assertEquals(null, called[0]);
    }
  }
}
