/*
 * Builds the topology links for one work order line item whose id is "<order>.<item>". It adds a
 * link to the parent order when that order exists. It then fetches the item directly by its
 * composite key, sets an HTML part tooltip, and adds a self link paired with the order number. It
 * also adds links to the target of each outgoing reference and to the source of each incoming one.
 * A missing item marks the node as not existing.
 */
package com.obriren.bb2.gui.swing.topo.element;

import com.obriren.bb2.common.RefdocVO;
import com.obriren.bb2.common.WorkOrderItemPK;
import com.obriren.bb2.common.WorkOrderItemVO;
import com.obriren.bb2.common.WorkOrderVO;
import com.obriren.bb2.gui.server.WorkOrderServerActionManager;
import com.obriren.bb2.gui.swing.topo.DataInfo;

import java.util.Collection;
import java.util.Iterator;
import java.util.Vector;

public class WorkOrderItem extends LineItemNode {
  public WorkOrderItem(String id){
    super(id);
  }

  public Collection<DataInfo> getConnectedObjects() throws Exception {
    Vector<DataInfo> result = new Vector<DataInfo>();
    String idString = id.toString();
    // The split happens at the first dot, so "W7.2" gives order "W7" and item "2". An id without a
    // dot makes substring throw.
    int index = idString.indexOf(".");
    String orderNumber = idString.substring(0,index);
    String orderItemNumber = idString.substring(index+1);
    WorkOrderVO _orderVO = WorkOrderServerActionManager.getInstance().getWorkOrderByWo(orderNumber);
    if(_orderVO != null){
      DataInfo _info = new DataInfo(orderNumber,this.getID().toString());
      result.addElement(_info);
    }
    WorkOrderItemPK _pk = new WorkOrderItemPK(orderNumber,orderItemNumber);
    // The item is fetched by key on its own, so it is looked up even when the parent order was not
    // found.
    WorkOrderItemVO _itemVO = WorkOrderServerActionManager.getInstance().getWorkOrderItemById(_pk);
    if(_itemVO != null){
      this.setToolTipText("<html><b>"+_itemVO.getPartNumber()+"[" + _itemVO.getPartType() + "]:</b>"+_itemVO.getDescription()+"</html>");
      Collection _coll = _itemVO.getRefDocTwoes();
      Collection _coll1 = _itemVO.getRefDocOnes();
      DataInfo _info = new DataInfo(id.toString(),_itemVO.getPk().getWorkOrderNumber());
      result.addElement(_info);
      if(_coll != null){
        Iterator _it = _coll.iterator();
        while(_it.hasNext()){
          RefdocVO _vo = (RefdocVO)_it.next();
          // This item is the source of these references, so the link goes to their target.
          String _refdocID = _vo.getTorderNumber() + "." + _vo.getTitemNumber();
          DataInfo _info1 = new DataInfo(_refdocID,id.toString());
          result.addElement(_info1);
        }
      }
      if(_coll1 != null){
        Iterator _it = _coll1.iterator();
        while(_it.hasNext()){
          RefdocVO _vo = (RefdocVO)_it.next();
          // These references name this item as their target, so the link goes back to their source
          // order and item.
          String _refdocID = _vo.getForderNumber() + "." + _vo.getFitemNumber();
          DataInfo _info1 = new DataInfo(_refdocID,id.toString());
          result.addElement(_info1);
        }
        return result;
      }
    } else {
      // Any order link already added stays in the returned result.
      this.setExist(false);
    }
    return result;
  }
}
