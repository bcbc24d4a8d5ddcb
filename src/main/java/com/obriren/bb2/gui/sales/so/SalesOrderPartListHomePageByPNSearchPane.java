/*
 * Looks up the sales part list for a part number and part type entered on a two-row home page
 * search pane. The search checks the input, confirms that a bill of materials exists for the pair,
 * then fetches the bill sales result from the server and hands it to a new SalesPartListUI.
 */
package com.obriren.bb2.gui.sales.so;

import com.obriren.bb2.common.BillPK;
import com.obriren.bb2.common.BillSalesResult;
import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.eng.EngineeringUtil;
import com.obriren.bb2.gui.eng.bom.BomActionManager;
import com.obriren.bb2.gui.eng.part.PartTypeComboBox;
import com.obriren.bb2.gui.sales.SalesUtil;
import com.obriren.bb2.gui.server.EngServerActionManager;
import com.obriren.bb2.gui.swing.PartNumberBrowsePane;
import com.obriren.bb2.gui.swing.homepage.HomePageDoubleRowSearchPane;

public class SalesOrderPartListHomePageByPNSearchPane extends HomePageDoubleRowSearchPane
{

    /**
     * Builds the pane with a part number browse field on top and a part type combo box below, each
     * with a localized caption.
     */
    public SalesOrderPartListHomePageByPNSearchPane () {
        super( SalesUtil.getString("SalesOrderPartListHomePageByPNSearchPane.Part"), //$NON-NLS-1$
               SalesUtil.getString("SalesOrderPartListHomePageByPNSearchPane.Type"), //$NON-NLS-1$
               new PartNumberBrowsePane(),new PartTypeComboBox(),
               SalesUtil.getString("SalesOrderPartListHomePageByPNSearchPane.2LookUpSalesPartListbyPN") ); //$NON-NLS-1$
    }

    public ClientUI getSearchResultUI() throws ServerActionException {
        String pn = ((PartNumberBrowsePane)getComponentOne()).getText().trim();
        // Blank input after trimming shows a message, returns focus to the part field and yields
        // no result UI.
        if( pn.equalsIgnoreCase(""))
        {
         	CommonUI.showMessage(this, SalesUtil.getString("SalesOrderPartListHomePageByPNSearchPane.Missinginputpleaseinputagain")); //$NON-NLS-1$
        	getComponentOne().requestFocus() ;
        	return null ;
        }
        String type = ((PartTypeComboBox)getComponentTwo()).getSelectedItem().toString();		
		BillPK pk = new BillPK ( pn, type) ;
		
		// Stops before the server call when no bill of materials exists, and selects the typed
		// text so it can be overwritten.
		if( !BomActionManager.isBomExistent(pk) )
		{
			EngineeringUtil.showBomNotExist(this, pk) ;
			getComponentOne().requestFocus() ;
			((PartNumberBrowsePane)getComponentOne()).getTextField().selectAll() ;
			return null ;
		}
		
        // Reached only for a non-blank part number whose bill of materials exists.
        BillSalesResult r = EngServerActionManager.getInstance().getBillSalesResult(pk);
        
		SalesPartListUI listUI = new SalesPartListUI() ;
		listUI.setVO( r ) ;
		
		return listUI ;
    }
}
