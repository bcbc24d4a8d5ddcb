/*
 * Builds a named, resizable graph node that is drawn with a custom shape.
 */
package com.obriren.bb2.gui.quality.tracking;

import twaver.ResizableNode;

public class PONode extends ResizableNode {
	
	public PONode(String name){
		super();
		this.setName(name);
		
		putCustomDraw(true);
		putCustomDrawShapeFactory(1);
	}
}
