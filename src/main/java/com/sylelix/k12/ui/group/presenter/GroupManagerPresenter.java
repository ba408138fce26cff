/*
 * Holds the group being managed and builds the UIMember list that a member grid shows. generate
 * turns each group member into a UIMember with the student's name and icon URL and then appends an
 * entry tagged add; generateNormal builds the same entries without it. The list object is kept and
 * cleared in place, so a caller holding the result of getUiMembers sees every rebuild.
 */
package com.sylelix.k12.ui.group.presenter;

import com.sylelix.k12.model.school.TSClassCourse;
import com.sylelix.k12.model.school.TSGroup;
import com.sylelix.k12.model.school.TSGroupMember;
import com.sylelix.k12.model.society.TSPerson;
import com.sylelix.k12.ui.BasePresenter;
import com.sylelix.k12.ui.common.presenter.UIMember;

import java.util.ArrayList;
import java.util.List;

public class GroupManagerPresenter extends BasePresenter {
    private TSGroup group;
    private TSClassCourse classCourse;

    private List<UIMember> uiMembers = new ArrayList<>();

    public String getTitle() {
        return group == null ? null : group.getTitle();
    }

    public String getDetail() {
        return group == null ? null : group.getRemark();
    }

    /**
     * Sets the leader and keeps leaderUserId in step: the person's id, or 0 when the leader is
     * cleared; with no group set nothing happens.
     */
    public void setLeader(TSPerson leader) {
        if (group != null) {
            group.setLeaderUser(leader);

            if (leader != null) {
                group.setLeaderUserId(leader.getId());
            } else {
                group.setLeaderUserId(0);
            }
        }
    }

    public TSGroup getGroup() {
        return group;
    }

    public void setGroup(TSGroup group) {
        this.group = group;
    }

    /**
     * Copies the fields onto the held group instead of replacing it, so other holders of that
     * instance see the change; a group has to be set first.
     */
    public void update(TSGroup group) {
        this.group.setTitle(group.getTitle());
        this.group.setRemark(group.getRemark());
        this.group.setLeaderUserId(group.getLeaderUserId());
        this.group.setLeaderUser(group.getLeaderUser());
        this.group.setTotalMember(group.getTotalMember());
    }

    public void generate(List<TSGroupMember> list) {
        uiMembers.clear();

        // With no members the list holds only the add entry, so the grid still offers adding.
        if (list == null || list.size() == 0) {
            uiMembers.add(uiMemberAdd());
            return;
        }

        UIMember uiMember;
        for (TSGroupMember gm : list) {
            uiMember = new UIMember();
            // A null tag marks a real member, which sets it apart from the add and rm entries.
            uiMember.setTag(null);
            uiMember.setObject(gm);
            uiMember.setUrl(gm.getStudent().getIconUrlW(160));
            uiMember.setName(gm.getStudent().getName());
            uiMembers.add(uiMember);
        }
        uiMembers.add(uiMemberAdd());
    }

    /**
     * Same mapping as generate but with no add entry; a null or empty list leaves the list empty.
     */
    public void generateNormal(List<TSGroupMember> list) {
        uiMembers.clear();
        if (list == null || list.size() == 0) {
            return;
        }
        UIMember uiMember;
        for (TSGroupMember gm : list) {
            uiMember = new UIMember();
            uiMember.setTag(null);
            uiMember.setObject(gm);
            uiMember.setUrl(gm.getStudent().getIconUrlW(160));
            uiMember.setName(gm.getStudent().getName());
            uiMembers.add(uiMember);
        }
    }

    public List<UIMember> getUiMembers() {
        return uiMembers;
    }

    /**
     * The add entry carries no object, which is how GroupMemberGridAdapter's member counts and
     * lookups skip it.
     */
    private UIMember uiMemberAdd() {
        UIMember add = new UIMember();
        add.setTag("add");
        add.setObject(null);
        add.setUrl(null);
        return add;
    }

    /**
     * Builds a new rm entry on each call; like the add entry it carries no object, so member
     * counts and id lookups skip it.
     */
    public UIMember uiMemberRemove() {
        UIMember remove = new UIMember();
        remove.setTag("rm");
        remove.setObject(null);
        remove.setUrl(null);
        return remove;
    }

    /**
     * The list is cleared in place rather than replaced, then the base reset runs.
     */
    @Override
    public void reset() {
        group = null;
        classCourse = null;
        uiMembers.clear();
        super.reset();
    }
}
