/*
 * Expands a receiver node, loaded by id through WarehouseServerActionManager, into one DataInfo
 * per receiver item, each paired with this receiver's id. Its comments become the tooltip. A
 * receiver with no item collection is marked missing, and one that is not found gives an empty
 * list.
 */
package com.obriren.bb2.gui.swing.topo.element;

import com.obriren.bb2.common.ReceiverItemVO;
import com.obriren.bb2.common.ReceiverVO;
import com.obriren.bb2.gui.server.WarehouseServerActionManager;
import com.obriren.bb2.gui.swing.topo.DataInfo;

import java.util.Collection;
import java.util.Iterator;
import java.util.Vector;

public class Receiver
		extends OrderNode {
	public Receiver( String id ) {
		super( id );
	}

	@Override
	public Collection<DataInfo> getConnectedObjects() throws Exception {
		Vector<DataInfo> result = new Vector<DataInfo>();

		ReceiverVO vo = WarehouseServerActionManager.getInstance()
				.getReceiverById( id.toString() );

		if ( vo != null ) {
			setToolTipText( vo.getComments() );

			Collection items = vo.getReceiverItem();
			if ( items != null ) {
				Iterator it = items.iterator();
				while ( it.hasNext() ) {
					ReceiverItemVO item = (ReceiverItemVO) it.next();
					// Item ids are receiver number, dot, item number, e.g. "R3.1".
					String itemOrderID = id + "."
							+ item.getPk().getReceiverItemNumber();
					DataInfo info = new DataInfo( itemOrderID, id.toString() );
					result.addElement( info );
				}
			} else {
				setExist( false );
			}
		}

		return result;
	}
}
