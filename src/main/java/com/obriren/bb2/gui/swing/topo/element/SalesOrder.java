/*
 * Expands a sales order node, loaded by id through SalesServerActionManager, into one DataInfo per
 * sales order item and one per shipper item listed for the order, each paired with this order's
 * id. The comments become the tooltip. A null item collection marks the node missing, but shipper
 * links are still added. An order that is not found gives an empty list.
 */
package com.obriren.bb2.gui.swing.topo.element;

import com.obriren.bb2.common.SOShipperItemListResult;
import com.obriren.bb2.common.SalesOrderItemVO;
import com.obriren.bb2.common.SalesOrderVO;
import com.obriren.bb2.gui.server.SalesServerActionManager;
import com.obriren.bb2.gui.swing.topo.DataInfo;

import java.util.Collection;
import java.util.Iterator;
import java.util.Vector;

public class SalesOrder
		extends OrderNode {
	public SalesOrder( String id ) {
		super( id );
	}

	@Override
	public Collection<DataInfo> getConnectedObjects() throws Exception {
		Vector<DataInfo> result = new Vector<DataInfo>();

		SalesOrderVO vo = SalesServerActionManager.getInstance()
				.getSalesOrderById( id.toString() );

		if ( vo != null ) {
			setToolTipText( vo.getSalesOrderComments() );

			Collection poItems = vo.getSalesOrderItems();
			if ( poItems != null ) {
				Iterator it = poItems.iterator();
				while ( it.hasNext() ) {
					SalesOrderItemVO item = (SalesOrderItemVO) it.next();
					// Item ids follow order number, dot, item number, e.g. "S5.2".
					String itemOrderID = id + "."
							+ item.getPk().getSalesOrderItemNumber();
					DataInfo info = new DataInfo( itemOrderID, id.toString() );
					result.addElement( info );
				}
			} else {
				setExist( false );
			}

			Collection shipper = SalesServerActionManager.getInstance()
					.getSOShipperItemListResultsOfSalesOrder(
							vo.getSalesOrderNumber() );

			if ( shipper != null ) {
				Iterator it = shipper.iterator();
				while ( it.hasNext() ) {
					SOShipperItemListResult item = (SOShipperItemListResult) it
							.next();
					// Shipper item ids are built from the shipper key, using shipper number, dot,
					// shipper item number.
					String itemOrderID = item.getShipperItemPk()
							.getShipperNumber() + "."
							+ item.getShipperItemPk().getShipperItemNumber();
					DataInfo info = new DataInfo( itemOrderID, id.toString() );
					result.addElement( info );
				}
			}
		}

		return result;
	}
}
