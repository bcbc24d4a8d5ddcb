/*
 * Search pane for inventory log entries, filtered by date range, part number, type, source,
 * operator and location. The second constructor presets the dates and part fields, while the
 * no-argument one passes nulls and blanks. showInventoryLog uses the second constructor to run a
 * part-specific search without showing the pane. The result list reads the pane's inputs each time
 * a filter is needed, and its count and page queries send the same seven filters so totals and
 * pages stay consistent.
 */
package com.obriren.bb2.gui.ware.warehouse;

import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.base.GeneralUtil;
import com.obriren.bb2.gui.base.PartFromComboBox;
import com.obriren.bb2.gui.eng.part.PartTypeWithAllComboBox;
import com.obriren.bb2.gui.server.WarehouseServerActionManager;
import com.obriren.bb2.gui.swing.JDatePicker;
import com.obriren.bb2.gui.swing.PartNumberBrowsePane;
import com.obriren.bb2.gui.swing.homepage.HomePageMultiRowSearchPane;
import com.obriren.bb2.gui.ware.WareHouseUtil;

import java.util.Collection;
import java.util.Date;

import javax.swing.JComponent;
import javax.swing.JTextField;

public class WarehouseHomePageSearchInventoryLogPane extends HomePageMultiRowSearchPane {

    public WarehouseHomePageSearchInventoryLogPane() {
        this( null, null, "", "", "" );
    }

    /**
     * Preset values are set on the inputs by position after the base constructor has built them;
     * positions 0 to 4 match the component array above.
     */
    public WarehouseHomePageSearchInventoryLogPane( Date fromDate, Date toDate, String partNumber, String partType, String partFrom ) {
        super( new String[]{
            GeneralUtil.getString( "General.FromDateSemicolon" ),
            GeneralUtil.getString( "General.ToDateSemicolon" ),
            WareHouseUtil.getString( "InvoiceItemUI.Part" ),
            WareHouseUtil.getString( "InvoiceItemUI.PartType" ),
            WareHouseUtil.getString( "InvoiceItemUI.PartFrom" ),
            WareHouseUtil.getString( "InvoiceItemUI.Operator" ),
            WareHouseUtil.getString( "InvoiceItemUI.Location" )
        }, new JComponent[]{
            new JDatePicker( ClientUtil.getMonthFirstDay() ),
            new JDatePicker(),
            new PartNumberBrowsePane(),
            new PartTypeWithAllComboBox(),
            new PartFromComboBox(),
            new JTextField(),
            new JTextField()
        }, WareHouseUtil.getString( "WarehouseHomePage.SearchInventoryLog" ) );

        ( (JDatePicker) getInputComponent( 0 ) ).setSelectedDate( fromDate );
        ( (JDatePicker) getInputComponent( 1 ) ).setSelectedDate( toDate );
        ( (PartNumberBrowsePane) getInputComponent( 2 ) ).setText( partNumber );
        ( (PartTypeWithAllComboBox) getInputComponent( 3 ) ).setSelectedItem( partType );
        ( (PartFromComboBox) getInputComponent( 4 ) ).setSelectedItem( partFrom );
    }

    public ClientUI getSearchResultUI() throws ServerActionException {
        InventoryLogListUI ui = new InventoryLogListUI() {
            // Getters read their input by position at call time, not once at search start, so
            // later edits to the fields change later queries. Positions follow the component
            // array, from 0 and 1 for the dates through 6 for location.
            public String getPartNumber() {
                return (String) getValue( 2 );
            }

            public String getPartType() {
                return (String) getValue( 3 );
            }

            public String getPartFrom() {
                return (String) getValue( 4 );
            }

            public String getOperator() {
                return (String) getValue( 5 );
            }

            public String getLocate() {
                return (String) getValue( 6 );
            }

            public Date getDateFrom() {
                return (Date) getValue( 0 );
            }

            public Date getDateTo() {
                return (Date) getValue( 1 );
            }

            public int getTotalCount() throws ServerActionException {
                return WarehouseServerActionManager.getInstance().getLogInventoryCountByPartLike( getPartNumber(),
                                getPartType(), getPartFrom(), getOperator(), getLocate(), getDateFrom(), getDateTo() );
            }

            // Fetches one page at firstIndex of up to length rows, using the same filters as
            // getTotalCount.
            public Collection queryFromServer( int firstIndex, int length ) throws ServerActionException {
                return WarehouseServerActionManager.getInstance().findLogInventoryByPartLike( getPartNumber(),
                                getPartType(), getPartFrom(), getOperator(), getLocate(), getDateFrom(), getDateTo(), firstIndex, length );
            }

            // Each non-null part number or date appends its label and value. With part P1 and only
            // a from date, the title is the log title, the for-part label, P1, the from label and
            // the localized date.
            public String getHeaderTitle() {
                String title = WareHouseUtil.getString( "InvoiceItemUI.InventoryLog" );

                if( !ClientUtil.isNullObject( getPartNumber() ) ) {
                    title += " " + WareHouseUtil.getString( "InvoiceItemUI.forPart" ) + " " + getPartNumber();
                }

                if( !ClientUtil.isNullObject( getDateFrom() ) ) {
                    title += " " + WareHouseUtil.getString( "InvoiceItemUI.Froma" ) + " " + ClientUtil.getDateLocalString( getDateFrom() );
                }

                if( !ClientUtil.isNullObject( getDateTo() ) ) {
                    title += " " + WareHouseUtil.getString( "InvoiceItemUI.Toa" ) + " " + ClientUtil.getDateLocalString( getDateTo() );
                }

                return title;
            }
        };

        return ui;
    }

    /**
     * Builds a pane with no date limits and the given part fields, then clicks its search button;
     * the pane itself is never added to a container.
     */
    public static void showInventoryLog( String partNumber, String partType, String partFrom ) {
        WarehouseHomePageSearchInventoryLogPane pane = new WarehouseHomePageSearchInventoryLogPane( null, null, partNumber, partType, partFrom );
        pane.getSearchButton().doClick();
    }

}
