/*
 * Goods table for a job category with two columns, goods id and frequency, each bound by a
 * "bb2."-prefixed property path; frequency is drawn with a NumberRenderer.
 */
package com.obriren.bb2.gui.hr.custom;

import com.obriren.bb2.gui.hr.HumanResourceUtil;
import com.obriren.bb2.gui.swing.HyperElementTable;
import com.obriren.bb2.gui.swing.NumberRenderer;

import java.util.ArrayList;

import twaver.ElementAttribute;

/**
 * 岗位类别货物信息Table.
 */
public class CustomJobCategoryGoodsTable extends HyperElementTable {
    public CustomJobCategoryGoodsTable() {
        ArrayList<ElementAttribute> attributes = new ArrayList<ElementAttribute>();
        String prefix = "bb2.";
        attributes.add(createClientProperty(
                prefix + "pk.goodsId", HumanResourceUtil
                        .getString("CustomJobCategoryGoodsTable.GoodsId"),
                true));
        attributes.add(createClientProperty(
                prefix + "frequency", HumanResourceUtil
                        .getString("CustomJobCategoryGoodsTable.Frequency"),
                true, new NumberRenderer()));

        // Attributes are registered before initExtendColumn, the same order every table in this
        // package uses.
        registerElementClassAttributes(attributes);
        initExtendColumn();
    }
}
