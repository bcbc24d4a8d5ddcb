/*
 * Maps a language code to one of two font styles that are created once, when the class loads, and
 * shared by all callers; "cn" and "en" match in any letter case.
 */
package com.obriren.bb2.gui;

/**
 * font factory for  english and chinese font type.
 *
 */
public class FreeFontStyleFactory {
	public static final String ENGLISH = "com.obriren.bb2.gui.EnglishFont";
	public static final String CHINESE = "com.obriren.bb2.gui.ChineseFont";
	private static IFreeFontStyle chineseFontStyle = new ChineseFont();
	private static IFreeFontStyle englishFontStyle = new EnglishFont();
	public static IFreeFontStyle getInstance(String languageCode){
		// Any other code yields null, and a null code throws NullPointerException at this call.
		if(languageCode.equalsIgnoreCase("cn")){
			return chineseFontStyle;
		}else if(languageCode.equalsIgnoreCase("en") ){
			return englishFontStyle;
		}else{
			return null;
		}
	}
}
