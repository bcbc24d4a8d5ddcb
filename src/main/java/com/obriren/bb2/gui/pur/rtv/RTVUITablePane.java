/*
 * Tabbed pane for a return-to-vendor record with an Items tab and a Shipper tab. init builds the
 * Items tab from the item table in a scroll pane, above a one-row strip of four label/total pairs.
 * It builds the Shipper tab from a HyperElementTable configured by an XML resource path. setVO
 * then copies one ReturnToVendorVO into the totals and both tables, and drops the Shipper tab when
 * the record has no shipper items.
 */
package com.obriren.bb2.gui.pur.rtv;

import com.obriren.bb2.common.ReturnToVendorVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.pur.PurchasingUtil;
import com.obriren.bb2.gui.swing.HyperElementTable;
import com.obriren.bb2.gui.swing.NumberDisplayTextField;

import java.awt.BorderLayout;
import java.awt.GridLayout;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;

@SuppressWarnings("all")
public class RTVUITablePane extends JTabbedPane
{
    JPanel itemPane = new JPanel();
    BorderLayout itemPaneLayout = new BorderLayout();
    JPanel tablePane = new JPanel();
    BorderLayout borderLayout1 = new BorderLayout();
    JPanel numberPane = new JPanel();
    
    RTVItemTable table = new RTVItemTable(false);
    JPanel shippersPane = new JPanel();
    BorderLayout shipperPaneLayout = new BorderLayout();
    JScrollPane shipperScroll = new JScrollPane();
    HyperElementTable shipperTable = new HyperElementTable("/com/obriren/bb2/gui/conf/resource/RtvShipperItemListResult.xml");
    JTextField txtSubTotal = new NumberDisplayTextField();
    JPanel subTotalPane = new JPanel();
    JTextField txtFreight = new NumberDisplayTextField();
    JLabel lbSubTotal = new JLabel();
    BorderLayout borderLayout3 = new BorderLayout();
    JPanel grandTotalPane = new JPanel();
    JPanel taxPane = new JPanel();
    JTextField txtGrandTotal = new NumberDisplayTextField();
    BorderLayout borderLayout4 = new BorderLayout();
    JPanel freightPane = new JPanel();
    BorderLayout borderLayout5 = new BorderLayout();
    JLabel lbFreight = new JLabel();
    JLabel lbTax = new JLabel();
    JScrollPane tableScroll = new JScrollPane();
    BorderLayout borderLayout6 = new BorderLayout();
    JTextField txtTax = new NumberDisplayTextField();
    GridLayout numberPaneLayout = new GridLayout();
    JLabel lbGrandTotal = new JLabel();
    
    RTVUI ui = null;
    
    public RTVUITablePane(RTVUI ui)
    {
        this.ui = ui;
        init();
    }
    
    
    private void init()
    {
        itemPane.setLayout(itemPaneLayout);
        tablePane.setLayout(borderLayout1);
        numberPane.setLayout(numberPaneLayout);
        subTotalPane.setLayout(borderLayout5);
        lbSubTotal.setText(PurchasingUtil.getString("RTVUITablePane.SubTotal"));
        grandTotalPane.setLayout(borderLayout6);
        taxPane.setLayout(borderLayout3);
        freightPane.setLayout(borderLayout4);
        lbFreight.setText(PurchasingUtil.getString("RTVUITablePane.Freight"));
        lbTax.setText(PurchasingUtil.getString("RTVUITablePane.Tax"));
        // Rows are fixed at 1, so the four panes added to numberPane sit side by side in add
        // order: subtotal, tax, freight, grand total.
        numberPaneLayout.setColumns(4);
        numberPaneLayout.setHgap(10);
        numberPaneLayout.setRows(1);
        numberPaneLayout.setVgap(2);
        lbGrandTotal.setText(PurchasingUtil.getString("RTVUITablePane.GrandTotal"));
        
        // Tabs appear in add order, so Items is the first tab and Shipper the second.
        this.add(itemPane, PurchasingUtil.getString("RTVUITablePane.Items"));
        itemPane.add(tablePane, BorderLayout.CENTER);
        // Adding the table to the viewport makes it the scroll pane's view.
        tableScroll.getViewport().add(table, null);
        tablePane.add(numberPane, BorderLayout.SOUTH);
        shippersPane.setLayout(shipperPaneLayout);
        shipperScroll.getViewport().add(shipperTable, null);
        shippersPane.add(shipperScroll, BorderLayout.CENTER);
        taxPane.add(lbTax, BorderLayout.WEST);
        taxPane.add(txtTax, BorderLayout.CENTER);
        numberPane.add(subTotalPane, null);
        // Adding shippersPane makes the Shipper tab; setVO may remove it again.
        this.add(shippersPane, PurchasingUtil.getString("RTVUITablePane.Shipper"));
        numberPane.add(taxPane, null);
        subTotalPane.add(lbSubTotal,  BorderLayout.WEST);
        subTotalPane.add(txtSubTotal,  BorderLayout.CENTER);
        numberPane.add(freightPane, null);
        freightPane.add(lbFreight, BorderLayout.WEST);
        freightPane.add(txtFreight, BorderLayout.CENTER);
        numberPane.add(grandTotalPane, null);
        grandTotalPane.add(lbGrandTotal, BorderLayout.WEST);
        grandTotalPane.add(txtGrandTotal, BorderLayout.CENTER);
        tablePane.add(tableScroll, BorderLayout.CENTER);
    }


    public void setVO(ReturnToVendorVO vo)
    {
        // vo must be non-null because its totals are read directly. Each amount goes through
        // ClientUtil's two-digit formatter, and the subtotal field shows the AP net value.
        txtFreight.setText(ClientUtil.getNumberStringWithTwoDigitsWithEmpty(vo.getTotalFreight()));
        txtGrandTotal.setText(ClientUtil.getNumberStringWithTwoDigitsWithEmpty(vo.getGrantTotal()));
        txtSubTotal.setText(ClientUtil.getNumberStringWithTwoDigitsWithEmpty(vo.getApNet()));
        txtTax.setText(ClientUtil.getNumberStringWithTwoDigitsWithEmpty(vo.getTotalTax()));
        
        // The item table is filled on every call, whether or not shipper data exists.
        table.installTableData(vo.getRtvItems());
        
        // A null or empty shipper list removes the Shipper tab and leaves only Items. The tab is
        // only added in init, so after a removal a later call with shipper items fills the table
        // but does not bring the tab back.
        if(vo.getBb2ShipperItems() == null || vo.getBb2ShipperItems().size() == 0)
        {
            this.remove(shippersPane);
        }
        else
        {
            shipperTable.installTableData(vo.getBb2ShipperItems());
        }
    }
}
