/*
 * Provides a document type combo box with an empty first entry, selected by default, meaning no
 * type is chosen, and able to copy itself.
 */
package com.obriren.bb2.gui.company;

import com.obriren.bb2.gui.swing.CloneableComonent;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JComponent;

public class DocumentTypeWithNullComboBox extends DocumentTypeComboBox implements CloneableComonent {

    public DocumentTypeWithNullComboBox(){
        super();

        DefaultComboBoxModel model = (DefaultComboBoxModel)getModel();
        // The cast requires the parent to have filled a DefaultComboBoxModel; the blank is
        // inserted ahead of all types.
        model.insertElementAt("", 0);
        setSelectedIndex(0);
    }

    public JComponent cloneComponent() throws Exception {
        // The copy starts blank at index 0, and then the current selection is copied over.
        DocumentTypeWithNullComboBox box = new DocumentTypeWithNullComboBox();
        box.setSelectedItem(this.getSelectedItem());
        return box;
    }
}
