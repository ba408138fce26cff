/*
 * Lists incoming contact requests, one row per TSContactRequest, showing the sender's photo, name
 * and remark plus an action button. The button's text and styling follow the request's confirmed
 * value. The request itself is stored in the button's tag so that the single shared onClick can
 * recover it. A click reaches the OnContactRequestActionListener only when the button currently
 * shows the accept label, which ties click handling to the text set in getView.
 */
package com.sylelix.k12.ui.contact.presenter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.sylelix.k12.R;
import com.sylelix.k12.model.society.TSContactRequest;
import com.sylelix.k12.model.society.TSPerson;
import com.sylelix.k12.ui.common.view.UserIconImageView;

import java.util.List;

import timber.log.Timber;

public class ContactRequestAdapter extends BaseAdapter implements View.OnClickListener {
    /**
     * onClick compares the button's text with this label, so editing it changes both what is shown
     * and what triggers the accept callback.
     */
    public static final String CONTACT_REQUEST_OP_accept = "接受";
    public static final String CONTACT_REQUEST_OP_accepted = "已接受";

    private List<TSContactRequest> dataList;
    private Context context;
    private LayoutInflater layoutInflater;
    private OnContactRequestActionListener onContactRequestActionListener;

    public void setDataList(List<TSContactRequest> dataList) {
        this.dataList = dataList;

        this.notifyDataSetChanged();
    }

    public ContactRequestAdapter(Context context, List<TSContactRequest> dataList, OnContactRequestActionListener onContactRequestActionListener) {
        this.context = context;
        layoutInflater = LayoutInflater.from(context);
        this.dataList = dataList;
        this.onContactRequestActionListener = onContactRequestActionListener;
    }

    @Override
    public int getCount() {
        return dataList.size();
    }

    @Override
    public Object getItem(int position) {
        return dataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return dataList.get(position).getId();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;

        // The click listener is attached once, when the row is inflated. Recycled rows keep it,
        // and only the tag set below changes from bind to bind.
        if (convertView == null) {
            convertView = layoutInflater.inflate(R.layout.listview_item_contact_request, null);
            holder = new ViewHolder(convertView);

            holder.listviewItemContactRequestTvOpBtn.setOnClickListener(this);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();

        }

        TSContactRequest contactRequest = dataList.get(position);
        TSPerson person = contactRequest.getPerson();
        holder.listviewItemContactRequestIvUserPhoto.setIconUrl(person.getIconUrl());
        holder.listviewItemContactRequestTvRealName.setText(person.getName());
        holder.listviewItemContactRequestTvRemark.setText(contactRequest.getRemark());

        // A value of 0 gives a blue highlighted accept button, and 1 gives the accepted label in
        // grey on a flat background. Any other value leaves the text and colours from whatever row
        // this view last showed.
        if (contactRequest.getConfirmed() == 0) {
            holder.listviewItemContactRequestTvOpBtn.setText(CONTACT_REQUEST_OP_accept);
            holder.listviewItemContactRequestTvOpBtn.setTextColor(context.getResources().getColor(R.color.login_motto_txt));
            holder.listviewItemContactRequestTvOpBtn.setBackgroundResource(R.drawable.btn_highlight_blue_bg);
        } else if (1 == contactRequest.getConfirmed()) {
            holder.listviewItemContactRequestTvOpBtn.setText(CONTACT_REQUEST_OP_accepted);
            holder.listviewItemContactRequestTvOpBtn.setTextColor(context.getResources().getColor(R.color.grey));
            holder.listviewItemContactRequestTvOpBtn.setBackgroundColor(context.getResources().getColor(R.color.login_motto_txt));
        }

        // Set on every bind so that a recycled button always refers to the request now shown in
        // its row.
        holder.listviewItemContactRequestTvOpBtn.setTag(contactRequest);

        return convertView;
    }

    @Override
    public void onClick(View v) {
        // Without a listener every click is ignored.
        if (onContactRequestActionListener != null) {
            TSContactRequest contactRequest = (TSContactRequest) v.getTag();
            Timber.d("%s, onClick. contactRequest=%s", this, contactRequest);

            // The cast holds because this adapter registers itself only on the action TextView. A
            // button that reads the accepted label makes no call.
            String txt = ((TextView) v).getText().toString();
            if (CONTACT_REQUEST_OP_accept.equals(txt)) {
                onContactRequestActionListener.accept(contactRequest);
            }
        }
    }

    /**
     * The callback receives the request behind the clicked row. The adapter does not change that
     * request, so the row keeps showing accept until its data changes and the list is redrawn.
     */
    public interface OnContactRequestActionListener {
        void accept(TSContactRequest contactRequest);
    }

    static class ViewHolder {

        @InjectView(R.id.listview_item_contactRequest_iv_userPhoto) UserIconImageView listviewItemContactRequestIvUserPhoto;
        @InjectView(R.id.listview_item_contactRequest_tv_realName) TextView listviewItemContactRequestTvRealName;
        @InjectView(R.id.listview_item_contactRequest_tv_remark) TextView listviewItemContactRequestTvRemark;
        @InjectView(R.id.listview_item_contactRequest_tv_op_btn) TextView listviewItemContactRequestTvOpBtn;

        ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }

    }
}
