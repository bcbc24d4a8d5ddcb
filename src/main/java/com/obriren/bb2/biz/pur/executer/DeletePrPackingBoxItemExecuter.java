/*
 * Removes one item from a packing box on a receiver and reverses the quantity that item
 * represented. The constructor loads the receiver, finds the box, the receiver item and the box
 * item that match the given key, and lowers or drops the receiver item's shipped quantity. It then
 * removes the box item, all in memory. execute saves the receiver, subtracts the same quantity
 * from the purchase order item's sit quantity and passes the negated quantity to
 * CommonUtil.addSitQty for the part. execute therefore depends on the qty and prPo values set by
 * the constructor.
 */
package com.obriren.bb2.biz.pur.executer;

import com.obriren.bb2.access.dao.PurchaseOrderDao;
import com.obriren.bb2.access.dao.VgDao;
import com.obriren.bb2.access.po.PfReceiver;
import com.obriren.bb2.access.po.PfReceiverItem;
import com.obriren.bb2.access.po.PrPackingBox;
import com.obriren.bb2.access.po.PrPackingBoxItem;
import com.obriren.bb2.access.po.PurchaseOrderItem;
import com.obriren.bb2.biz.CommonUtil;
import com.obriren.bb2.biz.Executer;
import com.obriren.bb2.common.BizException;
import com.obriren.bb2.common.DBAccessException;
import com.obriren.bb2.common.PartPK;
import com.obriren.bb2.common.PfReceiverItemPK;
import com.obriren.bb2.common.PrPackingBoxItemPK;
import com.obriren.bb2.common.PrPackingBoxPK;
import com.obriren.bb2.common.PurchaseOrderItemPK;
import com.obriren.bb2.common2.BB2Account;

import java.math.BigDecimal;
import java.util.HashSet;
import java.util.Iterator;

public class DeletePrPackingBoxItemExecuter
    extends Executer {
  
  private VgDao vgDao;
  private PurchaseOrderDao poDao;
  private PfReceiver prPo;
  private PrPackingBoxPK pbPk;
  private PfReceiverItemPK pk;
  private BigDecimal qty;
  private PrPackingBoxItemPK itemPk;
  private PrPackingBox pbPo;

  public DeletePrPackingBoxItemExecuter(PrPackingBoxItemPK pbItemPk, BB2Account account) throws BizException {
    super(account);
    // The box key and the receiver-item key share the box item's receiver number; the box key adds
    // the box number, and the receiver-item key adds the order number and order item number.
    pbPk = new PrPackingBoxPK(pbItemPk.getPfReceiverNumber(), pbItemPk.getPackingBoxNumber());
    pk = new PfReceiverItemPK(pbItemPk.getPfReceiverNumber(), pbItemPk.getPurchaseOrderNumber(),
                              pbItemPk.getPurchaseOrderItemNumber());
    itemPk = pbItemPk;
    vgDao = new VgDao(getAccount());
    poDao = new PurchaseOrderDao(getAccount());

    try {
      prPo = vgDao.getPfReceiverPO(pbItemPk.getPfReceiverNumber());
      // Starts as a new, unattached box and is replaced only by a loaded box whose key matches.
      pbPo = new PrPackingBox();
      if (prPo.getPrPackingBoxes() != null && !prPo.getPrPackingBoxes().isEmpty()) {
        for (Iterator iter = prPo.getPrPackingBoxes().iterator(); iter.hasNext(); ) {
          PrPackingBox item = (PrPackingBox) iter.next();
          // Boxes with no item set get an empty one while the scan runs; boxes after the matching
          // one are not reached because of the break.
          if (item.getPackingBoxItems() == null) {
            item.setPackingBoxItems(new HashSet());
          }

          if (pbPk.equals(item.getPk())) {
            pbPo = item;
            break;
          }
        }
      }

      PfReceiverItem pfItem = null;
      if (prPo.getItems() != null && !prPo.getItems().isEmpty()) {
        for (Iterator iter = prPo.getItems().iterator(); iter.hasNext(); ) {
          PfReceiverItem item = (PfReceiverItem) iter.next();
          if (pk.equals(item.getPk())) {
            pfItem = item;
            break;
          }
        }
      }

      // If no box item matches, an empty item is used and nothing is subtracted.
      PrPackingBoxItem oldPbItem = new PrPackingBoxItem();
      if (pbPo.getPackingBoxItems() != null && !pbPo.getPackingBoxItems().isEmpty()) {
        for (Iterator iter = pbPo.getPackingBoxItems().iterator(); iter.hasNext(); ) {
          PrPackingBoxItem oldItem = (PrPackingBoxItem) iter.next();
          if (itemPk.equals(oldItem.getPk())) {
            oldPbItem = oldItem;
            break;
          }
        }
      }

      // qty is zero when no box item matched or its quantity is null, so execute then subtracts
      // nothing.
      qty = oldPbItem.getQuantity() == null ? BigDecimal.ZERO : oldPbItem.getQuantity();
      // When the box held exactly the shipped quantity, for example 5 shipped minus 5 boxed, the
      // receiver item is dropped instead of being kept at zero; nothing changes if pfItem was not found.
      if (pfItem != null && oldPbItem.getQuantity() != null) {
        // compareTo is used instead of equals so that scale is ignored: 5.00 minus 5 counts as
        // zero.
        if (pfItem.getQtyShipped().subtract(qty).compareTo(BigDecimal.ZERO) == 0) {
          prPo.getItems().remove(pfItem);
        }
        else {
          pfItem.setQtyShipped(pfItem.getQtyShipped().subtract(qty));
        }
      }

      // The removal happens only on the loaded receiver's objects; execute passes that receiver to
      // updatePfReceiver.
      pbPo.getPackingBoxItems().remove(oldPbItem);
    }
    catch (DBAccessException e) {
      throw new BizException(e);
    }
  }

  @Override
  public Object execute() throws BizException {
    try {
      // Saves the receiver as it was changed in the constructor.
      vgDao.updatePfReceiver(prPo);
      // The order number is uppercased to build the order item key used for the lookup.
      PurchaseOrderItem poi = poDao.getPurchaseOrderItem(new PurchaseOrderItemPK(pk.getPurchaseOrderNumber().toUpperCase(), pk.getPurchaseOrderItemNumber()));
      // The sit quantity goes down by the boxed amount; for example, 10 minus 4 leaves 6.
      poi.setSitQty(poi.getSitQty().subtract(qty));
      poDao.updatePurchaseOrderItem(poi);
      // The same amount is passed negated, for example -4, to addSitQty for the part and its
      // part-from value.
      CommonUtil.addSitQty(new PartPK(poi.getPartNumber(),poi.getPartType()),poi.getPartFrom(),qty.negate(),getSystem());
      vgDao.getPrPackingBox(pbPk);
    }
    catch (DBAccessException e) {
      throw new BizException(e);
    }

    return null;
  }
}
