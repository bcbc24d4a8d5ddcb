/*
 * Abstract base for label template nodes. Every instance starts with the client property
 * label_font_size set to 1 and a plain label font of size 20, before any subclass constructor body
 * runs.
 */
package com.obriren.bb2.gui.ware.label.format;

import java.awt.Font;

import twaver.ResizableNode;
import twaver.TWaverUtil;

public abstract class LabelNode extends ResizableNode implements LabelTemplateNode {
	
	public static final String LABEL_FONT_SIZE = "label_font_size";

	public LabelNode() {
		putClientProperty(LABEL_FONT_SIZE, 1);
		putLabelFont(TWaverUtil.getFont(Font.PLAIN, 20.0F));
	}

}
