/*
 * A list row that shows a person with a check box and passes check changes into the shared
 * PersonPickerPresenter's temporary selection. initWithPerson binds the person and sets the box's
 * state. The signed-in user and ids the presenter reports as preselected cannot be toggled, and
 * the box is checked when the id is in the confirmed or temporary set. A tap on the row flips the
 * box and then takes the same path as a direct check-box click. Every constructor inflates the
 * layout, and the view and dependency injectors fill the fields.
 */
package com.sylelix.k12.ui.picker.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.ixvovik.sdk.AppSession;
import com.sylelix.k12.R;
import com.sylelix.k12.model.society.TSPerson;
import com.sylelix.k12.ui.BaseLayout;
import com.sylelix.k12.ui.Injector;
import com.sylelix.k12.ui.common.view.UserIconImageView;
import com.sylelix.k12.ui.picker.presenter.PersonPickerPresenter;

import javax.inject.Inject;

public class LayoutPersonPickIndexListItem extends BaseLayout {

    @InjectView(R.id.selectperson_class_memberpick_adapter_item_imgv_person)
    UserIconImageView personImageView;

    @InjectView(R.id.selectperson_class_memberpick_adapter_item_txtv_title)
    TextView personTitle;

    @InjectView(R.id.listview_item_person_check)
    CheckBox listviewItemPersonCheck;

    @InjectView(R.id.defaultLine)
    View defaultLine;

    @InjectView(R.id.listview_item_person_main)
    RelativeLayout listviewItemPersonMain;

    /**
     * The picker state this row reads when binding and writes on clicks.
     */
    @Inject
    PersonPickerPresenter personPickerPresenter;

    @Inject
    AppSession appSession;

    /**
     * Null until initWithPerson; while it is null the check-box handler does nothing.
     */
    private TSPerson person;

    public LayoutPersonPickIndexListItem(Context context) {
        super(context);
        initView();
    }

    public LayoutPersonPickIndexListItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public LayoutPersonPickIndexListItem(
            Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView();
    }

    /**
     * Runs in every constructor so the view fields exist before initWithPerson.
     */
    private void initView() {
        inflate(R.layout.layout_person_pick_index_list_item);
    }

    public void initWithPerson(TSPerson person) {
        this.person = person;
        personImageView.setIconUrl(person.getIconUrl());
        personTitle.setText(person.getName());
        // The box is enabled only when the person is neither the signed-in user nor in the
        // presenter's preselected set.
        if (appSession.get().getUserId() != person.getId() && !personPickerPresenter.didPersonItemSelected(person.getId())) {
            listviewItemPersonCheck.setEnabled(true);
        } else {
            listviewItemPersonCheck.setEnabled(false);
        }
        // The checked state is rebuilt from the presenter on every bind, because a reused row may
        // have shown another person.
        if (personPickerPresenter.getSelectedPsnIds().contains(person.getId())
                || personPickerPresenter.getTempSelectedPsnIds().contains(person.getId())) {
            listviewItemPersonCheck.setChecked(true);
        } else {
            listviewItemPersonCheck.setChecked(false);
        }
    }


    @Override
    protected void injectGraph() {
        Injector.get().inject(this);
    }

    /**
     * The box is flipped first and the check handler runs afterwards, because that handler reads
     * the new checked state to decide between adding and removing.
     */
    @OnClick(R.id.listview_item_person_main)
    public void onListviewItemPersonMainClick() {
        if (appSession.get().getUserId() != person.getId() && !personPickerPresenter.didPersonItemSelected(person.getId())) {
            if (listviewItemPersonCheck.isChecked()) {
                listviewItemPersonCheck.setChecked(false);
            } else {
                listviewItemPersonCheck.setChecked(true);
            }
            onListviewItemPersonCheckClick();
        }
    }

    @OnClick(R.id.listview_item_person_check)
    public void onListviewItemPersonCheckClick() {
        if (person != null && appSession.get().getUserId() != person.getId() && !personPickerPresenter.didPersonItemSelected(person.getId())) {
            // By now the box shows its new state, so checked adds the id to the temporary set and
            // unchecked removes it.
            if (listviewItemPersonCheck.isChecked()) {
                personPickerPresenter.onTempSelectedPersonItem(listviewItemPersonCheck, person.getId());
            } else {
                personPickerPresenter.onDelTempSelectedPersonItem(listviewItemPersonCheck, person.getId());
            }
        }
    }

    /**
     * Only makes the line visible; this row never hides it again.
     */
    public void showBottomBorder() {
        defaultLine.setVisibility(View.VISIBLE);
    }

    public void setPersonTitle(String title) {
        personTitle.setText(title);
    }

    public TSPerson getPerson() {
        return person;
    }
}
