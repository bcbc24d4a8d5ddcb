/*
 * Builds a home page pane that filters the misc document log by twelve criteria and returns a
 * paged result list driven by them. The constructor pairs each label with an input component by
 * position. The result UI reads those inputs back by the same index through getValue, so the label
 * array, the component array and the getter indices must stay aligned. Both the row query and the
 * total count send the same filter set to the company setting server manager.
 */
package com.obriren.bb2.gui.doc.miscdoc;

import com.obriren.bb2.common.DocumentAction;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.base.MiscDocTypeWithAllCombobox;
import com.obriren.bb2.gui.doc.DocumentUtil;
import com.obriren.bb2.gui.server.CompanySettingServerActionManager;
import com.obriren.bb2.gui.swing.DocumentActionComboBox;
import com.obriren.bb2.gui.swing.JDatePicker;
import com.obriren.bb2.gui.swing.homepage.HomePageMultiRowSearchPane;

import java.util.Collection;
import java.util.Date;

import javax.swing.JComponent;
import javax.swing.JTextField;

public class MiscDocLogHomePageByDateSearchPane extends
	HomePageMultiRowSearchPane {

    public MiscDocLogHomePageByDateSearchPane() {
	// Index 10, the start date, defaults to the first day of the current month from ClientUtil;
	// index 11 keeps the picker's own default.
	super(new String[] {
		DocumentUtil.getString("MiscDocLogHomePageByDateSearchPane.DocType"),
		DocumentUtil.getString("MiscDocLogHomePageByDateSearchPane.FileName"),
		DocumentUtil.getString("MiscDocLogHomePageByDateSearchPane.Action"),
		DocumentUtil.getString("MiscDocLogHomePageByDateSearchPane.Operater"),
		DocumentUtil.getString("MiscDocLogHomePageByDateSearchPane.WanIP"),
		DocumentUtil.getString("MiscDocLogHomePageByDateSearchPane.LanIP"),
		DocumentUtil.getString("MiscDocLogHomePageByDateSearchPane.MacAddress"),
		DocumentUtil.getString("MiscDocLogHomePageByDateSearchPane.Description"),
		DocumentUtil.getString("MiscDocLogHomePageByDateSearchPane.Extension"),
		DocumentUtil.getString("MiscDocLogHomePageByDateSearchPane.Order"),
		DocumentUtil.getString("MiscDocLogHomePageByDateSearchPane.DateFrom"),
		DocumentUtil.getString("MiscDocLogHomePageByDateSearchPane.DateTo") },
		new JComponent[] { new MiscDocTypeWithAllCombobox(),
			new JTextField(),
			new DocumentActionComboBox(
				DocumentAction.MiscDocAction.MISC_DOC_ACTION),
			new JTextField(), new JTextField(), new JTextField(),
			new JTextField(), new JTextField(), new JTextField(),
			new JTextField(),
			new JDatePicker(ClientUtil.getMonthFirstDay()),
			new JDatePicker() },
		DocumentUtil
			.getString("MiscDocLogHomePageByDateSearchPane.2SearchbyDate"));
    }

    @Override
    public ClientUI getSearchResultUI() throws ServerActionException {
	// This anonymous subclass supplies the data methods that MiscDocumentLogListUI leaves to
	// subclasses. Its getters call getValue each time a query runs, so they read the search inputs
	// as they are then, not as they were when this UI was created.
	MiscDocumentLogListUI ui = new MiscDocumentLogListUI() {
	    {
		// remove quick search functions
		this.getOperationPane().deleteQuickSearchPane();
	    }

	    private String getDocType() {
		// Index 0 is the MiscDocTypeWithAllCombobox, and the cast expects its value to be a
		// String.
		String docType = (String) getValue(0);
		return docType;
	    }

	    private String getFileName() {
		return (String) getValue(1);
	    }

	    private String getAction() {
		return (String) getValue(2);
	    }

	    private String getOperater() {
		return (String) getValue(3);
	    }

	    private String getWanIP() {
		return (String) getValue(4);
	    }

	    private String getLanIp() {
		return (String) getValue(5);
	    }

	    private String getMacAddress() {
		return (String) getValue(6);
	    }

	    private String getDescription() {
		return (String) getValue(7);
	    }

	    private String getExtension() {
		return (String) getValue(8);
	    }

	    private String getOrderNumber() {
		return (String) getValue(9);
	    }

	    // Indices 10 and 11 are the JDatePicker components, hence the Date casts.
	    private Date getDateFrom() {
		return (Date) getValue(10);
	    }

	    private Date getDateTo() {
		return (Date) getValue(11);
	    }

	    @Override
	    public Collection queryFromServer(int firstIndex, int length)
		    throws ServerActionException {
		// A document type of "All" is sent as an empty string, and any other type is sent
		// unchanged. firstIndex and length are passed through from the list UI's paging as they
		// arrive.
		return CompanySettingServerActionManager
			.getInstance()
			.findMiscDocLog(
				getDocType().equals("All") ? "" : getDocType(),
				getFileName(), getAction(), getOperater(),
				getWanIP(), getLanIp(), getMacAddress(),
				getDescription(), getExtension(),
				getOrderNumber(), getDateFrom(), getDateTo(),
				firstIndex, length);
	    }

	    @Override
	    public int getTotalCount() throws ServerActionException {
		// Must pass the same twelve filters as queryFromServer, including the "All" to empty
		// string mapping, so that the count matches the rows the pages return.
		return CompanySettingServerActionManager
			.getInstance()
			.getMiscDocLogCount(
				getDocType().equals("All") ? "" : getDocType(),
				getFileName(), getAction(), getOperater(),
				getWanIP(), getLanIp(), getMacAddress(),
				getDescription(), getExtension(),
				getOrderNumber(), getDateFrom(), getDateTo());
	    }

	    @Override
	    public String getHeaderTitle() {
		return DocumentUtil
			.getString("DocumentHomePage.DocumentLog");
	    }
	};

	return ui;
    }
}
