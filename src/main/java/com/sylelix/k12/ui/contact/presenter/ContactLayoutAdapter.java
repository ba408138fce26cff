/*
 * Drives a contacts ListView made of two stacked parts: a fixed run of operation rows from opList,
 * followed by contacts that DataIndexBuilder groups into sections with header rows. Adapter
 * positions below contactStartAt map to opList, and the rest are shifted down by contactStartAt
 * into the builder's index space. getItemViewType, getItem, the init helpers and scrollToSection
 * all share that offset. setList recomputes the offset and regroups the contacts, so either part
 * changes only through it. The row last bound at position 0 is remembered so that
 * showContactRequestBadge can update its badge directly.
 */
package com.sylelix.k12.ui.contact.presenter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.ixvovik.sdk.DataIndexBuilder;
import com.sylelix.k12.R;
import com.sylelix.k12.model.society.TSContact;
import com.sylelix.k12.ui.common.LayoutListSection;
import com.sylelix.k12.ui.common.LayoutPersonListItem;
import com.sylelix.k12.ui.common.ListOpItemModel;

import java.util.List;

import timber.log.Timber;

public class ContactLayoutAdapter extends BaseAdapter {

    private Context context;
    private List<ListOpItemModel> opList;
    private DataIndexBuilder<TSContact> dataIndexBuilder = new DataIndexBuilder<>();
    /**
     * Position of the first contact row, equal to opList.size() after setList; with two operation
     * rows, the first section header sits at position 2.
     */
    private int contactStartAt = 0;

    /**
     * Whatever view was last bound at position 0. It stays null until that row has been drawn, and
     * until then badge updates are dropped.
     */
    private LayoutContactListOpItem newFriendActionItem = null;

    public ContactLayoutAdapter(Context context, List<ListOpItemModel> opList, List<TSContact> contactList) {
        this.context = context;
        setList(opList, contactList);
    }

    /**
     * The offset and the grouping are both refreshed before notifyDataSetChanged, so the redraw
     * never mixes an old op count with new contacts.
     */
    public void setList(List<ListOpItemModel> opList, List<TSContact> contactList) {
        this.opList = opList;
        contactStartAt = opList.size();
        dataIndexBuilder.setRecords(contactList).group();
        notifyDataSetChanged();
    }

    public List<String> getKeys() {
        return dataIndexBuilder.getKeyList();
    }

    @Override
    public int getCount() {
        // The builder's size includes the section header rows as well as the contacts. For
        // example, 2 op rows plus header A, two contacts, header B and one contact give 7.
        return opList.size() + dataIndexBuilder.size();
    }

    @Override
    public Object getItem(int position) {
        // Contact positions return whatever the builder holds at the shifted index. The null
        // branch is reached only when the builder is empty.
        return position < contactStartAt ? opList.get(position) :
                dataIndexBuilder.size() == 0 ? null : dataIndexBuilder.get(position - contactStartAt);
    }

    @Override
    public long getItemId(int position) {
        // Ids are plain positions, so an id changes whenever setList alters the op count or the
        // grouping.
        return position;
    }

    /**
     * ListView needs every value from getItemViewType to lie between 0 and getViewTypeCount()
     * minus one. It hands a recycled view back only to a row of the same type, which is what keeps
     * the casts in the init helpers valid.
     */
    private static final int ITEM_COUNT = 3;
    private static final int ACTION_ITEM = 0;
    private static final int SECTION_HEADER = 1;
    private static final int CONTACT_ITEM = 2;

    @Override
    public int getViewTypeCount() {
        return ITEM_COUNT;
    }

    @Override
    public int getItemViewType(int position) {
        return position < contactStartAt ? ACTION_ITEM : dataIndexBuilder.isSectionHeader(position - contactStartAt) ? SECTION_HEADER : CONTACT_ITEM;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        int type = getItemViewType(position);
        Timber.d("getView " + position + " " + convertView + " type = " + type);
        switch (type) {
            case ACTION_ITEM:
                convertView = initActionItem(position, convertView);
                break;
            case SECTION_HEADER:
                convertView = initSectionTitle(position, convertView);
                break;
            case CONTACT_ITEM:
                convertView = initContactItem(position, convertView);
                break;
        }

        return convertView;
    }

    /**
     * Forwards the count only to the remembered first operation row and leaves the model
     * untouched. A later getView therefore sets the badge back from model.getBadge().
     */
    public void showContactRequestBadge(int total) {
        if (newFriendActionItem != null) {
            newFriendActionItem.showBadge(total);
        }
    }

    private View initActionItem(int position, View convertView) {
        LayoutContactListOpItem opItem;
        if (convertView == null) {
            opItem = new LayoutContactListOpItem(context);
        } else {
            opItem = (LayoutContactListOpItem) convertView;
        }

        ListOpItemModel model = opList.get(position);
        opItem.initWith(model.getImageSourceId(), model.getName());

        // With 2 op rows, position 0 gets a border (1 < 2) and position 1, the last, does not.
        if ((position + 1) < contactStartAt) {
            // means not last item
            opItem.showBottomBorder();
        }

        opItem.showBadge(model.getBadge());
        if (position == 0) {
            newFriendActionItem = opItem;
        }

        return opItem;
    }

    private View initSectionTitle(int position, View convertView) {
        LayoutListSection sectionView;

        if (convertView == null) {
            sectionView = new LayoutListSection(context);
        } else {
            sectionView = (LayoutListSection) convertView;
        }

        // The background colour is applied on every bind, whether or not the view was recycled.
        sectionView.setSectionBg(context.getResources().getColor(R.color.app_body_bg));
        sectionView.setSectionTitle(dataIndexBuilder.getSectionHeader(position - contactStartAt));
        return sectionView;
    }

    private View initContactItem(int position, View convertView) {
        LayoutPersonListItem personItemView;

        if (convertView == null) {
            personItemView = new LayoutPersonListItem(context);
        } else {
            personItemView = (LayoutPersonListItem) convertView;
        }

        // Turns the adapter position into the builder's index; with 2 op rows, position 3 becomes
        // index 1.
        int dataIndex = position - contactStartAt;
        TSContact contact = dataIndexBuilder.get(dataIndex);

        personItemView.initWithPerson(contact.getPerson());

        // In the example above, builder index 1 is followed by contact index 2 and gets a border.
        // Index 2 is followed by header index 3, and the final index 4 has no successor, so both
        // clear it. The else branch also wipes a border left on a recycled row.
        if ((dataIndexBuilder.size() > (dataIndex + 1)) && !dataIndexBuilder.isSectionHeader(dataIndex + 1)) {
            // means not last item
            personItemView.showBottomBorder();
        } else {
            personItemView.hideBottomBorder();
        }
        return personItemView;
    }


    /**
     * Converts a section letter to an adapter position by adding the op offset; if the builder
     * puts section B at index 3 and there are 2 op rows, the result is 5.
     */
    public int scrollToSection(String letter) {
        return dataIndexBuilder.getSectionIndex(letter) + contactStartAt;
    }
}
