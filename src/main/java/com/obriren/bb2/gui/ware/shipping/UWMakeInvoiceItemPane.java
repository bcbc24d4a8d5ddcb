/*
 * Shows the shipper's items in a tabbed table above a totals pane, as one step of a make-invoice
 * wizard. The constructor formats the shipper's AR net, tax, freight and total to two digits and
 * loads the items into the table. beforeLeave validates the totals pane, then copies freight,
 * subtotal, tax and the two recalculation flags into the MakeInvoiceAgent.
 */
package com.obriren.bb2.gui.ware.shipping;

import com.obriren.bb2.common.MakeInvoiceAgent;
import com.obriren.bb2.common.ShipperVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.base.TotalNumbersPane;
import com.obriren.bb2.gui.swing.UpdateStep;
import com.obriren.bb2.gui.ware.WareHouseUtil;

import java.awt.BorderLayout;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;

public class UWMakeInvoiceItemPane extends JPanel implements UpdateStep {
BorderLayout layout = new BorderLayout();
JPanel mainPane = new JPanel();
JTabbedPane tab = new JTabbedPane();
BorderLayout borderLayout1 = new BorderLayout();
JPanel tablePane = new JPanel();
BorderLayout borderLayout2 = new BorderLayout();
JScrollPane scroll = new JScrollPane();
ShipperItemTable table = new ShipperItemTable(true);
BorderLayout borderLayout3 = new BorderLayout();
BorderLayout borderLayout4 = new BorderLayout();
JPanel southPane = new JPanel();
BorderLayout borderLayout6 = new BorderLayout();
    /**
     * Created in the constructor rather than at declaration because its options depend on the
     * shipper. It must exist before init runs, since init sets its border and adds it to the south
     * panel.
     */
    TotalNumbersPane numberPane;
    
    ShipperVO vo = null;
    MakeInvoiceAgent agent = null;
    
    /**
     * vo must be non-null: its AR net and tax sets are read to choose the totals-pane options
     * before any null check runs.
     */
    public UWMakeInvoiceItemPane(ShipperVO vo, MakeInvoiceAgent agent) {
        numberPane = new TotalNumbersPane(true, !ClientUtil.isNullObject(vo.getArNetSet()), !ClientUtil.isNullObject(vo.getArTaxSet()), false);
        numberPane.setTaxEditable();
        numberPane.setSubTotalEditable();
        init();
        this.vo = vo;
        this.agent = agent;
        if(vo != null) {
            // The four totals come from the shipper's AR figures, and each is converted to a
            // two-digit number string before it is given to the pane.
            this.numberPane.setSubTotal(ClientUtil.getNumberStringWithTwoDigits(vo.getArNet()));
            this.numberPane.setTax(ClientUtil.getNumberStringWithTwoDigits(vo.getArTax()));
            this.numberPane.setFreight(ClientUtil.getNumberStringWithTwoDigits(vo.getArFreight()));
            this.numberPane.setGrantTotal(ClientUtil.getNumberStringWithTwoDigits(vo.getArTotal()));
            this.table.installTableData(vo.getShipperItems());
        }
    }
    
    private void init() {
        this.setLayout(layout);
        mainPane.setLayout(borderLayout1);
        tablePane.setLayout(borderLayout2);
        layout.setVgap(10);
        southPane.setLayout(borderLayout6);
        borderLayout6.setHgap(5);
        numberPane.setBorder(BorderFactory.createEmptyBorder(5,0,0,0));
        this.add(mainPane, BorderLayout.CENTER);
        mainPane.add(tab, BorderLayout.CENTER);
        tab.add(tablePane, WareHouseUtil.getString("UWShipperItemPane.Items"));
        tablePane.add(scroll, BorderLayout.CENTER);
        tablePane.add(southPane, BorderLayout.SOUTH);
        scroll.getViewport().add(table, null);
        southPane.add(numberPane, BorderLayout.CENTER);
    }

    public void afterActive() {
        
    }

    public boolean beforeFinish() {
        return true;
    }

    public String getDescription() {
        return WareHouseUtil.getString("UWShipperItemPane.Description", vo.getShipperNumber());
    }

    public String getTitle() {
        return WareHouseUtil.getString("UWShipperItemPane.Title");
    }

    public void doHelp() {
        
    }

    public boolean isCancelable() {
        return true;
    }

    public boolean isFinishable() {
        return true;
    }

    /**
     * Fields are trimmed first. With an agent present, invalid totals fail checkInput and block
     * leaving. With no agent, nothing is checked or recorded and leaving is allowed.
     */
    public boolean beforeLeave() {
        ClientUtil.trimWindowTextFields(this);
        if(agent != null) {
            if(!numberPane.checkInput()) {
                return false;
            }
            
            agent.setFreight(numberPane.getFreight());
            agent.setSubTotal(numberPane.getSubTotal());
            agent.setTax(numberPane.getTax());
            
            // Each recalculation flag is sent as Boolean.TRUE or null, never Boolean.FALSE, so the
            // agent sees only set or unset.
            if(numberPane.getReCalSubTotal()) {
                agent.setReCalSubTotal(Boolean.TRUE);
            } else {
                agent.setReCalSubTotal(null);
            }
            
            if(numberPane.getReCalTax()) {
                agent.setReCalTax(Boolean.TRUE);
            } else {
                agent.setReCalTax(null);
            }
        }
        return true;
    }

}
