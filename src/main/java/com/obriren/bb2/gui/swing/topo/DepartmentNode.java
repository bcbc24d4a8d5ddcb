/*
 * A resizable node for a named department, drawn 50 by 35 with a yellow gradient on a dark yellow
 * fill and a white label.
 */
package com.obriren.bb2.gui.swing.topo;

import java.awt.Color;

import twaver.ResizableNode;

public class DepartmentNode extends ResizableNode {
	
	public DepartmentNode(String name){
		super(name);
		setSize(50, 35);
		// The name is given to both the superclass constructor and setName, so the label shows it
		// either way.
		setName(name);
		putCustomDraw(true);
		putCustomDrawGradientFactory(13);
		putCustomDrawGradientColor(Color.yellow.brighter());
		putCustomDrawShapeFactory(1);
		putLabelPosition(1);
		putLabelHighlightable(false);
		putCustomDrawOutline(false);
		
		putCustomDrawFillColor(Color.yellow.darker().darker());
		putLabelColor(Color.white);
	}
	
}
