/*
 * Read-only display of a part key as "number, [type]" with a link button that opens the part, or
 * the tool when the part comes from the tool room. setPK updates the text and the link state but
 * leaves the tool flag alone. setBB2Part also records the BB2Part and derives the tool flag from
 * its part-from value, so it is the call to use when that flag matters. Clicking the link routes
 * to PartActionManager or ToolActionManager according to the flag.
 */
package com.obriren.bb2.gui.swing;

import com.obriren.bb2.common.BB2Part;
import com.obriren.bb2.common.PartPK;
import com.obriren.bb2.gui.eng.part.PartActionManager;
import com.obriren.bb2.gui.man.toolroom.ToolActionManager;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JPanel;
import javax.swing.JTextField;

public class PartPKPane extends JPanel {
  BorderLayout layout = new BorderLayout();
  DisplayTextField txtPartNumber = new  DisplayTextField(true);
  PartPK partPK = null;
  BB2Part part = null;
  BrowserButton btnLink = new BrowserButton();
  
  //for part is tool or not
  private boolean isTool = false;

  /**
   * Starts empty with the link disabled, because setPK(null) clears the text.
   */
  public PartPKPane() {
    this(null);
  }

  public PartPKPane(String partNumber,String partType)
  {
    this(new PartPK(partNumber,partType));
  }
  public PartPKPane(PartPK pk) {
    init();
    setPK(pk);
  }
  
  public void setPK(PartPK partPK)
  {
    this.partPK=partPK;
    if (partPK==null)
    {
      txtPartNumber.setText("");
    }
    else
    {
      // For example, number "A100" with type "PCB" is shown as "A100, [PCB]".
      txtPartNumber.setText(partPK.getPartNumber()+", [" +partPK.getPartType()+"]");

    }
    // The link is enabled only for a non-null key whose part number is not "NA".
    btnLink.setEnabled(partPK!=null && !partPK.getPartNumber().equals("NA"));
    revalidate();
  }
  
  public void setBB2Part(BB2Part part)
  {
    this.part = part;
    this.setPK(part.getPartPk());    
    // A case-insensitive match on "TOOL ROOM" sends the link to the tool view; any other part-from
    // value sends it to the part view.
    this.setIsTool(part.getPartFrom().equalsIgnoreCase("TOOL ROOM"));
  }
  
  public void setBB2Part(String partNumber,String partType, String partFrom)
  {
    this.setBB2Part(new BB2Part(partNumber,partType,partFrom));
  }
  
  public void setBB2Part(PartPK pk, String partFrom)
  {
    this.setBB2Part(new BB2Part(pk,partFrom));
  }
  
  public void setIsTool(boolean isTool){
    this.isTool = isTool;
  }
  
  public boolean isTool(){
    return isTool;
  }
  
  private void init() {
    this.setLayout(layout);
    txtPartNumber.setText("");
    layout.setHgap(0);
    btnLink.addActionListener(new ActionListener() {

      public void actionPerformed(ActionEvent e) {
        btnLink_actionPerformed(e);
      }

    });
    this.add(txtPartNumber, BorderLayout.CENTER);
    this.add(btnLink, BorderLayout.EAST);
  }

  public PartPK getPartPK() {
    return partPK;
  }
  
  public BB2Part getBB2Part() {
    return this.part;
  }

  void btnLink_actionPerformed(ActionEvent e) {
    // A null key means nothing is shown, so there is nothing to open.
    if(partPK==null)
      return;
    if (!isTool)
      PartActionManager.showPart(this,partPK);
    else
      ToolActionManager.showTool(this,partPK);
  }

  public JTextField getPartNumberTextField() {
    return txtPartNumber;
  }
  
  /**
   * Returns the displayed text, which includes the type suffix, such as "A100, [PCB]", rather than
   * the bare part number.
   */
  public String getPartNumber(){
    return txtPartNumber.getText();
  }
}
