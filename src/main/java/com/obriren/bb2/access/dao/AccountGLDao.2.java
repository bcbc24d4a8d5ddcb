package com.obriren.bb2.access.dao;
import com.obriren.bb2.access.po.PVFactory;
import com.obriren.bb2.common.DBAccessException;
import com.obriren.bb2.common.GLDebitCreditListResult;
import com.obriren.bb2.common.GeneralLedgerListResult;

import java.math.BigDecimal;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AccountGLDao extends BaseDao {

	
	/**
	 * Returns one page of ledger rows mapped to GeneralLedgerListResult, starting at firstIndex
	 * with at most maxLength rows. Every filter is optional, and its parameter name is added only
	 * when the matching condition is appended.
	 */
	public List findGLByConditions(String addressId,
			  String apNumber,
			  String arNumber,
			  String soOrWONumber,
			  String shipperNumber,
			  String receiverNumber,
			  String ourPOorWONumber,
			  Date fromDate,
			  Date toDate,
			  BigDecimal amount,
			  int firstIndex,
			  int maxLength)throws DBAccessException{
		String hql = "select gl.transactionNumber as transactionNumber,  gl.transactionDate as transactionDate,"+
		  "  gl.transactionType as transactionType,  gl.customerId as customerId,"+
		  "  gl.name as name,  gl.currency as currency,"+
		  "  gl.exchange as exchange,  gl.checkNumber as checkNumber,  gl.memo as memo,"+
		  "  gl.checkPrinted as checkPrinted,  gl.bankReconsiled as bankReconsiled,"+
		  "  gl.purchaseOrderNumber as purchaseOrderNumber,  gl.receiverNumber as receiverNumber,"+
		  "  gl.accountsPayableNumber as accountsPayableNumber,  gl.vendorInvoice as vendorInvoice,"+
		  "  gl.salesOrderNumber as salesOrderNumber,  gl.shipperNumber as shipperNumber,"+
		  "  gl.invoiceNumber as invoiceNumber,  gl.customerPo as customerPo,"+
		  "  gl.discount as discount,  gl.salesTax as salesTax,  gl.received as received,"+
		  "  gl.description as description,  gl.freight as freight,  gl.salesman as salesman,"+
		  "  gl.commission as commission,  gl.comments as comments,  gl.notes as notes,"+
		  "  tt.description as transactionTypeDescription,  gl.batch as batch,"+
		  "  gl.glCategory as glCategory,  gl.categorySequence as categorySequence  from"+
		  " GeneralLedger gl left join gl.transactionTypeDescription tt left join gl.accountDebit ad  where 1 = 1 ";
		
		HashMap<String,Object> map = new HashMap<String,Object>();
		// Blank or whitespace-only filters are skipped, but a non-blank value is used untrimmed.
		// Each filter is a prefix match, so "AP1" also matches "AP10".
		if(addressId != null && !addressId.trim().equalsIgnoreCase("")){
			hql += " and gl.customerId like :ID ";
			map.put("ID", addressId + "%");
		}
		if(apNumber != null && !apNumber.trim().equalsIgnoreCase("")){
			hql += " and gl.accountsPayableNumber like :AP_NUM ";
			map.put("AP_NUM", apNumber + "%");
		}
		if(arNumber != null && !arNumber.trim().equalsIgnoreCase("")){
			hql += " and gl.invoiceNumber like :AR_NUM ";
			map.put("AR_NUM", arNumber + "%");
		}
		if(soOrWONumber != null && !soOrWONumber.trim().equalsIgnoreCase("")){
			hql += " and gl.salesOrderNumber like :SO_NUM ";
			map.put("SO_NUM", soOrWONumber + "%");
		}
		if(shipperNumber != null && !shipperNumber.trim().equalsIgnoreCase("")){
			hql += " and gl.shipperNumber like :SN_NUM ";
			map.put("SN_NUM", shipperNumber + "%");
		}
		if(receiverNumber != null && !receiverNumber.trim().equalsIgnoreCase("")){
			hql += " and gl.receiverNumber like :RN_NUM ";
			map.put("RN_NUM", receiverNumber + "%");
		}
		if(ourPOorWONumber != null && !ourPOorWONumber.trim().equalsIgnoreCase("")){
			hql += " and gl.purchaseOrderNumber like :PO_NUM ";
			map.put("PO_NUM", ourPOorWONumber + "%");
		}
		// With both dates the range is inclusive at both ends. With one date it is open on the
		// other side. The dates are converted to java.sql.Date so the parameter binds as a date
		// value.
		if(fromDate != null && toDate != null){
			hql += " and gl.transactionDate between :FDATE and :TDATE ";
			map.put("FDATE", new java.sql.Date(fromDate.getTime()));
			map.put("TDATE", new java.sql.Date(toDate.getTime()));
		} else if(fromDate != null && toDate == null){
			hql += " and gl.transactionDate >= :FDATE ";
			map.put("FDATE", new java.sql.Date(fromDate.getTime()));
		}else if(fromDate == null && toDate != null){
			hql += " and gl.transactionDate <= :TDATE ";
			map.put("TDATE", new java.sql.Date(toDate.getTime()));
		}
		
		// A null amount leaves the query ungrouped. Zero and non-zero amounts both filter on the
		// summed debit of the joined debit rows.
		if(amount != null){
			// A transaction with no debit rows sums to null rather than 0, so a zero amount also
			// has to accept the null sum to find it.
			if(amount.compareTo(BigDecimal.ZERO) == 0){
				// The amount filter adds a group by, so it must stay the last clause appended. Any
				// condition added after it would land inside the having clause.
				hql = hql +" group by gl.transactionNumber having " +
			      "(sum(ad.debit) = :AMOUNT or sum(ad.debit) is null )";
				map.put("AMOUNT", amount);	
			}
			else{
				hql = hql +" group by gl.transactionNumber having " +
			      "sum(ad.debit) = :AMOUNT ";
				map.put("AMOUNT", amount);
			}
		}
		return findByHqlTransformer(hql, map, GeneralLedgerListResult.class, firstIndex, maxLength);
	}
	

	/**
	 * Applies the same filters as findGLByConditions. Keep the two in step so page counts match
	 * the listed rows.
	 */
	public int getGLCountByConditions(String addressId,
			  String apNumber,
			  String arNumber,
			  String soOrWONumber,
			  String shipperNumber,
			  String receiverNumber,
			  String ourPOorWONumber,
			  Date fromDate,
			  Date toDate,
			  BigDecimal amount)  throws DBAccessException{
		String hql = "select count(gl.transactionNumber) from"+
		  " GeneralLedger gl left join gl.accountDebit ad where 1 = 1 ";
		
		HashMap<String,Object> map = new HashMap<String,Object>();
		if(addressId != null && !addressId.trim().equalsIgnoreCase("")){
			hql += " and gl.customerId like :ID ";
			map.put("ID", addressId + "%");
		}
		if(apNumber != null && !apNumber.trim().equalsIgnoreCase("")){
			hql += " and gl.accountsPayableNumber like :AP_NUM ";
			map.put("AP_NUM", apNumber + "%");
		}
		if(arNumber != null && !arNumber.trim().equalsIgnoreCase("")){
			hql += " and gl.invoiceNumber like :AR_NUM ";
			map.put("AR_NUM", arNumber + "%");
		}
		if(soOrWONumber != null && !soOrWONumber.trim().equalsIgnoreCase("")){
			hql += " and gl.salesOrderNumber like :SO_NUM ";
			map.put("SO_NUM", soOrWONumber + "%");
		}
		if(shipperNumber != null && !shipperNumber.trim().equalsIgnoreCase("")){
			hql += " and gl.shipperNumber like :SN_NUM ";
			map.put("SN_NUM", shipperNumber + "%");
		}
		if(receiverNumber != null && !receiverNumber.trim().equalsIgnoreCase("")){
			hql += " and gl.receiverNumber like :RN_NUM ";
			map.put("RN_NUM", receiverNumber + "%");
		}
		if(ourPOorWONumber != null && !ourPOorWONumber.trim().equalsIgnoreCase("")){
			hql += " and gl.purchaseOrderNumber like :PO_NUM ";
			map.put("PO_NUM", ourPOorWONumber + "%");
		}
		if(fromDate != null && toDate != null){
			hql += " and gl.transactionDate between :FDATE and :TDATE ";
			map.put("FDATE", new java.sql.Date(fromDate.getTime()));
			map.put("TDATE", new java.sql.Date(toDate.getTime()));
		} else if(fromDate != null && toDate == null){
			hql += " and gl.transactionDate >= :FDATE ";
			map.put("FDATE", new java.sql.Date(fromDate.getTime()));
		}else if(fromDate == null && toDate != null){
			hql += " and gl.transactionDate <= :TDATE ";
			map.put("TDATE", new java.sql.Date(toDate.getTime()));
		}
		
		if(amount != null){
			if(amount.compareTo(BigDecimal.ZERO) == 0){
				// Here the group by makes the query yield one count per transaction instead of a
				// single total. getCount then sees whatever that shape gives it.
				hql = hql +" group by gl.transactionNumber having " +
			      "(sum(ad.debit) = :AMOUNT or sum(ad.debit) is null )";
				map.put("AMOUNT", amount);
			}
			else{
				hql = hql +" group by gl.transactionNumber having " +
			      "sum(ad.debit) = :AMOUNT ";
				map.put("AMOUNT", amount);
			}
		}
		return getCount(hql, map);	
	}
	
	
	/**
	 * Lists ledger rows joined to this user's temporary debit/credit rows, ordered by transaction
	 * number so the paging stays stable. One ledger transaction can appear once per temporary row.
	 */
	public List<GLDebitCreditListResult> findGLCreditDebitByConditions(String addressId,
			  String apNumber,
			  String arNumber,
			  String soOrWONumber,
			  String shipperNumber,
			  String receiverNumber,
			  String ourPOorWONumber,
			  Date fromDate,
			  Date toDate,
			  String userName,
			  int firstIndex,
			  int maxLength)throws DBAccessException{
		
		// The key must be computed with the same arguments as in the count method, or no temporary
		// rows will match.
		String mothedParm = getTempAccountDebitCreditMothedParm(null, null, fromDate, toDate, null, null, null, null);
		String hql = "select gl.transactionNumber as transactionNumber,  gl.transactionDate as transactionDate,"+
		  "  gl.transactionType as transactionType,  gl.customerId as customerId,"+
		  "  gl.name as name,  gl.currency as currency,"+
		  "  gl.exchange as exchange,  gl.checkNumber as checkNumber,  gl.memo as memo,"+
		  "  gl.checkPrinted as checkPrinted,  gl.bankReconsiled as bankReconsiled,"+
		  "  gl.purchaseOrderNumber as purchaseOrderNumber,  gl.receiverNumber as receiverNumber,"+
		  "  gl.accountsPayableNumber as accountsPayableNumber,  gl.vendorInvoice as vendorInvoice,"+
		  "  gl.salesOrderNumber as salesOrderNumber,  gl.shipperNumber as shipperNumber,"+
		  "  gl.invoiceNumber as invoiceNumber,  gl.customerPo as customerPo,"+
		  "  gl.discount as discount,  gl.salesTax as salesTax,  gl.received as received,"+
		  "  gl.description as description,  gl.freight as freight,  gl.salesman as salesman,"+
		  "  gl.commission as commission,  gl.comments as comments,  gl.notes as notes,"+
		  "  gl.batch as batch,  gl.reldoc as reldoc," +
		  "  gl.glCategory as glCategory,  gl.categorySequence as categorySequence,"+
		  "  tt.description as transactionTypeDescription," +
		  "  temp_gdc.accountNumber as accountNumber,"+
		  "  temp_gdc.debit as debit,  temp_gdc.credit as credit  from"+
		  " GeneralLedger gl, TempAccountDebitCredit temp_gdc left join gl.transactionTypeDescription tt where" +
		  " temp_gdc.transactionNumber = gl.transactionNumber " +
		  " and temp_gdc.user = :USERNAME " +
		  " and temp_gdc.mothedParm = :MOTHEDPARM ";
		
		HashMap<String,Object> map = new HashMap<String,Object>();
		map.put("USERNAME", userName);
		map.put("MOTHEDPARM", mothedParm);
		if(addressId != null && !addressId.trim().equalsIgnoreCase("")){
			hql += " and gl.customerId like :ID ";
			map.put("ID", addressId + "%");
		}
		if(apNumber != null && !apNumber.trim().equalsIgnoreCase("")){
			hql += " and gl.accountsPayableNumber like :AP_NUM ";
			map.put("AP_NUM", apNumber + "%");
		}
		if(arNumber != null && !arNumber.trim().equalsIgnoreCase("")){
			hql += " and gl.invoiceNumber like :AR_NUM ";
			map.put("AR_NUM", arNumber + "%");
		}
		if(soOrWONumber != null && !soOrWONumber.trim().equalsIgnoreCase("")){
			hql += " and gl.salesOrderNumber like :SO_NUM ";
			map.put("SO_NUM", soOrWONumber + "%");
		}
		if(shipperNumber != null && !shipperNumber.trim().equalsIgnoreCase("")){
			hql += " and gl.shipperNumber like :SN_NUM ";
			map.put("SN_NUM", shipperNumber + "%");
		}
		if(receiverNumber != null && !receiverNumber.trim().equalsIgnoreCase("")){
			hql += " and gl.receiverNumber like :RN_NUM ";
			map.put("RN_NUM", receiverNumber + "%");
		}
		if(ourPOorWONumber != null && !ourPOorWONumber.trim().equalsIgnoreCase("")){
			hql += " and gl.purchaseOrderNumber like :PO_NUM ";
			map.put("PO_NUM", ourPOorWONumber + "%");
		}
		if(fromDate != null && toDate != null){
			hql += " and gl.transactionDate between :FDATE and :TDATE ";
			map.put("FDATE", new java.sql.Date(fromDate.getTime()));
			map.put("TDATE", new java.sql.Date(toDate.getTime()));
		} else if(fromDate != null && toDate == null){
			hql += " and gl.transactionDate >= :FDATE ";
			map.put("FDATE", new java.sql.Date(fromDate.getTime()));
		}else if(fromDate == null && toDate != null){
			hql += " and gl.transactionDate <= :TDATE ";
			map.put("TDATE", new java.sql.Date(toDate.getTime()));
		}
		
		hql += " order by gl.transactionNumber asc";
		
		return this.findByHqlTransformer(hql, map, GLDebitCreditListResult.class, firstIndex, maxLength);
	}
	
	/**
	 * Sums debit and credit over the same join as the list. Missing or null sums come back as
	 * zero, so both keys are always present.
	 */
	public Map getGLCreditDebitByConditionsTotal(String addressId,
			  String apNumber,
			  String arNumber,
			  String soOrWONumber,
			  String shipperNumber,
			  String receiverNumber,
			  String ourPOorWONumber,
			  Date fromDate,
			  Date toDate,
			  String userName
			  )throws DBAccessException{
	
		// The key must match the one the count method used to build the rows, or both sums come
		// back null and are reported as zero.
		String mothedParm = getTempAccountDebitCreditMothedParm(null, null, fromDate, toDate, null, null, null, null);
		String hql = "select sum(temp_gdc.debit) as debit," +
		  "  sum(temp_gdc.credit) as credit " +
				  " from GeneralLedger gl, TempAccountDebitCredit temp_gdc " +
				  " where temp_gdc.transactionNumber = gl.transactionNumber " +
				  " and temp_gdc.user = :USERNAME " +
				  " and temp_gdc.mothedParm = :MOTHEDPARM ";

		HashMap<String,Object> map = new HashMap<String,Object>();
		map.put("USERNAME", userName);
		map.put("MOTHEDPARM", mothedParm);
		if(addressId != null && !addressId.trim().equalsIgnoreCase("")){
			hql += " and gl.customerId like :ID ";
			map.put("ID", addressId + "%");
		}
		if(apNumber != null && !apNumber.trim().equalsIgnoreCase("")){
			hql += " and gl.accountsPayableNumber like :AP_NUM ";
			map.put("AP_NUM", apNumber + "%");
		}
		if(arNumber != null && !arNumber.trim().equalsIgnoreCase("")){
			hql += " and gl.invoiceNumber like :AR_NUM ";
			map.put("AR_NUM", arNumber + "%");
		}
		if(soOrWONumber != null && !soOrWONumber.trim().equalsIgnoreCase("")){
			hql += " and gl.salesOrderNumber like :SO_NUM ";
			map.put("SO_NUM", soOrWONumber + "%");
		}
		if(shipperNumber != null && !shipperNumber.trim().equalsIgnoreCase("")){
			hql += " and gl.shipperNumber like :SN_NUM ";
			map.put("SN_NUM", shipperNumber + "%");
		}
		if(receiverNumber != null && !receiverNumber.trim().equalsIgnoreCase("")){
			hql += " and gl.receiverNumber like :RN_NUM ";
			map.put("RN_NUM", receiverNumber + "%");
		}
		if(ourPOorWONumber != null && !ourPOorWONumber.trim().equalsIgnoreCase("")){
			hql += " and gl.purchaseOrderNumber like :PO_NUM ";
			map.put("PO_NUM", ourPOorWONumber + "%");
		}
		if(fromDate != null && toDate != null){
			hql += " and gl.transactionDate between :FDATE and :TDATE ";
			map.put("FDATE", new java.sql.Date(fromDate.getTime()));
			map.put("TDATE", new java.sql.Date(toDate.getTime()));
		} else if(fromDate != null && toDate == null){
			hql += " and gl.transactionDate >= :FDATE ";
			map.put("FDATE", new java.sql.Date(fromDate.getTime()));
		}else if(fromDate == null && toDate != null){
			hql += " and gl.transactionDate <= :TDATE ";
			map.put("TDATE", new java.sql.Date(toDate.getTime()));
		}
		// The query has two aggregate columns, so the single result is an array with debit at
		// index 0 and credit at index 1.
		Object[] temp = (Object[])(Object[]) queryObject(hql, map);
		Map<String,BigDecimal> result = new HashMap<String,BigDecimal>();
		if(temp != null){
			if(temp[0] != null){
				result.put("DEBIT", (BigDecimal)temp[0]);
			} else {
				result.put("DEBIT", BigDecimal.ZERO);
			}
			if(temp[1] != null){
				result.put("CREDIT", (BigDecimal)temp[1]);
			}else{
				result.put("CREDIT", BigDecimal.ZERO);
			}
		}
		else{
			result.put("DEBIT", BigDecimal.ZERO);
			result.put("CREDIT", BigDecimal.ZERO);
		}
		return result;
	}
	
	
	/**
	 * Counts the rows the debit/credit list would return for the same filters, after making sure
	 * the temporary rows exist for this date range.
	 */
	public int  getGLCreditDebitCountByConditions(String addressId,
			  String apNumber,
			  String arNumber,
			  String soOrWONumber,
			  String shipperNumber,
			  String receiverNumber,
			  String ourPOorWONumber,
			  Date fromDate,
			  Date toDate,
			  String userName
			  )throws DBAccessException{
		
		// The key is built from the date range alone, so rows cached under it serve any
		// combination of the text filters. Changing which arguments reach this call changes which
		// cached rows match.
		String mothedParm = getTempAccountDebitCreditMothedParm(null, null, fromDate, toDate, null, null, null, null);
		// Rebuild the user's temporary debit/credit rows when they were built for other parameters
		if(isNeedReloadTempAccountDebitCrecitDB(userName,mothedParm)){
			// Deleting first keeps old rows for this user from being read under the new key
			// alongside the rebuilt ones. Credit rows are inserted before debit rows.
			deleteTempAccountDebitCredit(userName);
			initTempAccountDebitCreditByCredit(null,null,fromDate,toDate,null,null,null,null,userName);
			initTempAccountDebitCreditByDebit(null,null,fromDate,toDate,null,null,null,null,userName);
		}
		
		String hql = "select count(*)  from"+
		  " GeneralLedger gl, TempAccountDebitCredit temp_gdc left join gl.transactionTypeDescription tt where" +
		  " temp_gdc.transactionNumber = gl.transactionNumber " +
		  " and temp_gdc.user = :USERNAME " +
		  " and temp_gdc.mothedParm = :MOTHEDPARM ";
		
		HashMap<String,Object> map = new HashMap<String,Object>();
		map.put("USERNAME", userName);
		map.put("MOTHEDPARM", mothedParm);
		if(addressId != null && !addressId.trim().equalsIgnoreCase("")){
			hql += " and gl.customerId like :ID ";
			map.put("ID", addressId + "%");
		}
		if(apNumber != null && !apNumber.trim().equalsIgnoreCase("")){
			hql += " and gl.accountsPayableNumber like :AP_NUM ";
			map.put("AP_NUM", apNumber + "%");
		}
		if(arNumber != null && !arNumber.trim().equalsIgnoreCase("")){
			hql += " and gl.invoiceNumber like :AR_NUM ";
			map.put("AR_NUM", arNumber + "%");
		}
		if(soOrWONumber != null && !soOrWONumber.trim().equalsIgnoreCase("")){
			hql += " and gl.salesOrderNumber like :SO_NUM ";
			map.put("SO_NUM", soOrWONumber + "%");
		}
		if(shipperNumber != null && !shipperNumber.trim().equalsIgnoreCase("")){
			hql += " and gl.shipperNumber like :SN_NUM ";
			map.put("SN_NUM", shipperNumber + "%");
		}
		if(receiverNumber != null && !receiverNumber.trim().equalsIgnoreCase("")){
			hql += " and gl.receiverNumber like :RN_NUM ";
			map.put("RN_NUM", receiverNumber + "%");
		}
		if(ourPOorWONumber != null && !ourPOorWONumber.trim().equalsIgnoreCase("")){
			hql += " and gl.purchaseOrderNumber like :PO_NUM ";
			map.put("PO_NUM", ourPOorWONumber + "%");
		}
		if(fromDate != null && toDate != null){
			hql += " and gl.transactionDate between :FDATE and :TDATE ";
			map.put("FDATE", new java.sql.Date(fromDate.getTime()));
			map.put("TDATE", new java.sql.Date(toDate.getTime()));
		} else if(fromDate != null && toDate == null){
			hql += " and gl.transactionDate >= :FDATE ";
			map.put("FDATE", new java.sql.Date(fromDate.getTime()));
		}else if(fromDate == null && toDate != null){
			hql += " and gl.transactionDate <= :TDATE ";
			map.put("TDATE", new java.sql.Date(toDate.getTime()));
		}
		
		return getCount(hql, map);
	}
	
	/**
	 * Tells whether another transaction of type "E" already uses this AP number. The current
	 * transaction is excluded so it doesn't count itself. Both arguments must be non-null because
	 * they are trimmed.
	 */
	public boolean isTransactionByAPNumberExistent(String apNumber, String transactionNumber)throws DBAccessException {

		String hql = "select count(*) from GeneralLedger tt where tt.accountsPayableNumber = :APNUMBER " +
				"and tt.transactionType = :TYPE and tt.transactionNumber != :NUMBER ";
		
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("APNUMBER", apNumber.trim());
		map.put("TYPE", "E");
		map.put("NUMBER", transactionNumber.trim());
		
		return this.isExist(hql, map);
	}
	
	/**
	 * Same check as for AP numbers, but for type "R" transactions sharing the invoice number.
	 */
	public boolean isTransactionByARNumberExistent(String arNumber, String transactionNumber)throws DBAccessException {

		String hql = "select count(*) from GeneralLedger tt where tt.invoiceNumber = :ARNUMBER " +
				"and tt.transactionType = :TYPE and tt.transactionNumber != :NUMBER ";
		
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("ARNUMBER", arNumber.trim());
		map.put("TYPE", "R");
		map.put("NUMBER", transactionNumber.trim());
		
		return this.isExist(hql, map);
	}
	
	/**
	 * These lookups match the number exactly and untrimmed, unlike the prefix search. Results are
	 * ordered by transaction number so paging is stable.
	 */
	public List findTransactionByAPNumber(String apNumber, int firstIndex,int maxLength)throws DBAccessException {

		String hql = "from GeneralLedger tt  where tt.accountsPayableNumber = :APNUMBER " +
				" order by tt.transactionNumber asc";
		
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("APNUMBER", apNumber);
		
		// The raw entities are turned into value objects before being returned.
		return PVFactory.getInstance().getVOList(this.query(hql, map, firstIndex, maxLength));

	}
	
	public int getTransactionCountByAPNumber(String apNumber)throws DBAccessException {

		String hql = "select count(*) from GeneralLedger tt  where tt.accountsPayableNumber = :APNUMBER ";
		
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("APNUMBER", apNumber);
		
		return getCount(hql, map);

	}
	
	public List findTransactionByARNumber(String arNumber, int firstIndex,int maxLength)throws DBAccessException {

		String hql = "from GeneralLedger tt  where tt.invoiceNumber = :INVOICE " +
				" order by tt.transactionNumber asc";
		
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("INVOICE", arNumber);
		
		return PVFactory.getInstance().getVOList(this.query(hql, map, firstIndex, maxLength));

	}
	
	public int getTransactionCountByARNumber(String arNumber)throws DBAccessException {

		String hql = "select count(*) from GeneralLedger tt  where tt.invoiceNumber = :INVOICE ";
		
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("INVOICE", arNumber);
		
		return getCount(hql, map);
	}
	
	public List findTransactionByPONumber(String poNumber, int firstIndex,int maxLength)throws DBAccessException {

		String hql = "from GeneralLedger tt  where tt.purchaseOrderNumber = :PONUMBER " +
				" order by tt.transactionNumber asc";
		
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("PONUMBER", poNumber);
		
		return PVFactory.getInstance().getVOList(this.query(hql, map, firstIndex, maxLength));

	}

}
