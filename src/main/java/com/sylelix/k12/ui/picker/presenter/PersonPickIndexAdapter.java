/*
 * Builds one flat list from two sources: a fixed block of op items at the top, then contacts
 * grouped into sections by a DataIndexBuilder. contactStartAt marks where the contact block
 * begins. Each position at or past it is shifted down by that offset before the builder is asked,
 * and scrollToSection shifts the builder's answer back up. Rows come in three view types: op
 * items, section headers and contacts.
 */
package com.sylelix.k12.ui.picker.presenter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.ixvovik.sdk.DataIndexBuilder;
import com.sylelix.k12.model.society.TSContact;
import com.sylelix.k12.ui.common.LayoutListSection;
import com.sylelix.k12.ui.common.ListOpItemModel;
import com.sylelix.k12.ui.contact.presenter.LayoutContactListOpItem;
import com.sylelix.k12.ui.picker.view.LayoutPersonPickIndexListItem;

import java.util.List;

import timber.log.Timber;

public class PersonPickIndexAdapter extends BaseAdapter {

  private DataIndexBuilder<TSContact> dataIndexBuilder = new DataIndexBuilder<TSContact>();
  private Context context;
  /**
   * Offset of the first contact row. It is set from the op list's size in the constructor, and in
   * setList whenever an op list is passed.
   */
  private int contactStartAt = 0;
  private List<ListOpItemModel> opList;

  public PersonPickIndexAdapter(Context context, List<ListOpItemModel> opList) {
    this.context = context;
    this.opList = opList;
    // The op list must not be null here, since its size is read at once.
    this.contactStartAt = opList.size();
  }

  public void setList(List<TSContact> list, List<ListOpItemModel> opList) {
    // contacts follow the op items, so their offset moves with the op list
    if (opList != null) {
      // A null op list leaves the old op items and offset in place.
      this.opList = opList;
      this.contactStartAt = opList.size();
    }
    dataIndexBuilder.setRecords(list).group();
    notifyDataSetChanged();

  }

  /**
   * Keeps the current op items and offset; only the contacts change.
   */
  public void setList(List<TSContact> list) {
    dataIndexBuilder.setRecords(list).group();
    notifyDataSetChanged();
  }

  public List<String> getKeys() {
    return dataIndexBuilder.getKeyList();
  }

  @Override
  public int getCount() {
    // With 3 op items and a builder of 10 rows, the list has 13 rows.
    return opList.size() + dataIndexBuilder.size();
  }

  @Override
  public Object getItem(int position) {
    // Positions below the offset index the op list directly; the others subtract it, so with 3
    // ops, position 3 is builder row 0. The empty-builder check returns null without asking the
    // builder.
    return position < contactStartAt ? opList.get(position) : dataIndexBuilder.size() == 0 ? null : dataIndexBuilder.get(position - contactStartAt);
  }

  @Override
  public long getItemId(int position) {
    return position;
  }

  @Override
  public int getViewTypeCount() {
    // Types are 0 for op items, 1 for section headers and 2 for contacts, the only values
    // getItemViewType returns.
    return 3;
  }

  @Override
  public int getItemViewType(int position) {
    // With contactStartAt 2, position 1 gives 0; position 2 asks about builder row 0 and gives 1
    // if that row is a header, otherwise 2.
    return position < contactStartAt ? 0 : dataIndexBuilder.isSectionHeader(position - contactStartAt) ? 1 : 2;
  }

  @Override
  public View getView(int position, View convertView, ViewGroup parent) {
    // ListView recycles views only within a type, so each init method can cast convertView to the
    // view it builds.
    int type = getItemViewType(position);
    Timber.d("getView " + position + " " + convertView + " type = " + type);
    switch (type) {
      case 0: {
        convertView = initActionItem(position, convertView);
        break;
      }
      case 1: {
        convertView = initSectionTitle(position, convertView);
        break;
      }
      case 2: {
        convertView = initContactItem(position, convertView);
        break;
      }
    }
    return convertView;
  }

  private View initActionItem(int position, View convertView) {
    LayoutContactListOpItem opItem;
    if (convertView == null) {
      opItem = new LayoutContactListOpItem(context);
    } else {
      opItem = (LayoutContactListOpItem) convertView;
    }

    ListOpItemModel op = opList.get(position);
    opItem.initWith(op.getImageSourceId(), op.getName());
    // Border on every op item but the last: with 3 ops, positions 0 and 1 get one and position 2
    // does not.
    if (position + 1 < contactStartAt) {
      opItem.showBottomBorder();
    }
    opItem.showBadge(op.getBadge());
    return opItem;
  }

  private View initSectionTitle(int position, View convertView) {
    LayoutListSection sectionView;
    if (convertView == null) {
      sectionView = new LayoutListSection(context);
    } else {
      sectionView = (LayoutListSection) convertView;
    }
    // The header lookup needs the builder row, hence the offset subtraction.
    sectionView.setSectionTitle(dataIndexBuilder.getSectionHeader(position-contactStartAt));
    return sectionView;
  }

  private View initContactItem(int position, View convertView) {
    LayoutPersonPickIndexListItem layoutPersonPickListItem;
    if (convertView == null) {
      layoutPersonPickListItem = new LayoutPersonPickIndexListItem(context);
    } else {
      layoutPersonPickListItem = (LayoutPersonPickIndexListItem) convertView;
    }

    int pos = position - contactStartAt;

    // bind data
    TSContact contact = dataIndexBuilder.get(pos);
    layoutPersonPickListItem.initWithPerson(contact.getPerson());
    // pos is the builder row. With contactStartAt 2 and builder rows [header A, Ann, Amy], Ann at
    // list position 3 is pos 1 and gets a border because row 2 is Amy; Amy at pos 2 is last, so
    // she gets none.
    if (dataIndexBuilder.size() > pos +1 && !dataIndexBuilder.isSectionHeader(pos + 1)) {
      layoutPersonPickListItem.showBottomBorder();
    }

    return layoutPersonPickListItem;
  }

  public int scrollToSection(String key) {
    // With 3 op items and a section starting at builder row 5, the list scrolls to position 8.
    return contactStartAt + dataIndexBuilder.getSectionIndex(key);
  }
}
