/*
 * Builds a styled text pane with a "normal" style (native font, 12 pt) and a "red" style derived
 * from it. setText(text, style) replaces the whole content with the text in one named style. In
 * the free version, the pane gets a gray line border, and its background follows editability.
 */
package com.obriren.bb2.gui.swing;

import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.FontStyle;
import com.obriren.bb2.gui.VersionManager;

import free.FreeUtil;

import java.awt.Color;

import javax.swing.BorderFactory;
import javax.swing.JTextPane;
import javax.swing.text.Style;
import javax.swing.text.StyleConstants;

public class BB2TextPane extends JTextPane {
	
	public static final String RED = "red";
	public static final String NORMAL = "normal";
	
	public BB2TextPane(){
		super();
		initStyle();
	}
	
	private void initStyle(){
		// An unnamed base style is added. "normal" inherits from it and "red" inherits from
		// "normal", so red differs only in colour.
		Style def = getStyledDocument().addStyle(null,null);
        StyleConstants.setFontFamily(def,FontStyle.getInstance().getNativeFontName());
        StyleConstants.setFontSize(def,12);
        
        Style normal = addStyle(NORMAL,def);
        Style s = addStyle(RED,normal);
        StyleConstants.setForeground(s,Color.RED);
        
        // true replaces the existing paragraph attributes with the normal style instead of merging
        // into them.
        setParagraphAttributes(normal,true);
        
        // Re-applies the current editability through the override, so the free-version background
        // is set from the start.
        setEditable(isEditable());
        
        if(VersionManager.isFreeVersion()){
        	setBorder(BorderFactory.createLineBorder(Color.gray));
        }
	}
	
	/**
	 * 根据是否可编辑设置显示的背景色
	 * @param b
	 */
	public void setEditable(boolean b) {
		super.setEditable(b);
		if(VersionManager.isFreeVersion()){
			if(b)
				setBackground(Color.white);
			else
				setBackground(ClientUtil.darker(FreeUtil.ALL_UI_BACKGROUD_COLOR,0.99));
		}
	}
	
	public void setText(String text,String style){
		try {
            // After the removal the length is 0, so the insert begins at the start. Exceptions are
            // swallowed, and an unknown style name gives null from getStyle.
            getDocument().remove(0,getDocument().getLength());
            getDocument().insertString(getDocument().getLength(),text,getStyle(style));
        }catch(Exception e){}
	}
}
