/*
 * Builds a toolbar row of add, delete and delete-all buttons, packed with no gaps into a
 * right-aligned FlowLayout panel pinned to the east edge of a BorderLayout. Its fields are
 * package-visible, and WorkSheetUIVendorPane reads the write-in vendor pick field directly through
 * them.
 */
package com.obriren.bb2.gui.pur.ws;

import com.obriren.bb2.common.Constant;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.pur.PurchasingUtil;
import com.obriren.bb2.gui.swing.AddButton;
import com.obriren.bb2.gui.swing.AddressBrowserPickPane;
import com.obriren.bb2.gui.swing.DeleteAllButton;
import com.obriren.bb2.gui.swing.DeleteButton;

import java.awt.BorderLayout;
import java.awt.FlowLayout;

import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * <code>WorkSheetUIToolbarPane</code>
 */
public class WorkSheetUIToolbarPane extends JPanel {
    FlowLayout flowLayout1 = new FlowLayout();
    AddButton btnAdd = new AddButton();
    DeleteButton btnDelete = new DeleteButton();
    DeleteAllButton btnDeleteAll = new DeleteAllButton();
    JLabel lbWriteInVendorId = new JLabel(PurchasingUtil.getString("WorkSheetUIToolbarPane.WriteInVendorID"));
    AddressBrowserPickPane txtWriteInVendorId = new AddressBrowserPickPane(Constant.CVAddressType.VENDOR);
    JPanel writeInVendorPane = new JPanel(new FlowLayout(FlowLayout.LEFT,0,0));
    JPanel mainPane = new JPanel(new FlowLayout(FlowLayout.RIGHT,0,0));

    /**
     * Default Constructor
     *
     */
    public WorkSheetUIToolbarPane() {
        // Exceptions from init are shown through ClientUtil.showException and not rethrown, so the
        // constructor returns even when building the row fails.
        try {
            init();
        } catch (Exception ex) {
            ClientUtil.showException(ex);
        }
    }

    private void init() {
        this.setLayout(new BorderLayout());
        this.add(mainPane, BorderLayout.EAST);
        // The buttons appear left to right in insertion order, flush against the right edge
        // because mainPane is right-aligned.
        mainPane.add(btnAdd, null);
        mainPane.add(btnDelete, null);
        mainPane.add(btnDeleteAll, null);
    }
}
