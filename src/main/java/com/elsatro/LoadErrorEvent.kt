/*
 * React Native view event that reports a failure, carrying an optional message in its payload.
 */
package com.elsatro

import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.WritableMap
import com.facebook.react.uimanager.events.Event

class LoadErrorEvent(surfaceId: Int, viewTag: Int, var message: String?) : Event<LoadErrorEvent?>(surfaceId, viewTag) {

  override fun getEventName(): String {
    return EVENT_NAME
  }

  override fun getEventData(): WritableMap {
    return Arguments.createMap().apply {
      // The message is read only when getEventData runs, so changes made to the var before then
      // are what gets sent.
      putString("message", message)
    }
  }

  companion object {
    const val EVENT_NAME: String = "topElsatroLoadError"
  }
}
