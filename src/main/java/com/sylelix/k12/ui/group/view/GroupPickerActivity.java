/*
 * Lets the user tick groups from the cached group list and hands back RESULT_OK or
 * RESULT_CANCELED. onCreate wires the header, the adapter (which receives GroupPickerPresenter)
 * and the empty view. It then shows the cached groups and asks groupService.findAll to fetch, and
 * the GroupListResultEvent that follows reloads the list from the cache. Ticks are never read
 * here, only kept in the presenter.
 */
package com.sylelix.k12.ui.group.view;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import butterknife.InjectView;

import com.squareup.otto.Subscribe;
import com.sylelix.k12.R;
import com.sylelix.k12.event.group.GroupListResultEvent;
import com.sylelix.k12.model.school.TSGroup;
import com.sylelix.k12.service.school.TSGroupService;
import com.sylelix.k12.ui.BaseActivity;
import com.sylelix.k12.ui.Injector;
import com.sylelix.k12.ui.common.view.EmptyView;
import com.sylelix.k12.ui.common.view.LayoutNavEditHeader;
import com.sylelix.k12.ui.group.presenter.GroupPickerAdapter;
import com.sylelix.k12.ui.group.presenter.GroupPickerPresenter;

import java.util.List;

import javax.inject.Inject;

/**
 * The teacher ticks the groups a homework goes to. The ticks are kept in GroupPickerPresenter,
 * which the caller reads when this screen returns RESULT_OK ("finish").
 */
public class GroupPickerActivity extends BaseActivity implements
        LayoutNavEditHeader.OnNavHeaderEditItemClickListener {

    @InjectView(R.id.group_picker_header_edit)
    LayoutNavEditHeader groupPickerHeaderEdit;
    @InjectView(R.id.group_picker_lv_list)
    ListView groupPickerLvList;
    @InjectView(R.id.group_picker_empty_view)
    EmptyView groupPickerEmptyView;

    @Inject
    GroupPickerPresenter groupPickerPresenter;
    @Inject
    TSGroupService groupService;

    private GroupPickerAdapter adapter;
    /**
     * Id of the first cached group, passed to findAll. It stays 0 when the cache is empty.
     */
    private long cursorId = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_group_picker);
        groupPickerHeaderEdit.setHeaderEditItemClickListener(this);
        adapter = new GroupPickerAdapter(this, groupPickerPresenter);
        groupPickerLvList.setAdapter(adapter);
        groupPickerLvList.setEmptyView(groupPickerEmptyView);
        loadCache();
        groupService.findAll(1, cursorId);
    }

    @Override
    protected void injectGraph() {
        Injector.get().inject(this);
    }

    private void loadCache() {
        List<TSGroup> groups = groupService.findAllCached();
        if (groups != null && groups.size() > 0) {
            // The first entry sets the cursor: a cached list with ids 42 then 17 gives cursorId
            // 42. A null or empty cache leaves both the cursor and the adapter as they were, so
            // the empty view stays.
            cursorId = groups.get(0).getId();
            adapter.setData(groups);
        }
    }

    @Subscribe
    public void onGroupListResultEvent(GroupListResultEvent event) {
        // A failure shows its message, and a total of 0 leaves the list alone. Any other total
        // rereads the cache, which also moves cursorId, though no new fetch is made.
        if (event.getException() != null) {
            toast(event.getMessage());
        } else if (event.getTotal() != 0) {
            loadCache();
        }
    }

    @Override
    public void onHeaderEditLeftItemClick(View view) {
        setResult(RESULT_CANCELED);
        finish();
    }

    @Override
    public void onHeaderEditRightItemClick(View view) {
        setResult(RESULT_OK);
        finish();
    }
}
