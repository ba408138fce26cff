/*
 * Holds one chat conversation for display: counters, kind, linked object and the most recent
 * messages. createFrom builds it from a PChat message and falls back to a kind-based icon name.
 * When messages are included, it picks the first as the latest message, which also sets
 * latestMessageId and updateAt. Display helpers derive the preview text and sender visibility from
 * that latest message. The creator is either embedded in the message or loaded on first access
 * through TSPersonMapper.instance, so that mapper must exist before getCreator runs on a chat
 * without an embedded person.
 */
package com.sylelix.k12.model.message;

import com.ixvovik.sdk.util.Strings;
import com.google.protobuf.ByteString;
import com.google.protobuf.InvalidProtocolBufferException;
import com.sylelix.k12.model.society.TSPerson;
import com.sylelix.k12.model.society.TSPersonMapper;
import com.sylelix.k12.protobuf.message.PChat;
import com.sylelix.k12.util.EpochTime;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import timber.log.Timber;

/**
 * 聊天
 */
public class TSChat {


    private long id;

    private String title;

    private String subTitle;

    private long createAt;

    private int totalMessage;

    private Date updateAt;

    private int totalUser;

    private long createUserId;

    private int ifGroup;

    private int kindId;

    private String hashId;

    private long objectId;

    private int objectKind;

    private long latestMessageId;


    /**
     * Kept in step with latestMessageId and updateAt only when it is assigned through
     * setLatestMessage.
     */
    private TSChatMessage latestMessage;


    private String iconName;

    private List<TSChatMessage> latestList;

    private TSPerson creator;


    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public long getCreateAt() {
        return createAt;
    }

    public void setCreateAt(long createAt) {
        this.createAt = createAt;
    }

    public int getTotalMessage() {
        return totalMessage;
    }

    public void setTotalMessage(int totalMessage) {
        this.totalMessage = totalMessage;
    }

    public Date getUpdateAt() {
        return updateAt;
    }

    public void setUpdateAt(Date updateAt) {
        this.updateAt = updateAt;
    }

    public int getTotalUser() {
        return totalUser;
    }

    public void setTotalUser(int totalUser) {
        this.totalUser = totalUser;
    }

    public long getCreateUserId() {
        return createUserId;
    }

    public void setCreateUserId(long createUserId) {
        this.createUserId = createUserId;
    }

    public int getIfGroup() {
        return ifGroup;
    }

    public void setIfGroup(int ifGroup) {
        this.ifGroup = ifGroup;
    }

    public int getKindId() {
        return kindId;
    }

    public void setKindId(int kindId) {
        this.kindId = kindId;
    }

    public String getHashId() {
        return hashId;
    }

    public void setHashId(String hashId) {
        this.hashId = hashId;
    }

    public long getObjectId() {
        return objectId;
    }

    public void setObjectId(long objectId) {
        this.objectId = objectId;
    }

    public int getObjectKind() {
        return objectKind;
    }

    public void setObjectKind(int objectKind) {
        this.objectKind = objectKind;
    }

    public long getLatestMessageId() {
        return latestMessageId;
    }

    public void setLatestMessageId(long latestMessageId) {
        this.latestMessageId = latestMessageId;
    }

    public TSChatMessage getLatestMessage() {
        return latestMessage;
    }

    public String getLatestMessageBody() {
        // Starts empty so a chat without a latest message shows no preview.
        String latestMessageBody = "";

        if (latestMessage != null) {
            if (!Strings.isEmpty(latestMessage.getBody())) {
                latestMessageBody = latestMessage.getBody();
            }
            // The kind checks run after the body check, so kind 1 or 2 replaces any body with a
            // fixed label. For example, kind 1 with body "hi" yields "[图片]", while kind 0 with
            // body "hi" yields "hi".
            if (latestMessage.getKindId() == 1) {
                latestMessageBody = "[图片]";
            } else if (latestMessage.getKindId() == 2) {
                latestMessageBody = "[语音]";
            }
        }

        return latestMessageBody;
    }

    public boolean isShowSender() {
        // False when there is no latest message, and also when its opId is 3 or 10.
        return latestMessage != null
                && latestMessage.getOpId() != 3
                && latestMessage.getOpId() != 10;
    }

    public TSPerson getLatestSender() {
        return latestMessage == null ? null : latestMessage.getSender();
    }

    public List<TSChatMessage> getLatestList() {
        return latestList;
    }

    public void setLatestList(List<TSChatMessage> latestList) {
        this.latestList = latestList;
    }

    public String getIconName() {
        return iconName;
    }

    public void setIconName(String iconName) {
        this.iconName = iconName;
    }

    public TSPerson getCreator() {
        // Loaded lazily from the local person table by createUserId and cached; if the lookup
        // returns null, the next call looks it up again.
        if(creator == null){
            creator = TSPersonMapper.instance.get(getCreateUserId());
        }
        return creator;
    }

    public void setCreator(TSPerson creator) {
        this.creator = creator;
    }

    public void setLatestMessage(TSChatMessage latestMessage) {
        this.latestMessage = latestMessage;
        // The argument must not be null; the id and update time are copied so they match the
        // message just set.
        latestMessageId = latestMessage.getId();
        updateAt = latestMessage.getCreateDate();
    }

    public boolean isSystem() {
        return getKindId() == 0;
    }

    public boolean allowMemberManage(){
        return getKindId() == 3 || getKindId() == 9;
    }

    public static TSChat parseFrom(ByteString byteString) {
        TSChat chat = null;
        try {
            PChat pobj = PChat.parseFrom(byteString);
            chat = createFrom(pobj);
        } catch (InvalidProtocolBufferException e) {
            Timber.e(e, "parse Error");
        }

        return chat;
    }

    public static TSChat createFrom(PChat pbobj) {
        TSChat chat = new TSChat();
        chat.setId(pbobj.getId());
        chat.setTitle(pbobj.getTitle());
        chat.setSubTitle(pbobj.getSubTitle());
        chat.setCreateAt(pbobj.getCreateAt());
        chat.setTotalMessage(pbobj.getTotalMessage());
        chat.setUpdateAt(EpochTime.fromUnix(pbobj.getUpdateAt()));
        chat.setTotalUser(pbobj.getTotalUser());
        chat.setCreateUserId(pbobj.getCreateUserId());
        chat.setIfGroup(pbobj.getIfGroup());
        chat.setKindId(pbobj.getKindId());
        chat.setHashId(pbobj.getHashid());
        chat.setObjectId(pbobj.getObjectId());
        chat.setObjectKind(pbobj.getObjectKind());
        chat.setLatestMessageId(pbobj.getLatestMessageId());
        // Without an icon name in the message, the name comes from the kind, e.g. kind 3 gives
        // "chat_3".
        if (pbobj.hasIconName()) {
            chat.setIconName(pbobj.getIconName());
        } else {
            chat.setIconName("chat_" + pbobj.getKindId());
        }
        // When no person is embedded, creator stays null here and getCreator fetches it later.
        if (pbobj.hasPerson()) {
            chat.setCreator(TSPerson.createFrom(pbobj.getPerson()));
        }
        // With zero latest messages, latestList stays null and latestMessage is left unset, so
        // latestMessageId and updateAt keep the values copied above.
        if (pbobj.getLatestMessagesCount() > 0) {
            chat.setLatestList(new ArrayList<>());
            List<TSChatMessage> list = TSChatMessage.parseList(pbobj.getLatestMessagesList());
            chat.getLatestList().addAll(list);
            if(list.size() > 0){
                // Runs after setLatestMessageId and setUpdateAt above, so the first parsed
                // message's id and create date replace the values taken from the PChat fields.
                chat.setLatestMessage(list.get(0));
            }

            // Walks from the last element to the first, giving each message a local stamp from
            // EpochTime.now(); these are the same objects held in latestList and latestMessage.
            for (int i = list.size(); i > 0; i--) {
                list.get(i-1).setLocalTsId(EpochTime.now());
            }

        }


        return chat;
    }
}
