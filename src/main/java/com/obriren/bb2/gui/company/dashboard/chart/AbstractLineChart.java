/*
 * Base for dashboard line charts, matching the bar base: the constructor sets the line style and
 * y-scale text. Subclasses inherit a popup menu built around themselves, a null parameter string,
 * and locale-aware month and year formats for x labels.
 */
package com.obriren.bb2.gui.company.dashboard.chart;

import com.obriren.bb2.gui.ClientContext;
import com.obriren.bb2.gui.company.CompanySettingsUtil;
import com.obriren.bb2.gui.company.dashboard.ChartLet;
import com.obriren.bb2.gui.company.dashboard.ChartPopupMenuGenerator;

import java.text.SimpleDateFormat;

import twaver.PopupMenuGenerator;
import twaver.chart.LineChart;

public abstract class AbstractLineChart extends LineChart implements ChartLet
{
    /**
     * Localized text placed after the year in x labels. Field initializers run in order, so this
     * is set before yearFormat below embeds it.
     */
    protected String YEAR_MARKER = CompanySettingsUtil.getString("AbstractBarChart.YEAR");

    protected SimpleDateFormat monthFormat = new SimpleDateFormat("MMM", ClientContext.getLocale());

    /**
     * YEAR_MARKER is quoted in the pattern, so its letters are printed as they are and not read
     * as pattern letters.
     */
    protected SimpleDateFormat yearFormat = new SimpleDateFormat("yyyy'" + YEAR_MARKER + "'", ClientContext.getLocale());

    public AbstractLineChart() {
        setLineType(2);
        setShadowOffset(10);
        setYScaleTextVisible(true);
        setYScaleMinTextVisible(true);
    }

    public PopupMenuGenerator getPopupMenuGenerator() {
        return new ChartPopupMenuGenerator(this);
    }
    public String getParams(){
        return null;
    }

}
