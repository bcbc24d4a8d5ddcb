/*
 * Builds a titled panel holding a check box and copies the box's selected state into a field each
 * time the user clicks it. Its InitializePane methods report no error and no init step and always
 * succeed on save, so the recorded state is not passed on through them.
 */
package com.obriren.bb2.gui.company.init;

import com.obriren.bb2.common.CompanyVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.company.CompanySettingsUtil;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class SetChinaAccountPane extends javax.swing.JPanel implements InitializePane {
	JCheckBox cbUseChinaAccount = new JCheckBox();
	JLabel lbUseChinaAccount = new JLabel("Use China Account");
	private JPanel addPane = new JPanel(new BorderLayout());
	private CompanyVO vo = null;
	private boolean useChinaAccount = false;
	InitCompanySettingUI parent = null;
	public SetChinaAccountPane(final InitCompanySettingUI parent) {
		this.parent = parent;
		addPane.setBorder(ClientUtil.createTitleBorder(CompanySettingsUtil
				.getString("SetCompanyAddressPane.AddCompanyAddress")));
		addPane.add(lbUseChinaAccount, BorderLayout.WEST);
		addPane.add(cbUseChinaAccount);

		// The flag is updated only through this action listener; calling setSelected on the box in
		// code fires no action event, so the field would not follow it.
		cbUseChinaAccount.addActionListener(new ActionListener() {

			public void actionPerformed(ActionEvent e) {
				useChinaAccount();
			}
			
		});
	}
	
	public void useChinaAccount() {
		useChinaAccount = cbUseChinaAccount.isSelected();
	}

	@Override
	public String checkError() {
		return null;
	}

	@Override
	public void initUIData() {
		
	}

	@Override
	public boolean saveUIData() {
		return true;
	}

	public String getInitStep() {
		return null;
	}

}
