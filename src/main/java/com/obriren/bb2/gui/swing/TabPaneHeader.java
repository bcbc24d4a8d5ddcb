/*
 * Builds a padded header panel with an image label on the left, a translated title in the middle,
 * a horizontal separator along the bottom and a right-side button pane holding one button that
 * starts hidden. The constructor calls init once to wire all the field components together.
 * Callers change the title with setTitle, and use the getters to reach the button or its pane to
 * show it, relabel it or add more buttons.
 */
package com.obriren.bb2.gui.swing;

import com.obriren.bb2.gui.i18n.BB2Translator;

import java.awt.BorderLayout;
import java.awt.FlowLayout;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSeparator;

public class TabPaneHeader extends JPanel {
    BorderLayout layout = new BorderLayout();
    JLabel lbImage = new JLabel();
    JLabel lbTitle = new JLabel();
    JSeparator separator = new JSeparator(JSeparator.HORIZONTAL);
    JPanel buttonPane = new JPanel();
    FlowLayout flowLayout1 = new FlowLayout();
    JButton button = new BB2UIButton();
    
    public TabPaneHeader() {
        try {
            init();
        } catch(Exception ex) {
            ex.printStackTrace();
        }
    }
    private void init() {
        this.setLayout(layout);
        
        // setup
        lbTitle.setText(BB2Translator.getString("TabPaneHeader.Title"));
        lbImage.setText("");
        
        // attach
        this.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
        layout.setHgap(20);
        layout.setVgap(5);
        buttonPane.setLayout(flowLayout1);
        button.setText(BB2Translator.getString("TabPaneHeader.Button"));
        // The button stays hidden until a caller makes it visible through getButton.
        button.setVisible(false);
        flowLayout1.setAlignment(FlowLayout.CENTER);
        this.add(lbImage, BorderLayout.WEST);
        this.add(lbTitle, BorderLayout.CENTER);
        this.add(separator, BorderLayout.SOUTH);
        this.add(buttonPane, BorderLayout.EAST);
        
        // FlowLayout ignores the null constraint and appends the button in order.
        buttonPane.add(button, null);
    }
    
    public void setTitle(String title) {
        lbTitle.setText(title);
    }
    
    public JButton getButton() {
        return this.button;
    }
    
    public JPanel getButtonPane() {
        return this.buttonPane;
    }
}
