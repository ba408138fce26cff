/*
 * Implements the client's account operations as asynchronous calls to the /m/society account, qq
 * and wx endpoints. Each call reports its outcome by posting one result event on the shared event
 * bus rather than by returning a value. Every call that yields an account goes through
 * loginSuccess, which updates the session, resets the per-user database, refreshes GlobalVars,
 * stores the account and, for real sign-ins, adds a login-history row in the common database.
 * findById and getLoginHistory read locally and return at once, and findById also starts a server
 * refresh whose result arrives later as an event. signout asks the client to stop account and
 * catalog requests, then clears all local sign-in state before posting its event.
 */
package com.sylelix.k12.service.society;

import android.location.Location;

import com.ixvovik.sdk.ApiError;
import com.ixvovik.sdk.AppSession;
import com.ixvovik.sdk.http.APICallback;
import com.ixvovik.sdk.http.APIClientProvider;
import com.ixvovik.sdk.http.PBuilder;
import com.ixvovik.sdk.protobuf.PAppResponse;
import com.ixvovik.sdk.util.HMAC;
import com.ixvovik.sdk.util.Strings;
import com.ixvovik.sqlite.SqliteBlock;
import com.sylelix.k12.GlobalVars;
import com.sylelix.k12.event.account.AccountAutoLoginResultEvent;
import com.sylelix.k12.event.account.AccountBindEvent;
import com.sylelix.k12.event.account.AccountChangepwdResultEvent;
import com.sylelix.k12.event.account.AccountCheckArchivesResultEvent;
import com.sylelix.k12.event.account.AccountCheckQQResultEvent;
import com.sylelix.k12.event.account.AccountCheckWeiXinResultEvent;
import com.sylelix.k12.event.account.AccountCreateEvent;
import com.sylelix.k12.event.account.AccountFindByLoginIdResultEvent;
import com.sylelix.k12.event.account.AccountForgetConfirmEvent;
import com.sylelix.k12.event.account.AccountForgetValidateEvent;
import com.sylelix.k12.event.account.AccountLoginIdAvailableEvent;
import com.sylelix.k12.event.account.AccountMobileVerifyCodeEvent;
import com.sylelix.k12.event.account.AccountSelectDemoEvent;
import com.sylelix.k12.event.account.AccountSigninResultEvent;
import com.sylelix.k12.event.account.AccountSignoutResultEvent;
import com.sylelix.k12.event.account.AccountUnBindEvent;
import com.sylelix.k12.event.account.AccountViewResultEvent;
import com.sylelix.k12.model.catalog.TSCity;
import com.sylelix.k12.model.data.TSLoginHistory;
import com.sylelix.k12.model.data.TSLoginHistoryMapper;
import com.sylelix.k12.model.society.TSAccount;
import com.sylelix.k12.model.society.TSAccountMapper;
import com.sylelix.k12.model.society.TSPerson;
import com.sylelix.k12.service.TSServiceBase;
import com.sylelix.k12.util.EpochTime;
import com.squareup.okhttp.Request;
import com.squareup.otto.Bus;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import net.sqlcipher.database.SQLiteDatabase;

import timber.log.Timber;

/**
 * Relies on apiClientProvider, eventBus, dbUser and dbCommon, which are used here unqualified and
 * not declared in this class, so they come from TSServiceBase. dbUser holds per-user data such as
 * account records, and dbCommon holds the login history shared across users.
 */
public class TSAccountServiceImpl  extends TSServiceBase implements
        TSAccountService {

    /**
     * Supplies the current user id and device id for request URLs and parameters, and the
     * anonymous flag checked by autoLogin and saveLocation. It is written by loginSuccess and
     * cleared by signout.
     */
    AppSession appSession;

    /**
     * Used only by signout, which resets the current person before the session is cleared.
     */
    TSPersonService personService;
	
    /**
     * Hands the API client, session and bus to the base class and does nothing else.
     */
    public TSAccountServiceImpl(APIClientProvider apiClientProvider,
                                AppSession appSession, Bus eventBus) {
        super(apiClientProvider, appSession, eventBus);

    }

    /**
     * Left empty because this service only posts events and subscribes to none.
     */
    @Override
    public void setupEventSubscriber() {

    }

    /**
     * Left empty to match setupEventSubscriber, since nothing was registered.
     */
    @Override
    public void removeEventSubscriber() {

    }

    /**
     * Asks the server whether a login id and mobile pair is still free. The answer is carried by
     * the status code alone. The posted event echoes both inputs so the listener can match the
     * reply to its request.
     */
    @Override
    public void checkLoginId(final String loginId, final String mobile) {
        final Map<String, Object> params = PBuilder.i()
                .v("loginId", loginId)
                .v("mobile", mobile)
                .vs();
        
        // The POST returns at once, and the callback runs later when the response or a transport
        // error arrives.
        apiClientProvider.asyncPOST("/m/society/account/available", params,new APICallback() {
            @Override
            public void onResponse(PAppResponse response, Request request,ApiError error) {
                AccountLoginIdAvailableEvent event = new AccountLoginIdAvailableEvent(loginId, mobile);
                
                // The id counts as available only when there was no transport error and the server
                // answered 200. Any other code leaves available false and copies the server's code
                // and message into the event.
                if (response.getCode() == 200 && error == null) {
                    event.setAvailable(true);
                } else {
                    event.setMessage(response.getMsg());
                    event.setErrorCode(response.getCode());
                    event.setException(error.getEx());
                }
                eventBus.post(event);
            }//onResponse

        });
    }

    /**
     * Requests an SMS verification code for the mobile number, which is placed directly in the URL
     * path rather than sent as a parameter.
     */
    @Override
    public void getVerifyCode(final String mobile) {
        String url = String.format("/m/society/sms/code/%s", mobile);
        apiClientProvider.asyncGet(url, null,new APICallback() {
            @Override
            public void onResponse(PAppResponse response, Request request,ApiError error) {
                AccountMobileVerifyCodeEvent event = new AccountMobileVerifyCodeEvent(mobile);

                // On success the response message text is the verification code itself, and it is
                // handed to listeners as is.
                if (error == null && response.getCode() == 200) {
                    String verifyCode = response.getMsg();
                    event.setVerifyCode(verifyCode);
                } else {
                    event.setErrorCode(response.getCode());
                    event.setMessage(response.getMsg());
                    event.setException(error.getEx());
                }
                eventBus.post(event);
            }//onResponse
        });
    }

    /**
     * Signs in to a demo account for the given kind id, which is formatted into the path. Unlike
     * login, loginSuccess is called with realUser false, so no login-history row is written for
     * it.
     */
    @Override
    public void selectDemo(int kindId) {
        String url = String.format("/m/society/account/%s/demo", kindId);
        apiClientProvider.asyncGet(url, null,new APICallback() {
            @Override
            public void onResponse(PAppResponse response, Request request,ApiError error) {
                AccountSelectDemoEvent event = new AccountSelectDemoEvent();
                if (error == null && response.getCode() == 200) {
                    try {
                        // The payload is parsed into TSAccount objects, and any parse exception
                        // drops into the catch block below.
                        List<TSAccount> list = apiClientProvider
                                .parseProtobufResponse(response,TSAccount.class);
                        
                        // Only the first parsed account is used. An empty list throws here and is
                        // reported the same way as a parse failure.
                        TSAccount account = list.get(0);
                        loginSuccess(account, false);
                        event.setAccount(account);
                    } catch (Exception e) {
                        Timber.e(e, "parseProtobufResponse Error.");
                        // Every catch block in this class sets this same 60500 code, together with
                        // the exception and its message.
                        event.setErrorCode(60500);
                        event.setMessage(e.getMessage());
                        event.setException(e);
                    }
                } else {
                    event.setErrorCode(response.getCode());
                    event.setMessage(response.getMsg());
                    event.setException(error.getEx());
                }
                eventBus.post(event);
            }// onResponse

        });
    }//selectDemo

    /**
     * Signs in with a login id and password. The password is passed through Strings.md5 before it
     * goes into the parameters. On success, loginSuccess runs as a real user before the event is
     * posted.
     */
    @Override
    public void login(String loginId, String passwd) {
        final Map<String, Object> params = PBuilder.i()
                .v("loginId", loginId)
                .v("passwd", Strings.md5(passwd))
                .vs();
        
        apiClientProvider.asyncPOST("/m/society/account/signin", params, new APICallback() {
            @Override
            public void onResponse(PAppResponse response, Request request, ApiError error) {
                AccountSigninResultEvent event = new AccountSigninResultEvent();
                if (error == null && response.getCode() == 200) {
                    try {
                        List<TSAccount> list = apiClientProvider
                                .parseProtobufResponse(response,TSAccount.class);

                        TSAccount account = list.get(0);
                        loginSuccess(account, true);
                        event.setAccount(account);
                        
                        // On success the message field holds a number rather than text, and it is
                        // parsed into the event's error code. For example, a message of "0" yields
                        // error code 0. A non-numeric message throws NumberFormatException, so the
                        // event gets 60500 even though loginSuccess has already stored the
                        // account.
                        String decEnErrorCode = response.getMsg();
                        event.setErrorCode(Integer.parseInt(decEnErrorCode));
                    } catch (Exception e) {
                        Timber.e(e, "parse Error. %s(%s)","/m/society/account/signin",TSAccount.class);
                        event.setErrorCode(60500);
                        event.setMessage(e.getMessage());
                        event.setException(e);
                    }
                } else {
                    // Prints the API error before its code, message and exception are copied into
                    // the event.
                    error.printout();
                    
                    event.setErrorCode(response.getCode());
                    event.setMessage(response.getMsg());
                    event.setException(error.getEx());
                }

                eventBus.post(event);
            }// onResponse
        });
    }//login
    
    /**
     * 保存当前账号信息, 包括保存登陆信息到最近登陆中
     * 
     * @param account
     */
    public void loginSuccess(TSAccount account, boolean realUser) {
        // 当前账号有效性验证通过，即保存账号信息
        appSession.remember(account.getUid(), account.getLoginId(), account
                .getPerson().getName(), account.getKindId(), account
                .getPerson().getIconUrl(), !realUser);

        // The last argument to remember is !realUser, so demo sign-ins are flagged the opposite
        // way from real ones.
        Timber.d("appSession: %s", appSession);
        // The order matters. The session is updated first, then the per-user database is reset,
        // then GlobalVars reads the updated session. Only after that is the account written
        // through dbUser.get(), so it lands in the database opened by this reset.
        dbUser.reset(true);

        // GlobalVars receives the whole session after remember, so globally read values reflect
        // the new account.
        GlobalVars.setValue(appSession);

        // save account meta
        saveAccountInfo(account);

        // save login history
        if (realUser) {
            // Only real users join the recent-login list, so demo accounts from selectDemo are
            // left out.
            saveLoginHistory(account);
        }
    }

    /**
     * 保存登陆者账号元信息
     * 
     * @param account
     */
    public void saveAccountInfo(final TSAccount account) {

        // The mapper singleton does the write inside the per-user database's update block. The
        // engine argument is not used directly. Callers include loginSuccess, findByIdRefresh and
        // autoLogin.
        dbUser.get().update(new SqliteBlock<SQLiteDatabase>() {

            @Override
            public void execute(SQLiteDatabase engine) {
                // The whole account object is handed to the mapper in one call.
                TSAccountMapper.instance.saveWithRef(account);
            }
        });
    }

    /**
     * 保存当前登陆用户，用户的最近登陆记录
     * 
     * @param account
     */
    public void saveLoginHistory(TSAccount account) {
        // Delegates to the overload with the account's person and login id. getPerson must not be
        // null here.
        saveLoginHistory(account.getPerson(), account.getLoginId());
    }
    
    public void saveLoginHistory(final TSPerson person, final String loginId) {
        // Writes to the common database rather than the per-user one, so the history survives
        // signout's reset of dbUser.
        dbCommon.get().update(new SqliteBlock<SQLiteDatabase>() {
            @Override
            public void execute(SQLiteDatabase engine) {
                TSLoginHistory item = new TSLoginHistory();
                // The row id is the current epoch time. Each sign-in therefore adds a new row, and
                // ordering by id descending puts the newest first.
                item.setId(EpochTime.now());
                item.setUrl(person.getIconUrl());
                item.setUid(person.getId());
                // The name column stores the login id, not the person's name. The person's own id
                // goes into uid, and the icon URL goes into url.
                item.setName(loginId);

                TSLoginHistoryMapper.instance.save(item);
            }
        });
    }
    
    /**
     * Reads synchronously from the common database and returns the collected rows. The list is
     * final and filled inside the block, because the anonymous class can only reach effectively
     * final locals.
     */
    @Override
    public List<TSLoginHistory> getLoginHistory() {
        final List<TSLoginHistory> list = new ArrayList<>();
        // The first argument is a label string passed to query along with the block.
        dbCommon.get().query("TSAccount-getLoginHistory",
                new SqliteBlock<SQLiteDatabase>() {
                    @Override
                    public void execute(SQLiteDatabase engine) {
                        // Rows are ordered by id descending, which means newest sign-in first. The
                        // two string arguments "1" and "0" are passed unchanged to selectLimit.
                        List<TSLoginHistory> qs = TSLoginHistoryMapper.instance
                                .selectLimit("id desc", new String[] { "1", "0" });
                        list.addAll(qs);
                    }
                });
        return list;
    }

    /**
     * Changes the password of the given user, sending the md5 form of the new password together
     * with the activate flag. Success touches neither the session nor the databases. It only posts
     * the event with isChanged true and the server's message.
     */
    @Override
    public void changpwd(final Long userId, final String loginId, final String passwd, final Integer activate) {
        final Map<String, Object> params = PBuilder.i()
                .v("userId", userId)
                .v("loginId", loginId)
                .v("passwd", Strings.md5(passwd))
                .v("activate", activate)
                .vs();
        apiClientProvider.asyncPOST("/m/society/account/changepwd", params,new APICallback() {
            @Override
            public void onResponse(PAppResponse response, Request request,ApiError error) {
                AccountChangepwdResultEvent event = new AccountChangepwdResultEvent();
                if (error == null && response.getCode() == 200) {
                    event.setIsChanged(true);
                    event.setMessage(response.getMsg());
                } else {
                    event.setErrorCode(response.getCode());
                    event.setMessage(response.getMsg());
                    event.setException(error.getEx());
                }
                eventBus.post(event);
            }//onResponse
        });
    }//changepwd

    /**
     * First step of password recovery. The server checks the login id against the mobile and, on
     * success, returns a token in its message field. The listener must pass that token to
     * forgetChangepwd.
     */
    @Override
    public void forgetValidate(String loginId,String mobile) {
        final Map<String, Object> params = PBuilder.i()
                .v("loginId",loginId)
                .v("mobile", mobile)
                .vs();
        
        apiClientProvider.asyncPOST("/m/society/account/forget/validate",
                params,new APICallback() {
                    @Override
                    public void onResponse(PAppResponse response, Request request,ApiError error) {
                        AccountForgetValidateEvent event = new AccountForgetValidateEvent();
                        if (error == null && response.getCode() == 200) {
                            event.setToken(response.getMsg());
                        } else {
                            event.setErrorCode(response.getCode());
                            event.setMessage(response.getMsg());
                            event.setException(error.getEx());
                        }
                        eventBus.post(event);
                    }//onResponse
        });
    }//forgetValidate

    /**
     * Second step of recovery. It sends the md5 of the new password together with the token from
     * forgetValidate. The outcome is posted as AccountForgetConfirmEvent, with isChanged true on a
     * 200 answer.
     */
    @Override
    public void forgetChangepwd(final String loginId, final String passwd, final String token) {
        final Map<String, Object> params = PBuilder.i()
                .v("loginId", loginId)
                .v("passwd", Strings.md5(passwd))
                .v("token", token)
                .vs();

        apiClientProvider.asyncPOST("/m/society/account/forget/changepwd",
                params,new APICallback() {
            @Override
                    public void onResponse(PAppResponse response, Request request,ApiError error) {
                        AccountForgetConfirmEvent event = new AccountForgetConfirmEvent();
                        if (error == null && response.getCode() == 200) {
                            event.setIsChanged(true);
                            event.setMessage(response.getMsg());
                        } else {
                            event.setErrorCode(response.getCode());
                            event.setMessage(response.getMsg());
                            event.setException(error.getEx());
                        }
                        eventBus.post(event);
                    }//onResponse
        });
    }//forgetChange

    /**
     * Signs out without waiting for the server. The signout request is fire-and-forget, and its
     * callback only prints errors. The person reset, session clear, user database reset,
     * GlobalVars refresh and event posting all run right away on the calling thread.
     */
    @Override
    public void signout(final Long userId) {
        // Requests matching the FILTER_URL prefixes are stopped before anything else. The signout
        // request itself is only issued after this call.
        apiClientProvider.stopAll(FILTER_URL);

        // userId goes into the path. Note that String.format renders a null userId as the text
        // null.
        String url = String.format("/m/society/account/signout/%s",userId );
        apiClientProvider.asyncPOST(url, null, new APICallback() {
            @Override
            public void onResponse(PAppResponse response, Request request,
                    ApiError error) {
                if (error != null) {
                    error.printout();
                }
            }
        });
 
        personService.resetCurrentPerson();
        
        // Clearing the session before GlobalVars.setValue means GlobalVars picks up the cleared
        // values. The user database is reset with false here, whereas loginSuccess passes true.
        appSession.clear();
        dbUser.reset(false);
        
        

        GlobalVars.setValue(appSession);
        
        Timber.d("%s, signout.  GlobalVars=%s", this, GlobalVars.toStr()); 

        // 发布signout event
        AccountSignoutResultEvent event = new AccountSignoutResultEvent();
        // The event is posted only after all local state has been cleared, so listeners already
        // see the signed-out state.
        eventBus.post(event);
    }//signout

    /**
     * Prefixes passed to stopAll in signout: the account endpoints and the catalog endpoints.
     */
    public static final String[] FILTER_URL = { "/m/society/account/", "/m/catalog/" };

    /**
     * Registers a new account from the form and signs it in on success. The form is changed in
     * place: its password is replaced by the hashed value and its gender is overwritten. Calling
     * this twice with the same form would hash the already hashed password.
     */
    @Override
    public void create(final AccountForm form) {
        // Hashes with HMAC.md5 here, while the other password calls in this class use Strings.md5.
        form.setPasswd(HMAC.md5(form.getPasswd()));//对密码进行hash
        // Gender is derived from the parity of nickId and replaces any gender already in the form.
        // For example, nickId 4 gives 2 and nickId 7 gives 1.
        if (form.getNickId() % 2 == 0) {// 这里根据 nickId 模2的余数设定其性别
            form.setGender(2);
        } else {
            form.setGender(1);
        }

        // The device id comes from the current session. signupFrom 3 and deviceType 1 are fixed
        // values sent with every registration from this method.
        Map<String, Object> params = PBuilder.i()
                .v("deviceId", appSession.get().getDeviceId())
                .v("loginId", form.getLoginId())
                .v("passwd", form.getPasswd())
                .v("mobile", form.getMobile())
                .v("kind", form.getKind())
                .v("gender", form.getGender())
                .v("familyName", form.getFamilyName())
                .v("firstName", form.getFirstName())
                .v("nickId", form.getNickId())
                .v("iconImage", form.getIconImage())
                .v("signupFrom", 3)
                .v("deviceType", 1)
                .vs();
        apiClientProvider.asyncPOST("/m/society/account/create", params,new APICallback() {
            @Override
            public void onResponse(PAppResponse response, Request request, ApiError error) {
                AccountCreateEvent event = new AccountCreateEvent();
                if (error == null && response.getCode() == 200) {
                    try {
                        List<TSAccount> list = apiClientProvider
                                .parseProtobufResponse(response,TSAccount.class);

                        TSAccount account = list.get(0);
                        loginSuccess(account, true);
                        event.setAccount(account);
                        
                        // As in login, the success message is parsed as an integer into the
                        // event's error code. A non-numeric message turns into 60500 after the
                        // account has already been saved.
                        String decEnErrorCode = response.getMsg();
                        event.setErrorCode(Integer.parseInt(decEnErrorCode));
                    } catch (Exception e) {
                        Timber.e(e, "parseProtobufResponse Error. %s(%s)",
                                "/m/society/account/create",TSAccount.class);
                        event.setErrorCode(60500);
                        event.setMessage(e.getMessage());
                        event.setException(e);
                    }
                } else {
                    event.setErrorCode(response.getCode());
                    event.setMessage(response.getMsg());
                    event.setException(error.getEx());
                }

                eventBus.post(event);
            }//onResponse
        });
    }//create

    /**
     * Registers an account from a wx openid, sent under the key wxid along with the kind and the
     * device id. Success signs in as a real user. Unlike the form-based create, the message field
     * is not parsed into the error code.
     */
    @Override
    public void create(final AccountWxForm form) {
        Map<String, Object> params = PBuilder.i()
                .v("deviceId",	appSession.get().getDeviceId())
                .v("wxid",		form.getOpenid())
                .v("kind",		form.getKind())
                .vs();
        
        apiClientProvider.asyncPOST("/m/society/wx/create",
                params, new APICallback(){
                    public void onResponse(PAppResponse response, Request request, ApiError error){
                        AccountCreateEvent event = new AccountCreateEvent();
                        if(error == null && response.getCode() == 200){
                            try{
                                List<TSAccount> list = apiClientProvider
                                        .parseProtobufResponse(response,TSAccount.class);

                                TSAccount account = list.get(0);
                                loginSuccess(account, true);
                                event.setAccount(account);
                            }catch (Exception e){
                                Timber.e(e, "parseProtobufResponse Error. %s(%s)"
                                        ,"/m/society/wx/create",TSAccount.class);
                                event.setErrorCode(60500);
                                event.setMessage(e.getMessage());
                                event.setException(e);
                            }
                        }//if
                        else{
                            event.setErrorCode(response.getCode());
                            event.setMessage(response.getMsg());
                            event.setException(error.getEx());
                        }
                        
                        eventBus.post(event);
                    }//onResponse
        });
    }//createWx

    /**
     * Registers from a qq openid with the profile's gender, nickname and picture URL. It posts the
     * same AccountCreateEvent type as the other create overloads and sets no type on it, so
     * listeners cannot tell which overload produced it.
     */
    @Override
    public void create(final AccountQQForm form) {
        Map<String, Object> params = PBuilder.i()
                .v("deviceId", appSession.get().getDeviceId())
                .v("openid", form.getOpenid())
                .v("kind", form.getKind())
                .v("gender", form.getGender())
                .v("nickname", form.getNickname())
                .v("picUrl", form.getPicUrl())
                .vs();
        
        apiClientProvider.asyncPOST("/m/society/qq/create", params,
                new APICallback() {
                    @Override
                    public void onResponse(PAppResponse response, Request request, ApiError error) {
                        AccountCreateEvent event = new AccountCreateEvent();
                        if (error == null && response.getCode() == 200) {
                            try {
                                List<TSAccount> list = apiClientProvider
                                        .parseProtobufResponse(response,TSAccount.class);

                                TSAccount account = list.get(0);
                                loginSuccess(account, true);
                                event.setAccount(account);
                            } catch (Exception e) {
                                Timber.e(e, "parseProtobufResponse Error. %s(%s)",
                                                "/m/society/qq/create",TSAccount.class);
                                event.setErrorCode(60500);
                                event.setMessage(e.getMessage());
                                event.setException(e);
                            }
                        }//if
                        else {
                            event.setErrorCode(response.getCode());
                            event.setMessage(response.getMsg());
                            event.setException(error.getEx());
                        }
                        eventBus.post(event);
                    }//onResponse
        });
    }//create

    /**
     * Links a qq openid and profile to an existing account identified by login id and password.
     * The server returns that account, which is then signed in as a real user. The event is tagged
     * qq and carries the 200 code.
     */
    @Override
    public void bindQQ(final String loginId, final String passwd,
            final String openid, final String picUrl, final String nickname) {
        final Map<String, Object> params = PBuilder.i()
                .v("openid", openid)
                .v("loginId", loginId)
                .v("passwd", Strings.md5(passwd))
                .v("picUrl", picUrl)
                .v("nickname", nickname)
                .vs();
        
        apiClientProvider.asyncPOST("/m/society/qq/bind", params,
                new APICallback() {
                    @Override
                    public void onResponse(PAppResponse response, Request request,ApiError error) {
                        AccountBindEvent event = new AccountBindEvent();
                        if (error == null && response.getCode() == 200) {
                            try {
                                List<TSAccount> list = apiClientProvider
                                        .parseProtobufResponse(response,TSAccount.class);

                                TSAccount account = list.get(0);
                                loginSuccess(account, true);
                                event.setAccount(account);
                                event.setType("qq");
                                event.setErrorCode(response.getCode());
                            } catch (Exception e) {
                                Timber.e(e, "parseProtobufResponse Error. %s(%s)",
                                        "/m/society/qq/bind",TSAccount.class);
                                event.setErrorCode(60500);
                                event.setMessage(e.getMessage());
                                event.setException(e);
                            }
                        } else {
                            event.setErrorCode(response.getCode());
                            event.setMessage(response.getMsg());
                            event.setException(error.getEx());
                        }
                        eventBus.post(event);
                    }//onResponse
        });
    }//bindQQ

    /**
     * Unlinks qq from the current session user, whose id is formatted into the path. The event
     * type is set before the outcome is checked, so failures are tagged qq too.
     */
    @Override
    public void unBindQQ() {
        String url = String.format("/m/society/qq/unbind/%s", appSession.get().getUserId());
        apiClientProvider.asyncPOST(url, null,
                new APICallback() {
                    @Override
                    public void onResponse(PAppResponse response, Request request,ApiError error) {
                        AccountUnBindEvent event = new AccountUnBindEvent();
                        event.setType("qq");
                        if (error == null && response.getCode() == 200) {
                            event.setSuccess(true);
                        } else {
                            event.setErrorCode(response.getCode());
                            event.setMessage(response.getMsg());
                            event.setException(error.getEx());
                        }
                        eventBus.post(event);
                    }//onResponse
        });
    }//unBindQQ

    /**
     * Follows the same flow as bindQQ but for wx. The openid is sent under the key wxid, no
     * profile fields are sent, and the event is tagged wx.
     */
    @Override
    public void bindWx(final String loginId, final String passwd,final String openid) {
        final Map<String, Object> params = PBuilder.i()
                .v("wxid", openid)
                .v("loginId", loginId)
                .v("passwd", Strings.md5(passwd))
                .vs();
        
        apiClientProvider.asyncPOST("/m/society/wx/bind", params,
                new APICallback() {
                    @Override
                    public void onResponse(PAppResponse response, Request request,ApiError error) {
                        AccountBindEvent event = new AccountBindEvent();
                        if (error == null && response.getCode() == 200) {
                            try {
                                List<TSAccount> list = apiClientProvider
                                        .parseProtobufResponse(response,TSAccount.class);

                                TSAccount account = list.get(0);
                                loginSuccess(account, true);
                                event.setAccount(account);
                                event.setType("wx");
                                event.setErrorCode(response.getCode());
                            } catch (Exception e) {
                                Timber.e(e, "parseProtobufResponse Error. %s(%s)",
                                        "/m/society/wx/bind",TSAccount.class);
                                event.setErrorCode(60500);
                                event.setMessage(e.getMessage());
                                event.setException(e);
                            }
                        } else {
                            event.setErrorCode(response.getCode());
                            event.setMessage(response.getMsg());
                            event.setException(error.getEx());
                        }
                        eventBus.post(event);
                    }//onResponse
        });
    }//bindWx

    /**
     * Unlinks wx from the current session user. The event is tagged wx on success and on failure
     * alike.
     */
    @Override
    public void unBindWeiXin() {
        String url = String.format("/m/society/wx/unbind/%s", appSession
                .get().getUserId());
        apiClientProvider.asyncPOST(url, null,
                new APICallback() {
                    @Override
                    public void onResponse(PAppResponse response, Request request,ApiError error) {
                        AccountUnBindEvent event = new AccountUnBindEvent();
                        event.setType("wx");
                        if (error == null && response.getCode() == 200) {
                            event.setSuccess(true);
                        } else {
                            event.setErrorCode(response.getCode());
                            event.setMessage(response.getMsg());
                            event.setException(error.getEx());
                        }
                        eventBus.post(event);
                    }//onResponse
        });
    }//unBindWeiXin

    /**
     * Returns the locally stored account at once, which may be null. In every case it also starts
     * a server refresh whose result arrives later as AccountViewResultEvent. The one-element array
     * lets the anonymous block hand its result out, because captured locals must be final.
     */
    @Override
    public TSAccount findById(final Long id) {
        final TSAccount[] result = { null };

        dbUser.get().query("TSAccount-findById",
                new SqliteBlock<SQLiteDatabase>() {
                    @Override
                    public void execute(SQLiteDatabase engine) {
                        TSAccount account = TSAccountMapper.instance.getWithRef(id);

                        result[0] = account;
                    }
                });

        // The ts value is 0 when nothing is cached and the cached updateAt otherwise. For example,
        // a cached account with updateAt 1500 requests view/{id}?ts=1500.
        if (result[0] == null) {
            findByIdRefresh(id, 0);
        } else {
            findByIdRefresh(id, result[0].getUpdateAt());
        }

        return result[0];
    }// findById

    /**
     * Fetches the account, passing id in the path and ts in the query string. A returned account
     * is saved to the per-user database, which is what later findById calls read, and is posted
     * with realm set to false.
     */
    public void findByIdRefresh(final Long id, final long ts) {
        String url = String.format("/m/society/account/view/%s?ts=%s", id, ts);
        apiClientProvider.asyncGet(url, null,new APICallback() {
            @Override
            public void onResponse(PAppResponse response, Request request,ApiError error) {
                AccountViewResultEvent event = new AccountViewResultEvent();
                if (error == null && response.getCode() == 200) {

                    try {
                        List<TSAccount> list = apiClientProvider
                                .parseProtobufResponse(response,TSAccount.class);

                        // An empty list is not an error here. The event is posted with no account
                        // and no error code.
                        if (list.size() > 0) {
                            TSAccount account = list.get(0);

                            // 更新数据库
                            saveAccountInfo(account);

                            // 回调
                            event.setAccount(account);
                            event.setRealm(false);
                        }
                    } catch (Exception e) {
                        Timber.e(e, "parseProtobufResponse Error.");
                        event.setErrorCode(60500);
                        event.setMessage(e.getMessage());
                        event.setException(e);
                    }

                } else {
                    // Prints the API error before its details are copied into the event.
                    error.printout();

                    event.setErrorCode(response.getCode());
                    event.setMessage(response.getMsg());
                    event.setException(error.getEx());
                }
                eventBus.post(event);
            }// onResponse
        });
    }//findByIdRefresh

    /**
     * Returns false at once for anonymous sessions. Otherwise it starts a check of the stored user
     * id and returns true, which means only that the request was sent, not that it succeeded.
     */
    @Override
    public boolean autoLogin() {
        // 如果账号是匿名用户，则无需自动登陆操作
        if (appSession.isAnonymous()) {
            return false;
        }

        // 验证当前登陆账号是否可信
        String url = String.format("/m/society/account/autologin/%s",
		            appSession.get().getUserId());
        
        apiClientProvider.asyncGet(url, null,new APICallback() {
                    @Override
                    public void onResponse(PAppResponse response, Request request,
                            ApiError error) {
                        AccountAutoLoginResultEvent event = new AccountAutoLoginResultEvent();

                        // Unlike the other callbacks, this one checks only the transport error and
                        // not the status code. Whether an account comes back decides success, and
                        // an empty list copies the server's code and message instead.
                        if (error == null) {
                            try {
                                List<TSAccount> list = apiClientProvider
                                        .parseProtobufResponse(response,TSAccount.class);
                                if (list.size() > 0) {
                                    TSAccount account = list.get(0);

                                    // 更新GlobalVars, 保存账号名片
                                    GlobalVars.setValue(appSession);
                                    // GlobalVars is refreshed from the existing session and the
                                    // account is saved. Unlike loginSuccess, the session is not
                                    // remembered again, dbUser is not reset and no login history
                                    // is written.
                                    saveAccountInfo(account);

                                    // 回调
                                    event.setAccount(account);
                                    
                                    String decEnErrorCode = response.getMsg();
                                    // The numeric message becomes the event's error code, as in
                                    // login.
                                    event.setErrorCode(Integer.parseInt(decEnErrorCode));
                                } else {
                                    event.setErrorCode(response.getCode());
                                    event.setMessage(response.getMsg());
                                }
                            } catch (Exception e) {
                                Timber.e(e, "parseProtobufResponse Error.");
                                event.setErrorCode(60500);
                                event.setMessage(e.getMessage());
                                event.setException(e);
                            }
                        } //if
                        else {
                            event.setErrorCode(response.getCode());
                            event.setMessage(response.getMsg());
                            event.setException(error.getEx());
                        }
                        
                        eventBus.post(event);
                    }//onResponse
        });

        return true;
    }// autoLogin

    /**
     * Reports the device position and city for signed-in users only. Anonymous sessions and a null
     * location return without sending anything. city must not be null when a location is given,
     * because its id is read.
     */
    @Override
    public void saveLocation(Location location, TSCity city) {
        if (appSession.isAnonymous()) {
            return;
        }

        if (location == null) {
            return;
        }
        
        double latitude = location.getLatitude();
        double longitude = location.getLongitude();

        final Map<String, Object> params = PBuilder.i()
                .v("lat", latitude)
                .v("lng", longitude)
                .v("cityId", city.getId())
                .vs();

        // Sent as a GET with lat, lng and cityId as parameters. The callback only logs failures
        // and posts no event.
        apiClientProvider.asyncGet("/m/society/account/lbmark",params,new APICallback() {
            @Override
            public void onResponse(PAppResponse response, Request request,ApiError error) {
                if (error != null) {
                    Timber.e(error, "saveLocation:" + error.getMessage());
                }
            }// onResponse
        });
    }//saveLocation
    
    /**
     * Looks up an account by login id within a school. The school id goes in the path and the
     * login id under the key login. The account is only attached to the event and is never stored
     * or signed in.
     */
    @Override
    public void findByLoginId(final int schoolId,final String loginId){
        String url=String.format("/m/society/account/find/%s", schoolId);
        final Map<String,Object> params=PBuilder.i()
                    .v("login", loginId)
                    .vs();
        apiClientProvider.asyncGet(url, params, new APICallback() {
            @Override
            public void onResponse(PAppResponse response, Request request,ApiError error) {
                AccountFindByLoginIdResultEvent event=new AccountFindByLoginIdResultEvent();
                
                if (error == null && response.getCode() == 200) {
                    try{
                        List<TSAccount> list=apiClientProvider.parseProtobufResponse(response, TSAccount.class);
                        if (list.size()>0) {
                            TSAccount account=list.get(0);
                            event.setAccount(account);
                        }
                    }catch(Exception e){
                        Timber.e(e, "parseProtobufResponse Error.");
                        event.setErrorCode(60500);
                        event.setMessage(e.getMessage());
                        event.setException(e);
                    }
                }else{
                    event.setErrorCode(response.getCode());
                    event.setMessage(response.getMsg());
                    event.setException(error.getEx());
                }
                eventBus.post(event);
            }
        });
    }

    /**
     * Asks the server about the current user's condition and hands its message to listeners as the
     * check code. tagId is never sent to the server.
     */
    @Override
	public void checkArchives(final int tagId) {
		final String url = String.format("/m/society/account/condition/%s",
				appSession.get().getUserId());

		apiClientProvider.asyncGet(url, null, new APICallback() {
			@Override
			public void onResponse(PAppResponse response, Request request,
					ApiError error) {
				AccountCheckArchivesResultEvent event = new AccountCheckArchivesResultEvent();

				if (error == null && response.getCode() == 200) {
					String checkCode = response.getMsg();
					event.setCheckCode(checkCode);
				} else {
					event.setErrorCode(response.getCode());
					event.setMessage(response.getMsg());
					event.setException(error.getEx());
				}
				// tagId is echoed into the event on both success and failure, so the caller can
				// match the reply to its request.
				event.setTagId(tagId);
				eventBus.post(event);
			}
		});

    }//checkArchives

    /**
     * Checks a qq openid on the server. If an account comes back it is signed in as a real user at
     * once. An empty list posts the event with a null account and no error code.
     */
    @Override
    public void checkQQ(final String openId) {
        String url=String.format("/m/society/qq/check/%s", openId);
        apiClientProvider.asyncGet(url, null, new APICallback() {
            public void onResponse(PAppResponse response, Request request,ApiError error){
                AccountCheckQQResultEvent event=new AccountCheckQQResultEvent();

                if (error == null && response.getCode() == 200) {
                    try{
                        List<TSAccount> list=apiClientProvider.parseProtobufResponse(response, TSAccount.class);
                        
                        if (list.size()>0) {
                            TSAccount account=list.get(0);

                            loginSuccess(account, true);
                            event.setAccount(account);
                        }//if
                        else{
                            event.setAccount(null);
                        }
                    }catch(Exception e){
                        Timber.e(e, "parseProtobufResponse Error.");
                        event.setErrorCode(60500);
                        event.setMessage(e.getMessage());
                        event.setException(e);
                    }
                }//if
                else{
                    event.setErrorCode(response.getCode());
                    event.setMessage(response.getMsg());
                    event.setException(error.getEx());
                }//else
                
                eventBus.post(event);
            }//onResponse
        });
    }//checkQQ

    /**
     * Sends the wx access token and openid to the server. The response message names which kind of
     * record the payload holds.
     */
    @Override
    public void checkWeiXin(String accessToken, String openid) {
        String url="/m/society/wx/userinfo";
        
        Map<String,Object> params=PBuilder.i()
                    .v("accessToken", accessToken)
                    .v("openid", openid)
                    .vs();
        apiClientProvider.asyncPOST(url, params, new APICallback() {
            @Override
            public void onResponse(PAppResponse response, Request request, ApiError error) {
                AccountCheckWeiXinResultEvent event = new AccountCheckWeiXinResultEvent();

                if (error == null && response.getCode() == 200) {
                    try{
                        String type = response.getMsg();

                        // For "account" the payload is parsed as TSAccount and signed in as a real
                        // user. For "person" it is parsed as TSPerson and only attached to the
                        // event, with nothing saved. Any other message posts an event with neither
                        // set and no error code.
                        if ("account".equals(type)) {
                            List<TSAccount> list=apiClientProvider.parseProtobufResponse(response,TSAccount.class);
                            if (list.size()>0){
                                TSAccount account=list.get(0);
                                loginSuccess(account, true);
                                
                                event.setAccount(account);
                            }//if
                            else{
                                event.setAccount(null);
                            }
                        }//if
                        else if ("person".equals(type)) {
                            List<TSPerson> list=apiClientProvider.parseProtobufResponse(response,TSPerson.class);
                            if (list.size()>0){
                                TSPerson person=list.get(0);
                                event.setPerson(person);
                            }//if
                            else{
                                event.setPerson(null);
                            }
                        }
                        
                    }catch(Exception e){
                        Timber.e(e, "parseProtobufResponse Error.");
                        event.setErrorCode(60500);
                        event.setMessage(e.getMessage());
                        event.setException(e);
                    }
                }//if
                else{
                    event.setErrorCode(response.getCode());
                    event.setMessage(response.getMsg());
                    event.setException(error.getEx());
                }//else
                // Exactly one event is posted per call, whichever branch ran.
                eventBus.post(event);
            }//onResponse
        });
    }//checkWeiXin
}//TSAccountServiceImpl
