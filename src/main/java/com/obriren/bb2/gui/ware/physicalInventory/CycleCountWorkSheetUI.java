/*
 * Detail window that shows one page of a cycle count work sheet, with paging buttons and a lookup
 * bar for sheet and page. setVO is the one place that copies a CycleCountWorkSheetVO into the
 * shared fields workSheetNumber, pageNumber, pageCounts and vo, and refills the table, label,
 * title and lookup fields. Every navigation button writes a sheet and page into the lookup fields
 * and calls btnLookup.doClick(), so all page changes pass through btnLookup_Action. That method
 * validates the input, checks with the server that the page exists, fetches rows and a fresh page
 * count, then calls setVO. The print setting pane made by getConcretSettingPane is stored in a
 * field and handed to the generator, so getConcretSettingPane must be called before
 * getConcretGenerator.
 */
package com.obriren.bb2.gui.ware.physicalInventory;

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
import com.obriren.bb2.gui.swing.HyperElementTable;
import com.obriren.bb2.gui.swing.NavigateButton;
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

public class CycleCountWorkSheetUI extends ClientUI implements DetailUI, PrintableDetailUI {

    HyperElementTable table = CycleCountActionManager.initCycleCountWorkSheetTable(false, true, false, true);
    ButtonPane windowButtonPane = ButtonPaneFactory.createButtonPane("help,print,refresh@false,edit|close");
    JPanel mainPane = new JPanel(new BorderLayout());

    BB2UIButton btnByCost = new BB2UIButton();
    JPanel lookupPane = new JPanel(new FlowLayout(FlowLayout.CENTER, 0, 0));
    JLabel lbWs = new JLabel(WareHouseUtil.getString("PhysicalInventoryWorkSheetUI.WorkSheet"));
    JTextField txtWorkSheetNumber = new JTextField(10);
    JLabel lbPage = new JLabel(WareHouseUtil.getString("PhysicalInventoryWorkSheetUI.Page"));
    JTextField txtPageNumber = new JTextField(10);
    private BB2UIButton btnLookup = new BB2UIButton();

    CycleCountWorkSheetUIPrintSettingPane settingPane;

    /**
     * These fields hold the sheet, page, page total and rows most recently passed to setVO; the
     * prior and next buttons also change pageNumber just before a lookup.
     */
    int workSheetNumber;
    int pageNumber;
    int pageCounts;
    Collection vo;

    JPanel northPane = new JPanel(new BorderLayout(0, 10));
    JPanel pagePane = new JPanel(new FlowLayout());
    private NavigateButton firstButton = new NavigateButton(0);
    private NavigateButton priorfirstButton = new NavigateButton(3);
    private NavigateButton nextButton = new NavigateButton(2);
    private NavigateButton lastButton = new NavigateButton(1);
    private JTextField txtGoto = new JTextField(5);
    private NavigateButton gotoButton = new NavigateButton(4);

    public CycleCountWorkSheetUI() {
        // init builds the layout and wires every listener before ClientUtil.setupWindow is
        // applied.
        init();
        ClientUtil.setHighlightComponent(txtWorkSheetNumber);
        ClientUtil.setupWindow(this);
    }

    public void setVO(CycleCountWorkSheetVO vo) {
        this.vo = vo.getVo();
        this.workSheetNumber = vo.getWorkSheetNumber();
        this.pageNumber = vo.getPageNumber();
        this.pageCounts = vo.getPageCounts();

        // The label shows the current page over the total; for example, with pageNumber 2 and
        // pageCounts 5 it ends in "2/5):".
        lbPage.setText(WareHouseUtil.getString("PhysicalInventoryWorkSheetUI.PageCurrentPage") + pageNumber + "/" + pageCounts + "):");
        setTitle(WareHouseUtil.getString("CycleCountWorkSheetUI.CycleCountforWorkSheet") + workSheetNumber + "." + WareHouseUtil.getString("PhysicalInventoryWorkSheetUI.Page") + pageNumber);

        // The lookup fields are reset to the loaded sheet and page, so the next lookup starts from
        // what is shown.
        txtWorkSheetNumber.setText("" + workSheetNumber);
        txtPageNumber.setText("" + pageNumber);

        // The data box is cleared before the new rows go in, so rows from the previously shown
        // page do not remain.
        table.getDataBox().clear();
        table.installTableData(this.vo);

        // Focus is requested later on the event thread, after the current event (such as the
        // lookup click) has finished.
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                txtPageNumber.requestFocus();
            }
        });
    }

    /**
     * The argument is ignored: all rows (offset 0, at most Integer.MAX_VALUE) of the page held in
     * the fields are fetched again, and the stored pageCounts is reused without asking the server.
     */
    public Object retrieveVO(Object workSheetNumber) throws ServerActionException {
        ArrayList vo = (ArrayList) WarehouseServerActionManager.getInstance().findCycleCountListResults(this.workSheetNumber, pageNumber, 0, Integer.MAX_VALUE);

        return new CycleCountWorkSheetVO(vo, this.workSheetNumber, pageNumber, pageCounts);
    }

    /**
     * The lookup key is the typed string, unchanged.
     */
    public Object getLookUpPK(String s) {
        return s;
    }

    private void init() {
        btnLookup.setToolTipText(WareHouseUtil.getString("PhysicalInventoryWorkSheetUI.2LookUp"));
        btnLookup.setText(WareHouseUtil.getString("PhysicalInventoryWorkSheetUI.2LookUp"));
        btnLookup.setIcon(IconStore.SEARCH_ICON);
        btnLookup.setMnemonic('L');

        btnByCost.setText(WareHouseUtil.getString("PhysicalInventoryWorkSheetUI.ByCost"));

        mainPane.setBorder(BorderFactory.createEmptyBorder(10, 10, 0, 10));

        pagePane.add(firstButton);
        pagePane.add(priorfirstButton);
        pagePane.add(nextButton);
        pagePane.add(lastButton);
        pagePane.add(txtGoto);
        pagePane.add(gotoButton);
        northPane.add(pagePane, BorderLayout.WEST);
        add(northPane, BorderLayout.NORTH);
        add(mainPane);
        add(windowButtonPane, BorderLayout.SOUTH);
        mainPane.add(new JScrollPane(table));


        // The update and by-cost buttons read workSheetNumber and pageNumber at click time, so
        // they act on whichever page is shown then; they differ only in the target screen and the
        // boolean passed.
        windowButtonPane.getLeftButtonPane().add(btnByCost);
        windowButtonPane.getUpdateButton().addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent actionEvent) {
                CycleCountActionManager.showCycleCountUpdateUI(CycleCountWorkSheetUI.this, workSheetNumber, pageNumber, false);
            }
        });

        btnByCost.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent actionEvent) {
                CycleCountActionManager.showCycleCountDetailUI(CycleCountWorkSheetUI.this, workSheetNumber, pageNumber, true);
            }
        });

        windowButtonPane.getLeftButtonPane().add(lookupPane);
        lookupPane.add(lbWs);
        lookupPane.add(txtWorkSheetNumber);
        lookupPane.add(lbPage);
        lookupPane.add(txtPageNumber);
        lookupPane.add(btnLookup);
        lookupPane.setBorder(BorderFactory.createEmptyBorder(0, 5, 0, 0));
        ClientUtil.setupEnterKey(lookupPane, btnLookup);

        firstButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                // On page 1 this does nothing; otherwise it puts page 1 in the lookup fields and
                // runs the lookup.
                if (pageNumber == 1) return;
                txtWorkSheetNumber.setText(workSheetNumber + "");
                txtPageNumber.setText("1");
                btnLookup.doClick();
            }
        });

        priorfirstButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                if (pageNumber == 1)
                    return;
                // The new page is computed by changing pageNumber in place, then written to the
                // page field for the lookup.
                pageNumber--;
                txtWorkSheetNumber.setText(workSheetNumber + "");
                txtPageNumber.setText(pageNumber + "");
                btnLookup.doClick();
            }
        });

        nextButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                // Next stops at the last page: on page 3 of 3 it does nothing, while on page 2 of
                // 3 it looks up page 3.
                if (pageNumber == pageCounts)
                    return;
                pageNumber++;
                txtWorkSheetNumber.setText(workSheetNumber + "");
                txtPageNumber.setText(pageNumber + "");
                btnLookup.doClick();
            }
        });

        lastButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                if (pageNumber == pageCounts)
                    return;

                // Unlike prior and next, this leaves pageNumber unchanged and lets the lookup set
                // it from the field.
                txtWorkSheetNumber.setText(workSheetNumber + "");
                txtPageNumber.setText(pageCounts + "");
                btnLookup.doClick();
            }
        });

        gotoButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                // The goto text is copied as typed; all checks happen in btnLookup_Action, so text
                // that is not an integer ends up as the invalid page message.
                String s = txtGoto.getText();
                txtWorkSheetNumber.setText(workSheetNumber + "");
                txtPageNumber.setText(s + "");
                btnLookup.doClick();
            }
        });

        btnLookup.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent actionEvent) {
                btnLookup_Action();
            }
        });

    }

    /**
     * Loads the work sheet and page typed in the lookup fields. Text that is not an integer is
     * read as 0 and so rejected with a message.
     */
    private void btnLookup_Action() {
        int ws;
        try {
            ws = new Integer(txtWorkSheetNumber.getText()).intValue();
        } catch (NumberFormatException e) {
            ws = 0;
        }
        int page;
        try {
            page = new Integer(txtPageNumber.getText()).intValue();
        } catch (NumberFormatException e) {
            page = 0;
        }

        // For an invalid sheet, for example "abc" parsed as 0, only the sheet field is reset to
        // the shown sheet and focused; the page field keeps what was typed.
        if (ws < 1) {
            CommonUI.showMessage(this,
                    WareHouseUtil.getString("PhysicalInventoryWorkSheetUI.InvalidWorkSheetNumber")
                            + " " + txtWorkSheetNumber.getText());
            txtWorkSheetNumber.setText("" + workSheetNumber);
            txtWorkSheetNumber.requestFocus();
            return;
        }

        if (page < 1) {
            CommonUI.showMessage(this,
                    WareHouseUtil.getString("PhysicalInventoryWorkSheetUI.InvalidPageNumber") +
                            " " + txtPageNumber.getText());
            txtPageNumber.setText("" + pageNumber);
            txtPageNumber.requestFocus();
            return;
        }

        // This checks against the page count of the sheet currently shown, so it applies only when
        // the typed sheet is that sheet; other sheets rely on the server existence check below.
        if (ws == workSheetNumber && page > pageCounts) {
            // For example, if the shown sheet has 4 pages and page 6 of that same sheet is typed,
            // the message names 6 and 4, and the page field goes back to the current page.
            CommonUI.showMessage(this, WareHouseUtil.getString("PhysicalInventoryWorkSheetUI.Page") +
                    page + WareHouseUtil.getString("PhysicalInventoryWorkSheetUI.shouldnotmorethan") +
                    pageCounts + ".");
            txtPageNumber.setText("" + pageNumber);
            txtPageNumber.requestFocus();
            return;
        }

        try {
            // If the server reports that the sheet and page do not exist, only a message is shown;
            // the fields and the table keep their current state.
            boolean isExist = WarehouseServerActionManager.getInstance().isCycleWorkSheetPageExist(ws, page);
            if (!isExist) {
                CommonUI.showMessage(this, WareHouseUtil.getString("PhysicalInventoryWorkSheetUI.WorkSheet") +
                        ws + WareHouseUtil.getString("PhysicalInventoryWorkSheetUI.andPage") +
                        page + WareHouseUtil.getString("PhysicalInventoryWorkSheetUI.doesnotexist"));
                return;
            }

            // The current sheet and page are set here, before the row and page-count fetches;
            // setVO then sets them again from the new VO.
            this.workSheetNumber = ws;
            this.pageNumber = page;
            ArrayList vo = (ArrayList) WarehouseServerActionManager.getInstance().findCycleCountListResults(ws, page, 0, Integer.MAX_VALUE);
            // The page count is fetched fresh for the requested sheet, so later next and last
            // moves and the same-sheet page limit use that sheet's total.
            int localPageCounts = WarehouseServerActionManager.getInstance().getCycleWorkSheetTotalPagesNumber(ws);

            setVO(new CycleCountWorkSheetVO(vo, ws, page, localPageCounts));
        } catch (ServerActionException e1) {
            // A ServerActionException from any of the three server calls is passed to
            // ClientUtil.showException, and setVO is not reached.
            ClientUtil.showException(this, e1);
        }
    }

    public PrintSettingPane getConcretSettingPane() {
        // The pane is kept in settingPane because getConcretGenerator passes it on; if the
        // generator is requested before this method runs, it receives null.
        settingPane = new CycleCountWorkSheetUIPrintSettingPane(this);
        return settingPane;
    }

    public TemplateGenerator getConcretGenerator() {
        return new CycleCountWorkSheetUIPrintGenerator(settingPane);
    }
}
