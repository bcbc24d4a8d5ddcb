/*
 * Expands a purchase order item node, whose id is order number, dot, item number, into its
 * neighbours. The parent order is added if ManServerActionManager finds it. If
 * PurchasingServerActionManager finds the item, the result also gets a pairing with the item's
 * order number and one DataInfo for each reference held in either direction. The part number, type
 * and description go into an HTML tooltip, and an item that cannot be found turns the node red.
 */
package com.obriren.bb2.gui.swing.topo.element;

import com.obriren.bb2.common.PurchaseOrderItemPK;
import com.obriren.bb2.common.PurchaseOrderItemVO;
import com.obriren.bb2.common.PurchaseOrderVO;
import com.obriren.bb2.common.RefdocVO;
import com.obriren.bb2.gui.server.ManServerActionManager;
import com.obriren.bb2.gui.server.PurchasingServerActionManager;
import com.obriren.bb2.gui.swing.topo.DataInfo;

import java.util.Collection;
import java.util.Iterator;
import java.util.Vector;

public class MPurchaseOrderItem
		extends LineItemNode {
	public MPurchaseOrderItem( String id ) {
		super( id );
	}

	@Override
	public Collection<DataInfo> getConnectedObjects() throws Exception {
		Vector<DataInfo> result = new Vector<DataInfo>();
		
		String idString = id.toString();
		// The id must contain a dot; otherwise indexOf returns -1 and substring throws. Only the
		// first dot splits, so "P7.2" gives order "P7" and item "2".
		int index = idString.indexOf( "." );
		String orderNumber = idString.substring( 0, index );
		String orderItemNumber = idString.substring( index + 1 );
		
		PurchaseOrderVO orderVO = ManServerActionManager.getInstance()
				.getPurchaseOrderByPoNumber( orderNumber );
		
		if ( orderVO != null ) {
			// The parent order link is added even when the item itself later proves missing.
			DataInfo info = new DataInfo( orderNumber, getID().toString() );
			result.addElement( info );
		}
		
		PurchaseOrderItemPK pk = new PurchaseOrderItemPK( orderNumber,
				orderItemNumber );
		
		PurchaseOrderItemVO itemVO = PurchasingServerActionManager
				.getInstance().getPurchaseOrderItemByPk( pk );

		if ( itemVO != null ) {
			// the detail info of the single item
			setToolTipText( "<html><b>" + itemVO.getPartNumber() + "["
					+ itemVO.getPartType() + "]:</b>"
					+ itemVO.getDescription() + "</html>" );

			// related documents
			Collection refdoc2 = itemVO.getRefDocTwoes();
			Collection allRefdoc1 = itemVO.getRefDocOnes();

			DataInfo info = new DataInfo( id.toString(), itemVO
					.getPk().getPurchaseOrderNumber() );
			result.addElement( info );

			// Add all related doc to list
			if ( refdoc2 != null ) {
				Iterator it = refdoc2.iterator();
			
				while ( it.hasNext() ) {
					RefdocVO refdocTow = (RefdocVO) it.next();
					// This item is the source of these references, so the link goes to their target.
					String refdocID = refdocTow.getTorderNumber() + "."
							+ refdocTow.getTitemNumber();
					result.addElement( new DataInfo( refdocID, id.toString() ) );
				}
			}

			if ( allRefdoc1 != null ) {
				Iterator it = allRefdoc1.iterator();
				while ( it.hasNext() ) {
					RefdocVO refdoc1 = (RefdocVO) it.next();
					// These references are read through the F-getters rather than the T-getters
					// used above, so the id comes from the other end of each reference.
					String refdocID = refdoc1.getForderNumber() + "."
							+ refdoc1.getFitemNumber();
					result.addElement( new DataInfo( refdocID, id.toString() ) );
				}
			}
		} else {
			setExist( false );// This is a link to a non-existing order item
		}

		return result;
	}


}
