/*
 * Shows one page of a cycle-count worksheet with cost figures in a Swing window. It also shows two
 * rows of totals: one for the current page and one for the whole worksheet. The fields
 * workSheetNumber, pageNumber and pageCounts hold what is on screen, and setVO pushes a
 * CycleCountWorkSheetVO into the table and the total fields. The navigation buttons only write a
 * worksheet and page into the lookup fields and click the lookup button, so every page change runs
 * through btnLookup_Action: validate, check on the server that the page exists, fetch, then setVO.
 * For printing, getConcretSettingPane must run before getConcretGenerator, because the generator
 * receives the stored setting pane.
 */
package com.obriren.bb2.gui.ware.physicalInventory;

import com.obriren.bb2.common.CycleCountListTotalResult;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.IconStore;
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
import com.obriren.bb2.gui.swing.DisplayTextField;
import com.obriren.bb2.gui.swing.HyperElementTable;
import com.obriren.bb2.gui.swing.NavigateButton;
import com.obriren.bb2.gui.swing.TableLayoutEx;
import com.obriren.bb2.gui.ware.WareHouseUtil;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Collection;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

public class CycleCountWorkSheetByCostUI extends ClientUI implements DetailUI, PrintableDetailUI {

	/**
	 * Rows of the page on screen; setVO clears it and installs the new page's rows.
	 */
	HyperElementTable table = CycleCountActionManager.initCycleCountWorkSheetTable(false, true, true, true);

	/**
	 * The update button of this pane opens the update window for the current worksheet page (see
	 * init), and its left button area hosts the lookup fields.
	 */
	ButtonPane windowButtonPane = ButtonPaneFactory.createButtonPane("help,print,refresh@false,edit|close");

	JPanel mainPane = new JPanel(new BorderLayout());

	JPanel lookupPane = new JPanel(new FlowLayout(FlowLayout.CENTER, 0, 0));

	JLabel lbWs = new JLabel(WareHouseUtil.getString("PhysicalInventoryWorkSheetByCostUI.WorkSheet"));

	JTextField txtWs = new JTextField(10);

	JLabel lbPg = new JLabel(WareHouseUtil.getString("PhysicalInventoryWorkSheetByCostUI.Page"));

	JTextField txtPg = new JTextField(10);

	private BB2UIButton btnLookup = new BB2UIButton();

	/**
	 * Null until getConcretSettingPane runs; getConcretGenerator passes whatever is stored here.
	 */
	CycleCountWorkSheetByCostUIPrintSettingPane settingPane;

	// -2.0 = preferred size, -1.0 = fill
	JPanel totalPane = new JPanel(new TableLayoutEx(new double[] { -2.0, -2.0, -1.0, -2.0, -1.0, -2.0, -1.0, -2.0,
			-1.0 }, new double[] { -2.0, -2.0 }, 5, 5));

	/**
	 * The four lbTo labels sit in row 0, the current-page row of totalPane, and the four lbToPage
	 * labels sit in row 1, the all-pages row.
	 */
	JLabel lbToSysOnhand = new JLabel(WareHouseUtil.getString("PhysicalInventoryWorkSheetByCostUI.TotalSystemonhand"));

	JLabel lbToSysCost = new JLabel(WareHouseUtil.getString("PhysicalInventoryWorkSheetByCostUI.TotalSystemcost"));

	JLabel lbToNewOnhand = new JLabel(WareHouseUtil.getString("PhysicalInventoryWorkSheetByCostUI.Totalnewonhand"));

	JLabel lbToNewCost = new JLabel(WareHouseUtil.getString("PhysicalInventoryWorkSheetByCostUI.Totalnewcost"));

	JLabel lbToPageSysOnhand = new JLabel(WareHouseUtil.getString("PhysicalInventoryWorkSheetByCostUI.TotalSystemonhand"));

	JLabel lbToPageSysCost = new JLabel(WareHouseUtil.getString("PhysicalInventoryWorkSheetByCostUI.TotalSystemcost"));

	JLabel lbToPageNewOnhand = new JLabel(WareHouseUtil.getString("PhysicalInventoryWorkSheetByCostUI.Totalnewonhand"));

	JLabel lbToPageNewCost = new JLabel(WareHouseUtil.getString("PhysicalInventoryWorkSheetByCostUI.Totalnewcost"));

	/**
	 * setVO fills the txtTo fields from the current page's result and the txtToPage fields from
	 * the whole-worksheet result, despite the "Page" in their names.
	 */
	JTextField txtToSysOnhand = new DisplayTextField();

	JTextField txtToSysCost = new DisplayTextField();

	JTextField txtToNewOnhand = new DisplayTextField();

	JTextField txtToNewCost = new DisplayTextField();

	JTextField txtToPageSysOnhand = new DisplayTextField();

	JTextField txtToPageSysCost = new DisplayTextField();

	JTextField txtToPageNewOnhand = new DisplayTextField();

	JTextField txtToPageNewCost = new DisplayTextField();

	/**
	 * Worksheet on screen; btnLookup_Action sets it only after the existence check, and retrieveVO
	 * and the update button read it.
	 */
	int workSheetNumber;

	/**
	 * Page on screen, counted from 1; the prior and next handlers change it before clicking
	 * lookup.
	 */
	int pageNumber;

	/**
	 * Page total of the worksheet on screen, used as the upper bound by next, last and the range
	 * check in btnLookup_Action; each successful lookup refetches it, while retrieveVO reuses it.
	 */
	int pageCounts;

	Collection vo;

	JPanel pagePane = new JPanel(new FlowLayout(FlowLayout.LEFT));

	/**
	 * None of the navigation buttons loads data itself; each fills txtWs and txtPg and clicks
	 * btnLookup, see init.
	 */
	private NavigateButton firstButton = new NavigateButton(0);

	private NavigateButton priorfirstButton = new NavigateButton(3);

	private NavigateButton nextButton = new NavigateButton(2);

	private NavigateButton lastButton = new NavigateButton(1);

	/**
	 * Its text is copied unparsed into txtPg, so bad input is rejected by the lookup's page
	 * validation.
	 */
	private JTextField txtGoto = new JTextField(5);

	private NavigateButton gotoButton = new NavigateButton(4);

	/**
	 * Field initializers have already built every component, so init only arranges and wires them
	 * before the window is set up.
	 */
	public CycleCountWorkSheetByCostUI() {
		init();
		ClientUtil.setupWindow(this);
	}

	/**
	 * For example, with pageNumber 2 and pageCounts 5 the page label ends in "2/5):". Both total
	 * results are dereferenced, so the VO must carry non-null ones.
	 */
	public void setVO(CycleCountWorkSheetVO workSheetVO) {
		vo = workSheetVO.getVo();
		workSheetNumber = workSheetVO.getWorkSheetNumber();
		pageNumber = workSheetVO.getPageNumber();
		pageCounts = workSheetVO.getPageCounts();
		CycleCountListTotalResult result = workSheetVO.getTotalResult();
		CycleCountListTotalResult totalResult = workSheetVO.getTotalPageResult();

		lbPg.setText(WareHouseUtil.getString("PhysicalInventoryWorkSheetByCostUI.PageCurrentPage") + pageNumber + "/"
				+ pageCounts + "):");

		setTitle(WareHouseUtil.getString("CycleCountWorkSheetByCostUI.CycleCount", new String[] {
				workSheetNumber + "", pageNumber + "" }));

		txtWs.setText(workSheetNumber + "");
		txtPg.setText(pageNumber + "");

		// Cleared first so the previous page's rows are dropped before the new page's rows go in.
		table.getDataBox().clear();
		table.installTableData(vo);

		txtToSysOnhand.setText(ClientUtil.getNumberString(result.getTotSystemOnhand()));
		txtToSysCost.setText(ClientUtil.getNumberString(result.getTotSystemCost()));
		txtToNewOnhand.setText(ClientUtil.getNumberString(result.getTotNewOnhand()));
		txtToNewCost.setText(ClientUtil.getNumberString(result.getTotNewCost()));
		txtToPageSysOnhand.setText(ClientUtil.getNumberString(totalResult.getTotSystemOnhand()));
		txtToPageSysCost.setText(ClientUtil.getNumberString(totalResult.getTotSystemCost()));
		txtToPageNewOnhand.setText(ClientUtil.getNumberString(totalResult.getTotNewOnhand()));
		txtToPageNewCost.setText(ClientUtil.getNumberString(totalResult.getTotNewCost()));

		// Deferred so the focus request runs after the current event work, leaving the caret in
		// the page field for the next Enter.
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				txtPg.requestFocus();
			}
		});
	}

	/**
	 * Ignores key and refetches the stored worksheet and page. The range 0 to Integer.MAX_VALUE
	 * asks for every row of the page in one call, and pageCounts is passed on unchanged. Server
	 * errors go to the caller.
	 */
	public Object retrieveVO(Object key) throws ServerActionException {
		ArrayList vo = (ArrayList) WarehouseServerActionManager.getInstance().findCycleCountListResultsWithAvgCost(
				workSheetNumber, pageNumber, 0, Integer.MAX_VALUE);
		CycleCountListTotalResult result = WarehouseServerActionManager.getInstance()
				.getCycleCountListTotalResultWithAvgCost(workSheetNumber, pageNumber);
		CycleCountListTotalResult totalPageResult = WarehouseServerActionManager.getInstance()
				.getCycleCountTotalResultWithAvgCost(workSheetNumber);
		CycleCountWorkSheetVO workSheetVO = new CycleCountWorkSheetVO(vo, workSheetNumber, pageNumber, pageCounts,
				result, totalPageResult);
		return workSheetVO;

	}

	/**
	 * The typed text is used unchanged as the lookup key.
	 */
	public Object getLookUpPK(String text) {
		return text;
	}

	private void init() {
		btnLookup.setToolTipText(WareHouseUtil.getString("PhysicalInventoryWorkSheetByCostUI.2LookUp")); 
		btnLookup.setText(WareHouseUtil.getString("PhysicalInventoryWorkSheetByCostUI.2LookUp")); 
		btnLookup.setIcon(IconStore.SEARCH_ICON);
		btnLookup.setMnemonic('L');
		mainPane.setBorder(BorderFactory.createEmptyBorder(10, 10, 0, 10));

		JPanel northPane = new JPanel(new BorderLayout());
		northPane.add(pagePane, BorderLayout.WEST);
		add(northPane, BorderLayout.NORTH);

		pagePane.add(firstButton);
		pagePane.add(priorfirstButton);
		pagePane.add(nextButton);
		pagePane.add(lastButton);
		pagePane.add(txtGoto);
		pagePane.add(gotoButton);

		add(mainPane);
		add(windowButtonPane, BorderLayout.SOUTH);

		mainPane.add(totalPane, BorderLayout.NORTH);
		totalPane.add(new JLabel(WareHouseUtil.getString("PhysicalInventoryWorkSheetByCostUI.CurrentPage")), "0,0");
		totalPane.add(lbToSysOnhand, "1,0");
		totalPane.add(txtToSysOnhand, "2,0");
		totalPane.add(lbToSysCost, "3,0");
		totalPane.add(txtToSysCost, "4,0");
		totalPane.add(lbToNewOnhand, "5,0");
		totalPane.add(txtToNewOnhand, "6,0");
		totalPane.add(lbToNewCost, "7,0");
		totalPane.add(txtToNewCost, "8,0");
		totalPane.add(new JLabel(WareHouseUtil.getString("PhysicalInventoryWorkSheetByCostUI.AllPage")), "0,1");
		totalPane.add(lbToPageSysOnhand, "1,1");
		totalPane.add(txtToPageSysOnhand, "2,1");
		totalPane.add(lbToPageSysCost, "3,1");
		totalPane.add(txtToPageSysCost, "4,1");
		totalPane.add(lbToPageNewOnhand, "5,1");
		totalPane.add(txtToPageNewOnhand, "6,1");
		totalPane.add(lbToPageNewCost, "7,1");
		totalPane.add(txtToPageNewCost, "8,1");
		mainPane.add(new JScrollPane(table));

		// Passes this window as parent together with the worksheet and page on screen.
		windowButtonPane.getUpdateButton().addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				CycleCountActionManager.showCycleCountUpdateUI(CycleCountWorkSheetByCostUI.this, workSheetNumber,
						pageNumber, false);
			}
		});

		// On page 1 nothing happens; otherwise "1" goes into the page field and the lookup does
		// validation and fetching.
		firstButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				if (pageNumber == 1)
					return;
				txtWs.setText(workSheetNumber + "");
				txtPg.setText("1");
				btnLookup.doClick();
			}
		});

		// Decrements pageNumber before the lookup: on page 3 the page field becomes "2". On page 1
		// nothing happens.
		priorfirstButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				if (pageNumber == 1)
					return;
				pageNumber -= 1;
				txtWs.setText(workSheetNumber + "");
				txtPg.setText(pageNumber + "");
				btnLookup.doClick();
			}
		});
		// On page 4 of 5 the page field becomes "5"; on page 5 nothing happens.
		nextButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				if (pageNumber == pageCounts)
					return;
				pageNumber += 1;
				txtWs.setText(workSheetNumber + "");
				txtPg.setText(pageNumber + "");
				btnLookup.doClick();
			}
		});

		// Jumps straight to pageCounts unless that page is already shown.
		lastButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				if (pageNumber == pageCounts)
					return;
				txtWs.setText(workSheetNumber + "");
				txtPg.setText(pageCounts + "");
				btnLookup.doClick();
			}
		});

		gotoButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// This local shadows the field. An empty or non-numeric entry parses to 0 in the
				// lookup and is reported as an invalid page.
				String pageNumber = txtGoto.getText();

				txtWs.setText(workSheetNumber + "");
				txtPg.setText(pageNumber + "");
				btnLookup.doClick();
			}
		});

		windowButtonPane.getLeftButtonPane().add(lookupPane);
		lookupPane.add(lbWs);
		lookupPane.add(txtWs);
		lookupPane.add(lbPg);
		lookupPane.add(txtPg);
		lookupPane.add(btnLookup);

		lookupPane.setBorder(BorderFactory.createEmptyBorder(0, 5, 0, 0));
		ClientUtil.setupEnterKey(lookupPane, btnLookup);
		btnLookup.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				btnLookup_Action();
			}
		});
	}

	/**
	 * Works in a fixed order: parse both fields, reject numbers below 1, and reject a page beyond
	 * pageCounts for the worksheet on screen. Only then does it ask the server whether the page
	 * exists, fetch the rows and totals, and call setVO. For example, with worksheet 7 of 5 pages
	 * on screen, typing 7 and 6 is rejected without a server call, while typing 8 and 6 goes to
	 * the existence check.
	 */
	private void btnLookup_Action() {
		// non-numeric input is treated as 0 so it is reported as invalid below
		int workSheetNumber;
		int pageNumber;
		try {
			// A signed value such as "-3" parses and is caught by the check below; surrounding
			// spaces throw and become 0.
			workSheetNumber = new Integer(txtWs.getText());
		} catch (NumberFormatException ex) {
			workSheetNumber = 0;
		}
		try {
			pageNumber = new Integer(txtPg.getText());
		} catch (NumberFormatException ex) {
			pageNumber = 0;
		}

		// The field is cleared and refocused, and the page check is not reached.
		if (workSheetNumber < 1) {
			CommonUI.showMessage(this, WareHouseUtil.getString("PhysicalInventoryWorkSheetUI.InvalidWorkSheetNumber") + " "
					+ txtWs.getText());
			txtWs.setText("");
			txtWs.requestFocus();
			return;
		}

		if (pageNumber < 1) {
			CommonUI.showMessage(this, WareHouseUtil.getString("PhysicalInventoryWorkSheetUI.InvalidPageNumber") + " "
					+ txtPg.getText());
			txtPg.setText("");
			txtPg.requestFocus();
			return;
		}
		// pageCounts is the stored count of the worksheet on screen, so it applies only when the
		// typed worksheet is that worksheet; other worksheets rely on the existence check below.
		if (workSheetNumber == this.workSheetNumber && pageNumber > pageCounts) {
			CommonUI.showMessage(this, WareHouseUtil.getString("PhysicalInventoryWorkSheetByCostUI.pageshouldnotmorethan",
					new String[] { pageNumber + "", pageCounts + "" }));
			txtPg.setText("");
			txtPg.requestFocus();
			return;
		}

		try {

			// If the page is missing, a message is shown and neither the state nor the screen
			// changes.
			boolean isExist = WarehouseServerActionManager.getInstance().isCycleWorkSheetPageExist(workSheetNumber,
					pageNumber);
			if (!isExist) {
				CommonUI.showMessage(this, WareHouseUtil.getString(
						"PhysicalInventoryWorkSheetByCostUI.worksheetandpagedoesnotexist", new String[] {
								workSheetNumber + "", pageNumber + "" }));
				return;
			}

			// Stored only after the page is known to exist, so retrieveVO and the navigation
			// handlers read the new worksheet and page.
			this.workSheetNumber = workSheetNumber;
			this.pageNumber = pageNumber;

			CycleCountListTotalResult result = WarehouseServerActionManager.getInstance()
					.getCycleCountListTotalResultWithAvgCost(workSheetNumber, pageNumber);
			CycleCountListTotalResult totalResult = WarehouseServerActionManager.getInstance()
					.getCycleCountTotalResultWithAvgCost(workSheetNumber);
			ArrayList vo = (ArrayList) WarehouseServerActionManager.getInstance().findCycleCountListResultsWithAvgCost(
					workSheetNumber, pageNumber, 0, Integer.MAX_VALUE);
			// Refetched because the typed worksheet may differ from the one on screen; setVO
			// stores it in pageCounts.
			int localPageCounts = WarehouseServerActionManager.getInstance().getCycleWorkSheetTotalPagesNumber(
					workSheetNumber);
			setVO(new CycleCountWorkSheetVO(vo, workSheetNumber, pageNumber, localPageCounts, result, totalResult));

		} catch (ServerActionException ex) {
			// On a server failure the error is printed and shown, and setVO is not reached.
			ex.printStackTrace();
			CommonUI.showException(this, ex);
		}

	}

	/**
	 * Each call builds a new setting pane and stores it, replacing any earlier one, for
	 * getConcretGenerator.
	 */
	public PrintSettingPane getConcretSettingPane() {
		return settingPane = new CycleCountWorkSheetByCostUIPrintSettingPane(this);
	}

	/**
	 * Uses the setting pane stored by the last getConcretSettingPane call.
	 */
	public TemplateGenerator getConcretGenerator() {
		return new CycleCountWorkSheetByCostUIPrintGenerator(settingPane);
	}
}
