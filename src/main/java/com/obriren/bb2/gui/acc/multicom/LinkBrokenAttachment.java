package com.obriren.bb2.gui.acc.multicom;

import twaver.network.ui.ElementUI;
import twaver.network.ui.IconAttachment;

/**
 * When a link is broken, display a warning at the center of this link
 *
 */
public class LinkBrokenAttachment extends IconAttachment {

	public LinkBrokenAttachment(String labelName, ElementUI elementUI) {
		// The icon is loaded from a classpath resource, so the image must be packaged at this
		// path.
		super(labelName, elementUI, "/com/obriren/bb2/gui/images/link_broken.png");
	}
}
