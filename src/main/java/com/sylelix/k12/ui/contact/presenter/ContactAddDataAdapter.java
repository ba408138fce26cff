/*
 * Holds its own list of accounts, filled either from a list or from a single search result. Each
 * account is drawn as a LayoutPersonListItem, reused when the list hands one back. The title falls
 * back to the bare login id when an account has no person.
 */
package com.sylelix.k12.ui.contact.presenter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.sylelix.k12.R;
import com.sylelix.k12.model.society.TSAccount;
import com.sylelix.k12.model.society.TSPerson;
import com.sylelix.k12.ui.common.LayoutPersonListItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Accounts found by login id: portrait, name and login id. Each row carries its TSAccount under
 * R.id.tv_name.
 */
public class ContactAddDataAdapter extends BaseAdapter {

    private final Context context;
    private final List<TSAccount> dataList = new ArrayList<TSAccount>();

    public ContactAddDataAdapter(Context context, List<TSAccount> dataList) {
        this.context = context;
        // Copies the given accounts; the adapter never keeps the caller's list.
        this.dataList.addAll(dataList);
    }

    public void setDataList(List<TSAccount> dataList) {
        this.dataList.clear();
        this.dataList.addAll(dataList);
        notifyDataSetChanged();
    }

    /**
     * Shows the one account a search found.
     */
    public void setDataList(TSAccount account) {
        // Replaces any earlier results rather than adding to them, so the list shows exactly one
        // row after this call.
        this.dataList.clear();
        this.dataList.add(account);
        notifyDataSetChanged();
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
        // Position doubles as the id, so ids are not stable across refills.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The cast assumes recycled views came from this adapter.
        LayoutPersonListItem item = convertView == null ? new LayoutPersonListItem(context) : (LayoutPersonListItem) convertView;
        TSAccount account = dataList.get(position);
        TSPerson person = account.getPerson();
        if (person != null) {
            item.initWithPerson(person);
            // Name, then login id in parentheses: a name X with login id Y reads "X (Y)".
            item.setPersonTitle(String.format("%s (%s)", person.getName(), account.getLoginId()));
        } else {
            item.setPersonTitle(account.getLoginId());
        }
        // Screens reading a clicked row fetch the account back by this key.
        item.setTag(R.id.tv_name, account);
        return item;
    }
}
