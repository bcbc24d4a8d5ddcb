/*
 * Reads and writes accounts-payable records and builds the search, count and total queries around
 * them. Value objects are turned into persistent entities and back through PVFactory, and the
 * inherited helpers (add, update, query, getCount and the transformer finders) run the work. Most
 * searches come as a paged list plus a count built from the same filters. The private findAP,
 * getAPCount and getAPTotal hold the shared filter rules, which the public overloads and the
 * debit-memo (DM) and estimated-payable (EP) variants reuse by fixing the AP number pattern. Other
 * methods cover vendor statements and aging buckets, receivers and return shipments with no AP
 * number, a saved snapshot table, payment-timing and balance figures converted through exchange
 * rates, and tax by zip code, creating helper DAOs for the same account when they need other data.
 */
package com.obriren.bb2.access.dao;

import com.obriren.bb2.common.CompanyVO;
import com.obriren.bb2.access.po.AccountsPayable;
import com.obriren.bb2.access.po.AccountsPayableItem;
import com.obriren.bb2.access.po.CustomerVendorAddressInfo;
import com.obriren.bb2.access.po.PVFactory;
import com.obriren.bb2.access.po.Receiver;
import com.obriren.bb2.access.po.ReceiverInfo;
import com.obriren.bb2.biz.CommonUtil;
import com.obriren.bb2.common.APAuditListResult;
import com.obriren.bb2.common.APItemListResult;
import com.obriren.bb2.common.APTaxForZipcodeListResult;
import com.obriren.bb2.common.AccountPayableInfoWithPrepayResult;
import com.obriren.bb2.common.AccountingTotalMoneyResult;
import com.obriren.bb2.common.AccountsPayableItemPK;
import com.obriren.bb2.common.AccountsPayableItemVO;
import com.obriren.bb2.common.AccountsPayableVO;
import com.obriren.bb2.common.BB2Util;
import com.obriren.bb2.common.CustomerStatementTotalResult;
import com.obriren.bb2.common.DBAccessException;
import com.obriren.bb2.common.Money;
import com.obriren.bb2.common.PartPK;
import com.obriren.bb2.common.PurchaseOrderItemPK;
import com.obriren.bb2.common.TempReceiverWithoutAPInfo;
import com.obriren.bb2.common.TotalByDateResult;
import com.obriren.bb2.common.VendorPrepayStatementListResult;
import com.obriren.bb2.common.VendorStatementListResult;
import com.obriren.bb2.common2.BB2Account;

import java.math.BigDecimal;
import java.sql.Date;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.hibernate.type.StandardBasicTypes;
import org.hibernate.HibernateException;
import org.hibernate.Query;
import org.hibernate.SQLQuery;
import org.hibernate.Session;
import org.hibernate.transform.Transformers;

/**
 * Each instance works for the account given to the constructor, and every helper DAO created below
 * (purchase order, address, GL, company settings) is built from getBB2Account(), so the lookups
 * one method chains together all use that account.
 */
public class AccountAPDao extends BaseDao {
	public AccountAPDao(BB2Account account) {
		super(account);
	}

	/**
	 * Converts the VO to an entity, adds it keyed by its AP number, then converts the object that
	 * add returned back into a VO, so the caller gets the stored entity's state rather than its
	 * own input object.
	 */
	public AccountsPayableVO addAP(AccountsPayableVO vo) throws DBAccessException {
		AccountsPayable po = (AccountsPayable) PVFactory.getInstance().getPO(vo);
		AccountsPayable po2 = (AccountsPayable) add(po, po.getApNumber());
		return (AccountsPayableVO) PVFactory.getInstance().getVO(po2);
	}
	
	/**
	 * Overload for callers that already hold the entity; nothing is converted and nothing is
	 * returned.
	 */
	public void addAP(AccountsPayable po) throws DBAccessException {
		add(po, po.getApNumber());
	}

    /**
     * Debit memos go through the same add call as ordinary payables, keyed by the memo number, so
     * they are stored as AP entities; only the number prefix sets them apart.
     */
    public void addDM(AccountsPayable po) throws DBAccessException {
        add(po, po.getApNumber());
    }

	public void deleteAP(AccountsPayableVO vo) throws DBAccessException {
		AccountsPayable po = (AccountsPayable) PVFactory.getInstance().getPO(vo);
		delete(po);
	}
	
	public void updateAP(AccountsPayableVO vo) throws DBAccessException {
		AccountsPayable po = (AccountsPayable) PVFactory.getInstance().getPO(vo);
		update(po);
	}
	
	public void updateAPByPo(AccountsPayable po) throws DBAccessException {
		update(po);
	}
	
	/**
	 * Loads the AP as a VO and enriches it: each item gets the quantity received on the matching
	 * PO line, and the header gets the PO grand total. A missing AP yields null, because both
	 * enrichment steps test vo before touching it.
	 */
	public AccountsPayableVO findAPByPk(String pk) throws DBAccessException {
		AccountsPayableVO vo = (AccountsPayableVO) findByPk(AccountsPayable.class, pk);
        // Calls getPoRecQty once per item, and each call looks up the AP's PO number again before
        // asking PurchaseOrderDao, so an AP with n items costs n PO-number lookups plus n
        // received-quantity lookups.
        if (vo != null && vo.getAccountsPayableItems() != null && vo.getAccountsPayableItems().size() > 0) {
            Iterator it = vo.getAccountsPayableItems().iterator();
            while (it.hasNext()) {
                AccountsPayableItemVO itemVO = (AccountsPayableItemVO) it.next();
                BigDecimal poRecQty = getPoRecQty(itemVO.getPk());
                itemVO.setPoRecQty(poRecQty);
            }
        }
        // A null or blank PO number skips the PO total. When PurchaseOrderDao returns no total,
        // zero is stored instead of null, so the VO always carries a number once a PO number is
        // present.
        if (vo != null && vo.getPoNumber() != null && !vo.getPoNumber().trim().equalsIgnoreCase("")) {
            PurchaseOrderDao dao = new PurchaseOrderDao(getBB2Account());
            BigDecimal poGrandTotal = dao.getPoGrandTotal(vo.getPoNumber());
            poGrandTotal = poGrandTotal == null ? BigDecimal.ZERO: poGrandTotal;
            vo.setPoGrandTotal(poGrandTotal);
        }
		return vo;
	}

    /**
     * Returns the entity itself rather than a VO, and without the item quantities and PO total
     * that findAPByPk adds.
     */
    public AccountsPayable getAPPoByPk(String apNumber) throws DBAccessException {
        return (AccountsPayable) findPoByPk(AccountsPayable.class, apNumber);
    }

    /**
     * The AP number is trimmed before binding, so it must not be null. A blank company unit or the
     * value "0" leaves out the unit condition and matches the number in any unit; otherwise the
     * unit must equal the trimmed id exactly.
     */
    public AccountsPayable getAPPoByCompanyUnit(String apNumber, String companyUnitId) throws DBAccessException {
        String hql = " from AccountsPayable where apNumber = :APNUMBER ";
        HashMap map = new HashMap();
        map.put("APNUMBER", apNumber.trim());
        if (BB2Util.isNotEmptyString(companyUnitId) && !companyUnitId.trim().equalsIgnoreCase("0")) {
            hql += " and companyUnitId = :COMPANYUNITID ";
            map.put("COMPANYUNITID", companyUnitId.trim());
        }
        return (AccountsPayable) queryObject(hql, map);
    }

	/**
	 * Passes 0 and Integer.MAX_VALUE as page bounds, so every matching AP comes back in one list;
	 * each non-blank argument is still a prefix match, and status "ALL" means no status filter.
	 */
	public List findAPs(String apNumber, String vendorId, String buyer, String status) throws DBAccessException {
		return findAP(apNumber, vendorId, buyer, status, null, null, 0, Integer.MAX_VALUE);
	}
	
	/**
	 * All filters are null, so this pages through every AP, highest AP number first because findAP
	 * sorts by AP number descending.
	 */
	public List findAllAPs(int firstIndex, int maxLength) throws DBAccessException {
		return findAP(null, null, null, null, null, null, firstIndex, maxLength);
	}

	/**
	 * Uses the same all-null filters as findAllAPs, so the count agrees with that list for paging.
	 */
	public int getAllAPCount() throws DBAccessException {
		return getAPCount(null, null, null, null, null, null);
	}

	/**
	 * Open means a status starting with OPEN, so any status with OPEN as its first characters is
	 * included; rows sort by vendor id and then earliest pay date before being converted to VOs.
	 */
	public List findOpenAPs(int firstIndex, int maxLength) throws DBAccessException {
		String hql = "from AccountsPayableInfo as ap where ap.status like :STATUS "
				+ " order by ap.vendorId, ap.payDate asc";
		HashMap map = new HashMap();
		map.put("STATUS", "OPEN%");
		return PVFactory.getInstance().getVOList(query(hql, map, firstIndex, maxLength));
	}
	
	/**
	 * Same status filter as findOpenAPs, so it sizes the pages of that list.
	 */
	public int getOpenAPsCount() throws DBAccessException {
		String hql = "select count(*) from AccountsPayableInfo as ap where ap.status like :STATUS ";
		HashMap map = new HashMap();
		map.put("STATUS", "OPEN%");
		return getCount(hql,map);
	}

	/**
	 * Vendor id is a prefix match here, so vendor "AB" also lists the APs of "ABC" and "AB1".
	 */
	public List findAPsByVendorId(String vendorId, int firstIndex, int maxLength) throws DBAccessException {
		return findAP(null, vendorId, null, null, null, null, firstIndex, maxLength);
	}
	
	
	/**
	 * Counts exactly what findAPsByVendorId pages through.
	 */
	public int getAPsByVendorIdCount(String vendorId) throws DBAccessException {
		return getAPCount(null, vendorId, null, null, null, null);
	}
	/**
	 * Sums the money columns of every AP whose vendor id starts with the argument, one row per
	 * currency, so amounts in different currencies are never added together. A vendor with APs in
	 * two currencies yields two result objects; no matching rows yields an empty list, never null.
	 */
	public List findAPsTotalMoneyByVendorId(String vendorId) throws DBAccessException {
		String hql = "select sum(ap.apSub),  "
			+ " sum(ap.apRecieved),  "
			+ " sum(ap.apOpen),  "
			+ " sum(ap.apDiscount),  "
			+ " sum(ap.apNet),  "
			+ " sum(ap.apTax),  "
			+ " sum(ap.apFreight),  "
			+ " sum(ap.apTotal),  "
			+ " sum(ap.apPaidRcv),  "
			+ " sum(ap.due),  "
			+ " ap.currency  "
			+ " from AccountsPayableInfo ap  "
			+ " where ap.vendorId like :ID  "
			+ " group by ap.currency ";
		HashMap map = new HashMap();
		map.put("ID", vendorId + "%");
		List list = query(hql, map);
		List result = new ArrayList();
		if (list != null && !list.isEmpty()) {
			Iterator iter = list.iterator();
			while (iter.hasNext()) {
				// Indexes follow the select list: sub total, received, open, discount, net, tax,
				// freight, total, paid, due, then currency at index 10. The received sum lands in
				// shipTotal; any change to the select list must shift these indexes.
				Object[] item = (Object[]) iter.next();
				BigDecimal unitTotal = (BigDecimal) item[0];
				BigDecimal totalShip = (BigDecimal) item[1];
				BigDecimal totalOpen = (BigDecimal) item[2];
				BigDecimal totalDisc = (BigDecimal) item[3];
				BigDecimal totalNet = (BigDecimal) item[4];
				BigDecimal totalTax = (BigDecimal) item[5];
				BigDecimal totalFreight = (BigDecimal) item[6];
				BigDecimal totalGrand = (BigDecimal) item[7];
				BigDecimal totalPaid = (BigDecimal) item[8];
				BigDecimal totalDue = (BigDecimal) item[9];
				String currency = (String) item[10];
				AccountingTotalMoneyResult resultItem = new AccountingTotalMoneyResult();
				resultItem.setAmountDue(totalDue);
				resultItem.setCurrency(currency);
				resultItem.setDiscountTotal(totalDisc);
				resultItem.setFreightTotal(totalFreight);
				resultItem.setGrandTotal(totalGrand);
				resultItem.setOpenTotal(totalOpen);
				resultItem.setShipTotal(totalShip);
				resultItem.setTotalNet(totalNet);
				resultItem.setTotalPaid(totalPaid);
				resultItem.setTotalTax(totalTax);
				resultItem.setUnitTotal(unitTotal);
				result.add(resultItem);
			}
		}
		return result;
	}
	/**
	 * Past due means a status starting with OPEN and a pay date earlier than the current date
	 * bound as java.sql.Date; results sort by id and pay date and come back as VOs for one page.
	 */
	public List findPastDueAPs(int firstIndex, int maxLength) throws DBAccessException {
		String hql = "from AccountsPayableInfo as ap "
				+ "where ap.payDate < :DATE and ap.status like :STATUS "
				+ "order by ap.id, ap.payDate asc";
		HashMap map = new HashMap();
		map.put("DATE", new java.sql.Date(System.currentTimeMillis()));
		map.put("STATUS", "OPEN%");
		return PVFactory.getInstance().getVOList(query(hql, map, firstIndex, maxLength));
	}
	
	/**
	 * Binds the same date and status values as findPastDueAPs, so the count agrees with that list.
	 */
	public int getPastDueAPsCount() throws DBAccessException {
		String hql = "select count(*) from AccountsPayableInfo as ap "
				+ "where ap.payDate < :DATE and ap.status like :STATUS "
				+ "order by ap.id, ap.payDate asc";
		HashMap map = new HashMap();
		map.put("DATE", new java.sql.Date(System.currentTimeMillis()));
		map.put("STATUS", "OPEN%");
		return getCount(hql,map);
	}
	
	/**
	 * The AP number is a prefix match, so "AP1" also lists "AP10" and "AP100".
	 */
	public List findAPsByApNumber(String apNumber, int firstIndex, int maxLength) throws DBAccessException {
		return findAP(apNumber, null, null, null, null, null, firstIndex, maxLength);
	}
	
	/**
	 * Matches the AP number exactly, unlike the prefix searches, and reads only the status column
	 * instead of loading the whole entity.
	 */
	public String getApStatus(String apNumber) throws DBAccessException {
		String hql = "select ap.status from AccountsPayable as ap "
			+ " where ap.apNumber = :AP_NUM ";
		HashMap map = new HashMap();
		map.put("AP_NUM", apNumber);
		return (String) queryObject(hql, map);
	}
	
	public int getAPsCountByApNumber(String apNumber) throws DBAccessException {
		return getAPCount(apNumber, null, null, null, null, null);
	}
	
	/**
	 * findAP appends "%" to the status, so "OPEN" selects any status that begins with OPEN.
	 */
	public List findOpenAPsByApNumber(String apNumber, int firstIndex, int maxLength) throws DBAccessException {
		return findAP(apNumber, null, null, "OPEN", null, null, firstIndex, maxLength);
	}
	
	public int getOpenAPsCountByApNumber(String apNumber) throws DBAccessException {
		return getAPCount(apNumber, null, null, "OPEN", null, null);
	}
	
	/**
	 * The long findAP overload is used because the vendor invoice filter exists only there; every
	 * other filter is null, and the invoice is trimmed, upper-cased and matched exactly.
	 */
	public List findAPsByVendorInvoice(String vendorInvoice, int firstIndex, int maxLength) throws DBAccessException {
		return findAP(null, null, null, null, null, null, null, null, vendorInvoice, firstIndex, maxLength);
	}
	
	/**
	 * Counts with the identical invoice filter, so it sizes the pages of findAPsByVendorInvoice.
	 */
	public int getAPsCountByVendorInvoice(String vendorInvoice) throws DBAccessException {
		return getAPCount(null, null, null, null, null, null, null, null, vendorInvoice);
	}
	
	/**
	 * Builds the count clause by clause; the "1=1" start lets every optional filter begin with
	 * "and". A filter applies only when its argument is non-blank, and every text filter except
	 * the vendor invoice is a prefix match. The clauses must stay identical to findAP and
	 * getAPTotal, because the public count, list and total methods are used together as one
	 * search.
	 */
	private int getAPCount(String apNumber, String vendorId, String buyer, String status, 
			String accountNumber, String companyUnitId, 
			java.util.Date from, java.util.Date to, String vendorInvoice) throws DBAccessException {
		String hql = "select count(*) from AccountsPayableInfo as ap where 1=1 ";
		HashMap<String, Object> map = new HashMap<String, Object>();
		if (apNumber != null && !apNumber.trim().equals("")) {
			hql += " and ap.apNumber like :APNUMBER ";
			map.put("APNUMBER", apNumber + "%");
		}
		if (vendorId != null && !vendorId.trim().equals("")) {
			hql += " and ap.vendorId like :VENDORID ";
			map.put("VENDORID", vendorId + "%");
		}
		if (buyer != null && !buyer.trim().equals("")) {
			hql += " and ap.buyer like :BUYER ";
			map.put("BUYER", buyer + "%");
		}
		// A blank status or "ALL" in any case adds no status filter; any other value becomes a
		// prefix, so "OPEN" keeps every status starting with OPEN.
		if (status != null && !status.trim().equals("")
				&& !status.trim().equalsIgnoreCase("ALL")) {
			hql += " and ap.status like :STATUS ";
			map.put("STATUS", status + "%");
		}
		// The account number is trimmed and matched as a prefix against the AP's debit account.
		if (BB2Util.isNotEmptyString(accountNumber)) {
			hql += " and ap.debitAccount like :ACC ";
			map.put("ACC", accountNumber.trim() + "%");
		}
		// A company unit of "0" is treated like a blank one and does not filter. Otherwise it is a
		// prefix match, so unit "3" matches "3", "3.1" and also "31".
		if (BB2Util.isNotEmptyString(companyUnitId) && !companyUnitId.trim().equalsIgnoreCase("0")) {
			hql += " and ap.companyUnitId like :COMPANYUNITID ";
			map.put("COMPANYUNITID", companyUnitId.trim() + "%");
		}
		// With both dates the range is inclusive through between; with only one date the other
		// side stays open. The from date passes through getDateWithMinTime and the to date through
		// getDateWithMaxTime before binding.
		if (from != null && to != null) {
            hql += " and ap.apDate between :FDATE and :TDATE ";
			
			map.put("FDATE", BB2Util.getDateWithMinTime(from));
			map.put("TDATE", BB2Util.getDateWithMaxTime(to));
		} else if (from != null && to == null) {
            hql += " and ap.apDate >= :FDATE ";
			map.put("FDATE", BB2Util.getDateWithMinTime(from));
		} else if (from == null && to != null) {
            hql += " and ap.apDate <= :TDATE ";
			map.put("TDATE", BB2Util.getDateWithMaxTime(to));
		}
		
		// The invoice is compared exactly after trimming and upper-casing, so only stored values
		// equal to the upper-cased input match.
		if (vendorInvoice != null && !vendorInvoice.trim().equals("")) {
			hql += " and ap.vendorInvoice = :VI ";
			map.put("VI", vendorInvoice.trim().toUpperCase());
		}
		
		return getCount(hql,map);
	}
	
	/**
	 * Applies the same filters as the private getAPCount, then sorts by AP number descending and
	 * cuts the page that starts at firstIndex with at most maxLength rows; the entities become VOs
	 * through PVFactory.
	 */
	private List findAP(String apNumber, String vendorId, String buyer, String status, 
			String accountNumber, String companyUnitId,
			java.util.Date from, java.util.Date to, String vendorInvoice, int firstIndex, int maxLength) throws DBAccessException {
		String hql = "from AccountsPayableInfo as ap where 1=1 ";
		HashMap<String, Object> map = new HashMap<String, Object>();
		if (apNumber != null && !apNumber.trim().equals("")) {
			hql += " and ap.apNumber like :APNUMBER ";
			map.put("APNUMBER", apNumber + "%");
		}
		if (vendorId != null && !vendorId.trim().equals("")) {
			hql += " and ap.vendorId like :VENDORID ";
			map.put("VENDORID", vendorId + "%");
		}
		if (buyer != null && !buyer.trim().equals("")) {
			hql += " and ap.buyer like :BUYER ";
			map.put("BUYER", buyer + "%");
		}
		if (status != null && !status.trim().equals("")
				&& !status.trim().equalsIgnoreCase("ALL")) {
			hql += " and ap.status like :STATUS ";
			map.put("STATUS", status + "%");
		}
		if (BB2Util.isNotEmptyString(accountNumber)) {
			hql += " and ap.debitAccount like :ACC ";
			map.put("ACC", accountNumber.trim() + "%");
		}
		if (BB2Util.isNotEmptyString(companyUnitId) && !companyUnitId.trim().equalsIgnoreCase("0")) {
			hql += " and ap.companyUnitId like :COMPANYUNITID ";
			map.put("COMPANYUNITID", companyUnitId.trim() + "%");
		}
		if (from != null && to != null) {
            hql += " and ap.apDate between :FDATE and :TDATE ";
			
			map.put("FDATE", BB2Util.getDateWithMinTime(from));
			map.put("TDATE", BB2Util.getDateWithMaxTime(to));
		} else if (from != null && to == null) {
            hql += " and ap.apDate >= :FDATE ";
			map.put("FDATE", BB2Util.getDateWithMinTime(from));
		} else if (from == null && to != null) {
            hql += " and ap.apDate <= :TDATE ";
			map.put("TDATE", BB2Util.getDateWithMaxTime(to));
		}
		
		if (vendorInvoice != null && !vendorInvoice.trim().equals("")) {
			hql += " and ap.vendorInvoice = :VI ";
			map.put("VI", vendorInvoice.trim().toUpperCase());
		}
		
		hql += " order by ap.apNumber desc";
		return PVFactory.getInstance().getVOList(query(hql, map, firstIndex, maxLength));
	}
	
	/**
	 * Returns one TotalByDateResult per currency with the summed net, tax, discount and grand
	 * total over the same filters as findAP. A null query result passes through as null, while no
	 * matching rows give an empty list.
	 */
	private Collection getAPTotal(String apNumber, String vendorId, String buyer, String status,
			String accountNumber, String companyUnitId,
			java.util.Date from, java.util.Date to, String vendorInvoice) throws DBAccessException {
		String hql = "select sum(ap.apNet) as subTotal, "
			+ " sum(ap.apTax) as totalTax, "
			+ " sum(ap.apDiscount) as totalDiscount, "
			+ " sum(ap.apTotal) as grandTotal, "
			+ " ap.currency "
			+ " from AccountsPayableInfo as ap "
			+ " where 1=1 ";
		HashMap<String, Object> map = new HashMap<String, Object>();
		if (apNumber != null && !apNumber.trim().equals("")) {
			hql += " and ap.apNumber like :APNUMBER ";
			map.put("APNUMBER", apNumber + "%");
		}
		if (vendorId != null && !vendorId.trim().equals("")) {
			hql += " and ap.vendorId like :VENDORID ";
			map.put("VENDORID", vendorId + "%");
		}
		if (buyer != null && !buyer.trim().equals("")) {
			hql += " and ap.buyer like :BUYER ";
			map.put("BUYER", buyer + "%");
		}
		if (status != null && !status.trim().equals("")
				&& !status.trim().equalsIgnoreCase("ALL")) {
			hql += " and ap.status like :STATUS ";
			map.put("STATUS", status + "%");
		}
		if (BB2Util.isNotEmptyString(accountNumber)) {
			hql += " and ap.debitAccount like :ACC ";
			map.put("ACC", accountNumber.trim() + "%");
		}
		if (BB2Util.isNotEmptyString(companyUnitId) && !companyUnitId.trim().equalsIgnoreCase("0")) {
			hql += " and ap.companyUnitId like :COMPANYUNITID ";
			map.put("COMPANYUNITID", companyUnitId.trim() + "%");
		}
		if (from != null && to != null) {
            hql += " and ap.apDate between :FDATE and :TDATE ";
			map.put("FDATE", BB2Util.getDateWithMinTime(from));
			map.put("TDATE", BB2Util.getDateWithMaxTime(to));
		} else if (from != null && to == null) {
            hql += " and ap.apDate >= :FDATE ";
			map.put("FDATE", BB2Util.getDateWithMinTime(from));
		} else if (from == null && to != null) {
            hql += " and ap.apDate <= :TDATE ";
			map.put("TDATE", BB2Util.getDateWithMaxTime(to));
		}
		
		if (vendorInvoice != null && !vendorInvoice.trim().equals("")) {
			hql += " and ap.vendorInvoice = :VI ";
			map.put("VI", vendorInvoice.trim().toUpperCase());
		}
		// Grouping by currency keeps amounts in different currencies apart; the currency is also
		// selected so each total carries its own.
		hql += " group by ap.currency ";
		List list = query(hql, map);
		if (list == null) return null;
		Iterator it = list.iterator();
		List<TotalByDateResult> result = new ArrayList<TotalByDateResult>();
		while (it.hasNext()) {
		    // Indexes follow the select list: net sum, tax, discount, grand total, then currency.
		    Object[] items = (Object[]) it.next();
		    BigDecimal subTotal = (BigDecimal) items[0];
		    BigDecimal totalTax = (BigDecimal) items[1];
		    BigDecimal totalDiscount = (BigDecimal) items[2];
		    BigDecimal grantTotal = (BigDecimal) items[3];
		    String itemCurrency = (String) items[4];
		    TotalByDateResult itemResult = new TotalByDateResult();
		    itemResult.setSubTotal(subTotal);
		    itemResult.setTotalTax(totalTax);
		    itemResult.setTotalDiscount(totalDiscount);
		    itemResult.setGrandTotal(grantTotal);
		    itemResult.setCurrency(itemCurrency);
		    result.add(itemResult);
		}
		return result;
	}
	
	/**
	 * The public overloads below forward to the private versions and fill the filters they don't
	 * take with null, which leaves those conditions out of the query.
	 */
	public int getAPCount(String apNumber, String vendorId, String buyer, String status, 
			java.util.Date from, java.util.Date to) throws DBAccessException {
		return getAPCount(apNumber, vendorId, buyer, status, null, null, from, to, null);
	}
	
	public List findAP(String apNumber, String vendorId, String buyer, String status, 
			java.util.Date from, java.util.Date to, int firstIndex, int maxLength) throws DBAccessException {
		return findAP(apNumber, vendorId, buyer, status, null, null, from, to, null, firstIndex, maxLength);
	}
	
	public Collection getAPTotal(String apNumber, String vendorId, String buyer, String status,
			java.util.Date from, java.util.Date to) throws DBAccessException {
		return getAPTotal(apNumber, vendorId, buyer, status, null, null, from, to, null);
	}
	
	/**
	 * This set adds the debit-account and company-unit filters; the vendor invoice stays null.
	 */
	public int getAPCount(String apNumber, String vendorId, String buyer, String status,
			String accountNumber, String companyUnitId,
			java.util.Date from, java.util.Date to) throws DBAccessException {
		return getAPCount(apNumber, vendorId, buyer, status, accountNumber, companyUnitId, from, to, null);
	}
	
	public List findAP(String apNumber, String vendorId, String buyer, String status,
			String accountNumber, String companyUnitId,
			java.util.Date from, java.util.Date to, int firstIndex, int maxLength) throws DBAccessException {
		return findAP(apNumber, vendorId, buyer, status, accountNumber, companyUnitId, from, to, null, firstIndex, maxLength);
	}
	
	public Collection getAPTotal(String apNumber, String vendorId, String buyer, String status,
			String accountNumber, String companyUnitId,
			java.util.Date from, java.util.Date to) throws DBAccessException {
		return getAPTotal(apNumber, vendorId, buyer, status, accountNumber, companyUnitId, from, to, null);
	}
	
	/**
	 * Reads one property of the AP with the given number. The property name is spliced into the
	 * HQL text, since a property can't be bound as a parameter, so it is first checked by
	 * isPropertyPath and refused with IllegalArgumentException otherwise. The name must not be
	 * null because it is trimmed.
	 */
	public Object getCertainColumnValueFromAP(String columnName, String apNumber)
			throws DBAccessException {
		String property = columnName.trim();
		if (!isPropertyPath(property)) {
			throw new IllegalArgumentException("Invalid property name: " + columnName);
		}
		String hql = "select ap." + property + " from AccountsPayable ap "
				+ " where ap.apNumber = :APNUMBER ";
		Object result = null;
		HashMap map = new HashMap();
		map.put("APNUMBER", apNumber);
		result = queryObject(hql, map);
		// Writes the name and the value to standard output on every call.
		System.out.println(columnName + ":" + result);
		return result;
	}
	
	/**
	 * Accepts one or more Java identifiers joined by dots. The -1 split limit keeps empty pieces,
	 * so "a.", ".a" and "a..b" produce an empty part and are refused. Each part must start with an
	 * identifier-start character and continue with identifier parts that are not ignorable.
	 * Example: "vendor.name" passes, while "1x", "ap.due*2" and "x y" fail.
	 */
	private static boolean isPropertyPath(String name) {
		if (name.length() == 0) return false;
		for (String part : name.split("\\.", -1)) {
			if (part.length() == 0 || !Character.isJavaIdentifierStart(part.charAt(0))) return false;
			for (int i = 1; i < part.length(); i++) {
				char c = part.charAt(i);
				if (!Character.isJavaIdentifierPart(c) || Character.isIdentifierIgnorable(c)) return false;
			}
		}
		return true;
	}
	
	/**
	 * Lists one vendor's open APs for a statement. Vendor id and status OPEN match exactly, not as
	 * prefixes; the pay-date bounds are java.sql.Date values made straight from the given
	 * instants, without the min/max time step used in findAP; currency filters only when given.
	 */
	private Collection<VendorStatementListResult> findVendorStatementByDate(String vendorId, 
			String currency,
			java.util.Date fromDate,
			java.util.Date toDate,
			int firstIndex, int maxLength) throws DBAccessException {
		String hql = "select ap.apNumber,  "
			+ " ap.payDate,  "
			+ " ap.poNumber,  "
			+ " ap.apTotal,  "
			+ " ap.paid,  "
			+ " ap.due,  "
			+ " ap.vendorInvoice  "
			+ " from AccountsPayableInfo as ap "
			+ "where ap.vendorId = :ID and ap.status = :STATUS";
		HashMap map = new HashMap();
		map.put("ID", vendorId);
		map.put("STATUS", "OPEN");
		if (fromDate != null && toDate != null) {
			hql += " and ap.payDate between :FDATE and :TDATE ";
			map.put("FDATE", new java.sql.Date(fromDate.getTime()));
			map.put("TDATE", new java.sql.Date(toDate.getTime()));
		} else if (fromDate != null && toDate == null) {
			hql += " and ap.payDate >= :FDATE ";
			map.put("FDATE", new java.sql.Date(fromDate.getTime()));
		} else if (fromDate == null && toDate != null) {
			hql += " and ap.payDate <= :TDATE ";
			map.put("TDATE", new java.sql.Date(toDate.getTime()));
		}
		if (BB2Util.isNotEmptyString(currency)) {
			hql += " and ap.currency = :CURRENCY ";
			map.put("CURRENCY", currency.trim());
		}
		hql += " order by ap.vendorId";
		List poList = query(hql, map, firstIndex, maxLength);
		List result = new ArrayList();

		if (poList != null && poList.size() > 0) {
			Iterator iter = poList.iterator();

			while (iter.hasNext()) {
				// Amounts are rebuilt from their text form, which accepts whatever numeric type
				// the query returns, and rounded half up to two places; for example 12.345 becomes
				// 12.35.
				Object[] item = (Object[]) iter.next();

				VendorStatementListResult resultItem = new VendorStatementListResult();
				resultItem.setApNumber((String) item[0]);
				resultItem.setDate((java.util.Date) item[1]);
				resultItem.setOurPoNumber((String) item[2]);
				resultItem.setTotalDue(new BigDecimal(item[3].toString()).setScale(2, BigDecimal.ROUND_HALF_UP));
				resultItem.setAmountPaid(new BigDecimal(item[4].toString()).setScale(2, BigDecimal.ROUND_HALF_UP));
				resultItem.setBalanceDue(new BigDecimal(item[5].toString()).setScale(2, BigDecimal.ROUND_HALF_UP));
				resultItem.setVendorInvoice((String) item[6]);
				result.add(resultItem);
			}
		}
		return result;
	}
	
	/**
	 * Same idea for prepayments: each prepay item with status OPEN whose header belongs to the
	 * vendor, dated by the item's required date, with the currency taken from the header. The
	 * select aliases name the fields of VendorPrepayStatementListResult that the transformer call
	 * receives.
	 */
	private Collection<VendorPrepayStatementListResult> findVendorPrepayStatementByDate(String customerId, 
			String currency,
			java.util.Date fromDate,
			java.util.Date toDate,
			int firstIndex, int maxLength) throws DBAccessException {
		String hql = "select item.pk as pk, "
				+ " item.dateRequired as dateRequired, "
				+ " item.poNumber as ourPoNumber, "
				+ " item.appiPrepay as totalDue, "
				+ " item.appiPrepayGl as amountPaid, "
				+ " item.appiPrepayDue as balanceDue "
				
				+ " from ApPrepay prepay "
				+ " left join prepay.apPrepayItem item "
				+ "where prepay.vendorId = :ID and item.status = :STATUS ";
		HashMap map = new HashMap();
		map.put("ID", customerId);
		map.put("STATUS", "OPEN");
		if (fromDate != null && toDate != null) {
			hql += " and item.dateRequired between :FDATE and :TDATE ";
			map.put("FDATE", new java.sql.Date(fromDate.getTime()));
			map.put("TDATE", new java.sql.Date(toDate.getTime()));
		} else if (fromDate != null && toDate == null) {
			hql += " and item.dateRequired >= :FDATE ";
			map.put("FDATE", new java.sql.Date(fromDate.getTime()));
		} else if (fromDate == null && toDate != null) {
			hql += " and item.dateRequired <= :TDATE ";
			map.put("TDATE", new java.sql.Date(toDate.getTime()));
		}
		if (BB2Util.isNotEmptyString(currency)) {
			hql += " and prepay.currency = :CURRENCY ";
			map.put("CURRENCY", currency.trim());
		}
		hql += " order by prepay.vendorId";		
		return findByHqlTransformer(hql, map, VendorPrepayStatementListResult.class);
	}
	
	/**
	 * Passes no dates, so every open AP of the vendor is listed whatever its pay date.
	 */
	public Collection<VendorStatementListResult> findVendorStatementById(String vendorId, 
			String currency,
			int firstIndex, int maxLength) throws DBAccessException {
		return findVendorStatementByDate(vendorId, currency, null, null, firstIndex, maxLength);
	}
	
	/**
	 * Current means a pay date from now onward: the start is the present moment and there is no
	 * end bound.
	 */
	public Collection<VendorStatementListResult> findCurrentStatementByVendorId(String vendorId, 
			String currency,
			int firstIndex, int maxLength) throws DBAccessException {
		Calendar rightNow = Calendar.getInstance();
		java.util.Date dateFrom = rightNow.getTime();
		java.util.Date dateTo = null;
		return findVendorStatementByDate(vendorId, currency, dateFrom, dateTo, firstIndex, maxLength);
	}
	
	/**
	 * Counting back from today, day D: the end is D-1 and, 29 more days back, the start is D-30;
	 * between includes both ends, so the bucket spans 30 days of pay dates.
	 */
	public Collection<VendorStatementListResult> find1To30StatementByVendorId(String vendorId, 
			String currency,
			int firstIndex, int maxLength) throws DBAccessException {
		Calendar rightNow = Calendar.getInstance();
		rightNow.add(Calendar.DAY_OF_MONTH, -1);
		java.util.Date dateTo = rightNow.getTime();
		rightNow.add(Calendar.DAY_OF_MONTH, -29);
		java.util.Date dateFrom = rightNow.getTime();
		return findVendorStatementByDate(vendorId, currency, dateFrom, dateTo, firstIndex, maxLength);
	}
	
	/**
	 * End at D-31 and start 29 days earlier at D-60; day D-30 belongs to the 1-30 bucket.
	 */
	public Collection<VendorStatementListResult> find31To60StatementByVendorId(String vendorId, 
			String currency,
			int firstIndex, int maxLength) throws DBAccessException {
		Calendar rightNow = Calendar.getInstance();
		rightNow.add(Calendar.DAY_OF_MONTH, -31);
		java.util.Date dateTo = rightNow.getTime();
		rightNow.add(Calendar.DAY_OF_MONTH, -29);
		java.util.Date dateFrom = rightNow.getTime();
		return findVendorStatementByDate(vendorId, currency, dateFrom, dateTo, firstIndex, maxLength);
	}
	
	/**
	 * End at D-61 and start at D-90, continuing the 30-day steps of the two buckets before it.
	 */
	public Collection<VendorStatementListResult> find61To90StatementByVendorId(String vendorId, 
			String currency,
			int firstIndex, int maxLength) throws DBAccessException {
		Calendar rightNow = Calendar.getInstance();
		rightNow.add(Calendar.DAY_OF_MONTH, -61);
		java.util.Date dateTo = rightNow.getTime();
		rightNow.add(Calendar.DAY_OF_MONTH, -29);
		java.util.Date dateFrom = rightNow.getTime();
		return findVendorStatementByDate(vendorId, currency, dateFrom, dateTo, firstIndex, maxLength);
	}
	
	/**
	 * Only an end bound of D-91 is set, so every older pay date falls here; D-90 still belongs to
	 * the 61-90 bucket.
	 */
	public Collection<VendorStatementListResult> find90PlusStatementByVendorId(String vendorId, 
			String currency,
			int firstIndex, int maxLength) throws DBAccessException {
		Calendar rightNow = Calendar.getInstance();
		rightNow.add(Calendar.DAY_OF_MONTH, -91);
		java.util.Date dateTo = rightNow.getTime();
		java.util.Date dateFrom = null;
		return findVendorStatementByDate(vendorId, currency, dateFrom, dateTo, firstIndex, maxLength);
	}
	
	/**
	 * The prepay buckets repeat the statement arithmetic but compare against each prepay item's
	 * required date; with no dates every open item of the vendor is listed.
	 */
	public Collection<VendorPrepayStatementListResult> findVendorPrepayStatementById(String vendorId, 
			String currency,
			int firstIndex, int maxLength) throws DBAccessException {
		return findVendorPrepayStatementByDate(vendorId, currency, null, null, firstIndex, maxLength);
	}

	/**
	 * Current prepay items have a required date from now onward.
	 */
	public Collection<VendorPrepayStatementListResult> findCurrentPrepayStatementByVendorId(String vendorId, 
			String currency,
			int firstIndex, int maxLength) throws DBAccessException {
		Calendar rightNow = Calendar.getInstance();
		java.util.Date dateFrom = rightNow.getTime();
		java.util.Date dateTo = null;
		return findVendorPrepayStatementByDate(vendorId, currency, dateFrom, dateTo, firstIndex, maxLength);
	}
	
	/**
	 * Required date from D-30 to D-1, the same offsets as find1To30StatementByVendorId.
	 */
	public Collection<VendorPrepayStatementListResult> find1To30PrepayStatementByVendorId(String vendorId, 
			String currency,
			int firstIndex, int maxLength) throws DBAccessException {
		Calendar rightNow = Calendar.getInstance();
		rightNow.add(Calendar.DAY_OF_MONTH, -1);
		java.util.Date dateTo = rightNow.getTime();
		rightNow.add(Calendar.DAY_OF_MONTH, -29);
		java.util.Date dateFrom = rightNow.getTime();
		return findVendorPrepayStatementByDate(vendorId, currency, dateFrom, dateTo, firstIndex, maxLength);
	}
	
	/**
	 * Required date from D-60 to D-31.
	 */
	public Collection<VendorPrepayStatementListResult> find31To60PrepayStatementByVendorId(String vendorId, 
			String currency,
			int firstIndex, int maxLength) throws DBAccessException {
		Calendar rightNow = Calendar.getInstance();
		rightNow.add(Calendar.DAY_OF_MONTH, -31);
		java.util.Date dateTo = rightNow.getTime();
		rightNow.add(Calendar.DAY_OF_MONTH, -29);
		java.util.Date dateFrom = rightNow.getTime();
		return findVendorPrepayStatementByDate(vendorId, currency, dateFrom, dateTo, firstIndex, maxLength);
	}
	
	/**
	 * Required date from D-90 to D-61.
	 */
	public Collection<VendorPrepayStatementListResult> find61To90PrepayStatementByVendorId(String vendorId, 
			String currency,
			int firstIndex, int maxLength) throws DBAccessException {
		Calendar rightNow = Calendar.getInstance();
		rightNow.add(Calendar.DAY_OF_MONTH, -61);
		java.util.Date dateTo = rightNow.getTime();
		rightNow.add(Calendar.DAY_OF_MONTH, -29);
		java.util.Date dateFrom = rightNow.getTime();
		return findVendorPrepayStatementByDate(vendorId, currency, dateFrom, dateTo, firstIndex, maxLength);
	}
	
	/**
	 * Required date on or before D-91 with no lower bound.
	 */
	public Collection<VendorPrepayStatementListResult> find90PlusPrepayStatementByVendorId(String vendorId, 
			String currency,
			int firstIndex, int maxLength) throws DBAccessException {
		Calendar rightNow = Calendar.getInstance();
		rightNow.add(Calendar.DAY_OF_MONTH, -91);
		java.util.Date dateTo = rightNow.getTime();
		java.util.Date dateFrom = null;
		return findVendorPrepayStatementByDate(vendorId, currency, dateFrom, dateTo, firstIndex, maxLength);
	}
	
	/**
	 * Lists Receiver entities with status OPEN or RECEIVED, converted to VOs one at a time. Unlike
	 * findReceiverWithOutAP, vendor id and currency match exactly, and the arguments come as
	 * vendor, currency, buyer instead of vendor, buyer, currency, so callers must watch the order.
	 */
	public List findReceiverItemsWithOutAP(String vendorId, String currency, String buyer,
			java.util.Date fromDate, java.util.Date toDate, int firstIndex, int maxLength) throws DBAccessException {
		String hql = "select por from Receiver por "
				+ " where por.status in ('OPEN','RECEIVED') ";
		HashMap map = new HashMap();
		if (vendorId != null && !vendorId.trim().equalsIgnoreCase("")) {
			hql += " and por.vendorId = :ID ";
			map.put("ID", vendorId.trim());
		}
		
		if (buyer != null && !buyer.trim().equalsIgnoreCase("")) {
			hql += " and por.buyer like :BUYER ";
			map.put("BUYER", buyer + "%");
		}
		
		if (currency != null && !currency.trim().equalsIgnoreCase("")) {
			hql += " and por.currency = :CURRENCY ";
			map.put("CURRENCY", currency.trim());
		}
		
		// Received-date bounds go through getDateWithMinTime and getDateWithMaxTime; with only one
		// date given, the other side stays open.
		if (fromDate != null && toDate != null) {
			hql += " and por.dateReceived between :FDATE  and :TDATE ";
			map.put("FDATE", BB2Util.getDateWithMinTime(fromDate));
			map.put("TDATE", BB2Util.getDateWithMaxTime(toDate));
		} else if (fromDate != null && toDate == null) {
			hql += " and por.dateReceived  >= :FDATE ";
			map.put("FDATE", BB2Util.getDateWithMinTime(fromDate));
		} else if (fromDate == null && toDate != null) {
			hql += " and por.dateReceived  <= :TDATE ";
			map.put("TDATE", BB2Util.getDateWithMaxTime(toDate));
		} 
		hql += " order by por.receiverNumber asc ";
		List poList = query(hql, map, firstIndex, maxLength);
		List result = new ArrayList();

		if (poList != null && poList.size() > 0) {
			Iterator iter = poList.iterator();
			while (iter.hasNext()) {
				Receiver item = (Receiver) iter.next();
				result.add(PVFactory.getInstance().getVO(item));
			}
		}
		return result;
	}
	
	/**
	 * Receivers with status OPEN or RECEIVED whose AP number field is an empty string; vendor,
	 * buyer and currency are prefix matches and rows sort by receiver number.
	 */
	public List findReceiverWithOutAP(String vendorId, String buyer, String currency,
			java.util.Date fromDate, java.util.Date toDate, int firstIndex, int maxLength) throws DBAccessException {
		String hql = "from ReceiverInfo por "
				+ " where por.status in ('OPEN','RECEIVED') "
				+ " and por.accountPayableNumber = '' ";
		HashMap map = new HashMap();
		if (vendorId != null && !vendorId.trim().equalsIgnoreCase("")) {
			hql += " and por.vendorId like :ID ";
			map.put("ID", vendorId + "%");
		}
		
		if (buyer != null && !buyer.trim().equalsIgnoreCase("")) {
			hql += " and por.buyer like :BUYER ";
			map.put("BUYER", buyer + "%");
		}
		
		if (currency != null && !currency.trim().equalsIgnoreCase("")) {
			hql += " and por.currency like :CURRENCY ";
			map.put("CURRENCY", currency + "%");
		}
		
		if (fromDate != null && toDate != null) {
			hql += " and por.dateReceived between :FDATE  and :TDATE ";
			map.put("FDATE", BB2Util.getDateWithMinTime(fromDate));
			map.put("TDATE", BB2Util.getDateWithMaxTime(toDate));
		} else if (fromDate != null && toDate == null) {
			hql += " and por.dateReceived  >= :FDATE ";
			map.put("FDATE", BB2Util.getDateWithMinTime(fromDate));
		} else if (fromDate == null && toDate != null) {
			hql += " and por.dateReceived  <= :TDATE ";
			map.put("TDATE", BB2Util.getDateWithMaxTime(toDate));
		} 
		hql += " order by por.receiverNumber asc ";
		List poList = query(hql, map, firstIndex, maxLength);
		List result = new ArrayList();

		if (poList != null && poList.size() > 0) {
			Iterator iter = poList.iterator();
			while (iter.hasNext()) {
				ReceiverInfo item = (ReceiverInfo) iter.next();
				result.add(PVFactory.getInstance().getVO(item));
			}
		}
		return result;
	}
	
	/**
	 * Copies the receivers that match the search, with their vendor names from ab, into
	 * temp_por_without_ap in one native insert…select. Every copied row is stamped with the same
	 * save time and the search criteria, and that save time is the key the list, count, detail and
	 * delete methods below use for one snapshot.
	 */
	public void saveReceiverWithOutAP(String vendorId, String buyer, String currency,
			java.util.Date fromDate, java.util.Date toDate) throws DBAccessException {
		// The save time and search dates are written into the SQL as quoted local date-time text,
		// and a missing search date becomes the SQL NULL literal.
		String saveDate = BB2Util.getDateTimeLocalString(new java.util.Date());
		String from = (fromDate == null) ? "NULL" : "'" + BB2Util.getDateTimeLocalString(fromDate) + "'";
		String to = (toDate == null) ? "NULL" : "'" + BB2Util.getDateTimeLocalString(toDate) + "'";
		String sql = "insert into temp_por_without_ap(date_save,search_date_from,search_date_to,search_id,search_buyer,search_curreny, " +
				"po,rn,id,name,ap_net,ap_total,currency,date_received,received_by,status) ";
		// insert…select fills columns by position, so the select list must keep the order of the
		// insert column list; the select aliases need not match the column names.
		sql += " select '" + saveDate + "' as date_save," + from + " as search_date_from, " +
				to + " as search_date_to, :SEARCH_ID as search_id, :SEARCH_BUYER as search_buyer, :SEARCH_CURRENCY as search_currency, "
				+ " po,rn,por.id,ab.name as name,ap_net,ap_total,por.currency ,date_received,received_by,status from por "
				+ " left join ab "
				+ " on por.id = ab.id "
				+ " where por.status in ('OPEN','RECEIVED') "
				+ " and por.ap = '' ";
		HashMap map = new HashMap();
		// String.valueOf turns a null criterion into the text "null" in the stored search columns,
		// while the filters below are simply skipped for blank values.
		map.put("SEARCH_ID", String.valueOf(vendorId));
		map.put("SEARCH_BUYER", String.valueOf(buyer));
		map.put("SEARCH_CURRENCY", String.valueOf(currency));
		// These filters use the raw table's columns (id, buyor, currency, date_received) for the
		// same prefix and date rules that findReceiverWithOutAP expresses through entity
		// properties.
		if (vendorId != null && !vendorId.trim().equalsIgnoreCase("")) {
			sql += " and por.id like :ID ";
			map.put("ID", vendorId + "%");
		}
		
		if (buyer != null && !buyer.trim().equalsIgnoreCase("")) {
			sql += " and por.buyor like :BUYER ";
			map.put("BUYER", buyer + "%");
		}
		
		if (currency != null && !currency.trim().equalsIgnoreCase("")) {
			sql += " and por.currency like :CURRENCY ";
			map.put("CURRENCY", currency + "%");
		}
		
		if (fromDate != null && toDate != null) {
			sql += " and por.date_received between :FDATE  and :TDATE ";
			map.put("FDATE", BB2Util.getDateWithMinTime(fromDate));
			map.put("TDATE", BB2Util.getDateWithMaxTime(toDate));
		} else if (fromDate != null && toDate == null) {
			sql += " and por.date_received  >= :FDATE ";
			map.put("FDATE", BB2Util.getDateWithMinTime(fromDate));
		} else if (fromDate == null && toDate != null) {
			sql += " and por.date_received  <= :TDATE ";
			map.put("TDATE", BB2Util.getDateWithMaxTime(toDate));
		}
		
		sql += " order by por.rn asc ";
		
		updateBySql(sql, map);		
	}
	
	/**
	 * Lists one entry per distinct combination of save time and stored criteria; since all rows of
	 * one snapshot share their criteria, that is one entry per saved snapshot.
	 */
	public Collection<TempReceiverWithoutAPInfo> findReceiverWithoutAPSaveRecords(int firstIndex, int maxLength)
			throws DBAccessException {
		String sql = "select distinct date_save , search_date_from,search_date_to,search_id,search_buyer,search_curreny from temp_por_without_ap ";
		
		List list = queryWithSqlWithOrderBy(sql, null);
		Iterator<Object[]> it = list.iterator();
		ArrayList<TempReceiverWithoutAPInfo> infos = new ArrayList<TempReceiverWithoutAPInfo>();
		while(it.hasNext()) {
			Object[] obj = it.next();
			// Column order follows the select: save time, the two search dates, then the vendor,
			// buyer and currency criteria.
			java.util.Date dateSave = (java.util.Date) obj[0];
			java.util.Date searchDateFrom = (java.util.Date)obj[1];
			java.util.Date searchDateTo = (java.util.Date)obj[2];
			String searchId = (String)obj[3];
			String searchBuyer = (String)obj[4];
			String searchCurrency = (String)obj[5];
			
			TempReceiverWithoutAPInfo info = new TempReceiverWithoutAPInfo();
			info.setDateSave(dateSave);
			info.setSearchBuyer(searchBuyer);
			info.setSearchCurrency(searchCurrency);
			info.setSearchDateFrom(searchDateFrom);
			info.setSearchDateTo(searchDateTo);
			info.setSearchId(searchId);
			infos.add(info);
		}
		
		return infos;
	}
	
	/**
	 * Counts snapshots by their distinct save times.
	 */
	public int getReceiverWithoutAPSaveRecordsCount() throws DBAccessException {
		String sql = "select count(distinct date_save) from temp_por_without_ap ";
		
		return getSqlCount(sql);
		
	}
	
	/**
	 * Removes every row of the snapshot whose save time equals the argument, so the value must
	 * match the stored time exactly.
	 */
	public void deleteReceiverWithoutAPSaveRecords(java.util.Date d) throws DBAccessException {
		String sql = "delete from temp_por_without_ap where date_save = :DATESAVE";
		HashMap map = new HashMap();
		map.put("DATESAVE", d);
		
		updateBySql(sql, map);
		
	}
	
	/**
	 * Reads the copied receiver rows of one snapshot, selected by its save time.
	 */
	public Collection<TempReceiverWithoutAPInfo> findReceiverWithoutAPSaveRecordDetails(java.util.Date saveDate, int firstIndex, int maxLength)
			throws DBAccessException {
		String sql = "select po,rn,id,name,ap_net,ap_total,currency,date_received,received_by,status from temp_por_without_ap where date_save = :SAVEDATE";
		
		HashMap<String, Object> map = new HashMap<String, Object>();
		map.put("SAVEDATE", saveDate);
		
		List list = queryWithSqlWithOrderBy(sql, map);
		
		Iterator<Object[]> it = list.iterator();
		ArrayList<TempReceiverWithoutAPInfo> infos = new ArrayList<TempReceiverWithoutAPInfo>();
		while(it.hasNext()) {
			Object[] obj = it.next();
			String po = (String) obj[0];
			String rn = (String) obj[1];
			String id = (String) obj[2];
			String name = (String) obj[3];
			// ap_net fills the sub total and ap_total the grand total of each row.
			BigDecimal ap_net = (BigDecimal) obj[4];
			BigDecimal ap_total = (BigDecimal) obj[5];
			String currency = (String) obj[6];
			java.util.Date date_received = (java.util.Date) obj[7];
			String received_by = (String) obj[8];
			String status = (String) obj[9];
			
			TempReceiverWithoutAPInfo info = new TempReceiverWithoutAPInfo();
			info.setPurchaseOrderNumber(po);
			info.setReceiverNumber(rn);
			info.setVendorId(id);
			info.setVendorName(name);
			info.setGrantTotal(ap_total);
			info.setSubTotal(ap_net);
			info.setCurrency(currency);
			info.setDateReceived(date_received);
			info.setReceivedBy(received_by);
			info.setStatus(status);
			infos.add(info);
		}
		
		return infos;
	}
	
	/**
	 * Counts the rows of one snapshot, matching findReceiverWithoutAPSaveRecordDetails.
	 */
	public int getReceiverWithoutAPSaveRecordDetailsCount(java.util.Date saveDate) throws DBAccessException {
		String sql = "select count(*) from temp_por_without_ap where date_save = :SAVEDATE";
		HashMap<String, Object> map = new HashMap<String, Object>();
		map.put("SAVEDATE", saveDate);
		return getSqlCount(sql, map);
	}
	
	/**
	 * Counts with the same conditions and argument order as findReceiverWithOutAP, so it sizes
	 * that list's pages.
	 */
	public int getReceiverWithOutApCount(String vendorId, String buyer, String currency,
			java.util.Date fromDate, java.util.Date toDate) throws DBAccessException {
		String hql = "select count(*) from ReceiverInfo por "
				+ " where por.status in ('OPEN','RECEIVED') "
				+ " and por.accountPayableNumber = '' ";
		HashMap map = new HashMap();
		if (vendorId != null && !vendorId.trim().equalsIgnoreCase("")) {
			hql += " and por.vendorId like :ID ";
			map.put("ID", vendorId + "%");
		}
		
		if (buyer != null && !buyer.trim().equalsIgnoreCase("")) {
			hql += " and por.buyer like :BUYER ";
			map.put("BUYER", buyer + "%");
		}
		
		if (currency != null && !currency.trim().equalsIgnoreCase("")) {
			hql += " and por.currency like :CURRENCY ";
			map.put("CURRENCY", currency + "%");
		}
		
		if (fromDate != null && toDate != null) {
			hql += " and por.dateReceived between :FDATE  and :TDATE ";
			map.put("FDATE", BB2Util.getDateWithMinTime(fromDate));
			map.put("TDATE", BB2Util.getDateWithMaxTime(toDate));
		} else if (fromDate != null && toDate == null) {
			hql += " and por.dateReceived  >= :FDATE ";
			map.put("FDATE", BB2Util.getDateWithMinTime(fromDate));
		} else if (fromDate == null && toDate != null) {
			hql += " and por.dateReceived  <= :TDATE ";
			map.put("TDATE", BB2Util.getDateWithMaxTime(toDate));
		} 
		return getCount(hql,map);
	}

	/**
	 * Return-to-vendor shipments whose status is neither CLOSED nor INVOICED and whose AP number
	 * field is empty; vendor and currency are prefix matches, sorted by shipper number.
	 */
	public List findRTVShipperWithOutDebitMemo(String vendorId, String currency,
			java.util.Date fromDate, java.util.Date toDate, int firstIndex, int maxLength) throws DBAccessException {
		String hql = "from RtvShipperInfo rtvs "
			+ " where rtvs.status not in ('CLOSED','INVOICED') "
			+ " and rtvs.apNumber = '' ";
		HashMap map = new HashMap();
		if (vendorId != null && !vendorId.trim().equalsIgnoreCase("")) {
			hql += " and rtvs.vendorId like :ID ";
			map.put("ID", vendorId + "%");
		}

		if (currency != null && !currency.trim().equalsIgnoreCase("")) {
			hql += " and rtvs.currency like :CURRENCY ";
			map.put("CURRENCY", currency + "%");
		}

		// With both dates the bounds pass through getDateWithMinTime and getDateWithMaxTime; with
		// a single date it is bound as a plain java.sql.Date without that step.
		if (fromDate != null && toDate != null) {
			java.util.Date formDate2 = BB2Util.getDateWithMinTime(new java.sql.Date(fromDate.getTime()));
			java.util.Date toDate2 = BB2Util.getDateWithMaxTime(new java.sql.Date(toDate.getTime()));
			hql += " and rtvs.shippedDate between :FDATE  and :TDATE ";
			map.put("FDATE", formDate2);
			map.put("TDATE", toDate2);
		} else if (fromDate != null && toDate == null) {
			hql += " and rtvs.shippedDate  >= :FDATE ";
			map.put("FDATE", new java.sql.Date(fromDate.getTime()));
		} else if (fromDate == null && toDate != null) {
			hql += " and rtvs.shippedDate  <= :TDATE ";
			map.put("TDATE", new java.sql.Date(toDate.getTime()));
		}
		hql += " order by rtvs.rtvShipperNumber asc ";
		return PVFactory.getInstance().getVOList(query(hql, map, firstIndex, maxLength));
	}

	/**
	 * Counts with the same conditions as findRTVShipperWithOutDebitMemo, so it sizes that list's
	 * pages.
	 */
	public int getRTVShipperWithOutDebitMemoCount(String vendorId, String currency,
			java.util.Date fromDate, java.util.Date toDate) throws DBAccessException {
		String hql = "select count(*) from RtvShipperInfo rtvs "
			+ " where rtvs.status not in ('CLOSED','INVOICED') "
			+ " and rtvs.apNumber = '' ";
		HashMap map = new HashMap();
		if (vendorId != null && !vendorId.trim().equalsIgnoreCase("")) {
			hql += " and rtvs.vendorId like :ID ";
			map.put("ID", vendorId + "%");
		}
		
		if (currency != null && !currency.trim().equalsIgnoreCase("")) {
			hql += " and rtvs.currency like :CURRENCY ";
			map.put("CURRENCY", currency + "%");
		}
		
		if (fromDate != null && toDate != null) {
			java.util.Date formDate2 = BB2Util.getDateWithMinTime(new java.sql.Date(fromDate.getTime()));
			java.util.Date toDate2 = BB2Util.getDateWithMaxTime(new java.sql.Date(toDate.getTime()));
			hql += " and rtvs.shippedDate between :FDATE  and :TDATE ";
			map.put("FDATE", formDate2);
			map.put("TDATE",  toDate2);
		} else if (fromDate != null && toDate == null) {
			hql += " and rtvs.shippedDate  >= :FDATE ";
			map.put("FDATE", new java.sql.Date(fromDate.getTime()));
		} else if (fromDate == null && toDate != null) {
			hql += " and rtvs.shippedDate  <= :TDATE ";
			map.put("TDATE", new java.sql.Date(toDate.getTime()));
		} 
		return getCount(hql,map);
	}	
	
	/**
	 * Counts the item rows for the shorter findApByDate overload, with an empty AP number in front
	 * of the other filters.
	 */
	public int getApByDateCount(String partNumberLike, String partType, String accountNumber, String companyUnitId, 
			Boolean isTool, String vendorId, 
			String[] includeCustomerId, String[] excludeCustomerId, String vendorInvoice, 
			String status, String dateType, java.util.Date fromDate, java.util.Date toDate) throws DBAccessException {
		return getApByDateCount("", partNumberLike, partType, accountNumber, companyUnitId, isTool, vendorId, includeCustomerId, excludeCustomerId, vendorInvoice, status, dateType, fromDate, toDate);
	}
	
	/**
	 * Counts AP item rows, not APs: the join pairs each AP with its items, so an AP with three
	 * matching items adds three. The filters must stay in step with findApByDate so the count
	 * matches its pages.
	 */
	public int getApByDateCount(String apNumber, String partNumberLike, String partType, String accountNumber, String companyUnitId, 
			Boolean isTool, String vendorId, 
			String[] includeCustomerId, String[] excludeCustomerId, String vendorInvoice, 
			String status, String dateType, java.util.Date fromDate, java.util.Date toDate) throws DBAccessException {
	    // dateType picks the column for the date range: DATERECEIVED gives the received date,
	    // DATEPAID the paid date, and anything else, null included, the pay date. The column name
	    // comes only from these three constants, never from the caller's text.
	    String dateColumn = "ap.payDate";
	    if ("DATERECEIVED".equalsIgnoreCase(dateType)) {
	        dateColumn = "ap.dateReceived";
	    } else if ("DATEPAID".equalsIgnoreCase(dateType)) {
            dateColumn = "ap.datePaid";
        }
	    
		String hql = "select count(*) " 
			+ " from AccountsPayable ap , AccountsPayableItem api " 
			+ " where ap.apNumber = api.pk.apNumber ";
		HashMap map = new HashMap();
		
		if (BB2Util.isNotEmptyString(apNumber)) {
            hql += "and ap.apNumber like :AP ";
            map.put("AP", apNumber.trim() + "%");
        }
		
		if (partNumberLike != null && !partNumberLike.trim().equals("")) {
			hql += " and api.partNumber like :PN";
			map.put("PN", partNumberLike + "%");
		}
		
		if (BB2Util.isNotEmptyString(accountNumber)) {
		    hql += " and ap.debitAccount like :ACC ";
		    map.put("ACC", accountNumber.trim() + "%");
		}
		
		if (BB2Util.isNotEmptyString(companyUnitId) && !companyUnitId.trim().equalsIgnoreCase("0")) {
		    hql += " and ap.companyUnitId like :COMPANYUNITID ";
		    map.put("COMPANYUNITID", companyUnitId.trim() + "%");
		}
		
		// The part-source filter is always added: true selects TOOLROOM items, while false or null
		// selects INVENTORY items, so items from any other source are never counted.
		if (isTool != null && isTool) {
			hql += " and api.partFrom like :PFROM ";
			map.put("PFROM", "TOOLROOM%");
		} else {
			hql += " and api.partFrom like :PFROM ";
			map.put("PFROM", "INVENTORY%");
		}
		
		// Part type matches exactly unless it is blank or "ALL", which add no condition.
		if (partType != null && !partType.trim().equals("")
				&& !partType.trim().equalsIgnoreCase("ALL")) {
			hql += " and api.partType = :PTYPE ";
			map.put("PTYPE", partType);
		}
		
		if (vendorId != null && !vendorId.trim().equals("")) {
			hql += " and ap.vendorId like :ID ";
			map.put("ID", vendorId + "%");
		}
		
		// The include and exclude arrays are bound as parameter lists for IN and NOT IN and
		// compared with the AP's vendor id.
		if (includeCustomerId != null && includeCustomerId.length > 0) {
			hql += " AND ap.vendorId IN (:INCLUDE) ";
			map.put("INCLUDE", includeCustomerId);
		}

		if (excludeCustomerId != null && excludeCustomerId.length > 0) {
			hql += " AND ap.vendorId NOT IN (:EXCLUDE)";
			map.put("EXCLUDE", excludeCustomerId);
		}

		// The vendor invoice is a prefix match here, unlike the exact upper-cased match in
		// getAPCount.
		if (vendorInvoice != null && !vendorInvoice.trim().equalsIgnoreCase("")) {
			hql += " AND ap.vendorInvoice like :INVOICE ";
			map.put("INVOICE", vendorInvoice + "%");
		}

		// Status is read from the item: OPEN and AGING both select items whose status starts with
		// OPEN, CLOSED selects those starting with CLOSED, and any other value adds no status
		// condition.
		if (status != null && !status.trim().equals("")) {
			if (status.trim().equalsIgnoreCase("OPEN")
					|| status.trim().equalsIgnoreCase("AGING")) {
				hql += " and api.status like :STATUS ";
				map.put("STATUS", "OPEN%");
			}
			if (status.trim().equalsIgnoreCase("CLOSED")) {
				hql += " and api.status like :STATUS ";
				map.put("STATUS", "CLOSED%");
			}
		}
		
		// The chosen date column gets inclusive bounds through getDateWithMinTime and
		// getDateWithMaxTime, or one open side when a date is missing.
		if (fromDate != null && toDate != null) {
			hql += " and " + dateColumn + " between :FDATE  and :TDATE ";
			map.put("FDATE", BB2Util.getDateWithMinTime(fromDate));
			map.put("TDATE", BB2Util.getDateWithMaxTime(toDate));
		} else if (fromDate != null && toDate == null) {
			hql += " and " + dateColumn + " >= :FDATE ";
			map.put("FDATE", BB2Util.getDateWithMinTime(fromDate));
		} else if (fromDate == null && toDate != null) {
			hql += " and " + dateColumn + " <= :TDATE ";
			map.put("TDATE", BB2Util.getDateWithMaxTime(toDate));
		} 
		return getCount(hql,map);
	}
	
	public Collection<APItemListResult> findApByDate(String partNumberLike, String partType, String accountNumber, String companyUnitId, 
			Boolean isTool, String vendorId, 
			String[] includeCustomerId, String[] excludeCustomerId, String vendorInvoice, 
			String status, String dateType, java.util.Date fromDate, java.util.Date toDate, 
			int firstIndex, int maxLength) throws DBAccessException {
		return findApByDate("", partNumberLike, partType, accountNumber, companyUnitId, 
			isTool, vendorId, 
			includeCustomerId, excludeCustomerId, vendorInvoice, 
			status, dateType, fromDate, toDate, 
			firstIndex, maxLength);
	}
	
	/**
	 * Returns one APItemListResult per AP item over the same filters as getApByDateCount; the
	 * clauses come in a different order, which does not change the rows.
	 */
	public Collection<APItemListResult> findApByDate(String apNumber, String partNumberLike, String partType, String accountNumber, String companyUnitId, 
			Boolean isTool, String vendorId, 
			String[] includeCustomerId, String[] excludeCustomerId, String vendorInvoice, 
			String status, String dateType, java.util.Date fromDate, java.util.Date toDate, 
			int firstIndex, int maxLength) throws DBAccessException {
	    String dateColumn = "ap.payDate";
        if ("DATERECEIVED".equalsIgnoreCase(dateType)) {
            dateColumn = "ap.dateReceived";
        } else if ("DATEPAID".equalsIgnoreCase(dateType)) {
            dateColumn = "ap.datePaid";
        }
	    
	    
		// Each alias names the result field it fills: the item's net becomes extPrice, its
		// quantity qtyOrdered, and the AP's PO number ourPoNumber.
		String hql = "select ap.dateReceived as dateReceived, "
			+ " ap.vendorInvoiceDate as vendorInvoiceDate, "
			+ " ap.payDate as payDate, "
			+ " ap.apNumber as apNumber, "
			+ " api.pk.apItemNumber as apItemNumber, "
			+ " api.partNumber as partNumber, "
			+ " api.partType as partType, "
			+ " api.partFrom as partFrom, "
			+ " api.description as description, "
			+ " api.quantity as qtyOrdered, "
			+ " api.qtyReceived as qtyReceived, "
			+ " api.cost as cost, "
			+ " api.taxRate as taxRate, "
			+ " api.discount as discount, "
			+ " api.apNet as extPrice, "
			+ " ap.vendorId as vendorId, "
			+ " ap.poNumber as ourPoNumber, "
			+ " ap.debitAccount as debitAccount, "
			+ " api.status as status, "
			+ " api.due as due, "
			+ " ap.vendorInvoice as vendorInvoice, "
			+ " ap.terms as terms, "
			+ " ap.datePaid as datePaid ,"
			+ " ap.companyUnitId as companyUnitId "
			+ " from AccountsPayable ap , AccountsPayableItem api " 
			+ " where ap.apNumber = api.pk.apNumber ";
		HashMap map = new HashMap();
		
		if (BB2Util.isNotEmptyString(apNumber)) {
		    hql += "and ap.apNumber like :AP ";
		    map.put("AP", apNumber.trim() + "%");
		}
		
		if (partNumberLike != null && !partNumberLike.trim().equals("")) {
			hql += " and api.partNumber like :PN";
			map.put("PN", partNumberLike + "%");
		}
		
		if (isTool != null && isTool) {
			hql += " and api.partFrom like :PFROM ";
			map.put("PFROM", "TOOLROOM%");
		} else {
			hql += " and api.partFrom like :PFROM ";
			map.put("PFROM", "INVENTORY%");
		}
		
		if (partType != null && !partType.trim().equals("")
				&& !partType.trim().equalsIgnoreCase("ALL")) {
			hql += " and api.partType = :PTYPE ";
			map.put("PTYPE", partType);
		}
		
		if (vendorId != null && !vendorId.trim().equals("")) {
			hql += " and ap.vendorId like :ID ";
			map.put("ID", vendorId + "%");
		}
		
		if (includeCustomerId != null && includeCustomerId.length > 0) {
			hql += " AND ap.vendorId IN (:INCLUDE) ";
			map.put("INCLUDE", includeCustomerId);
		}

		if (excludeCustomerId != null && excludeCustomerId.length > 0) {
			hql += " AND ap.vendorId NOT IN (:EXCLUDE)";
			map.put("EXCLUDE", excludeCustomerId);
		}

		if (vendorInvoice != null && !vendorInvoice.trim().equalsIgnoreCase("")) {
			hql += " AND ap.vendorInvoice like :INVOICE ";
			map.put("INVOICE", vendorInvoice + "%");
		}

		if (status != null && !status.trim().equals("")) {
			if (status.trim().equalsIgnoreCase("OPEN")
					|| status.trim().equalsIgnoreCase("AGING")) {
				hql += " and api.status like :STATUS ";
				map.put("STATUS", "OPEN%");
			}
			if (status.trim().equalsIgnoreCase("CLOSED")) {
				hql += " and api.status like :STATUS ";
				map.put("STATUS", "CLOSED%");
			}
		}
		
		if (BB2Util.isNotEmptyString(accountNumber)) {
		    hql += " and ap.debitAccount like :ACC ";
            map.put("ACC", accountNumber.trim() + "%");
		}
		
		if (BB2Util.isNotEmptyString(companyUnitId) && !companyUnitId.trim().equalsIgnoreCase("0")) {
		    hql += " and ap.companyUnitId like :COMPANYUNITID ";
		    map.put("COMPANYUNITID", companyUnitId.trim() + "%");
		}
		
		if (fromDate != null && toDate != null) {
			hql += " and " + dateColumn + " between :FDATE  and :TDATE ";
			map.put("FDATE", BB2Util.getDateWithMinTime(fromDate));
			map.put("TDATE", BB2Util.getDateWithMaxTime(toDate));
		} else if (fromDate != null && toDate == null) {
			hql += " and " + dateColumn + " >= :FDATE ";
			map.put("FDATE", BB2Util.getDateWithMinTime(fromDate));
		} else if (fromDate == null && toDate != null) {
			hql += " and " + dateColumn + " <= :TDATE ";
			map.put("TDATE", BB2Util.getDateWithMaxTime(toDate));
		} 
		
		// Paging applies to item rows, matching what getApByDateCount counts.
		Collection<APItemListResult> result = findByHqlTransformer(hql, map, APItemListResult.class,firstIndex, maxLength);
		return result;
	}
	
	/**
	 * Sums item amounts per currency over the same filters as findApByDate, giving one
	 * AccountingTotalMoneyResult per currency and an empty list when nothing matches.
	 */
	public List findTotalMoneyByDate(String apNumber, String partNumberLike, String partType, String accountNumber, String companyUnitId, 
			Boolean isTool, String vendorId,
			String[] includeCustomerId, String[] excludeCustomerId, String vendorInvoice, 
			String status, String dateType, java.util.Date fromDate, java.util.Date toDate) throws DBAccessException {
	    String dateColumn = "ap.payDate";
        if ("DATERECEIVED".equalsIgnoreCase(dateType)) {
            dateColumn = "ap.dateReceived";
        } else if ("DATEPAID".equalsIgnoreCase(dateType)) {
            dateColumn = "ap.datePaid";
        }
	    
	    
		// The item net is selected twice, so unitTotal and totalNet get the same sum; the received
		// sum goes to shipTotal, and with no freight column the freight total is not set.
		String hql = "select sum(api.apNet), "
			+ " sum(api.apReceived), "
			+ " sum(api.apOpen), "
			+ " sum(api.apDiscount), "
			+ " sum(api.apNet), "
			
			+ " sum(api.apTax), "
			+ " sum(api.apTotal), "
			+ " sum(api.paid), "
			+ " sum(api.due), "
			
			+ " ap.currency "
			+ " from AccountsPayable ap , AccountsPayableItem api " 
			+ " where ap.apNumber = api.pk.apNumber ";
			
		HashMap map = new HashMap();
		if (BB2Util.isNotEmptyString(apNumber)) {
		    hql += "and ap.apNumber like :AP";
		    map.put("AP", apNumber.trim() + "%");
		}
		
		if (partNumberLike != null && !partNumberLike.trim().equals("")) {
			hql += " and api.partNumber like :PN";
			map.put("PN", partNumberLike + "%");
		}
		
		if (BB2Util.isNotEmptyString(accountNumber)) {
            hql += " and ap.debitAccount like :ACC ";
            map.put("ACC", accountNumber.trim() + "%");
	    }
		
		if (BB2Util.isNotEmptyString(companyUnitId) && !companyUnitId.trim().equalsIgnoreCase("0")) {
            hql += " and ap.companyUnitId like :COMPANYUNITID ";
            map.put("COMPANYUNITID", companyUnitId.trim() + "%");
        }
		
		if (isTool != null && isTool) {
			hql += " and api.partFrom like :PFROM ";
			map.put("PFROM", "TOOLROOM%");
		} else {
			hql += " and api.partFrom like :PFROM ";
			map.put("PFROM", "INVENTORY%");
		}

		if (partType != null && !partType.trim().equals("")
				&& !partType.trim().equalsIgnoreCase("ALL")) {
			hql += " and api.partType = :PTYPE ";
			map.put("PTYPE", partType);
		}
		
		if (vendorId != null && !vendorId.trim().equals("")) {
			hql += " and ap.vendorId like :ID ";
			map.put("ID", vendorId + "%");
		}
		
		if (includeCustomerId != null && includeCustomerId.length > 0) {
			hql += " AND ap.vendorId IN (:INCLUDE) ";
			map.put("INCLUDE", includeCustomerId);
		}

		if (excludeCustomerId != null && excludeCustomerId.length > 0) {
			hql += " AND ap.vendorId NOT IN (:EXCLUDE)";
			map.put("EXCLUDE", excludeCustomerId);
		}

		if (vendorInvoice != null && !vendorInvoice.trim().equalsIgnoreCase("")) {
			hql += " AND ap.vendorInvoice like :INVOICE ";
			map.put("INVOICE", vendorInvoice + "%");
		}

		if (status != null && !status.trim().equals("")) {
			if (status.trim().equalsIgnoreCase("OPEN")
					|| status.trim().equalsIgnoreCase("AGING")) {
				hql += " and api.status like :STATUS ";
				map.put("STATUS", "OPEN%");
			}
			if (status.trim().equalsIgnoreCase("CLOSED")) {
				hql += " and api.status like :STATUS ";
				map.put("STATUS", "CLOSED%");
			}
		}
		
		if (fromDate != null && toDate != null) {
			hql += " and " + dateColumn + " between :FDATE  and :TDATE ";
			map.put("FDATE", BB2Util.getDateWithMinTime(fromDate));
			map.put("TDATE", BB2Util.getDateWithMaxTime(toDate));
		} else if (fromDate != null && toDate == null) {
			hql += " and " + dateColumn + " >= :FDATE ";
			map.put("FDATE", BB2Util.getDateWithMinTime(fromDate));
		} else if (fromDate == null && toDate != null) {
			hql += " and " + dateColumn + " <= :TDATE ";
			map.put("TDATE", BB2Util.getDateWithMaxTime(toDate));
		} 
		
		hql += " group by ap.currency ";
		List list = query(hql, map);
		List result = new ArrayList();
		if (list != null && !list.isEmpty()) {
			Iterator iter = list.iterator();
			while (iter.hasNext()) {
				// Currency sits at index 9 here, one earlier than in findAPsTotalMoneyByVendorId,
				// because this select has no freight sum.
				Object[] item = (Object[]) iter.next();
				BigDecimal unitTotal = (BigDecimal) item[0];
				BigDecimal totalShip = (BigDecimal) item[1];
				BigDecimal totalOpen = (BigDecimal) item[2];
				BigDecimal totalDisc = (BigDecimal) item[3];
				BigDecimal totalNet = (BigDecimal) item[4];
				BigDecimal totalTax = (BigDecimal) item[5];
				BigDecimal totalGrand = (BigDecimal) item[6];
				BigDecimal totalPaid = (BigDecimal) item[7];
				BigDecimal totalDue = (BigDecimal) item[8];
				String currency = (String) item[9];
				AccountingTotalMoneyResult resultItem = new AccountingTotalMoneyResult();
				resultItem.setAmountDue(totalDue);
				resultItem.setCurrency(currency);
				resultItem.setDiscountTotal(totalDisc);
				resultItem.setGrandTotal(totalGrand);
				resultItem.setOpenTotal(totalOpen);
				resultItem.setShipTotal(totalShip);
				resultItem.setTotalNet(totalNet);
				resultItem.setTotalPaid(totalPaid);
				resultItem.setTotalTax(totalTax);
				resultItem.setUnitTotal(unitTotal);
				result.add(resultItem);
			}
		}
		return result;
	}
	
	/**
	 * Passes the part number as the prefix filter, so part "P1" also matches "P10". isTool is
	 * null, so only INVENTORY items are found, and with no dates the DATERECEIVED choice has no
	 * effect.
	 */
	public Collection<APItemListResult> findOpenAPItemsByPartPK(PartPK partPk, int firstIndex, int maxLength) throws DBAccessException {
	    return findApByDate(partPk.getPartNumber(), partPk.getPartType(), null, null, 
	    		null, null, 
				null, null, null, 
				"OPEN", "DATERECEIVED", 
				null, null, firstIndex, maxLength);
	}
	
	/**
	 * Counts with the same arguments as findOpenAPItemsByPartPK.
	 */
	public int getOpenAPItemsByPartPKCount(PartPK partPk) throws DBAccessException {
	    return getApByDateCount(partPk.getPartNumber(), partPk.getPartType(), null, null, 
	    		null, null, 
				null, null, null, 
				"OPEN", "DATERECEIVED", 
				null, null);
	}
	
	/**
	 * Same as findOpenAPItemsByPartPK but with no status, so items of every status are listed.
	 */
	public Collection<APItemListResult> findAPItemsByPartPK(PartPK partPk, int firstIndex, int maxLength) throws DBAccessException {
	    return findApByDate(partPk.getPartNumber(), partPk.getPartType(), null, null, 
	    		null, null, 
				null, null, null, 
				null, "DATERECEIVED", 
				null, null, firstIndex, maxLength);
	}
	
	/**
	 * Counts with the same arguments as findAPItemsByPartPK.
	 */
	public int getInvoiceItemsByPartPKCount(PartPK partPk) throws DBAccessException {
	    return getApByDateCount(partPk.getPartNumber(), partPk.getPartType(), null, null, 
	    		null, null, 
				null, null, null, 
				null, "DATERECEIVED", 
				null, null);
	}
	
	/**
	 * Vendor id must match exactly while the status is a prefix; results sort by AP number
	 * ascending.
	 */
	public List findAPsByAddressIdAndStatus(String addressId, String status, int firstIndex, int maxLength) throws DBAccessException {
		String hql = "from AccountsPayableInfo as ap "
				+ "where ap.vendorId = :ID and ap.status like :STATUS "
				+ "order by ap.apNumber asc";
		
		HashMap map = new HashMap();
		map.put("ID", addressId);
		map.put("STATUS", status + "%");
		return PVFactory.getInstance().getVOList(query(hql, map, firstIndex, maxLength));
	}
	
	/**
	 * Counts with the same vendor and status rules as findAPsByAddressIdAndStatus.
	 */
	public int getAPsByAddressIdAndStatus(String addressId, String status) throws DBAccessException {
		String hql = "select count(*) from AccountsPayableInfo as ap "
			+ "where ap.vendorId = :ID and ap.status like :STATUS "
			+ "order by ap.apNumber asc";
		HashMap map = new HashMap();
		map.put("ID", addressId);
		map.put("STATUS", status + "%");
		return getCount(hql,map);
	}
	
	/**
	 * The AP number is a prefix match, so "AP1" also returns the items of "AP10"; even a complete
	 * number can bring in items of longer numbers that start with it.
	 */
	public List findAPItemsByApNumber(String apNumber) throws DBAccessException {
		String hql = "from AccountsPayableItem as item "
			+ " where item.pk.apNumber like :APNUMBER";
		HashMap map = new HashMap();
		map.put("APNUMBER", apNumber + "%");
		return PVFactory.getInstance().getVOList(query(hql, map));
	}
	
	/**
	 * Counts with the same prefix rule as findAPItemsByApNumber.
	 */
	public int getAPItemsCountByApNumber(String apNumber) throws DBAccessException {
		String hql = "select count(*) from AccountsPayableItem as item "
			+ " where item.pk.apNumber like :APNUMBER";
		HashMap map = new HashMap();
		map.put("APNUMBER", apNumber + "%");
		return getCount(hql,map);
	}
	
	/**
	 * True when at least one item with this part number, part type and source has a status
	 * starting with neither CLOSED nor CANCELLED; all three keys match exactly.
	 */
	public boolean isAPIByPartPKExistent(PartPK pk, String partFrom) throws DBAccessException {
		String hql = "select count(*) from AccountsPayableItem item "
				+ " where item.partNumber = :PN "
				+ " and item.partType = :PA "
				+ " and item.partFrom = :PARTFROM "
				+ " and item.status not like 'CLOSED%' "
				+ " and item.status not like 'CANCELLED%' ";
		HashMap map = new HashMap();
		map.put("PN", pk.getPartNumber());
		map.put("PA", pk.getPartType());
		map.put("PARTFROM", partFrom);
		return isExist(hql,map);
	}
	
	/**
	 * True when the vendor has an AP whose status starts with neither CLOSED nor CANCELLED; the id
	 * is trimmed, so it must not be null.
	 */
	public boolean isAddressIdUsedInAP(String addressId) throws DBAccessException {
		String hql = "select count(*) from AccountsPayable ap "
			+ " where ap.vendorId = :VENDORID "
			+ " and ap.status not like 'CLOSED%' "
			+ " and ap.status not like 'CANCELLED%'";
		HashMap map = new HashMap();
		map.put("VENDORID", addressId.trim());
		return isExist(hql,map);
	}

	public AccountsPayableItemVO findAPItemsByPk(AccountsPayableItemPK pk) throws DBAccessException {
		return (AccountsPayableItemVO) findByPk(AccountsPayableItem.class, pk);
	}
	
	/**
	 * Existence test on the exact AP number, unlike the prefix-based counts.
	 */
	public boolean isAPExist(String apNumber) throws DBAccessException {
		String hql = "select count(*) from AccountsPayable ap where ap.apNumber =:APNUMBER";
		HashMap map = new HashMap();
		map.put("APNUMBER", apNumber);
		return isExist(hql,map);
	}
	
	/**
	 * Adds up the paid amounts of the GL rows booked against this AP. No rows and a null sum both
	 * give zero.
	 */
	public BigDecimal getTotalPaid(String apNumber) throws DBAccessException{
		String hql = 
			"select sum(gl.paid) as tot "
			+ " from GeneralLedger gl "
			+ " where gl.accountsPayableNumber = :APNUMBER " 
			+ " group by gl.accountsPayableNumber ";
		HashMap map = new HashMap();
		map.put("APNUMBER", apNumber);
		List poList = query(hql, map);
		BigDecimal result = BigDecimal.ZERO;
		if (poList != null && poList.size() > 0) {
			result = (BigDecimal) poList.get(0);
		}
		result = (result == null) ? BigDecimal.ZERO : result;
		return result;
	}
	
	/**
	 * The latest GL transaction date for the AP, or null when it has no GL rows.
	 */
	public java.util.Date getLastPaidDate(String apNumber) throws DBAccessException {
		String hql = 
			"select max(transactionDate) as tot "
			+ " from GeneralLedger gl " 
			+ " where gl.accountsPayableNumber = :APNUMBER " 
			+ " group by gl.accountsPayableNumber ";
		HashMap map = new HashMap();
		map.put("APNUMBER", apNumber);
		List poList = query(hql, map);
		java.util.Date result = null;
		if (poList != null && poList.size() > 0) {
			result = (java.util.Date) poList.get(0);
		}
		return result;
	}
	
	/**
	 * Native SQL listing APs with status exactly OPEN for batch payment, with the vendor name from
	 * ab and any prepayment on the same PO. The left join keeps APs without prepayments, whose
	 * prepay columns come back null, and an AP whose PO has several prepayments appears once per
	 * prepayment. The aliases name the fields of AccountPayableInfoWithPrepayResult.
	 */
	public Collection<AccountPayableInfoWithPrepayResult> findAPToBatchPaymentbyAddressIdSet(
			String[] includeVendorId, String[] excludeVendorId, String companyUnitId, String currency,
			java.util.Date fromDate, java.util.Date toDate,
			int firstIndex, int maxLength) throws DBAccessException {
		String sql = "select ap.id as vendorId, "
			+ " ab.name as vendorName, "
			+ " ap.ap as apNumber, "
			+ " ap.vendor_invoice as vendorInvoice, "
			+ " ap.vendor_total as vendorTotal, "
			+ " ap.ap_net as apNet, "
			+ " ap.due as due, "
			+ " ap.paydate as payDate, "
			+ " ap.po as poNumber, "
			+ " ap.co_unit_id as companyUnitId, "

			+ " ap_prepay.app as appNumber, "
			+ " ap_prepay.ap_prepay_total as apPrepay, "
			+ " ap_prepay.ap_prepay_gl as apPrepayGl, "
			+ " ap_prepay.ap_prepay_due as apPrepayDue, "
			+ " ap_prepay.ap_prepay_apply as apPrepayApply, "
			+ " ap.rn as receiverNumber, "
			+ " ap.buyor as buyer, "
			+ " ap.status as status "

			+ " from ab, ap "
			+ " left join ap_prepay on ap.po = ap_prepay.po "

			+ " where ab.id = ap.id "
			+ " and ap.status = :STATUS ";
		HashMap map = new HashMap();
		map.put("STATUS", "OPEN");
		
		// Pay-date bounds go through getDateWithMinTime and getDateWithMaxTime, with one open side
		// when a date is missing.
		if (fromDate != null && toDate != null) {
			sql += " and ap.paydate between :FDATE and :TDATE ";
			map.put("FDATE", BB2Util.getDateWithMinTime(fromDate));
			map.put("TDATE", BB2Util.getDateWithMaxTime(toDate));
		} else if (fromDate != null && toDate == null) {
			sql += " and ap.paydate >= :FDATE ";
			map.put("FDATE", BB2Util.getDateWithMinTime(fromDate));
		} else if (fromDate == null && toDate != null) {
			sql += " and ap.paydate <= :TDATE ";
			map.put("TDATE", BB2Util.getDateWithMaxTime(toDate));
		}
		
		// The company unit matches exactly here, and "0" or blank means every unit.
		if (BB2Util.isNotEmptyString(companyUnitId) && !companyUnitId.trim().equalsIgnoreCase("0")) {
			map.put("ID", companyUnitId.trim());
			sql += " and ap.co_unit_id =:ID ";
		}
		
		if (BB2Util.isNotEmptyString(currency)) {
			map.put("CURRENCY", currency.trim());
			sql += " and ap.currency =:CURRENCY ";
		}
		
		if (includeVendorId != null && includeVendorId.length > 0) {
			sql += " and ap.id IN (:INCLUDE) ";
			map.put("INCLUDE", includeVendorId);
		}
		
		if (excludeVendorId != null && excludeVendorId.length > 0) {
			sql += " and ap.id NOT IN (:EXCLUDE)";
			map.put("EXCLUDE", excludeVendorId);
		}
		
		// Rows group by vendor id and, within a vendor, put the latest pay date first.
		sql += " order by ap.id, ap.paydate desc ";
		
		return findBySqlTransformer(sql, map, AccountPayableInfoWithPrepayResult.class, firstIndex, maxLength);
	}
	
	/**
	 * Counts APs whose status starts with OPEN over the same date, unit, currency and vendor
	 * filters as findAPToBatchPaymentbyAddressIdSet, written with entity property names.
	 */
	public int getAPCountByAddressIdSet(String[] includeVendorId,
			String[] excludeVendorId, String companyUnitId, String currency, java.util.Date fromDate,
			java.util.Date toDate) throws DBAccessException {
		String hql = "select count(*) from AccountsPayableInfo ar  where ar.status like :STATUS ";
		HashMap map = new HashMap();
		map.put("STATUS", "OPEN%");
		if (fromDate != null && toDate != null) {
			hql += " and ar.payDate between :FDATE and :TDATE ";
			map.put("FDATE", BB2Util.getDateWithMinTime(fromDate));
			map.put("TDATE", BB2Util.getDateWithMaxTime(toDate));
		} else if (fromDate != null && toDate == null) {
			hql += " and ar.payDate >= :FDATE ";
			map.put("FDATE", BB2Util.getDateWithMinTime(fromDate));
		} else if (fromDate == null && toDate != null) {
			hql += " and ar.payDate <= :TDATE ";
			map.put("TDATE", BB2Util.getDateWithMaxTime(toDate));
		}
		
		if (BB2Util.isNotEmptyString(companyUnitId) && !companyUnitId.trim().equalsIgnoreCase("0")) {
			map.put("ID", companyUnitId.trim());
			hql += " and ar.companyUnitId =:ID ";
		}
		
		if (BB2Util.isNotEmptyString(currency)) {
			map.put("CURRENCY", currency.trim());
			hql += " and ar.currency =:CURRENCY ";
		}
		
		if (includeVendorId != null && includeVendorId.length > 0) {
			hql += " and ar.vendorId IN (:INCLUDE) ";
			map.put("INCLUDE", includeVendorId);
		}
		if (excludeVendorId != null && excludeVendorId.length > 0) {
			hql += " and ar.vendorId NOT IN (:EXCLUDE)";
			map.put("EXCLUDE", excludeVendorId);
		}
		return getCount(hql,map);
	}
	
	/**
	 * Open-balance aging per vendor and currency from the raw ap table. TO_DAYS(CURRENT_DATE)
	 * minus TO_DAYS(paydate) is the days past the pay date: below 1 is current (future dates too),
	 * then 1-30, 31-60, 61-90, and 91 or more in due91Total. Example: due 500 with a pay date 45
	 * days ago adds 500 to totalBalance and due31To60Total.
	 */
	public List findVendorStatementsTotal(String[] includeVendorId,
			String[] excludeVendorId, String currency,
			int firstIndex, int maxLength) throws DBAccessException {
		String sql = "SELECT ap.id as customerId "
		+ " , ap.currency as currency "
		+ " , ab.name as customerName "
		+ " , SUM(ap.due) as totalBalance "
		+ " , sum( IF (TO_DAYS( CURRENT_DATE ) -  TO_DAYS( paydate ) < 1 , ap.due , 0 ) ) as current "
		+ " , sum( IF (TO_DAYS( CURRENT_DATE ) -  TO_DAYS( paydate ) BETWEEN 1 AND 30 , ap.due , 0 ) ) as due1To30Total "
		+ " , sum( IF (TO_DAYS( CURRENT_DATE ) -  TO_DAYS( paydate ) BETWEEN 31 AND 60 , ap.due , 0 ) ) as due31To60Total "
		+ " , sum( IF (TO_DAYS( CURRENT_DATE ) -  TO_DAYS( paydate ) BETWEEN 61 AND 90 , ap.due , 0 ) ) as due61To90Total "
		+ " , sum( IF (TO_DAYS( CURRENT_DATE ) -  TO_DAYS( paydate )    <  91  , 0 , ap.due ) ) as due91Total "
		+ " FROM ap "
		+ " LEFT JOIN ab "
		+ " ON ap.id=ab.id "
		+ " WHERE STATUS LIKE 'OPEN%' ";
		
		// Only the placeholders appended here exist in the final SQL; they are bound later inside
		// the session callback, which looks them up among the query's named parameters.
		if(includeVendorId!=null && includeVendorId.length>0) {
			sql += " AND ap.id IN (:INCLUDE) ";
		}
		if(excludeVendorId!=null && excludeVendorId.length>0) {
			sql += " AND ap.id NOT IN (:EXCLUDE)";
		}
		if (BB2Util.isNotEmptyString(currency)) {
			sql += " AND ap.currency = :CURRENCY ";
		}
		sql += " GROUP BY ap.id, ap.currency ORDER BY ap.id ";

		final String sqlFinal = sql;
		// The session callback reads this method's parameters, so none of them may be reassigned
		// anywhere in the method.
		Object obj = execute(new HibernateInvoker() {
			public Object invoke(Session session) throws HibernateException {
				// addScalar gives each alias a type, so the alias-to-bean transformer sets the
				// String and BigDecimal properties of CustomerStatementTotalResult with the same
				// names.
				SQLQuery q = session.createSQLQuery(sqlFinal)
					.addScalar("customerId", StandardBasicTypes.STRING)
					.addScalar("currency", StandardBasicTypes.STRING)
					.addScalar("customerName", StandardBasicTypes.STRING)					
					.addScalar("totalBalance", StandardBasicTypes.BIG_DECIMAL)
					.addScalar("current", StandardBasicTypes.BIG_DECIMAL)
					.addScalar("due1To30Total", StandardBasicTypes.BIG_DECIMAL)
					.addScalar("due31To60Total", StandardBasicTypes.BIG_DECIMAL)
					.addScalar("due61To90Total", StandardBasicTypes.BIG_DECIMAL)
					.addScalar("due91Total", StandardBasicTypes.BIG_DECIMAL);

				// Each named parameter found in the SQL is matched case-insensitively to its
				// value; a name that was never appended is never bound, so unused array arguments
				// stay out of the query.
				String[] names = q.getNamedParameters();
				if(names!=null && names.length>0) {
					for(int i=0;i<names.length;i++) {
						if(names[i].equalsIgnoreCase("INCLUDE")) {
							q.setParameterList(names[i], includeVendorId);
						}
						if(names[i].equalsIgnoreCase("EXCLUDE")) {
							q.setParameterList(names[i], excludeVendorId);
						}
						if(names[i].equalsIgnoreCase("CURRENCY")) {
							q.setParameter(names[i], currency);
						}
					}
				}
				// Paging applies to the grouped rows, one per vendor and currency.
				q.setFirstResult(firstIndex).setMaxResults(maxLength)
					.setResultTransformer(Transformers.aliasToBean(CustomerStatementTotalResult.class));
				
				return q.list();
			}
		});
		
		List result = new ArrayList();
		// With no open balance at all, each vendor that AddressDao returns for the include and
		// exclude lists still gets a row with its own currency and a zero current amount; the
		// other totals are not set here.
		if (obj == null || ((List)obj).size() == 0) {
			List list = new AddressDao(getBB2Account()).findCustomerVendorInfoPoById(includeVendorId, excludeVendorId);
			if (list != null && list.size() > 0) {
				Iterator it = list.iterator();
				while (it.hasNext()) {
					CustomerVendorAddressInfo addrInfo = (CustomerVendorAddressInfo) it.next();
					CustomerStatementTotalResult resultItem = new CustomerStatementTotalResult();
					resultItem.setCurrency(addrInfo.getCurrency());
					resultItem.setCurrent(BigDecimal.ZERO);
					resultItem.setCustomerId(addrInfo.getId());
					resultItem.setCustomerName(addrInfo.getName());
					result.add(resultItem);
				}
			}
		} else {
			// Copies the Hibernate list into a new ArrayList before returning it.
			result = new ArrayList((List)obj);
		}
		return result;
	}
	
	
	
	/**
	 * Prepayment aging per vendor and currency: sums each open item's full prepay amount by the
	 * age of its required date, with the same day buckets as findVendorStatementsTotal.
	 */
	public Collection<CustomerStatementTotalResult> findVendorPrepayStatementsTotal(String[] includeCustomerId,
			String[] excludeCustomerId, String currency,
			int firstIndex, int maxLength) throws DBAccessException {
		// The WHERE test on app.vendor_id needs a prepay header for every counted item, so items
		// without one drop out even though the header is left-joined.
		String sql = "SELECT app.vendor_id as customerId, app.currency as currency, ab.name as customerName, "
			+ "SUM(appi.appi_prepay) as totalBalance, "
			+ " sum( IF (TO_DAYS( CURRENT_DATE ) -  TO_DAYS( appi.date_required ) < 1 , appi.appi_prepay , 0 ) ) as current, "
			+ " sum( IF (TO_DAYS( CURRENT_DATE ) -  TO_DAYS( appi.date_required ) BETWEEN 1 AND 30 , appi.appi_prepay , 0 ) ) as due1To30Total, "
			+ " sum( IF (TO_DAYS( CURRENT_DATE ) -  TO_DAYS( appi.date_required ) BETWEEN 31 AND 60 , appi.appi_prepay , 0 ) ) as due31To60Total, "
			+ " sum( IF (TO_DAYS( CURRENT_DATE ) -  TO_DAYS( appi.date_required ) BETWEEN 61 AND 90 , appi.appi_prepay , 0 ) ) as due61To90Total, "
			+ " sum( IF (TO_DAYS( CURRENT_DATE ) -  TO_DAYS( appi.date_required )    <  91  , 0 , appi.appi_prepay ) ) as due91Total "
			+ " FROM ab,ap_prepay_item appi "
			+ " LEFT JOIN ap_prepay app "
			+ " ON appi.app = app.app "
			+ " WHERE app.vendor_id = ab.id "
			+ " and appi.status = :STATUS ";
		HashMap map = new HashMap();
		map.put("STATUS", "OPEN");
		if (includeCustomerId != null && includeCustomerId.length > 0) {
			map.put("INCLUDE", includeCustomerId);
			sql += " AND app.vendor_id IN (:INCLUDE) ";
		}
		if (excludeCustomerId != null && excludeCustomerId.length > 0) {
			map.put("EXCLUDE", excludeCustomerId);
			sql += " AND app.vendor_id NOT IN (:EXCLUDE)";
		}
		if (BB2Util.isNotEmptyString(currency)) {
			map.put("CURRENCY", currency);
			sql += " AND app.currency = :CURRENCY ";
		}
		
		sql += " GROUP BY app.vendor_id, app.currency ORDER BY app.vendor_id ";
		
		// Declares the Hibernate type of each alias for findBySqlTransformer, which receives
		// CustomerStatementTotalResult as the target.
		HashMap<String, Object> types = new HashMap<String, Object>();
		types.put("customerId", StandardBasicTypes.STRING);
		types.put("customerName", StandardBasicTypes.STRING);
		types.put("currency", StandardBasicTypes.STRING);
		types.put("totalBalance", StandardBasicTypes.BIG_DECIMAL);
		types.put("current", StandardBasicTypes.BIG_DECIMAL);
		types.put("due1To30Total", StandardBasicTypes.BIG_DECIMAL);
		types.put("due31To60Total", StandardBasicTypes.BIG_DECIMAL);
		types.put("due61To90Total", StandardBasicTypes.BIG_DECIMAL);
		types.put("due91Total", StandardBasicTypes.BIG_DECIMAL);
		
		List result = findBySqlTransformer(sql, map, types, CustomerStatementTotalResult.class);
		
		// As in findVendorStatementsTotal, vendors with no open prepay items still get rows, here
		// with every total and bucket set to zero.
		if (result == null || result.size() == 0) {
			List list = new AddressDao(getBB2Account()).findCustomerVendorInfoPoById(includeCustomerId, excludeCustomerId);
			if (list != null && list.size() > 0) {
				Iterator it = list.iterator();
				while (it.hasNext()) {
					CustomerVendorAddressInfo addrInfo = (CustomerVendorAddressInfo) it.next();
					CustomerStatementTotalResult resultItem = new CustomerStatementTotalResult();
					resultItem.setCurrency(addrInfo.getCurrency());
					resultItem.setTotalBalance(BigDecimal.ZERO);
					resultItem.setCurrent(BigDecimal.ZERO);
					resultItem.setDue1To30Total(BigDecimal.ZERO);
					resultItem.setDue31To60Total(BigDecimal.ZERO);
					resultItem.setDue61To90Total(BigDecimal.ZERO);
					resultItem.setDue91Total(BigDecimal.ZERO);
					resultItem.setCustomerId(addrInfo.getId());
					resultItem.setCustomerName(addrInfo.getName());
					result.add(resultItem);
				}
			}
		}
		
		return result;
	}
	
	/**
	 * Open balance of one vendor, converted into the currency of the vendor's address.
	 */
	public Money getAPCurrentBalance(String vendorId) throws DBAccessException {
		String yearMonth = new AccountGLDao(getBB2Account()).getYearMonth(new java.util.Date());
		CompanySettingsDao dao = new CompanySettingsDao(getBB2Account());
		// The temp exchange table is rebuilt for the current year-month first whenever
		// CompanySettingsDao reports it needs reloading, so both rates below come from that month.
		if(dao.isNeedReloadTempCurrencyExchangeDB(yearMonth)) {
			dao.deleteTempCurrencyExchange();
			dao.initTempCurrencyExchangeByDate(yearMonth);
		}
		
		// Each open AP's due is multiplied by the rate of the vendor's address currency and
		// divided by the rate of the AP's currency. Example: due 100 in a currency with rate 2 and
		// a vendor currency rate of 1 adds 50. Grouping by vendor leaves one row; the method
		// returns null unless a row with at least two columns comes back.
		String hql = "select sum(ap.due* ad_currency.exchange/ap_currency.exchange) as current, " +
				"ad.currency " +
				"from AccountsPayable as ap, CustomerVendorAddress as ad, TempCurrencyExchange as ad_currency, TempCurrencyExchange as ap_currency " + 
				" where ap.vendorId=ad.id " +
				"and ap.currency = ap_currency.currency " +
				"and ad.currency = ad_currency.currency " +
				"and ap.status='OPEN' " +
				"and ap.vendorId=:ID " +
				"and ad_currency.mothedParm =:MONTHYEAR " +
				"and ap_currency.mothedParm =:MONTHYEAR " + 
				"group by ap.vendorId ";
		
		HashMap map = new HashMap();
		map.put("ID", vendorId);
		map.put("MONTHYEAR", yearMonth);
		Object items[] = (Object[]) queryObject(hql,map);
		if (items != null && items.length >= 2) {
			BigDecimal value = (BigDecimal) items[0];
			String currency = (String) items[1];
			return new Money(currency, value);
		} else {
			return null;
		}
	}

	/**
	 * Length of the longest AP number made of the prefix followed only by one or more digits, or 0
	 * when none exists. Example: with prefix "AP", numbers "AP12" and "AP00345" give 7, while
	 * "AP12X" is ignored. The value is read through its text form, so any numeric type the query
	 * returns works.
	 */
	public int getCurrentAPNumberLength(String apNumberLike) throws DBAccessException {
		String sql = "select max(length(ap)) as maxlength from ap " +
				"where ap regexp :AP_LIKE ";
		HashMap map = new HashMap();
		map.put("AP_LIKE", "^"+apNumberLike+"[0-9]{1,}$");
		Object length = queryObjectWithSql(sql, map);
		if(length == null) return 0;
		return Math.round(Double.valueOf(length.toString()).floatValue());
	}
	
	/**
	 * Builds a LIKE pattern of the prefix, the year code and one "_" per remaining digit, so only
	 * numbers of exactly that length match. Example: prefix "AP", year code "7" and 5 digits add
	 * four underscores, giving "AP7____", which matches "AP70012" but not "AP700123". With equal
	 * lengths, descending string order puts the highest number first. When digits doesn't exceed
	 * the code length, no underscores are added.
	 */
	public String getMaxAPNumber(String apNumber, String yearCode, int digits) throws DBAccessException {
		String queryMaxNumber = apNumber + yearCode;
		for(int ii=1;ii<=digits-yearCode.length();ii++) {
			queryMaxNumber += "_";
		}
		String hql = "select apNumber from AccountsPayable where apNumber like :AP_PREFIX order by apNumber desc ";
		HashMap map = new HashMap();
		map.put("AP_PREFIX", queryMaxNumber);
		
		return (String) queryObject(hql, map);
	}
	
	/**
	 * Same conversion as getAPCurrentBalance, limited to open APs whose pay date is before the
	 * current date.
	 */
	public Money getAPPaseDueBalance(String vendorId) throws DBAccessException {
		String yearMonth = new AccountGLDao(getBB2Account()).getYearMonth(new java.util.Date());
		CompanySettingsDao dao = new CompanySettingsDao(getBB2Account());
		if(dao.isNeedReloadTempCurrencyExchangeDB(yearMonth)) {
			dao.deleteTempCurrencyExchange();
			dao.initTempCurrencyExchangeByDate(yearMonth);
		}
		
		String hql = "select sum(ap.due* ad_currency.exchange/ap_currency.exchange) as current, " +
				"ad.currency " +
				"from AccountsPayable as ap, CustomerVendorAddress as ad, TempCurrencyExchange as ad_currency, TempCurrencyExchange as ap_currency " + 
				" where ap.vendorId=ad.id " +
				"and ap.currency = ap_currency.currency " +
				"and ad.currency = ad_currency.currency " +
				"and ap.status='OPEN' " +
				"and ap.vendorId=:ID " + 
				" and ap.payDate<:DATE " + 
				"and ad_currency.mothedParm =:MONTHYEAR " +
				"and ap_currency.mothedParm =:MONTHYEAR " + 
				"group by ap.vendorId ";
		
		HashMap map = new HashMap();
		map.put("ID", vendorId);
		map.put("MONTHYEAR", yearMonth);
		map.put("DATE", new java.sql.Date(System.currentTimeMillis()));
		Object items[] = (Object[]) queryObject(hql,map);
		if (items != null && items.length >= 2) {
			BigDecimal value = (BigDecimal) items[0];
			String currency = (String) items[1];
			return new Money(currency, value);
		} else {
			return null;
		}
	}

	/**
	 * Sums the vendor's purchase-order net amounts from the last 365 days, converted into the
	 * vendor's currency. Each currency group is multiplied by the vendor-currency rate and divided
	 * by the group's rate, rounding half up at the scale of the multiplied amount. For example, 200 in a
	 * currency with rate 2 and a vendor rate of 1 adds 100.0000.
	 */
	public Money getAPPurchaseOrder12Months(String vendorId) throws DBAccessException {
		// Looks up the vendor's currency and today's rate for it; a missing rate counts as 1.
		String currency = new AddressDao(getBB2Account()).getCustomerVendorOfCurrencyById(vendorId);
		java.math.BigDecimal exchange = CommonUtil.getCurrencyExchangeRate(new java.util.Date(), currency, getBB2Account());
		if(exchange==null) {
            exchange=BigDecimal.ONE;
        }
		
		Money res = new Money();
		res.setCurrency(currency);
		// The window runs from 365 days back to now on the PO date, and each PO currency is summed
		// separately before conversion.
		Date fDate = new java.sql.Date(BB2Util.getDateAfter(-365).getTime());
		Date tDate = new java.sql.Date(System.currentTimeMillis());
		String hql = "select sum(po.apNet),po.currency " +
				"from PurchaseOrder po " +
				"where po.vendorId=:CUSTID and po.poDate between :FDATE and :TDATE " +
				"group by po.currency";
		HashMap map = new HashMap();
		map.put("CUSTID", vendorId);
		map.put("FDATE", fDate);
		map.put("TDATE", tDate);
		List list = query(hql,map);
		BigDecimal val = BigDecimal.ZERO;
		if (list != null) {
			Iterator it = list.iterator();
			while(it.hasNext()) {
				Object[] i = (Object[]) it.next();
				BigDecimal v = (BigDecimal) i[0];
				String c = (String) i[1];
				BigDecimal exchange2 = CommonUtil.getCurrencyExchangeRate(new java.util.Date(), c, getBB2Account());
				// A missing or zero rate for the PO currency becomes 1, so the division below
				// never divides by zero.
				if(exchange2 == null || exchange2.compareTo(BigDecimal.ZERO)==0) {
                    exchange2 = BigDecimal.ONE;
                }
				val = val.add(v.multiply(exchange).divide(exchange2,BigDecimal.ROUND_HALF_UP));
			}
		}
		val.setScale(2,BigDecimal.ROUND_HALF_UP);
		res.setValue(val);
		return res;
	}

	/**
	 * Returns {total paid, weighted days late} for the vendor over GL payments in the last 365
	 * days. Each payment is weighted by the days between its transaction date and the AP's pay
	 * date; the weighted sum divided by the paid total, truncated to a whole number, gives the
	 * days. Example: 100 paid 10 days late and 300 paid 30 days late give (1000 + 9000) / 400 =
	 * 25.
	 */
	public BigDecimal[] getAPPaymentDue(String vendorId) throws DBAccessException {
		String sql = "SELECT SUM(gl.paid) AS paid, SUM(gl.paid*(TO_DAYS(gl.td)-TO_DAYS(ap.paydate))) AS sigma FROM ap,gl WHERE ap.id=:ID AND gl.ap=ap.ap AND gl.paid!=0 AND TO_DAYS(gl.td) - TO_DAYS(NOW()) BETWEEN -365 AND 0 group by ap.id";

		Object obj = execute(new HibernateInvoker() {
			public Object invoke(Session session) throws HibernateException, DBAccessException {
				Query query = session.createSQLQuery("SELECT SUM(gl.paid) AS paid, SUM(gl.paid*(TO_DAYS(gl.td)-TO_DAYS(ap.paydate))) AS sigma FROM ap,gl WHERE ap.id=:ID AND gl.ap=ap.ap AND gl.paid!=0 AND TO_DAYS(gl.td) - TO_DAYS(NOW()) BETWEEN -365 AND 0 group by ap.id")
					.addScalar("paid", StandardBasicTypes.BIG_DECIMAL)
					.addScalar("sigma", StandardBasicTypes.BIG_DECIMAL);
				query.setParameter("ID", vendorId);
				// No row yields null for the whole result. Inside the array, the paid total is
				// null when its sum is null, and the day figure stays null when either sum is null
				// or the paid total is zero.
				Object items[] = (Object[]) query.uniqueResult();
				if (items != null && items.length >= 2) {
					BigDecimal result[] = new BigDecimal[2];
					if(items[0]!=null) result[0] = new BigDecimal(items[0].toString());
					if(items[1]!=null && items[0]!=null) {
						double rec = ((BigDecimal)items[0]).doubleValue();
						if(rec!=0) {
							double right = ((BigDecimal)items[1]).doubleValue();
							// The division is done in double and intValue truncates toward zero,
							// so 24.9 days becomes 24.
							int days = new BigDecimal(((double)right)/((double)rec)).intValue();
							result[1] = new BigDecimal(days);
						}
					}
					return result;
				} else {
					return null;
				}
				
			}
		});
		
		return (BigDecimal[]) obj;
	}
	
	/**
	 * Maps each GL customer id, upper-cased, to the total paid against payables over the last 12
	 * calendar months. The window bounds are written into the HQL as yyyy-mm-dd text from
	 * java.sql.Date, and only GL rows with a non-zero paid amount count.
	 */
	public Map findAddress12APMonthMoney() throws DBAccessException {
		Calendar rightNow = Calendar.getInstance();
		java.sql.Date dateTo = new java.sql.Date(rightNow.getTimeInMillis());
		rightNow.add(Calendar.MONTH, -12);
		java.sql.Date dateFrom = new java.sql.Date(rightNow.getTimeInMillis());
		
		String hql = 
			"select gl.customerId , sum(gl.paid) as total "
			+ " from AccountsPayable ap, GeneralLedger gl "
			+ " where gl.accountsPayableNumber = ap.apNumber "
			+ " and gl.paid != 0 "
			+ " and gl.transactionDate between '"+dateFrom+"' and '"+dateTo+"' "
			+ " group by gl.customerId "
			;
		List poList = query(hql);
		Map result = new HashMap();
		if (poList != null && poList.size() > 0) {
			Iterator iter = poList.iterator();
			while (iter.hasNext()) {
				Object[] item = (Object[]) iter.next();
				// Keys are upper-cased, so lookups must use upper-case ids.
				String addressId = ((String) item[0]).toUpperCase();
				BigDecimal total = (BigDecimal) item[1];
				result.put(addressId, total);
			}
		}
		return result;
	}
	
	/**
	 * Maps each GL vendor id, upper-cased, to the sum of paid amount times the days between the GL
	 * transaction date and the AP pay date over the last 12 months: the numerator of the day
	 * figure in getAPPaymentDue, without the division.
	 */
	public Map findAddress12APMonthNDays() throws DBAccessException {
		Calendar rightNow = Calendar.getInstance();
		java.sql.Date dateTo = new java.sql.Date(rightNow.getTimeInMillis());
		rightNow.add(Calendar.MONTH, -12);
		java.sql.Date dateFrom = new java.sql.Date(rightNow.getTimeInMillis());
		
		String sql = "SELECT gl.id as vendorId, "
			+ " SUM(gl.paid*(TO_DAYS(gl.td)-TO_DAYS(ap.paydate))) AS sigma "
			+ " FROM ap,gl WHERE gl.ap=ap.ap AND gl.paid!=0 "
			+ " AND gl.td BETWEEN '"+dateFrom+"' and '"+dateTo+"' "
			+ " GROUP BY gl.id ";
		
		final String sqlFinal = sql;
		
		Object obj = execute(new HibernateInvoker() {
			public Object invoke(Session session) throws HibernateException {
				// Declares both columns' types, so each list entry is a String and BigDecimal
				// pair.
				SQLQuery q = session.createSQLQuery(sqlFinal)
					.addScalar("vendorId", StandardBasicTypes.STRING)
					.addScalar("sigma", StandardBasicTypes.BIG_DECIMAL);
				
				return q.list();
			}
		});
		List poList = (List) obj;

		Map result = new HashMap();
		if (poList != null && poList.size() > 0) {
			Iterator iter = poList.iterator();
			while (iter.hasNext()) {
				Object[] item = (Object[]) iter.next();
				String addressId = ((String) item[0]).toUpperCase();
				BigDecimal total = (BigDecimal) item[1];
				result.put(addressId, total);
			}
		}
		return result;
	}
	
	/**
	 * Total open due across APs, each due divided by that AP's own exchange rate before summing,
	 * optionally limited by company unit and pay date. No rows and a null sum both give zero.
	 */
	public BigDecimal findApTotalDueByDate(String companyUnitId, java.util.Date fromDate, java.util.Date toDate) throws DBAccessException {
		String hql = "select sum(ap.due/ap.exchange) as totalDue "
			+ " from AccountsPayable ap "
			+ " where ap.status = 'OPEN' " ;
		HashMap map = new HashMap();
		
		if (BB2Util.isNotEmptyString(companyUnitId)) {
		    // the unit itself or any of its sub-units
		    hql += " and (ap.companyUnitId like :COMPANYUNIT_CHILD or ap.companyUnitId = :COMPANYUNITID)";
		    // Example: unit "3" matches "3", "3.1" and "3.2.5" but not "31", because the child
		    // pattern requires the dot after the id.
		    map.put("COMPANYUNIT_CHILD", companyUnitId.trim() + ".%");
		    map.put("COMPANYUNITID", companyUnitId.trim());
		}
		
		// The date bounds are written into the HQL as yyyy-mm-dd literals from java.sql.Date,
		// inclusive on both ends, with one open side when a date is missing.
		if (fromDate != null && toDate != null) {
            hql += " and ap.payDate between '" +
                new java.sql.Date(fromDate.getTime()) + "' " +
                " and '"+new java.sql.Date(toDate.getTime())+"' ";
        } else if (fromDate != null && toDate == null) {
            hql += " and ap.payDate >= '" + new java.sql.Date(fromDate.getTime()) + "' ";
        } else if (fromDate == null && toDate != null) {
            hql += " and ap.payDate <= '" + new java.sql.Date(toDate.getTime()) + "' ";
        }
		 
		
		List poList = query(hql, map);
		BigDecimal result = BigDecimal.ZERO;
		if (poList != null && poList.size() > 0) {
			result = (BigDecimal) poList.get(0);
		}
		result = (result == null) ? BigDecimal.ZERO : result;
		return result;
	}
	
	/**
	 * Finds the AP's PO number and asks PurchaseOrderDao for the received quantity of the PO line
	 * whose item number equals the AP item number. An AP without a PO number gives zero.
	 */
	public BigDecimal getPoRecQty(AccountsPayableItemPK pk) throws DBAccessException {
	    String hql = "select poNumber from AccountsPayable where apNumber=:APNUMBER";
	    HashMap map = new HashMap();
	    map.put("APNUMBER", pk.getApNumber());
	    Object obj = queryObject(hql, map);
	    if (obj == null) {
	        return BigDecimal.ZERO;
	    }
	    PurchaseOrderItemPK poiPk = new PurchaseOrderItemPK((String)obj, pk.getApItemNumber());
	    return new PurchaseOrderDao(getBB2Account()).getPoRecQty(poiPk);
	}
	
	
	/**
	 * Sets the second reference document on one AP item, chosen by AP number and item number,
	 * through an HQL bulk update instead of loading the entity.
	 */
	public void setRefDoc2(AccountsPayableItemPK itemPk, String refdoc2) throws DBAccessException {
		String hql = "update AccountsPayableItem set refDoc2=:REFDOC where ap=:AP and pi=:PI";
		HashMap map = new HashMap();
		map.put("AP", itemPk.getApNumber());
		map.put("PI", itemPk.getApItemNumber());
		map.put("REFDOC", refdoc2);
		update(hql, map);
	}

	/**
	 * Builds audit rows for the given AP numbers. A null or empty list returns an empty result
	 * without querying. Each money column is rounded half up to two places, so 10.005 becomes
	 * 10.01, while the exchange rate keeps its full scale.
	 */
	public List<APAuditListResult> findAPAuditListResults(List<String> apNumbers) throws DBAccessException { 
		List<APAuditListResult> res = new ArrayList<APAuditListResult>();
		if(apNumbers==null || apNumbers.isEmpty()) return res;
		String hql = "select apNumber,vendorId,status,currency,apNet,apTotal,apFreight,paid,due,apTax,vendorTotal,exchange,apNetSet from AccountsPayable where apNumber in (:APLIST)";
		HashMap<String, Object[]> map = new HashMap<String, Object[]>();
		// The list is bound as an array for the IN clause.
		map.put("APLIST", apNumbers.toArray());
		hql += " order by apNumber,vendorId,dateReceived";
		List list = query(hql, map);
		if (list == null || list.isEmpty()) return res;
		Iterator<Object[]> it = list.iterator();
		while(it.hasNext()) {
			Object[] is = it.next();
			String ap = (String) is[0];
			String venID = (String) is[1];
			String status = (String) is[2];
			String curr = (String) is[3];
			BigDecimal apNet = new BigDecimal(is[4].toString()).setScale(2, BigDecimal.ROUND_HALF_UP);
			BigDecimal apTotal = new BigDecimal(is[5].toString()).setScale(2, BigDecimal.ROUND_HALF_UP);
			BigDecimal apFreight = new BigDecimal(is[6].toString()).setScale(2, BigDecimal.ROUND_HALF_UP);
			BigDecimal apPaid = new BigDecimal(is[7].toString()).setScale(2, BigDecimal.ROUND_HALF_UP);
			BigDecimal apDue = new BigDecimal(is[8].toString()).setScale(2, BigDecimal.ROUND_HALF_UP);
			BigDecimal apTax = new BigDecimal(is[9].toString()).setScale(2, BigDecimal.ROUND_HALF_UP);
			BigDecimal vendorTotal = new BigDecimal(is[10].toString()).setScale(2, BigDecimal.ROUND_HALF_UP);
			BigDecimal exchange = new BigDecimal(is[11].toString());
			String apNetSet = (String) is[12];
			APAuditListResult item = new APAuditListResult();
			item.setApDue(apDue);
			item.setApFreight(apFreight);
			item.setApNet(apNet);
			item.setApNumber(ap);
			item.setApPaid(apPaid);
			item.setApTax(apTax);
			item.setApTotal(apTotal);
			item.setCurrency(curr);
			item.setExchange(exchange);
			item.setStatus(status);
			item.setVendorID(venID);
			item.setVendorTotal(vendorTotal);
			// The flag is true whenever apNetSet holds anything other than blanks.
			item.setPaybyVendorInvoiceTotal(!("".equals(apNetSet.trim())));
			res.add(item);
		}
		return res;
	}

	/**
	 * Returns the AP numbers only, filtered by upper-cased prefixes of AP number and vendor id, an
	 * exact currency and a received date on or after startDate.
	 */
	public List<String> getAPNums(String apNumber, String vendorID, String currency, java.util.Date startDate) throws DBAccessException {
		String hql = "select apNumber from AccountsPayable where 1=1";
		HashMap<String, Object> map = new HashMap<String, Object>();
		if(BB2Util.isNotEmptyString(apNumber)) {
			hql+= " and apNumber like :AP";
			map.put("AP", apNumber.trim().toUpperCase()+"%");
		}
		if(BB2Util.isNotEmptyString(vendorID)) {
			hql+= " and vendorId like :VID";
			map.put("VID", vendorID.trim().toUpperCase()+"%");
		}
		if(BB2Util.isNotEmptyString(currency)) {
			hql+= " and currency = :CURRENCY";
			map.put("CURRENCY",currency.trim());
		}
		if(startDate!=null) {
			hql+= " and dateReceived >= :START";
			map.put("START", new java.sql.Date(startDate.getTime()));
		}
		hql += " order by apNumber,vendorId,dateReceived";
		return (List<String>)query(hql,map);
	}

	/**
	 * Maps each given AP number to the sum of its items' net amounts, rounded half up to two
	 * places. APs without items are absent from the map, and a null or empty array returns an
	 * empty map without querying.
	 */
	public HashMap<String, BigDecimal> getCalcNet(Object[] apNumberList) throws DBAccessException{
		HashMap<String, BigDecimal> res = new HashMap<String, BigDecimal>();
		if(apNumberList==null || apNumberList.length==0)  return res;
		String hql = "select pk.apNumber, sum(apNet) from AccountsPayableItem where pk.apNumber in (:APLIST) group by pk.apNumber";
		HashMap<String, Object[]> map = new HashMap<String, Object[]>();
		map.put("APLIST",apNumberList);
		List list = query(hql,map);
		if(list==null || list.isEmpty()) return res;
		Iterator<Object[]> it = list.iterator();
		while(it.hasNext()) {
			Object[] is = it.next();
			res.put((String)is[0],new BigDecimal(is[1].toString()).setScale(2,BigDecimal.ROUND_HALF_UP));
		}
		return res;
	}
	
	
	/**
	 * Counts with the same text filters as getAPCount, but the dates are bound as plain
	 * java.sql.Date values without the min/max time step, and there is no account, unit or
	 * invoice-free shortcut beyond those shown.
	 */
	private int getAPbyZipcodeTaxCount(String apNumber, String vendorId, String buyer, String status, 
			java.util.Date from, java.util.Date to, String vendorInvoice) throws DBAccessException {
		String hql = "select count(*) from AccountsPayableInfo as ap where 1=1 ";
		HashMap<String, Object> map = new HashMap<String, Object>();
		if (apNumber != null && !apNumber.trim().equals("")) {
			hql += " and ap.apNumber like :APNUMBER ";
			map.put("APNUMBER", apNumber + "%");
		}
		if (vendorId != null && !vendorId.trim().equals("")) {
			hql += " and ap.vendorId like :VENDORID ";
			map.put("VENDORID", vendorId + "%");
		}
		if (buyer != null && !buyer.trim().equals("")) {
			hql += " and ap.buyer like :BUYER ";
			map.put("BUYER", buyer + "%");
		}
		if (status != null && !status.trim().equals("")
				&& !status.trim().equalsIgnoreCase("ALL")) {
			hql += " and ap.status like :STATUS ";
			map.put("STATUS", status + "%");
		}
		
		if (from != null && to != null) {
		    hql += " and ap.apDate between :FDATE and :TDATE ";
			map.put("FDATE", new java.sql.Date(from.getTime()));
			map.put("TDATE", new java.sql.Date(to.getTime()));
		} else if (from != null && to == null) {
		    hql += " and ap.apDate >= :FDATE ";
			map.put("FDATE", new java.sql.Date(from.getTime()));
		} else if (from == null && to != null) {
		    hql += " and ap.apDate <= :TDATE ";
			map.put("TDATE", new java.sql.Date(to.getTime()));
		}
		
		if (vendorInvoice != null && !vendorInvoice.trim().equals("")) {
			hql += " and ap.vendorInvoice = :VI ";
			map.put("VI", vendorInvoice.trim().toUpperCase());
		}
		
		return getCount(hql,map);
	}
	
	/**
	 * Purchase tax per vendor and zip code in two steps. The first query collects the ids of
	 * addresses whose zip equals the zipTo of a PURCHASE_TAXRATE zip-tax row, narrowed by vendor
	 * and zip prefixes. For each id a second query groups its APs by the address zip, counting
	 * them and summing each AP's tax divided by its exchange rate.
	 */
	public List<APTaxForZipcodeListResult> findAPbyZipcodeTaxList(String apNumber, String vendor, String zipcode, String status, java.util.Date from , java.util.Date to) throws DBAccessException {

		List result = new ArrayList();
		String hql = "select ab.id from ZipCodeTax ztax,CustomerVendorAddress ab where ztax.taxType = :TAXTYPE and ztax.zipTo =ab.zip ";
		HashMap map = new HashMap();
		map.put("TAXTYPE", "PURCHASE_TAXRATE".toUpperCase());
		
		if(vendor!=null && !vendor.trim().equals("")) {
			hql += " and ab.id like :VENDORID ";
			map.put("VENDORID", vendor + "%");
		}
		if(zipcode!=null && !zipcode.trim().equals("")) {
			hql += " and ztax.zipTo like :ZIPTO ";
			map.put("ZIPTO", zipcode + "%");
		}
		List list = queryWithOutOrderBy(hql, map);
		if (list != null && !list.isEmpty()) {
			Iterator it = list.iterator();
			while (it.hasNext()) {
				String id = (String) it.next();
				String arhql = "select ab.zip as zipcode,count(*) as acount, ab.id as vendorId,ab.name as vendorName,sum(ap.apTax/ap.exchange) as totaltax,ab.currency as currency from AccountsPayableInfo ap ,CustomerVendorAddress ab where ab.id = ap.vendorId and ap.vendorId = :ID ";
				HashMap hashmap = new HashMap();
				hashmap.put("ID", id);
				if (apNumber != null && !apNumber.trim().equals("")) {
					arhql += " and ap.apNumber like :APNUMBER ";
					hashmap.put("APNUMBER", apNumber + "%");
				}
				
				// Status matches exactly here, not as a prefix; blank or "ALL" drops it.
				if( status!=null && !status.trim().equals("") && !status.trim().equalsIgnoreCase("ALL")){
					arhql+=" and ap.status = :STATUS ";
					hashmap.put("STATUS", status);
				}
				
				if (from != null && to != null) {
				    arhql += " and ap.apDate between :FDATE and :TDATE ";
					hashmap.put("FDATE", BB2Util.getDateWithMinTime(from));
					hashmap.put("TDATE", BB2Util.getDateWithMaxTime(to));
				} else if (from != null && to == null) {
				    arhql += " and ap.apDate >= :FDATE ";
					hashmap.put("FDATE", BB2Util.getDateWithMinTime(from));
				} else if (from == null && to != null) {
				    arhql += " and ap.apDate <= :TDATE ";
					hashmap.put("TDATE", BB2Util.getDateWithMaxTime(to));
				}				
				
				// One row per zip; with the vendor fixed, that zip is the vendor's own address
				// zip.
				arhql += " group by ab.zip order by ab.zip ";
				List polist = query(arhql, hashmap);
				if ( polist!=null && polist.size()>0){
					if( polist!=null && polist.size()> 0 ){
						Iterator itrator = polist.iterator();
						while(itrator.hasNext()){
							Object[] element = (Object[])itrator.next();
							String zip =(String) element[0];
							// The count is read through its text form, so any integer type the
							// query returns works.
							Integer acount = Integer.valueOf(element[1].toString());
							String vendorId = (String) element[2];
							String vendorName = (String) element[3];
							BigDecimal totaltax = (BigDecimal) element[4];
							String currency = (String) element[5];
							APTaxForZipcodeListResult aplist = new APTaxForZipcodeListResult();
							aplist.setZipcode(zip);
				    		aplist.setAcount(acount);
				    		aplist.setVendorId(vendorId);
				    		aplist.setVendorName(vendorName);
				    		aplist.setTotaltax(totaltax);
				    		aplist.setCurrency(currency);
				    		result.add(aplist);
						}	
					}
				}						
			}		
		}
		return result;
	}

	/**
	 * Debit memos and estimated payables are AP records told apart by the number prefix: the
	 * company's debit memo prefix (used, like NewDebitMemoNumberFilter, only when set with more
	 * than 2 digits, else "DM"), and "PA" for estimated payables (NewPANumberFilter).
	 */
	private String getDMPrefix() throws DBAccessException {
		// Company settings are read on every call, so each DM method below costs a settings
		// lookup; missing settings also fall back to DM.
		CompanyVO company = new CompanySettingsDao(getBB2Account()).getCompanySettings();
		if (company != null && BB2Util.isNotEmptyString(company.getDmPrefix()) && company.getDmDigits() > 2) {
			return company.getDmPrefix().trim();
		}
		return "DM";
	}

	/**
	 * Estimated-payable prefix, fixed in code rather than taken from company settings.
	 */
	private static final String EP_PREFIX = "PA";

	/**
	 * The number to match with "like": a blank number selects every record of the kind, a typed
	 * one must carry the prefix. Null when the typed number can't be of this kind.
	 */
	private String getNumberLike(String apNumber, String prefix) {
		// Example with prefix DM: blank gives "DM", which findAP turns into "DM%"; " dm12 " gives
		// "dm12"; "AP5" gives null, and the callers then return an empty list, zero or an empty
		// collection without querying.
		if (!BB2Util.isNotEmptyString(apNumber)) {
			return prefix;
		}
		// The prefix test ignores case, but the number is returned as typed, only trimmed.
		if (apNumber.trim().toUpperCase().startsWith(prefix.toUpperCase())) {
			return apNumber.trim();
		}
		return null;
	}

	/**
	 * The by-date screens pass their kind code ("DM", "EP") or nothing in place of a number, so
	 * whatever does not carry the prefix selects the whole kind.
	 */
	private String getKindLike(String apNumber, String prefix) {
		// Example with prefix DM: "AP5" and blank both give "DM", while "DM7" stays "DM7".
		String like = getNumberLike(apNumber, prefix);
		return like == null ? prefix : like;
	}

	/**
	 * Returns null unless the key starts with the prefix, ignoring case, so findDMByPk("AP1") is
	 * null even when AP1 exists; otherwise it loads through findAPByPk with the trimmed key, item
	 * quantities and PO total included.
	 */
	private AccountsPayableVO findAPByPkAndPrefix(String pk, String prefix) throws DBAccessException {
		if (pk == null || !pk.trim().toUpperCase().startsWith(prefix.toUpperCase())) {
			return null;
		}
		return findAPByPk(pk.trim());
	}

	/**
	 * Loads a debit memo only when the key carries the current DM prefix from company settings.
	 */
	public AccountsPayableVO findDMByPk(String pk) throws DBAccessException {
		return findAPByPkAndPrefix(pk, getDMPrefix());
	}

	/**
	 * Loads an estimated payable only when the key starts with PA.
	 */
	public AccountsPayableVO findEPByPk(String pk) throws DBAccessException {
		return findAPByPkAndPrefix(pk, EP_PREFIX);
	}

	/**
	 * Debit-memo search: the pattern from getNumberLike takes the place of the AP number filter,
	 * and every other filter behaves as in findAP.
	 */
	public List findDM(String apNumber, String vendorId, String buyer, String status,
			String accountNumber, String companyUnitId,
			java.util.Date from, java.util.Date to, int firstIndex, int maxLength) throws DBAccessException {
		String like = getNumberLike(apNumber, getDMPrefix());
		if (like == null) return new ArrayList();
		return findAP(like, vendorId, buyer, status, accountNumber, companyUnitId, from, to, null, firstIndex, maxLength);
	}

	/**
	 * Counts what findDM lists; a number outside the DM kind counts zero without querying.
	 */
	public int getDMCount(String apNumber, String vendorId, String buyer, String status,
			String accountNumber, String companyUnitId,
			java.util.Date from, java.util.Date to) throws DBAccessException {
		String like = getNumberLike(apNumber, getDMPrefix());
		if (like == null) return 0;
		return getAPCount(like, vendorId, buyer, status, accountNumber, companyUnitId, from, to, null);
	}

	/**
	 * Per-currency totals over the same debit memos as findDM.
	 */
	public Collection getDMTotal(String apNumber, String vendorId, String buyer, String status,
			String accountNumber, String companyUnitId,
			java.util.Date from, java.util.Date to) throws DBAccessException {
		String like = getNumberLike(apNumber, getDMPrefix());
		if (like == null) return new ArrayList();
		return getAPTotal(like, vendorId, buyer, status, accountNumber, companyUnitId, from, to, null);
	}

	/**
	 * Estimated-payable search with the same rules as findDM, using the PA prefix.
	 */
	public List findEP(String apNumber, String vendorId, String buyer, String status,
			String accountNumber, String companyUnitId,
			java.util.Date from, java.util.Date to, int firstIndex, int maxLength) throws DBAccessException {
		String like = getNumberLike(apNumber, EP_PREFIX);
		if (like == null) return new ArrayList();
		return findAP(like, vendorId, buyer, status, accountNumber, companyUnitId, from, to, null, firstIndex, maxLength);
	}

	/**
	 * Counts what findEP lists; a number without the PA prefix counts zero.
	 */
	public int getEPCount(String apNumber, String vendorId, String buyer, String status,
			String accountNumber, String companyUnitId,
			java.util.Date from, java.util.Date to) throws DBAccessException {
		String like = getNumberLike(apNumber, EP_PREFIX);
		if (like == null) return 0;
		return getAPCount(like, vendorId, buyer, status, accountNumber, companyUnitId, from, to, null);
	}

	/**
	 * Per-currency totals over the same estimated payables as findEP.
	 */
	public Collection getEPTotal(String apNumber, String vendorId, String buyer, String status,
			String accountNumber, String companyUnitId,
			java.util.Date from, java.util.Date to) throws DBAccessException {
		String like = getNumberLike(apNumber, EP_PREFIX);
		if (like == null) return new ArrayList();
		return getAPTotal(like, vendorId, buyer, status, accountNumber, companyUnitId, from, to, null);
	}

	/**
	 * Item-level DM count: isTool is null so only INVENTORY items count, and no include or exclude
	 * lists apply.
	 */
	public int getDMByDateCount(String apNumber, String partNumberLike, String partType, String accountNumber, String companyUnitId,
			String vendorId, String vendorInvoice, String status, String dateType,
			java.util.Date fromDate, java.util.Date toDate) throws DBAccessException {
		return getApByDateCount(getKindLike(apNumber, getDMPrefix()), partNumberLike, partType, accountNumber, companyUnitId,
				null, vendorId, null, null, vendorInvoice, status, dateType, fromDate, toDate);
	}

	/**
	 * DM items by date, paged the same way that getDMByDateCount counts them.
	 */
	public Collection<APItemListResult> findDMByDate(String apNumber, String partNumberLike, String partType, String accountNumber, String companyUnitId,
			String vendorId, String vendorInvoice, String status, String dateType,
			java.util.Date fromDate, java.util.Date toDate, int firstIndex, int maxLength) throws DBAccessException {
		return findApByDate(getKindLike(apNumber, getDMPrefix()), partNumberLike, partType, accountNumber, companyUnitId,
				null, vendorId, null, null, vendorInvoice, status, dateType, fromDate, toDate, firstIndex, maxLength);
	}

	/**
	 * Per-currency item totals for the DM items that findDMByDate lists.
	 */
	public List findDMTotalMoneyByDate(String apNumber, String partNumberLike, String partType, String accountNumber, String companyUnitId,
			String vendorId, String vendorInvoice, String status, String dateType,
			java.util.Date fromDate, java.util.Date toDate) throws DBAccessException {
		return findTotalMoneyByDate(getKindLike(apNumber, getDMPrefix()), partNumberLike, partType, accountNumber, companyUnitId,
				null, vendorId, null, null, vendorInvoice, status, dateType, fromDate, toDate);
	}

	/**
	 * Item-level EP count with the same fixed arguments as getDMByDateCount.
	 */
	public int getEPByDateCount(String apNumber, String partNumberLike, String partType, String accountNumber, String companyUnitId,
			String vendorId, String vendorInvoice, String status, String dateType,
			java.util.Date fromDate, java.util.Date toDate) throws DBAccessException {
		return getApByDateCount(getKindLike(apNumber, EP_PREFIX), partNumberLike, partType, accountNumber, companyUnitId,
				null, vendorId, null, null, vendorInvoice, status, dateType, fromDate, toDate);
	}

	/**
	 * EP items by date, paged the same way that getEPByDateCount counts them.
	 */
	public Collection<APItemListResult> findEPByDate(String apNumber, String partNumberLike, String partType, String accountNumber, String companyUnitId,
			String vendorId, String vendorInvoice, String status, String dateType,
			java.util.Date fromDate, java.util.Date toDate, int firstIndex, int maxLength) throws DBAccessException {
		return findApByDate(getKindLike(apNumber, EP_PREFIX), partNumberLike, partType, accountNumber, companyUnitId,
				null, vendorId, null, null, vendorInvoice, status, dateType, fromDate, toDate, firstIndex, maxLength);
	}

	/**
	 * Per-currency item totals for the EP items that findEPByDate lists.
	 */
	public List findEPTotalMoneyByDate(String apNumber, String partNumberLike, String partType, String accountNumber, String companyUnitId,
			String vendorId, String vendorInvoice, String status, String dateType,
			java.util.Date fromDate, java.util.Date toDate) throws DBAccessException {
		return findTotalMoneyByDate(getKindLike(apNumber, EP_PREFIX), partNumberLike, partType, accountNumber, companyUnitId,
				null, vendorId, null, null, vendorInvoice, status, dateType, fromDate, toDate);
	}
}
