/*
 * Base for topology nodes that stand for business documents. The constructor calls init, so
 * subclasses that override it must call super.init() first. Two flags drive the fill colour: blue
 * means unexplored, dark orange means explored, and red means not existing. After setExist(false)
 * paints red, later setExplored calls leave the colour alone. Subclasses supply
 * getConnectedObjects to list neighbouring documents.
 */
package com.obriren.bb2.gui.swing.topo.element;

import com.obriren.bb2.gui.swing.topo.DataInfo;

import java.awt.Color;
import java.util.Collection;

import twaver.ResizableNode;

public abstract class OrderNode
		extends ResizableNode {
	/**
	 * Read by isLayoutable, so explored nodes are left out of layout unless a subclass overrides
	 * that.
	 */
	private boolean	explored	= false;
	/**
	 * Starts true and can only be changed through the protected setExist, so only subclasses can
	 * mark a node missing.
	 */
	private boolean	exist		= true;
	
	public OrderNode( String id ) {
		super( id );
		init();
	}

	protected void init() {
		setSize( 70, 26 );
		putCustomDraw( true );
		putCustomDrawShapeFactory( 1 );
		putCustomDrawGradient( false );
		putCustomDrawFillColor( Color.blue );
		putCustomDrawOutlineColor( Color.black );
		putCustomDrawOutline( true );
		// The node's name is set to its id string.
		setName( getID().toString() );
		putLabelPosition( 1 );
		putLabelColor( Color.white );
		putLabelHighlightable( false );
		putBorderInsets( 1 );
		putBorderColor( Color.white );
		putBorderStroke( "solid.middle" );
	}

	public boolean isExplored() {
		return explored;
	}

	public boolean isExist() {
		return exist;
	}

	protected void setExist( boolean exist ) {
		this.exist = exist;
		if ( !exist ) {
			putCustomDrawFillColor( Color.red );
		}
	}

	public void setExplored( boolean explored ) {
		this.explored = explored;
		if ( exist ) {
			if ( explored ) {
				putCustomDrawFillColor( Color.orange.darker() );
			} else {
				putCustomDrawFillColor( Color.blue );
			}
		}
	}

	public boolean isLayoutable() {
		return !isExplored();
	}

	/**
	 * get all the objects related to one business object (eg: one sales order)
	 */
	public abstract Collection<DataInfo> getConnectedObjects() throws Exception;
}
