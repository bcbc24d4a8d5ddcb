/*
 * Wizard step for the system language, whether time zones are shown, and the company time zone.
 * initUIData reads the company settings and preselects the three controls from them. saveUIData
 * fetches the settings again, copies in the selected time zone ID, the checkbox state and the
 * selected language, writes them to the server and clears the settings cache. It returns false
 * when the settings come back null or the server reports an error. It has no error or warning
 * checks.
 */
package com.obriren.bb2.gui.company.init;

import com.obriren.bb2.common.CompanyVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.LanguageComboBox;
import com.obriren.bb2.gui.company.CompanySettingsUtil;
import com.obriren.bb2.gui.server.CompanySettingServerActionManager;
import com.obriren.bb2.gui.swing.TableLayout;
import com.obriren.bb2.gui.swing.TimeZoneList;

import free.FreeMetalComboBoxUI;

import java.awt.BorderLayout;
import java.util.TimeZone;
import java.util.Vector;

import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

public class InitTimeZonePane extends AbstractWizardPage {	
	private JPanel mainPane = new JPanel(new TableLayout());
	
	private TimeZoneList listTimeZone = new TimeZoneList();
	
	private JCheckBox cbShowTimeZone = new JCheckBox(CompanySettingsUtil.getString("InitTimeZonePane.CheckMessage"), false);
	
	private LanguageComboBox cbLanguage = new LanguageComboBox();
	
	private CompanyVO vo;
	private static final String PROP_KEY_LANG = "language";
	
	public InitTimeZonePane(){
		centerPane.setLayout(new BorderLayout());
		centerPane.add(mainPane);
		
		cbLanguage.setUI(new FreeMetalComboBoxUI());
		mainPane.add(new JLabel(CompanySettingsUtil.getString("InitTimeZonePane.Language")));
		mainPane.add(cbLanguage);
		
		mainPane.add(new JLabel(CompanySettingsUtil.getString("InitTimeZonePane.ShowTimeZoneLabel")));
		mainPane.add(cbShowTimeZone);

		mainPane.add(new JLabel(CompanySettingsUtil.getString("InitTimeZonePane.TimeZoneLabel")));
		mainPane.add(new JScrollPane(listTimeZone));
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
	public String getInitStep() {
		return "SetupTimeZone";
	}

	@Override
	public void initUIData() throws Exception {
		// Server errors propagate to the caller; a null result leaves the controls at their
		// defaults.
		vo = CompanySettingServerActionManager.getInstance().getCompanySettings();
		if(vo!=null){
			// The stored ID is turned into a TimeZone; TimeZone.getTimeZone yields GMT for an ID
			// it does not know, so the list is then asked to select GMT.
			listTimeZone.setSelectItem(TimeZone.getTimeZone(vo.getTimeZone()));
			cbShowTimeZone.setSelected(vo.isShowTimeZone());
			cbLanguage.setSelectedItem(vo.getSystemLanguage());
		}
	}

	@Override
	public boolean saveUIData() {
		try {
			// Settings are read again rather than reusing the copy from initUIData, so only the
			// fields set below change against the current stored values.
			vo = CompanySettingServerActionManager.getInstance().getCompanySettings();
			if(vo==null){
				return false;
			}
			// When no time zone or language is selected, the stored value is kept.
			Object selectedZone = listTimeZone.getSelectedValue();
			if(selectedZone!=null){
				// The selected value is cast to TimeZone, so the list must hold TimeZone objects;
				// only the zone's ID string is stored.
				vo.setTimeZone(((TimeZone)selectedZone).getID());
			}
			vo.setShowTimeZone(cbShowTimeZone.isSelected());
			Object selectedLanguage = cbLanguage.getSelectedItem();
			if(selectedLanguage!=null){
				// The language is stored as the selected item's toString value.
				vo.setSystemLanguage(selectedLanguage.toString());
			}
			CompanySettingServerActionManager.getInstance().updateCompanySettings(vo);
			CompanySettingServerActionManager.clearCache();
			return true;
		} catch (ServerActionException e) {
			ClientUtil.showException(e);
			return false;
		}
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
		return CompanySettingsUtil.getString("InitTimeZonePane.Decription");
	}
	@Override
	public String getRemark() {
		return null;
	}
}
