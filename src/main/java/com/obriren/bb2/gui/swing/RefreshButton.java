package com.obriren.bb2.gui.swing;

import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.IconStore;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.base.DetailUI;
import com.obriren.bb2.gui.i18n.BB2Translator;

/**
 * Refresh button of a detail screen: reloads the screen's object from the server (its
 * retrieveVO(null)) in the background and shows it again through its setVO. Whoever waits on the
 * screen for the refresh to end (WindowUtil.invokeRefresh) is woken when it is done, also when
 * it fails. Without the default action the button only runs the owner's listeners.
 */
@SuppressWarnings("serial")
public class RefreshButton extends BB2UIButton {

	private boolean needDefaultAction = true;

	public RefreshButton() {
		this(true);
	}

	public RefreshButton(boolean needDefaultAction) {
		this.needDefaultAction = needDefaultAction;
		setText(BB2Translator.getString("RefreshButton.Refresh"));
		setToolTipText(BB2Translator.getString("RefreshButton.Refresh"));
		setIcon(IconStore.REFRESH_ICON);
		setMnemonic('R');
	}

	public void onClick() {
		final ClientUI ui = ClientUtil.getClientUIForComponent(this);
		// Without the default action, or outside a detail screen, waiters are still woken so that
		// none keeps blocking.
		if (!needDefaultAction || !(ui instanceof DetailUI)) {
			notifyRefreshed(ui);
			return;
		}
		new AbstractDetailThread(this) {
			public Object queryFromServer() throws ServerActionException {
				return ((DetailUI) ui).retrieveVO(null);
			}

			public void actionPerformed(Object vo) throws Exception {
				try {
					// A null result leaves the object already shown as it is.
					if (vo != null) {
						DetailThread.setVO(ui, vo);
					}
				} finally {
					notifyRefreshed(ui);
				}
			}

			// A cancelled load must also wake the waiters, otherwise they would wait on.
			protected void cancelPerformed() {
				notifyRefreshed(ui);
			}
		}.execute();
	}

	private static void notifyRefreshed(Object ui) {
		// ui is null when the button is not inside a client UI.
		if (ui != null) {
			// notifyAll needs the monitor of the UI, the same object the waiters wait on.
			synchronized (ui) {
				ui.notifyAll();
			}
		}
	}
}
