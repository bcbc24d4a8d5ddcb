/*
 * Opens one preventive action request by exact number rather than a list, fetching it with
 * findPARByPk and showing it in a ParUI. When nothing matches, a message naming the input is shown
 * and null is returned. Any exception is reported through ClientUtil.showException and also yields
 * null.
 */
package com.obriren.bb2.gui.quality.par;

import com.obriren.bb2.common.PreventiveActionRequestVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.quality.QualityUtil;
import com.obriren.bb2.gui.server.QualityServerActionManager;
import com.obriren.bb2.gui.swing.homepage.HomePageSingleTextFieldSearchPane;

public class ParHomePageLookupSearchPane extends HomePageSingleTextFieldSearchPane{
    public ParHomePageLookupSearchPane(){
        super(QualityUtil.getString("ParHomePageLookupSearchPane.Super"), false);
        // Prefills the field with the same year-based PAR prefix as the by-number search pane.
        getTextField().setText(ClientUtil.getSearchPrefixWithYear("PAR"));
    }

    protected ClientUI getSearchResultUI(String input) throws ServerActionException {
        try{
            PreventiveActionRequestVO vo = QualityServerActionManager.getInstance().findPARByPk(input);
            if(vo == null){
                CommonUI.showMessage(this, QualityUtil.getString("ParHomePageLookupSearchPane.NoPAR0exists", input));
                return null;
            }else{
                ParUI ui = new ParUI();
                ui.setVO(vo);
                return ui;
            }
        }catch(Exception e){
            ClientUtil.showException(e);
        }
        return null;
    }

}
