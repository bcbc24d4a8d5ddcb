/*
 * Displays an employee security level in translated form while keeping the raw value: setText
 * stores the untranslated text, getText returns it, and the field shows the result of
 * getShowingText.
 */
package com.obriren.bb2.gui.swing;

import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.hr.HumanResourceUtil;

public class EmployeeLevelTextField extends DisplayTextField {


	private String value = "";

    /**
     * Sets the text of the <code>EmployeeLevelTextField</code>.
     */
    public void setText(String text) {
        this.value=text; 
        super.setText(getShowingText(text));
    }

	public String getText() {
		return value;
	}
	
	public static String getShowingText(String text){
	    if (!ClientUtil.isNullObject(text)) {
	    	String t ="UWEmployeeGeneralPane."+text.replaceAll(" ", "").replaceAll("/","");
       	 	String str = HumanResourceUtil.getString(t);
       	 	// When the lookup returns the key unchanged, no translation exists, so the original
       	 	// text is shown.
       	 	if (str.equals(t)){
       	 			return  text;
       	 	}else{
       		 		return str;
            }
        } else {
        	return "";
        }
	}
}
