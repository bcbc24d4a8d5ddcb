/*
 * Abstract list UI that declares LogPartDocumentVO as its row value class and leaves the data
 * queries to subclasses.
 */
package com.obriren.bb2.gui.doc.partdoc;

import com.obriren.bb2.common.LogPartDocumentVO;
import com.obriren.bb2.gui.base.AbstractListUI;

public abstract class DocumentLogListUI extends AbstractListUI {

    public DocumentLogListUI() {
        super();
    }

    protected Class getVOClass() {
        return LogPartDocumentVO.class;
    }
}
