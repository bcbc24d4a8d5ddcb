/*
 * Icon attachment that shows the question.png image on an element's UI under the given id.
 */
package com.obriren.bb2.gui.man.mps;

import twaver.network.ui.ElementUI;
import twaver.network.ui.IconAttachment;

public class ZeroHourAttachment extends IconAttachment {
	
	public ZeroHourAttachment(String id, ElementUI elementUI) {
		super(id, elementUI, "/com/obriren/bb2/gui/images/question.png");
	}
}
