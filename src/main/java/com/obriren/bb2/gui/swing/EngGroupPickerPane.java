package com.obriren.bb2.gui.swing;

import com.obriren.bb2.gui.IconStore;
import com.obriren.bb2.gui.eng.EngineeringUtil;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * <p>The <code>EngGroupPickerPane</code> has a default <code>JTextField</code> editor and a
 *   <code>JButton</code> next to it. </p>
 */
public class EngGroupPickerPane extends JPanel implements HomePageBrowsePane{

    private JTextField textField = new JTextField(10);
    private BrowserButton btnPickGroup = new BrowserButton(IconStore.PICK_PN_ICON);
    /**
     * When true, picked groups are appended to the text as a comma-separated list; otherwise each
     * pick replaces the text.
     */
    private boolean canSelectedMultiple = false;


    public EngGroupPickerPane() {
        this(false);
    }

    public EngGroupPickerPane(boolean canSelectedMultiple) {
        init();
        // The flag is set after init, which is fine because it is read only when the button is
        // clicked.
        this.canSelectedMultiple = canSelectedMultiple;
    }

    private void init() {
        setLayout(new BorderLayout());
        add(textField, BorderLayout.CENTER);
        add(btnPickGroup, BorderLayout.EAST);
        btnPickGroup.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                btnPickGroup_actionPerformed(e);
            }
        });
    }


    void btnPickGroup_actionPerformed(ActionEvent e) {
        // A null result means the pick was cancelled, and the text is left unchanged.
        String s = EngineeringUtil.pickEngGroup(this);
        if (s != null) {
            if (canSelectedMultiple)
            {
                String str = textField.getText();
                if (str == null) str = "";
                else str = str.trim();
                // Trailing commas are removed so appending does not produce an empty entry; for
                // example, "A,," plus "B" gives "A,B".
                while (str.endsWith(",")) {
                    str = str.substring(0, str.length() - 1);
                }
                // The comma is added only when text already exists, so picking "B" into an empty
                // field gives "B" rather than ",B".
                textField.setText(str + (str.equals("") ? "" : ",") + s);
            } else textField.setText(s);
        }
    }



    /**
     * Returns the cell value.
     *
     * @return the cell value (String)
     */
    public Object getValue() {
        return textField.getText();
    }

    /**
     * Sets the cell value.
     *
     * @param value String, which must be a <code>String</code>
     */
    public void setValue(Object value) {
        // The value must be a String; any other type throws ClassCastException.
        textField.setText((String) value);
    }

    public String getText() {
        return textField.getText();
    }

    public void setText(String value) {
        textField.setText(value);
    }

    public JTextField getTextField() {
        return textField;
    }

    public JButton getPickButton() {
        return btnPickGroup;
    }

    /**
     * Sets the <code>enabled</code> state of the group of components in the pane.
     *
     * @param value the boolean value to set the components to
     */
    public void setEnabled(boolean value) {
        textField.setEnabled(value);
        btnPickGroup.setEnabled(value);
    }

    /**
     * Sets the <code>editable</code> state of the text field editor and the <code>enabled</code>
     * state of the picker button.
     *
     * @param value the boolean value to set text field editor and picker button
     */
    public void setEditable(boolean value) {
        textField.setEditable(value);
        // The picker button follows editability, so a read-only pane also blocks picking.
        btnPickGroup.setEnabled(value);
    }

    /**
     * Sets the <code>editable</code> state of the text field editor.
     *
     * @param value the boolean value to set the text field editor to
     */
    public void setTextFieldEditable(boolean value) {
        // This changes only the text field, leaving the picker button usable when the field is
        // read-only.
        textField.setEditable(value);
    }
}
