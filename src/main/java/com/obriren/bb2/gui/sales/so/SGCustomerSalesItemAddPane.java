/*
 * Shows four label and field pairs for sales order number, item number, quantity and serial
 * number, validates them and asks the sales server to create a sales item. add() must succeed
 * before getFollowingUI is called. add stores the server's returned VO in vo, and getFollowingUI
 * opens the shared update wizard on it so more details can be entered.
 */
package com.obriren.bb2.gui.sales.so;

import com.obriren.bb2.common.SGSaleItemAgent;
import com.obriren.bb2.common.SGSaleItemVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.base.AddActionPane;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.sales.SalesUtil;
import com.obriren.bb2.gui.server.SalesServerActionManager;
import com.obriren.bb2.gui.swing.TableLayoutEx;

import java.math.BigDecimal;

import javax.swing.JLabel;
import javax.swing.JTextField;

/**
 * to add a new SGCustomerSalesItem; after adding, an update window
 * opens for editing more info.
 */
public class SGCustomerSalesItemAddPane extends AddActionPane {

	private JLabel lbSalesOrderNumber = new JLabel(SalesUtil.getString("SalesOrderUIGeneralPane.SalesOrder"));
	private JTextField txtSalesOrderNumber = new JTextField();
	private JLabel lbSalesOrderItemNumber = new JLabel(SalesUtil.getString("UpdateSalesOrderItemGeneralPane.ItemNumber"));
	private JTextField txtSalesOrderItemNumber = new JTextField();
	private JLabel lbQty = new JLabel(SalesUtil.getString("SGCustomerSalesItemAddPane.Quantity") + ":");
	private JTextField txtQty = new JTextField();
	private JLabel lbSerialNumber = new JLabel(SalesUtil.getString("SGCustomerSalesItemAddPane.SerialNumber") + ":");
	private JTextField txtSerialNumber = new JTextField();
	
    double[] cols = {-2.0, -1.0};
    double[] rows = {-2.0, -2.0, -2.0, -2.0};
    /**
     * Two columns and four rows, one row for each label and field pair placed in init.
     */
    TableLayoutEx tablelayout = new TableLayoutEx(cols, rows, 5, 5);    

	
	/**
	 * Both start null and are set only by add(); agent carries the entered values to the server
	 * and vo holds what the server returns.
	 */
	SGSaleItemAgent agent = null;
	SGSaleItemVO vo = null;
	public SGCustomerSalesItemAddPane() {
		init();
	}

	void init() {
		setLayout(tablelayout);
				
		add(lbSalesOrderNumber, "0,0");
		add(txtSalesOrderNumber,"1,0");
        
		add(lbSalesOrderItemNumber, "0,1");
		add(txtSalesOrderItemNumber, "1,1");

		add(lbQty,"0,2");
		add(txtQty,"1,2");		
		
		add(lbSerialNumber,"0,3");
		add(txtSerialNumber, "1,3");
		
		// Only the two order fields are marked as required; quantity is not marked but is still
		// checked as a number in add().
		ClientUtil.setRequisiteLabel(lbSalesOrderItemNumber);
		ClientUtil.setRequisiteLabel(lbSalesOrderNumber);
	}

	public boolean add() throws Exception {
		// Runs before the checks so they see the trimmed text of every field.
		ClientUtil.trimWindowTextFields(this);

		// Checks run in field order and stop at the first failure, returning false so nothing is
		// sent to the server; the serial number has no check and may be empty.
		if (ClientUtil.isNullString(SalesUtil.getString("SGCustomerSalesItemAddPane.SONumber"),txtSalesOrderNumber,this)) {
			return false;
		}	
		
		if (ClientUtil.isNullString(SalesUtil.getString("SGCustomerSalesItemAddPane.ItemNumber"),
				txtSalesOrderItemNumber, this)) {
			return false;
		}	
		
		if (!ClientUtil.isDoubleDigit(SalesUtil.getString("SGCustomerSalesItemAddPane.Quantity"),txtQty,this)) {
			return false;
		}	
			
		agent = new SGSaleItemAgent();
		agent.setSalesOrderNumber(txtSalesOrderNumber.getText());
		agent.setSalesOrderItemNumber(txtSalesOrderItemNumber.getText());
		// The quantity text passes through ClientUtil.getStringNumber before BigDecimal parsing,
		// after isDoubleDigit has already accepted it.
		agent.setQuantity(new BigDecimal(ClientUtil.getStringNumber(txtQty.getText())));
		agent.setSerialNumber(txtSerialNumber.getText());
		
		// The returned VO is kept for getFollowingUI, which passes it to the update wizard.
		vo = SalesServerActionManager.getInstance().addSGSaleItem(agent);
		return true;		
	}	

	public ClientUI getFollowingUI() throws Exception {
		// This pane is the wizard's parent, and vo is whatever the last successful add() stored.
		ClientUI ui = SGCustomerSalesItemActionManager.createUpdateUI(this , vo);
		return ui;
	}
}
