/*
 * Supplies the print dialog's settings for a warehouse receiver: the receiver number, the
 * language, and yes/no choices for open sales orders, open work orders, comments and private
 * notes. The pane starts with the number of the receiver open in ReceiverUI and with the client
 * locale. checkInputAndGetData turns the typed number into the receiver data that the generator
 * reads later. It reuses the open receiver when the number matches and asks the server otherwise.
 */
package com.obriren.bb2.gui.ware.receiving;

import com.obriren.bb2.gui.ClientContext;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.base.LanguageComboBox;
import com.obriren.bb2.gui.print.PrintSettingPane;
import com.obriren.bb2.gui.server.WarehouseServerActionManager;
import com.obriren.bb2.gui.swing.TableLayout;
import com.obriren.bb2.gui.swing.YesNoComboBox;
import com.obriren.bb2.gui.ware.WareHouseUtil;

import java.util.Locale;

import javax.swing.JLabel;
import javax.swing.JTextField;

public class ReceiverUIPrintWarehouseSettingPane extends PrintSettingPane{
	TableLayout layout=new TableLayout();
	JLabel lbRecieverNumber=new JLabel();
	JLabel lbLanguage=new JLabel();
	JLabel lbPrintOpenSO=new JLabel();
	JLabel lbPrintOpenWO=new JLabel();
	JLabel lbPrintComments=new JLabel();
	JLabel lbPrintPrivateNotes=new JLabel();
	
	JTextField txtRecieverNumber=new JTextField();	
	LanguageComboBox txtLanguage=new LanguageComboBox();	
	YesNoComboBox txtPrintOpenSO=new YesNoComboBox();
	YesNoComboBox txtPrintOpenWO=new YesNoComboBox();
	YesNoComboBox txtPrintComments=new YesNoComboBox();
	/**
	 * Built with false, unlike the other three yes/no choices.
	 */
	YesNoComboBox txtPrintPrivateNotes=new YesNoComboBox(false);	
	ReceiverUI parent;
	public ReceiverUIPrintWarehouseSettingPane(ReceiverUI parent) {
		super();
		this.parent=parent;
		try {
			// An init failure is only printed, and the constructor still fills in the number and
			// the locale.
			init();
		} catch (Exception e) {
			e.printStackTrace();
		}
		txtRecieverNumber.setText(parent.vo.getReceiverNumber());
		txtLanguage.setSelectedLocal(ClientContext.getLocale());
	}
	private void init() {
		setLayout(layout);
		lbRecieverNumber.setText(WareHouseUtil.getString("ReceiverUIPrintWarehouseSettingPane.ReceiverNumber"));
		lbLanguage.setText(WareHouseUtil.getString("ReceiverUIPrintWarehouseSettingPane.Language"));
		lbPrintOpenSO.setText(WareHouseUtil.getString("ReceiverUIPrintWarehouseSettingPane.PrintOpenSO"));
		lbPrintOpenWO.setText(WareHouseUtil.getString("ReceiverUIPrintWarehouseSettingPane.PrintOpenWO"));
		lbPrintComments.setText(WareHouseUtil.getString("ReceiverUIPrintWarehouseSettingPane.PrintComments"));
		lbPrintPrivateNotes.setText(WareHouseUtil.getString("ReceiverUIPrintWarehouseSettingPane.PrintPrivateNotes"));
		// Components are added as label then field, pair by pair, in display order.
		add(lbRecieverNumber);add(txtRecieverNumber);		
		add(lbLanguage);add(txtLanguage);	
		add(lbPrintOpenSO);add(txtPrintOpenSO);
		add(lbPrintOpenWO);add(txtPrintOpenWO);
		add(lbPrintComments);add(txtPrintComments);
		add(lbPrintPrivateNotes);add(txtPrintPrivateNotes);
	}
	/**
	 * The typed receiver number also names the print file.
	 */
	public String getPrintFileName() {
		return txtRecieverNumber.getText();
	}
	/**
	 * Trims the text fields first, so "R1 " matches "R1", and the comparison ignores case. A match
	 * reuses parent.vo with no server call. A null result from the server shows the not-found
	 * message and returns false, so the dialog stays open.
	 */
	public boolean checkInputAndGetData() throws Exception {
		ClientUtil.trimWindowTextFields(this);
		if (this.parent.vo.getReceiverNumber().equalsIgnoreCase(txtRecieverNumber.getText())){
			this.data=parent.vo;
			return true;
		}else{
			data=WarehouseServerActionManager.getInstance().getReceiverById(txtRecieverNumber.getText());
		}
		if(data != null) {
			return true;
		}
		else {
			CommonUI.showMessage(this, WareHouseUtil.getString("ReceiverUIPrintWarehouseSettingPane.Receiverdoesnotexist",txtRecieverNumber.getText()));
			return false;
		}
	}
	public Locale getSelectedLocale() {
		return txtLanguage.getSelectedLocale();
	}
	public String getPrintDialogTitle() {
		return WareHouseUtil.getString("ReceiverUIPrintWarehouseSettingPane.WareHouseReceiverPrint");
	}

}
