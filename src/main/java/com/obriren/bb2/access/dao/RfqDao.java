/*
 * Keeps requests for quote, their items, item manufacturers and the related RFQ messages in the
 * database through BaseDao's add, update, delete and HQL query helpers, and builds new requests
 * and items before they are saved. New numbers come from scanning the numbers already stored.
 * Vendor, part and tool details are copied in through AddressDao, CompanySettingsDao, BB2CommonDao
 * and ToolDao. The countAccount overloads recompute money item by item and then sum the items into
 * the header, so item values must be set before a header total is taken. Each search offers a
 * paged find method and a count method that build their condition with the same private helper and
 * the same parameter map.
 */
package com.obriren.bb2.access.dao;

import com.obriren.bb2.access.po.CustomerVendorAddress;
import com.obriren.bb2.access.po.PVFactory;
import com.obriren.bb2.access.po.PartInventory;
import com.obriren.bb2.access.po.RequestForQuote;
import com.obriren.bb2.access.po.RequestForQuoteItem;
import com.obriren.bb2.common.BB2Part;
import com.obriren.bb2.common.BB2TimeFactory;
import com.obriren.bb2.common.BB2Util;
import com.obriren.bb2.common.DBAccessException;
import com.obriren.bb2.common.PartPK;
import com.obriren.bb2.common.RequestForQuoteCheckListResult;
import com.obriren.bb2.common.RequestForQuoteItemListResult;
import com.obriren.bb2.common.RequestForQuoteItemPK;
import com.obriren.bb2.common.RequestForQuoteItemVO;
import com.obriren.bb2.common.RequestForQuoteListResult;
import com.obriren.bb2.common.RequestForQuoteVO;
import com.obriren.bb2.common.RfqMessageListResult;
import com.obriren.bb2.common.ToolVO;
import com.obriren.bb2.common2.BB2Account;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;


/**
 * DAO for requests for quote (RFQ), their items and item manufacturers. Numbers are "RFQ" (or
 * "MRFQ" for tool room requests) followed by at least six digits; item numbers are three digits.
 * Money follows the purchase order rules: sub total = qty * cost, discount in percent of the sub
 * total, net = sub total - discount, tax in percent of the net, total = net + tax.
 */
public class RfqDao extends BaseDao {

	public RfqDao(BB2Account account) {
		super(account);
	}

	// ------------------------------------------------------------ requests for quote

	public RequestForQuoteVO addRequestForQuote(RequestForQuoteVO vo) throws DBAccessException {
		// The value object is turned into a persistent object and sent through the
		// persistent-object overload, so it also gets the default date; the saved object is then
		// turned back into a fresh value object.
		RequestForQuote po = (RequestForQuote) PVFactory.getInstance().getPO(vo);
		po = addRequestForQuote(po);
		return (RequestForQuoteVO) PVFactory.getInstance().getVO(po);
	}

	/**
	 * A new request without a date is dated today.
	 */
	public RequestForQuote addRequestForQuote(RequestForQuote po) throws DBAccessException {
		if (po.getRfqDate() == null)
			po.setRfqDate(new Date());
		// The RFQ number is given to add as the new row's key, so the caller must set it first,
		// for example with getNextRequestForQuoteNumber.
		return (RequestForQuote) add(po, po.getRequestForQuoteNumber());
	}

	public void updateRequestForQuote(RequestForQuoteVO vo) throws DBAccessException {
		// Only the converted persistent object is updated; the caller's value object does not get
		// back anything the update may change.
		RequestForQuote po = (RequestForQuote) PVFactory.getInstance().getPO(vo);
		update(po);
	}

	public void updateRequestForQuote(RequestForQuote po) throws DBAccessException {
		update(po);
	}

	public void deleteRequestForQuoteItems(String rfqNumber) throws DBAccessException {
		// Bulk HQL delete of every item of the RFQ; the header and the item manufacturers stay
		// until they are deleted separately.
		String hql = "delete from RequestForQuoteItem where pk.requestForQuoteNumber = :RFQ ";
		HashMap map = new HashMap();
		map.put("RFQ", rfqNumber);
		delete(hql, map);
	}

	public void deleteRequestForQuoteItemManufacturers(String rfqNumber) throws DBAccessException {
		// Removes the manufacturer rows of every item of the RFQ, matched on the RFQ part of their
		// key.
		String hql = "delete from RequestForQuoteItemManufacturer where pk.requestForQuoteNumber = :RFQ ";
		HashMap map = new HashMap();
		map.put("RFQ", rfqNumber);
		delete(hql, map);
	}

	public RequestForQuoteVO getRequestForQuoteByRfqNumber(String rfqNumber) throws DBAccessException {
		// Returns findByPk's result cast to a value object, while the next method returns the
		// persistent object from findPoByPk.
		return (RequestForQuoteVO) findByPk(RequestForQuote.class, rfqNumber);
	}

	public RequestForQuote getRequestForQuotePOByRfqNumber(String rfqNumber) throws DBAccessException {
		return (RequestForQuote) findPoByPk(RequestForQuote.class, rfqNumber);
	}

	public boolean isRequestForQuoteExistent(String rfqNumber) throws DBAccessException {
		// Counts the rows with exactly this number; isExist turns the count into the boolean.
		String hql = "select count(*) from RequestForQuote rfq where rfq.requestForQuoteNumber = :RFQ ";
		HashMap map = new HashMap();
		map.put("RFQ", rfqNumber);
		return isExist(hql, map);
	}

	/**
	 * The stored status of the RFQ, null when it does not exist.
	 */
	public String getRequestForQuoteStatus(String rfqNumber) throws DBAccessException {
		String hql = "select rfq.status from RequestForQuote rfq where rfq.requestForQuoteNumber = :RFQ ";
		HashMap map = new HashMap();
		map.put("RFQ", rfqNumber);
		return (String) queryObject(hql, map);
	}

	/**
	 * Closes the RFQ and every item of it that is not cancelled.
	 */
	public void closeRfq(String rfqNumber) throws DBAccessException {
		HashMap map = new HashMap();
		map.put("RFQ", rfqNumber);
		// The header and the items are updated by two separate statements, each with its own
		// parameter map, because each statement binds only the names it uses.
		map.put("CLOSED", "CLOSED");
		map.put("CHANGEDATE", new Date());
		updateByHql("update RequestForQuote set status = :CLOSED, lastChangeDate = :CHANGEDATE "
			+ " where requestForQuoteNumber = :RFQ ", map);
		HashMap itemMap = new HashMap();
		itemMap.put("RFQ", rfqNumber);
		itemMap.put("CLOSED", "CLOSED");
		// The trailing percent sign makes this a prefix match, so an item with any status starting
		// with CANCELLED keeps its status. Under SQL rules an item with a null status fails the
		// not-like test too and is left unchanged. Only the header gets a new lastChangeDate.
		itemMap.put("CANCELLED", "CANCELLED%");
		updateByHql("update RequestForQuoteItem set status = :CLOSED "
			+ " where pk.requestForQuoteNumber = :RFQ and status not like :CANCELLED ", itemMap);
	}

	/**
	 * The next free RFQ number: "MRFQ" for tool room requests, "RFQ" otherwise, and the year's two
	 * digits (the prefix the RFQ search panes start with), followed by one more than the highest
	 * counter in use that year, at least four digits wide (six digits in all, as
	 * LegalRequestForQuoteNumberChecker takes them).
	 */
	public String getNextRequestForQuoteNumber(boolean isToolRfq) throws DBAccessException {
		// The LIKE pattern built from this prefix anchors at the start of the number, so a plain
		// "RFQ" prefix never matches the "MRFQ" numbers, and the two series count separately.
		String prefix = (isToolRfq ? "MRFQ" : "RFQ") + new SimpleDateFormat("yy").format(BB2TimeFactory.getBB2Time());
		String hql = "select rfq.requestForQuoteNumber from RequestForQuote rfq where rfq.requestForQuoteNumber like :PREFIX ";
		HashMap map = new HashMap();
		map.put("PREFIX", prefix + "%");
		List list = queryWithOutOrderBy(hql, map);
		// BigInteger holds the counter, so a long run of digits in a stored number cannot overflow
		// while it is compared.
		BigInteger max = BigInteger.ZERO;
		Iterator it = list.iterator();
		while (it.hasNext()) {
			String number = (String) it.next();
			if (number == null)
				continue;
			// Only the text after the prefix is parsed; a null number, an empty remainder or one
			// with a non-digit is skipped rather than breaking the scan.
			String digits = number.trim().toUpperCase().substring(prefix.length());
			if (digits.length() == 0 || !digits.matches("[0-9]+"))
				continue;
			BigInteger value = new BigInteger(digits);
			if (value.compareTo(max) > 0)
				max = value;
		}
		// Example: stored counters 0007 and 0012 give a max of 12, next becomes "13" and is padded
		// to "0013". Past 9999 the counter simply grows to five digits, and with no match at all
		// the result ends in "0001".
		String next = max.add(BigInteger.ONE).toString();
		while (next.length() < 4) {
			next = "0" + next;
		}
		return prefix + next;
	}

	/**
	 * One more than the highest numeric item number of the RFQ, three digits wide.
	 */
	public String getNextRequestForQuoteItemNumber(RequestForQuoteVO vo) throws DBAccessException {
		// Numbering is worked out from the items already in the value object, not from the
		// database, so items that are saved but not loaded into vo are not seen.
		int max = 0;
		if (vo.getRequestForQuoteItem() != null) {
			Iterator it = vo.getRequestForQuoteItem().iterator();
			while (it.hasNext()) {
				RequestForQuoteItemVO item = (RequestForQuoteItemVO) it.next();
				if (item == null || item.getPk() == null || item.getPk().getRequestForQuoteItemNumber() == null)
					continue;
				String number = item.getPk().getRequestForQuoteItemNumber().trim();
				// Only numbers of one to nine digits count, which keeps parseInt within int range.
				// Example: items "001", "002" and "A05" give a max of 2 and return "003"; no items
				// at all return "001".
				if (number.matches("[0-9]{1,9}") && Integer.parseInt(number) > max)
					max = Integer.parseInt(number);
			}
		}
		String next = String.valueOf(max + 1);
		while (next.length() < 3) {
			next = "0" + next;
		}
		return next;
	}

	// ------------------------------------------------------------ building requests and items

	/**
	 * Sets the vendor and fills only the blank currency, language, ship-via, terms, carrier and
	 * incoterm from the vendor's address; a vendor without currency gives the company's local
	 * currency. Nothing changes when the vendor is not found.
	 */
	public RequestForQuoteVO setVendorInfo(RequestForQuoteVO vo, String vendorId) throws DBAccessException {
		// When the lookup finds no vendor, vendorId itself is not set either.
		CustomerVendorAddress vendor = new AddressDao(getBB2Account()).getCustomerVendorPOById(vendorId);
		if (vendor != null) {
			vo.setVendorId(vendorId);
			if (isBlank(vo.getCurrency())) {
				// The company's local currency is read only when the request has no currency and
				// the vendor has none either.
				vo.setCurrency(isBlank(vendor.getCurrency()) ? new CompanySettingsDao(getBB2Account()).getLocalCurrency() : vendor.getCurrency());
			}
			// A field copied from the vendor can still be null or blank when the vendor's own
			// field is empty.
			if (isBlank(vo.getLanguage())) vo.setLanguage(vendor.getLanguage());
			if (isBlank(vo.getShipVia())) vo.setShipVia(vendor.getVendorShipVia());
			if (isBlank(vo.getTerms())) vo.setTerms(vendor.getVendorTerms());
			if (isBlank(vo.getCarrier())) vo.setCarrier(vendor.getVendorCarrier());
			if (isBlank(vo.getCarrierAcct())) vo.setCarrierAcct(vendor.getVendorCarrierAccount());
			if (isBlank(vo.getIncoterm())) vo.setIncoterm(vendor.getVendorIncoterm());
			if (isBlank(vo.getIncotermPlacePort())) vo.setIncotermPlacePort(vendor.getVendorIncotermPlacePort());
		}
		return vo;
	}

	/**
	 * Persistent-object twin of the vendor defaults.
	 */
	public RequestForQuote setVendorInfo(RequestForQuote po, String vendorId) throws DBAccessException {
		CustomerVendorAddress vendor = new AddressDao(getBB2Account()).getCustomerVendorPOById(vendorId);
		if (vendor != null) {
			po.setVendorId(vendorId);
			if (isBlank(po.getCurrency())) {
				po.setCurrency(isBlank(vendor.getCurrency()) ? new CompanySettingsDao(getBB2Account()).getLocalCurrency() : vendor.getCurrency());
			}
			if (isBlank(po.getLanguage())) po.setLanguage(vendor.getLanguage());
			if (isBlank(po.getShipVia())) po.setShipVia(vendor.getVendorShipVia());
			if (isBlank(po.getTerms())) po.setTerms(vendor.getVendorTerms());
			if (isBlank(po.getCarrier())) po.setCarrier(vendor.getVendorCarrier());
			if (isBlank(po.getCarrierAcct())) po.setCarrierAcct(vendor.getVendorCarrierAccount());
			if (isBlank(po.getIncoterm())) po.setIncoterm(vendor.getVendorIncoterm());
			if (isBlank(po.getIncotermPlacePort())) po.setIncotermPlacePort(vendor.getVendorIncotermPlacePort());
		}
		return po;
	}

	public RequestForQuoteItemVO setBB2PartInfo(RequestForQuoteItemVO vo, BB2Part part) throws DBAccessException {
		// The description, read with an empty language, is worked out on every call but used only
		// when the item's description is blank; number, type and source are always overwritten.
		String desc = new BB2CommonDao(getBB2Account()).getBB2PartDescription(part, "");
		vo.setPartNumber(part.getPartPk().getPartNumber());
		vo.setPartType(part.getPartPk().getPartType());
		vo.setPartFrom(part.getPartFrom());
		if (isBlank(vo.getDescription())) vo.setDescription(desc);
		return vo;
	}

	public RequestForQuoteItem setBB2PartInfo(RequestForQuoteItem po, BB2Part part) throws DBAccessException {
		String desc = new BB2CommonDao(getBB2Account()).getBB2PartDescription(part, "");
		po.setPartNumber(part.getPartPk().getPartNumber());
		po.setPartType(part.getPartPk().getPartType());
		po.setPartFrom(part.getPartFrom());
		if (isBlank(po.getDescription())) po.setDescription(desc);
		return po;
	}

	public RequestForQuoteItemVO setToolInfo(RequestForQuoteItemVO vo, PartPK partPk) throws DBAccessException {
		// A tool that is not found leaves the item as it was. A found tool overwrites the
		// description whatever it was and marks the source as TOOL ROOM.
		ToolVO tool = new ToolDao(getBB2Account()).getToolByPk(partPk);
		if (tool != null) {
			vo.setPartNumber(partPk.getPartNumber());
			vo.setPartType(partPk.getPartType());
			vo.setPartFrom("TOOL ROOM");
			vo.setDescription(tool.getDescription());
		}
		return vo;
	}

	// ------------------------------------------------------------ totals

	/**
	 * Recomputes the money of one item, each step rounded to 2 places HALF_UP: sub total = qty *
	 * cost, discount on the sub total, extended price (net) = sub total - discount, tax on the net,
	 * total = net + tax, open = net - what was received.
	 */
	public RequestForQuoteItemVO countAccount(RequestForQuoteItemVO itemVo) throws DBAccessException {
		// Returning null for an item without a key is how the header overloads know to skip that
		// item when summing.
		if (itemVo == null || itemVo.getPk() == null)
			return null;
		// Null quantity, cost, discount, tax rate and received amount all count as zero. Example:
		// qty 3, cost 12.345 gives 37.035, rounded to 37.04.
		BigDecimal apSub = zero(itemVo.getQuantity()).multiply(zero(itemVo.getCostPerUnit())).setScale(2, BigDecimal.ROUND_HALF_UP);
		// Discount and tax are percentages; movePointLeft(2) turns 10 into 0.10. Continuing the
		// example: 10 percent of 37.04 is 3.704, rounded to 3.70, so net is 33.34.
		BigDecimal apDiscount = apSub.multiply(zero(itemVo.getDiscount()).movePointLeft(2)).setScale(2, BigDecimal.ROUND_HALF_UP);
		BigDecimal net = apSub.subtract(apDiscount);
		// Tax is taken on the net after discount: 5 percent of 33.34 is 1.667, rounded to 1.67,
		// giving a total of 35.01.
		BigDecimal apTax = net.multiply(zero(itemVo.getTaxRate()).movePointLeft(2)).setScale(2, BigDecimal.ROUND_HALF_UP);
		itemVo.setApSub(apSub);
		itemVo.setApDiscount(apDiscount);
		itemVo.setExtentPrice(net);
		itemVo.setApTax(apTax);
		itemVo.setApTotal(net.add(apTax));
		// Open is measured against the net, without tax, minus what was received; it is not
		// rounded again.
		itemVo.setApOpen(net.subtract(zero(itemVo.getApReceived())));
		return itemVo;
	}

	/**
	 * Same arithmetic as the value-object version.
	 */
	public RequestForQuoteItem countAccount(RequestForQuoteItem itemPo) throws DBAccessException {
		if (itemPo == null || itemPo.getPk() == null)
			return null;
		// Same steps and rounding as the value-object version, writing the results into the
		// persistent object's fields.
		BigDecimal apSub = zero(itemPo.getQuantity()).multiply(zero(itemPo.getCostPerUnit())).setScale(2, BigDecimal.ROUND_HALF_UP);
		BigDecimal apDiscount = apSub.multiply(zero(itemPo.getDiscount()).movePointLeft(2)).setScale(2, BigDecimal.ROUND_HALF_UP);
		BigDecimal net = apSub.subtract(apDiscount);
		BigDecimal apTax = net.multiply(zero(itemPo.getTaxRate()).movePointLeft(2)).setScale(2, BigDecimal.ROUND_HALF_UP);
		itemPo.setApSub(apSub);
		itemPo.setApDiscount(apDiscount);
		itemPo.setExtentPrice(net);
		itemPo.setApTax(apTax);
		itemPo.setApTotal(net.add(apTax));
		itemPo.setApOpen(net.subtract(zero(itemPo.getApReceived())));
		return itemPo;
	}

	/**
	 * Recomputes every item, then sums them into the header; freight is added to the grand total
	 * only.
	 */
	public RequestForQuoteVO countAccount(RequestForQuoteVO vo) throws DBAccessException {
		if (vo == null) return null;
		// Without an item collection the header totals are left exactly as they were rather than
		// set to zero.
		if (vo.getRequestForQuoteItem() == null) return vo;
		BigDecimal net = BigDecimal.ZERO;
		BigDecimal discount = BigDecimal.ZERO;
		BigDecimal tax = BigDecimal.ZERO;
		BigDecimal open = BigDecimal.ZERO;
		Iterator it = vo.getRequestForQuoteItem().iterator();
		while (it.hasNext()) {
			// Each item is recomputed before it is added, so stale item totals never reach the
			// header; items without a key are skipped.
			RequestForQuoteItemVO item = countAccount((RequestForQuoteItemVO) it.next());
			if (item == null) continue;
			net = net.add(item.getExtentPrice());
			discount = discount.add(item.getApDiscount());
			tax = tax.add(item.getApTax());
			open = open.add(item.getApOpen());
		}
		vo.setApNet(net);
		// Both the sub total and the net take the sum of the item nets, that is the amounts after
		// discount. Example: nets 33.34 and 10.00 with taxes 1.67 and 0.50 and freight 5 give a
		// grand total of 50.51.
		vo.setSubTotal(net);
		vo.setApDiscount(discount);
		vo.setTotalTax(tax);
		vo.setApOpen(open);
		vo.setGrantTotal(net.add(tax).add(zero(vo.getTotalFreight())));
		return vo;
	}

	/**
	 * Persistent-object twin of the header total calculation.
	 */
	public RequestForQuote countAccount(RequestForQuote po) throws DBAccessException {
		if (po == null) return null;
		// Mirrors the value-object header calculation step for step, including the null and empty
		// handling.
		if (po.getRequestForQuoteItem() == null) return po;
		BigDecimal net = BigDecimal.ZERO;
		BigDecimal discount = BigDecimal.ZERO;
		BigDecimal tax = BigDecimal.ZERO;
		BigDecimal open = BigDecimal.ZERO;
		Iterator it = po.getRequestForQuoteItem().iterator();
		while (it.hasNext()) {
			RequestForQuoteItem item = countAccount((RequestForQuoteItem) it.next());
			if (item == null) continue;
			net = net.add(item.getExtentPrice());
			discount = discount.add(item.getApDiscount());
			tax = tax.add(item.getApTax());
			open = open.add(item.getApOpen());
		}
		po.setApNet(net);
		po.setSubTotal(net);
		po.setApDiscount(discount);
		po.setTotalTax(tax);
		po.setApOpen(open);
		po.setGrantTotal(net.add(tax).add(zero(po.getTotalFreight())));
		return po;
	}

	/**
	 * Turns a missing amount into zero so the arithmetic above never meets a null.
	 */
	private static BigDecimal zero(BigDecimal value) {
		return value == null ? BigDecimal.ZERO : value;
	}

	/**
	 * Treats null, empty and whitespace-only text the same, which is what decides whether a vendor
	 * or part default fills a field.
	 */
	private static boolean isBlank(String value) {
		return value == null || value.trim().equals("");
	}

	public void deleteRequestForQuote(RequestForQuoteVO vo) throws DBAccessException {
		// Deletes by the header's number only; items and manufacturers have their own bulk delete
		// methods.
		deletePO(RequestForQuote.class, vo.getRequestForQuoteNumber());
	}

	public boolean isRequestForQuoteOPEN(String rfqNumber) throws DBAccessException {
		// The status must equal OPEN exactly; any other status, or a missing RFQ, gives false.
		String hql = "select count(*) from RequestForQuote rfq where rfq.requestForQuoteNumber = :RFQ and rfq.status = :STATUS ";
		HashMap map = new HashMap();
		map.put("RFQ", rfqNumber);
		map.put("STATUS", "OPEN");
		return isExist(hql, map);
	}

	/**
	 * The aliases are the names each row carries to findByHqlTransformer together with
	 * RequestForQuoteListResult.class; the vendor name is not selected here but looked up
	 * afterwards.
	 */
	private static final String LIST_RESULT_SELECT = "select rfq.requestForQuoteNumber as rfqNumber, "
		+ " rfq.vendorId as vendorId, "
		+ " rfq.buyer as buyer, "
		+ " rfq.projectName as project, "
		+ " rfq.status as status, "
		+ " rfq.rfqDate as rfqDate, "
		+ " rfq.pleaseRespondBy as respondDate, "
		+ " rfq.delivery as delivery, "
		+ " rfq.rfqComments as comments "
		+ " from RequestForQuote rfq ";

	/**
	 * RFQs whose number starts with rfqNumber, of the status (blank or ALL: any), of the vendors
	 * starting with vendId.
	 */
	public List findRequestForQuoteListResults(String rfqNumber, String status, String vendId, int firstIndex, int maxLength)
			throws DBAccessException {
		HashMap map = new HashMap();
		// The condition helper fills the same map that the query then binds, so the map must be
		// fresh for each call.
		return findListResults(getListCondition(rfqNumber, status, vendId, map), map, firstIndex, maxLength);
	}

	public int getRequestForQuoteListResultsCount(String rfqNumber, String status, String vendId) throws DBAccessException {
		HashMap map = new HashMap();
		// The count uses the same condition as the list, so its total matches the rows that paging
		// walks through.
		return getCount("select count(*) from RequestForQuote rfq " + getListCondition(rfqNumber, status, vendId, map), map);
	}

	private String getListCondition(String rfqNumber, String status, String vendId, HashMap map) {
		String where = " where rfq.requestForQuoteNumber like :RFQ and rfq.vendorId like :VENDORID ";
		// A null or empty filter becomes the bare "%" pattern, which matches every number; under
		// SQL rules a stored null vendor id never matches, even then.
		map.put("RFQ", (rfqNumber == null ? "" : rfqNumber.trim()) + "%");
		map.put("VENDORID", (vendId == null ? "" : vendId.trim()) + "%");
		// ALL is recognised in any case, and a real status is upper-cased and then compared
		// exactly.
		if (!isBlank(status) && !status.trim().equalsIgnoreCase("ALL")) {
			where += " and rfq.status = :STATUS ";
			map.put("STATUS", status.trim().toUpperCase());
		}
		return where;
	}

	public List findRequestForQuoteListResultsByRfqNumber(String rfqNumberLike, int firstIndex, int maxLength) throws DBAccessException {
		HashMap map = new HashMap();
		// Prefix search on the RFQ number alone, with no status or vendor filter.
		map.put("LIKE", (rfqNumberLike == null ? "" : rfqNumberLike.trim()) + "%");
		return findListResults(" where rfq.requestForQuoteNumber like :LIKE ", map, firstIndex, maxLength);
	}

	public int getRequestForQuoteListResultsCountByRfqNumber(String rfqNumberLike) throws DBAccessException {
		HashMap map = new HashMap();
		map.put("LIKE", (rfqNumberLike == null ? "" : rfqNumberLike.trim()) + "%");
		return getCount("select count(*) from RequestForQuote rfq where rfq.requestForQuoteNumber like :LIKE ", map);
	}

	public List findRequestForQuoteListResultsByVendorId(String vendorIdLike, int firstIndex, int maxLength) throws DBAccessException {
		HashMap map = new HashMap();
		// Prefix search on the vendor id alone, ordered by RFQ number like the other RFQ lists.
		map.put("LIKE", (vendorIdLike == null ? "" : vendorIdLike.trim()) + "%");
		return findListResults(" where rfq.vendorId like :LIKE ", map, firstIndex, maxLength);
	}

	public int getRequestForQuoteListResultsCountByVendorId(String vendorIdLike) throws DBAccessException {
		HashMap map = new HashMap();
		map.put("LIKE", (vendorIdLike == null ? "" : vendorIdLike.trim()) + "%");
		return getCount("select count(*) from RequestForQuote rfq where rfq.vendorId like :LIKE ", map);
	}

	// the rows of the RFQ list, with the vendor's name
	private List findListResults(String where, HashMap map, int firstIndex, int maxLength) throws DBAccessException {
		// Rows come back sorted by RFQ number and already paged by firstIndex and maxLength.
		List list = findByHqlTransformer(LIST_RESULT_SELECT + where + " order by rfq.requestForQuoteNumber ", map,
			RequestForQuoteListResult.class, firstIndex, maxLength);
		Iterator it = list.iterator();
		while (it.hasNext()) {
			RequestForQuoteListResult result = (RequestForQuoteListResult) it.next();
			HashMap nameMap = new HashMap();
			nameMap.put("ID", result.getVendorId() == null ? "" : result.getVendorId());
			// One extra query runs per row to fill the vendor name; a missing vendor or a null id
			// leaves an empty name rather than null.
			String name = (String) queryObject("select ab.name from CustomerVendorAddress ab where ab.id = :ID ", nameMap);
			result.setVendorName(name == null ? "" : name);
		}
		return list;
	}

	// ------------------------------------------------------------ item lists

	/**
	 * Items whose part number starts with partNumberLike, of the part type and the item status
	 * (blank or ALL: any); isDue keeps only open items whose required date has passed.
	 */
	public List findRequestForQuoteItemListResults(String partNumberLike, String partType, String status, boolean isDue, int firstIndex,
			int maxLength) throws DBAccessException {
		HashMap map = new HashMap();
		// The item condition only extends the where clause already opened in ITEM_LIST_FROM, so it
		// always begins with and.
		return findItemListResults(getItemCondition(partNumberLike, partType, status, isDue, map), map, firstIndex, maxLength);
	}

	public int getRequestForQuoteItemListResultsCount(String partNumberLike, String partType, String status, boolean isDue) throws DBAccessException {
		HashMap map = new HashMap();
		return getCount("select count(*) " + ITEM_LIST_FROM + getItemCondition(partNumberLike, partType, status, isDue, map), map);
	}

	public List findRequestForQuoteItemListResults(String partNumberLike, String partType, String status, int firstIndex, int maxLength)
			throws DBAccessException {
		return findRequestForQuoteItemListResults(partNumberLike, partType, status, false, firstIndex, maxLength);
	}

	public int getRequestForQuoteItemListResultsCount(String partNumberLike, String partType, String status) throws DBAccessException {
		return getRequestForQuoteItemListResultsCount(partNumberLike, partType, status, false);
	}

	public List findRequestForQuoteItemListResultsByPartNumberLike(String partNumberLike, String partType, int firstIndex, int maxLength)
			throws DBAccessException {
		// An empty status means no status filter, so items of every status are listed.
		return findRequestForQuoteItemListResults(partNumberLike, partType, "", false, firstIndex, maxLength);
	}

	public int getRequestForQuoteItemListResultsCountByPartNumberLike(String partNumberLike, String partType) throws DBAccessException {
		return getRequestForQuoteItemListResultsCount(partNumberLike, partType, "", false);
	}

	public List findOpenRequestForQuoteItemListResults(int firstIndex, int maxLength) throws DBAccessException {
		// Same query with the status fixed to OPEN and no part filter.
		return findRequestForQuoteItemListResults("", "", "OPEN", false, firstIndex, maxLength);
	}

	public int getOpenRequestForQuoteItemListResultsCount() throws DBAccessException {
		return getRequestForQuoteItemListResultsCount("", "", "OPEN", false);
	}

	public List findDueRequestForQuoteItemListResults(int firstIndex, int maxLength) throws DBAccessException {
		// isDue adds its own OPEN check, so the status filter is left empty here.
		return findRequestForQuoteItemListResults("", "", "", true, firstIndex, maxLength);
	}

	public int getDueRequestForQuoteItemListResultsCount() throws DBAccessException {
		return getRequestForQuoteItemListResultsCount("", "", "", true);
	}

	/**
	 * The join on the RFQ number is written as the opening where clause, so every condition added
	 * to it must start with and.
	 */
	private static final String ITEM_LIST_FROM = " from RequestForQuote rfq, RequestForQuoteItem rfqi "
		+ " where rfq.requestForQuoteNumber = rfqi.pk.requestForQuoteNumber ";

	private String getItemCondition(String partNumberLike, String partType, String status, boolean isDue, HashMap map) {
		String where = " and rfqi.partNumber like :PN ";
		map.put("PN", (partNumberLike == null ? "" : partNumberLike.trim()) + "%");
		// A blank type or ALL in any case adds no type filter; otherwise the trimmed type must
		// match exactly.
		if (partType != null && partType.trim().length() > 0 && !partType.trim().equalsIgnoreCase("ALL")) {
			where += " and rfqi.partType = :PA ";
			map.put("PA", partType.trim());
		}
		if (status != null && status.trim().length() > 0 && !status.trim().equalsIgnoreCase("ALL")) {
			where += " and rfqi.status = :STATUS ";
			map.put("STATUS", status.trim().toUpperCase());
		}
		if (isDue) {
			where += " and rfqi.status = :OPENSTATUS and rfqi.dateRequired < :TODAY ";
			map.put("OPENSTATUS", "OPEN");
			// Due means the required date is earlier than the value BB2Util.getDateWithMinTime
			// gives for the current moment.
			map.put("TODAY", BB2Util.getDateWithMinTime(new Date()));
		}
		return where;
	}

	private List findItemListResults(String where, HashMap map, int firstIndex, int maxLength) throws DBAccessException {
		String hql = "select rfqi.pk.requestForQuoteNumber, rfqi.pk.requestForQuoteItemNumber " + ITEM_LIST_FROM + where
			+ " order by rfqi.pk.requestForQuoteNumber, rfqi.pk.requestForQuoteItemNumber ";
		// Only the two key columns are selected, so each result carries just the item key; callers
		// load the full item when they need it.
		List list = query(hql, map, firstIndex, maxLength);
		List result = new ArrayList();
		Iterator it = list.iterator();
		while (it.hasNext()) {
			Object[] row = (Object[]) it.next();
			RequestForQuoteItemListResult item = new RequestForQuoteItemListResult();
			RequestForQuoteItemPK pk = new RequestForQuoteItemPK();
			pk.setRequestForQuoteNumber((String) row[0]);
			pk.setRequestForQuoteItemNumber((String) row[1]);
			item.setRfqItemPk(pk);
			result.add(item);
		}
		return result;
	}

	// ------------------------------------------------------------ check list (waiting for approval)

	public List findRfqCheckListResults(String numberLike, int firstIndex, int maxLength) throws DBAccessException {
		HashMap map = new HashMap();
		String hql = "select o.requestForQuoteNumber as rfqNumber, o.rfqDate as rfqDate, o.vendorId as vendorId, o.buyer as buyer, "
				+ " o.requester as requester, o.pleaseRespondBy as pleaseRespondBy, o.grantTotal as grantTotal, o.currency as currency, "
				+ " o.projectName as projectName, o.priority as priority, o.rfqComments as comments, o.status as status from RequestForQuote o " + getRfqCheckListCondition(numberLike, map) + " order by o.requestForQuoteNumber ";
		// Rows are shaped into RequestForQuoteCheckListResult by their aliases and sorted by RFQ
		// number.
		return findByHqlTransformer(hql, map, RequestForQuoteCheckListResult.class, firstIndex, maxLength);
	}

	public int getRfqCheckListResultsCount(String numberLike) throws DBAccessException {
		HashMap map = new HashMap();
		return getCount("select count(*) from RequestForQuote o " + getRfqCheckListCondition(numberLike, map), map);
	}

	// Orders still NOT APPROVED whose number starts with numberLike (null: any).
	private String getRfqCheckListCondition(String numberLike, HashMap map) {
		// The status is fixed, so this list only ever shows requests that are waiting for
		// approval.
		map.put("STATUS", "NOT APPROVED");
		map.put("NUMBER", (numberLike == null ? "" : numberLike.trim()) + "%");
		return " where o.status = :STATUS and o.requestForQuoteNumber like :NUMBER ";
	}

	// ------------------------------------------------------------ new items for a part or a tool

	/**
	 * A new NOT APPROVED item of the RFQ for an inventory part, with its description in the given
	 * language, revision, drawing, unit and model, priced at the part's last purchase cost (its
	 * average cost when it was never bought).
	 */
	public RequestForQuoteItemVO initRequestForQuoteItemForPart(String rfqNumber, String itemNumber, PartPK partPk, BigDecimal qty, String language) throws DBAccessException {
		RequestForQuoteItemVO item = newRequestForQuoteItem(rfqNumber, itemNumber, qty);
		// The part is looked up as an INVENTORY part. The description is first read in the
		// requested language, so setBB2PartInfo keeps it unless it came back blank, in which case
		// the empty-language description is used.
		BB2Part part = new BB2Part(partPk, "INVENTORY");
		item.setDescription(new BB2CommonDao(getBB2Account()).getBB2PartDescription(part, language == null ? "" : language));
		setBB2PartInfo(item, part);
		String hql = "select ps.revision, ps.drawing, ps.partUnit, ps.modelNumber from Part ps "
			+ " where ps.pk.partNumber = :PN and ps.pk.partType = :PA ";
		HashMap map = new HashMap();
		map.put("PN", partPk.getPartNumber());
		map.put("PA", partPk.getPartType());
		// Revision, drawing, unit and model are copied only when the part row exists; otherwise
		// they stay unset.
		Object[] row = (Object[]) queryObject(hql, map);
		if (row != null) {
			item.setRevision((String) row[0]);
			item.setDwg((String) row[1]);
			item.setUnit((String) row[2]);
			item.setModelNumber((String) row[3]);
		}
		PartInventory inventory = (PartInventory) findPoByPk(PartInventory.class, partPk);
		if (inventory != null) {
			BigDecimal cost = inventory.getLastPurchaseCost();
			// A zero last purchase cost counts as never bought. Example: a last cost of 0 and an
			// average of 4.20 price the item at 4.20.
			if (cost == null || cost.signum() == 0)
				cost = inventory.getAverageCost();
			item.setCostPerUnit(cost == null ? BigDecimal.ZERO : cost);
		}
		// Without an inventory row the cost stays null, which countAccount treats as zero, so the
		// totals come out as zero.
		return countAccount(item);
	}

	/**
	 * A new NOT APPROVED item of the RFQ for a tool room tool, with the tool's description,
	 * revision, drawing and unit.
	 */
	public RequestForQuoteItemVO initRequestForQuoteItemForTool(String rfqNumber, String itemNumber, PartPK partPk, BigDecimal qty, String language) throws DBAccessException {
		RequestForQuoteItemVO item = newRequestForQuoteItem(rfqNumber, itemNumber, qty);
		setToolInfo(item, partPk);
		// The tool is read a second time here for the revision, drawing and unit, which
		// setToolInfo does not copy.
		ToolVO tool = new ToolDao(getBB2Account()).getToolByPk(partPk);
		if (tool != null) {
			item.setRevision(tool.getRevision());
			item.setDwg(tool.getDrawing());
			item.setUnit(tool.getPartUnit());
		}
		return countAccount(item);
	}

	private RequestForQuoteItemVO newRequestForQuoteItem(String rfqNumber, String itemNumber, BigDecimal qty) {
		RequestForQuoteItemVO item = new RequestForQuoteItemVO();
		RequestForQuoteItemPK pk = new RequestForQuoteItemPK();
		pk.setRequestForQuoteNumber(rfqNumber);
		pk.setRequestForQuoteItemNumber(itemNumber);
		item.setPk(pk);
		// A null quantity is stored as zero so the money calculation can run straight away.
		item.setQuantity(qty == null ? BigDecimal.ZERO : qty);
		item.setStatus("NOT APPROVED");
		// The required date starts as the current moment, so the item counts as due once it is
		// OPEN and the day has passed.
		item.setDateRequired(new Date());
		return item;
	}

	// ------------------------------------------------------------ RFQ message lists

	public List findAllRfqMessages() throws DBAccessException {
		// An empty condition and Integer.MAX_VALUE as the length return every message in one list.
		return findRfqMessageListResults("", new HashMap(), 0, Integer.MAX_VALUE);
	}

	public int getAllRfqMessageCount() throws DBAccessException {
		return getCount("select count(*) from RfqMessage rm ", new HashMap());
	}

	/**
	 * Messages with one of the statuses (none given: any), of the vendors whose id starts with
	 * vendorIdLike.
	 */
	public List findRfqMessagesByStatusAndID(String[] statuses, String vendorIdLike, int firstIndex, int maxLength) throws DBAccessException {
		HashMap map = new HashMap();
		return findRfqMessageListResults(getRfqMessageCondition(statuses, vendorIdLike, map), map, firstIndex, maxLength);
	}

	public int getRfqMessageCountByStatusAndID(String[] statuses, String vendorIdLike) throws DBAccessException {
		HashMap map = new HashMap();
		return getCount("select count(*) from RfqMessage rm " + getRfqMessageCondition(statuses, vendorIdLike, map), map);
	}

	private String getRfqMessageCondition(String[] statuses, String vendorIdLike, HashMap map) {
		String where = " where rm.vendorId like :VENDORID ";
		map.put("VENDORID", (vendorIdLike == null ? "" : vendorIdLike.trim()) + "%");
		// A null or empty array adds no status filter; otherwise the whole array is bound to the
		// in list.
		if (statuses != null && statuses.length > 0) {
			where += " and rm.status in (:STATUSES) ";
			map.put("STATUSES", statuses);
		}
		return where;
	}

	private List findRfqMessageListResults(String where, HashMap map, int firstIndex, int maxLength) throws DBAccessException {
		String hql = "select rm.rfqMessageNumber as rfqMessageNumber, rm.rfqNumber as rfqNumber, rm.vendorId as vendorId, "
			+ " rm.rfqMessageDate as rfqMessageDate, rm.status as status from RfqMessage rm " + where
			+ " order by rm.rfqMessageNumber ";
		// Messages are sorted by message number and shaped into RfqMessageListResult by their
		// aliases.
		return findByHqlTransformer(hql, map, RfqMessageListResult.class, firstIndex, maxLength);
	}

	/**
	 * True when some message holds an item for the RFQ item.
	 */
	public boolean isRFQMessageItemExist(RequestForQuoteItemPK rfqItemPK) throws DBAccessException {
		// The match is on the message item's RFQ number and the item number in its key, so any
		// message, whatever its status, counts.
		String hql = "select count(*) from RfqMessageItem rmi where rmi.rfqNumber = :RFQ and rmi.pk.itemNumber = :ITEM ";
		HashMap map = new HashMap();
		map.put("RFQ", rfqItemPK.getRequestForQuoteNumber());
		map.put("ITEM", rfqItemPK.getRequestForQuoteItemNumber());
		return isExist(hql, map);
	}
}
