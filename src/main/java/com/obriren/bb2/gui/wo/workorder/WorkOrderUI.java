/*
 * Shows one work order read-only in a window and lets the user act on it. retrieveVO fetches an
 * order from the server by number, or reloads the current one, and setVO pushes its fields into
 * the widgets, tables and tabs of WorkOrderUIGeneralPane. The field vo is shared by almost every
 * method, so setVO or retrieveVO must run before the buttons, printing or update are used. The
 * on-hand toggle swaps which item table sits in the scroll viewport, copy opens an add dialog
 * seeded from the current order, and the status pane approves the order and then refreshes.
 * getConcretGenerator passes whatever printSettingPane holds, and that field stays null until
 * getConcretSettingPane has run.
 */
package com.obriren.bb2.gui.wo.workorder;

import com.obriren.bb2.common.Constant;
import com.obriren.bb2.common.WorkOrderVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.MainUI;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.AddUI;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.base.NoticeableUI;
import com.obriren.bb2.gui.base.UpdateableUI;
import com.obriren.bb2.gui.company.CompanySettingsUtil;
import com.obriren.bb2.gui.print.PrintSettingPane;
import com.obriren.bb2.gui.print.TemplateGenerator;
import com.obriren.bb2.gui.print.TemplatePrintableDetailUI;
import com.obriren.bb2.gui.sales.SalesUtil;
import com.obriren.bb2.gui.server.WorkOrderServerActionManager;
import com.obriren.bb2.gui.swing.BB2UIToggleButton;
import com.obriren.bb2.gui.swing.ButtonPane;
import com.obriren.bb2.gui.swing.ButtonPaneFactory;
import com.obriren.bb2.gui.swing.CopyButton;
import com.obriren.bb2.gui.wo.WorkOrderUtil;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Collection;

public class WorkOrderUI extends ClientUI implements UpdateableUI,
		NoticeableUI, TemplatePrintableDetailUI {

	BorderLayout layout = new BorderLayout();
	ButtonPane windowButtonPane = ButtonPaneFactory.createButtonPane("help,print,notice,refresh,edit,add,lookup|close");
	WorkOrderVO vo = null;
	WorkOrderUIGeneralPane generalPane = new WorkOrderUIGeneralPane(this);

	BB2UIToggleButton btnOnHand = new BB2UIToggleButton();
	CopyButton btnCopyToWO = new CopyButton();

	WorkOrderPrintSettingPane printSettingPane = null;

	/**
	 * Second view of the order items; it is shown in place of the general pane's item table while
	 * btnOnHand is selected.
	 */
	WorkOrderItemsTable onHandTable = new WorkOrderItemsTable(false, true);

	/**
	 * Title and position of the shipping tab when it was taken out, so it can be put back.
	 */
	private String shipTabTitle = null;
	/**
	 * -1 means no position has been saved yet; it is read only once shipTabTitle is non-null.
	 */
	private int shipTabIndex = -1;

	public WorkOrderUI() {
		init();
		ClientUtil.setupWindow(this);
	}

	/**
	 * Created on first call and then reused, so later calls return the same pane.
	 */
	public PrintSettingPane getConcretSettingPane() {
		if(printSettingPane == null){
			printSettingPane = new WorkOrderPrintSettingPane(this);
		}
		return printSettingPane;
	}

	/**
	 * Builds a new generator on each call and passes the current state of the on-hand toggle.
	 */
	public TemplateGenerator getConcretGenerator() {

		return new WorkOrderPrintGenerator(printSettingPane, btnOnHand
				.isSelected());
	}

	/**
	 * A null key reloads the order already shown, using its number. vo is replaced only when the
	 * server returns an order, so a miss returns null and leaves the previous order in place.
	 */
	public Object retrieveVO(Object key) throws ServerActionException {
		String pk = null;
		if (key == null) {
			pk = vo.getWorkOrderNumber();
		} else {
			pk = (String) key;
		}
		WorkOrderVO tempvo = WorkOrderServerActionManager.getInstance()
				.getWorkOrderByWo(pk);
		if (tempvo != null) {
			this.vo = tempvo;
			return vo;
		}
		return null;
	}

	/**
	 * The lookup text is used as the key unchanged, which retrieveVO then casts to String.
	 */
	public Object getLookUpPK(String text) {
		return text;
	}

	/**
	 * A null vo sets the field but leaves the widgets showing the old data; the comment pane is
	 * still handed to lowerPane.
	 */
	public void setVO(WorkOrderVO vo) {
		this.vo = vo;
		if (vo != null) {
			windowButtonPane.getLookUpPane().setLookupText(
					vo.getWorkOrderNumber());
			setTitle(vo.getWorkOrderNumber() + " "
					+ WorkOrderUtil.getString("WorkOrderUI.Properties"));
			// The second argument is true only for the exact status "CANCELLED", a case-sensitive
			// match, unlike the CLOSED check in setUIComponentPropertiesAfterSettingData.
			generalPane.txtWONumber.getTextField().setText(
					vo.getWorkOrderNumber(),
					vo.getStatus().equals("CANCELLED"));

			generalPane.txtOriginator.setText(vo.getOriginator());
			generalPane.txtProject.setText(vo.getProject());
			generalPane.txtWODate.setText(ClientUtil.getDateLocalString(vo
					.getEntered()));
			generalPane.panWOStatus.setText(vo.getStatus());
			generalPane.txtHold.setValue(vo.isHold());
			generalPane.txtChangeOrder.setText(vo.getChangeOrder());
			generalPane.txtChangeOrder.setCOComment(vo.getCoComments());
			generalPane.txtApprovedBy.setText(vo.getApprovedBy());
			generalPane.txtApproved.setText(ClientUtil.getTimeLocalString(vo.getApproved()));
			generalPane.txtShipVia.setText(vo.getShipVia());
			generalPane.txtContact.setText(vo.getContact());

			generalPane.txtLanguage.setText(vo.getLanguage());
			generalPane.txtCurrency.setText(vo.getCurrency());
			// Unit id and debit account are joined with a dot, e.g. unit "10" and account "4000"
			// show as "10.4000".
			generalPane.txtChartOfAccount.setText(vo.getCompanyUnitId()+"."+vo.getDebitAccount());
			generalPane.txtTerms.setText(vo.getTerms());
			generalPane.txtRequestor.setText(vo.getRequestor());
			generalPane.txtRelateDoc.setText(vo.getRelatedDoc());

			generalPane.vendorPane.setVO(vo.getVendorAddressInfo());
			generalPane.billToPane.setVO(vo.getBillToAddressInfo());
			generalPane.shipToPane.setVO(vo.getShipToAddressInfo());
			generalPane.commentsPane.setComments(vo.getWorkOrderComments());
			generalPane.commentsPane.setPrivateNote(vo.getWorkOrderPrivateNotes());
			generalPane.commentsPane.setBP(vo.getBoilerplates());
			// Items go into whichever table is currently in the viewport, the same choice
			// onHandAction makes.
			if (btnOnHand.isSelected()) {
				onHandTable.installTableData(vo.getWorkOrderItem());
			} else {
				generalPane.lowerPane.itemTable.installTableData(vo
						.getWorkOrderItem());
			}

			generalPane.lowerPane.gantt.setWorkOrderVO(vo);
			generalPane.lowerPane.refreshWoDocData(vo.getWorkOrderNumber());
			// Review data is loaded only under the same company setting that decides whether the
			// Hold field is laid out.
			if(CompanySettingsUtil.isUseChangedApproval(this)) generalPane.lowerPane.instllReviewData(vo.getWorkOrderNumber());

			// If the fetch fails, the error is shown and the collection stays null, so the code
			// below removes the shipping tab.
			Collection shipCollection = null;
			try {
				shipCollection = WorkOrderServerActionManager.getInstance()
						.getWOReceiverItemListResultsOfWorkOrder(
								vo.getWorkOrderNumber());
			} catch (ServerActionException e) {
				ClientUtil.showException(this, e);
			}
			if (shipCollection != null && !shipCollection.isEmpty()) {
				// The tab is put back only if a title was saved and the pane is absent. Math.min
				// clamps the saved index, e.g. a saved index 3 with only 2 tabs left inserts it at
				// 2, the end.
				if (shipTabTitle != null && generalPane.lowerPane.tab.indexOfComponent(generalPane.lowerPane.shipPane) < 0) {
					generalPane.lowerPane.tab.insertTab(shipTabTitle, null, generalPane.lowerPane.shipPane, null,
							Math.min(shipTabIndex, generalPane.lowerPane.tab.getTabCount()));
				}
				generalPane.lowerPane.shipTable
						.installTableData(shipCollection);
			} else {
				// The shipping tab is removed when nothing has been received. Its title and
				// position are kept so a later reload that finds receipts adds it back.
				int shipIndex = generalPane.lowerPane.tab.indexOfComponent(generalPane.lowerPane.shipPane);
				// indexOfComponent gives -1 once the tab is gone, so repeated empty loads keep the
				// first saved title and position.
				if (shipIndex >= 0) {
					shipTabTitle = generalPane.lowerPane.tab.getTitleAt(shipIndex);
					shipTabIndex = shipIndex;
				}
				generalPane.lowerPane.tab
						.remove(generalPane.lowerPane.shipPane);
			}

			// Runs after all fields are set because it reads the status of vo.
			setUIComponentPropertiesAfterSettingData();
		}
		generalPane.lowerPane.addCommentNotePane(generalPane.commentsPane);
	}

	private void init() {
		setLayout(layout);
		setTitle(WorkOrderUtil.getString("WorkOrderUI.Title"));

		add(generalPane, BorderLayout.CENTER);
		add(windowButtonPane, BorderLayout.SOUTH);
		// Approves the current order, then clicks Refresh so the window reloads the order through
		// the normal refresh path.
		generalPane.panWOStatus.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				try {
					WorkOrderServerActionManager.getInstance()
							.approveWorkOrder(vo);
					windowButtonPane.getRefreshButton().doClick();
				} catch (ServerActionException ex) {
					ClientUtil.showException(WorkOrderUI.this, ex);
				}
			}
		});

		btnOnHand.setText(WorkOrderUtil.getString("WorkOrderUI.OnHand"));
		windowButtonPane.getLeftButtonPane().add(btnOnHand);
		btnOnHand.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				onHandAction();
			}
		});

		btnCopyToWO.setText(WorkOrderUtil
				.getString("WorkOrderUI.2CopytoNewWO"));
		windowButtonPane.getLeftButtonPane().add(btnCopyToWO);
		btnCopyToWO.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				copyWoAction();
			}
		});
	}

	private void setUIComponentPropertiesAfterSettingData() {

		generalPane.btnIncoterm.setEnabled(false);

		if (vo.getStatus().equalsIgnoreCase("CLOSED")) {
			windowButtonPane.getUpdateButton().setEnabled(false);
		}

	}

	/**
	 * Both branches empty the viewport, install the other table, reload it from the current vo,
	 * and then invalidate and pack so the layout follows the new table.
	 */
	private void onHandAction() {
		if (btnOnHand.isSelected()) {
			generalPane.lowerPane.itemScroll.getViewport().removeAll();
			generalPane.lowerPane.itemScroll.getViewport().add(onHandTable);
			onHandTable.installTableData(vo.getWorkOrderItem());
			invalidate();
			ClientUtil.packTable(this);
		} else {
			generalPane.lowerPane.itemScroll.getViewport().removeAll();
			generalPane.lowerPane.itemScroll.getViewport().add(
					generalPane.lowerPane.itemTable);
			generalPane.lowerPane.itemTable.installTableData(vo
					.getWorkOrderItem());
			invalidate();
			ClientUtil.packTable(this);
		}
	}

	/**
	 * The copy dialog is built from the current vo, its add button is relabelled as a copy action,
	 * and it opens as a tab in the main window.
	 */
	private void copyWoAction() {
		AddUI ui = AddUI.createAddDialog(new CopyToNewWOPane(vo),
				WorkOrderUtil.getString("WorkOrderUI.CopyToNewWO"));
		ui.getAddButton().setText(
				SalesUtil.getString("SalesOrderActionManager.2Copy"));
		MainUI.getInstance().showTab(ui);

	}

	public com.obriren.bb2.gui.base.ClientUI getAddUI() {
		return AddUI.createAddDialog(new WorkOrderAddPane(), WorkOrderUtil
				.getString("WorkOrderUI.2AddWorkOrder"));
	}

	/**
	 * The update UI is keyed by the number of the order currently shown.
	 */
	public com.obriren.bb2.gui.base.ClientUI getUpdateUI() {
		return WorkOrderActionManager.createUpdateUI(this, vo
				.getWorkOrderNumber());
	}

	public String getOrderDisplayName() {
		return WorkOrderUtil.getString("WorkOrderUI.DisplayName");
	}

	public String getOrderID() {
		return vo.getWorkOrderNumber();
	}

	public String getModuelType() {
		return " ";
	}

	/**
	 * The print data is a single-element array holding the current order.
	 */
	public Object[] getTemplatePrintData() {
		return new Object[] { vo };
	}

	public String getTemplatePrintType() {
		return Constant.PrintTemplateType.WO;
	}

}
