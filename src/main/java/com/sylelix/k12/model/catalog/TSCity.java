/*
 * Holds one city row plus an optional nested TSCity, built from a protobuf PCity through parseFrom
 * and createFrom, or copied with clone. TSCityMapper persists the object and fills in the nested
 * city. getDataIndexKeyValue supplies the key required by DataIndexBuilder.DataIndex.
 */
package com.sylelix.k12.model.catalog;

import com.ixvovik.sdk.DataIndexBuilder;
import com.google.protobuf.ByteString;
import com.google.protobuf.InvalidProtocolBufferException;
import com.sylelix.k12.protobuf.catalog.PCity;

import timber.log.Timber;

public class TSCity  implements DataIndexBuilder.DataIndex {

    /**
     * Nested city that TSCityMapper's wrapRefCity looks up by cityId and fills in; createFrom
     * leaves it null.
     */
    private TSCity city;

    private int id;

    private int countryId;

    private int provinceId;

    private int cityId;

    private String name;

    /**
     * Latitude and the field named lnt are floats; the mapper stores them in REAL columns through
     * bindDouble.
     */
    private float lat;

    private float lnt;

    /**
     * Stays 0 until it is set, for example by createFrom from the protobuf value.
     */
    private long updateTime = 0L;


    /**
     * Not set by createFrom, so a parsed city starts with 0 views; clone and the mapper do carry
     * it.
     */
    private int viewCount;

    private String chsCode;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getCountryId() {
        return countryId;
    }

    public void setCountryId(int countryId) {
        this.countryId = countryId;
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

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }


    public float getLat() {
        return lat;
    }

    public void setLat(float lat) {
        this.lat = lat;
    }

    public float getLnt() {
        return lnt;
    }

    public void setLnt(float lnt) {
        this.lnt = lnt;
    }


    public long getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }


    public TSCity getCity() {
        return city;
    }

    public void setCity(TSCity city) {
        this.city = city;
    }

    public int getViewCount() {
        return viewCount;
    }

    public void setViewCount(int viewCount) {
        this.viewCount = viewCount;
    }

    public String getChsCode() {
        return chsCode;
    }

    public void setChsCode(String chsCode) {
        this.chsCode = chsCode;
    }

    /**
     * Returns null after logging the error when the bytes are not a valid PCity, so callers must
     * check for null.
     */
    public static TSCity parseFrom(ByteString byteString) {
        TSCity tsEntity = null;

        try {
            PCity pobj = PCity.parseFrom(byteString);
            tsEntity = createFrom(pobj);
        } catch (InvalidProtocolBufferException e) {
            Timber.e(e, "TSCity parse Error");
        }

        return tsEntity;
    }

    /**
     * Copies nine protobuf fields; viewCount and the nested city keep their defaults.
     */
    public static TSCity createFrom(PCity pobj) {
        TSCity tsEntity = new TSCity();

        tsEntity.setUpdateTime(pobj.getUpdateTime());
        tsEntity.setName(pobj.getName());
        tsEntity.setCityId(pobj.getCityId());
        tsEntity.setCountryId(pobj.getCountryId());
        tsEntity.setId(pobj.getId());
        tsEntity.setLat(pobj.getLat());
        tsEntity.setLnt(pobj.getLnt());
        tsEntity.setChsCode(pobj.getChsCode());
        tsEntity.setProvinceId(pobj.getProvinceId());

        return tsEntity;
    }

    /**
     * Copies every field, viewCount included, and copies the nested city by calling clone on it,
     * so the result shares no TSCity object with the source anywhere along the chain.
     */
    public static TSCity clone(TSCity object) {
        TSCity tsEntity = new TSCity();

        tsEntity.setUpdateTime(object.getUpdateTime());
        tsEntity.setName(object.getName());
        tsEntity.setCityId(object.getCityId());
        tsEntity.setCountryId(object.getCountryId());
        tsEntity.setId(object.getId());
        tsEntity.setLat(object.getLat());
        tsEntity.setLnt(object.getLnt());
        tsEntity.setChsCode(object.getChsCode());
        tsEntity.setProvinceId(object.getProvinceId());
        tsEntity.setViewCount(object.getViewCount());

        if (object.getCity() != null)
            tsEntity.setCity(clone(object.getCity()));


        return tsEntity;
    }

    @Override
    public String toString() {
        return "TSCity{" +
                "city=" + city +
                ", id=" + id +
                ", countryId=" + countryId +
                ", provinceId=" + provinceId +
                ", cityId=" + cityId +
                ", name='" + name + '\'' +
                ", lat=" + lat +
                ", lnt=" + lnt +
                ", updateTime=" + updateTime +
                ", viewCount=" + viewCount +

                '}';
    }

    /**
     * Uppercases chsCode to form the key, so "ab" gives "AB"; a null or empty code falls back to
     * "#".
     */
    @Override
    public String getDataIndexKeyValue() {
        if (this.chsCode == null || this.chsCode.isEmpty())
            return "#";
        return this.chsCode.toUpperCase();
    }
}
