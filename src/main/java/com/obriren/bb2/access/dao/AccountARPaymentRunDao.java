/*
 * Stores and queries accounts-receivable payment runs and their items through Hibernate, for the
 * BB2Account handed to the base DAO. Writes convert a value object to its persistent object with
 * PVFactory and pass it to BaseDao's add, update or delete. Queries put HQL and named parameters
 * in a HashMap, then either fill a result class from the column aliases or turn entities back into
 * VOs. Paged list methods are paired with count methods that build the same filter, so a caller
 * can show one page and the total. getMaxArPaymentRunNumber is the only native SQL query, because
 * it needs a regular-expression match.
 */
package com.obriren.bb2.access.dao;

import com.obriren.bb2.access.po.ARPaymentRun;
import com.obriren.bb2.access.po.AccountReceivablePayment;
import com.obriren.bb2.access.po.PVFactory;
import com.obriren.bb2.common.ARPaymentRunListResult;
import com.obriren.bb2.common.ARPaymentRunVO;
import com.obriren.bb2.common.BB2Util;
import com.obriren.bb2.common.DBAccessException;
import com.obriren.bb2.common.PaymentRunItemTotalResult;
import com.obriren.bb2.common2.BB2Account;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.hibernate.type.StandardBasicTypes;
import org.hibernate.HibernateException;
import org.hibernate.Session;

public class AccountARPaymentRunDao extends BaseDao {
	
	
	public AccountARPaymentRunDao(BB2Account account) {
		super(account);
	}	

	public ARPaymentRunVO addARPaymentRun(ARPaymentRunVO vo) throws DBAccessException
	{
		// The VO is turned into a persistent object first, and the stored PO is converted back, so
		// the caller gets a VO of what add returned.
		ARPaymentRun po = (ARPaymentRun)PVFactory.getInstance().getPO(vo);
		// The VO is keyed here by payment run number, as in the PO overload below.
		ARPaymentRun po1 = (ARPaymentRun)add(po, po.getPaymentRunNumber());
		return (ARPaymentRunVO)PVFactory.getInstance().getVO(po1);
	}
	
	public void addARPaymentRun(ARPaymentRun po) throws DBAccessException
	{
		// Keyed by payment run number, like the VO overload above.
		add(po, po.getPaymentRunNumber());
	}
	
	/**
	 * Deletes only the run itself; its ARPaymentRunItem rows are removed separately by
	 * deleteARPaymentRunItems.
	 */
	public void deleteARPaymentRun(ARPaymentRunVO vo) throws DBAccessException
	{
		ARPaymentRun po = (ARPaymentRun)PVFactory.getInstance().getPO(vo);
		delete(po);
	}
	
	/**
	 * The VO is converted to a new PO before update, so the update writes the VO's fields, not a
	 * PO already loaded in a session.
	 */
	public void updateARPaymentRun(ARPaymentRunVO vo) throws DBAccessException
	{
		ARPaymentRun po = (ARPaymentRun)PVFactory.getInstance().getPO(vo);
		update(po);	
	}
	
	public void updateARPaymentRunPo(ARPaymentRun po) throws DBAccessException 
	{
		update(po);
	}
	
	/**
	 * Total for findAllARPaymentRuns; it has no filter, like the empty prefix that method passes.
	 */
	public int getAllARPaymentRunsCount()  throws DBAccessException
	{
		String hql = "select count(*) from ARPaymentRun tt ";
		return getCount(hql, null);
	}
	
	public List findAllARPaymentRuns(int firstIndex, int maxLength) throws DBAccessException
	{
		// An empty prefix becomes the pattern "%", so every run with a run number is listed, one
		// page at a time.
		return findARPaymentRunsByPaymentNumberLike("", firstIndex, maxLength);
	}
	
	public ARPaymentRunVO getARPaymentRunByPk(String paymentRunNumber) throws DBAccessException
	{
		// findByPk hands back the VO form, which is cast here; getARPaymentRunPoByPk below returns
		// the persistent object instead.
		return (ARPaymentRunVO)findByPk(ARPaymentRun.class, paymentRunNumber);
	}

	public ARPaymentRun getARPaymentRunPoByPk(String paymentRunNumber) throws DBAccessException
	{
		return (ARPaymentRun)findPoByPk(ARPaymentRun.class, paymentRunNumber);
	}

	/**
	 * One bulk delete removes every item of the run at once, without loading the items first.
	 */
	public void deleteARPaymentRunItems(String paymentRunNumber) throws DBAccessException
	{
		String hql = "delete from ARPaymentRunItem where payment_run_number = :PAYMENT_RUN_NO ";
		HashMap map = new HashMap();
		map.put("PAYMENT_RUN_NO", paymentRunNumber);
		delete(hql, map);
	}
	
	public List findARPaymentRunsByPaymentNumberLike(String paymentRunNumberLike, int firstIndex, int maxLength)
	throws DBAccessException
	{
		// The aliases must match ARPaymentRunVO property names, because findByHqlTransformer fills
		// the VO from them; sorting by run number keeps pages in a stable order.
		String hql = "SELECT arp.paymentRunNumber as paymentRunNumber, "
		 +" arp.status as status, "
		 +" arp.paymentNumber as paymentNumber, "
		 +" arp.transactionDate as transactionDate, "
		 +" arp.gaAr as gaAr, "
		 +" arp.gaChecking as gaChecking, "
		 +" arp.include as include, "
		 +" arp.exclude as exclude, "
		 +" arp.date1 as date1, "
		 +" arp.date2 as date2, "
		 +" arp.checked as checked "
		 +" FROM ARPaymentRun arp "
		 +" WHERE arp.paymentRunNumber like :PAYMENT "
		 +" order by arp.paymentRunNumber asc ";
		HashMap map = new HashMap();
		// Prefix match: "PR" becomes "PR%", which matches PR00001 and PR12345 but not XPR1.
		map.put("PAYMENT", paymentRunNumberLike + "%");	
		return findByHqlTransformer(hql, map ,ARPaymentRunVO.class, firstIndex, maxLength);
	}		
	
	/**
	 * Uses the same prefix pattern as findARPaymentRunsByPaymentNumberLike, so the count gives the
	 * total behind its pages.
	 */
	public int getARPaymentRunsCountByPaymentNumberLike(String paymentRunNumberLike)
	throws DBAccessException
	{
		String hql = "select count(*) from ARPaymentRun tt " 
			+ " where tt.paymentRunNumber like :PAYMENT ";

		HashMap map = new HashMap();
		map.put("PAYMENT", paymentRunNumberLike + "%");	
		return getCount(hql, map);
	}

	public boolean isARPaymentRunExist(String paymentRunNumber) throws DBAccessException
	{
		// Exact match, not a prefix; isExist decides from the count whether a row exists.
		String hql = "select count(*) from ARPaymentRun as tt where tt.paymentRunNumber =:PAYMENT";
		HashMap map= new HashMap();
		map.put("PAYMENT",paymentRunNumber);
		return isExist(hql,map);	
	}
	
	// Highest run number made of the prefix followed by five digits, or null if none exists
	public String getMaxArPaymentRunNumber(final String prefix) throws DBAccessException
	{
		Object obj = execute( new HibernateInvoker() {
			public Object invoke(Session session) throws HibernateException
			{
				// The regexp is anchored only at the start, and the rows are sorted as strings in
				// descending order, so with rows AR00001 and AR00017 and prefix "AR", AR00017
				// comes first; setMaxResults(1) keeps just that row.
				List poList = session.createSQLQuery(
					"select py.payment_run_number as pyNumber" 
					+" from ar_payment_runs as py" 
					+" where py.payment_run_number regexp concat('^', :PREFIX, '[0-9]{5}') " 
					+" order by py.payment_run_number DESC")
					.addScalar("pyNumber", StandardBasicTypes.STRING)
					.setString("PREFIX", prefix)
					.setMaxResults(1).list();
				// No row means no matching run number yet, and the caller gets null rather than a
				// string.
				if (poList != null && poList.size() != 0)
					return poList.get(0);
				else
					return null;
			}}
		);
		return (String)obj;	
	}
	
	public List getPaymentInfoFromPaymentRunItem(String paymentRunNumber, String customerId) throws DBAccessException  
	{
		// Returns one row per payment number for this customer in this run: the number of AR
		// items, the sum paid, and the currency and language of that group.
		String hql = "select cr.pk.paymentRunNumber as paymentRunNumber, " 
					+" count(cr.pk.arNumber) as nnAr, "                 
					+" sum(cr.paid) as paid, " 
					+" cr.currency as currency, "                       
					+" cr.language as language, "
					+" cr.paymentNumber as paymentNumber " 
					+" from ARPaymentRunItem cr "                 
					+" where cr.pk.paymentRunNumber = :PAYMENT " 
					+" and cr.customerId = :ID " 
					+" group by cr.customerId, cr.paymentNumber ";	
		
		HashMap map = new HashMap();
		map.put("PAYMENT", paymentRunNumber);
		map.put("ID", customerId);
		List poList = query(hql, map);
		List result = new ArrayList();
		if (poList != null && poList.size() > 0 ) {
			Iterator iter = poList.iterator();
			while(iter.hasNext()) {
				// Each row is an Object[] in select order, so the indexes below must follow the
				// select list; count comes back as Long and sum of BigDecimal as BigDecimal.
				Object[] listItem = (Object[])iter.next();
				String paymentRunNo = (String)listItem[0];
				Long nnar = (Long)listItem[1];
				BigDecimal paid = (BigDecimal)listItem[2];
				String currency = (String)listItem[3];
				String language = (String)listItem[4];
				String paymentNumber = (String)listItem[5];
				AccountReceivablePayment resultItem = new AccountReceivablePayment();
				resultItem.setCustomerId(customerId);
				resultItem.setPaymentNumber(paymentNumber);
				resultItem.setPaymentRunNumber(paymentRunNo);
				// nnAr is stored as a byte, so only the low eight bits of the count are kept.
				resultItem.setNnAr(nnar.byteValue());
				resultItem.setPaid(paid);
				resultItem.setCurrency(currency);
				resultItem.setLanguage(language);
				result.add(resultItem);
			}
		}
		// With no matching items the list is empty, not null.
		return result;
	}

	public String[] findCustomerIdFromPaymentRunItem(String paymentRunNumber) throws DBAccessException {
		// distinct gives each customer once, however many items that customer has in the run.
		String hql = "select distinct cr.customerId " 
		            +" from ARPaymentRunItem cr " 
		            +" where cr.pk.paymentRunNumber = :PAYMENT ";
		HashMap map = new HashMap();
		map.put("PAYMENT", paymentRunNumber);
		List list = query(hql, map);
		String[] result = null;
		if ( list != null && list.size() > 0 ){
			result = new String[list.size()];
			int i = 0;
			Iterator iter = list.iterator();
			while(iter.hasNext()) {
				String item = (String)iter.next();
				result[i] = item;
				i++;
			}
		}
		// Returns null, not an empty array, when the run has no items, so callers must check for
		// null.
		return result;
	}
	
	public PaymentRunItemTotalResult getPaymentRunItemTotal(String paymentRunNumber) throws DBAccessException{

		// Aliases must match PaymentRunItemTotalResult properties; over a run with no items, SQL
		// sum gives null for each total.
		String hql = "select sum(cr.arTotal) as arTotal, "
	     			+" sum(cr.due) as totalDue, "
	     			+" sum(cr.paidToDate) as totalPaid, "
	     			+ " sum(cr.paid) as totalCheck "
	     			+ " from ARPaymentRunItem cr "
	     			+ " where cr.pk.paymentRunNumber = :PAYMENT ";
		HashMap map = new HashMap();
		map.put("PAYMENT", paymentRunNumber);
		return (PaymentRunItemTotalResult)getObjectByHqlTransformer(hql,map,PaymentRunItemTotalResult.class);
	}

	public List findArPaymentByDate(Date fromDate, Date toDate, 
									String paymentNumber, String customerId,
									String debitAccount, String creditAccount,
									int firstIndex, int maxLength) throws DBAccessException  {
		
		// Aliases map each row onto ARPaymentRunListResult; only the select part is built here,
		// and the from and where parts depend on the account filter below.
		String hql = "select arp.pk.paymentRunNumber as paymentRunNumber, " 
		            +" arp.paymentNumber as paymentNumber, " 
		            +" arp.paid as amount, " 
		            +" arp.currency as currency, " 
		            +" arp.payDate as payDate, " 
		            +" arp.customerId as customerId, " 
		            +" arp.pk.arNumber as arNumber, "
		            +" arp.soNumber as soNumber, "
		            +" gl.transactionNumber as transactionNumber, "
		            +" arp.customerAddressInfo.name as customerName ";
		HashMap map = new HashMap();
		// A debit account wins: when both accounts are given, the credit account is ignored. The
		// value is not trimmed, so a blank string still chooses this branch.
		if (debitAccount != null && !debitAccount.equals("")){
			// An item matches a ledger row when the invoice number equals the AR number, or the AR
			// number equals arpNumber and arpItemNumber joined by a dot (A1 and 2 give "A1.2"),
			// and the paid amount and run number agree.
			hql += " from GeneralLedger gl, AccountDebit gd, ARPaymentRunItem arp "
				  +" left join arp.customerAddressInfo "
				  +" where (gl.invoiceNumber = arp.pk.arNumber or arp.pk.arNumber=concat(gl.arpNumber,'.',gl.arpItemNumber)) and arp.paid = gl.received "
				  +" and gl.transactionNumber = gd.pk.transactionNumber "
				  +" and gd.accountNumber = :DEBIT "
				  +" and gl.checkRunNumber = arp.pk.paymentRunNumber";
			map.put("DEBIT", debitAccount);
		} else if (creditAccount != null && !creditAccount.equalsIgnoreCase("")){
			hql += " from GeneralLedger gl, AccountCredit gc, ARPaymentRunItem arp "
				  +" left join arp.customerAddressInfo "
				  +" where (gl.invoiceNumber = arp.pk.arNumber or arp.pk.arNumber=concat(gl.arpNumber,'.',gl.arpItemNumber)) and arp.paid = gl.received "
				  +" and gl.transactionNumber = gc.pk.transactionNumber "
				  +" and gc.accountNumber = :CREDIT "
				  +" and gl.checkRunNumber = arp.pk.paymentRunNumber";
			map.put("CREDIT", creditAccount);
		} else {
			// With no account filter, only the ledger-to-item match is applied.
			hql += " from  GeneralLedger gl, ARPaymentRunItem arp "
				  +" left join arp.customerAddressInfo "
				  +" where (gl.invoiceNumber = arp.pk.arNumber or arp.pk.arNumber=concat(gl.arpNumber,'.',gl.arpItemNumber)) and arp.paid = gl.received "
				  +" and gl.checkRunNumber = arp.pk.paymentRunNumber";
		}
		
		// Either end of the date range may be missing: the open side is left out, and with neither
		// date there is no date filter.
		if (fromDate != null && toDate != null){
			hql += " and arp.payDate between :FDATE "
				 +" and :TDATE ";
			// Widened to whole days (getDateWithMinTime, getDateWithMaxTime), so "between"
			// includes both end days whatever time of day the pay date carries.
			map.put("FDATE", BB2Util.getDateWithMinTime(fromDate));
			map.put("TDATE", BB2Util.getDateWithMaxTime(toDate));
		} else if (fromDate != null && toDate == null){
			hql += " and arp.payDate >= :FDATE ";
			map.put("FDATE", BB2Util.getDateWithMinTime(fromDate));
		} else if (fromDate == null && toDate != null){
			hql += " and arp.payDate <= :TDATE ";
			map.put("TDATE", BB2Util.getDateWithMaxTime(toDate));			
		} 
		// The payment number and customer ID are trimmed and prefix-matched; a null or blank value
		// adds no condition.
		if (paymentNumber != null && !paymentNumber.trim().equalsIgnoreCase("")){
			hql += " and arp.paymentNumber like :PAYMENT ";
			map.put("PAYMENT", paymentNumber.trim() + "%");
		}
		if (customerId != null && !customerId.trim().equalsIgnoreCase("")){
			hql += " and arp.customerId like :ID ";
			map.put("ID", customerId.trim() + "%");
		}
		
		hql += " order by arp.pk.paymentRunNumber asc ";
		return findByHqlTransformer(hql, map, ARPaymentRunListResult.class, firstIndex, maxLength);
	}
	
	/**
	 * Every argument is an exact match, and the items come back as VOs in transaction number
	 * order.
	 */
	public List findPaymentRunItemByPaymentNo(String paymentRunNo, String paymentNumber, String customerId) throws DBAccessException{
		
		String hql = "from ARPaymentRunItem arpi "
		            +" where arpi.pk.paymentRunNumber = :PAYMENT_RUN_NO "
		            +" and arpi.paymentNumber = :PAYMENT_NO "
		            +" and arpi.customerId = :CUSTOMER_ID "
		            +" order by arpi.transactionNo asc ";
		
		HashMap map = new HashMap();
		map.put("PAYMENT_RUN_NO", paymentRunNo);
		map.put("PAYMENT_NO", paymentNumber);
		map.put("CUSTOMER_ID", customerId);
		return PVFactory.getInstance().getVOList(query(hql, map));
	}

	/**
	 * Builds the same from and where clauses as findArPaymentByDate, so the count matches its
	 * pages; a change to the filter in one method must be made in the other too.
	 */
	public int getArPaymentCountByDate(Date fromDate, Date toDate, 
									String paymentNumber, String customerId,
									String debitAccount, String creditAccount) 
			throws DBAccessException {

		String hql = "select count(*) ";
		HashMap map = new HashMap();
		// Same precedence as the list query: debit over credit, then no account filter.
		if (debitAccount != null && !debitAccount.equals("")){
			hql += " from GeneralLedger gl, AccountDebit gd, ARPaymentRunItem arp "
				  +" left join arp.customerAddressInfo "
				  +" where (gl.invoiceNumber = arp.pk.arNumber or arp.pk.arNumber=concat(gl.arpNumber,'.',gl.arpItemNumber)) and arp.paid = gl.received "
				  +" and gl.transactionNumber = gd.pk.transactionNumber "
				  +" and gd.accountNumber = :DEBIT "
				  +" and gl.checkRunNumber = arp.pk.paymentRunNumber";
			map.put("DEBIT", debitAccount);
		} else if (creditAccount != null && !creditAccount.equalsIgnoreCase("")){
			hql += " from GeneralLedger gl, AccountCredit gc, ARPaymentRunItem arp "
				  +" left join arp.customerAddressInfo "
				  +" where (gl.invoiceNumber = arp.pk.arNumber or arp.pk.arNumber=concat(gl.arpNumber,'.',gl.arpItemNumber)) and arp.paid = gl.received "
				  +" and gl.transactionNumber = gc.pk.transactionNumber "
				  +" and gc.accountNumber = :CREDIT "
				  +" and gl.checkRunNumber = arp.pk.paymentRunNumber";
			map.put("CREDIT", creditAccount);
		} else {
			hql += " from  GeneralLedger gl, ARPaymentRunItem arp "
				  +" left join arp.customerAddressInfo "
				  +" where (gl.invoiceNumber = arp.pk.arNumber or arp.pk.arNumber=concat(gl.arpNumber,'.',gl.arpItemNumber)) and arp.paid = gl.received "
				  +" and gl.checkRunNumber = arp.pk.paymentRunNumber";
		}
		// Dates are widened to whole days the same way as in findArPaymentByDate.
		if (fromDate != null && toDate != null){
			hql += " and arp.payDate between :FDATE "
				+" and :TDATE ";
			map.put("FDATE", BB2Util.getDateWithMinTime(fromDate));
			map.put("TDATE", BB2Util.getDateWithMaxTime(toDate));
		} else if (fromDate != null && toDate == null){
			hql += " and arp.payDate >= :FDATE ";
			map.put("FDATE", BB2Util.getDateWithMinTime(fromDate));
		} else if (fromDate == null && toDate != null){
			hql += " and arp.payDate <= :TDATE ";
			map.put("TDATE", BB2Util.getDateWithMaxTime(toDate));			
		} 
		if (paymentNumber != null && !paymentNumber.trim().equalsIgnoreCase("")){
			hql += " and arp.paymentNumber like :PAYMENT ";
			map.put("PAYMENT", paymentNumber.trim() + "%");
		}
		if (customerId != null && !customerId.trim().equalsIgnoreCase("")){
			hql += " and arp.customerId like :ID ";
			map.put("ID", customerId.trim() + "%");
		}
		// No order by is added, since it does not change a count.
		return getCount(hql, map);
	}

}
