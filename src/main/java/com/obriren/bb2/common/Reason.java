package com.obriren.bb2.common;

import java.io.Serializable;

/**
 * A reason code carried by the server exceptions. The key is also the resource key that the
 * client uses to look up the message text, so two reasons with the same key are equal.
 */
public class Reason implements Serializable {

	private static final long serialVersionUID = 1L;

	private String reason;

	public Reason(String reason) {
		this.reason = reason;
	}

	/**
	 * Builds a reason for a key that has no constant of its own.
	 */
	public static Reason getInstance(String reason) {
		// Always builds a new object, so compare reasons with equals, never with ==.
		return new Reason(reason);
	}

	public String getReason() {
		return reason;
	}

	public boolean equals(Object other) {
		if (this == other)
			return true;
		if (!(other instanceof Reason))
			return false;
		String otherReason = ((Reason) other).getReason();
		return reason == null ? otherReason == null : reason.equals(otherReason);
	}

	public int hashCode() {
		// Returns zero for a null key, which matches equals treating two null keys as equal.
		return reason == null ? 0 : reason.hashCode();
	}

	public String toString() {
		// Returns null when the key is null.
		return reason;
	}
}
