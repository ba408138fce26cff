/*
 * List adapter showing class members grouped into sections by DataIndexBuilder, with a section
 * title row before each group. setDataList hands the records to the builder and regroups them.
 * Every count, item lookup and header test then goes through the builder, so headers and members
 * share one position space. The two view types keep titles and member rows apart when recycling.
 * Member rows show the person alone or, with showParent, a title naming the member's parent.
 */
package com.sylelix.k12.ui.contact.presenter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.ixvovik.sdk.DataIndexBuilder;
import com.sylelix.k12.R;
import com.sylelix.k12.model.school.TSClassMember;
import com.sylelix.k12.ui.common.LayoutListSection;
import com.sylelix.k12.ui.common.LayoutPersonListItem;

import java.util.List;

import timber.log.Timber;

public class ClassMemberListAdapter extends BaseAdapter {

    private Context context;

    private DataIndexBuilder<TSClassMember> dataIndexBuilder = new DataIndexBuilder<>();
    /**
     * Only the three-argument constructor sets this; while it is false, member rows show the plain
     * person view.
     */
    private boolean showParent = false;

    public ClassMemberListAdapter(Context context, List<TSClassMember> list) {
        this.context = context;
        setDataList(list);
    }

    public ClassMemberListAdapter(Context context, List<TSClassMember> list, boolean showParent) {
        this.context = context;
        // setDataList runs before showParent is assigned, but rows are only bound later in
        // getView, which reads the final value.
        setDataList(list);
        this.showParent = showParent;
    }

    public void setDataList(List<TSClassMember> list) {
        // Regrouping after each setRecords keeps the builder's headers and positions in step with
        // the records.
        dataIndexBuilder.setRecords(list).group();
        notifyDataSetChanged();
    }

    /**
     * Matches by id rather than by object, so a different object with the same id is removed too.
     */
    public void remove(TSClassMember classMember) {
        List<TSClassMember> dataList = dataIndexBuilder.getDataList();

        for(int i=0; i<dataList.size(); i++) {
            TSClassMember tmp = dataList.get(i);
            if(tmp.getId() == classMember.getId()) {
                dataList.remove(tmp);
            }
        }

        // The edited list is passed back through setDataList so the sections are rebuilt without
        // the removed member.
        setDataList(dataList);
        notifyDataSetChanged();
    }

    public List<String> getKeys() {
        return dataIndexBuilder.getKeyList();
    }

    public int getCount() {
        return dataIndexBuilder.size();
    }

    public Object getItem(int position) {
        return dataIndexBuilder.get(position);
    }

    public long getItemId(int position) {
        // Ids are positions, so a row's id changes whenever regrouping shifts it.
        return position;
    }

    @Override
    public int getViewTypeCount() {
        // Must match the two values getItemViewType returns, 0 and 1.
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        // Type 0 : section title
        // Type 1 : class member list item

        if (dataIndexBuilder.isSectionHeader(position)) {
            return 0;
        } else {
            return 1;
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View v = null;
        // The list view only recycles a convertView of the same type, which is what makes the
        // casts in the init methods hold.
        int type = getItemViewType(position);
        Timber.d("getView " + position + " " + convertView + " type = " + type);
        switch (type) {
            case 0:
                v = initSectionTitle(position, convertView);
                break;
            case 1:
                if(showParent) {
                    v = initPersonWithParentItem(position, convertView);
                } else {
                    v = initPersonItem(position, convertView);
                }
                break;
        }

        return v;
    }

    @SuppressWarnings("deprecation")
    private View initSectionTitle(int position, View convertView) {
        LayoutListSection view;
        if (convertView == null) {
            view = new LayoutListSection(context);
        } else {
            view = (LayoutListSection) convertView;
        }

        // The background is applied on every bind, reused views included.
        view.setSectionBg(context.getResources().getColor(R.color.main_gray_color_light));
        view.setSectionTitle(dataIndexBuilder.getSectionHeader(position));
        return view;
    }

    private View initPersonItem(int position, View convertView) {
        LayoutPersonListItem view;
        if (convertView == null) {
            view = new LayoutPersonListItem(context);
        } else {
            view = (LayoutPersonListItem) convertView;
        }

        TSClassMember contact = dataIndexBuilder.get(position);
        view.initWithPerson(contact.getPerson());
        // The border is shown only when a next row exists and is another member. For example, the
        // last member of a group, which is followed by a header, or the last row overall hides it.
        if ((dataIndexBuilder.size() > position + 1) && !dataIndexBuilder.isSectionHeader(position+1)){
            view.showBottomBorder();
        } else {
            view.hideBottomBorder();
        }

        return view;
    }

    private View initPersonWithParentItem(int position, View convertView) {
        LayoutPersonListItem view;
        if (convertView == null) {
            view = new LayoutPersonListItem(context);
        } else {
            view = (LayoutPersonListItem) convertView;
        }

        TSClassMember contact = dataIndexBuilder.get(position);
        view.initWithPerson(contact.getPerson());
        // getParent must be non-null in this mode. For example, a member "X" with a parent "Y"
        // gives "X的家长：Y".
        String title = String.format("%s的家长：%s", contact.getPerson().getName(), contact.getParent().getName());
        view.setPersonTitle(title);
        if ((dataIndexBuilder.size() > position + 1) && !dataIndexBuilder.isSectionHeader(position+1)){
            view.showBottomBorder();
        } else {
            view.hideBottomBorder();
        }

        return view;
    }

    /**
     * Returns the builder's position for the section with that key; despite the name, this method
     * only returns the index.
     */
    public int scrollToSection(String letter) {
        return dataIndexBuilder.getSectionIndex(letter);
    }

}
