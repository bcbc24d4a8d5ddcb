/*
 * Draws monthly sales for the fiscal year as a bar chart with one series per currency.
 * getServerData fetches per-currency maps from month date to a monthly result, plus per-currency
 * totals; setVO builds one randomly colored series per currency with the total in its legend.
 * Months are sorted, future months are skipped, and the first currency visited supplies x-axis
 * labels that combine year and month names.
 */
package com.obriren.bb2.gui.company.dashboard.chart;

import com.obriren.bb2.common.InfoByMonthChartResult;
import com.obriren.bb2.common.InfoByMonthResult;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.company.CompanySettingsUtil;
import com.obriren.bb2.gui.company.dashboard.DashboardUtil;
import com.obriren.bb2.gui.server.ManageServerActionManager;

import java.awt.Color;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.TreeSet;

import twaver.Element;
import twaver.Node;
import twaver.TWaverUtil;

public class SalesChart extends AbstractBarChart {

    public Object getServerData() throws ServerActionException {
        return ManageServerActionManager.getInstance().getSalesInfoDashBoardByFiscalYear();
    }

    @SuppressWarnings("unchecked")
    public void setVO(Object data) {
        setXScaleTextList(null);
        // Resetting labels and series first lets each setVO call rebuild the chart from scratch.
        getDataBox().clear();

        if (data != null) {
            InfoByMonthChartResult infoResult = (InfoByMonthChartResult) data;

            Map<String, HashMap<Date, InfoByMonthResult>> vo = infoResult.getInfoByMonthMap();

            if (vo != null) {
                double maxValue = 0;
                Iterator itCurrency = vo.keySet().iterator();
                int currencyIndex = 0;

                while (itCurrency.hasNext()) {
                    Object key = itCurrency.next();
                    HashMap<Date, InfoByMonthResult> value = vo.get(key);

                    String currencyName = key.toString();
                    Element currencyElement = new Node();
                    Color color = TWaverUtil.getRandomColor();
                    // The legend name is HTML: the currency followed by its total formatted with
                    // two decimals, in the series color.
                    currencyElement.setName("<html><font color=" + ClientUtil.getColorHtmlHexString(color) + "><b>"
                            + currencyName + ClientUtil.getNumberString( (Number) infoResult.getInfoTotalMap().get(key),2)+ "</b></font></html>");
                    currencyElement.putChartColor(color);
                    box.addElement(currencyElement);

                    // The TreeSet sorts the month dates ascending, so bars run from earliest to
                    // latest.
                    TreeSet<Date> orderedKeySet = new TreeSet<Date>(value.keySet());
                    Iterator<Date> itDateKey = orderedKeySet.iterator();

                    while (itDateKey.hasNext()) {
                        Date date = itDateKey.next();
                        // Dates at or after the current moment are left out, so months still ahead
                        // in the fiscal year get no label or bar.
                        if (date.getTime() < new Date().getTime()) {
                            String monthName = DashboardUtil.getMonthName(date);
                            String yearName = DashboardUtil.getYearName(date);

                            if (currencyIndex == 0) {
                                // Year and month are joined in each label, so the same month name
                                // in two calendar years stays distinct; only the first currency
                                // adds labels.
                                this.addXScaleText(yearName + monthName);
                            }

                            InfoByMonthResult result = value.get(date);
                            // A missing result adds no bar, while a result with no total money
                            // adds a zero bar, keeping that month's slot.
                            if (result != null) {

                                if (result.getTotalMoney() == null) {
                                    currencyElement.addChartValue(0.0);
                                } else {
                                    double chartValue = result.getTotalMoney().doubleValue();
                                    currencyElement.addChartValue(chartValue);

                                    maxValue = Math.max(maxValue, chartValue);
                                }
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
        return DashboardUtil.getYearName(new Date()) + " " + CompanySettingsUtil.getString("SalesChart.MonthlySales");
    }

}
