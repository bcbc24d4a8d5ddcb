/*
 * Asks for an old and a new buyer code, asks the server to replace the old one with the new one,
 * then closes and refreshes the list it was opened from. The old code is prefilled from the VO
 * passed in by the list's Replace button, or left blank when none is given. Both fields are
 * required and are checked before the server call. The values are read from the text fields when
 * OK is pressed, so editing a prefilled old code changes what gets replaced.
 */
package com.obriren.bb2.gui.company;

import com.obriren.bb2.common.BuyerCodeVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.StringUtil;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.server.CompanySettingServerActionManager;
import com.obriren.bb2.gui.swing.ButtonPane;
import com.obriren.bb2.gui.swing.ButtonPaneFactory;
import com.obriren.bb2.gui.swing.TableLayoutEx;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;

public class BuyerCodeReplaceUI extends ClientUI{

	BorderLayout borderLayout = new BorderLayout();
	JPanel mainPane = new JPanel();
	ButtonPane windowButtonPane = ButtonPaneFactory.
			        createStandardEditWithoutCloseUIButtonPane();
	JTabbedPane tabPane = new JTabbedPane();
	BorderLayout mainPaneLayout = new BorderLayout();
	/**
	 * The list that opened this window; its refresh button is clicked after a successful replace,
	 * so it must be non-null. BuyerCodeListUI always passes itself.
	 */
	BuyerCodeListUI parent = null;
	BuyerCodeVO vo = null;
	/**
	 * NewBuyerCode is reset from the trimmed new field on each OK. OldBuyerCode is set only from
	 * the VO; addAction sends the old field's current text instead.
	 */
	String NewBuyerCode = null;
	String OldBuyerCode = null;
	/**
	 * The form panel uses the layout below: two columns and two preferred-size rows, old code in
	 * row 0 and new code in row 1.
	 */
	JPanel pane = new JPanel();
	// -2.0: preferred size, -1.0: fill remaining space
	TableLayoutEx layout = new TableLayoutEx(new double[]{-2.0,-1.0},
										new double[]{-2.0,-2.0},10,10);
	JLabel jLabel1 = new JLabel();
	JTextField txtOld = new JTextField(10);
	JLabel jLabel2 = new JLabel();
	JTextField txtNew = new JTextField();
	JLabel jLabel5 = new JLabel();

	
	public BuyerCodeReplaceUI(BuyerCodeVO vo,BuyerCodeListUI parent){
		try{
			this.parent = parent;
			// With a null VO, vo and OldBuyerCode stay null and the old field is left blank for
			// typing.
			if (vo!=null){
				this.vo = vo;
				this.OldBuyerCode = vo.getBuyerCode();
			}
			init();

			if (vo!=null){
				txtOld.setText(vo.getBuyerCode());
			}
		} catch(Exception ex){
			ClientUtil.showException(this, ex);
		}
		ClientUtil.setupWindow(this);
	}

	private void init() {
		this.setTitle(CompanySettingsUtil.getString("BuyerCodeReplaceUI.ReplaceBuyerCode"));
		this.setLayout(borderLayout);
		mainPane.setLayout(mainPaneLayout);
		mainPaneLayout.setHgap(0);
		mainPane.setBorder(BorderFactory.createEmptyBorder(3, 10, 0, 10));
		pane.setBorder(BorderFactory.createEmptyBorder(10,10,10,10));
		pane.setLayout(layout);
		jLabel1.setText(CompanySettingsUtil.getString("BuyerCodeReplaceUI.OldBuyerCode"));
		jLabel2.setText(CompanySettingsUtil.getString("BuyerCodeReplaceUI.NewBuyerCode"));

		
		this.add(mainPane, BorderLayout.CENTER);
		mainPane.add(tabPane, BorderLayout.CENTER);
		tabPane.add(pane, CompanySettingsUtil.getString("BuyerCodeUI.General"));
		this.add(windowButtonPane,BorderLayout.SOUTH);

		//Pane
		pane.add(jLabel1, "0,0");
		pane.add(txtOld, "1,0");
		pane.add(jLabel2, "0,1");
		pane.add(txtNew, "1,1");

		// Despite its name, addAction performs the replace.
		windowButtonPane.getOkButton().addActionListener(new ActionListener(){
		    public void actionPerformed(ActionEvent evt){
		        addAction(evt);
			}
		});
		ClientUtil.setRequisiteLabel(jLabel1);
		ClientUtil.setRequisiteLabel(jLabel2);
		
	}

	public void addAction(ActionEvent e){
		// Only the new code is trimmed here; the old code goes to the server as txtOld.getText()
		// exactly as typed.
		NewBuyerCode = txtNew.getText().trim();
		// The new field is checked before the old. Each check gets the field, this window and the
		// field's caption with its last colon removed, and a true result ends the method with no
		// server call.
		if (ClientUtil.isNullString(StringUtil.removeLastColon(CompanySettingsUtil.getString("BuyerCodeReplaceUI.NewBuyerCode")),txtNew,this))
			return;
		if (ClientUtil.isNullString(StringUtil.removeLastColon(CompanySettingsUtil.getString("BuyerCodeReplaceUI.OldBuyerCode")),txtOld,this))
			return;
		try {
			CompanySettingServerActionManager.getInstance().replaceBuyerCode(txtOld.getText(),NewBuyerCode);
			// The window is disposed before the list refresh. On a server failure it stays open,
			// and the stack trace is printed and the error shown.
			dispose();
			parent.getOperationPane().getRefreshButton().doClick();
		}
		catch (ServerActionException ex) {
			ex.printStackTrace();
			CommonUI.showException(this,ex);
		}
	}

}
