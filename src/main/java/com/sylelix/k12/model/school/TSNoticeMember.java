/*
 * Holds one notice member record, which links to a notice and a student and carries view and
 * confirmation state, and builds it from the PNoticeMember protobuf message. parseFrom decodes
 * bytes and hands the message to createFrom. createFrom copies the scalar fields and, when
 * present, the nested notice and student. update copies just the view and confirmation fields from
 * another instance.
 */
package com.sylelix.k12.model.school;

import com.google.protobuf.ByteString;
import com.google.protobuf.InvalidProtocolBufferException;
import com.sylelix.k12.model.society.TSPerson;
import com.sylelix.k12.protobuf.school.PNoticeMember;
import com.sylelix.k12.util.EpochTime;

import java.util.Date;

import timber.log.Timber;

public class TSNoticeMember {
	private long id;
	private long noticeId;
	private long studentId;
	private long familyId;
	private Date createAt;
	/**
	 * Kept as a raw long, unlike createAt and confirmAt, which are Dates.
	 */
	private long viewAt;
    private int confirmed;
	private Date confirmAt;
	private long userId;
	private int statusId;
	private TSNotice notice;
	private TSPerson student;
    public long getId() {
        return id;
    }
    public void setId(long id) {
        this.id = id;
    }
	public long getNoticeId() {
        return noticeId;
	}
	public void setNoticeId(long noticeId) {
		this.noticeId = noticeId;
	}
	public long getStudentId() {
        return studentId;
	}
	public void setStudentId(long studentId) {
		this.studentId = studentId;
	}
	public long getFamilyId() {
        return familyId;
	}
	public void setFamilyId(long familyId) {
		this.familyId = familyId;
	}

    public Date getCreateAt() {
        return createAt;
    }
    public void setCreateAt(Date createAt) {
        this.createAt = createAt;
    }
	public long getViewAt() {
        return viewAt;
	}
	public void setViewAt(long viewAt) {
		this.viewAt = viewAt;
	}
    public int getConfirmed() {
        return confirmed;
    }
    public void setConfirmed(int confirmed) {
        this.confirmed = confirmed;
    }
	public Date getConfirmAt() {
        return confirmAt;
	}
	public void setConfirmAt(Date confirmAt) {
		this.confirmAt = confirmAt;
	}

	public long getUserId() {
        return userId;
	}
	public void setUserId(long userId) {
		this.userId = userId;
	}
	public int getStatusId() {
        return statusId;
	}
	public void setStatusId(int statusId) {
		this.statusId = statusId;
	}
	public TSNotice getNotice() {
		return notice;
	}
	public void setNotice(TSNotice i) {
		this.notice = i;
	}
	public TSPerson getStudent() {
		return student;
	}
	public void setStudent(TSPerson i) {
		this.student = i;
	}


	/**
	 * Returns null after logging when the bytes are not a valid PNoticeMember, so callers must
	 * check for null.
	 */
	public static TSNoticeMember parseFrom(ByteString data) {
		PNoticeMember pbobj = null;
		try {
			pbobj = PNoticeMember.parseFrom(data);
			TSNoticeMember item = createFrom(pbobj);
			return item;
		} catch (InvalidProtocolBufferException e) {
			Timber.e(e, "parse Error.");
		}

		return null;
	}

    public static TSNoticeMember createFrom(PNoticeMember pbobj) {
		TSNoticeMember item = new TSNoticeMember();

        item.setId(pbobj.getId());
        item.setNoticeId(pbobj.getNoticeId());
        item.setStudentId(pbobj.getStudentId());
        item.setFamilyId(pbobj.getFamilyId());
        // createAt and confirmAt go through EpochTime.fromUnix, while viewAt is copied as the raw
        // number.
        item.setCreateAt(EpochTime.fromUnix(pbobj.getCreateAt()));
        item.setViewAt(pbobj.getViewAt());
        item.setConfirmed(pbobj.getConfirmed());
        item.setConfirmAt(EpochTime.fromUnix(pbobj.getConfirmAt()));
        item.setUserId(pbobj.getUserId());
        
		// statusId is taken from the nested notice, so it stays 0 when the message carries no
		// notice.
		if (pbobj.hasNotice()) {
            TSNotice ref = TSNotice.createFrom(pbobj.getNotice());
			item.setNotice(ref);
			item.setStatusId(item.getNotice().getStatusId());
		}
        
		if (pbobj.hasStudent()) {
			TSPerson ref = TSPerson.createFrom(pbobj.getStudent());
			item.setStudent(ref);
		}
		return item;
    }

    /**
     * Only confirmAt, confirmed and viewAt are copied; ids, status and the linked notice and
     * student stay as they were.
     */
    public void update(TSNoticeMember noticeMember) {
        setConfirmAt(noticeMember.getConfirmAt());
        setConfirmed(noticeMember.getConfirmed());
        setViewAt(noticeMember.getViewAt());
    }
}
