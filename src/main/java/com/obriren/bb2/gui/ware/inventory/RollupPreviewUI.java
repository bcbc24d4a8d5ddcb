/*
 * Shows a bill's BOM tree with standard and roll-up cost columns side by side, plus a button that
 * rolls up the standard cost of the bill's top part on the server. As tree elements are added, a
 * data box listener fills two caches keyed by BillPK from the server's full roll-up map, and the
 * two cost renderers read those caches through getStandardCost and getRollupCost. setVO must run
 * before rollup, which reads the stored data. After a roll-up both caches are emptied and the
 * refresh button is clicked so the costs are read again.
 */
package com.obriren.bb2.gui.ware.inventory;

import com.obriren.bb2.common.BOMTreeRollUPMap;
import com.obriren.bb2.common.BillItemWithPartInfoResult;
import com.obriren.bb2.common.BillPK;
import com.obriren.bb2.common.PartPK;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.BB2Node;
import com.obriren.bb2.gui.eng.EngineeringUtil;
import com.obriren.bb2.gui.eng.bom.BomTTreeTable;
import com.obriren.bb2.gui.eng.bom.BomUI;
import com.obriren.bb2.gui.server.EngServerActionManager;
import com.obriren.bb2.gui.swing.BB2UIButton;
import com.obriren.bb2.gui.swing.BooleanRenderer;
import com.obriren.bb2.gui.swing.CenteredRenderer;
import com.obriren.bb2.gui.swing.HyperElementTable;
import com.obriren.bb2.gui.swing.NumberRenderer;
import com.obriren.bb2.gui.swing.PartTypeComparator;
import com.obriren.bb2.gui.swing.renderer.BOMRenderer;
import com.obriren.bb2.gui.swing.renderer.DwgRenderer;
import com.obriren.bb2.gui.swing.renderer.MakeBuyRenderer;
import com.obriren.bb2.gui.swing.renderer.PartOnlyWithPARenderer;
import com.obriren.bb2.gui.swing.renderer.RevRenderer;
import com.obriren.bb2.gui.ware.WareHouseUtil;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import javax.swing.JButton;

import twaver.DataBoxAdapter;
import twaver.DataBoxEvent;
import twaver.ElementAttribute;

public class RollupPreviewUI extends BomUI {
    /**
     * Both caches may hold null values; to the getters a stored null and a missing key look the
     * same, and both render with the warning colour.
     */
    private HashMap<BillPK, BigDecimal> stdCostCache = new HashMap();
    private HashMap<BillPK, BigDecimal> rollupCostCache = new HashMap();
    /**
     * Set only in setVO; rollup reads the top part key from it, so it must not be called before
     * setVO.
     */
    private BomUI.BomUIData data = null;

    public RollupPreviewUI() {
        this.init();
        ClientUtil.setupWindow(this);
    }

    private void init() {
        JButton btnRefresh = this.windowButtonPane.getRefreshButton();
        // The left pane is emptied and only the refresh button put back, since rollup later clicks
        // that same button.
        this.windowButtonPane.getLeftButtonPane().removeAll();
        this.windowButtonPane.getLeftButtonPane().add(btnRefresh);
        this.windowButtonPane.getLookUpPane().removeAll();
        BB2UIButton btnRollup = new BB2UIButton(WareHouseUtil.getString("RollupPreviewUI.RollupButton"));
        btnRollup.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                RollupPreviewUI.this.rollup();
            }
        });
        this.windowButtonPane.getRightLeftButtonPane().add(btnRollup);
    }

    private void rollup() {
        try {
            // Rolls up the part of the bill on show; the caches are cleared only if the server
            // call succeeds.
            EngServerActionManager.getInstance().rollupPartStandardCost(this.data.getVo().getPartPk());
            // Clearing matters because elementAdded skips the server for keys already in
            // stdCostCache; without it the refreshed tree would keep the costs from before the
            // roll-up.
            this.stdCostCache.clear();
            this.rollupCostCache.clear();
            this.windowButtonPane.getRefreshButton().doClick();
        }
        catch (ServerActionException ex) {
            // On failure the caches keep their entries and no refresh is triggered.
            ClientUtil.showException(this, ex);
        }

    }

    public BigDecimal getStandardCost(BillPK pk) {
        return (BigDecimal)this.stdCostCache.get(pk);
    }

    public BigDecimal getRollupCost(BillPK pk) {
        return (BigDecimal)this.rollupCostCache.get(pk);
    }

    public void prepareTreeTable(BomTTreeTable treetable) {
        // Column definitions from getBomTreeColumns apply to BB2Node elements in this tree table.
        treetable.registerElementClassAttributes(BB2Node.class, getBomTreeColumns());
        treetable.getDataBox().addDataBoxListener(new DataBoxAdapter() {
            public void elementAdded(DataBoxEvent event) {
                BillItemWithPartInfoResult vo = (BillItemWithPartInfoResult)event.getElement().getUserObject();
                BillPK pk = new BillPK(vo.getPartPk());
                BOMTreeRollUPMap result;
                // The top element gets null for both costs without a server call, so its cost
                // cells always show the warning background.
                if (event.getElement().getParent() == null) {
                    RollupPreviewUI.this.stdCostCache.put(pk, null);
                    RollupPreviewUI.this.rollupCostCache.put(pk, null);
                } else if (!RollupPreviewUI.this.stdCostCache.containsKey(pk)) {
                    BillItemWithPartInfoResult parentVO = (BillItemWithPartInfoResult)event.getElement().getUserObject();
                    // The map is requested for the bill number and bill type taken from the
                    // element's bill item key.
                    BillPK parentPK = new BillPK(parentVO.getBillItemPk().getBillNumber(), parentVO.getBillItemPk().getBillType());

                    try {
                        result = EngServerActionManager.getInstance().getFullBOMTreeRollUPMap(parentPK);
                        // A null map still records null for this key, so the same part does not
                        // cause another call.
                        if (result == null) {
                            RollupPreviewUI.this.stdCostCache.put(pk, null);
                            RollupPreviewUI.this.rollupCostCache.put(pk, null);
                        } else {
                            Iterator it = result.getPartPKs();

                            while(it.hasNext()) {
                                PartPK partPK = (PartPK)it.next();
                                // Keys are rebuilt from part number and type so that they match
                                // the BillPK the renderers build from a row's PartPK.
                                BillPK billPK = new BillPK(partPK.getPartNumber(), partPK.getPartType());
                                RollupPreviewUI.this.stdCostCache.put(billPK, result.getStdCost(partPK));
                                RollupPreviewUI.this.rollupCostCache.put(billPK, result.getRollUPCost(partPK));
                            }
                        }
                    }
                    catch (ServerActionException ex) {
                        // After an error nothing is cached for this key, so the next element with
                        // the same part asks the server again.
                        ClientUtil.showException(RollupPreviewUI.this, ex);
                    }
                }

            }
        });
    }

    public void setVO(BomUIData data) {
        // The superclass fills the tree first; the data is kept afterwards for rollup and for the
        // title's bill number.
        super.setVO(data);
        this.data = data;
        String title = WareHouseUtil.getString("RollupPreviewUI.Title", data.getVo().getBillPk().getBillNumber());
        this.setTitle(title);
        // Tab 2 is removed before tab 1 so the first removal does not shift the second index; the
        // tabbed pane must hold at least three tabs here.
        this.tab.removeTabAt(2);
        this.tab.removeTabAt(1);
    }

    private static List<ElementAttribute> getBomTreeColumns() {
        // Eleven columns; the two cost columns use renderers that ignore the property value and
        // read the caches for the row's part instead.
        List<ElementAttribute> attributes = new ArrayList();
        attributes.add(HyperElementTable.createClientProperty("bb2.billItemPk.billItemNumber", EngineeringUtil.getString("BomTreeTableModel.Column.Item"), false, new CenteredRenderer()));
        attributes.add(HyperElementTable.createClientProperty("bb2.partPk", EngineeringUtil.getString("BomTreeTableModel.Column.PartType"), false, new PartOnlyWithPARenderer(), new PartTypeComparator()));
        attributes.add(HyperElementTable.createClientProperty("bb2.makeBuy", EngineeringUtil.getString("BomTreeTableModel.Column.MakeBuy"), false, new MakeBuyRenderer()));
        attributes.add(HyperElementTable.createClientProperty("bb2.sparePart", EngineeringUtil.getString("BomTreeTableModel.Column.SparePart"), false, new BooleanRenderer()));
        attributes.add(HyperElementTable.createClientProperty("bb2.partQuantity", EngineeringUtil.getString("BomTreeTableModel.Column.Qty"), false, new NumberRenderer()));
        attributes.add(HyperElementTable.createClientProperty("bb2.text:stdCost", WareHouseUtil.getString("RollupPreview.Column.StandardCost"), false, new RollupPreviewStandardCostRenderer()));
        attributes.add(HyperElementTable.createClientProperty("bb2.text:rollupCost", WareHouseUtil.getString("RollupPreview.Column.RollupCost"), false, new RollupPreviewRollupCostRenderer()));
        attributes.add(HyperElementTable.createClientProperty("bb2.bill", EngineeringUtil.getString("BomTreeTableModel.Column.BOM"), false, new BOMRenderer()));
        attributes.add(HyperElementTable.createClientProperty("bb2.drawing", EngineeringUtil.getString("BomTreeTableModel.Column.DWG"), false, new DwgRenderer()));
        attributes.add(HyperElementTable.createClientProperty("bb2.revision", EngineeringUtil.getString("BomTreeTableModel.Column.Revision"), false, new RevRenderer()));
        attributes.add(HyperElementTable.createClientProperty("bb2.description", EngineeringUtil.getString("BomTreeTableModel.Column.Description"), false, true));
        return attributes;
    }
}
