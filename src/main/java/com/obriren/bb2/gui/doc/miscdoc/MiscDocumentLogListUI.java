/*
 * Defines the table layout shared by misc document log lists and leaves data loading to
 * subclasses, such as the anonymous one in the date search pane. createTable builds a
 * HyperElementTable whose columns are client properties of BB2Node elements. Each column is keyed
 * by a property name under a common prefix, has a localized header and, where needed, a renderer.
 * getVOClass names LogMiscDocumentVO as the row value type.
 */
package com.obriren.bb2.gui.doc.miscdoc;

import com.obriren.bb2.common.LogMiscDocumentVO;
import com.obriren.bb2.gui.base.AbstractListUI;
import com.obriren.bb2.gui.base.BB2Node;
import com.obriren.bb2.gui.base.MiscDocTypeRenderer;
import com.obriren.bb2.gui.doc.DocumentUtil;
import com.obriren.bb2.gui.swing.DocumentActionRenderer;
import com.obriren.bb2.gui.swing.HyperElementTable;
import com.obriren.bb2.gui.swing.NumberRenderer;
import com.obriren.bb2.gui.swing.TimeWithoutTimeZoneRenderer;
import com.obriren.bb2.gui.swing.renderer.BB2PartRenderer;

import java.util.ArrayList;

import twaver.ElementAttribute;
import twaver.table.TTable;

public abstract class MiscDocumentLogListUI extends AbstractListUI {

    @Override
    protected Class getVOClass() {
	return LogMiscDocumentVO.class;
    }

    @Override
    protected TTable createTable() {
	HyperElementTable table = new HyperElementTable();
	ArrayList<ElementAttribute> att = new ArrayList<ElementAttribute>();
	// Every column key below is this prefix plus a property name; for example, "bb2." plus "rv"
	// gives "bb2.rv".
	String prefix = "bb2.";
	// Every column passes false as the third argument. The optional fourth argument sets a cell
	// renderer, here one for document types.
	att.add(HyperElementTable.createClientProperty(prefix + "docType",
		DocumentUtil.getString("MiscDocumentLogListUI.DocType"),
		false, new MiscDocTypeRenderer()));
	att.add(HyperElementTable.createClientProperty(prefix + "orderNumber",
		DocumentUtil.getString("MiscDocumentLogListUI.Order"), false));
	att.add(HyperElementTable.createClientProperty(prefix
		+ "orderItemNumber",
		DocumentUtil.getString("MiscDocumentLogListUI.OrderItem"),
		false));
	att.add(HyperElementTable.createClientProperty(prefix + "controlNumber",
		DocumentUtil.getString("MiscDocumentLogListUI.Control"),
		false));
	// This key is composite: after "Object:" it names the BB2Part class and three fields joined by
	// plus signs, and BB2PartRenderer draws the cell.
	att.add(HyperElementTable.createClientProperty(prefix
		+ "Object:com.obriren.bb2.common.BB2Part:partNumber+partType+partFrom",
		DocumentUtil.getString("MiscDocumentLogListUI.Part"), false,
		new BB2PartRenderer()));
	att.add(HyperElementTable.createClientProperty(prefix + "rv",
		DocumentUtil.getString("MiscDocumentLogListUI.Revision"),
		false));
	att.add(HyperElementTable.createClientProperty(prefix + "action",
		DocumentUtil.getString("MiscDocumentLogListUI.Action"), false,
		new DocumentActionRenderer()));
	att.add(HyperElementTable.createClientProperty(prefix
		+ "lastChangeUser",
		DocumentUtil.getString("MiscDocumentLogListUI.LastBy"), false));
	att.add(HyperElementTable.createClientProperty(prefix
		+ "lastchangeDate",
		DocumentUtil.getString("MiscDocumentLogListUI.LastDate"),
		false, new TimeWithoutTimeZoneRenderer()));
	att.add(HyperElementTable.createClientProperty(prefix + "lanIp",
		DocumentUtil.getString("MiscDocumentLogListUI.LanIp"), false));
	att.add(HyperElementTable.createClientProperty(prefix + "wanIp",
		DocumentUtil.getString("MiscDocumentLogListUI.WanIp"), false));
	att.add(HyperElementTable.createClientProperty(prefix + "macAddress",
		DocumentUtil.getString("MiscDocumentLogListUI.MacAddress"),
		false));
	// Another composite key, which combines docFileName and extension through
	// FileNameAndExtension; unlike the part column, it sets no renderer.
	att.add(HyperElementTable.createClientProperty(prefix
		+ "Object:com.obriren.bb2.gui.base.FileNameAndExtension:docFileName+extension",
		DocumentUtil.getString("MiscDocumentLogListUI.FileName"), false));
	att.add(HyperElementTable.createClientProperty(prefix + "docLength",
		DocumentUtil.getString("MiscDocumentLogListUI.DocLength"),
		false, new NumberRenderer()));
	att.add(HyperElementTable.createClientProperty(prefix + "description",
		DocumentUtil.getString("MiscDocumentLogListUI.Description"),
		false));
	// All attributes are registered for BB2Node in one call, and initExtendColumn is called only
	// after the full list has been registered.
	table.registerElementClassAttributes(BB2Node.class, att);
	table.initExtendColumn();

	return table;
    }

}
