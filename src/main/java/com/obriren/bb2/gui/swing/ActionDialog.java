/*
 * Modal dialog that hosts an ActionPane above a button pane. Pressing OK runs the pane's action
 * and then disposes the dialog. Because the dialog is modal, a caller's setVisible(true) returns
 * only after the dialog closes, and the caller can then read getValue, which the pane supplies.
 */
package com.obriren.bb2.gui.swing;

import com.obriren.bb2.gui.ClientUtil;

import java.awt.BorderLayout;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JDialog;
import javax.swing.JPanel;

/**
 * Modal dialog that runs the action of its pane when OK is pressed.
 */
public class ActionDialog extends JDialog
{
    ButtonPane buttonPane = ButtonPaneFactory.createButtonPane("|okWithoutClose,addCancel");
    ActionPane mainPane = null;
    
    Object value = null;

    public ActionDialog(ActionPane mainPane, Window parent)
    {
        super(parent);
        this.setModal(true);
        this.mainPane = mainPane;
        // The pane gets its dialog before layout, so its own code can reach the dialog through
        // dlg.
        mainPane.setParent(this);
        init();
        pack();
        ClientUtil.setupWindow(this);
    }

    private void init()
    {
        this.setLayout(new BorderLayout());
        this.add(mainPane);
        this.add(buttonPane, BorderLayout.SOUTH);
        
        buttonPane.getOkButton().addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                // dispose runs only if action returns normally; an exception from action leaves
                // the dialog open.
                mainPane.action();
                dispose();
            }
        });
    }
    
    public Object getValue()
    {
        return mainPane.getValue();
    }
    
    public static ActionDialog createUI(ActionPane mainPane, Window parent, String title)
    {
        ActionDialog dlg = new ActionDialog(mainPane, parent);
        dlg.setTitle(title);
        return dlg;
    }
    
    /**
     * Subclasses supply the work run on OK in action and the result returned by getValue.
     */
    public static abstract class ActionPane extends JPanel
    {
        ActionDialog dlg = null;
        public void setParent(ActionDialog dlg)
        {
            this.dlg = dlg;
        }
        
        public abstract void action();
        
        public abstract Object getValue();
    }
}
