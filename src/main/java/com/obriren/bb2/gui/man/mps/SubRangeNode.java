/*
 * Models a resizable diagram node that carries a coloured sub-range. The sub-range is a band given
 * either as start and end offsets in pixels or as a percentage, along with an orientation type.
 * The node only stores these values. SubRangeNodeUI, the class named by getUIClassID, reads them
 * at paint time and fills the band over the node body. Both subRange overloads fire a property
 * change after storing.
 */
package com.obriren.bb2.gui.man.mps;

import java.awt.Color;

import twaver.ResizableNode;

public class SubRangeNode extends ResizableNode {

	/**
	 * Orientation codes read by SubRangeNodeUI; any value other than 0 or 1 is painted as the
	 * centred horizontal band.
	 */
	public static final int SUB_RANGE_TYPE_HORIZONAL = 0 ;
	public static final int SUB_RANGE_TYPE_VERTICAL  = 1 ;
	public static final int SUB_RANGE_TYPE_HORIZONAL_CENTER  = 2 ;

	private int rangeType = SUB_RANGE_TYPE_HORIZONAL ;
	private Color subRangeColor    = Color.red ;
	/**
	 * A value above zero takes precedence when painting: the UI recomputes the end from it on
	 * every paint.
	 */
	private double subRangePercent = 0 ;
	private int subRangeStrart     = 0 ;
	private int subRangeEnd        = 0 ;

	public SubRangeNode(Object id) {
		super(id);
	}
    public String getUIClassID() {
        return SubRangeNodeUI.class.getName();
    }

	public SubRangeNode(int width, int height) {
		init();
		setSize(width, height);
	}
	
	public SubRangeNode() {
		init();
		setSize(100, 10);
	}
	
	private void init() {
		this.setImage("-") ;
		this.putLabelColor(Color.black);
		this.putLabelHighlightable(false);
		this.putLabelPosition( 1 );
		
		this.putCustomDraw(false);
		this.putCustomDrawFill(false);
		this.putCustomDrawOutline(true);
	}
	
	/**
	 * Sub range not supported horizontal and vertical together
	 * @param rangeType
	 */
	public void setSubRangeType(int rangeType) {
		this.rangeType = rangeType ;
	}
	
	public void subRange(double percent) {
		// Caps the value at 100 but keeps smaller values as given; zero turns the percentage mode
		// off in the UI.
		this.subRangePercent = percent > 100 ? 100 : percent ;
		// Distinct dummy old and new values are passed so the event is not treated as a no-change.
		firePropertyChange("subRangeEnd" ,1 ,2);
	}

	public void subRange(int subRaneStart, int subRaneEnd) {
		int rStrart = subRaneStart ;
		// A start beyond the end is pulled back to the end, giving an empty band; for example,
		// subRange(30, 20) stores start 20 and end 20.
		if (rStrart > subRaneEnd) rStrart = subRaneEnd ; 	
		subRangeStrart = rStrart ;
		subRangeEnd    = subRaneEnd ;
		firePropertyChange("subRangeEnd" ,1 ,2);
	}

	public void setSubRangeColor(Color color) {
		this.subRangeColor = color ;
	}

	public int getSubRangeEnd() {
        return subRangeEnd;
    }

    public double getSubRangePercent() {
        return subRangePercent;
    }

    public int getSubRangeStrart() {
        return subRangeStrart;
    }

    public int getSubRangeType() {
        return rangeType;
    }

    public Color getSubRangeColor() {
        return subRangeColor;
    }

    
}
