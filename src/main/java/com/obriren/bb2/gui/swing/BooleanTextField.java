/*
 * Read-only text field that shows a boolean in one of three modes, chosen by option: localized
 * yes/no text, localized true/false text, or an OK/cancel icon painted over empty text. setValue
 * stores the value, then refreshes the text and repaints. setOption only stores the mode, so the
 * display changes on the next setValue.
 */
package com.obriren.bb2.gui.swing;

import com.obriren.bb2.gui.IconStore;
import com.obriren.bb2.gui.VersionManager;
import com.obriren.bb2.gui.i18n.BB2Translator;

import free.FreeUnderlineBorder;
import free.FreeUtil;

import java.awt.Graphics;

import javax.swing.JTextField;

public class BooleanTextField extends JTextField {

	public final static int YES_NO_OPTION = 0;

	public final static int TRUE_FALSE_OPTION = 1;

	public final static int ICON_OPTION = 2;

	private boolean value = false;

	private int option = ICON_OPTION;
	
	public BooleanTextField(){
		this(false, ICON_OPTION);
	}
	
	public BooleanTextField(boolean value){
		this(value, ICON_OPTION);
	}
	
	public BooleanTextField(int option){
		this(false, option);
	}
	
	public BooleanTextField(boolean value, int option) {
		this.value = value;
		this.option = option;
		setEditable(false);
		// The free version gets its own background and underline border; other versions use the
		// standard underline border.
		if(VersionManager.isFreeVersion()) {
		    setBackground(FreeUtil.ALL_UI_BACKGROUD_COLOR);
		    setBorder(FreeUnderlineBorder.INSTANCE);
		} else
		    setBorder(UnderlineBorder.INSTANCE);
		updateValue();
	}

	public void paintComponent(Graphics g) {
		super.paintComponent(g);

		// The icon is drawn at the top-left corner after normal painting, so it sits over the
		// empty text that updateValue sets for this mode.
		if (option == ICON_OPTION) {
			int x = 0;
			int y = 0;
			if (value) {
				IconStore.OK_ICON.paintIcon(this, g, x, y);
			} else {
				IconStore.CANCEL_ICON.paintIcon(this, g, x, y);
			}
		}

	}
	
	/**
	 * The three checks are independent, so an option outside the three constants leaves the
	 * current text unchanged.
	 */
	private void updateValue(){
		if (option == YES_NO_OPTION) {
			if (value) {
				setText(BB2Translator.getString("BooleanTextField.YES"));
			} else {
				setText(BB2Translator.getString("BooleanTextField.NO"));
			}
		}

		if (option == TRUE_FALSE_OPTION) {
			if (value) {
				setText(BB2Translator.getString("BooleanTextField.TRUE"));
			} else {
				setText(BB2Translator.getString("BooleanTextField.FALSE"));
			}
		}

		if (option == ICON_OPTION) {
			setText("");
		}
		
		repaint();
	}
	
	public int getOption() {
		return option;
	}

	public boolean getValue() {
		return value;
	}

	public void setOption(int option) {
		this.option = option;
	}

	public void setValue(boolean value) {
		this.value = value;
		updateValue();
	}
}
