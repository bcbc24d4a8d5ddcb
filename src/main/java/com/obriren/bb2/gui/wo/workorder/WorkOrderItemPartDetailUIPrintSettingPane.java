/*
 * Swing pane where the user picks the work order and item, the part filter and the language for
 * the part-detail print. It is pre-filled from the parent UI's result. checkInputAndGetData either
 * reuses that result or fetches a new one from the server and stores it in data, which the print
 * generator reads when it is constructed. The order of the part combo choices is relied on by the
 * generator's index checks.
 */
package com.obriren.bb2.gui.wo.workorder;

import com.obriren.bb2.common.WorkOrderItemPK;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.base.LanguageComboBox;
import com.obriren.bb2.gui.print.PrintSettingPane;
import com.obriren.bb2.gui.server.WorkOrderServerActionManager;
import com.obriren.bb2.gui.swing.TableLayout;
import com.obriren.bb2.gui.wo.WorkOrderUtil;

import java.util.Locale;

import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JTextField;

public class WorkOrderItemPartDetailUIPrintSettingPane extends PrintSettingPane {
	TableLayout layout = new TableLayout();
	JLabel lbWONumber = new JLabel();
	JLabel lbWOItem = new JLabel();
	JLabel lbPart = new JLabel();
	JLabel lbLanguage = new JLabel();
	JTextField txtWONumber = new JTextField();
	JTextField txtWOItem = new JTextField();
	/**
	 * Index order matters: 0 keeps all parts, 1 keeps short parts, and 2 keeps parts not short.
	 * The generator filters by these indices.
	 */
	JComboBox txtPart = new JComboBox(new String[] { WorkOrderUtil.getString("WorkOrderItemPartDetailUIPrintSettingPane.AllPart"), WorkOrderUtil.getString("WorkOrderItemPartDetailUIPrintSettingPane.ShortPart"),
	        WorkOrderUtil.getString("WorkOrderItemPartDetailUIPrintSettingPane.UnFilledPart") });
	LanguageComboBox txtLanguage = new LanguageComboBox();
	
	WorkOrderItemPartDetailUI parent;
	
	public WorkOrderItemPartDetailUIPrintSettingPane(WorkOrderItemPartDetailUI parent) {
		super(true);
		this.parent = parent;
		
		init();
		// Pre-filling with the parent's keys means an untouched pane reuses the parent's result
		// without a server call.
		txtWONumber.setText(parent.result.getWoItemPk().getWorkOrderNumber());
		txtWOItem.setText(parent.result.getWoItemPk().getWorkOrderItemNumber());
	}
	
	private void init() {
		lbWONumber.setText(WorkOrderUtil.getString("SetupWorkOrderItemUI.WO"));
		lbWOItem.setText(WorkOrderUtil.getString("SetupWorkOrderItemUI.Item"));
		lbPart.setText(WorkOrderUtil.getString("SetupWorkOrderItemUI.Part"));
		lbLanguage.setText(WorkOrderUtil.getString("WorkOrderPrintSettingPane.Language"));
		
		setLayout(layout);
		add(lbWONumber);
		add(txtWONumber);
		add(lbWOItem);
		add(txtWOItem);
		add(lbPart);
		add(txtPart);
		add(lbLanguage);
		add(txtLanguage);
	}
	
	@Override
	public String getPrintFileName() {
		// The file name is work order and item joined by a dot: "W100" and "2" give "W100.2".
		return txtWONumber.getText() + "." + txtWOItem.getText();
	}
	
	@Override
	public boolean checkInputAndGetData() throws Exception {
		// Trimming first keeps stray spaces from defeating the comparison below or the server
		// lookup.
		ClientUtil.trimWindowTextFields(this);
		// A case-insensitive match on both work order and item reuses the result already shown in
		// the parent.
		if (parent.result.getWoItemPk().getWorkOrderNumber().equalsIgnoreCase(txtWONumber.getText()) && parent.result.getWoItemPk().getWorkOrderItemNumber().equalsIgnoreCase(txtWOItem.getText())) {
			data = parent.result;
			return true;
		} else {
			// For any other pair the result is fetched from the server. A null means nothing was
			// found, so a message names the pair and false is returned.
			data = WorkOrderServerActionManager.getInstance().getPartDetailResult(new WorkOrderItemPK(txtWONumber.getText(), txtWOItem.getText()));
			if (data != null) {
				return true;
			} else {
				CommonUI.showMessage(this, WorkOrderUtil.getString("WorkOrderItemPartDetailUIPrintSettingPane.a", new String[] { txtWONumber.getText(), txtWOItem.getText() }));
				return false;
			}
		}
	}
	
	/* (non-Javadoc)
	 * @see com.obriren.bb2.gui.print.PrintSettingPane#getSelectedLocale()
	 */
	@Override
	public Locale getSelectedLocale() {
		// The language comes from the combo's current locale at the moment it is asked for.
		return txtLanguage.getSelectedLocale();
	}
	
	/* (non-Javadoc)
	 * @see com.obriren.bb2.gui.print.PrintSettingPane#getPrintDialogTitle()
	 */
	@Override
	public String getPrintDialogTitle() {
		return WorkOrderUtil.getString("WorkOrderItemPartDetailUIPrintSettingPane.WorkOrdersMaterial");
	}
}
