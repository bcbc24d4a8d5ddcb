/*
 * Editable step for a salesman's general details inside a sequence driven through the UpdateStep
 * callbacks. The constructor builds the widgets with init, then copies values from the given
 * SalesmanVO into them. beforeLeave refuses to continue while the last name is empty; otherwise it
 * writes the edited values back into that same object, so the caller sees the changes in the
 * object it passed in. Choosing a picture scales it to a 100 by 150 thumbnail, shows it at once,
 * and stores it in the object only on leave. The remaining callbacks keep cancel and finish
 * enabled, and cancel asks the user for confirmation.
 */
package com.obriren.bb2.gui.sales.salesman;

import com.obriren.bb2.common.SalesmanVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.StringUtil;
import com.obriren.bb2.gui.company.unit.CompanyUnitComboBox;
import com.obriren.bb2.gui.hr.EmployeeStatusComboBox;
import com.obriren.bb2.gui.sales.SalesUtil;
import com.obriren.bb2.gui.swing.DisplayTextField;
import com.obriren.bb2.gui.swing.EmployeeLevelComboBox;
import com.obriren.bb2.gui.swing.FileChooserManager;
import com.obriren.bb2.gui.swing.JDatePicker;
import com.obriren.bb2.gui.swing.OpenFileButton;
import com.obriren.bb2.gui.swing.TableLayout;
import com.obriren.bb2.gui.swing.UpdateStep;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingConstants;

/**
 * This is the editable general information panel for a salesman.
 */
public class UWSalesmanGeneralPane extends JPanel implements UpdateStep {
    BorderLayout layout = new BorderLayout();
    /**
     * Read by the constructor and written by beforeLeave. When null, the fields stay empty and
     * beforeLeave copies nothing, but getDescription still dereferences it and so needs a non-null
     * value.
     */
    SalesmanVO vo = null;
    JLabel lbImage = new JLabel();
    JPanel mainPane = new JPanel();
    BorderLayout mainPaneLayout = new BorderLayout();
    JLabel jLabel8 = new JLabel();
    JLabel jLabel4 = new JLabel();
    JPanel infoPane = new JPanel();
    JLabel jLabel12 = new JLabel();
    EmployeeStatusComboBox txtStatus = new EmployeeStatusComboBox();
    JDatePicker txtStartDate = new JDatePicker();
    JLabel jLabel1 = new JLabel();
    JLabel jLabel13 = new JLabel();
    JTextField txtEmail = new JTextField();
    JLabel jLabel3 = new JLabel();
    JTextField txtWorkAddress = new JTextField();
    JLabel jLabel2 = new JLabel();
    JLabel lbUploadPicture = new JLabel(SalesUtil.getString("UWSalesmanGeneralPane.UploadPicture")); //$NON-NLS-1$
    JLabel jLabel14 = new JLabel();
    TableLayout mainPaneLayout1 = new TableLayout(10,2);
    JTextField txtWorkPhone = new JTextField();
    JLabel jLabel9 = new JLabel();
    BorderLayout borderLayout1 = new BorderLayout();
    JTextField txtFirstName = new JTextField();
    JLabel jLabel11 = new JLabel();
    JTextField txtLastName = new JTextField();
    JTextField txtDepartment = new JTextField();
    JLabel lbComUnit = new JLabel(SalesUtil.getString("UWSalesmanGeneralPane.CompanyUnit")); //$NON-NLS-1$
    CompanyUnitComboBox cbComUnit = new CompanyUnitComboBox();
    OpenFileButton btnUploadPicture = new OpenFileButton();
    JPanel jPanel1 = new JPanel();
    JTextField txtPhoneExtension = new JTextField();
    JTextField txtSystemUserName = new JTextField();
    EmployeeLevelComboBox txtSecurityLevel = new EmployeeLevelComboBox();
    JTextField txtPicture = new JTextField();
    DisplayTextField txtEmployeeID = new DisplayTextField();
    JLabel jLabel10 = new JLabel();
    JLabel jLabel5 = new JLabel();
    /**
     * Null until the user picks an image. After that it holds the scaled thumbnail, not the
     * original file image.
     */
    ImageIcon icon = null;
    
    /**
     * Constructor
     * @param vo - SalesmanVO - the salesman information
     */
    public UWSalesmanGeneralPane(SalesmanVO vo) {
		// init runs first so every widget and its layout exist before the constructor sets values.
		// Any exception is printed and the panel is returned as far as it got.
		try {
			init();
			this.vo = vo;
			if (vo != null) {
				// Without a stored picture the image label keeps no icon.
				if (vo.getPicture() != null) lbImage.setIcon(vo.getPicture());
				txtDepartment.setText(vo.getDepartment());
				txtEmail.setText(vo.getEmail());
				txtEmployeeID.setText(vo.getSalesmanId());
				txtFirstName.setText(vo.getFirstName());
				txtLastName.setText(vo.getLastName());
				txtPhoneExtension.setText(vo.getExtension());
				// The combo boxes are selected with the values held in vo.
				txtSecurityLevel.setSelectedItem(vo.getSecurityLevel());
				txtStartDate.setSelectedDate(vo.getStartDate());
				txtStatus.setSelectedItem(vo.getStatus());
				txtSystemUserName.setText(vo.getUserName());
				txtWorkAddress.setText(vo.getWorkAddress());
				txtWorkPhone.setText(vo.getPhone());
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
    }
    private void init() {
        //Create main panel
        this.setLayout(layout);
        
        // The image is centred, and any label text would sit beneath it.
        lbImage.setBorder(BorderFactory.createEmptyBorder());
        lbImage.setOpaque(true);
        lbImage.setHorizontalAlignment(SwingConstants.CENTER);
        lbImage.setHorizontalTextPosition(SwingConstants.CENTER);
        lbImage.setVerticalAlignment(SwingConstants.CENTER);
        lbImage.setVerticalTextPosition(SwingConstants.BOTTOM);
        
        mainPane.setLayout(mainPaneLayout);
        jLabel8.setText(SalesUtil.getString("UWSalesmanGeneralPane.WorkPhone")); //$NON-NLS-1$
        jLabel4.setText(SalesUtil.getString("UWSalesmanGeneralPane.WorkAddress")); //$NON-NLS-1$
        infoPane.setLayout(mainPaneLayout1);
        jLabel12.setText(SalesUtil.getString("UWSalesmanGeneralPane.SystemUserName")); //$NON-NLS-1$
        jLabel1.setText(SalesUtil.getString("UWSalesmanGeneralPane.EmployeeID")); //$NON-NLS-1$
        jLabel13.setText(SalesUtil.getString("UWSalesmanGeneralPane.Status")); //$NON-NLS-1$
        jLabel3.setText(SalesUtil.getString("UWSalesmanGeneralPane.FirstName")); //$NON-NLS-1$
        jLabel2.setText(SalesUtil.getString("UWSalesmanGeneralPane.LastName")); //$NON-NLS-1$
        jLabel14.setText(SalesUtil.getString("UWSalesmanGeneralPane.SecurityLevel")); //$NON-NLS-1$
        jLabel9.setText(SalesUtil.getString("UWSalesmanGeneralPane.PhoneExtension")); //$NON-NLS-1$
        jLabel11.setText(SalesUtil.getString("UWSalesmanGeneralPane.StartDate")); //$NON-NLS-1$
        jPanel1.setLayout(borderLayout1);
        jLabel10.setText(SalesUtil.getString("UWSalesmanGeneralPane.Email")); //$NON-NLS-1$
        jLabel5.setText(SalesUtil.getString("UWSalesmanGeneralPane.Department")); //$NON-NLS-1$
        infoPane.setBorder(null);
        // Both border layouts get a 10-pixel horizontal gap; in mainPane this separates the
        // picture on the west from the field grid.
        layout.setHgap(10);
        mainPaneLayout.setHgap(10);
        this.add(mainPane, BorderLayout.CENTER);
        // Captions and fields are added alternately in display order, starting with employee ID
        // and ending with the upload row.
        infoPane.add(jLabel1, null);
        infoPane.add(txtEmployeeID, null);
        infoPane.add(jLabel2, null);
        infoPane.add(txtLastName, null);
        infoPane.add(jLabel3, null);
        infoPane.add(txtFirstName, null);
        infoPane.add(jLabel4, null);
        infoPane.add(txtWorkAddress, null);
        infoPane.add(jLabel5, null);
        infoPane.add(txtDepartment, null);
        infoPane.add(lbComUnit, null);
        infoPane.add(cbComUnit, null);
        infoPane.add(jLabel8, null);
        infoPane.add(txtWorkPhone, null);
        infoPane.add(jLabel9, null);
        infoPane.add(txtPhoneExtension, null);
        infoPane.add(jLabel10, null);
        infoPane.add(txtEmail, null);
        infoPane.add(jLabel11, null);
        infoPane.add(txtStartDate, null);
        infoPane.add(jLabel12, null);
        infoPane.add(txtSystemUserName, null);
        infoPane.add(jLabel13, null);
        infoPane.add(txtStatus, null);
        infoPane.add(jLabel14, null);
        infoPane.add(txtSecurityLevel, null);
        // In the upload row the text field, which shows the chosen file's description, fills the
        // centre and the button sits on its right.
        infoPane.add(lbUploadPicture, null);
        infoPane.add(jPanel1, null);
        	jPanel1.add(txtPicture, BorderLayout.CENTER);
        	jPanel1.add(btnUploadPicture, BorderLayout.EAST);
        mainPane.add(infoPane, BorderLayout.CENTER);
        mainPane.add(lbImage, BorderLayout.WEST);
        
        btnUploadPicture.addActionListener(new ActionListener(){
                public void actionPerformed(ActionEvent e){
                	// When getSelectedImageIcon returns null, the text field and image label stay
                	// as they were.
                	icon = FileChooserManager.getSelectedImageIcon(mainPane);
                	if (icon != null) {
                		// The description is read from the chosen icon before the variable is
                		// overwritten with the thumbnail.
                		txtPicture.setText(icon.getDescription());
                		// The thumbnail comes from ClientUtil.getThumbnail with 100 and 150 as its
                		// size and white as its colour argument. It is what the label shows and
                		// what beforeLeave stores, so the full-size image is never kept.
                		icon = ClientUtil.getThumbnail(icon.getImage(), 100, 150, Color.white);
                		lbImage.setIcon(icon);                        		
                	}
               
                }});
        // The last name is marked as required, the one field that beforeLeave checks.
        ClientUtil.setRequisiteLabel(jLabel2); //Last Name
	}
    /** Called after this panel was made active */
    public void afterActive() {
        //do nothing
    }
    /** Called to test whether the cancel button should be enabled or disabled
     * @return boolean - true if can cancel - false if not
     */
    public boolean isCancelable() {
        // Always true, so cancel stays enabled on this step.
        return true;
    }
    /** Called to test whether the finish button should be enabled or disabled
     * @return boolean - true if can finish - false if not
     */
    public boolean isFinishable() {
        // Always true, so finishing is never blocked from this step.
        return true;
    }
    /** Validates the input and copies it into the salesman information.
     * @return boolean - true if successful - false if not
     */
    public boolean beforeLeave() {
        // Runs before the check, so the validation and the copied values both see the fields as
        // ClientUtil.trimWindowTextFields leaves them.
        ClientUtil.trimWindowTextFields(this);

        // The last name caption, minus its trailing colon, names the field for
        // ClientUtil.isNullString. When that reports it empty, the method returns false before vo
        // is touched, so the step is not left.
        if (ClientUtil.isNullString(StringUtil.removeLastColon(SalesUtil.getString("UWSalesmanGeneralPane.LastName")), txtLastName, this)) return false; //$NON-NLS-1$
		
		// With a null vo the last name is still checked and the method still returns true, but
		// nothing is saved.
		if (vo != null) {
			vo.setDepartment(txtDepartment.getText());
			vo.setEmail(txtEmail.getText());
			vo.setExtension(txtPhoneExtension.getText());
			vo.setFirstName(txtFirstName.getText());
			vo.setLastName(txtLastName.getText());
			vo.setPhone(txtWorkPhone.getText());
			//only set it if they uploaded a picture.
			if (icon != null) vo.setPicture(icon);
			// toString needs a selected item in both combo boxes; an empty selection here would
			// throw NullPointerException.
			vo.setSecurityLevel(txtSecurityLevel.getSelectedItem().toString());
			vo.setStartDate(txtStartDate.getSelectedDate());
			vo.setStatus(txtStatus.getSelectedItem().toString());
			vo.setUserName(txtSystemUserName.getText());
			vo.setWorkAddress(txtWorkAddress.getText());
			// Unlike the other values, the company unit is not loaded from vo by the constructor.
			// Its id is read from the combo box's current value object.
			vo.setCompanyUnitId(cbComUnit.getCompanyUnitVO().getId());
		}

        return true;
    }
    /** Called before finishing.
     * @return boolean - true if successful - false if not
     */
    public boolean beforeFinish() {
        // Always succeeds; all copying already happened in beforeLeave.
        return true;
    }
    /** Shows help for this panel. */
    public void doHelp() {
        //do nothing
    }
    /** Called to get the title for this panel.
     * @return String - the title
     */
    public String getTitle() {
        // The title is a fixed resource string.
        return SalesUtil.getString("UWSalesmanGeneralPane.ReturnText"); //$NON-NLS-1$
    }
    /** Called to get the description string for this panel.
     * @return String - the description
     */
    public String getDescription() {
        // The salesman id is turned into text and passed as the argument of the description
        // message; this requires vo to be non-null.
        return SalesUtil.getString("UWSalesmanGeneralPane.ReturnTextMessage", Integer.toString(vo.getSalesmanId())); //$NON-NLS-1$
    }
    /** Asks the user to confirm cancelling.
     * @return boolean - true if the user confirmed - false if not
     */
    public boolean beforeCancel() {
        // CommonUI.showCancelWarningMessage returns the user's answer as a JOptionPane option
        // constant.
        int answer = CommonUI.showCancelWarningMessage(this);
        // Yes is taken as confirmation; any other answer, including closing the dialog, keeps
        // the wizard open.
        if (answer == JOptionPane.YES_OPTION) {
            return true;
        }
        return false;
    }
}
