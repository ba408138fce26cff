package com.sylelix.k12.ui.register.presenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.sylelix.k12.ui.BasePresenter;

import org.junit.Test;

public class RegisterPresenterTest {

    @Test
    public void theMobileStepReportsItsLatestFailureAndPassesWithTheSentCode() {
        RegisterPresenter presenter = new RegisterPresenter();
        presenter.setVerifyCode("1234");

        BasePresenter.FormValidationResult result = presenter.submitMobile("13800138000", "");
        assertTrue(result.isError());
        assertEquals("请输入验证码", result.getMsg());

        result = presenter.submitMobile("13800138000", "9999");
        assertTrue(result.isError());
        assertEquals("验证码不正确", result.getMsg());

        result = presenter.submitMobile("13800138000", "1234");
        assertFalse(result.isError());
        assertEquals("13800138000", presenter.getAccountForm().getMobile());
    }
}
