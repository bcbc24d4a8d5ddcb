/*
 * Shows a shipper's item lines in a table inside a tab, with a totals pane below the table. The
 * two action methods take the item number from column 1 of the single selected row and look up the
 * matching ShipperItemVO in the owning ShipperUI's vo. They then open either that item or its
 * part. Both read ui.vo, so they need the pane to be built with a non-null ShipperUI; the
 * no-argument constructor leaves it null.
 */
package com.obriren.bb2.gui.ware.shipping;

import com.obriren.bb2.common.PartPK;
import com.obriren.bb2.common.ShipperItemVO;
import com.obriren.bb2.gui.MainUI;
import com.obriren.bb2.gui.base.TotalNumbersPane;
import com.obriren.bb2.gui.eng.part.PartActionManager;
import com.obriren.bb2.gui.ware.WareHouseUtil;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.util.Iterator;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;

public class ShipperUITablePane extends JPanel {
    BorderLayout layout = new BorderLayout();
    JTabbedPane tab = new JTabbedPane();
    JScrollPane scroll = new JScrollPane();
    ShipperItemTable table = new ShipperItemTable(false);
   
    JPanel pane = new JPanel();
    BorderLayout paneLayout = new BorderLayout();
    /**
     * Owning screen whose vo supplies the item list that the action methods search. It is null
     * when the no-argument constructor is used.
     */
    ShipperUI ui = null;
    
    TotalNumbersPane totalNumbersPane = new TotalNumbersPane();

	JPanel botommPane = new JPanel(new BorderLayout());
    
    /**
     * Constructor
     */
    public ShipperUITablePane() {
        this(null);
    }
    
    /**
     * Constructor
     */
    public ShipperUITablePane(ShipperUI ui) {
        this.ui = ui;
        // Any exception from init is printed and not rethrown, so the pane is still constructed,
        // possibly with part of its layout missing.
        try {
            init();
        }catch(Exception ex) {
            ex.printStackTrace();
        }
    }
    
    private void init() {
        this.setLayout(layout);
        
        pane.setLayout(paneLayout);
        
        this.add(tab, BorderLayout.CENTER);
        tab.add(pane, WareHouseUtil.getString("ShipperUITablePane.Items")); //$NON-NLS-1$
        pane.add(scroll, BorderLayout.CENTER);
        // The table goes into the scroll pane's viewport so that long item lists can scroll.
        scroll.getViewport().add(table, null);
       
        pane.add(botommPane, BorderLayout.SOUTH);
        botommPane.add(this.totalNumbersPane);
    }

    /**
     * Acts only when exactly one row is selected; with none or several selected it does nothing.
     * Column 1's text is compared with equals to each item's shipper item number, and the search
     * stops at the first match.
     */
    void btnDetail_actionPerformed(ActionEvent e) {
        if(table.getSelectedRowCount() == 1) {
            int row = table.getSelectedRow();
            String item = table.getValueAt(row, 1).toString();
            
            Iterator it = ui.vo.getShipperItems().iterator();
            while(it.hasNext()) {
                ShipperItemVO vo = (ShipperItemVO)it.next();
                if(vo.getPk().getShipperItemNumber().equals(item)) {
                    ShipperItemUI itemUI = new ShipperItemUI();
                    itemUI.setVO(vo);
                    MainUI.getInstance().showTab(itemUI);
                    break;
                }
            }
        }
    }

    /**
     * Does the same lookup as btnDetail_actionPerformed, but builds a PartPK from the matching
     * item's part number and part type and opens that part. If no item matches, nothing happens.
     */
    void btnPart_actionPerformed(ActionEvent e) {
        if(table.getSelectedRowCount() == 1) {
            int row = table.getSelectedRow();
            String item = table.getValueAt(row, 1).toString();
            
            Iterator it = ui.vo.getShipperItems().iterator();
            while(it.hasNext()) {
                ShipperItemVO vo = (ShipperItemVO)it.next();
                if(vo.getPk().getShipperItemNumber().equals(item)) {
                    PartPK pk = new PartPK();
                    pk.setPartNumber(vo.getPartNumber());
                    pk.setPartType(vo.getPartType());
                    
                    PartActionManager.showPart(this, pk);
                    
                    break;
                }
            }
        }
    }
}
