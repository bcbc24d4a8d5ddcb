/*
 * Declares the management reports for sales, invoices, engineering, quality, accounts,
 * warehousing, purchasing, receivers and work orders, each returned as its own result object.
 * Several areas have a summary getter plus chart getters for one month and for the fiscal year,
 * and these share InfoByMonthChartResult. findSalesOrder12MonthMarginResults is the only paged
 * method, and getSalesOrder12MonthMarginResultsCount gives its total. Every other method returns a
 * single object.
 */
package com.obriren.bb2.common.box;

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

import java.util.Collection;
import java.util.Date;

public interface ManagementBox {

    public SalesInfoCenterResult getSalesInfoCenterResult() throws Exception;


    /**
     * The int month picks the month the chart covers, while getSalesInfoByFiscalYear covers the
     * whole fiscal year with the same result type.
     */
    public InfoByMonthChartResult getSalesInfoByMonth(int month) throws Exception;


    public InfoByMonthChartResult getSalesInfoByFiscalYear() throws Exception;


    /**
     * A dashboard form of the fiscal-year sales chart that shares the result type of
     * getSalesInfoByFiscalYear.
     */
    public InfoByMonthChartResult getSalesInfoDashBoardByFiscalYear() throws Exception;


    public InfoByMonthChartResult getInvoicesInfoByFiscalYear() throws Exception;


    public InfoByMonthChartResult getInvoicesInfoByMonth(int month) throws Exception;


    public EngineeringInfoCenterResult getEngineeringInfoCenterResult() throws Exception;


    public QualityInfoCenterResult getQualityInfoCenterResult() throws Exception;


    public AccountInfoCenterResult getAccountInfoCenterResult() throws Exception;

    /**
     * A dashboard counterpart to getAccountInfoCenterResult that returns the same
     * AccountInfoCenterResult type.
     */
    public AccountInfoCenterResult getAccountInfoDashBoardResult() throws Exception;

    public WareHousingInfoCenterResult getWareHousingInfoCenterResult() throws Exception;

    public PurchasingInfoCenterResult getPurchasingInfoCenterResult() throws Exception;

    public InfoByMonthChartResult getPurchaseInfoByFiscalYear() throws Exception;

    public InfoByMonthChartResult getPurchaseInfoByMonth(int month) throws Exception;

    public InfoByMonthChartResult getReceiversInfoByFiscalYear() throws Exception;

    public InfoByMonthChartResult getReceiversInfoByMonth(int month) throws Exception;

    public WorkOrderInfoCenterResult getWorkOrderInfoCenterResult() throws Exception;

    public InfoByMonthChartResult getWOInfoByMonth(int month) throws Exception;

    public InfoByMonthChartResult getWOInfoByFiscalYear() throws Exception;

    public SalesOrderOnTimeResult getSalesOrderOnTimeResult() throws Exception;


    /**
     * Takes an OnTimeAgent argument, which the order-level getSalesOrderOnTimeResult does not; the
     * purchase pair below follows the same pattern.
     */
    public SalesOnTimeResult getSalesOnTimeResult(OnTimeAgent onTimeAgent) throws Exception;


    public PurchaseOrderOnTimeResult getPurchaseOrderOnTimeResult() throws Exception;


    public PurchaseOnTimeResult getPurchaseOnTimeResult(OnTimeAgent onTimeAgent) throws Exception;


    /**
     * Paged by startIndex and maxResults; call getSalesOrder12MonthMarginResultsCount for the
     * total when building page controls.
     */
    public Collection<SalesOrder12MonthMarginResult> findSalesOrder12MonthMarginResults(int startIndex,
                                                                                        int maxResults) throws Exception;

    public int getSalesOrder12MonthMarginResultsCount() throws Exception;

    /**
     * Month-based like the other chart getters, but it returns WOIssuedByMonthChartResult instead
     * of InfoByMonthChartResult.
     */
    public WOIssuedByMonthChartResult getOverIssueItemByMonth(int month) throws Exception;

    public OutputValueByMonthResult getFiscalYearOutputValue() throws Exception;

    public InfoByFiscalChartResult getPOFiscalYearInfoCenter() throws Exception;

    /**
     * Takes an explicit fromDate/toDate range rather than a month number or the fiscal year.
     */
    public InventoryAmountByMonth getInventoryAmountByDate(Date fromDate, Date toDate) throws Exception;

}
