/*
 * Edits a person's family and first name. initData fills both fields from PersonalPresenter's
 * person and keeps the original values. The header's right button validates through the presenter,
 * closes without saving when nothing changed, and otherwise asks TSPersonService to save. The
 * outcome arrives later as a PersonSaveResultEvent, which closes the screen with RESULT_OK on
 * success.
 */
package com.sylelix.k12.ui.my.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import butterknife.InjectView;

import com.sylelix.k12.R;
import com.sylelix.k12.event.person.PersonSaveResultEvent;
import com.sylelix.k12.model.society.TSPerson;
import com.sylelix.k12.service.society.AccountForm;
import com.sylelix.k12.service.society.TSPersonService;
import com.sylelix.k12.ui.BaseActivity;
import com.sylelix.k12.ui.BasePresenter;
import com.sylelix.k12.ui.Injector;
import com.sylelix.k12.ui.common.view.LayoutNavEditHeader;
import com.sylelix.k12.ui.my.presenter.PersonalPresenter;
import com.squareup.otto.Subscribe;

import timber.log.Timber;

public class MyModifyNameActivity extends BaseActivity implements
		LayoutNavEditHeader.OnNavHeaderEditItemClickListener {

	@InjectView(R.id.my_modify_tv_family_name)
	EditText myModifyTvFamilyName;
	@InjectView(R.id.my_modify_et_first_name)
	EditText myModifyEtFirstName;
	@InjectView(R.id.person_modify_name_navEditHeader)
	LayoutNavEditHeader personModifyNameNavEditHeader;


	TSPersonService personService;
	PersonalPresenter personalPresenter;
	
	TSPerson person;
	/**
	 * Values shown when the screen opened; the save button compares against them to tell whether
	 * anything changed.
	 */
	String oldFamilyName;
	String oldFirstName;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_modify_name);
        initData();
	}

	@Override
	protected void injectGraph() {
		Injector.get().inject(this);
	}
	
	private void initData(){
		personModifyNameNavEditHeader.setHeaderEditItemClickListener(this);
		person = personalPresenter.getPerson();
		oldFamilyName = person.getFamilyName();
		myModifyTvFamilyName.setText(oldFamilyName);
		// Puts the cursor at the end of the family name, for example at position 4 after "Wang".
		myModifyTvFamilyName.setSelection(oldFamilyName.length());
		oldFirstName = person.getFirstName();
		myModifyEtFirstName.setText(oldFirstName);
		
	}
	

	@Override
	public void onHeaderEditLeftItemClick(View v) {
		Intent intent = new Intent();
		setResult(Activity.RESULT_CANCELED, intent);
		finish();
	}

	@Override
	public void onHeaderEditRightItemClick(View v) {
		final String tmpFirstName = myModifyEtFirstName.getText().toString();
		final String tmpFamilyName = myModifyTvFamilyName.getText().toString();
		BasePresenter.FormValidationResult valid = personalPresenter.submitName(tmpFamilyName, tmpFirstName);
		if (valid.isError()) {
			toast(valid.getMsg());
		} else if (tmpFirstName.equals(oldFirstName) && tmpFamilyName.equals(oldFamilyName)){
			Intent intent = new Intent();
			setResult(Activity.RESULT_CANCELED, intent);
			finish();
		} else {
			toastLoad("正在保存...");
			AccountForm form = new AccountForm();
			form.setFamilyName(tmpFamilyName);
			form.setFirstName(tmpFirstName);
			personService.save(person.getId(), form);
		}	
	}
	
	@Subscribe
	public void onPersonSaveResultEvent(PersonSaveResultEvent event) {
		Timber.d("%s, PersonSaveResultEvent=%s", MyModifyNameActivity.this, event);
		// Success needs both no exception and a returned person; otherwise the screen stays open
		// for another try.
		if (event.getException() == null && event.getPerson() != null) {
			toastLoadSuccess();
			toast("名字已更新");
			Intent intent = new Intent();
			setResult(Activity.RESULT_OK, intent);
			finish();
		} else {
			toastLoadError();
			toast(getResourceText(R.string.error_network_unknow));
		}
	}
}
