/*
 * Shows one on-loan record in a read-only detail window. retrieveVO loads the loan from the
 * warehouse server by loan number, falling back to the loan already shown when no key is given.
 * setVO copies the loan into the general pane, fills the item, shipper, receiver and document
 * tables, and sets the totals. Choosing the status pane's action sends a review of the current
 * loan to the server, then clicks the refresh button. For printing, the current vo and the ONLOAN
 * template type are handed over, and getConcretSettingPane must run before getConcretGenerator,
 * because the generator is built from the settingPane field that the first call assigns.
 */
package com.obriren.bb2.gui.ware.loan;

import com.obriren.bb2.common.Constant;
import com.obriren.bb2.common.LnShipperItemListResult;
import com.obriren.bb2.common.OnLoanVO;
import com.obriren.bb2.common.OnloanReceiverItemListResult;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.base.TotalNumbersPane;
import com.obriren.bb2.gui.base.UpdateableUI;
import com.obriren.bb2.gui.man.ManufacturingUtil;
import com.obriren.bb2.gui.print.PrintSettingPane;
import com.obriren.bb2.gui.print.TemplateGenerator;
import com.obriren.bb2.gui.print.TemplatePrintableDetailUI;
import com.obriren.bb2.gui.server.WarehouseServerActionManager;
import com.obriren.bb2.gui.swing.ButtonPane;
import com.obriren.bb2.gui.swing.ButtonPaneFactory;
import com.obriren.bb2.gui.ware.WareHouseUtil;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Collection;

import javax.swing.BorderFactory;

public class OnLoanUI extends ClientUI implements UpdateableUI, TemplatePrintableDetailUI {

	BorderLayout layout = new BorderLayout();
	ButtonPane windowButtonPane = ButtonPaneFactory.createStandardDetailUIButtonPane(this);
	BorderLayout buttonPaneLayout = new BorderLayout();
	
	/**
	 * The loan currently shown. It stays null until setVO or a successful retrieveVO, and the
	 * update, print, review and null-key reload paths all read it.
	 */
	OnLoanVO vo = null;
	OnLoanUIGeneralPane generalPane = new OnLoanUIGeneralPane(); 
	/**
	 * Set only by getConcretSettingPane and later read by getConcretGenerator.
	 */
	OnLoanPrintSettingPane settingPane;
	OnloanDocumentPane docPane = null;

	/**
	 * Creates and init the window.
	 */
	public OnLoanUI() {

		init();
		
		ClientUtil.setHighlightComponent(generalPane.txtLoanNumber);
      
		ClientUtil.setupWindow(this);
	}

	public Object retrieveVO(Object key) throws ServerActionException {
		String pk = null;
		// A null key means reload the loan already on screen, so vo must already be set in that
		// case.
		if(key == null) {
			pk = vo.getLoanNumber();
		}else {
			pk = (String)key;
		}
		
		OnLoanVO tempvo = WarehouseServerActionManager.getInstance().getOnLoanByLoanNumber(pk);
		// When the server finds nothing, vo keeps its previous value and the caller gets null.
		if(tempvo != null) {
			vo = tempvo;
			return vo;
		}
		
		return null;
	}

	/**
	 * The lookup text is used unchanged as the key, which retrieveVO then casts to String.
	 */
	public Object getLookUpPK(String text) {
		return text;
	}

	/**
	 * Fills the form with the values of the given loan.
	 *
	 */
	public void setVO(OnLoanVO vo) {
			
		this.vo = vo;
		// A null loan is stored but leaves every field showing its previous contents.
		if(vo != null) {
			windowButtonPane.getLookUpPane().setLookupText(vo.getLoanNumber());
			setTitle(vo.getLoanNumber() + " " + WareHouseUtil.getString("OnLoanUI.Properties"));
			
			generalPane.txtLoanNumber.setText(vo.getLoanNumber());
			generalPane.txtSaleman.setText(vo.getSalesman());
			generalPane.txtRequester.setText(vo.getRequestor());
			generalPane.txtProject.setText(vo.getProject());
			generalPane.txtShipVia.setText(vo.getShipVia());
			generalPane.txtCustomerPO.setText(vo.getCustomerPo());
			generalPane.txtIncoterm.setText(vo.getIncoterm());
			generalPane.txtIncotermPlacePort.setText(vo.getIncotermPlacePort());
			generalPane.txtCarrier.setText(vo.getCarrier());
			generalPane.txtCarrierAccount.setText(vo.getCarrierAcct());
			generalPane.txtSalesOrderDate.setText(ClientUtil.getDateLocalString(vo.getLoanDate()));
			generalPane.txtChangeOrder.setText(vo.getChangeOrder());
			generalPane.statusPane.setText(vo.getStatus());
			generalPane.txtReviewedBy.setText(vo.getReviewedBy());
			generalPane.txtReviewDate.setText(ClientUtil.getDateLocalString(vo.getReviewed()));
			generalPane.txtRefSO.setText(vo.getSgSo());
			generalPane.txtContact.setText(vo.getContact());
			generalPane.txtLanguage.setText(vo.getLanguage());
			generalPane.txtCurrency.setText(vo.getCurrency());
			generalPane.txtTerms.setText(vo.getTerms());
			generalPane.txtCompanyUnit.setText(vo.getCompanyUnitId());
			
			generalPane.customerPane.setVO(vo.getCustomerAddressInfo());
			generalPane.billToPane.setVO(vo.getBillToAddressInfo());
			generalPane.shipToPane.setVO(vo.getShipToAddressInfo());
			generalPane.commentPane.setComments(vo.getLoanComments());
			generalPane.commentPane.setPrivateNote(vo.getLoanNotes());
			generalPane.commentPane.setBP(vo.getBp());
			
			generalPane.lowerPane.itemTable.installTableData(vo.getOnLoanItems());
			
			Collection<LnShipperItemListResult> shipperList = null;
			try {
				// Asking for rows 0 to Integer.MAX_VALUE fetches every shipper line. A null or
				// empty result removes the shipper tab instead of showing an empty table, and a
				// server error is reported while the tab stays in place.
				shipperList = WarehouseServerActionManager.getInstance().findLnShipperItemListResultsByLnNumber(vo.getLoanNumber(), 0, Integer.MAX_VALUE);
				if(shipperList == null || shipperList.isEmpty()) {
					generalPane.lowerPane.tab.remove(generalPane.lowerPane.shipperPane);
				}else {
					generalPane.lowerPane.shipperTable.installTableData(shipperList);
				}
			} catch (ServerActionException e) {
				ClientUtil.showException(e);
			}
			
			Collection<OnloanReceiverItemListResult> receiverList = null;
			try {
				// Follows the same rules as the shipper tab: all rows are fetched, the tab is
				// removed when the result is empty, and the error is reported on failure.
				receiverList = WarehouseServerActionManager.getInstance().findOnloanReceiverItemListResultsByLnNumber(vo.getLoanNumber(), 0, Integer.MAX_VALUE);
				if(receiverList == null || receiverList.isEmpty()) {
					generalPane.lowerPane.tab.remove(generalPane.lowerPane.receiverPane);
				}else {
					generalPane.lowerPane.receiverTable.installTableData(receiverList);
				}
			} catch (ServerActionException e) {
				ClientUtil.showException(e);
			}
			
			// The transaction tab is removed for every loan shown here.
			generalPane.lowerPane.tab.remove(generalPane.lowerPane.transactionPane);
			
			//add a tab for the loan documents
			docPane = new OnloanDocumentPane(this.vo);
			// The document pane is given this.vo, and its table is filled from the same loan's
			// document list.
			generalPane.lowerPane.tab.addTab(ManufacturingUtil.getString("OnloanUI.Document"), docPane);
			docPane.getTable().installTableData(vo.getOnLoanDocuments());
			
			TotalNumbersPane pane = generalPane.lowerPane.totalNumbersPane;
			// Each AR amount is shown through toString, so all four totals must be non-null on the
			// loan.
			pane.setSubTotal(vo.getArSub().toString());
			pane.setTax(vo.getArTax().toString());
			pane.setFreight(vo.getArFreight().toString());
			pane.setGrantTotal(vo.getArTotal().toString());
			
			setUIComponentPropertiesAfterSettingData();
		}
	}

	private void init() {
		this.setLayout(layout);
		generalPane.setBorder(BorderFactory.createEmptyBorder(3,10,0,10));
		add(generalPane, BorderLayout.CENTER);
		add(windowButtonPane, BorderLayout.SOUTH);

		generalPane.statusPane.addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent e){
				try{
					// Reviews the loan held in vo at the moment of the click. The refresh click
					// that follows runs only when the review succeeds; a failure is reported
					// against this window.
					WarehouseServerActionManager.getInstance().reviewOnLoan(vo);
					windowButtonPane.getRefreshButton().doClick();
				}catch(ServerActionException ex){
					ClientUtil.showException(OnLoanUI.this, ex);			
				}
			}
		});
	}

	/**
	 * set some components properties after setting VO value
	 * 
	 * To simplify the code in setVO(... vo)
	 */
	void setUIComponentPropertiesAfterSettingData() {
		// The incoterm browse button is usable only for a non-empty code. For example, null or ""
		// disables it, while any other text enables it.
		generalPane.btnIncoterm.setEnabled(vo.getIncoterm() != null && !vo.getIncoterm().equals(""));
		// The status is compared ignoring case, so "closed" or "Closed" also disables Update.
		// Nothing in this method turns Update back on.
		if(vo.getStatus().equalsIgnoreCase("CLOSED")){
			windowButtonPane.getUpdateButton().setEnabled(false);
		}
	}

	public PrintSettingPane getConcretSettingPane() {
		// Stores the new pane in settingPane as well as returning it, so the generator can use it
		// later.
		return settingPane = new OnLoanPrintSettingPane(this);
	}

	public TemplateGenerator getConcretGenerator() {
		// Uses the setting pane from the most recent getConcretSettingPane call, which is null if
		// that method has not been called yet.
		return new OnLoanPrintGenerator(settingPane);
	}

	public ClientUI getAddUI() {
		return OnLoanActionManager.createAddUI();
	}

	public ClientUI getUpdateUI() {
		// Opens the update window for the loan number currently shown, with this window passed
		// along.
		return OnLoanActionManager.createUpdateUI(this, vo.getLoanNumber());
	}


	public Object[] getTemplatePrintData(){
		// The template receives a single-element array that holds the current loan.
		return new Object[]{vo};
	}

	public String getTemplatePrintType(){
		return Constant.PrintTemplateType.ONLOAN;
	}
}
