/*
 * Shows the members of one notice below a header view that the caller supplies, with the header at
 * row 0 and one member per later row. Each member row shows the student's icon and name. A confirm
 * date and a right-hand label appear only for members whose confirmed flag is 1.
 */
package com.sylelix.k12.ui.news.presenter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.sylelix.k12.R;
import com.sylelix.k12.model.school.TSNoticeMember;
import com.sylelix.k12.model.society.TSPerson;
import com.sylelix.k12.ui.common.view.UserIconImageView;
import com.sylelix.k12.ui.news.view.NewsDetaiListHeaderLayout;
import com.sylelix.k12.util.DateUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class NewsDetailListAdapter extends BaseAdapter {
    /**
     * setData stores the caller's list itself rather than a copy, so the two share contents
     * afterwards.
     */
    private List<TSNoticeMember> list = new ArrayList<TSNoticeMember>();
    private LayoutInflater inflater = null;
    private Context context = null;
    private NewsDetaiListHeaderLayout noticeDetaiListHeaderLayout = null;

    public NewsDetailListAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    /**
     * The header has to be set before the list draws row 0, because that row hands out this exact
     * view.
     */
    public void setListViewFirstItemView(NewsDetaiListHeaderLayout layout) {
        this.noticeDetaiListHeaderLayout = layout;
    }

    public void setData(List<TSNoticeMember> list) {
        this.list = list;
        this.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // The extra row is the header, so five members give six rows.
        return list.size() + 1;
    }

    @Override
    public Object getItem(int position) {
        // The header row maps to the Integer 0; member rows shift by one, so row 1 is member index
        // 0.
        return position == 0 ? 0 : list.get(position - 1);
    }

    @Override
    public long getItemId(int position) {
        // Member rows use the member's own id, and the header uses 0.
        return position == 0 ? 0 : list.get(position - 1).getId();
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        return position == 0 ? 0 : 1;
    }

    @Override
    public View getView(final int position, View convertView, final ViewGroup parent) {
        if (position == 0) {
            // A recycled type-0 view can only be the header itself, so it is reused as is.
            convertView = convertView != null ? convertView : noticeDetaiListHeaderLayout;
        } else {
            ViewHolder viewHolder = null;
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.news_detail_list_item, null);
                viewHolder = new ViewHolder(convertView);
                // A plain tag is enough here because only member rows ever carry a holder.
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }
            bindData(viewHolder, position);
        }
        return convertView;
    }

    private void bindData(ViewHolder viewHolder, int position) {
        TSNoticeMember noticeMember = (TSNoticeMember) getItem(position);
        TSPerson person = noticeMember.getStudent();
        viewHolder.noticeIvDetailListItemPortrait.setPerson(person);
        viewHolder.noticeIvDetailListItemPortrait.setIconUrl(noticeMember.getStudent().getIconUrl());
        viewHolder.noticeTvDetailListItemName.setText(noticeMember.getStudent().getName());
        Date confirmAt = noticeMember.getConfirmAt();
        // The date is cleared when there is no confirm time, so a recycled row never shows another
        // member's date.
        if (confirmAt != null) {
            String date = DateUtils.formatDate(confirmAt);
            viewHolder.noticeTvDetailConfirmDate.setText(date);
        } else {
            viewHolder.noticeTvDetailConfirmDate.setText("");
        }
        // Only a confirmed value of exactly 1 shows the date and the right-hand text; any other
        // value hides both.
        if (noticeMember.getConfirmed() == 1) {
            viewHolder.noticeTvDetailConfirmDate.setVisibility(View.VISIBLE);
            viewHolder.noticeTvDetailListItemRightText.setVisibility(View.VISIBLE);
        } else {
            viewHolder.noticeTvDetailConfirmDate.setVisibility(View.GONE);
            viewHolder.noticeTvDetailListItemRightText.setVisibility(View.GONE);
        }
    }

    static class ViewHolder {
        @InjectView(R.id.noticeIvDetailListItemPortrait)
        UserIconImageView noticeIvDetailListItemPortrait;

        @InjectView(R.id.noticeTvDetailListItemName)
        TextView noticeTvDetailListItemName;

        @InjectView(R.id.noticeTvDetailListItemRightText)
        TextView noticeTvDetailListItemRightText;

        @InjectView(R.id.noticeTvDetailConfirmDate)
        TextView noticeTvDetailConfirmDate;

        ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }

}
