/*
 * A wizard page built around a single checkbox. Each click copies the box's state into
 * useChinaAccount, which starts false. The label and checkbox are laid out on addPane under a
 * titled border. Checking, loading and saving do nothing: checkError and checkWaring return null,
 * initUIData is empty, and saveUIData returns true. getInitStep, getDecription and getRemark all
 * return null.
 */
package com.obriren.bb2.gui.company.init;

import com.obriren.bb2.common.CompanyVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.company.CompanySettingsUtil;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class InitChinaAccountPane extends AbstractWizardPage {

    JCheckBox cbUseChinaAccount = new JCheckBox();

    JLabel lbUseChinaAccount = new JLabel(CompanySettingsUtil.getString("InitChinaAccountPane.UseChinaAccount"));
    
    private JPanel addPane = new JPanel(new BorderLayout());

    private CompanyVO vo = null;

    private boolean useChinaAccount = false;
    
    WizardUI parent = null;

    public InitChinaAccountPane(WizardUI parent) {
	this.parent = parent;
	// The label sits to the west; the checkbox, added without a constraint, goes to the
	// BorderLayout centre.
	addPane.setBorder(ClientUtil.createTitleBorder(CompanySettingsUtil.getString("SetCompanyAddressPane.AddCompanyAddress")));
	addPane.add(lbUseChinaAccount, BorderLayout.WEST);
	addPane.add(cbUseChinaAccount);
	
	cbUseChinaAccount.addActionListener(new ActionListener(){
	    
	    public void actionPerformed(ActionEvent e) {
		useChinaAccount();
	    }
	});
    }

    public void useChinaAccount(){
	// The field holds the state from the latest click, not a live reading of the box.
	useChinaAccount =  cbUseChinaAccount.isSelected();
    }

    @Override
    public Vector<String> checkError() {
	return null;
    }

    @Override
    public Vector<String> checkWaring() {
	return null;
    }

    @Override
    public void initUIData() {
	
    }

    @Override
    public boolean saveUIData() {
	return true;
    }

    @Override
    public String getInitStep() {
	return null;
    }

    @Override
    public boolean showErrorMessage() {	
	return true;
    }

    @Override
    public boolean showWaringMessage() {	
	return true;
    }

    @Override
    public String getDecription() {
	return null;
    }

   @Override
    public String getRemark() {
	return null;
    }


}
