/*
 * Sets up a home-page search form for a yearly asset depreciation report and, on search, loads the
 * report through an AbstractDetailThread rather than returning a result UI. getSearchResultUI
 * reads the six inputs into locals and then starts the task. The task's queryFromServer fetches
 * depreciation details for those filters and wraps them with the fiscal year and the filters
 * themselves. Its actionPerformed then opens the report in a new main-window tab.
 */
package com.obriren.bb2.gui.acc.asset;

import com.obriren.bb2.common.AssetDepreciateDetailReport;
import com.obriren.bb2.common.FiscalYearSettingsVO;
import com.obriren.bb2.gui.MainUI;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.acc.AccountingUtil;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.base.FiscalYearComboBox;
import com.obriren.bb2.gui.server.AccountingServerActionManager;
import com.obriren.bb2.gui.swing.AbstractDetailThread;
import com.obriren.bb2.gui.swing.AccountPickPane;
import com.obriren.bb2.gui.swing.AssetBrowserPickPane;
import com.obriren.bb2.gui.swing.homepage.HomePageMultiRowSearchPane;

import java.util.Collection;

import javax.swing.JComponent;
import javax.swing.JTextField;

public class AssetHomePageDepreciationReportPane extends HomePageMultiRowSearchPane 
{
    public AssetHomePageDepreciationReportPane()
    {
        // Labels and inputs are paired by index: 0 fiscal year, 1 asset, 2 asset type, 3
        // department, 4 location, 5 expense account; getSearchResultUI reads them back by these
        // same indexes.
        super(
            new String[] { 
                AccountingUtil.getString("AssetHomePageDepreciationSearchPane.Year"),
                AccountingUtil.getString("AssetUI.Asset"),
                AccountingUtil.getString("AssetUI.AssetType"),
                AccountingUtil.getString("AssetUI.Department"),
                AccountingUtil.getString("AssetUI.Location"),
                AccountingUtil.getString("AssetHomePageDepreciationPane.AmortizationExpenseAccount")
            },
            new JComponent[] 
            {
                new FiscalYearComboBox(),
                new AssetBrowserPickPane(),
                new JTextField(),
                new JTextField(),
                new JTextField(),
                new AccountPickPane()
            },
            AccountingUtil.getString( "AssetHomePageDepreciationSearchPane.ButtonTitle" )
        );    
}

    @Override
    public ClientUI getSearchResultUI() throws ServerActionException 
    {
        // All inputs are copied into locals before the task is built, because the anonymous class
        // can only use effectively final locals, and so it sees the form as it was when search was
        // pressed.
        FiscalYearComboBox cbYear = (FiscalYearComboBox)getInputComponent( 0 );
        FiscalYearSettingsVO year = cbYear.getSelectedFiscalYear();
        String assetNumber = ((AssetBrowserPickPane)getInputComponent( 1 )).getText();
        String assetType = ((JTextField)getInputComponent( 2 )).getText();
        String department = ((JTextField)getInputComponent( 3 )).getText();
        String location = ((JTextField)getInputComponent( 4 )).getText();
        String accountNumber = ((AccountPickPane)getInputComponent( 5 )).getText();

        new AbstractDetailThread( this ) {
            @Override
            public void actionPerformed( Object vo ) throws Exception {
                // A null result opens no tab.
                if( vo == null ) {
                    return;
                }
                
                AssetDepreciationReportUI ui = new AssetDepreciationReportUI();
                ui.setVO( (AssetDepreciationReportUI.AssetDepreciationReportData)vo );
                MainUI.getInstance().showTab( ui );
            }

            @Override
            public Object queryFromServer() throws ServerActionException {
                // Only the fiscal-year value goes to the server query, while the whole year object
                // is passed into the report VO below.
                Collection<AssetDepreciateDetailReport> data = AccountingServerActionManager.getInstance().
                                                                                             findAssetDepreciateDetails( 
                                                                                                 year.getFy(),
                                                                                                 assetNumber,
                                                                                                 assetType,
                                                                                                 department,
                                                                                                 location,
                                                                                                 accountNumber );

                AssetDepreciationReportVO vo = new AssetDepreciationReportVO( year, data );
                // The report data carries the filters next to the VO, so the report UI receives
                // the criteria it was built from as well as the rows.
                AssetDepreciationReportUI.AssetDepreciationReportData reportdata = new AssetDepreciationReportUI.AssetDepreciationReportData();
                reportdata.setVO( vo );
                reportdata.setAccountNumber( accountNumber );
                reportdata.setAssetNumber( assetNumber );
                reportdata.setAssetType( assetType );
                reportdata.setDepartment( department );
                reportdata.setFy( year.getFy() );
                reportdata.setLocation( location );
                
                return reportdata;
            }
        }.execute();
        
        // Returns null because the report tab is opened by actionPerformed, not by the caller of
        // this method.
        return null;
    }    
}
