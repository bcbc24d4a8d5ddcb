/*
 * Binds Escape on the main window to either cancel a visible waiting overlay or close the selected
 * tab. The binding works from any focused component in the window.
 */
package com.obriren.bb2.gui.main;

import com.obriren.bb2.gui.MainUI;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.swing.WaitingGlassPane;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;

import javax.swing.AbstractAction;
import javax.swing.InputMap;
import javax.swing.JComponent;
import javax.swing.KeyStroke;

public class EscapeKeyHelper {

    public static void installKeyListener(final MainUI mainUI){
        // The same key string links the input-map entry to the action-map entry below; both must
        // use it for the key to fire the action.
        final String ESC_ACTION_KEY = "ESC_ACTION_KEY";
        int noModifiers = 0;
        KeyStroke escKey = KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, noModifiers, false);
        InputMap inputMap = mainUI.getRootPane().getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW );
        inputMap.put(escKey, ESC_ACTION_KEY );

        AbstractAction escAction = new AbstractAction(){
            public void actionPerformed(ActionEvent e){
                // waiting panel
                Component glassPane = mainUI.getGlassPane();
                // A visible waiting overlay takes precedence, so Escape never closes a tab while
                // it is showing.
                if (glassPane instanceof WaitingGlassPane && glassPane.isVisible()){
                    WaitingGlassPane waitingPane = (WaitingGlassPane)glassPane;
                    waitingPane.doCancel();

                }else{
                    // Nothing happens when no tab is selected. Otherwise the selected component is
                    // cast to ClientUI and disposed.
                    if (mainUI.getTabbedPane().getSelectedIndex()!=-1){
                        ClientUI ui = (ClientUI)mainUI.getTabbedPane().getSelectedComponent();

                        ui.dispose();
                    }
                }
            }
        };

        mainUI.getRootPane().getActionMap().put(ESC_ACTION_KEY, escAction );
    }
}
