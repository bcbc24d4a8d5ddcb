/*
 * Shows a search form as a tab in the main window. The name and component arrays set by the
 * subclass become label and field pairs, and the OK button calls confirmAction. The form is built
 * only once both arrays are set, and it is rebuilt whenever either one is set again.
 */
package com.obriren.bb2.gui.swing;

import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.MainUI;
import com.obriren.bb2.gui.base.ClientUI;

import java.awt.BorderLayout;
import java.awt.Label;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JComponent;
import javax.swing.JPanel;

public abstract class AbstractSearchFrame extends ClientUI
{

    private TableLayout layout = new TableLayout();

    private BorderLayout borderLayout = new BorderLayout();

    JComponent[] components = null;

    private String[] compName = null;

    private JPanel mainPanel = new JPanel();

    ButtonPane buttonpanel = ButtonPaneFactory.createButtonPane("ok");

    public void setComponents(JComponent[] components)
    {
        this.components = components;
        layoutFields();
    }

    public void setCompName(String[] name)
    {
        compName = name;
        layoutFields();
    }

    /**
     * The window is set up and shown as a tab here, before subclass constructors set the arrays;
     * the fields appear once both setters have run.
     */
    public AbstractSearchFrame()
    {
        setLayout(borderLayout);
        add(mainPanel, BorderLayout.CENTER);
        mainPanel.setLayout(layout);
        layoutFields();
        add(buttonpanel, BorderLayout.SOUTH);
        buttonpanel.getOkButton().addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                confirmAction();
            }

        });
        ClientUtil.setupWindow(this);
        MainUI.getInstance().showTab(this);
    }

    private void layoutFields()
    {
        if (compName == null || components == null)
        {
            return;
        }
        mainPanel.removeAll();
        // compName drives the loop, so components needs at least as many entries, paired by index.
        for (int i = 0; i < compName.length; i++)
        {
            mainPanel.add(new Label(compName[i]));
            mainPanel.add(components[i]);
        }
        mainPanel.revalidate();
    }

    public abstract void confirmAction();
}
