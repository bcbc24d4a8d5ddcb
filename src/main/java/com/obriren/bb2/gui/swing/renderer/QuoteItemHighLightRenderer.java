package com.obriren.bb2.gui.swing.renderer;

import com.obriren.bb2.common.CPItemFromQuoteResult;
import com.obriren.bb2.gui.sales.SalesUtil;

/**
 * A renderer for Quote Item Editor table
 * The component will be highlighted whenever the item
 * lists price is diff from the part current list price
 *
 */
public class QuoteItemHighLightRenderer extends HighlightHyperRenderer {

	/* (non-Javadoc)
	 * @see com.obriren.bb2.gui.swing.renderer.HighlightHyperRenderer#needHighlight(java.lang.Object)
	 */
	@Override
	public boolean needHighlight(Object vo) {
		// Highlights only quote items flagged as differing from the part's current list price; the
		// tooltip explains why.
		if(vo instanceof CPItemFromQuoteResult){
			CPItemFromQuoteResult result = (CPItemFromQuoteResult) vo;

			if(result.isHighlight()){
				// The tooltip is set only when highlighting; it is not cleared for rows that
				// return false.
				this.setToolTipText(SalesUtil.getString("QuoteItemHighLightRenderer.listpriceisnotthesame"));
				return true;
			}
		}
		return false;
	}

}
