/*
 * Holds the school chosen on the search screen and a TSSchool form created on first request. reset
 * clears only the selection, so a form made by getSchoolForm survives reset, and the same instance
 * is returned on every later call.
 */
package com.sylelix.k12.ui.common.view.school;

import com.sylelix.k12.model.society.TSSchool;
import com.sylelix.k12.ui.BasePresenter;

public class SchoolCreatePresenter extends BasePresenter {
    private TSSchool selectedSchool = null;
    private TSSchool schoolForm = null;
    
    @Override
    public void reset() {
        super.reset();
        selectedSchool = null;
    }
    
    public TSSchool getSelectedSchool() {
        return selectedSchool;
    }
    
    public void setSelectedSchool(TSSchool selectedSchool) {
        this.selectedSchool = selectedSchool;
    }
    
    public TSSchool getSchoolForm() {
        if (schoolForm == null) {
            schoolForm = new TSSchool();
        }
        return schoolForm;
    }
}
