/*
 * Sets up a home-page search form for asset depreciation with eight labelled inputs and, on
 * search, builds a paged depreciation post list that queries the server with those inputs. The
 * constructor pairs each label with an input by array position, so index 0 is the month box and
 * index 7 the show-all check box. getSearchResultUI returns an anonymous list UI. Its count query
 * and its page query both send the same eight filters, which keeps the total and the pages in
 * step.
 */
package com.obriren.bb2.gui.acc.asset;

import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.ColorStore;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.acc.AccountingUtil;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.base.GLMonthComboBox;
import com.obriren.bb2.gui.server.AccountingServerActionManager;
import com.obriren.bb2.gui.swing.AccountPickPane;
import com.obriren.bb2.gui.swing.AssetBrowserPickPane;
import com.obriren.bb2.gui.swing.homepage.HomePageMultiRowSearchPane;

import java.util.Collection;

import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JTextField;

public class AssetHomePageDepreciationPane extends HomePageMultiRowSearchPane
{
    public AssetHomePageDepreciationPane()
    {
        // The label array and the component array must stay the same length and order, since each
        // label is matched to the component at its index.
        super( new String[] {
            AccountingUtil.getString( "AssetHomePageDepreciationPane.Month" ),
            AccountingUtil.getString( "AssetHomePageDepreciationPane.AssetNumber" ),
            AccountingUtil.getString( "AssetHomePageDepreciationPane.AssetType" ),
            AccountingUtil.getString( "AssetHomePageDepreciationPane.Location" ),
            AccountingUtil.getString( "AssetHomePageDepreciationPane.DepartmentID" ),
            AccountingUtil.getString( "AssetHomePageDepreciationPane.AmortizationExpenseAccount" ),
            AccountingUtil.getString( "AssetHomePageDepreciationPane.UsingStatus" ),
            AccountingUtil.getString( "AssetHomePageDepreciationPane.ShowALl" )
        }, new JComponent[]
               {
                   new GLMonthComboBox(), 
                   new AssetBrowserPickPane(),
                   new JTextField(), 
                   new JTextField(), 
                   new JTextField(),
                   new AccountPickPane(), 
                   new DepreciationUsingTypeComboBox(), 
                   new JCheckBox()
               }, AccountingUtil.getString( "AssetHomePageDepreciationPane.Depreciation" ) );
        setBackground( ColorStore.BACKGROUND_HOMEPAGE_ADD );
        // Index 7 is the show-all check box; making it non-opaque lets the home-page background
        // colour set above show through it.
        getInputComponent( 7 ).setOpaque(false );
    }

    @Override
    public ClientUI getSearchResultUI() throws ServerActionException
    {
        // return client UI
        DepreciationPostListUI ui = new DepreciationPostListUI()
        {
            private String getMonthYear()
            {
                return (String)this.getValue( 0 );
            }
            
            private String getAssetNumber()
            {
                return (String)this.getValue( 1 );
            }
            
            private String getAssetType()
            {
                return (String)this.getValue( 2 );
            }

            private String getLocate()
            {
                return (String)this.getValue( 3 );
            }
            
            private String getDepartmentID()
            {
                return (String)this.getValue( 4 );
            }

            private String getAmortizationExpenseAccount()
            {
                return (String)this.getValue( 5 );
            }

            private String getUsingStatus()
            {
                return (String)this.getValue( 6 );
            }

            private boolean isShowAll()
            {
                // The Boolean is unboxed here, so the value at index 7 has to be set before a
                // query runs.
                return (Boolean)this.getValue( 7 );
            }
            
            @Override
            public int getTotalCount() throws ServerActionException {
                // Asks the server for the number of matching rows, with the same filters in the
                // same order as queryFromServer, so the row count matches the pages fetched.
                return AccountingServerActionManager.getInstance().initAssetDepreciateCount( getMonthYear(), 
                                                                                             getAssetNumber(), 
                                                                                             getAssetType(), 
                                                                                             getLocate(), 
                                                                                             getDepartmentID(),
                                                                                             getAmortizationExpenseAccount(),
                                                                                             getUsingStatus(),
                                                                                             isShowAll() );      
            }

            @Override
            public Collection queryFromServer( int firstIndex, int maxLength ) throws ServerActionException {
                // Fetches one page; firstIndex and maxLength select the page and are passed
                // through unchanged after the eight filters.
                return AccountingServerActionManager.getInstance().initAssetDepreciate( getMonthYear(), 
                                                                                        getAssetNumber(), 
                                                                                        getAssetType(), 
                                                                                        getLocate(), 
                                                                                        getDepartmentID(),
                                                                                        getAmortizationExpenseAccount(),
                                                                                        getUsingStatus(),
                                                                                        isShowAll(),
                                                                                        firstIndex, maxLength );
            }

            @Override
            public String getHeaderTitle() {
                // The title is a localized pattern filled with the selected month, so it reflects
                // whatever month value the list currently holds.
                return AccountingUtil.getString( "DepreciationPreviewUI.Title", this.getMonthYear() );
            }
        };
        // The highlight border is set on the finished list before it is handed back to the caller.
        ClientUtil.setUpdateHighlightBorder( ui );
        return ui;
    }
}
