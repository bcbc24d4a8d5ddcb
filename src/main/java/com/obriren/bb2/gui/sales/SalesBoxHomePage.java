/*
 * Sales box home page: a network home page named "Sales Box Work Flow", titled with the localized
 * sales box graphic label.
 */
package com.obriren.bb2.gui.sales;

import com.obriren.bb2.gui.base.NetWorkHomePage;

/**
 * <p>Title: Sales Box Home Page</p>
 */
public class SalesBoxHomePage extends NetWorkHomePage {
    public SalesBoxHomePage() {
        super();
    }

    protected String getNetWorkName() {
        return "Sales Box Work Flow";
    }

    public String getTitle() {
        return SalesUtil.getString("SalesBoxHomePage.SalesBoxGraphic");
    }
}
