/*
 * Presents LocalContact entries that DataIndexBuilder groups into lettered sections, with a header
 * row before each group and a checkable row for each contact. Checked state lives on the
 * LocalContact objects themselves, so getCheckedSize, reset and getCheckedMobile read and write
 * the same records the rows display. reset turns the selection into a single one: it clears every
 * check, then restores only the given contact's previous state. Positions map one to one onto
 * builder indices, and scrollToSection returns a builder index directly as a list position.
 */
package com.sylelix.k12.ui.contact.presenter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.ixvovik.sdk.DataIndexBuilder;
import com.sylelix.k12.ui.common.LayoutListSection;
import com.sylelix.k12.ui.contact.view.LayoutContactListItem;

import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

public class ContactsInviteListAdapter extends BaseAdapter {

    private DataIndexBuilder<LocalContact> dataIndexBuilder = new DataIndexBuilder<>();

    private Context context;
    private LayoutInflater inflater;
    /**
     * Handed to each contact row when it is first created; recycled rows keep the listener they
     * were given then.
     */
    private LayoutContactListItem.OnContactListItemClickListener listener;

    public ContactsInviteListAdapter(Context context, List<LocalContact> localContacts, LayoutContactListItem.OnContactListItemClickListener listener) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.listener = listener;
        dataIndexBuilder.setRecords(localContacts).group();
    }

    /**
     * Counts contacts whose checked flag is set; a null or empty list yields 0.
     */
    public int getCheckedSize() {
        int count = 0;
        List<LocalContact> dataList = dataIndexBuilder.getDataList();
        if (dataList != null && dataList.size() > 0) {
            for (LocalContact item : dataList) {
                if (item.isChecked()) {
                    count++;
                }
            }
        }
        return count;
    }

    /**
     * The flag is read first because the loop below also clears it on the given contact when that
     * contact is in the list. For example, a checked contact stays checked while every other one
     * is unchecked.
     */
    public void reset(LocalContact contact) {
        boolean tmp = contact.isChecked();

        List<LocalContact> dataList = dataIndexBuilder.getDataList();
        if (dataList != null && dataList.size() > 0) {
            for (LocalContact item : dataIndexBuilder.getDataList()) {
                item.setChecked(false);
            }
            // This runs only when the list is non-empty, so with no data nothing is changed or
            // redrawn.
            contact.setChecked(tmp);
            notifyDataSetChanged();
        }
    }

    /**
     * Every phone of each checked contact is added, so a contact with two numbers contributes two
     * entries. Duplicates across contacts are kept.
     */
    public List<String> getCheckedMobile() {
        List<String> checkedMobiles = new ArrayList<>();
        for (LocalContact item : dataIndexBuilder.getDataList()) {
            if (item.isChecked()) {
                checkedMobiles.addAll(item.getPhones());
            }
        }
        return checkedMobiles;
    }

    /**
     * Regroups the new records and redraws. Checked flags carry over only when the same
     * LocalContact objects are passed again.
     */
    public void setList(List<LocalContact> localContacts) {
        dataIndexBuilder.setRecords(localContacts).group();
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
        return position;
    }

    /**
     * View type values must stay below getViewTypeCount(). With two types, ListView recycles
     * header rows and contact rows separately, which keeps the casts in the init helpers valid.
     */
    private static final int ITEM_COUNT = 2;
    private static final int SECTION_HEADER = 0;
    private static final int CONTACT_ITEM = 1;

    @Override
    public int getViewTypeCount() {
        return ITEM_COUNT;
    }

    @Override
    public int getItemViewType(int position) {
        return dataIndexBuilder.isSectionHeader(position) ? SECTION_HEADER : CONTACT_ITEM;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        int type = getItemViewType(position);
        Timber.d("getView. position=%s, convertView=%s, type=%s ", position, convertView, type);
        switch (type) {

            case SECTION_HEADER:
                convertView = initSectionTitle(position, convertView);
                break;
            case CONTACT_ITEM:
                convertView = initContactItem(position, convertView);
                break;
        }

        return convertView;
    }

    private View initContactItem(int position, View convertView) {
        LayoutContactListItem listItem;

        if (convertView == null) {
            listItem = new LayoutContactListItem(context);
            listItem.setListener(listener);
        } else {
            listItem = (LayoutContactListItem) convertView;
        }

        LocalContact localContact = dataIndexBuilder.get(position);
        listItem.setContact(localContact);

        // Take header A at index 0, contacts at 1 and 2, and header B at 3. Index 1 gets a border
        // and index 2 does not. The else branch clears a border left on a recycled row.
        if (dataIndexBuilder.size() > (position + 1) && !dataIndexBuilder.isSectionHeader(position + 1)) {
            // means not last item
            listItem.showBottomBorder();
        } else {
            listItem.hideBottomBorder();
        }
        return listItem;
    }

    private View initSectionTitle(int position, View convertView) {
        LayoutListSection sectionView;

        if (convertView == null) {
            sectionView = new LayoutListSection(context);
        } else {
            sectionView = (LayoutListSection) convertView;
        }

        String header = dataIndexBuilder.getSectionHeader(position);
        sectionView.setSectionTitle(header);
        return sectionView;
    }

    /**
     * The builder's section index already serves as the list position, because no rows come before
     * the first section.
     */
    public int scrollToSection(String letter) {
        return dataIndexBuilder.getSectionIndex(letter);
    }
}
