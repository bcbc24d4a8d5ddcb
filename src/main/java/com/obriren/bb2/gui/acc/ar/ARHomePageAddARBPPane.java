/*
 * Home-page add entry that opens AddARBPPane. Its dialog title and button text both come from the
 * resource key ARHomePage.2AddARBP.
 */
package com.obriren.bb2.gui.acc.ar;

import com.obriren.bb2.gui.acc.AccountingUtil;
import com.obriren.bb2.gui.acc.ar.bp.AddARBPPane;
import com.obriren.bb2.gui.base.AddActionPane;
import com.obriren.bb2.gui.swing.homepage.HomePageAddPane;

public class ARHomePageAddARBPPane extends HomePageAddPane {

    @Override
    public AddActionPane getAddActionPane() {
        return new AddARBPPane();
    }

    @Override
    public String getAddUiTitle() {
        return AccountingUtil.getString("ARHomePage.2AddARBP");
    }

    @Override
    public String getButtonText() {
        // Uses the same key as getAddUiTitle, so the button and the opened dialog show identical
        // text.
        return AccountingUtil.getString("ARHomePage.2AddARBP");
    }
}
