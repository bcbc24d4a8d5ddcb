/*
 * Stores a key plus creation time, email and password as plain values. toString, equals and
 * hashCode read the pk field directly rather than through getPk, so a subclass that overrides
 * getPk does not change them.
 */
package com.obriren.bb2.common;

import java.io.Serializable;
import java.util.Date;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

/**
 * A quality group user of a customer or vendor address; identity is its key only.
 */
public class QualityGroupVO extends VO implements Serializable
{
	/**
	 * The key is null until setPk is called. Two instances that both lack a key compare equal and
	 * share a hash code.
	 */
	private QualityGroupPK pk;
	private Date createTime;
	private String email = "";
	private String password = "";

	public QualityGroupPK getPk() {
		return pk;
	}

	public void setPk(QualityGroupPK pk) {
		this.pk = pk;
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

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	/**
	 * The output holds only the key, so email and password are left out of the printed text.
	 */
	public String toString() {
		return new ToStringBuilder(this)
			.append("pk", pk)
			.toString();
	}

	public boolean equals(Object other) {
		if ( !(other instanceof QualityGroupVO) ) return false;
		QualityGroupVO castOther = (QualityGroupVO) other;
		return new EqualsBuilder()
			.append(this.pk, castOther.pk)
			.isEquals();
	}

	public int hashCode() {
		return new HashCodeBuilder()
			.append(pk)
			.toHashCode();
	}
}
