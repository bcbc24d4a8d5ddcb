/*
 * Builds a tabbed panel with an Items tab and a Receiver tab. The Items tab shows the shipper item
 * table in a scroll pane, with a totals pane and a comment pane beneath it. The Receiver tab shows
 * the table returned by OnLoanUITablePane.createReceiverTable. Construction stores the owning
 * detail UI and then builds the layout once.
 */
package com.obriren.bb2.gui.ware.shipping;

import com.obriren.bb2.gui.base.TotalNumbersPane;
import com.obriren.bb2.gui.swing.CommentNotePane;
import com.obriren.bb2.gui.swing.HyperElementTable;
import com.obriren.bb2.gui.ware.WareHouseUtil;
import com.obriren.bb2.gui.ware.loan.OnLoanUITablePane;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;

public class OnLoanShipperUITablePane extends JPanel {
    BorderLayout layout = new BorderLayout();
    JTabbedPane tab = new JTabbedPane();
    JScrollPane scroll = new JScrollPane();
    OnLoanShipperItemTable table = new OnLoanShipperItemTable(false);
    JPanel pane = new JPanel();
    BorderLayout paneLayout = new BorderLayout();       
    OnLoanShipperDetailUI ui = null;
    CommentNotePane commentPane = new CommentNotePane();
    TotalNumbersPane totalNumbersPane = new TotalNumbersPane();
    JPanel botommPane = new JPanel(new BorderLayout());
    HyperElementTable receiverTable = OnLoanUITablePane.createReceiverTable();
    JPanel receiverPane = new JPanel(new BorderLayout());

    public OnLoanShipperUITablePane() {

        // The no-argument constructor delegates with a null owner.
        this(null);
    }

    public OnLoanShipperUITablePane(OnLoanShipperDetailUI ui) {
        
    	this.ui = ui;
        
    	// A failure in init is printed and swallowed, so construction still returns, possibly with
    	// a partly built panel.
    	try {
            init();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
    
    private void init() {
       
    	
        setLayout(layout);
        pane.setLayout(paneLayout);
        add(tab, BorderLayout.CENTER);
        // Tabs appear in add order, so Items comes first and Receiver second.
        tab.add(pane, WareHouseUtil.getString("ShipperUITablePane.Items"));
      
        receiverPane.add(new JScrollPane(receiverTable));
        tab.add(receiverPane, WareHouseUtil.getString("OnLoanUITablePane.Receiver"));
        
        pane.add(scroll, BorderLayout.CENTER);
        // The item table is placed inside the scroll pane's viewport, which lets it scroll.
        scroll.getViewport().add(table, null);
        pane.add(botommPane, BorderLayout.SOUTH);
        // The totals pane sits at the top of the south panel, and the comment pane fills its
        // center below.
        botommPane.add(totalNumbersPane, BorderLayout.NORTH);
        botommPane.add(commentPane);
        
    }


    void btnDetail_actionPerformed(ActionEvent e) {

    }

    void btnPart_actionPerformed(ActionEvent e) {}

}
