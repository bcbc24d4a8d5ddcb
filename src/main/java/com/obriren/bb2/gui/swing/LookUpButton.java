/*
 * A button labelled and tooltipped with the translated look-up string, with L as mnemonic and a
 * search icon taken from FreeIconStore in the free version.
 */
package com.obriren.bb2.gui.swing;

import com.obriren.bb2.gui.IconStore;
import com.obriren.bb2.gui.VersionManager;
import com.obriren.bb2.gui.i18n.BB2Translator;

import free.FreeIconStore;

@SuppressWarnings("serial")
public class LookUpButton extends BB2UIButton {
    
    public LookUpButton(){
        setIcon(IconStore.SEARCH_ICON);
        if(VersionManager.isFreeVersion()) {
			setIcon(FreeIconStore.SEARCH_ICON);
		}
        setMnemonic('L');
        setText(BB2Translator.getString("LookUpButton.2LookUp"));
        setToolTipText(BB2Translator.getString("LookUpButton.2LookUp"));
    }

    /**
     * The empty override leaves a click with no action of its own.
     */
    @Override
    public void onClick() {

    }
}
