/*
 * Shows the header of one prepay as a wizard step (UpdateStep). Most fields are read-only displays
 * filled once from the VO in the constructor, with money formatted to two decimals. Status,
 * currency and requestor are editable and are copied back into the same VO in beforeLeave when the
 * user leaves the step. The panel splits into a left block of document and purchase-order details
 * and a right block of prepay amounts, company unit and currency.
 */
package com.obriren.bb2.gui.acc.apprepay;

import com.obriren.bb2.common.ApPrepayVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.acc.AccountingUtil;
import com.obriren.bb2.gui.base.CurrencyComboBox;
import com.obriren.bb2.gui.company.unit.CompanyUnitBrowserPane;
import com.obriren.bb2.gui.pur.PurchasingUtil;
import com.obriren.bb2.gui.swing.DisplayTextField;
import com.obriren.bb2.gui.swing.GeneralStatusComboBox;
import com.obriren.bb2.gui.swing.NumberDisplayTextField;
import com.obriren.bb2.gui.swing.TableLayout;
import com.obriren.bb2.gui.swing.UpdateStep;

import java.awt.GridLayout;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class UWApPrepayGeneralPane extends JPanel implements UpdateStep{
	private ApPrepayVO vo = null;
	private JLabel lbappNumber =  new JLabel(AccountingUtil.getString("ApPrepayUI.APPrepaynumber"));
	private JLabel lbPO =  new JLabel(AccountingUtil.getString("PurchaseOrderPrepayUI.PO"));
	private JLabel lbApPrepay =  new JLabel(AccountingUtil.getString("PurchaseOrderPrepayUI.Prepay"));
	private JLabel lbVendor =  new JLabel(AccountingUtil.getString("PurchaseOrderPrepayUI.VendorID"));
	private JLabel lbRequestor =  new JLabel(AccountingUtil.getString("ApPrepayUI.Requestor"));
	
	private JLabel lbAppDate =  new JLabel(AccountingUtil.getString("ApPrepayUI.APPDate"));
	private JLabel lbPoTotal =  new JLabel(AccountingUtil.getString("PurchaseOrderPrepayUI.POTotal"));
	private JLabel lbCurrency =  new JLabel(AccountingUtil.getString("ApPrepayUI.Currency"));
	private JLabel lbStatus =  new JLabel(AccountingUtil.getString("ApPrepayUI.Status"));
	private JLabel lbPrepayPaidGl =  new JLabel(PurchasingUtil.getString("PurchaseOrderUIGeneralPane.PrepayPaidGL"));
	private JLabel lbApPrepayApply =  new JLabel(PurchasingUtil.getString("PurchaseOrderUIGeneralPane.APPrepayApply"));
	
	DisplayTextField txtappNumber =  new DisplayTextField();
	private DisplayTextField txtPO =  new DisplayTextField();
	private NumberDisplayTextField txtApPrepay =  new NumberDisplayTextField();
	
	private DisplayTextField txtVendor =  new DisplayTextField();
	private JTextField txtRequestor =  new JTextField();
	private DisplayTextField txtAppDate =  new DisplayTextField();
	private NumberDisplayTextField txtPoTotal =  new NumberDisplayTextField();
	private CurrencyComboBox txtCurrency = new CurrencyComboBox(false);
	
	private CompanyUnitBrowserPane txtCompanyUnit = new CompanyUnitBrowserPane();
	/**
	 * Status can only be chosen as OPEN or CLOSED.
	 */
	private GeneralStatusComboBox txtStatus = new GeneralStatusComboBox(new String[]{"OPEN","CLOSED"});
	
	private NumberDisplayTextField txtPrepayPaidGl =  new NumberDisplayTextField();
	private NumberDisplayTextField txtApPrepayApply =  new NumberDisplayTextField();
	
	private JLabel lbApPrepayDue =  new JLabel(AccountingUtil.getString("ApPrepayUI.APPrepayDue"));
	private NumberDisplayTextField txtApPrepayDue =  new NumberDisplayTextField();
	
	private JPanel leftPane=new JPanel(new TableLayout(10,0));
	private JPanel rightPane=new JPanel(new TableLayout(10,0));
	private GridLayout layout= new GridLayout();

	/**
	 * With a null VO the fields stay empty, but beforeLeave still writes into vo, so leaving the
	 * step expects a VO to have been given.
	 */
	public UWApPrepayGeneralPane(ApPrepayVO vo) {
		this.vo = vo;
		init();
		if(vo != null){
			txtappNumber.setText(vo.getApPrepayNumber());
			txtPO.setText(vo.getPurchaseOrderNumber());
			
			txtApPrepay.setText(ClientUtil.getNumberString(vo.getApPrepay(), 2));
			txtVendor.setText(vo.getVendorId());
			txtRequestor.setText(vo.getRequester());
			
			txtCompanyUnit.setText(vo.getCompanyUnitId());
			
			
			txtAppDate.setText(vo.getAppDate());
			txtPoTotal.setText(ClientUtil.getNumberString(vo.getPoTotal(), 2));
			
			// setSelectedItem only selects values the combo offers, so a currency or status
			// outside its list leaves the previous selection.
			txtCurrency.setSelectedItem(vo.getCurrency());
			
			txtStatus.setSelectedItem(vo.getStatus());
			
			txtPrepayPaidGl.setText(ClientUtil.getNumberString(vo.getApPrepayGl(), 2));
			txtApPrepayApply.setText(ClientUtil.getNumberString(vo.getApPrepayApply(), 2));
			txtApPrepayDue.setText(ClientUtil.getNumberString(vo.getApPrepayDue(), 2));

		}
		ClientUtil.setupWindow(this);
		
	}

	private void init() {
		// GridLayout starts with one row, and because that row count is non-zero the column count
		// of 3 is ignored, so the width is shared equally by the two panes added.
		this.setLayout(layout);
		layout.setColumns(3);
		layout.setHgap(10);

		this.add(leftPane);
		this.add(rightPane);
		
		// Each label/field pair forms one row of the two-column table layout, in the order added.
		leftPane.add(lbappNumber,null);
		leftPane.add(txtappNumber,null);
		
		leftPane.add(lbStatus,null);
		leftPane.add(txtStatus,null);
		
		leftPane.add(lbAppDate,null);
		leftPane.add(txtAppDate,null);
		
		leftPane.add(lbPO,null);
		leftPane.add(txtPO,null);
		
		leftPane.add(lbVendor,null);
		leftPane.add(txtVendor,null);
		
		leftPane.add(lbPoTotal,null);
		leftPane.add(txtPoTotal,null);		
		
		leftPane.add(lbRequestor,null);
		leftPane.add(txtRequestor,null);


		rightPane.add(lbApPrepay,null);
		rightPane.add(txtApPrepay,null);

		rightPane.add(lbPrepayPaidGl,null);
		rightPane.add(txtPrepayPaidGl,null);
		
		rightPane.add(lbApPrepayDue,null);
		rightPane.add(txtApPrepayDue,null);
		rightPane.add(lbApPrepayApply,null);
		rightPane.add(txtApPrepayApply,null);
		
		rightPane.add(new JLabel(AccountingUtil.getString("ApPrepayUI.CompanyUnit")), null);
		rightPane.add(txtCompanyUnit);
		rightPane.add(lbCurrency,null);
		rightPane.add(txtCurrency,null);
		
	
	}

	/**
	 * Nothing to do on activation; all fields are filled in the constructor.
	 */
	public void afterActive() {

	}

	public boolean beforeFinish() {
		return true;
	}

	/**
	 * Copies back only the three editable values; the display fields are never written to the VO.
	 */
	public boolean beforeLeave() {
		vo.setStatus(ClientUtil.getStringFromObject(txtStatus.getSelectedItem()));
		vo.setCurrency(ClientUtil.getStringFromObject(txtCurrency.getSelectedItem()));
		vo.setRequester(txtRequestor.getText());
		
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
