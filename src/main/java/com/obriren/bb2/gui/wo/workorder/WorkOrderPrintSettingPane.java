/*
 * Dialog pane that collects the work order number, language and yes/no print options for a
 * work-order printout. WorkOrderPrintGenerator reads these package-visible fields directly.
 * checkInputAndGetData turns the typed number into a work order: it reuses the open order when the
 * number matches and otherwise fetches the order from the server, storing the result as the pane's
 * data. Each option control is registered with the base pane under a string key.
 */
package com.obriren.bb2.gui.wo.workorder;

import com.obriren.bb2.gui.ClientContext;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.base.LanguageComboBox;
import com.obriren.bb2.gui.print.PrintSettingPane;
import com.obriren.bb2.gui.pur.PurchasingUtil;
import com.obriren.bb2.gui.sales.SalesUtil;
import com.obriren.bb2.gui.server.WorkOrderServerActionManager;
import com.obriren.bb2.gui.swing.PrintCompletedItemsComboBox;
import com.obriren.bb2.gui.swing.TableLayout;
import com.obriren.bb2.gui.swing.YesNoComboBox;
import com.obriren.bb2.gui.wo.WorkOrderUtil;

import java.util.Locale;

import javax.swing.JLabel;
import javax.swing.JTextField;

public class WorkOrderPrintSettingPane extends PrintSettingPane {
	/**
	 * Holds the controls that the generator reads by field name from the same package. Renaming
	 * them requires changing WorkOrderPrintGenerator.
	 */
	TableLayout layout = new TableLayout(10, 10);
    JLabel lbWorkOrderNumber = new JLabel();
    JLabel lbLanguage = new JLabel();
	JTextField txtWorkOrderNO = new JTextField();
	LanguageComboBox txtLanguage = new LanguageComboBox();
	
	JLabel lbPrintIncotermDescription = new JLabel();
	JLabel lbPrintCompletedItems = new JLabel();
	JLabel lbPrintComments = new JLabel();
	JLabel lbPrintPrivateNotes = new JLabel();
	JLabel lbPrintBoilerplate = new JLabel();
	
	YesNoComboBox txtPrintIncotermDescription = new YesNoComboBox(false);
	PrintCompletedItemsComboBox txtPrintCompletedItems = new PrintCompletedItemsComboBox();
	YesNoComboBox txtPrintComments = new YesNoComboBox();
	YesNoComboBox txtPrintPrivateNotes = new YesNoComboBox(false);
	YesNoComboBox txtPrintBoilerplate  = new YesNoComboBox();
	JLabel lbPrintCO = new JLabel(PurchasingUtil.getString("PurchaseOrderPrintSettingPane.PrintChangeOrder"));
	YesNoComboBox txtPrintCO = new YesNoComboBox(true);
	
	WorkOrderUI parent = null;
	
	
	public WorkOrderPrintSettingPane(WorkOrderUI parent){
		super(true);
		this.parent = parent;
		jinit();
		this.setSize(400, 300);
		// The number and language start from the open work order and the client's current locale,
		// so printing right away targets the order being edited.
		this.txtWorkOrderNO.setText(parent.vo.getWorkOrderNumber());
		this.txtLanguage.setSelectedLocal(ClientContext.getLocale());
		
        // Registers each option control with the base PrintSettingPane under its key. The keys are
        // the only link between a control and its stored setting.
        this.addPrintOption("PRINT_CO", this.txtPrintCO);
	    this.addPrintOption("PRINT_INCOTERMDESCRIPTION", this.txtPrintIncotermDescription);
	    this.addPrintOption("PRINT_COMPLETEDITEMS", this.txtPrintCompletedItems);
	    this.addPrintOption("PRINT_COMMENTS", this.txtPrintComments);
	    this.addPrintOption("PRINT_PRIVATENOTES", this.txtPrintPrivateNotes);
	    this.addPrintOption("PRINT_BOILERPLATE", this.txtPrintBoilerplate);
	}

	@Override
	protected String getID() {
		return "WO";
	}
	
	void jinit(){
		// Controls are added in label-then-control order, and that order is the order in which
		// they appear in the layout.
		this.setLayout(layout);
		lbLanguage.setText(WorkOrderUtil.getString("WorkOrderPrintSettingPane.Language"));
		lbWorkOrderNumber.setText(WorkOrderUtil.getString("WorkOrderPrintSettingPane.WorkOrder"));
		
		lbPrintIncotermDescription.setText(SalesUtil.getString("SalesOrderUI.PrintIncotermDescription"));
		lbPrintCompletedItems.setText(SalesUtil.getString("SalesOrderUI.PrintCompletedItems"));
		lbPrintComments.setText(SalesUtil.getString("SalesOrderUI.PrintComments"));
		lbPrintPrivateNotes.setText(SalesUtil.getString("SalesOrderUI.PrintPrivateNotes"));
		lbPrintBoilerplate.setText(SalesUtil.getString("SalesOrderUI.PrintBoilerplate"));
		
		add(lbWorkOrderNumber);
		this.txtWorkOrderNO.setColumns(20);
		add(txtWorkOrderNO);
		add(lbLanguage);
		add(txtLanguage);
		
		// Add Print Option items
		add(lbPrintCO);
		add(txtPrintCO);
		add(lbPrintIncotermDescription);
		add(txtPrintIncotermDescription);
		add(lbPrintCompletedItems);
		add(txtPrintCompletedItems);
		add(lbPrintComments);
		add(txtPrintComments);
		add(lbPrintPrivateNotes);
		add(txtPrintPrivateNotes);
		add(lbPrintBoilerplate);
		add(txtPrintBoilerplate);
	}

	@Override
	public boolean checkInputAndGetData() throws Exception {
		// Fields are trimmed first, so surrounding spaces in the typed number neither block the
		// match below nor reach the server lookup.
		ClientUtil.trimWindowTextFields(this);
		// A case-insensitive match reuses the order already held by the work order window without
		// a server call.
		if (parent.vo.getWorkOrderNumber().equalsIgnoreCase(this.txtWorkOrderNO.getText())){
			this.data = parent.vo;
			return true;
		}
		else{
			// Any other number is fetched from the server. A null result shows a not-found message
			// and returns false, which leaves the pane's data null.
			this.data = WorkOrderServerActionManager.getInstance().getWorkOrderByWo(this.txtWorkOrderNO.getText());
			if (this.data != null) {
				return true;
			} else {
				CommonUI.showMessage(this, WorkOrderUtil.getString("WorkOrderPrintSettingPane.WorkOrderdoesnotexist", txtWorkOrderNO.getText()));
				return false;
			}
		}
	}

	@Override
	public String getPrintFileName() {
		// The output file is named after the typed work order number as trimmed during the input
		// check.
		return this.txtWorkOrderNO.getText();
	}

	@Override
	public Locale getSelectedLocale() {
		return this.txtLanguage.getSelectedLocale();
	}

	@Override
	public String getPrintDialogTitle() {
		return WorkOrderUtil.getString("WorkOrderPrintSettingPane.WorkOrderPrint");
	}
	
}
