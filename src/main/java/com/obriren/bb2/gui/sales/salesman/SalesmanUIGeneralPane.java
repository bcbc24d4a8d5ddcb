/*
 * Builds a read-only panel showing a salesman's general details: a titled header across the top, a
 * grid of captioned display fields in the centre and a picture label on the right. The constructor
 * runs init once. init fetches every caption from SalesUtil by resource key, then adds each
 * caption followed by its field to mainPane. The order of those add calls is the order the layout
 * receives them, so it fixes where each row appears. The field components are package-private, so
 * other classes in the same package can reach them to set their text.
 */
package com.obriren.bb2.gui.sales.salesman;

import com.obriren.bb2.gui.hr.PictureLabel;
import com.obriren.bb2.gui.sales.SalesUtil;
import com.obriren.bb2.gui.swing.DisplayTextField;
import com.obriren.bb2.gui.swing.EmailButton;
import com.obriren.bb2.gui.swing.EmployeeLevelTextField;
import com.obriren.bb2.gui.swing.EmployeeStatusTextField;
import com.obriren.bb2.gui.swing.TabPaneHeader;
import com.obriren.bb2.gui.swing.TableLayout;

import java.awt.BorderLayout;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class SalesmanUIGeneralPane extends JPanel {
    JPanel mainPane = new JPanel();
    TableLayout paneTwoLayout = new TableLayout();
    TabPaneHeader headerPane = new TabPaneHeader();
    BorderLayout layout = new BorderLayout();
	JLabel jLabel9 = new JLabel();
	JLabel jLabel10 = new JLabel();
	JTextField txtFirstName = new DisplayTextField();
	JLabel jLabel12 = new JLabel();
	JTextField txtID = new DisplayTextField();
	JLabel jLabel14 = new JLabel();
	JTextField txtLastName = new DisplayTextField();
	JTextField txtWorkAddress = new DisplayTextField();
	JLabel jLabel1 = new JLabel();
	JTextField txtDepartment = new DisplayTextField();
	/**
	 * The caption is built at construction from the key that UWSalesmanGeneralPane also uses for
	 * its company unit label, so both panes show the same text.
	 */
	JLabel lbComUnit = new JLabel(SalesUtil.getString("UWSalesmanGeneralPane.CompanyUnit"));	//$NON-NLS-1$
	DisplayTextField txtComUnit = new DisplayTextField();
	JLabel jLabel2 = new JLabel();
	JTextField txtPhone = new DisplayTextField();
	JLabel jLabel3 = new JLabel();
	JTextField txtExtension = new DisplayTextField();
	JLabel jLabel4 = new JLabel();
	/**
	 * Holds the email field and its button so the pair can fill the single field slot next to the
	 * email caption; the field takes the centre and the button the east edge.
	 */
	JPanel emailPane = new JPanel(new BorderLayout());
	JTextField txtEmail = new DisplayTextField();
	EmailButton btnEmail = new EmailButton();	
	JLabel jLabel5 = new JLabel();
	JTextField txtStartDate = new DisplayTextField();
	JLabel jLabel11 = new JLabel();
	JTextField txtUserName = new DisplayTextField();
	JLabel jLabel13 = new JLabel();
	/**
	 * Status and security level use their own text field subclasses instead of the plain
	 * DisplayTextField used for the other values.
	 */
	JTextField txtStatus = new EmployeeStatusTextField();
	JLabel jLabel15 = new JLabel();
	JTextField txtSecurityLevel = new EmployeeLevelTextField();
	PictureLabel lbPicture = new PictureLabel();

    /**
     * Constructor
     */
    public SalesmanUIGeneralPane() {
		// Any exception from init is printed and the constructor still returns, so the caller can
		// get a panel that is only partly built.
		try {
			init();
		} catch (Exception ex) {
			ex.printStackTrace();
		}
    }
    private void init() {
        //Create main panel
        this.setLayout(layout);
        
		jLabel9.setText(SalesUtil.getString("SalesmanUIGeneralPane.SalesmanFirstName"));	//$NON-NLS-1$
		jLabel10.setText(SalesUtil.getString("SalesmanUIGeneralPane.SalesmanWorkAddress"));	//$NON-NLS-1$
		jLabel12.setText(SalesUtil.getString("SalesmanUIGeneralPane.SalesmanIDNumber"));	//$NON-NLS-1$
		txtID.setToolTipText("");	//$NON-NLS-1$
		jLabel14.setText(SalesUtil.getString("SalesmanUIGeneralPane.SalesmanLastName"));	//$NON-NLS-1$
		jLabel1.setText(SalesUtil.getString("SalesmanUIGeneralPane.SalesmanDepartment"));	//$NON-NLS-1$
		jLabel2.setText(SalesUtil.getString("SalesmanUIGeneralPane.SalesmanPhone"));	//$NON-NLS-1$
		jLabel3.setText(SalesUtil.getString("SalesmanUIGeneralPane.SalesmanExtension"));	//$NON-NLS-1$
		jLabel4.setText(SalesUtil.getString("SalesmanUIGeneralPane.SalesmanEmail"));	//$NON-NLS-1$
		jLabel5.setText(SalesUtil.getString("SalesmanUIGeneralPane.SalesmanStartDate"));	//$NON-NLS-1$
		jLabel11.setText(SalesUtil.getString("SalesmanUIGeneralPane.SalesmanSystemUserName"));	//$NON-NLS-1$
		jLabel13.setText(SalesUtil.getString("SalesmanUIGeneralPane.SalesmanStatus"));	//$NON-NLS-1$
		jLabel15.setText(SalesUtil.getString("SalesmanUIGeneralPane.SalesmanSecurityLevel"));	//$NON-NLS-1$
        
        //Create header pane
        this.add(headerPane, BorderLayout.NORTH);
        
        //Create main panel for Salesman info
        mainPane.setLayout(paneTwoLayout);
        // The empty border leaves 10 pixels on the left and right and none above or below.
        mainPane.setBorder(BorderFactory.createEmptyBorder(0,10,0,10));
        // Each caption is added just before its field, starting with ID, then last name and first
        // name; keep them paired when inserting rows or captions will sit beside the wrong values.
        mainPane.add(jLabel12, null);
        mainPane.add(txtID, null);
        mainPane.add(jLabel14, null);
        mainPane.add(txtLastName, null);
        mainPane.add(jLabel9, null);
        mainPane.add(txtFirstName, null);
        mainPane.add(jLabel10, null);
        mainPane.add(txtWorkAddress, null);
        mainPane.add(jLabel1, null);
        mainPane.add(txtDepartment, null);
        mainPane.add(lbComUnit, null);
        mainPane.add(txtComUnit, null);
        mainPane.add(jLabel2, null);
        mainPane.add(txtPhone, null);
        mainPane.add(jLabel3, null);
        mainPane.add(txtExtension, null);
        mainPane.add(jLabel4, null);
        // The composite email panel takes the field slot here. Its two children are added just
        // after it, which is fine because Swing lays out the panel only when it is displayed.
        mainPane.add(emailPane, null);
        	emailPane.add(txtEmail, BorderLayout.CENTER);
        	emailPane.add(btnEmail, BorderLayout.EAST);
        mainPane.add(jLabel5, null);
        mainPane.add(txtStartDate, null);
        mainPane.add(jLabel11, null);
        mainPane.add(txtUserName, null);
        mainPane.add(jLabel13, null);
        mainPane.add(txtStatus, null);
        mainPane.add(jLabel15, null);
        mainPane.add(txtSecurityLevel, null);        
        // In the centre region mainPane gets whatever space is left between the header above and
        // the picture on the right.
        this.add(mainPane, BorderLayout.CENTER);
        
        //Add Salesman picture
        this.add(lbPicture, BorderLayout.EAST);
        
        // The header is already in place, so setting its title last changes only the text, not the
        // layout.
        headerPane.setTitle(SalesUtil.getString("SalesmanUIGeneralPane.Title"));	//$NON-NLS-1$
	}
}
