/*
 * Home-page search box that looks up one MRFQ request for quote by its number and opens it in an
 * RfqUI. The text field starts filled with a year-based search prefix. A lookup that finds nothing
 * or fails shows a message and yields no UI.
 */
package com.obriren.bb2.gui.man.mrfq;

import com.obriren.bb2.common.RequestForQuoteVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.pur.PurchasingUtil;
import com.obriren.bb2.gui.pur.rfq.RfqUI;
import com.obriren.bb2.gui.server.ManServerActionManager;
import com.obriren.bb2.gui.swing.homepage.HomePageSingleTextFieldSearchPane;

public class MRfqHomePageLookupSearchPane extends HomePageSingleTextFieldSearchPane {

    public MRfqHomePageLookupSearchPane() {
        super(PurchasingUtil.getString("RfqHomePageLookupSearchPane.Super"), false);

        super.getTextField().setText(ClientUtil.getSearchPrefixWithYear("MRFQ"));
    }

    protected ClientUI getSearchResultUI(String text) throws ServerActionException {
        try {
            RequestForQuoteVO vo = ManServerActionManager.getInstance().getRequestForQuoteByRfqNumber(text);

            // A null VO means the server has no RFQ with that number, so the user is told and null
            // is returned instead of a UI.
            if (vo == null) {
                CommonUI.showMessage(this, PurchasingUtil.getString("RfqHomePageLookupSearchPane.NoRFQwithnumber0found",
                        text));
                return null;
            } else {
                RfqUI ui = new RfqUI();

                ui.setVO(vo);

                return ui;
            }
        } catch (ServerActionException err) {
            // Server errors are shown here and swallowed, returning null just like the not-found
            // case.
            ClientUtil.showException(err);

            return null;
        }
    }

}
