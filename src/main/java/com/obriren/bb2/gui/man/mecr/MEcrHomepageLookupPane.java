/*
 * Fetches one MECR by the number typed into the field, which starts with the MECR prefix, and
 * shows it in an EcrUI. The lookup goes through getMECRequest instead of a paged list.
 */
package com.obriren.bb2.gui.man.mecr;

import com.obriren.bb2.common.EngineeringChangeRequestVO;
import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.eng.EngineeringUtil;
import com.obriren.bb2.gui.eng.ecr.EcrUI;
import com.obriren.bb2.gui.server.ManServerActionManager;
import com.obriren.bb2.gui.swing.homepage.HomePageSingleTextFieldSearchPane;

public class MEcrHomepageLookupPane extends HomePageSingleTextFieldSearchPane {

	public MEcrHomepageLookupPane(){
		super(EngineeringUtil.getString(
				"MEcrHomePageLookupSearchPane.SearchButton"), false);
        getTextField().setText("MECR");

	}

	@Override
	protected ClientUI getSearchResultUI(String input)
			throws ServerActionException {
		   EngineeringChangeRequestVO vo = ManServerActionManager.getInstance() .
                                 getMECRequest(
                                 input);
                   // When the server returns no request, a message naming the entered number is
                   // shown and null is returned instead of a screen.
                   if (vo == null) {
                       CommonUI.showMessage(this,
                                                       EngineeringUtil.getString(
                                                               "MEcrHomePageLookupSearchPane.NoRecords",
                               input));
                       return null;
                   }
                   EcrUI ui = new EcrUI();
                   ui.setVO(vo);
                   return ui;
	}
}
