/*
 * Shows the teacher's class courses from the service's cache at once, then asks the service to
 * refresh them. When the result event arrives without an exception, the cache is read again;
 * otherwise the event's message is toasted. A tap stores the chosen course in the injected
 * ClassSelectPresenter. The calling screen reads the choice from there after RESULT_OK, since no
 * data travels in the result intent.
 */
package com.sylelix.k12.ui.group.view;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.InjectView;

import com.squareup.otto.Subscribe;
import com.sylelix.k12.R;
import com.sylelix.k12.event.classroom.ClassRoomListResultEvent;
import com.sylelix.k12.model.school.TSClassCourse;
import com.sylelix.k12.service.school.TSClassRoomService;
import com.sylelix.k12.ui.BaseActivity;
import com.sylelix.k12.ui.Injector;
import com.sylelix.k12.ui.common.presenter.SelectorClassRoomListAdapter;
import com.sylelix.k12.ui.group.presenter.ClassSelectPresenter;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * The teacher picks the class course that groups are batch-created in. The choice is left in
 * ClassSelectPresenter and the screen returns RESULT_OK.
 */
public class GroupCreateClassSelectActivity extends BaseActivity implements AdapterView.OnItemClickListener {

    @InjectView(R.id.selector_classroomlist_lv_main)
    ListView selectorClassRoomListLvMain;

    @Inject
    TSClassRoomService classRoomService;
    @Inject
    ClassSelectPresenter classSelectPresenter;

    /**
     * Starts empty so the list is usable before any cached or fetched data arrives.
     */
    private SelectorClassRoomListAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_selector_classroomlist);
        adapter = new SelectorClassRoomListAdapter(this, new ArrayList<TSClassCourse>());
        selectorClassRoomListLvMain.setAdapter(adapter);
        selectorClassRoomListLvMain.setOnItemClickListener(this);
        // Cache comes before the request, so a cached list appears without waiting and the later
        // event just redraws it with fresh data.
        loadCache();
        classRoomService.findByTeacher(appSession.get().getUserId());
    }

    @Override
    protected void injectGraph() {
        Injector.get().inject(this);
    }

    private void loadCache() {
        List<TSClassCourse> courses = classRoomService.findByTeacherCache(appSession.get().getUserId());
        // A null cache, e.g. on first use, leaves the list empty until the request's event
        // arrives.
        if (courses != null) {
            adapter.setDataset(courses);
            adapter.notifyDataSetChanged();
        }
    }

    @Subscribe
    public void onClassRoomListResultEvent(ClassRoomListResultEvent event) {
        if (event.getException() == null) {
            // Reads the list again from the cache rather than from the event.
            loadCache();
        } else {
            toast(event.getMessage());
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The presenter is set before finish, so the caller finds the choice when its result
        // arrives.
        classSelectPresenter.setClassCourse((TSClassCourse) adapter.getItem(position));
        setResult(RESULT_OK);
        finish();
    }
}
