/*
 * A resizable node labelled with the client's company name, drawn 70 by 30 with a dark orange
 * custom fill, no outline and a white, non-highlighting label.
 */
package com.obriren.bb2.gui.swing.topo;

import com.obriren.bb2.gui.ClientContext;

import java.awt.Color;

import twaver.ResizableNode;

public class CompanyNode extends ResizableNode {
	public CompanyNode(){
		setName(ClientContext.getCompany());
		setSize(70, 30);
		putCustomDraw(true);
		putCustomDrawGradientFactory(13);
		putCustomDrawShapeFactory(1);
		putCustomDrawOutline(false);
		putLabelHighlightable(false);
		putLabelPosition(1);
		
		putCustomDrawFillColor(Color.ORANGE.darker().darker());
		putLabelColor(Color.white);
	}
}
