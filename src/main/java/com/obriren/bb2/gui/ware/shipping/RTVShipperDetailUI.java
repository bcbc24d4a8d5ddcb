/*
 * Shows one return-to-vendor shipper read-only: a general pane, three address panes and a tabbed
 * area for items, comments and totals, with a button bar along the bottom. setVO pushes a
 * shipper's fields into every pane and keeps it in vo, which the update button, retrieveVO with a
 * null key and the print setting pane all read later. retrieveVO loads a shipper from the
 * warehouse server by its number. For printing, getConcretSettingPane must run before
 * getConcretGenerator, because the generator is built from the pane that call stores.
 */
package com.obriren.bb2.gui.ware.shipping;

import com.obriren.bb2.common.Constant;
import com.obriren.bb2.common.RtvShipperVO;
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
import com.obriren.bb2.gui.ware.shipping.rtvshipper.RTVShipperActionManager;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.JPanel;

public class RTVShipperDetailUI extends ClientUI implements DetailUI, TemplatePrintableDetailUI {
	BorderLayout borderLayout1 = new BorderLayout();
	/**
	 * The spec string names the buttons; getUpdateButton and getLookUpPane are read from this pane
	 * later.
	 */
	ButtonPane windowButtonPane = ButtonPaneFactory
			.createButtonPane("help,print,refresh,edit,lookup|close");
	JPanel mainPane = new JPanel();
	BorderLayout borderLayout2 = new BorderLayout();
	RTVShipperUIGeneralPane generalPane = new RTVShipperUIGeneralPane();
	RTVShipperUITablePane tab = new RTVShipperUITablePane(this);
	JPanel jPanel1 = new JPanel();
	BorderLayout borderLayout3 = new BorderLayout();
	ShipperUIAddressPane addressPane = new ShipperUIAddressPane(true);
	/**
	 * Null until setVO or a successful retrieveVO; the update action, retrieveVO(null) and the
	 * print setting pane all dereference it.
	 */
	RtvShipperVO vo = null;

    public RTVShipperDetailUI() {
    	// init builds the layout first, so the general pane's shipper-number field exists when it
    	// is highlighted and the window is set up.
    	init();
    	ClientUtil.setHighlightComponent(this.generalPane.txtShipperNumber);
    	ClientUtil.setupWindow(this);
    }

    private void init() {
    	this.setTitle(WareHouseUtil.getString("ShipperUI.Title"));
    	this.setLayout(borderLayout1);
    	mainPane.setLayout(borderLayout2);
    	mainPane.setBorder(BorderFactory.createEmptyBorder(10,10,0,10));
    	borderLayout2.setHgap(10);
    	borderLayout2.setVgap(0);
    	jPanel1.setLayout(borderLayout3);
    	this.add(windowButtonPane, BorderLayout.SOUTH);
    	this.add(mainPane, BorderLayout.CENTER);

    	// The item table pane fills the center; the header panel above it stacks the general pane
    	// over the address pane.
    	mainPane.add(tab, BorderLayout.CENTER);
    	mainPane.add(jPanel1, BorderLayout.NORTH);
    	jPanel1.add(generalPane, BorderLayout.NORTH);
    	jPanel1.add(addressPane, BorderLayout.CENTER);
 
    	windowButtonPane.getUpdateButton().addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
            	// Opens an update screen for the shipper now shown, keyed by its number, in a new
            	// main-window tab.
            	ClientUI ui = RTVShipperActionManager.createUpdateUI(RTVShipperDetailUI.this, RTVShipperDetailUI.this.vo.getRtvShipperNumber());
				MainUI.getInstance().showTab(ui);		
            }
        });
    }

	public Object retrieveVO(Object key) throws ServerActionException {
		String pk =null;
		// A null key reloads the shipper currently held, for example on refresh.
		if(key == null) pk = this.vo.getRtvShipperNumber();
		else pk = (String)key;
		
		RtvShipperVO tempvo = WarehouseServerActionManager.getInstance().getRtvShipperById(pk);
		// When the server finds nothing, null is returned and the shipper already shown is kept.
		if(tempvo!=null) {
			this.vo = tempvo;
		} 
		else return null;
		return vo;
    }
	
    public Object getLookUpPK(String text) {
        // The lookup text is used unchanged as the primary key, which retrieveVO then casts to
        // String.
        return text;
    }

	public void setVO(RtvShipperVO vo) {
		// Null input leaves every pane as it was.
		if(vo==null) return;
		this.vo = vo;
		
		this.windowButtonPane.getLookUpPane().setLookupText(vo.getRtvShipperNumber());
		// Update is disabled for CLOSED shippers and enabled again for an open one.
		this.windowButtonPane.getUpdateButton().setEnabled(!vo.getStatus().equalsIgnoreCase("CLOSED"));
		
		this.setTitle(vo.getRtvShipperNumber() + " " + WareHouseUtil.getString("ShipperUI.ShipperProperties"));
		
		generalPane.setVO(vo);

		tab.commentPane.setBP(vo.getBp());
		tab.commentPane.setComments(vo.getComments());
		tab.commentPane.setPrivateNote(vo.getNotes());

		TotalNumbersPane totalpane = tab.totalNumbersPane;
		// Each amount is shown as a string with two decimal digits.
		totalpane.setSubTotal(ClientUtil.getNumberStringWithTwoDigits(vo.getApSub()));
		totalpane.setTax(ClientUtil.getNumberStringWithTwoDigits(vo.getApTax()));
		totalpane.setFreight(ClientUtil.getNumberStringWithTwoDigits(vo.getApFreight()));
		totalpane.setGrantTotal(ClientUtil.getNumberStringWithTwoDigits(vo.getApTotal()));
		
		addressPane.billToPane.setVO(vo.getBillToAddressInfo());
		addressPane.shipToPane.setVO(vo.getShipToAddressInfo());
		addressPane.vendorPane.setVO(vo.getVendorAddressInfo());
		tab.table.installTableData(vo.getRtvShipperItems());
		
	}
	
	
	public Object[] getTemplatePrintData() {
		return new Object[] { vo };
	}

	public String getTemplatePrintType() {
		return Constant.PrintTemplateType.RTVSHIPPER;
	}
	
	RTVShipperPrintSettingPane printSettingPane = null;
	
	public PrintSettingPane getConcretSettingPane() {
		// Stored so getConcretGenerator can hand this same pane to the generator; each call makes
		// a new pane.
		printSettingPane = new RTVShipperPrintSettingPane(this);
		return printSettingPane;
	}
	
	public TemplateGenerator getConcretGenerator() {
		return new RTVShipperPrintGenerator(printSettingPane);
	}
	
}
