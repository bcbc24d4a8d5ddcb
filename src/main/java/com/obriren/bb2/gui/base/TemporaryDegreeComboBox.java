/*
 * Combo box of employee education degrees loaded from the HR server in its constructor. The
 * non-editable form begins with a selected blank entry so no degree is preselected.
 */
package com.obriren.bb2.gui.base;

import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.server.HRServerActionManager;

import java.util.Collection;

import javax.swing.JComboBox;

public class TemporaryDegreeComboBox extends JComboBox {
    public TemporaryDegreeComboBox() {
        this(false);
    } 
    public TemporaryDegreeComboBox(boolean editable) {
        setEditable(editable);
        if (!editable) {
            addItem("");
            setSelectedItem("");
        }
        try {
            Collection result = HRServerActionManager.getInstance()
                .findEmployeeEducationsAllDegree(true, 0, Integer.MAX_VALUE);
            if (!ClientUtil.isNullObject(result)) {
                for (Object o : result) {
                    // Empty strings are skipped so the blank stays unique. If the server call
                    // fails, the exception is shown and the box holds only the blank.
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
