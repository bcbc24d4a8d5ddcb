package com.obriren.bb2.gui.addr.cv;

import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.addr.AddressUtil;
import com.obriren.bb2.gui.base.AddActionPane;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.swing.TableLayout;

import javax.swing.JLabel;
import javax.swing.JTextField;

/**
 * Pane that collects an ID and a name. add() performs no action itself, so callers read the values
 * through getID and getName.
 */
public class AddressCopyPane extends AddActionPane
{

  TableLayout layout = new TableLayout();

  JLabel lbCVAddressId = new JLabel();
  JTextField txtCVAddressId = new JTextField();

  JLabel lbName = new JLabel();
  JTextField txtName = new JTextField();

  /**
   * The title of add dialog
   */
  public final static String ADD_TITLE = "2Add Customer/Vendor";




  public AddressCopyPane()
  {
    init();
  }

  private void init()
  {
    this.setLayout(layout);

    // Add CV Address ID
    lbCVAddressId.setText(AddressUtil.getString("CVAddressAddPane.ID"));
    // The ID field is given 15 columns to set its preferred width. This does not limit how many
    // characters can be typed.
    txtCVAddressId.setColumns(15);
    // Name
    lbName.setText(AddressUtil.getString("CVAddressAddPane.Name"));
    
    add(lbCVAddressId, null);
    add(txtCVAddressId, null);
    add(lbName, null);
    add(txtName, null);

    // Required fields
    ClientUtil.setRequisiteLabel(lbCVAddressId);
    // Both the ID and the name labels are marked as required.
    ClientUtil.setRequisiteLabel(lbName);
  }

  /**
   * Overwrited parent class method, always return null
   * @return ClientUI
   * @throws Exception
   */
  @Override
  public ClientUI getFollowingUI() throws Exception
  {
    return null;
  }

  /**
   * Does nothing and always reports success
   *
   * @return boolean
   */
  @Override
  public boolean add() throws Exception
  {    
    return true;
  }

  /**
   * Return the CV Address ID
   * @return String
   */
  public String getID()
  {
    return txtCVAddressId.getText();
  }
  
  /**
   * This overrides the component's getName, so it returns the typed name, not the component name.
   */
  @Override
  public String getName() {
    return txtName.getText();
  }
}
