/*
 * Base list view for permission search results. Subclasses supply the server paging through
 * queryFromServer and getTotalCount, as the home-page search panes do. This class fixes the row
 * type to PermissionListResult, defines the table columns, and routes row actions through
 * PermissionActionManager, which allows viewing only.
 */
package com.obriren.bb2.gui.security.permission;

import com.obriren.bb2.common.PermissionListResult;
import com.obriren.bb2.gui.base.AbstractActionManager;
import com.obriren.bb2.gui.base.AbstractListUI;
import com.obriren.bb2.gui.base.BB2Node;
import com.obriren.bb2.gui.security.SecurityUtil;
import com.obriren.bb2.gui.swing.HyperElementTable;
import com.obriren.bb2.gui.swing.renderer.PermissionRenderer;

import java.util.ArrayList;

import twaver.ElementAttribute;
import twaver.table.TTable;

public abstract class PermissionListUI extends AbstractListUI {

    public PermissionListUI() {
        super(false);
    }

    protected AbstractActionManager createActionManager() {
        return new PermissionActionManager(this);
    }

    public String getHeaderTitle() {
        return SecurityUtil.getString("PermissionListUI.Permission");
    }

    protected Class getVOClass() {
        return PermissionListResult.class;
    }

    public TTable createTable() {
        HyperElementTable table = new HyperElementTable();
        ArrayList<ElementAttribute> attributes = new ArrayList<ElementAttribute>();
        // Each column is a client property of BB2Node elements, with a localized header and a
        // width; in order the widths are 20, 20, 50, 20 and 20. The id column uses
        // PermissionRenderer.
        ElementAttribute attr = HyperElementTable.createClientProperty("bb2.permissionId", SecurityUtil.getString("PermissionVO.PermissionID"),
                false, new PermissionRenderer(), 20);
        attributes.add(attr);
        attr = HyperElementTable.createClientProperty("bb2.permissionName", SecurityUtil.getString("PermissionVO.Name"),
                false, 20);
        attributes.add(attr);
        attr = HyperElementTable.createClientProperty("bb2.description", SecurityUtil.getString("PermissionVO.Description"),
                false, true, 50);
        attributes.add(attr);
        // The two related columns take property names built from "bb2.text:" plus the localized
        // label. When clicked, their link renderers open the roles or the users tied to the row's
        // permission.
        attr = HyperElementTable.createClientProperty("bb2.text:" + SecurityUtil.getString("PermissionListUI.RelatedRole"),
                SecurityUtil.getString("PermissionListUI.RelatedRole"), false, new PermissionRelatedRoleRenderer(), false, true, false, 20);
        attributes.add(attr);
        attr = HyperElementTable.createClientProperty("bb2.text:" + SecurityUtil.getString("PermissionListUI.RelateUser"),
                SecurityUtil.getString("PermissionListUI.RelateUser"), false, new PermissionRelatedUserRenderer(), false, true, false, 20);
        attributes.add(attr);

        table.registerElementClassAttributes(BB2Node.class, attributes);
        table.initExtendColumn();
        return table;
    }

    public String getQuickSearchTitle(String searchText) {
        // For example, with searchText "adm" the title is the localized prefix, a space, "adm" and
        // a closing period.
        return SecurityUtil.getString("PermissionListUI.PermissionsofpermissionIdstart") + " " + searchText + ".";
    }

}
