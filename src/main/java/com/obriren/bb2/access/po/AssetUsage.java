package com.obriren.bb2.access.po;

import java.io.Serializable;

import com.obriren.bb2.common.AssetUsagePK;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

public class AssetUsage extends PO implements Serializable {

	private AssetUsagePK pk;

	public AssetUsagePK getPk() {
		return pk;
	}

	public void setPk(AssetUsagePK pk) {
		this.pk = pk;
	}

	public String toString() {
		return new ToStringBuilder(this)
			.append("pk", getPk())
			.toString();
	}

	public boolean equals(Object other) {
		if (!(other instanceof AssetUsage)) return false;
		AssetUsage castOther = (AssetUsage) other;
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
