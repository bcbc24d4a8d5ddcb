/*
 * Shows text in a non-editable JTextPane inside a scroll pane, with a close button pane along the
 * bottom, a translated title and a size of 600 by 400. Callers fill the text through getTextArea
 * and may pass a foreground color and font; either one left null keeps the pane's default. init
 * builds the components and calls ClientUtil.setupWindow before the color and font are applied.
 */
package com.obriren.bb2.gui.swing;

import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.i18n.BB2Translator;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Font;
import java.awt.Window;

import javax.swing.BorderFactory;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextPane;

/**
 * Modal dialog showing read-only detail text.
 */
public class TextAreaUI extends JDialog {
    BorderLayout layout = new BorderLayout();
    ButtonPane windowButtonPane = ButtonPaneFactory.createButtonPane("close");
    JPanel mainPane = new JPanel();
    JScrollPane scroll = new JScrollPane();
    BorderLayout mainPaneLayout = new BorderLayout();
    JTextPane txtContent = new JTextPane();
    
    public TextAreaUI(Window parent) {
        this(parent, null, null);
    }
    
    public TextAreaUI(Window parent, Color color, Font font) {
        super(parent);
        // Modality is set before the dialog is shown, so a caller's setVisible(true) blocks until
        // the dialog closes.
        this.setModal(true);
        init();
        if (color != null)
            txtContent.setForeground(color);
        if (font != null)
            txtContent.setFont(font);
    }

    private void init() {
        this.initComponents();
        this.setSize(600, 400);
        ClientUtil.setupWindow(this);
    }
    
    private void initComponents() {
        this.setTitle(BB2Translator.getString("CommonUI.Detail"));
        this.setLayout(layout);
        // The padding is 10 pixels on the top and sides, with none at the bottom above the button
        // pane.
        mainPane.setBorder(BorderFactory.createEmptyBorder(10, 10, 0, 10));
        mainPane.setLayout(mainPaneLayout);
        txtContent.setEditable(false);
        mainPaneLayout.setHgap(0);
        this.add(windowButtonPane, BorderLayout.SOUTH);
        this.add(mainPane, BorderLayout.CENTER);
        mainPane.add(scroll, BorderLayout.CENTER);
        // Adding the text pane to the viewport makes it the scrolled view.
        scroll.getViewport().add(txtContent, null);
    }
    
    public JTextPane getTextArea() {
        return this.txtContent;
    }
    
    public ButtonPane getButtonPane() {
        return this.windowButtonPane;
    }
}
