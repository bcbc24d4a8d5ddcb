/*
 * Takes one sales order item line out of a packing box and reverses its shipping effects. The
 * constructor loads the box item and, for a real part with a nonzero quantity, prepares an
 * inventory log. Execute lowers the proforma invoice item's shipped quantity and deletes the box
 * item. While the proforma invoice is not finished, execute also lowers the sales order item's sip
 * quantity, returns the quantity to stock and saves the log, then rechecks the order status.
 */
package com.obriren.bb2.biz.war.executer;

import com.obriren.bb2.access.dao.BB2CommonDao;
import com.obriren.bb2.access.dao.SalesOrderDao;
import com.obriren.bb2.access.dao.WareHouseShippingDao;
import com.obriren.bb2.access.po.LogInventory;
import com.obriren.bb2.access.po.PackingBoxItem;
import com.obriren.bb2.access.po.ProformaInvoiceItem;
import com.obriren.bb2.access.po.SalesOrderItem;
import com.obriren.bb2.biz.CommonUtil;
import com.obriren.bb2.biz.Executer;
import com.obriren.bb2.biz.common.NotNullChecker;
import com.obriren.bb2.common.BB2Part;
import com.obriren.bb2.common.BIZReason;
import com.obriren.bb2.common.BizException;
import com.obriren.bb2.common.DBAccessException;
import com.obriren.bb2.common.PackingBoxItemPK;
import com.obriren.bb2.common.PackingBoxPK;
import com.obriren.bb2.common.PartPK;
import com.obriren.bb2.common.ProformaInvoiceItemPK;
import com.obriren.bb2.common.SalesOrderItemPK;
import com.obriren.bb2.common2.BB2Account;

import java.math.BigDecimal;

public class DeleteSalesOrderItemFromPackingBoxExecuter extends Executer {

	private WareHouseShippingDao dao = null;
	private SalesOrderDao soDao = null;
	private PackingBoxItem po = null;
	private LogInventory logInv = null;

	public DeleteSalesOrderItemFromPackingBoxExecuter(PackingBoxItemPK pk,
			BB2Account account) throws BizException {
		setAccount(account);
		dao = new WareHouseShippingDao(getAccount());
		soDao = new SalesOrderDao(getAccount());
		append(new NotNullChecker("PACKING_BOX_ITEM", pk));
		try {
			po = dao.getPackingBoxItem(pk);
			if (po == null) {
				throw new BizException(
						"PACKING_BOX_ITEM",
						BIZReason.PACKING_BOX_ITEM_NOT_EXIST,
						pk.getPfInvoiceNumber() + "." + pk.getPackingBoxNumber());
			}
			// No log is prepared for a null or zero quantity or for part number "NA" in any case,
			// so none is saved later.
			if (po.getQuantity() != null
					&& po.getQuantity().compareTo(BigDecimal.ZERO) != 0
					&& !po.getPartNumber().equalsIgnoreCase("NA")) {
				// The first reference is the sales order number and item number joined by a dot,
				// so 100 and 2 give "100.2".
				String refDoc1 = pk.getSalesOrderNumber() + "."
						+ pk.getSalesOrderItemNumber();
				logInv = CommonUtil
						.getNewInstanceOfLogInventory(new BB2Part(po
								.getPartNumber(), po.getPartType(), po
								.getPartFrom()), getLegalName(), refDoc1,
								getSystem());
			}
		} catch (DBAccessException ex) {
			throw new BizException(ex);
		}
	}

	public Object execute() throws BizException {
		if (po == null || po.getPk() == null) {
			return null;
		}
		PackingBoxItemPK pk = po.getPk();
		ProformaInvoiceItemPK pfItemPK = new ProformaInvoiceItemPK(pk
				.getPfInvoiceNumber(), pk.getSalesOrderNumber(), pk
				.getSalesOrderItemNumber());
		SalesOrderItemPK soItemPk = new SalesOrderItemPK(pk
				.getSalesOrderNumber(), pk.getSalesOrderItemNumber());
		PartPK partPk = new PartPK(po.getPartNumber(), po.getPartType());
		String partFrom = po.getPartFrom();
		BigDecimal qty = po.getQuantity();

		try {
			ProformaInvoiceItem pfItem = dao.getProformaInvoiceItem(pfItemPK);
			if (pfItem != null) {
				// Shipped quantity on the invoice item drops by the box item's quantity, so 10
				// shipped minus 4 leaves 6.
				pfItem.setQtyShipped(pfItem.getQtyShipped().subtract(qty));
				pfItem = dao.countAccount(pfItem);
				
			}
			
			if (pfItem != null) {
				// A line whose shipped quantity reaches zero, as with 4 minus 4, is deleted;
				// otherwise it is updated.
				if (pfItem.getQtyShipped().compareTo(BigDecimal.ZERO) == 0) {
					dao.deleteProformaInvoiceItems(pfItem);
				} else {
					dao.updateProformaInvoiceItem(pfItem);
				}
			}
			dao.deletePackingBoxItem(po);
		
			boolean finished = dao.isPFFinished(pk.getPfInvoiceNumber());
			SalesOrderItem soi = soDao
			.getSalesOrderItemPoByPk(soItemPk);
			
			if (!finished) {
				if (soi != null) {
					BigDecimal newSip = soi.getSipQty().subtract(qty);
					// The sip quantity is floored at zero, so 3 minus 5 gives 0.
					soi
					.setSipQty(newSip
							.compareTo(BigDecimal.ZERO) < 0 ? BigDecimal.ZERO
									: newSip);
					// Status is CLOSED when sip plus shipped still covers the ordered amount, as
					// with 4 + 6 against 10. With sip 0 and shipped 6 against 10, it goes back to
					// OPEN.
					if (soi.getSipQty().add(soi.getQuantityShipped())
							.compareTo(soi.getQuantityOrdered()) >= 0) {
						soi.setStatus("CLOSED");
					} else {
						soi.setStatus("OPEN");
					}
					soDao.updateSalesOrderItem(soi);
				}
				CommonUtil.rebackSipQtyToOnhandWithChangeDemand(partPk, partFrom, qty, getSystem());
				if (logInv != null) {
					String refDoc2 = po.getPk().getPfInvoiceNumber() + "."
					+ po.getPk().getPackingBoxNumber();
					CommonUtil.saveLogInventory(logInv, null, po.getQuantity().negate(), null,
							null, refDoc2, getSystem());
				}
				// Flushing writes the pending changes to the database before
				// closeSalesOrderStatusIfAllowed runs.
				new BB2CommonDao(getAccount()).flushCurrentHibernateSession();
				if(soi != null)
				soDao.closeSalesOrderStatusIfAllowed(soi.getPk()
						.getSalesOrderNumber());
			}
			
		} catch (DBAccessException ex) {
			throw new BizException(ex);
		}
		// Returns the key of the box the item was taken from.
		return new PackingBoxPK(pk.getPfInvoiceNumber(), pk.getPackingBoxNumber());
	}
}
