/*
 * Shows the current teacher's classrooms as a list to pick from and reports the chosen one over
 * the event bus. onCreate attaches an empty adapter, then asks the classroom service to load
 * classrooms for the session's user id. The result arrives later as a ClassRoomListResultEvent,
 * which fills the adapter. Tapping a row posts the selected course and closes the screen.
 */
package com.sylelix.k12.ui.common.view;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.InjectView;

import com.ixvovik.sdk.event.EventBus;
import com.sylelix.k12.R;
import com.sylelix.k12.event.classroom.ClassRoomListResultEvent;
import com.sylelix.k12.event.contact.ContactClassRoomSelectResultEvent;
import com.sylelix.k12.model.school.TSClassCourse;
import com.sylelix.k12.service.school.TSClassRoomService;
import com.sylelix.k12.ui.BaseActivity;
import com.sylelix.k12.ui.Injector;
import com.sylelix.k12.ui.common.presenter.SelectorClassRoomListAdapter;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;

import javax.inject.Inject;

import timber.log.Timber;

public class SelectorClassRoomListActivity extends BaseActivity implements AdapterView.OnItemClickListener {

    @InjectView(R.id.selector_classroomlist_lv_main)
    ListView selectorClassRoomListLvMain;

    private SelectorClassRoomListAdapter selectorClassRoomListAdapter;

    @Inject
    TSClassRoomService classRoomService;

    @Override
    protected void injectGraph() {
        Injector.get().inject(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_selector_classroomlist);

        // The adapter starts empty so the list can be shown before the result event arrives.
        selectorClassRoomListAdapter = new SelectorClassRoomListAdapter(this, new ArrayList<TSClassCourse>());
        selectorClassRoomListLvMain.setAdapter(selectorClassRoomListAdapter);
        selectorClassRoomListLvMain.setOnItemClickListener(this);
        long userId = appSession.get().getUserId();
        classRoomService.findByTeacher(userId);
    }

    @Subscribe
    public void onClassRoomListResultEvent(ClassRoomListResultEvent event){
        // A successful but empty list leaves the current rows unchanged. A null list with no
        // exception still falls through to the toast with the event's message.
        if (event.getException() == null && event.getList()!= null) {
            Timber.d("刷新ClassRoomList：%s", event.getList().size());
            if (event.getList().size() > 0) {
                selectorClassRoomListAdapter.setDataset(event.getList());
                selectorClassRoomListAdapter.notifyDataSetChanged();
            }
        }else {
            toast(event.getMessage());
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The row is read back from the adapter by position and cast to TSClassCourse, the type
        // the dataset holds; the screen then closes, so one tap yields one selection.
        EventBus.instance.post(new ContactClassRoomSelectResultEvent(true, (TSClassCourse) selectorClassRoomListAdapter.getItem(position)));
        finish();
    }
}
