/*
 * Stores and queries customer contract prices and vendor contract prices, each a header keyed by
 * contract number with item and party rows whose composite pks carry that number. Writes convert
 * VOs to POs through the PVFactory singleton and call the BaseDao helpers add, update, replace and
 * deletePO; bulk deletes, discount changes and change stamps go through HQL with named parameters.
 * New contract numbers come from getNextNumber, which scans the existing numbers that start with a
 * prefix. Each paged finder has a count method that binds the same filter, so a list and its total
 * agree. Two lookups serve pricing: the valid contract item for a customer's part, and a
 * row-by-row comparison of a quote's items with a contract's items.
 */
package com.obriren.bb2.access.dao;

import com.obriren.bb2.access.po.ContractPrice;
import com.obriren.bb2.access.po.ContractPriceCustomer;
import com.obriren.bb2.access.po.ContractPriceItem;
import com.obriren.bb2.access.po.PVFactory;
import com.obriren.bb2.access.po.VendorContractPrice;
import com.obriren.bb2.access.po.VendorContractPriceItem;
import com.obriren.bb2.access.po.VendorContractPriceVendor;
import com.obriren.bb2.common.BB2Util;
import com.obriren.bb2.common.CPItemFromQuoteResult;
import com.obriren.bb2.common.Constant;
import com.obriren.bb2.common.ContractPriceCustomerPK;
import com.obriren.bb2.common.ContractPriceCustomerVO;
import com.obriren.bb2.common.ContractPriceItemPK;
import com.obriren.bb2.common.ContractPriceItemVO;
import com.obriren.bb2.common.ContractPriceVO;
import com.obriren.bb2.common.DBAccessException;
import com.obriren.bb2.common.PartPK;
import com.obriren.bb2.common.VendorContractPriceItemPK;
import com.obriren.bb2.common.VendorContractPriceItemVO;
import com.obriren.bb2.common.VendorContractPriceVO;
import com.obriren.bb2.common.VendorContractPriceVendorPK;
import com.obriren.bb2.common.VendorContractPriceVendorVO;
import com.obriren.bb2.common2.BB2Account;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;


/**
 * DAO for the customers' contract prices (ContractPrice with its items and customers) and the
 * vendors' contract prices (VendorContractPrice with its items and vendors).
 */
public class ContractDao extends BaseDao {

	public ContractDao(BB2Account account) {
		super(account);
	}

	// ------------------------------------------------------------ customer contract prices

	public ContractPriceVO addContractPrice(ContractPriceVO vo) throws DBAccessException {
		ContractPrice po = (ContractPrice) PVFactory.getInstance().getPO(vo);
		// The PO returned by add replaces the local one before conversion, so the VO reflects what
		// add gives back.
		po = (ContractPrice) add(po, po.getContractNumber());
		return (ContractPriceVO) PVFactory.getInstance().getVO(po);
	}

	public void updateContractPrice(ContractPriceVO vo) throws DBAccessException {
		ContractPrice po = (ContractPrice) PVFactory.getInstance().getPO(vo);
		update(po);
	}

	public void deleteContractPrice(String contractNumber) throws DBAccessException {
		deletePO(ContractPrice.class, contractNumber);
	}

	public ContractPriceVO getContractPriceById(String contractNumber) throws DBAccessException {
		return (ContractPriceVO) findByPk(ContractPrice.class, contractNumber);
	}

	public boolean isContractPriceExistent(String contractNumber) throws DBAccessException {
		// Counts by contract number; isExist turns the count into the answer.
		String hql = "select count(*) from ContractPrice cp where cp.contractNumber = :CONTRACTNUMBER ";
		HashMap map = new HashMap();
		map.put("CONTRACTNUMBER", contractNumber);
		return isExist(hql, map);
	}

	/**
	 * "CP" followed by one more than the highest number used so far, e.g. CP1, CP2.
	 */
	public String getNextContractPriceNumber() throws DBAccessException {
		String hql = "select cp.contractNumber from ContractPrice cp where cp.contractNumber like :PREFIX ";
		// getNextNumber binds :PREFIX, so the like matches every contract number that starts with
		// the prefix.
		return getNextNumber(hql, Constant.Prefix.CP);
	}

	/**
	 * Stamps the contract with the user and time of its last change.
	 */
	public void setContractPriceLastUserName(String contractNumber, String trueName) throws DBAccessException {
		// A bulk HQL update changes only these two columns without loading the contract;
		// CHANGEDATE is the server time at the call.
		String hql = "update ContractPrice set lastChangeUser = :USERNAME, lastChangeDate = :CHANGEDATE "
			+ " where contractNumber = :CONTRACTNUMBER ";
		HashMap map = new HashMap();
		map.put("USERNAME", trueName);
		map.put("CHANGEDATE", new Date());
		map.put("CONTRACTNUMBER", contractNumber);
		updateByHql(hql, map);
	}

	public ContractPriceItemVO addContractPriceItem(ContractPriceItemVO vo) throws DBAccessException {
		ContractPriceItem po = (ContractPriceItem) PVFactory.getInstance().getPO(vo);
		po = (ContractPriceItem) add(po, po.getPk());
		return (ContractPriceItemVO) PVFactory.getInstance().getVO(po);
	}

	/**
	 * Saves the new state of the item; the stored one, which the checkers have loaded into the
	 * session, leaves the session first.
	 */
	public void updateContractPriceItem(ContractPriceItemVO vo) throws DBAccessException {
		final ContractPriceItem po = (ContractPriceItem) PVFactory.getInstance().getPO(vo);
		// The pk of the converted PO selects the stored item that po takes the place of.
		replace(ContractPriceItem.class, po.getPk(), po);
	}

	public void deleteContractPriceItem(ContractPriceItemVO vo) throws DBAccessException {
		// Only the pk of the VO is used; its other fields are ignored.
		deletePO(ContractPriceItem.class, vo.getPk());
	}

	public void deleteContractPriceItems(String contractNumber) throws DBAccessException {
		// Bulk delete of every item of the contract; a contract with no items deletes nothing and
		// raises nothing.
		String hql = "delete from ContractPriceItem where pk.contractNumber = :CONTRACTNUMBER ";
		HashMap map = new HashMap();
		map.put("CONTRACTNUMBER", contractNumber);
		delete(hql, map);
	}

	public ContractPriceItemVO getContractPriceItem(ContractPriceItemPK pk) throws DBAccessException {
		return (ContractPriceItemVO) findByPk(ContractPriceItem.class, pk);
	}

	public boolean isContractPriceItemExistent(ContractPriceItemPK pk) throws DBAccessException {
		// Uses the class-and-pk form of isExist, unlike the header check, which counts through
		// HQL.
		return isExist(ContractPriceItem.class, pk);
	}

	/**
	 * Sets one discount on every item of the contract.
	 */
	public void updateContractPriceItemDisc(String contractNumber, BigDecimal discount) throws DBAccessException {
		// Overwrites the discount of every current item regardless of its old value; items added
		// later keep their own discount.
		String hql = "update ContractPriceItem set discount = :DISCOUNT where pk.contractNumber = :CONTRACTNUMBER ";
		HashMap map = new HashMap();
		map.put("DISCOUNT", discount);
		map.put("CONTRACTNUMBER", contractNumber);
		updateByHql(hql, map);
	}

	public ContractPriceCustomerVO addContractPriceCustomer(ContractPriceCustomerVO vo) throws DBAccessException {
		ContractPriceCustomer po = (ContractPriceCustomer) PVFactory.getInstance().getPO(vo);
		po = (ContractPriceCustomer) add(po, po.getPk());
		return (ContractPriceCustomerVO) PVFactory.getInstance().getVO(po);
	}

	public void updateContractCustomer(ContractPriceCustomerVO vo) throws DBAccessException {
		ContractPriceCustomer po = (ContractPriceCustomer) PVFactory.getInstance().getPO(vo);
		update(po);
	}

	public void deleteContractPriceCustomer(ContractPriceCustomerVO vo) throws DBAccessException {
		deletePO(ContractPriceCustomer.class, vo.getPk());
	}

	public void deleteContractPriceCustomers(String contractNumber) throws DBAccessException {
		// Bulk delete of every customer row of the contract.
		String hql = "delete from ContractPriceCustomer where pk.contractNumber = :CONTRACTNUMBER ";
		HashMap map = new HashMap();
		map.put("CONTRACTNUMBER", contractNumber);
		delete(hql, map);
	}

	public ContractPriceCustomerVO getContractPriceCustomer(ContractPriceCustomerPK pk) throws DBAccessException {
		return (ContractPriceCustomerVO) findByPk(ContractPriceCustomer.class, pk);
	}

	public boolean isContractPriceCustomerExistent(ContractPriceCustomerPK pk) throws DBAccessException {
		return isExist(ContractPriceCustomer.class, pk);
	}

	/**
	 * The item of an open contract of the customer, in the currency, valid today, for the part
	 * (tool room part when isTool); the lowest list price wins. Null when there is none.
	 */
	public ContractPriceItemVO getPartValidContractPrice(String customerId, PartPK partPk, String currency, boolean isTool) throws DBAccessException {
		// Joins item, header and customer link on the contract number, so only contracts that list
		// the customer count. The start test compares with the current time, while the expiry test
		// compares with the start of today, so a contract expiring today still applies for the
		// whole day; a null date means no bound on that side.
		String hql = "select cpi from ContractPriceItem cpi, ContractPrice cp, ContractPriceCustomer cpc "
			+ " where cpi.pk.contractNumber = cp.contractNumber "
			+ " and cpc.pk.contractNumber = cp.contractNumber "
			+ " and cpc.pk.id = :CUSTOMERID "
			+ " and cpi.pk.partNumber = :PN and cpi.pk.partType = :PA and cpi.pk.partFrom = :PARTFROM "
			+ " and cp.currency = :CURRENCY "
			+ " and cp.status = :STATUS "
			+ " and (cp.startDate is null or cp.startDate <= :TODAY) "
			+ " and (cp.expireDate is null or cp.expireDate >= :DAYSTART) "
			+ " order by cpi.listPrice asc ";
		HashMap map = new HashMap();
		map.put("CUSTOMERID", customerId);
		map.put("PN", partPk.getPartNumber());
		map.put("PA", partPk.getPartType());
		// partFrom is matched as exact text, so items stored under any other partFrom value never
		// match.
		map.put("PARTFROM", isTool ? "TOOL ROOM" : "INVENTORY");
		map.put("CURRENCY", currency);
		map.put("STATUS", "OPEN");
		map.put("TODAY", new Date());
		// The same date at the minimum time that getDateWithMinTime gives; e.g. at 15:30 an
		// expireDate of earlier today still passes.
		map.put("DAYSTART", BB2Util.getDateWithMinTime(new Date()));
		// The ascending list price order puts the cheapest matching item first; getVo converts the
		// result to a VO.
		return (ContractPriceItemVO) getVo(hql, map);
	}

	// ------------------------------------------------------------ vendor contract prices

	public VendorContractPriceVO addVendorContractPrice(VendorContractPriceVO vo) throws DBAccessException {
		VendorContractPrice po = (VendorContractPrice) PVFactory.getInstance().getPO(vo);
		po = (VendorContractPrice) add(po, po.getContractNumber());
		// Converts the PO returned by add, as for customer contracts.
		return (VendorContractPriceVO) PVFactory.getInstance().getVO(po);
	}

	public void updateVendorContractPrice(VendorContractPriceVO vo) throws DBAccessException {
		VendorContractPrice po = (VendorContractPrice) PVFactory.getInstance().getPO(vo);
		update(po);
	}

	public void deleteVendorContractPrice(String contractNumber) throws DBAccessException {
		deletePO(VendorContractPrice.class, contractNumber);
	}

	public VendorContractPriceVO getVendorContractPriceById(String contractNumber) throws DBAccessException {
		return (VendorContractPriceVO) findByPk(VendorContractPrice.class, contractNumber);
	}

	public boolean isVendorContractPriceExistent(String contractNumber) throws DBAccessException {
		// Counts by contract number; isExist turns the count into the answer.
		String hql = "select count(*) from VendorContractPrice vcp where vcp.contractNumber = :CONTRACTNUMBER ";
		HashMap map = new HashMap();
		map.put("CONTRACTNUMBER", contractNumber);
		return isExist(hql, map);
	}

	/**
	 * "VCP" followed by one more than the highest number used so far, e.g. VCP1, VCP2.
	 */
	public String getNextVendorContractPriceNumber() throws DBAccessException {
		String hql = "select vcp.contractNumber from VendorContractPrice vcp where vcp.contractNumber like :PREFIX ";
		// Same scan as for customer contracts, under the vendor prefix.
		return getNextNumber(hql, Constant.Prefix.VCP);
	}

	public void setVendorContractPriceLastUserName(String contractNumber, String trueName) throws DBAccessException {
		// A bulk HQL update stamps only the user and change time, with the server time at the
		// call.
		String hql = "update VendorContractPrice set lastChangeUser = :USERNAME, lastChangeDate = :CHANGEDATE "
			+ " where contractNumber = :CONTRACTNUMBER ";
		HashMap map = new HashMap();
		map.put("USERNAME", trueName);
		map.put("CHANGEDATE", new Date());
		map.put("CONTRACTNUMBER", contractNumber);
		updateByHql(hql, map);
	}

	public VendorContractPriceItemVO addVendorContractPriceItem(VendorContractPriceItemVO vo) throws DBAccessException {
		VendorContractPriceItem po = (VendorContractPriceItem) PVFactory.getInstance().getPO(vo);
		po = (VendorContractPriceItem) add(po, po.getPk());
		return (VendorContractPriceItemVO) PVFactory.getInstance().getVO(po);
	}

	/**
	 * Saves the new state of the item; the stored one, which the existence checker has loaded
	 * into the session, leaves the session first.
	 */
	public void updateVendorContractPriceItem(VendorContractPriceItemVO vo) throws DBAccessException {
		final VendorContractPriceItem po = (VendorContractPriceItem) PVFactory.getInstance().getPO(vo);
		// The pk of the converted PO selects the stored item that po takes the place of.
		replace(VendorContractPriceItem.class, po.getPk(), po);
	}

	public void deleteVendorContractPriceItem(VendorContractPriceItemVO vo) throws DBAccessException {
		deletePO(VendorContractPriceItem.class, vo.getPk());
	}

	public void deleteVendorContractPriceItems(String contractNumber) throws DBAccessException {
		// Bulk delete of every item of the vendor contract.
		String hql = "delete from VendorContractPriceItem where pk.contractNumber = :CONTRACTNUMBER ";
		HashMap map = new HashMap();
		map.put("CONTRACTNUMBER", contractNumber);
		delete(hql, map);
	}

	public VendorContractPriceItemVO getVendorContractPriceItem(VendorContractPriceItemPK pk) throws DBAccessException {
		return (VendorContractPriceItemVO) findByPk(VendorContractPriceItem.class, pk);
	}

	public boolean isVendorContractPriceItemExistent(VendorContractPriceItemPK pk) throws DBAccessException {
		return isExist(VendorContractPriceItem.class, pk);
	}

	public VendorContractPriceVendorVO addVendorContractPriceVendor(VendorContractPriceVendorVO vo) throws DBAccessException {
		VendorContractPriceVendor po = (VendorContractPriceVendor) PVFactory.getInstance().getPO(vo);
		po = (VendorContractPriceVendor) add(po, po.getPk());
		return (VendorContractPriceVendorVO) PVFactory.getInstance().getVO(po);
	}

	public void updateVendorContractVendor(VendorContractPriceVendorVO vo) throws DBAccessException {
		VendorContractPriceVendor po = (VendorContractPriceVendor) PVFactory.getInstance().getPO(vo);
		update(po);
	}

	public void deleteVendorContractPriceVendor(VendorContractPriceVendorVO vo) throws DBAccessException {
		deletePO(VendorContractPriceVendor.class, vo.getPk());
	}

	public void deleteVendorContractPriceVendors(String contractNumber) throws DBAccessException {
		// Bulk delete of every vendor row of the contract.
		String hql = "delete from VendorContractPriceVendor where pk.contractNumber = :CONTRACTNUMBER ";
		HashMap map = new HashMap();
		map.put("CONTRACTNUMBER", contractNumber);
		delete(hql, map);
	}

	public VendorContractPriceVendorVO getVendorContractPriceVendor(VendorContractPriceVendorPK pk) throws DBAccessException {
		return (VendorContractPriceVendorVO) findByPk(VendorContractPriceVendor.class, pk);
	}

	public boolean isVendorContractPriceVendorExistent(VendorContractPriceVendorPK pk) throws DBAccessException {
		return isExist(VendorContractPriceVendor.class, pk);
	}

	// The numbers of hql (bound to :PREFIX) that are the prefix followed by digits; returns the
	// prefix with one more than the highest of those digits.
	private String getNextNumber(String hql, String prefix) throws DBAccessException {
		HashMap map = new HashMap();
		// E.g. prefix CP binds "CP%".
		map.put("PREFIX", prefix + "%");
		List list = queryWithOutOrderBy(hql, map);
		// Starting at zero means that with no usable numbers the result is the prefix followed by
		// 1.
		BigInteger max = BigInteger.ZERO;
		Iterator it = list.iterator();
		while (it.hasNext()) {
			String number = (String) it.next();
			if (number == null)
				continue;
			// Cuts the prefix after trimming, so surrounding spaces in a stored number do not
			// reach the digit check.
			String digits = number.trim().substring(prefix.length());
			// Numbers with nothing or a non-digit after the prefix, e.g. CP, CP-7 or CP12A, are
			// skipped, so they neither raise an error nor count.
			if (digits.length() == 0 || !digits.matches("[0-9]+"))
				continue;
			// BigInteger means long digit runs cannot overflow, and leading zeros drop out; e.g.
			// CP007 counts as 7.
			BigInteger value = new BigInteger(digits);
			if (value.compareTo(max) > 0)
				max = value;
		}
		// Comparison is numeric, not textual; e.g. CP1, CP9 and CP10 give a maximum of 10 and
		// return CP11.
		return prefix + max.add(BigInteger.ONE).toString();
	}

	public Collection<VendorContractPriceVO> findAllVendorContracts(int firstIndex, int maxLength) throws DBAccessException {
		// An empty filter binds just "%", which lists every vendor contract with a non-null
		// number.
		return findVendorContractsByContractNumber("", firstIndex, maxLength);
	}

	public int getAllVendorContractsCount() throws DBAccessException {
		return getVendorContractsCountByContractNumber("");
	}

	/**
	 * Vendor contracts whose number starts with contractNumber.
	 */
	public Collection<VendorContractPriceVO> findVendorContractsByContractNumber(String contractNumber, int firstIndex, int maxLength) throws DBAccessException {
		String hql = "from VendorContractPrice vcp where vcp.contractNumber like :CONTRACT order by vcp.contractNumber ";
		HashMap map = new HashMap();
		// Trimmed but not upper-cased, unlike the customer contract filter.
		map.put("CONTRACT", (contractNumber == null ? "" : contractNumber.trim()) + "%");
		return PVFactory.getInstance().getVOList(queryWithOutOrderBy(hql, map, firstIndex, maxLength));
	}

	public int getVendorContractsCountByContractNumber(String contractNumber) throws DBAccessException {
		HashMap map = new HashMap();
		map.put("CONTRACT", (contractNumber == null ? "" : contractNumber.trim()) + "%");
		return getCount("select count(*) from VendorContractPrice vcp where vcp.contractNumber like :CONTRACT ", map);
	}

	/**
	 * The vendors of the contract.
	 */
	public Collection<VendorContractPriceVendorVO> findContractVendorsByContractNumber(String contractNumber, int firstIndex, int maxLength) throws DBAccessException {
		// Exact match on the contract number, paged in vendor id order.
		String hql = "from VendorContractPriceVendor vcpv where vcpv.pk.contractNumber = :CONTRACT order by vcpv.pk.id ";
		HashMap map = new HashMap();
		map.put("CONTRACT", contractNumber);
		return PVFactory.getInstance().getVOList(queryWithOutOrderBy(hql, map, firstIndex, maxLength));
	}

	public int getContractVendorsCountByContractNumber(String contractNumber) throws DBAccessException {
		HashMap map = new HashMap();
		map.put("CONTRACT", contractNumber);
		return getCount("select count(*) from VendorContractPriceVendor vcpv where vcpv.pk.contractNumber = :CONTRACT ", map);
	}

	/**
	 * The items of the contract.
	 */
	public Collection<VendorContractPriceItemVO> findVendorContractItemsByContractNumber(String contractNumber, int firstIndex, int maxLength) throws DBAccessException {
		// Paged in part number then part type order.
		String hql = "from VendorContractPriceItem vcpi where vcpi.pk.contractNumber = :CONTRACT "
			+ " order by vcpi.pk.partNumber, vcpi.pk.partType ";
		HashMap map = new HashMap();
		map.put("CONTRACT", contractNumber);
		return PVFactory.getInstance().getVOList(queryWithOutOrderBy(hql, map, firstIndex, maxLength));
	}

	public int getVendorContractItemsCountByContractNumber(String contractNumber) throws DBAccessException {
		HashMap map = new HashMap();
		map.put("CONTRACT", contractNumber);
		return getCount("select count(*) from VendorContractPriceItem vcpi where vcpi.pk.contractNumber = :CONTRACT ", map);
	}

	/**
	 * The contract entries of the vendors whose id starts with addressId.
	 */
	public Collection<VendorContractPriceVendorVO> findVendorContractsByAddressId(String addressId, int firstIndex, int maxLength) throws DBAccessException {
		// Prefix match on the vendor id, trimmed, with null meaning all; rows are ordered by
		// vendor then contract.
		String hql = "from VendorContractPriceVendor vcpv where vcpv.pk.id like :ID order by vcpv.pk.id, vcpv.pk.contractNumber ";
		HashMap map = new HashMap();
		map.put("ID", (addressId == null ? "" : addressId.trim()) + "%");
		return PVFactory.getInstance().getVOList(queryWithOutOrderBy(hql, map, firstIndex, maxLength));
	}

	public int getVendorContractsByAddressIdCount(String addressId) throws DBAccessException {
		HashMap map = new HashMap();
		map.put("ID", (addressId == null ? "" : addressId.trim()) + "%");
		return getCount("select count(*) from VendorContractPriceVendor vcpv where vcpv.pk.id like :ID ", map);
	}

	public List findAllContracts(int firstIndex, int maxLength) throws DBAccessException {
		// A null filter becomes "%" in findContractsByContractNumber, so every contract with a
		// non-null number is listed.
		return findContractsByContractNumber(null, firstIndex, maxLength);
	}

	public int getAllContractsCount() throws DBAccessException {
		return getContractsCountByContractNumber(null);
	}

	/**
	 * Customer contract prices whose number starts with the given text; all of them for a blank text.
	 */
	public List findContractsByContractNumber(String contractNumberLike, int firstIndex, int maxLength) throws DBAccessException {
		HashMap map = new HashMap();
		// Trimmed and upper-cased; e.g. " cp1 " binds "CP1%", which matches CP1 and also CP10.
		map.put("CONTRACTNUMBER", (contractNumberLike == null ? "" : contractNumberLike.trim().toUpperCase()) + "%");
		String hql = "from ContractPrice cp where cp.contractNumber like :CONTRACTNUMBER order by cp.contractNumber ";
		return PVFactory.getInstance().getVOList(query(hql, map, firstIndex, maxLength));
	}

	public int getContractsCountByContractNumber(String contractNumberLike) throws DBAccessException {
		HashMap map = new HashMap();
		// Same normalisation as findContractsByContractNumber, so the count matches the list.
		map.put("CONTRACTNUMBER", (contractNumberLike == null ? "" : contractNumberLike.trim().toUpperCase()) + "%");
		return getCount("select count(*) from ContractPrice cp where cp.contractNumber like :CONTRACTNUMBER ", map);
	}

	public List findContractCustomersByContractNumber(String contractNumber, int firstIndex, int maxLength) throws DBAccessException {
		HashMap map = new HashMap();
		map.put("CONTRACTNUMBER", contractNumber);
		// Exact match on the contract number, paged in customer id order.
		String hql = "from ContractPriceCustomer cpc where cpc.pk.contractNumber = :CONTRACTNUMBER order by cpc.pk.id ";
		return PVFactory.getInstance().getVOList(query(hql, map, firstIndex, maxLength));
	}

	public int getContractCustomersCountByContractNumber(String contractNumber) throws DBAccessException {
		HashMap map = new HashMap();
		map.put("CONTRACTNUMBER", contractNumber);
		return getCount("select count(*) from ContractPriceCustomer cpc where cpc.pk.contractNumber = :CONTRACTNUMBER ", map);
	}

	public List findContractItemsByContractNumber(String contractNumber, int firstIndex, int maxLength) throws DBAccessException {
		HashMap map = new HashMap();
		map.put("CONTRACTNUMBER", contractNumber);
		// Ordered by all three part key fields after the contract number.
		String hql = "from ContractPriceItem cpi where cpi.pk.contractNumber = :CONTRACTNUMBER "
			+ " order by cpi.pk.partNumber, cpi.pk.partType, cpi.pk.partFrom ";
		return PVFactory.getInstance().getVOList(query(hql, map, firstIndex, maxLength));
	}

	public int getContractItemsCountByContractNumber(String contractNumber) throws DBAccessException {
		HashMap map = new HashMap();
		map.put("CONTRACTNUMBER", contractNumber);
		return getCount("select count(*) from ContractPriceItem cpi where cpi.pk.contractNumber = :CONTRACTNUMBER ", map);
	}

	/**
	 * The contract customer records of one customer address, i.e. the contracts it is in.
	 */
	public List findContractsByAddressId(String addressId, int firstIndex, int maxLength) throws DBAccessException {
		HashMap map = new HashMap();
		// Exact match on the address id, with no prefix matching.
		map.put("ID", addressId);
		String hql = "from ContractPriceCustomer cpc where cpc.pk.id = :ID order by cpc.pk.contractNumber ";
		return PVFactory.getInstance().getVOList(query(hql, map, firstIndex, maxLength));
	}

	public int getContractsByAddressIdCount(String addressId) throws DBAccessException {
		HashMap map = new HashMap();
		map.put("ID", addressId);
		return getCount("select count(*) from ContractPriceCustomer cpc where cpc.pk.id = :ID ", map);
	}

	/**
	 * One row for each item of the quote, with the quote's price and, when the contract already
	 * prices the part, the contract's price (such rows are highlighted).
	 */
	public List findContractItemFromQuoteItem(String contractNumber, String quoteNumber) throws DBAccessException {
		HashMap contractMap = new HashMap();
		contractMap.put("CONTRACT", contractNumber);
		// Read once for all rows; a missing contract gives null, which later becomes an empty
		// currency on every row.
		String currency = (String) queryObject("select cp.currency from ContractPrice cp where cp.contractNumber = :CONTRACT ", contractMap);
		// Quote items joined to their quote header, in item number order; a quote without items
		// gives an empty list.
		String hql = "select qti.partNumber, qti.partType, qti.partFrom, qti.description, qti.pricePerUnit, qti.discount, "
			+ " qt.exchange, qt.customerId from Quote qt, QuoteItem qti "
			+ " where qt.quoteNumber = qti.pk.quoteNumber and qt.quoteNumber = :QUOTE "
			+ " order by qti.pk.quoteItemNumber ";
		HashMap map = new HashMap();
		map.put("QUOTE", quoteNumber);
		String itemHql = "select cpi.listPrice, cpi.discount, cpi.mfgPartNumber from ContractPriceItem cpi "
			+ " where cpi.pk.contractNumber = :CONTRACT and cpi.pk.partNumber = :PARTNUMBER "
			+ " and cpi.pk.partType = :PARTTYPE and cpi.pk.partFrom = :PARTFROM ";
		List result = new ArrayList();
		Iterator it = queryWithOutOrderBy(hql, map).iterator();
		while (it.hasNext()) {
			Object[] row = (Object[]) it.next();
			CPItemFromQuoteResult item = new CPItemFromQuoteResult();
			item.setPartNumber((String) row[0]);
			item.setPartType((String) row[1]);
			item.setPartFrom((String) row[2]);
			item.setDescription((String) row[3]);
			// Null prices and discounts become zero and a null exchange becomes one, so the result
			// carries no null amounts.
			item.setQuoteListPrice(row[4] == null ? BigDecimal.ZERO : (BigDecimal) row[4]);
			item.setQuoteDiscount(row[5] == null ? BigDecimal.ZERO : (BigDecimal) row[5]);
			item.setExchange(row[6] == null ? BigDecimal.ONE : (BigDecimal) row[6]);
			item.setCustomerID((String) row[7]);
			item.setCpiCurrency(currency == null ? "" : currency);
			// Always a set, left empty when there is no contract item or no manufacturer part
			// number.
			item.setMfgPartNumbers(new HashSet());
			// A fresh map per row binds the quote item's part fields to the contract item's key
			// fields.
			HashMap itemMap = new HashMap();
			itemMap.put("CONTRACT", contractNumber);
			itemMap.put("PARTNUMBER", row[0]);
			itemMap.put("PARTTYPE", row[1]);
			itemMap.put("PARTFROM", row[2]);
			// All four parts of the contract item key are bound, so at most one row matches; null
			// means the contract does not price this part, and the row stays unhighlighted with no
			// contract price set.
			Object[] cpi = (Object[]) queryObject(itemHql, itemMap);
			if (cpi != null) {
				item.setHighlight(true);
				item.setCpiListPrice(cpi[0] == null ? BigDecimal.ZERO : (BigDecimal) cpi[0]);
				item.setCpiDiscount(cpi[1] == null ? BigDecimal.ZERO : (BigDecimal) cpi[1]);
				// Null or blank manufacturer part numbers are left out of the set.
				if (cpi[2] != null && !((String) cpi[2]).trim().equals(""))
					item.getMfgPartNumbers().add(cpi[2]);
			}
			result.add(item);
		}
		return result;
	}
}
