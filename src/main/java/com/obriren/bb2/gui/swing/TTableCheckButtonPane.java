/*
 * Places a CheckAllButton and an UnCheckAllButton, both bound to the given table, side by side in
 * a left-aligned row with no gaps.
 */
package com.obriren.bb2.gui.swing;

import java.awt.FlowLayout;

import javax.swing.JPanel;

import twaver.table.TTable;

/**
 * @功能描述:应用于表格的一个按钮面板，按钮面板为CheckAll和UnCheckAll
 */
public  class TTableCheckButtonPane extends JPanel {


    /**
     * @param table 应用此按钮面板的表格
     */
    public TTableCheckButtonPane(TTable table) {
     
        super(new FlowLayout(FlowLayout.LEFT,0,0));
        add(new CheckAllButton(table));
        add(new UnCheckAllButton(table));
    }

     
}
