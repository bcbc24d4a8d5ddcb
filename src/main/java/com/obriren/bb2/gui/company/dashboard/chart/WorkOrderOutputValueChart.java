/*
 * Bar chart of the fiscal year's output value by month. getServerData fetches the result from the
 * server, and setVO reads it as an OutputValueByMonthResult, turning it into one data box element
 * plus a matching list of x-axis labels.
 */
package com.obriren.bb2.gui.company.dashboard.chart;

import com.obriren.bb2.common.OutputValueByMonthResult;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.company.CompanySettingsUtil;
import com.obriren.bb2.gui.company.dashboard.DashboardUtil;
import com.obriren.bb2.gui.server.ManageServerActionManager;

import java.awt.Color;
import java.math.BigDecimal;
import java.util.Date;
import java.util.Iterator;
import java.util.Map;
import java.util.TreeSet;

import twaver.Element;
import twaver.Node;
import twaver.TWaverUtil;

/**
 * Bar chart of the monthly work order output value of the fiscal year, one bar per month up to
 * now, with the legend showing the year's total.
 */
public class WorkOrderOutputValueChart extends AbstractBarChart {

    public Object getServerData() throws ServerActionException {
        return ManageServerActionManager.getInstance().getFiscalYearOutputValue();
    }

    public void setVO(Object data) {
        // The old labels and elements are cleared first, so a null result or a null month map
        // leaves an empty chart rather than the previous bars.
        setXScaleTextList(null);
        getDataBox().clear();

        if (data != null) {
            OutputValueByMonthResult result = (OutputValueByMonthResult) data;
            Map<Date, BigDecimal> values = result.getMonthOutputValues();

            if (values != null) {
                // A single element carries every month's value; its HTML name draws the formatted
                // total in bold, in the same random colour as the bars.
                Element element = new Node();
                Color color = TWaverUtil.getRandomColor();
                element.setName("<html><font color=" + ClientUtil.getColorHtmlHexString(color) + "><b>"
                        + ClientUtil.getNumberString(result.getTotalOutputValue(), 2) + "</b></font></html>");
                element.putChartColor(color);
                box.addElement(element);

                // HashMap keys have no order, so the months are sorted first; months after now
                // are left out.
                Iterator<Date> it = new TreeSet<Date>(values.keySet()).iterator();
                while (it.hasNext()) {
                    Date date = it.next();
                    // A label and a value are added together for each month kept, so labels and
                    // bars stay paired by index; a month with a null value gets a zero-height bar
                    // rather than being dropped.
                    if (date.getTime() < new Date().getTime()) {
                        addXScaleText(DashboardUtil.getYearName(date) + DashboardUtil.getMonthName(date));
                        BigDecimal value = values.get(date);
                        element.addChartValue(value == null ? 0.0 : value.doubleValue());
                    }
                }
                setYScaleValueGapAutoCalculate(true);
            }
        }
    }

    /**
     * The year comes from today's date, not from the server result.
     */
    public String getViewTitle() {
        return DashboardUtil.getYearName(new Date()) + " "
                + CompanySettingsUtil.getString("WorkOrderOutputValueChart.MonthlyOutputValue");
    }

}
