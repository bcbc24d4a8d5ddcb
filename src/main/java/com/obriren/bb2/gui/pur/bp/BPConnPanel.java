/*
 * Panel of three labelled fields for one boilerplate: ID, short description and boilerplate text.
 * The Boolean constructor argument turns editing of all three on or off. The fields and vo are
 * package-visible, so BPDetailUI fills and reads them directly.
 */
package com.obriren.bb2.gui.pur.bp;

import com.obriren.bb2.common.PurchaseOrderBoilerplateVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.pur.PurchasingUtil;
import com.obriren.bb2.gui.swing.DisplayTextField;
import com.obriren.bb2.gui.swing.TableLayout;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

/**
 * 备注界面。
 */
public class BPConnPanel extends JPanel {

    // UI Components
    JLabel jLabel1 = new JLabel();
    DisplayTextField txtID = new DisplayTextField();
    TableLayout flowLayout1 = new TableLayout(true);
    /**
     * Holds an empty VO until BPDetailUI.setVO replaces it with the record being shown.
     */
    PurchaseOrderBoilerplateVO vo = new PurchaseOrderBoilerplateVO();
    JLabel jLabel2 = new JLabel();
    DisplayTextField txtDescription = new DisplayTextField();
    JLabel jLabel3 = new JLabel();
    JTextArea txtPO = new JTextArea();
    JScrollPane sTxtPO = new JScrollPane(txtPO);

    public BPConnPanel(boolean is) {
        try {
            jbInit(is);
        } catch (Exception e) {
            ClientUtil.showException(e);
        }
    }

    /**
     * The no-argument form builds an editable panel.
     */
    public BPConnPanel() {
        try {
            jbInit(true);
        } catch (Exception e) {
            ClientUtil.showException(e);
        }
    }

    private void jbInit(boolean is) throws Exception {
        //Initialize label texts
        jLabel1.setText(PurchasingUtil.getString("BoilerplateHomePage.BoilerplateID"));
        jLabel2.setText(PurchasingUtil.getString("BoilerplateHomePage.BPShortDescription"));
        jLabel3.setText(PurchasingUtil.getString("BoilerplateHomePage.POBoilerplate"));

        this.setLayout(flowLayout1);
        this.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));
        txtID.setColumns(18);
        sTxtPO.setAutoscrolls(true); //scroll bar

        //Add components to the panel
        this.add(jLabel1, null);
        this.add(txtID, null);
        this.add(jLabel2, null);
        this.add(txtDescription, null);
        this.add(jLabel3, null);
        this.add(sTxtPO, null);

        txtDescription.setEditable(is);
        txtID.setEditable(is);

        // text area in scroll pane
        sTxtPO.setEnabled(is);
        txtPO.setEditable(is);
        // Long boilerplate text wraps and shows six rows before scrolling.
        txtPO.setLineWrap(true);
        txtPO.setRows(6);
    }
}
