package com.obriren.bb2.gui.company.acc.setup;

import com.obriren.bb2.common.AccountingSettingsVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.company.CompanySettingsUtil;

/**
 * Check print offset in points. It is stored as a byte and may range from -10 to 10.
 */
public class PageCheckPrintPane extends AbstractPageInputPane{
	
	
	public PageCheckPrintPane(SetupUI setupUI){
		super(setupUI, CompanySettingsUtil.getString("PageCheckPrintPane.CheckPrintAdjust"), false);
	}
	
	/**
	 * Return an extra description for input, such as "This digits field only." or null 
	 * @return
	 */
	protected String getInputExtraDescription(){
		return CompanySettingsUtil.getString("PageCheckPrintPane.UnitisPoint");
	}
	
	/**
	 * Get the value from the AccountingSettingsVO. 
	 * @return
	 */
	public String getValueFromVO(AccountingSettingsVO vo){
		// Concatenating with an empty string turns the byte into text, such as "-3".
		return vo.getCheckPrintAdjust() + "";
	}
	
	
	
	/**
	 * Set the value to the AccountingSettingsVO.
	 * @param vo
	 * @param newValue
	 */
	public void setValueToVO(AccountingSettingsVO vo, String newValue){
		// Assumes checkInput has already accepted the text. Otherwise Byte.valueOf throws
		// NumberFormatException.
		vo.setCheckPrintAdjust(Byte.valueOf(newValue));
	}
	
	/**
	 * Check to see if there's an error message.
	 */
	public void checkBusinessError(AccountingSettingsVO vo){
		
	}
	
	
	/**
	 * Check to see if the input value is valid. If yes, return true; otherwise, return false.
	 * @param input
	 * @return
	 */
	public boolean checkInput(String input){
		boolean ok = true;
		try{
			// Byte.valueOf also rejects anything outside -128 to 127 as a format error, so "200"
			// gets the integer message instead of "too big".
			byte value = Byte.valueOf(input);
			// The limit is inclusive: 10 and -10 are accepted, but 11 is rejected.
			if (Math.abs(value) > 10){
				ClientUtil.showMessage(PageCheckPrintPane.this, CompanySettingsUtil.getString("PageCheckPrintPane.Thisnumberistoobig"));
				ok = false;
			}
			
		}
		catch(NumberFormatException ex){
			ClientUtil.showMessage(PageCheckPrintPane.this, CompanySettingsUtil.getString("PageCheckPrintPane.Pleaseinputaintegernumber"));
			ok = false;
		}
		return ok;
	}
	
	
}
