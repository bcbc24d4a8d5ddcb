/*
 * Expands a receiver item node, whose id is receiver number, dot, item number. It loads the whole
 * receiver and finds the item by scanning that receiver's items, then lists the receiver, a
 * pairing with the receiver number, and one DataInfo per reference in each direction. The part
 * details go into an HTML tooltip. If the receiver or the matching item is missing, the node turns
 * red.
 */
package com.obriren.bb2.gui.swing.topo.element;

import com.obriren.bb2.common.ReceiverItemPK;
import com.obriren.bb2.common.ReceiverItemVO;
import com.obriren.bb2.common.ReceiverVO;
import com.obriren.bb2.common.RefdocVO;
import com.obriren.bb2.gui.server.WarehouseServerActionManager;
import com.obriren.bb2.gui.swing.topo.DataInfo;

import java.util.Collection;
import java.util.Iterator;
import java.util.Vector;

public class ReceiverItem
		extends LineItemNode {
	public ReceiverItem( String id ) {
		super( id );
	}

	@Override
	public Collection<DataInfo> getConnectedObjects() throws Exception {
		Vector<DataInfo> result = new Vector<DataInfo>();
		
		String idString = id.toString();
		// The id must hold a dot, or substring throws; "R3.1" splits at the first dot into "R3"
		// and "1".
		int index = idString.indexOf( "." );
		String orderNumber = idString.substring( 0, index );
		String orderItemNumber = idString.substring( index + 1 );
		
		ReceiverVO orderVO = WarehouseServerActionManager.getInstance()
				.getReceiverById( orderNumber );
		
		if ( orderVO != null ) {
			DataInfo info = new DataInfo( orderNumber, getID().toString() );
			result.addElement( info );
		}
		
		// Stays null unless the scan below finds a match, which sends control to the missing
		// branch.
		ReceiverItemVO itemVO = null;
		
		ReceiverItemPK pk = new ReceiverItemPK();
		
		pk.setReceiverNumber( orderNumber );
		pk.setReceiverItemNumber( orderItemNumber );

		if ( orderVO != null && orderVO.getReceiverItem() != null ) {
			Iterator it = orderVO.getReceiverItem().iterator();
		
			while ( it.hasNext() ) {
				ReceiverItemVO item = (ReceiverItemVO) it.next();
				// Both parts must match as strings, so "01" does not match "1"; the first match
				// ends the scan.
				if ( item.getPk().getReceiverNumber().equals( orderNumber )
						&& item.getPk().getReceiverItemNumber()
								.equals( orderItemNumber ) ) {
					itemVO = item;
					break;
				}
			}
		}

		if ( itemVO != null ) {
			// the detail info of the single item
			setToolTipText( "<html><b>" + itemVO.getPartNumber() + "["
					+ itemVO.getPartType() + "]:</b>"
					+ itemVO.getDescription() + "</html>" );

			// related documents
			Collection allRefdoc2 = itemVO.getRefDocTwoes();
			Collection allRefdoc1 = itemVO.getRefDocOnes();

			DataInfo info = new DataInfo( id.toString(), itemVO
					.getPk().getReceiverNumber());
			result.addElement( info );

			// Add all related doc to list
			if ( allRefdoc2 != null ) {
				Iterator it = allRefdoc2.iterator();
			
				while ( it.hasNext() ) {
					RefdocVO refdoc2 = (RefdocVO) it.next();
					String refdocID = refdoc2.getTorderNumber() + "."
							+ refdoc2.getTitemNumber();
					result.addElement( new DataInfo( refdocID, id.toString() ) );
				}
			}

			if ( allRefdoc1 != null ) {
				Iterator it = allRefdoc1.iterator();
				while ( it.hasNext() ) {
					RefdocVO refdoc1 = (RefdocVO) it.next();
					// Reverse references take their id from the F-getters instead of the
					// T-getters.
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
