/*
 * A detail window for one on-loan shipper. It shows the general fields, three address panes,
 * comments, totals, the item table and the receivers found for the same loan number. retrieveVO
 * fetches the shipper from the server and updates the shared vo field. setVO spreads that vo
 * across the panes, and the update button and the print methods read it too. For printing,
 * getConcretSettingPane builds and stores a settings pane, and getConcretGenerator hands that pane
 * to the generator.
 */
package com.obriren.bb2.gui.ware.shipping;

import com.obriren.bb2.common.Constant;
import com.obriren.bb2.common.OnloanReceiverItemListResult;
import com.obriren.bb2.common.OnloanShipperVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.MainUI;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.base.DetailUI;
import com.obriren.bb2.gui.base.TotalNumbersPane;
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
import java.util.ArrayList;
import java.util.Collection;

import javax.swing.BorderFactory;
import javax.swing.JPanel;

public class OnLoanShipperDetailUI extends ClientUI implements DetailUI, TemplatePrintableDetailUI {
	ButtonPane windowButtonPane = ButtonPaneFactory.createButtonPane("help,print,refresh,edit,lookup|close");
	JPanel mainPane = new JPanel();
	BorderLayout borderLayout2 = new BorderLayout();
	OnLoanShipperUIGeneralPane generalPane = new OnLoanShipperUIGeneralPane();
	/**
	 * The table pane gets a reference back to this window.
	 */
	OnLoanShipperUITablePane tab = new OnLoanShipperUITablePane(this);
	JPanel jPanel1 = new JPanel();
	BorderLayout borderLayout3 = new BorderLayout();
	ShipperUIAddressPane addressPane = new ShipperUIAddressPane(false);

	public OnLoanShipperDetailUI() {

		init();
		ClientUtil.setHighlightComponent(generalPane.txtShipperNumber);
		ClientUtil.setupWindow(this);

	}

	private void init() {
		setTitle(WareHouseUtil.getString("ShipperUI.Title"));
		setLayout(new BorderLayout());

		mainPane.setLayout(borderLayout2);

		mainPane.setBorder(BorderFactory.createEmptyBorder(10, 10, 0, 10));

		borderLayout2.setHgap(10);
		borderLayout2.setVgap(0);
		jPanel1.setLayout(borderLayout3);
		add(windowButtonPane, BorderLayout.SOUTH);
		this.add(mainPane, BorderLayout.CENTER);
		mainPane.add(tab, BorderLayout.CENTER);

		mainPane.add(jPanel1, BorderLayout.NORTH);
		jPanel1.add(generalPane, BorderLayout.NORTH);
		jPanel1.add(addressPane, BorderLayout.CENTER);

		// Opens the update window for the current shipper number in a new main tab. vo must
		// already be set when the button is pressed.
		windowButtonPane.getUpdateButton().addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				ClientUI ui = OnloanShipperActionManager.createOnLoanShipperUpdateUI(OnLoanShipperDetailUI.this, vo.getLnShipperNumber());
				MainUI.getInstance().showTab(ui);
			}
		});

	}

	/**
	 * A null key means the current shipper's number is fetched again, which requires vo to be set.
	 * If the server returns null, vo is left unchanged and null is returned.
	 */
	@Override
	public Object retrieveVO(Object key) throws ServerActionException {
		String pk = null;
		if (key == null) {
			pk = vo.getLnShipperNumber();
		} else {
			pk = (String) key;
		}
		OnloanShipperVO tempvo = null;
		tempvo = WarehouseServerActionManager.getInstance().getOnloanShipperById(pk);
		if (tempvo != null) {
			vo = tempvo;
			return vo;
		}
		return null;
	}

	@Override
	public Object getLookUpPK(String text) {

		// The lookup text is used directly as the shipper key.
		return text;
	}

	/**
	 * The shipper currently shown. It stays null until setVO gets a non-null value or retrieveVO
	 * finds a shipper.
	 */
	OnloanShipperVO vo = null;

	public void setVO(OnloanShipperVO vo) {

		// A null argument is ignored, so the panes keep what they showed before.
		if (vo == null) {
			return;
		}

		this.vo = vo;
		windowButtonPane.getLookUpPane().setLookupText(vo.getLnShipperNumber());
		setTitle(vo.getLnShipperNumber() + " " + WareHouseUtil.getString("ShipperUI.ShipperProperties"));

		// General pane
		generalPane.setVO(vo);

		tab.commentPane.setBP(vo.getBp());
		tab.commentPane.setComments(vo.getCoComments());
		tab.commentPane.setPrivateNote(vo.getShipperPrivateNotes());

		// TotalNumbersPane contains SubTotal label and so on.
		TotalNumbersPane totalpane = tab.totalNumbersPane;
		// Subtotal, tax, freight and grand total are each formatted with
		// getNumberStringWithTwoDigits before display.
		totalpane.setSubTotal(ClientUtil.getNumberStringWithTwoDigits(vo.getArSub()));

		totalpane.setTax(ClientUtil.getNumberStringWithTwoDigits(vo.getArTax()));

		totalpane.setFreight(ClientUtil.getNumberStringWithTwoDigits(vo.getArFreight()));

		totalpane.setGrantTotal(ClientUtil.getNumberStringWithTwoDigits(vo.getArTotal()));
		// address pane
		addressPane.billToPane.setVO(vo.getBillToAddressInfo());

		addressPane.shipToPane.setVO(vo.getShipToAddressInfo());

		// The customer address goes into the pane field named vendorPane.
		addressPane.vendorPane.setVO(vo.getCustomerAddressInfo());

		// item table
		tab.table.installTableData(vo.getOnloanShipperItems());

		// Loads all receivers for the loan number (0 to Integer.MAX_VALUE); when there are none
		// the receiver table is emptied.
		Collection<OnloanReceiverItemListResult> receiverList = null;
		// If the server call fails, the error is shown and the receiver table keeps its earlier
		// rows, while the other panes have already been filled.
		try {
			receiverList = WarehouseServerActionManager.getInstance().findOnloanReceiverItemListResultsByLnNumber(vo.getLoanNumber(), 0, Integer.MAX_VALUE);
			if (receiverList == null) {
				receiverList = new ArrayList<OnloanReceiverItemListResult>();
			}
			tab.receiverTable.installTableData(receiverList);
		} catch (ServerActionException e) {
			ClientUtil.showException(e);
		}

	}

	OnloanShipperPrintSettingPane printSettingPane = null;

	/**
	 * Builds a new settings pane on each call and keeps it for getConcretGenerator. If the
	 * generator is requested before any pane exists, it gets null.
	 */
	@Override
	public PrintSettingPane getConcretSettingPane() {
		printSettingPane = new OnloanShipperPrintSettingPane(this);

		return printSettingPane;
	}

	@Override
	public TemplateGenerator getConcretGenerator() {

		return new OnloanShipperPrintGenerator(printSettingPane);
	}

	@Override
	public Object[] getTemplatePrintData() {

		// The template gets a one-element array holding the current vo.
		return new Object[] { vo };
	}

	@Override
	public String getTemplatePrintType() {

		return Constant.PrintTemplateType.ONLOANSHIPPER;
	}
}
