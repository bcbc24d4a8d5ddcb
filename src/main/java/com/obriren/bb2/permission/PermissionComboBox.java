/*
 * Combo box listing every permission id from the database, led by a null entry that allows
 * choosing none.
 */
package com.obriren.bb2.permission;

import com.obriren.bb2.access.po.Permission;

import twaver.swing.TComboBox;

public class PermissionComboBox extends TComboBox
{
    public PermissionComboBox()
    {
        addItem(null);
        for(Permission permission : new PermissionDAO().findAllPermissionWithoutPath())
        {
            addItem(permission.getPermissionId());
        }
    }
}
