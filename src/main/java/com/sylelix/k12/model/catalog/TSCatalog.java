/*
 * Holds one catalog entry and builds it from a PCatalog protobuf message. parseFrom decodes raw
 * bytes and hands the message to createFrom, which copies the fields through the setters. Callers
 * of parseFrom must handle a null result, since a decoding failure is logged and swallowed instead
 * of thrown.
 */
package com.sylelix.k12.model.catalog;

import com.google.protobuf.ByteString;
import com.google.protobuf.InvalidProtocolBufferException;

import com.sylelix.k12.protobuf.catalog.PCatalog;

import timber.log.Timber;

/**
 * An entry of a catalog list (grades, classes, courses, nick names, review options); versionId is
 * kept locally only.
 */
public class TSCatalog {

    private int id;
    private String name;
    private String title;
    private int parentId;
    private int orderNo;
    /**
     * Not carried by PCatalog, so createFrom leaves this at 0; it only holds a value once
     * setVersionId is called.
     */
    private int versionId;
    private long updateTime;
    private int valCode;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getParentId() {
        return parentId;
    }

    public void setParentId(int parentId) {
        this.parentId = parentId;
    }

    public int getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(int orderNo) {
        this.orderNo = orderNo;
    }

    public int getVersionId() {
        return versionId;
    }

    public void setVersionId(int versionId) {
        this.versionId = versionId;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    public int getValCode() {
        return valCode;
    }

    public void setValCode(int valCode) {
        this.valCode = valCode;
    }

    /**
     * createFrom is never reached for bad bytes, so no half-filled entry is returned.
     */
    public static TSCatalog parseFrom(ByteString byteString) {
        // Null when the bytes are not a valid PCatalog; the error is only logged.
        TSCatalog item = null;
        try {
            item = createFrom(PCatalog.parseFrom(byteString));
        } catch (InvalidProtocolBufferException e) {
            Timber.e(e, "TSCatalog parse Error");
        }
        return item;
    }

    /**
     * Protobuf getters return 0 or an empty string for fields the message lacks, so name and title
     * are never null after this. Every field except versionId is copied.
     */
    public static TSCatalog createFrom(PCatalog pbobj) {
        TSCatalog item = new TSCatalog();
        item.setId(pbobj.getId());
        item.setName(pbobj.getName());
        item.setTitle(pbobj.getTitle());
        item.setParentId(pbobj.getParentId());
        item.setOrderNo(pbobj.getOrderNo());
        item.setUpdateTime(pbobj.getUpdateTime());
        item.setValCode(pbobj.getValCode());

        return item;
    }
}
