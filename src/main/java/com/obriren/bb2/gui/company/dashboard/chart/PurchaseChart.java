/*
 * Draws monthly purchase amounts for the fiscal year as a bar chart with one series per currency.
 * getServerData fetches a result holding, per currency, a date-to-amount map plus a total; setVO
 * turns each currency into a randomly colored series whose legend shows the currency and its
 * total. Dates are sorted and only those before now are drawn, and only the first currency visited
 * supplies the x-axis month labels.
 */
package com.obriren.bb2.gui.company.dashboard.chart;

import com.obriren.bb2.common.InfoByFiscalChartResult;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.company.CompanySettingsUtil;
import com.obriren.bb2.gui.company.dashboard.DashboardUtil;
import com.obriren.bb2.gui.server.ManageServerActionManager;

import java.awt.Color;
import java.math.BigDecimal;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.TreeSet;

import twaver.Element;
import twaver.Node;
import twaver.TWaverUtil;

public class PurchaseChart extends AbstractBarChart {

    public Object getServerData() throws ServerActionException {
        return ManageServerActionManager.getInstance().getPOFiscalYearInfoCenter();
    }

    public void setVO(Object data) {
        setXScaleTextList(null);
        // Clearing labels and the data box first keeps repeated calls from adding to the previous
        // chart.
        getDataBox().clear();

        if (data != null) {
            InfoByFiscalChartResult infoResult = (InfoByFiscalChartResult) data;

            Map<String, HashMap<Date, BigDecimal>> vo = infoResult.getInfoByMonthMap();

            if (vo != null) {
                double maxValue = 0;
                Iterator itCurrency = vo.keySet().iterator();
                int currencyIndex = 0;

                while (itCurrency.hasNext()) {
                    Object key = itCurrency.next();
                    HashMap<Date, BigDecimal> value = vo.get(key);

                    String currencyName = key.toString();
                    Element currencyElement = new Node();
                    Color color = TWaverUtil.getRandomColor();
                    // The legend text is the currency name followed directly by its total from
                    // getInfoTotalMap, formatted with two decimals and colored like the series.
                    currencyElement.setName("<html><font color=" + ClientUtil.getColorHtmlHexString(color) + "><b>"
                            + currencyName + ClientUtil.getNumberString( (Number) infoResult.getInfoTotalMap().get(key),2)+ "</b></font></html>");
                    currencyElement.putChartColor(color);
                    box.addElement(currencyElement);

                    // Copying the keys into a TreeSet orders the months ascending, whatever order
                    // the HashMap holds them in.
                    TreeSet<Date> orderedKeySet = new TreeSet<Date>(value.keySet());
                    Iterator<Date> itDateKey = orderedKeySet.iterator();

                    while (itDateKey.hasNext()) {
                        Date date = itDateKey.next();
                        // Only dates earlier than now are drawn; if the keys are month-start dates
                        // and today is mid-June, June stays and July onward are skipped.
                        if (date.getTime() < new Date().getTime()) {
                            String monthName = DashboardUtil.getMonthName(date);

                            // Labels come only from the first currency in the map's key order, so
                            // other currencies' bars are placed against that currency's months.
                            if (currencyIndex == 0) {
                                this.addXScaleText(monthName);
                            }
                            BigDecimal result = value.get(date);
                            // A null amount adds no bar for that month in this series.
                            if (result != null) {
                                double chartValue = result.doubleValue();
                                currencyElement.addChartValue(chartValue);

                                maxValue = Math.max(maxValue, chartValue);                            
                            }

                        }
                    }
                    currencyIndex++;
                }

                setYScaleValueGapAutoCalculate(true);
            }

        }
    }

    public String getViewTitle() {
        return DashboardUtil.getYearName(new Date()) + " " + CompanySettingsUtil.getString("PurchaseChart.MonthlyPurchase");
    }

}
