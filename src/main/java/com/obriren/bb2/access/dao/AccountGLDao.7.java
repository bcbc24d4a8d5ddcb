package com.obriren.bb2.access.dao;

import com.obriren.bb2.access.po.AccountCredit;
import com.obriren.bb2.access.po.AccountDebit;
import com.obriren.bb2.access.po.FiscalYearSettings;
import com.obriren.bb2.access.po.GeneralLedgerSettings;
import com.obriren.bb2.access.po.PVFactory;
import com.obriren.bb2.common.AccountCreditDebitPK;
import com.obriren.bb2.common.AccountCreditVO;
import com.obriren.bb2.common.AccountDebitVO;
import com.obriren.bb2.common.BB2Util;
import com.obriren.bb2.common.DBAccessException;
import com.obriren.bb2.common.GeneralLedgerSettingsVO;
import com.obriren.bb2.common.GlMonthVO;
import com.obriren.bb2.common.Reason;

import java.math.BigDecimal;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import org.hibernate.HibernateException;
import org.hibernate.Query;
import org.hibernate.Session;

/**
 * Data access for general ledger settings, GL months and account credit and debit lines. Totals
 * are returned as TreeMaps keyed by upper-cased account number.
 */
public class AccountGLDao extends BaseDao {
    
    // general ledger settings cached per system
    private Hashtable<String, Object> generalLedgerSettings = new Hashtable<String, Object>();

    /**
     * Method getAllGlMonthByDate
     * 
     * @param fromDate
     * @param toDate
     * @return
     */
    public Collection<GlMonthVO> getAllGlMonthByDate (Date fromDate, Date toDate) 
            throws DBAccessException {
        // Months are chosen by their start date only, inclusive at both ends, and sorted by start
        // date.
        String hql = "from GlMonth gm where gm.startMonth between :STARTDATE " 
            + "and :TODATE order by gm.startMonth";

        HashMap map = new HashMap();
        map.put("STARTDATE", fromDate);
        map.put("TODATE", toDate);
        
        return PVFactory.getInstance().getVOList(query(hql, map));
    }

    /**
     * Method getGlMonthByFyNumberCount
     * 
     * @param fyNumber
     * @return
     */    
    public int getGlMonthByFyNumberCount(String fyNumber) throws DBAccessException {
        // The count depends only on the fiscal year filter.
        String hql = "select count(*) from GlMonth where fy = :FY order by startMonth ";
        HashMap map = new HashMap();
        map.put("FY", fyNumber);

        return getCount(hql, map);
            
    }
    
    public List<GlMonthVO> findLatestOpenFYGlMonth(int firstIndex, int maxLength) 
        throws DBAccessException {
        // The join picks fiscal years that use account periods and have at least one OPEN month.
        // The results are ordered by month start, so the earliest open month comes first.
        String hql = "select fy.fy from FiscalYearSettings fy " +
                     "left join fy.acctPeriod gm " +
                     "where fy.useAccountPeriod=1 and gm.status =:STATUS " +
            		 "order by gm.startMonth ";
                     
        HashMap map = new HashMap();
        map.put("STATUS", "OPEN");
        String fyNumber = (String) queryObject(hql, map);
        
        // Paging is passed straight through to the lookup by fiscal year number.
        return findGlMonthByFyNumber(fyNumber,firstIndex, maxLength);
    }
    
    
    /**
     * Method getGS
     * 
     * @return
     * @throws DBAccessException
     */
    public GeneralLedgerSettingsVO getGS() throws DBAccessException {
    	// Settings are cached per system, keyed by the account's system value. Only the first call
    	// for a given system hits the database; later calls return the cached object until
    	// updateGS or updateGSByPo removes it.
    	if (generalLedgerSettings.get(getBB2Account().getSystem()) == null){
	        Object obj = execute(new HibernateInvoker() {
	            @Override
	            public Object invoke(Session session) throws HibernateException {
	                Query query = session.createQuery("from GeneralLedgerSettings gs");
	                List list = query.list();
	                if ((list != null) && (list.size() != 0)) {
	                    // Only the first row returned is used, and any further
	                    // GeneralLedgerSettings rows are ignored.
	                    return (GeneralLedgerSettingsVO) PVFactory.getInstance().getVO(
	                        (GeneralLedgerSettings) list.iterator().next());
	                }
	                else {
	                    return null;
	                }
	            }
	        });
	        generalLedgerSettings.put(getBB2Account().getSystem(), obj);
    	}
        return (GeneralLedgerSettingsVO) generalLedgerSettings.get(getBB2Account().getSystem());
    }

    /**
     * Method updateGS
     * 
     * @param vo
     * @return GeneralLedgerSettingsVO
     * @throws DBAccessException
     */
    public GeneralLedgerSettingsVO updateGS(GeneralLedgerSettingsVO vo) throws DBAccessException {
        if (vo != null) {
            update(PVFactory.getInstance().getPO(vo));
            // The cached copy is dropped only after the update call returns. The getGS call below
            // then reads the new row instead of the stale cached value.
            generalLedgerSettings.remove(getBB2Account().getSystem());
        }
        return getGS();
    }
    
    public void updateGSByPo(GeneralLedgerSettings po) throws DBAccessException {
        if (po != null) {
            update(po);
            // The cache entry is dropped only when a row was actually updated. Passing null leaves
            // both the database and the cache as they were.
            generalLedgerSettings.remove(getBB2Account().getSystem());
        }
    }
    
    /**
     * The settings entity is loaded fresh rather than taken from the cache, so the lock date is
     * set on the current row. updateGSByPo then drops the cached copy, and the getGS call that
     * follows reloads it.
     */
    public GeneralLedgerSettingsVO updateTransactionLockDate(Date date) throws DBAccessException {
        GeneralLedgerSettings po = getGSPo();
        po.setLockedTransactionDate(date);
        updateGSByPo(po);
        
        return getGS();
    }
    

    public GeneralLedgerSettings getGSPo() throws DBAccessException {
        Object obj = execute(new HibernateInvoker() {
            @Override
            public Object invoke(Session session) throws HibernateException {
                Query query = session.createQuery("from GeneralLedgerSettings gs");
                List list = query.list();
                if ((list != null) && (list.size() != 0)) {
                    return (GeneralLedgerSettings) list.iterator().next();
                }
                else {
                    return null;
                }
            }
        });
        
        return (GeneralLedgerSettings) obj;
    }

    /**
     * Method addAccountCredit.
     * @param vo
     * @throws DBAccessException
     */
    public AccountCreditVO addAccountCredit(AccountCreditVO vo) throws DBAccessException {
        AccountCredit po = (AccountCredit) PVFactory.getInstance().getPO(vo);
        // The primary key is passed alongside the entity to add. The returned value object is
        // built from the entity that add returns.
        AccountCredit po1 = (AccountCredit) add(po, po.getPk());
        return (AccountCreditVO)PVFactory.getInstance().getVO(po1);
    }

    /**
     * Method deleteAccountCredit.
     * @param vo
     * @throws DBAccessException
     */
    public void deleteAccountCredit(AccountCreditVO vo) throws DBAccessException {
        AccountCredit po = (AccountCredit) PVFactory.getInstance().getPO(vo);
        delete(po);
    }

    /**
     * Method updateAccountCredit.
     * @param vo
     * @throws DBAccessException
     */
    public void updateAccountCredit(AccountCreditVO vo) throws DBAccessException {
        AccountCredit po = (AccountCredit) PVFactory.getInstance().getPO(vo);
        update(po);
    }

    /**
     * Method getAccountCreditByPk.
     * @param accountCreditDebitPk
     * @return AccountCreditVO
     * @throws DBAccessException
     */
    public AccountCreditVO getAccountCreditByPk(AccountCreditDebitPK accountCreditDebitPk) 
		throws DBAccessException {
        return (AccountCreditVO)findByPk(AccountCredit.class, accountCreditDebitPk);
    }

    /**
     * Method findAccountCreditByGL.
     * @param transactionNumber
     * @return List
     * @throws DBAccessException
     */
    public List findAccountCreditByGL(String transactionNumber) throws DBAccessException {
        // Lines come back in item number order, so the list reflects the entry's line sequence.
        String hql =
            "from AccountCredit gc " +
            " where gc.pk.transactionNumber = :TRANSNUMBER " +
            " order by gc.pk.itemNumber asc ";

        HashMap<String, String> map = new HashMap<String, String>();
        map.put("TRANSNUMBER", transactionNumber);

        return PVFactory.getInstance().getVOList(query(hql, map));
    }

    /**
     * Method isAccountCreditInOpenFiscalYear.
     * @param accountNumber
     * @return boolean
     * @throws DBAccessException
     */
    public boolean isAccountCreditInOpenFiscalYear(String accountNumber)
        throws DBAccessException {

        String hql =
            "select count(*) from AccountCredit gc " +
            "where gc.accountNumber = :ACCOUNTNUMBER ";

        HashMap<String, String> map = new HashMap<String, String>();
        map.put("ACCOUNTNUMBER", accountNumber);

        // Every open fiscal year with at least one date adds its own "and" condition, so a row
        // must meet all of them together. Years with neither a start nor an end date add nothing.
        // If the list is null or empty, the method returns false without running a query.
        Collection<FiscalYearSettings> list = new AccountFiscalYearSettingsDao(getBB2Account()).getOpenFiscalYearSettingsPo();
        if (list != null && !list.isEmpty()) {
            for (Iterator iter = list.iterator(); iter.hasNext();) {
                FiscalYearSettings element = (FiscalYearSettings) iter.next();
                Date startDate = element.getStartDate();
                Date endDate = element.getEndDate();
                if (startDate == null && endDate == null) {
                    continue;
                }
                else if (startDate != null && endDate == null) {
                    // With only a start date the bound is inclusive, and with only an end date it
                    // is exclusive. With both dates, "between" includes both ends.
                    hql += " and gc.transactionDate >= '" + new java.sql.Date(startDate.getTime()) + "' ";
                }
                else if (startDate == null && endDate != null) {
                    hql += " and gc.transactionDate < '" + new java.sql.Date(endDate.getTime()) + "' ";
                }
                else {
                    hql += " and gc.transactionDate between '" + new java.sql.Date(startDate.getTime()) + "' and '" + new java.sql.Date(endDate.getTime()) + "' ";
                }
            }
            return isExist(hql,map);
        }
        else return false;
    }
    
    public BigDecimal getAccountCreditTotalByAccountNumber(String accountNumber, String glNumber) throws DBAccessException {
    	// The transaction named by glNumber is left out of the sum, so callers can total an
    	// account without counting the entry they are editing. If no rows match, the SQL sum has
    	// nothing to add up.
    	String hql = "select sum(credit) from AccountCredit where accountNumber = :ACCOUNTNUMBER and pk.transactionNumber != :GLNUMBER";
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("ACCOUNTNUMBER", accountNumber);
        map.put("GLNUMBER", glNumber);
        return (BigDecimal)queryObject(hql, map);
    }

    /**
     * Method addAccountDebit.
     * @param vo
     * @throws DBAccessException
     */
    public AccountDebitVO addAccountDebit(AccountDebitVO vo) throws DBAccessException {
        AccountDebit po = (AccountDebit) PVFactory.getInstance().getPO(vo);
        // The key is supplied the same way as for credits.
        AccountDebit po1 = (AccountDebit) add(po, po.getPk());
        return (AccountDebitVO)PVFactory.getInstance().getVO(po1);
    }

    /**
     * Method deleteAccountDebit.
     * @param vo
     * @throws DBAccessException
     */
    public void deleteAccountDebit(AccountDebitVO vo) throws DBAccessException {
        AccountDebit po = (AccountDebit) PVFactory.getInstance().getPO(vo);
        delete(po);
    }

    /**
     * Method updateAccountDebit.
     * @param vo
     * @throws DBAccessException
     */
    public void updateAccountDebit(AccountDebitVO vo) throws DBAccessException {
        AccountDebit po = (AccountDebit) PVFactory.getInstance().getPO(vo);
        update(po);
    }

    /**
     * Method getAccountDebitByPk.
     * @param accountCreditDebitPk
     * @return AccountDebitVO
     * @throws DBAccessException
     */
    public AccountDebitVO getAccountDebitByPk(AccountCreditDebitPK accountCreditDebitPk) 
		throws DBAccessException {
        return (AccountDebitVO)findByPk(AccountDebit.class, accountCreditDebitPk);
    }

    /**
     * Method findAccountDebitByGL.
     * @param transactionNumber
     * @return List
     * @throws DBAccessException
     */
    public List findAccountDebitByGL(String transactionNumber) throws DBAccessException {
        // Debit lines are ordered by item number, as on the credit side.
        String hql =
            "from AccountDebit gc " +
            " where gc.pk.transactionNumber = :TRANSNUMBER " +
            " order by gc.pk.itemNumber asc ";

        HashMap<String, String> map = new HashMap<String, String>();
        map.put("TRANSNUMBER", transactionNumber);

        return PVFactory.getInstance().getVOList(query(hql, map));
    }

    /**
     * Method isAccountDebitInOpenFiscalYear.
     * @param accountNumber
     * @return boolean
     * @throws DBAccessException
     */
    public boolean isAccountDebitInOpenFiscalYear(String accountNumber)
        throws DBAccessException {

        String hql =
            "select count(*) from AccountDebit gd " +
            "where gd.accountNumber = :ACCOUNTNUMBER ";

        HashMap<String, String> map = new HashMap<String, String>();
        map.put("ACCOUNTNUMBER", accountNumber);

        // This follows the same rules as the credit check: each open year adds an "and" condition,
        // years with no dates are skipped, and an empty list gives false.
        Collection<FiscalYearSettings> list = new AccountFiscalYearSettingsDao(getBB2Account()).getOpenFiscalYearSettingsPo();
        if (list != null && !list.isEmpty()) {
            for (Iterator iter = list.iterator(); iter.hasNext();) {
                FiscalYearSettings element = (FiscalYearSettings) iter.next();
                Date startDate = element.getStartDate();
                Date endDate = element.getEndDate();
                if (startDate == null && endDate == null) {
                    continue;
                }
                else if (startDate != null && endDate == null) {
                    hql += " and gd.transactionDate >= '" + new java.sql.Date(startDate.getTime()) + "' ";
                }
                else if (startDate == null && endDate != null) {
                    hql += " and gd.transactionDate < '" + new java.sql.Date(endDate.getTime()) + "' ";
                }
                else {
                    hql += " and gd.transactionDate between '" + new java.sql.Date(startDate.getTime()) + "' and '" + new java.sql.Date(endDate.getTime()) + "' ";
                }
            }
            return isExist(hql,map);
        }
        else return false;
    }

    public BigDecimal getAccountDebitTotalByAccountNumber(String accountNumber, String glNumber) throws DBAccessException {
    	// The transaction named by glNumber is excluded, which mirrors the credit total.
    	String hql = "select sum(debit) from AccountDebit where accountNumber = :ACCOUNTNUMBER and pk.transactionNumber != :GLNUMBER";
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("ACCOUNTNUMBER", accountNumber);
        map.put("GLNUMBER", glNumber);
        return (BigDecimal)queryObject(hql, map);
    }

    /**
     * Method findCnAccountTotalCrecitByDate
     * @param companyUnitId
     * @param fromDate
     * @param toDate
     * @return Map
     * @throws DBAccessException
     */
    public Map findCnAccountTotalCrecitByDate(String companyUnitId, Date fromDate, Date toDate) throws DBAccessException {             
    	String hql = 
    		"select gc.accountNumber,ga.accountType, sum(gc.credit) as total " +
    		" from AccountCredit gc,AccountsChart ga " +
    		" where gc.accountNumber = ga.accountNumber ";
            HashMap<String, Object> params = new HashMap<String, Object>();
            if (BB2Util.isNotEmptyString(companyUnitId)) {
    			// The unit matches itself or any unit whose id starts with it followed by a dot.
    			// For example, "A1" matches "A1" and "A1.2", but not "A10".
    			hql = hql + " and (gc.companyUnitId = :COMPANYUNITID or gc.companyUnitId like :COMPANYUNITPREFIX)";
    			params.put("COMPANYUNITID", companyUnitId.trim());
    			params.put("COMPANYUNITPREFIX", companyUnitId.trim() + ".%");
    		}
        // Both dates are required here. If either one is null, the method throws "DATE ARGUMENT
        // WRONG" instead of running an unbounded query.
        if (fromDate != null && toDate != null) {            
            hql += " and gc.transactionDate between '" + new java.sql.Date(fromDate.getTime()) 
                        + "' " + " and '" + new java.sql.Date(toDate.getTime()) + "' ";
            
        hql += " group by gc.accountNumber ";
        List poList = queryWithParameters(hql, params);
        Map result = new TreeMap();
        if (poList != null && poList.size() > 0) {
            
            for (Iterator iter =poList.iterator(); iter.hasNext();) {
                Object[] item = (Object[]) iter.next();
                // Account numbers are upper-cased before going into the TreeMap, so keys come back
                // in sorted order. If two numbers differ only in case, they share one key, and the
                // later put replaces the earlier total.
                String accountNumber = ((String)item[0]).toUpperCase();
                String accountType = ((String)item[1]).toUpperCase();
                BigDecimal total = (BigDecimal)item[2];
                // expense and revenue accounts exclude transactions of type F
                if(accountType.startsWith("E")||accountType.startsWith("R")){
                	// For these account types, the grouped sum is replaced by a separate query.
                	// When that query finds no rows, the total becomes zero rather than null.
                	BigDecimal actualAmount = getCreditActualAmount(accountNumber,fromDate,toDate);
                	total = actualAmount == null?BigDecimal.ZERO:actualAmount;
                }
                result.put(accountNumber, total);
                }
            }
        return result;
        }
        else throw new DBAccessException(new Reason("DATE ARGUMENT WRONG"));
    } 

    /**
     * Method findCnAccountTotalDebitByDate
     * @param companyUnitId
     * @param fromDate
     * @param toDate
     * @return Map
     * @throws DBAccessException
     */
    public Map findCnAccountTotalDebitByDate(String companyUnitId, Date fromDate, Date toDate) throws DBAccessException {
        String hql = 
    		"select gd.accountNumber ,ga.accountType, sum(gd.debit) as total " +
    		" from AccountDebit gd,AccountsChart ga " +
    		" where gd.accountNumber = ga.accountNumber ";
            HashMap<String, Object> params = new HashMap<String, Object>();
            if (BB2Util.isNotEmptyString(companyUnitId)) {
    			hql = hql + " and (gd.companyUnitId = :COMPANYUNITID or gd.companyUnitId like :COMPANYUNITPREFIX)";
    			params.put("COMPANYUNITID", companyUnitId.trim());
    			params.put("COMPANYUNITPREFIX", companyUnitId.trim() + ".%");
    		}
        // Both dates are required, as on the credit side. A missing date throws before any query
        // runs.
        if (fromDate != null && toDate != null) {
            
            hql += " and gd.transactionDate between '" + new java.sql.Date(fromDate.getTime()) 
                        + "' " + " and '" + new java.sql.Date(toDate.getTime()) + "' ";
                
        hql += " group by gd.accountNumber ";
        List poList = queryWithParameters(hql, params);
        Map result = new TreeMap();
        if (poList != null && poList.size() > 0) {
            
            for (Iterator iter =poList.iterator(); iter.hasNext();) {
                
                Object[] item = (Object[]) iter.next();
                String accountNumber = ((String)item[0]).toUpperCase();
                String accountType = ((String)item[1]).toUpperCase();
                BigDecimal total = (BigDecimal)item[2];
                // expense and revenue accounts exclude transactions of type F
                if(accountType.startsWith("E")||accountType.startsWith("R")){
                	// A null sum, meaning no matching non-F rows, is stored as zero.
                	BigDecimal actulAmout = getDebitActualAmount(accountNumber,fromDate,toDate);
                	total = actulAmout == null?BigDecimal.ZERO:actulAmout;
                }
                result.put(accountNumber, total);
                
            }
        }
        return result;
    }
        else throw new DBAccessException(new Reason("DATE ARGUMENT WRONG"));
    }           

    /**
     * Method getCreditActualAmount.
     * <br>given an account number,find its total crecit amount  </br>
     * @param accountNumber
     * @return BigDecimal
     * @throws DBAccessException
     */
    private BigDecimal getCreditActualAmount(String accountNumber, Date fromDate, Date toDate) throws DBAccessException {
		// The join with GeneralLedger is what lets the transaction type be checked. Rows whose
		// ledger entry has type 'F' are left out of the sum.
		String hql = 
			"select sum(gc.credit) as total " +                                     
			" from AccountCredit gc, GeneralLedger gl " +
            " where gc.pk.transactionNumber = gl.transactionNumber " +
            " and gc.accountNumber = :ACCOUNTNUMBER " +
            " and gl.transactionType != 'F'";

        // Both dates are required. Otherwise this throws rather than summing over all dates.
        if (fromDate != null && toDate != null) {            
            hql += " and gc.transactionDate between '" + new java.sql.Date(fromDate.getTime()) 
                        + "' " + " and '" + new java.sql.Date(toDate.getTime()) + "' ";
                HashMap<String, String> map = new HashMap<String, String>();
                map.put("ACCOUNTNUMBER", accountNumber);
                return (BigDecimal)queryObject(hql, map);                
            }
            else throw new DBAccessException(new Reason("DATE ARGUMENT WRONG"));
        }
        
    /**
	 * Method getDebitActualAmount.
	 * <br>given an account number,find its total debit amount  </br>
	 * @param accountNumber
	 * @return BigDecimal
	 * @throws DBAccessException
	 */
	private BigDecimal getDebitActualAmount(String accountNumber, Date fromDate, Date toDate) throws DBAccessException {
		// This has the same shape as the credit version: only ledger entries whose type is not 'F'
		// are counted.
		String hql = 
            "select sum(gd.debit) as total " +                                  
            " from AccountDebit gd, GeneralLedger gl " +
            " where gd.pk.transactionNumber = gl.transactionNumber " +
            " and gd.accountNumber = :ACCOUNTNUMBER " +
            "and gl.transactionType != 'F'";
	
	    if (fromDate != null && toDate != null) {            
	        hql += " and gd.transactionDate between '" + new java.sql.Date(fromDate.getTime()) 
	                    + "' " + " and '" + new java.sql.Date(toDate.getTime()) + "' ";
	            HashMap<String, String> map = new HashMap<String, String>();
	            map.put("ACCOUNTNUMBER", accountNumber);
	            return (BigDecimal)queryObject(hql, map);                
	        }
	        else throw new DBAccessException(new Reason("DATE ARGUMENT WRONG"));
	}
    
    /**
     * Method findAccountTotalCrecitByDate.
     * 
     * @param companyUnitId
     * @param fromDate
     * @param toDate
     * @return Map
     * @throws DBAccessException
     */
    public Map findAccountTotalCrecitByDate(String companyUnitId,
        Date fromDate,
        Date toDate)
        throws DBAccessException {
        String hql =
            "select gc.accountNumber , sum(gc.credit) as total " +
            " from AccountCredit gc " +
            " where 1=1 ";
        HashMap<String, Object> params = new HashMap<String, Object>();
        if (BB2Util.isNotEmptyString(companyUnitId)) {
            hql += " and (gc.companyUnitId = :COMPANYUNITID or gc.companyUnitId like :COMPANYUNITPREFIX)";
            params.put("COMPANYUNITID", companyUnitId.trim());
            params.put("COMPANYUNITPREFIX", companyUnitId.trim() + ".%");
        }
        // Date rules: with both dates the range is inclusive; with only toDate, everything up to
        // and including toDate is counted; a lone fromDate, or no dates at all, throws. For
        // example, (null, 31 Mar) totals every credit on or before 31 Mar.
        if (fromDate != null && toDate != null) {
            hql += " and gc.transactionDate between '" + new java.sql.Date (fromDate.getTime())
                + "' " + " and '" + new java.sql.Date (toDate.getTime()) + "' ";
        }
        else 
            if (fromDate != null || toDate == null) {    
                throw new DBAccessException(new Reason("DATE ARGUMENT WRONG"));
            }
            else {
                hql += " and gc.transactionDate <= '" + new java.sql.Date (toDate.getTime()) + "' ";
            }

        hql += " group by gc.accountNumber ";
        List poList = queryWithParameters(hql, params);
        Map result = new TreeMap();
        if (poList != null && poList.size() > 0) {

            for (Iterator iter = poList.iterator(); iter.hasNext();) {

                Object[] item = (Object[]) iter.next();
                String accountNumber = ((String) item[0]).toUpperCase();
                BigDecimal total = (BigDecimal) item[1];
                result.put(accountNumber, total);
            }
        } 
        return result;
    } 

    /**
     * Method findAccountTotalCrecitByDate
     *         
     * @param companyUnitId
     * @param fromDate
     * @param toDate
     * @param usePost
     * @return Map
     * @throws DBAccessException
     */
    public Map findAccountTotalCrecitByDate(String companyUnitId, 
                    Date fromDate, Date toDate, boolean usePost) throws DBAccessException {
        
        String hql = 
            "select gc.accountNumber , sum(gc.credit) as total " +
            " from AccountCredit gc, GeneralLedger gl " +
            " where gc.pk.transactionNumber = gl.transactionNumber ";
        HashMap<String, Object> params = new HashMap<String, Object>();
        if (BB2Util.isNotEmptyString(companyUnitId)) {
            hql += " and (gc.companyUnitId = :COMPANYUNITID or gc.companyUnitId like :COMPANYUNITPREFIX)";
            params.put("COMPANYUNITID", companyUnitId.trim());
            params.put("COMPANYUNITPREFIX", companyUnitId.trim() + ".%");
        }
        // The date rules are the same as in the three-argument overload: both dates give an
        // inclusive range, toDate alone gives everything up to it, and anything else throws.
        if (fromDate != null && toDate != null) {            
            hql += " and gc.transactionDate between '" + new java.sql.Date (fromDate.getTime()) 
                        + "' " + " and '" + new java.sql.Date (toDate.getTime()) + "' ";
        }
        else if (fromDate != null || toDate == null) {   
            throw new DBAccessException(new Reason("DATE ARGUMENT WRONG"));
        }
        else {
            hql += " and gc.transactionDate <= '" + new java.sql.Date (toDate.getTime()) +"' ";
        }
        
        // When usePost is set, only ledger entries already marked posted are counted.
        if (usePost) {
            hql += " and gl.posted = true ";
        }
        
        hql += " group by gc.accountNumber ";
        // The company unit parameters are handed to query here, while the other methods in this
        // class that take a company unit use queryWithParameters.
        List poList = query(hql, params);
        Map result = new TreeMap();
        if (poList != null && poList.size() > 0) {
            
            for (Iterator iter =poList.iterator(); iter.hasNext();) {
                Object[] item = (Object[]) iter.next();
                String accountNumber = ((String)item[0]).toUpperCase();
                BigDecimal total = (BigDecimal)item[1];
                result.put(accountNumber,total);
            }
        }
        return result;
    }

    /**
     * Method findAccountTotalDebitByDate.
     * 
     * @param companyUnitId
     * @param fromDate
     * @param toDate
     * @return Map
     * @throws DBAccessException
     */
    public Map findAccountTotalDebitByDate(
            String companyUnitId, Date fromDate, Date toDate)
            throws DBAccessException {

        String hql =
            "select gd.accountNumber , sum(gd.debit) as total " +
            " from AccountDebit gd " +
            " where 1=1 ";
        HashMap<String, Object> params = new HashMap<String, Object>();
        if (BB2Util.isNotEmptyString(companyUnitId)) {
            hql += " and (gd.companyUnitId = :COMPANYUNITID or gd.companyUnitId like :COMPANYUNITPREFIX)";
            params.put("COMPANYUNITID", companyUnitId.trim());
            params.put("COMPANYUNITPREFIX", companyUnitId.trim() + ".%");
        }
        // Unlike the credit overload, this method requires both dates. A lone toDate also throws
        // here.
        if (fromDate != null && toDate != null) {            
            hql += " and gd.transactionDate between '" + new java.sql.Date (fromDate.getTime()) 
                        + "' " + " and '" + new java.sql.Date (toDate.getTime()) + "' ";
        }
        else {
            throw new DBAccessException(new Reason("DATE ARGUMENT WRONG"));
        }
        
        hql += " group by gd.accountNumber ";
        List poList = queryWithParameters(hql, params);
        Map result = new TreeMap();
        if (poList != null && poList.size() > 0) {
            
            for (Iterator iter = poList.iterator(); iter.hasNext();) {
                
                Object[] item = (Object[]) iter.next();
                String accountNumber = ((String) item[0]).toUpperCase();
                BigDecimal total = (BigDecimal) item[1];
                result.put(accountNumber, total);
            }
        } 
        return result;
    }  

    /**
     * Method findAccountTotalDebitByDate
     *         
     * @param companyUnitId
     * @param fromDate
     * @param toDate
     * @param usePost
     * @return Map
     * @throws DBAccessException
     */
    public Map findAccountTotalDebitByDate (String companyUnitId, 
        Date fromDate, Date toDate, boolean usePost) 
            throws DBAccessException {
        String hql = 
            "select gd.accountNumber , sum(gd.debit) as total " +
            " from AccountDebit gd, GeneralLedger gl " +
            " where gd.pk.transactionNumber = gl.transactionNumber ";
        HashMap<String, Object> params = new HashMap<String, Object>();
        if (BB2Util.isNotEmptyString(companyUnitId)) {
            hql += " and (gd.companyUnitId = :COMPANYUNITID or gd.companyUnitId like :COMPANYUNITPREFIX)";
            params.put("COMPANYUNITID", companyUnitId.trim());
            params.put("COMPANYUNITPREFIX", companyUnitId.trim() + ".%");
        }
        // Both dates give an inclusive range, toDate alone gives everything up to it, and a lone
        // fromDate or no dates throws.
        if (fromDate != null && toDate != null) {            
            hql += " and gd.transactionDate between '" + new java.sql.Date (fromDate.getTime())
                        + "' " + " and '" + new java.sql.Date (toDate.getTime()) + "' ";
        }
        else if (fromDate != null || toDate == null) {    
            throw new DBAccessException(new Reason("DATE ARGUMENT WRONG"));
        }
        else {
            hql += " and gd.transactionDate <= '" + new java.sql.Date (toDate.getTime())+"' ";
        }
        
        // When usePost is set, only posted ledger entries contribute to the debit totals.
        if (usePost) {
            hql += " and gl.posted = true ";
        }
        
        hql += " group by gd.accountNumber ";
        List poList = query(hql, params);
        Map result = new TreeMap();
        if (poList != null && poList.size() > 0) {
            
            for (Iterator iter =poList.iterator(); iter.hasNext();) {

                Object[] item = (Object[]) iter.next();
                String accountNumber = ((String) item[0]).toUpperCase();
                BigDecimal total = (BigDecimal) item[1];
                result.put(accountNumber, total);
            }
        }
        return result;
    }

    /**
     * Runs the HQL inside execute and binds each map entry by name. An empty map runs the query
     * with no parameters.
     */
    private List queryWithParameters(final String hql, final Map<String, Object> params)
            throws DBAccessException {
        return (List) execute(new HibernateInvoker() {
            @Override
            public Object invoke(Session session) throws HibernateException {
                Query query = session.createQuery(hql);
                // Every entry in the map is bound as a named parameter. The keys must therefore
                // match placeholders in the HQL, which is why the company unit keys are put into
                // the map only when that clause is appended.
                for (Map.Entry<String, Object> entry : params.entrySet()) {
                    query.setParameter(entry.getKey(), entry.getValue());
                }
                return query.list();
            }
        });
    }

}
