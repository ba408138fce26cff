/*
 * Reuses HomeworkStatDetailListAdapter's rows and list unchanged, adding only append.
 */
package com.sylelix.k12.ui.homework.presenter;

import android.content.Context;

import com.sylelix.k12.model.school.TSHomeworkMember;

import java.util.List;

/**
 * The "excellent homework" list of a report: the submissions set on top, then those with the most
 * badges appended after them.
 */
public class HomeworkReportListAdapter extends HomeworkStatDetailListAdapter {

    public HomeworkReportListAdapter(Context context) {
        super(context);
    }

    /**
     * Adds after the rows already held and never clears them.
     */
    public void append(List<TSHomeworkMember> data) {
        list.addAll(data);
        notifyDataSetChanged();
    }
}
