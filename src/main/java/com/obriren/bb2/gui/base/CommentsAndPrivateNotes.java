/*
 * Holds a comments string and a notes string and joins whichever are non-empty for display.
 */
package com.obriren.bb2.gui.base;

import com.obriren.bb2.gui.ClientUtil;

public class CommentsAndPrivateNotes {
	private String comments;
	private String notes;

	public CommentsAndPrivateNotes(String comments, String notes) {
		this.comments = comments;
		this.notes = notes;
	}
	public void setComments(String comments) {
		this.comments = comments;
	}
	public String getComments() {
		return comments;
	}
	/**
	 * Emptiness is judged by ClientUtil.isNullObject, and toString relies on these two checks.
	 */
	public boolean isCommentsEmpty() {
		return ClientUtil.isNullObject(getComments());
	}
	public boolean isNotesEmpty() {
		return ClientUtil.isNullObject(getNotes());
	}
	public void setNotes(String notes) {
		this.notes = notes;
	}
	public String getNotes() {
		return notes;
	}

	@Override
	public String toString() {
		StringBuilder builder = new StringBuilder();
		if (!isCommentsEmpty()) {
			builder.append(getComments());
		}
		if (!isCommentsEmpty() && !isNotesEmpty()) {
			builder.append("\n");
		}
		if (!isNotesEmpty()) {
			builder.append(getNotes());
		}
		return builder.toString();
	}

}
