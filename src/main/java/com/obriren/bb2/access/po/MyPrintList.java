package com.obriren.bb2.access.po;

import java.io.Serializable;

import com.obriren.bb2.common.MyPrintListPK;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

/**
 * An order in a user's print list. The queries name the key as pk (pk.orderNumber, pk.userName);
 * common.MyPrintListVO carries the two values flat, so orderNumber and userName read and write
 * the pk, and PVFactory copies them by name.
 */
public class MyPrintList extends PO implements Serializable {

	/**
	 * Created non-null so setOrderNumber and setUserName work on a new instance; setPk can still
	 * store null, hence the checks below.
	 */
	private MyPrintListPK pk = new MyPrintListPK();

	public MyPrintListPK getPk() {
		return pk;
	}

	public void setPk(MyPrintListPK pk) {
		this.pk = pk;
	}

	public String getOrderNumber() {
		// Returns null, not an empty string, when pk is null.
		return pk == null ? null : pk.getOrderNumber();
	}

	public void setOrderNumber(String orderNumber) {
		// Creates a key on demand, so the flat setters never throw, even after setPk(null).
		if (pk == null)
			pk = new MyPrintListPK();
		pk.setOrderNumber(orderNumber);
	}

	public String getUserName() {
		return pk == null ? null : pk.getUserName();
	}

	public void setUserName(String userName) {
		if (pk == null)
			pk = new MyPrintListPK();
		pk.setUserName(userName);
	}

	public String toString() {
		return new ToStringBuilder(this)
			.append("pk", getPk())
			.toString();
	}

	public boolean equals(Object other) {
		if (!(other instanceof MyPrintList)) return false;
		MyPrintList castOther = (MyPrintList) other;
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
