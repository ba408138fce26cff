/*
 * Feeds a sectioned ListView of group members from a DataIndexBuilder that keeps both the records
 * and their grouping. addData sets or appends records and regroups them. getCount, getItem,
 * getItemViewType and getView all then read the builder at one shared flat position. Header
 * positions render a LayoutListSection, and member positions render a LayoutPersonPickPersonItem
 * filled from the member's student. getKeys and scrollToSection let a caller list section keys and
 * jump to where each section starts.
 */
package com.sylelix.k12.ui.picker.presenter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.ixvovik.sdk.DataIndexBuilder;
import com.sylelix.k12.model.school.TSGroupMember;
import com.sylelix.k12.ui.common.LayoutListSection;
import com.sylelix.k12.ui.picker.view.LayoutPersonPickPersonItem;

import java.util.List;

import timber.log.Timber;

public class PersonPickGroupMemberAdapter extends BaseAdapter {

  /**
   * Positions everywhere in this adapter are builder positions, with section header rows included
   * in the count.
   */
  private DataIndexBuilder<TSGroupMember> dataIndexBuilder = new DataIndexBuilder<TSGroupMember>();
  private Context context;

  public PersonPickGroupMemberAdapter(Context context) {
    this.context = context;
  }

  /**
   * Regrouping follows every change and comes before notifyDataSetChanged, so redraws never read
   * the builder before it is regrouped.
   */
  public void addData(List<TSGroupMember> data, boolean isAppend) {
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
    // Ids are positions, so an id follows the row's slot, not the member.
    return position;
  }

  @Override
  public int getViewTypeCount() {
    // Two types, 0 header and 1 member, as getItemViewType returns; ListView needs each type to be
    // below this count.
    return 2;
  }

  @Override
  public int getItemViewType(int position) {
    return dataIndexBuilder.isSectionHeader(position) ? 0 : 1;
  }

  /**
   * Recycled views come back only for the same view type, so each init method can cast convertView
   * to its own layout.
   */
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

    TSGroupMember groupMember = dataIndexBuilder.get(position);
    personItemView.setValues(groupMember.getStudent(), null);
    // A bottom border appears only before a non-header row. For rows [header X, Tom, header Y,
    // Uma, Val], Tom at 1 gets none since 2 is a header, Uma at 3 gets one, and Val at 4 is last,
    // so it gets none.
    if (dataIndexBuilder.size() > position + 1 && !dataIndexBuilder.isSectionHeader(position + 1)) {
      personItemView.showBottomBorder();
    }

    return personItemView;
  }

  /**
   * The builder's section index is returned as the list position, since no rows precede the
   * builder's rows.
   */
  public int scrollToSection(String key) {
    return dataIndexBuilder.getSectionIndex(key);
  }
}
