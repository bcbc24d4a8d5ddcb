/*
 * Shows a centered Manufacturers caption above a PartManufacturerTable. Both sit inside jPanel1,
 * which fills the center of this pane's BorderLayout, with the caption in jPanel2 to the north.
 */
package com.obriren.bb2.gui.pur.ws;

import com.obriren.bb2.gui.eng.part.PartManufacturerTable;
import com.obriren.bb2.gui.pur.PurchasingUtil;

import java.awt.BorderLayout;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

public class WorkSheetUIMfrPane extends JPanel {
    BorderLayout borderLayout1 = new BorderLayout();
    JPanel jPanel1 = new JPanel();
    BorderLayout borderLayout2 = new BorderLayout();
    PartManufacturerTable table = new PartManufacturerTable(false,true);
    JPanel jPanel2 = new JPanel();
    BorderLayout borderLayout3 = new BorderLayout();
    JLabel jLabel1 = new JLabel();

    /**
     * Default Constructor
     */
    public WorkSheetUIMfrPane() {
        init();
    }

    private void init() {
        this.setLayout(borderLayout1);
        jPanel1.setLayout(borderLayout2);
        jPanel2.setLayout(borderLayout3);
        jLabel1.setHorizontalAlignment(SwingConstants.CENTER);
        jLabel1.setHorizontalTextPosition(SwingConstants.CENTER);
        jLabel1.setText(PurchasingUtil.getString("WorkSheetUIMfrPane.Manufacturers"));
        this.add(jPanel1, BorderLayout.CENTER);
        // The table is not inside a JScrollPane, which is what normally shows a JTable's header,
        // so the header is added explicitly to the north of the same panel. Adding the table
        // without a constraint puts it in the BorderLayout center.
        JPanel tablePane = new JPanel(new BorderLayout());
        tablePane.add(table);
        tablePane.add(table.getTableHeader(), BorderLayout.NORTH);
        jPanel1.add(tablePane, BorderLayout.CENTER);
        jPanel1.add(jPanel2, BorderLayout.NORTH);
        jPanel2.add(jLabel1, BorderLayout.CENTER);
    }
}
