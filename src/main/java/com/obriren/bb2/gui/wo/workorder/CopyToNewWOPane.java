/*
 * Form that copies an existing work order to a new one under a chosen vendor, with a start date
 * and a required date that both default to the time from BB2TimeFactory. add validates the vendor
 * and asks the server to make the copy, keeping the new order number. getFollowingUI then opens
 * that order for editing, so it only acts after add has succeeded.
 */
package com.obriren.bb2.gui.wo.workorder;

import com.obriren.bb2.common.BB2TimeFactory;
import com.obriren.bb2.common.Constant;
import com.obriren.bb2.common.WO2WOAgent;
import com.obriren.bb2.common.WorkOrderVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.addr.cv.CVAddressActionManager;
import com.obriren.bb2.gui.base.AddActionPane;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.server.WorkOrderServerActionManager;
import com.obriren.bb2.gui.swing.AddressBrowserPickPane;
import com.obriren.bb2.gui.swing.JDatePicker;
import com.obriren.bb2.gui.swing.TableLayout;
import com.obriren.bb2.gui.wo.WorkOrderUtil;

import javax.swing.JLabel;

public class CopyToNewWOPane extends AddActionPane
{
	TableLayout layout = new TableLayout();
	JLabel jLabel1 = new JLabel();
	AddressBrowserPickPane txtId = new AddressBrowserPickPane(0,Constant.CVAddressType.VENDOR);
    JDatePicker txtStartDate = new JDatePicker();
    JDatePicker txtDateRequired = new JDatePicker();
    JLabel lbStartDate = new JLabel();
    JLabel lbDateRequired = new JLabel();
	WorkOrderVO vo = null;
	/**
	 * Number of the created order; null until add succeeds.
	 */
	String wo = null;
	
	public CopyToNewWOPane(WorkOrderVO vo)
	{
		super();
		this.vo = vo;
		init();
	}
	
	private void init()
	{
		jLabel1.setText(WorkOrderUtil.getString("WorkOrderAddPane.VendorID"));
        lbStartDate.setText(WorkOrderUtil.getString("CopyToNewWOPane.StartDate"));
		lbDateRequired.setText(WorkOrderUtil.getString("CopyToNewWOPane.DateRequired"));
		setLayout(layout);		
        add(jLabel1, null);
        add(txtId, null);
        add(lbStartDate);
        add(txtStartDate);
        add(lbDateRequired);
        add(txtDateRequired);
        // Starts from the source order's vendor, so the copy keeps it unless the user changes it.
        txtId.setText(vo.getVendorId());
        txtDateRequired.setSelectedDate(BB2TimeFactory.getBB2Time());
        txtStartDate.setSelectedDate(BB2TimeFactory.getBB2Time());
		ClientUtil.setRequisiteLabel(jLabel1);
	}
	
	public boolean add() throws Exception
	{
		// Trimming first means an ID of only spaces counts as empty. The method returns false
		// without a server call when the ID is empty or names no vendor address.
		ClientUtil.trimWindowTextFields(this);
		if(ClientUtil.isNullString(WorkOrderUtil.getString("WorkOrderAddPane.VendorID"), txtId.getTextField(),this))
		{
			return false;
		}
		if(!CVAddressActionManager.isAddressExistent(this,txtId.getTextField(),Constant.CVAddressType.VENDOR))
		{
			return false;
		}
    	WO2WOAgent agent = new WO2WOAgent();
    	agent.setWoNumber(vo.getWorkOrderNumber());
    	agent.setVendorId(txtId.getText());
    	agent.setStartDate(txtStartDate.getSelectedDate());
    	agent.setDateRequired(txtDateRequired.getSelectedDate());
		// If the server call throws, the exception leaves add and wo keeps its old value.
		wo = WorkOrderServerActionManager.getInstance().copyWorkOrderFromWorkOrder(agent);
		return true;
	}
	
	public ClientUI getFollowingUI() throws Exception
	{
    	if(wo != null)
    	{
    		WorkOrderActionManager.showAddUpdateUI(ClientUtil.getWindowForComponent(this), wo);
    	}
		// Always returns null; the editor window for the new order is opened here directly
		// instead.
		return null;
	}
}
