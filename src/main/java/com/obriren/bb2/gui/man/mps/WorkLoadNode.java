/*
 * A SubRangeNode used as a load bar whose height is ten pixels per unit of load. Units above
 * maxLoad are marked as the sub range, and a load of zero hides the node. Every load change goes
 * through setLoad, which resizes the node and updates its visibility.
 */
package com.obriren.bb2.gui.man.mps;

import java.awt.Color;
import java.awt.Font;

public class WorkLoadNode extends SubRangeNode {

	private int maxLoad = 0 ;
	private int load    = 0 ;
	
	public WorkLoadNode(int width, int height) {
		this.init() ;
		this.setSize(width, height);
	}
	
	private void init() {
		this.setImage("-") ;
		this.putLabelColor(Color.black);
		this.putLabelHighlightable(false);
		this.putLabelPosition( 1 );
		this.putLabelFont( new Font("Dialog", Font.BOLD, 10) ) ;
		super.setSubRangeType( SubRangeNode.SUB_RANGE_TYPE_HORIZONAL );
		
		this.putCustomDraw(false);
		this.putCustomDrawFill(false);
		this.putCustomDrawOutline(true);
	}

    public int getLoad() {
        return load;
    }

    public void setLoad(int load) {
        this.load = load;
        fireShowLoad() ;
    }

    public void addLoad(int load) {
        this.load += load ;
        // A negative total is floored at zero, which then hides the node.
        if (this.load <= 0) this.load = 0 ; 
        this.setLoad(this.load) ;
    }
    
    public void addWorkLoad() {
        this.load += 1 ;
        this.setLoad( this.load ) ;
    }

    public int getMaxLoad() {
        return maxLoad;
    }

    public void setMaxLoad(int max) {
        this.maxLoad = max;
    }

    // Each load unit is drawn 10 pixels high; load above maxLoad is highlighted as sub range
    private void fireShowLoad() {
    	this.setVisible(true);
    	this.setSize(this.getSize().width, (10) * load) ;
    	// For example, maxLoad 3 with load 5 gives a height of 50 and a sub range from 30 to 50.
    	if (this.maxLoad < load) this.subRange( this.maxLoad * 10 , (10) * load) ;
    	if (this.load <= 0) this.setVisible(false);
    }
}
