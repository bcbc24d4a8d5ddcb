/*
 * Expands a purchase order node, loaded by its id through ManServerActionManager, into its
 * neighbours. It returns one DataInfo per line item and one per receiver item recorded against the
 * order, each paired with this order's id, and puts the order comments in the tooltip. If the
 * order is not found, the result is empty and the node's flags are left unchanged. If the order
 * has no item collection, the node is marked missing (red), but its receiver links are still
 * gathered.
 */
package com.obriren.bb2.gui.swing.topo.element;

import com.obriren.bb2.common.POReceiverItemListResult;
import com.obriren.bb2.common.PurchaseOrderItemVO;
import com.obriren.bb2.common.PurchaseOrderVO;
import com.obriren.bb2.gui.server.ManServerActionManager;
import com.obriren.bb2.gui.server.WarehouseServerActionManager;
import com.obriren.bb2.gui.swing.topo.DataInfo;

import java.util.Collection;
import java.util.Iterator;
import java.util.Vector;

public class MPurchaseOrder
		extends OrderNode {
	public MPurchaseOrder( String id ) {
		super( id );
	}

	@Override
	public Collection<DataInfo> getConnectedObjects() throws Exception {
		Vector<DataInfo> result = new Vector<DataInfo>();

		PurchaseOrderVO vo = ManServerActionManager.getInstance()
				.getPurchaseOrderByPoNumber( id.toString() );

		if ( vo != null ) {
			setToolTipText( vo.getPurchaseOrderComments() );

			Collection poItems = vo.getPurchaseOrderItem();
			if ( poItems != null ) {
				Iterator it = poItems.iterator();
				while ( it.hasNext() ) {
					PurchaseOrderItemVO item = (PurchaseOrderItemVO) it.next();
					// Item ids are order number, dot, item number, so order "P7" with item "2"
					// gives "P7.2". Item nodes split their id on that first dot.
					String itemOrderID = id + "."
							+ item.getPk().getPurchaseOrderItemNumber();
					DataInfo info = new DataInfo( itemOrderID, id.toString() );
					result.addElement( info );
				}
			} else {
				setExist( false );
			}

			Collection receivers = WarehouseServerActionManager.getInstance()
					.findPoReceiverItemsByPoNumber(
							vo.getPurchaseOrderNumber() );

			if ( receivers != null ) {
				Iterator it = receivers.iterator();
				while ( it.hasNext() ) {
					POReceiverItemListResult item = (POReceiverItemListResult) it
							.next();
					// Receiver item ids use the same number-dot-item form, built from the receiver
					// number instead of the order number.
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
