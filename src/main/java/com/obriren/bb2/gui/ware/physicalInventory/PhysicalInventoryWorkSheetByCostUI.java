/*
 * Window that shows one page of a physical-inventory worksheet with average-cost figures, plus two
 * rows of totals: one for the current page and one for the whole worksheet. The navigate pane's
 * setVOByLookUp fetches the page rows, page totals, worksheet totals and page count from
 * WarehouseServerActionManager and passes them to setVO. setVO then refreshes the navigator,
 * title, table and the eight total fields. retrieveVO rebuilds the same value object from the
 * navigator's current worksheet and page. For printing, getConcretSettingPane must be called
 * before getConcretGenerator, because the generator is built from the setting pane that the first
 * call stores.
 */
package com.obriren.bb2.gui.ware.physicalInventory;

import com.obriren.bb2.common.PhysicalInventoryListTotalResult;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.base.DetailUI;
import com.obriren.bb2.gui.print.PrintSettingPane;
import com.obriren.bb2.gui.print.PrintableDetailUI;
import com.obriren.bb2.gui.print.TemplateGenerator;
import com.obriren.bb2.gui.server.WarehouseServerActionManager;
import com.obriren.bb2.gui.swing.ButtonPane;
import com.obriren.bb2.gui.swing.ButtonPaneFactory;
import com.obriren.bb2.gui.swing.DisplayTextField;
import com.obriren.bb2.gui.swing.HyperElementTable;
import com.obriren.bb2.gui.swing.TableLayoutEx;
import com.obriren.bb2.gui.ware.WareHouseUtil;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;

public class PhysicalInventoryWorkSheetByCostUI extends ClientUI implements DetailUI, PrintableDetailUI {
    /**
     * Built as a field initialiser, so the table exists before init() wraps it in a scroll pane.
     */
    HyperElementTable table = PhysicalInventoryActionManager.initPhysicalInventoryWorkSheetTable(false, true, true, true);
    ButtonPane windowButtonPane = ButtonPaneFactory.createButtonPane("help,print,refresh@false,edit|close"); //$NON-NLS-1$
    JPanel mainPane = new JPanel(new BorderLayout());
    PhysicalInventoryWorkSheetByCostUIPrintSettingPane settingPane;

    // -2.0 = preferred size, -1.0 = fill remaining space
    JPanel totalPane = new JPanel(new TableLayoutEx(new double[] {-2.0, -2.0, -1.0, -2.0, -1.0,
            -2.0, -1.0, -2.0, -1.0 }, new double[] { -2.0, -2.0 }, 5, 5));

    JLabel lbToSysOnhand = new JLabel(WareHouseUtil.getString("PhysicalInventoryWorkSheetByCostUI.TotalSystemonhand")); //$NON-NLS-1$
    JLabel lbToSysCost = new JLabel(WareHouseUtil.getString("PhysicalInventoryWorkSheetByCostUI.TotalSystemcost")); //$NON-NLS-1$
    JLabel lbToNewOnhand = new JLabel(WareHouseUtil.getString("PhysicalInventoryWorkSheetByCostUI.Totalnewonhand")); //$NON-NLS-1$
    JLabel lbToNewCost = new JLabel(WareHouseUtil.getString("PhysicalInventoryWorkSheetByCostUI.Totalnewcost")); //$NON-NLS-1$

    /**
     * The whole-worksheet labels reuse the current-page resource keys; only the caption in column
     * 0 tells the two rows apart.
     */
    JLabel lbToPageSysOnhand = new JLabel(WareHouseUtil.getString("PhysicalInventoryWorkSheetByCostUI.TotalSystemonhand")); //$NON-NLS-1$
    JLabel lbToPageSysCost = new JLabel(WareHouseUtil.getString("PhysicalInventoryWorkSheetByCostUI.TotalSystemcost")); //$NON-NLS-1$
    JLabel lbToPageNewOnhand = new JLabel(WareHouseUtil.getString("PhysicalInventoryWorkSheetByCostUI.Totalnewonhand")); //$NON-NLS-1$
    JLabel lbToPageNewCost = new JLabel(WareHouseUtil.getString("PhysicalInventoryWorkSheetByCostUI.Totalnewcost")); //$NON-NLS-1$

    JTextField txtToSysOnhand = new DisplayTextField();
    JTextField txtToSysCost = new DisplayTextField();
    JTextField txtToNewOnhand = new DisplayTextField();
    JTextField txtToNewCost = new DisplayTextField();
    JTextField txtToPageSysOnhand = new DisplayTextField();
    JTextField txtToPageSysCost = new DisplayTextField();
    JTextField txtToPageNewOnhand = new DisplayTextField();
    JTextField txtToPageNewCost = new DisplayTextField();

    /**
     * Rows of the page currently shown; setVO replaces this list and hands it to the table.
     */
    ArrayList vo;

    PhysicalInventoryWorkSheetNavigatePane navigatePane = new PhysicalInventoryWorkSheetNavigatePane(false) {
        @Override
		public void setVOByLookUp(int workSheetNumber, int pageNumber, String partNumber, boolean isLookUp) throws ServerActionException {
            // Page totals come from the worksheet-and-page call; worksheet totals, on the next
            // line, come from the call that takes only the worksheet number.
            PhysicalInventoryListTotalResult result = WarehouseServerActionManager.getInstance().getPhysicalInventoryListTotalResultWithAvgCost(
                    workSheetNumber, pageNumber);
            PhysicalInventoryListTotalResult totalResult = WarehouseServerActionManager.getInstance().getPhysicalInventoryTotalResultWithAvgCost(
                    workSheetNumber);

            // Uses 0 and Integer.MAX_VALUE as the last two arguments, the same as retrieveVO, so
            // both paths load a page the same way.
            ArrayList vo = (ArrayList) WarehouseServerActionManager.getInstance().findPhysicalInventoryListResultsWithAvgCost(workSheetNumber, pageNumber, 0, Integer.MAX_VALUE);
            // The page count is re-read from the server on every lookup, whereas retrieveVO reuses
            // the navigator's stored count.
            int localPageCounts = WarehouseServerActionManager.getInstance().getPhysicalWorkSheetTotalPagesNumber(workSheetNumber);
            // The qualified this targets the enclosing window. Page totals are passed before
            // worksheet totals, and setVO relies on that order.
            PhysicalInventoryWorkSheetByCostUI.this.setVO(new PhysicalInventoryWorkSheetVO(vo, workSheetNumber, pageNumber, localPageCounts, result, totalResult));
        }

        @Override
		public void setVOBySearch(int workSheetNumber, int pageNumber, String partNumber, boolean isLookUp) throws ServerActionException {
        }
    };

    public PhysicalInventoryWorkSheetByCostUI() {
        init();
        ClientUtil.setupWindow(this);
    }

	/**
	 * Both total results are dereferenced without null checks, so the value object must carry both
	 * or a NullPointerException follows.
	 */
	public void setVO(PhysicalInventoryWorkSheetVO vo) {
        this.vo = vo.getVo();
        // The navigator is updated first, so later retrieveVO calls and the update button read
        // this worksheet and page.
        navigatePane.setData(vo.getWorkSheetNumber(), vo.getPageNumber(), vo.getPageCounts(), vo.getPartNumber(), vo.isLookUp());//setnavigate
        PhysicalInventoryListTotalResult result = vo.getTotalResult();
        // getTotalResult holds the page totals and feeds row 0; getTotalPageResult holds the
        // worksheet totals and feeds row 1, matching the constructor order used when the object
        // was built.
        PhysicalInventoryListTotalResult totalResult = vo.getTotalPageResult();
        // Worksheet and page numbers are turned into strings for the title pattern; for example,
        // worksheet 12, page 3 passes {"12", "3"}.
        setTitle(WareHouseUtil.getString("PhysicalInventoryWorkSheetByCostUI.physicalinventory", new String[] { vo.getWorkSheetNumber() + "", vo.getPageNumber() + "" })); //$NON-NLS-1$

        // Clearing the data box before installing keeps rows from the previous page from staying
        // in the table.
        table.getDataBox().clear();
        table.installTableData(this.vo);
        txtToSysOnhand.setText(ClientUtil.getNumberString(result.getTotSystemOnhand()));
        txtToSysCost.setText(ClientUtil.getNumberString(result.getTotSystemCost()));
        txtToNewOnhand.setText(ClientUtil.getNumberString(result.getTotNewOnhand()));
        txtToNewCost.setText(ClientUtil.getNumberString(result.getTotNewCost()));

        txtToPageSysOnhand.setText(ClientUtil.getNumberString(totalResult.getTotSystemOnhand()));
        txtToPageSysCost.setText(ClientUtil.getNumberString(totalResult.getTotSystemCost()));
        txtToPageNewOnhand.setText(ClientUtil.getNumberString(totalResult.getTotNewOnhand()));
        txtToPageNewCost.setText(ClientUtil.getNumberString(totalResult.getTotNewCost()));
    }

    @Override
	public Object retrieveVO(Object key) throws ServerActionException {
        // Reads the worksheet and page from the navigator, so it reloads whatever setVO last
        // installed.
        ArrayList vo = (ArrayList) WarehouseServerActionManager.getInstance().findPhysicalInventoryListResultsWithAvgCost(navigatePane.getWorkSheetNumber(), navigatePane.getPageNumber(),
                0, Integer.MAX_VALUE);

        PhysicalInventoryListTotalResult result = WarehouseServerActionManager.getInstance().getPhysicalInventoryListTotalResultWithAvgCost(
                navigatePane.getWorkSheetNumber(), navigatePane.getPageNumber());
        PhysicalInventoryListTotalResult totalPageResult = WarehouseServerActionManager.getInstance().getPhysicalInventoryTotalResultWithAvgCost(
                navigatePane.getWorkSheetNumber());

        // The page count is taken from the navigator rather than the server, so it stays as the
        // last lookup left it.
        PhysicalInventoryWorkSheetVO o = new PhysicalInventoryWorkSheetVO(vo, navigatePane.getWorkSheetNumber(), navigatePane.getPageNumber(), navigatePane.getPageCounts(), result,
                totalPageResult);
        return o;
    }

    @Override
	public Object getLookUpPK(String lookupElement) {
        // The lookup element string is returned unchanged as its own key.
        return lookupElement;
    }

    private void init() {
        // Empty border of 10 pixels at top, left and right and none at the bottom, where the
        // button pane sits.
        mainPane.setBorder(BorderFactory.createEmptyBorder(10, 10, 0, 10));

        // layout.
        JPanel northPane = new JPanel(new BorderLayout());
        // With no constraint, totalPane takes northPane's centre, and the navigator sits above it.
        northPane.add(totalPane);
        northPane.add(navigatePane, BorderLayout.NORTH);

        // mainPane holds the navigator, totals and table, and the button pane goes below it at the
        // south edge.
        this.add(mainPane);
        this.add(windowButtonPane, BorderLayout.SOUTH);
        mainPane.add(northPane, BorderLayout.NORTH);

        //total Pane.
        totalPane.add(new JLabel(WareHouseUtil.getString("PhysicalInventoryWorkSheetByCostUI.CurrentPage")), "0,0"); //$NON-NLS-1$
        totalPane.add(lbToSysOnhand, "1,0"); //$NON-NLS-1$
        totalPane.add(txtToSysOnhand, "2,0"); //$NON-NLS-1$
        totalPane.add(lbToSysCost, "3,0"); //$NON-NLS-1$
        totalPane.add(txtToSysCost, "4,0"); //$NON-NLS-1$
        totalPane.add(lbToNewOnhand, "5,0"); //$NON-NLS-1$
        totalPane.add(txtToNewOnhand, "6,0"); //$NON-NLS-1$
        totalPane.add(lbToNewCost, "7,0"); //$NON-NLS-1$
        totalPane.add(txtToNewCost, "8,0"); //$NON-NLS-1$

        totalPane.add(new JLabel(WareHouseUtil.getString("PhysicalInventoryWorkSheetByCostUI.AllPage")), "0,1"); //$NON-NLS-1$
        totalPane.add(lbToPageSysOnhand, "1,1"); //$NON-NLS-1$
        totalPane.add(txtToPageSysOnhand, "2,1"); //$NON-NLS-1$
        totalPane.add(lbToPageSysCost, "3,1"); //$NON-NLS-1$
        totalPane.add(txtToPageSysCost, "4,1"); //$NON-NLS-1$
        totalPane.add(lbToPageNewOnhand, "5,1"); //$NON-NLS-1$
        totalPane.add(txtToPageNewOnhand, "6,1"); //$NON-NLS-1$
        totalPane.add(lbToPageNewCost, "7,1"); //$NON-NLS-1$
        totalPane.add(txtToPageNewCost, "8,1"); //$NON-NLS-1$

        // Added to mainPane's centre, so the table takes the height left under the navigator and
        // totals.
        mainPane.add(new JScrollPane(table));

        //button connect
        windowButtonPane.getUpdateButton().addActionListener(new ActionListener() {
			// Opens the update UI for the worksheet and page the navigator currently shows,
			// passing this window along.
			@Override
			public void actionPerformed(ActionEvent e) {
                PhysicalInventoryActionManager.showPhysicalInventoryUpdateUI(PhysicalInventoryWorkSheetByCostUI.this, navigatePane.getWorkSheetNumber(), navigatePane.getPageNumber());
            }
        });
    }

	@Override
	public PrintSettingPane getConcretSettingPane() {
        // Stores the new pane in settingPane so getConcretGenerator can build from it; calling the
        // generator first would hand it null.
        return settingPane = new PhysicalInventoryWorkSheetByCostUIPrintSettingPane(this);
    }

	@Override
	public TemplateGenerator getConcretGenerator() {
        return new PhysicalInventoryWorkSheetByCostUIPrintGenerator(settingPane);
    }
}
