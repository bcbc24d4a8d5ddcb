/*
 * Expands a sales order item node, whose id is order number, dot, item number, through
 * SalesServerActionManager. The parent order is added when it is found. If the item is found, the
 * result also gets a pairing with its order number plus one DataInfo per reference in each
 * direction, and the part number, type and sales description go into an HTML tooltip. Otherwise
 * the node is marked missing.
 */
package com.obriren.bb2.gui.swing.topo.element;

import com.obriren.bb2.common.RefdocVO;
import com.obriren.bb2.common.SalesOrderItemPK;
import com.obriren.bb2.common.SalesOrderItemVO;
import com.obriren.bb2.common.SalesOrderVO;
import com.obriren.bb2.gui.server.SalesServerActionManager;
import com.obriren.bb2.gui.swing.topo.DataInfo;

import java.util.Collection;
import java.util.Iterator;
import java.util.Vector;

public class SalesOrderItem
		extends LineItemNode {
	public SalesOrderItem( String id ) {
		super( id );
	}

	@Override
	public Collection<DataInfo> getConnectedObjects() throws Exception {
		Vector<DataInfo> result = new Vector<DataInfo>();
		
		String idString = id.toString();
		// Without a dot, indexOf returns -1 and substring throws. "S5.2" splits at the first dot
		// into "S5" and "2".
		int index = idString.indexOf( "." );
		String orderNumber = idString.substring( 0, index );
		String orderItemNumber = idString.substring( index + 1 );
		
		SalesOrderVO orderVO = SalesServerActionManager.getInstance()
				.getSalesOrderById( orderNumber );
		
		if ( orderVO != null ) {
			DataInfo info = new DataInfo( orderNumber, getID().toString() );
			result.addElement( info );
		}
		
		SalesOrderItemPK pk = new SalesOrderItemPK( orderNumber,
				orderItemNumber );
		
		SalesOrderItemVO itemVO = SalesServerActionManager.getInstance()
				.getSalesOrderItemByPk( pk );

		if ( itemVO != null ) {
			// the detail info of the single item
			setToolTipText( "<html><b>" + itemVO.getPartNumber() + "["
					+ itemVO.getPartType() + "]:</b>"
					+ itemVO.getSalesItemDescription() + "</html>" );

			// related documents
			Collection refdoc2 = itemVO.getRefDocTwoes();
			Collection allRefdoc1 = itemVO.getRefDocOnes();

			// This pairing puts this item's id first and the sales order number second, the
			// reverse of the order link above.
			DataInfo info = new DataInfo( id.toString(), itemVO
					.getPk().getSalesOrderNumber());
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
					// Reverse references use the F-getters, the other end compared with the
					// T-getters in the loop above.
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
