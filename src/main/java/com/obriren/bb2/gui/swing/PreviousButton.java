/*
 * Previous-step button with translated text and tooltip, the previous icon and mnemonic P. Built
 * with needDefaultAction true, onClick disposes the enclosing ClientUI that ClientUtil finds;
 * otherwise onClick does nothing.
 */
package com.obriren.bb2.gui.swing;

import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.IconStore;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.i18n.BB2Translator;

import java.awt.Insets;

public class PreviousButton extends BB2UIButton {
	boolean needDefaultAction = false;
	public PreviousButton(){
		this(false);
	}
	
	public PreviousButton(boolean needDefaultAction){
		this.needDefaultAction = needDefaultAction;
		
		this.setToolTipText(BB2Translator.getString("PreviousButton.previous"));
		this.setText(BB2Translator.getString("PreviousButton.previous"));
		this.setIcon(IconStore.PREV_ICON);

		this.setMnemonic('P');
		
    	Insets oldInsets = this.getMargin();    	
    	// The new margin uses the old top inset for top and left, and the old bottom inset for
    	// bottom and right.
    	this.setMargin(new Insets(oldInsets.top, oldInsets.top, oldInsets.bottom, oldInsets.bottom));		

	}	
	
	public void onClick(){
		if(needDefaultAction){
			ClientUI ui = ClientUtil.getClientUIForComponent(this);  
			// A button outside any ClientUI does nothing.
			if(ui != null){
				ui.dispose();  
			}
		}
	}
}
