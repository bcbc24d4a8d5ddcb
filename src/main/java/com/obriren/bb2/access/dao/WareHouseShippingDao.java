/*
 * Reads and writes the records of outgoing goods through the query and persistence helpers
 * inherited from BaseDao. Proforma invoices are numbered, filled from customer defaults and
 * totalled item by item here before they and their items and packing boxes are stored. Shippers
 * are read for invoice numbers, ship dates, counts and margins. Shipping results for sales orders,
 * RTVs and loans, and issuing results for work order items, carry stock figures from CommonUtil.
 * Many list methods build HQL on a 'where 1=1' base with optional filters and come in pairs with a
 * count method that repeats the same filters for paging.
 */
package com.obriren.bb2.access.dao;

import java.util.HashSet;
import com.obriren.bb2.common.WorkOrderItemPK;
import com.obriren.bb2.common.WorkOrderIssuedOrderListResult;
import com.obriren.bb2.common.ShippingResult;
import com.obriren.bb2.common.ShippingItemResult;
import com.obriren.bb2.common.SalesOrderShipDateListResult;
import com.obriren.bb2.common.ProformaInvoiceItemListResult;
import com.obriren.bb2.common.PartIssueTotalResult;
import com.obriren.bb2.common.PackingBoxItemListResult;
import com.obriren.bb2.common.MfrMpnListResult;
import com.obriren.bb2.common.IssuingResult;
import com.obriren.bb2.common.IssuingItemResult;
import com.obriren.bb2.common.BB2Part;
import com.obriren.bb2.biz.CommonUtil;
import com.obriren.bb2.access.po.WorkOrderItemIssue;
import com.obriren.bb2.access.po.WorkOrderItem;
import com.obriren.bb2.access.po.WorkOrder;
import com.obriren.bb2.access.po.SalesOrderItem;
import com.obriren.bb2.access.po.SalesOrder;
import com.obriren.bb2.access.po.ReturnToVendorItem;
import com.obriren.bb2.access.po.ReturnToVendor;
import com.obriren.bb2.access.po.OnLoanItem;
import com.obriren.bb2.access.po.OnLoan;
import com.obriren.bb2.access.po.CustomerVendorAddress;
import com.obriren.bb2.access.po.PVFactory;
import com.obriren.bb2.access.po.PackingBox;
import com.obriren.bb2.access.po.PackingBoxItem;
import com.obriren.bb2.access.po.PartIssued;
import com.obriren.bb2.access.po.ProformaInvoice;
import com.obriren.bb2.access.po.ProformaInvoiceItem;
import com.obriren.bb2.access.po.Shipper;
import com.obriren.bb2.common.DBAccessException;
import com.obriren.bb2.common.PackingBoxItemPK;
import com.obriren.bb2.common.PackingBoxItemVO;
import com.obriren.bb2.common.PackingBoxPK;
import com.obriren.bb2.common.PackingBoxVO;
import com.obriren.bb2.common.PartIssuedListResult;
import com.obriren.bb2.common.PartPK;
import com.obriren.bb2.common.ProformaInvoiceItemPK;
import com.obriren.bb2.common.ProformaInvoiceListResult;
import com.obriren.bb2.common.ProformaInvoiceVO;
import com.obriren.bb2.common.SalesOrder12MonthMarginResult;
import com.obriren.bb2.common.SalesOrderItemPK;
import com.obriren.bb2.common.ShipperItemVO;
import com.obriren.bb2.common.BB2Util;
import com.obriren.bb2.common2.BB2Account;

import java.math.BigDecimal;
import java.sql.Timestamp;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * Outgoing goods: proforma invoices with their items and packing boxes, the parts issued to work
 * orders, and the shippers as far as the warehouse reads or updates them.
 */
public class WareHouseShippingDao extends BaseDao {

	/**
	 * The account is handed to BaseDao; getBB2Account later passes it to AddressDao and
	 * WorkOrderDao and supplies the system name for the stock lookups, so the helpers all work on
	 * the account given here.
	 */
	public WareHouseShippingDao(BB2Account account) {
		super(account);
	}

	// ------------------------------------------------------------ proforma invoices

	public ProformaInvoice getPFInvoicePOByPFNumber(String pfInvoiceNumber) throws DBAccessException {
		// Returns the persistent object, or null when no invoice has the number, which
		// updateProformaInvoice(ProformaInvoiceVO) checks for; getPFInvoiceByPFNumber returns the
		// value object instead.
		return (ProformaInvoice) findPoByPk(ProformaInvoice.class, pfInvoiceNumber);
	}

	public boolean isProformaInvoiceExistent(String pfInvoiceNumber) throws DBAccessException {
		return isExist(ProformaInvoice.class, pfInvoiceNumber);
	}

	/**
	 * A proforma invoice is finished once it is no longer OPEN (shipped or closed).
	 */
	public boolean isPFFinished(String pfInvoiceNumber) throws DBAccessException {
		// Only the status column is read, so the invoice itself is not loaded. A missing invoice
		// gives a null status and counts as not finished, as does a status of 'OPEN' in any case
		// with surrounding blanks, e.g. ' open '.
		String hql = "select pf.status from ProformaInvoice pf where pf.pfInvoiceNumber = :PF ";
		HashMap map = new HashMap();
		map.put("PF", pfInvoiceNumber);
		String status = (String) queryObject(hql, map);
		return status != null && !status.trim().equalsIgnoreCase("OPEN");
	}

	public void addProformaInvoice(ProformaInvoice po) throws DBAccessException {
		// The invoice number is the key handed to add.
		add(po, po.getPfInvoiceNumber());
	}

	/**
	 * The value object is turned into a persistent object, stored, and the object add returns is
	 * turned back, so the caller gets what was stored rather than its own instance.
	 */
	public ProformaInvoiceVO addProformaInvoice(ProformaInvoiceVO vo) throws DBAccessException {
		ProformaInvoice po = (ProformaInvoice) PVFactory.getInstance().getPO(vo);
		po = (ProformaInvoice) add(po, po.getPfInvoiceNumber());
		return (ProformaInvoiceVO) PVFactory.getInstance().getVO(po);
	}

	public void updateProformaInvoice(ProformaInvoice po) throws DBAccessException {
		update(po);
	}

	public void updateProformaInvoice(ProformaInvoiceVO vo) throws DBAccessException {
		// A stored invoice is loaded and overwritten from the value object; when none is stored a
		// fresh persistent object is built from the vo instead. Either way the result goes through
		// update.
		ProformaInvoice po = getPFInvoicePOByPFNumber(vo.getPfInvoiceNumber());
		if (po == null) {
			po = (ProformaInvoice) PVFactory.getInstance().getPO(vo);
		} else {
			PVFactory.getInstance().copyVOToPO(vo, po);
		}
		update(po);
	}

	/**
	 * The next proforma invoice number, "PF" + two-digit year + a five-digit sequence, e.g.
	 * "PF2500042" after "PF2500041".
	 */
	public String getNextProformaInvoiceNumber() throws DBAccessException {
		// The prefix follows the current year of the server clock, and the like pattern below only
		// matches numbers with that prefix, so numbering starts again at 1 when the year changes.
		String prefix = "PF" + new SimpleDateFormat("yy").format(new Date());
		String hql = "select max(pf.pfInvoiceNumber) from ProformaInvoice pf where pf.pfInvoiceNumber like :LIKE ";
		HashMap map = new HashMap();
		// PF, the year and five digits: the seven digits LegalProformaInvoiceNumberChecker takes
		map.put("LIKE", prefix + "_____");
		// max on the string column orders by characters, which matches numeric order here because
		// every matched suffix has the same five characters.
		String max = (String) queryObject(hql, map);
		int next = 1;
		// The suffix must be all digits to be parsed; otherwise, and when no number exists yet,
		// numbering starts at 1. Example: a max of prefix + '00041' gives 41, next 42, formatted
		// as prefix + '00042'. DecimalFormat pads to at least five digits and does not cut a
		// longer number, so 100000 comes out with six.
		if (max != null && max.substring(prefix.length()).matches("[0-9]+"))
			next = Integer.parseInt(max.substring(prefix.length())) + 1;
		return prefix + new DecimalFormat("00000").format(next);
	}

	/**
	 * Fills the customer and the customer's defaults (bill-to, ship-to, currency, language, ship
	 * via, terms, carrier, incoterm, salesman); nothing changes when the customer is not found.
	 */
	public ProformaInvoice setCustomerInfo(ProformaInvoice po, String customerId) throws DBAccessException {
		// The customer is looked up before the null check on po, so the lookup runs even for a
		// null invoice. An unknown customer leaves the invoice exactly as given, customer id
		// included.
		CustomerVendorAddress customer = new AddressDao(getBB2Account()).getCustomerVendorPOById(customerId);
		if (po == null || customer == null)
			return po;
		// Bill-to and ship-to are set to the customer's own id; the remaining fields copy the
		// customer's defaults one to one. The value-object overload below sets the same fields and
		// has to be kept in step with this one.
		po.setCustomerId(customerId);
		po.setBillTo(customerId);
		po.setShipTo(customerId);
		po.setCurrency(customer.getCurrency());
		po.setLanguage(customer.getLanguage());
		po.setShipVia(customer.getCustomerShipVia());
		po.setTerms(customer.getCustomerTerms());
		po.setCarrier(customer.getCustomerCarrier());
		po.setCarrierAccount(customer.getCustomerCarrierAccount());
		po.setIncoterm(customer.getCustomerIncoterm());
		po.setIncotermPlacePort(customer.getCustomerIncotermPlacePort());
		po.setSalesman(customer.getSalesman());
		return po;
	}

	public ProformaInvoiceVO setCustomerInfo(ProformaInvoiceVO vo, String customerId) throws DBAccessException {
		// Same steps as the persistent-object overload, applied to the value object; nothing is
		// stored here.
		CustomerVendorAddress customer = new AddressDao(getBB2Account()).getCustomerVendorPOById(customerId);
		if (vo == null || customer == null)
			return vo;
		vo.setCustomerId(customerId);
		vo.setBillTo(customerId);
		vo.setShipTo(customerId);
		vo.setCurrency(customer.getCurrency());
		vo.setLanguage(customer.getLanguage());
		vo.setShipVia(customer.getCustomerShipVia());
		vo.setTerms(customer.getCustomerTerms());
		vo.setCarrier(customer.getCustomerCarrier());
		vo.setCarrierAccount(customer.getCustomerCarrierAccount());
		vo.setIncoterm(customer.getCustomerIncoterm());
		vo.setIncotermPlacePort(customer.getCustomerIncotermPlacePort());
		vo.setSalesman(customer.getSalesman());
		return vo;
	}

	public ProformaInvoiceListResult getProformaInvoiceListResult(String pfInvoiceNumber) throws DBAccessException {
		// The column aliases are handed with ProformaInvoiceListResult to
		// getObjectByHqlTransformer and name the values it receives; the list methods further down
		// select the same eight columns under the same aliases.
		String hql = "select pf.pfInvoiceNumber as pfnumber, "
			+ " pf.customerId as customerId, "
			+ " pf.billTo as billToId, "
			+ " pf.shipTo as shipToId, "
			+ " pf.status as status, "
			+ " pf.dateShipped as dateShipped, "
			+ " pf.lastChangeUser as lastChangeUser, "
			+ " pf.lastChangeDate as lastChangeDate "
			+ " from ProformaInvoice pf where pf.pfInvoiceNumber = :PF ";
		HashMap map = new HashMap();
		map.put("PF", pfInvoiceNumber);
		return (ProformaInvoiceListResult) getObjectByHqlTransformer(hql, map, ProformaInvoiceListResult.class);
	}

	/**
	 * Recomputes each item from quantity, list price, discount percent and tax percent (each
	 * step rounded to 2 places HALF_UP) and sums the items into the invoice; freight is added to
	 * the total only.
	 */
	public ProformaInvoice countAccount(ProformaInvoice po) {
		// A null invoice gives null. The four sums sit in one array in the order sub, discount,
		// net, tax, matching the item fields added below.
		if (po == null)
			return null;
		BigDecimal[] sums = new BigDecimal[] {BigDecimal.ZERO, BigDecimal.ZERO, BigDecimal.ZERO, BigDecimal.ZERO};
		if (po.getProformaInvoiceItems() != null) {
			for (Iterator it = po.getProformaInvoiceItems().iterator(); it.hasNext();) {
				// Each item is recomputed on the item itself before it is summed, so the invoice's
				// items change too. An item without a key comes back null and adds nothing.
				ProformaInvoiceItem item = countAccount((ProformaInvoiceItem) it.next());
				if (item == null)
					continue;
				sums[0] = sums[0].add(item.getArSub());
				sums[1] = sums[1].add(item.getArDisc());
				sums[2] = sums[2].add(item.getArNet());
				sums[3] = sums[3].add(item.getArTax());
			}
		}
		// Total is net plus tax plus freight; the sub and discount sums are only reported. Open is
		// total less paid, with a null freight or paid taken as zero. Example: items with net
		// 27.02 and 50.00, tax 1.35 and 2.50, and freight 10 give total 90.87; paid 40 leaves
		// 50.87 open.
		BigDecimal total = sums[2].add(sums[3]).add(zero(po.getArFreight()));
		po.setArSub(sums[0]);
		po.setArDisc(sums[1]);
		po.setArNet(sums[2]);
		po.setArTax(sums[3]);
		po.setArTotal(total);
		po.setArOpen(total.subtract(zero(po.getPaid())));
		return po;
	}

	public ProformaInvoiceVO countAccount(ProformaInvoiceVO vo) {
		if (vo == null)
			return null;
		// The value object is converted to a persistent object only to reuse the totals code;
		// nothing is stored. The totals and the recomputed item list are copied back onto the
		// caller's vo, whose other fields stay as they were.
		ProformaInvoice po = (ProformaInvoice) PVFactory.getInstance().getPO(vo);
		po = countAccount(po);
		ProformaInvoiceVO counted = (ProformaInvoiceVO) PVFactory.getInstance().getVO(po);
		vo.setArSub(counted.getArSub());
		vo.setArDisc(counted.getArDisc());
		vo.setArNet(counted.getArNet());
		vo.setArTax(counted.getArTax());
		vo.setArTotal(counted.getArTotal());
		vo.setArOpen(counted.getArOpen());
		vo.setProformaInvoiceItems(counted.getProformaInvoiceItems());
		return vo;
	}

	public ProformaInvoiceItem countAccount(ProformaInvoiceItem item) {
		// An item without a key is not counted and gives null, which the invoice overload skips.
		if (item == null || item.getPk() == null)
			return null;
		// Each stage is rounded to two places HALF_UP before the next uses it, and
		// movePointLeft(2) turns a percent such as 10 into 0.10. Example: quantity 3 at 10.005
		// gives sub 30.015, rounded to 30.02; a 10 percent discount gives 3.002, rounded to 3.00;
		// net 27.02; 5 percent tax gives 1.351, rounded to 1.35.
		BigDecimal sub = zero(item.getQuantity()).multiply(zero(item.getListPrice())).setScale(2, BigDecimal.ROUND_HALF_UP);
		BigDecimal discount = sub.multiply(zero(item.getDiscount()).movePointLeft(2)).setScale(2, BigDecimal.ROUND_HALF_UP);
		BigDecimal net = sub.subtract(discount);
		BigDecimal tax = net.multiply(zero(item.getTaxRate()).movePointLeft(2)).setScale(2, BigDecimal.ROUND_HALF_UP);
		item.setArSub(sub);
		item.setArDisc(discount);
		item.setArNet(net);
		item.setArTax(tax);
		// Total and open are both net plus tax, e.g. 28.37 for the example above; an item carries
		// no payment of its own here.
		item.setArTotal(net.add(tax));
		item.setArOpen(net.add(tax));
		return item;
	}

	// ------------------------------------------------------------ proforma invoice items

	public ProformaInvoiceItem getProformaInvoiceItem(ProformaInvoiceItemPK pk) throws DBAccessException {
		// The key is composite: invoice number, sales order number and sales order item number, as
		// built in getProformaInvoiceItemsFromPackingBoxSet.
		return (ProformaInvoiceItem) findPoByPk(ProformaInvoiceItem.class, pk);
	}

	public void addProformaInvoiceItem(ProformaInvoiceItem po) throws DBAccessException {
		add(po, po.getPk());
	}

	public void addProformaInvoiceItem(com.obriren.bb2.common.ProformaInvoiceItemVO vo) throws DBAccessException {
		// The value object is converted first; the key it carries is the one handed to add.
		ProformaInvoiceItem po = (ProformaInvoiceItem) PVFactory.getInstance().getPO(vo);
		add(po, po.getPk());
	}

	public void updateProformaInvoiceItem(ProformaInvoiceItem po) throws DBAccessException {
		update(po);
	}

	public void deleteProformaInvoiceItems(ProformaInvoiceItem po) throws DBAccessException {
		// Deletes only the given item through BaseDao.delete.
		delete(po);
	}

	/**
	 * Deletes all items of the proforma invoice. The loaded ones go through the session, so that
	 * items added back under the same key (FinishProformaShipperExecuter) take their place.
	 */
	public void deleteProformaInvoiceItems(String pfInvoiceNumber) throws DBAccessException {
		// Deleting the loaded items one by one and then clearing the collection leaves the loaded
		// invoice holding no references to removed rows.
		ProformaInvoice pf = getPFInvoicePOByPFNumber(pfInvoiceNumber);
		if (pf != null) {
			for (Iterator it = pf.getProformaInvoiceItems().iterator(); it.hasNext();) {
				delete(it.next());
			}
			pf.getProformaInvoiceItems().clear();
		}
		// The bulk HQL delete removes any rows still stored under the number, including when the
		// invoice itself was not found.
		String hql = "delete from ProformaInvoiceItem where pk.pfInvoiceNumber = :PF ";
		HashMap map = new HashMap();
		map.put("PF", pfInvoiceNumber);
		delete(hql, map);
	}

	/**
	 * One past the highest numeric item number of the proforma invoice; "1" for the first item.
	 */
	public String getNextProformaInvoiceItemNumber(String pfInvoiceNumber) throws DBAccessException {
		// Item numbers are strings, so the maximum is taken in Java rather than with max(), which
		// would order '9' after '10'. Padded numbers are trimmed and non-numeric ones ignored.
		// Example: '1', ' 2', '10' and 'A' give 10, so the next is '11'.
		String hql = "select pfi.pfInvoiceItemNumber from ProformaInvoiceItem pfi where pfi.pk.pfInvoiceNumber = :PF ";
		HashMap map = new HashMap();
		map.put("PF", pfInvoiceNumber);
		int max = 0;
		for (Iterator it = queryWithOutOrderBy(hql, map).iterator(); it.hasNext();) {
			String number = (String) it.next();
			if (number != null && number.trim().matches("[0-9]+"))
				max = Math.max(max, Integer.parseInt(number.trim()));
		}
		return String.valueOf(max + 1);
	}

	/**
	 * The items of the proforma invoice for the sales order items packed in the given boxes, as
	 * value objects, each once.
	 */
	public List getProformaInvoiceItemsFromPackingBoxSet(String pfInvoiceNumber, Set<PackingBoxVO> boxes) throws DBAccessException {
		// A LinkedHashSet gathers the keys so a sales order item packed in several boxes is read
		// once, in the order first met; this relies on the key's equals and hashCode.
		LinkedHashSet<ProformaInvoiceItemPK> keys = new LinkedHashSet<ProformaInvoiceItemPK>();
		if (boxes != null) {
			for (PackingBoxVO box : boxes) {
				if (box == null || box.getPackingBoxItems() == null)
					continue;
				for (Iterator it = box.getPackingBoxItems().iterator(); it.hasNext();) {
					PackingBoxItemVO item = (PackingBoxItemVO) it.next();
					if (item == null || item.getPk() == null)
						continue;
					// A packing box line maps to an invoice item through its sales order and sales
					// order item numbers, joined with the invoice number passed in rather than the
					// one in the box key.
					keys.add(new ProformaInvoiceItemPK(pfInvoiceNumber, item.getPk().getSalesOrderNumber(), item.getPk().getSalesOrderItemNumber()));
				}
			}
		}
		List result = new ArrayList();
		for (ProformaInvoiceItemPK key : keys) {
			// One lookup per key; keys with no stored invoice item are dropped, so the list can be
			// shorter than the key set.
			ProformaInvoiceItem item = getProformaInvoiceItem(key);
			if (item != null)
				result.add(PVFactory.getInstance().getVO(item));
		}
		return result;
	}

	/**
	 * The shipper number of each item of the proforma invoice that was shipped.
	 */
	public HashMap<ProformaInvoiceItemPK, String> getShipperNumsOfPF(String pfInvoiceNumber) throws DBAccessException {
		// Items with a null or empty shipper number are filtered in the query, so each value in
		// the map is non-empty; the key is the item's own composite key, so no entry overwrites
		// another.
		String hql = "select pfi.pk, pfi.shipperNumber from ProformaInvoiceItem pfi "
			+ " where pfi.pk.pfInvoiceNumber = :PF and pfi.shipperNumber is not null and pfi.shipperNumber <> '' ";
		HashMap map = new HashMap();
		map.put("PF", pfInvoiceNumber);
		HashMap<ProformaInvoiceItemPK, String> result = new HashMap<ProformaInvoiceItemPK, String>();
		for (Iterator it = queryWithOutOrderBy(hql, map).iterator(); it.hasNext();) {
			Object[] row = (Object[]) it.next();
			result.put((ProformaInvoiceItemPK) row[0], (String) row[1]);
		}
		return result;
	}

	/**
	 * Stamps the invoice number and date on the proforma invoice items shipped by the shipper.
	 */
	public void setProformaInvioceItemARNumberAndARDate(String shipperNumber, String arNumber, Date arDate) throws DBAccessException {
		// A bulk HQL update that matches items by shipper number across all proforma invoices, not
		// just one.
		String hql = "update ProformaInvoiceItem set ar = :AR, dateInvoiced = :DATE where shipperNumber = :SH ";
		HashMap map = new HashMap();
		map.put("AR", arNumber);
		map.put("DATE", arDate);
		map.put("SH", shipperNumber);
		updateByHql(hql, map);
	}

	// ------------------------------------------------------------ packing boxes

	public PackingBox getPackingBoxPOByPk(PackingBoxPK pk) throws DBAccessException {
		return (PackingBox) findPoByPk(PackingBox.class, pk);
	}

	public PackingBoxVO getPackingBoxByPk(PackingBoxPK pk) throws DBAccessException {
		// Value-object counterpart of getPackingBoxPOByPk.
		return (PackingBoxVO) findByPk(PackingBox.class, pk);
	}

	public boolean isPackingBoxExistent(PackingBoxPK pk) throws DBAccessException {
		return isExist(PackingBox.class, pk);
	}

	public void addPackingBoxPo(PackingBox po) throws DBAccessException {
		add(po, po.getPk());
	}

	public void updatePackingBox(PackingBox po) throws DBAccessException {
		update(po);
	}

	public PackingBoxVO updatePackingBox(PackingBoxVO vo) throws DBAccessException {
		// A stored box is updated in place. Its item set is taken before copyVOToPO and put back
		// after it, so the items stay as loaded whatever the value object carries; only a box not
		// yet stored takes its items from the vo.
		PackingBox po = getPackingBoxPOByPk(vo.getPk());
		if (po == null) {
			po = (PackingBox) PVFactory.getInstance().getPO(vo);
		} else {
			Set items = po.getPackingBoxItems();
			PVFactory.getInstance().copyVOToPO(vo, po);
			po.setPackingBoxItems(items);
		}
		update(po);
		return (PackingBoxVO) PVFactory.getInstance().getVO(po);
	}

	public void deletePackingBox(PackingBoxPK pk) throws DBAccessException {
		deletePO(PackingBox.class, pk);
	}

	/**
	 * The highest box number of the proforma invoice, 0 when it has no box.
	 */
	public int getMaxPackingBoxNumber(String pfInvoiceNumber) throws DBAccessException {
		// max over the box numbers of one invoice; no boxes give a null aggregate, returned as 0.
		// The value is read through Number, so any numeric type the query returns works. Example:
		// boxes 1, 2 and 5 give 5.
		String hql = "select max(pb.pk.packingBoxNumber) from PackingBox pb where pb.pk.pfInvoiceNumber = :PF ";
		HashMap map = new HashMap();
		map.put("PF", pfInvoiceNumber);
		Object max = queryObject(hql, map);
		return max == null ? 0 : ((Number) max).intValue();
	}

	public boolean isPackingBoxEmpty(String pfInvoiceNumber, int packingBoxNumber) throws DBAccessException {
		// The int is boxed so that both overloads bind :BOX as an Integer.
		return isPackingBoxEmpty(pfInvoiceNumber, new Integer(packingBoxNumber));
	}

	public boolean isPackingBoxEmpty(String pfInvoiceNumber, Integer packingBoxNumber) throws DBAccessException {
		// Counts the box's lines rather than loading them; a box that does not exist also counts
		// as empty.
		String hql = "select count(*) from PackingBoxItem pbi where pbi.pk.pfInvoiceNumber = :PF and pbi.pk.packingBoxNumber = :BOX ";
		HashMap map = new HashMap();
		map.put("PF", pfInvoiceNumber);
		map.put("BOX", packingBoxNumber);
		return getCount(hql, map) == 0;
	}

	public PackingBoxItem getPackingBoxItem(PackingBoxItemPK pk) throws DBAccessException {
		return (PackingBoxItem) findPoByPk(PackingBoxItem.class, pk);
	}

	public PackingBoxItemVO getPackingBoxItemVO(PackingBoxItemPK pk) throws DBAccessException {
		return (PackingBoxItemVO) findByPk(PackingBoxItem.class, pk);
	}

	public boolean isPackingBoxItemExist(PackingBoxItemPK pk) throws DBAccessException {
		return isExist(PackingBoxItem.class, pk);
	}

	public void addPackingBoxItemPo(PackingBoxItem po) throws DBAccessException {
		add(po, po.getPk());
	}

	public void updatePackingBoxItem(PackingBoxItem po) throws DBAccessException {
		update(po);
	}

	public void deletePackingBoxItem(PackingBoxItem po) throws DBAccessException {
		delete(po);
	}

	// ------------------------------------------------------------ parts issued to work orders

	public void addPartIssuedPo(PartIssued po) throws DBAccessException {
		add(po, null);
	}

	/**
	 * One past the highest issue order number, 1 for the first issue.
	 */
	public Integer getNextOrderNumberForPartIssued() throws DBAccessException {
		// The maximum runs over every issue record, not per work order, so order numbers rise
		// across the whole table. No issues yet give null and thus 1; otherwise e.g. 57 gives 58.
		Object max = queryObject("select max(pis.orderNumber) from PartIssued pis ", null);
		return new Integer(max == null ? 1 : ((Number) max).intValue() + 1);
	}

	/**
	 * The issues of the part between the two dates (whole days, either may be null).
	 */
	public List findPartIssuedListByDate(Date fromDate, Date toDate, String partNumber, String partType) throws DBAccessException {
		String hql = "select pis.ii as ii, "
			+ " pis.orderNumber as orderNumber, "
			+ " pis.itemNumber as itemNumber, "
			+ " pis.vendorId as vendorId, "
			+ " pis.workOrderNumber as workOrderNumber, "
			+ " pis.workOrderItemNumber as workOrderItemNumber, "
			+ " pis.partNumber as partNumber, "
			+ " pis.partType as partType, "
			+ " pis.partFrom as partFrom, "
			+ " pis.description as description, "
			+ " pis.qtyIssued as qtyIssued, "
			+ " pis.dateIssued as dateIssued, "
			+ " pis.operator as operator, "
			+ " pis.cost as cost, "
			+ " pis.stdCost as stdCost, "
			+ " pis.unit as unit "
			+ " from PartIssued pis where pis.partNumber = :PN and pis.partType = :PA ";
		HashMap map = new HashMap();
		// Part number and type must match exactly; a null value binds as null, and '= null'
		// matches no row in SQL.
		map.put("PN", partNumber);
		map.put("PA", partType);
		if (fromDate != null) {
			// Each date is widened to its whole day by BB2Util and bound as a Timestamp, so issues
			// late on the last day still fall inside.
			hql += " and pis.dateIssued >= :FDATE ";
			map.put("FDATE", new Timestamp(BB2Util.getDateWithMinTime(fromDate).getTime()));
		}
		if (toDate != null) {
			hql += " and pis.dateIssued <= :TDATE ";
			map.put("TDATE", new Timestamp(BB2Util.getDateWithMaxTime(toDate).getTime()));
		}
		hql += " order by pis.dateIssued ";
		// All matches come back, oldest first: the range 0 to Integer.MAX_VALUE disables paging.
		return findByHqlTransformer(hql, map, PartIssuedListResult.class, 0, Integer.MAX_VALUE, false);
	}

	/**
	 * Adds to the map, per inventory part, the latest date it was issued to a work order since
	 * startDate; a part already in the map keeps the later of the two dates.
	 */
	public LinkedHashMap countMaxWOShippedDate(String pnLike, String paType, Date startDate, LinkedHashMap set) throws DBAccessException {
		// The base query counts only parts whose part-from is bound to :PF, which mergeMaxDates
		// sets to INVENTORY before adding the other filters.
		String hql = "select pis.partNumber, pis.partType, max(pis.dateIssued) from PartIssued pis where pis.partFrom = :PF ";
		return mergeMaxDates(hql, "pis.dateIssued", "pis.partNumber", "pis.partType", pnLike, paType, startDate, set);
	}

	// ------------------------------------------------------------ shippers

	public Shipper getShipperPoById(String shipperNumber) throws DBAccessException {
		return (Shipper) findPoByPk(Shipper.class, shipperNumber);
	}

	public void updateShipperPo(Shipper po) throws DBAccessException {
		update(po);
	}

	/**
	 * The latest shipper item of the sales order item that has no invoice yet, or null.
	 */
	public ShipperItemVO getShipperItemVOWithoutARFor(SalesOrderItemPK pk) throws DBAccessException {
		String hql = "from ShipperItem shi where shi.salesOrder = :SO and shi.pk.shipperItemNumber = :ITEM "
			+ " and (shi.invoiceNumber is null or shi.invoiceNumber = '') order by shi.dateShipped desc ";
		HashMap map = new HashMap();
		map.put("SO", pk.getSalesOrderNumber());
		map.put("ITEM", pk.getSalesOrderItemNumber());
		return (ShipperItemVO) getVo(hql, map);
	}

	/**
	 * The invoice number of each of the given shippers that has one.
	 */
	public HashMap<String, String> getARNumMapOfShippers(List<String> shipperNumbers) throws DBAccessException {
		HashMap<String, String> result = new HashMap<String, String>();
		if (shipperNumbers == null || shipperNumbers.isEmpty())
			return result;
		String hql = "select sh.shipperNumber, sh.arInvoiceNumber from Shipper sh where sh.shipperNumber in (:SHIPPERS) "
			+ " and sh.arInvoiceNumber is not null and sh.arInvoiceNumber <> '' ";
		HashMap map = new HashMap();
		map.put("SHIPPERS", shipperNumbers.toArray(new String[shipperNumbers.size()]));
		for (Iterator it = queryWithOutOrderBy(hql, map).iterator(); it.hasNext();) {
			Object[] row = (Object[]) it.next();
			result.put((String) row[0], (String) row[1]);
		}
		return result;
	}

	public int getShipperCount(Date from, Date to) throws DBAccessException {
		String hql = "select count(*) from Shipper sh where sh.dateShipped between :FDATE and :TDATE ";
		HashMap map = new HashMap();
		map.put("FDATE", new java.sql.Date(from.getTime()));
		map.put("TDATE", new java.sql.Date(to.getTime()));
		return getCount(hql, map);
	}

	public int getShipperItemCount(Date from, Date to) throws DBAccessException {
		String hql = "select count(*) from ShipperItem shi, Shipper sh where sh.shipperNumber = shi.pk.shipperNumber "
			+ " and sh.dateShipped between :FDATE and :TDATE ";
		HashMap map = new HashMap();
		map.put("FDATE", new java.sql.Date(from.getTime()));
		map.put("TDATE", new java.sql.Date(to.getTime()));
		return getCount(hql, map);
	}

	/**
	 * Adds to the map, per inventory part, the latest date it was shipped since startDate; a part
	 * already in the map keeps the later of the two dates.
	 */
	public LinkedHashMap countMaxShipperShippedDate(String pnLike, String paType, Date startDate, LinkedHashMap set) throws DBAccessException {
		// Same merge as countMaxWOShippedDate, over ship dates of shipper items; calling both with
		// one map leaves each part with the later of its latest issue and ship dates.
		String hql = "select shi.partNumber, shi.partType, max(shi.dateShipped) from ShipperItem shi where shi.partFrom = :PF ";
		return mergeMaxDates(hql, "shi.dateShipped", "shi.partNumber", "shi.partType", pnLike, paType, startDate, set);
	}

	private LinkedHashMap mergeMaxDates(String hql, String dateField, String pnField, String paField,
			String pnLike, String paType, Date startDate, LinkedHashMap set) throws DBAccessException {
		HashMap map = new HashMap();
		map.put("PF", "INVENTORY");
		// The start date is bound as a java.sql.Date, without widening to the start of the day.
		if (startDate != null) {
			hql += " and " + dateField + " >= :START ";
			map.put("START", new java.sql.Date(startDate.getTime()));
		}
		// The part number filter is a prefix match: 'AB' becomes 'AB%'. A blank pattern adds no
		// filter, and neither does a null, blank or 'ALL' type in any case.
		if (pnLike != null && !pnLike.trim().equals("")) {
			hql += " and " + pnField + " like :PN ";
			map.put("PN", pnLike + "%");
		}
		if (paType != null && !paType.trim().equals("") && !paType.trim().equalsIgnoreCase("ALL")) {
			hql += " and " + paField + " = :PA ";
			map.put("PA", paType);
		}
		// Grouping by number and type gives one row per part, each with the latest date of its
		// group.
		hql += " group by " + pnField + ", " + paField;
		for (Iterator it = queryWithOutOrderBy(hql, map).iterator(); it.hasNext();) {
			Object[] row = (Object[]) it.next();
			// A group whose dates are all null gives a null max and is skipped.
			if (row == null || row[2] == null)
				continue;
			PartPK key = new PartPK((String) row[0], (String) row[1]);
			Date maxDate = (Date) row[2];
			// The map is keyed by PartPK, so merging relies on its equals and hashCode, and the
			// map must not be null. A new part is appended at the end; a part already present
			// keeps its place in the LinkedHashMap when its date is replaced. Example: stored date
			// D1 and query date D2 after D1 keep D2; an earlier D2 leaves D1.
			Date oldDate = (Date) set.get(key);
			if (oldDate == null || maxDate.after(oldDate))
				set.put(key, maxDate);
		}
		return set;
	}

	// ------------------------------------------------------------ sales margin of the last twelve months

	private static final String MARGIN_FROM = " from Shipper sh, ShipperItem shi "
		+ " where sh.shipperNumber = shi.pk.shipperNumber and sh.dateShipped >= :FDATE ";

	/**
	 * Per sales order shipped in the last twelve months: what was shipped at its net sales value,
	 * its cost at average cost, and the margin between them; highest margin first.
	 */
	public List findSalesOrder12MonthMarginResults(int firstIndex, int maxLength) throws DBAccessException {
		// The list, count and total share MARGIN_FROM, so all three read the same shipped lines.
		// Margin per line is net sales value less quantity times average cost: arNet 100 with 4
		// shipped at 20 gives cost 80 and margin 20. A line with a null in the arithmetic gives
		// null, which sum leaves out.
		String hql = "select sh.salesOrderNumber as salesOrderNumber, "
			+ " sh.customerId as customerId, "
			+ " sum(shi.arNet) as salesAmount, "
			+ " sum(shi.quantityShip*shi.averageCost) as costAmount, "
			+ " sum(shi.arNet-shi.quantityShip*shi.averageCost) as margin "
			+ MARGIN_FROM
			+ " group by sh.salesOrderNumber, sh.customerId "
			+ " order by sum(shi.arNet-shi.quantityShip*shi.averageCost) desc ";
		HashMap map = new HashMap();
		map.put("FDATE", twelveMonthsAgo());
		// Paged through firstIndex and maxLength, unlike the issue lists that pass 0 and
		// Integer.MAX_VALUE.
		return findByHqlTransformer(hql, map, SalesOrder12MonthMarginResult.class, firstIndex, maxLength, false);
	}

	public int getSalesOrder12MonthMarginResultsCount() throws DBAccessException {
		// Counts distinct sales orders while the list groups by order and customer; the two agree
		// as long as each shipped order has one customer.
		String hql = "select count(distinct sh.salesOrderNumber) " + MARGIN_FROM;
		HashMap map = new HashMap();
		map.put("FDATE", twelveMonthsAgo());
		return getCount(hql, map);
	}

	/**
	 * Net sales value less average cost of everything shipped in the last twelve months.
	 */
	public BigDecimal getSalesOrder12MonthTotalMargin() throws DBAccessException {
		String hql = "select sum(shi.arNet-shi.quantityShip*shi.averageCost) " + MARGIN_FROM;
		HashMap map = new HashMap();
		map.put("FDATE", twelveMonthsAgo());
		// No shipped lines give a null sum, returned as zero.
		return zero((BigDecimal) queryObject(hql, map));
	}

	private static java.sql.Date twelveMonthsAgo() {
		// Twelve months back from now, moved by BB2Util to the start of that day so the whole
		// first day counts. Calendar keeps the day of month where it exists; a leap day goes back
		// to the 28th.
		Calendar cal = Calendar.getInstance();
		cal.add(Calendar.MONTH, -12);
		return new java.sql.Date(BB2Util.getDateWithMinTime(cal.getTime()).getTime());
	}

	private static BigDecimal zero(BigDecimal value) {
		// Treats a missing amount as zero so the arithmetic in the totals does not meet a null.
		return value == null ? BigDecimal.ZERO : value;
	}

	public ProformaInvoiceVO getPFInvoiceByPFNumber(String pfInvoiceNumber) throws DBAccessException {
		// Value-object counterpart of getPFInvoicePOByPFNumber.
		return (ProformaInvoiceVO) findByPk(ProformaInvoice.class, pfInvoiceNumber);
	}

	public int getAllPackingBoxsCount() throws DBAccessException {
		// Counts every packing box of every invoice, the total for the pager of findAllPackingBox.
		String hql = "select count(*) from PackingBox ";
		return getCount(hql, new HashMap());
	}

	public List findAllPackingBox(int firstIndex, int maxLength) throws DBAccessException {
		String hql = "from PackingBox ";
		// query applies firstIndex and maxLength, and the loaded boxes are turned into value
		// objects.
		return PVFactory.getInstance().getVOList(query(hql, new HashMap(), firstIndex, maxLength));
	}

	public int getPackingBoxesCountByPfNumber(String pfInvoiceNumber) throws DBAccessException {
		String hql = "select count(*) from PackingBox pb where pb.pk.pfInvoiceNumber = :PF ";
		HashMap map = new HashMap();
		map.put("PF", pfInvoiceNumber);
		return getCount(hql, map);
	}

	public List findPackingBoxesByPfNumber(String pfInvoiceNumber, int firstIndex, int maxLength) throws DBAccessException {
		String hql = "from PackingBox pb where pb.pk.pfInvoiceNumber = :PF ";
		HashMap map = new HashMap();
		map.put("PF", pfInvoiceNumber);
		return PVFactory.getInstance().getVOList(query(hql, map, firstIndex, maxLength));
	}

	// ------------------------------------------------------------ lists for the warehouse bean

	public List findAllProformaInvoices(int firstIndex, int maxLength) throws DBAccessException {
		// All invoices, newest number first. The 'where 1=1' base lets the variants below append
		// filters with ' and '; the map stays empty because no parameter is used.
		String hql = "select pf.customerId as customerId, pf.billTo as billToId, pf.shipTo as shipToId, pf.pfInvoiceNumber as pfnumber, pf.status as status, pf.dateShipped as dateShipped, pf.lastChangeUser as lastChangeUser, pf.lastChangeDate as lastChangeDate "
			+ " from ProformaInvoice pf where 1=1 ";
		HashMap map = new HashMap();
		hql += " order by pf.pfInvoiceNumber desc ";
		return findByHqlTransformer(hql, map, ProformaInvoiceListResult.class, firstIndex, maxLength);
	}

	public int getAllProformaInvoicesCount() throws DBAccessException {
		String hql = "select count(*) from ProformaInvoice pf where 1=1 ";
		HashMap map = new HashMap();
		return getCount(hql, map);
	}

	public List findAllNotClosedProformaInvoices(int firstIndex, int maxLength) throws DBAccessException {
		String hql = "select pf.customerId as customerId, pf.billTo as billToId, pf.shipTo as shipToId, pf.pfInvoiceNumber as pfnumber, pf.status as status, pf.dateShipped as dateShipped, pf.lastChangeUser as lastChangeUser, pf.lastChangeDate as lastChangeDate "
			+ " from ProformaInvoice pf where 1=1 ";
		HashMap map = new HashMap();
		// 'CLOSED' is written into the HQL as a literal; rows with a null status drop out too,
		// since '<>' against null is not true in SQL. The count below applies the same condition.
		hql += " and pf.status <> 'CLOSED' ";
		hql += " order by pf.pfInvoiceNumber desc ";
		return findByHqlTransformer(hql, map, ProformaInvoiceListResult.class, firstIndex, maxLength);
	}

	public int getAllNotClosedProformaInvoicesCount() throws DBAccessException {
		String hql = "select count(*) from ProformaInvoice pf where 1=1 ";
		HashMap map = new HashMap();
		hql += " and pf.status <> 'CLOSED' ";
		return getCount(hql, map);
	}

	public List findProformaInvoiceListResultsByPfNumber(String pfNumber, int firstIndex, int maxLength) throws DBAccessException {
		String hql = "select pf.customerId as customerId, pf.billTo as billToId, pf.shipTo as shipToId, pf.pfInvoiceNumber as pfnumber, pf.status as status, pf.dateShipped as dateShipped, pf.lastChangeUser as lastChangeUser, pf.lastChangeDate as lastChangeDate "
			+ " from ProformaInvoice pf where 1=1 ";
		HashMap map = new HashMap();
		if (pfNumber != null && !pfNumber.trim().equals("")) {
			// Prefix match on the trimmed number, e.g. 'PF' finds every invoice; a blank value
			// lists all invoices.
			hql += " and pf.pfInvoiceNumber like :PFNUMBER ";
			map.put("PFNUMBER", pfNumber.trim() + "%");
		}
		hql += " order by pf.pfInvoiceNumber desc ";
		return findByHqlTransformer(hql, map, ProformaInvoiceListResult.class, firstIndex, maxLength);
	}

	public int getProformaInvoiceListResultsCountByPfNumber(String pfNumber) throws DBAccessException {
		String hql = "select count(*) from ProformaInvoice pf where 1=1 ";
		HashMap map = new HashMap();
		if (pfNumber != null && !pfNumber.trim().equals("")) {
			hql += " and pf.pfInvoiceNumber like :PFNUMBER ";
			map.put("PFNUMBER", pfNumber.trim() + "%");
		}
		return getCount(hql, map);
	}

	public List findProformaInvoiceListResultsByCustomerId(String customerId, int firstIndex, int maxLength) throws DBAccessException {
		String hql = "select pf.customerId as customerId, pf.billTo as billToId, pf.shipTo as shipToId, pf.pfInvoiceNumber as pfnumber, pf.status as status, pf.dateShipped as dateShipped, pf.lastChangeUser as lastChangeUser, pf.lastChangeDate as lastChangeDate "
			+ " from ProformaInvoice pf where 1=1 ";
		HashMap map = new HashMap();
		if (customerId != null && !customerId.trim().equals("")) {
			// Prefix match on customer id; the count method repeats the filter so its total fits
			// the pages.
			hql += " and pf.customerId like :CUSTOMERID ";
			map.put("CUSTOMERID", customerId.trim() + "%");
		}
		hql += " order by pf.pfInvoiceNumber desc ";
		return findByHqlTransformer(hql, map, ProformaInvoiceListResult.class, firstIndex, maxLength);
	}

	public int getProformaInvoiceListResultsCountByCustomerId(String customerId) throws DBAccessException {
		String hql = "select count(*) from ProformaInvoice pf where 1=1 ";
		HashMap map = new HashMap();
		if (customerId != null && !customerId.trim().equals("")) {
			hql += " and pf.customerId like :CUSTOMERID ";
			map.put("CUSTOMERID", customerId.trim() + "%");
		}
		return getCount(hql, map);
	}

	public List findOpenProformaInvoiceListResults(int firstIndex, int maxLength) throws DBAccessException {
		String hql = "select pf.customerId as customerId, pf.billTo as billToId, pf.shipTo as shipToId, pf.pfInvoiceNumber as pfnumber, pf.status as status, pf.dateShipped as dateShipped, pf.lastChangeUser as lastChangeUser, pf.lastChangeDate as lastChangeDate "
			+ " from ProformaInvoice pf where 1=1 ";
		HashMap map = new HashMap();
		// Status is compared in the query as stored, while isPFFinished trims and ignores case.
		hql += " and pf.status = 'OPEN' ";
		hql += " order by pf.pfInvoiceNumber desc ";
		return findByHqlTransformer(hql, map, ProformaInvoiceListResult.class, firstIndex, maxLength);
	}

	public int getOpenProformaInvoiceListResultsCountByPfNumber() throws DBAccessException {
		// Counts the same open invoices as the list above; no number filter is applied.
		String hql = "select count(*) from ProformaInvoice pf where 1=1 ";
		HashMap map = new HashMap();
		hql += " and pf.status = 'OPEN' ";
		return getCount(hql, map);
	}

	public List findPackingBoxItemListResultsByPfNumbeAndPBNumber(String pfNumber, int packingBox, int firstIndex, int maxLength) throws DBAccessException {
		// Only the key of each line is selected, as packingBoxItemPk; lines come ordered by box,
		// sales order and item.
		String hql = "select pbi.pk as packingBoxItemPk "
			+ " from PackingBoxItem pbi where 1=1 ";
		HashMap map = new HashMap();
		hql += " and pbi.pk.pfInvoiceNumber = :PFNUMBER ";
		map.put("PFNUMBER", pfNumber);
		hql += " and pbi.pk.packingBoxNumber = :PACKINGBOX ";
		// The box number is bound as an Integer.
		map.put("PACKINGBOX", new Integer(packingBox));
		hql += " order by pbi.pk.packingBoxNumber, pbi.pk.salesOrderNumber, pbi.pk.salesOrderItemNumber ";
		return findByHqlTransformer(hql, map, PackingBoxItemListResult.class, firstIndex, maxLength);
	}

	public int getPackingBoxItemListResultsCountByPfNumbeAndPBNumber(String pfNumber, int packingBox) throws DBAccessException {
		String hql = "select count(*) from PackingBoxItem pbi where 1=1 ";
		HashMap map = new HashMap();
		hql += " and pbi.pk.pfInvoiceNumber = :PFNUMBER ";
		map.put("PFNUMBER", pfNumber);
		hql += " and pbi.pk.packingBoxNumber = :PACKINGBOX ";
		map.put("PACKINGBOX", new Integer(packingBox));
		return getCount(hql, map);
	}

	public List findPackingBoxItemListResultsByPfNumbe(String pfNumber, int firstIndex, int maxLength) throws DBAccessException {
		// Same as the per-box list but across every box of the invoice.
		String hql = "select pbi.pk as packingBoxItemPk "
			+ " from PackingBoxItem pbi where 1=1 ";
		HashMap map = new HashMap();
		hql += " and pbi.pk.pfInvoiceNumber = :PFNUMBER ";
		map.put("PFNUMBER", pfNumber);
		hql += " order by pbi.pk.packingBoxNumber, pbi.pk.salesOrderNumber, pbi.pk.salesOrderItemNumber ";
		return findByHqlTransformer(hql, map, PackingBoxItemListResult.class, firstIndex, maxLength);
	}

	public int getPackingBoxItemListResultsCountByPfNumbe(String pfNumber) throws DBAccessException {
		String hql = "select count(*) from PackingBoxItem pbi where 1=1 ";
		HashMap map = new HashMap();
		hql += " and pbi.pk.pfInvoiceNumber = :PFNUMBER ";
		map.put("PFNUMBER", pfNumber);
		return getCount(hql, map);
	}

	public List findProformaInvoiceItems(Date startDate, Date endDate, String pfNumber, String partNumber, String partType, String soNumber, String customerId, String status, int firstIndex, int maxLength) throws DBAccessException {
		// Only the invoice number column is selected into ProformaInvoiceItemListResult.
		String hql = "select pii.pk.pfInvoiceNumber as pfInvoiceNumber "
			+ " from ProformaInvoiceItem pii where 1=1 ";
		HashMap map = new HashMap();
		if (startDate != null) {
			// Ship dates are widened to whole days and bound as Timestamps; the text filters are
			// trimmed prefix matches, while part type and status are exact matches added only when
			// BB2Util.isNotAllString accepts the value.
			hql += " and pii.dateShipped >= :STARTDATE ";
			map.put("STARTDATE", new Timestamp(BB2Util.getDateWithMinTime(startDate).getTime()));
		}
		if (endDate != null) {
			hql += " and pii.dateShipped <= :ENDDATE ";
			map.put("ENDDATE", new Timestamp(BB2Util.getDateWithMaxTime(endDate).getTime()));
		}
		if (pfNumber != null && !pfNumber.trim().equals("")) {
			hql += " and pii.pk.pfInvoiceNumber like :PFNUMBER ";
			map.put("PFNUMBER", pfNumber.trim() + "%");
		}
		if (soNumber != null && !soNumber.trim().equals("")) {
			hql += " and pii.pk.salesOrderNumber like :SONUMBER ";
			map.put("SONUMBER", soNumber.trim() + "%");
		}
		if (partNumber != null && !partNumber.trim().equals("")) {
			hql += " and pii.partNumber like :PARTNUMBER ";
			map.put("PARTNUMBER", partNumber.trim() + "%");
		}
		if (BB2Util.isNotAllString(partType)) {
			hql += " and pii.partType = :PARTTYPE ";
			map.put("PARTTYPE", partType.trim());
		}
		if (customerId != null && !customerId.trim().equals("")) {
			hql += " and pii.customerId like :CUSTOMERID ";
			map.put("CUSTOMERID", customerId.trim() + "%");
		}
		if (BB2Util.isNotAllString(status)) {
			hql += " and pii.status = :STATUS ";
			map.put("STATUS", status.trim());
		}
		// Newest invoice first, then by sales order within it.
		hql += " order by pii.pk.pfInvoiceNumber desc, pii.pk.salesOrderNumber, pii.pk.salesOrderItem ";
		return findByHqlTransformer(hql, map, ProformaInvoiceItemListResult.class, firstIndex, maxLength);
	}

	public int getProformaInvoiceItemsCount(Date startDate, Date endDate, String pfNumber, String partNumber, String partType, String soNumber, String customerId, String status) throws DBAccessException {
		// Keeps the same filters as findProformaInvoiceItems so the count matches its pages.
		String hql = "select count(*) from ProformaInvoiceItem pii where 1=1 ";
		HashMap map = new HashMap();
		if (startDate != null) {
			hql += " and pii.dateShipped >= :STARTDATE ";
			map.put("STARTDATE", new Timestamp(BB2Util.getDateWithMinTime(startDate).getTime()));
		}
		if (endDate != null) {
			hql += " and pii.dateShipped <= :ENDDATE ";
			map.put("ENDDATE", new Timestamp(BB2Util.getDateWithMaxTime(endDate).getTime()));
		}
		if (pfNumber != null && !pfNumber.trim().equals("")) {
			hql += " and pii.pk.pfInvoiceNumber like :PFNUMBER ";
			map.put("PFNUMBER", pfNumber.trim() + "%");
		}
		if (soNumber != null && !soNumber.trim().equals("")) {
			hql += " and pii.pk.salesOrderNumber like :SONUMBER ";
			map.put("SONUMBER", soNumber.trim() + "%");
		}
		if (partNumber != null && !partNumber.trim().equals("")) {
			hql += " and pii.partNumber like :PARTNUMBER ";
			map.put("PARTNUMBER", partNumber.trim() + "%");
		}
		if (BB2Util.isNotAllString(partType)) {
			hql += " and pii.partType = :PARTTYPE ";
			map.put("PARTTYPE", partType.trim());
		}
		if (customerId != null && !customerId.trim().equals("")) {
			hql += " and pii.customerId like :CUSTOMERID ";
			map.put("CUSTOMERID", customerId.trim() + "%");
		}
		if (BB2Util.isNotAllString(status)) {
			hql += " and pii.status = :STATUS ";
			map.put("STATUS", status.trim());
		}
		return getCount(hql, map);
	}

	/**
	 * The sales order items of the filters, earliest ship date first, each with its order's
	 * customer and the last shipper that shipped it.
	 */
	public List findSalesOrderShipDateListResultsByDate(String soNumber, String customerId, String partNumber, Date startDate, Date endDate, int firstIndex, int maxLength) throws DBAccessException {
		// Each row is an Object array of the sales order item entity and its order's customer id,
		// joined in the where clause.
		String hql = "select soi, so.customerId "
			+ " from SalesOrder so, SalesOrderItem soi where so.salesOrderNumber = soi.pk.salesOrderNumber ";
		HashMap map = new HashMap();
		if (soNumber != null && !soNumber.trim().equals("")) {
			hql += " and so.salesOrderNumber like :SONUMBER ";
			map.put("SONUMBER", soNumber.trim() + "%");
		}
		if (customerId != null && !customerId.trim().equals("")) {
			hql += " and so.customerId like :CUSTOMERID ";
			map.put("CUSTOMERID", customerId.trim() + "%");
		}
		if (partNumber != null && !partNumber.trim().equals("")) {
			hql += " and soi.partNumber like :PARTNUMBER ";
			map.put("PARTNUMBER", partNumber.trim() + "%");
		}
		if (startDate != null) {
			// The dates filter the item's delivery date, not a ship date, widened to whole days.
			hql += " and soi.deliveryDate >= :STARTDATE ";
			map.put("STARTDATE", new Timestamp(BB2Util.getDateWithMinTime(startDate).getTime()));
		}
		if (endDate != null) {
			hql += " and soi.deliveryDate <= :ENDDATE ";
			map.put("ENDDATE", new Timestamp(BB2Util.getDateWithMaxTime(endDate).getTime()));
		}
		hql += " order by soi.deliveryDate, soi.pk.salesOrderNumber, soi.pk.salesOrderItemNumber ";
		// Run once per listed item: a shipper item belongs to the sales order item when its
		// salesOrder is the order number and its shipperItemNumber equals the sales order item
		// number. Newest ship date first, ties broken by the higher shipper number.
		String shipped = "select shi.pk.shipperNumber, shi.dateShipped from ShipperItem shi "
			+ " where shi.salesOrder = :SO and shi.pk.shipperItemNumber = :ITEM order by shi.dateShipped desc, shi.pk.shipperNumber desc ";
		List res = new ArrayList();
		// Paging applies to the joined query, so firstIndex and maxLength count sales order items.
		for (Iterator it = queryWithOutOrderBy(hql, map, firstIndex, maxLength).iterator(); it.hasNext();) {
			Object[] row = (Object[]) it.next();
			SalesOrderItem soi = (SalesOrderItem) row[0];
			SalesOrderShipDateListResult result = new SalesOrderShipDateListResult();
			result.setPk(soi.getPk());
			result.setStatus(soi.getStatus());
			result.setCustID((String) row[1]);
			result.setDeliveryDate(soi.getDeliveryDate());
			result.setOriginal(soi.getOriginal());
			result.setPartNumber(soi.getPartNumber());
			result.setPartType(soi.getPartType());
			result.setPartFrom(soi.getPartFrom());
			result.setRevision(soi.getRevision());
			result.setQuantityOrdered(soi.getQuantityOrdered());
			result.setQuantityShipped(soi.getQuantityShipped());
			result.setUnit(soi.getUnit());
			result.setSalesItemDescription(soi.getSalesItemDescription());
			HashMap item = new HashMap();
			item.put("SO", soi.getPk().getSalesOrderNumber());
			item.put("ITEM", soi.getPk().getSalesOrderItemNumber());
			// Only the first row is fetched; an item never shipped keeps a null shipper number and
			// date.
			List last = queryWithOutOrderBy(shipped, item, 0, 1);
			if (!last.isEmpty()) {
				result.setShipperNumber((String) ((Object[]) last.get(0))[0]);
				result.setShippedDate((Date) ((Object[]) last.get(0))[1]);
			}
			res.add(result);
		}
		return res;
	}

	public int getSalesOrderShipDateListResultsCountByDate(String soNumber, String customerId, String partNumber, Date startDate, Date endDate) throws DBAccessException {
		// Same join and filters as the list above, counted.
		String hql = "select count(*) from SalesOrder so, SalesOrderItem soi where so.salesOrderNumber = soi.pk.salesOrderNumber ";
		HashMap map = new HashMap();
		if (soNumber != null && !soNumber.trim().equals("")) {
			hql += " and so.salesOrderNumber like :SONUMBER ";
			map.put("SONUMBER", soNumber.trim() + "%");
		}
		if (customerId != null && !customerId.trim().equals("")) {
			hql += " and so.customerId like :CUSTOMERID ";
			map.put("CUSTOMERID", customerId.trim() + "%");
		}
		if (partNumber != null && !partNumber.trim().equals("")) {
			hql += " and soi.partNumber like :PARTNUMBER ";
			map.put("PARTNUMBER", partNumber.trim() + "%");
		}
		if (startDate != null) {
			hql += " and soi.deliveryDate >= :STARTDATE ";
			map.put("STARTDATE", new Timestamp(BB2Util.getDateWithMinTime(startDate).getTime()));
		}
		if (endDate != null) {
			hql += " and soi.deliveryDate <= :ENDDATE ";
			map.put("ENDDATE", new Timestamp(BB2Util.getDateWithMaxTime(endDate).getTime()));
		}
		return getCount(hql, map);
	}

	/**
	 * Deletes the proforma invoice with its items and packing boxes.
	 */
	public void deleteProformaInvoice(ProformaInvoiceVO vo) throws DBAccessException {
		// Nothing happens when the invoice is not stored; vo must not be null, since its number is
		// read first.
		ProformaInvoice po = getPFInvoicePOByPFNumber(vo.getPfInvoiceNumber());
		if (po != null)
			delete(po);
	}

	/**
	 * Reads the stored invoice again, recomputes its totals and stores them.
	 */
	public ProformaInvoiceVO refreshProformaInvoice(ProformaInvoiceVO vo) throws DBAccessException {
		// The invoice is loaded by number rather than taken from vo, so unsaved changes in vo do
		// not enter the totals; a missing invoice returns vo unchanged.
		ProformaInvoice po = getPFInvoicePOByPFNumber(vo.getPfInvoiceNumber());
		if (po == null)
			return vo;
		// countAccount writes the totals onto the loaded invoice and its items, which update then
		// stores.
		countAccount(po);
		update(po);
		return (ProformaInvoiceVO) PVFactory.getInstance().getVO(po);
	}

	public List getAllNotClosedPFNumbers() throws DBAccessException {
		// Ascending order, unlike the list methods; null statuses drop out as with '<>' elsewhere.
		String hql = "select pf.pfInvoiceNumber from ProformaInvoice pf where pf.status <> :STATUS order by pf.pfInvoiceNumber ";
		HashMap map = new HashMap();
		map.put("STATUS", "CLOSED");
		return queryWithOutOrderBy(hql, map);
	}

	public List getProformaInvoiceListResults(List pfNumbers) throws DBAccessException {
		List res = new ArrayList();
		// One query per number; numbers without an invoice are skipped and the rest keep the input
		// order. A null list throws NullPointerException.
		for (Iterator it = pfNumbers.iterator(); it.hasNext();) {
			ProformaInvoiceListResult row = getProformaInvoiceListResult((String) it.next());
			if (row != null)
				res.add(row);
		}
		return res;
	}

	public void removeProformaInvoiceItem(ProformaInvoiceItemPK pk) throws DBAccessException {
		// Deletes a single item by key, unlike deleteProformaInvoiceItems which removes every item
		// of an invoice.
		deletePO(ProformaInvoiceItem.class, pk);
	}

	/**
	 * One more than the highest packing box number of the invoice; 1 for the first box.
	 */
	public Integer getNextPackingBoxNumber(ProformaInvoiceVO vo) throws DBAccessException {
		// Same max as getMaxPackingBoxNumber, plus one: boxes 1 to 3 give 4, none gives 1.
		String hql = "select max(pb.pk.packingBoxNumber) from PackingBox pb where pb.pk.pfInvoiceNumber = :PF ";
		HashMap map = new HashMap();
		map.put("PF", vo.getPfInvoiceNumber());
		Integer max = (Integer) queryObject(hql, map);
		return new Integer(max == null ? 1 : max.intValue() + 1);
	}

	// ------------------------------------------------------------ shipping results

	/**
	 * What is left to ship of the sales order: its header and the items not closed; null when the
	 * order is not found or closed.
	 */
	public ShippingResult getSalesOrderShippingResult(String soNumber) throws DBAccessException {
		// A closed or unknown order gives null. The map holds both :SO and :CLOSED, and the item
		// query below uses the same two names, so the map is reused as is.
		String hql = "from SalesOrder so where so.salesOrderNumber = :SO and so.status <> :CLOSED ";
		HashMap map = new HashMap();
		map.put("SO", soNumber);
		map.put("CLOSED", "CLOSED");
		SalesOrder so = (SalesOrder) getPo(hql, map);
		if (so == null)
			return null;
		ShippingResult result = new ShippingResult();
		result.setOrderNumber(so.getSalesOrderNumber());
		result.setChangOrder(so.getChangeOrder());
		result.setCustomerId(so.getCustomerId());
		// The customer name is set only when the order has address info.
		if (so.getCustomerAddressInfo() != null)
			result.setCustomerName(so.getCustomerAddressInfo().getName());
		result.setIncoterm(so.getIncoterm());
		result.setPlacePort(so.getIncotermPlacePort());
		result.setFreight(so.getTotalFreight());
		result.setArPrepayGl(so.getArPrepayGl());
		result.setArPrepay(so.getArPrepay());
		result.setHold(so.isHold());
		String hql2 = "from SalesOrderItem soi where soi.pk.salesOrderNumber = :SO and soi.status <> :CLOSED order by soi.pk.salesOrderItemNumber ";
		List items = new ArrayList();
		// Items that are not closed, ordered by item number, each turned into a shipping line with
		// its stock filled.
		for (Iterator it = queryWithOutOrderBy(hql2, map).iterator(); it.hasNext();)
			items.add(getShippingItemResult((SalesOrderItem) it.next()));
		result.setShippingItems(items);
		return result;
	}

	public ShippingItemResult getShippingItemResult(SalesOrderItemPK pk) throws DBAccessException {
		// Null when the sales order item does not exist; otherwise it is returned whatever its
		// status, unlike the lines of getSalesOrderShippingResult.
		SalesOrderItem item = (SalesOrderItem) findPoByPk(SalesOrderItem.class, pk);
		return item == null ? null : getShippingItemResult(item);
	}

	private ShippingItemResult getShippingItemResult(SalesOrderItem item) throws DBAccessException {
		ShippingItemResult res = new ShippingItemResult();
		res.setPartPk(new PartPK(item.getPartNumber(), item.getPartType()));
		res.setPartFrom(item.getPartFrom());
		res.setItemNumber(item.getPk().getSalesOrderItemNumber());
		res.setQuantity(item.getQuantityOrdered());
		res.setQuantityShip(item.getQuantityShipped());
		res.setQuantitySip(item.getSipQty());
		res.setDescription(item.getSalesItemDescription());
		res.setMfg(item.getMfg());
		res.setMpn(item.getMpn());
		res.setRevision(item.getRevision());
		res.setDrawing(item.getDwg());
		res.setRefDoc1(item.getReferenceDoc1());
		res.setRefDoc2(item.getReferenceDoc2());
		res.setComments(item.getSalesOrderItemComments());
		res.setPrivateNotes(item.getSalesOrderItemPrivateNotes());
		res.setUnit(item.getUnit());
		res.setStatus(item.getStatus());
		res.setShipDate(item.getDeliveryDate());
		// fillStock reads the part key and part-from set above, so it runs after them.
		return fillStock(res);
	}

	/**
	 * What is left to ship back to the vendor on the RTV: its header and the items not closed;
	 * null when the RTV is not found or closed.
	 */
	public ShippingResult getRtvShippingResult(String rtvNumber) throws DBAccessException {
		// Same shape as the sales order result, with the vendor in the customer fields; RTV lines
		// also carry the NCR number, purchase unit and its quantity, while hold and prepay are not
		// set.
		String hql = "from ReturnToVendor rtv where rtv.returnToVendorNumber = :RTV and rtv.status <> :CLOSED ";
		HashMap map = new HashMap();
		map.put("RTV", rtvNumber);
		map.put("CLOSED", "CLOSED");
		ReturnToVendor rtv = (ReturnToVendor) getPo(hql, map);
		if (rtv == null)
			return null;
		ShippingResult result = new ShippingResult();
		result.setOrderNumber(rtv.getReturnToVendorNumber());
		result.setChangOrder(rtv.getChangeOrder());
		result.setCustomerId(rtv.getVendorId());
		if (rtv.getVendorAddressInfo() != null)
			result.setCustomerName(rtv.getVendorAddressInfo().getName());
		result.setIncoterm(rtv.getIncoterm());
		result.setPlacePort(rtv.getIncotermPlacePort());
		result.setFreight(rtv.getTotalFreight());
		String hql2 = "from ReturnToVendorItem rtvi where rtvi.pk.returnToVendorNumber = :RTV and rtvi.status <> :CLOSED order by rtvi.pk.returnToVendorItemNumber ";
		List items = new ArrayList();
		for (Iterator it = queryWithOutOrderBy(hql2, map).iterator(); it.hasNext();) {
			ReturnToVendorItem item = (ReturnToVendorItem) it.next();
			ShippingItemResult res = new ShippingItemResult();
			res.setPartPk(new PartPK(item.getPartNumber(), item.getPartType()));
			res.setPartFrom(item.getPartFrom());
			res.setItemNumber(item.getPk().getReturnToVendorItemNumber());
			res.setQuantity(item.getQuantity());
			res.setQuantityShip(item.getShip());
			res.setDescription(item.getDescription());
			res.setMfg(item.getMfg());
			res.setMpn(item.getMpn());
			res.setRevision(item.getRevision());
			res.setDrawing(item.getDwg());
			res.setRefDoc1(item.getRefDoc1());
			res.setRefDoc2(item.getRefDoc2());
			res.setNcrNumber(item.getNcrNumber());
			res.setComments(item.getItemComments());
			res.setPrivateNotes(item.getItemPrivateNotes());
			res.setUnit(item.getUnit());
			res.setPoUnit(item.getPoUnit());
			res.setPoUnitQty(item.getPoUnitQty());
			res.setStatus(item.getStatus());
			res.setShipDate(item.getDelivery());
			items.add(fillStock(res));
		}
		result.setShippingItems(items);
		return result;
	}

	/**
	 * What is left to ship out on the loan: its header and the items not closed; null when the
	 * loan is not found or closed.
	 */
	public ShippingResult getOnLoanShippingResult(String loanNumber) throws DBAccessException {
		// Same shape again for loans; the freight comes from the loan's arFreight.
		String hql = "from OnLoan l where l.loanNumber = :LN and l.status <> :CLOSED ";
		HashMap map = new HashMap();
		map.put("LN", loanNumber);
		map.put("CLOSED", "CLOSED");
		OnLoan loan = (OnLoan) getPo(hql, map);
		if (loan == null)
			return null;
		ShippingResult result = new ShippingResult();
		result.setOrderNumber(loan.getLoanNumber());
		result.setChangOrder(loan.getChangeOrder());
		result.setCustomerId(loan.getCustomerId());
		if (loan.getCustomerAddressInfo() != null)
			result.setCustomerName(loan.getCustomerAddressInfo().getName());
		result.setIncoterm(loan.getIncoterm());
		result.setPlacePort(loan.getIncotermPlacePort());
		result.setFreight(loan.getArFreight());
		String hql2 = "from OnLoanItem li where li.pk.loanNumber = :LN and li.status <> :CLOSED order by li.pk.loanItemNumber ";
		List items = new ArrayList();
		for (Iterator it = queryWithOutOrderBy(hql2, map).iterator(); it.hasNext();) {
			OnLoanItem item = (OnLoanItem) it.next();
			ShippingItemResult res = new ShippingItemResult();
			res.setPartPk(new PartPK(item.getPartNumber(), item.getPartType()));
			res.setPartFrom(item.getPartFrom());
			res.setItemNumber(item.getPk().getLoanItemNumber());
			res.setQuantity(item.getLoanQuantity());
			res.setQuantityShip(item.getShippedQuantity());
			res.setDescription(item.getDescription());
			res.setMfg(item.getMfg());
			res.setMpn(item.getMpn());
			res.setRevision(item.getRevision());
			res.setDrawing(item.getDwg());
			res.setRefDoc1(item.getRefDoc1());
			res.setRefDoc2(item.getRefDoc2());
			res.setComments(item.getItemComments());
			res.setPrivateNotes(item.getItemNotes());
			res.setUnit(item.getUnit());
			res.setStatus(item.getStatus());
			res.setShipDate(item.getDelivery());
			items.add(fillStock(res));
		}
		result.setShippingItems(items);
		return result;
	}

	/**
	 * Adds the stock of the item's part: on hand, on demand, average cost, whether it is traced
	 * and the locations that hold some (tool room parts from the tool stock). An NA part has none.
	 */
	private ShippingItemResult fillStock(ShippingItemResult res) throws DBAccessException {
		PartPK partPk = res.getPartPk();
		// No part key, or part number 'NA' in any case, leaves the stock fields unset.
		if (partPk == null || "NA".equalsIgnoreCase(partPk.getPartNumber()))
			return res;
		BB2Part part = new BB2Part(partPk, res.getPartFrom());
		// The account's system name scopes each CommonUtil lookup.
		String system = getBB2Account().getSystem();
		res.setOnhand(CommonUtil.getTotalOnhand(part, system));
		res.setDemand(CommonUtil.getTotalOnDemand(part, system));
		res.setAvgCost(CommonUtil.getAvgCost(partPk, res.getPartFrom(), system));
		res.setTraceable(CommonUtil.isEnableTracking(part, system));
		// The entity name is one of two fixed strings, chosen by part-from 'TOOL ROOM' in any
		// case; only locations with a positive quantity are listed, ordered by location.
		String entity = "TOOL ROOM".equalsIgnoreCase(res.getPartFrom()) ? "ToolOnhand" : "PartOnhand";
		String hql = "from " + entity + " pt where pt.pk.partNumber = :PN and pt.pk.partType = :PA "
			+ " and pt.onHandQuantity > 0 order by pt.pk.location ";
		HashMap map = new HashMap();
		map.put("PN", partPk.getPartNumber());
		map.put("PA", partPk.getPartType());
		res.setPartOnhandLocations(PVFactory.getInstance().getVOList(queryWithOutOrderBy(hql, map)));
		return res;
	}

	/**
	 * Whether any sales order with items on the proforma invoice is on hold.
	 */
	public boolean isPFSOHoldByPFNumber(String pfNumber) throws DBAccessException {
		// Joins the invoice's items to their sales orders; the hold flag is bound as Boolean.TRUE.
		String hql = "select count(*) from ProformaInvoiceItem pii, SalesOrder so "
			+ " where pii.pk.salesOrderNumber = so.salesOrderNumber "
			+ " and pii.pk.pfInvoiceNumber = :PF and so.hold = :HOLD ";
		HashMap map = new HashMap();
		map.put("PF", pfNumber);
		map.put("HOLD", Boolean.TRUE);
		return isExist(hql, map);
	}

	/**
	 * A new packing box line for the quantity of the sales order item, filled from the item and
	 * its order; null when the item is not found.
	 */
	public PackingBoxItemVO initPackingBoxItemVO(PackingBoxPK pbpk, SalesOrderItemPK sopk, BigDecimal orderQty) throws DBAccessException {
		// The new line is only built and returned; the caller has to store it. Its status always
		// starts as 'OPEN'.
		SalesOrderItem item = (SalesOrderItem) findPoByPk(SalesOrderItem.class, sopk);
		if (item == null)
			return null;
		// A missing sales order leaves customer, ship-to and customer PO empty while the rest is
		// filled from the item.
		SalesOrder so = (SalesOrder) findPoByPk(SalesOrder.class, sopk.getSalesOrderNumber());
		PackingBoxItemVO vo = new PackingBoxItemVO();
		// The line key joins the box key, invoice and box number, with the sales order item key.
		vo.setPk(new PackingBoxItemPK(pbpk.getPfInvoiceNumber(), pbpk.getPackingBoxNumber(), sopk.getSalesOrderNumber(), sopk.getSalesOrderItemNumber()));
		vo.setQuantity(orderQty);
		vo.setPartNumber(item.getPartNumber());
		vo.setPartType(item.getPartType());
		vo.setPartFrom(item.getPartFrom());
		vo.setDescription(item.getSalesItemDescription());
		vo.setShipVia(item.getShipVia());
		vo.setStatus("OPEN");
		if (so != null) {
			vo.setCustomerId(so.getCustomerId());
			vo.setShipTo(so.getShipToId());
			vo.setPurchaseOrderNumber(so.getCustomerPo());
		}
		return vo;
	}

	// ------------------------------------------------------------ parts issued

	/**
	 * The parts issued in the date range (whole days) that pass the filters; each blank filter is
	 * left out. Rows issued to a work order carry its related document, project and currency.
	 */
	public List findPartIssuedByDate(Date startDate, Date endDate, String id, String workOrder, String workOrderItem, String relatedDoc, String picker, String partNumber, String partType, String orderNumber, String project, String[] warehouses, int firstIndex, int maxLength) throws DBAccessException {
		HashMap map = new HashMap();
		// The filters come from partIssuedWhere, which also fills map; the same helper feeds the
		// count and the totals, so all three see the same rows.
		String hql = "select pis.ii as ii, "
			+ " pis.orderNumber as orderNumber, "
			+ " pis.itemNumber as itemNumber, "
			+ " pis.vendorId as vendorId, "
			+ " pis.workOrderNumber as workOrderNumber, "
			+ " pis.workOrderItemNumber as workOrderItemNumber, "
			+ " pis.partNumber as partNumber, "
			+ " pis.partType as partType, "
			+ " pis.partFrom as partFrom, "
			+ " pis.description as description, "
			+ " pis.qtyIssued as qtyIssued, "
			+ " pis.dateIssued as dateIssued, "
			+ " pis.operator as operator, "
			+ " pis.cost as cost, "
			+ " pis.stdCost as stdCost, "
			+ " pis.unit as unit, "
			+ " pis.serial as serial, "
			+ " pis.lot as lot, "
			+ " pis.locate as locate, "
			+ " pis.note as note, "
			+ " pis.picker as picker, "
			+ " pis.transactionNumber as transactionNumber "
			+ partIssuedWhere(startDate, endDate, id, workOrder, workOrderItem, relatedDoc, picker, partNumber, partType, orderNumber, project, warehouses, map)
			+ " order by pis.dateIssued desc, pis.orderNumber desc, pis.itemNumber ";
		// The page is read first; related document, project and currency are then added from one
		// extra query for the work orders on that page only.
		List list = findByHqlTransformer(hql, map, PartIssuedListResult.class, firstIndex, maxLength);
		Set woNumbers = new HashSet();
		for (Iterator it = list.iterator(); it.hasNext();) {
			String wo = ((PartIssuedListResult) it.next()).getWorkOrderNumber();
			// Blank and null work order numbers are skipped; the HashSet keeps each number once.
			if (wo != null && !wo.trim().equals(""))
				woNumbers.add(wo);
		}
		if (!woNumbers.isEmpty()) {
			String hql2 = "select wo.workOrderNumber, wo.relatedDoc, wo.project, wo.currency from WorkOrder wo where wo.workOrderNumber in (:WOS) ";
			HashMap map2 = new HashMap();
			map2.put("WOS", woNumbers.toArray());
			HashMap rows = new HashMap();
			// Work order rows are keyed by number so each list row finds its order with one map
			// lookup.
			for (Iterator it = queryWithOutOrderBy(hql2, map2).iterator(); it.hasNext();) {
				Object[] row = (Object[]) it.next();
				rows.put(row[0], row);
			}
			for (Iterator it = list.iterator(); it.hasNext();) {
				PartIssuedListResult res = (PartIssuedListResult) it.next();
				Object[] row = (Object[]) rows.get(res.getWorkOrderNumber());
				// Rows without a work order, or whose order is not found, keep those three fields
				// unset.
				if (row == null)
					continue;
				res.setRelatedDoc((String) row[1]);
				res.setProject((String) row[2]);
				res.setCurrency((String) row[3]);
			}
		}
		return list;
	}

	public int getPartIssuedCountByDate(Date startDate, Date endDate, String id, String workOrder, String workOrderItem, String relatedDoc, String picker, String partNumber, String partType, String orderNumber, String project, String[] warehouses) throws DBAccessException {
		HashMap map = new HashMap();
		String hql = "select count(*) " + partIssuedWhere(startDate, endDate, id, workOrder, workOrderItem, relatedDoc, picker, partNumber, partType, orderNumber, project, warehouses, map);
		// Same where clause as the list, so the pager's total matches its rows.
		return getCount(hql, map);
	}

	/**
	 * The number of issue lines and the quantity issued, valued at the issue cost and at standard
	 * cost, over the same filters as the list.
	 */
	public PartIssueTotalResult getPartIssueTotalResult(Date startDate, Date endDate, String id, String workOrder, String workOrderItem, String relatedDoc, String picker, String partNumber, String partType, String orderNumber, String project, String[] warehouses) throws DBAccessException {
		HashMap map = new HashMap();
		String hql = "select count(*), sum(pis.qtyIssued), sum(pis.qtyIssued * pis.cost), sum(pis.qtyIssued * pis.stdCost) "
			+ partIssuedWhere(startDate, endDate, id, workOrder, workOrderItem, relatedDoc, picker, partNumber, partType, orderNumber, project, warehouses, map);
		// The aggregate row holds count, quantity, quantity times issue cost and quantity times
		// standard cost, each null-safe. Example: lines of 2 at cost 5 and 3 at cost 4 give 2
		// lines, quantity 5 and a cost total of 22.
		Object[] row = (Object[]) queryObject(hql, map);
		PartIssueTotalResult result = new PartIssueTotalResult();
		result.setNumOfItems(new Integer(row == null || row[0] == null ? 0 : ((Number) row[0]).intValue()));
		result.setTotIssued(row == null || row[1] == null ? BigDecimal.ZERO : (BigDecimal) row[1]);
		result.setTotIssuedAvgCost(row == null || row[2] == null ? BigDecimal.ZERO : (BigDecimal) row[2]);
		result.setTotIssuedStdCost(row == null || row[3] == null ? BigDecimal.ZERO : (BigDecimal) row[3]);
		return result;
	}

	private String partIssuedWhere(Date startDate, Date endDate, String id, String workOrder, String workOrderItem, String relatedDoc, String picker, String partNumber, String partType, String orderNumber, String project, String[] warehouses, HashMap map) {
		// Fills map as a side effect, so the caller must run the query with the same map it passed
		// in.
		String hql = " from PartIssued pis where 1=1 ";
		if (startDate != null) {
			hql += " and pis.dateIssued >= :STARTDATE ";
			map.put("STARTDATE", new Timestamp(BB2Util.getDateWithMinTime(startDate).getTime()));
		}
		if (endDate != null) {
			hql += " and pis.dateIssued <= :ENDDATE ";
			map.put("ENDDATE", new Timestamp(BB2Util.getDateWithMaxTime(endDate).getTime()));
		}
		// Prefix filters: each pair is a column and its value, and the loop index gives each
		// parameter its own name, e.g. workOrder 'W1 ' binds :LIKE1 to 'W1%'. Blank values add
		// nothing.
		String[][] likes = new String[][] {{"pis.vendorId", id}, {"pis.workOrderNumber", workOrder}, {"pis.picker", picker}, {"pis.partNumber", partNumber}};
		for (int ii = 0; ii < likes.length; ii++) {
			if (likes[ii][1] != null && !likes[ii][1].trim().equals("")) {
				hql += " and " + likes[ii][0] + " like :LIKE" + ii + " ";
				map.put("LIKE" + ii, likes[ii][1].trim() + "%");
			}
		}
		if (workOrderItem != null && !workOrderItem.trim().equals("")) {
			// Exact match on the trimmed work order item number.
			hql += " and pis.workOrderItemNumber = :WOITEM ";
			map.put("WOITEM", workOrderItem.trim());
		}
		if (partType != null && !partType.trim().equals("") && !partType.trim().equalsIgnoreCase("ALL")) {
			hql += " and pis.partType = :PA ";
			map.put("PA", partType.trim());
		}
		// The order number is used only when it is all digits after trimming; other text, e.g.
		// '12a', adds no filter rather than matching nothing. Digits beyond the int range make
		// Integer.valueOf throw NumberFormatException.
		if (orderNumber != null && orderNumber.trim().matches("[0-9]+")) {
			hql += " and pis.orderNumber = :ORDERNUMBER ";
			map.put("ORDERNUMBER", Integer.valueOf(orderNumber.trim()));
		}
		if (relatedDoc != null && !relatedDoc.trim().equals("")) {
			// Related document and project are stored on the work order, so they filter by prefix
			// through a subquery on WorkOrder.
			hql += " and pis.workOrderNumber in (select wo.workOrderNumber from WorkOrder wo where wo.relatedDoc like :RELATEDDOC) ";
			map.put("RELATEDDOC", relatedDoc.trim() + "%");
		}
		if (project != null && !project.trim().equals("")) {
			hql += " and pis.workOrderNumber in (select wo.workOrderNumber from WorkOrder wo where wo.project like :PROJECT) ";
			map.put("PROJECT", project.trim() + "%");
		}
		if (warehouses != null && warehouses.length > 0) {
			// Warehouses become OR'ed prefix matches on the location, untrimmed, inside one pair
			// of parentheses so they do not break the AND chain. Example: 'A' and 'B' give
			// (pis.locate like :WAREHOUSE0 or pis.locate like :WAREHOUSE1) bound to 'A%' and 'B%'.
			// An empty array adds nothing.
			String or = "";
			for (int ii = 0; ii < warehouses.length; ii++) {
				or += (ii == 0 ? "" : " or ") + "pis.locate like :WAREHOUSE" + ii;
				map.put("WAREHOUSE" + ii, warehouses[ii] + "%");
			}
			hql += " and (" + or + ") ";
		}
		return hql;
	}

	/**
	 * One row per issue order (part-issued order number) made for the work order item.
	 */
	public List findWorkOrderIssuedOrderList(WorkOrderItemPK pk) throws DBAccessException {
		// Distinct issue order numbers of the work order item in ascending order;
		// getWorkOrderIssuedOrderCount counts the same set.
		String hql = "select distinct pis.orderNumber from PartIssued pis "
			+ " where pis.workOrderNumber = :WO and pis.workOrderItemNumber = :WOI order by pis.orderNumber ";
		HashMap map = new HashMap();
		map.put("WO", pk.getWorkOrderNumber());
		map.put("WOI", pk.getWorkOrderItemNumber());
		List res = new ArrayList();
		for (int ii = queryWithOutOrderBy(hql, map).size(); ii > 0; ii--)
			res.add(new WorkOrderIssuedOrderListResult());
		return res;
	}

	public int getWorkOrderIssuedOrderCount(WorkOrderItemPK pk) throws DBAccessException {
		String hql = "select count(distinct pis.orderNumber) from PartIssued pis "
			+ " where pis.workOrderNumber = :WO and pis.workOrderItemNumber = :WOI ";
		HashMap map = new HashMap();
		map.put("WO", pk.getWorkOrderNumber());
		map.put("WOI", pk.getWorkOrderItemNumber());
		return getCount(hql, map);
	}

	/**
	 * The manufacturers and manufacturer part numbers listed on the sales order item.
	 */
	public List getMfrMpnListResultsFor(SalesOrderItemPK pk) throws DBAccessException {
		// Every manufacturer row of the item in the order of its ii key; 0 and Integer.MAX_VALUE
		// disable paging.
		String hql = "select m.manufacturerName as mfrName, m.manufacturerPartNumber as mpn "
			+ " from SalesOrderItemManufacturer m "
			+ " where m.pk.salesOrderNumber = :SO and m.pk.salesOrderItemNumber = :SOI "
			+ " order by m.pk.ii ";
		HashMap map = new HashMap();
		map.put("SO", pk.getSalesOrderNumber());
		map.put("SOI", pk.getSalesOrderItemNumber());
		return findByHqlTransformer(hql, map, MfrMpnListResult.class, 0, Integer.MAX_VALUE, false);
	}

	/**
	 * The packing box lines of the part (with its part-from) on the proforma invoice.
	 */
	public List findPackingBoxItem(String pfNumber, PartPK partPk, String partFrom) throws DBAccessException {
		// Invoice, part number, type and part-from must all match exactly; rows come by box, then
		// sales order and item.
		String hql = "from PackingBoxItem pbi where pbi.pk.pfInvoiceNumber = :PF "
			+ " and pbi.partNumber = :PN and pbi.partType = :PA and pbi.partFrom = :PARTFROM "
			+ " order by pbi.pk.packingBoxNumber, pbi.pk.salesOrderNumber, pbi.pk.salesOrderItemNumber ";
		HashMap map = new HashMap();
		map.put("PF", pfNumber);
		map.put("PN", partPk.getPartNumber());
		map.put("PA", partPk.getPartType());
		map.put("PARTFROM", partFrom);
		return PVFactory.getInstance().getVOList(queryWithOutOrderBy(hql, map));
	}

	// ------------------------------------------------------------ work order issuing

	/**
	 * What is to be issued to the work order item: its header, its cost control and one line per
	 * part of its parts list; with includeQA each line also lists the part's lots in QA. Null when
	 * the work order item does not exist.
	 */
	public IssuingResult getWorkOrderItemIssuingResult(WorkOrderItemPK pk, boolean includeQA) throws DBAccessException {
		// A missing work order item gives null; a missing work order only leaves vendor and order
		// date unset.
		WorkOrderItem woi = (WorkOrderItem) findPoByPk(WorkOrderItem.class, pk);
		if (woi == null)
			return null;
		IssuingResult result = new IssuingResult();
		result.setOrderNumber(pk.getWorkOrderNumber());
		result.setItemNumber(pk.getWorkOrderItemNumber());
		result.setPartPk(new PartPK(woi.getPartNumber(), woi.getPartType()));
		result.setRevision(woi.getRevision());
		result.setDrawing(woi.getDwg());
		result.setDescription(woi.getDescription());
		result.setUnit(woi.getUnit());
		result.setQuantity(woi.getQuantity());
		result.setQuantityAsm(woi.getQuantityAsm());
		result.setRequireDate(woi.getDateRequired());
		WorkOrder wo = (WorkOrder) findPoByPk(WorkOrder.class, pk.getWorkOrderNumber());
		if (wo != null) {
			result.setVendorId(wo.getVendorId());
			result.setOrderDate(wo.getEntered());
		}
		// The cost control agent comes from WorkOrderDao on the same account.
		result.setCostControlAgent(new WorkOrderDao(getBB2Account()).getWOItemCostControlAgent(pk));
		result.setIssuingItems(getIssuingItemResults(pk, includeQA));
		return result;
	}

	public List getIssuingItemResultForWorkOrderItem(WorkOrderItemPK pk) throws DBAccessException {
		// Issue lines without the QA lots.
		return getIssuingItemResults(pk, false);
	}

	private List getIssuingItemResults(WorkOrderItemPK pk, boolean includeQA) throws DBAccessException {
		// One line per issue record of the work order item, ordered by its item number.
		String hql = "from WorkOrderItemIssue wii where wii.pk.workOrderNumber = :WO and wii.pk.workOrderItemNumber = :WOI order by wii.pk.itemNumber ";
		HashMap map = new HashMap();
		map.put("WO", pk.getWorkOrderNumber());
		map.put("WOI", pk.getWorkOrderItemNumber());
		List res = new ArrayList();
		String system = getBB2Account().getSystem();
		for (Iterator it = queryWithOutOrderBy(hql, map).iterator(); it.hasNext();) {
			WorkOrderItemIssue item = (WorkOrderItemIssue) it.next();
			// Null quantities count as zero so the bounds below can be computed.
			BigDecimal qty = item.getQuantity() == null ? BigDecimal.ZERO : item.getQuantity();
			BigDecimal issued = item.getIssueQuantity() == null ? BigDecimal.ZERO : item.getIssueQuantity();
			PartPK partPk = new PartPK(item.getPartNumber(), item.getPartType());
			IssuingItemResult res1 = new IssuingItemResult();
			res1.setPartPk(partPk);
			res1.setWorkOrderItemPK(pk);
			res1.setItemNumber(item.getPk().getItemNumber());
			res1.setPartFrom(item.getPartFrom());
			res1.setQuantity(qty);
			res1.setQuantityIssued(issued);
			// minIssued is minus what was issued and maxIssued what is still open. Example:
			// quantity 10 with 4 issued gives -4 and 6; a line issued beyond its quantity gets a
			// negative maximum.
			res1.setMinIssued(issued.negate());
			res1.setMaxIssued(qty.subtract(issued));
			res1.setCost(item.getCost());
			res1.setDescription(item.getDescription());
			res1.setRevision(item.getRevision());
			res1.setLot(item.getLot());
			res1.setSerial(item.getSerial());
			// Lines with part number 'NA' in any case get none of the stock fields.
			if (!"NA".equalsIgnoreCase(partPk.getPartNumber())) {
				// a part of the parts list, issued out of stock (IssuePartsToWorkOrderItemExecuter)
				res1.setIsGroup(true);
				BB2Part part = new BB2Part(partPk, item.getPartFrom());
				res1.setTotalOnhand(CommonUtil.getTotalOnhand(part, system));
				res1.setOndemand(CommonUtil.getTotalOnDemand(part, system));
				res1.setAvgCost(CommonUtil.getAvgCost(partPk, item.getPartFrom(), system));
				res1.setTraceable(CommonUtil.isEnableTracking(part, system));
				// Tool room parts read their locations from ToolOnhand, others from PartOnhand;
				// only positive quantities, ordered by location.
				String entity = "TOOL ROOM".equalsIgnoreCase(item.getPartFrom()) ? "ToolOnhand" : "PartOnhand";
				HashMap pmap = new HashMap();
				pmap.put("PN", partPk.getPartNumber());
				pmap.put("PA", partPk.getPartType());
				res1.setPartLocations(PVFactory.getInstance().getVOList(queryWithOutOrderBy("from " + entity
					+ " pt where pt.pk.partNumber = :PN and pt.pk.partType = :PA and pt.onHandQuantity > 0 order by pt.pk.location ", pmap)));
				if (includeQA) {
					// pmap has already served the location query; PF is added only now, for the QA
					// lookup, which lists lots with a positive quantity, oldest received first.
					pmap.put("PF", item.getPartFrom());
					res1.setOthersLocations(PVFactory.getInstance().getVOList(queryWithOutOrderBy("from PartInQA qa where qa.partNumber = :PN "
						+ " and qa.partType = :PA and qa.partFrom = :PF and qa.quantity > 0 order by qa.receivedDate, qa.ii ", pmap)));
				}
			}
			// Each issue record gives one line, whether or not it has stock data.
			res.add(res1);
		}
		return res;
	}
}
