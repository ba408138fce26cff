/*
 * Seven user actions; their order fixes each ordinal, Unknown 0 through Awake 6.
 */
package com.sylelix.k12.im;

public enum IMUserAction {
    Unknown,
    Online,
    KeepAlive,
    PushAck,
    Offline,
    Sleep,
    Awake
}
