/*
 * Lookup pane that opens one engineering change by its exact number. The constructor fills the
 * field with the company's change prefix, keeping "EC" if loading the settings fails.
 * getSearchResultUI rejects input that is empty or equal to that prefix. Otherwise it loads the
 * change and returns an EcnUI for it, or shows a no-records message and returns null.
 */
package com.obriren.bb2.gui.eng.ecn;

import com.obriren.bb2.common.CompanyVO;
import com.obriren.bb2.common.EngineeringChangeVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.eng.EngineeringUtil;
import com.obriren.bb2.gui.server.CompanySettingServerActionManager;
import com.obriren.bb2.gui.server.EngServerActionManager;
import com.obriren.bb2.gui.swing.homepage.HomePageSingleTextFieldSearchPane;

public class EcnHomePageLookupSearchPane extends HomePageSingleTextFieldSearchPane {
	String prefix = "EC";
    public EcnHomePageLookupSearchPane() {
        super(EngineeringUtil.getString(
                "EcnHomePageLookupSearchPane.SearchButton"), false);
        try {
	        	CompanyVO c = CompanySettingServerActionManager.getInstance().getCompanySettings();
	        	prefix = c.getEngineeringChangePrefix();        	
	        } catch ( ServerActionException ex ) {
	        	ClientUtil.showException(this, ex);
	        }
	        getTextField().setText(prefix);
    }

    /**
     * 
     * @param input
     *            String
     * @return ClientUI
     */
    protected ClientUI getSearchResultUI(String input) throws
            ServerActionException {
        // The comparisons ignore case: with prefix "EC", the input "ec" counts as missing, while
        // "EC100" is looked up.
        if ( input != null && !input.equalsIgnoreCase("") && !input.equalsIgnoreCase(prefix) ) {
            // Only the engineering server manager is asked here, so there is no separate MEC
            // branch as in EcnActionManager.
            EngineeringChangeVO vo = EngServerActionManager.getInstance().
                    getEngineeringChangeById(input);
            // For an unknown number the message includes the input, and null is returned.
            if (vo == null) {
                CommonUI.showMessage(this,
                                     EngineeringUtil.getString(
                        "EcnHomePageLookupSearchPane.NoRecords", input));
                return null;
            } else {
                EcnUI ui = new EcnUI();
                ui.setVO(vo);
                return ui;
            }
        } else {
            CommonUI.showMessage(this,
                                 EngineeringUtil.getString(
                    "EcnHomePageLookupSearchPane.MissingEcnMessage"));
            return null;
        }
    }
}
