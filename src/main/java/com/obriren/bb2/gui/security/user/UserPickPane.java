/*
 * A browse field for user names. The button opens a user picker, and the editable text field holds
 * the result. That result is one name, or a comma-separated list when multi is set. The flags
 * fixed at construction are passed to the picker on every pick and copied by cloneComponent.
 */
package com.obriren.bb2.gui.security.user;

import com.obriren.bb2.gui.IconStore;
import com.obriren.bb2.gui.security.SecurityUtil;
import com.obriren.bb2.gui.swing.BrowserPane;
import com.obriren.bb2.gui.swing.CloneableComonent;
import com.obriren.bb2.gui.swing.HomePageBrowsePane;

import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JComponent;

public class UserPickPane extends BrowserPane implements HomePageBrowsePane, CloneableComonent {

    /**
     * When true, a new pick is appended to the existing text instead of replacing it.
     */
    private boolean multi = false;

    /**
     * Handed unchanged to SecurityUtil.pickUser and copied into clones.
     */
    private boolean systemUserName = false;

    public UserPickPane() {
        this(false);
    }

    public UserPickPane(boolean multi) {
        this(multi, false);
    }

    public UserPickPane(boolean multi, boolean systemUserName) {
        this.multi = multi;
        getButton().setIcon(IconStore.PICK_PN_ICON);
        getButton().addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                pickUser();
            }
        });
        getButton().setEnabled(true);
        getTextField().setEditable(true);
        getTextField().setBackground(Color.WHITE);
        this.systemUserName = systemUserName;
    }

    private void pickUser() {
        String user = SecurityUtil.pickUser(this, multi, systemUserName);
        // A null or empty pick leaves the current text untouched.
        if (user != null && !user.isEmpty()) {
            if (multi) {
                // An empty field just receives the pick, so no leading comma appears; existing
                // text u1 plus pick u2 becomes u1,u2.
                if (getText().isEmpty()) {
                    getTextField().setText(user);
                } else {
                    getTextField().setText(getTextField().getText() + "," + user);
                }
            } else {
                getTextField().setText(user);
            }
        }
    }

    @Override
    public void setText(String t) {
        getTextField().setText(t);
    }

    /**
     * The text itself is the value; setValue accepts only Strings, so null or any other type is
     * ignored.
     */
    public Object getValue() {
        return super.getText();
    }

    public void setValue(Object value) {
        if (value instanceof String) {
            setText((String) value);
        }
    }

    public JComponent cloneComponent() throws Exception {
        // The copy keeps both flags and the current text.
        UserPickPane component = new UserPickPane(multi, systemUserName);
        component.setText(getText());
        return component;
    }
}
