/*
 * Builds the home-page search form for NCRs filtered by a chosen date type and range plus many
 * optional criteria, and opens a by-date NCR list as the result. The constructor passes matching
 * arrays of labels and input components to the multi-row base, and the position of each component
 * in its array is the index that getInputComponent uses. The setters use those indices to prefill
 * single inputs before a search runs. getSearchResultUI returns a list whose header title comes
 * from getCustomizedHeaderTitle when that hook returns a value, and from the list's own default
 * otherwise.
 */
package com.obriren.bb2.gui.quality.ncr;

import com.obriren.bb2.common.Constant;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.eng.part.PartTypeWithAllComboBox;
import com.obriren.bb2.gui.quality.QualityUtil;
import com.obriren.bb2.gui.swing.AddressBrowserPickPane;
import com.obriren.bb2.gui.swing.DateTypeComboBox;
import com.obriren.bb2.gui.swing.GeneralStatusComboBox;
import com.obriren.bb2.gui.swing.JDatePicker;
import com.obriren.bb2.gui.swing.NCCodeBrowsPane;
import com.obriren.bb2.gui.swing.PartNumberBrowsePane;
import com.obriren.bb2.gui.swing.homepage.HomePageMultiRowSearchPane;

import java.util.Date;

import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JTextField;

public class NcrHomePageByDateSearchPane extends HomePageMultiRowSearchPane {

    public NcrHomePageByDateSearchPane() {
        // The two arrays pair up by position: index 0 is the date-type combo, 1 and 2 are the from
        // and to pickers (from starts at the first day of the current month), 6 is the NC code
        // browser and 13 is the status combo. The setters below hard-code these indices, so
        // inserting or reordering an entry means updating them too.
        super(new String[]{
            QualityUtil.getString("NcrHomePageByDateSearchPane.DateType"),
            QualityUtil.getString("NcrHomePageByDateSearchPane.From"),
            QualityUtil.getString("NcrHomePageByDateSearchPane.To"),
            QualityUtil.getString("NcrHomePageByDateSearchPane.Part"),
            QualityUtil.getString("NcrHomePageByDateSearchPane.Type"),
            QualityUtil.getString("NcrHomePageByDateSearchPane.VendorID"),
            QualityUtil.getString("NcrHomePageByDateSearchPane.NCCode"),
            QualityUtil.getString("NcrHomePageByDateSearchPane.PO"),
            QualityUtil.getString("NcrHomePageByDateSearchPane.WO"),
            QualityUtil.getString("NcrHomePageByDateSearchPane.SO"),
            QualityUtil.getString("NcrHomePageByDateSearchPane.RTV"),
            QualityUtil.getString("NcrHomePageByDateSearchPane.EnteredBy"),
            QualityUtil.getString("NcrHomePageByDateSearchPane.Responsibility"),
            QualityUtil.getString("NcrHomePageByDateSearchPane.Status"),
            QualityUtil.getString("NcrHomePageByDateSearchPane.problemDescription"),
            QualityUtil.getString("NcrHomePageByDateSearchPane.problemDisposition"),
            QualityUtil.getString("NcrHomePageByDateSearchPane.closedOutPrivateNotes")
        }, new JComponent[]{
            new DateTypeComboBox(new String[]{"NCR DATE", "DUEDATE", "CLOSED DATE"}), new JDatePicker(ClientUtil.getMonthFirstDay()), new JDatePicker(),
            new PartNumberBrowsePane(), new PartTypeWithAllComboBox(), new AddressBrowserPickPane(Constant.CVAddressType.VENDOR), new NCCodeBrowsPane(), new JTextField(),
            new JTextField(), new JTextField(), new JTextField(), new JTextField(), new JTextField(),
            new GeneralStatusComboBox(new String[]{"OPEN", "CLOSED", "ALL"}), new JTextField(), new JTextField(), new JTextField()
        }, QualityUtil.getString("NcrHomePageByDateSearchPane.SearchByDate"));
    }

    /**
     * Sets NC code.
     */
    public void setNCCode(String code) {
        // Index 6 must stay the NCCodeBrowsPane, otherwise this cast throws ClassCastException.
        NCCodeBrowsPane browser = (NCCodeBrowsPane) getInputComponent(6);
        browser.setText(code);
    }

    /**
     * Sets from date.
     */
    public void setFromDate(java.util.Date input) {
        // Index 1 is the "From" picker, so this replaces its default of the month's first day.
        JDatePicker picker = (JDatePicker) getInputComponent(1);
        picker.setSelectedDate(input);
    }

    /**
     * Sets status.
     */
    public void setStatus(String input) {
        // Index 13 is the GeneralStatusComboBox. Swing's setSelectedItem leaves a non-editable
        // combo unchanged when input is not one of its items ("OPEN", "CLOSED", "ALL").
        JComboBox statusBox = (JComboBox) this.getInputComponent(13);
        statusBox.setSelectedItem(input);
    }

    @Override
    public ClientUI getSearchResultUI() throws ServerActionException {
        // The anonymous list asks the enclosing pane on every call, so a subclass that overrides
        // getCustomizedHeaderTitle changes the header without needing its own list class.
        return new NcrByDateListUI() {
            public String getHeaderTitle() {
                String title = NcrHomePageByDateSearchPane.this.getCustomizedHeaderTitle();
                return title != null ? title : super.getHeaderTitle();
            }
        };
    }

    /**
     * Hook for subclasses. Returning null, as here, keeps NcrByDateListUI's own header title.
     */
    public String getCustomizedHeaderTitle() {
        return null;
    }
}
