/*
 * Expands a purchase order node, loaded through PurchasingServerActionManager, into its
 * neighbours. It returns one DataInfo per line item and one per receiver item recorded against the
 * order number, each paired with this order's id, and shows the order comments as the tooltip. An
 * order that is not found yields an empty list with the flags untouched.
 */
package com.obriren.bb2.gui.swing.topo.element;

import com.obriren.bb2.common.POReceiverItemListResult;
import com.obriren.bb2.common.PurchaseOrderItemVO;
import com.obriren.bb2.common.PurchaseOrderVO;
import com.obriren.bb2.gui.server.PurchasingServerActionManager;
import com.obriren.bb2.gui.server.WarehouseServerActionManager;
import com.obriren.bb2.gui.swing.topo.DataInfo;

import java.util.Collection;
import java.util.Iterator;
import java.util.Vector;

public class PurchaseOrder
		extends OrderNode {
	public PurchaseOrder( String id ) {
		super( id );
	}

	@Override
	public Collection<DataInfo> getConnectedObjects() throws Exception {
		Vector<DataInfo> result = new Vector<DataInfo>();

		PurchaseOrderVO vo = PurchasingServerActionManager.getInstance()
				.getPurchaseOrderByPoNumber( id.toString() );

		if ( vo != null ) {
			setToolTipText( vo.getPurchaseOrderComments() );

			Collection poItems = vo.getPurchaseOrderItem();
			if ( poItems != null ) {
				Iterator it = poItems.iterator();
				while ( it.hasNext() ) {
					PurchaseOrderItemVO item = (PurchaseOrderItemVO) it.next();
					// Builds the item id as order number, dot, item number, e.g. "P7.2", matching
					// how item nodes split their ids.
					String itemOrderID = id + "."
							+ item.getPk().getPurchaseOrderItemNumber();
					DataInfo info = new DataInfo( itemOrderID, id.toString() );
					result.addElement( info );
				}
			} else {
				// A null item collection marks the node missing, yet the receiver lookup below
				// still runs.
				setExist( false );
			}

			// Receivers are looked up by the order number taken from the loaded record, not by
			// this node's id.
			Collection receivers = WarehouseServerActionManager.getInstance()
					.findPoReceiverItemsByPoNumber(
							vo.getPurchaseOrderNumber() );

			if ( receivers != null ) {
				Iterator it = receivers.iterator();
				while ( it.hasNext() ) {
					POReceiverItemListResult item = (POReceiverItemListResult) it
							.next();
					String itemOrderID = item.getReceiverNumber() + "."
							+ item.getItemNumber();
					DataInfo info = new DataInfo( itemOrderID, id.toString() );
					result.addElement( info );
				}
			}
		}

		return result;
	}
}
