/*
 * Button that opens an NCCoderChooseDialog and copies the code it returns into a linked text
 * component. setTxtComponent has to be called before the first click, because onClick writes to
 * comp directly.
 */
package com.obriren.bb2.gui.swing;

import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.IconStore;

import javax.swing.text.JTextComponent;

public class ButtonNCChoose extends BrowserButton {
    private JTextComponent comp;

    public ButtonNCChoose() {
        setIcon(IconStore.PICK_PN_ICON);
        setToolTipText("Choose NC Code");
    }

    public void onClick() {
        NCCoderChooseDialog ui = new NCCoderChooseDialog(ClientUtil.getWindowForComponent(this));
        ui.setVisible(true);

        String accountNum = ui.getTotalCode();
        // A null or empty total code returns early, so the field keeps its existing text.
        if (accountNum == null || accountNum.equals(""))
            return;
        comp.setText(accountNum);


    }

    public void setTxtComponent(JTextComponent comp) {
        this.comp = comp;
    }
}
