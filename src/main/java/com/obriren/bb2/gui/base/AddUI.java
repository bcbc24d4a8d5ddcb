/*
 * Wraps an AddActionPane in a framed dialog with an add button pane beneath it, and runs the
 * pane's add workflow when the add button is pressed. The constructors delegate to init, which
 * nests the pane in padded, bordered panels inside a scroll pane and wires the add button. On a
 * click the pane's preAdd then add run, and only a true result shows the pane's following UI as a
 * main-window tab and disposes the dialog. The static createAddDialog factories build the dialog
 * and pass it to ClientUtil.setupWindow.
 */
package com.obriren.bb2.gui.base;

import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.ColorStore;
import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.MainUI;
import com.obriren.bb2.gui.VersionManager;
import com.obriren.bb2.gui.help.HelpTarget;
import com.obriren.bb2.gui.i18n.BB2Translator;
import com.obriren.bb2.gui.swing.ButtonPane;
import com.obriren.bb2.gui.swing.ButtonPaneFactory;
import com.obriren.bb2.gui.swing.RequiredFieldLabel;

import free.FreeAddUIBorder;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSeparator;

/**
 * 添加对话框基础类
 */
public class AddUI extends ClientUI {
    /**
     * Created as the object is built, before the constructor body calls init, so init can relabel
     * its add button and attach the listener.
     */
    private ButtonPane buttonPane = ButtonPaneFactory.createStandardAddUIButtonPane();
    private AddActionPane addPane = null;

    public static String ADD_UI = "AddUI";

    public AddUI(AddActionPane addPane, String title) {
        // 创建添加对话框
        this(addPane, title, BB2Translator.getString("AddDialog.Add"), true);
    }

    public AddUI(AddActionPane addPane, String title, String tabTitle, boolean isPack) {
        init(addPane, title, tabTitle, isPack);
    }

    /**
     * Panels nest outward: the add pane in a 10-pixel margin, a content panel stacking it above a
     * separator and the buttons, a gap panel, an etched frame, then an outer margin panel inside a
     * scroll pane.
     */
    private void init(AddActionPane addPane, String title, String tabTitle, boolean isPack) {
        this.addPane = addPane;

        setTitle(title);

        JPanel mainPane = new JPanel(new BorderLayout());

        JPanel addBorderPane = new JPanel(new BorderLayout());
        addBorderPane.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
        addBorderPane.setOpaque(true);
        addBorderPane.add(addPane);

        JPanel addPaneParent = new JPanel(new FlowLayout(FlowLayout.LEADING, 0, 0));
        addPaneParent.setBorder(BorderFactory.createEtchedBorder());
        int height = addPane.getPreferredSize().height;
        int width = addPane.getPreferredSize().width;
        // When packing, width is raised to at least 400 pixels: a pane preferring 320 by 200 is
        // pinned at 400 by 200, while one preferring 520 keeps 520. The frame's leading flow
        // layout with zero gaps keeps the content at that size instead of stretching it.
        if (isPack) {
            width = Math.max(400, width);
            addPane.setPreferredSize(new Dimension(width, height));
        } else {
            // Otherwise the frame switches to BorderLayout so the content fills the available
            // space, and the pane's preferred size is pinned at its current value.
            addPaneParent.setLayout(new BorderLayout());
            addPane.setPreferredSize(new Dimension(width, height));
        }

        JPanel addContentPane = new JPanel(new BorderLayout());

        addContentPane.add(addBorderPane, BorderLayout.NORTH);


        JSeparator spLine = new JSeparator();
        spLine.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));

        JPanel separatorParent = new JPanel(new BorderLayout());
        separatorParent.setBorder(BorderFactory.createEmptyBorder(0, 10, 0, 10));
        separatorParent.add(spLine, BorderLayout.CENTER);
        addContentPane.add(separatorParent, BorderLayout.CENTER);

        addContentPane.add(buttonPane, BorderLayout.SOUTH);
        addContentPane.setBorder(ClientUtil.createTitleBorder("", new Insets(0, 0, 0, 0)));
        buttonPane.setOpaque(true);

        JPanel gapPane = new JPanel(new BorderLayout());
        gapPane.setBorder(BorderFactory.createEmptyBorder(10, 10, 0, 0));
        gapPane.add(addContentPane, BorderLayout.CENTER);

        addPaneParent.add(gapPane);

        JPanel borderPane = new JPanel(new BorderLayout());
        borderPane.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
        borderPane.setBackground(ColorStore.BACKGROUND_HOMEPAGE_ADD);
        borderPane.add(addPaneParent, BorderLayout.CENTER);
        // In the free version this border replaces the 10-pixel outer margin set above.
        if (VersionManager.isFreeVersion()) {
            borderPane.setBorder(FreeAddUIBorder.INSTANCE);
        }

        mainPane.add(borderPane, BorderLayout.CENTER);

        buttonPane.getAddButton().setText(BB2Translator.getString("AddButton.Add"));
        buttonPane.getAddButton().addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                // Stays false when there is no pane or when preAdd or add throws, which keeps the
                // dialog open so the input can be corrected.
                boolean result = false;
                if (addPane != null) {
                    try {
                        addPane.preAdd();
                        result = addPane.add();
                    } catch (Exception ex) {
                        ClientUtil.showException(AddUI.this, ex);
                    }
                }
                if (result) {
                    try {
                        // If getFollowingUI or showTab throws, the exception is reported and
                        // dispose is skipped, leaving the dialog open.
                        ClientUI ui = addPane.getFollowingUI();
                        if (ui != null) {
                            MainUI.getInstance().showTab(ui);
                        }
                        dispose();
                    } catch (Exception ex) {
                        CommonUI.showException(AddUI.this, ex);
                    }
                }
            }
        });

        buttonPane.getLeftButtonPane().add(new RequiredFieldLabel());

        // The borderless scroll pane lets a tall pane stay reachable in a small window.
        JScrollPane jsp = new JScrollPane();
        jsp.setBorder(null);
        jsp.getViewport().add(mainPane);
        add(jsp);
    }


    /**
     * 创建一个添加对话框
     *
     * @param addPane 添加面板
     * @param title   显示的标签
     * @see ClientUtil#setupWindow(ClientUI)
     */
    public static AddUI createAddDialog(AddActionPane addPane, String title) {
        // A null pane gives null; the title has its HTML stripped, and any exception while
        // building or setting up the window is shown and also gives null.
        try {
            if (addPane == null) return null;
            title = ClientUtil.getStringFromHtml(title);
            AddUI dlg = new AddUI(addPane, title);
            dlg.setTitle(title);
            ClientUtil.setupWindow(dlg);
            return dlg;
        } catch (Exception e) {
            ClientUtil.showException(e);
            return null;
        }
    }

    public static AddUI createAddDialog(AddActionPane addPane, String title, boolean isPack) {
        try {
            if (addPane == null) return null;
            title = ClientUtil.getStringFromHtml(title);
            AddUI dlg = new AddUI(addPane, title, BB2Translator.getString("AddDialog.Add"), isPack);
            dlg.setTitle(title);
            ClientUtil.setupWindow(dlg);
            return dlg;
        } catch (Exception e) {
            ClientUtil.showException(e);
            return null;
        }
    }

    /**
     * Unlike the factories above, this keeps the title as given and lets exceptions reach the
     * caller; it always packs.
     */
    public static AddUI createAddDialog(AddActionPane searchPane, String title, String tabTitle) {
        if (searchPane == null) return null;
        AddUI dlg = new AddUI(searchPane, title, tabTitle, true);
        dlg.setTitle(title);
        ClientUtil.setupWindow(dlg);
        return dlg;
    }

    public static AddUI createAddDialog(AddActionPane searchPane, String title, String tabTitle, boolean isPack) {
        if (searchPane == null) return null;
        AddUI dlg = new AddUI(searchPane, title, tabTitle, isPack);
        dlg.setTitle(title);
        ClientUtil.setupWindow(dlg);
        return dlg;
    }

    public JButton getAddButton() {
        return buttonPane.getAddButton();
    }

    public JButton getCancelButton() {
        return buttonPane.getCancelButton();
    }

    public ButtonPane getButtonPane() {
        return buttonPane;
    }

    /**
     * The pane's own key is used if it implements HelpTarget, otherwise its class name without
     * package; with no pane the inherited key applies.
     */
    @Override
    public String getHelpKey() {
        if (addPane != null) {
            if (addPane instanceof HelpTarget) {
                return ((HelpTarget) addPane).getHelpKey();
            } else {
                return ClientUtil.getClassNameWithoutPackage(addPane);
            }
        }
        return super.getHelpKey();
    }
}
