/*
 * Builds the print options pane for a temporary card: it takes the card from the TemporaryUI that
 * opens it, pre-fills an ID field with that card's ID and offers a language choice. Before
 * printing, checkInputAndGetData resolves the typed ID to a card and stores it in the inherited
 * data field. It reuses the opener's card when the ID matches and otherwise asks the HR server.
 * The chosen locale, dialog title and file name are then read back through the getters, and the
 * file name is simply the ID text.
 */
package com.obriren.bb2.gui.hr;

import com.obriren.bb2.common.EmployeeCardVO;
import com.obriren.bb2.gui.ClientContext;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.base.LanguageComboBox;
import com.obriren.bb2.gui.print.PrintSettingPane;
import com.obriren.bb2.gui.server.HRServerActionManager;
import com.obriren.bb2.gui.swing.TableLayout;

import java.util.Locale;

import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JSeparator;
import javax.swing.JTextField;

public class TemporaryPrintSettingPane extends PrintSettingPane{
	
	TableLayout layout = new TableLayout(30, 20);
	
	JLabel jLabel1 = new JLabel();
	
	JLabel jLabel2 = new JLabel();
	
	JSeparator jSeparator1 = new JSeparator();
	
	JSeparator jSeparator2 = new JSeparator();
	
	JLabel jLabel3 = new JLabel();
	
	JCheckBox cbHomeInfo = new JCheckBox();
	
	JLabel jLabel4 = new JLabel();
	
	JCheckBox cbTrainingRecord = new JCheckBox();
	
	TemporaryUI parent = null;
	
	JLabel jLabel5 = new JLabel();
	
	EmployeeCardVO vo = null;
	
    JLabel lbLanguage = new JLabel();

    JLabel lbExpenseStatementNumber = new JLabel();

    JTextField txtemployeeNO = new JTextField();

    LanguageComboBox txtLanguage = new LanguageComboBox();

	public TemporaryPrintSettingPane(TemporaryUI parent) {
	    this.parent = parent;
	    // The card is read once here and init depends on it, so a null card makes init throw, and
	    // the catch below reports that.
	    vo = parent.vo;
		try {
			setSize(550, 400);
			init();	
		} catch (Exception e) {
			ClientUtil.showException(e);
			txtLanguage.setSelectedLocal(ClientContext.getLocale());
		}
	}
	
	private void init(){
		jLabel1.setText(HumanResourceUtil.getString("EmployeePrintSettingPane.Items"));
		setLayout(layout);
		jLabel5.setText(HumanResourceUtil.getString("TemporaryPrintSettingPane.ID"));
		// Concatenating with an empty string turns the ID into text, so a null ID would appear as
		// the word null.
		txtemployeeNO.setText(vo.getId()+"");
		jLabel2.setText(HumanResourceUtil.getString("EmployeePrintSettingPane.Selection"));
		lbLanguage.setText(HumanResourceUtil.getString("EmployeePrintSettingPane.Language"));
		jLabel3.setText(
			HumanResourceUtil.getString("EmployeePrintSettingPane.HomeInformation"));
		jLabel4.setText(
			HumanResourceUtil.getString("EmployeePrintSettingPane.TrainingRecord"));
		cbHomeInfo.setText("");
		cbTrainingRecord.setText("");	
		add(jLabel5);
		add(txtemployeeNO);
		add(lbLanguage);
		add(txtLanguage);
		
	}

	public boolean isHomeInfoPrinted(){
		return cbHomeInfo.isSelected();
	}
	
	public boolean isTrainingRecordPrinted(){
		return cbTrainingRecord.isSelected();
	}
	
	/**
	 * The typed ID doubles as the print file name, so it reflects any edit made after the pane
	 * opened.
	 */
	public String getPrintFileName(){
		return txtemployeeNO.getText();
	}
	
	public boolean checkInputAndGetData() throws Exception {
        // Trimming first lets an ID typed with stray spaces still match the current card below.
        ClientUtil.trimWindowTextFields(this);
        // An ID equal to the opener's card, ignoring case, reuses that card and skips the server
        // call; for example 'ab12' matches a card whose ID is 'AB12'.
        if(parent.vo.getId().equalsIgnoreCase(txtemployeeNO.getText())){
        	data = parent.vo;
        	return true;
        }
        // Any other ID is looked up on the server, and a failing lookup propagates to the caller
        // through the declared Exception.
        data = HRServerActionManager.getInstance().getEmployeeCardById(txtemployeeNO.getText());
        if( data != null){
        	return true;
        }else{
			// A null result means no card has that ID: the user is told, and false is returned
			// with data left null.
			CommonUI.showMessage(this,
				HumanResourceUtil.getString("EmployeePrintSettingPane.ID")
					+ txtemployeeNO.getText() + HumanResourceUtil.getString("EmployeePrintSettingPane.doesnotexist"));
            return false;   
        }
        
    }
	
    public Locale getSelectedLocale() {
        return txtLanguage.getSelectedLocale();
    }

	public String getPrintDialogTitle() {
		return HumanResourceUtil.getString("EmployeePrintSettingPane.EmployeePrint");
	}
	
}
