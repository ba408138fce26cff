package com.sylelix.k12.ui.group.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class GroupSingleCreateActivityTest {

    @Test
    public void aGroupIsNotSavedWithoutAName() {
        GroupSingleCreateActivity screen = Robolectric.buildActivity(GroupSingleCreateActivity.class).setup().get();
        screen.groupCreateEtRemark.setText("周三值日");

        screen.contactGroupAddHeaderEdit.onRightTextClick();

        assertEquals("请填写小组名称", ShadowToast.getTextOfLatestToast());
        assertFalse(screen.isFinishing());
    }
}
