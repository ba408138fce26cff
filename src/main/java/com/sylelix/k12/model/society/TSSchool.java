/*
 * Holds one school record, built from a PSchool protobuf message by createFrom or from raw bytes
 * by parseFrom, which wraps createFrom. Apart from the two factories it is plain state with
 * accessors. The nested city and district are converted with TSCity.createFrom only when the
 * message carries them. As a DataIndex it supplies the upper-cased chsCode as its section key,
 * with a fixed fallback key for schools that have none.
 */
package com.sylelix.k12.model.society;

import com.google.protobuf.ByteString;
import com.google.protobuf.InvalidProtocolBufferException;
import com.ixvovik.sdk.DataIndexBuilder;
import com.sylelix.k12.model.catalog.TSCity;
import com.sylelix.k12.protobuf.society.PSchool;

import timber.log.Timber;

/**
 * A school; city and district are filled from the message or by TSSchoolMapper.wrapRef. Schools
 * are listed in sections by chsCode, like cities.
 */
public class TSSchool implements DataIndexBuilder.DataIndex {

    private int id;
    /**
     * Source of the index key, which is compared after upper-casing, so codes that differ only in
     * case share a section.
     */
    private String chsCode;
    private String name;
    private int typeId;
    private int levelId;
    private int attrId;
    private String iconUrl;
    private String homeUrl;
    private long createAt;
    private long updateAt;
    private int provinceId;
    private int cityId;
    private int districtId;
    private float latitude;
    private float longitude;
    private long startAt;
    private float radius;
    private int groupId;
    private String remark;
    private String contactName;
    private String contactPhone;
    private String postalCode;
    /**
     * After createFrom this is true exactly when city is non-null, because both come from the same
     * presence check on the message; setCity does not update it.
     */
    private boolean hasCity;
    /**
     * Null unless the message carried a city or setCity filled it later.
     */
    private TSCity city;
    /**
     * Likewise null unless the message carried a district; no flag like hasCity tracks it.
     */
    private TSCity district;

    public int getId() {
        return id;
    }

    public void setId(int id) {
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

    public int getTypeId() {
        return typeId;
    }

    public void setTypeId(int typeId) {
        this.typeId = typeId;
    }

    public int getLevelId() {
        return levelId;
    }

    public void setLevelId(int levelId) {
        this.levelId = levelId;
    }

    public int getAttrId() {
        return attrId;
    }

    public void setAttrId(int attrId) {
        this.attrId = attrId;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public String getHomeUrl() {
        return homeUrl;
    }

    public void setHomeUrl(String homeUrl) {
        this.homeUrl = homeUrl;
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

    public int getDistrictId() {
        return districtId;
    }

    public void setDistrictId(int districtId) {
        this.districtId = districtId;
    }

    public float getLatitude() {
        return latitude;
    }

    public void setLatitude(float latitude) {
        this.latitude = latitude;
    }

    public float getLongitude() {
        return longitude;
    }

    public void setLongitude(float longitude) {
        this.longitude = longitude;
    }

    public long getStartAt() {
        return startAt;
    }

    public void setStartAt(long startAt) {
        this.startAt = startAt;
    }

    public float getRadius() {
        return radius;
    }

    public void setRadius(float radius) {
        this.radius = radius;
    }

    public int getGroupId() {
        return groupId;
    }

    public void setGroupId(int groupId) {
        this.groupId = groupId;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getContactName() {
        return contactName;
    }

    public void setContactName(String contactName) {
        this.contactName = contactName;
    }

    public String getContactPhone() {
        return contactPhone;
    }

    public void setContactPhone(String contactPhone) {
        this.contactPhone = contactPhone;
    }

    public String getPostalCode() {
        return postalCode;
    }

    public void setPostalCode(String postalCode) {
        this.postalCode = postalCode;
    }

    public boolean isHasCity() {
        return hasCity;
    }

    public void setHasCity(boolean hasCity) {
        this.hasCity = hasCity;
    }

    public TSCity getCity() {
        return city;
    }

    public void setCity(TSCity city) {
        this.city = city;
    }

    public TSCity getDistrict() {
        return district;
    }

    public void setDistrict(TSCity district) {
        this.district = district;
    }

    @Override
    public String getDataIndexKeyValue() {
        // Null and empty codes share one section under "#". An object built by createFrom from a
        // message without chsCode holds an empty string, since protobuf getters do not return
        // null, so it also lands under "#".
        if (this.chsCode == null || this.chsCode.isEmpty())
            return "#";
        // toUpperCase() uses the default locale, so under locales with special casing rules the
        // same code can produce a different key. Example: "abc" gives "ABC".
        return this.chsCode.toUpperCase();
    }

    public static TSSchool parseFrom(ByteString byteString) {
        // Null when the bytes are not a valid PSchool; the error is only logged.
        TSSchool item = null;
        try {
            // Only PSchool.parseFrom throws the checked parse exception; createFrom adds none, so
            // the parse step is the only one guarded.
            item = createFrom(PSchool.parseFrom(byteString));
        } catch (InvalidProtocolBufferException e) {
            Timber.e(e, "TSSchool parse Error");
        }
        return item;
    }

    /**
     * Copies every scalar field one to one with no checks or conversion, so zero ids and empty
     * strings from unset fields pass through unchanged.
     */
    public static TSSchool createFrom(PSchool pbobj) {
        TSSchool item = new TSSchool();
        item.setId(pbobj.getId());
        item.setChsCode(pbobj.getChsCode());
        item.setName(pbobj.getName());
        item.setTypeId(pbobj.getTypeId());
        item.setLevelId(pbobj.getLevelId());
        item.setAttrId(pbobj.getAttrId());
        item.setIconUrl(pbobj.getIconUrl());
        item.setHomeUrl(pbobj.getHomeUrl());
        item.setCreateAt(pbobj.getCreateAt());
        item.setUpdateAt(pbobj.getUpdateAt());
        item.setProvinceId(pbobj.getProvinceId());
        item.setCityId(pbobj.getCityId());
        item.setDistrictId(pbobj.getDistrictId());
        item.setLatitude(pbobj.getLatitude());
        item.setLongitude(pbobj.getLongitude());
        item.setStartAt(pbobj.getStartAt());
        item.setRadius(pbobj.getRadius());
        item.setGroupId(pbobj.getGroupId());
        item.setRemark(pbobj.getRemark());
        item.setContactName(pbobj.getContactName());
        item.setContactPhone(pbobj.getContactPhone());
        item.setPostalCode(pbobj.getPostalCode());
        item.setHasCity(pbobj.hasCity());
        // The presence check is needed because getCity on a message without a city returns an
        // empty default message, not null; without the guard the school would get an empty TSCity
        // instead of null.
        if (pbobj.hasCity()) {
            item.setCity(TSCity.createFrom(pbobj.getCity()));
        }
        // Guarded for the same reason as city.
        if (pbobj.hasDistrict()) {
            item.setDistrict(TSCity.createFrom(pbobj.getDistrict()));
        }
        return item;
    }
}
