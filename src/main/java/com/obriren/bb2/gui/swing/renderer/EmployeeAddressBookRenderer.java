/*
 * Left-aligned hyperlink renderer for employee names whose action opens the employee card of the
 * clicked entry.
 */
package com.obriren.bb2.gui.swing.renderer;

import com.obriren.bb2.common.EmployeeCardVO;
import com.obriren.bb2.gui.hr.EmployeeActionManager;
import com.obriren.bb2.gui.swing.LeftHyperRenderer;

import java.awt.Component;

/**
 * Employee Name Link in employee address book
 *
 */
public class EmployeeAddressBookRenderer extends LeftHyperRenderer implements CustomRenderer {

    /* (non-Javadoc)
    * @see com.obriren.bb2.gui.swing.ActionRenderer#actionPerformed(java.awt.Component, java.lang.Object)
    */
    public void actionPerformed(Component parent, Object value) {
        // The value must be an EmployeeCardVO, or the cast throws ClassCastException. Only its id
        // is passed on, together with the parent component.
        EmployeeCardVO vo = (EmployeeCardVO) value;
        EmployeeActionManager.showEmployeeCard(parent, vo.getId());
    }

}
