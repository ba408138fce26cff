/*
 * Binds three views of an inflated voice-message layout to a ChatVoiceWhitePlayLayout's fields
 * with ButterKnife. Both the icon and the surrounding row get debounced click listeners that call
 * the layout's play handlers.
 */
package com.sylelix.k12.ui.common.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.sylelix.k12.R;

public class ChatVoiceWhitePlayLayout$$ViewInjector<T extends ChatVoiceWhitePlayLayout> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string names the field and method this view serves; ButterKnife puts it in
    // the failure message when the id is missing from the inflated layout.
    view = finder.findRequiredView(source, R.id.chat_message_item_audio_send_icon, "field 'chatMessageItemAudioSendIcon' and method 'onCommentIvAudioPlayClick'");
    target.chatMessageItemAudioSendIcon = finder.castView(view, R.id.chat_message_item_audio_send_icon, "field 'chatMessageItemAudioSendIcon'");
    // The debouncing listener drops a second tap that comes before the first has been handled, so
    // one quick double tap cannot start playback twice.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onCommentIvAudioPlayClick();
        }
      });
    view = finder.findRequiredView(source, R.id.chat_message_item_audio_send_duration, "field 'chatMessageItemAudioSendDuration'");
    target.chatMessageItemAudioSendDuration = finder.castView(view, R.id.chat_message_item_audio_send_duration, "field 'chatMessageItemAudioSendDuration'");
    // The row's handler forwards to the icon's handler in the layout, so a tap anywhere on the row
    // acts like a tap on the icon.
    view = finder.findRequiredView(source, R.id.chat_message_item_audio_ll, "field 'chatMessageItemAudioLl' and method 'onCommentFlAudioPlayClick'");
    target.chatMessageItemAudioLl = finder.castView(view, R.id.chat_message_item_audio_ll, "field 'chatMessageItemAudioLl'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onCommentFlAudioPlayClick();
        }
      });
  }

  /**
   * Only the field references are cleared; the click listeners set in inject stay on the views.
   */
  @Override public void reset(T target) {
    target.chatMessageItemAudioSendIcon = null;
    target.chatMessageItemAudioSendDuration = null;
    target.chatMessageItemAudioLl = null;
  }
}
