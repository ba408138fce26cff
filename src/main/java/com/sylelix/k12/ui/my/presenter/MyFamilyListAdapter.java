/*
 * Adapter that shows a family's accounts, one row per TSAccount, with photo, nickname title, login
 * id and name. For student accounts only, it also shows the bound school and class. The caller's
 * list is kept by reference, and setAccounts refills it in place before notifying the list view.
 * getView recycles rows through a tagged ViewHolder and also tags each row with its account. It
 * resets every text, visibility and colour it sets, so a reused row shows none of the previous
 * account's state.
 */
package com.sylelix.k12.ui.my.presenter;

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
import com.sylelix.k12.UserKinds;
import com.sylelix.k12.model.catalog.TSCatalog;
import com.sylelix.k12.model.school.TSStudent;
import com.sylelix.k12.model.society.TSAccount;
import com.sylelix.k12.model.society.TSPerson;
import com.sylelix.k12.ui.common.view.UserIconImageView;

import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

public class MyFamilyListAdapter extends BaseAdapter {

    static class ViewHolder {
        @InjectView(R.id.listview_item_myfamily_iv_user_photo)
        UserIconImageView listviewItemMyfamilyIvUserPhoto;
        @InjectView(R.id.listview_item_myfamily_tv_nick_name)
        TextView listviewItemMyfamilyTvNickName;
        @InjectView(R.id.listview_item_myfamily_tv_name)
        TextView listviewItemMyfamilyTvName;
        @InjectView(R.id.listview_item_myfamily_tv_login_id)
        TextView listviewItemMyfamilyTvLoginId;
        @InjectView(R.id.listview_item_myfamily_tv_class_name)
        TextView listviewItemMyfamilyTvClassName;
        @InjectView(R.id.listview_item_myfamily_iv_accessory_mark)
        ImageView listViewItemMyfamilyIvAccessoryMark;

        ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }

    // 上下文
    private Context context;
    // 数据集
    List<TSAccount> accounts = new ArrayList<TSAccount>();
    // 此处需要一个用于加载布局的对象
    private LayoutInflater mLayoutInfralter;

    /**
     * The list passed here is stored, not copied, so setAccounts later clears and refills that
     * same object, and the caller sees the change.
     */
    public MyFamilyListAdapter(Context context, List<TSAccount> accounts) {
        this.context = context;
        mLayoutInfralter = LayoutInflater.from(context);
        this.accounts = accounts;
    }

    /**
     * 刷新数据
     */
    public void setAccounts(List<TSAccount> accounts) {
        this.accounts.clear();
        this.accounts.addAll(accounts);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return accounts.size();
    }

    @Override
    public Object getItem(int position) {
        return accounts.get(position);
    }

    @Override
    public long getItemId(int position) {
        return accounts.get(position).getUid();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder holder = null;

        if (convertView == null) {
            convertView = mLayoutInfralter.inflate(
                    R.layout.list_item_my_family, null);

            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        TSAccount account = accounts.get(position);
        // Besides the holder in the default tag, the account is stored under the template_tag key,
        // so code holding only the row view can get the account back.
        convertView.setTag(R.id.template_tag, account);
        TSPerson person = account.getPerson();
        
        holder.listviewItemMyfamilyIvUserPhoto.setIconUrl(person
                .getIconUrl());
        holder.listviewItemMyfamilyTvLoginId.setText(String.format("糖堂号：%s", account
                .getLoginId()));
        holder.listviewItemMyfamilyTvName.setText(person
                .getName());

        // 3: student account
        if (account.getKindId() == UserKinds.kStudent ){
        	TSStudent student = account.getStudent();
        	Timber.d("%s. student=%s", this, student);
        	// A missing student, or one with no bound class, shows a red prompt instead. Only a
        	// bound student has its school name and class room name joined with a space.
        	if (student != null && student.hasBindClass()) {
        		holder.listviewItemMyfamilyTvClassName.setText(String.format("%s %s", 
        				student.getSchool().getName(), student.getClassRoomName()));
        		holder.listviewItemMyfamilyTvClassName.setTextColor(context.getResources().getColor(R.color.k12_grey));
        	}else{
        		holder.listviewItemMyfamilyTvClassName.setText("还未关联班级");
        		holder.listviewItemMyfamilyTvClassName.setTextColor(context.getResources().getColor(R.color.k12_red));
        	}
        	// Visibility is set in both branches because a row recycled from a student account
        	// would otherwise leave the class line showing for a non-student.
        	holder.listviewItemMyfamilyTvClassName.setVisibility(View.VISIBLE);
        }else{
        	holder.listviewItemMyfamilyTvClassName.setVisibility(View.GONE);
        }
        TSCatalog catalog = person.getNickTitle();
        // An absent nick title leaves the nickname text empty rather than failing.
        String catalogTitle = catalog != null ? catalog.getTitle() : "";
        holder.listviewItemMyfamilyTvNickName.setText(catalogTitle);

        if (account.isEditable()) {
            // 可编辑的账户
            holder.listViewItemMyfamilyIvAccessoryMark
                    .setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE rather than GONE keeps the space the mark takes in the row.
            holder.listViewItemMyfamilyIvAccessoryMark
                    .setVisibility(View.INVISIBLE);
        }

        return convertView;
    }

}
