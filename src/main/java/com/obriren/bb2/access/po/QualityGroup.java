/*
 * A keyed record holding a password string, a creation time and an e-mail address. The strings
 * start as "" and createTime stays null until set. Equals and hashCode compare pk only, giving 629
 * + pk.hashCode() as the hash.
 */
package com.obriren.bb2.access.po;

import java.io.Serializable;
import java.util.Date;

import com.obriren.bb2.common.QualityGroupPK;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

public class QualityGroup extends PO implements Serializable {

	private QualityGroupPK pk;
	private String password = "";
	private Date createTime;
	private String email = "";

	public QualityGroupPK getPk() {
		return pk;
	}

	public void setPk(QualityGroupPK pk) {
		this.pk = pk;
	}

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public Date getCreateTime() {
		return createTime;
	}

	public void setCreateTime(Date createTime) {
		this.createTime = createTime;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	/**
	 * Only pk is printed, so the password and e-mail values do not appear in this toString output.
	 */
	public String toString() {
		return new ToStringBuilder(this)
			.append("pk", getPk())
			.toString();
	}

	/**
	 * Two groups with the same key are equal even if their password or e-mail differ.
	 */
	public boolean equals(Object other) {
		if (!(other instanceof QualityGroup)) return false;
		QualityGroup castOther = (QualityGroup) other;
		return new EqualsBuilder()
			.append(this.getPk(), castOther.getPk())
			.isEquals();
	}

	public int hashCode() {
		return new HashCodeBuilder()
			.append(getPk())
			.toHashCode();
	}
}
