/*
 * Search pane for auditing last-inventory dates by part, part type and start date. Its result is a
 * paged list whose total-count call first runs the server audit for the chosen filters and then
 * counts matching inventory rows. Page fetches use the same part and type filters with fixed other
 * arguments. The audit step therefore happens only through the count call, and it is repeated
 * whenever the total is requested.
 */
package com.obriren.bb2.gui.ware.warehouse;

import com.obriren.bb2.gui.ClientContext;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.eng.part.PartTypeWithAllComboBox;
import com.obriren.bb2.gui.server.WarehouseServerActionManager;
import com.obriren.bb2.gui.swing.JDatePicker;
import com.obriren.bb2.gui.swing.PartNumberBrowsePane;
import com.obriren.bb2.gui.swing.homepage.HomePageMultiRowSearchPane;
import com.obriren.bb2.gui.ware.WareHouseUtil;

import java.util.Calendar;
import java.util.Collection;
import java.util.Date;

import javax.swing.JComponent;

public class WarehouseHomePageAuditLastinventoryPane extends HomePageMultiRowSearchPane {
    public WarehouseHomePageAuditLastinventoryPane() {
        super( new String[] { WareHouseUtil.getString( "InvoiceItemUI.Part" ),
                WareHouseUtil.getString( "InvoiceItemUI.PartType" ), WareHouseUtil.getString( "InvoiceItemUI.StartDate" ) },
                new JComponent[] { new PartNumberBrowsePane(), new PartTypeWithAllComboBox(), new JDatePicker() },
                WareHouseUtil.getString( "InvoiceItemUI.AuditLastInventory" ) );

        // Default the start date to the first day of the previous month
        Calendar cal = Calendar.getInstance();
        // Starts from the picker's initial selection. A day in January moves back into December of
        // the previous year and then to the first of that month, because Calendar handles the year
        // rollover.
        cal.setTime( ( (JDatePicker) getInputComponent( 2 ) ).getSelectedDate() );
        cal.add( Calendar.MONTH, -1 );
        cal.set( Calendar.DATE, 1 );
        ( (JDatePicker) getInputComponent( 2 ) ).setSelectedDate( cal.getTime() );
    }

    public ClientUI getSearchResultUI() throws ServerActionException {
        // Inputs are copied into finals when the search runs, so the list keeps querying with
        // these values even if the fields are edited later.
        final String partNumber = (String) ( (PartNumberBrowsePane) getInputComponent( 0 ) ).getText();
        // String.valueOf turns an empty selection into the text "null" instead of throwing.
        final String partType = String.valueOf( ( (PartTypeWithAllComboBox) getInputComponent( 1 ) ).getSelectedItem() );
        final Date startDate = ( (JDatePicker) getInputComponent( 2 ) ).getSelectedDate();

        final AuditLastInventoryListUI ui = new AuditLastInventoryListUI() {
            // Fetches one page starting at firstIndex with up to length rows. It uses the same
            // flags and blank filters as the count call, so pages and total agree.
            public Collection queryFromServer( int firstIndex, int length ) throws ServerActionException {
                return WarehouseServerActionManager.getInstance().findInventoryListResults( true, false, false, false, "", partNumber,
                        "", "", partType, "", ClientContext.getLanguageCode(), "", firstIndex, length );
            }

            public int getTotalCount() throws ServerActionException {
                WarehouseServerActionManager.getInstance().auditLastInventoryDate( partNumber, partType, startDate );
                return WarehouseServerActionManager.getInstance().getInventoryListResultsCount( true, false, false, false, "", partNumber, "", "",
                        partType, "", ClientContext.getLanguageCode(), "" );
            }

            protected String getConfFileName() {
                return "AuditLastInventoryListUI.xml";
            }

            public boolean hasAdvancedSearchPane() {
                return false;
            }

            public String getHeaderTitle() {
                return WareHouseUtil.getString( "InvoiceItemUI.AuditLastInventory" );
            }
        };

        return ui;
    }
}
