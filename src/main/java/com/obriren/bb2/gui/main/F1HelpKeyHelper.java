/*
 * Binds F1 on the main window or on a dialog to the nearest help button, falling back to the help
 * homepage. The binding uses the same pattern as the other key helpers: a named input-map entry
 * paired with an action-map entry on the root pane.
 */
package com.obriren.bb2.gui.main;

import com.obriren.bb2.gui.MainUI;
import com.obriren.bb2.gui.WindowUtil;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.help.HelpUtil;

import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;

import javax.swing.AbstractAction;
import javax.swing.InputMap;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.KeyStroke;

public class F1HelpKeyHelper {

    /**
     * In the main window, F1 does nothing unless a tab is selected. It looks for a help button
     * inside that tab.
     */
    public static void installKeyListener(final MainUI mainUI){
        final String F1_ACTION_KEY = "F1_ACTION_KEY";
        int noModifiers = 0;
        KeyStroke f1Key = KeyStroke.getKeyStroke(KeyEvent.VK_F1, noModifiers, false);
        InputMap inputMap = mainUI.getRootPane().getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW );
        inputMap.put(f1Key, F1_ACTION_KEY );

        AbstractAction f1Action = new AbstractAction(){
            public void actionPerformed(ActionEvent e){
                if (mainUI.getTabbedPane().getSelectedIndex()!=-1){
                    ClientUI ui = (ClientUI)mainUI.getTabbedPane().getSelectedComponent();

                    JButton helpButton = WindowUtil.findHelphButton(ui);
                    // Only a visible help button is clicked. A hidden or missing one falls back to
                    // the homepage.
                    if(helpButton!=null && helpButton.isVisible()){
                        helpButton.doClick();
                    } else {
                        // The homepage is shown with the toolbar's help button as its argument,
                        // and only when a toolbar exists; without one, F1 does nothing.
                        if(mainUI.getToolbar()!=null){
                            HelpUtil.showHelpHomepage(mainUI.getToolbar().btnHelp);
                        }                         
                    }
                }
            }
        };

        mainUI.getRootPane().getActionMap().put(F1_ACTION_KEY, f1Action );
    }
    
    /**
     * The binding uses the WHEN_IN_FOCUSED_WINDOW map, so it fires whichever component in the
     * dialog has focus, like the window-wide bindings elsewhere in this
     * package.
     */
    public static void installKeyListener(final JDialog dialog){
        final String F1_ACTION_KEY = "F1_ACTION_KEY";
        int noModifiers = 0;
        KeyStroke f1Key = KeyStroke.getKeyStroke(KeyEvent.VK_F1, noModifiers, false);
        InputMap inputMap = dialog.getRootPane().getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW);
        inputMap.put(f1Key, F1_ACTION_KEY );

        AbstractAction f1Action = new AbstractAction(){
            public void actionPerformed(ActionEvent e){
                JButton helpButton = WindowUtil.findHelphButton(dialog);
                if(helpButton!=null && helpButton.isVisible()){
                    helpButton.doClick();
                }  else {
                    // A dialog has no toolbar, so the homepage is opened with null.
                    HelpUtil.showHelpHomepage(null);
                }
            }
        };

        dialog.getRootPane().getActionMap().put(F1_ACTION_KEY, f1Action);
    }
}
