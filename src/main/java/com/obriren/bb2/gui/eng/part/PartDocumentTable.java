/*
 * Defines a read-only table of a part's documents on BB2Node elements, with one column each for
 * language, last change user and date, type, revision, extension and size, plus a download action
 * column. Renderers are given by class name rather than as instances, and the list is registered
 * for BB2Node before initExtendColumn runs.
 */
package com.obriren.bb2.gui.eng.part;

import com.obriren.bb2.gui.base.BB2Node;
import com.obriren.bb2.gui.eng.EngineeringUtil;
import com.obriren.bb2.gui.swing.CenteredRenderer;
import com.obriren.bb2.gui.swing.DateRenderer;
import com.obriren.bb2.gui.swing.HyperElementTable;
import com.obriren.bb2.gui.swing.NumberRenderer;

import java.util.ArrayList;

import twaver.ElementAttribute;

public class PartDocumentTable extends HyperElementTable
{

    public PartDocumentTable()
    {
        super();
        // The list starts empty here, unlike the audit tables, which start from
        // getSelectableAttributes, so this table gets no check column.
        ArrayList<ElementAttribute> attributeList = new ArrayList<ElementAttribute>();
        // The dotted bb2.pk paths reach fields inside the element's pk, such as language and
        // documentType.
        attributeList.add(HyperElementTable.createClientProperty("bb2.pk.language", EngineeringUtil
                .getString("PartDocumentTable.Language"), false, CenteredRenderer.class.getName())); //$NON-NLS-1$
        attributeList.add(HyperElementTable.createClientProperty("bb2.lastChangeUser", EngineeringUtil
                .getString("PartDocumentTable.LastChangedBy"), false)); //$NON-NLS-1$ //$NON-NLS-2$
        attributeList.add(HyperElementTable.createClientProperty("bb2.lastChangeDate", EngineeringUtil
                .getString("PartDocumentTable.LastChangedDate"), false, DateRenderer.class.getName())); //$NON-NLS-1$ //$NON-NLS-2$
        attributeList.add(HyperElementTable.createClientProperty("bb2.pk.documentType", EngineeringUtil
                .getString("PartDocumentTable.Type"), false, CenteredRenderer.class.getName())); //$NON-NLS-1$ //$NON-NLS-2$
        attributeList.add(HyperElementTable.createClientProperty("bb2.docVersion", EngineeringUtil
                .getString("PartDocumentTable.Revision"), false, CenteredRenderer.class.getName())); //$NON-NLS-1$ //$NON-NLS-2$
        attributeList.add(HyperElementTable.createClientProperty("bb2.extension", EngineeringUtil
                .getString("PartDocumentTable.Extension"), false, CenteredRenderer.class.getName())); //$NON-NLS-1$ //$NON-NLS-2$
        // documentLengthByte is shown through NumberRenderer, so the length appears as a formatted
        // number.
        attributeList.add(HyperElementTable.createClientProperty("bb2.documentLengthByte", EngineeringUtil
                .getString("PartDocumentTable.Length"), false, NumberRenderer.class.getName())); //$NON-NLS-1$ //$NON-NLS-2$

        // The bb2.text:Download column is not a data field; its cell is drawn and acted on by
        // PartDocumentDownloadRenderer, which downloads the document for that row.
        attributeList.add(HyperElementTable.createClientProperty("bb2.text:Download", EngineeringUtil
                .getString("PartDocumentTable.Download"), false, PartDocumentDownloadRenderer.class.getName())); //$NON-NLS-1$

        // Editing is switched off before the columns are registered, the reverse of the audit
        // tables, which call setEditable(true) at the end.
        setEditable(false);
        registerElementClassAttributes(BB2Node.class, attributeList);
        initExtendColumn();
    }

}
