package com.obriren.bb2.gui.ware.label.format;

/**
 * Node接口，用于生成LabelTemplateItemVO的itemType
 */
public interface LabelTemplateNode {

    /**
     * 获得ItemType
     */
    public String getLabelTemplateItemType();
}
