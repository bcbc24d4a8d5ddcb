/*
 * Wizard-step panel for the header fields of a DesignControlVO: number, status, open/due/close
 * dates, ECN, work order, sales order and part. The constructor fills the widgets from the record
 * and asks the engineering server for the part's localized description, which is shown read-only.
 * beforeLeave checks any entered work-order and sales-order numbers against the server. It copies
 * the editable fields back into the record only when both checks pass, so a failed check leaves
 * the record untouched. Cancelling asks for confirmation; finishing is always allowed.
 */
package com.obriren.bb2.gui.eng.dc;

import com.obriren.bb2.common.BB2Part;
import com.obriren.bb2.common.DesignControlVO;
import com.obriren.bb2.common.PartBasicInfo;
import com.obriren.bb2.common.PartPK;
import com.obriren.bb2.gui.ClientContext;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.eng.EngineeringUtil;
import com.obriren.bb2.gui.server.EngServerActionManager;
import com.obriren.bb2.gui.server.SalesServerActionManager;
import com.obriren.bb2.gui.server.WorkOrderServerActionManager;
import com.obriren.bb2.gui.swing.DisplayTextField;
import com.obriren.bb2.gui.swing.GeneralStatusComboBox;
import com.obriren.bb2.gui.swing.JDatePicker;
import com.obriren.bb2.gui.swing.PartEditBrowersPane;
import com.obriren.bb2.gui.swing.TableLayoutEx;
import com.obriren.bb2.gui.swing.UpdateStep;

import java.awt.BorderLayout;

import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;

public class UWDesignControlGeneralPane extends JPanel implements UpdateStep {

	JTextField txtDC = new DisplayTextField(true);
	JTextArea txtDescription = new JTextArea(3, 3);
	/**
	 * The status choice is limited to the two values CLOSED and OPEN; the record's status is
	 * selected from these in the constructor.
	 */
	GeneralStatusComboBox txtStatus = new GeneralStatusComboBox(new String[]{"CLOSED","OPEN"});
	DisplayTextField txtDCDate = new DisplayTextField();
	JDatePicker txtCreateDate = new JDatePicker();
	JDatePicker txtDueDate = new JDatePicker();
	JDatePicker txtCloseDate = new JDatePicker();
	JTextField txtWO = new JTextField();
	JTextField txtSO = new JTextField();
	JTextField txtEcn = new JTextField();
	private DesignControlVO vo = null;
	JPanel inforPane = new JPanel();
	PartEditBrowersPane txtPart = new PartEditBrowersPane();
	

	public UWDesignControlGeneralPane(DesignControlVO vo) {
		init();
		this.vo=vo;
		// Unlike beforeLeave, the constructor reads vo without a null check, so it must be given a
		// record.
		txtCloseDate.setSelectedDate(vo.getCloseDate());
		txtDC.setText(vo.getDesignControlNumber());
		// The record date is shown as a locale-formatted string in a display field and is never
		// written back.
		txtDCDate.setText(ClientUtil.getDateLocalString(vo.getDate()));
		txtDueDate.setSelectedDate(vo.getDueDate());
		txtEcn.setText(vo.getEc());
		txtCreateDate.setSelectedDate(vo.getOpenDate());		
		txtPart.setBB2Part(new BB2Part(vo.getPartNumber(),vo.getPartType(),"INVENTORY"));	
		PartBasicInfo info = null;
		// If the part lookup throws, the error is shown and info stays null, so the description
		// area is set to an empty string rather than failing construction.
		try {
			info = EngServerActionManager.getInstance().getPartBasicInfo(new PartPK(vo.getPartNumber(), vo.getPartType()), ClientContext.getLanguageCode());
		} catch (ServerActionException e) {
			ClientUtil.showException(e);
		}
		txtDescription.setText((info==null)?"":info.getDescription());
		txtSO.setText(vo.getSalesOrderNumber());
		txtStatus.setSelectedItem(vo.getStatus());
		txtWO.setText(vo.getWorkOrderNumber());
		// The part description comes only from the server lookup and is not copied back to the
		// record.
		txtDescription.setEditable(false);
		txtDescription.setWrapStyleWord(true);
		txtDescription.setLineWrap(true);
		txtPart.bindParentComponent(txtDescription);
		txtPart.setLanguageCode(ClientContext.getLanguageCode());
		txtPart.setPartFormEnable(false);
	}
	
	private void init() {
		this.setLayout(new BorderLayout());
		add(inforPane,BorderLayout.CENTER);
		// -2.0 = preferred size, -1.0 = fill
		inforPane.setLayout(new TableLayoutEx(new double[] { -2.0, -1.0, -2.0, -1.0 },
				new double[] { -2.0,
						-2.0, -2.0, -2.0, -2.0,
						-2.0 }, 10, 5));
		// Labels and fields alternate across the four columns, two label/field pairs per row in
		// rows 0 to 4; the part widgets occupy row 4.
		inforPane.add(new JLabel(EngineeringUtil.getString("UWDesignControlGeneralPane.DC")), "0,0");
		inforPane.add(txtDC, "1,0");
		inforPane.add(new JLabel(EngineeringUtil.getString("UWDesignControlGeneralPane.Status")), "2,0");
		inforPane.add(txtStatus, "3,0");
		inforPane.add(new JLabel(EngineeringUtil.getString("UWDesignControlGeneralPane.OpenDate")), "0,1");
		inforPane.add(txtCreateDate, "1,1");
		inforPane.add(new JLabel(EngineeringUtil.getString("UWDesignControlGeneralPane.ECN")), "2,1");
		inforPane.add(txtEcn, "3,1");
		inforPane.add(new JLabel(EngineeringUtil.getString("UWDesignControlGeneralPane.DueDate")), "0,2");
		inforPane.add(txtDueDate, "1,2");
		inforPane.add(new JLabel(EngineeringUtil.getString("UWDesignControlGeneralPane.WO")), "2,2");
		inforPane.add(txtWO, "3,2");
		inforPane.add(new JLabel(EngineeringUtil.getString("UWDesignControlGeneralPane.CloseDate")), "0,3");
		inforPane.add(txtCloseDate, "1,3");
		inforPane.add(new JLabel(EngineeringUtil.getString("UWDesignControlGeneralPane.SO")), "2,3");
		inforPane.add(txtSO, "3,3");
		inforPane.add(new JLabel(EngineeringUtil.getString("UWDesignControlGeneralPane.PartNumber")), "0,4,l,t");
		inforPane.add(txtPart, "1,4");
		inforPane.add(new JLabel(EngineeringUtil.getString("DesignControlUIDescriptionPane.PartDescription")), "2,4,l,t");
		inforPane.add(new JScrollPane(txtDescription), "3,4");
	}
	
	public void afterActive() {
	}

	public boolean beforeCancel() {
		int answer= CommonUI.showCancelWarningMessage(this);
		if(answer==JOptionPane.OK_OPTION)
			return true;
		else
			return false;
	}

	public boolean beforeFinish() {
		return true;
	}

	public String getDescription() {
		return EngineeringUtil.getString("UWDesignControlGeneralPane.Description",vo.getDesignControlNumber());
	}

	public String getTitle() {
		return EngineeringUtil.getString("UWDesignControlGeneralPane.Title");
	}

	public void doHelp() {
	}

	public boolean isCancelable() {
		return true;
	}

	public boolean isFinishable() {
		return true;
	}

	public boolean beforeLeave() {
		// Runs first so the order numbers tested below are the values left after this pass over
		// the text fields.
		ClientUtil.trimWindowTextFields(this);
		if(vo!=null){
			// A work order is checked only when the field is non-empty. For example, WO "" with SO
			// "S1" skips this block; if the server reports S1 missing, the SO message is shown and
			// false is returned before any field is copied.
			if(!"".equalsIgnoreCase(txtWO.getText())){
				try {
					boolean result=WorkOrderServerActionManager.getInstance().isWorkOrderExist(txtWO.getText());
					if(!result){
						CommonUI.showMessage(this, EngineeringUtil.getString("UWDesignControlGeneralPane.wodoesnotexsit",txtWO.getText()));
						txtWO.requestFocus();
						return false;
					}
				} catch (ServerActionException e) {
					ClientUtil.showException(this, e);
					return false;
				}
			}
			
			if(!"".equalsIgnoreCase(txtSO.getText())){
				try {
					boolean result=SalesServerActionManager.getInstance().isSalesOrderExist(txtSO.getText());
					if(!result){
						CommonUI.showMessage(this, EngineeringUtil.getString("UWDesignControlGeneralPane.sodoesnotexsit",txtSO.getText()));
						txtSO.requestFocus();
						return false;
					}
				} catch (ServerActionException e) {
					ClientUtil.showException(this, e);
					return false;
				}
			}
			// Reached only after both checks pass. The number, record date and part description
			// are display values and are not copied here.
			vo.setPartNumber(txtPart.getPartNumber());
			vo.setPartType(txtPart.getPartType());
			vo.setCloseDate(txtCloseDate.getSelectedDate());
			vo.setDueDate(txtDueDate.getSelectedDate());
			vo.setEc(txtEcn.getText());
			vo.setOpenDate(txtCreateDate.getSelectedDate());
			vo.setSalesOrderNumber(txtSO.getText());
			vo.setStatus(txtStatus.getSelectedItem().toString());
			vo.setWorkOrderNumber(txtWO.getText());
		}
		return true;
	}
}
