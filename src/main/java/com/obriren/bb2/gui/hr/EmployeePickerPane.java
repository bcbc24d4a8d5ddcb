/*
 * Combines a text field with a browse button to enter employee IDs. The button opens
 * HumanResourceUtil's employee picker using the multi-select and name flags. The picked result
 * either replaces the text or, in multi-select mode, is appended after a comma. Values are exposed
 * as the field's raw text, and the enable and edit setters act on the field and the button
 * together or separately.
 */
package com.obriren.bb2.gui.hr;

import com.obriren.bb2.gui.IconStore;
import com.obriren.bb2.gui.swing.BrowserButton;
import com.obriren.bb2.gui.swing.HomePageBrowsePane;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class EmployeePickerPane extends JPanel implements HomePageBrowsePane {
    /**
     * The 5 is the field's preferred width in columns, not a limit on input length.
     */
    private JTextField textField = new JTextField(5);
    private BrowserButton btnPickPart = new BrowserButton(IconStore.PICK_PN_ICON);
    private boolean canSelectedMultiple = false;
    private boolean needEmployeeName = false;
    
    public EmployeePickerPane() {
        this(true, false);
    }
    
    public EmployeePickerPane(boolean isEmployee) {
        this(isEmployee, false);
    }
    
    public EmployeePickerPane(boolean isEmployee, boolean canSelectedMultiple) {
        this(isEmployee, canSelectedMultiple, false);
    }
    
    public EmployeePickerPane(boolean isEmployee, boolean canSelectedMultiple, boolean needEmployeeName) {
        init();
        // The flags are assigned after init() adds the listener; this works because they are read
        // only when the button is clicked.
        this.canSelectedMultiple = canSelectedMultiple;
        this.needEmployeeName = needEmployeeName;
    }
    
    private void init() {
         setLayout(new BorderLayout());
         add(textField, BorderLayout.CENTER);
         add(btnPickPart, BorderLayout.EAST);
         btnPickPart.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                btnPickPart_actionPerformed(e);
            }
         });
    }
    
    void btnPickPart_actionPerformed(ActionEvent e) {
        String s = HumanResourceUtil.pickEmployeeID(this, canSelectedMultiple, needEmployeeName);
        // A null result means nothing was picked, so the current text is left unchanged.
        if (s == null) {
            return;
        }
        if (canSelectedMultiple) {
            String str = textField.getText();
            // Worked example: " 101,, " trims to "101,,", loses its trailing commas to become
            // "101", and with pick "205" ends as "101,205"; an empty field becomes just "205".
            // Only trailing commas are removed, so duplicate IDs or inner empty entries remain.
            str = str == null ? "" : str.trim();
            while (str.endsWith(",")) {
                str = str.substring(0, str.length() - 1);
            }
            textField.setText(str + (str.equals("") ? "" : ",") + s);
        } else {
            textField.setText(s);
        }
    }

    public Object getValue() {
        return textField.getText();
    }
    
    public void setValue(Object value) {
        // The cast means a non-String value throws ClassCastException.
        textField.setText((String)value);
    }
    
    public String getText() {
        return textField.getText();
    }
    
    public void setText(String value) {
        textField.setText(value);
    }
    
    public JTextField getTextField() {
        return this.textField;
    }
    
    public JButton getPickButton() {
        return this.btnPickPart;
    }
    
    public void setEnabled(boolean value) {
        textField.setEnabled(value);
        btnPickPart.setEnabled(value);
    }
    
    /**
     * Unlike setEnabled, this leaves the field enabled but read-only while disabling the button.
     */
    public void setEditable(boolean value) {
        textField.setEditable(value);
        btnPickPart.setEnabled(value);
    }
    
    public void setTextFieldEditable(boolean value) {
        // Only the field changes, so the pick button can still fill a field the user cannot type
        // into.
        textField.setEditable(value);
    }
}
