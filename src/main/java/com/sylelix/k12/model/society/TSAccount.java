/*
 * Holds an account record: login details, timestamps, device, kind, family and chat ids, plus an
 * optional attached person and student. Instances are built from the protobuf PAccount message by
 * createFrom, or from raw bytes by parseFrom, which decodes the bytes and then delegates to
 * createFrom; TSAccountMapper also fills them from database rows. The student relation is kept
 * twice, as the object and as studentId, and setStudent keeps the id in step with a non-null
 * object.
 */
package com.sylelix.k12.model.society;

import com.google.protobuf.ByteString;
import com.google.protobuf.InvalidProtocolBufferException;
import com.sylelix.k12.model.school.TSStudent;
import com.sylelix.k12.protobuf.society.PAccount;

import java.io.Serializable;

import timber.log.Timber;

public class TSAccount implements Serializable {
	private long chatId;
    private long id;
    private String loginId;
    private long loginAt;
    private long updateAt;
    private long deviceId;
    private int confirmed;
    private int kindId;
    private long familyId;
    private long createUserId;
    private int lastOpAt;
    
    /**
     * Set only through setIsEditable; neither createFrom nor TSAccountMapper touches it.
     */
    private boolean isEditable;
    private TSPerson person;
    
    /**
     * Key stored in the ts_account row; the student object itself is resolved later from this id.
     */
    private long studentId;
    private TSStudent student;
    
    public boolean isEditable() {
		return isEditable;
	}

	public void setIsEditable(boolean isEditable) {
		this.isEditable = isEditable;
	}
    

    public long getId() {
        return this.id;
    }

    public void setId(long value) {
        this.id = value;
    }
    /**
     * Same value as getId, under the uid name that the protobuf message uses.
     */
    public long getUid(){
    	return this.id;
    }
    public String getLoginId() {
        return this.loginId;
    }

    public void setLoginId(String value) {
        this.loginId = value;
    }

    public long getLoginAt() {
        return this.loginAt;
    }

    public void setLoginAt(long value) {
        this.loginAt = value;
    }

    public long getUpdateAt() {
        return this.updateAt;
    }

    public void setUpdateAt(long value) {
        this.updateAt = value;
    }

    public long getDeviceId() {
        return this.deviceId;
    }

    public void setDeviceId(long value) {
        this.deviceId = value;
    }

    public int getConfirmed() {
        return this.confirmed;
    }

    public void setConfirmed(int value) {
        this.confirmed = value;
    }

    public int getKindId() {
        return this.kindId;
    }

    public void setKindId(int value) {
        this.kindId = value;
    }

    public long getFamilyId() {
        return this.familyId;
    }

    public void setFamilyId(long value) {
        this.familyId = value;
    }
    
    public long getChatId() {
		return chatId;
	}

	public void setChatId(long chatId) {
		this.chatId = chatId;
	}
	
    public long getCreateUserId() {
        return this.createUserId;
    }

    public void setCreateUserId(long value) {
        this.createUserId = value;
    }
    
    public int getLastOpAt() {
		return lastOpAt;
	}

	public void setLastOpAt(int lastOpAt) {
		this.lastOpAt = lastOpAt;
	}

	public TSPerson getPerson() {
        return this.person;
    }

    public void setPerson(TSPerson value) {
        this.person = value;
    }

    public long getStudentId() {
		return studentId;
	}

	public void setStudentId(long studentId) {
		this.studentId = studentId;
	}

	public TSStudent getStudent() {
		return student;
	}

	public void setStudent(TSStudent student) {
		this.student = student;
		// A null student clears the object but leaves studentId as it was, so the stored key can
		// still point at the earlier student.
		if(student!=null){
			this.studentId=student.getId();
		}
	}

    /**
     * Returns null instead of throwing when the bytes are not a valid PAccount, after logging the
     * error, so callers must check the result.
     */
    public static TSAccount parseFrom(ByteString byteString)  {
    	TSAccount obj = null;
		try {
			PAccount pobj=PAccount.parseFrom(byteString);
			obj= TSAccount.createFrom(pobj);
		} catch (InvalidProtocolBufferException e) {
			Timber.e(e,"TSAccount parse Error");
		}
    	return obj;
    }
    /**
     * The message's uid becomes id. Person is converted only when the message has one and
     * otherwise stays null; student is never filled here, so studentId keeps its default 0.
     */
    public static TSAccount createFrom(PAccount pbobj){
    	TSAccount obj=new TSAccount();
    	obj.setId(pbobj.getUid());
    	obj.setLoginId(pbobj.getLoginId());
    	obj.setLoginAt(pbobj.getLoginAt());
    	obj.setUpdateAt(pbobj.getUpdateAt());
    	obj.setDeviceId(pbobj.getDeviceId());
    	obj.setConfirmed(pbobj.getConfirmed());
    	obj.setKindId(pbobj.getKindId());
    	obj.setFamilyId(pbobj.getFamilyId());
    	obj.setChatId(pbobj.getChatId());
    	obj.setCreateUserId(pbobj.getCreateUserId());
    	obj.setLastOpAt(pbobj.getLastOpAt());
        if(pbobj.hasPerson()){
        	TSPerson person=TSPerson.createFrom(pbobj.getPerson());
        	obj.setPerson(person);
        }
    	return obj;
    	
    }

	/**
	 * Includes the nested person and student through their own string forms, so the text grows
	 * with them.
	 */
	@Override
	public String toString() {
		return "TSAccount{" +
				"chatId=" + chatId +
				", id=" + id +
				", loginId='" + loginId + '\'' +
				", loginAt=" + loginAt +
				", updateAt=" + updateAt +
				", deviceId=" + deviceId +
				", confirmed=" + confirmed +
				", kindId=" + kindId +
				", familyId=" + familyId +
				", createUserId=" + createUserId +
				", lastOpAt=" + lastOpAt +
				", isEditable=" + isEditable +
				", person=" + person +
				", studentId=" + studentId +
				", student=" + student +
				'}';
	}
}
