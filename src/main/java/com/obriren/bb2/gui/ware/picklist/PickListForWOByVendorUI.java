/*
 * Window that shows the pick list items of one vendor. setVO fills the vendor ID and name fields
 * and loads the items into a table on a single tab, and retrieveVO fetches a fresh data object for
 * the same vendor from the warehouse server. setVO must run before retrieveVO, which reads the
 * vendor ID from the stored data. Printing works on the selected table rows: getConcretSettingPane
 * creates and keeps the settings pane, which getConcretGenerator then passes to the print
 * generator.
 */
package com.obriren.bb2.gui.ware.picklist;

import com.obriren.bb2.common.Constant;
import com.obriren.bb2.common.CustomerVendorAddressVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.addr.cv.CVAddressActionManager;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.base.DetailUI;
import com.obriren.bb2.gui.print.PrintSettingPane;
import com.obriren.bb2.gui.print.PrintableDetailUI;
import com.obriren.bb2.gui.print.TemplateGenerator;
import com.obriren.bb2.gui.pur.PurchasingUtil;
import com.obriren.bb2.gui.server.WarehouseServerActionManager;
import com.obriren.bb2.gui.swing.ButtonPane;
import com.obriren.bb2.gui.swing.ButtonPaneFactory;
import com.obriren.bb2.gui.swing.DisplayTextField;
import com.obriren.bb2.gui.swing.TableLayoutEx;
import com.obriren.bb2.gui.swing.browserpane.AddressBrowserPane;
import com.obriren.bb2.gui.ware.WareHouseUtil;

import java.awt.BorderLayout;
import java.util.Collection;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;

public class PickListForWOByVendorUI extends ClientUI implements DetailUI, PrintableDetailUI {

	ButtonPane buttonPane = ButtonPaneFactory.createButtonPane("help,print,refresh|close");
	JPanel mainPane = new JPanel(new BorderLayout(10, 10));
	// -2.0 = preferred size, -1.0 = fill remaining space
	JPanel infoPane = new JPanel(new TableLayoutEx(new double[] { -2.0, -2.0, -2.0, -1.0 }, new double[] { -2.0 }, 5, 5));
	JTabbedPane tablePane = new JTabbedPane();
	PickListForWOByVendorTreeTable treeTable = new PickListForWOByVendorTreeTable();
	PickListForWOByVendorTable table = new PickListForWOByVendorTable();
	AddressBrowserPane txtVendor = new AddressBrowserPane(Constant.CVAddressType.VENDOR);
	JTextField txtVendorName = new DisplayTextField();

	/**
	 * Set by setVO; retrieveVO takes the vendor ID from it.
	 */
	PickListForWOByVendorData vo = null;
	/**
	 * Created by getConcretSettingPane and read by getConcretGenerator, so the generator gets null
	 * unless the settings pane was requested first.
	 */
	WorkOrderPicklistByVendorPrintSettingPane printSettingPane = null;

	public PickListForWOByVendorUI() {
		init();
	}

	private void init() {

		setLayout(new BorderLayout());
		setTitle(WareHouseUtil.getString("PickListHomePageForWOByVendorPane.PickListForWOByVendor"));
		infoPane.add(new JLabel(WareHouseUtil.getString("PickListForWOByVendorUI.VendorID")), "0,0");
		infoPane.add(txtVendor, "1,0");
		infoPane.add(new JLabel(PurchasingUtil.getString("PurchaseOrderUIOrganizationPane.Name")), "2,0");
		infoPane.add(txtVendorName, "3,0");

		mainPane.add(infoPane, BorderLayout.NORTH);
		mainPane.add(tablePane);
		tablePane.addTab(WareHouseUtil.getString("PickListForWOByVendorUI.items"), new JScrollPane(table));

		add(mainPane);
		add(buttonPane, BorderLayout.SOUTH);
		mainPane.setBorder(BorderFactory.createEmptyBorder(0, 10, 0, 10));
		infoPane.setBorder(ClientUtil.createGeneralTitleBorder());

		ClientUtil.setupWindow(this);
	}

	public void setVO(PickListForWOByVendorData vo) {
		this.vo = vo;
		// The ID field and the table are filled before the server lookup, so they stay filled if
		// that lookup fails and only the error is shown.
		txtVendor.setText(vo.getVendorId());
		table.installTableData(vo.getItems());
		try {
			CustomerVendorAddressVO vendor = CVAddressActionManager.getAddressVO(this, Constant.CVAddressType.VENDOR, vo.getVendorId());
			// A vendor the server does not find shows an empty name.
			txtVendorName.setText(vendor == null ? "" : vendor.getName());
		} catch (ServerActionException e) {
			ClientUtil.showException(e);
		}
	}

	public Object getLookUpPK(String suggest) {
		return null;
	}

	/**
	 * The pk argument is ignored; the list is always fetched again by the vendor ID held in vo.
	 */
	public Object retrieveVO(Object pk) throws ServerActionException {
		Collection vo = WarehouseServerActionManager.getInstance().findWoItemPickListResultsByVendorId(this.vo.getVendorId());
		return new PickListForWOByVendorData(this.vo.getVendorId(), vo);
	}

	public TemplateGenerator getConcretGenerator() {
		// Returns null when no table rows are selected; otherwise builds the generator from the
		// settings pane kept by getConcretSettingPane.
		if (table.getSelectedObjects().isEmpty()) {
			return null;
		}
		return new WorkOrderPickListByVendorPrintGenerator(printSettingPane);
	}

	public PrintSettingPane getConcretSettingPane() {
		// With no rows selected, the user is told to select items and no pane is returned;
		// otherwise each call creates a new pane that replaces the kept one.
		if (table.getSelectedObjects().isEmpty()) {
			CommonUI.showMessage(this, WareHouseUtil.getString("PickListForWOUI.Selectitemsyouwanttoprint"));
			return null;
		}
		printSettingPane = new WorkOrderPicklistByVendorPrintSettingPane(this);
		return printSettingPane;
	}

	public Object[] getTemplatePrintData() {
		return null;
	}

	public String getTemplatePrintType() {
		return null;
	}
}
