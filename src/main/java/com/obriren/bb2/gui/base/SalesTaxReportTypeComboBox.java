/*
 * Maps the two sales tax report type constants to display text looked up through
 * AccountingUtil.getString, and returns that map from the getMap override of
 * MultiLanguageComboBox.
 */
package com.obriren.bb2.gui.base;

import com.obriren.bb2.common.Constant;
import com.obriren.bb2.gui.acc.AccountingUtil;

import java.util.HashMap;
import java.util.Map;

public class SalesTaxReportTypeComboBox extends MultiLanguageComboBox {
    @Override
    protected Map<String, String> getMap(){
        // A new HashMap is built on every call, so the iteration order of the two entries is not
        // fixed.
        Map<String, String> map = new HashMap<>();
        map.put(Constant.SalesTaxReportType.ALL_SALES, AccountingUtil.getString("SalesTaxReportTypeComboBox.Allsales"));
        map.put(Constant.SalesTaxReportType.TAXABLE_SALES, AccountingUtil.getString("SalesTaxReportTypeComboBox.Taxablesales"));
        return map;
    }
}
