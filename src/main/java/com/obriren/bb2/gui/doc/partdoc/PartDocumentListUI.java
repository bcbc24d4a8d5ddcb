/*
 * Abstract list UI whose rows are LogPartDocumentVO objects and whose default header is the
 * part-list caption; DocumentLogFullSearchHomePage subclasses it and replaces the header with one
 * listing the search filters.
 */
package com.obriren.bb2.gui.doc.partdoc;

import com.obriren.bb2.common.LogPartDocumentVO;
import com.obriren.bb2.gui.base.AbstractListUI;
import com.obriren.bb2.gui.eng.EngineeringUtil;

public abstract class PartDocumentListUI extends AbstractListUI {

    public PartDocumentListUI() {
        super();
    }

    protected Class getVOClass() {
        return LogPartDocumentVO.class;
    }

    /**
     * Reads its caption from EngineeringUtil's strings, not DocumentUtil's as the rest of this
     * package does.
     */
    public String getHeaderTitle() {
        return EngineeringUtil.getString("PartListUI.HeaderTitle");
    }
}
