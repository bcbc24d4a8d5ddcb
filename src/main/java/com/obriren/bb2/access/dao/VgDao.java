/*
 * Handles persistence for the vendor-facing documents: proforma receivers with their items and
 * packing boxes, RFQ and PO messages, vendor group users and the vendors' own part numbers. Most
 * methods bind named parameters into an HQL string and pass it to the inherited BaseDao helpers,
 * while value objects are converted to and from persistent objects through PVFactory. Each
 * filtered list has a count method built from the same condition, so a caller can size its pages
 * to match what the list returns. Document numbers come from scanning the numbers already stored
 * under a prefix, and receiver money is recomputed in memory by countAccount before the caller
 * stores it. initProformaReceiverPackingBoxs builds a receiver draft from a proforma invoice
 * without writing anything.
 */
package com.obriren.bb2.access.dao;

import java.sql.Timestamp;
import com.obriren.bb2.common.BB2Util;
import com.obriren.bb2.access.po.PVFactory;
import com.obriren.bb2.access.po.PfReceiver;
import com.obriren.bb2.access.po.PfReceiverItem;
import com.obriren.bb2.access.po.PoMessage;
import com.obriren.bb2.access.po.PoMessageItem;
import com.obriren.bb2.access.po.PrPackingBox;
import com.obriren.bb2.access.po.RfqMessage;
import com.obriren.bb2.access.po.RfqMessageItem;
import com.obriren.bb2.access.po.VendorGroupUser;
import com.obriren.bb2.access.po.VendorPart;
import com.obriren.bb2.biz.CommonUtil;
import com.obriren.bb2.common.Constant;
import com.obriren.bb2.common.DBAccessException;
import com.obriren.bb2.common.PackingBoxItemVO;
import com.obriren.bb2.common.PackingBoxVO;
import com.obriren.bb2.common.PartPK;
import com.obriren.bb2.common.PfReceiverItemVO;
import com.obriren.bb2.common.PfReceiverVO;
import com.obriren.bb2.common.PoMessageListResult;
import com.obriren.bb2.common.PoMessageVO;
import com.obriren.bb2.common.PrPackingBoxItemPK;
import com.obriren.bb2.common.PrPackingBoxItemVO;
import com.obriren.bb2.common.PrPackingBoxPK;
import com.obriren.bb2.common.PrPackingBoxVO;
import com.obriren.bb2.common.PrReceiverListResult;
import com.obriren.bb2.common.ProformaInvoiceVO;
import com.obriren.bb2.common.ProformaReceiverPackingBoxAgent;
import com.obriren.bb2.common.ProformaReceiverPackingBoxItemAgent;
import com.obriren.bb2.common.PurchaseOrderItemPK;
import com.obriren.bb2.common.RfqMessageVO;
import com.obriren.bb2.common.VendorGroupUserVO;
import com.obriren.bb2.common.VendorPartPK;
import com.obriren.bb2.common.VendorPartVO;
import com.obriren.bb2.common2.BB2Account;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;

/**
 * DAO of the vendor gateway: proforma receivers (goods the vendor announced, "PR" numbers) with
 * their items and packing boxes, the RFQ messages ("VR" numbers) and PO messages ("VP" numbers)
 * exchanged with vendors, the vendor group users and the vendors' own part numbers.
 */
public class VgDao extends BaseDao {

	public VgDao(BB2Account account) {
		super(account);
	}

	// ------------------------------------------------------------ proforma receivers

	public void addPfReceiver(PfReceiver po) throws DBAccessException {
		add(po, po.getPfReceiverNumber());
	}

	public void updatePfReceiver(PfReceiver po) throws DBAccessException {
		update(po);
	}

	public void updatePfReceiverItem(PfReceiverItem po) throws DBAccessException {
		update(po);
	}

	public PfReceiver getPfReceiverPO(String pfReceiverNumber) throws DBAccessException {
		return (PfReceiver) findPoByPk(PfReceiver.class, pfReceiverNumber);
	}

	public PfReceiverVO getPfReceiver(String pfReceiverNumber) throws DBAccessException {
		return (PfReceiverVO) findByPk(PfReceiver.class, pfReceiverNumber);
	}

	public boolean isPfReceiverExistent(String pfReceiverNumber) throws DBAccessException {
		String hql = "select count(*) from PfReceiver pr where pr.pfReceiverNumber = :PR ";
		HashMap map = new HashMap();
		map.put("PR", pfReceiverNumber);
		return isExist(hql, map);
	}

	/**
	 * The latest receiver item of the purchase order item that is not received yet, or null.
	 */
	public PfReceiverItemVO getPfReceiverItem(PurchaseOrderItemPK pk) throws DBAccessException {
		// The status filter skips receiver items already received. Sorting by receiver number in
		// descending order puts the row of the highest-numbered receiver first.
		String hql = "from PfReceiverItem pri where pri.pk.purchaseOrderNumber = :PO "
			+ " and pri.pk.purchaseOrderItemNumber = :PI and pri.status <> :RECEIVED "
			+ " order by pri.pk.pfReceiverNumber desc ";
		HashMap map = new HashMap();
		map.put("PO", pk.getPurchaseOrderNumber());
		map.put("PI", pk.getPurchaseOrderItemNumber());
		map.put("RECEIVED", "RECEIVED");
		// getPo's result is converted to a value object by the factory, so the caller gets a
		// detached VO rather than the session object.
		return (PfReceiverItemVO) PVFactory.getInstance().getVO(getPo(hql, map));
	}

	/**
	 * Stamps the payable number on the receiver items that went into the receiver.
	 */
	public void setPfReceiverItemAPNumber(String receiverNumber, String apNumber) throws DBAccessException {
		// This is a bulk HQL update keyed by the item's receiver field, so every item recorded
		// against that receiver gets the same payable number in one statement, whichever proforma
		// receiver it belongs to.
		String hql = "update PfReceiverItem set accountPayableNumber = :AP where receiver = :RECEIVER ";
		HashMap map = new HashMap();
		map.put("AP", apNumber);
		map.put("RECEIVER", receiverNumber);
		updateByHql(hql, map);
	}

	/**
	 * "PR" followed by one more than the highest counter in use, at least six digits wide.
	 */
	public String getNextProformaReceiverNumber() throws DBAccessException {
		String hql = "select pr.pfReceiverNumber from PfReceiver pr where pr.pfReceiverNumber like :PREFIX ";
		// The PR prefix is bound with a trailing % inside getNextNumber, so only numbers starting
		// with that prefix are scanned.
		return getNextNumber(hql, Constant.Prefix.PR);
	}

	/**
	 * Recomputes the money of one receiver item from the shipped quantity, the list price, the
	 * discount percent and the tax percent, each step rounded to 2 places HALF_UP: extended price
	 * = qty * price, net = extended price - discount, total = net + tax.
	 */
	public PfReceiverItem countAccount(PfReceiverItem item) {
		// An item without a key is left untouched and returns null, which the receiver-level
		// countAccount reads as "skip this item".
		if (item == null || item.getPk() == null)
			return null;
		// Missing quantity or price counts as zero through zero(). Example: 3 shipped at 10.555
		// gives 31.665, which rounds to 31.67.
		BigDecimal extendPrice = zero(item.getQtyShipped()).multiply(zero(item.getListPrice())).setScale(2, BigDecimal.ROUND_HALF_UP);
		// The discount is stored as a percent, so movePointLeft(2) turns 10 into 0.10. On 31.67
		// that gives 3.167, which rounds to 3.17.
		BigDecimal discount = extendPrice.multiply(zero(item.getDiscount()).movePointLeft(2)).setScale(2, BigDecimal.ROUND_HALF_UP);
		// No rounding is needed here because both operands already have 2 places. In the example,
		// 31.67 - 3.17 = 28.50.
		BigDecimal net = extendPrice.subtract(discount);
		// Tax is charged on the net amount after the discount. At a 5 percent rate, 28.50 * 0.05 =
		// 1.425, which rounds HALF_UP to 1.43.
		BigDecimal tax = net.multiply(zero(item.getTaxRate()).movePointLeft(2)).setScale(2, BigDecimal.ROUND_HALF_UP);
		item.setExtendPrice(extendPrice);
		item.setApDiscount(discount);
		item.setApSub(net);
		item.setApTax(tax);
		// The total is net plus tax, 28.50 + 1.43 = 29.93 in the example. Every field is
		// overwritten on each call, so calling this twice gives the same result.
		item.setApTotal(net.add(tax));
		return item;
	}

	/**
	 * Recomputes every item, then sums them into the receiver; freight is added to the total only.
	 */
	public PfReceiver countAccount(PfReceiver po) {
		if (po == null)
			return null;
		// The sums start at zero, so a receiver without items ends up with sub and tax of 0 and a
		// total equal to its freight.
		BigDecimal sub = BigDecimal.ZERO;
		BigDecimal tax = BigDecimal.ZERO;
		if (po.getItems() != null) {
			Iterator it = po.getItems().iterator();
			while (it.hasNext()) {
				// Each item's own fields are recomputed first, so the sums always use fresh values
				// rather than whatever was stored before.
				PfReceiverItem item = countAccount((PfReceiverItem) it.next());
				// Items without a key add nothing to the receiver's sums.
				if (item == null)
					continue;
				sub = sub.add(item.getApSub());
				tax = tax.add(item.getApTax());
			}
		}
		po.setApSub(sub);
		po.setApTax(tax);
		// Example: items with net 28.50 and 10.00 and tax 1.43 and 0.50, plus freight 5.00, give
		// sub 38.50, tax 1.93 and total 45.43. A null freight counts as zero.
		po.setApTotal(sub.add(tax).add(zero(po.getApFreight())));
		return po;
	}

	// ------------------------------------------------------------ packing boxes of receivers

	public void addPrPackingBoxPo(PrPackingBox po) throws DBAccessException {
		add(po, po.getPk());
	}

	public void deletePrPackingBox(PrPackingBoxPK pk) throws DBAccessException {
		deletePO(PrPackingBox.class, pk);
	}

	public PrPackingBox getPrPackingBoxPO(PrPackingBoxPK pk) throws DBAccessException {
		return (PrPackingBox) findPoByPk(PrPackingBox.class, pk);
	}

	public PrPackingBoxVO getPrPackingBox(PrPackingBoxPK pk) throws DBAccessException {
		return (PrPackingBoxVO) findByPk(PrPackingBox.class, pk);
	}

	// ------------------------------------------------------------ RFQ messages

	public RfqMessageVO addRfqMessage(RfqMessageVO vo) throws DBAccessException {
		RfqMessage po = (RfqMessage) PVFactory.getInstance().getPO(vo);
		// The object returned by add replaces the local one before it is converted, so the VO
		// reflects what add hands back.
		po = (RfqMessage) add(po, po.getRfqMessageNumber());
		return (RfqMessageVO) PVFactory.getInstance().getVO(po);
	}

	public void updateRfqMessage(RfqMessageVO vo) throws DBAccessException {
		RfqMessage po = (RfqMessage) PVFactory.getInstance().getPO(vo);
		update(po);
	}

	public void deleteRfqMessageItems(String rfqMessageNumber) throws DBAccessException {
		// This bulk delete removes every item under the message key without loading them. The
		// message row itself stays.
		String hql = "delete from RfqMessageItem where pk.rfqMessageNumber = :MESSAGE ";
		HashMap map = new HashMap();
		map.put("MESSAGE", rfqMessageNumber);
		delete(hql, map);
	}

	public RfqMessageVO getRfqMessage(String rfqMessageNumber) throws DBAccessException {
		return (RfqMessageVO) findByPk(RfqMessage.class, rfqMessageNumber);
	}

	public boolean isRfqMessageExistent(String rfqMessageNumber) throws DBAccessException {
		String hql = "select count(*) from RfqMessage rm where rm.rfqMessageNumber = :MESSAGE ";
		HashMap map = new HashMap();
		map.put("MESSAGE", rfqMessageNumber);
		return isExist(hql, map);
	}

	/**
	 * The status of the latest message sent for the RFQ, null when the RFQ has no message.
	 */
	public String getRfqMessageStatus(String rfqNumber) throws DBAccessException {
		// The descending order on message number puts the message with the highest number first
		// for queryObject.
		String hql = "select rm.status from RfqMessage rm where rm.rfqNumber = :RFQ order by rm.rfqMessageNumber desc ";
		HashMap map = new HashMap();
		map.put("RFQ", rfqNumber);
		return (String) queryObject(hql, map);
	}

	public String getRfqMessageStatusByRfqMessageNumber(String rfqMessageNumber) throws DBAccessException {
		// Returns null when no message has this number.
		String hql = "select rm.status from RfqMessage rm where rm.rfqMessageNumber = :MESSAGE ";
		HashMap map = new HashMap();
		map.put("MESSAGE", rfqMessageNumber);
		return (String) queryObject(hql, map);
	}

	/**
	 * "MVR" for tool room messages, "VR" otherwise, followed by one more than the highest counter
	 * in use, at least six digits wide.
	 */
	public String getNextRfqMessageNumber(boolean isTool) throws DBAccessException {
		String hql = "select rm.rfqMessageNumber from RfqMessage rm where rm.rfqMessageNumber like :PREFIX ";
		// The two prefixes form separate series. "VR%" does not match numbers starting with "MVR",
		// so tool-room messages never raise the ordinary counter, and ordinary messages never
		// raise the tool-room one.
		return getNextNumber(hql, isTool ? "MVR" : "VR");
	}

	/**
	 * Writes the comment history and the status of the message, and the new comments of the items
	 * found in itemComments (keyed by item key).
	 */
	public void saveRfqMessage(String rfqMessageNumber, String comments, Hashtable itemComments, String status) throws DBAccessException {
		// The message is loaded as a persistent object, so the item collection walked below is the
		// stored one.
		RfqMessage po = (RfqMessage) findPoByPk(RfqMessage.class, rfqMessageNumber);
		// An unknown message number is silently ignored rather than raising an error.
		if (po == null)
			return;
		// The comments and status are replaced as given, even when they are null. Only the
		// per-item comments are conditional.
		po.setComments(comments);
		po.setStatus(status);
		if (po.getItems() != null && itemComments != null) {
			Iterator it = po.getItems().iterator();
			while (it.hasNext()) {
				RfqMessageItem item = (RfqMessageItem) it.next();
				// The lookup relies on the item key's equals and hashCode, so the caller's map
				// must be keyed by key objects equal to the stored item keys. Items with no entry
				// keep their current comments.
				Object itemComment = itemComments.get(item.getPk());
				if (itemComment != null)
					item.setComments((String) itemComment);
			}
		}
		// A single update writes the message together with the item comments changed on its
		// collection.
		update(po);
	}

	// ------------------------------------------------------------ PO messages

	public PoMessageVO getPoMessage(String poMessageNumber) throws DBAccessException {
		return (PoMessageVO) findByPk(PoMessage.class, poMessageNumber);
	}

	/**
	 * The latest message of the purchase order, or null.
	 */
	public PoMessage getPoMessagePOByPoNumber(String poNumber) throws DBAccessException {
		// Sorting by message number in descending order puts the highest-numbered message of the
		// order first.
		String hql = "from PoMessage pm where pm.poNumber = :PO order by pm.poMessageNumber desc ";
		HashMap map = new HashMap();
		map.put("PO", poNumber);
		return (PoMessage) getPo(hql, map);
	}

	public void updatePoMessage(PoMessage po) throws DBAccessException {
		update(po);
	}

	public boolean isPoMessageExistentByPoMessageNumber(String poMessageNumber) throws DBAccessException {
		String hql = "select count(*) from PoMessage pm where pm.poMessageNumber = :MESSAGE ";
		HashMap map = new HashMap();
		map.put("MESSAGE", poMessageNumber);
		return isExist(hql, map);
	}

	public String getPoMessageStatusByPoMessageNumber(String poMessageNumber) throws DBAccessException {
		String hql = "select pm.status from PoMessage pm where pm.poMessageNumber = :MESSAGE ";
		HashMap map = new HashMap();
		map.put("MESSAGE", poMessageNumber);
		return (String) queryObject(hql, map);
	}

	public String getPoNumberByPoMessageNumber(String poMessageNumber) throws DBAccessException {
		String hql = "select pm.poNumber from PoMessage pm where pm.poMessageNumber = :MESSAGE ";
		HashMap map = new HashMap();
		map.put("MESSAGE", poMessageNumber);
		return (String) queryObject(hql, map);
	}

	/**
	 * Marks the message VENDOR APPROVED by the vendor's user, now.
	 */
	public void aprovePoMessage(String poMessageNumber, String vendorUserName) throws DBAccessException {
		// The status text, the approving user and the current time are set in one bulk statement.
		// Nothing is checked about the message's previous status.
		String hql = "update PoMessage set status = :STATUS, vendorApprovedBy = :USERNAME, vendorApproved = :APPROVED "
			+ " where poMessageNumber = :MESSAGE ";
		HashMap map = new HashMap();
		map.put("STATUS", "VENDOR APPROVED");
		map.put("USERNAME", vendorUserName);
		map.put("APPROVED", new Date());
		map.put("MESSAGE", poMessageNumber);
		updateByHql(hql, map);
	}

	/**
	 * Writes the comment history and the status of the message, and the new comments of the items
	 * found in itemComments (keyed by item key).
	 */
	public void savePoMessage(String poMessageNumber, String comments, Hashtable itemComments, String status) throws DBAccessException {
		// This works the same way as saveRfqMessage: an unknown number is ignored, the header
		// fields are replaced, and only items present in itemComments get new comments.
		PoMessage po = (PoMessage) findPoByPk(PoMessage.class, poMessageNumber);
		if (po == null)
			return;
		po.setComments(comments);
		po.setStatus(status);
		if (po.getItems() != null && itemComments != null) {
			Iterator it = po.getItems().iterator();
			while (it.hasNext()) {
				PoMessageItem item = (PoMessageItem) it.next();
				Object itemComment = itemComments.get(item.getPk());
				if (itemComment != null)
					item.setComments((String) itemComment);
			}
		}
		update(po);
	}

	// ------------------------------------------------------------ vendor group users

	public VendorGroupUserVO addVendorGroupUser(VendorGroupUserVO vo) throws DBAccessException {
		VendorGroupUser po = (VendorGroupUser) PVFactory.getInstance().getPO(vo);
		// As with RFQ messages, the object returned by add is what gets converted back.
		po = (VendorGroupUser) add(po, po.getUserName());
		return (VendorGroupUserVO) PVFactory.getInstance().getVO(po);
	}

	public boolean isVendorGroupUserExistent(String userName) throws DBAccessException {
		String hql = "select count(*) from VendorGroupUser vgu where vgu.userName = :USERNAME ";
		HashMap map = new HashMap();
		map.put("USERNAME", userName);
		return isExist(hql, map);
	}

	public VendorGroupUserVO getVendorGroupUser(String userName) throws DBAccessException {
		return (VendorGroupUserVO) findByPk(VendorGroupUser.class, userName);
	}

	public void updateVendorGroupUser(VendorGroupUserVO vo) throws DBAccessException {
		update(PVFactory.getInstance().getPO(vo));
	}

	public void deleteVendorGroupUser(String userName) throws DBAccessException {
		deletePO(VendorGroupUser.class, userName);
	}

	/**
	 * Gives the user a new random password and returns it, or null if the user does not exist.
	 */
	public String resetVendorGroupPassword(String userName) throws DBAccessException {
		// The user is loaded as a persistent object so that changing its password and calling
		// update writes the new value.
		VendorGroupUser po = (VendorGroupUser) findPoByPk(VendorGroupUser.class, userName);
		if (po == null) {
			return null;
		}
		// The new password is stored exactly as getRandomPw returns it, with no encryption step
		// here.
		po.setPassword(CommonUtil.getRandomPw(6));
		update(po);
		// Returns the value just set on the object, which is the same text that was written.
		return po.getPassword();
	}

	public Collection<VendorGroupUserVO> findVgUser(String vendorId, String userName, int firstIndex, int maxLength) throws DBAccessException {
		HashMap map = new HashMap();
		// "where 1=1" lets the helper append its conditions, each starting with " and ". With no
		// filters the query lists every vendor group user.
		String hql = "from VendorGroupUser vgu where 1=1 " + getVgUserCondition(vendorId, userName, map) + " order by vgu.userName ";
		return PVFactory.getInstance().getVOList(query(hql, map, firstIndex, maxLength));
	}

	public int getVgUserCount(String vendorId, String userName) throws DBAccessException {
		HashMap map = new HashMap();
		String hql = "select count(*) from VendorGroupUser vgu where 1=1 " + getVgUserCondition(vendorId, userName, map);
		return getCount(hql, map);
	}

	/**
	 * Only the filters that are non-blank are added, and both match by prefix (a trailing % only).
	 * The vendor id is upper-cased before matching but the user name is not, so a user-name filter
	 * is compared exactly as typed.
	 */
	private String getVgUserCondition(String vendorId, String userName, HashMap map) {
		String hql = "";
		if (vendorId != null && !vendorId.trim().equals("")) {
			hql += " and vgu.vendorId like :VENDOR_ID ";
			map.put("VENDOR_ID", vendorId.trim().toUpperCase() + "%");
		}
		if (userName != null && !userName.trim().equals("")) {
			hql += " and vgu.userName like :USERNAME ";
			map.put("USERNAME", userName.trim() + "%");
		}
		return hql;
	}

	// ------------------------------------------------------------ vendor parts

	public VendorPartVO getVendorPart(VendorPartPK pk) throws DBAccessException {
		return (VendorPartVO) findByPk(VendorPart.class, pk);
	}

	public boolean isVendorPartExistent(VendorPartPK pk) throws DBAccessException {
		// This uses the key-based existence check instead of a count query.
		return isExist(VendorPart.class, pk);
	}

	// The numbers of hql (bound to :PREFIX) that are the prefix followed by digits; returns the
	// prefix with one more than the highest of those digits, at least six digits wide.
	private String getNextNumber(String hql, String prefix) throws DBAccessException {
		HashMap map = new HashMap();
		// The trailing % makes LIKE return every stored number that starts with the prefix.
		map.put("PREFIX", prefix + "%");
		List list = queryWithOutOrderBy(hql, map);
		BigInteger max = BigInteger.ZERO;
		Iterator it = list.iterator();
		while (it.hasNext()) {
			String number = (String) it.next();
			if (number == null)
				continue;
			// The prefix is cut off by length after trimming. For "PR000041" with prefix "PR" this
			// leaves "000041".
			String digits = number.trim().toUpperCase().substring(prefix.length());
			// Numbers whose remaining part is empty or not all digits, such as "PRX7", are
			// skipped, so they cannot break the count.
			if (digits.length() == 0 || !digits.matches("[0-9]+"))
				continue;
			// BigInteger parses runs of digits of any length, and leading zeros are dropped:
			// "000041" becomes 41.
			BigInteger value = new BigInteger(digits);
			if (value.compareTo(max) > 0)
				max = value;
		}
		// With PR000041 and PR12 stored, the maximum is 41 and next becomes "42". With nothing
		// stored it becomes "1".
		String next = max.add(BigInteger.ONE).toString();
		// The result is padded to six digits, so "42" becomes "000042". A value already longer
		// than six digits is kept whole, never cut.
		while (next.length() < 6) {
			next = "0" + next;
		}
		return prefix + next;
	}

	/**
	 * Treats a missing amount as zero so the money calculations never see a null.
	 */
	private static BigDecimal zero(BigDecimal value) {
		return value == null ? BigDecimal.ZERO : value;
	}

	/**
	 * This overload takes a value object and converts it first. The overload above stores a
	 * persistent object the caller already holds.
	 */
	public void updatePfReceiver(PfReceiverVO vo) throws DBAccessException {
		PfReceiver po = (PfReceiver) PVFactory.getInstance().getPO(vo);
		update(po);
	}

	public void deletePfReceiver(String pfReceiverNumber) throws DBAccessException {
		deletePO(PfReceiver.class, pfReceiverNumber);
	}

	/**
	 * The latest message of the purchase order, or null.
	 */
	public PoMessageVO getPoMessageByPoNumber(String poNumber) throws DBAccessException {
		// Shares the PO lookup's ordering and turns a missing message into null without calling
		// the converter.
		PoMessage po = getPoMessagePOByPoNumber(poNumber);
		return po == null ? null : (PoMessageVO) PVFactory.getInstance().getVO(po);
	}

	/**
	 * True when a message was sent for the purchase order.
	 */
	public boolean isPoMessageExistent(String poNumber) throws DBAccessException {
		String hql = "select count(*) from PoMessage pm where pm.poNumber = :PO ";
		HashMap map = new HashMap();
		map.put("PO", poNumber);
		return isExist(hql, map);
	}

	/**
	 * The status of the latest message sent for the purchase order, null when it has none.
	 */
	public String getPoMessageStatus(String poNumber) throws DBAccessException {
		// The descending number order puts the status of the highest-numbered message of the order
		// first.
		String hql = "select pm.status from PoMessage pm where pm.poNumber = :PO order by pm.poMessageNumber desc ";
		HashMap map = new HashMap();
		map.put("PO", poNumber);
		return (String) queryObject(hql, map);
	}

	/**
	 * The latest message sent for the RFQ, or null.
	 */
	public RfqMessageVO getRfqMessageByRfqNumber(String rfqNumber) throws DBAccessException {
		// Ordered the same way as getRfqMessageStatus, so the message returned and the status
		// reported there come from the same row.
		String hql = "from RfqMessage rm where rm.rfqNumber = :RFQ order by rm.rfqMessageNumber desc ";
		HashMap map = new HashMap();
		map.put("RFQ", rfqNumber);
		return (RfqMessageVO) getVo(hql, map);
	}

	// ------------------------------------------------------------ lists

	public List findAllPfReceivers(int firstIndex, int maxLength) throws DBAccessException {
		// An empty prefix becomes "%", which matches every receiver, so the "all" list and count
		// are the prefix search without a filter.
		return findPfReceiversByPfNumber("", firstIndex, maxLength);
	}

	public int getAllPfReceiversCount() throws DBAccessException {
		return getPfReceiversCountByPfNumber("");
	}

	/**
	 * Proforma receivers whose number starts with pfReceiverNumberLike.
	 */
	public List findPfReceiversByPfNumber(String pfReceiverNumberLike, int firstIndex, int maxLength) throws DBAccessException {
		HashMap map = new HashMap();
		// A null or blank prefix also becomes "%". The same binding is used in the count method
		// below so the page count matches the list.
		map.put("LIKE", (pfReceiverNumberLike == null ? "" : pfReceiverNumberLike.trim()) + "%");
		return findPfReceiverListResults(" where pr.pfReceiverNumber like :LIKE ", map, firstIndex, maxLength);
	}

	public int getPfReceiversCountByPfNumber(String pfReceiverNumberLike) throws DBAccessException {
		HashMap map = new HashMap();
		map.put("LIKE", (pfReceiverNumberLike == null ? "" : pfReceiverNumberLike.trim()) + "%");
		return getCount("select count(*) from PfReceiver pr where pr.pfReceiverNumber like :LIKE ", map);
	}

	/**
	 * Proforma receivers of the vendors whose id starts with vendorId.
	 */
	public List findPfReceiversByVendorId(String vendorId, int firstIndex, int maxLength) throws DBAccessException {
		HashMap map = new HashMap();
		map.put("LIKE", (vendorId == null ? "" : vendorId.trim()) + "%");
		return findPfReceiverListResults(" where pr.vendorId like :LIKE ", map, firstIndex, maxLength);
	}

	public int getPfReceiversCountByVendorId(String vendorId) throws DBAccessException {
		HashMap map = new HashMap();
		map.put("LIKE", (vendorId == null ? "" : vendorId.trim()) + "%");
		return getCount("select count(*) from PfReceiver pr where pr.vendorId like :LIKE ", map);
	}

	/**
	 * As above, only the open ones.
	 */
	public List findPfReceiversOpenByVendorId(String vendorId, int firstIndex, int maxLength) throws DBAccessException {
		HashMap map = new HashMap();
		map.put("LIKE", (vendorId == null ? "" : vendorId.trim()) + "%");
		// OPEN is compared as an exact status, unlike the 'OPEN%' match used for purchase order
		// items further down.
		map.put("STATUS", "OPEN");
		return findPfReceiverListResults(" where pr.vendorId like :LIKE and pr.status = :STATUS ", map, firstIndex, maxLength);
	}

	public int getPfReceiversOpenCountByVendorId(String vendorId) throws DBAccessException {
		HashMap map = new HashMap();
		map.put("LIKE", (vendorId == null ? "" : vendorId.trim()) + "%");
		map.put("STATUS", "OPEN");
		return getCount("select count(*) from PfReceiver pr where pr.vendorId like :LIKE and pr.status = :STATUS ", map);
	}

	/**
	 * The left join keeps receivers that have no vendor address info, and for those the vendor
	 * name column is null.
	 */
	private List findPfReceiverListResults(String where, HashMap map, int firstIndex, int maxLength) throws DBAccessException {
		// PRListUI groups columns 2 and 3 under "Vendor"
		List list = query("select pr.pfReceiverNumber, pr.prDate, pr.vendorId, v.name from PfReceiver pr left join pr.vendorAddressInfo v "
			+ where + " order by pr.pfReceiverNumber ", map, firstIndex, maxLength);
		List result = new ArrayList();
		Iterator it = list.iterator();
		while (it.hasNext()) {
			// The array positions follow the order of the select list. Changing the select columns
			// means changing these indexes too.
			Object[] o = (Object[]) it.next();
			PrReceiverListResult row = new PrReceiverListResult();
			row.setPrNumber((String) o[0]);
			row.setPrDate((Date) o[1]);
			row.setVendorId((String) o[2]);
			row.setVendorName((String) o[3]);
			result.add(row);
		}
		return result;
	}

	public List findAllPoMessages() throws DBAccessException {
		// An offset of 0 and a limit of Integer.MAX_VALUE ask for the whole list in one page.
		return findPoMessageListResults("", new HashMap(), 0, Integer.MAX_VALUE);
	}

	public int getAllPoMessageCount() throws DBAccessException {
		return getCount("select count(*) from PoMessage pm ", new HashMap());
	}

	/**
	 * Messages with one of the statuses (none given: any), of the vendors whose id starts with
	 * vendorIdLike.
	 */
	public List findPoMessagesByStatusAndID(String[] statuses, String vendorIdLike, int firstIndex, int maxLength) throws DBAccessException {
		HashMap map = new HashMap();
		return findPoMessageListResults(getPoMessageCondition(statuses, vendorIdLike, map), map, firstIndex, maxLength);
	}

	public int getPoMessageCountByStatusAndID(String[] statuses, String vendorIdLike) throws DBAccessException {
		HashMap map = new HashMap();
		return getCount("select count(*) from PoMessage pm " + getPoMessageCondition(statuses, vendorIdLike, map), map);
	}

	private String getPoMessageCondition(String[] statuses, String vendorIdLike, HashMap map) {
		// The vendor filter is always present. A blank vendorIdLike becomes "%", which accepts any
		// vendor id.
		String where = " where pm.vendorId like :VENDORID ";
		map.put("VENDORID", (vendorIdLike == null ? "" : vendorIdLike.trim()) + "%");
		// The status filter is added only when at least one status is given, so null and an empty
		// array both mean any status.
		if (statuses != null && statuses.length > 0) {
			where += " and pm.status in (:STATUSES) ";
			map.put("STATUSES", statuses);
		}
		return where;
	}

	private List findPoMessageListResults(String where, HashMap map, int firstIndex, int maxLength) throws DBAccessException {
		// With a single selected column each row is the message number itself, not an array, which
		// is why it is cast straight to String.
		List list = query("select pm.poMessageNumber from PoMessage pm " + where + " order by pm.poMessageNumber ", map,
			firstIndex, maxLength);
		List result = new ArrayList();
		Iterator it = list.iterator();
		while (it.hasNext()) {
			PoMessageListResult row = new PoMessageListResult();
			row.setPoMessageNumber((String) it.next());
			result.add(row);
		}
		return result;
	}

	/**
	 * True when the message exists with the validate code.
	 */
	public boolean validatePoMessage(String poMessageNumber, String validateCode) throws DBAccessException {
		// Both the number and the code must match the same row for this to return true.
		String hql = "select count(*) from PoMessage pm where pm.poMessageNumber = :MESSAGE and pm.validateCode = :CODE ";
		HashMap map = new HashMap();
		map.put("MESSAGE", poMessageNumber);
		map.put("CODE", validateCode);
		return isExist(hql, map);
	}

	/**
	 * True when the message exists with the validate code.
	 */
	public boolean validateRfqMessage(String rfqMessageNumber, String validateCode) throws DBAccessException {
		String hql = "select count(*) from RfqMessage rm where rm.rfqMessageNumber = :MESSAGE and rm.validateCode = :CODE ";
		HashMap map = new HashMap();
		map.put("MESSAGE", rfqMessageNumber);
		map.put("CODE", validateCode);
		return isExist(hql, map);
	}

	public PoMessageVO updatePoMessageByVendor(PoMessageVO vo) throws DBAccessException {
		// The converted object is both stored and handed back as a VO, so the caller sees the
		// values that were written.
		PoMessage po = (PoMessage) PVFactory.getInstance().getPO(vo);
		update(po);
		return (PoMessageVO) PVFactory.getInstance().getVO(po);
	}

	// ------------------------------------------------------------ lists for the warehouse bean

	public List findVendorParts(String vendorPartNumber, String vendorPartType, String vendorPartFrom, String vendorId, String partNumber, String partType, String partFrom, int firstIndex, int maxLength) throws DBAccessException {
		// The filters here must stay identical to those in getVendorPartsCount, or the page count
		// will not match the list. Every non-blank filter is a trimmed prefix match, and none of
		// them is upper-cased.
		String hql = "select vp "
			+ " from VendorPart vp where 1=1 ";
		HashMap map = new HashMap();
		if (vendorPartNumber != null && !vendorPartNumber.trim().equals("")) {
			hql += " and vp.pk.vendorPartNumber like :VENDORPARTNUMBER ";
			map.put("VENDORPARTNUMBER", vendorPartNumber.trim() + "%");
		}
		if (vendorPartType != null && !vendorPartType.trim().equals("")) {
			hql += " and vp.pk.vendorPartType like :VENDORPARTTYPE ";
			map.put("VENDORPARTTYPE", vendorPartType.trim() + "%");
		}
		if (vendorPartFrom != null && !vendorPartFrom.trim().equals("")) {
			hql += " and vp.pk.vendorPartFrom like :VENDORPARTFROM ";
			map.put("VENDORPARTFROM", vendorPartFrom.trim() + "%");
		}
		if (vendorId != null && !vendorId.trim().equals("")) {
			hql += " and vp.pk.vendorId like :VENDORID ";
			map.put("VENDORID", vendorId.trim() + "%");
		}
		if (partNumber != null && !partNumber.trim().equals("")) {
			hql += " and vp.partNumber like :PARTNUMBER ";
			map.put("PARTNUMBER", partNumber.trim() + "%");
		}
		if (partType != null && !partType.trim().equals("")) {
			hql += " and vp.partType like :PARTTYPE ";
			map.put("PARTTYPE", partType.trim() + "%");
		}
		if (partFrom != null && !partFrom.trim().equals("")) {
			hql += " and vp.partFrom like :PARTFROM ";
			map.put("PARTFROM", partFrom.trim() + "%");
		}
		// Ordering by vendor and then vendor part number keeps the pages stable across calls.
		hql += " order by vp.pk.vendorId, vp.pk.vendorPartNumber ";
		return PVFactory.getInstance().getVOList(query(hql, map, firstIndex, maxLength));
	}

	public int getVendorPartsCount(String vendorPartNumber, String vendorPartType, String vendorPartFrom, String vendorId, String partNumber, String partType, String partFrom) throws DBAccessException {
		// This repeats findVendorParts's conditions without the ordering, because count(*) does
		// not need it.
		String hql = "select count(*) from VendorPart vp where 1=1 ";
		HashMap map = new HashMap();
		if (vendorPartNumber != null && !vendorPartNumber.trim().equals("")) {
			hql += " and vp.pk.vendorPartNumber like :VENDORPARTNUMBER ";
			map.put("VENDORPARTNUMBER", vendorPartNumber.trim() + "%");
		}
		if (vendorPartType != null && !vendorPartType.trim().equals("")) {
			hql += " and vp.pk.vendorPartType like :VENDORPARTTYPE ";
			map.put("VENDORPARTTYPE", vendorPartType.trim() + "%");
		}
		if (vendorPartFrom != null && !vendorPartFrom.trim().equals("")) {
			hql += " and vp.pk.vendorPartFrom like :VENDORPARTFROM ";
			map.put("VENDORPARTFROM", vendorPartFrom.trim() + "%");
		}
		if (vendorId != null && !vendorId.trim().equals("")) {
			hql += " and vp.pk.vendorId like :VENDORID ";
			map.put("VENDORID", vendorId.trim() + "%");
		}
		if (partNumber != null && !partNumber.trim().equals("")) {
			hql += " and vp.partNumber like :PARTNUMBER ";
			map.put("PARTNUMBER", partNumber.trim() + "%");
		}
		if (partType != null && !partType.trim().equals("")) {
			hql += " and vp.partType like :PARTTYPE ";
			map.put("PARTTYPE", partType.trim() + "%");
		}
		if (partFrom != null && !partFrom.trim().equals("")) {
			hql += " and vp.partFrom like :PARTFROM ";
			map.put("PARTFROM", partFrom.trim() + "%");
		}
		return getCount(hql, map);
	}

	public VendorPartVO addVendorPart(VendorPartVO vo) throws DBAccessException {
		VendorPart po = (VendorPart) PVFactory.getInstance().getPO(vo);
		po = (VendorPart) add(po, po.getPk());
		return (VendorPartVO) PVFactory.getInstance().getVO(po);
	}

	public void updateVendorPart(VendorPartVO vo) throws DBAccessException {
		VendorPart po = (VendorPart) PVFactory.getInstance().getPO(vo);
		update(po);
	}

	public void deleteVendorPart(VendorPartPK pk) throws DBAccessException {
		deletePO(VendorPart.class, pk);
	}

	// ------------------------------------------------------------ proforma receivers from a proforma invoice

	/**
	 * A proforma receiver in the making from the vendor's proforma invoice: one receiver packing
	 * box for each of the invoice's boxes, and for each box item the part it is here (through the
	 * vendor's part number where the vendor part is known), whether that part exists, the open
	 * items of the vendor's purchase orders for that part (of the order the item names first) and
	 * a receiver item on the first of them.
	 */
	public ProformaReceiverPackingBoxAgent initProformaReceiverPackingBoxs(ProformaInvoiceVO pfVo, String vendorId) throws DBAccessException {
		ProformaReceiverPackingBoxAgent agent = new ProformaReceiverPackingBoxAgent();
		agent.setVendorId(vendorId);
		agent.setPfVo(pfVo);
		PartDao partDao = new PartDao(getBB2Account());
		// Each invoice box becomes one receiver box with the same box number. Its dimension and
		// weights are copied as they are.
		for (Object o : pfVo.getPackingBoxes()) {
			PackingBoxVO box = (PackingBoxVO) o;
			Integer boxNumber = box.getPk().getPackingBoxNumber();
			PrPackingBoxVO prBox = new PrPackingBoxVO();
			// The receiver number in the key is left empty because no receiver number exists at
			// this stage.
			prBox.setPk(new PrPackingBoxPK("", boxNumber));
			prBox.setVendorId(vendorId);
			prBox.setDimension(box.getDimension());
			prBox.setNetWeight(box.getNetWeight());
			prBox.setGrossWeight(box.getGrossWeight());
			prBox.setWeightUnit(box.getWeightUnit());
			List<ProformaReceiverPackingBoxItemAgent> items = new ArrayList<ProformaReceiverPackingBoxItemAgent>();
			for (Object i : box.getPackingBoxItems()) {
				PackingBoxItemVO pbItem = (PackingBoxItemVO) i;
				ProformaReceiverPackingBoxItemAgent itemAgent = new ProformaReceiverPackingBoxItemAgent();
				itemAgent.setPBItem(pbItem);
				// The invoice item's part fields are read as the vendor's own part number, type
				// and origin for this vendor.
				VendorPartVO vendorPart = getVendorPart(new VendorPartPK(pbItem.getPartNumber(), pbItem.getPartType(), pbItem.getPartFrom(), vendorId));
				// When a vendor part is known, its mapped part number and type are used. Otherwise
				// the invoice's values are taken as they stand.
				PartPK part = vendorPart == null ? new PartPK(pbItem.getPartNumber(), pbItem.getPartType())
					: new PartPK(vendorPart.getPartNumber(), vendorPart.getPartType());
				itemAgent.setVendPartExist(vendorPart != null);
				// The existence flag refers to whichever part was chosen above, mapped or not.
				itemAgent.setPartExist(partDao.isPartExistent(part));
				HashMap map = new HashMap();
				map.put("VENDOR", vendorId);
				map.put("PN", part.getPartNumber());
				map.put("PA", part.getPartType());
				// A null order number becomes "", so no purchase order is given priority in the
				// ordering below.
				map.put("PO", pbItem.getPurchaseOrderNumber() == null ? "" : pbItem.getPurchaseOrderNumber());
				// Only open items of this vendor's orders for the chosen part qualify, meaning any
				// item whose status begins with OPEN. Items of the order the invoice item names
				// come first, then the rest by required date and by key.
				List pks = query("select poi.pk from PurchaseOrderItem poi, PurchaseOrder po "
					+ " where po.purchaseOrderNumber = poi.pk.purchaseOrderNumber and po.vendorId = :VENDOR "
					+ " and poi.partNumber = :PN and poi.partType = :PA and poi.status like 'OPEN%' "
					+ " order by case when po.purchaseOrderNumber = :PO then 0 else 1 end, poi.dateRequired, poi.pk.purchaseOrderNumber, poi.pk.purchaseOrderItemNumber ", map);
				// LinkedHashSet keeps the query's order and drops any repeated key.
				itemAgent.setPOItems(new LinkedHashSet<PurchaseOrderItemPK>(pks));
				PrPackingBoxItemVO prItem = new PrPackingBoxItemVO();
				// The receiver item is placed on the first candidate order item. With no
				// candidates, the order and item numbers in its key are empty strings.
				PurchaseOrderItemPK first = pks.isEmpty() ? null : (PurchaseOrderItemPK) pks.get(0);
				prItem.setPk(new PrPackingBoxItemPK("", boxNumber, first == null ? "" : first.getPurchaseOrderNumber(),
					first == null ? "" : first.getPurchaseOrderItemNumber()));
				prItem.setQuantity(pbItem.getQuantity());
				prItem.setPartNumber(part.getPartNumber());
				prItem.setPartType(part.getPartType());
				// The part origin follows the same choice as the part number: the vendor part's
				// value when one is known, otherwise the invoice's.
				prItem.setPartFrom(vendorPart == null ? pbItem.getPartFrom() : vendorPart.getPartFrom());
				prItem.setVendorId(vendorId);
				itemAgent.setPrPBItem(prItem);
				items.add(itemAgent);
			}
			// Both agent maps are keyed by the invoice box's key, so a box and its item list are
			// looked up with the same key.
			agent.getPbs().put(box.getPk(), prBox);
			agent.getPbItems().put(box.getPk(), items);
		}
		return agent;
	}
}
