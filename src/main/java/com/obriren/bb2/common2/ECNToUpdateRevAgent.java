/*
 * Serializable holder of one part's revision change: the part, its original, old and new
 * revisions, an effective date, a status, a hold flag and the last user, all set and read through
 * plain accessors with no checks.
 */
package com.obriren.bb2.common2;

import java.io.Serializable;
import java.util.Date;

import com.obriren.bb2.common.BB2Part;
import org.apache.commons.lang.builder.ToStringBuilder;

public class ECNToUpdateRevAgent implements Serializable
{
	private Date effectiveDate;
	/**
	 * The String fields start empty rather than null, while effectiveDate and part stay null until
	 * set and hold starts false.
	 */
	private String lastUser = "";
	private String newRev = "";
	private String oldRev = "";
	private String originalRev = "";
	private BB2Part part;
	private String status = "";
	private boolean hold;

	/** default constructor */
	public ECNToUpdateRevAgent() {}

	public Date getEffectiveDate() {
		return effectiveDate;
	}

	public void setEffectiveDate(Date effectiveDate) {
		this.effectiveDate = effectiveDate;
	}

	public String getLastUser() {
		return lastUser;
	}

	public void setLastUser(String lastUser) {
		this.lastUser = lastUser;
	}

	public String getNewRev() {
		return newRev;
	}

	public void setNewRev(String newRev) {
		this.newRev = newRev;
	}

	public String getOldRev() {
		return oldRev;
	}

	public void setOldRev(String oldRev) {
		this.oldRev = oldRev;
	}

	public String getOriginalRev() {
		return originalRev;
	}

	public void setOriginalRev(String originalRev) {
		this.originalRev = originalRev;
	}

	public BB2Part getPart() {
		return part;
	}

	public void setPart(BB2Part part) {
		this.part = part;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public boolean isHold() {
		return hold;
	}

	public void setHold(boolean hold) {
		this.hold = hold;
	}

	/**
	 * Lists only the date, user and the two revisions; part, originalRev, status and hold are left
	 * out of the text.
	 */
	public String toString() {
		return new ToStringBuilder(this)
			.append("effectiveDate", effectiveDate)
			.append("lastUser", lastUser)
			.append("newRev", newRev)
			.append("oldRev", oldRev)
			.toString();
	}
}
