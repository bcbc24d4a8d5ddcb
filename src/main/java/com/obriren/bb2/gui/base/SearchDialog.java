/*
 * Modal dialog that wraps a SearchActionPane with a question icon and OK and Cancel buttons.
 * showSearchDialog finds the window containing the given component and picks the Frame or Dialog
 * constructor to match. OK asks the pane for a result view. Only a non-null view closes the dialog
 * and opens as a tab in the main window. A ServerActionException is printed and shown, and the
 * dialog stays open for another try.
 */
package com.obriren.bb2.gui.base;

import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.MainUI;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.i18n.BB2Translator;
import com.obriren.bb2.gui.swing.CancelButton;
import com.obriren.bb2.gui.swing.OKButton;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dialog;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.Window;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.UIManager;

public class SearchDialog extends JDialog {
    private SearchActionPane searchPane;
    private CancelButton btnCancel = new CancelButton();

    /**
     * JDialog takes a Frame or a Dialog as owner through separate constructors, so both are
     * provided. Each makes the dialog modal (the true argument) and builds the layout.
     */
    private SearchDialog(Frame owner, SearchActionPane searchPane) {
        super(owner, true);
        this.searchPane = searchPane;
        init();
    }

    private SearchDialog(Dialog owner, SearchActionPane searchPane) {
        super(owner, true);
        this.searchPane = searchPane;
        init();
    }

    private void init() {
        setLocationRelativeTo(getParent());
        JPanel buttonPane = new JPanel(new FlowLayout(FlowLayout.CENTER, 10, 10));
        JPanel rootPane = new JPanel(new BorderLayout());
        JLabel iconPane = new JLabel(UIManager.getDefaults().getIcon("OptionPane.questionIcon"));
        iconPane.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
        searchPane.setBorder(BorderFactory.createEmptyBorder(10, 10, 0, 10));

        rootPane.add(searchPane, BorderLayout.CENTER);
        rootPane.add(buttonPane, BorderLayout.SOUTH);
        rootPane.add(iconPane, BorderLayout.WEST);

        // The search pane is asked for its result only when OK is clicked, and it is the only path
        // that closes the dialog with a result.
        JButton okButton = new OKButton() {
            @Override
            public void onClick() {
                ClientUI ui = null;
                try {
                    ui = searchPane.getSearchResultUI();
                } catch (ServerActionException ex) {
                    ex.printStackTrace();
                    CommonUI.showException(this, ex);
                }
                if (ui != null) {
                    // The dialog is disposed before the tab opens.
                    SearchDialog.this.dispose();
                    MainUI.getInstance().showTab(ui);
                }
            }
        };
        buttonPane.add(okButton, null);
        buttonPane.add(btnCancel, null);

        add(rootPane);
        // Pressing Enter triggers OK.
        getRootPane().setDefaultButton(okButton);
        setResizable(false);
        ClientUtil.setupWindow(this);
    }

    public static void showSearchDialog(Component parentComponent, SearchActionPane searchPane) {
        Window parent = ClientUtil.getWindowForComponent(parentComponent);
        SearchDialog dlg = null;
        if (parent instanceof Frame) {
            dlg = new SearchDialog((Frame) parent, searchPane);
        } else {
            dlg = new SearchDialog((Dialog) parent, searchPane);
        }
        dlg.setTitle(BB2Translator.getString("SearchDialog.Title"));
        // The size is set after init has built the layout, and setResizable(false) in init keeps
        // it fixed.
        dlg.setSize(200, 150);
        // Blocks here until the dialog is disposed, because it is modal.
        dlg.setVisible(true);
    }
}
