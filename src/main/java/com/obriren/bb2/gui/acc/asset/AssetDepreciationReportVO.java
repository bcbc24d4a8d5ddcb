/*
 * Pairs a fiscal year with the depreciation detail rows returned for it. The screen reads the
 * fiscal year for its title and month columns, and the rows for table data. getData and setData
 * use a raw Collection, and the screen casts each row back to AssetDepreciateDetailReport.
 */
package com.obriren.bb2.gui.acc.asset;

import com.obriren.bb2.common.AssetDepreciateDetailReport;
import com.obriren.bb2.common.FiscalYearSettingsVO;

import java.util.Collection;

/**
 * Data object for the asset depreciation report
 */
public class AssetDepreciationReportVO {

    private FiscalYearSettingsVO fiscalYear = null;

    private Collection<AssetDepreciateDetailReport> data = null;

    /**
     * Leaves both fields null until the setters are called.
     */
    public AssetDepreciationReportVO() {
    }

    public AssetDepreciationReportVO(FiscalYearSettingsVO fiscalYear, Collection<AssetDepreciateDetailReport> data) {
        this.fiscalYear = fiscalYear;
        this.data = data;
    }

    public Collection getData() {
        return data;
    }

    public FiscalYearSettingsVO getFiscalYear() {
        return fiscalYear;
    }

    public void setFiscalYear(FiscalYearSettingsVO fiscalYear) {
        this.fiscalYear = fiscalYear;
    }

    public void setData(Collection data) {
        this.data = data;
    }
}
