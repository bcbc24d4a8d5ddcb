/*
 * Paged list of label templates built by overriding AbstractListUI hooks: the action manager, the
 * VO class, the title, the table columns, and the total-count and page queries. Both queries are
 * answered by WarehouseServerActionManager. Each row shows a template's ii, name, label type,
 * active flag, width, height and comments.
 */
package com.obriren.bb2.gui.ware.label.format;

import com.obriren.bb2.common.LabelTemplateVO;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.AbstractActionManager;
import com.obriren.bb2.gui.base.AbstractListUI;
import com.obriren.bb2.gui.server.WarehouseServerActionManager;
import com.obriren.bb2.gui.swing.BooleanRenderer;
import com.obriren.bb2.gui.swing.HyperElementTable;
import com.obriren.bb2.gui.ware.WareHouseUtil;

import java.util.ArrayList;
import java.util.Collection;

import twaver.ElementAttribute;
import twaver.table.TTable;

/**
 * <p>列表界面</p>
 */
public class LabelTemplateListUI
        extends AbstractListUI {

    /**
     * 构造函数
     */
    public LabelTemplateListUI() {
        super(false);
    }

    /**
     * 创建对应的ActionManager
     */
    protected AbstractActionManager createActionManager() {
        // Actions for this list come from a LabelTemplateActionManager bound to this view.
        return new LabelTemplateActionManager(this);
    }

    /**
     * VO类型
     */
    protected Class getVOClass() {
        return LabelTemplateVO.class;
    }

    /**
     * 获得标题
     */
    public String getHeaderTitle() {
        return WareHouseUtil.getString("LabelTemplateListUI.Title");
    }

    /**
     * 创建表格
     */
    protected TTable createTable() {
        HyperElementTable table = new HyperElementTable();
        ArrayList<ElementAttribute> attibutes = new ArrayList<ElementAttribute>();

        // Each column is bound to a client property key such as "bb2.ii". The ID column's
        // LabelTemplateRenderer opens that template's detail tab when its action fires.
        attibutes.add(HyperElementTable.createClientProperty("bb2.ii", WareHouseUtil.getString("LabelTemplateListUI.ID"), false, new LabelTemplateRenderer()));
        attibutes.add(HyperElementTable.createClientProperty("bb2.name", WareHouseUtil.getString("LabelTemplateListUI.Name")));
        // The label type and the active flag are drawn by renderers instead of appearing as raw
        // values.
        attibutes.add(HyperElementTable.createClientProperty("bb2.labelType", WareHouseUtil.getString("LabelTemplateListUI.LabelType"), false, new LabelTypeRenderer()));
        attibutes.add(HyperElementTable.createClientProperty("bb2.active", WareHouseUtil.getString("LabelTemplateListUI.Active"), false, new BooleanRenderer()));
        attibutes.add(HyperElementTable.createClientProperty("bb2.width", WareHouseUtil.getString("LabelTemplateListUI.Width"), false));
        attibutes.add(HyperElementTable.createClientProperty("bb2.height", WareHouseUtil.getString("LabelTemplateListUI.Height"), false));
        attibutes.add(HyperElementTable.createClientProperty("bb2.comments", WareHouseUtil.getString("LabelTemplateListUI.Comments"), false, true));

        // Columns are registered on the table first, and initExtendColumn then runs on the
        // configured table.
        table.registerElementClassAttributes(attibutes);
        table.initExtendColumn();
        return table;
    }

    /**
     * 调用服务器方法，获得所有标签模板总数
     *
     * @throws ServerActionException
     */
    public int getTotalCount()
            throws ServerActionException {
        return WarehouseServerActionManager.getInstance().getAllLabelTemplateCount();
    }

    /**
     * 调用服务器方法
     *
     * @param firstIndex 起始记录
     * @param maxLength  最大长度
     */
    public Collection queryFromServer(int firstIndex, int maxLength)
            throws ServerActionException {
        // firstIndex and maxLength go straight to the server, e.g. (40, 20) asks for up to 20
        // templates starting at record 40.
        return WarehouseServerActionManager.getInstance().findAllLabelTemplate(firstIndex, maxLength);
    }
}
