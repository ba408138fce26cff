/*
 * Binds the thirteen view fields of a MessageLeftItemLayout to child views found in source, and
 * clears them again. inject runs one lookup and one cast per field, in the listed order; reset
 * sets the same thirteen fields to null. Both methods must stay in step with the @InjectView
 * fields of MessageLeftItemLayout: a field added there needs a lookup here and a null-out in
 * reset.
 */
package com.sylelix.k12.ui.message.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.sylelix.k12.ui.common.view.ChatVoicePlayLayout;
import com.sylelix.k12.ui.common.view.LayoutImage;
import com.sylelix.k12.ui.common.view.UserIconImageView;

public class MessageLeftItemLayout$$ViewInjector<T extends MessageLeftItemLayout> implements ButterKnife.Injector<T> {
  /**
   * finder decides how source is searched and target receives the results. findRequiredView throws
   * when a child is missing, so a layout lacking any of these children fails here rather than
   * later with a null field.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each field uses the same integer for lookup and cast, and the quoted description goes into
    // error messages to name the field whose view was missing or of the wrong type.
    view = finder.findRequiredView(source, 2131362217, "field 'chatMessageItemRevUserIcon'");
    // castView converts the found View to the field's declared type, here UserIconImageView; if
    // the child's type and the field type disagree, the error surfaces during injection, not when
    // the field is first used.
    target.chatMessageItemRevUserIcon = finder.castView(view, 2131362217, "field 'chatMessageItemRevUserIcon'");
    view = finder.findRequiredView(source, 2131362218, "field 'chatMessageItemRevUserName'");
    target.chatMessageItemRevUserName = finder.castView(view, 2131362218, "field 'chatMessageItemRevUserName'");
    view = finder.findRequiredView(source, 2131362226, "field 'chatMessageItemAlertText'");
    target.chatMessageItemAlertText = finder.castView(view, 2131362226, "field 'chatMessageItemAlertText'");
    view = finder.findRequiredView(source, 2131362223, "field 'chatMessageItemRevImage'");
    target.chatMessageItemRevImage = finder.castView(view, 2131362223, "field 'chatMessageItemRevImage'");
    view = finder.findRequiredView(source, 2131362224, "field 'chatMessageItemTextBodyL'");
    target.chatMessageItemTextBodyL = finder.castView(view, 2131362224, "field 'chatMessageItemTextBodyL'");
    view = finder.findRequiredView(source, 2131362216, "field 'chatMessageItemRevLl'");
    target.chatMessageItemRevLl = finder.castView(view, 2131362216, "field 'chatMessageItemRevLl'");
    view = finder.findRequiredView(source, 2131362640, "field 'chatMessageItemAudioRecIcon'");
    target.chatMessageItemAudioRecIcon = finder.castView(view, 2131362640, "field 'chatMessageItemAudioRecIcon'");
    view = finder.findRequiredView(source, 2131362641, "field 'chatMessageItemAudioRecDuration'");
    target.chatMessageItemAudioRecDuration = finder.castView(view, 2131362641, "field 'chatMessageItemAudioRecDuration'");
    view = finder.findRequiredView(source, 2131362225, "field 'chatMessageItemAudioLlL'");
    target.chatMessageItemAudioLlL = finder.castView(view, 2131362225, "field 'chatMessageItemAudioLlL'");
    view = finder.findRequiredView(source, 2131362222, "field 'chatMessageItemContentL'");
    target.chatMessageItemContentL = finder.castView(view, 2131362222, "field 'chatMessageItemContentL'");
    view = finder.findRequiredView(source, 2131362220, "field 'chatMessageItemOpIdIcon'");
    target.chatMessageItemOpIdIcon = finder.castView(view, 2131362220, "field 'chatMessageItemOpIdIcon'");
    view = finder.findRequiredView(source, 2131362221, "field 'chatMessageItemOpIdText'");
    target.chatMessageItemOpIdText = finder.castView(view, 2131362221, "field 'chatMessageItemOpIdText'");
    view = finder.findRequiredView(source, 2131362219, "field 'chatMessageItemOpIdLlL'");
    target.chatMessageItemOpIdLlL = finder.castView(view, 2131362219, "field 'chatMessageItemOpIdLlL'");
  }

  /**
   * Only drops the references and leaves the views themselves untouched. After this, the layout's
   * filler methods would hit null fields until inject runs again.
   */
  @Override public void reset(T target) {
    target.chatMessageItemRevUserIcon = null;
    target.chatMessageItemRevUserName = null;
    target.chatMessageItemAlertText = null;
    target.chatMessageItemRevImage = null;
    target.chatMessageItemTextBodyL = null;
    target.chatMessageItemRevLl = null;
    target.chatMessageItemAudioRecIcon = null;
    target.chatMessageItemAudioRecDuration = null;
    target.chatMessageItemAudioLlL = null;
    target.chatMessageItemContentL = null;
    target.chatMessageItemOpIdIcon = null;
    target.chatMessageItemOpIdText = null;
    target.chatMessageItemOpIdLlL = null;
  }
}
