/*
 * Builds the topology links for one shipper line item whose id has the form "<shipper>.<item>". It
 * loads the parent shipper and adds a link back to it. It then finds the matching item in that
 * shipper's item collection, sets an HTML tooltip from the part data, and adds a link for the
 * item. It also adds one link per reference document on either side of the item. When no matching
 * item is found, the node is marked as not existing, although the shipper link may already be in
 * the result.
 */
package com.obriren.bb2.gui.swing.topo.element;

import com.obriren.bb2.common.RefdocVO;
import com.obriren.bb2.common.ShipperItemPK;
import com.obriren.bb2.common.ShipperItemVO;
import com.obriren.bb2.common.ShipperVO;
import com.obriren.bb2.gui.server.WarehouseServerActionManager;
import com.obriren.bb2.gui.swing.topo.DataInfo;

import java.util.Collection;
import java.util.Iterator;
import java.util.Vector;

public class ShipperItem extends LineItemNode {
  public ShipperItem(String id){
    super(id);
  }

  public Collection<DataInfo> getConnectedObjects() throws Exception {
    Vector<DataInfo> result = new Vector<DataInfo>();
    String idString = id.toString();
    // The id must contain a dot, since an index of -1 would make the substring call throw. For
    // example, "S1.3" splits into order "S1" and item "3", and "S1.3.1" splits into "S1" and
    // "3.1".
    int index = idString.indexOf(".");
    String orderNumber = idString.substring(0,index);
    String orderItemNumber = idString.substring(index+1);
    ShipperVO _orderVO = WarehouseServerActionManager.getInstance().getShipperById(orderNumber);
    if(_orderVO != null){
      DataInfo _info = new DataInfo(orderNumber,this.getID().toString());
      result.addElement(_info);
    }
    ShipperItemPK _pk = new ShipperItemPK();
    _pk.setShipperNumber(orderNumber);
    _pk.setShipperItemNumber(orderItemNumber);
    ShipperItemVO _itemVO = null;
    // The item is found by a linear scan of the shipper's items that compares both parts of each
    // key, and the scan stops at the first match.
    if(_orderVO != null && _orderVO.getShipperItems() != null){
      Iterator _it = _orderVO.getShipperItems().iterator();
      while(_it.hasNext()){
        ShipperItemVO _item = (ShipperItemVO)_it.next();
        if(_item.getPk().getShipperNumber().equals(orderNumber)
           && _item.getPk().getShipperItemNumber().equals(orderItemNumber)){
          _itemVO = _item;
          break;
        }
      }
    }
    if(_itemVO != null){
      // Part number and part type show in bold, followed by the description, for example
      // "<html><b>X1[P]:</b>desc</html>".
      this.setToolTipText("<html><b>"+_itemVO.getPartNumber()+"[" + _itemVO.getPartType() + "]:</b>"+_itemVO.getDescription()+"</html>");
      Collection _coll = _itemVO.getRefDocTwoes();
      Collection _coll1 = _itemVO.getRefDocOnes();
      // This link pairs the item's own id with its shipper number, which ties the item to its
      // parent order.
      DataInfo _info = new DataInfo(id.toString(),_itemVO.getPk().getShipperNumber());
      result.addElement(_info);
      if(_coll != null){
        Iterator _it = _coll.iterator();
        while(_it.hasNext()){
          RefdocVO _vo = (RefdocVO)_it.next();
          String _refdocID = _vo.getTorderNumber() + "." + _vo.getTitemNumber(); //target document
          DataInfo _info1 = new DataInfo(_refdocID,id.toString());
          result.addElement(_info1);
        }
      }
      // These references point to this item from elsewhere, so the link uses their source order
      // and source item. The early return inside this branch gives the same vector as the final
      // return.
      if(_coll1 != null){
        Iterator _it = _coll1.iterator();
        while(_it.hasNext()){
          RefdocVO _vo = (RefdocVO)_it.next();
          String _refdocID = _vo.getForderNumber() + "." + _vo.getFitemNumber();//source document
          DataInfo _info1 = new DataInfo(_refdocID,id.toString());
          result.addElement(_info1);
        }
        return result;
      }
    } else {
      // The item is missing from the shipper, or the shipper itself was not found.
      this.setExist(false);
    }
    return result;
  }
}
