/*
 * Abstract list base for custom job categories. It supplies the VO class, an action manager bound
 * to this list, and a three-column table of id, name and comments.
 */
package com.obriren.bb2.gui.hr.custom;

import com.obriren.bb2.common.CustomJobCategoryVO;
import com.obriren.bb2.gui.base.AbstractActionManager;
import com.obriren.bb2.gui.base.AbstractListUI;
import com.obriren.bb2.gui.hr.HumanResourceUtil;
import com.obriren.bb2.gui.swing.HyperElementTable;

import java.util.ArrayList;

import twaver.ElementAttribute;
import twaver.table.TTable;

/**
 * 自定义岗位类别列表UI.
 */
public abstract class CustomJobCategoryListUI extends AbstractListUI {

    @Override
    protected Class<?> getVOClass() {
        return CustomJobCategoryVO.class;
    }

    @Override
    protected AbstractActionManager createActionManager() {
        return new CustomJobCategoryActionManager(this);
    }

    @Override
    protected TTable createTable() {
        HyperElementTable table = new HyperElementTable();

        ArrayList<ElementAttribute> attributes = new ArrayList<ElementAttribute>();
        String prefix = "bb2.";
        // The id column uses CustomJobCategoryRenderer, whose action opens the detail view for the
        // clicked id. The same three columns are defined again in
        // CustomJobCategoryTarget.getColumns, so a change belongs in both.
        attributes.add(HyperElementTable.createClientProperty(prefix + "id",
                HumanResourceUtil.getString("CustomJobCategoryListUI.Id"), false, new CustomJobCategoryRenderer()));
        attributes.add(HyperElementTable.createClientProperty(prefix + "name",
                HumanResourceUtil.getString("CustomJobCategoryListUI.Name"), false));
        // Comments is the only column here that passes the extra true flag.
        attributes.add(HyperElementTable.createClientProperty(prefix + "comments",
                HumanResourceUtil.getString("CustomJobCategoryListUI.Comments"), false, true));

        table.registerElementClassAttributes(attributes);
        table.initExtendColumn();

        return table;
    }
}
