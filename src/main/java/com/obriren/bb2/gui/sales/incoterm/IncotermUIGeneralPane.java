/*
 * Read-only panel with the incoterm id and a wrapping description area, placed as the General tab
 * of the detail view, which writes to its txtID and txtDescription fields directly.
 */
package com.obriren.bb2.gui.sales.incoterm;

import com.obriren.bb2.gui.sales.SalesUtil;
import com.obriren.bb2.gui.swing.DisplayTextField;
import com.obriren.bb2.gui.swing.TableLayout;

import java.awt.Dimension;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;

public class IncotermUIGeneralPane extends JPanel {
    TableLayout layout = new TableLayout(true);
    JLabel jLabel1 = new JLabel();
    JTextField txtID = new DisplayTextField();
    JLabel lbDescription = new JLabel();
    JScrollPane jScrollPane1 = new JScrollPane();
    JTextArea txtDescription = new JTextArea();

    public IncotermUIGeneralPane() {
        try {
            init();
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    private void init() {
        jLabel1.setText(SalesUtil.getString("IncotermUIGeneralPane.IncotermID"));
        this.setLayout(layout);
        lbDescription.setText(SalesUtil.getString("IncotermUIGeneralPane.Description"));
        // The description cannot be typed into here; changes go through the edit view.
        txtDescription.setEditable(false);
        txtDescription.setText("");
        // Lines wrap at the area's width. Unlike the add and edit panes, word wrap style is not
        // set, so long words may break mid-word.
        txtDescription.setLineWrap(true);
        this.setBorder(BorderFactory.createEmptyBorder(3,10,10,10));
        // The scroll pane's preferred size is 200 by 150 pixels; the detail view sets the whole
        // panel to 403 by 202.
        jScrollPane1.setPreferredSize(new Dimension(200, 150));
        this.add(jLabel1, null);
        this.add(txtID, null);
        this.add(lbDescription, null);
        this.add(jScrollPane1, null);
        // The text area becomes the scroll pane's view only after the scroll pane has been added
        // to the panel.
        jScrollPane1.getViewport().add(txtDescription,null);
    }
}
