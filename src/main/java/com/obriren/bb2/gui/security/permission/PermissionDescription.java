/*
 * Picks the description from a permission's per-language entries: the first entry whose language
 * equals the client's language code, ignoring case, and toString returns it. With entries for "en"
 * and "fr" and client code "EN", the "en" description is used. A null or empty set, or no matching
 * entry, leaves "".
 */
package com.obriren.bb2.gui.security.permission;

import com.obriren.bb2.common.PermissionDescriptionVO;
import com.obriren.bb2.gui.ClientContext;

import java.util.Iterator;
import java.util.Set;

public class PermissionDescription {
    private String permissionDescription;

    public PermissionDescription(Set multiLanguage) {
        permissionDescription = "";
        if (multiLanguage != null && !multiLanguage.isEmpty()) {
            Iterator iterator = multiLanguage.iterator();
            while (iterator.hasNext()) {
                PermissionDescriptionVO desc = (PermissionDescriptionVO) iterator.next();
                if (ClientContext.getLanguageCode().equalsIgnoreCase(desc.getPk().getLanguage())) {
                    permissionDescription = desc.getDescription();
                    break;
                }
            }
        }
    }

    public String toString() {
        return permissionDescription;
    }

}
