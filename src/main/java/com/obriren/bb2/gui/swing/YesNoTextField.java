/*
 * Keeps the raw yes/no code set through setText and returns it from getText, while the field
 * displays localized text looked up by that code.
 */
package com.obriren.bb2.gui.swing;

import com.obriren.bb2.gui.base.GeneralUtil;

@SuppressWarnings("serial")
public class YesNoTextField extends DisplayTextField {

	private String value = "";
	
	@Override
	public void setText( String text ) {
		value = text;
		// Null or blank text is displayed as-is, and the lookup is skipped.
		if ( value == null || value.trim().isEmpty() ) {
			super.setText(value);
		} else {
			super.setText( getI18nString( value.toLowerCase() ) );
		}
	}

	@Override
	public String getText() {
		return value;
	}
	
	public static String getI18nString( String yesNo ) {
		// For example, "yes" becomes the key "YesNoTextField.YES".
		return GeneralUtil.getString( "YesNoTextField." + yesNo.trim().toUpperCase() );
	}
}
