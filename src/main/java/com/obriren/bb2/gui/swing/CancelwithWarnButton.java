/*
 * Cancel button that asks for confirmation, then disposes the enclosing ClientUI and its window.
 * It overrides CancelButton's click handling without calling it, so CancelButton's own click
 * behaviour does not run when this button is clicked. setNeedDefaultAction(false) turns the click
 * into a no-op.
 */
package com.obriren.bb2.gui.swing;

import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.IconStore;
import com.obriren.bb2.gui.MainUI;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.i18n.BB2Translator;

import free.FreeMainDialog;

import java.awt.Window;

import javax.swing.JOptionPane;

public class CancelwithWarnButton extends CancelButton {
    /**
     * When false, onClick shows no warning and closes nothing.
     */
    boolean needDefaultAction = true;

    public CancelwithWarnButton() {
        setText(BB2Translator.getString("CancelButton.Cancel"));
        setIcon(IconStore.CANCEL_ICON);
        setMnemonic('C');
    }

    public void onClick() {
        if (needDefaultAction) {
            int answer = CommonUI.showCancelWarningMessage(this);

            // Yes is the confirming answer; any other answer leaves everything open.
            if (answer == JOptionPane.YES_OPTION) {
                // The ClientUI is disposed first. An UpdateUI is marked as a normal close
                // beforehand, so its dispose sees the cancel as intended.
                ClientUI clientUI = ClientUtil.getClientUIForComponent(this);

                if (clientUI != null) {
                    if ((clientUI instanceof UpdateUI)) {
                        ((UpdateUI) clientUI).setNormalClose(true);
                    }
                    clientUI.dispose();
                }

                Window win = ClientUtil.getWindowForComponent(this);

                // A missing window, the main window and a FreeMainDialog are left open; only other
                // windows are disposed.
                if ((win == null) || (win == MainUI.getInstance()) || ((win instanceof FreeMainDialog))) {
                    return;
                }
                // A DetachUI is told not to return its content to the main UI before it is
                // disposed.
                if ((win instanceof DetachUI)) {
                    ((DetachUI) win).setNeedToPutBackToMainUI(false);
                }
                win.dispose();
            }
        }
    }

    public void setNeedDefaultAction(boolean needDefaultAction) {
        this.needDefaultAction = needDefaultAction;
    }
}
