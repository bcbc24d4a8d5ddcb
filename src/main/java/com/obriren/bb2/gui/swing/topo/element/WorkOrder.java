/*
 * Builds the topology links for a work order node. It loads the work order by this node's id from
 * the work order server and uses its comments as the tooltip. It adds one DataInfo per work order
 * item, paired with the order id. An order with no item collection marks the node as not existing,
 * and an unknown order gives an empty result.
 */
package com.obriren.bb2.gui.swing.topo.element;

import com.obriren.bb2.common.WorkOrderItemVO;
import com.obriren.bb2.common.WorkOrderVO;
import com.obriren.bb2.gui.server.WorkOrderServerActionManager;
import com.obriren.bb2.gui.swing.topo.DataInfo;

import java.util.Collection;
import java.util.Iterator;
import java.util.Vector;

public class WorkOrder extends OrderNode {
  public WorkOrder(String id){
    super(id);
  }

  public Collection<DataInfo> getConnectedObjects() throws Exception {
    Vector<DataInfo> result = new Vector<DataInfo>();
    WorkOrderVO _orderVO = WorkOrderServerActionManager.getInstance().getWorkOrderByWo(id.toString());
    if(_orderVO != null){
      this.setToolTipText(_orderVO.getWorkOrderComments());
      Collection _items = _orderVO.getWorkOrderItem();
      if(_items != null) {
        Iterator _it = _items.iterator();
        while(_it.hasNext()){
          WorkOrderItemVO _item = (WorkOrderItemVO)_it.next();
          // For example, order "W7" with item "2" gives "W7.2", the id form that WorkOrderItem
          // splits at its first dot.
          String _itemOrderID = id + "." + _item.getPk().getWorkOrderItemNumber();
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
