/*
 * Draws inventory value by month as a bar chart with two series, standard cost and average cost.
 * getServerData asks the server for inventory amounts between two computed dates, and setVO turns
 * the returned maps into the two series. The standard-cost series is added first and is the only
 * one that supplies x-axis month labels, so the average-cost bars are placed against those same
 * labels.
 */
package com.obriren.bb2.gui.company.dashboard.chart;

import com.obriren.bb2.common.BB2Util;
import com.obriren.bb2.common.InventoryAmountByMonth;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.company.CompanySettingsUtil;
import com.obriren.bb2.gui.server.CompanySettingServerActionManager;
import com.obriren.bb2.gui.server.ManageServerActionManager;

import java.awt.Color;
import java.math.BigDecimal;
import java.util.Date;
import java.util.Iterator;
import java.util.Map;

import twaver.Element;
import twaver.Node;

public class InventoryByMonthChart extends AbstractBarChart {

    public Object getServerData() throws ServerActionException {

        // Both bounds come from BB2Util.getDateAfter with the arguments shown: the start is
        // derived from today, the end from the first day of the current month.
        Date fromDate = BB2Util.getDateAfter(new Date(),-1,1);

        Date toDate = BB2Util.getDateAfter(BB2Util.getCurrentMonthStartDate(),-1,5);

        return ManageServerActionManager.getInstance().getInventoryAmountByDate(fromDate,toDate);
    }

    public void setVO(Object data) {
        // Clearing the x labels and the data box first keeps a repeated call from stacking new
        // series and labels on top of old ones.
        setXScaleTextList(null);
        getDataBox().clear();

        if (data != null) {
            InventoryAmountByMonth infoResult = (InventoryAmountByMonth) data;

            // Both legend names end with the company currency in parentheses, and that currency
            // also becomes the y-axis title.
            String currency = CompanySettingServerActionManager.getInstance().getCompanyCurrency();
            String stdCostName = CompanySettingsUtil.getString("InventoryByMonthChart.StandardCost") + "(" + currency +")";
            String avgCostName = CompanySettingsUtil.getString("InventoryByMonthChart.AverageCost") + "(" + currency +")";
            // Order matters: only this first call passes true, so the month labels come from the
            // standard-cost keys; if that map is null the chart gets no x labels.
            test(infoResult.getStdCost(),stdCostName,Color.orange.darker(),true);
            test(infoResult.getAvgCost(),avgCostName,Color.green.darker(),false);
            setYScaleValueGapAutoCalculate(true);
            setYAxisText(currency);
        }
    }

    // Adds one series to the chart; the month keys become x-axis labels when createOnX is set
    private void test(Map<String, BigDecimal> data,String name,Color color,boolean createOnX){
        if (data != null) {

                    // Each call adds exactly one Node to the box as a series; the HTML name draws
                    // the legend text bold in the series color.
                    Element currencyElement = new Node();

                    currencyElement.setName("<html><font color=" + ClientUtil.getColorHtmlHexString(color) + "><b>"
                            +name+ "</b></font></html>");

                    currencyElement.putChartColor(color);
                    box.addElement(currencyElement);

                    // Months are visited in the map's own key iteration order, so labels and
                    // values follow whatever order the result object's map keeps.
                    Iterator<String> itDateKey = data.keySet().iterator();
                    while (itDateKey.hasNext()) {
                        String monthName = itDateKey.next();
                        BigDecimal value = data.get(monthName);
                        if(createOnX){

                                this.addXScaleText(monthName);

                        }
                            // A null value adds no chart value, while its month label (on the
                            // labelling series) has already been added.
                            if (value != null) {
                                double chartValue = value.doubleValue();
                                currencyElement.addChartValue(chartValue);
                            }

                    }
            }
    }
    public String getViewTitle() {
        return CompanySettingsUtil.getString("InventoryByMonthChart.MonthlyInventory");
    }
}
