/*
 * Entry form for a new boilerplate record, used by AddARBPPane, with an id field, a short
 * description and a three-row wrapping text area for the body. The is flag decides whether all
 * three inputs accept typing, and the no-argument constructor makes them editable.
 */
package com.obriren.bb2.gui.acc.ar.bp;

import com.obriren.bb2.gui.acc.AccountingUtil;
import com.obriren.bb2.gui.swing.DisplayTextField;
import com.obriren.bb2.gui.swing.TableLayout;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

 class ARBPMainPanel
    extends JPanel {
  JLabel jLabel1 = new JLabel();
  DisplayTextField txtID = new DisplayTextField();
  /**
   * Default TableLayout, unlike the true-argument layout that the detail and update forms use.
   */
  TableLayout flowLayout1 = new TableLayout();
  JLabel jLabel2 = new JLabel();
  DisplayTextField txtDescription = new DisplayTextField();
  JLabel jLabel3 = new JLabel();
  JTextArea txtPO = new JTextArea();
  JScrollPane sTxtPO = new JScrollPane(txtPO);

  public ARBPMainPanel(boolean is) {
      jbInit(is);
  }


  public ARBPMainPanel() {
      jbInit(true);
  }

  private void jbInit(boolean is){
    jLabel1.setText(AccountingUtil.getString("AddARBPPane.BoilerplateID"));
    jLabel2.setText(AccountingUtil.getString("AddARBPPane.BPShortDescription"));
    jLabel3.setText(AccountingUtil.getString("AddARBPPane.ARBoilerplate"));
    this.setLayout(flowLayout1);
    // Narrower than the 28 columns used by the detail and update forms.
    txtID.setColumns(15);
    sTxtPO.setAutoscrolls(true);
    this.add(jLabel1, null);
    this.add(txtID, null);
    this.add(jLabel2, null);
    this.add(txtDescription, null);
    this.add(jLabel3, null);
    this.add(sTxtPO, null);
    txtDescription.setEditable(is);
    txtID.setEditable(is);
    sTxtPO.setEnabled(is);

    txtPO.setEditable(is);
    txtPO.setLineWrap(true);
    txtPO.setRows(3);
  }
}
