package com.obriren.bb2.access.dao;
import com.obriren.bb2.access.po.PVFactory;
import com.obriren.bb2.common.AccountsCreditDebitListResult;
import com.obriren.bb2.common.DBAccessException;
import com.obriren.bb2.common.DebitsCreditsResult;
import com.obriren.bb2.common.GeneralLedgerListResult;
import com.obriren.bb2.common.GeneralLedgerVO;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;

/**
 * Data access for general ledger rows and their debit and credit lines. Each paged finder has a
 * count method with the same filter, so a page list and its total stay consistent only while both
 * where clauses are edited together.
 */
public class AccountGLDao extends BaseDao{
	public int getTransactionCountByPONumber(String poNumber)
			throws DBAccessException {
		String hql = "select count(*) from GeneralLedger tt "
				+ " where tt.purchaseOrderNumber = :PONUMBER ";
		// All named parameters are bound as strings, so the bound value must be of the same type
		// as the mapped property it is compared with.
		HashMap<String, String> map = new HashMap<>();
		map.put("PONUMBER", poNumber);
		return getCount(hql, map);
	}

	public Collection<GeneralLedgerVO> getTransactionByNCRNumber(String ncrNumber)
			throws DBAccessException {
		// Rows are ordered by transaction number so that repeated calls return the same sequence.
		String hql = "from GeneralLedger tt "
				+ " where tt.purchaseOrderNumber = :PONUMBER "
				+ " order by tt.transactionNumber asc";
		HashMap<String, String> map = new HashMap<>();
		map.put("PONUMBER", ncrNumber);
		return PVFactory.getInstance().getVOList(query(hql, map));
	}

	/**
	 * firstIndex and maxLength are passed straight through to the paged query, so each page uses
	 * the same ordering by transaction number.
	 */
	public List findTransactionBySONumber(String soNumber, int firstIndex,
			int maxLength) throws DBAccessException {
		String hql = "from GeneralLedger tt "
				+ " where tt.salesOrderNumber = :SONUMBER "
				+ " order by tt.transactionNumber asc";
		HashMap<String, String> map = new HashMap<>();
		map.put("SONUMBER", soNumber);
		return PVFactory.getInstance().getVOList(
				query(hql, map, firstIndex, maxLength));
	}

	public int getTransactionCountBySONumber(String soNumber)
			throws DBAccessException {
		String hql = "select count(*) from GeneralLedger tt "
				+ " where tt.salesOrderNumber = :SONUMBER ";
		HashMap<String, String> map = new HashMap<>();
		map.put("SONUMBER", soNumber);
		return getCount(hql, map);
	}

	public Collection<GeneralLedgerVO> findTransactionByAPPNumber(String appNumber,
			int firstIndex, int maxLength) throws DBAccessException {
		String hql = "from GeneralLedger tt where tt.appNumber = :APPNUMBER order by tt.transactionNumber asc";
		HashMap<String, String> map = new HashMap<>();
		map.put("APPNUMBER", appNumber);
		return PVFactory.getInstance().getVOList(
				query(hql, map, firstIndex, maxLength));
	}

	public Collection<String> findCheckNumberByPOWithApp(String poNumber)
			throws DBAccessException {

		// This joins ledger rows to the purchase order through the shared app number. Rows with a
		// null or empty app number or app item number are dropped, and the results are ordered by
		// app item number rather than by transaction number.
		String hql = "select tt.checkNumber from GeneralLedger tt, PurchaseOrder po "
				+ " where tt.appNumber = po.appNumber"
				+ " and po.purchaseOrderNumber = :PONUMBER"
				+ " and tt.appNumber !=NULL and tt.appNumber != ''"
				+ " and tt.appItemNumber !=NULL and tt.appItemNumber != ''"
				+ " order by tt.appItemNumber asc";
		HashMap<String, String> map = new HashMap<>();
		map.put("PONUMBER", poNumber);
		return query(hql, map);

	}

	public Collection<String> findCheckNumberBySOWithArp(String soNumber)
			throws DBAccessException {
		// This mirrors the purchase order lookup on the sales side, joining through the ARP number
		// and ordering by ARP item number.
		String hql = "select tt.checkNumber from GeneralLedger tt, SalesOrder so "
				+ " where tt.arpNumber = so.arpNumber"
				+ " and so.salesOrderNumber = :SONUMBER"
				+ " and tt.arpNumber !=NULL and tt.arpNumber != ''"
				+ " and tt.arpItemNumber !=NULL and tt.arpItemNumber != '' "
				+ " order by tt.arpItemNumber asc";

		HashMap<String, String> map = new HashMap<>();
		map.put("SONUMBER", soNumber);
		return query(hql, map);
	}

	public int getTransactionCountByAPPNumber(String appNumber)
			throws DBAccessException {
		String hql = "select count(*) from GeneralLedger tt where tt.appNumber = :APPNUMBER ";
		HashMap<String, String> map = new HashMap<>();
		map.put("APPNUMBER", appNumber);
		return getCount(hql, map);
	}

	public List findTransactionByARPNumber(String arpNumber, int firstIndex,
			int maxLength) throws DBAccessException {
		String hql = "from GeneralLedger tt where tt.arpNumber = :ARPNUMBER order by tt.transactionNumber asc";
		HashMap<String, String> map = new HashMap<>();
		map.put("ARPNUMBER", arpNumber);
		return PVFactory.getInstance().getVOList(
				query(hql, map, firstIndex, maxLength));
	}

	public int getTransactionCountByARPNumber(String arpNumber)
			throws DBAccessException {
		String hql = "select count(*) from GeneralLedger tt where tt.arpNumber = :ARPNUMBER ";
		HashMap<String, String> map = new HashMap<>();
		map.put("ARPNUMBER", arpNumber);
		return getCount(hql, map);
	}

	public List getRelatedGL(String glNumber, String apNumber, String poNumber,
			String receiverNumber, String arNumber, String soNumber,
			String shipperNumber) throws DBAccessException {

		// This returns null, not an empty list, when every related number is null or blank, so
		// callers must check for null. glNumber is left out of this test because on its own it
		// would only exclude one row and match the whole ledger.
		if ((apNumber == null || apNumber.trim().equalsIgnoreCase(""))
				&& (poNumber == null || poNumber.trim().equalsIgnoreCase(""))
				&& (receiverNumber == null || receiverNumber.trim()
						.equalsIgnoreCase(""))
				&& (arNumber == null || arNumber.trim().equalsIgnoreCase(""))
				&& (soNumber == null || soNumber.trim().equalsIgnoreCase(""))
				&& (shipperNumber == null || shipperNumber.trim()
						.equalsIgnoreCase(""))) {
			// no relation
			return null;
		}
		// The aliases must match property names on GeneralLedgerListResult, because the
		// transformer maps columns by alias. Renaming one alias without the property leaves that
		// field unset.
		String hql = "select gl.transactionNumber as transactionNumber, "
				+ " gl.transactionDate as transactionDate, "
				+ " gl.transactionType as transactionType, "
				+ " gl.customerId as customerId, "
				+ " gl.currency as currency, "
				+ " gl.exchange as exchange, "
				+ " gl.checkNumber as checkNumber, "
				+ " gl.memo as memo, "
				+ " gl.checkPrinted as checkPrinted, "
				+ " gl.bankReconsiled as bankReconsiled, "
				+ " gl.purchaseOrderNumber as purchaseOrderNumber, "
				+ " gl.receiverNumber as receiverNumber, "
				+ " gl.accountsPayableNumber as accountsPayableNumber, "
				+ " gl.vendorInvoice as vendorInvoice, "
				+ " gl.paid as paid, "
				+ " gl.salesOrderNumber as salesOrderNumber, "
				+ " gl.shipperNumber as shipperNumber, "
				+ " gl.invoiceNumber as invoiceNumber, "
				+ " gl.customerPo as customerPo, "
				+ " gl.discount as discount, "
				+ " gl.salesTax as salesTax, "
				+ " gl.received as received, "
				+ " gl.description as description, "
				+ " gl.freight as freight, "
				+ " gl.salesman as salesman, "
				+ " gl.commission as commission, "
				+ " gl.comments as comments, "
				+ " gl.notes as notes, "
				+ " gl.glCategory as glCategory, "
				+ " gl.categorySequence as categorySequence "
				+ " from GeneralLedger gl "
				+ " where 1=1 ";
		HashMap<String, String> map = new HashMap<>();
		// This excludes the ledger row the lookup starts from, so only other related rows come
		// back.
		if (glNumber != null) {
			hql += " and gl.transactionNumber != :GL_NUM ";
			map.put("GL_NUM", glNumber.trim());
		}
		// A filter is added whenever the value is non-null, even if it is blank. For example,
		// apNumber "  " with poNumber "P1" passes the guard above and still adds
		// accountsPayableNumber = "", which narrows the match to rows with an empty AP number.
		if (apNumber != null) {
			hql += " and gl.accountsPayableNumber = :AP_NUM ";
			map.put("AP_NUM", apNumber.trim());
		}
		if (arNumber != null) {
			hql += " and gl.invoiceNumber = :AR_NUM ";
			map.put("AR_NUM", arNumber.trim());
		}
		if (soNumber != null) {
			hql += " and gl.salesOrderNumber = :SO_NUM ";
			map.put("SO_NUM", soNumber.trim());
		}
		if (shipperNumber != null) {
			hql += " and gl.shipperNumber = :SN_NUM ";
			map.put("SN_NUM", shipperNumber.trim());
		}
		if (receiverNumber != null) {
			hql += " and gl.receiverNumber = :RN_NUM ";
			map.put("RN_NUM", receiverNumber.trim());
		}
		if (poNumber != null) {
			hql += " and gl.purchaseOrderNumber = :PO_NUM ";
			map.put("PO_NUM", poNumber.trim());
		}
		// The order clause has to stay last, after every optional filter has been appended.
		hql += " order by gl.transactionNumber ";
		return findByHqlTransformer(hql, map, GeneralLedgerListResult.class);
	}

	public List findARAccountInfo(String arNumber, int firstIndex,
			int maxLength) throws DBAccessException {
		String hql = "from GeneralLedger tt "
				+ " where tt.invoiceNumber = :INVOICE "
				+ " and ( tt.paid != 0 or tt.checkNumber != '' or received!=0 ) "
				+ " order by tt.transactionNumber asc";

		HashMap<String, String> map = new HashMap<>();
		map.put("INVOICE", arNumber);

		return PVFactory.getInstance().getVOList(
				query(hql, map, firstIndex, maxLength));
	}

	public int getARAccountInfoCount(String arNumber) throws DBAccessException {
		String hql = "select count(*) from GeneralLedger tt "
				+ " where tt.invoiceNumber = :INVOICE "
				+ " and ( tt.paid != 0 or tt.checkNumber != '' or received!=0 ) ";
		HashMap<String, String> map = new HashMap<>();
		map.put("INVOICE", arNumber);
		return getCount(hql, map);
	}

	public List findAPAccountInfo(String apNumber, int firstIndex, int maxLength)
			throws DBAccessException {
		String hql = "from GeneralLedger tt "
				+ " where tt.accountsPayableNumber = :APNUMBER "
				+ " and ( tt.paid != 0 or tt.checkNumber != '' or received!=0 ) "
				+ " order by tt.transactionNumber asc";

		HashMap<String, String> map = new HashMap<>();
		map.put("APNUMBER", apNumber);
		return PVFactory.getInstance().getVOList(
				query(hql, map, firstIndex, maxLength));
	}

	public int getAPAccountInfoCount(String apNumber) throws DBAccessException {
		String hql = "select count(*) from GeneralLedger tt "
				+ " where tt.accountsPayableNumber = :APNUMBER "
				+ " and ( tt.paid != 0 or tt.checkNumber != '' or received!=0 ) ";
		HashMap<String, String> map = new HashMap<>();
		map.put("APNUMBER", apNumber);
		return getCount(hql, map);
	}

	// FOR AR
	public List findDebitListByArNumber(String arNumber, String language,
			int firstIndex, int maxLength) throws DBAccessException {
		String hql = "select gd.pk.transactionNumber as transactionNo, "
				+ " gd.transactionDate as transactionDate, "
				+ " gd.transactionType as transactionType, "
				+ " gd.accountNumber as accountNumber, "
				+ " gd.debit as creditDebit, "
				+ " (case when ml.description is null then ga.description else ml.description end) as description "
				+ " from AccountDebit gd, GeneralLedger gl "
				+ " left join gd.accountsChart ga left join ga.multiLanuageDescription ml with (ml.pk.language = :LANGUAGE  or ml.pk.language is null )"
				+ " where gl.transactionNumber = gd.pk.transactionNumber "
				+ " and gl.invoiceNumber = :INVOICE ";

		HashMap<String, String> map = new HashMap<>();
		map.put("LANGUAGE", language);
		map.put("INVOICE", arNumber);
		return findByHqlTransformer(hql, map,
				AccountsCreditDebitListResult.class, firstIndex, maxLength);
	}

	public int getDebitListCountByArNumber(String arNumber)
			throws DBAccessException {
		// The left join adds no filter, so the count matches the number of debit lines joined to
		// the invoice, the same rows the paged list returns.
		String hql = "select count(*) "
				+ " from AccountDebit gd, GeneralLedger gl "
				+ " left join gd.accountsChart "
				+ " where gl.transactionNumber = gd.pk.transactionNumber "
				+ " and gl.invoiceNumber = :INVOICE ";

		HashMap<String, String> map = new HashMap<>();
		map.put("INVOICE", arNumber);
		return getCount(hql, map);
	}

	public List findCreditListByArNumber(String arNumber, String language,
			int firstIndex, int maxLength) throws DBAccessException {
		String hql = "select gd.pk.transactionNumber as transactionNo, "
				+ " gd.transactionDate as transactionDate, "
				+ " gd.transactionType as transactionType, "
				+ " gd.accountNumber as accountNumber, "
				+ " gd.credit as creditDebit, "
				+ " (case when ml.description is null then ga.description else ml.description end) as description "
				+ " from AccountCredit gd, GeneralLedger gl "
				+ " left join gd.accountsChart ga left join ga.multiLanuageDescription ml with (ml.pk.language = :LANGUAGE  or ml.pk.language is null )"
				+ " where gl.transactionNumber = gd.pk.transactionNumber "
				+ " and gl.invoiceNumber = :INVOICE ";

		HashMap<String, String> map = new HashMap<>();
		map.put("LANGUAGE", language);
		map.put("INVOICE", arNumber);
		return findByHqlTransformer(hql, map,
				AccountsCreditDebitListResult.class, firstIndex, maxLength);
	}

	public int getCreditListCountByArNumber(String arNumber)
			throws DBAccessException {
		String hql = "select count(*) "
				+ " from AccounCredit gd, GeneralLedger gl "
				+ " left join gd.accountsChart "
				+ " where gl.transactionNumber = gd.pk.transactionNumber "
				+ " and gl.invoiceNumber = :INVOICE ";
		HashMap<String, String> map = new HashMap<>();
		map.put("INVOICE", arNumber);
		return getCount(hql, map);
	}

	public DebitsCreditsResult getDebitsCreditsResultForAR(String arNumber, String language)
			throws DBAccessException {
		// The order number here is the AR number that was passed in. Only the AR variant looks up
		// and sets a currency; the AP, APP and ARP results leave it unset.
		DebitsCreditsResult res = new DebitsCreditsResult();
		res.setOrderNumber(arNumber);
        // The helper DAO is built on this DAO's account, so the currency comes from the same
        // account's data.
        AccountARDao dao = new AccountARDao(getBB2Account());
		String currency = dao.getARCurrency(arNumber);
		res.setCurrency(currency);
		// Offset 0 with Integer.MAX_VALUE as the page size fetches every line in one unpaged list.
		// Credits are loaded before debits, but the two lists do not depend on each other.
		res.setCredits(findCreditListByArNumber(arNumber, language, 0, Integer.MAX_VALUE));
		res.setDebits(findDebitListByArNumber(arNumber, language, 0, Integer.MAX_VALUE));
		return res;
	}

	public List findDebitListByApNumber(String apNumber, String language,
			int firstIndex, int maxLength) throws DBAccessException {
		String hql = "select gd.pk.transactionNumber as transactionNo, "
				+ " gd.transactionDate as transactionDate, "
				+ " gd.transactionType as transactionType, "
				+ " gd.accountNumber as accountNumber, "
				+ " gd.debit as creditDebit, "
				+ " (case when ml.description is null then ga.description else ml.description end) as description "
				+ " from AccountDebit gd, GeneralLedger gl "
				+ " left join gd.accountsChart ga"
				+ " left join ga.multiLanuageDescription ml with (ml.pk.language = :LANGUAGE  or ml.pk.language is null ) "
				+ " where gl.transactionNumber = gd.pk.transactionNumber "
				+ " and gl.accountsPayableNumber = :APNUMBER ";
		HashMap<String, String> map = new HashMap<>();
		map.put("LANGUAGE", language);
		map.put("APNUMBER", apNumber);
		return findByHqlTransformer(hql, map,
				AccountsCreditDebitListResult.class, firstIndex, maxLength);

	}

	public int getDebitListCountByApNumber(String apNumber)
			throws DBAccessException {
		String hql = "select count(*)  from AccountDebit gd, GeneralLedger gl  left join gd.accountsChart "
				+ " where gl.transactionNumber = gd.pk.transactionNumber  and gl.accountsPayableNumber = :APNUMBER ";
		HashMap<String, String> map = new HashMap<>();
		map.put("APNUMBER", apNumber);
		return getCount(hql, map);
	}

	public List findCreditListByApNumber(String apNumber, String language,
			int firstIndex, int maxLength) throws DBAccessException {
		String hql = "select gd.pk.transactionNumber as transactionNo, "
				+ " gd.transactionDate as transactionDate, "
				+ " gd.transactionType as transactionType, "
				+ " gd.accountNumber as accountNumber, "
				+ " gd.credit as creditDebit, "
				+ " (case when ml.description is null then ga.description else ml.description end) as description "
				+ " from AccountCredit gd, GeneralLedger gl "
				+ " left join gd.accountsChart ga left join ga.multiLanuageDescription ml with (ml.pk.language = :LANGUAGE  or ml.pk.language is null )"
				+ " where gl.transactionNumber = gd.pk.transactionNumber "
				+ " and gl.accountsPayableNumber = :APNUMBER ";
		HashMap<String, String> map = new HashMap<>();
		map.put("LANGUAGE", language);
		map.put("APNUMBER", apNumber);
		return findByHqlTransformer(hql, map,
				AccountsCreditDebitListResult.class, firstIndex, maxLength);
	}

	public int getCreditListCountByApNumber(String apNumber)
			throws DBAccessException {
		String hql = "select count(*)  from AccounCredit gd, GeneralLedger gl "
				+ " left join gd.accountsChart  where gl.transactionNumber = gd.pk.transactionNumber "
				+ " and gl.accountsPayableNumber = :APNUMBER ";
		HashMap<String, String> map = new HashMap<>();
		map.put("APNUMBER", apNumber);
		return getCount(hql, map);
	}
	
	public DebitsCreditsResult getDebitsCreditsResultForAP(String apNumber, String language)
			throws DBAccessException {
		DebitsCreditsResult res = new DebitsCreditsResult();
		res.setOrderNumber(apNumber);
		res.setCredits(findCreditListByApNumber(apNumber, language, 0, Integer.MAX_VALUE));
		res.setDebits(findDebitListByApNumber(apNumber, language, 0, Integer.MAX_VALUE));
		return res;
	}

	/**
	 * There is no language parameter here, so the description is always the chart's own text and
	 * never a translated one.
	 */
	public List findDebitListByAppNumber(String appNumber, int firstIndex, int maxLength) throws DBAccessException {
		String hql = "select gd.pk.transactionNumber as transactionNo, "
				+ " gd.transactionDate as transactionDate, "
				+ " gd.transactionType as transactionType, "
				+ " gd.accountNumber as accountNumber, "
				+ " gd.debit as creditDebit, "
				+ " gd.accountsChart.description as description "
				+ " from AccountDebit gd, GeneralLedger gl "
				+ " left join gd.accountsChart "
				+ " where gl.transactionNumber = gd.pk.transactionNumber "
				+ " and gl.appNumber = :APPNUMBER ";
		HashMap<String, String> map = new HashMap<>();
		map.put("APPNUMBER", appNumber);
		return findByHqlTransformer(hql, map,
				AccountsCreditDebitListResult.class, firstIndex, maxLength);

	}

	public int getDebitListCountByAppNumber(String appNumber)
			throws DBAccessException {
		String hql = "select count(*)  from AccountDebit gd, GeneralLedger gl  left join gd.accountsChart "
				+ " where gl.transactionNumber = gd.pk.transactionNumber  and gl.appNumber = :APPNUMBER ";
		HashMap<String, String> map = new HashMap<>();
		map.put("APPNUMBER", appNumber);
		return getCount(hql, map);
	}

	public List findCreditListByAppNumber(String appNumber, int firstIndex,
			int maxLength) throws DBAccessException {
		String hql = "select gd.pk.transactionNumber as transactionNo, "
				+ " gd.transactionDate as transactionDate, "
				+ " gd.transactionType as transactionType, "
				+ " gd.accountNumber as accountNumber, "
				+ " gd.credit as creditDebit, "
				+ " gd.accountsChart.description as description "
				+ " from AccountCredit gd, GeneralLedger gl "
				+ " left join gd.accountsChart "
				+ " where gl.transactionNumber = gd.pk.transactionNumber "
				+ " and gl.appNumber = :APPNUMBER ";
		HashMap<String, String> map = new HashMap<>();
		map.put("APPNUMBER", appNumber);
		return findByHqlTransformer(hql, map,
				AccountsCreditDebitListResult.class, firstIndex, maxLength);
	}

	public int getCreditListCountByAppNumber(String appNumber)
			throws DBAccessException {
		String hql = "select count(*)  from AccounCredit gd, GeneralLedger gl "
				+ " left join gd.accountsChart  where gl.transactionNumber = gd.pk.transactionNumber "
				+ " and gl.appNumber = :APPNUMBER ";
		HashMap<String, String> map = new HashMap<>();
		map.put("APPNUMBER", appNumber);
		return getCount(hql, map);
	}

	public DebitsCreditsResult getDebitsCreditsResultForAPP(String appNumber) throws DBAccessException {
		DebitsCreditsResult res = new DebitsCreditsResult();
		res.setOrderNumber(appNumber);
		res.setCredits(findCreditListByAppNumber(appNumber, 0, Integer.MAX_VALUE));
		res.setDebits(findDebitListByAppNumber(appNumber, 0, Integer.MAX_VALUE));		
		return res;
	}
	
	// FOR ARP
	public List findDebitListByArpNumber(String arpNumber, int firstIndex,
			int maxLength) throws DBAccessException {
		String hql = "select gd.pk.transactionNumber as transactionNo, "
				+ " gd.transactionDate as transactionDate, "
				+ " gd.transactionType as transactionType, "
				+ " gd.accountNumber as accountNumber, "
				+ " gd.debit as creditDebit, "
				+ " gd.accountsChart.description as description "
				+ " from AccountDebit gd, GeneralLedger gl "
				+ " left join gd.accountsChart "
				+ " where gl.transactionNumber = gd.pk.transactionNumber "
				+ " and gl.arpNumber = :ARPNUMBER ";
		HashMap<String, String> map = new HashMap<>();
		map.put("ARPNUMBER", arpNumber);
		return findByHqlTransformer(hql, map,
				AccountsCreditDebitListResult.class, firstIndex, maxLength);

	}

	public int getDebitListCountByArpNumber(String arpNumber)
			throws DBAccessException {
		String hql = "select count(*)  from AccountDebit gd, GeneralLedger gl  left join gd.accountsChart "
				+ " where gl.transactionNumber = gd.pk.transactionNumber  and gl.arpNumber = :ARPNUMBER ";
		HashMap<String, String> map = new HashMap<>();
		map.put("ARPNUMBER", arpNumber);
		return getCount(hql, map);
	}

	public List findCreditListByArpNumber(String arpNumber, int firstIndex,
			int maxLength) throws DBAccessException {
		String hql = "select gd.pk.transactionNumber as transactionNo, "
				+ " gd.transactionDate as transactionDate, "
				+ " gd.transactionType as transactionType, "
				+ " gd.accountNumber as accountNumber, "
				+ " gd.credit as creditDebit, "
				+ " gd.accountsChart.description as description "
				+ " from AccountCredit gd, GeneralLedger gl "
				+ " left join gd.accountsChart "
				+ " where gl.transactionNumber = gd.pk.transactionNumber "
				+ " and gl.arpNumber = :ARPNUMBER ";
		HashMap<String, String> map = new HashMap<>();
		map.put("ARPNUMBER", arpNumber);
		return findByHqlTransformer(hql, map,
				AccountsCreditDebitListResult.class, firstIndex, maxLength);
	}

	public int getCreditListCountByArpNumber(String arpNumber)
			throws DBAccessException {
		String hql = "select count(*)  from AccounCredit gd, GeneralLedger gl "
				+ " left join gd.accountsChart  where gl.transactionNumber = gd.pk.transactionNumber "
				+ " and gl.arpNumber = :ARPNUMBER ";
		HashMap<String, String> map = new HashMap<>();
		map.put("ARPNUMBER", arpNumber);
		return getCount(hql, map);
	}

	public DebitsCreditsResult getDebitsCreditsResultForARP(String arpNumber) throws DBAccessException {
		DebitsCreditsResult res = new DebitsCreditsResult();
		res.setOrderNumber(arpNumber);
		res.setCredits(findCreditListByArpNumber(arpNumber, 0, Integer.MAX_VALUE));
		res.setDebits(findDebitListByArpNumber(arpNumber, 0, Integer.MAX_VALUE));
		return res;
	}

	public String getMaxTransactionNumberByCheckNumber(
			String checkNumber) throws DBAccessException {
		// The max is taken over the string values, so "9" sorts after "10" unless transaction
		// numbers have a fixed width. If no row has this check number, the aggregate yields null.
		String hql = "select max(tt.transactionNumber) as maxTn "
				+ " from GeneralLedger tt "
				+ " where tt.checkNumber = :CHECKNUMBER";
		HashMap<String, String> map = new HashMap<>();
		map.put("CHECKNUMBER", checkNumber);
		String transactionNumber = (String) queryObject(hql,
				map);
		return transactionNumber;
	}

	public String getMinTransactionNumberByCheckNumber(
			String checkNumber) throws DBAccessException {
		// The alias has no effect on the result, since only the single value is read. Like the max
		// lookup, this returns null when no row matches.
		String hql = "select min(tt.transactionNumber) as maxTn "
				+ " from GeneralLedger tt "
				+ " where tt.checkNumber = :CHECKNUMBER";
		HashMap<String, String> map = new HashMap<>();
		map.put("CHECKNUMBER", checkNumber);
		String transactionNumber = (String) queryObject(hql,
				map);
		return transactionNumber;
	}
}
