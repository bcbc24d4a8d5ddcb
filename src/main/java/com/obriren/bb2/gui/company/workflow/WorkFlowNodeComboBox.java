/*
 * Combo box that lists the WorkFlowNode elements of a network's data box. The list is taken once,
 * at construction, in the box's reverse element order, and each entry is shown by its name.
 */
package com.obriren.bb2.gui.company.workflow;

import java.awt.Component;
import java.util.Iterator;
import java.util.List;

import javax.swing.DefaultComboBoxModel;
import javax.swing.DefaultListCellRenderer;
import javax.swing.JList;

import twaver.Element;
import twaver.network.TNetwork;
import twaver.swing.TComboBox;

/**
 * 工作流节点下拉列表
 */
public class WorkFlowNodeComboBox extends TComboBox {

    public WorkFlowNodeComboBox(TNetwork network) {
        DefaultComboBoxModel model = new DefaultComboBoxModel();
        // The model is a snapshot: nodes added to or removed from the network later do not change
        // it.
        List l = network.getDataBox().getAllElementsReverse();
        for (Iterator it = l.iterator(); it.hasNext();) {
            Element node = (Element) it.next();
            if (node instanceof WorkFlowNode) {
                model.addElement(node);
            }
        }
        setModel(model);
        setRenderer(new DefaultListCellRenderer() {
            @Override
            public Component getListCellRendererComponent(JList list, Object value, int index,
                    boolean isSelected, boolean cellHasFocus) {
                // The superclass call still sets the colours and selection look; only the text is
                // replaced with the node's name, which WorkFlowNode's init sets to its ID.
                super.getListCellRendererComponent(list, value, index, isSelected, cellHasFocus);
                if (value instanceof WorkFlowNode) {
                    setText(((WorkFlowNode) value).getName().toString());
                }
                return this;
            }
        });
    }
}
