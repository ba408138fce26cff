/*
 * Feeds a sectioned ListView of chat members from a DataIndexBuilder that holds both the records
 * and their grouping. addData loads or extends the records and regroups them. Every later query
 * (count, item, view type, view) then reads the builder at the same flat position. A position is
 * either a section header, drawn as a LayoutListSection, or a member, drawn as a
 * LayoutPersonPickPersonItem with the member's user. getKeys and scrollToSection expose the
 * section keys and where each section starts, for jumping through the list.
 */
package com.sylelix.k12.ui.picker.presenter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.ixvovik.sdk.DataIndexBuilder;
import com.sylelix.k12.model.message.TSChatMember;
import com.sylelix.k12.ui.common.LayoutListSection;
import com.sylelix.k12.ui.picker.view.LayoutPersonPickPersonItem;

import java.util.List;

import timber.log.Timber;

public class PersonPickChatMemberAdapter extends BaseAdapter {

  /**
   * All list positions below are builder positions, with header rows counted, since getCount
   * returns the builder's size and getItemViewType asks the builder about the same positions.
   */
  private DataIndexBuilder<TSChatMember> dataIndexBuilder = new DataIndexBuilder<TSChatMember>();
  private Context context;

  public PersonPickChatMemberAdapter(Context context) {
    this.context = context;
  }

  /**
   * group() runs after both kinds of change and before notifyDataSetChanged, so the list rereads
   * the builder only after it has been regrouped.
   */
  public void addData(List<TSChatMember> data, boolean isAppend) {
    if (isAppend) {
      dataIndexBuilder.appendRecords(data).group();
    } else {
      dataIndexBuilder.setRecords(data).group();
    }
    notifyDataSetChanged();
  }

  public List<String> getKeys() {
    return dataIndexBuilder.getKeyList();
  }

  @Override
  public int getCount() {
    return dataIndexBuilder.size();
  }

  @Override
  public Object getItem(int position) {
    return dataIndexBuilder.get(position);
  }

  @Override
  public long getItemId(int position) {
    // The position doubles as the id, so a member's id changes whenever rows shift after a reload.
    return position;
  }

  @Override
  public int getViewTypeCount() {
    // Two row kinds, 0 for headers and 1 for members, matching getItemViewType; ListView needs
    // every returned type to be below this count.
    return 2;
  }

  @Override
  public int getItemViewType(int position) {
    return dataIndexBuilder.isSectionHeader(position) ? 0 : 1;
  }

  @Override
  public View getView(int position, View convertView, ViewGroup parent) {
    int type = getItemViewType(position);
    Timber.d("getView " + position + " " + convertView + " type = " + type);
    switch (type) {
      case 0: {
        convertView = initSectionTitle(position, convertView);
        break;
      }
      case 1: {
        convertView = initPersonItem(position, convertView);
        break;
      }
    }
    return convertView;
  }

  private View initSectionTitle(int position, View convertView) {
    LayoutListSection sectionView;
    if (convertView == null) {
      sectionView = new LayoutListSection(context);
    } else {
      sectionView = (LayoutListSection) convertView;
    }
    sectionView.setSectionTitle(dataIndexBuilder.getSectionHeader(position));
    return sectionView;
  }

  private View initPersonItem(int position, View convertView) {
    LayoutPersonPickPersonItem personItemView;
    if (convertView == null) {
      personItemView = new LayoutPersonPickPersonItem(context);
    } else {
      personItemView = (LayoutPersonPickPersonItem) convertView;
    }
    TSChatMember chatMember = dataIndexBuilder.get(position);
    personItemView.setValues(chatMember.getUser(), null);
    // Border only when a next row exists and is not a header. Rows [header A, Ann, Amy, header B,
    // Bob]: Ann at 1 gets one since 2 is Amy, Amy at 2 does not since 3 is a header, and Bob at 4
    // does not since size 5 is not above 5.
    if (dataIndexBuilder.size() > position + 1 && !dataIndexBuilder.isSectionHeader(position + 1)) {
      personItemView.showBottomBorder();
    }
    return personItemView;
  }

  /**
   * The builder's index is used directly as the list position, because no rows come before the
   * builder's rows here.
   */
  public int scrollToSection(String key) {
    return dataIndexBuilder.getSectionIndex(key);
  }
}
