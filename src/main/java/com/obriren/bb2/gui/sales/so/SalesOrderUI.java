/*
 * Shows one sales order in a Swing detail window and lets the user act on it. setVO copies a
 * SalesOrderVO into the general pane's fields, address panes, tables and totals, and asks the
 * server managers for more data keyed by the order number: print-list membership, RMA receivers,
 * shipper items and the GL transaction count. Buttons added to the left of the standard detail
 * button pane open the pick list, on-hand view, copy dialogs and print-list action. All of these
 * read the shared vo field without a null check, so they expect setVO or retrieveVO to have loaded
 * an order first.
 */
package com.obriren.bb2.gui.sales.so;

import com.obriren.bb2.common.Constant;
import com.obriren.bb2.common.SO2WOAgent;
import com.obriren.bb2.common.SalesOrderVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.IconStore;
import com.obriren.bb2.gui.MainUI;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.acc.gl.GLActionManager;
import com.obriren.bb2.gui.base.AddUI;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.base.NoticeableUI;
import com.obriren.bb2.gui.base.TotalNumbersPane;
import com.obriren.bb2.gui.base.UpdateableUI;
import com.obriren.bb2.gui.company.CompanySettingsUtil;
import com.obriren.bb2.gui.i18n.BB2Translator;
import com.obriren.bb2.gui.print.PrintSettingPane;
import com.obriren.bb2.gui.print.TemplateGenerator;
import com.obriren.bb2.gui.print.TemplatePrintableDetailUI;
import com.obriren.bb2.gui.sales.RmaReceiverbySalesNumberTable;
import com.obriren.bb2.gui.sales.SalesUtil;
import com.obriren.bb2.gui.server.SalesServerActionManager;
import com.obriren.bb2.gui.swing.BB2UIButton;
import com.obriren.bb2.gui.swing.BB2UIToggleButton;
import com.obriren.bb2.gui.swing.ButtonPane;
import com.obriren.bb2.gui.swing.ButtonPaneFactory;
import com.obriren.bb2.gui.swing.JPopupButton;
import com.obriren.bb2.gui.ware.picklist.PickListForSOUI;
import com.obriren.bb2.gui.wo.workorder.WorkOrderAddPane;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Collection;

import javax.swing.BorderFactory;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

public class SalesOrderUI extends ClientUI implements UpdateableUI, NoticeableUI
	, TemplatePrintableDetailUI
{
	BorderLayout layout = new BorderLayout();
	/**
	 * Button pane built with this window as its owner; its lookup, refresh and update buttons are
	 * driven from setVO, the status listener and setUIComponentPropertiesAfterSettingData.
	 */
	ButtonPane windowButtonPane = ButtonPaneFactory.createStandardDetailUIButtonPaneWithNotice(this);
	BorderLayout buttonPaneLayout = new BorderLayout();
	/**
	 * Current order; stays null until setVO or retrieveVO assigns it.
	 */
	SalesOrderVO vo=null;

	SalesOrderUIGeneralPane generalPane= new SalesOrderUIGeneralPane();

	BB2UIToggleButton btnOnHand = new BB2UIToggleButton();
	BB2UIButton btnPickList = new BB2UIButton();
	JMenuItem btnCopyToPO = new JMenuItem(SalesUtil.getString("SalesOrderActionManager.2CopytoPO"), IconStore.COPY_ICON);
	JMenuItem btnCopyToSO = new JMenuItem(BB2Translator.getString("CopyButton.Copy"), IconStore.COPY_ICON);
	JMenuItem btnCopyToWO = new JMenuItem(SalesUtil.getString("SalesOrderActionManager.2CopytoWO"), IconStore.COPY_ICON);
	BB2UIButton btnAddToMyPrintList = new BB2UIButton();
	/**
	 * Only filled by getConcretSettingPane, and getConcretGenerator passes whatever it holds at
	 * that moment, so the setting pane should be requested before the generator.
	 */
	SalesOrderPrintSettingPane printSettingPane = null;
	
	/**
	 * Popup button labelled with the copy text; init puts the three copy menu items into its popup
	 * menu.
	 */
	JPopupButton copyMenu = new JPopupButton ( btnCopyToSO.getText());
	/**
	 * init builds the layout and wires the listeners before ClientUtil.setupWindow is applied to
	 * the finished window.
	 */
	public SalesOrderUI()
	{
		init();
		ClientUtil.setupWindow(this);
	}

	@Override
	public PrintSettingPane getConcretSettingPane()
	{
		// Each call builds a new pane and replaces the stored one, so the generator is given the
		// latest pane.
		printSettingPane = new SalesOrderPrintSettingPane(this);
		return printSettingPane;
	}
	@Override
	public TemplateGenerator getConcretGenerator()
	{
		return new SalesOrderPrintGenerator(printSettingPane);
	}
	public void setVO( SalesOrderVO in_vo)
	{
		vo= in_vo;
		// With a null order every field is left as it was, but the comment pane is still attached
		// at the end.
		if (vo != null) {
			windowButtonPane.getLookUpPane().setLookupText( vo.getSalesOrderNumber() );

			try{
				// Only hides the button; an order that is not in the print list leaves its
				// visibility as it already is.
				if ( SalesServerActionManager.getInstance().isSalesOrderInMyPrintList( vo.getSalesOrderNumber() ) ) {
					btnAddToMyPrintList.setVisible( false );
				}
			}catch( ServerActionException e ){
				ClientUtil.showException( this, e );
			}

			setTitle( vo.getSalesOrderNumber() + " " + SalesUtil.getString("QuoteItemUI.Properties") );
			// The flag is true only for the exact, case-sensitive status "CANCELLED", unlike the
			// case-insensitive checks further down.
			generalPane.txtSONumber.setText( vo.getSalesOrderNumber()
					, vo.getStatus().equals("CANCELLED") );
			generalPane.txtSaleman.setText( vo.getSalesman() );

			// A null sales code shows as empty text.
			if (vo.getSalesCodeId() == null)
				generalPane.txtSalesCode.setText("");
			else
				generalPane.txtSalesCode.setText( vo.getSalesCodeId().toString() );

			generalPane.txtRequester.setText( vo.getRequester() );
			generalPane.txtProject.setText( vo.getProjectName() );

			generalPane.txtCustomerPO.setText( vo.getCustomerPo() );
			generalPane.txtIncoterm.setText( vo.getIncoterm() );
			generalPane.txtIncotermPlacePort.setText( vo.getIncotermPlacePort() );
			generalPane.txtCarrier.setText( vo.getCarrier() );
			generalPane.txtCarrierAccount.setText( vo.getCarrierAccount() );
			generalPane.txtSalesOrderDate.setText( ClientUtil.getDateLocalString( vo.getSalesOrderDate() ) );
			generalPane.txtChangeOrder.setText( vo.getChangeOrder() );
			generalPane.txtChangeOrder.setCOComment( vo.getCoComments() );
			generalPane.txtStatus.setText( vo.getStatus() );
			generalPane.txtHold.setValue( vo.isHold() );
			generalPane.txtReviewedBy.setText( vo.getReviewedBy() );
			generalPane.txtReviewDate.setText( ClientUtil.getTimeLocalString( vo.getReviewedDate() ) );
			generalPane.txtRefSO.setText( vo.getReferenceSalesOrder() );
			generalPane.txtContact.setText( vo.getContact() );
			generalPane.txtLanguage.setText( vo.getLanguage() );
			// Shown as the currency code, then " / ", then the exchange rate formatted by
			// ClientUtil.
			generalPane.txtCurrency.setText( vo.getCurrency() + " / "+ClientUtil.getExchangeRateNumberString( vo.getExchange() ));
			// Company unit and credit account joined by a dot, for example unit 10 and account
			// 4000 give "10.4000".
			generalPane.txtChartOfAccount.setText( vo.getCompanyUnitId() + "." + vo.getCreditAccount() );
			generalPane.txtTerms.setText( vo.getTerms() );
			generalPane.txtRelateDoc.setText( vo.getRelatedDocument() );
			generalPane.txtPrepay.setText( ClientUtil.getNumberString(vo.getArPrepay(),2) );
			generalPane.makePrepay.setText( vo.getArpNumber(), SalesUtil.getString( "SalesOrderUIGeneralPane.MakeARP" ) );
			// The prepay button is disabled only when there is no ARP number and the status is
			// cancelled or not reviewed, ignoring case; with an ARP number it stays enabled.
			if ( ClientUtil.isNullObject( vo.getArpNumber() ) &&
					( "CANCELLED".equalsIgnoreCase( vo.getStatus() ) || "NOT REVIEWED".equalsIgnoreCase( vo.getStatus() ) ) ) {
				generalPane.makePrepay.setButtonEnable( false );
			}
			// Removing both listeners before adding them keeps repeated setVO calls from stacking
			// duplicate listeners on the prepay control.
			generalPane.makePrepay.removeActionListener( browserListener );
			generalPane.makePrepay.removeActionListener( addListener );
			// Both listeners are handed to makePrepay; which one runs is decided by that control.
			generalPane.makePrepay.addActionListener( browserListener , addListener );
			generalPane.txtArPrepayApply.setText( ClientUtil.getNumberString(vo.getArPrepayApply(),2) );

			Collection c = null;
			// On a server error the message is shown and c stays null, so no RMA receiver tab is
			// added.
			try {
				c = ( Collection ) SalesServerActionManager.getInstance().getRmaReceiverBySoNumber( vo.getSalesOrderNumber() );
			} catch ( ServerActionException e ) {
				ClientUtil.showException( e );
			}

			// The RMA receiver tab is added only when at least one receiver is returned.
			if ( c != null && c.size() != 0 ) {
				RmaReceiverbySalesNumberTable rmaReceiverTable = new RmaReceiverbySalesNumberTable();
				rmaReceiverTable.installTableData( c );
				generalPane.lowerPane.tab.add( new JScrollPane(rmaReceiverTable ), SalesUtil.getString("SalesOrderUI.RMAReceiver") );
			}
			generalPane.customerPane.setVO( vo.getCustomerAddressInfo() );
			generalPane.billToPane.setVO( vo.getBillToAddressInfo() );
			generalPane.shipToPane.setVO( vo.getShipToAddressInfo() );
			generalPane.commentsPane.setComments( vo.getSalesOrderComments() );
			generalPane.commentsPane.setPrivateNote( vo.getSalesOrderPrivateNotes() );
			generalPane.commentsPane.setBP( this.vo.getBoilerplates() );
			generalPane.lowerPane.itemTable.installTableData(vo.getSalesOrderItems());

			generalPane.lowerPane.opinionPane.setVO(vo);
			generalPane.lowerPane.opinionPane.setOpinions(vo.getOpinion());
			// Review data is loaded only when the company setting for changed approval is on.
			if(CompanySettingsUtil.isUseChangedApproval(this))
			{
				generalPane.lowerPane.instllReviewData( vo.getSalesOrderNumber() );
			}

			TotalNumbersPane pane = generalPane.lowerPane.totalNumbersPane;
			// Totals are shown through toString, so these getters must return non-null values.
			pane.setSubTotal(vo.getSubTotal().toString());
			pane.setTax(vo.getTotalTax().toString());
			pane.setFreight(vo.getTotalFreight().toString());
			pane.setGrantTotal(vo.getGrantTotal().toString());
			pane.setMarginByAvgCost(vo.getMargin(), vo.getMarginPercent());
			pane.setMarginByStdCost(vo.getMarginByStdCost(), vo.getMarginPercentByStdCost());

			try {
				Collection shipper = SalesServerActionManager.getInstance().getSOShipperItemListResultsOfSalesOrder( vo.getSalesOrderNumber() );
				// A null or empty shipper list removes the shipper tab; after a server error
				// neither branch runs and the tab stays.
				if ( shipper != null && shipper.size() > 0 ) {
					generalPane.lowerPane.shipperTable.installTableData( shipper );
				} else {
					generalPane.lowerPane.tab.remove( generalPane.lowerPane.shipperPane );
				}

			} catch ( ServerActionException ex ) {
				ClientUtil.showException( this, ex );
			}
			// Same rule as the shipper tab: no transactions means the transaction tab is removed.
			Collection trans = GLActionManager.getTransactionCountBySONumber( vo.getSalesOrderNumber() );
			if ( trans != null && trans.size() != 0 ) {
				generalPane.lowerPane.transactionTable.installTableData( trans );
			} else {
				generalPane.lowerPane.tab.remove( generalPane.lowerPane.transactionPane );
			}
			generalPane.lowerPane.soDocumentTable.installTableData(vo.getSalesOrderDocuments());
			// Runs after all fields are filled because it reads the status, incoterm and items of
			// vo.
			setUIComponentPropertiesAfterSettingData();
		}
		// Runs even when in_vo is null.
		generalPane.lowerPane.addCommentNotePane( generalPane.commentsPane );
	}

	private void init()
	{
		this.setLayout(layout);
		setTitle( SalesUtil.getString("SalesOrderUI.Title") );
		generalPane.setBorder( BorderFactory.createEmptyBorder( 0, 10, 0, 10 ) );
		add(generalPane, BorderLayout.CENTER);
		add(windowButtonPane, BorderLayout.SOUTH);

		// Clicking the status field submits the current order for review, then clicks refresh to
		// reload it; on failure the error is shown and nothing is refreshed.
		generalPane.txtStatus.addActionListener( new ActionListener () {
			public void actionPerformed ( ActionEvent e ) {
				try {
					SalesServerActionManager.getInstance().reviewSalesOrder( vo );
					windowButtonPane.getRefreshButton().doClick();
				}catch( ServerActionException ex ){
					ClientUtil.showException( SalesOrderUI.this ,  ex );
				}
			}
		});

		// Created here once so setVO can remove and re-add the same instances on the prepay
		// control.
		browserListener = new ActionListener () {
			public void actionPerformed ( ActionEvent e ) {
				showArpDetailAction();
			}
		};
		addListener = new ActionListener () {
			public void actionPerformed ( ActionEvent e ) {
				makePrepayAction();
			}
		};

		btnOnHand.setText(SalesUtil.getString("SalesOrderActionManager.OnHand"));
		btnPickList.setText(SalesUtil.getString("SalesOrderActionManager.PickList"));
		btnCopyToPO.setText(SalesUtil.getString("SalesOrderActionManager.2CopytoPO"));
		// Copy to PO and WO start disabled; setUIComponentPropertiesAfterSettingData enables them
		// only for open orders that have items.
		btnCopyToPO.setEnabled( false );
		btnCopyToWO.setEnabled( false );

		btnAddToMyPrintList.setText(SalesUtil.getString("SalesOrderActionManager.2AddtoMyPrintList"));
		btnAddToMyPrintList.setIcon( IconStore.PRINT_ICON );
		windowButtonPane.getLeftButtonPane().add(btnAddToMyPrintList);
		windowButtonPane.getLeftButtonPane().add(btnOnHand);
		windowButtonPane.getLeftButtonPane().add(btnPickList);
		windowButtonPane.getLeftButtonPane().add( copyMenu );
		copyMenu.getPopupMenu().add( btnCopyToSO );
		copyMenu.getPopupMenu().add( btnCopyToPO );
		copyMenu.getPopupMenu().add( btnCopyToWO );

		// The toggle's selected state after the click picks the on-hand or the normal item table.
		btnOnHand.addActionListener( new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				if (btnOnHand.isSelected()) showOnHand();
				else hideOnHand();
			}
		});

		btnPickList.addActionListener( new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				pickListAction();
			}
		});

		btnCopyToPO.addActionListener( new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				copyToPO_action();
			}
		});

		btnCopyToSO.addActionListener( new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				copyToSO_action();
			}
		});

		btnCopyToWO.addActionListener( new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				copyToWO();
			}
		});

		btnAddToMyPrintList.addActionListener( new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				btnAddToMyPrintList_action();
			}
		});
	}
	/**
	 * Their null initializers run before the constructor body calls init, so the listeners
	 * assigned in init are kept.
	 */
	ActionListener browserListener = null;
	ActionListener addListener = null;

	private void makePrepayAction() {
		SalesOrderActionManager.showMakePayableWithSOPrepayUI( this, vo.getSalesOrderNumber() );
	}
	private void showArpDetailAction() {
		SalesOrderActionManager.showArPrepayUI( this, vo.getArpNumber() );
	}

	void setUIComponentPropertiesAfterSettingData () {
		  // Enabled only when the incoterm is non-null and not an empty string.
		  generalPane.btnIncoterm.setEnabled(vo.getIncoterm() != null && !vo.getIncoterm().equals(""));

		  // A closed order, in any case, disables the update button.
		  if(vo.getStatus().equalsIgnoreCase("CLOSED")) {
			  windowButtonPane.getUpdateButton().setEnabled(false);
		  }

		  // For example status "open" with three items enables both copy items, while "OPEN" with
		  // an empty item list leaves them disabled.
		  if(vo.getStatus().equalsIgnoreCase("OPEN")) {
			  if(vo.getSalesOrderItems() != null && !vo.getSalesOrderItems().isEmpty()) {
				  btnCopyToPO.setEnabled(true);
				  btnCopyToWO.setEnabled(true);
			  }
		  }
	}

	private void showOnHand()
	{
		// The viewport's table is replaced by a new one, and invalidate marks the layout for
		// redoing so the new table is laid out.
		generalPane.lowerPane.itemScroll.getViewport().removeAll();
		// ONHAND mode shows stock columns; the title switches to the on-hand text built with the
		// order number.
		SalesOrderItemsTable table = new SalesOrderItemsTable(SalesOrderItemsTable.ONHAND,false);
		generalPane.lowerPane.itemScroll.getViewport().add(table);
		table.installTableData(vo.getSalesOrderItems());
		this.invalidate();
		setTitle(SalesUtil.getString("SalesOrderUI.salesorderonhand",vo.getSalesOrderNumber()));
	}
	private void hideOnHand()
	{
		generalPane.lowerPane.itemScroll.getViewport().removeAll();
		// NORMAL mode restores the regular table, and the title returns to the same format setVO
		// uses.
		SalesOrderItemsTable table = new SalesOrderItemsTable(SalesOrderItemsTable.NORMAL,false);
		generalPane.lowerPane.itemScroll.getViewport().add(table);
		table.installTableData(vo.getSalesOrderItems());
		this.invalidate();
		setTitle(vo.getSalesOrderNumber() + " " +SalesUtil.getString("QuoteItemUI.Properties"));
	}

	void pickListAction()
	{
		// The pick list is built from the current order and opened as a tab in the main window.
		PickListForSOUI ui = new PickListForSOUI();
		ui.setVO(vo);
		MainUI.getInstance().showTab(ui);
	}

	void copyToPO_action()
	{
		// The PO copy pane receives only the order number, while the SO copy pane below receives
		// the whole order; both relabel the add button as Copy.
		AddUI ui = AddUI.createAddDialog(new CopyToPOPane(vo.getSalesOrderNumber()), SalesUtil.getString("SalesOrderUI.CopyToPO"));
		ui.getAddButton().setText(SalesUtil.getString("SalesOrderActionManager.2Copy"));
		MainUI.getInstance().showTab(ui);
	}

	void copyToSO_action()
	{
		AddUI ui = AddUI.createAddDialog(new CopyToNewSOPane(vo), SalesUtil.getString("SalesOrderActionManager.CopyToNewSO"));
		ui.getAddButton().setText(SalesUtil.getString("SalesOrderActionManager.2Copy"));
		MainUI.getInstance().showTab(ui);
	}

	private void copyToWO() {
		// The agent carries the order number into the work order add pane, which then runs in a
		// copy-labelled dialog tab.
		SO2WOAgent agent = new SO2WOAgent();
		agent.setSoNumber(vo.getSalesOrderNumber());
		AddUI ui = AddUI.createAddDialog(new WorkOrderAddPane(agent),SalesUtil.getString("SalesOrderActionManager.2CopytoWO"));
		ui.getAddButton().setText(SalesUtil.getString("SalesOrderActionManager.2Copy"));
		MainUI.getInstance().showTab(ui);
	}

	void btnAddToMyPrintList_action()
	{
		try{
			// The button is hidden only after the server call succeeds; on failure it stays
			// visible.
			SalesServerActionManager.getInstance().addMyPrintList( vo.getSalesOrderNumber() );
			btnAddToMyPrintList.setVisible( false );
		}catch( ServerActionException e ){
			ClientUtil.showException( this, e );
		}
	}

	// -------------------------- [Interpretation of interface ] --------------------------

	public void showPickListTable()
	{
		// Interface entry point that reuses the pick list button's action.
		this.pickListAction();
	}


	// -------------------------- [Interpretation of ClientUI Methods] --------------------------

	public Object retrieveVO( Object in_key ) throws ServerActionException
	{
		SalesOrderVO temp = null;
		// A null key reloads the current order by its own number, which needs vo already set; any
		// other key is used through its toString.
		if( in_key == null ){
			temp = SalesServerActionManager.getInstance().getSalesOrderById(vo.getSalesOrderNumber());
		}else{
			temp = SalesServerActionManager.getInstance().getSalesOrderById(in_key.toString());
		}

		// A null result keeps the previous order in vo and returns null.
		if( temp != null ){
			vo = temp;
			return vo;

		}else{
			return null;
		}
	}

	public Object getLookUpPK( String in_lookupText )
	{
		// The lookup text is used as the key as is; retrieveVO turns it back into the order
		// number.
		return in_lookupText;
	}

	public boolean isOnhandMode()
	{
		// True while the on-hand item table is being shown.
		return this.btnOnHand.isSelected();
	}


	// -------------------------- [ Interpretation of UpdateableUI Methods ] --------------------------

	public java.lang.String getOrderDisplayName()
	{
		return SalesUtil.getString("SalesOrderUI.OrderDisplayName");
	}

	public java.lang.String getOrderID()
	{
		// Null when no order has been loaded.
		if( vo != null ){
			return vo.getSalesOrderNumber();
		}else{
			return null;
		}
	}

	public ClientUI getAddUI()
	{
		// Each call builds a fresh, empty add dialog for a new sales order.
		return AddUI.createAddDialog(new SalesOrderAddPane(), SalesUtil.getString("SalesOrderActionManager.AddNewSalesOrder"));
	}

	public ClientUI getUpdateUI()
	{
		// Opens the update screen for the currently loaded order number.
		return  SalesOrderActionManager.createUpdateUI(this, vo.getSalesOrderNumber());
	}

	public String getModuelType()
	{
		// Fixed module code "SO".
		return "SO";
	}

	@Override
    public Object[] getTemplatePrintData()
    {
	    // A one-element array holding the current order, which is null if none has been loaded.
	    return new Object[]{vo};
    }

	@Override
    public String getTemplatePrintType()
    {
	    return Constant.PrintTemplateType.SO;
    }

    @Override
    public Object getCustomData( JPanel form )
    {
	    // No custom print data is supplied, so this returns null.
	    return null;
    }

    @Override
    public JPanel getCustomDataPane()
    {
	    // No custom data pane is supplied, so this returns null.
	    return null;
    }


}
