/*
 * Form panel with a boilerplate ID field, a short description field and a wrapped three-row text
 * area for the boilerplate text. The boolean passed in decides whether the fields can be edited,
 * and the no-argument constructor makes them editable. The add pane reads its package-private
 * fields directly.
 */
package com.obriren.bb2.gui.sales.so.boilerplate;

import com.obriren.bb2.common.SalesOrderBoilerplateVO;
import com.obriren.bb2.gui.sales.SalesUtil;
import com.obriren.bb2.gui.swing.TableLayout;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;

public class SOBoilerPlateConnPanel extends JPanel {

    JLabel jLabel1 = new JLabel();
    JTextField txtBoilerplate = new JTextField();
    TableLayout flowLayout1 = new TableLayout(true);
    SalesOrderBoilerplateVO vo = new SalesOrderBoilerplateVO();
    JLabel jLabel2 = new JLabel();
    JTextField txtDescription = new JTextField();
    JLabel jLabel3 = new JLabel();
    JTextArea txtPO = new JTextArea();
    /**
     * The text area sits in its own scroll pane, and that pane, not the area, is what goes into
     * the layout.
     */
    JScrollPane sTxtPO = new JScrollPane(txtPO);

    /**
     * An exception while building the form is only printed, leaving a partly built panel.
     */
    public SOBoilerPlateConnPanel(boolean is) {
        try {
            jbInit(is);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public SOBoilerPlateConnPanel() {
        try {
            jbInit(true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * With is false, the ID, description and text area are read-only, and the ID field and the
     * scroll pane are also disabled.
     */
    private void jbInit(boolean is) throws Exception {
        jLabel1.setText(SalesUtil.getString("SOBoilerPlateConnPanel.BoilerplateID"));// Boilerplate ID
        jLabel2.setText(SalesUtil.getString("SOBoilerPlateConnPanel.BPShortDescription"));// Short Description
        jLabel3.setText(SalesUtil.getString("SOBoilerPlateConnPanel.SOBoilerplate"));// Boilerplate
        this.setLayout(flowLayout1);
        this.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
        txtBoilerplate.setColumns(18);
        txtPO.setEditable(is);
        txtPO.setLineWrap(true);
        txtPO.setRows(3);
        this.add(jLabel1, null);
        this.add(txtBoilerplate, null);
        this.add(jLabel2, null);
        this.add(txtDescription, null);
        this.add(jLabel3, null);
        this.add(sTxtPO, null);
        txtDescription.setEditable(is);
        txtDescription.setEditable(is);
        txtBoilerplate.setEditable(is);
        txtBoilerplate.setEnabled(is);
        sTxtPO.setEnabled(is);
    }
}
