/*
 * Client-side access to management dashboard data: each ManagementBox method forwards to an
 * inherited helper and casts the returned Object to its declared result type. Snapshot results
 * take no arguments, and chart queries take a single int boxed into an Integer. On-time results
 * take an OnTimeAgent, and the 12-month margin list is read page by page alongside a separate
 * count. The one instance is created lazily by the nested holder class on the first getInstance
 * call.
 */
package com.obriren.bb2.gui.server;

import com.obriren.bb2.common.AccountInfoCenterResult;
import com.obriren.bb2.common.EngineeringInfoCenterResult;
import com.obriren.bb2.common.InfoByFiscalChartResult;
import com.obriren.bb2.common.InfoByMonthChartResult;
import com.obriren.bb2.common.InventoryAmountByMonth;
import com.obriren.bb2.common.OnTimeAgent;
import com.obriren.bb2.common.OutputValueByMonthResult;
import com.obriren.bb2.common.PurchaseOnTimeResult;
import com.obriren.bb2.common.PurchaseOrderOnTimeResult;
import com.obriren.bb2.common.PurchasingInfoCenterResult;
import com.obriren.bb2.common.QualityInfoCenterResult;
import com.obriren.bb2.common.SalesInfoCenterResult;
import com.obriren.bb2.common.SalesOnTimeResult;
import com.obriren.bb2.common.SalesOrder12MonthMarginResult;
import com.obriren.bb2.common.SalesOrderOnTimeResult;
import com.obriren.bb2.common.WOIssuedByMonthChartResult;
import com.obriren.bb2.common.WareHousingInfoCenterResult;
import com.obriren.bb2.common.WorkOrderInfoCenterResult;
import com.obriren.bb2.common.box.ManagementBox;
import com.obriren.bb2.gui.ServerActionException;

import java.util.Collection;
import java.util.Date;

public class ManageServerActionManager extends AbstractServerActionManager implements ManagementBox
{
    /**
     * Holder idiom: the instance is constructed when getInstance first touches this class, and the
     * JVM's class-initialisation locking prevents a second construction.
     */
    static class ManageServerActionManagerHolder {
        static ManageServerActionManager instance = new ManageServerActionManager();
    }

    public static ManageServerActionManager getInstance()
    {
        return ManageServerActionManagerHolder.instance;
    }

    protected String getModuleName()
    {
        return "ManagementAccess";
    }

    public SalesInfoCenterResult getSalesInfoCenterResult() throws ServerActionException
    {
        // Passes an explicitly empty argument array. By contrast, getAccountInfoDashBoardResult
        // and getSalesInfoDashBoardByFiscalYear at the end of the class call invoke with no
        // arguments at all.
        return (SalesInfoCenterResult)invoke(new Object[0]);
    }

    public EngineeringInfoCenterResult getEngineeringInfoCenterResult() throws ServerActionException
    {
        return (EngineeringInfoCenterResult)invoke(new Object[0]);
    }

    public QualityInfoCenterResult getQualityInfoCenterResult() throws ServerActionException
    {
        return (QualityInfoCenterResult)invoke(new Object[0]);
    }

    public AccountInfoCenterResult getAccountInfoCenterResult() throws ServerActionException
    {
        return (AccountInfoCenterResult)invoke(new Object[0]);
    }

    public WareHousingInfoCenterResult getWareHousingInfoCenterResult() throws ServerActionException
    {
        return (WareHousingInfoCenterResult)invoke(new Object[0]);
    }

    public PurchasingInfoCenterResult getPurchasingInfoCenterResult() throws ServerActionException
    {
        return (PurchasingInfoCenterResult)invoke(new Object[0]);
    }

    public WorkOrderInfoCenterResult getWorkOrderInfoCenterResult() throws ServerActionException
    {
        return (WorkOrderInfoCenterResult)invoke(new Object[0]);
    }

    public SalesOrderOnTimeResult getSalesOrderOnTimeResult() throws ServerActionException
    {
        return (SalesOrderOnTimeResult)invoke(new Object[0]);
    }

    public PurchaseOrderOnTimeResult getPurchaseOrderOnTimeResult() throws ServerActionException
    {
        return (PurchaseOrderOnTimeResult)invoke(new Object[0]);
    }

    public Collection<SalesOrder12MonthMarginResult> findSalesOrder12MonthMarginResults(int firstIndex, int maxLength) throws ServerActionException
    {
        // Paged fetch: firstIndex is the offset of the first row and maxLength the page size.
        return (Collection<SalesOrder12MonthMarginResult>)findAllObjects(firstIndex, maxLength);
    }

    /**
     * Count companion of findSalesOrder12MonthMarginResults. For example, a count of 45 with
     * maxLength 20 means pages at firstIndex 0, 20 and 40, the last holding 5 rows.
     */
    public int getSalesOrder12MonthMarginResultsCount() throws ServerActionException
    {
        return getAllCount();
    }

    public InfoByMonthChartResult getSalesInfoByMonth(int months) throws ServerActionException
    {
        // The int is boxed with Integer.valueOf and sent as the sole argument without a type
        // array. getInventoryAmountByDate further down differs: it states its parameter classes
        // explicitly.
        return (InfoByMonthChartResult)invoke(new Object[] { Integer.valueOf(months) });
    }

    public InfoByMonthChartResult getSalesInfoByFiscalYear() throws ServerActionException
    {
        return (InfoByMonthChartResult)invoke(new Object[0]);
    }

    public InfoByMonthChartResult getInvoicesInfoByFiscalYear() throws ServerActionException
    {
        return (InfoByMonthChartResult)invoke(new Object[0]);
    }

    public InfoByMonthChartResult getInvoicesInfoByMonth(int months) throws ServerActionException
    {
        return (InfoByMonthChartResult)invoke(new Object[] { Integer.valueOf(months) });
    }

    public SalesOnTimeResult getSalesOnTimeResult(OnTimeAgent onTimeAgent) throws ServerActionException
    {
        // The agent is forwarded untouched; a null agent simply becomes a null element of the
        // one-slot argument array.
        return (SalesOnTimeResult)invoke(new Object[] { onTimeAgent });
    }

    public PurchaseOnTimeResult getPurchaseOnTimeResult(OnTimeAgent onTimeAgent) throws ServerActionException
    {
        return (PurchaseOnTimeResult)invoke(new Object[] { onTimeAgent });
    }

    public InfoByMonthChartResult getPurchaseInfoByMonth(int months) throws ServerActionException
    {
        return (InfoByMonthChartResult)invoke(new Object[] { Integer.valueOf(months) });
    }

    public InfoByMonthChartResult getPurchaseInfoByFiscalYear() throws ServerActionException
    {
        return (InfoByMonthChartResult)invoke(new Object[0]);
    }

    public InfoByMonthChartResult getWOInfoByMonth(int months) throws ServerActionException
    {
        return (InfoByMonthChartResult)invoke(new Object[] { Integer.valueOf(months) });
    }

    public InfoByMonthChartResult getWOInfoByFiscalYear() throws ServerActionException
    {
        return (InfoByMonthChartResult)invoke(new Object[0]);
    }

    /**
     * Uses the same one-Integer argument shape as the InfoByMonth queries but casts to
     * WOIssuedByMonthChartResult, so a result of another type fails here with ClassCastException.
     */
    public WOIssuedByMonthChartResult getOverIssueItemByMonth(int months) throws ServerActionException
    {
        return (WOIssuedByMonthChartResult)invoke(new Object[] { Integer.valueOf(months) });
    }

    public OutputValueByMonthResult getFiscalYearOutputValue() throws ServerActionException
    {
        return (OutputValueByMonthResult)invoke(new Object[0]);
    }

    public InfoByFiscalChartResult getPOFiscalYearInfoCenter() throws ServerActionException
    {
        // Casts to InfoByFiscalChartResult rather than the InfoByMonthChartResult used by the
        // other fiscal-year queries in this class.
        return (InfoByFiscalChartResult)invoke(new Object[0]);
    }

    public InfoByMonthChartResult getReceiversInfoByFiscalYear() throws ServerActionException
    {
        return (InfoByMonthChartResult)invoke(new Object[0]);
    }

    public InfoByMonthChartResult getReceiversInfoByMonth(int fiscalYear) throws ServerActionException
    {
        // The fiscal year goes into the same single Integer slot that the neighbouring queries
        // fill with a month count.
        return (InfoByMonthChartResult)invoke(new Object[] { Integer.valueOf(fiscalYear) });
    }

    public InventoryAmountByMonth getInventoryAmountByDate(java.util.Date selectedDate, java.util.Date startDate) throws ServerActionException
    {
        // Passes two Date values with their classes given explicitly, in the order selectedDate
        // then startDate. Reordering only one of the two arrays would pair each value with the
        // wrong position.
        return (InventoryAmountByMonth)invoke(new Object[] { selectedDate, startDate }, new Class[] {java.util.Date.class, java.util.Date.class });
    }

    public AccountInfoCenterResult getAccountInfoDashBoardResult() throws ServerActionException
    {
        // Uses the no-argument invoke form, and its cast matches the one in
        // getAccountInfoCenterResult above.
        return (AccountInfoCenterResult)invoke();
    }

    public InfoByMonthChartResult getSalesInfoDashBoardByFiscalYear() throws ServerActionException
    {
        return (InfoByMonthChartResult)invoke();
    }
}
