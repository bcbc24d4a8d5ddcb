/*
 * Formats each replacement item for CollectionRenderer as "partNumber,partType : ratio", with the
 * ratio passed through getNumberStringWithoutEndZero; any other item type gives an empty string.
 */
package com.obriren.bb2.gui.swing.renderer;

import com.obriren.bb2.common.BillItemReplacementVO;
import com.obriren.bb2.gui.ClientUtil;

@SuppressWarnings("serial")
public class BillItemReplaceCollectionRenderer extends CollectionRenderer{
	@Override
	protected String getItemString(final Object item) {
		if(item instanceof BillItemReplacementVO){
			final BillItemReplacementVO vo = (BillItemReplacementVO)item;
			final String result = vo.getReplacePartNumber()+","+vo.getReplacePartType()+" : "+
					ClientUtil.getNumberStringWithoutEndZero(vo.getRatio());
			return result;
		}
		return "";
	}

}
