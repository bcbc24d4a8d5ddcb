/*
 * Shows one on-loan review setting and, in update mode, lets the review limit, currency and
 * can-review-own flag be edited. The isUpdate flag given to the constructor is fixed for the
 * pane's life: init adds either editable widgets (a currency combo box and a checkbox) or
 * display-only ones, and setVO fills whichever set was added. getVO writes the editable values
 * back into the same record object passed to setVO, so setVO must be called first.
 */
package com.obriren.bb2.gui.ware.loan;

import com.obriren.bb2.common.OnloanReviewVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.base.CurrencyComboBox;
import com.obriren.bb2.gui.swing.BooleanTextField;
import com.obriren.bb2.gui.swing.DisplayTextField;
import com.obriren.bb2.gui.swing.TableLayout;
import com.obriren.bb2.gui.swing.browserpane.EmployeeBrowserPane;
import com.obriren.bb2.gui.ware.WareHouseUtil;

import java.math.BigDecimal;

import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class OnLoanReviewGeneralPane extends JPanel {

	private EmployeeBrowserPane txtEmployeeID = new EmployeeBrowserPane();
	private DisplayTextField txtUserName = new DisplayTextField();
	private DisplayTextField txtReviewLimit =  new DisplayTextField();
	/**
	 * Of each currency and flag widget pair, only one is placed on the form, chosen by isUpdate.
	 */
	private CurrencyComboBox cbCurrency = new CurrencyComboBox(false);
	private DisplayTextField txtCurrency = new DisplayTextField();
	private JCheckBox cbCanReviewOwn = new JCheckBox();
	private BooleanTextField txtCanReviewOwn = new BooleanTextField(); 
	private OnloanReviewVO vo;
	private boolean isUpdate;
	
	public OnLoanReviewGeneralPane(boolean isUpdate) {
		this.isUpdate =  isUpdate; 
		init();
	}
	
	public void setVO(OnloanReviewVO vo){
		this.vo = vo;
		// The field is assigned before the null check, so passing null also makes later getVO
		// calls return false.
		if (vo == null)
			return;
		
		txtEmployeeID.setText(vo.getEmployeeId());
		// The limit is shown with two decimal places.
		txtReviewLimit.setText(ClientUtil.getNumberString(vo.getReviewLimit(),2));
		txtUserName.setText(vo.getUserName());
		if(isUpdate){
			// Only "Y" counts as allowed; a new reviewer is stored with "N" (AddOnloanControlExecuter).
			cbCanReviewOwn.setSelected("Y".equalsIgnoreCase(vo.getCanReviewOwnOnloan()));
			cbCurrency.setSelectedItem(vo.getCurrency());
		}else{
			txtCanReviewOwn.setValue("Y".equalsIgnoreCase(vo.getCanReviewOwnOnloan()));
			txtCurrency.setText(vo.getCurrency());
		}	

	}
	
	
	/**
	 * Writes the entered values back into the value object.
	 * @return	boolean, true if success, false otherwise.
	 */
	public boolean getVO(){	
		if(vo==null)
			return false;
		ClientUtil.trimWindowTextFields(this);
		// A failed number check returns false before anything is written, leaving the record
		// unchanged.
		if(!ClientUtil.isDoubleDigit(WareHouseUtil.getString("OnLoanReviewGeneralPane.ReviewLimit"),txtReviewLimit,this)){
			return false;
		}
		
		
		// The currency comes from the combo box, which is on the form only in update mode.
		vo.setCurrency(cbCurrency.getSelectedItem().toString());
		// Commas are removed before parsing, so a limit shown as 1,234.50 is stored as the
		// BigDecimal 1234.50.
		vo.setReviewLimit(new BigDecimal(txtReviewLimit.getText().replaceAll(",","")));
		// An unchecked box is stored as an empty string.
		vo.setCanReviewOwnOnloan(cbCanReviewOwn.isSelected()?"Y":""); 
		return true; 	
	}
	
	
	private void init() {
		this.setLayout(new TableLayout());
		this.setBorder(ClientUtil.createGeneralTitleBorder());
		this.add(new JLabel(
				WareHouseUtil.getString("OnLoanReviewGeneralPane.UserName")));
		this.add(txtUserName);

		this.add(new JLabel(
				WareHouseUtil.getString("OnLoanReviewGeneralPane.EmployeeID")));	
		this.add(txtEmployeeID);
		
		this.add(new JLabel(
				WareHouseUtil.getString("OnLoanReviewGeneralPane.ReviewLimit")));
		this.add(txtReviewLimit);
		// editable only when updating
		txtReviewLimit.setEditable(isUpdate);
		
		this.add(new JLabel(
				WareHouseUtil.getString("OnLoanReviewGeneralPane.Currency")));
		if(isUpdate)
			this.add(cbCurrency);
		else
			this.add(txtCurrency);
		
		this.add(new JLabel(
				WareHouseUtil.getString("OnLoanReviewGeneralPane.CanReviewOwn")));
		if(isUpdate)
			this.add(cbCanReviewOwn);
		else
			this.add(txtCanReviewOwn);
		
		ClientUtil.setHighlightComponent(txtUserName);
	}
}
