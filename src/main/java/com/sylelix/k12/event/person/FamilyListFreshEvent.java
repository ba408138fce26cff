package com.sylelix.k12.event.person;

import com.ixvovik.sdk.event.AppBaseEvent;

/**
 * 家长端家长列表事件刷新
 */
public class FamilyListFreshEvent extends AppBaseEvent {

}
