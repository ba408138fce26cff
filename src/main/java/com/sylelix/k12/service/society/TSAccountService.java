/*
 * Most methods here return void, so a caller learns their outcome somewhere other than the return
 * value. Only getLoginHistory, findById and autoLogin hand back a result directly. create is
 * overloaded for three form types, one per way of signing up. The bind and unbind pairs attach or
 * detach an outside sign-in on an existing account.
 */
package com.sylelix.k12.service.society;

import android.location.Location;

import com.sylelix.k12.model.catalog.TSCity;
import com.sylelix.k12.model.data.TSLoginHistory;
import com.sylelix.k12.model.society.TSAccount;
import com.sylelix.k12.service.TSService;

import java.util.List;

/**
 * Account sign-up, sign-in and binding; results arrive as account events.
 */
public interface TSAccountService extends TSService {
    void checkLoginId(String loginId, String mobile);
    void getVerifyCode(String mobile);
    void selectDemo(int kindId);
    void login(String loginId, String passwd);
    List<TSLoginHistory> getLoginHistory();
    /**
     * activate is an Integer rather than an int, so callers may pass null.
     */
    void changpwd(Long userId, String loginId, String passwd, Integer activate);
    void forgetValidate(String loginId, String mobile);
    void forgetChangepwd(String loginId, String passwd, String token);
    void signout(Long userId);
    void create(AccountForm form);
    void create(AccountWxForm form);
    void create(AccountQQForm form);
    void bindQQ(String loginId, String passwd, String openid, String picUrl, String nickname);
    void unBindQQ();
    void bindWx(String loginId, String passwd, String openid);
    void unBindWeiXin();
    TSAccount findById(Long id);
    boolean autoLogin();
    void saveLocation(Location location, TSCity city);
    void findByLoginId(int schoolId, String loginId);
    void checkArchives(int tagId);
    void checkQQ(String openId);
    /**
     * checkWeiXin takes an access token as well as the openid, while checkQQ takes only the
     * openid.
     */
    void checkWeiXin(String accessToken, String openid);
}
