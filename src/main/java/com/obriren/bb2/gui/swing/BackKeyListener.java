/*
 * Global AWT event listener that reopens and selects the main tree tab, then expands the tree's
 * root, when Ctrl+Shift+Alt+O is pressed while the main tree pane is in custom mode. It ignores
 * every event while a hot-key setup field is being edited, before MainUI has an instance, or when
 * MainUI has no tree pane.
 */
package com.obriren.bb2.gui.swing;

import com.obriren.bb2.gui.MainUI;
import com.obriren.bb2.gui.base.GeneralUtil;
import com.obriren.bb2.gui.company.HotKeySetupTextField;
import com.obriren.bb2.gui.main.MainUITreePane;

import java.awt.AWTEvent;
import java.awt.event.AWTEventListener;
import java.awt.event.KeyEvent;

import javax.swing.SwingUtilities;

public class BackKeyListener implements AWTEventListener {
	
	public void eventDispatched(AWTEvent event) {
        if(HotKeySetupTextField.onEdit) return;

        if (MainUI.isInstanced()) {
        	
        	MainUITreePane mainUITreePane = MainUI.getInstance().getMainTreePane();      
        	if (mainUITreePane == null)
        	    return;
        	boolean custom = mainUITreePane.isCustom();
        	if(custom && event instanceof KeyEvent) {
        		final KeyEvent e = (KeyEvent) event;

        		if(e.getID() == KeyEvent.KEY_PRESSED) {       
        			 int onmask = KeyEvent.SHIFT_DOWN_MASK | KeyEvent.CTRL_DOWN_MASK | KeyEvent.ALT_DOWN_MASK;

        			// The masked compare requires all three modifiers, and extra held modifiers
        			// still match.
        			if (((e.getModifiersEx() & onmask) == onmask) && (e.getKeyCode() == KeyEvent.VK_O)){
        				// The tab change is deferred onto the Swing event thread, so it runs after
        				// the current key event has finished dispatching.
        				SwingUtilities.invokeLater(new Runnable() {
        					public void run() {
        						mainUITreePane.getTabbedPane().addTab(
        								GeneralUtil.getString("MainUITreePane.TabTitle"), 
        								mainUITreePane.getMainTreePane());
        						mainUITreePane.getTabbedPane().setSelectedComponent(mainUITreePane
        								.getMainTreePane());
        						mainUITreePane.getMainTree().expandRoot();  
        					}
        				});

        			}
            	}
        	}
        }
	}
}
