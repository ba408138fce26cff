/*
 * A contact list row showing one LocalContact's name, its phone numbers one per line, and a
 * checkbox that mirrors the contact's checked flag. A tap anywhere on the row flips the checkbox,
 * copies the new state into the contact, then tells the listener. setContact must run before the
 * first tap, because onClick writes to localContact.
 */
package com.sylelix.k12.ui.contact.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.InjectView;

import com.sylelix.k12.R;
import com.sylelix.k12.ui.BaseLayout;
import com.sylelix.k12.ui.contact.presenter.LocalContact;

import java.util.List;

public class LayoutContactListItem extends BaseLayout implements View.OnClickListener{

	@InjectView(R.id.contacts_cb_select)
	CheckBox contactsCbSelect;
	@InjectView(R.id.contacts_tv_name)
	TextView contactsTvName;
	@InjectView(R.id.contacts_tv_phone)
	TextView contactsTvPhone;
	
	@InjectView(R.id.contacts_v_bottom_border)
	View contactsVBottomBorder;

	LocalContact localContact;
	OnContactListItemClickListener listener;
	
	public LayoutContactListItem(Context context) {
		super(context);
		initView();
	}
	
	public LayoutContactListItem(Context context,
			AttributeSet attrs) {
		super(context, attrs);
		initView();
	}
	
	private void initView(){
		inflate(R.layout.layout_contact_list_item);
		this.setOnClickListener(this);
		// With the checkbox not clickable, taps reach the row's onClick, so the checkbox never
		// changes without the contact's flag changing too.
		contactsCbSelect.setClickable(false);
		
	}
	
	/**
	 * The row needs no injected dependencies, so this is left empty.
	 */
	@Override
	protected void injectGraph() {
	}
	
	public void setContact(LocalContact contact) {
		this.localContact = contact;
		this.contactsTvName.setText(contact.getName());
		// 转换为手机号码字符串
		List<String> phones = contact.getPhones();
		// Numbers are joined with line breaks: ["123","456"] becomes "123\n456". A null or empty
		// list gives empty text.
		StringBuilder sb = new StringBuilder("");
		if (phones != null && phones.size() > 0) {
			for (int i = 0; i < phones.size(); i++) {
				if (i == 0) {
					sb.append(phones.get(i));
				} else {
					sb.append("\n").append(phones.get(i));
				}
			}
		}
		this.contactsTvPhone.setText(sb.toString());
		this.contactsCbSelect.setChecked(contact.isChecked());
	}
	
	
	public void setListener(OnContactListItemClickListener listener) {
		this.listener = listener;
	}
	
	public void showBottomBorder(){
		this.contactsVBottomBorder.setVisibility(View.VISIBLE);
	}
	
	public void hideBottomBorder(){
		this.contactsVBottomBorder.setVisibility(View.GONE);
	}
	
	@Override
	public void onClick(View v) {
		// The flipped state is written back to the contact first, so the listener receives the
		// updated flag.
		contactsCbSelect.setChecked(!contactsCbSelect.isChecked());
		localContact.setChecked(contactsCbSelect.isChecked());
		if (listener != null) {
			listener.onContactListItemClick(localContact);
		}
	}
	
	public interface OnContactListItemClickListener {
		public void onContactListItemClick(LocalContact localContact);
	}

}
