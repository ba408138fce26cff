/*
 * Keeps the selection state of a person picker shared by its list rows. Rows add and remove ids in
 * temporary sets while the user picks. submitTempSelectedPersonItems merges these into the
 * confirmed sets, and clearTempSelectedPersonItems drops them. postResult hands the confirmed
 * person and class-member id sets to the registered listener. start creates the confirmed sets and
 * records the ids that rows show as already chosen and locked; reset clears and nulls both the
 * confirmed and temporary sets.
 */
package com.sylelix.k12.ui.picker.presenter;

import com.sylelix.k12.model.school.TSClassCourse;
import com.sylelix.k12.model.school.TSClassRoom;
import com.sylelix.k12.ui.BasePresenter;

import java.util.HashSet;
import java.util.Set;

import timber.log.Timber;

public class PersonPickerPresenter extends BasePresenter {

    public interface PersonPickerFinishListener {
        void onPersonPickerFinish(Set<Long> selectedPsnIds, Set<Long> selectedCmIds);
    }

    /**
     * Confirmed person ids; the temporary sets hold picks not yet submitted, and filterPsnIds is
     * the caller's own set, stored without a copy.
     */
    private Set<Long> selectedPsnIds;
    private Set<Long> tempSelectedPsnIds;
    private Set<Long> filterPsnIds;

    private Set<Long> selectedCmIds;
    private Set<Long> tempSelectedCmIds;


    private TSClassCourse classCourse;

    private PersonPickerFinishListener listener = null;

    public void setListener(PersonPickerFinishListener listener) {
        this.listener = listener;
    }

    @Override
    public void reset() {
        // Clearing before nulling also empties any set a caller got earlier from a getter.
        if (selectedPsnIds != null) selectedPsnIds.clear();
        if (tempSelectedPsnIds != null) tempSelectedPsnIds.clear();
        selectedPsnIds = null;
        tempSelectedPsnIds = null;
        if (selectedCmIds != null) selectedCmIds.clear();
        if (tempSelectedCmIds != null) tempSelectedCmIds.clear();
        selectedCmIds = null;
        tempSelectedCmIds = null;
        super.reset();
    }

    /**
     * Replaces the confirmed sets with new empty ones, so any earlier picks are dropped.
     */
    public void start(Set<Long> filterPsnIds) {
        this.selectedPsnIds = new HashSet<Long>();
        this.selectedCmIds = new HashSet<Long>();
        this.filterPsnIds = filterPsnIds;
    }

    /**
     * This getter and getTempSelectedPsnIds create their set on demand, so they never return null.
     */
    public Set<Long> getSelectedPsnIds() {
        if (selectedPsnIds == null) {
            selectedPsnIds = new HashSet<Long>();
        }
        return selectedPsnIds;
    }

    public Set<Long> getTempSelectedPsnIds() {
        if (tempSelectedPsnIds == null) {
            tempSelectedPsnIds = new HashSet<Long>();
        }
        return tempSelectedPsnIds;
    }

    /**
     * Returns false when no filter set was given; rows treat a true result as preselected and
     * disable the check box.
     */
    public boolean didPersonItemSelected(Long psnId) {
        return filterPsnIds != null && filterPsnIds.contains(psnId);
    }

    public void onTempSelectedPersonItem(Object object, Long psnId) {
        if (tempSelectedPsnIds == null) {
            tempSelectedPsnIds = new HashSet<Long>();
        }
        tempSelectedPsnIds.add(psnId);
    }

    public void onDelTempSelectedPersonItem(Object object, Long psnId) {
        if (tempSelectedPsnIds != null) {
            tempSelectedPsnIds.remove(psnId);
        }
    }

    /**
     * The id passed as psnId goes into the class-member set.
     */
    public void onTempSelectedClassMemberItem(Object object, Long psnId) {
        if (tempSelectedCmIds == null) {
            tempSelectedCmIds = new HashSet<Long>();
        }
        tempSelectedCmIds.add(psnId);
    }

    public void onDelTempSelectedClassMemberItem(Object object, Long psnId) {
        if (tempSelectedCmIds != null) {
            tempSelectedCmIds.remove(psnId);
        }
    }

    public void clearTempSelectedPersonItems() {
        if (tempSelectedPsnIds != null) {
            tempSelectedPsnIds.clear();
        }
        if (tempSelectedCmIds != null) {
            tempSelectedCmIds.clear();
        }
    }

    /**
     * Only non-empty temporary sets are merged. For example, confirmed {1} and temporary {2, 3}
     * become confirmed {1, 2, 3}, and the temporary set is nulled, so the next getter call returns
     * a fresh set. An empty temporary set is left in place.
     */
    public void submitTempSelectedPersonItems() {
        if (tempSelectedPsnIds != null && tempSelectedPsnIds.size() > 0) {
            if (selectedPsnIds == null) {
                selectedPsnIds = new HashSet<Long>();
            }
            selectedPsnIds.addAll(tempSelectedPsnIds);
            tempSelectedPsnIds.clear();
            tempSelectedPsnIds = null;
        }
        if (tempSelectedCmIds != null && tempSelectedCmIds.size() > 0) {
            if (selectedCmIds == null) {
                selectedCmIds = new HashSet<Long>();
            }
            selectedCmIds.addAll(tempSelectedCmIds);
            tempSelectedCmIds.clear();
            tempSelectedCmIds = null;
        }
    }

    /**
     * Sends the sets as they are held; after reset and before start they are null.
     */
    public void postResult() {
        Timber.d("postResult @@@ ");
        if (listener != null) {
            listener.onPersonPickerFinish(selectedPsnIds, selectedCmIds);
        }
    }

    public void setClassCourse(TSClassCourse classCourse) {
        this.classCourse = classCourse;
    }

    /**
     * Returns 0 when no course is set or the course has no classroom.
     */
    public long getClassRomId() {
        long id = 0L;
        if (classCourse != null) {
            TSClassRoom classRoom = classCourse.getClassRoom();
            if (classRoom != null) {
                id = classRoom.getId();
            }
        }
        return id;
    }
}
