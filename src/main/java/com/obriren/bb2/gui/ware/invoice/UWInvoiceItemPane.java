/*
 * A wizard step panel showing a proforma invoice's line items in a table on a single tab, with a
 * totals pane beneath it. The constructor fills the totals from the invoice's AR amounts, showing
 * "0.00" for any null amount. It also copies the invoice's items into a list and hands it to the
 * table together with the ship-to id. beforeLeave checks the totals pane, stores the freight, and
 * writes the item list back into the invoice as a new set.
 */
package com.obriren.bb2.gui.ware.invoice;

import com.obriren.bb2.common.ProformaInvoiceVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.base.TotalNumbersPane;
import com.obriren.bb2.gui.sales.SalesUtil;
import com.obriren.bb2.gui.swing.DeleteButton;
import com.obriren.bb2.gui.swing.UpdateStep;
import com.obriren.bb2.gui.ware.WareHouseUtil;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;

import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;

public class UWInvoiceItemPane extends JPanel implements UpdateStep {
    BorderLayout layout = new BorderLayout();
    JPanel mainPane = new JPanel();
    JPanel addPane = new JPanel();
    JTabbedPane tab = new JTabbedPane();
    BorderLayout borderLayout1 = new BorderLayout();
    JPanel tablePane = new JPanel();
    BorderLayout borderLayout2 = new BorderLayout();
    JScrollPane scroll = new JScrollPane();
    ProformaInvoiceItemsTable table = new ProformaInvoiceItemsTable();
    GridLayout addPaneLayout = new GridLayout();
    BorderLayout borderLayout3 = new BorderLayout();
    BorderLayout borderLayout4 = new BorderLayout();

    JPanel southPane = new JPanel();
    BorderLayout borderLayout6 = new BorderLayout();
    DeleteButton btnRemove = new DeleteButton();
    TotalNumbersPane numberPane = new TotalNumbersPane(true, false);
    GridLayout gridLayout1 = new GridLayout();
    /**
     * Working list of items behind the table. It starts empty and is replaced by a copy of the
     * invoice's items in the constructor. beforeLeave stores it back into the invoice.
     */
    List data = new LinkedList();
    ProformaInvoiceVO vo = null;

    public UWInvoiceItemPane(ProformaInvoiceVO vo) {
        try {
            init();
            this.vo = vo;
            if (vo != null) {
                // Each null amount is shown as "0.00" rather than left blank. Non-null amounts are
                // shown through their toString form.
                numberPane.setSubTotal(vo.getArTotal() == null ? "0.00" : vo.getArTotal().toString());
                numberPane.setTax(vo.getArTax() == null? "0.00" : vo.getArTax().toString());
                numberPane.setFreight(vo.getArFreight() == null? "0.00" : vo.getArFreight().toString());
                numberPane.setGrantTotal(vo.getArTotal() == null? "0.00" : vo.getArTotal().toString());
                if (vo.getProformaInvoiceItems() != null) {
                    // Copying into a new LinkedList means the table works on its own list, not on
                    // the invoice's own collection object.
                    data = new LinkedList(vo.getProformaInvoiceItems());
                    // The ship-to id is given to the table before installTableData is called.
                    table.setShipToId(vo.getShipTo());
                    table.installTableData(data);
                }
            }
        } catch (Exception ex) {
            // Any exception from init, the totals pane or the table is printed and construction
            // still completes, possibly leaving the table empty.
            ex.printStackTrace();
        }
    }

    private void init() {
        this.setLayout(layout);
        mainPane.setLayout(borderLayout1);
        tablePane.setLayout(borderLayout2);
        addPane.setLayout(addPaneLayout);
        addPaneLayout.setColumns(2);
        addPaneLayout.setHgap(10);
        layout.setVgap(10);
        // Fixes the table area's preferred size at 800 by 400 pixels, which drives the panel's
        // initial size.
        scroll.setPreferredSize(new Dimension(800, 400));
        southPane.setLayout(borderLayout6);
        borderLayout6.setHgap(5);
        gridLayout1.setColumns(4);
        gridLayout1.setHgap(10);
        this.add(mainPane, BorderLayout.CENTER);
        this.add(addPane, BorderLayout.SOUTH);
        mainPane.add(tab, BorderLayout.CENTER);
        tab.add(tablePane, SalesUtil.getString("UWSalesOrderItemPane.Items"));
        tablePane.add(scroll, BorderLayout.CENTER);
        tablePane.add(southPane, BorderLayout.SOUTH);
        scroll.getViewport().add(table, null);
        southPane.add(numberPane, BorderLayout.CENTER);
    }

    public void afterActive() {
    }

    public boolean beforeCancel() {
        // Only a YES answer returns true and lets the cancel go ahead; any other value keeps the
        // step open.
        int answer = com.obriren.bb2.gui.CommonUI.showCancelWarningMessage(this);
        if (answer == JOptionPane.YES_OPTION) {
            return true;
        } else {
            return false;
        }
    }

    public boolean beforeFinish() {
        return true;
    }

    public String getDescription() {
        // Concatenates the localized prefix, the invoice number and a closing quote plus period,
        // so it needs a non-null invoice.
        return WareHouseUtil.getString("UWInvoiceItemPane.Itemsinformationof") + vo.getPfInvoiceNumber() + "'.";
    }

    public String getTitle() {
        return WareHouseUtil.getString("UWInvoiceItemPane.Itemsinformation");
    }

    public void doHelp() {
    }

    public boolean isCancelable() {
        return true;
    }

    public boolean isFinishable() {
        return true;
    }

    public boolean beforeLeave() {
        ClientUtil.trimWindowTextFields(this);
        if (vo != null) {
            // When the totals pane rejects its input, this returns false before anything is
            // written, so the step cannot be left until the input is corrected.
            if (! numberPane.checkInput()) {
                return false;
            }
            // Only the freight is written back; subtotal, tax and grand total are not.
            vo.setArFreight(numberPane.getFreight());
            // The items are stored as a HashSet, so entries equal under equals collapse into one
            // and the list order is not kept.
            vo.setProformaInvoiceItems(new HashSet(data));
        }
        return true;
    }

}
