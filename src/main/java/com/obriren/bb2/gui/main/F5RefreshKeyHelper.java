/*
 * Binds F5 on the main window or on a dialog to press the refresh button of the main window's
 * selected tab. Both versions act on that tab only and do nothing when no tab is selected or it
 * has no refresh button.
 */
package com.obriren.bb2.gui.main;

import com.obriren.bb2.gui.MainUI;
import com.obriren.bb2.gui.WindowUtil;
import com.obriren.bb2.gui.base.ClientUI;

import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;

import javax.swing.AbstractAction;
import javax.swing.InputMap;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.KeyStroke;

public class F5RefreshKeyHelper {
    public static void installKeyListener(final MainUI mainUI){
        final String F5_ACTION_KEY = "F5_ACTION_KEY";
        int noModifiers = 0;
        KeyStroke f5Key = KeyStroke.getKeyStroke(KeyEvent.VK_F5, noModifiers, false);
        InputMap inputMap = mainUI.getRootPane().getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW );
        inputMap.put(f5Key, F5_ACTION_KEY );

        AbstractAction f5Action = new AbstractAction(){
            public void actionPerformed(ActionEvent e){
                // The selected component is cast to ClientUI, so every tab must hold one.
                if (mainUI.getTabbedPane().getSelectedIndex()!=-1){
                    ClientUI ui = (ClientUI)mainUI.getTabbedPane().getSelectedComponent();

                    JButton refreshButton = WindowUtil.findRefreshButton(ui);
                    // Unlike the F1 helper, it does not check visibility: a refresh button is
                    // pressed whenever one is found.
                    if(refreshButton!=null){
                        refreshButton.doClick();
                    }
                }
            }
        };
        
        mainUI.getRootPane().getActionMap().put(F5_ACTION_KEY, f5Action);
    }
    
    /**
     * The key is bound on the dialog, but the action below searches the main window's selected
     * tab, not the dialog.
     */
    public static void installKeyListener(final JDialog dlg){
        final String F5_ACTION_KEY = "F5_ACTION_KEY";
        int noModifiers = 0;
        KeyStroke f5Key = KeyStroke.getKeyStroke(KeyEvent.VK_F5, noModifiers, false);
        InputMap inputMap = dlg.getRootPane().getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW );
        inputMap.put(f5Key, F5_ACTION_KEY );

        AbstractAction f5Action = new AbstractAction(){
            public void actionPerformed(ActionEvent e){
                // MainUI is looked up each time the key is pressed, using whichever instance
                // getInstance returns at that moment.
                MainUI mainUI = MainUI.getInstance();
                
                if (mainUI.getTabbedPane().getSelectedIndex()!=-1){
                    ClientUI ui = (ClientUI)mainUI.getTabbedPane().getSelectedComponent();

                    JButton refreshButton = WindowUtil.findRefreshButton(ui);
                    if(refreshButton!=null){
                        refreshButton.doClick();
                    }
                }
            }
        };

        dlg.getRootPane().getActionMap().put(F5_ACTION_KEY, f5Action);
    }

}
