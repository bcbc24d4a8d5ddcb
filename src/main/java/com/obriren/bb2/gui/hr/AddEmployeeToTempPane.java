/*
 * Add-action pane that asks for a temporary ID, prefilled with a suggested next id, and creates a
 * temporary employee card from an existing employee. add() checks the ID, calls the HR server and
 * keeps the id it returns. getFollowingUI then loads that card and opens an UpdateTemporaryUI for
 * it, so it relies on add() having succeeded first.
 */
package com.obriren.bb2.gui.hr;

import com.obriren.bb2.common.EmployeeCardVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.base.AddActionPane;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.server.HRServerActionManager;
import com.obriren.bb2.gui.swing.TableLayout;

import java.awt.Dimension;

import javax.swing.JLabel;
import javax.swing.JTextField;

public class AddEmployeeToTempPane extends AddActionPane
{

    TableLayout borderLayout1 = new TableLayout(5, 5);
    JLabel jLabel1 = new JLabel();
    JTextField txtId = new JTextField();
    JLabel lbAuto = new JLabel(HumanResourceUtil.getString("AddEmployeeToTempPane.AutoID"));

    String originalEmployeeId;

    /**
     * Set only by a successful add(); getFollowingUI looks up the card by this id.
     */
    private String empId = "";
    private String nextId = "";
    
    public AddEmployeeToTempPane(String originalEmployeeId, String nextId)
    {
        this.originalEmployeeId = originalEmployeeId;
        this.nextId = nextId;
        init();
    }

    private void init()
    {
        jLabel1.setText(HumanResourceUtil.getString("AddTempToEmployeePane.TemporaryID"));
        this.setLayout(borderLayout1);
        txtId.setText("");
        txtId.setPreferredSize(new Dimension(120, 22));
        this.add(jLabel1, null);
        this.add(txtId, null);
        txtId.setText(nextId);
        ClientUtil.setRequisiteLabel(jLabel1);
    }

    @Override
    public boolean add() throws Exception
    {
    	ClientUtil.trimWindowTextFields(this);

        String id = txtId.getText().trim();
        // A blank ID shows a message, moves focus back to the field and returns false without
        // contacting the server.
        if(id.equals("")){
            CommonUI.showMessage(this,HumanResourceUtil.getString("AddTempToEmployeePane.IDRequired"));
            txtId.requestFocus();
            return false;
        }

        // Server errors are not caught here; they propagate through add()'s throws clause to the
        // caller.
        empId = HRServerActionManager.getInstance().addEmployeeCardToTemp(originalEmployeeId,id);


        return true;
    }


    @Override
    public ClientUI getFollowingUI() throws Exception
    {
        EmployeeCardVO vo = HRServerActionManager.getInstance().getEmployeeCardById(empId);
        // If the server finds no card, no follow-up dialog is opened.
        if(vo != null){
            return new UpdateTemporaryUI(vo);
        }
        return null;
    }

    /**
     * Resolved once when the class loads, in the language active at that time.
     */
    public static final String ADD_TITLE = HumanResourceUtil.getString("EmployeeActionManager.AddanEmployeeCard");

   
}
