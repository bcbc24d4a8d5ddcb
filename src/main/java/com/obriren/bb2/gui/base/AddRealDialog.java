/*
 * A modal dialog that puts an AddActionPane in a single tab above a row of Help, Add and Cancel
 * buttons. Pressing Add calls preAdd and add on the pane, and the dialog closes only when add
 * returns true. What happens next depends on the parent. For an AbstractListUI parent, the list is
 * refreshed and the pane's following UI opens in a tab once the list object is notified. For any
 * other parent, the following UI opens directly, or the pane's own list is refreshed when the
 * following UI is null. The static createAddDialog factories return null for a null pane and pass
 * the dialog to ClientUtil.setupWindow.
 */
package com.obriren.bb2.gui.base;

import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.IconStore;
import com.obriren.bb2.gui.MainUI;
import com.obriren.bb2.gui.help.HelpTarget;
import com.obriren.bb2.gui.i18n.BB2Translator;
import com.obriren.bb2.gui.swing.BB2UIButton;
import com.obriren.bb2.gui.swing.CancelButton;
import com.obriren.bb2.gui.swing.HelpButton;
import com.obriren.bb2.gui.swing.RequiredFieldLabel;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.FlowLayout;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.border.EmptyBorder;

public class AddRealDialog extends JDialog implements HelpTarget {
    private CancelButton btnCancel = new CancelButton();
    private JButton addButton = null;
    private JPanel buttonPane = new JPanel(new BorderLayout());
    /**
     * Set to true as soon as Add is clicked, even if add then fails or returns false.
     */
    private boolean isClickAddButton = false;
    private AddActionPane addPane = null;
    /**
     * The default tab title suffix, which makes the translation key "AddRealDialog.Add".
     */
    private static final String ADD = "Add";

    public AddRealDialog(Component parent, AddActionPane addPane, String title) {
        this(parent, addPane, title, ADD);
    }

    public AddRealDialog(Component parent, AddActionPane addPane, String title,
            String tabTitle) {
        init(parent, addPane, title, tabTitle);
    }

    private void init(final Component parent, final AddActionPane addPane,
            String title, String tabTitle) {
        setModal(true);
        setTitle(title);
        this.addPane = addPane;

        setLocationRelativeTo(getParent());

        JPanel rootPane = new JPanel(new BorderLayout());
        JLabel iconPane = new JLabel(UIManager.getDefaults().getIcon(
                "OptionPane.informationIcon"));
        iconPane.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
        addPane.setBorder(BorderFactory.createEmptyBorder(10, 10, 0, 10));
        rootPane.setBorder(BorderFactory.createEmptyBorder(0, 10, 0, 10));

        JTabbedPane tab = new JTabbedPane();
        // The tab label is translated from "AddRealDialog." followed by tabTitle; for example, a
        // tabTitle of "Add" looks up "AddRealDialog.Add".
        tab.add(BB2Translator
                .getString(new StringBuilder("AddRealDialog.").append(tabTitle)
                        .toString()), addPane);
        rootPane.add(tab, BorderLayout.CENTER);

        rootPane.add(buttonPane, BorderLayout.SOUTH);

        addButton = new BB2UIButton(BB2Translator
                .getString("AddButton.Add"), IconStore.NEW_ICON) {
            public void onClick() {
                isClickAddButton = true;
                boolean result = false;
                if (addPane != null) {
                    try {
                        // preAdd always runs before add. An exception from either one is shown and
                        // leaves result false, so the dialog stays open with the user's input.
                        addPane.preAdd();
                        result = addPane.add();
                    }
                    catch (Exception ex) {
                        ClientUtil.showException(this, ex);
                    }
                }
                if (result) {
                    try {
                        // The modal dialog is disposed before the following UI is opened.
                        AddRealDialog.this.dispose();
                        if (parent instanceof AbstractListUI) {
                            final AbstractListUI ui = (AbstractListUI) parent;
                            // wait for the list refresh before showing the following UI
                            new Thread() {
                                public void run() {
                                    // This waiting thread holds the list UI's monitor and blocks
                                    // in wait(). It continues only after another thread calls
                                    // notify or notifyAll on that same object. If it is
                                    // interrupted, it prints the trace and still goes on to open
                                    // the following UI.
                                    synchronized (ui) {
                                        try {
                                            ui.wait();
                                        }
                                        catch (InterruptedException e) {
                                            e.printStackTrace();
                                        }
                                        // The following UI is created and shown on the event
                                        // dispatch thread, because Swing components must be
                                        // touched there.
                                        SwingUtilities
                                                .invokeLater(new Runnable() {
                                                    public void run() {
                                                        try {
                                                            ClientUI ui = addPane
                                                                    .getFollowingUI();
                                                            MainUI.getInstance()
                                                                    .showTab(ui);
                                                        }
                                                        catch (Exception e) {
                                                            e
                                                                    .printStackTrace();
                                                        }
                                                    }
                                                });
                                    }
                                }
                            }.start();
                            // The refresh is started on the click's thread right after the waiting
                            // thread is started.
                            ui.refresh();
                        }
                        else {
                            // With a parent that is not a list screen, a null following UI leads
                            // to refreshing the pane's own list, if the pane has one.
                            ClientUI ui = addPane.getFollowingUI();
                           
                            if (ui == null && addPane != null && addPane.getListUI() != null) {
                                addPane.getListUI().refresh();
                            }else{
                                MainUI.getInstance().showTab(ui);                                
                            }
                        }
                    }
                    catch (Exception ex) {
                        ex.printStackTrace();
                        CommonUI.showException(this, ex);
                    }
                }
            }
        };
        
        // Alt+A triggers Add.
        addButton.setMnemonic('A');
        JPanel panel = new JPanel(new FlowLayout(FlowLayout.RIGHT, 0, 0));
        panel.add(addButton);
        panel.add(btnCancel);

        buttonPane.setBorder(new EmptyBorder(10, 0, 10, 0));
        JPanel leftButtonPane = new JPanel(new BorderLayout());
        leftButtonPane.add(new RequiredFieldLabel());   
        leftButtonPane.add(new HelpButton(), BorderLayout.WEST);
        buttonPane.add(leftButtonPane, BorderLayout.WEST) ; 
        buttonPane.add(panel, BorderLayout.EAST);
        add(rootPane);
        // Making Add the default button means Enter in the dialog also fires it.
        getRootPane().setDefaultButton(addButton);
        setResizable(false);
    }

    /**
     * Create the AddDialog
     * 
     * @param parentComponent
     * @param searchPane
     * @param title
     * @return
     */
    public static AddRealDialog createAddDialog(Component parentComponent,
            AddActionPane searchPane, String title) {
        // Returns null when there is no pane, so callers have to check the result before showing
        // it.
        if (searchPane == null)
            return null;

        AddRealDialog dlg = new AddRealDialog(parentComponent, searchPane,
                title);
        dlg.setTitle(title);
        ClientUtil.setupWindow(dlg);
        return dlg;
    }

    public static AddRealDialog createAddDialog(Component parentComponent,
            AddActionPane searchPane, String title, String tabTitle) {
        if (searchPane == null)
            return null;

        AddRealDialog dlg = null;
        dlg = new AddRealDialog(parentComponent, searchPane, title, tabTitle);
        dlg.setTitle(title);
        ClientUtil.setupWindow(dlg);
        return dlg;
    }

    public JButton getAddButton() {
        return addButton;
    }

    public JButton getCancelButton() {
        return btnCancel;
    }

    public JPanel getButtonPane() {
        return buttonPane;
    }

    public boolean isClickAddButton() {
        return isClickAddButton;
    }

    /**
     * Uses the pane's own help key if the pane implements HelpTarget; otherwise the key is the
     * pane's class name without its package.
     */
    public String getHelpKey() {
        if (addPane != null) {
            if (addPane instanceof HelpTarget)
                return ((HelpTarget) addPane).getHelpKey();
            else
                return ClientUtil.getClassNameWithoutPackage(addPane);
        }
        else
            return null;
    }
}
