/*
 * Holds the inputs of one category report for one month: the category rows, the amount results and
 * the month-year string that labels them. BalanceSheetCategoryReportUI fills it through the
 * setters in retrieveVO, and its setVO reads it back to build the tree table. Fields start as null
 * and are stored exactly as given, with no checks.
 */
package com.obriren.bb2.gui.manage;

import com.obriren.bb2.common.AccountsChartCategoryListResult;
import com.obriren.bb2.common.AccountsChartCategoryVO;

import java.util.Collection;

/**
 *  a datastructure that carries the data for a Balance Sheet
 *  
 */
public class BalanceSheetByCategoryVO {
    /**
     * In setVO, these results are matched to category nodes by id. A null value means no amounts
     * are attached.
     */
    private Collection <AccountsChartCategoryListResult> amountData = null;
    private Collection <AccountsChartCategoryVO> categories = null;
    /**
     * The same string is used in window titles, print file names and stored document keys.
     */
    private String monthYear = null;
    
    
    
    public BalanceSheetByCategoryVO() {
    }

    /**
     * Constructor of BalanceSheetByCategoryVO
     */
    public BalanceSheetByCategoryVO(Collection<AccountsChartCategoryListResult> amountData, Collection<AccountsChartCategoryVO> categories, String monthYear) {
        this.amountData = amountData;
        this.categories = categories;
        this.monthYear = monthYear;
    }

    public Collection<AccountsChartCategoryListResult> getAmountData() {
        return amountData;
    }

    public Collection<AccountsChartCategoryVO> getCategories() {
        return categories;
    }

    public String getMonthYear() {
        return monthYear;
    }

    public void setCategories(Collection<AccountsChartCategoryVO> categories) {
        this.categories = categories;
    }

    public void setAmountData(Collection<AccountsChartCategoryListResult> amountData) {
        this.amountData = amountData;
    }

    public void setMonthYear(String monthYear) {
        this.monthYear = monthYear;
    }
}
