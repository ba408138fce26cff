/*
 * Binds the three views of the chat voice layout onto ChatVoicePlayLayout's fields and wires
 * clicks: the icon calls onCommentIvAudioPlayClick and the surrounding container calls
 * onCommentFlAudioPlayClick, which forwards to the same method. Both listeners are
 * DebouncingOnClickListener instances, so a quick second tap is dropped.
 */
package com.sylelix.k12.ui.common.view;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.sylelix.k12.R;

public class ChatVoicePlayLayout$$ViewInjector<T extends ChatVoicePlayLayout> implements ButterKnife.Injector<T>{
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    // A missing id raises an error naming both the field and the click method bound to it.
    View view;
    view = finder.findRequiredView(source, R.id.chat_message_item_audio_rec_icon, "field 'chatMessageItemAudioRecIcon' and method 'onCommentIvAudioPlayClick'");
    target.chatMessageItemAudioRecIcon = finder.castView(view, R.id.chat_message_item_audio_rec_icon, "field 'chatMessageItemAudioRecIcon'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onCommentIvAudioPlayClick();
      }
    });
    view = finder.findRequiredView(source, R.id.chat_message_item_audio_rec_duration, "field 'chatMessageItemAudioRecDuration'");
    target.chatMessageItemAudioRecDuration = finder.castView(view, R.id.chat_message_item_audio_rec_duration, "field 'chatMessageItemAudioRecDuration'");
    view = finder.findRequiredView(source, R.id.chat_message_item_audio_ll, "field 'chatMessageItemAudioLl' and method 'onCommentFlAudioPlayClick'");
    target.chatMessageItemAudioLl = finder.castView(view, R.id.chat_message_item_audio_ll, "field 'chatMessageItemAudioLl'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onCommentFlAudioPlayClick();
      }
    });
  }

  /**
   * Only the fields are cleared; the click listeners set in inject stay on the views.
   */
  @Override public void reset(T target) {
    target.chatMessageItemAudioRecIcon = null;
    target.chatMessageItemAudioRecDuration = null;
    target.chatMessageItemAudioLl = null;
  }
}
