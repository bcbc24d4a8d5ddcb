/*
 * Base list screen for part inspection records: rows are PartInspectionVO objects, the header
 * comes from the quality resource bundle, and the first table column becomes a link that runs the
 * action manager's detail action. The class is abstract; concrete subclasses, such as the one
 * built by PartInspectionSearchByPNPane, supply the count and paging queries.
 */
package com.obriren.bb2.gui.quality.ir;

import com.obriren.bb2.common.PartInspectionVO;
import com.obriren.bb2.gui.base.AbstractActionManager;
import com.obriren.bb2.gui.base.AbstractListUI;
import com.obriren.bb2.gui.base.BaseListTable;
import com.obriren.bb2.gui.quality.QualityUtil;
import com.obriren.bb2.gui.swing.HyperLinkAction;

import twaver.table.TTable;

public abstract class PartInspectionListUI extends AbstractListUI {
    PartInspectionActionManager actionManager = new PartInspectionActionManager(this);

    public PartInspectionListUI() {
        super(false);
    }

    /**
     * The link handler in createTable casts getActionManager() to PartInspectionActionManager, so
     * this factory must keep returning that type.
     */
    protected AbstractActionManager createActionManager() {
        return new PartInspectionActionManager(this);
    }

    public String getHeaderTitle() {
        return QualityUtil.getString("PartInspectionSearchByPNPane.PartInspectionList");
    }

    protected Class getVOClass() {
        return PartInspectionVO.class;
    }

    public TTable createTable() {
        BaseListTable parent = (BaseListTable) super.createTable();
        // clicking the first column opens the detail view
        parent.setHyperAction(0, new HyperLinkAction() {
            public void hyperLinkClicked(int row, int column, Object value) {
                PartInspectionActionManager actionManager = (PartInspectionActionManager) getActionManager();
                actionManager.getDetailAction().actionPerformed(null);
            }
        });
        return parent;
    }
}
