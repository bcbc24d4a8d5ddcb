/*
 * Pairs a seven-column text field with a browse button that calls ManufacturingUtil.pickPartNumber
 * and writes the chosen value into the field. When multi-select is on, a new pick is appended to
 * existing text with a comma separator; otherwise it replaces the text. getValue, setValue,
 * getText and setText all read or write that one field, and requestFocus passes focus to it.
 */
package com.obriren.bb2.gui.swing;

import com.obriren.bb2.gui.IconStore;
import com.obriren.bb2.gui.man.ManufacturingUtil;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JPanel;
import javax.swing.JTextField;

public class ToolPickPane extends JPanel implements HomePageBrowsePane {
    private JTextField textField = new JTextField(7);
    private BrowserButton btnPickTool = new BrowserButton(IconStore.PICK_PN_ICON);
    private boolean canMultiSelect = false;
    
    public ToolPickPane() {
        this(false);
    }
    
    public ToolPickPane(boolean canMultiSelect) {
        this.canMultiSelect = canMultiSelect;
        init();
    }
    
    private void init() {
        this.setLayout(new BorderLayout());
        this.add(textField, BorderLayout.CENTER);
        this.add(btnPickTool, BorderLayout.EAST);
        
        btnPickTool.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                pickTool();
            }
        });
    }
    
    private void pickTool() {
        String s = ManufacturingUtil.pickPartNumber(this, canMultiSelect);
        // A null or empty pick leaves the field unchanged.
        if(s != null && !s.equals(""))  {
            String text = "";
            // The assignment inside the condition reads the current text only when multi-select is
            // on. Example: 'P1' plus pick 'P2' becomes 'P1,P2', and 'P1,' plus 'P2' also becomes
            // 'P1,P2' without a doubled comma.
            if(canMultiSelect && !"".equals(text = textField.getText())) { 
                if(text.endsWith(",")) textField.setText(new StringBuilder(textField.getText()).append(s).toString());
                else  textField.setText(new StringBuilder(textField.getText()).append(",").append(s).toString());
            }
            else textField.setText(s);
        }
    }
    
    public Object getValue() {
        return textField.getText();
    }
    public void setValue(Object value) {
        // The string concatenation turns a null value into the text 'null'.
        textField.setText("" + value);
    }
    
    public void setText(String str) {
        textField.setText(str);
    }
    
    public String getText() {
        return textField.getText();
    }
    
    public JTextField getTextField() {
        return this.textField;
    }
    
    public void requestFocus() {
        textField.requestFocus();
    }
    
}
