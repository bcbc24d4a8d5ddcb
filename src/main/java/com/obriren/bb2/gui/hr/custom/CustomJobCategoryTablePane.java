/*
 * Scrollable wrapper around the goods table; setVO loads the VO's goods list into it.
 */
package com.obriren.bb2.gui.hr.custom;

import com.obriren.bb2.common.CustomJobCategoryVO;

import java.awt.BorderLayout;

import javax.swing.JPanel;
import javax.swing.JScrollPane;

/**
 * 岗位类别货物信息pane.
 */
public class CustomJobCategoryTablePane extends JPanel {
    private CustomJobCategoryGoodsTable customJobCategoryGoodsTable = new CustomJobCategoryGoodsTable();

    public CustomJobCategoryTablePane() {
        super();

        setLayout(new BorderLayout());
        add(new JScrollPane(customJobCategoryGoodsTable));
    }

    public void setVO(CustomJobCategoryVO vo) {
        // A null VO is ignored, so the table keeps the rows it already shows.
        if (vo != null) {
            customJobCategoryGoodsTable.installTableData(vo.getCustomJobCategoryGoods());
        }
    }
}
