/*
 * Marker event with no fields; its type alone is the signal to receivers.
 */
package com.dorlatra.banliao.voicelive.event;

public class CloseRecordScreensEvent {
}
