/*
 * Contract for template nodes to report their item-type string.
 */
package com.obriren.bb2.gui.print.template.node;

/**
 * 标签模板节点接口。
 */

public interface LabelTemplateNode {

    String getLabelTemplateItemType();

}
