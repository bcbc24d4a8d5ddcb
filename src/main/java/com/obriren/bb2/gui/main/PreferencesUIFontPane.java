/*
 * Shows two tabs for choosing the English and the native interface font, each started from the
 * font that the FontStyle singleton holds now. apply copies both chosen fonts' names and sizes
 * into FontStyle, reinstalls the look and feel, and repaints the main window's component tree. It
 * then saves the values as client properties. reset puts FontStyle and the tab selections back to
 * fixed defaults.
 */
package com.obriren.bb2.gui.main;

import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.FontStyle;
import com.obriren.bb2.gui.MainUI;
import com.obriren.bb2.gui.base.GeneralUtil;
import com.obriren.bb2.gui.base.PreferencesPane;
import com.obriren.bb2.gui.i18n.BB2Translator;

import java.awt.Font;

import javax.swing.JTabbedPane;
import javax.swing.SwingUtilities;

public class PreferencesUIFontPane extends JTabbedPane implements PreferencesPane{
	
	/**
	 * Each pane starts from FontStyle's values at construction time, so a pane made before a
	 * change elsewhere shows the older font.
	 */
	private FontSettingPane englishPane = new FontSettingPane(FontStyle.getInstance().getCurrentFont());
	private FontSettingPane nativePane  = new FontSettingPane(FontStyle.getInstance().getNativeFont());
	
	public PreferencesUIFontPane(){
		
		addTab(GeneralUtil.getString("PreferencesUIFontPane.EnglishFont"), englishPane);
		addTab(GeneralUtil.getString("PreferencesUIFontPane.NonEnglishFont"), nativePane);
	}
	
	public boolean apply(){
		
		try{
			// Only the name and size of each chosen font are stored; a style picked in the pane is
			// not copied into FontStyle here.
			Font enFont = englishPane.getNewFont();
			FontStyle.getInstance().setEnglishFontName(enFont.getName());
			FontStyle.getInstance().setEnglishFontSize(enFont.getSize());
			
			Font nativeFont = nativePane.getNewFont();
			FontStyle.getInstance().setNativeFontName(nativeFont.getName());
			FontStyle.getInstance().setNativeFontSize(nativeFont.getSize());
			
			// FontStyle is updated before the look and feel is set up and the tree refreshed. The
			// four properties are saved only if every step above returned normally.
			ClientUtil.setupLookAndFeel();
			SwingUtilities.updateComponentTreeUI(MainUI.getInstance());
			
			ClientUtil.saveClientProperty("PREFERENCES_EN_FONT_NAME", enFont.getName());
			ClientUtil.saveClientProperty("PREFERENCES_EN_FONT_SIZE", enFont.getSize()+"");
			
			ClientUtil.saveClientProperty("PREFERENCES_NATIVE_FONT_NAME", nativeFont.getName());
			ClientUtil.saveClientProperty("PREFERENCES_NATIVE_FONT_SIZE", nativeFont.getSize()+"");
			
			return true;
		}
		catch(Exception ex){
			
			ex.printStackTrace();
			return false;
		}
	}
	
	public void reset(){
		
		// Defaults are Dialog 11 for English and Dialog 12 for native. Sizes are selected as
		// strings ("11", "12") to match the size list's entries. reset neither reinstalls the look
		// and feel nor saves properties.
		FontStyle.getInstance().setEnglishFontName("Dialog");
		FontStyle.getInstance().setEnglishFontSize(11);
		this.englishPane.listFontName.setSelectedValue("Dialog", true);
		this.englishPane.listFontSize.setSelectedValue("11", true);
		this.englishPane.listFontStyle.setSelectedValue(BB2Translator.getString("PreferencesUIDisplayPane.Regular"), true);
		
		FontStyle.getInstance().setNativeFontName("Dialog");
		FontStyle.getInstance().setNativeFontSize(12);
		this.nativePane.listFontName.setSelectedValue("Dialog", true);
		this.nativePane.listFontSize.setSelectedValue("12", true);
		this.nativePane.listFontStyle.setSelectedValue(BB2Translator.getString("PreferencesUIDisplayPane.Regular"), true);
	}
}
