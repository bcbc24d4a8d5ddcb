package com.obriren.bb2.access.dao;
import com.obriren.bb2.access.po.AccountsReceivableInfo;
import com.obriren.bb2.access.po.AccountsReceivableItem;
import com.obriren.bb2.access.po.PVFactory;
import com.obriren.bb2.common.AccountingTotalMoneyResult;
import com.obriren.bb2.common.AccountsReceivableItemPK;
import com.obriren.bb2.common.AccountsReceivableItemVO;
import com.obriren.bb2.common.BB2Util;
import com.obriren.bb2.common.CompanyVO;
import com.obriren.bb2.common.Constant;
import com.obriren.bb2.common.DBAccessException;
import com.obriren.bb2.common.PartPK;
import com.obriren.bb2.common.SalesTaxListResult;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import org.hibernate.HibernateException;
import org.hibernate.Session;

/**
 * Access object for Account entries.
 */
public class AccountARDao extends BaseDao {

    public List getInvoiceByDateTotal(String arNumber, String partNumberLike, String partType, Boolean isTool, String customerId, String[] includeCustomerId, String[] excludeCustomerId, String invoiceBy, String status, String dateType, String accountNumber, String companyUnitId, boolean isCludeCmNumber, java.util.Date fromDate, java.util.Date toDate, BigDecimal lessThanMargin, BigDecimal highThanMargin)
            throws DBAccessException {
        return getInvoiceByDateTotal(arNumber, partNumberLike, true, partType, isTool, customerId, true, includeCustomerId, excludeCustomerId, invoiceBy, status, dateType, accountNumber, companyUnitId,
                isCludeCmNumber, fromDate, toDate, lessThanMargin, highThanMargin);
    }

    /**
     * Totals the AccountsReceivableItem amounts of the matching invoices, grouped by currency.
     *
     * @param partNumberLike
     *            if pnLike is true, the part number has to start with this value.
     * @param pnLike
     *            if pnLike is true, method will search AccountsReceivableItem part number starting with "partNumberLike" param value, if false, have to equals the param value.
     * @return a list of AccountingTotalMoneyResult, one per currency.
     */
    public List getInvoiceByDateTotal(String arNumber, String partNumberLike, boolean pnLike, String partType, Boolean isTool, String customerId, boolean customerLike, String[] includeCustomerId, String[] excludeCustomerId, String invoiceBy, String status, String dateType, String accountNumber, String companyUnitId,
            boolean isCludeCmNumber, java.util.Date fromDate, java.util.Date toDate, BigDecimal lessThanMargin, BigDecimal highThanMargin) throws DBAccessException {
        return getInvoiceByDateTotal(arNumber, partNumberLike, pnLike, partType, isTool, customerId, customerLike, includeCustomerId, excludeCustomerId, invoiceBy, status, dateType, accountNumber,
                companyUnitId, isCludeCmNumber, fromDate, toDate, lessThanMargin, highThanMargin, false);
    }

    public List getInvoiceByDateTotal(String arNumber, String partNumberLike, boolean pnLike, String partType, Boolean isTool, String customerId, boolean customerLike, String[] includeCustomerId, String[] excludeCustomerId, String invoiceBy, String status, String dateType, String accountNumber, String companyUnitId,
            boolean isCludeCmNumber, java.util.Date fromDate, java.util.Date toDate, BigDecimal lessThanMargin, BigDecimal highThanMargin, boolean billAndHold) throws DBAccessException {

        String dateColumn = "ar.dateInvoiced";
        if (BB2Util.isNotEmptyString(dateType) && dateType.trim().equalsIgnoreCase("DUEDATE")) {
            dateColumn = "ar.paydate";
        } else if (BB2Util.isNotEmptyString(dateType) && dateType.trim().equalsIgnoreCase("DATEPAID")) {
            dateColumn = "ar.datePaid";
        }
        String hql = "select sum(ari.arSub),  sum(ari.arShip),  sum(ari.arOpen),  sum(ari.arDisc),  sum(ari.arNet),  " + "sum(ari.arTax),  sum(ari.arTotal),  sum(ari.paid),  sum(ari.due),  ar.currency,  sum(ari.arSub-ari.arDisc)  "
                + "from AccountsReceivable ar , AccountsReceivableItem ari  " + "where ar.invoiceNumber = ari.pk.invoiceNumber ";

        HashMap map = new HashMap();
        if (BB2Util.isNotEmptyString(arNumber)) {
            hql += "and ar.invoiceNumber like :AR ";
            map.put("AR", arNumber.trim() + "%");
        }
        if (BB2Util.isNotEmptyString(partNumberLike)) {
            if (pnLike) {
                hql += " and ari.partNumber like :PN ";
                map.put("PN", partNumberLike + "%");
            } else {
                hql += " and ari.partNumber = :PN ";
                map.put("PN", partNumberLike);
            }
        }
        if (isTool != null && isTool) {
            hql += " and ari.partFrom like 'TOOLROOM%' ";
        } else {
            hql += " and ari.partFrom like 'INVENTORY%' ";
        }
        if (BB2Util.isNotAllString(partType)) {
            hql += " and ari.partType = :PTYPE ";
            map.put("PTYPE", partType);
        }
        CompanySettingsDao cos = new CompanySettingsDao(this.getBB2Account());
        CompanyVO co = cos.getCompanySettings();
        String arPrefix = co.getArPrefix();
        if (!isCludeCmNumber) {

            hql += " and ar.invoiceNumber like :ARPREFIX ";
            map.put("ARPREFIX", arPrefix + "%");// only invoice numbers with the AR prefix, leaving out credit memos
        }
        if (BB2Util.isNotEmptyString(customerId)) {
            if (customerLike) {
                hql += " and ar.customerId like :ID ";
                map.put("ID", customerId + "%");
            } else {
                hql += " and ar.customerId = :ID ";
                map.put("ID", customerId);
            }
        }
        if (includeCustomerId != null && includeCustomerId.length > 0) {
            hql += " and ar.customerId IN (:INCLUDE) ";
            map.put("INCLUDE", includeCustomerId);
        }
        if (excludeCustomerId != null && excludeCustomerId.length > 0) {
            hql += " and ar.customerId NOT IN (:EXCLUDE)";
            map.put("EXCLUDE", excludeCustomerId);
        }

        if (BB2Util.isNotEmptyString(invoiceBy)) {
            hql += " and ar.invoicedBy like :INVOICEBY ";
            map.put("INVOICEBY", invoiceBy.trim() + "%");
        }
        if (BB2Util.isNotAllString(status)) {
            hql += " and ari.status = :STATUS ";
            map.put("STATUS", status.trim());
        }
        if (BB2Util.isNotEmptyString(accountNumber)) {
            hql += " and ar.creditAccount like :ACC ";
            map.put("ACC", accountNumber.trim() + "%");
        }

        if (BB2Util.isNotEmptyString(companyUnitId) && !companyUnitId.trim().equalsIgnoreCase("0")) {
            hql += " and ar.companyUnitId like :COMPANYUNITID ";
            map.put("COMPANYUNITID", companyUnitId.trim() + "%");
        }

        if (fromDate != null && toDate != null) {
            hql += " and " + dateColumn + " between :FDATE and :TDATE ";
            map.put("FDATE", new java.sql.Date(fromDate.getTime()));
            map.put("TDATE", new java.sql.Date(toDate.getTime()));
        } else if (fromDate != null && toDate == null) {
            hql += " and " + dateColumn + " >= :FDATE ";
            map.put("FDATE", new java.sql.Date(fromDate.getTime()));
        } else if (fromDate == null && toDate != null) {
            hql += " and " + dateColumn + " <= :TDATE ";
            map.put("TDATE", new java.sql.Date(toDate.getTime()));
        }

        if (lessThanMargin != null && highThanMargin != null) {
            hql += " and (ari.marginPercent <= :LESSTHANMARGIN or ari.marginPercent >= :HIGHTHANMARGIN) ";
            map.put("LESSTHANMARGIN", lessThanMargin);
            map.put("HIGHTHANMARGIN", highThanMargin);
        } else if (lessThanMargin != null && highThanMargin == null) {
            hql += " and ari.marginPercent <= :LESSTHANMARGIN ";
            map.put("LESSTHANMARGIN", lessThanMargin);
        } else if (highThanMargin != null && lessThanMargin == null) {
            hql += " and ari.marginPercent >= :HIGHTHANMARGIN";
            map.put("HIGHTHANMARGIN", highThanMargin);
        }
        if (billAndHold) {
            hql += " and ar.billAndHold != '' ";
        }

        hql += " group by ar.currency ";

        List list = this.query(hql, map);
        List result = new ArrayList();
        if (list != null && !list.isEmpty()) {
            Object[] item;
            BigDecimal unitTotal;
            BigDecimal totalShip;
            BigDecimal totalOpen;
            BigDecimal totalDisc;
            BigDecimal totalNet;
            BigDecimal totalTax;
            BigDecimal totalGrand;
            BigDecimal totalPaid;
            BigDecimal totalDue;
            String currency;
            BigDecimal subNetTotal;
            AccountingTotalMoneyResult resultItem;
            Iterator iter = list.iterator();
            while (iter.hasNext()) {
                item = (Object[]) iter.next();
                unitTotal = (BigDecimal) item[0];
                totalShip = (BigDecimal) item[1];
                totalOpen = (BigDecimal) item[2];
                totalDisc = (BigDecimal) item[3];
                totalNet = (BigDecimal) item[4];
                totalTax = (BigDecimal) item[5];
                totalGrand = (BigDecimal) item[6];
                totalPaid = (BigDecimal) item[7];
                totalDue = (BigDecimal) item[8];
                currency = (String) item[9];
                subNetTotal = (BigDecimal) item[10];
                resultItem = new AccountingTotalMoneyResult();
                resultItem.setAmountDue(totalDue.setScale(2, BigDecimal.ROUND_HALF_UP));
                resultItem.setCurrency(currency);
                resultItem.setDiscountTotal(totalDisc.setScale(2, BigDecimal.ROUND_HALF_UP));
                resultItem.setGrandTotal(totalGrand.setScale(2, BigDecimal.ROUND_HALF_UP));
                resultItem.setOpenTotal(totalOpen.setScale(2, BigDecimal.ROUND_HALF_UP));
                resultItem.setShipTotal(totalShip.setScale(2, BigDecimal.ROUND_HALF_UP));
                resultItem.setTotalNet(totalNet.setScale(2, BigDecimal.ROUND_HALF_UP));
                resultItem.setTotalPaid(totalPaid.setScale(2, BigDecimal.ROUND_HALF_UP));
                resultItem.setTotalTax(totalTax.setScale(2, BigDecimal.ROUND_HALF_UP));
                resultItem.setUnitTotal(unitTotal.setScale(2, BigDecimal.ROUND_HALF_UP));
                resultItem.setSubNetTotal(subNetTotal.setScale(2, BigDecimal.ROUND_HALF_UP));
                result.add(resultItem);
            }
        }
        return result;
    }

    public List findOpenInvoiceItemsByPartPK(PartPK partPk, int firstIndex, int maxLength) throws DBAccessException {
        return this.findInvoiceByDate(partPk.getPartNumber(), partPk.getPartType(), null, null, null, null, null, "OPEN", null, null, null, false, null, null, null, null, firstIndex, maxLength);
    }

    public int getOpenInvoiceItemsByPartPKCount(PartPK partPk) throws DBAccessException {
        return this.getInvoiceByDateCount(partPk.getPartNumber(), partPk.getPartType(), "INVENTORY", null, null, null, null, "OPEN", null, null, null, false, null, null, null, null);
    }

    public List findInvoiceItemsByPartPK(PartPK partPk, int firstIndex, int maxLength) throws DBAccessException {
        return this.findInvoiceByDate(partPk.getPartNumber(), partPk.getPartType(), null, null, null, null, null, null, null, null, null, false, null, null, null, null, firstIndex, maxLength);
    }

    public int getInvoiceItemsByPartPKCount(PartPK partPk) throws DBAccessException {
        return this.getInvoiceByDateCount(partPk.getPartNumber(), partPk.getPartType(), "INVENTORY", null, null, null, null, null, null, null, null, false, null, null, null, null);
    }

    public int getSalesTaxByDateCount(java.util.Date fromDate, java.util.Date toDate, String reportType, boolean isCM) throws DBAccessException {
        String hql = "select count(*) " + " from AccountsReceivable ar , AccountsReceivableItem ari  " + " where ar.invoiceNumber = ari.pk.invoiceNumber ";
        if (fromDate != null && toDate != null) {
            hql += " and ari.dateShipped between '" + (new java.sql.Date(fromDate.getTime())) + "' " + " and '" + (new java.sql.Date(toDate.getTime())) + "' ";
        } else if (fromDate != null && toDate == null) {
            hql += " and ari.dateShipped >= '" + (new java.sql.Date(fromDate.getTime())) + "' ";
        } else if (fromDate == null && toDate != null) {
            hql += " and ari.dateShipped <= '" + (new java.sql.Date(toDate.getTime())) + "' ";
        }
        if (!isCM) {
            hql += " and ar.invoiceNumber like 'I%'";
        }
        if (BB2Util.isNotEmptyString(reportType)) {
            if (Constant.SalesTaxReportType.TAXABLE_SALES.equalsIgnoreCase(reportType)) {
                hql += " and ar.taxTotal !='' ";
            }
        }
        return this.getCount(hql, null);
    }

    public List findSalesTaxByDate(java.util.Date fromDate, java.util.Date toDate, String orderBy, String reportType, boolean isCM, int firstIndex, int maxLength) throws DBAccessException {

        String hql = "select ar.invoiceNumber as invoiceNumber,  ar.salesOrderNumber as salesOrderNumber,  ari.pk.invoiceItemNumber as invoiceItemNumber,  ari.dateShipped as dateShiped,  ari.partNumber as partNumber,  "
                + "ari.partType as partType,  ari.partFrom as partFrom,  ari.description as description,  ar.customerId as customerId,  ari.qtyShipped as qtyShiped,  ari.arSub as subTotal,  "
                + "ari.arDisc as discountTotal,  ari.arTax as tax,  ari.arTotal as grandTotal,  ari.paid as amountPaid,  (ari.arSub-ari.arDisc) as subNetTotal  "
                + "from AccountsReceivable ar , AccountsReceivableItem ari   "
                + "where  ar.invoiceNumber = ari.pk.invoiceNumber ";
        if (fromDate != null && toDate != null) {
            hql += " and ari.dateShipped between '" + (new java.sql.Date(fromDate.getTime())) + "' " + " and '" + (new java.sql.Date(toDate.getTime())) + "' ";
        } else if (fromDate != null && toDate == null) {
            hql += " and ari.dateShipped >= '" + (new java.sql.Date(fromDate.getTime())) + "' ";
        } else if (fromDate == null && toDate != null) {
            hql += " and ari.dateShipped <= '" + (new java.sql.Date(toDate.getTime())) + "' ";
        }
        if (!isCM) {
            hql += " and ar.invoiceNumber like 'I%'";
        }
        if (BB2Util.isNotEmptyString(reportType)) {
            if (Constant.SalesTaxReportType.TAXABLE_SALES.equalsIgnoreCase(reportType)) {
                hql += " and ar.taxTotal !='' ";
            }
        }
        if (orderBy != null && !orderBy.trim().equals("")) {
            if (orderBy.equalsIgnoreCase("DATE SHPPED")) {
                hql += " order by ari.dateShipped asc ";
            }
            if (orderBy.equalsIgnoreCase("INVOICE")) {
                hql += " order by ar.invoiceNumber, ari.pk.invoiceItemNumber asc ";
            }
            if (orderBy.equalsIgnoreCase("SO")) {
                hql += " order by ar.salesOrderNumber asc ";
            }
            if (orderBy.equalsIgnoreCase("PART")) {
                hql += " order by ari.partNumber, ar.customerId asc ";
            }
            if (orderBy.equalsIgnoreCase("CUSTOMER")) {
                hql += " order by ar.customerId, ar.paydate asc ";
            }
        }
        return this.findByHqlTransformer(hql, SalesTaxListResult.class, firstIndex, maxLength);
    }

    public List findSalesTaxTotalMoneyByDate(java.util.Date fromDate, java.util.Date toDate, String reportType, boolean isCM) throws DBAccessException {

        String hql = "select sum(ari.arSub) as unitTotal,  sum(ari.arShip) as shipTotal,  sum(ari.arOpen) as openTotal,  sum(ari.arDisc) as discountTotal,  "
                + "sum(ari.arNet) as totalNet,  sum(ari.arTax) as totalTax,  sum(ari.arTotal) as grandTotal,  "
                + "sum(ari.paid) as totalPaid,  sum(ari.due) as amountDue,  ar.currency  as currency,  sum(ari.arSub-ari.arDisc) as subNetTotal  "
                + "from AccountsReceivable ar , AccountsReceivableItem ari   "
                + "where ar.invoiceNumber = ari.pk.invoiceNumber ";
        if (BB2Util.isNotEmptyString(reportType)) {
            if (Constant.SalesTaxReportType.TAXABLE_SALES.equalsIgnoreCase(reportType)) {
                hql += " and ar.taxTotal !='' ";
            }
        }
        if (fromDate != null && toDate != null) {
            hql += " and ari.dateShipped between '" + (new java.sql.Date(fromDate.getTime())) + "' " + " and '" + (new java.sql.Date(toDate.getTime())) + "' ";
        } else if (fromDate != null && toDate == null) {
            hql += " and ari.dateShipped >= '" + (new java.sql.Date(fromDate.getTime())) + "' ";
        } else if (fromDate == null && toDate != null) {
            hql += " and ari.dateShipped <= '" + (new java.sql.Date(toDate.getTime())) + "' ";
        }
        if (!isCM) {
            hql += " and ar.invoiceNumber like 'I%'";
        }
        hql += " group by ar.currency ";

        return this.findByHqlTransformer(hql, null, AccountingTotalMoneyResult.class);

    }

    public int getTotalDue() throws DBAccessException {
        String hql = "select sum(ar.amountDue) from AccountsReceivable as ar";
        return getCount(hql, null);
    }

    public int getDate30Due() throws DBAccessException {
        return getDateDueCount(30, 0);
    }

    public int getDate60Due() throws DBAccessException {
        return getDateDueCount(60, 30);
    }

    public int getDate90Due() throws DBAccessException {
        return getDateDueCount(90, 60);
    }

    public List findARsByAddressIdAndStatus(String addressId, String status, int firstIndex, int maxLength) throws DBAccessException {
        String hql = "from AccountsReceivableInfo as ar " + " where ar.invoiceNumber like 'I%' and ar.customerId = :ID and ar.status like :STATUS order by ar.invoiceNumber asc";
        HashMap map = new HashMap();
        map.put("ID", addressId);
        map.put("STATUS", status + "%");
        return PVFactory.getInstance().getVOList(query(hql, map, firstIndex, maxLength));
    }

    public int getARsByAddressIdAndStatus(String addressId, String status) throws DBAccessException {
        String hql = "select count(*) " + "from AccountsReceivableInfo as ar " + " where ar.invoiceNumber like 'I%' and ar.customerId = :ID and ar.status like :STATUS order by ar.invoiceNumber asc";
        HashMap map = new HashMap();
        map.put("ID", addressId);
        map.put("STATUS", status + "%");
        return getCount(hql, map);
    }

    public int getDate90_Due() throws DBAccessException {
        return getDateDueCount(-1, 90);
    }

    private int getDateDueCount(int fromDay, int toDay) throws DBAccessException {
        java.sql.Date toDate;
        if (toDay < 1) {// Now
            toDate = new java.sql.Date(System.currentTimeMillis());
        } else {
            toDate = getAheadDate(toDay);
        }

        String hql = "select sum(ar.amountDue) from AccountsReceivable as ar " + " where ar.invoiceNumber like 'I%' and  ar.dateInvoiced<='" + toDate + "'";

        if (fromDay > 0) {
            hql += " and ar.dateInvoiced>='" + getAheadDate(fromDay) + "'";
        }
        return getCount(hql, null);
    }

    private java.sql.Date getAheadDate(int day) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DATE, -day);
        return new java.sql.Date(c.getTimeInMillis());
    }

    public List findARItemsByInvoiceNumber(String invoiceNumber) throws DBAccessException {
        String hql = "from AccountsReceivableItem as item " + " where item.pk.invoiceNumber like 'I%' and item.pk.invoiceNumber=:INVOICE";
        HashMap map = new HashMap();
        map.put("INVOICE", invoiceNumber);
        return PVFactory.getInstance().getVOList(query(hql, map));
    }

    public int getARItemsCountByInvoiceNumber(String invoiceNumber) throws DBAccessException {
        String hql = "select count(*) " + "from AccountsReceivableItem as item " + " where item.pk.invoiceNumber like 'I%' and item.pk.invoiceNumber=:INVOICE";
        HashMap map = new HashMap();
        map.put("INVOICE", invoiceNumber);
        return getCount(hql, map);
    }

    public boolean isARIByPartPKExistent(PartPK pk, String partFrom) throws DBAccessException {
        String hql = "select count(*) from AccountsReceivableItem item where item.partNumber = :PN and item.partType = :PA and item.partFrom = :PARTFROM and item.status not like 'CLOSED%' and item.status not like 'CANCELLED%' ";

        HashMap map = new HashMap();
        map.put("PN", pk.getPartNumber());
        map.put("PA", pk.getPartType());
        map.put("PARTFROM", partFrom);
        return isExist(hql, map);
    }

    public List findARItemsByPartNumber(String partNumber) throws DBAccessException {
        String hql = "from AccountsReceivableItem as item " + " where item.pk.invoiceNumber like 'I%' and  item.partNumber=:PN";
        HashMap map = new HashMap();
        map.put("PN", partNumber);
        return PVFactory.getInstance().getVOList(query(hql, map));
    }

    public int getARItemsCountByPartNumber(String partNumber) throws DBAccessException {
        String hql = "select count(*) " + "from AccountsReceivableItem as item " + " where item.pk.invoiceNumber like 'I%' and  item.partNumber=:PN";
        HashMap map = new HashMap();
        map.put("PN", partNumber);
        return getCount(hql, map);
    }

    public AccountsReceivableItemVO findARItemsByPk(AccountsReceivableItemPK pk) throws DBAccessException {
        return (AccountsReceivableItemVO) this.findByPk(AccountsReceivableItem.class, pk);
    }

    public List findARItemsBy(boolean isDateInvoice, java.util.Date fromDate, java.util.Date toDate, String customerId, String status, String pn, final int firstIndex, final int maxLength) throws DBAccessException {
        final String hql = "select item,ar " + this.getHqlString(isDateInvoice, fromDate, toDate, customerId, status, pn);
        System.out.println("--------hql=" + hql);
        Object obj = this.execute(new HibernateInvoker() {

            @Override
            public Object invoke(Session session) throws HibernateException {
                List list = session.createQuery(hql).setFirstResult(firstIndex).setMaxResults(maxLength).list();
                AccountsReceivableItem item;
                AccountsReceivableInfo ar;
                List result = new ArrayList();
                if (list != null && list.size() != 0) {
                    for (Iterator it = list.iterator(); it.hasNext();) {
                        Object[] objs = (Object[]) it.next();
                        item = (AccountsReceivableItem) objs[0];
                        ar = (AccountsReceivableInfo) objs[1];
                    }
                }
                return result;
            }
        });
        return (List) obj;
    }

}
