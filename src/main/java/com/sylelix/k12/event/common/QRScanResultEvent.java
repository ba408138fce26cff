/*
 * Classifies a scanned QR text whenever it is set through the constructor or setResult.
 * handleResult starts from message and upgrades to url when the text begins with the configured
 * ShareDomain value. It then upgrades to class or person when a class or person marker path
 * follows that prefix. A class match stores the text after the marker in idNo, and a person match
 * parses it into userId. setType, setIdNo and setUserId write their fields directly and run no
 * classification, so a later setResult replaces any type set by hand.
 */
package com.sylelix.k12.event.common;

import com.ixvovik.sdk.event.AppBaseEvent;
import com.sylelix.k12.GlobalVars;

import timber.log.Timber;

public class QRScanResultEvent extends AppBaseEvent {

	public final static String TYPE_MESSAGE = "message";
	public final static String TYPE_URL = "url";
	public final static String TYPE_PERSON = "person";
	public final static String TYPE_CLASS = "class";

	private String idNo;
	private boolean isSuccess;
	private String type;
	private long userId;
	private String result;

	public boolean isSuccess() {
		return isSuccess;
	}

	public void setIsSuccess(boolean isSuccess) {
		this.isSuccess = isSuccess;
	}

	public String getResult() {
		return result;
	}

	public void setResult(String result) {
		this.result = result;
		handleResult();
	}

	public QRScanResultEvent(boolean isSuccess, String result) {
		super();
		this.isSuccess = isSuccess;
		this.result = result;
		handleResult();
	}


	public String getIdNo() {
		return idNo;
	}

	public void setIdNo(String idNo) {
		this.idNo = idNo;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public long getUserId() {
		return userId;
	}

	public void setUserId(long userId) {
		this.userId = userId;
	}

	/**
	 * Resets type to message first, so a repeat call does not keep an earlier url, class or person
	 * type.
	 */
	public void handleResult(){
		Timber.d("%s, scan result=%s",this, result);
		type = TYPE_MESSAGE;

		// Reads the ShareDomain setting on every call with a null default, so without that setting
		// no result is treated as a url.
		String domain = GlobalVars.appSession.getConfigValue("ShareDomain",null);
		// url
		if (domain != null && result.startsWith(domain)) {
			type = TYPE_URL;

			String flag1 = "/m/qr/c";
			String flag2 = "/m/qr/p";

			// The class marker is tested before the person marker, so a text that contains both is
			// classed as a class.
			if(result.contains(flag1)){
				// lastIndexOf takes the final occurrence, so the id is whatever follows the last
				// marker; for example ShareDomain + "/m/qr/c7" gives idNo "7".
				int ind = result.lastIndexOf(flag1);

				if (-1 != ind) {
					type = TYPE_CLASS;
					// idNo keeps the raw tail text with no numeric check, unlike the person branch
					// below.
					idNo = result.substring(ind+flag1.length(), result.length());
				}
			}else if(result.contains(flag2)){
				int ind = result.lastIndexOf(flag2);
				if (-1 != ind) {
					// ShareDomain + "/m/qr/p42" gives userId 42; a non-numeric tail leaves the
					// result a url.
					try {
						userId = Long.parseLong(result.substring(ind + flag2.length(), result.length()));
						type = TYPE_PERSON;
					} catch (NumberFormatException e) {
						Timber.w(e, "scan result has no numeric userId");
					}
				}
			}
		}
	}

	@Override
	public String toString() {
		return "QRScanResultEvent{" +
				"idNo='" + idNo + '\'' +
				", isSuccess=" + isSuccess +
				", type='" + type + '\'' +
				", userId=" + userId +
				", result='" + result + '\'' +
				'}';
	}
}
