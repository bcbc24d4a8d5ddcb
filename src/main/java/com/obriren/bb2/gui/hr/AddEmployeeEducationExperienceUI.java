/*
 * Modal dialog that adds one education record for the employee shown in an
 * EmployeeUITrainingRecordPane. The parent pane supplies the employee id through its vo and the
 * next item number through its education table. On Add, the fields are copied into an
 * EmployeeEducationVO and sent to the HR server, and the collection it returns becomes the new
 * contents of that table. The type of degree combo box depends on whether the employee is
 * temporary. The dialog closes after every Add attempt.
 */
package com.obriren.bb2.gui.hr;

import com.obriren.bb2.common.EmployeeEducationPK;
import com.obriren.bb2.common.EmployeeEducationVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.EmployeeDegreeComboBox;
import com.obriren.bb2.gui.base.TemporaryDegreeComboBox;
import com.obriren.bb2.gui.server.HRServerActionManager;
import com.obriren.bb2.gui.swing.ButtonPane;
import com.obriren.bb2.gui.swing.ButtonPaneFactory;
import com.obriren.bb2.gui.swing.DisplayTextField;
import com.obriren.bb2.gui.swing.JDatePicker;
import com.obriren.bb2.gui.swing.TableLayout;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Collection;

import javax.swing.BorderFactory;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class AddEmployeeEducationExperienceUI extends JDialog
{
    ButtonPane buttonPane = ButtonPaneFactory.createStandardAddUIButtonPane();
    JLabel jLableEmployee = new JLabel(HumanResourceUtil.getString("AddEmployeeJobExperienceUI.EmployeeID"));
    JTextField txtEmployeeId = new DisplayTextField();
    JLabel jLabelFromDate = new JLabel(HumanResourceUtil.getString("AddEmployeeJobExperienceUI.DateFrom"));
    JDatePicker txtFromDate = new JDatePicker();
    JLabel jLabelToDate = new JLabel(HumanResourceUtil.getString("AddEmployeeJobExperienceUI.To"));
    JDatePicker txtToDate = new JDatePicker();
    JLabel jLabelCollege = new JLabel(HumanResourceUtil.getString("AddEmployeeEducationExperienceUI.College"));
    JTextField txtCollege = new JTextField();
    JLabel jLabelCity = new JLabel(HumanResourceUtil.getString("AddEmployeeEducationExperienceUI.City"));
    JTextField txtCity = new JTextField();
    JLabel jLabelDegree = new JLabel(HumanResourceUtil.getString("AddEmployeeEducationExperienceUI.Degree"));
    /**
     * Stays null until the constructor picks a combo type; init adds it to the panel, so it must
     * be set before init runs.
     */
    JComboBox txtDegree = null;
    JLabel jLabelMajor = new JLabel(HumanResourceUtil.getString("AddEmployeeEducationExperienceUI.Major"));
    JTextField txtMajor = new JTextField();
    JLabel jLabelDescription = new JLabel(HumanResourceUtil.getString("AddEmployeeJobExperienceUI.Description"));
    JTextField txtDescription = new JTextField();
    JPanel mainPane = new JPanel();
    /**
     * Read directly for the employee id and the education table, so the pane must already hold a
     * loaded vo when the dialog is built.
     */
    EmployeeUITrainingRecordPane parent = null;

    /**
     * Filled by addAction; each dialog instance sends at most one record before it is disposed.
     */
    EmployeeEducationVO vo = new EmployeeEducationVO();

    public AddEmployeeEducationExperienceUI(boolean isTemporary, EmployeeUITrainingRecordPane parent)
    {
        super (ClientUtil.getWindowForComponent(parent));
        this.parent = parent;
        setModal(true);
        if(isTemporary){
        	txtDegree = new TemporaryDegreeComboBox(true);
        }
        else{
        	txtDegree = new EmployeeDegreeComboBox(true);
        }
        // Must follow the combo creation above, because adding a null component to a Swing
        // container throws a NullPointerException.
        init();
        setSize(500,400);
        setTitle (HumanResourceUtil.getString("AddEmployeeEducationExperienceUI.AddEducationExperience"));
        ClientUtil.setupWindow(this);
        txtEmployeeId.setText(parent.vo.getId());

    }

    private void init()
    {
    	setLocationRelativeTo(getOwner());
        mainPane.setBorder(BorderFactory.createEmptyBorder(10, 10, 0 , 10));
        mainPane.setLayout(new TableLayout());
        mainPane.add(jLableEmployee, null);
        mainPane.add(txtEmployeeId, null);
        mainPane.add(jLabelFromDate);
        mainPane.add(txtFromDate);
        mainPane.add(jLabelToDate);
        mainPane.add(txtToDate);
        mainPane.add(jLabelCollege);
        mainPane.add(txtCollege);
        mainPane.add(jLabelCity);
        mainPane.add(txtCity);
        mainPane.add(jLabelDegree);
        mainPane.add(txtDegree);
        mainPane.add(jLabelMajor);
        mainPane.add(txtMajor);
        mainPane.add(jLabelDescription);
        mainPane.add(txtDescription);
        this.setLayout(new BorderLayout());
        this.add(mainPane, BorderLayout.CENTER);
        this.add(buttonPane, BorderLayout.SOUTH);

        // Only the Add button is wired here; any other buttons come with the standard pane from
        // ButtonPaneFactory.
        buttonPane.getAddButton().addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                addAction();
            }
        });

    }

    public void addAction()
    {
        // Text fields are trimmed first, so the values copied below carry no leading or trailing
        // spaces.
        ClientUtil.trimWindowTextFields(this);

        vo.setDescription(txtDescription.getText());
        vo.setFromDate(txtFromDate.getSelectedDate());
        vo.setToDate(txtToDate.getSelectedDate());
        vo.setCity(txtCity.getText());
        vo.setCollege(txtCollege.getText());
        // Reads the combo editor's current item rather than the selected item, so for an editable
        // combo the typed text is stored.
        vo.setDegree(txtDegree.getEditor().getItem().toString());
        vo.setMajor(txtMajor.getText());

        EmployeeEducationPK pk = new EmployeeEducationPK();
        pk.setEmployeeId(parent.vo.getId());
        // The line number comes from the rows already in the parent's education table, read
        // through the "pk.ii" property.
        pk.setIi(parent.educationTable.getNextItemNumber("pk.ii", 3));
        vo.setPk(pk);

        try{
            Collection collection = HRServerActionManager.getInstance().addEmployeeEducation(vo);
            // The server's returned collection replaces the table data, so the new row shows
            // without a separate reload.
            parent.educationTable.installTableData(collection);
        }catch(ServerActionException e){
            ClientUtil.showException(e);
        }

        // Runs even when the server call failed, after the error is shown, so the entered data is
        // discarded either way.
        dispose();
    }
   
    
}
