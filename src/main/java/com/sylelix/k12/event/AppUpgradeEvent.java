package com.sylelix.k12.event;

import com.ixvovik.sdk.event.AppBaseEvent;

/**
 * App升级event
 */
public class AppUpgradeEvent extends AppBaseEvent
{
}
