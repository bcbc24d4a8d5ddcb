/*
 * Shows a window that fetches a bill's on-hand and part data from the engineering server. It puts
 * the part header above a BomTreeSelectPane and an OK/cancel bar below, and attaches the caller's
 * listener to OK. The caller then reads the selected tree nodes through getters that merge nodes
 * for the same part, either summing quantities or joining replacement text. partFrom must be set
 * before the BB2Part getters are used, because every map key is built with it. If the server call
 * fails, the exception is shown and the window is left without a pane or layout.
 */
package com.obriren.bb2.gui.eng.bom;

import com.obriren.bb2.common.BB2Part;
import com.obriren.bb2.common.BillOnHandWithPartInfoResult;
import com.obriren.bb2.common.BillPK;
import com.obriren.bb2.common.PartPK;
import com.obriren.bb2.gui.ClientContext;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.BB2Node;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.eng.PartGeneralInfoPane;
import com.obriren.bb2.gui.server.EngServerActionManager;
import com.obriren.bb2.gui.swing.ButtonPane;
import com.obriren.bb2.gui.swing.ButtonPaneFactory;

import java.awt.BorderLayout;
import java.awt.event.ActionListener;
import java.math.BigDecimal;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.swing.BorderFactory;

public class BomTreeSelectUI extends ClientUI
{
	BorderLayout borderLayout1 = new BorderLayout(5, 5);
    BomTreeSelectPane pane = null;
	PartGeneralInfoPane infoPane = new PartGeneralInfoPane();
    ButtonPane windowButtonPane = ButtonPaneFactory.createButtonPane("ok,addCancel");
    private String partFrom;
        /**
         * Spare parts are shown by default.
         */
        public BomTreeSelectUI(BillPK pk, ActionListener l){
                this(pk, l, true);
        }
        public BomTreeSelectUI(BillPK pk, ActionListener l, boolean showSpare){
                super();
                try{
                        // The bill is fetched in the client's language code, so the part info
                        // comes back localized.
                        BillOnHandWithPartInfoResult result = EngServerActionManager.getInstance().getBillOnHandWithPartInfoResultByBillPk(pk, ClientContext.getLanguageCode());
                        pane = new BomTreeSelectPane(result, showSpare);
                        init();
                        ClientUtil.setupWindow(this);
                        setVO(result, l);
                }
                catch(ServerActionException e){
                        ClientUtil.showException(e);
                }
        }
        /**
         * Same as the three-argument form, with replace deciding whether the replace column is
         * editable or hidden.
         */
        public BomTreeSelectUI(BillPK pk, ActionListener l, boolean showSpare, boolean replace){
                super();
                try{
                        BillOnHandWithPartInfoResult result = EngServerActionManager.getInstance().getBillOnHandWithPartInfoResultByBillPk(pk, ClientContext.getLanguageCode());
                        pane = new BomTreeSelectPane(result, showSpare, replace);
                        init();
                        ClientUtil.setupWindow(this);
                        setVO(result, l);
                }
                catch(ServerActionException e){
                        ClientUtil.showException(e);
                }
        }
        private void init(){
                infoPane.setBorder(BorderFactory.createEmptyBorder(10, 10, 0, 10));
                pane.setBorder(BorderFactory.createEmptyBorder(0, 10, 0, 10));
                this.setLayout(borderLayout1);
                this.add(pane, BorderLayout.CENTER);
                this.add(windowButtonPane, BorderLayout.SOUTH);
                this.add(infoPane, BorderLayout.NORTH);
        }
        /**
         * Keys are PartPKs in the order first seen. Quantities of selected nodes for the same part
         * are added; for example, nodes at 2 and 3 give 5.
         */
        public Map getSelectedItem(){
                LinkedHashMap result = new LinkedHashMap();
                for(Iterator it = pane.table.getDataBox().getSelectionModel().getAllSelectedElement().iterator(); it.hasNext();){
                        BB2Node node = (BB2Node) it.next();
                        PartPK part = (PartPK) node.getClientProperty("bb2.partPk");
                        if(result.containsKey(part))
                          result.put(part, ((BigDecimal)node.getClientProperty("bb2.partQuantity")).add((BigDecimal)result.get(part)));
                        else
                          result.put(part, (BigDecimal)node.getClientProperty("bb2.partQuantity"));
                }
                return result;
        }
        
        public LinkedHashMap<BB2Part, String> getSelectedBB2Replacement(){
                LinkedHashMap<BB2Part, String> result = new LinkedHashMap<BB2Part, String>();
                Iterator it = pane.table.getDataBox().getSelectionModel().getAllSelectedElement().iterator();
                while(it.hasNext())
                {
                        BB2Node node = (BB2Node) it.next();
                        // Nodes merge only when the new BB2Part keys are equal as map keys, which
                        // for the same PartPK also depends on partFrom.
                        BB2Part part = new BB2Part((PartPK) node.getClientProperty("bb2.partPk"), partFrom);
                        if(result.containsKey(part)){
                                // A later node's replacement text goes in front, so values "A"
                                // then "B" for one part give "B;A".
                                result.put(part, (String)node.getClientProperty("replace") + ";" + result.get(part));
                        }
                        else
                          result.put(part, (String)node.getClientProperty("replace"));
                }
                return result;
        }
        
        /**
         * Works like getSelectedItem, but each key pairs the PartPK with the current partFrom.
         */
        public LinkedHashMap<BB2Part, BigDecimal> getSelectedBB2PartItem()
        {
                LinkedHashMap<BB2Part, BigDecimal> result = new LinkedHashMap<BB2Part, BigDecimal>();
                Iterator it = pane.table.getDataBox().getSelectionModel().getAllSelectedElement().iterator();
                while(it.hasNext())
                {
                        BB2Node node = (BB2Node) it.next();
                        BB2Part part = new BB2Part((PartPK) node.getClientProperty("bb2.partPk"), partFrom);
                        if(result.containsKey(part))
                          result.put(part, ((BigDecimal)node.getClientProperty("bb2.partQuantity")).add((BigDecimal)result.get(part)));
                        else
                          result.put(part, (BigDecimal)node.getClientProperty("bb2.partQuantity"));
                }
                return result;
        }
        
        /**
         * The caller's listener is attached only to the OK button.
         */
        private void setVO(BillOnHandWithPartInfoResult result, ActionListener l){
                infoPane.setVO(result);
                windowButtonPane.getOkButton().addActionListener(l);
        }
        public String getPartFrom()
        {
                return partFrom;
        }
        public void setPartFrom(String partFrom)
        {
                this.partFrom = partFrom;
        }
        /**
         * Returns null's field access if construction failed, since pane is then never set.
         */
        public BomWithInventoryTreeTable getTable(){
                return pane.table;
        }
}
