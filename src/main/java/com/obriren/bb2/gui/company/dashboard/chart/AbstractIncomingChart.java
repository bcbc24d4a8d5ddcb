/*
 * Turns a per-month income result into a single green line. setVO clears the old labels and
 * values, then adds one point and one x label for each map entry, in the map's iteration order.
 * Subclasses only supply the legend name through getLegendName. The y-axis text is the company
 * currency, read from the settings server manager on each load.
 */
package com.obriren.bb2.gui.company.dashboard.chart;

import com.obriren.bb2.common.IncomeByMonthChartResult;
import com.obriren.bb2.gui.server.CompanySettingServerActionManager;

import java.awt.Color;
import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Iterator;
import java.util.Map;

import twaver.Element;
import twaver.Node;

public abstract class AbstractIncomingChart extends AbstractLineChart
{

    /**
     * Two-digit year pattern. Within this class it hides the inherited yearFormat, so the labels
     * use this short form.
     */
    private SimpleDateFormat yearFormat = new SimpleDateFormat("yy");
    @Override
    public void setVO(Object data) {
        setXScaleTextList(null);
        getDataBox().clear();

        if (data != null) {

            IncomeByMonthChartResult result = (IncomeByMonthChartResult) data;

            Map<Date, BigDecimal> items = result.getInfoByMonthMap();
            if (items != null) {

                Element node = new Node();
                node.setName(getLegendName());
                node.putChartColor(Color.green.darker());

                box.addElement(node);

                setLineType(2);
                setHighlightBackground(new Color(0,255,0,128));
                setHighlightForeground(Color.YELLOW);
                setAntialias(false);
                setLowerLimit(0);
                setBackgroundVisible(true);

                setYAxisText(CompanySettingServerActionManager.getInstance().getCompanyCurrency());
                setYAxisVisible(true);

                // Each label is the two-digit year, then YEAR_MARKER, then the short month name in
                // the client locale. A value of 1200.50 is plotted as 1200.5.
                Iterator<Date> it = items.keySet().iterator();
                while(it.hasNext()) {
                    Date date = it.next();
                    BigDecimal value = items.get(date);

                    String monthName = monthFormat.format(date);
                    String yearName = new StringBuilder(yearFormat.format(date)).append(YEAR_MARKER).toString();

                    addXScaleText(new StringBuilder(yearName).append(monthName).toString());
                    node.addChartValue(value.doubleValue());
                }
            }

            // These run whenever data is non-null, even when the month map was null and no line
            // was added.
            setYScaleValueGapAutoCalculate(true);
            setValueTextVisible(true);
        }

    }
    public abstract String getLegendName();

}
