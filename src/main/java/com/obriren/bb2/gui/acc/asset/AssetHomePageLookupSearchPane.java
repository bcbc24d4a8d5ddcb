/*
 * Looks up one asset by the number typed into a single-field home-page search and opens it in an
 * asset editor, or shows a no-data notice when none is found.
 */
package com.obriren.bb2.gui.acc.asset;

import com.obriren.bb2.common.AssetVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.acc.AccountingUtil;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.server.AccountingServerActionManager;
import com.obriren.bb2.gui.swing.homepage.HomePageSingleTextFieldSearchPane;

public class AssetHomePageLookupSearchPane extends HomePageSingleTextFieldSearchPane 
{
    public AssetHomePageLookupSearchPane()
    {
        super( AccountingUtil.getString( "AssetHomePageLookupSearchPane.SearchButton" ), false );
    }
    
    @Override
    protected ClientUI getSearchResultUI( String input ) throws ServerActionException 
    {
        try {
            // A null result (no asset with this number) shows "no data" rather than an error.
            AssetVO vo = AccountingServerActionManager.getInstance().findAssetByPk( input );
            if( vo == null ) {
                CommonUI.showNoData( this );
                return null;
            }
            
            AssetUI ui = new AssetUI();
            ui.setVO( vo );
            return ui;            
        }
        catch( ServerActionException re ) {
            ClientUtil.showException( this, re  );
        }

        return null;
    }    
}
