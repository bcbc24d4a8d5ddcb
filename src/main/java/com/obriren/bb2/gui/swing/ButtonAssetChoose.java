/*
 * Cancel-free asset picker button: onClick opens a PickerUI over an AssetTarget and writes the
 * chosen asset into the text component given through setTxtComponent. It reads the selection as
 * soon as setVisible returns, so it depends on the picker blocking until it closes.
 * setTxtComponent must be called before any click, because onClick writes to comp without a null
 * check.
 */
package com.obriren.bb2.gui.swing;

import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.IconStore;
import com.obriren.bb2.gui.i18n.BB2Translator;
import com.obriren.bb2.gui.swing.picker.PickerUI;

import java.util.ArrayList;
import java.util.Iterator;

import javax.swing.text.JTextComponent;

public class ButtonAssetChoose extends BrowserButton {
    private JTextComponent comp;
    public ButtonAssetChoose()
    {
        setIcon(IconStore.PICK_PN_ICON);
        setToolTipText(BB2Translator.getString("ButtonAssetChoose.ChooseAsset"));
    }
    public void onClick() {
        PickerUI ui = null;
        ui = new PickerUI(ClientUtil.getWindowForComponent(this), new AssetTarget(), false);
        ui.setVisible(true);
        Object result = ui.getSelectedObject();
        // A plain String result is copied into the field unchanged; a null result or any other
        // type matches neither branch and leaves the text as it was.
        if(result instanceof  String)
        {
            comp.setText((String)result );

        }

        // For a list result only the first element is used, so picking ids ["A1","A2"] puts "A1"
        // into the field, and an empty list changes nothing.
        if(result instanceof  ArrayList)
        {
            ArrayList ids = (ArrayList)result;
            if(ids.isEmpty()) return ;
            Iterator it = ids.iterator();
            String asset="";
            if(it.hasNext())
            {
                asset = (String)it.next();
            }

             comp.setText(asset);


        }
    }

    public void setTxtComponent(JTextComponent comp) {
        this.comp = comp;
    }
}
