/*
 * Binds the five view fields of a MessageMarketingLayout to children of source and nulls them
 * again in reset. Both methods must match that class's @InjectView fields one to one.
 */
package com.sylelix.k12.ui.message.view;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.sylelix.k12.ui.common.view.LayoutImage;

public class MessageMarketingLayout$$ViewInjector<T extends MessageMarketingLayout> implements ButterKnife.Injector<T> {
  /**
   * findRequiredView throws if any of the five children is absent, and castView fails if a child's
   * type doesn't match its field. A wrong layout therefore fails here at bind time, with the
   * quoted field name in the error.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131362247, "field 'messageMarketingTvListItemTitle'");
    target.messageMarketingTvListItemTitle = finder.castView(view, 2131362247, "field 'messageMarketingTvListItemTitle'");
    view = finder.findRequiredView(source, 2131362248, "field 'messageMarketingTvListItemDate'");
    target.messageMarketingTvListItemDate = finder.castView(view, 2131362248, "field 'messageMarketingTvListItemDate'");
    view = finder.findRequiredView(source, 2131362249, "field 'messageMarketingTvListItemImage'");
    target.messageMarketingTvListItemImage = finder.castView(view, 2131362249, "field 'messageMarketingTvListItemImage'");
    view = finder.findRequiredView(source, 2131362250, "field 'messageMarketingTvListItemDesc'");
    target.messageMarketingTvListItemDesc = finder.castView(view, 2131362250, "field 'messageMarketingTvListItemDesc'");
    view = finder.findRequiredView(source, 2131362246, "field 'messageMarketingLlListItemMain'");
    target.messageMarketingLlListItemMain = finder.castView(view, 2131362246, "field 'messageMarketingLlListItemMain'");
  }

  /**
   * Clears only the references. setChatMessage on the layout would then fail on null fields until
   * inject runs again.
   */
  @Override public void reset(T target) {
    target.messageMarketingTvListItemTitle = null;
    target.messageMarketingTvListItemDate = null;
    target.messageMarketingTvListItemImage = null;
    target.messageMarketingTvListItemDesc = null;
    target.messageMarketingLlListItemMain = null;
  }
}
