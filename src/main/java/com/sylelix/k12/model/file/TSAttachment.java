/*
 * Holds one file attachment's metadata and builds the server URLs for viewing it. createFrom
 * copies a PAttachment message field by field and derives the image and audio flags from the MIME
 * type prefix. parseFrom and parseList wrap createFrom for raw bytes and for lists. Image and MP3
 * URLs are formed from the ApiBaseUrl value in GlobalVars.appSession and the attachment id. The
 * full-size image URL and the MP3 URL are cached on the object after their first use.
 */
package com.sylelix.k12.model.file;

import com.google.protobuf.ByteString;
import com.google.protobuf.InvalidProtocolBufferException;
import com.sylelix.k12.GlobalVars;
import com.sylelix.k12.protobuf.file.PAttachment;

import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

public class TSAttachment {

    public final static String PREFIX_IMAGE = "image/";
    public final static String PREFIX_AUDIO = "audio/";
    public final static String URL_ORIGINAL_URL = "%s/m/file/attachment/%s";
    public final static String URL_IMAGE_WIDTH = "%s/m/file/attachment/%s/%s";
    public final static String MP3_ORIGINAL_URL = "%s/m/file/attachment/mp3/%s";

    private long id;

    private long userId;

    private int schoolId;

    private String typeName;

    private int size;

    private String relPath;

    private long createAt;

    private int serverId;

    private int duration;

    private boolean image;//图片

    private boolean audio;//音频

    /**
     * Cached full-size image URL; it stays null until getOriImageUrl first runs.
     */
    private String oriImageUrl;

    private String mp3Url;


    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public int getSchoolId() {
        return schoolId;
    }

    public void setSchoolId(int schoolId) {
        this.schoolId = schoolId;
    }

    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public int getSize() {
        return size;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public String getRelPath() {
        return relPath;
    }

    public void setRelPath(String relPath) {
        this.relPath = relPath;
    }

    public long getCreateAt() {
        return createAt;
    }

    public void setCreateAt(long createAt) {
        this.createAt = createAt;
    }

    public int getServerId() {
        return serverId;
    }

    public void setServerId(int serverId) {
        this.serverId = serverId;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public boolean isImage() {
        return image;
    }

    public void setImage(boolean image) {
        this.image = image;
    }

    public boolean isAudio() {
        return audio;
    }

    public void setAudio(boolean audio) {
        this.audio = audio;
    }

    public String getOriImageUrl() {
        // Width 0 is used for the full-size form, e.g. id 42 gives
        // "<ApiBaseUrl>/m/file/attachment/42/0"; the cached text does not follow later changes to
        // the id or the base URL.
        if (oriImageUrl == null) {
            oriImageUrl = formatImageUrl(getId(), 0);
        }
        return oriImageUrl;
    }

    public String getImageUrl(int width) {
        return formatImageUrl(getId(), width);
    }

    public String getMp3Url() {
        if (mp3Url == null) {
            // Built once, e.g. id 7 gives "<ApiBaseUrl>/m/file/attachment/mp3/7", then reused on
            // later calls.
            String apibase = GlobalVars.appSession.getConfigValue("ApiBaseUrl", null);
            mp3Url = String.format(MP3_ORIGINAL_URL, apibase, getId());
        }

        return mp3Url;
    }

    public static String formatImageUrl(long id, int width) {
        String apibase = GlobalVars.appSession.getConfigValue("ApiBaseUrl", null);
        // Fills URL_IMAGE_WIDTH with base, id and width in that order, so id 42 and width 200 give
        // "<ApiBaseUrl>/m/file/attachment/42/200". Nothing is cached, so each call reads the
        // current base URL.
        String url = String.format(URL_IMAGE_WIDTH, apibase, id, width);
        return url;
    }

    /**
     * Identity is the id alone: the result is true only when o is a TSAttachment with the same id
     * as that. A null or other-typed o gives false, and that itself must not be null.
     */
    public static boolean equals(TSAttachment that, Object o) {
        if (o != null && (o instanceof TSAttachment)) {
            TSAttachment item = ((TSAttachment) o);
            if (item.getId() == that.getId()) return true;
        }
        return false;
    }

    public static TSAttachment parseFrom(ByteString byteString) {
        TSAttachment attachment = null;
        try {
            PAttachment pobj = PAttachment.parseFrom(byteString);
            attachment = createFrom(pobj);
        } catch (InvalidProtocolBufferException e) {
            Timber.e(e, "parse Error");
        }

        return attachment;
    }

    public static List<TSAttachment> parseList(List<PAttachment> pAttachmentList) {
        List<TSAttachment> list = new ArrayList<>();
        for (PAttachment pobj : pAttachmentList) {
            list.add(createFrom(pobj));
        }
        return list;
    }

    public static TSAttachment createFrom(PAttachment pbobj) {
        TSAttachment item = new TSAttachment();
        item.setId(pbobj.getId());
        item.setUserId(pbobj.getUserId());
        item.setSchoolId(pbobj.getSchoolId());
        item.setTypeName(pbobj.getTypeName());
        item.setSize(pbobj.getSize());
        item.setRelPath(pbobj.getRelPath());
        item.setCreateAt(pbobj.getCreateAt());
        item.setServerId(pbobj.getServerId());
        item.setDuration(pbobj.getDuration());

        // The flags are exclusive: "image/png" sets only image, "audio/mpeg" sets only audio, and
        // any other type leaves both false.
        if (pbobj.getTypeName().startsWith(PREFIX_IMAGE)) {
            item.setImage(true);
        } else if (pbobj.getTypeName().startsWith(PREFIX_AUDIO)) {
            item.setAudio(true);
        }
        return item;
    }
}
