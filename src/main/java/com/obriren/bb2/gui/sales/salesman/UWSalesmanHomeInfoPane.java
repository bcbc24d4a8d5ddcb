/*
 * Swing form step that shows and edits a salesman's home details: address lines, city, state, zip,
 * country, phones, emergency contact, spouse and comments. The constructor builds the form with
 * init and then copies the given SalesmanVO into the fields. beforeLeave writes the trimmed field
 * text back into that same object, so edits reach the caller only when the step is left. The
 * UpdateStep callbacks let the hosting step sequence fetch the title and description, confirm a
 * cancel and allow finishing.
 */
package com.obriren.bb2.gui.sales.salesman;

import com.obriren.bb2.common.SalesmanVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.sales.SalesUtil;
import com.obriren.bb2.gui.swing.DisplayTextField;
import com.obriren.bb2.gui.swing.TableLayout;
import com.obriren.bb2.gui.swing.UpdateStep;

import java.awt.BorderLayout;

import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;

public class UWSalesmanHomeInfoPane extends JPanel implements UpdateStep
{
    BorderLayout layout = new BorderLayout();
    JTextArea txtComment = new JTextArea();
    JLabel jLabel4 = new JLabel();
    JTextField txtHomePhone = new DisplayTextField();
    JLabel jLabel12 = new JLabel();
    JLabel jLabel1 = new JLabel();
    JLabel jLabel13 = new JLabel();
    JLabel jLabel3 = new JLabel();
    JLabel jLabel2 = new JLabel();
    TableLayout paneTwoLayout = new TableLayout(10,2,true);
    JLabel jLabel14 = new JLabel();
    JTextField txtSpouseName = new DisplayTextField();
    JLabel jLabel9 = new JLabel();
    JTextField txtCountry = new DisplayTextField();
    JTextField txtHomeAddress = new DisplayTextField();
    JLabel jLabel11 = new JLabel();
    JTextField txtCity = new DisplayTextField();
    JPanel mainPane = new JPanel();
    JTextField txtState = new DisplayTextField();
    JTextField txtAddress2 = new DisplayTextField();
    JTextField txtZip = new DisplayTextField();
    JTextField txtAddress1 = new DisplayTextField();
    JTextField txtEmergencyContact = new DisplayTextField();
    JLabel jLabel10 = new JLabel();
    JLabel jLabel5 = new JLabel();

    /**
     * Shared with the caller and updated in place by beforeLeave. When it is null, the fields
     * start empty and nothing is written back.
     */
    SalesmanVO vo = null;
    
	public UWSalesmanHomeInfoPane(SalesmanVO vo)
	{		
		try 
        {
			// Components are configured and laid out before any text is set, so the values go into
			// fields that are already part of the form.
			init();
            this.vo = vo;
			
            if(vo != null)
            {
                txtAddress1.setText(this.vo.getAddress1());
                txtAddress2.setText(this.vo.getAddress2());
                txtCity.setText(this.vo.getCity());
                txtComment.setText(this.vo.getComments());
                txtCountry.setText(this.vo.getCountry());
                txtEmergencyContact.setText(this.vo.getEmergencyContact());
                txtHomeAddress.setText(this.vo.getHomeAddress());
                txtHomePhone.setText(this.vo.getHomePhone());
                // The spouse field is stored in the value object's wife name property, both here
                // and in beforeLeave.
                txtSpouseName.setText(this.vo.getWifeName());
                txtState.setText(this.vo.getState());
                txtZip.setText(this.vo.getZip());
            }
		} 
		catch (Exception ex) 
		{
            // A failure while building or filling the form is only printed. The pane is still
            // created, possibly only partly filled.
            ex.printStackTrace();
		}
		
	}

	private void init()
    {
		jLabel12.setText(SalesUtil.getString("UWSalesmanHomeInfoPane.HomeAddress"));
        jLabel4.setText(SalesUtil.getString("UWSalesmanHomeInfoPane.HomePhone"));
        // The comment area shows three rows and is wrapped in a scroll pane below, so longer
        // comments scroll instead of growing the form.
        txtComment.setRows(3);
        txtComment.setText("");
        this.setLayout(layout);
        jLabel1.setText(SalesUtil.getString("UWSalesmanHomeInfoPane.State"));
        jLabel13.setText(SalesUtil.getString("UWSalesmanHomeInfoPane.Comment"));
        jLabel3.setText(SalesUtil.getString("UWSalesmanHomeInfoPane.Country"));
        jLabel2.setText(SalesUtil.getString("UWSalesmanHomeInfoPane.Zip"));
        jLabel14.setText(SalesUtil.getString("UWSalesmanHomeInfoPane.Address1"));
        jLabel9.setText(SalesUtil.getString("UWSalesmanHomeInfoPane.Address2"));
        txtHomeAddress.setToolTipText("");
        txtHomeAddress.setEditable(true);
        jLabel11.setText(SalesUtil.getString("UWSalesmanHomeInfoPane.SpouseName"));
        // The table layout has ten rows of two columns. The adds below go label then field, so the
        // ten pairs fill one row each, from home address at the top to comment at the bottom.
        mainPane.setLayout(paneTwoLayout);
        jLabel10.setText(SalesUtil.getString("UWSalesmanHomeInfoPane.City"));
        jLabel5.setText(SalesUtil.getString("UWSalesmanHomeInfoPane.EmergencyContact"));
        txtAddress1.setEditable(true);
        txtAddress2.setEditable(true);
        txtCity.setEditable(true);
        txtState.setEditable(true);
        txtZip.setEditable(true);
        txtCountry.setEditable(true);
        txtHomePhone.setEditable(true);
        txtEmergencyContact.setEditable(true);
        txtSpouseName.setEditable(true);
        mainPane.add(jLabel12, null);
        mainPane.add(txtHomeAddress, null);
        mainPane.add(jLabel14, null);
        mainPane.add(txtAddress1, null);
        mainPane.add(jLabel9, null);
        mainPane.add(txtAddress2, null);
        mainPane.add(jLabel10, null);
        mainPane.add(txtCity, null);
        mainPane.add(jLabel1, null);
        mainPane.add(txtState, null);
        mainPane.add(jLabel2, null);
        mainPane.add(txtZip, null);
        mainPane.add(jLabel3, null);
        mainPane.add(txtCountry, null);
        mainPane.add(jLabel4, null);
        mainPane.add(txtHomePhone, null);
        mainPane.add(jLabel5, null);
        mainPane.add(txtEmergencyContact, null);
        mainPane.add(jLabel11, null);
        mainPane.add(txtSpouseName, null);
        mainPane.add(jLabel13, null);
        mainPane.add(new JScrollPane(txtComment), null);
        this.add(mainPane, BorderLayout.CENTER);
    }

    public void afterActive(){}

    public boolean beforeCancel()
    {
        // Only Yes to the warning dialog allows the cancel; any other answer keeps the step
        // open.
        int answer = CommonUI.showCancelWarningMessage(this);
        if (answer == JOptionPane.YES_OPTION)
            return true;
        else
            return false;
    }

    public boolean beforeFinish()
    {
        return true;
    }

    public String getDescription()
    {
        // The salesman id is appended to an empty string to turn it into text for the resource
        // message.
        return SalesUtil.getString("UWSalesmanHomeInfoPane.ReturnTextMessage",vo.getSalesmanId() + "");
    }

    public String getTitle()
    {
        return SalesUtil.getString("UWSalesmanHomeInfoPane.ReturnText");
    }

    public void doHelp(){}

    public boolean isCancelable()
    {
        return true;
    }

    public boolean isFinishable()
    {
        return true;
    }

    public boolean beforeLeave()
    {
        // Trimming happens before the copy, so leading or trailing spaces typed into the fields
        // are not saved into the value object.
        ClientUtil.trimWindowTextFields(this);
        
        if(vo != null)
        {
            vo.setAddress1(txtAddress1.getText());
            vo.setAddress2(txtAddress2.getText());
            vo.setCity(txtCity.getText());
            vo.setComments(txtComment.getText());
            vo.setCountry(txtCountry.getText());
            vo.setEmergencyContact(txtEmergencyContact.getText());
            vo.setHomeAddress(txtHomeAddress.getText());
            vo.setHomePhone(txtHomePhone.getText());
            vo.setWifeName(txtSpouseName.getText());
            vo.setState(txtState.getText());
            vo.setZip(txtZip.getText());
        }
        
        // Leaving is never blocked, because no field is validated.
        return true;
    }    
}
