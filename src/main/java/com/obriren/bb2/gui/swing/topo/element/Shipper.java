/*
 * Builds the topology links for a shipper node. It loads the shipper from the warehouse server
 * using this node's id and shows the shipper's comments as the tooltip. It returns one DataInfo
 * per shipper item, paired with the shipper id. A shipper with no item collection marks the node
 * as not existing, while an unknown shipper just gives an empty result.
 */
package com.obriren.bb2.gui.swing.topo.element;

import com.obriren.bb2.common.ShipperItemVO;
import com.obriren.bb2.common.ShipperVO;
import com.obriren.bb2.gui.server.WarehouseServerActionManager;
import com.obriren.bb2.gui.swing.topo.DataInfo;

import java.util.Collection;
import java.util.Iterator;
import java.util.Vector;

public class Shipper extends OrderNode {
  public Shipper(String id){
    super(id);
  }

  public Collection<DataInfo> getConnectedObjects() throws Exception {
    Vector<DataInfo> result = new Vector<DataInfo>();
    ShipperVO _orderVO = WarehouseServerActionManager.getInstance().getShipperById(id.toString());
    if(_orderVO != null){
      this.setToolTipText(_orderVO.getShipperComments());
      Collection _items = _orderVO.getShipperItems();
      if(_items != null) {
        Iterator _it = _items.iterator();
        while(_it.hasNext()){
          ShipperItemVO _item = (ShipperItemVO)_it.next();
          // The item id joins the shipper id and the item number with a dot, so shipper "S1" with
          // item "3" gives "S1.3", which ShipperItem later splits at its first dot.
          String _itemOrderID = id + "." + _item.getPk().getShipperItemNumber();
          DataInfo _info = new DataInfo(_itemOrderID,id.toString());
          result.addElement(_info);
        }
        return result;
      } else {
        this.setExist(false);
      }
    }
    return result;
  }
}
