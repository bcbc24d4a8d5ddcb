/*
 * Base for dashboard bar charts: the constructor sets a shared bar style and y-scale text, and
 * each subclass gets a popup menu built around itself and a null parameter string.
 */
package com.obriren.bb2.gui.company.dashboard.chart;

import com.obriren.bb2.gui.company.dashboard.ChartLet;
import com.obriren.bb2.gui.company.dashboard.ChartPopupMenuGenerator;

import twaver.PopupMenuGenerator;
import twaver.chart.BarChart;

public abstract class AbstractBarChart extends BarChart implements ChartLet
{
    public AbstractBarChart() {
        setBarType(2);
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
