package com.obriren.bb2.gui.swing;

import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.IconStore;
import com.obriren.bb2.gui.MainUI;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.i18n.BB2Translator;

import free.FreeMainDialog;

import java.awt.Component;
import java.awt.Window;

/**
 * Cancel button that closes the client UI or window it sits in without asking (the owner's
 * listeners run first); setNeedDefaultAction(false) leaves closing to the owner.
 */
@SuppressWarnings("serial")
public class CancelButton extends BB2UIButton {

	private boolean needDefaultAction = true;

	public CancelButton() {
		setText(BB2Translator.getString("CancelButton.Cancel"));
		setIcon(IconStore.CANCEL_ICON);
		setMnemonic('C');
	}

	public void onClick() {
		if (needDefaultAction) {
			closeWindowOf(this);
		}
	}

	public void setNeedDefaultAction(boolean needDefaultAction) {
		this.needDefaultAction = needDefaultAction;
	}

	/**
	 * Closes the client UI holding the component, and the window holding it unless that is the
	 * main window; an update UI is marked as closed normally first.
	 */
	static void closeWindowOf(Component c) {
		ClientUI clientUI = ClientUtil.getClientUIForComponent(c);
		Window win = ClientUtil.getWindowForComponent(c);
		if (clientUI != null) {
			if (clientUI instanceof UpdateUI) {
				((UpdateUI) clientUI).setNormalClose(true);
			}
			clientUI.dispose();
		}
		// The main window and a FreeMainDialog are never disposed here; only the client UI inside
		// is.
		if (win == null || win == MainUI.getInstance() || win instanceof FreeMainDialog) {
			return;
		}
		if (win instanceof DetachUI) {
			((DetachUI) win).setNeedToPutBackToMainUI(false);
		}
		win.dispose();
	}
}
