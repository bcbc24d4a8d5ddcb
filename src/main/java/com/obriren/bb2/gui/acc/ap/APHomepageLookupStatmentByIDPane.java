/*
 * Two-field pane that takes a required vendor ID and a currency and opens that vendor's statement.
 * getSearchResultUI checks the vendor ID before asking APAgingActionManager for the statement UI.
 * When a check fails it shows a message and returns null instead of a result.
 */
package com.obriren.bb2.gui.acc.ap;

import com.obriren.bb2.common.Constant;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.acc.AccountingUtil;
import com.obriren.bb2.gui.addr.cv.CVAddressActionManager;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.base.CurrencyComboBox;
import com.obriren.bb2.gui.swing.AddressBrowserPickPane;
import com.obriren.bb2.gui.swing.homepage.HomePageDoubleRowSearchPane;

public class APHomepageLookupStatmentByIDPane extends HomePageDoubleRowSearchPane {
	
    public APHomepageLookupStatmentByIDPane() {
        super(ClientUtil.getRequisiteLabelString(AccountingUtil.getString("APHomePageByDateSearchPane.VendorID")),
              AccountingUtil.getString("APHomepageLookupStatmentByIDPane.Currency"),
        	  new AddressBrowserPickPane(Constant.CVAddressType.VENDOR),
        	  new CurrencyComboBox(),
              AccountingUtil.getString("APHomepageLookupStatmentByIDPane.LookUpStatmentbyID"));
    }
    
    public ClientUI getSearchResultUI() throws ServerActionException {
        
        // Both inputs are read from the pane's two components at search time, not when the pane is
        // built.
        String input = ((AddressBrowserPickPane) this.getComponentOne()).getText();
        String currency = ((CurrencyComboBox)this.getComponentTwo()).getSelectedItem().toString();
        // The empty check comes first, so the address lookup never runs for a missing vendor ID.
        if(ClientUtil.isNullObject(input)){
            CommonUI.showMessage(this, AccountingUtil.getString("APHomepageLookupStatmentByIDPane.InputCann'tbeNull"));
            // Returns null after the message, so no result UI is produced for missing input.
            return null;
        } else if(!CVAddressActionManager.isAddressExistent(input, Constant.CVAddressType.VENDOR)){
            CommonUI.showMessage(this, AccountingUtil.getString("APHomepageLookupStatmentByIDPane.AddressID")+" "+input+" "+AccountingUtil.getString("APHomepageLookupStatmentByIDPane.doesnotexist"));
            return null;
        } else {
        	// Passes this pane along with the ID and currency, which leaves building the statement
        	// UI to APAgingActionManager.
        	return APAgingActionManager.getVendorStatementUI(this, input,currency);
        }
    }
    
}
