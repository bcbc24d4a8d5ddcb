/*
 * Maps a composite key to a shortcut string, and equality, hashing and printing depend only on
 * that key. No constructor is declared, so the key starts null and the shortcut starts empty.
 */
package com.obriren.bb2.access.po;

import java.io.Serializable;

import com.obriren.bb2.common.OpCodeShortcutPK;
import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

public class OpCodeShortcut extends PO implements Serializable {

	private OpCodeShortcutPK opCodeShortcutPK;
	private String shortcut = "";

	public OpCodeShortcutPK getOpCodeShortcutPK() {
		return opCodeShortcutPK;
	}

	public void setOpCodeShortcutPK(OpCodeShortcutPK opCodeShortcutPK) {
		this.opCodeShortcutPK = opCodeShortcutPK;
	}

	public String getShortcut() {
		return shortcut;
	}

	public void setShortcut(String shortcut) {
		this.shortcut = shortcut;
	}

	public String toString() {
		return new ToStringBuilder(this)
			.append("opCodeShortcutPK", opCodeShortcutPK)
			.toString();
	}

	/**
	 * Reads the key field directly rather than through its getter. Two shortcuts with equal keys
	 * are equal even when their shortcut strings differ.
	 */
	public boolean equals(Object other) {
		if (!(other instanceof OpCodeShortcut)) return false;
		OpCodeShortcut castOther = (OpCodeShortcut) other;
		return new EqualsBuilder()
			.append(opCodeShortcutPK, castOther.opCodeShortcutPK)
			.isEquals();
	}

	public int hashCode() {
		return new HashCodeBuilder()
			.append(opCodeShortcutPK)
			.toHashCode();
	}
}
