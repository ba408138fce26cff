/*
 * Binds the seven views of a HomeworkNewsLayout from a source view tree to its fields and wires
 * four of them to the layout's click handlers, while reset clears the same fields. Each view is
 * looked up with findRequiredView, which fails with the given description when the id is absent,
 * and is then cast to the field's type by castView.
 */
package com.sylelix.k12.ui.tab;

import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.sylelix.k12.R;

public class HomeworkNewsLayout$$ViewInjector<T extends HomeworkNewsLayout> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The local view is reused for every lookup, so each setOnClickListener call must come
    // straight after the findRequiredView it belongs to.
    view = finder.findRequiredView(source, R.id.ivToChangeList, "field 'ivToChangeList' and method 'onIvToChangeListClick'");
    target.ivToChangeList = finder.castView(view, R.id.ivToChangeList, "field 'ivToChangeList'");
    // DebouncingOnClickListener suppresses rapid repeat clicks before it calls doClick, so a quick
    // double tap reaches onIvToChangeListClick only once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onIvToChangeListClick();
        }
      });
    view = finder.findRequiredView(source, R.id.ivCreate, "field 'ivCreate' and method 'onIvCreateClick'");
    target.ivCreate = finder.castView(view, R.id.ivCreate, "field 'ivCreate'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onIvCreateClick();
        }
      });
    // homework and news are ViewStubs and get no listener, because the layout inflates them itself
    // when a list is first shown.
    view = finder.findRequiredView(source, R.id.homework, "field 'homework'");
    target.homework = finder.castView(view, R.id.homework, "field 'homework'");
    view = finder.findRequiredView(source, R.id.news, "field 'news'");
    target.news = finder.castView(view, R.id.news, "field 'news'");
    view = finder.findRequiredView(source, R.id.llCreateTitle, "field 'llCreateTitle' and method 'onLlCreateTitleClick'");
    target.llCreateTitle = finder.castView(view, R.id.llCreateTitle, "field 'llCreateTitle'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onLlCreateTitleClick();
        }
      });
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tv_topic, "field 'tvTopic' and method 'onTvTopicClick'");
    target.tvTopic = finder.castView(view, R.id.tv_topic, "field 'tvTopic'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onTvTopicClick();
        }
      });
  }

  /**
   * Nulls exactly the fields that inject assigned, so the layout keeps no view references after
   * reset.
   */
  @Override public void reset(T target) {
    target.ivToChangeList = null;
    target.ivCreate = null;
    target.homework = null;
    target.news = null;
    target.llCreateTitle = null;
    target.tvTitle = null;
    target.tvTopic = null;
  }
}
