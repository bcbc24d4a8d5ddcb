/*
 * Picks the name from a permission's per-language entries: the first entry, in iteration order,
 * whose language equals the client's language code, ignoring case. toString returns that name. A
 * null or empty set, or no entry for the language, leaves "".
 */
package com.obriren.bb2.gui.security.permission;

import com.obriren.bb2.common.PermissionDescriptionVO;
import com.obriren.bb2.gui.ClientContext;

import java.util.Iterator;
import java.util.Set;

public class PermissionName {

    private String permissionName;

    public PermissionName(Set multiLanguage) {
        permissionName = "";
        if (multiLanguage != null && !multiLanguage.isEmpty()) {
            Iterator iterator = multiLanguage.iterator();
            while (iterator.hasNext()) {
                PermissionDescriptionVO desc = (PermissionDescriptionVO) iterator.next();
                if (ClientContext.getLanguageCode().equalsIgnoreCase(desc.getPk().getLanguage())) {
                    permissionName = desc.getPermissionName();
                    break;
                }
            }
        }
    }

    public String toString() {
        return permissionName;
    }
}
