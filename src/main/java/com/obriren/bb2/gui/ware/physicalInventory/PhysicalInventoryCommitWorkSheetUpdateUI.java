/*
 * Lets the user edit counted quantities on one physical inventory worksheet and then returns to
 * the worksheet's commit listing. setVO loads the worksheet number, page, uncommitted-only flag
 * and rows into the table. Each edit to a row's new on-hand, new location or tag number builds an
 * update agent keyed by that row's primary key. The OK button sends all collected agents in one
 * server call, then reloads the worksheet's commit listing and opens it as a new tab.
 */
package com.obriren.bb2.gui.ware.physicalInventory;

import com.obriren.bb2.common.PhysicalInventoryListResult;
import com.obriren.bb2.common.PhysicalInventoryPK;
import com.obriren.bb2.common.UpdatePhysicalInventoryAgent;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.MainUI;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.BB2Node;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.server.WarehouseServerActionManager;
import com.obriren.bb2.gui.swing.ButtonPane;
import com.obriren.bb2.gui.swing.ButtonPaneFactory;
import com.obriren.bb2.gui.swing.HyperElementTable;
import com.obriren.bb2.gui.ware.WareHouseUtil;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;
import java.util.HashMap;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

public class PhysicalInventoryCommitWorkSheetUpdateUI extends ClientUI {
    HyperElementTable table = new HyperElementTable();
    ButtonPane windowButtonPane = ButtonPaneFactory.createStandardEditUIButtonPane();
    JPanel mainPane = new JPanel(new BorderLayout());
    private int workSheetNumber;
    private int pageNumber;
    boolean showUnCommitOnly;
    /**
     * Keyed by row primary key, so repeated edits to one row leave only the latest agent, built
     * from the row's values at its last edit.
     */
    private HashMap<PhysicalInventoryPK, UpdatePhysicalInventoryAgent> agents = new HashMap<PhysicalInventoryPK, UpdatePhysicalInventoryAgent>();//use hashmap to avoid duplicate

    public PhysicalInventoryCommitWorkSheetUpdateUI() {
        initTable();
        init();
        ClientUtil.setupWindow(this);
        ClientUtil.setUpdateHighlightBorder(this);
    }

    public void setVO(PhysicalInventoryWorkSheetVO vo) {
        // A null VO is ignored and leaves the window as it was.
        if (vo == null) {
            return;
        }

        workSheetNumber = vo.getWorkSheetNumber();
        pageNumber = vo.getPageNumber();
        showUnCommitOnly = vo.isShowUnCommitOnly();
        setTitle(WareHouseUtil.getString("PhysicalInventoryCommitWorkSheetUpdateUI.UpdateCountedPartsListforWorkSheet") + workSheetNumber);
        table.installTableData(vo.getVo());
    }

    private void init() {
        mainPane.setBorder(BorderFactory.createEmptyBorder(10, 10, 0, 10));
        add(mainPane);
        add(windowButtonPane, BorderLayout.SOUTH);
        mainPane.add(new JScrollPane(table));
        windowButtonPane.getOkButton().addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent e) {
                try {
                    // With no edits the update call is skipped, but the listing is still reloaded
                    // and shown.
                    if (!agents.isEmpty()) {
                        WarehouseServerActionManager.getInstance().updatePhysicalInventory(new ArrayList<UpdatePhysicalInventoryAgent>(agents.values()));
                    }
                    PhysicalInventoryCommitWorkSheetUI ui = new PhysicalInventoryCommitWorkSheetUI();
                    // Offset 0 and a limit of Integer.MAX_VALUE fetch every row of the worksheet
                    // in one call, filtered by the uncommitted-only flag this window was opened
                    // with.
                    ArrayList result = (ArrayList) WarehouseServerActionManager.getInstance().findCommitPhysicalInventoryListResults(workSheetNumber, showUnCommitOnly, 0, Integer.MAX_VALUE);
                    // Page number and flag are passed on so the reopened listing keeps the same
                    // view.
                    ui.setVO(new PhysicalInventoryWorkSheetVO(result, workSheetNumber, pageNumber, showUnCommitOnly));
                    MainUI.getInstance().showTab(ui);
                } catch (ServerActionException e1) {
                    ClientUtil.showException(PhysicalInventoryCommitWorkSheetUpdateUI.this, e1);
                }
            }
        });
    }

    private void initTable() {
        PhysicalInventoryActionManager.initCommitTable(table, true, false);
        table.getDataBox().addElementPropertyChangeListener(new PropertyChangeListener() {

            public void propertyChange(PropertyChangeEvent evt) {
                // Only these three column properties mark a row as changed; other property events
                // are ignored, and case is not compared.
                if (evt.getPropertyName().equalsIgnoreCase("CP:bb2.newOnhand") ||
                        evt.getPropertyName().equalsIgnoreCase("CP:bb2.newLocation") ||
                        evt.getPropertyName().equalsIgnoreCase("CP:bb2.tagNumber")) {
                    UpdatePhysicalInventoryAgent agent = new UpdatePhysicalInventoryAgent();
                    // The event source is the table node, and its user object is the row's list
                    // result, read after the change so the agent carries the row's current values.
                    PhysicalInventoryListResult result = (PhysicalInventoryListResult) ((BB2Node) evt.getSource()).getUserObject();
                    agent.setLocation(result.getNewLocation());
                    agent.setPhysicalCount(result.getNewOnhand());
                    agent.setPk(result.getPk());
                    agent.setTagNumber(result.getTagNumber());
                    agents.remove(result);
                    agents.put(result.getPk(), agent);
                }
            }
        });
    }
}
