/*
 * Displays one customer service request value object as a form and copies edits back into the same
 * object. The constructor keeps the object, lays out three stacked panels separated by horizontal
 * rules (request header, part details, then approval and disposal), and then fills every control
 * from the object. The object must be non-null because the fill step reads it without a check.
 * When the step is left, beforeLeave writes most controls back, while identifiers, formatted dates
 * and the combined part text are only shown.
 */
package com.obriren.bb2.gui.sales.so;

import com.obriren.bb2.common.SGCustomerServiceRequestVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.sales.SalesUtil;
import com.obriren.bb2.gui.swing.DisplayTextField;
import com.obriren.bb2.gui.swing.JDatePicker;
import com.obriren.bb2.gui.swing.TableLayoutEx;
import com.obriren.bb2.gui.swing.UpdateStep;
import com.obriren.bb2.gui.swing.VerticalLayout;

import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSeparator;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.SwingConstants;

public class UWSGCustomerServiceRequestUI extends JPanel implements UpdateStep{
	JLabel lbCSRNumber = new JLabel(SalesUtil.getString("UWSGCustomerServiceRequestUI.CSRNumber"));//$NON-NLS-1$
	JTextField txtCSRNumber = new DisplayTextField();
	
	JLabel lbServiceType = new JLabel(SalesUtil.getString("UWSGCustomerServiceRequestUI.ServiceType"));//$NON-NLS-1$
	JTextField txtServiceType = new JTextField();
	
	JLabel lbPriority = new JLabel(SalesUtil.getString("UWSGCustomerServiceRequestUI.Priority"));//$NON-NLS-1$
	JTextField txtPriority= new DisplayTextField();
	
	JLabel lbCustomerID = new JLabel(SalesUtil.getString("UWSGCustomerServiceRequestUI.CustomerID"));//$NON-NLS-1$
	JTextField txtCustomerID= new DisplayTextField();
	
	JLabel lbStatus = new JLabel(SalesUtil.getString("UWSGCustomerServiceRequestUI.Status"));//$NON-NLS-1$
	/**
	 * Fixed choices for the status. The combo box is not editable, so setVO can only select one of
	 * these three strings. A stored status outside this list leaves the first entry, OPEN,
	 * selected, and beforeLeave then writes OPEN back.
	 */
	JComboBox txtStatus= new JComboBox(new String[]{"OPEN","CLOSED","NOT APPROVED"});//$NON-NLS-1$
	
	JLabel lbLastChangeUser = new JLabel(SalesUtil.getString("UWSGCustomerServiceRequestUI.LastChangeUser"));//$NON-NLS-1$
	JTextField txtLastChangeUser= new DisplayTextField();
	
	JLabel lbLastChangeDate = new JLabel(SalesUtil.getString("UWSGCustomerServiceRequestUI.LastChangeDate"));//$NON-NLS-1$
	DisplayTextField txtLastChangeDate= new DisplayTextField();
	
	JLabel lbCSRDate = new JLabel(SalesUtil.getString("UWSGCustomerServiceRequestUI.CSRDate"));//$NON-NLS-1$
	JDatePicker txtCSRDate= new JDatePicker();
	
	JLabel lbRequestor = new JLabel(SalesUtil.getString("UWSGCustomerServiceRequestUI.Requestor"));//$NON-NLS-1$
	JTextField txtRequestor= new DisplayTextField();
	
	JLabel lbPartNumber = new JLabel(SalesUtil.getString("UWSGCustomerServiceRequestUI.PartNumber"));//$NON-NLS-1$
	JTextField txtPartNumber= new DisplayTextField();
	
	JLabel lbRevsion = new JLabel(SalesUtil.getString("UWSGCustomerServiceRequestUI.Revision"));//$NON-NLS-1$
	JTextField txtRevision= new JTextField();
	
	JLabel lbDescription = new JLabel(SalesUtil.getString("UWSGCustomerServiceRequestUI.Description"));//$NON-NLS-1$
	JTextArea txtDescription= new JTextArea();
	
	JLabel lbSONumber = new JLabel(SalesUtil.getString("UWSGCustomerServiceRequestUI.SONumber"));//$NON-NLS-1$
	JTextField txtSONumber= new DisplayTextField();
	
	JLabel lbSOItemNumber = new JLabel(SalesUtil.getString("UWSGCustomerServiceRequestUI.SOItemNumber"));//$NON-NLS-1$
	JTextField txtSOItemNumber= new DisplayTextField();
	
	JLabel lbSerial = new JLabel(SalesUtil.getString("UWSGCustomerServiceRequestUI.Serial"));//$NON-NLS-1$
	JTextField txtSerial= new DisplayTextField();
	
	JLabel lbEquipCondition = new JLabel(SalesUtil.getString("UWSGCustomerServiceRequestUI.EquipmentCondition"));//$NON-NLS-1$
	JTextField txtEquipCondition= new DisplayTextField();
	
	JLabel lbReqDescription = new JLabel(SalesUtil.getString("UWSGCustomerServiceRequestUI.RequireDescription"));//$NON-NLS-1$
	JTextArea txtReqDescription= new JTextArea();
	
	JLabel lbRequireDate = new JLabel(SalesUtil.getString("UWSGCustomerServiceRequestUI.RequierDate"));//$NON-NLS-1$
	DisplayTextField txtRequireDate= new DisplayTextField();
	
	JLabel lbLocation = new JLabel(SalesUtil.getString("UWSGCustomerServiceRequestUI.Location"));//$NON-NLS-1$
	JTextField txtLocation= new DisplayTextField();
	
	JLabel lbContact = new JLabel(SalesUtil.getString("UWSGCustomerServiceRequestUI.Contact"));//$NON-NLS-1$
	JTextField txtContact= new DisplayTextField();
	
	JLabel lbPhone = new JLabel(SalesUtil.getString("UWSGCustomerServiceRequestUI.Phone"));//$NON-NLS-1$
	JTextField txtPhone= new DisplayTextField();
	
	JLabel lbEmail = new JLabel(SalesUtil.getString("UWSGCustomerServiceRequestUI.Email"));//$NON-NLS-1$
	JTextField txtEmail= new DisplayTextField();
	
	JLabel lbDisposalDescription = new JLabel(SalesUtil.getString("UWSGCustomerServiceRequestUI.DisposalDescription"));//$NON-NLS-1$
	JTextArea txtDisposalDescription= new JTextArea();
	
	JLabel lbDisposalBy = new JLabel(SalesUtil.getString("UWSGCustomerServiceRequestUI.DisposalBy"));//$NON-NLS-1$
	JTextField txtDisposalBy= new JTextField();
	
	JLabel lbApproved = new JLabel(SalesUtil.getString("UWSGCustomerServiceRequestUI.Approved"));//$NON-NLS-1$
	JDatePicker txtApproved= new JDatePicker();
	
	JLabel lbApprovedBy = new JLabel(SalesUtil.getString("UWSGCustomerServiceRequestUI.ApprovedBy"));//$NON-NLS-1$
	JTextField txtApprovedBy= new JTextField();
	
	JLabel lbCSINumber = new JLabel(SalesUtil.getString("UWSGCustomerServiceRequestUI.CSINumber"));//$NON-NLS-1$
	JTextField txtCSINumber= new JTextField();
	
	/**
	 * Header grid with six columns, holding three label/field pairs, and nine rows. init fills
	 * only rows 0 to 4, and row 4 holds the request description.
	 */
	TableLayoutEx tablelayout =new TableLayoutEx(
			new double[]{-2d,-1d,-2d,-1d,-2d,-1d},
			new double[]{-2d,-2d,-2d,-2d,-2d,-2d,-2d,-2d,-2d});
	
	/**
	 * Four-column, five-row grid for two label/field pairs. The same instance is given to both
	 * partPane and approvePane below, so any change to its rows or columns affects both panels.
	 */
	TableLayoutEx tablelayout1 =new TableLayoutEx(
			new double[]{-2d,-1d,-2d,-1d},
			new double[]{-2d,-2d,-2d,-2d,-2d},5,5);
	
	/**
	 * Bound request: setVO reads from this reference and beforeLeave writes into it, so edits land
	 * in the object the caller passed in.
	 */
	SGCustomerServiceRequestVO vo=null;;
	
	public UWSGCustomerServiceRequestUI(SGCustomerServiceRequestVO vo) {
		super();
		this.vo =  vo;
		init();
		setVO();
	}

	/**
	 * These panels are declared after the constructor, but field initialisers run before the
	 * constructor body, so init finds them already built.
	 */
	JPanel mainPane = new JPanel(tablelayout);

	JPanel partPane = new JPanel(tablelayout1);
	JPanel approvePane = new JPanel(tablelayout1);

	private void init() {
		this.setLayout(new VerticalLayout(5));
		this.add(mainPane);
		this.add(new JSeparator(SwingConstants.HORIZONTAL));
		this.add(partPane);
		this.add(new JSeparator(SwingConstants.HORIZONTAL));
		this.add(approvePane);
		
		

		// Constraints read as column,row: labels sit in even columns with their fields just to the
		// right, giving three pairs per row across rows 0 to 3.
		mainPane.add(lbCSRNumber,"0,0");
		mainPane.add(txtCSRNumber,"1,0");
		
		mainPane.add(lbCSRDate, "0,1");
		mainPane.add(txtCSRDate, "1,1");
		
		
		mainPane.add(lbServiceType, "0,2");
		mainPane.add(txtServiceType, "1,2");
		
		mainPane.add(lbRequestor, "0,3");
		mainPane.add(txtRequestor, "1,3");
		
		
		mainPane.add(lbCustomerID, "2,0");
		mainPane.add(txtCustomerID, "3,0");
		
		mainPane.add(lbContact, "2,1");
		mainPane.add(txtContact, "3,1");
		
		mainPane.add(lbPhone, "2,2");
		mainPane.add(txtPhone, "3,2");
		
		mainPane.add(lbEmail, "2,3");
		mainPane.add(txtEmail, "3,3");
		
		
		mainPane.add(lbStatus, "4,0");
		mainPane.add(txtStatus, "5,0");
		
		mainPane.add(lbPriority, "4,1");
		mainPane.add(txtPriority, "5,1");
		
		mainPane.add(lbCSINumber, "4,2");
		mainPane.add(txtCSINumber, "5,2");
		
		mainPane.add(lbRequireDate, "4,3");
		mainPane.add(txtRequireDate, "5,3");
		
		// The l,t alignment pins the label to the top-left so it lines up with the first line of
		// the three-row text area beside it.
		mainPane.add(lbReqDescription, "0,4,l,t");
		// Borrowing a fresh text field's border makes the bare text area match the single-line
		// fields around it, and setRows(3) makes its preferred height three lines.
		txtReqDescription.setBorder(new JTextField().getBorder());
		txtReqDescription.setRows(3);
		// Shown read-only, yet beforeLeave still copies its text back, so the value written is the
		// one loaded unless code changes it.
		txtReqDescription.setEditable(false);
		// Spans columns 1 to 5 of row 4, the full width to the right of the label.
		mainPane.add(txtReqDescription, "1,4,5,4");
		
		
		// Part panel: rows 0 to 2 hold two pairs each, row 3 is the part description and row 4 the
		// equipment condition, both spanning columns 1 to 3.
		partPane.add(lbPartNumber, "0,0");
		partPane.add(txtPartNumber, "1,0");
		
		partPane.add(lbRevsion, "0,1");
		partPane.add(txtRevision, "1,1");
		
		partPane.add(lbSerial, "0,2");
		partPane.add(txtSerial, "1,2");
		
		
		// Added before row 3's description, but placement comes from the constraint string, not
		// from the order of the add calls.
		partPane.add(lbEquipCondition, "0,4");
		partPane.add(txtEquipCondition, "1,4,3,4");
		
		partPane.add(lbLocation, "2,0");
		partPane.add(txtLocation, "3,0");
		
		partPane.add(lbSONumber, "2,1");
		partPane.add(txtSONumber, "3,1");
		
		partPane.add(lbSOItemNumber, "2,2");
		partPane.add(txtSOItemNumber, "3,2");
		
		partPane.add(lbDescription, "0,3,l,t");
		txtDescription.setBorder(new JTextField().getBorder());
		txtDescription.setRows(3);
		partPane.add(txtDescription, "1,3,3,3");
	
		
		// Approval panel: approver, approval date and disposer on the left, last-change user and
		// date on the right, and the disposal description across row 3.
		approvePane.add(lbApprovedBy, "0,0");
		approvePane.add(txtApprovedBy, "1,0");
		
		approvePane.add(lbApproved, "0,1");
		approvePane.add(txtApproved, "1,1");
		
		approvePane.add(lbDisposalBy, "0,2");
		approvePane.add(txtDisposalBy, "1,2");
		
		approvePane.add(lbLastChangeUser, "2,0");
		approvePane.add(txtLastChangeUser, "3,0");
		
		approvePane.add(lbLastChangeDate, "2,1");
		approvePane.add(txtLastChangeDate, "3,1");
		
		
		approvePane.add(lbDisposalDescription, "0,3,l,t");
		txtDisposalDescription.setRows(3);
		txtDisposalDescription.setBorder(new JTextField().getBorder());
		approvePane.add(txtDisposalDescription, "1,3,3,3");
	}

	private void setVO() {
		// Date pickers take dates directly. The two text date fields below get a localized string
		// from ClientUtil instead and are not parsed back in beforeLeave.
		txtApproved.setSelectedDate(vo.getApproved());
		txtApprovedBy.setText(vo.getApprovedBy());
		txtContact.setText(vo.getContact());
		txtCSINumber.setText(vo.getCsiNumber());
		txtCSRDate.setSelectedDate(vo.getCsrDate());
		txtCSRNumber.setText(vo.getCsrNumber()); 
		txtCustomerID.setText(vo.getCustID());
		txtDescription.setText(vo.getDescription());
		txtDisposalBy.setText(vo.getDisposalBy());
		txtDisposalDescription.setText(vo.getDisposalDescription());
		txtEmail.setText(vo.getEmail());
		txtEquipCondition.setText(vo.getEquipCondition());
		txtLastChangeDate.setText(ClientUtil.getDateLocalString(vo.getLastChangeDate()));
		txtLastChangeUser.setText(vo.getLastChangeUser());
		txtLocation.setText(vo.getLocation());
		// Part number and part type are joined with a comma, so P100 and A show as P100,A, and a
		// null type shows as P100,null. beforeLeave never splits this text back.
		txtPartNumber.setText(vo.getPartNumber()+","+vo.getPartType());
		txtPhone.setText(vo.getPhone());
		txtPriority.setText(vo.getPriority());
		txtReqDescription.setText(vo.getReqDescription());
		txtRequestor.setText(vo.getRequestor());
		txtRequireDate.setText(ClientUtil.getDateLocalString(vo.getRequireDate()));
		txtRevision.setText(vo.getRevsion());
		txtSerial.setText(vo.getSerial());
		txtServiceType.setText(vo.getServiceType());
		txtSOItemNumber.setText(vo.getSalesOrderItemNumber());
		txtSONumber.setText(vo.getSalesOrderNumber());
		txtStatus.setSelectedItem(vo.getStatus());
		

	}

	/**
	 * Nothing reloads here, so the controls keep the values set in the constructor plus any edits
	 * made since.
	 */
	public void afterActive() {

	}

	public boolean beforeFinish() {
		return true;
	}

	/**
	 * Copies controls into vo and always returns true, so leaving is never blocked and no input is
	 * checked. The CSR number, serial, part, sales order and item numbers, last-change user and
	 * date, and require date stay as they were in vo.
	 */
	public boolean beforeLeave() {
		vo.setApproved(txtApproved.getDate());
		vo.setApprovedBy(txtApprovedBy.getText());
		vo.setContact(txtContact.getText());
		vo.setCsiNumber(txtCSINumber.getText());
		vo.setCsrDate(txtCSRDate.getDate());
		vo.setCustID(txtCustomerID.getText());
		vo.setDescription(txtDescription.getText());
		vo.setDisposalBy(txtDisposalBy.getText());
		vo.setDisposalDescription(txtDisposalDescription.getText());
		vo.setEmail(txtEmail.getText());
		vo.setEquipCondition(txtEquipCondition.getText());
		vo.setLocation(txtLocation.getText());
		vo.setPhone(txtPhone.getText());
		vo.setPriority(txtPriority.getText());
		vo.setReqDescription(txtReqDescription.getText());
		vo.setRequestor(txtRequestor.getText());
		vo.setRevsion(txtRevision.getText());
		vo.setStatus(txtStatus.getSelectedItem().toString());
		vo.setServiceType(txtServiceType.getText() );
		return true;
	}

	public void doHelp() {

	}

	public boolean isCancelable() {
		return true;
	}

	public boolean isFinishable() {
		return true;
	}

}
