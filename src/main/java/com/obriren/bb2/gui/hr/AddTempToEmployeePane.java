/*
 * Turns a temporary employee card into a regular one under an employee id that the user types in.
 * add() checks the id and writes it into the card. It then calls the server with the card and the
 * old temporary id, and keeps the returned employee id. getFollowingUI uses that stored id to open
 * the update wizard, so it only yields a UI after add() has succeeded.
 */
package com.obriren.bb2.gui.hr;

import com.obriren.bb2.common.EmployeeCardVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.AddActionPane;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.server.HRServerActionManager;
import com.obriren.bb2.gui.swing.TableLayout;

import java.awt.Dimension;

import javax.swing.JLabel;
import javax.swing.JTextField;

public class AddTempToEmployeePane extends AddActionPane {
    TableLayout borderLayout1 = new TableLayout(5,5);
    JLabel jLabel1 = new JLabel();
    JTextField txtId = new JTextField();
    EmployeeCardVO vo;
    /**
     * Null until the server returns an id in add(); getFollowingUI tests it.
     */
    private String empId;

    public AddTempToEmployeePane(EmployeeCardVO vo) {
        this.vo=vo;
        // Errors while building the form are shown, not thrown, so the pane is still constructed.
        try {
            jbInit();
        }
        catch(Exception ex) {
            ClientUtil.showException(ex);
        }
    }

    private void jbInit() {
        jLabel1.setText(HumanResourceUtil.getString("AddTempToEmployeePane.EmployeeID"));
        setLayout(borderLayout1);
        txtId.setText("");
        txtId.setPreferredSize(new Dimension(120,22));
        add(jLabel1,  null);
        add(txtId, null);
        ClientUtil.setRequisiteLabel(jLabel1);
    }

    public boolean add() throws Exception {
        ClientUtil.trimWindowTextFields(this);
        // The temporary id is kept before vo's id is overwritten, because the server call needs
        // both. vo is the card of the temporary window, so a failed try puts its id back.
        String tempID=vo.getId();
        String id=txtId.getText().trim();
        // An id that is empty after trimming gets a message, focus goes back to the field, and add
        // reports false.
        if (id.equals("")) {
            CommonUI.showMessage(this, HumanResourceUtil.getString("AddTempToEmployeePane.IDRequired"));
            txtId.requestFocus();
            return false;
        }else {
          vo.setId(id);
          try{
              this.empId=HRServerActionManager.getInstance().addTempToEmployeeCard(vo,tempID);
              return true;
          }
          catch (ServerActionException se) {
            vo.setId(tempID);
            se.printStackTrace();
            CommonUI.showException(this, se);
            return false;
          }
        }
    }

    public ClientUI getFollowingUI() throws Exception {
        // Without a stored employee id there is nothing to edit, so it shows a no-data notice and
        // returns null.
        if (this.empId != null){
            return EmployeeActionManager.createUpdateUI(this, empId);
        }else{
            CommonUI.showNoData(this);
            return null;
        }
    }

    /**
     * Uses the same resource key as the add-dialog title in EmployeeActionManager.getAddUI.
     */
    public final static String ADD_TITLE = HumanResourceUtil.getString("EmployeeActionManager.AddanEmployeeCard");
}
