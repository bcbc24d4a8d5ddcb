package com.obriren.bb2.access.po;

import java.io.Serializable;

import com.obriren.bb2.common.QualityGroupPK;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

public class QualityGroup extends PO implements Serializable {

	private QualityGroupPK pk;
	private String password = "";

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

	public String toString() {
		return new ToStringBuilder(this)
			.append("pk", getPk())
			.toString();
	}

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
