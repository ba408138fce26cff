/*
 * Holds a person's profile and builds it from a PPerson protobuf message. parseFrom decodes bytes
 * into a PPerson and passes it to createFrom, which copies the fields through the setters; a
 * decoding failure is logged and yields null. The derived getters build display values from the
 * stored fields: the icon address comes from iconId through TSAttachment, the QR address from the
 * ShareDomain config value of GlobalVars.appSession, and the nick title from
 * TSCatalogServiceImpl.nickMaps. Because these read shared application state, getQrCodeUrl and
 * getNickTitle give different results depending on how far the session and catalog service have
 * loaded.
 */
package com.sylelix.k12.model.society;

import com.google.protobuf.ByteString;
import com.google.protobuf.InvalidProtocolBufferException;

import com.sylelix.k12.GlobalVars;
import com.sylelix.k12.model.catalog.TSCatalog;
import com.sylelix.k12.model.file.TSAttachment;
import com.sylelix.k12.protobuf.society.PPerson;
import com.sylelix.k12.service.catalog.TSCatalogServiceImpl;

import timber.log.Timber;

/**
 * A person (teacher, parent or student). mobile holds the number as the server delivers it,
 * encrypted for matching against AppSecurity.encrypt of a search; phoneNo is the plain number.
 */
public class TSPerson {

    /**
     * Also forms the tail of the QR address built by getQrCodeUrl.
     */
    private long id;
    private String chsCode;
    private String name;
    private int statusId;
    private String email;
    private String mobile;
    /**
     * getRealMobile and isVerByMobile both read this field, never mobile.
     */
    private String phoneNo;
    /**
     * Any value above 0 is treated as an attachment id by getIconUrlW; 0 or below means the
     * bundled default portrait.
     */
    private long iconId;
    private String qq;
    private String wxid;
    private long createAt;
    private long updateAt;
    private long loginAt;
    private int provinceId;
    private int cityId;
    private String street;
    private long birthday;
    private int gender;
    private long familyId;
    private int signupFrom;
    private String familyName;
    private String firstName;
    /**
     * PPerson's value is not copied into this field, so it stays null after createFrom unless
     * setInitialCs is called.
     */
    private String initialCs;
    private int totalFriend;
    private int totalFriendRequest;
    /**
     * Also not filled by createFrom; it stays null until setSignature is called.
     */
    private String signature;
    /**
     * Used as the key into TSCatalogServiceImpl.nickMaps by getNickTitle.
     */
    private int nickId;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getChsCode() {
        return chsCode;
    }

    public void setChsCode(String chsCode) {
        this.chsCode = chsCode;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getStatusId() {
        return statusId;
    }

    public void setStatusId(int statusId) {
        this.statusId = statusId;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getPhoneNo() {
        return phoneNo;
    }

    public void setPhoneNo(String phoneNo) {
        this.phoneNo = phoneNo;
    }

    public long getIconId() {
        return iconId;
    }

    public void setIconId(long iconId) {
        this.iconId = iconId;
    }

    public String getQq() {
        return qq;
    }

    public void setQq(String qq) {
        this.qq = qq;
    }

    public String getWxid() {
        return wxid;
    }

    public void setWxid(String wxid) {
        this.wxid = wxid;
    }

    public long getCreateAt() {
        return createAt;
    }

    public void setCreateAt(long createAt) {
        this.createAt = createAt;
    }

    public long getUpdateAt() {
        return updateAt;
    }

    public void setUpdateAt(long updateAt) {
        this.updateAt = updateAt;
    }

    public long getLoginAt() {
        return loginAt;
    }

    public void setLoginAt(long loginAt) {
        this.loginAt = loginAt;
    }

    public int getProvinceId() {
        return provinceId;
    }

    public void setProvinceId(int provinceId) {
        this.provinceId = provinceId;
    }

    public int getCityId() {
        return cityId;
    }

    public void setCityId(int cityId) {
        this.cityId = cityId;
    }

    public String getStreet() {
        return street;
    }

    public void setStreet(String street) {
        this.street = street;
    }

    public long getBirthday() {
        return birthday;
    }

    public void setBirthday(long birthday) {
        this.birthday = birthday;
    }

    public int getGender() {
        return gender;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public long getFamilyId() {
        return familyId;
    }

    public void setFamilyId(long familyId) {
        this.familyId = familyId;
    }

    public int getSignupFrom() {
        return signupFrom;
    }

    public void setSignupFrom(int signupFrom) {
        this.signupFrom = signupFrom;
    }

    public String getFamilyName() {
        return familyName;
    }

    public void setFamilyName(String familyName) {
        this.familyName = familyName;
    }

    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public String getInitialCs() {
        return initialCs;
    }

    public void setInitialCs(String initialCs) {
        this.initialCs = initialCs;
    }

    public int getTotalFriend() {
        return totalFriend;
    }

    public void setTotalFriend(int totalFriend) {
        this.totalFriend = totalFriend;
    }

    public int getTotalFriendRequest() {
        return totalFriendRequest;
    }

    public void setTotalFriendRequest(int totalFriendRequest) {
        this.totalFriendRequest = totalFriendRequest;
    }

    public String getSignature() {
        return signature;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public int getNickId() {
        return nickId;
    }

    public void setNickId(int nickId) {
        this.nickId = nickId;
    }

    /**
     * The icon at list width; "img_default_portrait" (the bundled portrait) when the person has no
     * icon.
     */
    public String getIconUrl() {
        return getIconUrlW(160);
    }

    /**
     * For example, iconId 7 at width 320 gives TSAttachment.formatImageUrl(7, 320), while iconId 0
     * gives "img_default_portrait" whatever the width.
     */
    public String getIconUrlW(int width) {
        return iconId > 0 ? TSAttachment.formatImageUrl(iconId, width) : "img_default_portrait";
    }

    /**
     * The address a person's QR code carries, e.g. ShareDomain + "/m/qr/p42" for id 42.
     */
    public String getQrCodeUrl() {
        // The lookup passes null as its default, and String.format prints a null argument as the
        // text "null", so without a ShareDomain value the result starts with "null/m/qr/p".
        String apibase = GlobalVars.appSession.getConfigValue("ShareDomain", null);
        return String.format("%s/m/qr/p%d", apibase, id);
    }

    /**
     * The nick name chosen by nickId, once TSCatalogService has loaded the list; else null.
     */
    public TSCatalog getNickTitle() {
        // Depends on shared state: the same person gives different results before and after the
        // nick list is loaded.
        return TSCatalogServiceImpl.nickMaps.get(nickId);
    }

    /**
     * The plain mobile number, null or empty when the person has none.
     */
    public String getRealMobile() {
        // Returns the same field as getPhoneNo; mobile, the delivered form, is never returned
        // here.
        return phoneNo;
    }

    /**
     * A person is verified by mobile once the account carries a real mobile number.
     */
    public boolean isVerByMobile() {
        // Both null and "" count as not verified. For example, phoneNo "" gives false, and any
        // string of one or more characters gives true without checking what it holds.
        return phoneNo != null && phoneNo.length() > 0;
    }

    /**
     * No half-built person is ever returned; the only signs of bad bytes are the log line and the
     * null.
     */
    public static TSPerson parseFrom(ByteString byteString) {
        // Null when the bytes are not a valid PPerson; the error is only logged.
        TSPerson item = null;
        try {
            item = createFrom(PPerson.parseFrom(byteString));
        } catch (InvalidProtocolBufferException e) {
            Timber.e(e, "TSPerson parse Error");
        }
        return item;
    }

    /**
     * Protobuf getters return empty strings for absent text, so phoneNo is "" rather than null
     * after this, and isVerByMobile then reports false. Twenty-five fields are copied; initialCs
     * and signature are skipped.
     */
    public static TSPerson createFrom(PPerson pbobj) {
        TSPerson item = new TSPerson();
        item.setId(pbobj.getId());
        item.setChsCode(pbobj.getChsCode());
        item.setName(pbobj.getName());
        item.setStatusId(pbobj.getStatusId());
        item.setEmail(pbobj.getEmail());
        // mobile and phoneNo come from two separate message fields; the encrypted form is stored
        // as given and never decrypted here.
        item.setMobile(pbobj.getMobile());
        item.setPhoneNo(pbobj.getPhoneNo());
        item.setIconId(pbobj.getIconId());
        item.setQq(pbobj.getQq());
        item.setWxid(pbobj.getWxid());
        item.setCreateAt(pbobj.getCreateAt());
        item.setUpdateAt(pbobj.getUpdateAt());
        item.setLoginAt(pbobj.getLoginAt());
        item.setProvinceId(pbobj.getProvinceId());
        item.setCityId(pbobj.getCityId());
        item.setStreet(pbobj.getStreet());
        item.setBirthday(pbobj.getBirthday());
        item.setGender(pbobj.getGender());
        item.setFamilyId(pbobj.getFamilyId());
        item.setSignupFrom(pbobj.getSignupFrom());
        item.setFamilyName(pbobj.getFamilyName());
        item.setFirstName(pbobj.getFirstName());
        item.setTotalFriend(pbobj.getTotalFriend());
        item.setTotalFriendRequest(pbobj.getTotalFriendRequest());
        item.setNickId(pbobj.getNickId());

        return item;
    }
}
