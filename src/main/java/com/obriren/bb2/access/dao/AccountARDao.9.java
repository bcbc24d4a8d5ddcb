package com.obriren.bb2.access.dao;

import com.obriren.bb2.common.ArCommissionListResult;
import com.obriren.bb2.common.ArCommissionTotalResult;
import com.obriren.bb2.common.ArSalesCodeTotalListResult;
import com.obriren.bb2.common.BB2Util;
import com.obriren.bb2.common.CustomerVendorAddressInfoVO;
import com.obriren.bb2.common.DBAccessException;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public class AccountARDao extends BaseDao {
    
    
    /********************* AR Commission*****************/
    public Collection<ArCommissionListResult> findArCommissionByDate(String dateType,
            String status, String salesCodeId, Date fromDate, Date toDate, int firstIndex, int maxLength) throws DBAccessException {
        String dateColumn = "ar.date_invoiced";
        // The dateType picks which invoice date the range filters on. DUEDATE selects paydate,
        // DATEPAID selects date_paid, and any other value, or an empty one, uses date_invoiced.
        // Only the column name is concatenated into the SQL, and it is always one of these three
        // literals.
        if (BB2Util.isNotEmptyString(dateType) && dateType.trim().equalsIgnoreCase("DUEDATE")) {
            dateColumn = "ar.paydate";
        } else if (BB2Util.isNotEmptyString(dateType) && dateType.trim().equalsIgnoreCase("DATEPAID")) {
            dateColumn = "ar.date_paid";
        }
        String sql = "select ar.ar as invoiceNumber, "
                + "ar.status as status, "
                + " ar.so as salesOrderNumber, "
                + " ar.date_invoiced as dateInvoiced, "
                + " ar.paydate as payDate, "
                + " ar.date_paid as paidDate, "
                + " code.id as salesCodeId, "
                + " code.name as salesCodeName, "
                + " code.address_id as addressId, "
                + " code.address_name as addressName, "
                + " code.emp_id as employeeId, "
                + " code.commission_rate as commissionRate, "
                + " ar.ar_sub as subUnitTotal, "
                + " ar.ar_disc as subDiscountTotal, "
                + " ar.ar_net as subNetTotal, "
                + " ar.ar_tax as taxTotal, "
                + " ar.ar_freight as freightTotal, "
                + " ar.ar_total as grandTotal, "
                + " ar.currency as currency, "
                + " ar.id as customerId, "
                + " ar.po as customerPO, "
                + " if(code.con_tax=1,ar.ar_total*code.commission_rate/100,ar.ar_net*code.commission_rate/100) as totalCommission "
                + " from ar ar,sales_code code "
                + " where ar.sales_code_id = code.id ";
        HashMap map = new HashMap();
        // A blank or null salesCodeId means no filter. The value is bound as given here,
        // untrimmed, unlike the totals query, which trims it.
        if (salesCodeId != null && !salesCodeId.trim().equals("")) {
            sql += " and ar.sales_code_id = :SALESCODEID ";
            map.put("SALESCODEID", salesCodeId);
        }
        // Status matches by prefix, so "OP" also matches "OPEN". A blank status or ALL leaves it
        // unfiltered.
        if (status != null && !status.trim().equals("") && !status.trim().equalsIgnoreCase("ALL")) {
            sql += " and ar.status like :STATUS ";
            map.put("STATUS", status.trim() + "%");
        }
        // Either date bound may be null. Both bounds give an inclusive BETWEEN, and one bound
        // gives an open range. Converting to java.sql.Date keeps only the date part, so a toDate
        // that carries a time still covers its whole day.
        if (fromDate != null && toDate != null) {
            sql += " and " + dateColumn + " between :FDATE and :TDATE ";
            map.put("FDATE", new java.sql.Date(fromDate.getTime()));
            map.put("TDATE", new java.sql.Date(toDate.getTime()));
        } else if (fromDate != null && toDate == null) {
            sql += " and " + dateColumn + " >= :FDATE ";
            map.put("FDATE", new java.sql.Date(fromDate.getTime()));
        } else if (fromDate == null && toDate != null) {
            sql += " and " + dateColumn + " <= :TDATE ";
            map.put("TDATE", new java.sql.Date(toDate.getTime()));
        }
        // The null argument is passed as the order-by, so row order comes from the database.
        // firstIndex and maxLength page the result.
        List list = queryWithSqlWithOrderBy(sql, map, null, firstIndex, maxLength);
        // convert hibernate list to array list.
        List result = new ArrayList();
        if (list != null && !list.isEmpty()) {
            Iterator itrator = list.iterator();
            while (itrator.hasNext()) {
                Object[] element = (Object[]) itrator.next();
                String invoiceNumber = (String) element[0];
                String arStatus = (String) element[1];
                String salesOrderNumber = (String) element[2];
                Date dateInvoiced = (Date) element[3];
                Date payDate = (Date) element[4];
                Date paidDate = (Date) element[5];
                String arSalesCodeId = (String) element[6];
                String salesCodeName = (String) element[7];
                String addressId = (String) element[8];
                String addressName = (String) element[9];
                String employeeId = (String) element[10];
                // Numeric columns are rebuilt through toString, which accepts whatever numeric
                // type the driver returns. A null amount or rate throws a NullPointerException
                // here.
                BigDecimal commissionRate = new BigDecimal(element[11].toString());
                BigDecimal subUnitTotal = new BigDecimal(element[12].toString());
                BigDecimal subDiscountTotal = new BigDecimal(element[13].toString());
                BigDecimal subNetTotal = new BigDecimal(element[14].toString());
                BigDecimal taxTotal = new BigDecimal(element[15].toString());
                BigDecimal freightTotal = new BigDecimal(element[16].toString());
                BigDecimal grandTotal = new BigDecimal(element[17].toString());
                String currency = (String) element[18];
                String customerId = (String) element[19];
                String customerPO = (String) element[20];
                BigDecimal totalCommission = new BigDecimal(element[21].toString());
                ArCommissionListResult arlist = new ArCommissionListResult();
                arlist.setInvoiceNumber(invoiceNumber);
                arlist.setStatus(arStatus);
                arlist.setSalesOrderNumber(salesOrderNumber);
                arlist.setPaidDate(paidDate);
                arlist.setDateInvoiced(dateInvoiced);
                arlist.setPayDate(payDate);
                arlist.setSalesCodeId(arSalesCodeId);
                arlist.setSalesCodeName(salesCodeName);
                arlist.setAddressId(addressId);
                arlist.setAddressName(addressName);
                arlist.setEmployeeId(employeeId);
                arlist.setCommissionRate(commissionRate);
                arlist.setSubUnitTotal(subUnitTotal);
                arlist.setSubDiscountTotal(subDiscountTotal);
                arlist.setSubNetTotal(subNetTotal);
                arlist.setTaxTotal(taxTotal);
                arlist.setFreightTotal(freightTotal);
                arlist.setGrandTotal(grandTotal);
                arlist.setCurrency(currency);
                arlist.setCustomerId(customerId);
                arlist.setCustomerPO(customerPO);
                arlist.setTotalCommission(totalCommission);
                result.add(arlist);
            }

        }
        return result;
    }

    /**
     * The filters must stay identical to findArCommissionByDate so this count matches the rows it
     * pages through.
     */
    public int getArCommissionCountByDate(String dateType,
            String status, String salesCodeId, Date fromDate, Date toDate) throws DBAccessException {
        String dateColumn = "ar.date_invoiced";
        if (BB2Util.isNotEmptyString(dateType) && dateType.trim().equalsIgnoreCase("DUEDATE")) {
            dateColumn = "ar.paydate";
        } else if (BB2Util.isNotEmptyString(dateType) && dateType.trim().equalsIgnoreCase("DATEPAID")) {
            dateColumn = "ar.date_paid";
        }
        String sql = "select count(*) "
                + " from ar ar,sales_code code "
                + " where ar.sales_code_id = code.id ";
        HashMap map = new HashMap();
        if (salesCodeId != null && !salesCodeId.trim().equals("")) {
            sql += " and ar.sales_code_id = :SALESCODEID ";
            map.put("SALESCODEID", salesCodeId);
        }
        if (status != null && !status.trim().equals("") && !status.trim().equalsIgnoreCase("ALL")) {
            sql += " and ar.status like :STATUS ";
            map.put("STATUS", status.trim() + "%");
        }
        if (fromDate != null && toDate != null) {
            sql += " and " + dateColumn + " between :FDATE and :TDATE ";
            map.put("FDATE", new java.sql.Date(fromDate.getTime()));
            map.put("TDATE", new java.sql.Date(toDate.getTime()));
        } else if (fromDate != null && toDate == null) {
            sql += " and " + dateColumn + " >= :FDATE ";
            map.put("FDATE", new java.sql.Date(fromDate.getTime()));
        } else if (fromDate == null && toDate != null) {
            sql += " and " + dateColumn + " <= :TDATE ";
            map.put("TDATE", new java.sql.Date(toDate.getTime()));
        }

        return this.getSqlCount(sql, map);

    }

    public Collection<ArCommissionTotalResult> getArCommissionTotalAmountByDate(String dateType,
            String status, String salesCodeId, Date fromDate, Date toDate) throws DBAccessException {
        String dateColumn = "ar.date_invoiced";
        if (BB2Util.isNotEmptyString(dateType) && dateType.trim().equalsIgnoreCase("DUEDATE")) {
            dateColumn = "ar.paydate";
        } else if (BB2Util.isNotEmptyString(dateType) && dateType.trim().equalsIgnoreCase("DATEPAID")) {
            dateColumn = "ar.date_paid";
        }

        String sql = "select sum(ar.ar_sub) as subTotal, "
                + " sum(ar.ar_disc) as discountTotal, "
                + " sum(ar.ar_net) as netTotal, "
                + " sum(ar.ar_tax) as taxTotal, "
                + " sum(ar.ar_freight) as freightTotal, "
                + " sum(ar.ar_total) as grandTotal, "
                + " ar.currency as currency, "
                + " if(code.con_tax=1,sum(ar.ar_total*code.commission_rate/100),sum(ar.ar_net*code.commission_rate/100)) as commissionTotal "
                + " from ar ar,sales_code code "
                + " where ar.sales_code_id = code.id ";
        HashMap map = new HashMap();
        if (salesCodeId != null && !salesCodeId.trim().equals("")) {
            sql += " and ar.sales_code_id = :SALESCODEID ";
            map.put("SALESCODEID", salesCodeId.trim());
        }
        if (status != null && !status.trim().equals("") && !status.trim().equalsIgnoreCase("ALL")) {
            sql += " and ar.status like :STATUS ";
            map.put("STATUS", status.trim() + "%");
        }
        if (fromDate != null && toDate != null) {
            sql += " and " + dateColumn + " between :FDATE and :TDATE ";
            map.put("FDATE", new java.sql.Date(fromDate.getTime()));
            map.put("TDATE", new java.sql.Date(toDate.getTime()));
        } else if (fromDate != null && toDate == null) {
            sql += " and " + dateColumn + " >= :FDATE ";
            map.put("FDATE", new java.sql.Date(fromDate.getTime()));
        } else if (fromDate == null && toDate != null) {
            sql += " and " + dateColumn + " <= :TDATE ";
            map.put("TDATE", new java.sql.Date(toDate.getTime()));
        }

        // Totals are grouped by currency only, so each returned row sums amounts in one currency
        // and nothing is converted. The statement has no leading space, so it relies on the
        // previous fragment ending with a space.
        sql += "group by ar.currency ";
        List list = queryWithSqlWithOrderBy(sql, map);
        List result = new ArrayList();
        if (list != null && !list.isEmpty()) {
            Iterator itrator = list.iterator();
            while (itrator.hasNext()) {
                Object[] element = (Object[]) itrator.next();
                BigDecimal subTotal = new BigDecimal(element[0].toString());
                BigDecimal discountTotal = new BigDecimal(element[1].toString());
                BigDecimal netTotal = new BigDecimal(element[2].toString());
                BigDecimal taxTotal = new BigDecimal(element[3].toString());
                BigDecimal freightTotal = new BigDecimal(element[4].toString());
                BigDecimal grandTotal = new BigDecimal(element[5].toString());
                String currency = (String) element[6];
                BigDecimal commissionTotal = new BigDecimal(element[7].toString());

                ArCommissionTotalResult arlist = new ArCommissionTotalResult();
                arlist.setSubTotal(subTotal);
                arlist.setDiscountTotal(discountTotal);
                arlist.setNetTotal(netTotal);
                arlist.setTaxTotal(taxTotal);
                arlist.setFreightTotal(freightTotal);
                arlist.setGrandTotal(grandTotal);
                arlist.setCurrency(currency);
                arlist.setCommissionTotal(commissionTotal);

                result.add(arlist);
            }

        }
        return result;
    }

    /*************AR Sales Code Total******************************/
    public Collection<ArSalesCodeTotalListResult> findArSalesCodeTotalByDate(String dateType,
            String status, String salesCodeId, Date fromDate, Date toDate, int firstIndex, int maxLength) throws DBAccessException {
        String dateColumn = "ar.date_invoiced";
        if (BB2Util.isNotEmptyString(dateType) && dateType.trim().equalsIgnoreCase("DUEDATE")) {
            dateColumn = "ar.paydate";
        } else if (BB2Util.isNotEmptyString(dateType) && dateType.trim().equalsIgnoreCase("DATEPAID")) {
            dateColumn = "ar.date_paid";
        }
        String sql = " select code.id as salesCodeId, "
                + " code.name as salesCodeName, "
                + " code.address_id as addressId, "
                + " code.address_name as addressName, "
                + " code.emp_id as employeeId, "
                + " code.commission_rate as commissionRate, "
                + " sum(ar.ar_sub/ar.exchange) as subUnitTotal, "
                + " sum(ar.ar_disc/ar.exchange) as subDiscountTotal, "
                + " sum(ar.ar_net/ar.exchange) as subNetTotal, "
                + " sum(ar.ar_tax/ar.exchange) as taxTotal, "
                + " sum(ar.ar_freight/ar.exchange) as freightTotal, "
                + " sum(ar.ar_total/ar.exchange) as grandTotal, "
                + " sum(if(code.con_tax=1,ar.ar_total*code.commission_rate/ar.exchange/100,ar.ar_net*code.commission_rate/ar.exchange/100)) as totalCommission "
                + " from ar ar,sales_code code "
                + " where ar.sales_code_id = code.id ";
        HashMap map = new HashMap();
        if (salesCodeId != null && !salesCodeId.trim().equals("")) {
            // Unlike the commission queries, salesCodeId matches here by prefix through like, so
            // "A1" also covers "A10". The count method must use the same rule.
            sql += " and ar.sales_code_id like :SALESCODEID ";
            map.put("SALESCODEID", salesCodeId.trim() + "%");
        }
        if (status != null && !status.trim().equals("") && !status.trim().equalsIgnoreCase("ALL")) {
            sql += " and ar.status like :STATUS ";
            map.put("STATUS", status.trim() + "%");
        }
        if (fromDate != null && toDate != null) {
            sql += " and " + dateColumn + " between :FDATE and :TDATE ";
            map.put("FDATE", new java.sql.Date(fromDate.getTime()));
            map.put("TDATE", new java.sql.Date(toDate.getTime()));

        } else if (fromDate != null && toDate == null) {
            sql += " and " + dateColumn + " >= :FDATE ";
            map.put("FDATE", new java.sql.Date(fromDate.getTime()));
        } else if (fromDate == null && toDate != null) {
            sql += " and " + dateColumn + " <= :TDATE ";
            map.put("TDATE", new java.sql.Date(toDate.getTime()));
        }

        // Grouping by code.id gives one row per sales code, and the other code.* columns are taken
        // from that code.
        sql += " group by code.id ";
        List list = queryWithSqlWithOrderBy(sql, map, null, firstIndex, maxLength);
        // convert hibernate list to array list.
        List result = new ArrayList();
        if (list != null && !list.isEmpty()) {
            Iterator itrator = list.iterator();
            while (itrator.hasNext()) {
                Object[] element = (Object[]) itrator.next();
                String arSalesCodeId = (String) element[0];
                String salesCodeName = (String) element[1];
                String addressId = (String) element[2];
                String addressName = (String) element[3];
                String employeeId = (String) element[4];
                BigDecimal commissionRate = new BigDecimal(element[5].toString());
                BigDecimal subUnitTotal = new BigDecimal(element[6].toString());
                BigDecimal subDiscountTotal = new BigDecimal(element[7].toString());
                BigDecimal subNetTotal = new BigDecimal(element[8].toString());
                BigDecimal taxTotal = new BigDecimal(element[9].toString());
                BigDecimal freightTotal = new BigDecimal(element[10].toString());
                BigDecimal grandTotal = new BigDecimal(element[11].toString());
                BigDecimal totalCommission = new BigDecimal(element[12].toString());
                ArSalesCodeTotalListResult arlist = new ArSalesCodeTotalListResult();
                arlist.setSalesCodeId(arSalesCodeId);
                arlist.setSalesCodeName(salesCodeName);
                arlist.setAddressId(addressId);
                arlist.setAddressName(addressName);
                arlist.setEmployeeId(employeeId);
                arlist.setCommissionRate(commissionRate);
                // The total setters take the sub-unit, discount and net sums under shorter names.
                arlist.setSubTotal(subUnitTotal);
                arlist.setDiscountTotal(subDiscountTotal);
                arlist.setNetTotal(subNetTotal);
                arlist.setTaxTotal(taxTotal);
                arlist.setFreightTotal(freightTotal);
                arlist.setGrandTotal(grandTotal);
                arlist.setCommissionTotal(totalCommission);
                result.add(arlist);
            }

        }
        return result;
    }

    public int getArSalesCodeTotalCountByDate(String dateType,
            String status, String salesCodeId, Date fromDate, Date toDate) throws DBAccessException {
        String dateColumn = "ar.date_invoiced";
        if (BB2Util.isNotEmptyString(dateType) && dateType.trim().equalsIgnoreCase("DUEDATE")) {
            dateColumn = "ar.paydate";
        } else if (BB2Util.isNotEmptyString(dateType) && dateType.trim().equalsIgnoreCase("DATEPAID")) {
            dateColumn = "ar.date_paid";
        }
        String sql = "select count(*) "
                + " from ar ar,sales_code code "
                + " where ar.sales_code_id = code.id ";
        HashMap map = new HashMap();
        if (salesCodeId != null && !salesCodeId.trim().equals("")) {
            sql += " and ar.sales_code_id like :SALESCODEID ";
            map.put("SALESCODEID", salesCodeId.trim() + "%");
        }
        if (status != null && !status.trim().equals("") && !status.trim().equalsIgnoreCase("ALL")) {
            sql += " and ar.status like :STATUS ";
            map.put("STATUS", status.trim() + "%");
        }
        if (fromDate != null && toDate != null) {
            sql += " and " + dateColumn + " between :FDATE and :TDATE ";
            map.put("FDATE", new java.sql.Date(fromDate.getTime()));
            map.put("TDATE", new java.sql.Date(toDate.getTime()));
        } else if (fromDate != null && toDate == null) {
            sql += " and " + dateColumn + " >= :FDATE ";
            map.put("FDATE", new java.sql.Date(fromDate.getTime()));
        } else if (fromDate == null && toDate != null) {
            sql += " and " + dateColumn + " <= :TDATE ";
            map.put("TDATE", new java.sql.Date(toDate.getTime()));
        }

        sql += " group by code.id ";


        // The grouped query yields one row per sales code, so this count is taken over grouped
        // rows; what getSqlCount returns for a grouped query decides whether it matches the number
        // of rows findArSalesCodeTotalByDate pages through.
        return this.getSqlCount(sql, map);

    }

    public String getARCurrency(String arNumber) throws DBAccessException {
        String hql = "select currency from AccountsReceivable where invoiceNumber = :AR";
        HashMap map = new HashMap();
        // arNumber must be non-null, since it is trimmed before binding.
        map.put("AR", arNumber.trim());
        return (String) queryObject(hql, map);
    }

    public List findAllLockedCustomers(int firstIndex, int maxLength) throws DBAccessException {
        // The temporary exchange table is keyed by year-month. It is rebuilt before the query when
        // the current month's rates are not loaded, because the HQL below joins against it for
        // that month.
        String yearMonth = new AccountGLDao(this.getBB2Account()).getYearMonth(new Date());

        CompanySettingsDao dao = new CompanySettingsDao(this.getBB2Account());
        //temp currency exchange,it controll db to update exchange for every month
        if(dao.isNeedReloadTempCurrencyExchangeDB(yearMonth)){
            dao.deleteTempCurrencyExchange(); 
            dao.initTempCurrencyExchangeByDate(yearMonth);
        }

        // A customer counts as locked when the open, overdue amount due, converted into the
        // customer's own currency, exceeds the credit limit. Each amount is multiplied by the
        // customer-currency rate and divided by the invoice-currency rate; for example 100 due at
        // rates 1.2 and 0.8 gives 150. Today's date is concatenated in as a literal, with a
        // trailing space inside the quotes.
        String hql = "select addr.id as id,addr.customerFlag as customerFlag,addr.vendorFlag as vendorFlag,addr.vendorCategory as vendorCategory,addr.criticalLevel as criticalLevel,addr.qualityStatus as qualityStatus,addr.name as name,addr.city as city,addr.state as state,addr.zip as zip,addr.country as country,addr.comments as comments,addr.CustomerCreditLimit as CustomerCreditLimit from AccountsReceivable as ar, CustomerVendorAddress as addr, TempCurrencyExchange as ad_currency, TempCurrencyExchange as ar_currency where ar.customerId=addr.id and ar.currency = ar_currency.currency and addr.currency = ad_currency.currency and ar.status='OPEN' and ar.paydate<'" +
                new java.sql.Date(System.currentTimeMillis()) + " '  " +
                "and ar_currency.mothedParm = ad_currency.mothedParm and ad_currency.mothedParm =:MONTHYEAR " +
                "group by ar.customerId " +
                "having addr.CustomerCreditLimit <  sum(ar.amountDue* ad_currency.exchange/ar_currency.exchange) ";
        HashMap map = new HashMap();
        map.put("MONTHYEAR", yearMonth);

        List list = query(hql, map, firstIndex, maxLength);

        List result = new ArrayList();
        CustomerVendorAddressInfoVO info;
        Iterator iter = list.iterator();
        Object[] element;
        String id, customerFlag, vendorFlag, vendorCategory, criticalLevel, qualityStatus, name, city,
                state, zip, country, comments;
        while (iter.hasNext()) {
            element = (Object[]) iter.next();
            id = (String) element[0];
            customerFlag = (String) element[1];
            vendorFlag = (String) element[2];
            vendorCategory = (String) element[3];
            criticalLevel = (String) element[4];
            qualityStatus = (String) element[5];
            // These columns are read through toString, so a null name, city, state, zip, country
            // or comment throws here. The credit limit, column 12, is selected but never read.
            name = element[6].toString();
            city = element[7].toString();
            state = element[8].toString();
            zip = element[9].toString();
            country = element[10].toString();
            comments = element[11].toString();

            info = new CustomerVendorAddressInfoVO();
            info.setId(id);
            info.setCustomerFlag(customerFlag);
            info.setVendorFlag(vendorFlag);
            info.setVendorCategory(vendorCategory);
            info.setCriticalLevel(criticalLevel);
            info.setQualityStatus(qualityStatus);
            info.setName(name);
            info.setCity(city);
            info.setState(state);
            info.setZip(zip);
            info.setCountry(country);
            info.setComments(comments);

            result.add(info);
        }

        return result;
    }

    public int getAllLockedCustomerCount() throws DBAccessException {
        String yearMonth = new AccountGLDao(this.getBB2Account()).getYearMonth(new Date());
        //temp currency exchange,it controll db to update exchange for every month
        CompanySettingsDao dao = new CompanySettingsDao(this.getBB2Account());
        // The rebuild must happen before counting, for the same reason as in
        // findAllLockedCustomers.
        if(dao.isNeedReloadTempCurrencyExchangeDB(yearMonth)){
            dao.deleteTempCurrencyExchange();
            dao.initTempCurrencyExchangeByDate(yearMonth);            
        }

        // This is the SQL counterpart of the HQL lock rule, applied over the same tables: it
        // counts customers whose converted overdue open total exceeds credit_limit. It must stay
        // consistent with findAllLockedCustomers.
        String sql = "select count(*) from ab as ad, ( " +
                "select sum(ar.due*ad_currency.exchange/ar_currency.exchange) as current, ad.id as customerId from ar as ar, ab as ad, temp_currency_rate as ad_currency, temp_currency_rate as ar_currency where ar.id=ad.id and ar.currency = ar_currency.currency and ad.currency = ad_currency.currency  and ar_currency.mothed_parm = ad_currency.mothed_parm and ar.status='OPEN' and ar.paydate<'" +
                new java.sql.Date(System.currentTimeMillis()) + "' " +
                "and ad_currency.mothed_parm =:MONTHYEAR " +
                " group by ar.id ) " +
                "as t " +
                "where ad.id = t.customerId and ad.credit_limit <  t.current ";

        HashMap map = new HashMap();
        map.put("MONTHYEAR", yearMonth);
        // The count may come back as any numeric type, so it is parsed from its string form, and a
        // null result throws here.
        return Integer.valueOf(this.queryObjectWithSql(sql, map).toString()).intValue();
    }

    
}
