/*
 * Shows the Me tab entries from its own copy of the models, one icon and title per row. The red
 * mark is not stored per entry: one flag and the entry's title decide it at bind time. Turning the
 * flag on or off therefore only needs a notify for every row to redraw.
 */
package com.sylelix.k12.ui.setting.presenter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.sylelix.k12.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The Me tab's entries, icon and title each. While showMyInfoRedMark is on, the "my archive"
 * entry carries a red mark.
 */
public class MeOpsAdapater extends BaseAdapter {

    private final LayoutInflater inflater;
    /**
     * Looked up once from resources. The mark is matched by title text, so the archive entry's
     * title must be this same string.
     */
    private final String myArchive;
    private final List<MeOpModel> dataList = new ArrayList<MeOpModel>();
    private boolean showRedMark;

    /**
     * dataList is copied, not kept, and must not be null.
     */
    public MeOpsAdapater(Context context, List<MeOpModel> dataList) {
        this.inflater = LayoutInflater.from(context);
        this.myArchive = context.getString(R.string.op_my_archive);
        this.dataList.addAll(dataList);
    }

    public void setDataList(List<MeOpModel> dataList) {
        this.dataList.clear();
        this.dataList.addAll(dataList);
        notifyDataSetChanged();
    }

    public void showMyInfoRedMark() {
        showRedMark = true;
        notifyDataSetChanged();
    }

    public void hideMyInfoRedMark() {
        showRedMark = false;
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
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.listview_item_me_op, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        MeOpModel model = dataList.get(position);
        holder.listviewItemMeOpIvIcon.setImageResource(model.getIcon());
        holder.listviewItemMeOpTvTitle.setText(model.getTitle());
        // Example: with the flag on, only the entry titled with the op_my_archive string shows the
        // mark. With the flag off every mark is hidden, which also clears a mark left on a
        // recycled row.
        boolean mark = showRedMark && myArchive.equals(model.getTitle());
        holder.listviewItemMeOpVRedMark.setVisibility(mark ? View.VISIBLE : View.GONE);
        return convertView;
    }

    static class ViewHolder {
        @InjectView(R.id.listview_item_me_op_iv_icon)
        ImageView listviewItemMeOpIvIcon;
        @InjectView(R.id.listview_item_me_op_tv_title)
        TextView listviewItemMeOpTvTitle;
        @InjectView(R.id.listview_item_me_op_v_red_mark)
        View listviewItemMeOpVRedMark;

        ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }
}
