package com.obriren.bb2.gui.plan.shiplist;

import com.obriren.bb2.common.ShipListOwnerVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.StringUtil;
import com.obriren.bb2.gui.base.AddActionPane;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.plan.PlanningUtil;
import com.obriren.bb2.gui.server.PlanningServerActionManager;
import com.obriren.bb2.gui.swing.TableLayout;

import javax.swing.JLabel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;

/**
 * Add pane for a ship list owner: a name, stored trimmed and in upper case, and a description.
 * The attributes of the owner are set later in its update wizard.
 */
public class AddShipListOwnerActionPane extends AddActionPane
{
  JLabel lbName = new JLabel();
  JTextField txtName = new JTextField(20);
  JLabel lbDesc = new JLabel();
  JTextArea txtDesc = new JTextArea();
  /**
   * Stays null until add succeeds; getFollowingUI depends on that.
   */
  ShipListOwnerVO vo = null;

  public AddShipListOwnerActionPane()
  {
    lbName.setText(PlanningUtil.getString("ShipListUI.Owner"));
    lbDesc.setText(PlanningUtil.getString("ShipListUI.Description"));
    txtDesc.setRows(4);
    txtDesc.setLineWrap(true);
    txtDesc.setWrapStyleWord(true);
    this.setLayout(new TableLayout());
    this.add(lbName);
    this.add(txtName);
    this.add(lbDesc);
    this.add(new JScrollPane(txtDesc));
    // Marks the name label as required.
    ClientUtil.setRequisiteLabel(lbName);
  }

  /**
   * The name is required and must not belong to an owner already; the new owner is kept as the
   * server returns it.
   */
  public boolean add() throws Exception
  {
    // Trimming first means a name of only spaces is caught as empty below.
    ClientUtil.trimWindowTextFields(this);
    // The label without its trailing colon names the field in the message.
    if (ClientUtil.isNullString(StringUtil.removeLastColon(PlanningUtil.getString("ShipListUI.Owner")), txtName, this))
    {
      return false;
    }
    // Upper case before the check, so "abc" and "ABC" are the same owner.
    String ownerName = txtName.getText().trim().toUpperCase();
    if (PlanningServerActionManager.getInstance().isShipListOwnerExistent(ownerName))
    {
      CommonUI.showMessage(this, PlanningUtil.getString("AddShipListOwnerActionPane.OwnerExists", ownerName));
      txtName.requestFocus();
      return false;
    }
    ShipListOwnerVO owner = new ShipListOwnerVO();
    owner.setOwnerName(ownerName);
    owner.setDescription(txtDesc.getText().trim());
    // vo is set only when the server call returns; an exception leaves it unchanged.
    vo = PlanningServerActionManager.getInstance().addShipListOwner(owner);
    return true;
  }

  /**
   * The detail window of the owner just added; null when nothing was added.
   */
  public ClientUI getFollowingUI() throws Exception
  {
    // Null when add has not succeeded yet.
    if (vo == null)
    {
      return null;
    }
    ShipOwnerUI ui = new ShipOwnerUI();
    ui.setVO(vo);
    return ui;
  }
}
