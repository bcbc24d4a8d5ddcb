/*
 * Shows one return material authorization in a read-only detail window and lets the user open its
 * update, add and review actions. setVO copies the value object into the general, address,
 * comment, item table and totals panes, then sets which buttons are enabled. retrieveVO(Object)
 * fetches an RMA by number from the sales server action manager and keeps it as the current vo.
 * The update button, the status action, getOrderID and the table pane's item actions all read vo,
 * so setVO or a successful retrieveVO(Object) must run first. getConcretSettingPane must be called
 * before getConcretGenerator, because the generator is built from the pane it stores.
 */
package com.obriren.bb2.gui.sales.rma;

import com.obriren.bb2.common.ReturnMaterialAuthorizationVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.MainUI;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.AddUI;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.base.DetailUI;
import com.obriren.bb2.gui.base.NoticeableUI;
import com.obriren.bb2.gui.base.TotalNumbersPane;
import com.obriren.bb2.gui.print.PrintSettingPane;
import com.obriren.bb2.gui.print.PrintableDetailUI;
import com.obriren.bb2.gui.print.TemplateGenerator;
import com.obriren.bb2.gui.sales.SalesUtil;
import com.obriren.bb2.gui.server.SalesServerActionManager;
import com.obriren.bb2.gui.swing.ButtonPane;
import com.obriren.bb2.gui.swing.ButtonPaneFactory;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

public class RmaUI extends ClientUI implements DetailUI, NoticeableUI,
		PrintableDetailUI {

	/**
	 * Built with this window, and supplies the lookup pane and the update and add buttons used
	 * below.
	 */
	ButtonPane windowButtonPane = ButtonPaneFactory
			.createStandardDetailUIButtonPaneWithNotice(this);

	/**
	 * Created during field initialization with this window; the content pane hands the same
	 * reference to its table pane, which later reads vo through it.
	 */
	RmaUIContentPane generalPane = new RmaUIContentPane(this);

	/**
	 * Stays null until setVO or retrieveVO(Object) stores a value; getOrderID, the update listener
	 * and the review action dereference it and throw NullPointerException before then.
	 */
	ReturnMaterialAuthorizationVO vo = null;

	RmaPrintSettingPane printSettingPane = null;

	/**
	 * init must run before setupWindow so that the layout and listeners are in place, and the RMA
	 * number field gets the highlight.
	 */
	public RmaUI() {
		init();
		ClientUtil.setupWindow(this);
		ClientUtil.setHighlightComponent(generalPane.rmaGeneralPane.txtRmaNumber);
	}

	/**
	 * Fetches the RMA for the current vo's number but, unlike retrieveVO(Object), does not store
	 * the result.
	 */
	public Object retrieveVO() throws ServerActionException {

		return SalesServerActionManager.getInstance().findRmaById(
				vo.getRmaNumber());

	}

	public PrintSettingPane getConcretSettingPane() {
		// The assignment keeps the new pane so that getConcretGenerator passes the same instance;
		// calling the generator first passes null.
		return printSettingPane = new RmaPrintSettingPane(this);
	}

	public TemplateGenerator getConcretGenerator() {
		return new RmaPrintGenerator(printSettingPane);
	}

	/**
	 * A null vo is stored, but no field or button changes, so the window keeps showing the
	 * previous RMA's values.
	 */
	public void setVO(ReturnMaterialAuthorizationVO vo) {
		this.vo = vo;

		if (vo != null) {
			windowButtonPane.getLookUpPane().setLookupText(vo.getRmaNumber());
			// The comparison ignores case, so "closed" also disables update; a null status throws
			// here.
			if (vo.getStatus().equalsIgnoreCase("CLOSED")) {
				windowButtonPane.getUpdateButton().setEnabled(false);
			}
			setTitle(SalesUtil.getString("RmaUI.Title", vo.getRmaNumber()));

			generalPane.rmaGeneralPane.txtRmaNumber.setText(vo.getRmaNumber());
			generalPane.rmaGeneralPane.txtContact.setText(vo.getContact());
			generalPane.rmaGeneralPane.txtChangeOrder.setText(vo
					.getChangeOrder());
			generalPane.rmaGeneralPane.txtChangeOrder.setCOComment(vo
					.getCoComments());
			generalPane.rmaGeneralPane.txtSalesman.setText(vo.getSalesman());
			generalPane.rmaGeneralPane.txtSalesCode.setText(vo
					.getSalesCodeId());
			generalPane.rmaGeneralPane.txtRequester.setText(vo.getRequester());
			generalPane.rmaGeneralPane.txtProject.setText(vo.getProjectName());
			generalPane.rmaGeneralPane.txtShipVia.setText(vo.getShipVia());
			generalPane.rmaGeneralPane.txtIncoterm.setText(vo.getIncoterm());
			generalPane.rmaGeneralPane.txtIncotermPlacePort.setText(vo
					.getIncotermPlacePort());
			generalPane.rmaGeneralPane.txtInvoiceNumber.setText(vo.getInvoiceNumber());
			generalPane.rmaGeneralPane.txtRmaStatus.setText(vo.getStatus());
			generalPane.rmaGeneralPane.txtApproved
					.setText(ClientUtil.getDateLocalString(vo
							.getApprovedTime()));
			generalPane.rmaGeneralPane.txtApprovedBy.setText(vo.getApprovedBy());
			// Upper-cases the language code for display; a null language throws.
			generalPane.rmaGeneralPane.txtLanguage.setText(vo.getLanguage().toUpperCase());
			generalPane.rmaGeneralPane.txtCurrency.setText(vo.getCurrency());
			// shown as "<company unit>.<debit account>"
			generalPane.rmaGeneralPane.txtChartOfAccount.setText(vo.getCompanyUnitId() +
					"." + vo.getDebitAccount());
			generalPane.rmaGeneralPane.txtTerms.setText(vo.getTerms());
			generalPane.rmaGeneralPane.txtCarrier.setText(vo.getCarrier());
			generalPane.rmaGeneralPane.txtCarrierAccountNumber.setText(vo.getCarrierAcct());
			generalPane.rmaGeneralPane.txtSalesOrderNumber.
			setText(vo.getSalesOrderNumber());
			generalPane.shipToPane.setVO(vo.getShipToAddressInfo());
			generalPane.customerPane.setVO(vo.getCustomerAddressInfo());
			generalPane.billToPane.setVO(vo.getBillToAddressInfo());
			generalPane.commentPane.setComments(vo.getRmaComments());
			generalPane.commentPane.setBP(vo.getBp());
			generalPane.commentPane.setPrivateNote(vo.getRmaPrivateNotes());
			generalPane.tablePane.table.installTableData(vo.getRmaItem());
			// A null or empty receiver list removes the receivers tab instead of loading an empty
			// table.
			if(vo.getBb2RmaReceiverItems() == null ||
					vo.getBb2RmaReceiverItems().isEmpty()) {
				generalPane.tablePane.removeReceiverTab();
			}
			else {
			generalPane.tablePane.receiverTable.installTableData(vo.getBb2RmaReceiverItems());
			}

			TotalNumbersPane numberPane = generalPane.totalNumbersPane;

			// Each total is shown through toString, so every total must be non-null.
			numberPane.setSubTotal(vo.getSubTotal().toString());
			numberPane.setTax(vo.getTotalTax().toString());
			numberPane.setFreight(vo.getTotalFreight().toString());
			numberPane.setGrantTotal(vo.getGrantTotal().toString());
			// Runs last because it reads the vo that was just stored.
			setButtonEnableAfterSettingData();
		}
	}
	
	/**
	 * Each detail button is enabled only when ClientUtil.isNullObject reports that its linked
	 * number is present.
	 */
	private void setButtonEnableAfterSettingData() {
		if(ClientUtil.isNullObject(vo.getSalesOrderNumber())) {
			generalPane.rmaGeneralPane.btnSalesOrderDetail.setEnabled(false);
		}
		else {
			generalPane.rmaGeneralPane.btnSalesOrderDetail.setEnabled(true);
		}
		if(ClientUtil.isNullObject(vo.getInvoiceNumber())) {
			generalPane.rmaGeneralPane.btnInvoiceDetail.setEnabled(false);
		}
		else {
			generalPane.rmaGeneralPane.btnInvoiceDetail.setEnabled(true);
		}
		// Repeats the closed check from setVO, so the update button stays disabled when this runs
		// on its own, and is enabled again for an RMA that is not closed.
		if (vo.getStatus().equalsIgnoreCase("CLOSED")) {
			windowButtonPane.getUpdateButton().setEnabled(false);
		}
		else {
			windowButtonPane.getUpdateButton().setEnabled(true);
		}
		
	}

	private void init() {
		setLayout(new BorderLayout());
		setTitle(SalesUtil.getString("RmaUI.BaseTitle"));
		generalPane.setPreferredSize(new Dimension(900, 600));
		add(generalPane, BorderLayout.CENTER);
		add(windowButtonPane, BorderLayout.SOUTH);

		// The listener reads vo at click time, opens the update UI as a tab, then disposes this
		// detail window.
		windowButtonPane.getUpdateButton().addActionListener(
				new java.awt.event.ActionListener() {

					public void actionPerformed(java.awt.event.ActionEvent e) {

						ClientUI ui = RmaActionManager.createUpdateUI(
								RmaUI.this, vo.getRmaNumber());
						MainUI.getInstance().showTab(ui);
						RmaUI.this.dispose();
					}
				});
		// Opens a blank add dialog as a tab; it does not depend on vo, and this window stays open.
		windowButtonPane.getAddButton().addActionListener(
				new java.awt.event.ActionListener() {

					public void actionPerformed(java.awt.event.ActionEvent e) {
						ClientUI ui = AddUI.createAddDialog(new RmaAddPane(),
								SalesUtil.getString("RmaActionManager.AddNewRMA"));
						MainUI.getInstance().showTab(ui);
					}
				});
		// a status action sends the RMA for review and refreshes the view
		generalPane.rmaGeneralPane.txtRmaStatus.addActionListener(new ActionListener() {

			public void actionPerformed(ActionEvent e) {
				try {
					// The refresh runs only if the review call succeeds; a ServerActionException
					// is printed and shown to the user instead.
					SalesServerActionManager.getInstance().reviewRma(vo);
					ClientUtil.invokeRefresh(generalPane, null);
				} catch (ServerActionException se) {
					se.printStackTrace();
					CommonUI.showException(RmaUI.this, se);
				}
			}});
	}

	/**
	 * @see com.obriren.bb2.gui.base.DetailUI#retrieveVO(java.lang.Object)
	 */
	public Object retrieveVO(Object key) throws ServerActionException {
		// A null key reloads the current vo's number; any other key is looked up by its toString.
		// vo is replaced only when the lookup finds something, so a miss returns null and keeps
		// the previous RMA. No fields are repainted here.
		ReturnMaterialAuthorizationVO temp;

		if (key == null) {
			temp = SalesServerActionManager.getInstance().findRmaById( vo.getRmaNumber());
		}		
		else {
			temp = SalesServerActionManager.getInstance().findRmaById(
				key.toString());
		}

		if (temp != null) {
			vo = temp;
			return vo;
		} else {
			return null;
		}
	}

	/**
	 * @see com.obriren.bb2.gui.base.DetailUI#getLookUpPK(java.lang.String)
	 */
	public Object getLookUpPK(String text) {
		// The typed lookup text is used as the key unchanged.
		return text;
	}

	/**
	 * @see com.obriren.bb2.gui.base.NoticeableUI#getOrderDisplayName()
	 */
	public String getOrderDisplayName() {
		return SalesUtil.getString("RmaUI.DisplayName");
	}

	/**
	 * @see com.obriren.bb2.gui.base.NoticeableUI#getOrderID()
	 */
	public String getOrderID() {
		return vo.getRmaNumber();
	}

	/**
	 * @see com.obriren.bb2.gui.base.NoticeableUI#getModuelType()
	 */
	public String getModuelType() {
		// Returns the same fixed module type for every RMA.
		return "SO";
	}
	
}
