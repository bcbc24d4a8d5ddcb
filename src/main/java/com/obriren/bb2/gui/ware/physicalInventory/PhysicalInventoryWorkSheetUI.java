/*
 * Shows the counted rows of one physical inventory work sheet page, or the rows matching a part
 * number, in a table under a navigation bar. The anonymous navigation pane fetches rows and the
 * sheet's page count from the warehouse server and hands them to setVO. setVO stores the rows,
 * pushes the state back into the navigation pane, retitles the window and reloads the table.
 * retrieveVO rebuilds the same value from the navigation pane's state. Printing needs
 * getConcretSettingPane before getConcretGenerator, because the generator is built from the
 * setting pane stored by that first call.
 */
package com.obriren.bb2.gui.ware.physicalInventory;

import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.base.DetailUI;
import com.obriren.bb2.gui.print.PrintSettingPane;
import com.obriren.bb2.gui.print.PrintableDetailUI;
import com.obriren.bb2.gui.print.TemplateGenerator;
import com.obriren.bb2.gui.server.WarehouseServerActionManager;
import com.obriren.bb2.gui.swing.BB2UIButton;
import com.obriren.bb2.gui.swing.ButtonPane;
import com.obriren.bb2.gui.swing.ButtonPaneFactory;
import com.obriren.bb2.gui.swing.HyperElementTable;
import com.obriren.bb2.gui.ware.WareHouseUtil;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

public class PhysicalInventoryWorkSheetUI extends ClientUI implements DetailUI, PrintableDetailUI {
	HyperElementTable table = PhysicalInventoryActionManager.initPhysicalInventoryWorkSheetTable(false, true, false, true);
	ButtonPane windowButtonPane = ButtonPaneFactory.createButtonPane("help,print,refresh@false,edit|close");
	JPanel mainPane = new JPanel(new BorderLayout(0, 5));
	BB2UIButton btnByCost = new BB2UIButton();
	PhysicalInventoryWorkSheetUIPrintSettingPane settingPane;
	/**
	 * Holds the rows currently installed in the table.
	 */
	ArrayList vo;
	PhysicalInventoryWorkSheetNavigatePane navigatePane = new PhysicalInventoryWorkSheetNavigatePane(true) {
		public void setVOByLookUp(int workSheetNumber, int pageNumber, String partNumber, boolean isLookUp) throws ServerActionException {
			// Offset 0 with Integer.MAX_VALUE fetches every row of the page in one call. The page
			// count is fetched fresh so the navigation bounds follow the loaded sheet.
			ArrayList vo = (ArrayList) WarehouseServerActionManager.getInstance().findPhysicalInventoryListResults(workSheetNumber, pageNumber, 0, Integer.MAX_VALUE);
			int localPageCounts = WarehouseServerActionManager.getInstance().getPhysicalWorkSheetTotalPagesNumber(workSheetNumber);
			setVO(new PhysicalInventoryWorkSheetVO(vo, workSheetNumber, pageNumber, localPageCounts, partNumber, isLookUp));
		}


		public void setVOBySearch(int workSheetNumber, int pageNumber, String partNumber, boolean isLookUp) throws ServerActionException {
			// The search fetches by sheet and part number only, with empty strings for the two
			// other filters. The page number is carried along for the navigation pane and the
			// title.
			ArrayList vo = (ArrayList) WarehouseServerActionManager.getInstance().findPhysicalInventoryListByPartNumber(workSheetNumber, partNumber, "", "", 0, Integer.MAX_VALUE);
			int localPageCounts = WarehouseServerActionManager.getInstance().getPhysicalWorkSheetTotalPagesNumber(workSheetNumber);
			setVO(new PhysicalInventoryWorkSheetVO(vo, workSheetNumber, pageNumber, localPageCounts, partNumber, isLookUp));
		}
	};


	public PhysicalInventoryWorkSheetUI() {
		init();
		ClientUtil.setupWindow(this);
	}


	public void setVO(PhysicalInventoryWorkSheetVO vo) {
		this.vo = vo.getVo();
		// The navigation pane is updated first, then the title, then the table is cleared and
		// refilled, so old rows never mix with new ones.
		navigatePane.setData(vo.getWorkSheetNumber(), vo.getPageNumber(), vo.getPageCounts(), vo.getPartNumber(), vo.isLookUp());
		setTitle(WareHouseUtil.getString("PhysicalInventoryWorkSheetUI.PhysicalInventoryCountforWorkSheet") + " " + vo.getWorkSheetNumber() + " " + WareHouseUtil.getString("PhysicalInventoryWorkSheetUI.Page") + " " + vo.getPageNumber());
		table.getDataBox().clear();
		table.installTableData(this.vo);
	}


	/**
	 * The key is ignored. The mode stored in the navigation pane picks the same query that
	 * produced the current view, and the stored page count is reused rather than fetched again.
	 */
	public Object retrieveVO(Object key) throws ServerActionException {
		ArrayList vo;
		if (navigatePane.isLookUp()) {
			vo = (ArrayList) WarehouseServerActionManager.getInstance().findPhysicalInventoryListResults(navigatePane.getWorkSheetNumber(), navigatePane.getPageNumber(), 0, Integer.MAX_VALUE);
		} else {
			vo = (ArrayList) WarehouseServerActionManager.getInstance().findPhysicalInventoryListByPartNumber(navigatePane.getWorkSheetNumber(), navigatePane.getPartNumber(), "", "", 0, Integer.MAX_VALUE);
		}
		return new PhysicalInventoryWorkSheetVO(vo, navigatePane.getWorkSheetNumber(), navigatePane.getPageNumber(), navigatePane.getPageCounts(), navigatePane.getPartNumber(), navigatePane.isLookUp());
	}


	public Object getLookUpPK(String text) {
		// Always returns null for any text.
		return null;
	}


	private void init() {
		btnByCost.setText(WareHouseUtil.getString("PhysicalInventoryWorkSheetUI.ByCost"));
		mainPane.setBorder(BorderFactory.createEmptyBorder(10, 10, 0, 10));
		mainPane.add(navigatePane, BorderLayout.NORTH);
		add(mainPane);
		add(windowButtonPane, BorderLayout.SOUTH);
		mainPane.add(new JScrollPane(table));

		windowButtonPane.getLeftButtonPane().add(btnByCost);

		windowButtonPane.getUpdateButton().addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// The update view receives the current sheet, page, part number and mode.
				PhysicalInventoryActionManager.showPhysicalInventoryUpdateUI(PhysicalInventoryWorkSheetUI.this, navigatePane.getWorkSheetNumber(), navigatePane.getPageNumber(), navigatePane.getPartNumber(), navigatePane.isLookUp());
			}
		});
		btnByCost.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				PhysicalInventoryActionManager.showPhysicalInventoryDetailUI(PhysicalInventoryWorkSheetUI.this, navigatePane.getWorkSheetNumber(), navigatePane.getPageNumber(), true);
			}
		});
	}


	public PrintSettingPane getConcretSettingPane() {
		// The pane is kept in settingPane so getConcretGenerator can build from it. If this has
		// not been called first, the generator gets null.
		return settingPane = new PhysicalInventoryWorkSheetUIPrintSettingPane(this);
	}


	public TemplateGenerator getConcretGenerator() {
		return new PhysicalInventoryWorkSheetUIPrintGenerator(settingPane);
	}
}
