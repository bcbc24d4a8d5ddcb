package com.obriren.bb2.access.dao;
import com.obriren.bb2.access.po.CustomerVendorAddressInfo;
import com.obriren.bb2.biz.CommonUtil;
import com.obriren.bb2.common.ARAllStatementsListResult;
import com.obriren.bb2.common.ARPrepayAllStatementsListResult;
import com.obriren.bb2.common.AllStatementsListResult;
import com.obriren.bb2.common.BB2Util;
import com.obriren.bb2.common.CustomerStatementTotalResult;
import com.obriren.bb2.common.DBAccessException;
import com.obriren.bb2.common.Money;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.TreeMap;

import org.hibernate.Hibernate;

public class AccountARDao extends BaseDao {

    public Collection<CustomerStatementTotalResult> findCustomerPrepayStatementsTotal(String[] includeCustomerId, String[] excludeCustomerId,
                                                                                      String idType, Date asOf, String currency, int firstIndex, int maxLength) throws DBAccessException {
        // Any idType other than "CUSTOMER", null included, takes the bill-to branch, so rows are
        // grouped by arp.billto instead of arp.customer_id.
        boolean customer = ((idType != null) && idType.equalsIgnoreCase("CUSTOMER"));
        HashMap map = new HashMap();
        String sql = "";
        if (customer) {
            // Aging buckets use the days from arpi.date_required to today. Under 1 day is current,
            // which includes future dates. Then 1-30, 31-60, 61-90, and 91 or more. An item
            // required 45 days ago lands only in due31To60Total, so each item falls into exactly
            // one bucket.
            sql = sql + "SELECT arp.customer_id as customerId,"
                    + "arp.billto as  billTo, "
                    + "arp.currency as currency, "
                    + "ab.name as customerName, "
                    + "SUM(arpi.arpi_prepay) as totalBalance, "
                    + " sum( IF (TO_DAYS( CURRENT_DATE ) -  TO_DAYS( arpi.date_required ) < 1 , arpi.arpi_prepay_due , 0 ) ) as current, "
                    + " sum( IF (TO_DAYS( CURRENT_DATE ) -  TO_DAYS( arpi.date_required ) BETWEEN 1 AND 30 , arpi.arpi_prepay_due , 0 ) ) as due1To30Total, "
                    + " sum( IF (TO_DAYS( CURRENT_DATE ) -  TO_DAYS( arpi.date_required ) BETWEEN 31 AND 60 , arpi.arpi_prepay_due , 0 ) ) as due31To60Total, "
                    + " sum( IF (TO_DAYS( CURRENT_DATE ) -  TO_DAYS( arpi.date_required ) BETWEEN 61 AND 90 , arpi.arpi_prepay_due , 0 ) ) as due61To90Total, "
                    + " sum( IF (TO_DAYS( CURRENT_DATE ) -  TO_DAYS( arpi.date_required )    <  91  , 0 , arpi.arpi_prepay_due ) ) as due91Total "
                    + " FROM ab,ar_prepay_item arpi LEFT JOIN ar_prepay arp ON arpi.arp = arp.arp"
                    + " WHERE arp.customer_id = ab.id and arpi.status = :STATUS ";
            map.put("STATUS", "OPEN");
            // The filters are added only for non-empty arrays. A null or empty include list means
            // every customer is included, not none.
            if (includeCustomerId != null && includeCustomerId.length > 0) {
                map.put("INCLUDE", includeCustomerId);
                sql = sql + " AND arp.customer_id IN (:INCLUDE) ";
            }
            if (excludeCustomerId != null && excludeCustomerId.length > 0) {
                map.put("EXCLUDE", excludeCustomerId);
                sql = sql + " AND arp.customer_id NOT IN (:EXCLUDE)";
            }
            if (BB2Util.isNotEmptyString(currency)) {
                map.put("CURRENCY", currency);
                sql = sql + " AND arp.currency = :CURRENCY";
            }
            // Rows are grouped per customer and currency, so one customer with two currencies
            // yields two rows.
            sql = sql + " GROUP BY arp.customer_id, arp.currency ORDER BY arp.customer_id ";
        } else {

            // This mirrors the customer branch, but both the join to ab and the filters use
            // billto. customerName is therefore the bill-to party's name.
            sql = sql + "SELECT arp.customer_id as customerId,"
                    + "arp.billto as  billTo,"
                    + "arp.currency as currency, "
                    + "ab.name as customerName, "
                    + "SUM(arpi.arpi_prepay) as totalBalance, "
                    + " sum( IF (TO_DAYS( CURRENT_DATE ) -  TO_DAYS( arpi.date_required ) < 1 , arpi.arpi_prepay_due , 0 ) ) as current, "
                    + " sum( IF (TO_DAYS( CURRENT_DATE ) -  TO_DAYS( arpi.date_required ) BETWEEN 1 AND 30 , arpi.arpi_prepay_due , 0 ) ) as due1To30Total, "
                    + " sum( IF (TO_DAYS( CURRENT_DATE ) -  TO_DAYS( arpi.date_required ) BETWEEN 31 AND 60 , arpi.arpi_prepay_due , 0 ) ) as due31To60Total, "
                    + " sum( IF (TO_DAYS( CURRENT_DATE ) -  TO_DAYS( arpi.date_required ) BETWEEN 61 AND 90 , arpi.arpi_prepay_due , 0 ) ) as due61To90Total, "
                    + " sum( IF (TO_DAYS( CURRENT_DATE ) -  TO_DAYS( arpi.date_required )    <  91  , 0 , arpi.arpi_prepay_due ) ) as due91Total "
                    + " FROM ab,ar_prepay_item arpi LEFT JOIN ar_prepay arp ON arpi.arp = arp.arp"
                    + " WHERE arp.billto = ab.id and arpi.status = :STATUS ";
            map.put("STATUS", "OPEN");
            if (includeCustomerId != null && includeCustomerId.length > 0) {
                map.put("INCLUDE", includeCustomerId);
                sql = sql + " AND arp.billto IN (:INCLUDE) ";
            }
            if (excludeCustomerId != null && excludeCustomerId.length > 0) {
                map.put("EXCLUDE", excludeCustomerId);
                sql = sql + " AND arp.billto NOT IN (:EXCLUDE)";
            }
            if (BB2Util.isNotEmptyString(currency)) {
                map.put("CURRENCY", currency);
                sql = sql + " AND arp.currency = :CURRENCY";
            }

            sql = sql + " GROUP BY arp.billto, arp.currency ORDER BY arp.billto ";
        }
        // These aliases must match the select aliases and the property names of
        // CustomerStatementTotalResult for the transformer to fill the beans.
        HashMap<String, Object> types = new HashMap<String, Object>();
        types.put("customerId", Hibernate.STRING);
        types.put("billTo", Hibernate.STRING);
        types.put("customerName", Hibernate.STRING);
        types.put("currency", Hibernate.STRING);
        types.put("totalBalance", Hibernate.BIG_DECIMAL);
        types.put("current", Hibernate.BIG_DECIMAL);
        types.put("due1To30Total", Hibernate.BIG_DECIMAL);
        types.put("due31To60Total", Hibernate.BIG_DECIMAL);
        types.put("due61To90Total", Hibernate.BIG_DECIMAL);
        types.put("due91Total", Hibernate.BIG_DECIMAL);
        List result = this.findBySqlTransformer(sql, map, types, CustomerStatementTotalResult.class);
        // With no open prepay items, one all-zero row is built per customer matching the same
        // include/exclude lists. Callers still get a line for each customer. These rows take their
        // currency from the address record, and billTo is left unset.
        if (result == null || result.size() == 0) {
            AddressDao adao = (new AddressDao(getBB2Account()));
            List list = adao.findCustomerVendorInfoPoById(includeCustomerId, excludeCustomerId);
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

    public Collection<CustomerStatementTotalResult> findCustomerPrepayStatementsTotal(String[] includeCustomerId, String[] excludeCustomerId, Date asOf, String currency, int firstIndex, int maxLength) throws DBAccessException {
        // This overload always groups by customer id.
        return findCustomerPrepayStatementsTotal(includeCustomerId, excludeCustomerId, "CUSTOMER", asOf, currency, firstIndex, maxLength);
    }

    /**
     * The filters and the GROUP BY copy the customer branch of the list query. The count then
     * follows the same customer/currency grouping that the list pages over.
     */
    public int getCustomerPrepayStatementsTotalCount(String[] includeCustomerId, String[] excludeCustomerId, String currency) throws DBAccessException {
        String sql = "SELECT count(*) "
                + " FROM ab,ar_prepay_item arpi LEFT JOIN ar_prepay arp ON arpi.arp = arp.arp"
                + " WHERE arp.customer_id = ab.id and arpi.status = :STATUS ";
        HashMap map = new HashMap();
        map.put("STATUS", "OPEN");
        if (includeCustomerId != null && includeCustomerId.length > 0) {
            map.put("INCLUDE", includeCustomerId);
            sql = sql + " AND arp.customer_id IN (:INCLUDE) ";
        }
        if (excludeCustomerId != null && excludeCustomerId.length > 0) {
            map.put("EXCLUDE", excludeCustomerId);
            sql = sql + " AND arp.customer_id NOT IN (:EXCLUDE)";
        }
        if (BB2Util.isNotEmptyString(currency)) {
            map.put("CURRENCY", currency);
            sql = sql + " AND arp.currency = :CURRENCY";
        }
        // Keep this grouping in step with the list query, or the count and the page contents will
        // disagree.
        sql = sql + " GROUP BY arp.customer_id, arp.currency ORDER BY arp.customer_id ";
        return this.getSqlCount(sql, map);
    }

    /**
     * Returns the length of the longest AR number made of the prefix followed only by digits. It
     * returns 0 when none exists.
     */
    public int getCurrentARNumberLength(String arNumberLike) throws DBAccessException {
        String sql = "select max(length(ar)) as maxlength from ar where ar regexp :AR_LIKE ";
        HashMap map = new HashMap();
        // The anchors force a whole-value match. With prefix "AR", "AR0042" matches and has length
        // 6, while "AR0042X" and "XAR0042" do not match. The prefix goes into the regex unescaped,
        // so regex metacharacters in it keep their regex meaning.
        map.put("AR_LIKE", "^" + arNumberLike + "[0-9]{1,}$");
        Object length = queryObjectWithSql(sql, map);
        if (length == null) {
            return 0;
        } else {
            // The database may return the max as any numeric type. Parsing its text as a double
            // and rounding gives an int for each of them, e.g. "12" gives 12.
            return Math.round(Double.valueOf(length.toString()).floatValue());
        }
    }

    /**
     * Builds a LIKE pattern of the prefix, the year code, then one "_" per remaining digit. With
     * arNumber "INV", yearCode "24" and digits 6, the pattern is "INV24____". That matches only
     * numbers with exactly four characters after the year code.
     */
    public String getMaxARNumber(String arNumber, String yearCode, int digits) throws DBAccessException {
        String queryMaxNumber = arNumber + yearCode;
        // If digits is not larger than the year code length, no "_" is added, and only the exact
        // prefix+year value matches.
        for (int ii = 1; ii <= (digits - yearCode.length()); ii++) {
            queryMaxNumber = queryMaxNumber + "_";
        }
        // All matches share one length, so the descending string order puts the highest number
        // first.
        String hql = "select invoiceNumber from AccountsReceivable " + "where invoiceNumber like :AR_PREFIX order by invoiceNumber desc ";
        HashMap map = new HashMap();
        map.put("AR_PREFIX", queryMaxNumber);
        return (String) queryObject(hql, map);
    }

    /**
     * 取与credit memo前缀及like模式匹配的最大编号
     */
    public String getMaxCMNumber(String cmPrefix, String hqlLike) throws DBAccessException {

        final String hql = "select ar.invoiceNumber from AccountsReceivable ar  where ar.invoiceNumber like :CM_LIKE"
                + " order by ar.invoiceNumber desc";
        HashMap map = new HashMap();
        // hqlLike supplies the wildcard part, so the caller decides which numbers count as credit
        // memos. Ordering is by string, so it picks the highest number only when the matches have
        // equal length.
        map.put("CM_LIKE", cmPrefix + hqlLike);

        return (String) queryObject(hql, map);
    }

    public TreeMap<String, ARAllStatementsListResult> findAllARStatements() throws DBAccessException {
        String hql = "SELECT ar.customerId as customerId, "
                + " sum(ar.grandTotal) as totalDue, "
                + " ab.name as customerName, "
                + " ab.email as email, "
                + " sum(ar.arPaidInvoice) as amountPaid, "
                + " sum(ar.amountDue ) as balenceDue, "
                + " ar.currency as currency "
                + " FROM AccountsReceivable ar "
                + " LEFT JOIN ar.customerAddressInfo ab "
                + " WHERE ar.status like 'OPEN%' "
                + " group by ar.customerId ,ar.currency order by ar.customerId asc ";
        List list = this.findByHqlTransformer(hql, null, ARAllStatementsListResult.class);
        TreeMap map = new TreeMap();
        if (list != null && !list.isEmpty()) {
            Iterator it = list.iterator();
            while (it.hasNext()) {
                ARAllStatementsListResult resultItem = (ARAllStatementsListResult) it.next();
                // The key "customerId:currency" is what findAllStatements uses to pair AR and
                // prepay rows. Both maps must build it the same way.
                String key = resultItem.getCustomerId() + ":" + resultItem.getCurrency();
                map.put(key, resultItem);
            }
        }
        return map;
    }

    public TreeMap<String, ARPrepayAllStatementsListResult> findAllARPrepayStatements() throws DBAccessException {
        String hql = "SELECT prepay.customerId as customerId, "
                + " sum(prepay.arPrepay) as totalDue, "
                + " ab.name as customerName, "
                + " ab.email as email, "
                + " sum(prepay.arPrepayGl) as amountPaid, "
                + " sum(prepay.arPrepayDue ) as balanceDue, "
                + " prepay.currency as currency, "
                + " sum(prepay.arPrepayApply) as totalApply "
                + " FROM ArPrepay prepay "
                + " LEFT JOIN prepay.customerAddressInfo ab "
                + " WHERE prepay.status like 'OPEN%' "
                + " group by prepay.customerId,prepay.currency "
                + " order by prepay.customerId asc ";
        List list = this.findByHqlTransformer(hql, null, ARPrepayAllStatementsListResult.class);
        TreeMap map = new TreeMap();
        if (list != null && !list.isEmpty()) {
            Iterator it = list.iterator();
            while (it.hasNext()) {
                ARPrepayAllStatementsListResult resultItem = (ARPrepayAllStatementsListResult) it.next();
                String key = resultItem.getCustomerId() + ":" + resultItem.getCurrency();
                map.put(key, resultItem);
            }
        }
        return map;
    }

    /**
     * Merges the AR and prepay totals per customer and currency. Prepay keys come first, each
     * paired with its AR totals when present. The second loop then adds AR-only keys, so every key
     * appears exactly once. On the side with no data, amounts are zero and the currency is "".
     */
    public Collection<AllStatementsListResult> findAllStatements() throws DBAccessException {
        List<AllStatementsListResult> list = new ArrayList<AllStatementsListResult>();
        TreeMap arMap = findAllARStatements();
        TreeMap prepayMap = findAllARPrepayStatements();
        Iterator it = prepayMap.keySet().iterator();
        while (it.hasNext()) {
            String prepayKey = (String) it.next();
            Object value = arMap.get(prepayKey);
            ARPrepayAllStatementsListResult prepay;
            ARAllStatementsListResult ar;
            AllStatementsListResult all = new AllStatementsListResult();
            // The customer id, name and email come from the prepay row whenever one exists.
            if (value == null) {
                prepay = (ARPrepayAllStatementsListResult) prepayMap.get(prepayKey);
                all.setArAmountPaid(BigDecimal.ZERO);
                all.setArBalenceDue(BigDecimal.ZERO);
                all.setArTotalDue(BigDecimal.ZERO);
                all.setArCurrency("");
                all.setCustomerId(prepay.getCustomerId());
                all.setCustomerName(prepay.getCustomerName());
                all.setEmail(prepay.getEmail());
                all.setPrepayAmountPaid(prepay.getAmountPaid());
                all.setPrepayBalenceDue(prepay.getBalanceDue());
                all.setPrepayTotalDue(prepay.getTotalDue());
                all.setPrepayApply(prepay.getTotalApply());
                all.setPrepayCurrency(prepay.getCurrency());
            } else {
                prepay = (ARPrepayAllStatementsListResult) prepayMap.get(prepayKey);
                ar = (ARAllStatementsListResult) arMap.get(prepayKey);
                all.setArAmountPaid(ar.getAmountPaid());
                all.setArBalenceDue(ar.getBalenceDue());
                all.setArTotalDue(ar.getTotalDue());
                all.setArCurrency(ar.getCurrency());
                all.setCustomerId(prepay.getCustomerId());
                all.setCustomerName(prepay.getCustomerName());
                all.setEmail(prepay.getEmail());
                all.setPrepayAmountPaid(prepay.getAmountPaid());
                all.setPrepayBalenceDue(prepay.getBalanceDue());
                all.setPrepayTotalDue(prepay.getTotalDue());
                all.setPrepayApply(prepay.getTotalApply());
                all.setPrepayCurrency(prepay.getCurrency());
            }
            list.add(all);
        }
        // Keys already present in prepayMap were emitted by the first loop and are skipped here.
        Iterator it1 = arMap.keySet().iterator();
        while (it1.hasNext()) {
            String arKey = (String) it1.next();
            Object value = prepayMap.get(arKey);
            if (value == null) {
                ARAllStatementsListResult ar = (ARAllStatementsListResult) arMap.get(arKey);
                AllStatementsListResult all = new AllStatementsListResult();
                all.setArAmountPaid(ar.getAmountPaid());
                all.setArBalenceDue(ar.getBalenceDue());
                all.setArTotalDue(ar.getTotalDue());
                all.setArCurrency(ar.getCurrency());
                all.setCustomerId(ar.getCustomerId());
                all.setCustomerName(ar.getCustomerName());
                all.setEmail(ar.getEmail());
                all.setPrepayAmountPaid(BigDecimal.ZERO);
                all.setPrepayBalenceDue(BigDecimal.ZERO);
                all.setPrepayTotalDue(BigDecimal.ZERO);
                all.setPrepayApply(BigDecimal.ZERO);
                all.setPrepayCurrency("");
                list.add(all);
            }
        }
        return list;
    }


    /**
     * Sum of open AR for one customer, converted into the customer's own currency with this
     * month's rates. It returns null when the query finds no row.
     */
    public Money getARCurrentBalance(String customerId) throws DBAccessException {
        String yearMonth = (new AccountGLDao(getBB2Account())).getYearMonth(new Date());
        CompanySettingsDao dao = new CompanySettingsDao(getBB2Account());
        // The query joins TempCurrencyExchange for yearMonth. The temp table is rebuilt first
        // whenever it is flagged as not holding that month.
        if (dao.isNeedReloadTempCurrencyExchangeDB(yearMonth)) {
            dao.deleteTempCurrencyExchange();
            dao.initTempCurrencyExchangeByDate(yearMonth);
        }

        // Each amount is converted as amountDue * customerRate / arRate. For example, 100 due in a
        // currency with rate 2, for a customer whose currency has rate 1, adds 50. Rows whose
        // currency has no rate for the month drop out of the join.
        String hql
                = "select sum(ar.amountDue*"
                + " ad_currency.exchange/ar_currency.exchange) as current, ad.currency from "
                + "AccountsReceivable as ar, "
                + "CustomerVendorAddress as ad, "
                + "TempCurrencyExchange as ad_currency, "
                + "TempCurrencyExchange as ar_currency "
                + " where ar.customerId=ad.id"
                + " and ar.currency = ar_currency.currency"
                + " and ad.currency = ad_currency.currency"
                + " and ar.status='OPEN'"
                + " and ar.customerId=:ID"
                + " and ar_currency.mothedParm = ad_currency.mothedParm"
                + " and ad_currency.mothedParm =:MONTHYEAR "
                + "group by ar.customerId";
        HashMap map = new HashMap();
        map.put("ID", customerId);
        map.put("MONTHYEAR", yearMonth);
        Object obj = queryObject(hql, map);
        if (obj == null) {
            return null;
        }
        // Selecting two values yields an Object[] of sum and currency.
        Object[] items = (Object[]) obj;
        BigDecimal value = BigDecimal.ZERO;
        String currency = "";
        // A null sum or currency falls back to zero or "", rather than being passed into Money.
        if (items[0] != null) {
            value = (BigDecimal) items[0];
        }

        if (items[1] != null) {
            currency = (String) items[1];
        }

        return new Money(currency, value);
    }

    /**
     * Same conversion as getARCurrentBalance, limited to open AR whose paydate is before today.
     */
    public Money getARPaseDueBalance(String customerId) throws DBAccessException {
        String yearMonth = (new AccountGLDao(getBB2Account())).getYearMonth(new Date());
        CompanySettingsDao dao = new CompanySettingsDao(getBB2Account());
        if (dao.isNeedReloadTempCurrencyExchangeDB(yearMonth)) {
            dao.deleteTempCurrencyExchange();
            dao.initTempCurrencyExchangeByDate(yearMonth);
        }
        String hql
                = "select sum(ar.amountDue*"
                + " ad_currency.exchange/ar_currency.exchange) as current, ad.currency from "
                + "AccountsReceivable as ar, "
                + "CustomerVendorAddress as ad, "
                + "TempCurrencyExchange as ad_currency, "
                + "TempCurrencyExchange as ar_currency "
                + " where ar.customerId=ad.id"
                + " and ar.currency = ar_currency.currency"
                + " and ad.currency = ad_currency.currency"
                + " and ar.status='OPEN'"
                + " and ar.customerId=:ID"
                + " and ar.paydate<'" + new java.sql.Date(System.currentTimeMillis()) + "' "
                + " and ar_currency.mothedParm = ad_currency.mothedParm"
                + " and ad_currency.mothedParm =:MONTHYEAR "
                + "group by ar.customerId";
        HashMap map = new HashMap();
        map.put("ID", customerId);
        map.put("MONTHYEAR", yearMonth);
        Object obj = queryObject(hql, map);
        if (obj == null) {
            return null;
        }
        Object[] items = (Object[]) obj;
        BigDecimal value = BigDecimal.ZERO;
        String currency = "";
        if (items[0] != null) {
            value = (BigDecimal) items[0];
        }

        if (items[1] != null) {
            currency = (String) items[1];
        }

        return new Money(currency, value);
    }

    /**
     * 直接找到last 12 month 的sales order 的之和，直接转换成客户的币别之后传回去
     */
    public Money getARSalesOrder12Months(String customerId) throws DBAccessException {
        // The result is always expressed in the customer's own currency.
        String currency = (new AddressDao(getBB2Account())).getCustomerVendorOfCurrencyById(customerId);

        BigDecimal exchange = CommonUtil.getCurrencyExchangeRate(new Date(), currency, getBB2Account());
        if (exchange == null) { //如果当前没有币别汇率，查询失败返回1（本位币的汇率）
            exchange = BigDecimal.ONE;
        }

        Money res = new Money();
        res.setCurrency(currency);

        // The window covers the last 365 days up to today, as SQL dates.
        java.sql.Date fDate
                = new java.sql.Date(BB2Util.getDateAfter(-365).getTime());

        java.sql.Date tDate
                = new java.sql.Date(System.currentTimeMillis());

        // Sales orders are summed per order currency. Each currency sum is converted separately
        // below.
        String hql
                = "select sum(so.subTotal),so.currency from SalesOrder so where so.customerId=:CUSTID and "
                + "so.salesOrderDate between :FDATE and :TDATE group by so.currency";
        HashMap map = new HashMap();
        map.put("CUSTID", customerId);
        map.put("FDATE", fDate);
        map.put("TDATE", tDate);
        List list = query(hql, map);
        BigDecimal val = BigDecimal.ZERO;
        if (list != null) {
            Iterator it = list.iterator();
            while (it.hasNext()) {
                Object[] i = (Object[]) it.next();
                BigDecimal v = (BigDecimal) i[0];
                String c = (String) i[1];
                BigDecimal exchange2 = CommonUtil.getCurrencyExchangeRate(new Date(), c, getBB2Account());
                // exchange2 is the divisor, so a zero rate is also replaced by 1 to avoid division
                // by zero.
                if (exchange2 == null || exchange2.compareTo(BigDecimal.ZERO) == 0) { //如果当前没有币别汇率或汇率为0，使用1（本位币的汇率）
                    exchange2 = BigDecimal.ONE;
                }
                // Converts with subTotal * customerRate / orderRate. For example, 200 with a
                // customer rate of 1.5 and an order rate of 3 gives 100. divide with a rounding
                // mode keeps the scale of the product.
                val = val.add(v.multiply(exchange).divide(exchange2, BigDecimal.ROUND_HALF_UP));
            }
        }
        // The total is rounded to 2 decimals once, after all currencies are added. With no orders
        // it is 0.00.
        val = val.setScale(2, BigDecimal.ROUND_HALF_UP);
        res.setValue(val);
        return res;
    }
}
