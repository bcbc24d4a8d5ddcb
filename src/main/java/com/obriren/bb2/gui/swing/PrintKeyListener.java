/*
 * Application-wide AWT event listener that turns a Ctrl+P key press into a click on the print
 * button of the tab selected in MainUI, but only while the main window is active.
 */
package com.obriren.bb2.gui.swing;

import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.MainUI;
import com.obriren.bb2.gui.base.AbstractListUI;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.company.HotKeySetupTextField;

import java.awt.AWTEvent;
import java.awt.event.AWTEventListener;
import java.awt.event.KeyEvent;

import javax.swing.JButton;
import javax.swing.JTabbedPane;

public class PrintKeyListener implements AWTEventListener {

	public void eventDispatched(AWTEvent event) {
		// Key presses are ignored entirely while HotKeySetupTextField.onEdit is set.
		if(HotKeySetupTextField.onEdit) return;
		if(event instanceof KeyEvent) {
			KeyEvent e = (KeyEvent) event;
			if(e.getID() == KeyEvent.KEY_PRESSED) {
				String text = KeyEvent.getModifiersExText(e.getModifiersEx());
				String code = KeyEvent.getKeyText(e.getKeyCode());
				// The match is on key names. Ctrl with P gives "Ctrl+P", while Ctrl+Shift+P gives
				// "Ctrl+Shift+P" and is ignored. The names come from the AWT toolkit's text
				// properties, so they can differ by locale.
				if((text+"+"+code).equals("Ctrl+P")){
					print();
				}
			}
		}		
	}

	private void print() {
		JTabbedPane tab = MainUI.getInstance().getTabbedPane();
		if(tab.getSelectedComponent() instanceof ClientUI ){
			JButton btnPrint = null;
			ClientUI ui = (ClientUI)tab.getSelectedComponent();
			if(MainUI.getInstance().isActive()) {
				// List screens keep their print button in the operation pane; other screens are
				// searched through ClientUtil.
				if(ui instanceof AbstractListUI) {
					AbstractListUI listUI = (AbstractListUI)ui;
					btnPrint = listUI.getOperationPane().getPrintButton();
				} else {
					btnPrint = ClientUtil.getPrintButton(ui);
				}
				if(btnPrint != null) {
					btnPrint.doClick();
				}
			}
			
		}		
	}
}
