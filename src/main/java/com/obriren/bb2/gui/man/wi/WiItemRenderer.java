/*
 * Builds a fixed Swing panel for one work-instruction item. The top area holds a row split into
 * two equal halves. The left half has a "work center" label, a text field and a second label
 * beside a "..." button. The right half holds two empty panels side by side. The center and east
 * panels are added but left empty.
 */
package com.obriren.bb2.gui.man.wi;

import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.man.ManufacturingUtil;
import com.obriren.bb2.gui.swing.BB2UIButton;

import java.awt.BorderLayout;
import java.awt.GridLayout;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class WiItemRenderer extends JPanel {
    BorderLayout borderLayout1 = new BorderLayout();
    JPanel centerPane = new JPanel();
    JPanel eastPane = new JPanel();
    JPanel topPane = new JPanel();
    BorderLayout borderLayout2 = new BorderLayout();
    JPanel jPanel1 = new JPanel();
    JPanel jPanel2 = new JPanel();
    GridLayout gridLayout1 = new GridLayout();
    JPanel jPanel3 = new JPanel();
    JPanel jPanel4 = new JPanel();
    BorderLayout borderLayout3 = new BorderLayout();
    JLabel jLabel1 = new JLabel();
    JTextField jTextField1 = new JTextField();
    JPanel jPanel5 = new JPanel();
    BorderLayout borderLayout4 = new BorderLayout();
    JLabel jLabel2 = new JLabel();
    BB2UIButton jButton1 = new BB2UIButton();
    GridLayout gridLayout2 = new GridLayout();
    JPanel jPanel6 = new JPanel();
    JPanel jPanel7 = new JPanel();
    GridLayout gridLayout3 = new GridLayout();

    /**
     * Any exception thrown while building the layout is shown to the user through ClientUtil, and
     * the panel is still created.
     */
    public WiItemRenderer() {
        try {
            init();
        } catch (Exception ex) {
            ClientUtil.showException(ex);
        }
    }

    private void init() {
        this.setLayout(borderLayout1);
        topPane.setLayout(borderLayout2);
        // GridLayout's no-argument form means one row, so jPanel3 and jPanel4 sit side by side at
        // equal widths with a 2-point gap.
        jPanel1.setLayout(gridLayout1);
        gridLayout1.setHgap(2);
        jPanel3.setLayout(borderLayout3);
        jLabel1.setText(ManufacturingUtil.getString("WiItemRenderer.WorkCenter"));
        jPanel5.setLayout(borderLayout4);
        jLabel2.setText(ManufacturingUtil.getString("WiItemRenderer.PAINT"));
        jButton1.setText("...");
        // The row count stays at its default of one, so the column count set next does not change
        // the result; jPanel6 and jPanel7 share the row equally.
        jPanel4.setLayout(gridLayout2);
        gridLayout2.setColumns(2);
        gridLayout2.setHgap(0);
        // jPanel6 gets the same one-row grid but has no children added here.
        jPanel6.setLayout(gridLayout3);
        gridLayout3.setColumns(2);
        gridLayout3.setHgap(0);
        this.add(centerPane, BorderLayout.CENTER);
        this.add(eastPane, BorderLayout.EAST);
        this.add(topPane, BorderLayout.NORTH);
        topPane.add(jPanel1, BorderLayout.NORTH);
        jPanel1.add(jPanel3, null);
        jPanel3.add(jLabel1, BorderLayout.WEST);
        jPanel3.add(jTextField1, BorderLayout.CENTER);
        // The text field takes the space left between the work-center label on the west and the
        // label-and-button group on the east.
        jPanel3.add(jPanel5, BorderLayout.EAST);
        jPanel5.add(jLabel2, BorderLayout.CENTER);
        jPanel5.add(jButton1, BorderLayout.EAST);
        jPanel1.add(jPanel4, null);
        jPanel4.add(jPanel6, null);
        jPanel4.add(jPanel7, null);
        topPane.add(jPanel2, BorderLayout.CENTER);
    }
}
