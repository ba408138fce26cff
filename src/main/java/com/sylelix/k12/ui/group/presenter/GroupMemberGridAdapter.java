/*
 * Grid adapter showing group members as LayoutUIMember cells, plus add and rm cells. Entries with
 * an object are real members holding a TSGroupMember; entries tagged add or rm carry no object and
 * render as icons. setData and remove(UIMember) run auto, which appends the rm entry given to
 * setRemove once there is a real member and drops it when none are left. showDel and hideDel
 * toggle delete marks on the cells, and the lookups match members by member id or by the student's
 * person id.
 */
package com.sylelix.k12.ui.group.presenter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.sylelix.k12.model.school.TSGroupMember;
import com.sylelix.k12.model.society.TSPerson;
import com.sylelix.k12.ui.common.presenter.UIMember;
import com.sylelix.k12.ui.common.view.LayoutUIMember;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * 显示小组成员列表的 grid adapter
 */
public final class GroupMemberGridAdapter extends BaseAdapter {
    private LayoutInflater inflater;

    private Context context;

    /**
     * Mixes member entries with add and rm entries; every lookup skips entries whose object is
     * null.
     */
    private List<UIMember> list;
    private UIMember removeUiMember;

    private boolean isDel = false;
    /**
     * True while removeUiMember is in the list, so auto appends it at most once.
     */
    private boolean isAddRemove = false;

    private LayoutUIMember.OnLayoutUiMemberListener listener;


    public GroupMemberGridAdapter(Context context) {
        list = new ArrayList<>();
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    /**
     * Replaces the contents without running auto, so no rm entry is added or dropped here.
     */
    public void setDataNormal(List<UIMember> datas) {
        list.clear();
        list.addAll(datas);
        notifyDataSetChanged();
    }

    /**
     * isAddRemove is cleared because the old list, rm entry included, is thrown away. Example:
     * three members plus an add entry give four entries, and auto appends rm to make five.
     */
    public void setData(List<UIMember> datas) {
        isAddRemove = false;

        list.clear();
        list.addAll(datas);
        auto();
        notifyDataSetChanged();
    }

    /**
     * auto runs afterwards, so taking out the last real member also drops the rm entry.
     */
    public void remove(UIMember uiMember) {
        list.remove(uiMember);
        auto();
        notifyDataSetChanged();
    }

    /**
     * Removes the entry whose member id matches; breaking right after the removal keeps the
     * for-each from going on over the changed list.
     */
    public void remove(TSGroupMember groupMember) {
        for (UIMember uiMember : list) {
            TSGroupMember tmp = (TSGroupMember) uiMember.getObject();
            if (tmp != null && tmp.getId() == groupMember.getId()) {
                list.remove(uiMember);
                break;
            }
        }
        notifyDataSetChanged();
    }


    /**
     * Collects the student ids, not the member ids, of all real members; equal ids collapse into
     * one.
     */
    public Set<Long> getSelectedIds() {
        Set<Long> set = new HashSet<>();
        TSGroupMember gm;
        for (UIMember m : list) {
            Object object = m.getObject();
            if (object == null) {
                continue;
            }
            gm = (TSGroupMember) object;
            set.add(gm.getStudent().getId());
        }
        return set;
    }

    /**
     * Counts entries that hold an object; two members plus add and rm entries give 2.
     */
    public int getRealCount() {
        int i = 0;
        for (UIMember uiMember : list) {
            if (uiMember.getObject() != null) {
                i++;
            }
        }
        return i;
    }

    /**
     * Merges into every entry with a matching member id, in place; no notifyDataSetChanged is sent
     * here.
     */
    public void update(TSGroupMember groupMember) {
        TSGroupMember gm;
        for (UIMember m : list) {
            Object object = m.getObject();
            if (object == null) {
                continue;
            }
            gm = (TSGroupMember) object;
            if (gm.getId() == groupMember.getId()) {
                gm.update(groupMember);
            }
        }
    }

    /**
     * Compares the given person's id with each member's student id and stops at the first match.
     */
    public boolean isJoined(TSPerson currentPerson) {
        boolean isJoined = false;

        TSGroupMember gm;
        TSPerson person;
        for (UIMember m : list) {
            Object object = m.getObject();
            if (object == null) {
                continue;
            }
            gm = (TSGroupMember) object;
            person = gm.getStudent();
            if (person.getId() == currentPerson.getId()) {
                isJoined = true;
                break;
            }
        }

        return isJoined;
    }

    /**
     * Returns the first member whose student has the given person's id, or null when there is
     * none.
     */
    public TSGroupMember getOwnerGroupMember(TSPerson currentPerson) {
        TSGroupMember gm;
        TSPerson person;
        for (UIMember m : list) {
            Object object = m.getObject();
            if (object == null) {
                continue;
            }

            gm = (TSGroupMember) object;
            person = gm.getStudent();
            if (person.getId() == currentPerson.getId()) {
                return gm;
            }
        }

        return null;
    }


    /**
     * Only stores the entry; it enters the list at the next auto run from setData or
     * remove(UIMember).
     */
    public void setRemove(UIMember uiMember) {
        removeUiMember = uiMember;
    }

    /**
     * With no rm entry set nothing happens. Otherwise, with at least one real member and rm not
     * yet added, rm goes to the end of the list; with no real members it is taken out.
     */
    private void auto() {
        if (removeUiMember != null) {
            if (getRealCount() > 0) {
                if (!isAddRemove) {
                    list.add(removeUiMember);
                    isAddRemove = true;
                }
            } else {
                list.remove(removeUiMember);
                isAddRemove = false;
            }
        }
    }

    /**
     * Only real members get the mark, so add and rm cells never show it; an empty list leaves
     * isDel unchanged.
     */
    public void showDel() {
        if (list != null && list.size() > 0) {
            for (UIMember uiMember : list) {
                if (uiMember.getObject() != null) {
                    uiMember.setShowDel(true);
                }
            }
            notifyDataSetChanged();
            isDel = true;
        }
    }

    /**
     * Clears the mark on every entry; like showDel it does nothing, isDel included, when the list
     * is empty.
     */
    public void hideDel() {
        if (list != null && list.size() > 0) {
            for (UIMember uiMember : list) {
                uiMember.setShowDel(false);
            }
            notifyDataSetChanged();
            isDel = false;
        }
    }

    public void setListener(LayoutUIMember.OnLayoutUiMemberListener listener) {
        this.listener = listener;
    }

    public boolean isDel() {
        return isDel;
    }

    @Override
    public final int getCount() {
        return list.size();
    }

    @Override
    public final Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public final long getItemId(int position) {
        return position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        // A recycled view is cast to LayoutUIMember, as this adapter only ever creates those.
        if (convertView == null) {
            convertView = new LayoutUIMember(context);
        }
        bindData(position, (LayoutUIMember) convertView);
        return convertView;
    }

    void bindData(final int position, LayoutUIMember layoutUIMember) {
        // The listener is set before the tag checks, so add and rm cells get it too.
        layoutUIMember.setListener(listener);

        UIMember uiMember = list.get(position);
        if (uiMember != null) {

            String tag = uiMember.getTag();
            // The tag picks the cell kind: add shows the add icon, rm the remove icon, and any
            // other tag, null included, binds the member's data.
            if (tag != null && tag.equals("add")) {
                layoutUIMember.showAdd();//添加图标
                return;
            }

            if (tag != null && tag.equals("rm")) {
                layoutUIMember.showRemove();//移除图标
                return;
            }

            layoutUIMember.setUIMember(uiMember);
        }
    }
}
