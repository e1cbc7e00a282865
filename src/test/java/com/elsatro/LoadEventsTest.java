/*
 * Dispatches each load event to an emitter that records its target tag, event name and payload,
 * then checks them in order. Start and end carry an empty map, while error carries its text under
 * "message", including when that text is null.
 */
package com.elsatro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.facebook.react.bridge.JavaOnlyMap;
import com.facebook.react.bridge.WritableArray;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.uimanager.events.RCTEventEmitter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LoadEventsTest {
  private final List<Object[]> received = new ArrayList<>();
  private final RCTEventEmitter emitter = new RCTEventEmitter() {
    @Override
    public void receiveEvent(int targetTag, String eventName, WritableMap event) {
      // Only receiveEvent records anything; receiveTouches stays empty because none of these
      // events use it.
      received.add(new Object[] {targetTag, eventName, event});
    }

    @Override
    public void receiveTouches(String eventName, WritableArray touches, WritableArray changedIndices) {}
  };

  @Test
  public void eachEventReachesTheEmitterWithTagNameAndData() {
    new LoadStartEvent(1, 11).dispatch(emitter);
    new LoadEndEvent(1, 12).dispatch(emitter);
    new LoadErrorEvent(1, 13, "404 Not Found").dispatch(emitter);
    // A null message must still produce a "message" key whose value is null, rather than a map
    // without the key.
    new LoadErrorEvent(1, 14, null).dispatch(emitter);

    assertEquals(4, received.size());
    assertEvent(received.get(0), 11, "topElsatroLoadStart", new JavaOnlyMap());
    assertEvent(received.get(1), 12, "topElsatroLoadEnd", new JavaOnlyMap());
    assertEvent(received.get(2), 13, "topElsatroLoadError", JavaOnlyMap.of("message", "404 Not Found"));
    WritableMap nullMessage = (WritableMap) received.get(3)[2];
    assertEquals(true, nullMessage.hasKey("message"));
    assertNull(nullMessage.getString("message"));
  }

  private static void assertEvent(Object[] event, int tag, String name, JavaOnlyMap data) {
    assertEquals(tag, event[0]);
    assertEquals(name, event[1]);
    // Map equality means the payload must hold exactly the expected keys and values, no more and
    // no fewer.
    assertEquals(data, event[2]);
  }
}
