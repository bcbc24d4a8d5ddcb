/*
 * Modal dialog that renames one chart-of-accounts number. It shows the current number from the
 * given AccountsChartVO read-only and takes a required new number. On OK it asks for confirmation
 * and checks on the server that the new number is unused. It then updates the number, closes
 * itself and asks the owning InitChartOfAccountPane to refresh.
 */
package com.obriren.bb2.gui.company.init;

import com.obriren.bb2.common.AccountsChartVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.company.CompanySettingsUtil;
import com.obriren.bb2.gui.server.AccountingServerActionManager;
import com.obriren.bb2.gui.server.CompanySettingServerActionManager;
import com.obriren.bb2.gui.swing.ButtonPane;
import com.obriren.bb2.gui.swing.ButtonPaneFactory;
import com.obriren.bb2.gui.swing.DisplayTextField;
import com.obriren.bb2.gui.swing.TableLayout;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class EditChartOfAccountPane extends JDialog{

	JTextField txtOldAccountNumber  = new DisplayTextField();
	JTextField txtNewAccountNumber  = new JTextField();
	JPanel     mainPane = new JPanel(new TableLayout(5,5));
	/**
	 * The OK button is wired below to editAccountNumber; dispose is called only after a successful
	 * update.
	 */
	ButtonPane buttonPane = ButtonPaneFactory.createButtonPane("|okWithoutClose,addCancel");
	
	InitChartOfAccountPane parent = null;
	AccountsChartVO        vo     = null;
	
	public EditChartOfAccountPane(InitChartOfAccountPane parent ,AccountsChartVO vo) {
		// Owned by the window that contains the parent pane.
		super(ClientUtil.getWindowForComponent(parent));
		this.setModal(true);
		this.parent = parent;
		this.setTitle(CompanySettingsUtil.getString("EditChartOfAccountPane.EditAccountNumber"));
        this.setSize(400, 200);
        this.setLayout(new BorderLayout());
        this.add(mainPane);
        this.add(buttonPane, BorderLayout.SOUTH);
        mainPane.setBorder(BorderFactory.createEmptyBorder(5, 10, 0, 10));
        mainPane.add(new JLabel(CompanySettingsUtil.getString("EditChartOfAccountPane.OldAccountNumber")));
        mainPane.add(txtOldAccountNumber);
        mainPane.add(new JLabel(ClientUtil.getRequisiteLabelString(CompanySettingsUtil.getString("EditChartOfAccountPane.NewAccountNumber"))));
        mainPane.add(txtNewAccountNumber);
        
        buttonPane.getOkButton().addActionListener(new ActionListener() {
			
			@Override
			public void actionPerformed(ActionEvent e) {
				editAccountNumber();
				
			}
		});
        
        this.vo = vo;
        // A null vo leaves the old-number field blank, and an update would then send an empty old
        // number.
        if( this.vo != null ){
        	this.txtOldAccountNumber.setText(this.vo.getAccountNumber());
        }
        
        ClientUtil.setupWindow(this);
	}

	
	/**
	 * Blank input is rejected before any server call; the typed value is trimmed before it reaches
	 * the existence check and the update.
	 */
	private void editAccountNumber() {
		String newAccountNumber = txtNewAccountNumber.getText();
		// Whitespace-only input counts as blank.
		if(newAccountNumber==null||"".equals(newAccountNumber.trim())){
			CommonUI.showMessage(this, CompanySettingsUtil.getString("EditChartOfAccountPane.NewAccountNumberiisnull"));
			return;
		}
		newAccountNumber = newAccountNumber.trim();
		try {
			int confirm = CommonUI.showWarningConfirm(this, CompanySettingsUtil.getString("EditChartOfAccountPane.SureToChange"), JOptionPane.YES_NO_OPTION);
			if(confirm == JOptionPane.YES_OPTION){
				// The old number is read from the display field rather than from vo.
				String oldAccountNumber = this.txtOldAccountNumber.getText();
				// The existence check and the update are separate server calls. A true result only
				// shows a message and leaves the dialog open for another try.
				boolean exist = AccountingServerActionManager.getInstance().isAccountsExist(newAccountNumber);
				if(!exist){
					CompanySettingServerActionManager.getInstance().updateAccountNumber(oldAccountNumber,newAccountNumber);
					// The dialog is closed first, and then the parent is asked to refresh so it
					// can show the new number.
					this.dispose();
					parent.refresh();
				}else{
					CommonUI.showMessage(this, CompanySettingsUtil.getString("EditChartOfAccountPane.AccountNumberAlreadyExist",newAccountNumber));
				}
			}
		} catch (ServerActionException e) {
			// Server failures are reported, and the dialog stays open with the typed value.
			ClientUtil.showException(e);
		}
	}
}
