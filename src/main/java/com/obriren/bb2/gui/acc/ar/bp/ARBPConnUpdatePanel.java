/*
 * Lays out the editing form for the update window: boilerplate id, short description and a ten-row
 * wrapping text area for the boilerplate body. ARBPUpdateUI fills the fields from vo and later
 * writes the description and body back into that same vo before saving, so vo is the record being
 * edited.
 */
package com.obriren.bb2.gui.acc.ar.bp;

import com.obriren.bb2.common.ARBoilerplateVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.acc.AccountingUtil;
import com.obriren.bb2.gui.pur.PurchasingUtil;
import com.obriren.bb2.gui.swing.DisplayTextField;
import com.obriren.bb2.gui.swing.TableLayout;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

public class ARBPConnUpdatePanel extends JPanel{
    JLabel jLabel1 = new JLabel();
    DisplayTextField txtID = new DisplayTextField();
    TableLayout flowLayout1 = new TableLayout(true);
    /**
     * Replaced by ARBPUpdateUI.setVO, which also copies its fields into the text controls.
     */
    ARBoilerplateVO vo=new ARBoilerplateVO();
    JLabel jLabel2 = new JLabel();
    DisplayTextField txtDescription = new DisplayTextField();
    JLabel jLabel3 = new JLabel();
    JTextArea txtPO = new JTextArea();
    JScrollPane sTxtPO=new JScrollPane(txtPO);

    public ARBPConnUpdatePanel() {
      // A failure during layout is shown in a dialog rather than thrown, so the panel is still
      // created.
      try{
        init();
      }catch(Exception e){
      	ClientUtil.showException(e);
      }
    }

      private void init(){
        jLabel1.setText(PurchasingUtil.getString("BoilerplateHomePage.BoilerplateID"));
        jLabel2.setText(PurchasingUtil.getString("BoilerplateHomePage.BPShortDescription"));
        jLabel3.setText(AccountingUtil.getString("ARBPConnUpdatePanel.ARBoilerplate"));
        this.setLayout(flowLayout1);
        this.setBorder(BorderFactory.createEmptyBorder(5,5,5,5));
        txtID.setColumns(28);
        sTxtPO.setAutoscrolls(true);
        this.add(jLabel1, null);
        this.add(txtID, null);
        this.add(jLabel2, null);
        this.add(txtDescription, null);
        this.add(jLabel3, null);
        this.add(sTxtPO, null);
        
        // Description and body are made editable here; the id field gets no such call in this
        // panel.
        txtDescription.setEditable(true);
        sTxtPO.setEnabled(true);

        txtPO.setEditable(true);
        txtPO.setLineWrap(true);
        txtPO.setRows(10);

      }
}
