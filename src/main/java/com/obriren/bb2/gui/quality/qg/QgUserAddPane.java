/*
 * Form that creates a quality group record from a picked address ID, a name, a password and an
 * email that is never checked. add() validates in a fixed order, builds the QualityGroupVO, sends
 * it to the server and keeps it in vo. getFollowingUI then opens the update wizard from that
 * record's key, so it relies on an earlier add() having returned true.
 */
package com.obriren.bb2.gui.quality.qg;

import com.obriren.bb2.common.BB2TimeFactory;
import com.obriren.bb2.common.QualityGroupPK;
import com.obriren.bb2.common.QualityGroupVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.addr.cv.CVAddressActionManager;
import com.obriren.bb2.gui.base.AddActionPane;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.quality.QualityUtil;
import com.obriren.bb2.gui.server.AddressServerActionManager;
import com.obriren.bb2.gui.server.QualityServerActionManager;
import com.obriren.bb2.gui.swing.AddressBrowserPickPane;
import com.obriren.bb2.gui.swing.TableLayout;

import javax.swing.JLabel;
import javax.swing.JPasswordField;
import javax.swing.JTextField;

public class QgUserAddPane
    extends AddActionPane {
    
  JLabel lbId = new JLabel();
  JLabel lbName = new JLabel();
  JTextField txtName = new JTextField();

  JLabel lbPassword = new JLabel();
  JPasswordField txtPassword = new JPasswordField();

  JLabel lbEmail = new JLabel();
  JTextField txtEmail = new JTextField();

  /**
   * Stays null until add() passes every check. getFollowingUI reads its key, so calling that
   * method before a successful add fails.
   */
  QualityGroupVO vo = null;
  AddressBrowserPickPane QgUSerIDPickPane = new AddressBrowserPickPane();
  
  public QgUserAddPane() {
    init();
  }
  private void init() {
    lbId.setText(QualityUtil.getString("QgUserHomepage.CustomerID"));
    setLayout( new TableLayout(5, 5));
    lbName.setText(QualityUtil.getString("QgUserHomepage.Name"));
    lbPassword.setText(QualityUtil.getString("QgUserHomepage.Password"));
    txtPassword.setText("");
    lbEmail.setText(QualityUtil.getString("QgUserHomepage.Email"));
    this.add(lbId, null);
    this.add(QgUSerIDPickPane, null);
    this.add(lbName, null);
    this.add(txtName, null);
    this.add(lbPassword, null);
    this.add(txtPassword);
    this.add(lbEmail);
    this.add(txtEmail);
    // Only the ID, name and password labels are marked as required. The email label is not, and
    // add() accepts an empty email.
    ClientUtil.setRequisiteLabel(lbId);
    ClientUtil.setRequisiteLabel(lbName);
    ClientUtil.setRequisiteLabel(lbPassword);
  }

  public boolean add() throws Exception {
	  // Window text fields are trimmed first, so a name made only of spaces counts as empty in the
	  // check below.
	  ClientUtil.trimWindowTextFields(this);
	  String id = QgUSerIDPickPane.getValue().toString();
    String name = txtName.getText().trim();
    String email = txtEmail.getText().trim();
    String password = QualityUtil.getPassword(txtPassword);
    // Checks run in this order: the address exists, the address is not deleted, the name is not
    // empty, the name and ID pair is not taken, and the password is not empty. The first check
    // that fails shows a message and returns false before anything is sent to the server.
    if(!CVAddressActionManager.isAddressExistent(id)){
        CommonUI.showMessage(this, QualityUtil.getString("QgUserHomePageSearchPane.CustomerIDdoesNotExist", id));
        return false;
    }
    if(AddressServerActionManager.getInstance().isAddressDeleted(id)){
    	CommonUI.showMessage(this, QualityUtil.getString("QgUserAddPane.CustomerIDisinactive"));
		return false;
	}
    if (name.equals("")) {
      CommonUI.showInputRequied(this, QualityUtil.getString("QgUserHomepage.Name"));
      txtName.requestFocus();
      return false;
    }
    // The duplicate check runs before the password check. A taken pair is therefore reported even
    // when the password is empty, and the message gets the ID and the name field's text.
    if (QualityServerActionManager.getInstance().isQualityGroupExist(name, id)) {
        CommonUI.showMessage(this,QualityUtil.getString("QgUserHomepage.QGUserexist",
        new String[] {id, txtName.getText()}));
      return false;
    }
    if (password.equals("")) {
        CommonUI.showInputRequied(this, QualityUtil.getString("QgUserHomepage.Password"));
      txtPassword.requestFocus();
      return false;
    }      
    // The key is built ID first and name second, the same order the print setting pane uses for
    // its lookup.
    QualityGroupPK pk = new QualityGroupPK(id, name);

    vo = new QualityGroupVO();
    vo.setPk(pk);
    vo.setPassword(QualityUtil.getPassword(txtPassword));
    vo.setEmail(email);
    // The creation time is stamped on the client from BB2TimeFactory when the record is built.
    vo.setCreateTime(BB2TimeFactory.getBB2Time());
    QualityServerActionManager.getInstance().addQualityGroup(vo);
    return true;
  }
  
  public ClientUI getFollowingUI() throws Exception{
      
    // Opens the update wizard for the record that add() just stored. The wizard returns null if
    // loading that record fails.
    return QgUserActionManger.createUpdateQualityGroupUserUI(this, vo.getPk());
  }
}
