/*
 * Panel pairing a 4-column text field with a ButtonNCChoose button to its right. The button is
 * linked to the field, and value and text accessors all read or write that field.
 */
package com.obriren.bb2.gui.swing;

import java.awt.BorderLayout;

import javax.swing.JPanel;
import javax.swing.JTextField;

public class NCCodeBrowsPane extends JPanel implements HomePageBrowsePane {

    private JTextField textField;

    private ButtonNCChoose button = new ButtonNCChoose();

    public NCCodeBrowsPane() {
        setLayout(new BorderLayout());
        textField = new JTextField();
        add(textField, BorderLayout.CENTER);
        textField.setColumns(4);
        add(button, BorderLayout.EAST);
        // Hands the field to the button.
        button.setTxtComponent(textField);
    }


    public Object getValue() {
        return textField.getText();
    }

    public void setValue(Object value) {
        // Concatenation turns a null value into the text "null" rather than clearing the field.
        textField.setText(value + "");
    }
    
    public void setText(String str) {
    	textField.setText(str);
    }

    public String getText() {
        return textField.getText();
    }
}
