package com.obriren.bb2.access.dao;
import com.obriren.bb2.access.po.GlClosed;
import com.obriren.bb2.access.po.GlMonth;
import com.obriren.bb2.access.po.MonthName;
import com.obriren.bb2.common.AccountBalanceListResult;
import com.obriren.bb2.common.AccountMonthPK;
import com.obriren.bb2.common.AccountsChartVO;
import com.obriren.bb2.common.AmountsStatementResult;
import com.obriren.bb2.common.BB2FiscalYearDate;
import com.obriren.bb2.common.BB2Util;
import com.obriren.bb2.common.CurrentBalanceResult;
import com.obriren.bb2.common.DBAccessException;
import com.obriren.bb2.common.GeneralLedgerByDateListResult;
import com.obriren.bb2.common.MultiLanguageAccountsChartVO;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

import org.hibernate.Hibernate;

/**
 * Account general-ledger data access: balance, current-balance and closed-amount
 * queries, which rebuild the temporary debit/credit table when its cached
 * parameters no longer match.
 */
public class AccountGLDao extends BaseDao {
  
    /**
     * Paged list of per-address, per-account debit and credit totals for the period, built from
     * the user's temporary debit/credit rows. The temporary table is rebuilt first only when its
     * stored parameters differ from this request.
     */
    public List findAccountBalanceById(String companyUnitId,
                                       String accountNumber,
                                       String language, 
                                       Date fromDate, 
                                       Date toDate,
                                       String addressIdLike, 
                                       String userName, 
                                       int firstIndex, 
                                       int maxLength) throws DBAccessException {
        // This key must be built from the same arguments that the init calls below receive. The
        // query filters on it, so a mismatch would return no rows or rows from another period.
        String mothedParm = 
            getTempAccountDebitCreditMothedParm(companyUnitId, accountNumber, 
                                                fromDate, toDate, "", null,
                                                null, addressIdLike);
        // The table holds only one parameter set per user. Any call with different arguments wipes
        // the previous rows, and results loaded for one screen disappear when another query runs
        // for the same user.
        if (isNeedReloadTempAccountDebitCrecitDB(userName, mothedParm)) {
            // The delete must come before both init calls. Otherwise old rows stay alongside the
            // new ones under the same user, and the sums count them twice.
            deleteTempAccountDebitCredit(userName);
            // Credit rows and debit rows are inserted by separate calls. Both must run, or one
            // side of every balance reads as null, which the query treats as 0.
            initTempAccountDebitCreditByCredit(companyUnitId, accountNumber, 
                                               fromDate, toDate, "", null, null,
                                               addressIdLike, userName);
            initTempAccountDebitCreditByDebit(companyUnitId, accountNumber, 
                                              fromDate, toDate, "", null, null,
                                              addressIdLike, userName);
        }
        // For an account whose dc is 'D', balance is debit minus credit, otherwise credit minus
        // debit. Null sums count as 0, so debit 150 with credit 40 gives 110 on a 'D' account and
        // -110 on any other.
        String sql = sql = "select temp_gdc.id as addressId, " + 
                    " gl.name as addressName, " + 
                    " temp_gdc.ga as accountNumber, " + 
                    " temp_gdc.co_unit_id as companyUnitId, " + 
                    " sum(temp_gdc.credit) as credit, " + 
                    " sum(temp_gdc.debit) as debit, " + 
                    " (case when ml.description is null then ga.description else ml.description end) as accountDescription, " + 
                    " if(dc='D',(if(sum(temp_gdc.debit) is null,0,sum(temp_gdc.debit))- if(sum(temp_gdc.credit) is null,0,sum(temp_gdc.credit))),(if(sum(temp_gdc.credit) is null,0,sum(temp_gdc.credit)))-if(sum(temp_gdc.debit) is null,0,sum(temp_gdc.debit))) as balance " + 
                    " from temp_gdc, gl, ga left join multi_language_ga as ml on ( ga.ga = ml.ga and (ml.language = :LANGUAGE  or ml.language is null)) " + 
                    " where ga.ga = temp_gdc.ga " + 
                    " and temp_gdc.tn = gl.tn " + 
                    " and temp_gdc.user = :USERNAME " + 
                    " and temp_gdc.mothed_parm = :MOTHEDPARM ";
        // The named parameters here must match the placeholders in the SQL, including the optional
        // ID and COMPANYUNITID added below.
        HashMap<String, String> map = new HashMap<>();
        map.put("LANGUAGE", language);
        map.put("USERNAME", userName);
        map.put("MOTHEDPARM", mothedParm);
        // A blank or whitespace-only address prefix adds no filter. Otherwise the prefix matches
        // by LIKE with a trailing %, so "10" matches "10", "105" and "10A".
        if (addressIdLike != null && 
            !addressIdLike.trim().equalsIgnoreCase("")) {
            sql += " and temp_gdc.id like :ID ";
            map.put("ID", addressIdLike + "%");
        }
        // A company unit of "0" or empty means all units, so no unit filter is added.
        if (BB2Util.isNotEmptyString(companyUnitId) && 
            !companyUnitId.equalsIgnoreCase("0")) {
            map.put("COMPANYUNITID", companyUnitId.trim());
            sql += " and temp_gdc.co_unit_id = :COMPANYUNITID ";
        }
        // One row per address and account pair. The count query must group by the same columns, or
        // the page total will not match this list.
        sql += " group by temp_gdc.id, temp_gdc.ga ";
        // Each scalar alias in the SELECT needs a type entry for the transformer to fill
        // AccountBalanceListResult. A new column needs both an alias and an entry here.
        HashMap mapType = new HashMap();
        mapType.put("addressId", Hibernate.STRING);
        mapType.put("addressName", Hibernate.STRING);
        mapType.put("accountNumber", Hibernate.STRING);
        mapType.put("companyUnitId", Hibernate.STRING);
        mapType.put("credit", Hibernate.BIG_DECIMAL);
        mapType.put("debit", Hibernate.BIG_DECIMAL);
        mapType.put("accountDescription", Hibernate.STRING);
        mapType.put("balance", Hibernate.BIG_DECIMAL);
        return findBySqlTransformer(sql, map, mapType, 
                                    AccountBalanceListResult.class, firstIndex, 
                                    maxLength);
    }

    /**
     * Row count for findAccountBalanceById, used for paging. It reloads the temporary table the
     * same way, so calling it first with the same arguments lets the list call skip the reload.
     */
    public int getAccountBalanceCountById(String companyUnitId,
                                          String accountNumber,
                                          Date fromDate, 
                                          Date toDate, String addressIdLike, 
                                          String userName) throws DBAccessException {
        // The same key construction as the list method. Any difference would make the two calls
        // reload each other's data and disagree on totals.
        String mothedParm = 
            getTempAccountDebitCreditMothedParm(companyUnitId, accountNumber, 
                                                fromDate, toDate, "", null,
                                                null, addressIdLike);
        if (isNeedReloadTempAccountDebitCrecitDB(userName, mothedParm)) {
            deleteTempAccountDebitCredit(userName);
            initTempAccountDebitCreditByCredit(companyUnitId, accountNumber, 
                                               fromDate, toDate, "", null, null,
                                               addressIdLike, userName);
            initTempAccountDebitCreditByDebit(companyUnitId, accountNumber, 
                                              fromDate, toDate, "", null, null,
                                              addressIdLike, userName);
        }
        // count(*) under a GROUP BY returns one value per group. The result relies on getCount
        // turning that into the number of groups.
        String hql = "select count(*) " + 
            " from TempAccountDebitCredit temp_gdc, AccountsChart ga " + 
            " where ga.accountNumber = temp_gdc.accountNumber " + 
            " and temp_gdc.user = :USERNAME and temp_gdc.mothedParm =:MOTHEDPARM ";
        HashMap<String, String> map = new HashMap<>();
        map.put("USERNAME", userName);
        map.put("MOTHEDPARM", mothedParm);

        if (addressIdLike != null && 
            !addressIdLike.trim().equalsIgnoreCase("")) {
            hql += " and temp_gdc.addressId like :ID ";
            map.put("ID", addressIdLike + "%");
        }

        if (BB2Util.isNotEmptyString(companyUnitId) && 
            !companyUnitId.equalsIgnoreCase("0")) {
            map.put("COMPANYUNITID", companyUnitId.trim());
            hql += " and temp_gdc.companyUnitId = :COMPANYUNITID ";
        }

        hql += " group by temp_gdc.addressId, temp_gdc.accountNumber ";
        return getCount(hql, map);
    }

    /**
     * Closed amount of every first-level account for the given month (company unit "0"),
     * with the description in the current language when one is available; zero when
     * no closed record exists.
     */
    public List<AmountsStatementResult> getAllFirstLevelAccountBanlanceResult(String monthYear, String userName) throws DBAccessException{
        // Only the closed amount is taken. Neither the temporary table nor the user name is
        // touched here.
        AccountChartDao access=new AccountChartDao(getBB2Account());
        List<AccountsChartVO> accountCharts = 
            access.getAllFirstLevelAccountCharts();
        // This holds one account's amount per pass and is reassigned each time, not summed across
        // accounts.
        BigDecimal total = BigDecimal.ZERO;
        List<AmountsStatementResult> result = 
            new ArrayList<>();
        for (AccountsChartVO accountChart : accountCharts) {
            AmountsStatementResult balanceSheetResult = 
                new AmountsStatementResult();
            balanceSheetResult.setAccountNumber(accountChart.getAccountNumber());
            balanceSheetResult.setAccountType(accountChart.getAccountType());
            balanceSheetResult.setDebitOrCredit(accountChart.getDebitOrCredit());
            
            // The base description is replaced by a language entry matching getLanguage(). If
            // several entries match, the last one iterated wins.
            String description = accountChart.getDescription();
            Set des = accountChart.getMultiLanuageDescription();
            Iterator iter=des.iterator();
            while(iter.hasNext()){
              MultiLanguageAccountsChartVO element = (MultiLanguageAccountsChartVO)iter.next();
              if(element.getPk().getLanguage().equalsIgnoreCase(getLanguage())){
                description=element.getDescription();
              }
            }
            
            balanceSheetResult.setDescription(description);
            // Unit "0" selects the closed row stored for the whole company, not any single unit.
            AccountMonthPK closedPk = 
                new AccountMonthPK(accountChart.getAccountNumber(), "0", 
                                   monthYear);
            GlClosed po = getGlClosedPoByPk(closedPk);
            // A missing closed record becomes a zero amount in memory. It is never saved.
            if(po == null){
                po = new GlClosed(closedPk, accountChart.getAccountType(), 
                                  accountChart.getDebitOrCredit(), 
                                  BigDecimal.ZERO);
            }
            total = po.getAmount();
            balanceSheetResult.setTotalAmount(total);
            result.add(balanceSheetResult);
        }
        return result;
    }

    /**
     * Closed amount of every first-level account (company unit "0") for the month of the
     * fiscal year end; falls back to the current month, and to zero when neither exists.
     */
    public List<AmountsStatementResult> findAllFirstLevelAccountFiscalYearBalance(String userName) throws DBAccessException{
        AccountChartDao access=new AccountChartDao(getBB2Account());
        List<AccountsChartVO> accountCharts = 
            access.getAllFirstLevelAccountCharts();
        // The target month comes from the fiscal year end date. Its key uses the month name plus a
        // two-digit year, e.g. a year of 2023 gives the suffix "23".
        AccountFiscalYearSettingsDao faDao = new AccountFiscalYearSettingsDao(getBB2Account());
        BB2FiscalYearDate fiscalYearDate= faDao.getFiscalYearEndDateAndMonth();
        Date endDate = fiscalYearDate.getEndDate();
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(endDate);
        int fY = calendar.get(Calendar.YEAR);
        int fm = calendar.get(Calendar.MONTH);
        // substring(2,4) assumes a four-digit year. It takes the last two digits.
        String monthYear=MonthName.getInstance().getMonthName(fm)+Integer.toString(fY).substring(2,4);
        calendar.setTime(new Date());
        fY = calendar.get(Calendar.YEAR);
        fm = calendar.get(Calendar.MONTH);
        // The current month key, used only when the fiscal year end month has no closed record.
        String currentMonthYear=MonthName.getInstance().getMonthName(fm)+Integer.toString(fY).substring(2,4);
        List<AmountsStatementResult> result = new ArrayList<>();
        AmountsStatementResult balanceSheetResult = null;
        AccountMonthPK closedPk = null;
        GlClosed po = null;
        BigDecimal total = BigDecimal.ZERO;
        
        
        for (AccountsChartVO accountChart : accountCharts) {
            balanceSheetResult = new AmountsStatementResult();
            
            //AccountNumber
            balanceSheetResult.setAccountNumber(accountChart.getAccountNumber());
            
            //AccountType
            balanceSheetResult.setAccountType(accountChart.getAccountType());
            //DebitOrCredit
            balanceSheetResult.setDebitOrCredit(accountChart.getDebitOrCredit());
            //Description
            balanceSheetResult.setDescription(accountChart.getDescription());
            
            //TotalAmount
            closedPk = new AccountMonthPK(accountChart.getAccountNumber(), "0", monthYear);
            po = getGlClosedPoByPk(closedPk);
            // The fallback applies per account, so one result list can mix fiscal-year-end amounts
            // and current-month amounts.
            if(po == null){
              //not found the record, check for current month year
              closedPk = new AccountMonthPK(accountChart.getAccountNumber(), "0", currentMonthYear);
              po = getGlClosedPoByPk(closedPk);
              //not found for current monthyear, then set the value to ZERO.
              if(po == null){
                po = new GlClosed(closedPk, accountChart.getAccountType(), 
                                  accountChart.getDebitOrCredit(), 
                                  BigDecimal.ZERO);
              }
            }
            total = po.getAmount();
            balanceSheetResult.setTotalAmount(total);
            result.add(balanceSheetResult);
        }
        
        return result;
    }


    /**
     * Starting balance (closed amount of the previous month), ending balance (closed amount
     * of the given month) and the month's debit and credit totals of one account.
     *
     * @return the balances, or null when the month is empty or invalid or the account is unknown
     * @throws DBAccessException
     */
    public CurrentBalanceResult getCurrentBalanceResult(String companyUnitId,
                                                        String accountNumber,
                                                        String monthName, 
                                                        String userName) throws DBAccessException  {
        // Null is returned for an empty month name, an unknown account, or a month prefix outside
        // 0-11. Callers must handle all three cases.
        CurrentBalanceResult result = new CurrentBalanceResult();
        if(monthName != null && !monthName.trim().equalsIgnoreCase("")){
          AccountsChartVO chartVo = new AccountChartDao(getBB2Account()).getAccountsChartByCompanyUnit(accountNumber, companyUnitId);
          if(chartVo == null){
              return null;
          }else{
            result.setAccountVo(chartVo);
          }
          Date startOfMonth = null, endOfMonth = null;
          String monthYear = "";
          // A stored month row supplies the date range, and getLastMonthYearMonth supplies the
          // previous month key. Otherwise both are derived from the name.
          GlMonth glMonth = getGlMonthPo(monthName);
          if(glMonth != null){
              startOfMonth = glMonth.getStartMonth();
              endOfMonth = glMonth.getEndMonth();
              monthYear = getLastMonthYearMonth(monthName);
          }else{
              // The name is read as a three-letter month followed by a two-digit year after "20".
              // For example, a name ending in "24" becomes year 2024. A non-numeric tail throws
              // NumberFormatException before the range check.
              int month = MonthName.getInstance().getMonth(monthName.substring(0, 3));
              int year = Integer.valueOf("20"+monthName.substring(3));
              if(month < 0 || month>11){
                  return null;
              }
              Calendar rightNow = Calendar.getInstance();
              rightNow.set(Calendar.YEAR, year);
              rightNow.set(Calendar.MONTH, month);
              // Set to the 1st and then stepped back one day, this lands on the previous month's
              // last day. For a January month that means December of the year before, which gives
              // the starting-balance key. Only the date fields are reset, so the time of day stays
              // as the current time.
              rightNow.set(Calendar.DAY_OF_MONTH, 1);
              startOfMonth = rightNow.getTime();
              rightNow.add(Calendar.DAY_OF_MONTH, -1);
              int lastMonth = rightNow.get(Calendar.MONTH);
              String lastYear = String.valueOf(rightNow.get(Calendar.YEAR));
              monthYear = MonthName.getInstance().getMonthName(lastMonth) + lastYear.substring(2, 4);
              // The end date is first of the month plus one month minus one day. For example,
              // February 2024 ends on 29 February.
              rightNow.setTime(startOfMonth);
              rightNow.add(Calendar.MONTH, 1);
              rightNow.add(Calendar.DAY_OF_MONTH, -1);
              endOfMonth = rightNow.getTime();
          }
          // The starting balance is the closed amount of the previous month. Which side it goes to
          // depends on the account's D/C flag: "D" fills the debit side, anything else the credit
          // side.
          AccountMonthPK closedPk = new AccountMonthPK(accountNumber, companyUnitId, monthYear);
          GlClosed po = this.getGlClosedPoByPk(closedPk);
          if(po == null){
              po = new GlClosed(closedPk, chartVo.getAccountType(), chartVo.getDebitOrCredit(), BigDecimal.ZERO);
          }
          if(chartVo != null && chartVo.getDebitOrCredit().trim().equalsIgnoreCase("D")){
              result.setDebitStartingBalance(po.getAmount());
          }else{
              result.setCreditStartingBalance(po.getAmount());
          }
          
          // The ending balance is the closed amount stored under the requested month itself.
          closedPk = new AccountMonthPK(accountNumber, companyUnitId, monthName);
          po = this.getGlClosedPoByPk(closedPk);
          if(po == null){
              po = new GlClosed(closedPk, chartVo.getAccountType(), chartVo.getDebitOrCredit(), BigDecimal.ZERO);
          }
          if(chartVo != null && chartVo.getDebitOrCredit().trim().equalsIgnoreCase("D")){
              result.setDebitEndingBalance(po.getAmount());
          }else{
              result.setCreditEndingBalance(po.getAmount());
          }
          // The month totals use the same per-user temporary table. Running this replaces any rows
          // loaded by an earlier balance-list query with different parameters.
          String mothedParm = 
              getTempAccountDebitCreditMothedParm(companyUnitId, accountNumber,
                                                  startOfMonth, endOfMonth, "",
                                                  null, null, null);
          if (isNeedReloadTempAccountDebitCrecitDB(userName, mothedParm)) {
              deleteTempAccountDebitCredit(userName);
              initTempAccountDebitCreditByCredit(companyUnitId, accountNumber, 
                                                 startOfMonth, endOfMonth, "",
                                                 null, null, null, userName);
              initTempAccountDebitCreditByDebit(companyUnitId, accountNumber, 
                                                startOfMonth, endOfMonth, "",
                                                null, null, null, userName);
          }
          
          String hql = "select count(*) as totalItems, " + 
            " sum(temp_gdc.credit) as credit, " + 
            " sum(temp_gdc.debit) as debit " + 
            " from TempAccountDebitCredit temp_gdc " + 
            " where temp_gdc.user =:USERNAME " + 
            " and temp_gdc.mothedParm = :MOTHEDPARM ";
          HashMap<String, String> map = new HashMap<>();
          map.put("USERNAME", userName);
          map.put("MOTHEDPARM", mothedParm);
          if (BB2Util.isNotEmptyString(companyUnitId) && !companyUnitId.equalsIgnoreCase("0")) {
              map.put("COMPANYUNITID", companyUnitId.trim());
              hql += " and temp_gdc.companyUnitId = :COMPANYUNITID ";
          }
          // The aggregate query always returns one row. The sums are null when no rows match, and
          // that null is stored in the result.
          Object[] item = (Object[])queryObject(hql, map);
          int totalItems = ((Long)item[0]).intValue();
          BigDecimal credit = (BigDecimal)item[1];
          BigDecimal debit = (BigDecimal)item[2];
          
          result.setCreditMonthTotal(credit);
          result.setDebitMonthTotal(debit);
          result.setTotalItems(totalItems);
          return result;
        }
        return null;
    }

    /**
     * Paged list of one month's ledger lines for the account, ordered by transaction number. Null
     * is returned for an empty or invalid month name.
     */
    public List findCurrentBalanceResult(String companyUnitId,
                                         String accountNumber,
                                         String language, String monthName,
                                         int firstIndex, int maxLength, 
                                         String userName) throws DBAccessException {
        if(monthName != null && !monthName.trim().equalsIgnoreCase("")){
          Date startOfMonth = null, endOfMonth = null;
          GlMonth glMonth = getGlMonthPo(monthName);
          if(glMonth != null){
              startOfMonth = glMonth.getStartMonth();
              endOfMonth = glMonth.getEndMonth();
          }else{
              int month = MonthName.getInstance().getMonth(monthName.substring(0, 3));
              int year = Integer.valueOf("20"+monthName.substring(3));
              if(month < 0 || month>11){
                  return null;
              }
              Calendar rightNow = Calendar.getInstance();
              rightNow.set(Calendar.YEAR, year);
              rightNow.set(Calendar.MONTH, month);
              rightNow.set(Calendar.DAY_OF_MONTH, 1);
              startOfMonth = rightNow.getTime();
              // This step back does not affect the result, because setTime resets the calendar on
              // the next line.
              rightNow.add(Calendar.DAY_OF_MONTH, -1);
              rightNow.setTime(startOfMonth);
              rightNow.add(Calendar.MONTH, 1);
              rightNow.add(Calendar.DAY_OF_MONTH, -1);
              endOfMonth = rightNow.getTime();
          }
          
          // The key must match the one built in getCurrentBalanceCount for the same month. If they
          // differ, the list and its count reload each other's rows.
          String mothedParm = 
              getTempAccountDebitCreditMothedParm(companyUnitId, accountNumber,
                                                  startOfMonth, endOfMonth, "",
                                                  null, null, null);
          if (isNeedReloadTempAccountDebitCrecitDB(userName, mothedParm)) {
              deleteTempAccountDebitCredit(userName);
              initTempAccountDebitCreditByCredit(companyUnitId, accountNumber, 
                                                 startOfMonth, endOfMonth, "",
                                                 null, null, null, userName);
              initTempAccountDebitCreditByDebit(companyUnitId, accountNumber, 
                                                startOfMonth, endOfMonth, "",
                                                null, null, null, userName);
          }
          String hql = "select temp_gdc.transactionNumber as glNumber, " + 
            " temp_gdc.accountNumber as accountNumber, " + 
            " (case when ml.description is null then ga.description else ml.description end) as accountDesctiption, " + 
            " gl.transactionType as accountType, " + 
            " temp_gdc.debit as debit, " + 
            " temp_gdc.credit as credit, " + 
            " gl.transactionDate as transactionDate, " + 
            " gl.customerId as addressId, " + 
            " gl.name as addressName, " + 
            " gl.purchaseOrderNumber as poNumber, " + 
            " gl.accountsPayableNumber as apNumber, " + 
            " gl.vendorInvoice as vendorInvoice, " + 
            " gl.salesOrderNumber as soNumber, " + 
            " gl.invoiceNumber as arNumber, " + 
            " gl.checkNumber as checkNumber, " + 
            " gl.paid as paid, " + 
            " gl.received as received, " + 
            " gl.lastChangeUser as cashier, " + 
            " gl.description as description " + 
            " from GeneralLedger gl, TempAccountDebitCredit temp_gdc, AccountsChart ga left join ga.multiLanuageDescription ml with (ml.pk.language = :LANGUAGE  or ml.pk.language is null ) " + 
            " where gl.transactionNumber = temp_gdc.transactionNumber and temp_gdc.accountNumber = ga.accountNumber " + 
            " and temp_gdc.user = :USERNAME " + 
            " and temp_gdc.mothedParm = :MOTHEDPARM ";
          HashMap<String, String> map = new HashMap<>();
          map.put("LANGUAGE", language);
          map.put("USERNAME", userName);
          map.put("MOTHEDPARM", mothedParm);
          if (BB2Util.isNotEmptyString(companyUnitId) && !companyUnitId.equalsIgnoreCase("0")) {
              map.put("COMPANYUNITID", companyUnitId.trim());
              hql += " and temp_gdc.companyUnitId = :COMPANYUNITID ";
          }
          hql += " order by temp_gdc.transactionNumber asc ";
          return findByHqlTransformer(hql, map, GeneralLedgerByDateListResult.class, firstIndex, maxLength);
        }
        return null;
    }
    
    /**
     * Row count for findCurrentBalanceResult. It returns 0 where the list method returns null.
     */
    public int getCurrentBalanceCount(String companyUnitId,
                                      String accountNumber,
                                      String monthName, String userName) throws DBAccessException {
        Date startOfMonth = null, endOfMonth = null;
        if(monthName != null && !monthName.trim().equalsIgnoreCase("")){
          GlMonth glMonth = getGlMonthPo(monthName);
          if(glMonth != null){
              startOfMonth = glMonth.getStartMonth();
              endOfMonth = glMonth.getEndMonth();
          }else{
              int month = MonthName.getInstance().getMonth(monthName.substring(0, 3));
              int year = Integer.valueOf("20"+monthName.substring(3));
              if(month < 0 || month>11){
                  return 0;
              }
              Calendar rightNow = Calendar.getInstance();
              rightNow.set(Calendar.YEAR, year);
              rightNow.set(Calendar.MONTH, month);
              rightNow.set(Calendar.DAY_OF_MONTH, 1);
              startOfMonth = rightNow.getTime();
              // The end date is derived here without the previous-month step, so it gives the same
              // range as the other month methods.
              rightNow.setTime(startOfMonth);
              rightNow.add(Calendar.MONTH, 1);
              rightNow.add(Calendar.DAY_OF_MONTH, -1);
              endOfMonth = rightNow.getTime();
          }
          
          String methodParm = 
              getTempAccountDebitCreditMothedParm(companyUnitId, accountNumber,
                                                  startOfMonth, endOfMonth, "", null,
                                                  null, null);
          if (isNeedReloadTempAccountDebitCrecitDB(userName, methodParm)) {
              deleteTempAccountDebitCredit(userName);
              initTempAccountDebitCreditByCredit(companyUnitId, accountNumber, 
                                                 startOfMonth, endOfMonth, "",
                                                 null, null, null, userName);
              initTempAccountDebitCreditByDebit(companyUnitId, accountNumber, 
                                                startOfMonth, endOfMonth, "",
                                                null, null, null, userName);
          }         
          String hql = "select count(*) " + 
            " from GeneralLedger gl, TempAccountDebitCredit temp_gdc,AccountsChart ga " + 
            " where gl.transactionNumber = temp_gdc.transactionNumber " + 
            " and temp_gdc.accountNumber = ga.accountNumber " + 
            " and temp_gdc.user = :USERNAME " + 
            " and temp_gdc.mothedParm = :MOTHEDPARM ";
          
          HashMap<String, String> map = new HashMap<>();
          map.put("USERNAME", userName);
          map.put("MOTHEDPARM", methodParm);
          if (BB2Util.isNotEmptyString(companyUnitId) && !companyUnitId.equalsIgnoreCase("0")) {
              map.put("COMPANYUNITID", companyUnitId.trim());
              hql += " and temp_gdc.companyUnitId = :COMPANYUNITID ";
          }
          return getCount(hql, map);
        }
        return 0;
    }
    
    //****************************************************************************************************************
    //
    //GlClosed part
    //
    //****************************************************************************************************************

    public GlClosed getGlClosedPoByPk(AccountMonthPK pk) throws DBAccessException {
        // Returns null when no row has this key. Callers above substitute a zero amount.
        return (GlClosed)findPoByPk(GlClosed.class, pk);
    }

    public void addGlClosedPo(GlClosed po) throws DBAccessException {
        // The composite key is passed separately, so the object's pk must be set before adding.
        add(po, po.getPk());
    }

    public void updateClosedPo(GlClosed po) throws DBAccessException {
        update(po);
    }
    
    /**
     * Closed amounts of the given month, keyed by upper-case account number,
     * restricted to the company unit when one is given.
     *
     * @param monthYear
     * @param companyUnitId
     * @return Map
     * @throws DBAccessException
     */
    public Map findGlClosedAccountMoney(String monthYear, String companyUnitId) throws DBAccessException {
        // With no company unit given, rows from every unit are returned. Entries sharing an
        // account number then overwrite each other in the map, and the last one read wins.
        String hql = "select glc.pk.accountNumber, glc.amount " + 
            " from GlClosed glc " + " where glc.pk.month = :MONTHYEAR ";
        HashMap<String, String> map = new HashMap<>();
        map.put("MONTHYEAR", monthYear.trim());
        if(BB2Util.isNotEmptyString(companyUnitId)){
          hql += " and glc.pk.companyUnitId = :COMPANYUNITID";
          map.put("COMPANYUNITID", companyUnitId.trim());
        }
        List poList = queryWithOutOrderBy(hql, map);
        // A TreeMap keeps the account numbers in sorted order. An empty result gives an empty map,
        // never null.
        Map result =
            Collections.synchronizedMap(new TreeMap<>());
        if (poList != null && poList.size() > 0) {
            Iterator iter = poList.iterator();
            while (iter.hasNext()) {
                Object[] item = (Object[])iter.next();
                // Keys are upper-cased, so lookups must also use upper case. Two numbers that
                // differ only in case collapse into one entry.
                String accountNumber = ((String)item[0]).toUpperCase();
                BigDecimal total = (BigDecimal)item[1];
                result.put(accountNumber, total);
            }
        }
        return result;
    }
    
}
