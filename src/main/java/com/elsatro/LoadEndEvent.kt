/*
 * React Native view event with an empty payload, addressed by the surface id and view tag it was
 * created with.
 */
package com.elsatro

import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.WritableMap
import com.facebook.react.uimanager.events.Event

class LoadEndEvent(surfaceId: Int, viewTag: Int) : Event<LoadEndEvent?>(surfaceId, viewTag) {

  override fun getEventName(): String {
    return EVENT_NAME
  }

  override fun getEventData(): WritableMap {
    return Arguments.createMap()
  }

  companion object {
    /**
     * Name getEventName reports for every instance.
     */
    const val EVENT_NAME: String = "topElsatroLoadEnd"
  }
}
