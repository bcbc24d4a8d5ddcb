/*
 * Combo box of employee record types fetched from the HR server while it is being constructed. A
 * non-editable box starts with a selected blank entry, so no type is chosen by default.
 */
package com.obriren.bb2.gui.base;

import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.server.HRServerActionManager;

import java.util.Collection;

import javax.swing.JComboBox;

public class TemporaryComboBox extends JComboBox {
    public TemporaryComboBox() {
        this(false);
    } 
    public TemporaryComboBox(boolean editable) {
        setEditable(editable);
        if (!editable) {
            addItem("");
            setSelectedItem("");
        }
        try {
            Collection result = HRServerActionManager.getInstance()
                .findEmployeeRecordsType(true, 0, Integer.MAX_VALUE);
            if (!ClientUtil.isNullObject(result)) {
                for (Object o : result) {
                    // Empty results are skipped so the leading blank is not repeated. On a server
                    // error the user sees the exception and the box keeps only the blank.
                    if (!((String)o).equals("")) {
                        addItem((String)o);
                    }
                }
            }
        } catch (ServerActionException e) {
            ClientUtil.showException(e);
        }
    }
}
