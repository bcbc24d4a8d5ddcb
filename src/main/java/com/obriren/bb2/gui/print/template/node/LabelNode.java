package com.obriren.bb2.gui.print.template.node;

import twaver.ResizableNode;

/**
 * 标签模板节点。
 */

public abstract class LabelNode extends ResizableNode implements LabelTemplateNode {
}
