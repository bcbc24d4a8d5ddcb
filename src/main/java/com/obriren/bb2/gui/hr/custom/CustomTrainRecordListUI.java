/*
 * Abstract list base for employee training records. It ties the list to CustomEmployeeTrainVO and
 * builds a ten-column table from "bb2."-prefixed property paths, with every label taken from
 * HumanResourceUtil. Only three columns get a custom renderer: the id column and the two date
 * columns.
 */
package com.obriren.bb2.gui.hr.custom;

import com.obriren.bb2.common.CustomEmployeeTrainVO;
import com.obriren.bb2.gui.base.AbstractListUI;
import com.obriren.bb2.gui.hr.HumanResourceUtil;
import com.obriren.bb2.gui.swing.DateRenderer;
import com.obriren.bb2.gui.swing.HyperElementTable;

import java.util.ArrayList;

import twaver.ElementAttribute;
import twaver.table.TTable;

/**
 * 员工培训信息列表UI.
 */
public abstract class CustomTrainRecordListUI extends AbstractListUI {

    @Override
    protected Class<?> getVOClass() {
        return CustomEmployeeTrainVO.class;
    }

    @Override
    protected TTable createTable() {
        HyperElementTable table = new HyperElementTable();

        ArrayList<ElementAttribute> attributes = new ArrayList<ElementAttribute>();
        // Every column path below starts with this prefix; the id column reaches into the key as
        // bb2.pk.id and uses CustomEmployeeIDRenderer.
        String prefix = "bb2.";
        // 编号
        attributes.add(HyperElementTable.createClientProperty(prefix + "pk.id", HumanResourceUtil
                .getString("CustomEmployeeTrainTable.ID"), false, new CustomEmployeeIDRenderer()));

        // Plain text columns use the two-argument createClientProperty, passing no renderer or
        // flag.
        attributes
                .add(HyperElementTable.createClientProperty(prefix + "title", HumanResourceUtil.getString("CustomEmployeeTrainTable.title")));

        // The training date here and the expiry date further down both go through DateRenderer.
        attributes.add(HyperElementTable.createClientProperty(prefix + "trainDate", HumanResourceUtil
                .getString("CustomEmployeeTrainTable.trainDate"), false, new DateRenderer()));
        attributes
                .add(HyperElementTable.createClientProperty(prefix + "place", HumanResourceUtil.getString("CustomEmployeeTrainTable.place")));

        attributes
                .add(HyperElementTable.createClientProperty(prefix + "speaker", HumanResourceUtil.getString("CustomEmployeeTrainTable.speaker")));

        attributes
                .add(HyperElementTable.createClientProperty(prefix + "result", HumanResourceUtil.getString("CustomEmployeeTrainTable.result")));
        attributes.add(HyperElementTable.createClientProperty(prefix + "certificateName", HumanResourceUtil
                .getString("CustomEmployeeTrainTable.certificateName")));
        attributes.add(HyperElementTable.createClientProperty(prefix + "certificationId", HumanResourceUtil
                .getString("CustomEmployeeTrainTable.certificationId")));
        attributes.add(HyperElementTable.createClientProperty(prefix + "expireDate", HumanResourceUtil
                .getString("CustomEmployeeTrainTable.expireDate"), false, new DateRenderer()));

        attributes
                .add(HyperElementTable.createClientProperty(prefix + "recorder", HumanResourceUtil.getString("CustomEmployeeTrainTable.recorder")));

        // Attributes are registered before initExtendColumn, as in the other tables of this
        // package.
        table.registerElementClassAttributes(attributes);
        table.initExtendColumn();

        return table;
    }
}
