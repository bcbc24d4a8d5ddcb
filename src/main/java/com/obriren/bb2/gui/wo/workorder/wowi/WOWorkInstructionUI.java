/*
 * Shows one work order item's work instruction in a window, with a general pane on top and a
 * scrolling stack of sequence panes below. setVO builds both from the value object it keeps in the
 * vo field. The two create buttons walk the sequence panes and gather each one that allows a
 * purchase order and has a vendor into a POForWISeqAgent keyed by the work order item. They send
 * the agent to a server manager and open whatever orders come back. The edit button hands vo to an
 * update window, retrieveVO reloads it, and printing goes through a setting pane and one shared
 * generator.
 */
package com.obriren.bb2.gui.wo.workorder.wowi;

import com.obriren.bb2.common.Constant;
import com.obriren.bb2.common.POForWISeqAgent;
import com.obriren.bb2.common.PurchaseOrderListResult;
import com.obriren.bb2.common.PurchaseOrderVO;
import com.obriren.bb2.common.WorkOrderItemPK;
import com.obriren.bb2.common.WorkOrderItemVO;
import com.obriren.bb2.common.WorkOrderWorkInstructionPK;
import com.obriren.bb2.common.WorkOrderWorkInstructionSequencePK;
import com.obriren.bb2.common.WorkOrderWorkInstructionSequenceVO;
import com.obriren.bb2.common.WorkOrderWorkInstructionVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.IconStore;
import com.obriren.bb2.gui.MainUI;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.base.DetailUI;
import com.obriren.bb2.gui.man.ManufacturingUtil;
import com.obriren.bb2.gui.man.wi.WorkInstructionPrintGenerator;
import com.obriren.bb2.gui.man.wi.WorkInstructionPrintSettingPane;
import com.obriren.bb2.gui.print.PrintSettingPane;
import com.obriren.bb2.gui.print.TemplateGenerator;
import com.obriren.bb2.gui.print.TemplatePrintableDetailUI;
import com.obriren.bb2.gui.pur.PurchasingUtil;
import com.obriren.bb2.gui.pur.po.PurchaseOrderListUI;
import com.obriren.bb2.gui.pur.po.PurchaseOrderUI;
import com.obriren.bb2.gui.server.ManServerActionManager;
import com.obriren.bb2.gui.server.PurchasingServerActionManager;
import com.obriren.bb2.gui.server.WorkOrderServerActionManager;
import com.obriren.bb2.gui.swing.BB2UIButton;
import com.obriren.bb2.gui.swing.ButtonPane;
import com.obriren.bb2.gui.swing.ButtonPaneFactory;
import com.obriren.bb2.gui.swing.VerticalLayout;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.Iterator;
import java.util.Set;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.SwingUtilities;

/**
 * Detail window for one work order work instruction; it also supplies its print data and template
 * type so the shared template printing can handle it.
 */
public class WOWorkInstructionUI extends ClientUI implements DetailUI, TemplatePrintableDetailUI {

    BorderLayout layout = new BorderLayout();
    
    JPanel centerPane = new JPanel();
    BorderLayout centerPaneLayout = new BorderLayout();
    JScrollPane scroll = new JScrollPane();
    /**
     * Built from a spec string by ButtonPaneFactory; init reaches its update button to open the
     * edit window and its left button pane to add the two create buttons.
     */
    ButtonPane windowButtonPane = ButtonPaneFactory.createButtonPane("help,print,refresh,edit|close");
    
    WOWorkInstructionGeneralPane infoPane = new WOWorkInstructionGeneralPane(false);
    
    /**
     * Holds only WOWorkInstructionSeqItemPane children, one per sequence, stacked with 10 pixel
     * gaps; both create handlers cast every child to that type, so nothing else may be added here.
     */
    JPanel itemPane = new JPanel();
    VerticalLayout itemPaneLayout = new VerticalLayout(10);

    /**
     * Set only by setVO with a non-null value; the buttons, retrieveVO with a null key and
     * printing all read it.
     */
    WorkOrderWorkInstructionVO vo = null;
    
    WorkInstructionPrintSettingPane printSettingPane;
    
    BB2UIButton btnShowPic = new BB2UIButton();
    JButton btnCreatePO = new BB2UIButton(ManufacturingUtil.getString("WOWorkInstructionUI.2CreatePO"));
    JButton btnCreateMPO = new BB2UIButton(ManufacturingUtil.getString("WOWorkInstructionUI.2CreateMPO"));
    
    boolean isShowPic = false;
    WorkOrderItemVO itemVO = null;
    
    /**
     * One generator for the window's life: getConcretSettingPane passes it to each new setting
     * pane, and getConcretGenerator loads it from the latest one.
     */
    WorkInstructionPrintGenerator generator = new WorkInstructionPrintGenerator();
    
    /**
     * Creates a fresh setting pane for the current vo on each call and stores it in
     * printSettingPane, which getConcretGenerator reads, so this call must come first.
     */
    public PrintSettingPane getConcretSettingPane() {
        printSettingPane = new WorkInstructionPrintSettingPane(vo, generator);
        return printSettingPane;
    }

    /**
     * Loads the generator from the pane made by the last getConcretSettingPane call; before any
     * such call printSettingPane is still null.
     */
    public TemplateGenerator getConcretGenerator() {
        generator.initData(printSettingPane);
        return generator;
    }
    
    public WOWorkInstructionUI() {
        init();
    }

    private void init() {
        scroll.getVerticalScrollBar().setUnitIncrement(10);
        setTitle(ManufacturingUtil.getString("WorkInstructionUI.Title")); //$NON-NLS-1$
        setLayout(layout);
        centerPane.setLayout(centerPaneLayout);
        centerPane.setBorder(BorderFactory.createEmptyBorder(10,10,0,10));
        centerPaneLayout.setHgap(10);
        centerPaneLayout.setVgap(10);

        itemPane.setLayout(itemPaneLayout);
        itemPane.setBackground(Color.gray);
        itemPane.setBorder(BorderFactory.createEmptyBorder(10,10,10,10));

        this.add(centerPane, BorderLayout.CENTER);
        this.add(windowButtonPane, BorderLayout.SOUTH);
        
        centerPane.add(infoPane, BorderLayout.NORTH);
        centerPane.add(scroll, BorderLayout.CENTER);
        // itemPane becomes the scrolled view, so the general pane stays fixed at the top while the
        // sequences scroll beneath it.
        scroll.getViewport().add(itemPane, null);
        
        windowButtonPane.getLeftButtonPane().add(btnCreatePO);
        windowButtonPane.getLeftButtonPane().add(btnCreateMPO);
        
        btnCreatePO.setIcon(IconStore.ADD_ICON);
        btnCreateMPO.setIcon(IconStore.ADD_ICON);


        // Opens an update window on the vo this window currently shows, in a new main tab.
        windowButtonPane.getUpdateButton().addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent e) {
                
                UpdateWOWorkInstructionUI ui = new UpdateWOWorkInstructionUI();
                ui.setUIData(vo);
                MainUI.getInstance().showTab(ui);
            }
        });
        
        btnCreatePO.addActionListener(new ActionListener () {
            public void actionPerformed(ActionEvent e) {
                
                int count = itemPane.getComponentCount();
                
                // The agent is keyed by the work order item of the shown instruction; each
                // qualifying sequence adds a vendor, a sequence key and a ship date to it.
                POForWISeqAgent agent = new POForWISeqAgent(new WorkOrderItemPK(vo.getPk().getWorkOrderNumber(), vo.getPk().getWordOrderItemNumber()));
                
                for (int i = 0; i < count; i++) {
                    WOWorkInstructionSeqItemPane seqitemPane = (WOWorkInstructionSeqItemPane)itemPane.getComponent(i);
                    // A pane counts only if it allows a purchase order and has a vendor chosen;
                    // others are skipped without notice. If none qualify, the message below is
                    // shown and no server call is made.
                    if(seqitemPane.canCreatePO()) {
                        String vendorId = seqitemPane.getVendorId();
                        Date date = seqitemPane.getShipDate();
                        
                        if(vendorId != null) {
                            // The sequence number is read back from the pane's first tab title,
                            // which setVO filled with the sequence's work instruction sequence.
                            WorkOrderWorkInstructionSequencePK seqPk = new WorkOrderWorkInstructionSequencePK(vo.getPk().getWorkOrderNumber(), vo.getPk().getWordOrderItemNumber(), seqitemPane.getTitleAt(0));
                            agent.addItem(vendorId, seqPk, date);
                        }
                    }
                }

                try {
                    if(agent.isEmpty()) {
                        CommonUI.showMessage(WOWorkInstructionUI.this, ManufacturingUtil.getString("WOWorkInstructionUI.NoitemorVendorSelected"));
                        return;
                    }
                    
                    // With more than one result a list tab opens, with exactly one the full order
                    // opens in its own tab, and with an empty list nothing is shown.
                    ArrayList list = (ArrayList)PurchasingServerActionManager.getInstance().addPurchaseOrderFromWISeq(agent);
                    if (list.size() > 1) {
                        final ArrayList finalList = list;
                        
                        // list view that shows only the purchase orders just created
                        PurchaseOrderListUI ui = new PurchaseOrderListUI(false) {
                            // Paging arguments are ignored: the count is the list size and every
                            // query returns the whole list, so three created orders give a count
                            // of 3 and the same three rows.
                            public int getTotalCount() throws ServerActionException {
                                return finalList.size();
                            }
                            public Collection queryFromServer(int firstIndex, int maxLength) throws ServerActionException {
                                return finalList;
                            }
                            
                        };
                        MainUI.getInstance().showTab(ui);
                    } else if(list.size() == 1) {
                        PurchaseOrderListResult result = (PurchaseOrderListResult)list.get(0);
                        // The list entry is a PurchaseOrderListResult; the full PurchaseOrderVO is
                        // loaded by its number before its window is opened.
                        PurchaseOrderVO vo = PurchasingServerActionManager.getInstance().getPurchaseOrderByPoNumber(result.getPoNumber());
                        PurchaseOrderUI ui = PurchasingUtil.getPurchaseOrderUI(vo.getPurchaseOrderNumber());
                        ui.setVO(vo);
                        MainUI.getInstance().showTab(ui);
                    }
                } catch (ServerActionException e1) {
                    ClientUtil.showException(e1);
                }
            }
        });
        
        // Same flow as the create PO button, except the agent goes to ManServerActionManager. The
        // single-result case still loads the order through PurchasingServerActionManager.
        btnCreateMPO.addActionListener(new ActionListener () {
            public void actionPerformed(ActionEvent e) {
                
                int count = itemPane.getComponentCount();
                
                POForWISeqAgent agent = new POForWISeqAgent(new WorkOrderItemPK(vo.getPk().getWorkOrderNumber(), vo.getPk().getWordOrderItemNumber()));
                
                for (int i = 0; i < count; i++) {
                    WOWorkInstructionSeqItemPane seqitemPane = (WOWorkInstructionSeqItemPane)itemPane.getComponent(i);
                    if(seqitemPane.canCreatePO()) {
                        String vendorId = seqitemPane.getVendorId();
                        Date date = seqitemPane.getShipDate();
                        
                        if(vendorId != null) {
                            WorkOrderWorkInstructionSequencePK seqPk = new WorkOrderWorkInstructionSequencePK(vo.getPk().getWorkOrderNumber(), vo.getPk().getWordOrderItemNumber(), seqitemPane.getTitleAt(0));
                            agent.addItem(vendorId, seqPk, date);
                        }
                    }
                }

                try {
                    if(agent.isEmpty()) {
                        CommonUI.showMessage(WOWorkInstructionUI.this, ManufacturingUtil.getString("WOWorkInstructionUI.NoitemorVendorSelected"));
                        return;
                    }
                    
                    ArrayList list = (ArrayList)ManServerActionManager.getInstance().addPurchaseOrderFromWISeq(agent);
                    if (list.size() > 1) {
                        final ArrayList finalList = list;
                        
                        // list view that shows only the purchase orders just created
                        PurchaseOrderListUI ui = new PurchaseOrderListUI(false) {
                            public int getTotalCount() throws ServerActionException {
                                return finalList.size();
                            }
                            public Collection queryFromServer(int firstIndex, int maxLength) throws ServerActionException {
                                return finalList;
                            }
                            
                        };
                        MainUI.getInstance().showTab(ui);
                    } else if(list.size() == 1) {
                        PurchaseOrderListResult result = (PurchaseOrderListResult)list.get(0);
                        PurchaseOrderVO vo = PurchasingServerActionManager.getInstance().getPurchaseOrderByPoNumber(result.getPoNumber());
                        PurchaseOrderUI ui = PurchasingUtil.getPurchaseOrderUI(vo.getPurchaseOrderNumber());
                        ui.setVO(vo);
                        MainUI.getInstance().showTab(ui);
                    }
                } catch (ServerActionException e1) {
                    ClientUtil.showException(e1);
                }
            }
        });
    }
    
    /**
     * Reloads the instruction for the work order item named by the key, or by the current vo's key
     * when key is null, which needs setVO to have run. The result's quantity is then replaced by
     * the work order item's quantity from a second server call.
     */
    public Object retrieveVO(Object key) throws ServerActionException {
        if (key == null) {
            key = vo.getPk();
        }
        
        // Only the work order and item numbers are copied from the instruction key; the key must
        // be a WorkOrderWorkInstructionPK or the casts fail.
        WorkOrderItemPK pk = new WorkOrderItemPK();
        pk.setWorkOrderItemNumber(((WorkOrderWorkInstructionPK)key).getWordOrderItemNumber());
        pk.setWorkOrderNumber(((WorkOrderWorkInstructionPK)key).getWorkOrderNumber());

        WorkOrderWorkInstructionVO woWi = WorkOrderServerActionManager.getInstance().getWorkOrderWorkInstructionByWoItemPk(pk);
        WorkOrderItemVO woi = WorkOrderServerActionManager.getInstance().getWorkOrderItemById(pk);
        woWi.setQty(woi.getQuantity());
        
        return woWi;
    }

    /**
     * Lookup by text is not supported here; it always returns null.
     */
    public Object getLookUpPK(String text) {
        return null;
    }

    public void setVO(WorkOrderWorkInstructionVO vo) {
        // A null vo shows a no-data notice and leaves the previous vo and panes in place.
        if (vo == null) {
            CommonUI.showNoData(this);
            return;
        } 
        
        this.vo = vo;
        
        setTitle(ManufacturingUtil.getString("WOWorkInstructionUI.wiproperties", vo.getPartNumber(), vo.getPartType()));
        
        this.infoPane.setVO(vo);

        // One pane is added per sequence, in the set's iteration order. Old panes are removed
        // first, so calling this again on the same window replaces the sequences.
        this.itemPane.removeAll();
        // Clearing the preferred size lets the layout work out a fresh height from the new
        // children. The step after the loop then pins the width to 100 while keeping that height,
        // so the scroll extent follows the sequence panes.
        this.itemPane.setPreferredSize(null);
        Set sequences = vo.getSequences();
        if(sequences != null) {
            Iterator it = sequences.iterator();
            while(it.hasNext()) {
                WorkOrderWorkInstructionSequenceVO seq = (WorkOrderWorkInstructionSequenceVO)it.next();

                WOWorkInstructionSeqItemPane seqItemPane = new WOWorkInstructionSeqItemPane(this);
                seqItemPane.setTitleAt(0, seq.getPk().getWorkInstructionSequence());
                seqItemPane.setSeq(seq);
                this.itemPane.add(seqItemPane, null);

                ClientUtil.setTextAreaAction(seqItemPane);
            }

        }
        
        itemPane.setPreferredSize(new Dimension(100,  itemPane.getPreferredSize().height));
        // Deferred to the event queue so the reset runs after the current event, once the new
        // panes are in place; a reloaded instruction then starts at its first sequence.
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                scroll.getViewport().setViewPosition(new Point(0, 0));
            }
        });
        ClientUtil.setupWindow(this);
    }

    /**
     * Printing passes the current vo as the only data object, tagged with the work order work
     * instruction template type.
     */
    public Object[] getTemplatePrintData() {
        return new Object[] {vo};
    }

    public String getTemplatePrintType() {
        return Constant.PrintTemplateType.WOWI;
    }
}
