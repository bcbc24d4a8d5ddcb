/*
 * Base for line-item nodes: they are drawn smaller (85 by 20) with shape factory 2, explored
 * existing items are shaded gray, and they always take part in layout.
 */
package com.obriren.bb2.gui.swing.topo.element;

import java.awt.Color;

public abstract class LineItemNode
		extends OrderNode {
	public LineItemNode( String id ) {
		super( id );
	}

	@Override
	protected void init() {
		super.init();
		setSize( 85, 20 );
		putCustomDrawShapeFactory( 2 );
	}

	@Override
	public void setExplored( boolean explored ) {
		super.setExplored( explored );
		if ( isExist() && explored ) {
			// This runs after the base class has painted the node dark orange, so gray wins; a
			// missing item keeps its red fill.
			putCustomDrawFillColor( Color.gray );
		}
	}

	@Override
	public boolean isLayoutable() {
		return true;
	}

}
