/*
 * Info icon attachment that MappingLink registers and shows on links whose mapping record has
 * comments.
 */
package com.obriren.bb2.gui.acc.multicom;

import com.obriren.bb2.gui.IconStore;

import twaver.network.ui.ElementUI;
import twaver.network.ui.IconAttachment;

public class MappingLinkCommentAttachment extends IconAttachment {
	
	public MappingLinkCommentAttachment(String labelName, ElementUI elementUI) {
		super(labelName, elementUI, IconStore.INFO_ICON, 1, 0, 0);
	}
}
