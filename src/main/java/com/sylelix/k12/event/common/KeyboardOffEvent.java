/*
 * An event subclass with no fields of its own, so receiving an instance is the whole signal.
 */
package com.sylelix.k12.event.common;

import com.ixvovik.sdk.event.AppBaseEvent;

public class KeyboardOffEvent extends AppBaseEvent {
    public KeyboardOffEvent() {
    }
}
