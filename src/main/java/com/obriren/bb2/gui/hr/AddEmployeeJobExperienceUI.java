/*
 * Modal dialog that adds one previous-employment record for the employee shown in an
 * EmployeeUITrainingRecordPane. Its fields cover company, location, position, description and the
 * person who can confirm the job. On Add, they are copied into an EmployeeWorkExperienceVO. The
 * key combines the parent's employee id with the next item number from the parent's job table. The
 * HR server's returned collection reloads that table, and the dialog then closes whether or not
 * the call succeeded.
 */
package com.obriren.bb2.gui.hr;

import com.obriren.bb2.common.EmployeeWorkExperiencePK;
import com.obriren.bb2.common.EmployeeWorkExperienceVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.ServerActionException;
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
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class AddEmployeeJobExperienceUI extends JDialog
{
    ButtonPane buttonPane = ButtonPaneFactory.createStandardAddUIButtonPane();
    JLabel jLableEmployee = new JLabel(HumanResourceUtil.getString("AddEmployeeJobExperienceUI.EmployeeID"));
    JTextField txtEmployeeId = new DisplayTextField();
    JLabel jLabelFromDate = new JLabel(HumanResourceUtil.getString("AddEmployeeJobExperienceUI.DateFrom"));
    JDatePicker txtFromDate = new JDatePicker();
    JLabel jLabelToDate = new JLabel(HumanResourceUtil.getString("AddEmployeeJobExperienceUI.To"));
    JDatePicker txtToDate = new JDatePicker();
    JLabel jLabelCompany = new JLabel(HumanResourceUtil.getString("AddEmployeeJobExperienceUI.Company"));
    JTextField txtCompany = new JTextField();
    JLabel jLabelLocation = new JLabel(HumanResourceUtil.getString("AddEmployeeJobExperienceUI.Location"));
    JTextField txtLocation = new JTextField();
    JLabel jLabelPosition = new JLabel(HumanResourceUtil.getString("AddEmployeeJobExperienceUI.Position"));
    JTextField txtPosition = new JTextField();
    JLabel jLabelDescription = new JLabel(HumanResourceUtil.getString("AddEmployeeJobExperienceUI.Description"));
    JTextField txtDescription = new JTextField();
    
    JLabel lbAuthenticator = new JLabel(HumanResourceUtil.getString("AddEmployeeJobExperienceUI.Authenticator"));
    JTextField txtAuthenticator = new JTextField();
    
    JPanel mainPane = new JPanel();
    /**
     * Source of the employee id and of the job table that is read for numbering and refreshed
     * after the add.
     */
    EmployeeUITrainingRecordPane parent = null;

    /**
     * A fresh value object per dialog; addAction overwrites every field it sets, so it never mixes
     * data from an earlier record.
     */
    EmployeeWorkExperienceVO vo = new EmployeeWorkExperienceVO();

    public AddEmployeeJobExperienceUI(EmployeeUITrainingRecordPane parent)
    {
        super (ClientUtil.getWindowForComponent(parent));
        this.parent = parent;
        setModal(true);
        init();
        setSize(500,400);
        setTitle (HumanResourceUtil.getString("AddEmployeeJobExperienceUI.AddWorkExperience"));
        ClientUtil.setupWindow(this);
        // Runs after the constructor's setup, so the read-only id field shows the parent's
        // employee id as soon as the dialog opens.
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
        mainPane.add(jLabelCompany);
        mainPane.add(txtCompany);
        mainPane.add(jLabelLocation);
        mainPane.add(txtLocation);
        mainPane.add(jLabelPosition);
        mainPane.add(txtPosition);
        mainPane.add(jLabelDescription);
        mainPane.add(txtDescription);
        mainPane.add(lbAuthenticator);
        mainPane.add(txtAuthenticator);
        this.setLayout(new BorderLayout());
        this.add(mainPane, BorderLayout.CENTER);
        this.add(buttonPane, BorderLayout.SOUTH);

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
        // Trims every text field in the dialog before the values are read.
        ClientUtil.trimWindowTextFields(this);
        vo.setCompanyName(txtCompany.getText());
        vo.setDescription(txtDescription.getText());
        // The dates come straight from the pickers; nothing here checks that the start date comes
        // before the end date.
        vo.setFromDate(txtFromDate.getSelectedDate());
        vo.setToDate(txtToDate.getSelectedDate());
        vo.setJobTitle(txtPosition.getText());
        vo.setLocation(txtLocation.getText());
        
        vo.setAuthenticator(txtAuthenticator.getText());

        EmployeeWorkExperiencePK pk = new EmployeeWorkExperiencePK();
        pk.setEmployeeId(parent.vo.getId());
        // Item numbers are taken from the rows already loaded in the parent's job table, not from
        // the server.
        pk.setIi(parent.jobTable.getNextItemNumber("pk.ii", 3));
        vo.setPk(pk);

        try{

            Collection collection = HRServerActionManager.getInstance().addEmployeeWorkExperience(vo);
            // The returned collection replaces the table's rows, so the new entry appears
            // immediately.
            parent.jobTable.installTableData(collection);
        }catch(ServerActionException e){
            ClientUtil.showException(e);
        }
        // Closes the dialog even after a server error, once the exception has been shown.
        dispose();
    }
   
    
}
