/*
 * Plots invoiced amounts and gross margin for each month of the current fiscal year as two lines.
 * getServerData makes two accounting server calls and packs their maps into a two-element array,
 * invoiced first. setVO unpacks the array, clears both series and the x labels, then adds one
 * label and one value per series for each invoiced month.
 */
package com.obriren.bb2.gui.company.dashboard.chart;

import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.company.CompanySettingsUtil;
import com.obriren.bb2.gui.company.dashboard.ChartLet;
import com.obriren.bb2.gui.company.dashboard.ChartPopupMenuGenerator;
import com.obriren.bb2.gui.company.dashboard.DashboardUtil;
import com.obriren.bb2.gui.server.AccountingServerActionManager;

import java.awt.Color;
import java.math.BigDecimal;
import java.util.Collections;
import java.util.Iterator;
import java.util.Map;

import twaver.Element;
import twaver.Node;
import twaver.PopupMenuGenerator;
import twaver.chart.LineChart;

public class FiscalYearInvoicedChart extends LineChart implements ChartLet{
    /**
     * The series objects are held in fields, so setVO refills them directly without looking them
     * up by name.
     */
    private Element invoicedElement;
    private Element marginElement;

    public FiscalYearInvoicedChart() {
        invoicedElement = new Node();
        marginElement = new Node();

        setLowerLimit(0);
        setYScaleTextVisible(true);
        setLegendLayout(2);
        setLineType(2);
        setXScaleTextOrientation(1);
        setYAxisVisible(true);
        setYScaleValueGapAutoCalculate(true);

        invoicedElement.setName(CompanySettingsUtil.getString("InvoicedArMonthChart.Invoiced"));
        invoicedElement.putChartColor(Color.RED);
        invoicedElement.putChartStroke("solid.1");

        marginElement.setName(CompanySettingsUtil.getString("InvoicedArMonthChart.Margin"));
        marginElement.putChartColor(Color.green);
        marginElement.putChartStroke("solid.0");

        getDataBox().addElement(invoicedElement);
        getDataBox().addElement(marginElement);
    }

    public String getParams(){
        return null;
    }

    public Object getServerData() throws ServerActionException {
        Object invoiced = AccountingServerActionManager.getInstance().findCurrentFiscalYearARByMonth();
        Object margin = AccountingServerActionManager.getInstance().findCurrentFiscalYearARGrossMarginByMonth();
        return new Object[]{invoiced, margin};
    }

    public String getViewTitle() {
        return CompanySettingsUtil.getString("InvoicedArMonthChart.AccountsTitle");
    }

    public void setVO(Object vo) {
        // A null vo (the server call failed) leaves the chart empty, as in the other charts.
        Object[] data = vo == null ? new Object[]{Collections.EMPTY_MAP, Collections.EMPTY_MAP} : (Object[])vo;

        // Months come from the invoiced map's keys, and the margin map is looked up by the same
        // month-year string, so each invoiced month needs a margin entry.
        Map<String, BigDecimal> invoiced = (Map)data[0];
        Map<String, BigDecimal> margin = (Map)data[1];

        invoicedElement.clearChartValues();
        marginElement.clearChartValues();
        setXScaleTextList(null);

        // Points follow the invoiced map's iteration order, and the x labels are added in that
        // same order. Each key is a month-year string that DashboardUtil shortens for its label.
        Iterator it = invoiced.keySet().iterator();
        while(it.hasNext()){
            String monthYear = (String)it.next();
            BigDecimal invoiceValue = (BigDecimal)invoiced.get(monthYear);
            BigDecimal marginValue = (BigDecimal)margin.get(monthYear);

            // x labels are cleared above with the values, so each reload lists its months once.
            addXScaleText(DashboardUtil.getShortYearMonth(monthYear));
            invoicedElement.addChartValue(invoiceValue.doubleValue());
            marginElement.addChartValue(marginValue.doubleValue());
        }
    }

    public PopupMenuGenerator getPopupMenuGenerator() {
        return new ChartPopupMenuGenerator(this);
    }
}
