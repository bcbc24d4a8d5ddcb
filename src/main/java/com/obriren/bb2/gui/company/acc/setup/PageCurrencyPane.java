/*
 * Wizard step that edits the company currency and checks it against the company's address book
 * entry. initData loads the company settings from the server into a text field. Each insertion
 * into that field reloads the settings, sets the new currency, saves them, and runs checkError
 * again. checkError posts alarms when the address book ID is missing or unknown, when the currency
 * is blank, or when it differs from the currency stored on that address. The browse button opens
 * an input dialog whose result is written back into the field, which starts the same save and
 * check.
 */
package com.obriren.bb2.gui.company.acc.setup;

import com.obriren.bb2.common.CompanyVO;
import com.obriren.bb2.common.CustomerVendorAddressVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.IconStore;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.StringUtil;
import com.obriren.bb2.gui.company.CompanySettingsUtil;
import com.obriren.bb2.gui.server.AddressServerActionManager;
import com.obriren.bb2.gui.server.CompanySettingServerActionManager;
import com.obriren.bb2.gui.swing.BrowserButton;
import com.obriren.bb2.gui.swing.DisplayTextField;
import com.obriren.bb2.gui.swing.ExceptionWorker;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

import twaver.AlarmSeverity;

public class PageCurrencyPane extends SetupPane{
	
	
	/**
	 * Holds the field and browse button, and is also the parent component for the input dialog and
	 * messages.
	 */
	private JPanel inputPane = new JPanel(new BorderLayout());
	
	/** Input Component */
	private DisplayTextField txtInput = new DisplayTextField();
	
	/** Browse button */
	private BrowserButton btnPick = new BrowserButton(IconStore.PICK_PN_ICON);
	
	private String title = null;
	
	
	/**
	 * While true, an empty dialog entry skips the "cannot be empty" message and goes straight to
	 * checkInput.
	 */
	private boolean allowNull = true;
	
	
	/**
	 * Filler labels that setSpaceFiller keeps at the end of centerPane.
	 */
	private JLabel lbSpaceFiller = new JLabel();
	private JLabel txtSpaceFiller = new JLabel();
	
	

	public PageCurrencyPane(SetupUI setupUI){
		super(setupUI);
		initComponent();
		initData();
	}
	
	/**
	 * The listener is attached after setText, so loading the stored value does not trigger a save.
	 * A server error here becomes a critical alarm instead of propagating.
	 */
	private void initData(){
		try {
			CompanyVO vo = CompanySettingServerActionManager.getInstance().getCompanySettings();
			txtInput.setText(getValueFromVO(vo));
			txtInput.getDocument().addDocumentListener(new DocumentListener(){
	
				@Override
				public void changedUpdate(DocumentEvent event) {
				}
	
				@Override
				public void insertUpdate(DocumentEvent event) {
					// Only insertions save; removals and attribute changes leave the stored value
					// alone until something is inserted again.
					PageCurrencyPane.this.updateInventoryCostMothed();
				}
	
				@Override
				public void removeUpdate(DocumentEvent event) {
				}
				
			});
			this.checkError(vo);
		} catch (ServerActionException e) {
			ExceptionWorker worker = new ExceptionWorker(e);
			addAlarm(worker.getMessage(), AlarmSeverity.CRITICAL);
		}
	}
	
	private void updateInventoryCostMothed(){
		try {
			// Fresh settings are fetched each time, so only the currency is taken from the field
			// and every other field keeps the server's value.
			CompanyVO vo = CompanySettingServerActionManager.getInstance().getCompanySettings();
			
			vo.setCurrency(txtInput.getText());
			CompanySettingServerActionManager.getInstance().updateCompanySettings(vo);
			this.checkError(vo);
		} catch (ServerActionException e) {
			// Unlike initData, a failure here is shown in a dialog rather than as an alarm.
			ClientUtil.showException(PageCurrencyPane.this, e);
		}
	}

	
	private void checkError(CompanyVO vo) throws ServerActionException{
		this.clearAlarm();
		String id = vo.getId();
		if (id == null || id.trim().isEmpty()){
			addAlarm(CompanySettingsUtil.getString("PageCurrencyPane.CompanydidnotsetAddressBookID"), AlarmSeverity.CRITICAL);
		}
		else{
			if (!AddressServerActionManager.getInstance().isAddressExistent(id)){
				addAlarm(CompanySettingsUtil.getString("PageCurrencyPane.CompanyAddressBookIDdoesnotexist", id), AlarmSeverity.CRITICAL);
			}
		}
		String currency = vo.getCurrency();
		if (currency == null || currency.trim().isEmpty()){
			addAlarm(CompanySettingsUtil.getString("PageCurrencyPane.Companycurrencydidnotset"), AlarmSeverity.CRITICAL);
		}
		else{
			// The currency comparison runs only when the server reports that the ID exists;
			// otherwise only the earlier ID alarm is shown.
			if (AddressServerActionManager.getInstance().isAddressExistent(id)){
				CustomerVendorAddressVO addressVO = AddressServerActionManager.getInstance().getCustomerVendorAddressById(id);
				if (addressVO.getCurrency() == null || addressVO.getCurrency().trim().isEmpty()){
					this.addAlarm(CompanySettingsUtil.getString("PageCurrencyPane.CompanycurrencyinAddressBookisempty", id), AlarmSeverity.CRITICAL);
				}
				else if (!currency.equalsIgnoreCase(addressVO.getCurrency())){
					this.addAlarm(CompanySettingsUtil.getString("PageCurrencyPane.CurrencydoesnotequaltoCompanyAddress", new String[]{addressVO.getCurrency(), id}), AlarmSeverity.CRITICAL);
				}
			}
		}
		
		if (!this.hasAlarm()){
			this.addAlarm(CompanySettingsUtil.getString("PageCurrencyPane.Oknoerrorfound"), null);
		}
	}
	
	
	/**
	 * Return an extra description for input, such as "This digits field only." or null 
	 * @return
	 */
	protected String getInputExtraDescription(){
		return null;
	}

	
	/** Init component */
	private void initComponent(){
		
		// Cached for the label and the dialog; getTitle has already stripped the trailing colon,
		// so the label shows exactly one.
		title = getTitle();
		
		centerPane.add(new JLabel(title + ":"));
		
		inputPane.add(txtInput, "Center");
		inputPane.add(btnPick, "East");
		
		btnPick.addActionListener(new ActionListener(){

			@Override
			public void actionPerformed(ActionEvent e) {
				
				String inputTitle = CompanySettingsUtil.getString("PageCurrencyPane.CompanyCurrency")+ " " + title;
				String extraDesp = getInputExtraDescription();
				if (extraDesp != null){
					inputTitle += " (" + extraDesp + ")";
				}
				// A null result means the dialog was cancelled, and the field is left unchanged.
				String input = CommonUI.getInputText(inputPane, CompanySettingsUtil.getString("AbstractPageInputPane.Input")+ " " + title, txtInput.getText());
				
				if (input != null){
					boolean empty = input == null || input.trim().length() == 0;
					if (!allowNull && empty){
						CommonUI.showMessage(inputPane, PageCurrencyPane.this.getTitle() + " " + CompanySettingsUtil.getString("AbstractPageInputPane.cannotempty"));
					}
					else{
						boolean checkOK = checkInput(input);
						if (checkOK){
							// setText fires the document listener, which saves the currency and
							// rechecks it.
							txtInput.setText(input);
						}
					}
				}
				
			}
			
		});
		
		centerPane.add(inputPane);
		
		// Two empty labels pad the layout after the label and input pair.
		centerPane.add(new JLabel());
		centerPane.add(new JLabel());
	}
	
	

	/**
	 * Removing the fillers before adding them keeps a single copy of each, always at the end.
	 */
	protected void setSpaceFiller(){
		centerPane.remove(lbSpaceFiller);
		centerPane.remove(txtSpaceFiller);
		centerPane.add(lbSpaceFiller);
		centerPane.add(txtSpaceFiller);
	}

	protected void addInputComponent(JComponent component){
		centerPane.add(component);
	}
	
	/**
	 * Returns a title for that Step
	 * @return
	 */
	public String getTitle(){
		return StringUtil.removeLastColon(CompanySettingsUtil.getString("PageCurrencyPane.CompanyCurrency"));
	}
	
	/**
	 * Returns a description text for that Step
	 * @return
	 */
	public String getDescription(){
		return CompanySettingsUtil.getString("PageCurrencyPane.SetupCompanyCurrency");
	}
		
	
	/**
	 * Nothing is left to save here; the document listener has already written each change.
	 */
	@Override
	public boolean commit() throws Exception {
		return true;
	}
	
	/**
	 * Get the value from the CompanyVO. 
	 * @return
	 */
	public String getValueFromVO(CompanyVO vo){
		return vo.getCurrency();
	}
	
	
	
	/**
	 * Set the value to the CompanyVO.
	 * @param vo
	 * @param newValue
	 */
	public void setValueToVO(CompanyVO vo, String newValue){
		vo.setCurrency(newValue);
	}
	
	
	/**
	 * Check to see if the input value is valid. If yes, return true; otherwise, return false.
	 * @param input
	 * @return
	 */
	public boolean checkInput(String input){
		// Accepts any text, so every dialog entry that passes the empty check reaches the field.
		return true;
	}
	
	
	
	
	
}
