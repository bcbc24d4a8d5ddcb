/*
 * Looks up a single NCR by the entered id and opens it in an NcrUI. When the server finds none, it
 * shows a no-data message and returns null.
 */
package com.obriren.bb2.gui.quality.ncr;

import com.obriren.bb2.common.NonConformanceReportVO;
import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.quality.QualityUtil;
import com.obriren.bb2.gui.server.QualityServerActionManager;
import com.obriren.bb2.gui.swing.homepage.HomePageSingleTextFieldSearchPane;

public class NcrHomePageLookupSearchPane extends HomePageSingleTextFieldSearchPane {

    public NcrHomePageLookupSearchPane() {

        super(QualityUtil.getString("NcrHomePageLookupSearchPane.Super"), false);

        // The field starts with "NCR" for the user to complete.
        getTextField().setText("NCR");
    }

    @Override
    protected ClientUI getSearchResultUI(String input) throws ServerActionException {
        // A null result from findNcrById is treated as "not found".
        NonConformanceReportVO vo =
                QualityServerActionManager.getInstance().findNcrById(input);
        if (vo != null) {
            NcrUI ncrUI = new NcrUI();
            ncrUI.setVO(vo);
            return ncrUI;
        } else {
            CommonUI.showNoData(this);
        }
        // This is reached only after the no-data message, so the caller receives no UI to show.
        return null;
    }
}
