/*
 * Binds LayoutPersonPickIndexListItem's view fields by id in its inflated layout and wires its
 * click handlers; reset unbinds them. inject looks up each required view from source and casts it
 * to the field's type. For the check box and the main row it also installs a
 * DebouncingOnClickListener that calls the row's matching click method.
 */
package com.sylelix.k12.ui.picker.view;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.sylelix.k12.R;

public class LayoutPersonPickIndexListItem$$ViewInjector<T extends com.sylelix.k12.ui.picker.view.LayoutPersonPickIndexListItem> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description when the id is missing, so layout ids and
    // field names must stay in step.
    view = finder.findRequiredView(source, R.id.selectperson_class_memberpick_adapter_item_imgv_person, "field 'personImageView'");
    target.personImageView = finder.castView(view, R.id.selectperson_class_memberpick_adapter_item_imgv_person, "field 'personImageView'");
    view = finder.findRequiredView(source, R.id.selectperson_class_memberpick_adapter_item_txtv_title, "field 'personTitle'");
    target.personTitle = finder.castView(view, R.id.selectperson_class_memberpick_adapter_item_txtv_title, "field 'personTitle'");
    view = finder.findRequiredView(source, R.id.listview_item_person_check, "field 'listviewItemPersonCheck' and method 'onListviewItemPersonCheckClick'");
    target.listviewItemPersonCheck = finder.castView(view, R.id.listview_item_person_check, "field 'listviewItemPersonCheck'");
    // The debouncing listener drops clicks that come in quick succession, so one tap reaches the
    // row once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onListviewItemPersonCheckClick();
        }
      });
    // defaultLine is kept as a plain View, so no cast is needed.
    view = finder.findRequiredView(source, R.id.defaultLine, "field 'defaultLine'");
    target.defaultLine = view;
    view = finder.findRequiredView(source, R.id.listview_item_person_main, "field 'listviewItemPersonMain' and method 'onListviewItemPersonMainClick'");
    target.listviewItemPersonMain = finder.castView(view, R.id.listview_item_person_main, "field 'listviewItemPersonMain'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onListviewItemPersonMainClick();
        }
      });
  }

  /**
   * Only the field references are nulled; the click listeners stay attached to the views.
   */
  @Override public void reset(T target) {
    target.personImageView = null;
    target.personTitle = null;
    target.listviewItemPersonCheck = null;
    target.defaultLine = null;
    target.listviewItemPersonMain = null;
  }
}
