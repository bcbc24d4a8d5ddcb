/*
 * Shows general ledger entries that are waiting to be posted in a selectable table, and posts the
 * chosen ones to the server. A caller passes the entries and the month-year range, original and
 * approvedBy filters through setVO, which loads the table and keeps the filters in fields. The
 * Post button runs postGL, which collects the GL numbers of the selected rows, asks for
 * confirmation and sends them to postGeneralLedger. It then reloads the pending list with the same
 * stored filters and clears the selection marks. Select All and Unselect All set the row selection
 * property on each element in the table's data box.
 */
package com.obriren.bb2.gui.acc.gl;

import com.obriren.bb2.common.GLApprovalListResult;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.IconStore;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.acc.AccountingUtil;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.eng.EngineeringUtil;
import com.obriren.bb2.gui.i18n.BB2Translator;
import com.obriren.bb2.gui.server.AccountingServerActionManager;
import com.obriren.bb2.gui.swing.AbstractDetailThread;
import com.obriren.bb2.gui.swing.BB2UIButton;
import com.obriren.bb2.gui.swing.ButtonPane;
import com.obriren.bb2.gui.swing.ButtonPaneFactory;
import com.obriren.bb2.gui.swing.CloseButton;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

import twaver.Element;
import twaver.ElementCallbackHandler;

public class PostGeneralLedgerUI extends ClientUI {
	private ButtonPane windowButtonPane = ButtonPaneFactory.createStandardAddUIButtonPane();
	private BB2UIButton btnSelectAll = new BB2UIButton(EngineeringUtil.getString("AuditPartBillFlagUI.SelectAll"));
	private BB2UIButton btnUnSelectAll = new BB2UIButton(EngineeringUtil.getString("AuditPartBillFlagUI.UnSelectAll"));
	private PostGeneralLedgerTable table = new PostGeneralLedgerTable();
	private JPanel buttonRightPane = new JPanel(new FlowLayout(FlowLayout.RIGHT, 0, 10));
	private BB2UIButton btnPost = new BB2UIButton();
	private CloseButton btnClosed = new CloseButton();
	private JLabel lbNote = new JLabel(AccountingUtil.getString("PostGeneralLedgerUI.note"));
	
	/**
	 * Filter values captured by setVO. postGL reuses them both for the post request and for
	 * reloading the pending list, so they must be set before Post is used; until then they are
	 * empty strings.
	 */
	private String fromMonthYear = "";
	private String toMonthYear = "";
	private String original = "";
	private String approvedBy = "";
	
	public PostGeneralLedgerUI() {
		init();
		this.setTitle(AccountingUtil.getString("GLHomePagePostGLPane.postGL"));
		ClientUtil.setupWindow(this);
	}
	
	public void init(){		
		this.setLayout(new BorderLayout());
		
		JPanel mainPane = new JPanel(new BorderLayout());
		mainPane.setBorder(BorderFactory.createEmptyBorder(10, 10, 0, 10));
		JScrollPane scrollPane = new JScrollPane(table);
		mainPane.add(scrollPane, BorderLayout.CENTER);
		
		JPanel infoPane = new JPanel(new BorderLayout());
		
		JPanel buttonPane = new JPanel();
		buttonPane.setLayout(new FlowLayout(FlowLayout.RIGHT, 0, 0));
		buttonPane.add(btnSelectAll);
		buttonPane.add(btnUnSelectAll);
		
		infoPane.add(lbNote, BorderLayout.WEST);
		infoPane.add(buttonPane, BorderLayout.EAST);
		
		mainPane.add(infoPane, BorderLayout.SOUTH);
		
		this.add(mainPane, BorderLayout.CENTER);
		this.add(windowButtonPane, BorderLayout.SOUTH);
		
		// Replaces the standard pane's right-hand buttons with a panel that holds only Post and
		// Close.
		windowButtonPane.remove(windowButtonPane.getRightPane());
		windowButtonPane.add(buttonRightPane, BorderLayout.EAST);
		
		btnPost.setIcon(IconStore.UPDATE_ICON);
		btnPost.setText(BB2Translator.getString("BB2UIButton.Post"));
		btnPost.setMnemonic('P');
		buttonRightPane.add(btnPost);
		buttonRightPane.add(btnClosed);
		
		btnPost.addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent e) {
				postGL();
			}});
		
		btnSelectAll.addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent e) {
				// Sets the "HyperElementTable.Select" client property to true on each element, and
				// the handler returns true for every element.
				table.getDataBox().iterator(new ElementCallbackHandler(){
					public boolean processElement(Element element) {
						element.putClientProperty("HyperElementTable.Select", true);
						return true;
					}});
			}});
		
		btnUnSelectAll.addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent e) {
				table.getDataBox().iterator(new ElementCallbackHandler(){
					public boolean processElement(Element element) {
						element.putClientProperty("HyperElementTable.Select", false);
						return true;
					}});
			}});
	}
	
	/**
	 * Expects a five-slot array: index 0 is the entries collection, 1 and 2 are the from and to
	 * month-year, 3 is original and 4 is approvedBy. A shorter array throws
	 * ArrayIndexOutOfBoundsException, and slots of the wrong type throw ClassCastException.
	 * Columns are packed after the data is installed so the widths fit the new rows.
	 */
	public void setVO(Object[] obj){
		Collection<GLApprovalListResult> vos = (Collection<GLApprovalListResult>)obj[0];
		this.fromMonthYear = (String)obj[1];
		this.toMonthYear = (String)obj[2];
		this.original = (String)obj[3];
		this.approvedBy = (String)obj[4];
		table.installTableData(vos);
		table.packColumns();
	}
	
	private void postGL(){
		@SuppressWarnings("unchecked")
		Vector<GLApprovalListResult> selectObject = table.getSelectedObjects();
		// With nothing selected, the user gets a message and no server call is made.
		if(ClientUtil.isNullObject(selectObject)){
			CommonUI.showMessage(this, AccountingUtil.getString("ApprovalGeneralLedgerUI.noObjectSelect"));
			return;
		}
		
		int answer = CommonUI.showWarningConfirm(this, AccountingUtil.getString("PostGeneralLedgerUI.postGL"),
				JOptionPane.YES_NO_OPTION);

		if (answer == JOptionPane.YES_OPTION) {
			// Only the GL numbers are sent, so two selected rows yield a two-element list. The
			// list is final so that the anonymous worker below can capture it.
			final List<String> glNumbers = new ArrayList<String>(); 
			for(GLApprovalListResult item : selectObject){
				glNumbers.add(item.getGlNumber());
			}
			new AbstractDetailThread(this) {
				@Override
				public void actionPerformed(Object vo) throws Exception {
					// Reloads the entries still waiting to be posted with the same filters, so the
					// table shows what remains after the post.
					Collection<GLApprovalListResult> glList = AccountingServerActionManager
							.getInstance().getNeedtoPostGL(fromMonthYear,
									toMonthYear, original, approvedBy);
					// Empties the data box before setVO refills it from the reloaded list.
					table.getDataBox().clear();
					Object[] obj = {glList, fromMonthYear, toMonthYear, original, approvedBy};
					setVO(obj);
					// Clears the selection marks on the refreshed rows, so no row starts out
					// selected after the reload.
					btnUnSelectAll.doClick();
					CommonUI.showMessage(new PostGeneralLedgerUI(),
							AccountingUtil
									.getString("PostGeneralLedgerUI.success"));
				}

				@Override
				public Object queryFromServer() throws ServerActionException {
					// Sends the stored month-year range with the captured GL numbers. The return
					// value is null, so the refresh works from the reload rather than from this
					// result.
					AccountingServerActionManager
							.getInstance()
							.postGeneralLedger(fromMonthYear, toMonthYear, glNumbers);
					return null;
				}
			}.execute();
		}
	}
}
