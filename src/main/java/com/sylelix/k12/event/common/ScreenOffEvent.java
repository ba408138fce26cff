package com.sylelix.k12.event.common;

import com.ixvovik.sdk.event.AppBaseEvent;

/**
 * 当屏幕锁定后
 */
public class ScreenOffEvent extends AppBaseEvent {
}
