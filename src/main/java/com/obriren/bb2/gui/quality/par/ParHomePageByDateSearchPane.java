/*
 * Offers a five-field date search on the home page and returns a paged list of matching preventive
 * action requests without quick search. The list reads the fields back by position through
 * getValue, so the order of labels and components in the constructor fixes indexes 0 to 4 used by
 * its private getters. The row query and the count call receive the same five filters, and the
 * header title is assembled from whichever of them are set.
 */
package com.obriren.bb2.gui.quality.par;

import com.obriren.bb2.common.Constant;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.base.GeneralUtil;
import com.obriren.bb2.gui.eng.part.PartTypeWithAllComboBox;
import com.obriren.bb2.gui.quality.QualityUtil;
import com.obriren.bb2.gui.server.QualityServerActionManager;
import com.obriren.bb2.gui.swing.AddressBrowserPickPane;
import com.obriren.bb2.gui.swing.JDatePicker;
import com.obriren.bb2.gui.swing.PartNumberBrowsePane;
import com.obriren.bb2.gui.swing.homepage.HomePageMultiRowSearchPane;

import java.util.Collection;
import java.util.Date;

import javax.swing.JComponent;

public class ParHomePageByDateSearchPane extends HomePageMultiRowSearchPane{
    public ParHomePageByDateSearchPane(){
        // The label and component arrays must stay index-aligned: from date, to date, part number,
        // part type, then a vendor address picker under the Department label. The from date
        // defaults to the first day of the current month.
        super(new String[]{
                GeneralUtil.getString("General.FromDateSemicolon"),
                GeneralUtil.getString("General.ToDateSemicolon"),
                QualityUtil.getString("ParHomePageByDateSearchPane.Part"),
                QualityUtil.getString("ParHomePageByDateSearchPane.Type"),
                QualityUtil.getString("ParHomePageByDateSearchPane.Department")
        },
                new JComponent[]{
                        new JDatePicker(ClientUtil.getMonthFirstDay()),
                        new JDatePicker(),
                        new PartNumberBrowsePane(),
                        new PartTypeWithAllComboBox(),
                        new AddressBrowserPickPane(Constant.CVAddressType.VENDOR)
                }, QualityUtil.getString("ParHomePageByDateSearchPane.SearchByDate")
        );
    }

    public ClientUI getSearchResultUI() throws ServerActionException {
        ParListUI ui = new ParListUI(){
            {
                // This instance initializer runs after ParListUI's constructor and removes the
                // quick-search pane from the operation bar.
                getOperationPane().deleteQuickSearchPane();
            }

            // The casts expect Date at indexes 0 and 1 and String at 2 to 4; changing a
            // component's value type in the constructor makes them throw ClassCastException.
            private Date getFromDate(){
                return (Date)getValue(0);
            }
            private Date getToDate(){
                return (Date)getValue(1);
            }
            private String getPartNumber(){
                return (String)getValue(2);
            }
            private String getPartType(){
                return (String)getValue(3);
            }
            private String getVendorID(){
                return (String)getValue(4);
            }

            @Override
            public Collection queryFromServer(int firstIndex, int length) throws ServerActionException {
                // firstIndex and length select one page of rows, with the same filter values used
                // for the count below.
                return QualityServerActionManager.getInstance().findPARsByDate(
                        getPartNumber(), getPartType(), getVendorID(), getFromDate(), getToDate(), firstIndex, length);
            }

            // The total comes from getOpenPARsCountByDate, which despite its name counts PARs of
            // every status with the same filters as findPARsByDate; the pager relies on both agreeing.
            @Override
            public int getTotalCount() throws ServerActionException {
               return QualityServerActionManager.getInstance().getOpenPARsCountByDate(
                        getPartNumber(), getPartType(), getVendorID(), getFromDate(), getToDate());
            }

            protected String getConfFileName() {
                // Selects the column configuration specific to the by-date list.
                return "PreventiveActionRequestVOByDate.xml";
            }

            public String getHeaderTitle() {
                // Appends a label and value for each set filter in turn. For example, with only a
                // from date set, the header becomes the base text, a space, the from-date label, a
                // space and that date in local format.
                String title = QualityUtil.getString("ParHomePageByDateSearchPane.HeaderTitle");
                if(!ClientUtil.isNullObject(getFromDate())){
                    title += " " + GeneralUtil.getString("General.FromDateSemicolon") + " " +
                            ClientUtil.getDateLocalString(getFromDate());
                }
                if(!ClientUtil.isNullObject(getToDate())){
                    title += " " + GeneralUtil.getString("General.ToDateSemicolon") + " " +
                            ClientUtil.getDateLocalString(getToDate());
                }
                if(!ClientUtil.isNullObject(getPartNumber())){
                    title += " " + QualityUtil.getString("ParHomePageByDateSearchPane.Part") + " " +
                            getPartNumber();
                }
                if(!ClientUtil.isNullObject(getVendorID())){
                    title += " " + QualityUtil.getString("ParHomePageByDateSearchPane.Department") + " " +
                            getVendorID();
                }

                return title;
            }
        };

        return ui;
    }
}
