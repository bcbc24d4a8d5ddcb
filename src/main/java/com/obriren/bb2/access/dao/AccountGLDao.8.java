package com.obriren.bb2.access.dao;
import com.obriren.bb2.common.BB2Util;
import com.obriren.bb2.common.DBAccessException;
import com.obriren.bb2.common.Reason;
import com.obriren.bb2.common.ShareHoldersEquityResult;

import java.math.BigDecimal;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

public class AccountGLDao extends BaseDao {

	/**
	 * Escapes the LIKE wildcards so a unit id is matched literally under "escape '!'". The escape
	 * character is doubled first; otherwise the '!' added for '%' and '_' would be doubled again.
	 * For example, "A_1" becomes "A!_1" and "B!%" becomes "B!!!%".
	 */
	private static String escapeLikePattern(String value) {
		return value.replace("!", "!!").replace("%", "!%").replace("_", "!_");
	}

	/**
	 * 查询一段时间内，指定集团、子公司名下所有会计科目的贷方发生额
	 * @param companyUnitId 子公司ID
	 * @param fromDate  日期开始
	 * @param toDate 日期截至
	 * @return Map key为科目编码， value为发生额
	 * @throws DBAccessException
	 */
	public Map findAccountTotalOriginalCrecitByDate(String companyUnitId,Date fromDate,Date toDate) throws DBAccessException{
		// Sums credits per account code over an inclusive date range. The result is a TreeMap, so
		// it iterates in ascending code order. With no rows it is an empty map, never null.
		String hql ="select gc.accountNumber , sum(gc.originalCredit) as total "
				+ " from AccountCredit gc "
				+ " where 1=1 ";
		
		HashMap map = new HashMap();
		// When the unit id is null or empty, no unit filter is added and every unit's credits are
		// summed together.
		if(BB2Util.isNotEmptyString(companyUnitId)){
			// 匹配子公司本身及其下级单位
			String unitId = companyUnitId.trim();
			map.put("COMPANYUNITID", unitId);
			// The prefix pattern is the escaped id followed by ".%", so only units nested under
			// this one with a dot separator match. For "U1" it matches "U1.2" and "U1.2.3" but not
			// "U10"; the equality test on the line above adds "U1" itself.
			map.put("COMPANYUNITPREFIX", escapeLikePattern(unitId) + ".%");
			hql = hql + " and (gc.companyUnitId = :COMPANYUNITID or gc.companyUnitId like :COMPANYUNITPREFIX escape '!')";
		}
		// Both dates are required. The check runs before any query, so a missing bound fails fast
		// with DBAccessException instead of returning an unbounded total.
		if(fromDate==null || toDate==null){
			throw new DBAccessException(new Reason("DATE ARGUMENT WRONG"));
		}else{
			// java.sql.Date renders as yyyy-mm-dd, so any time of day in the arguments is dropped.
			// BETWEEN includes both end dates.
			hql = hql +" and gc.transactionDate between '"+new java.sql.Date(fromDate.getTime())+"' "
					  +" and '"+new java.sql.Date(toDate.getTime())+"' ";
		}
		
		hql = hql + " group by gc.accountNumber ";
		List poList = query(hql, map);
		Map result = new TreeMap();
		if(poList!=null && poList.size()>0){
			for(Iterator iter = poList.iterator(); iter.hasNext(); ){
				Object[] item = (Object[])iter.next();
				// Codes are upper-cased for the keys. If two codes differ only in case, the later
				// row's total replaces the earlier one in the map.
				String accountNumber = ((String)item[0]).toUpperCase();
				BigDecimal total = (BigDecimal)item[1];
				
				result.put(accountNumber, total);
			}			
		}
		
		return result;
	}

	/**
	 * 查询一段时间内，指定集团、子公司名下所有会计科目的借方发生额
	 * @param companyUnitId 子公司ID
	 * @param fromDate  日期开始
	 * @param toDate 日期截至
	 * @return Map key为科目编码， value为发生额
	 * @throws DBAccessException
	 */
	public Map findAccountTotalOriginalDebitByDate(String companyUnitId,Date fromDate,Date toDate) throws DBAccessException{
		// Debit counterpart of the credit query above. It uses the same unit-prefix matching, date
		// rules and result shape.
		String hql ="select gd.accountNumber , sum(gd.originalDebit) as total "
				  + " from AccountDebit gd "
				  + " where 1=1 ";
		
		HashMap map = new HashMap();
		// When the unit id is null or empty, no unit filter is added and every unit's debits are
		// summed together.
		if(BB2Util.isNotEmptyString(companyUnitId)){
			// 匹配子公司本身及其下级单位
			String unitId = companyUnitId.trim();
			map.put("COMPANYUNITID", unitId);
			map.put("COMPANYUNITPREFIX", escapeLikePattern(unitId) + ".%");
			hql = hql + " and (gd.companyUnitId = :COMPANYUNITID or gd.companyUnitId like :COMPANYUNITPREFIX escape '!')";
		}
		
		if(fromDate==null || toDate==null){
			throw new DBAccessException(new Reason("DATE ARGUMENT WRONG"));
		}else{
			hql = hql +" and gd.transactionDate between '"+new java.sql.Date(fromDate.getTime())+"' "
					  +" and '"+new java.sql.Date(toDate.getTime())+"' ";
		}
		
		hql = hql + " group by gd.accountNumber ";
		List poList = query(hql, map);
		Map result = new TreeMap();
		if(poList!=null && poList.size()>0){
			for(Iterator iter = poList.iterator(); iter.hasNext(); ){
				Object[] item = (Object[])iter.next();
				// As on the credit side, codes that differ only in case collapse into one key, and
				// the last total wins.
				String accountNumber = ((String)item[0]).toUpperCase();
				BigDecimal total = (BigDecimal)item[1];
				
				result.put(accountNumber, total);
			}			
		}
		
		return result;
	}
	
	/**
	 * 取现金合计
	 * @param monthYear
	 * @param companyUnitId 子公司ID
	 * @return
	 * @throws DBAccessException
	 */
	public BigDecimal getCashTotal(String monthYear, String companyUnitId) throws DBAccessException {
		// Cash is taken from level 1 'AC' accounts whose type starts with 'C'. The query returns
		// one row per debit/credit side, and the loop nets them.
		String hql = "select ga.debitOrCredit, sum(gl_closed.amount) "
			+ " from GlClosed gl_closed, AccountsChart ga "
			+ " where gl_closed.pk.accountNumber = ga.accountNumber "
			+ " and gl_closed.pk.month = :MONTHYEAR "
			+ " and ga.level = 1 "
			+ " and ga.accountType = 'AC' "
			+ " and ga.type like 'C%'";
			
		HashMap map = new HashMap();
		map.put("MONTHYEAR", monthYear);
		
		// Without a unit id, balances of all units for the month are netted together.
		if(BB2Util.isNotEmptyString(companyUnitId)){
			map.put("COMPANYUNITID", companyUnitId.trim());
			hql += " and gl_closed.pk.companyUnitId = :COMPANYUNITID";
		}
		hql +=" group by ga.debitOrCredit";

		List poList = query(hql, map);
		
		BigDecimal result = BigDecimal.ZERO;
		if(poList!=null && poList.size()>0){
			for(Iterator iter = poList.iterator(); iter.hasNext(); ){
				Object[] item = (Object[])iter.next();
				String dc = (String)item[0];
				BigDecimal amount = (BigDecimal)item[1];
				
				// Asset-style netting: debit-side sums count positive and every other side counts
				// negative. With D 500 and C 200 the result is 300. No rows gives zero.
				if(!dc.equalsIgnoreCase("D")) amount = amount.negate();
				
				result = result.add(amount);
			}						
		}
		return result;
	}
	
	/**
	 * 取Acount Receivable
	 * @param monthYear
	 * @return
	 * @throws DBAccessException
	 */	
	private BigDecimal getAccountsReceivable(String monthYear) throws DBAccessException {
		// Receivables are the closed balances of the account named by the accounting settings'
		// gaAr field, restricted to unit "0".
		String hql = "select ga.debitOrCredit " 
				+ ", sum(gl_closed.amount) "
				+ " from GlClosed gl_closed, AccountsChart ga, AccountingSettings co_acc " 
				+ " where gl_closed.pk.accountNumber = ga.accountNumber "
				+ " and co_acc.gaAr = ga.accountNumber "
				+ " and gl_closed.pk.month = :MONTHYEAR " 
				+ " and ga.level = 1 " 
				+ " and ga.accountType = 'AC' "				
				+ " and gl_closed.pk.companyUnitId = :COMPANYUNITID"
				+ " group by ga.debitOrCredit";
			
		HashMap map = new HashMap();
		map.put("MONTHYEAR", monthYear);
		map.put("COMPANYUNITID", "0");		
		List poList = query(hql, map);
		
		BigDecimal result = BigDecimal.ZERO;
		if(poList!=null && poList.size()>0){
			for(Iterator iter = poList.iterator(); iter.hasNext(); ){
				Object[] item = (Object[])iter.next();
				String dc = (String)item[0];
				BigDecimal amount = (BigDecimal)item[1];
				
				if(!dc.equalsIgnoreCase("D")) amount = amount.negate();
				
				result = result.add(amount);
			}						
		}
		return result;
	}

	/**
	 * 取存货合计
	 * @param monthYear
	 * @return
	 * @throws DBAccessException
	 */	
	private BigDecimal getInventoryAmount(String monthYear) throws DBAccessException {
		// Inventory covers any account configured as the wo or po debit account, or as the so
		// credit account. Rows are netted debit-positive.
		String hql = "select ga.debitOrCredit " 
				+ ", sum(gl_closed.amount) "
				+ " from GlClosed gl_closed, AccountsChart ga, AccountingSettings co_acc " 
				+ " where gl_closed.pk.accountNumber = ga.accountNumber "
				+ " and (co_acc.woDebitAccount = ga.accountNumber "
				+ " or co_acc.poDebitAccount = ga.accountNumber "
				+ " or co_acc.soCreditAccount = ga.accountNumber ) "
				+ "and gl_closed.pk.month = :MONTHYEAR " 
				+ " and ga.level = 1 " 
				+ " and ga.accountType = 'AC' "
				+ " and gl_closed.pk.companyUnitId = :COMPANYUNITID "
				+ " group by ga.debitOrCredit";
			
		HashMap map = new HashMap();
		map.put("MONTHYEAR", monthYear);
		map.put("COMPANYUNITID", "0");		
		List poList = query(hql, map);
		
		BigDecimal result = BigDecimal.ZERO;
		if(poList!=null && poList.size()>0){
			for(Iterator iter = poList.iterator(); iter.hasNext(); ){
				Object[] item = (Object[])iter.next();
				String dc = (String)item[0];
				BigDecimal amount = (BigDecimal)item[1];
				
				if(!dc.equalsIgnoreCase("D")) amount = amount.negate();
				
				result = result.add(amount);
			}						
		}
		return result;
	}

	
	/**
	 * 取其它流动资产合计
	 * @param monthYear
	 * @return
	 * @throws DBAccessException
	 */
	private BigDecimal getOtherCurrentAssetsAmount(String monthYear) throws DBAccessException {
		// Other current assets are the level 1 'AC' accounts that are neither cash (type starting
		// with 'C') nor one of the three inventory accounts. This keeps them disjoint from the
		// cash and inventory figures.
		String hql = "select ga.debitOrCredit " 
				+ ", sum(gl_closed.amount) "
				+ " from GlClosed gl_closed, AccountsChart ga, AccountingSettings co_acc " 
				+ " where gl_closed.pk.accountNumber = ga.accountNumber "
				+ " and co_acc.woDebitAccount != ga.accountNumber "
				+ " and co_acc.poDebitAccount != ga.accountNumber "
				+ " and co_acc.soCreditAccount != ga.accountNumber "
				+ " and ga.type not like 'C%' "
				+ " and gl_closed.pk.month = :MONTHYEAR " 
				+ " and ga.level = 1 " 
				+ " and ga.accountType = 'AC' "
				+ " and gl_closed.pk.companyUnitId = :COMPANYUNITID "
				+ " group by ga.debitOrCredit";

		HashMap map = new HashMap();
		map.put("MONTHYEAR", monthYear);
		map.put("COMPANYUNITID", "0");		
		List poList = query(hql, map);
		
		BigDecimal result = BigDecimal.ZERO;
		if(poList!=null && poList.size()>0){
			for(Iterator iter = poList.iterator(); iter.hasNext(); ){
				Object[] item = (Object[])iter.next();
				String dc = (String)item[0];
				BigDecimal amount = (BigDecimal)item[1];
				
				if(!dc.equalsIgnoreCase("D")) amount = amount.negate();
				
				result = result.add(amount);
			}						
		}
		return result;
	}
	
	/**
	 * 流动资产合计
	 * @param monthYear
	 * @param companyUnitId 子公司ID
	 * @return
	 * @throws DBAccessException
	 */
	private BigDecimal getTotalCurrentAssetsAmount(String monthYear, String companyUnitId) throws DBAccessException {
		// Current assets here filter on and group by the debit/credit and account type stored on
		// the closed-balance row itself, not on the chart entry.
		String hql = "select gl_closed.debitOrCredit " 
				+ ", sum(gl_closed.amount) "
				+ " from GlClosed gl_closed, AccountsChart ga " 
				+ " where gl_closed.pk.accountNumber = ga.accountNumber "
				+ " and gl_closed.pk.month = :MONTHYEAR " 
				+ " and ga.level = 1 " 
				+ " and gl_closed.accountType = 'AC' ";				
		
		HashMap map = new HashMap();
		map.put("MONTHYEAR", monthYear);
		
		if(BB2Util.isNotEmptyString(companyUnitId)){
			hql +=" and gl_closed.pk.companyUnitId = :COMPANYUNITID ";
			map.put("COMPANYUNITID", companyUnitId.trim());
		}
		hql +=" group by gl_closed.debitOrCredit";

		
		List poList = query(hql, map);
		
		BigDecimal result = BigDecimal.ZERO;
		if(poList!=null && poList.size()>0){
			for(Iterator iter = poList.iterator(); iter.hasNext(); ){
				Object[] item = (Object[])iter.next();
				String dc = (String)item[0];
				BigDecimal amount = (BigDecimal)item[1];
				
				if(!dc.equalsIgnoreCase("D")) amount = amount.negate();
				
				result = result.add(amount);
			}						
		}
		return result;
	}

	/**
	 * 长期资产合计
	 * @param monthYear
	 * @param companyUnitId 子公司ID
	 * @return
	 * @throws DBAccessException
	 */
	private BigDecimal getLongTermsAssetsAmount(String monthYear, String companyUnitId) throws DBAccessException {
		// Same netting as current assets, applied to account type 'AL'.
		String hql = "select gl_closed.debitOrCredit " 
				+ ", sum(gl_closed.amount) "
				+ " from GlClosed gl_closed, AccountsChart ga " 
				+ " where gl_closed.pk.accountNumber = ga.accountNumber "
				+ " and gl_closed.pk.month = :MONTHYEAR " 
				+ " and ga.level = 1 " 
				+ " and gl_closed.accountType = 'AL' ";				
		
		HashMap map = new HashMap();
		map.put("MONTHYEAR", monthYear);
		
		if(BB2Util.isNotEmptyString(companyUnitId)){
			hql +=" and gl_closed.pk.companyUnitId = :COMPANYUNITID ";
			map.put("COMPANYUNITID", companyUnitId.trim());
		}
		hql +=" group by gl_closed.debitOrCredit";

		List poList = query(hql, map);
		
		BigDecimal result = BigDecimal.ZERO;
		if(poList!=null && poList.size()>0){
			for(Iterator iter = poList.iterator(); iter.hasNext(); ){
				Object[] item = (Object[])iter.next();
				String dc = (String)item[0];
				BigDecimal amount = (BigDecimal)item[1];
				
				if(!dc.equalsIgnoreCase("D")) amount = amount.negate();
				
				result = result.add(amount);
			}						
		}
		return result;
	}

	/**
	 * 资产
	 * @param monthYear
	 * @return
	 * @throws DBAccessException
	 */
	private BigDecimal getPropertiesEquipmentAmount(String monthYear) throws DBAccessException {
		// Fixed assets combine types 'AF' and 'AD' for unit "0". Since both are netted
		// debit-positive, credit-side rows in either type reduce the total.
		String hql = "select ga.debitOrCredit " 
				+ ", sum(gl_closed.amount) "
				+ " from GlClosed gl_closed, AccountsChart ga " 
				+ " where gl_closed.pk.accountNumber = ga.accountNumber "
				+ " and gl_closed.pk.month =:MONTHYEAR " 
				+ " and ga.level = 1 " 
				+ " and ga.accountType in ('AF', 'AD') "
				+ " and gl_closed.pk.companyUnitId = :COMPANYUNITID "
				+ " group by ga.debitOrCredit";
			
		HashMap map = new HashMap();
		map.put("MONTHYEAR", monthYear);
		map.put("COMPANYUNITID", "0");		
		List poList = query(hql, map);
		
		BigDecimal result = BigDecimal.ZERO;
		if(poList!=null && poList.size()>0){
			for(Iterator iter = poList.iterator(); iter.hasNext(); ){
				Object[] item = (Object[])iter.next();
				String dc = (String)item[0];
				BigDecimal amount = (BigDecimal)item[1];
				
				if(!dc.equalsIgnoreCase("D")) amount = amount.negate();
				
				result = result.add(amount);
			}						
		}
		return result;
	}

	/**
	 * 资产总金额
	 * @param monthYear
	 * @param companyUnitId 子公司ID
	 * @return
	 * @throws DBAccessException
	 */
	private BigDecimal getTotalAssetsAmount(String monthYear, String companyUnitId) throws DBAccessException {
		// The 'A%' match covers every asset type, including 'AC', 'AL', 'AF' and 'AD'.
		String hql = "select gl_closed.debitOrCredit " 
				+ ", sum(gl_closed.amount) "
				+ " from GlClosed gl_closed, AccountsChart ga " 
				+ " where gl_closed.pk.accountNumber = ga.accountNumber "
				+ " and gl_closed.pk.month = :MONTHYEAR " 
				+ " and ga.level = 1 " 
				+ " and gl_closed.accountType like 'A%'";				
		
		HashMap map = new HashMap();
		map.put("MONTHYEAR", monthYear);
		
		if(BB2Util.isNotEmptyString(companyUnitId)){
			hql +=" and gl_closed.pk.companyUnitId = :COMPANYUNITID ";
			map.put("COMPANYUNITID", companyUnitId.trim());
		}
		hql +=" group by gl_closed.debitOrCredit";

		List poList = query(hql, map);
		
		BigDecimal result = BigDecimal.ZERO;
		if(poList!=null && poList.size()>0){
			for(Iterator iter = poList.iterator(); iter.hasNext(); ){
				Object[] item = (Object[])iter.next();
				String dc = (String)item[0];
				BigDecimal amount = (BigDecimal)item[1];
				
				if(!dc.equalsIgnoreCase("D")) amount = amount.negate();
				
				result = result.add(amount);
			}						
		}
		return result;
	}
	
	
	/**
	 * Accounts Payable
	 * @param monthYear
	 * @return
	 * @throws DBAccessException
	 */
	private BigDecimal getAccountsPayableAmount(String monthYear) throws DBAccessException {
		// Liability-style netting is used here: credit-side sums count positive and others
		// negative. With C 800 and D 300 the result is 500.
		String hql = "select ga.debitOrCredit " 
				+ ", sum(gl_closed.amount) "
				+ " from GlClosed gl_closed, AccountsChart ga, AccountingSettings co_acc " 
				+ " where gl_closed.pk.accountNumber = ga.accountNumber "
				+ " and co_acc.gaAp = ga.accountNumber "
				+ " and gl_closed.pk.month = :MONTHYEAR " 
				+ " and ga.level = 1 " 
				+ " and gl_closed.pk.companyUnitId = :COMPANYUNITID "
				+ " group by ga.debitOrCredit";
			
		HashMap map = new HashMap();
		map.put("MONTHYEAR", monthYear);
		map.put("COMPANYUNITID", "0");		
		List poList = query(hql, map);
		
		BigDecimal result = BigDecimal.ZERO;
		if(poList!=null && poList.size()>0){
			for(Iterator iter = poList.iterator(); iter.hasNext(); ){
				Object[] item = (Object[])iter.next();
				String dc = (String)item[0];
				BigDecimal amount = (BigDecimal)item[1];
				
				// The sign rule is the reverse of the asset queries, so a normal payable balance
				// comes out positive.
				if(!dc.equalsIgnoreCase("C")) amount = amount.negate();
				
				result = result.add(amount);
			}						
		}
		return result;
	}

	/**
	 * 流动负债合计
	 * @param monthYear
	 * @param companyUnitId 子公司ID
	 * @return
	 * @throws DBAccessException
	 */
	private BigDecimal getTotalCurrentLiabilityAmount(String monthYear, String companyUnitId) throws DBAccessException {
		// Current liabilities are type 'LC', netted credit-positive.
		String hql = "select gl_closed.debitOrCredit " 
				+ ", sum(gl_closed.amount) "
				+ " from GlClosed gl_closed, AccountsChart ga " 
				+ " where gl_closed.pk.accountNumber = ga.accountNumber "
				+ " and gl_closed.pk.month = :MONTHYEAR " 
				+ " and ga.level = 1 " 
				+ " and gl_closed.accountType = 'LC'";				
		
		HashMap map = new HashMap();
		map.put("MONTHYEAR", monthYear);
		
		if(BB2Util.isNotEmptyString(companyUnitId)){
			hql +=" and gl_closed.pk.companyUnitId = :COMPANYUNITID ";
			map.put("COMPANYUNITID", companyUnitId.trim());
		}
		hql +=" group by gl_closed.debitOrCredit ";

		List poList = query(hql, map);
		
		BigDecimal result = BigDecimal.ZERO;
		if(poList!=null && poList.size()>0){
			for(Iterator iter = poList.iterator(); iter.hasNext(); ){
				Object[] item = (Object[])iter.next();
				String dc = (String)item[0];
				BigDecimal amount = (BigDecimal)item[1];
				
				if(!dc.equalsIgnoreCase("C")) amount = amount.negate();
				
				result = result.add(amount);
			}						
		}
		return result;
	}
	
	/**
	 * 负债总金额
	 * @param monthYear
	 * @param companyUnitId 子公司ID
	 * @return
	 * @throws DBAccessException
	 */
	private BigDecimal getTotalLiabilityAmount(String monthYear, String companyUnitId) throws DBAccessException {
		// The 'L%' match covers every liability type, netted credit-positive.
		String hql = "select gl_closed.debitOrCredit " 
				+ ", sum(gl_closed.amount) "
				+ " from GlClosed gl_closed, AccountsChart ga " 
				+ " where gl_closed.pk.accountNumber = ga.accountNumber "
				+ " and gl_closed.pk.month = :MONTHYEAR " 
				+ " and ga.level = 1 " 
				+ " and gl_closed.accountType like 'L%'";				
		
		HashMap map = new HashMap();
		map.put("MONTHYEAR", monthYear);
		
		if(BB2Util.isNotEmptyString(companyUnitId)){
			hql +=" and gl_closed.pk.companyUnitId = :COMPANYUNITID ";
			map.put("COMPANYUNITID", companyUnitId.trim());
		}
		hql +=" group by gl_closed.debitOrCredit ";

		List poList = query(hql, map);
		
		BigDecimal result = BigDecimal.ZERO;
		if(poList!=null && poList.size()>0){
			for(Iterator iter = poList.iterator(); iter.hasNext(); ){
				Object[] item = (Object[])iter.next();
				String dc = (String)item[0];
				BigDecimal amount = (BigDecimal)item[1];
				
				if(!dc.equalsIgnoreCase("C")) amount = amount.negate();
				
				result = result.add(amount);
			}						
		}
		return result;
	}	
	
	/**
	 * Returns one entry per equity ('QN') account for unit "0", with amounts in credit-positive
	 * form.
	 */
	private Set findShareHoldersEquity(String monthYear) throws DBAccessException {
		String hql = "select ga.accountNumber as accountNumber, " 
			+ " ga.description as accountDescription, " 
			+ " ga.debitOrCredit as debitOrCredit, " 
			+ " gl_closed.amount as amount " 
			+ " from GlClosed gl_closed, AccountsChart ga " 
			+ " where gl_closed.pk.accountNumber = ga.accountNumber "
			+ " and gl_closed.pk.month = :MONTHYEAR " 
			+ " and ga.level = 1 " 
			+ " and ga.accountType like 'QN'"		
			+ " and gl_closed.pk.companyUnitId = :COMPANYUNITID ";

		HashMap map = new HashMap();
		map.put("MONTHYEAR", monthYear);
		map.put("COMPANYUNITID", "0");		
		// Rows are mapped onto ShareHoldersEquityResult through its properties, which is why the
		// select uses aliases. The limits request every row.
		List list = findByHqlTransformer(hql, map, ShareHoldersEquityResult.class, 0,Integer.MAX_VALUE);

		// When there are no rows, an empty set is returned rather than null.
		Set result = new HashSet();
		if(list!=null && list.size()>0){
			for(Iterator iter = list.iterator();iter.hasNext(); ){
				ShareHoldersEquityResult item = (ShareHoldersEquityResult)iter.next();
				// The sign is flipped on the returned objects themselves, before they are copied
				// into the set. Any account not on the credit side therefore reports a negated
				// amount.
				if(!item.getDebitOrCredit().equalsIgnoreCase("C")){
					item.setAmount(item.getAmount().negate());					
				}
			}
			result = new HashSet(list);
		}
		
		return result;		
	}

	
	/**
	 * 保留盈余(股东权益)合计， Retained Earnings
	 * @param monthYear
	 * @param companyUnitId 子公司ID
	 * @return
	 * @throws DBAccessException
	 */
	private BigDecimal getRetainedEarningAmount(String monthYear, String companyUnitId) throws DBAccessException {
		// Nets every asset, liability and 'QN' balance into one figure, with debit-side sums
		// counted positive.
		String hql = "select gl_closed.debitOrCredit " 
				+ ", sum(gl_closed.amount) "
				+ " from GlClosed gl_closed, AccountsChart ga " 
				+ " where gl_closed.pk.accountNumber = ga.accountNumber "
				+ " and gl_closed.pk.month = :MONTHYEAR " 
				+ " and ga.level = 1 " 
				+ " and ((gl_closed.accountType like 'L%' ) " 
				+ "or (gl_closed.accountType like 'A%') "
				+ " or (gl_closed.accountType = 'QN') ) ";
		
		HashMap map = new HashMap();
		map.put("MONTHYEAR", monthYear);
		
		if(BB2Util.isNotEmptyString(companyUnitId)){
			hql +=" and gl_closed.pk.companyUnitId = :COMPANYUNITID ";
			map.put("COMPANYUNITID", companyUnitId.trim());
		}
		hql +=" group by gl_closed.debitOrCredit ";

		List poList = query(hql, map);
		
		BigDecimal result = BigDecimal.ZERO;
		if(poList!=null && poList.size()>0){
			for(Iterator iter = poList.iterator(); iter.hasNext(); ){
				Object[] item = (Object[])iter.next();
				String dc = (String)item[0];
				BigDecimal amount = (BigDecimal)item[1];
				
				// For example, with D 1000 and C 700 across these types the result is 300.
				if(!dc.equalsIgnoreCase("D")) amount = amount.negate();
				
				result = result.add(amount);
			}						
		}
		
		return result;
	}
	
	/**
	 * 股东权益
	 * @param monthYear
	 * @param companyUnitId 子公司ID
	 * @return
	 * @throws DBAccessException
	 */
	private BigDecimal getTotalShareholderAmount(String monthYear, String companyUnitId) throws DBAccessException {
		// Equity is the credit-positive net of the 'QN' accounts.
		String hql = "select gl_closed.debitOrCredit " 
				+ ", sum(gl_closed.amount) "
				+ " from GlClosed gl_closed, AccountsChart ga " 
				+ " where gl_closed.pk.accountNumber = ga.accountNumber "
				+ " and gl_closed.pk.month = :MONTHYEAR " 
				+ " and ga.level = 1 " 
				+ " and gl_closed.accountType = 'QN' ";				
		
		HashMap map = new HashMap();
		map.put("MONTHYEAR", monthYear);
		
		if(BB2Util.isNotEmptyString(companyUnitId)){
			hql +=" and gl_closed.pk.companyUnitId = :COMPANYUNITID ";
			map.put("COMPANYUNITID", companyUnitId.trim());
		}
		hql += " group by gl_closed.debitOrCredit ";

		List poList = query(hql, map);
		
		BigDecimal result = BigDecimal.ZERO;
		if(poList!=null && poList.size()>0){
			for(Iterator iter = poList.iterator(); iter.hasNext(); ){
				Object[] item = (Object[])iter.next();
				String dc = (String)item[0];
				BigDecimal amount = (BigDecimal)item[1];
				
				if(!dc.equalsIgnoreCase("C")) amount = amount.negate();
				
				result = result.add(amount);
			}						
		}
		
		// The retained-earnings figure is added to the equity total, and both use the same month
		// and unit filter.
		return result.add(getRetainedEarningAmount(monthYear, companyUnitId));
	}	
	
}
