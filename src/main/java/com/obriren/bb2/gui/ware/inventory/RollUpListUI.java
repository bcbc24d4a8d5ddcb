/*
 * Lists, page by page, the parts found for one bill number, lets the user check rows, and then
 * gathers the parts to roll up under each checked bill before opening them in a RollupUI tab. The
 * count and page queries both filter by the bill number kept from construction. The check column
 * made visible in createTable is what nextPerformed reads. The server lookups for checked rows run
 * inside a detail thread whose result is handed back to open the tab.
 */
package com.obriren.bb2.gui.ware.inventory;

import com.obriren.bb2.common.BillPK;
import com.obriren.bb2.common.RollUPPartStandardCostResult;
import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.MainUI;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.BaseListTable;
import com.obriren.bb2.gui.eng.part.PartListUI;
import com.obriren.bb2.gui.server.EngServerActionManager;
import com.obriren.bb2.gui.swing.AbstractDetailThread;
import com.obriren.bb2.gui.swing.BB2UIButton;
import com.obriren.bb2.gui.swing.ButtonPane;
import com.obriren.bb2.gui.swing.ButtonPaneFactory;
import com.obriren.bb2.gui.swing.WaitingUI;
import com.obriren.bb2.gui.ware.WareHouseUtil;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Vector;

import twaver.table.TTable;

public class RollUpListUI extends PartListUI {
    /**
     * Set once in the constructor and passed unchanged to both the count and the page query, so
     * the total and the pages describe the same rows.
     */
    private String billNumberInput = "";

    public RollUpListUI(String billNumberInput)
    {
        super(false);
        this.billNumberInput = billNumberInput;
        // add button pane
        ButtonPane buttonPane = ButtonPaneFactory.createButtonPane("help|gotoDetail,cancel");
        add(buttonPane, BorderLayout.SOUTH);
        // update Next button so that it is used to open the roll-up UI for the checked parts
        BB2UIButton btnNext = (BB2UIButton)buttonPane.getRightButtonPane().getComponent(0);
        btnNext.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                nextPerformed();
            }
        });
        btnNext.setText(WareHouseUtil.getString("RollUpListUI.GotoButton"));

        // hide Add and Edit buttons
        getOperationPane().getAddButton().setVisible(false);
        getOperationPane().getEditButton().setVisible(false);
        // Check All and Uncheck All act through the table model, so they change the same check
        // state that getAllCheckedRowData reads in nextPerformed.
        BB2UIButton btnCheckAll = new BB2UIButton(WareHouseUtil.getString("RollUpListUI.CheckAll"));
        btnCheckAll.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                getTable().getTableModel().checkPublishedRows();
            }
        });
        BB2UIButton btnUnCheckAll = new BB2UIButton(WareHouseUtil.getString("RollUpListUI.UnCheckAll"));
        btnUnCheckAll.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                getTable().getTableModel().uncheckPublishedRows();
            }
        });
        buttonPane.getLeftButtonPane().add(btnCheckAll);
        buttonPane.getLeftButtonPane().add(btnUnCheckAll);
    }

    public int getTotalCount() throws
                                       ServerActionException {
        // Total row count for paging, filtered by the same bill number as queryFromServer.
        return EngServerActionManager.getInstance().getPartBasicInfoToRollUPCount(this.billNumberInput);
    }

    public Collection queryFromServer(int firstIndex, int maxLength) throws ServerActionException {
        // Fetches the page that starts at firstIndex with length maxLength for the stored bill
        // number.
        return EngServerActionManager.getInstance().findPartBasicInfoToRollUP(this.billNumberInput, firstIndex,
                                                        maxLength);
    }

    protected TTable createTable() {
        BaseListTable table = (BaseListTable)super.createTable();
        // Without the visible check column the user could not check rows, and nextPerformed would
        // always stop at the nothing-checked message.
        table.getCheckColumn().setVisible(true);
        return table;
    }


    public String getHeaderTitle() {
        return WareHouseUtil.getString("RollUpListUI.Title");
    }

    private void nextPerformed() {
        TTable table = getTable();
        Vector allCheckedRows = table.getTableModel().
                                getAllCheckedRowData();
        // Null and empty are both treated as nothing checked; the user gets a message and no
        // thread is created.
        if (allCheckedRows == null || allCheckedRows.isEmpty()) {
          CommonUI.showMessage(this,
                               WareHouseUtil.getString("RollUpListUI.NoBOMChecked"));
          return;
        }

        // Declared final so the anonymous thread below can read the collected keys.
        final Vector<BillPK> allPKs = new Vector<BillPK>();
        Iterator it = allCheckedRows.iterator();
        while (it.hasNext()) {
          Vector row = (Vector) it.next();
          // Cells 2 and 3 of each row vector are taken as part number and part type; a change in
          // the list's column order would build keys from the wrong cells, and a null cell would
          // throw on toString.
          String partNumber = row.get(2).toString();
          String partType = row.get(3).toString();
          BillPK pk = new BillPK(partNumber, partType);
          allPKs.addElement(pk);
        }

        AbstractDetailThread thread = new AbstractDetailThread(this) {
          public Object queryFromServer() throws ServerActionException {
            // A HashSet collects the results, so a part returned under several checked bills is
            // kept once when its results are equal under RollUPPartStandardCostResult's equals;
            // checking two bills that share a part then yields one entry for it.
            HashSet<RollUPPartStandardCostResult> data = new HashSet<RollUPPartStandardCostResult>();
            Iterator<BillPK> it = allPKs.iterator();
            while(it.hasNext())
            {
                BillPK pk = it.next();
                String message = WareHouseUtil.getString("RollUpListUI.CheckingTitle", pk.getBillNumber());
                // The waiting dialog title changes per bill, so it shows which bill is being
                // checked.
                WaitingUI.getInstance().setHeadTitle(message);
                Collection<RollUPPartStandardCostResult> parts = EngServerActionManager.getInstance().getPartsToRollUPunder(pk);
                // A null from the server is skipped, so a bill with nothing to roll up adds no
                // entries.
                if (parts != null) {
                    Iterator<RollUPPartStandardCostResult> resultIT = parts.iterator();
                    while (resultIT.hasNext()) {
                        RollUPPartStandardCostResult result = resultIT.next();
                        data.add(result);
                  }
                }
            }
            return data;
          }

          public void actionPerformed(Object vo) throws Exception {
            // The argument is the set built by queryFromServer above; the cast relies on that.
            HashSet<RollUPPartStandardCostResult> data = (HashSet<RollUPPartStandardCostResult>)vo;
            RollupUI ui = new RollupUI(data);
            MainUI.getInstance().showTab(ui);
          }
        };
        // Neither overridden method above runs until execute is called on the thread.
        thread.execute();

    }
}
