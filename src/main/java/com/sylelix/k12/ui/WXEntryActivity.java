/*
 * Activity that takes all of its behaviour from Umeng's WXCallbackActivity.
 */
package com.sylelix.k12.ui;

import com.umeng.socialize.weixin.view.WXCallbackActivity;

public class WXEntryActivity extends WXCallbackActivity {}
