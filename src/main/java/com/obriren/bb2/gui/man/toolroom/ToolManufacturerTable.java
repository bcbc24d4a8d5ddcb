/*
 * Table of a tool's manufacturer entries, each row a BB2Node carrying a ToolManufacturerVO. The
 * constructor declares one column per VO property, keyed as "bb2." plus the property name, with
 * renderers for the ID, the centered codes and the boolean preferred flags. ToolManufacturerEditUI
 * reads the tool VO held here and calls getNewManufacturerItemNumber to key new rows.
 */
package com.obriren.bb2.gui.man.toolroom;

import com.obriren.bb2.common.ToolManufacturerVO;
import com.obriren.bb2.common.ToolVO;
import com.obriren.bb2.gui.base.BB2Node;
import com.obriren.bb2.gui.man.ManufacturingUtil;
import com.obriren.bb2.gui.swing.BooleanRenderer;
import com.obriren.bb2.gui.swing.CenteredRenderer;
import com.obriren.bb2.gui.swing.HyperElementTable;
import com.obriren.bb2.gui.swing.renderer.MfrRenderer;

import java.util.ArrayList;
import java.util.Iterator;

import twaver.ElementAttribute;

public class ToolManufacturerTable extends HyperElementTable {
    public ToolVO vo = null;
    public ToolManufacturerTable() {
        ArrayList<ElementAttribute> att = new ArrayList<ElementAttribute>();
        String prefix = "bb2.";
        // The order of these additions sets the column order: ID, name, part number, quality,
        // rating, PO and SO preference, remarks.
        att.add(HyperElementTable.createClientProperty(new StringBuilder(prefix).append("manufacturerId").toString(), ManufacturingUtil.getString("ToolManufacturerTable.ID"), false, new MfrRenderer()));
        att.add(HyperElementTable.createClientProperty(new StringBuilder(prefix).append("manufacturerName").toString(), ManufacturingUtil.getString("ToolManufacturerTable.Name")));
        att.add(HyperElementTable.createClientProperty(new StringBuilder(prefix).append("manufacturerPartNumber").toString(), ManufacturingUtil.getString("ToolManufacturerTable.ManufacturerTool"), false, new CenteredRenderer()));
        att.add(HyperElementTable.createClientProperty(new StringBuilder(prefix).append("qualityCode").toString(), ManufacturingUtil.getString("ToolManufacturerTable.Q0QualityCode"), false, new CenteredRenderer()));
        att.add(HyperElementTable.createClientProperty(new StringBuilder(prefix).append("ratingCode").toString(), ManufacturingUtil.getString("ToolManufacturerTable.R0RatingCode"), false, new CenteredRenderer()));
        att.add(HyperElementTable.createClientProperty(new StringBuilder(prefix).append("preferredPo").toString(), ManufacturingUtil.getString("ToolManufacturerTable.P0POPrefered"), false, new BooleanRenderer()));
        att.add(HyperElementTable.createClientProperty(new StringBuilder(prefix).append("preferredSo").toString(), ManufacturingUtil.getString("ToolManufacturerTable.S0SOPrefered"), false, new BooleanRenderer()));
        att.add(HyperElementTable.createClientProperty(new StringBuilder(prefix).append("remarks").toString(), ManufacturingUtil.getString("ToolManufacturerTable.Remark"), false, true));
        // The columns apply to BB2Node elements, the node type the edit dialog adds.
        this.registerElementClassAttributes(BB2Node.class, att);
        initExtendColumn();
    }

    public void setToolVO(ToolVO vo) {
        this.vo = vo;
    }

    public ToolVO getToolVO() {
        return vo;
    }

    /**
     * Returns one more than the highest manufacturer item number among all rows, or 1 for an empty
     * table; gaps are not reused. Example: items 1, 2 and 5 give 6. Parsing through Byte means a
     * result above 127 throws NumberFormatException, so the highest existing item must be at most
     * 126.
     */
    public Byte getNewManufacturerItemNumber() {
        int max = 0;
        Iterator it = getAllObject().iterator();
        while(it.hasNext()) {
            ToolManufacturerVO vo = (ToolManufacturerVO)it.next();
            int ii = vo.getPk().getManufacturerItem().intValue();
            max = Math.max(max, ii);
        }

        max ++;
        return new java.lang.Byte(new StringBuilder().append(max).toString());
    }
}
