/*
 * Keeps the groups checked in the picker as a list without repeats. GroupPickerAdapter calls
 * addGroup and removeGroup on checkbox clicks and isChecked when it binds rows. getCheckedIds and
 * getCount report the selection, and reset clears it.
 */
package com.sylelix.k12.ui.group.presenter;

import com.sylelix.k12.model.school.TSGroup;
import com.sylelix.k12.ui.BasePresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * 分组选择
 */
public class GroupPickerPresenter extends BasePresenter {
    private List<TSGroup> checks = new ArrayList<TSGroup>();

    public void addGroup(TSGroup object) {
        if (!checks.contains(object)) {
            checks.add(object);
        }
    }

    public void removeGroup(TSGroup object) {
        // Finds the stored group with the same id, so remove drops that instance even when the
        // argument is a different object for the same group. With no match, it falls back to
        // removing the argument itself.
        for (int i = 0; i < checks.size(); i++) {
            TSGroup tmp = checks.get(i);
            if (tmp.getId() == object.getId()) {
                object = tmp;
                break;
            }
        }
        checks.remove(object);
    }

    public boolean isChecked(TSGroup object) {
        for (TSGroup check : checks) {
            if (check.getId() == object.getId()) {
                return true;
            }
        }
        return false;
    }

    public List<Long> getCheckedIds() {
        List<Long> ids = new ArrayList<Long>();
        for (TSGroup group : checks) {
            ids.add(group.getId());
        }
        return ids;
    }

    public int getCount() {
        return checks.size();
    }

    @Override
    public void reset() {
        super.reset();
        checks.clear();
    }
}
