/*
 * Models one user's membership in a chat: ids, counters, a hidden flag and in-memory links to the
 * chat, the user and a partner member. It can be built from a PChatMember protobuf message, and
 * the member mapper persists it. The displayed title and icon are derived from the chat, partner
 * and user, then cached in fields that the mapper also stores. The partner is loaded lazily
 * through TSChatMemberMapper's static instance, so that mapper must be created before getPartner
 * first runs.
 */
package com.sylelix.k12.model.message;

import com.ixvovik.sdk.DataIndexBuilder;
import com.google.protobuf.ByteString;
import com.google.protobuf.InvalidProtocolBufferException;
import com.sylelix.k12.model.society.TSPerson;
import com.sylelix.k12.protobuf.message.PChatMember;

import timber.log.Timber;

public class TSChatMember implements DataIndexBuilder.DataIndex, Comparable<TSChatMember>{

    private long id;

    private long chatId;

    private long userId;

    private int joinAt;

    private int lastAck;

    private int badge;

    private int lastRevAt;

    private int lastReadAt;

    private boolean hidden;

    /**
     * Id of the partner member. It is stored as a column, while the partner object is loaded on
     * demand by getPartner.
     */
    private long partnerId;

    private TSPerson user;

    private TSChat chat;

    private TSChatMember partner;

    /**
     * Copy of the linked chat's kind id, refreshed by setChat and persisted by the mapper, so the
     * kind is known without loading the chat.
     */
    private int chatKindId;

    private String iconName;

    private String displayChatTitle;
    
    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getChatId() {
        return chatId;
    }

    public void setChatId(long chatId) {
        this.chatId = chatId;
    }

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public int getJoinAt() {
        return joinAt;
    }

    public void setJoinAt(int joinAt) {
        this.joinAt = joinAt;
    }

    public int getLastAck() {
        return lastAck;
    }

    public void setLastAck(int lastAck) {
        this.lastAck = lastAck;
    }

    public int getBadge() {
        return badge;
    }

    public void setBadge(int badge) {
        this.badge = badge;
    }

    public int getLastRevAt() {
        return lastRevAt;
    }

    public void setLastRevAt(int lastRevAt) {
        this.lastRevAt = lastRevAt;
    }

    public boolean isHidden() {
        return hidden;
    }

    public void setHidden(boolean hidden) {
        this.hidden = hidden;
    }

    public int getLastReadAt() {
        return lastReadAt;
    }

    public void setLastReadAt(int lastReadAt) {
        this.lastReadAt = lastReadAt;
    }

    public TSChat getChat() {
        return chat;
    }

    public void setChat(TSChat chat) {
        this.chat = chat;
        // The kind is read from the given chat, so a non-null chat is expected here.
        this.chatKindId = chat.getKindId();
    }

    public TSPerson getUser() {
        return user;
    }

    public void setUser(TSPerson user) {
        this.user = user;
    }

    public TSChatMember getPartner() {
        if (partner == null) {
            // The partner is loaded once from the member mapper by partnerId and then cached in
            // the field.
            partner = TSChatMemberMapper.instance.get(getPartnerId());
        }
        return partner;
    }

    public void setPartner(TSChatMember partner) {
        this.partner = partner;
        this.partnerId = partner.getId();
    }

    public long getPartnerId() {
        return partnerId;
    }

    public void setPartnerId(long partnerId) {
        this.partnerId = partnerId;
    }

    public int getChatKindId() {
        return chatKindId;
    }

    public void setChatKindId(int chatKindId) {
        this.chatKindId = chatKindId;
    }

    public String getIconName() {
        // An icon set explicitly or cached earlier takes precedence over every derived one.
        if (this.iconName != null) {
            return this.iconName;
        }
        // one-to-one chat: show the partner's avatar
        if (getChat().getKindId() == 3 && getChat().getTotalUser() <= 2 && getPartner() != null
                && getPartner().getUser() != null) {
            return getPartner().getUser().getIconUrl();
        }
        
        // Otherwise the chat's icon is used and cached. If the chat has none, the member's own
        // user icon is returned without being cached, so it is looked up again on each call.
        String icon = getChat().getIconName();
        if (icon==null || icon.length() == 0) {
        	icon = getUser().getIconUrl();
        } else {
        	this.iconName = icon;
        }
       
        
        return icon;
    }

    public void setIconName(String iconName) {
        this.iconName = iconName;
    }

    public void setDisplayChatTitle(String displayChatTitle) {
        this.displayChatTitle = displayChatTitle;
    }

    public String getDisplayChatTitle() {
        // The title is computed once and cached. For chat kind 3 or 0 with exactly two users it
        // becomes the partner user's name; in every other case it is the chat title.
        if (displayChatTitle == null) {
            TSChat chat = getChat();
            String title = chat.getTitle();
            if (chat.getKindId() == 3 || chat.getKindId() == 0) {
                if (chat.getTotalUser() == 2 && getPartner() != null) {
                    title = getPartner().getUser().getName();
                } else if (chat.getTitle().length() > 0) {
                    title = chat.getTitle();
                }
            }
            displayChatTitle = title;

        }
        // This check runs on every call, even after caching. An empty title, or any chat of kind
        // 9, is replaced by a group label holding the member count: 5 users gives 群聊(5).
        if (displayChatTitle.length() == 0 || (this.chat!=null && this.chat.getKindId() == 9)) {
            displayChatTitle = String.format("群聊(%s)", this.chat.getTotalUser());
        }
        return displayChatTitle;
    }

    @Override
    public String toString() {
        final StringBuffer sb = new StringBuffer("TSChatMember{");
        sb.append("id=").append(id);
        sb.append(", chatId=").append(chatId);
        sb.append(", userId=").append(userId);
        sb.append('}');
        return sb.toString();
    }
    
    public static TSChatMember parseFrom(ByteString byteString) {
    	TSChatMember item = null;
    	try {
            PChatMember pobj = PChatMember.parseFrom(byteString);
            // When the bytes are not a valid member message, the error is logged and null is
            // returned.
            item = TSChatMember.createFrom(pobj);
    	} catch (InvalidProtocolBufferException e) {
    		Timber.e(e, "parse Error");
    	}
    	return item;
    }
    
    public static TSChatMember createFrom(PChatMember pbobj) {
    	TSChatMember item = new TSChatMember();

    	item.setId(pbobj.getId());
		item.setChatId(pbobj.getChatId());
		item.setUserId(pbobj.getUserId());
		item.setJoinAt(pbobj.getJoinAt());
		item.setLastAck(pbobj.getLastAck());
		item.setLastRevAt(pbobj.getLastRevAt());
		
    	item.setBadge(pbobj.getBadge());
    	// The nested chat and user are set only when the message carries them, and stay null
    	// otherwise.
    	if (pbobj.hasChat()) {
            item.setChat(TSChat.createFrom(pbobj.getChat()));
        }
        if (pbobj.hasUser()) {
            item.setUser(TSPerson.createFrom(pbobj.getUser()));
        }
        // A member counts as hidden exactly when lastRevAt is 0.
        item.setHidden(pbobj.getLastRevAt() == 0);
    	return item;
    }

    @Override
    public String getDataIndexKeyValue() {
        // The user reference must be set, because the key comes from the user's code.
        return getUser().getChsCode();
    }
    @Override
    public int compareTo(TSChatMember chatMember) {
        // Orders members by lastRevAt, highest first: a member with 200 sorts before one with 100,
        // and equal values compare as 0.
        return getLastRevAt() > chatMember.getLastRevAt() ? -1 : (getLastRevAt() == chatMember.getLastRevAt() ? 0 : 1);
    }
    public void update(TSChatMember chatMember) {
        // Copies chat-related display state from another member. setChatKindId runs after setChat,
        // so the other member's stored kind id replaces the one setChat took from the chat.
        // Reading the other member's title and icon can compute and cache them on that member.
        setChatId(chatMember.getChatId());
        setChat(chatMember.getChat());
        setBadge(chatMember.getBadge());
        setLastRevAt(chatMember.getLastRevAt());
        setChatKindId(chatMember.getChatKindId());
        setDisplayChatTitle(chatMember.getDisplayChatTitle());
        setIconName(chatMember.getIconName());
    }
}
