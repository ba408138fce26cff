/*
 * Screen for finding an account by its login id and showing the match in a list. The search layout
 * reports finished input: empty text clears the list, and other text sends a lookup through
 * accountService. The result arrives later as an event bus message, which either fills the adapter
 * or shows an empty-state panel naming the query. condition keeps the lowercased query between the
 * request and its result. Tapping a row reads the TSAccount stored on the row view and opens the
 * person info screen for adding a contact.
 */
package com.sylelix.k12.ui.contact;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.InjectView;

import com.ixvovik.sdk.util.Strings;
import com.sylelix.k12.R;
import com.sylelix.k12.event.account.AccountFindByLoginIdResultEvent;
import com.sylelix.k12.event.common.KeyboardOffEvent;
import com.sylelix.k12.model.society.TSAccount;
import com.sylelix.k12.ui.BaseActivity;
import com.sylelix.k12.ui.Injector;
import com.sylelix.k12.ui.common.view.LoadMoreListView;
import com.sylelix.k12.ui.common.view.SearchLayout;
import com.sylelix.k12.ui.contact.presenter.ContactAddDataAdapter;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;

import timber.log.Timber;

public class ContactAddActivity extends BaseActivity implements AdapterView.OnItemClickListener, SearchLayout.SearchToolBarListener {
    private ContactAddDataAdapter contactAddDataAdapter;

    @InjectView(R.id.contact_add_ll_data_list)
    LoadMoreListView contactAddLvDataList;

    @InjectView(R.id.contact_add_sl_search)
    SearchLayout contactAddSlSearch;

    @InjectView(R.id.contact_add_empty_cry_message)
    TextView contactAddEmptyCryMessage;

    @InjectView(R.id.contact_add_empty_cry)
    RelativeLayout contactAddEmptyCry;

    /**
     * Lowercased copy of the last non-empty query, set before the lookup so the asynchronous
     * result handler can quote it.
     */
    String condition;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contact_add);
        // initDatas dereferences the bound view fields, so it must come after the layout is set.
        initDatas();
    }

    @Override
    protected void injectGraph() {
        Injector.get().inject(this);
    }

    private void initDatas() {
        // The adapter starts empty, and each search result later replaces its list through
        // setDataList.
        contactAddDataAdapter = new ContactAddDataAdapter(this, new ArrayList<TSAccount>());
        contactAddLvDataList.setAdapter(contactAddDataAdapter);
        contactAddLvDataList.setOnItemClickListener(this);

        contactAddSlSearch.setListener(this);
        contactAddSlSearch.setHint("通过糖堂号搜索");
    }

    @Override
    public void onSearchTextInputFinish(String text) {
        hideKeyboard(this);
        // Empty input never queries; it empties the list and hides the empty-state panel.
        if (Strings.isEmpty(text)) {
            contactAddDataAdapter.setDataList(new ArrayList<TSAccount>());
            contactAddLvDataList.invalidate();
            contactAddEmptyCry.setVisibility(View.GONE);
            return;
        }

        condition = text.toLowerCase();
        // The lookup gets the text as typed, while the message shown on no match uses the
        // lowercased copy in condition.
        accountService.findByLoginId(0, text);
    }

    @Subscribe
    public void onAccountFindByLoginIdResultEvent(AccountFindByLoginIdResultEvent event) {
        Timber.d("%s, AccountFindByLoginIdResultEvent=%s", this, event);
        // A non-null exception only shows a toast, leaving the current list and panel as they
        // were.
        if (event.getException() == null) {
            // A null account means no match, so the list is hidden and emptied and the panel is
            // shown. For example, searching "AbC" shows the message with "abc" quoted.
            if (event.getAccount() == null) {
                contactAddLvDataList.setVisibility(View.GONE);
                contactAddDataAdapter.setDataList(new ArrayList<TSAccount>());
                contactAddLvDataList.invalidate();
                contactAddEmptyCryMessage.setText(String.format("未能找到\"%s\"相关人员", condition));
                contactAddEmptyCry.setVisibility(View.VISIBLE);
            } else {
                // On a match the panel is hidden and the list is shown again, undoing an earlier
                // no-match state.
                contactAddEmptyCry.setVisibility(View.GONE);
                contactAddDataAdapter.setDataList(event.getAccount());
                contactAddLvDataList.invalidate();
                contactAddLvDataList.setVisibility(View.VISIBLE);
            }
        } else {
            toast("未查询到人员");
        }
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        // The account is read from the row view's tag under the tv_name key, so
        // ContactAddDataAdapter must store the TSAccount there on every row. A missing tag yields
        // null, and getUid then fails.
        TSAccount account = (TSAccount) view.getTag(R.id.tv_name);
        toPersonInfoActivityForAddContact(account.getUid());

    }

    @Subscribe
    public void onKeyboardOffEvent(KeyboardOffEvent event) {
        // Closes the keyboard and drops focus whenever a keyboard-off event is posted.
        hideKeyboard(this);
        clearCurrentFocus();
    }
}
