/*
 * Mutable holder that pairs a month count string with an InfoByMonthChartResult, so a chart query
 * can return both as one object.
 */
package com.obriren.bb2.gui.manage;

import com.obriren.bb2.common.InfoByMonthChartResult;

public class MonthandInfoByMonthChartResult {

    /**
     * Defaults to the empty string, which is also the value the fiscal year chart pane passes.
     */
    String monthCount = "";
    InfoByMonthChartResult chartResult = null;

    public MonthandInfoByMonthChartResult(String monthCount, InfoByMonthChartResult chartResult) {
        this.monthCount = monthCount;
        this.chartResult = chartResult;
    }

    public InfoByMonthChartResult getChartResult() {
        return this.chartResult;
    }

    public void setChartResult(InfoByMonthChartResult chartResult) {
        this.chartResult = chartResult;
    }

    public String getMonthCount() {
        return this.monthCount;
    }

    public void setMonthCount(String monthCount) {
        this.monthCount = monthCount;
    }
}
