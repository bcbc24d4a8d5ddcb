/*
 * Draws the line between the mother company node and a sub company node. It starts as a plain
 * gray, flat line, and showAccessible switches it between a green solid line and a red broken line
 * with a warning icon attachment.
 */
package com.obriren.bb2.gui.acc.multicom;

import java.awt.Color;

import twaver.Link;
import twaver.Node;
import twaver.TUIManager;

/**
 * The link representing the link between mother company and sub companies
 *
 */
public class CompanyLink extends Link {
	
	private static final String LINK_BROKEN_ATTACHMENT = "bb2.multicom.CompanyLink.link_broken"; //don't modify this string, can be any unique string
	
	static {
		TUIManager.registerAttachment(LINK_BROKEN_ATTACHMENT, LinkBrokenAttachment.class);
	}
	
	public CompanyLink(Node from, Node to) {
		super(from, to);
		putLink3D(false);
		putLinkColor(Color.gray);
		putLinkWidth(2);
		putLinkOutlineWidth(0);
		putLinkAntialias(true);
		putBorderVisible(false);
	}
	
	/**
	 * When accessible is false, the message becomes the tooltip; when it is true, the message is
	 * ignored.
	 */
	public void showAccessible(boolean accessible, String message) {
		if (accessible) {
			putLinkColor(Color.green.darker());
			setToolTipText("Server Accessible");
			putLinkStyle("solid");
			removeAttachment(LINK_BROKEN_ATTACHMENT);
		} else {
			putLinkColor(Color.red.darker());
			putLinkStyle("broken");
			addAttachment(LINK_BROKEN_ATTACHMENT);
			setToolTipText(message);
		}
	}
}
