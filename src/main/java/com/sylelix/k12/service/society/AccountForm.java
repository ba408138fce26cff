/*
 * Holds the values of an account form as plain fields with getters and setters. It does no
 * checking or conversion: unset strings stay null, and unset numbers stay 0.
 */
package com.sylelix.k12.service.society;

import java.io.File;

/**
 * Fields of a new or edited account; the profile edits fill only the fields they change.
 */
public class AccountForm {

    private String loginId;
    /**
     * Kept as the String the caller sets; nothing here transforms it.
     */
    private String passwd;
    private String mobile;
    private String kind;
    /**
     * An int that defaults to 0, so a form that never sets it carries 0, the same as an explicit
     * 0.
     */
    private int gender;
    private String familyName;
    private String firstName;
    /**
     * Also defaults to 0 when not set, so unset cannot be told apart from 0.
     */
    private int nickId;
    /**
     * Null unless an image file is set.
     */
    private File iconImage;

    public String getLoginId() {
        return loginId;
    }

    public void setLoginId(String loginId) {
        this.loginId = loginId;
    }

    public String getPasswd() {
        return passwd;
    }

    public void setPasswd(String passwd) {
        this.passwd = passwd;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getKind() {
        return kind;
    }

    public void setKind(String kind) {
        this.kind = kind;
    }

    public int getGender() {
        return gender;
    }

    public void setGender(int gender) {
        this.gender = gender;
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

    public int getNickId() {
        return nickId;
    }

    public void setNickId(int nickId) {
        this.nickId = nickId;
    }

    public File getIconImage() {
        return iconImage;
    }

    public void setIconImage(File iconImage) {
        this.iconImage = iconImage;
    }
}
