package com.ixvovik.sdk.event;

/**
 * The account signed in on another device, which replaced this one.
 */
public class AccountKickOffEvent extends AppBaseEvent {
}
