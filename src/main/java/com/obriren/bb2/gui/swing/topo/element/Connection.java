/*
 * Links two topology nodes as a thin black line with an arrow only at the target end. Its id is
 * built from the two node ids, and two connections are equal when their ids match as strings.
 */
package com.obriren.bb2.gui.swing.topo.element;

import java.awt.Color;

import twaver.Link;
import twaver.Node;

public class Connection
		extends Link {
	private Node	from;
	private Node	to;

	/**
	 * Creates a styled link with no endpoints and no id chosen here.
	 */
	public Connection() {
		init();
	}

	public Connection( Node from, Node to ) {
		this( from, to, "" );
	}

	public Connection( Node from, Node to, String displayName ) {
		// The id joins the from and to node ids with a dash, so nodes A and B give "A-B", while a
		// link from B to A gets "B-A" and is a different connection.
		super( from.getID().toString() + '-' + to.getID().toString(), from, to );
		init();
		setDisplayName( displayName );

		this.from = from;
		this.to = to;
	}

	private void init() {
		putLinkOutlineWidth( 0 );
		putLinkWidth( 1 );
		putLinkColor( Color.black );
		putLinkFromArrowStyle( 4 );
		putLinkToArrowStyle( 4 );
		putLinkFromArrow( false );
		putLinkToArrow( true );
		putBorderVisible( false );
	}

	@Override
	public boolean equals( Object obj ) {
		if ( this == obj ) return true;
		if ( !( obj instanceof Connection ) ) return false;
		
		Connection link = (Connection) obj;
		
		// Only the ids are compared, so two separately built links between the same nodes in the
		// same direction count as equal.
		if ( getID().toString().equals( link.getID().toString() ) ) {
			return true;
		}
		
		return false;
	}

	@Override
	public int hashCode() {
		return super.hashCode();
	}
}
