/*
 * Lists a sales order's documents in a table and lets the user download one from its
 * control-number or file-name cell. The constructor registers the columns for BB2Node elements,
 * using "bb2."-prefixed property keys, localized headers and per-column renderers. createAgent
 * copies a document record into a MiscDocAgent along with the client's network identifiers. The
 * nested renderer uses that agent to fetch the document bytes from the server and passes them to
 * an open-or-save dialog.
 */
package com.obriren.bb2.gui.sales.so;

import com.obriren.bb2.common.MiscDocAgent;
import com.obriren.bb2.common.SalesOrderDocumentVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.BB2Node;
import com.obriren.bb2.gui.sales.SalesUtil;
import com.obriren.bb2.gui.server.SalesServerActionManager;
import com.obriren.bb2.gui.swing.CenteredHyperRenderer;
import com.obriren.bb2.gui.swing.CenteredRenderer;
import com.obriren.bb2.gui.swing.DateRenderer;
import com.obriren.bb2.gui.swing.HyperElementTable;
import com.obriren.bb2.gui.swing.NumberRenderer;
import com.obriren.bb2.gui.swing.TimeWithoutTimeZoneRenderer;
import com.obriren.bb2.gui.swing.renderer.CustomRenderer;
import com.obriren.bb2.gui.tools.OpenAndSaveDialog;

import java.awt.Component;
import java.util.ArrayList;

import twaver.ElementAttribute;

public class SODocumentTable extends HyperElementTable {

	public SODocumentTable() {
		ArrayList<ElementAttribute> att = new ArrayList<ElementAttribute>();
		// Every property key starts with this prefix; for example, the control-number column reads
		// "bb2.ii".
		String prefix = "bb2.";
		// The control-number and file-name columns both use SODocumentRenderer, so both of these
		// cells can start a download.
		att.add(HyperElementTable.createClientProperty(prefix+"ii",
				SalesUtil.getString("SODocumentTable.ControlNumber"), false,
				new SODocumentRenderer()));
		att.add(HyperElementTable.createClientProperty(prefix+"docFileName",
				SalesUtil.getString("SODocumentTable.DocName"), false,
				new SODocumentRenderer()));
		att.add(HyperElementTable.createClientProperty(prefix+"extension",
				SalesUtil.getString("SODocumentTable.Extension"), false,
				new CenteredRenderer()));
		att.add(HyperElementTable.createClientProperty(prefix+"docLength",
				SalesUtil.getString("SODocumentTable.Length"), false,
				new NumberRenderer()));
		att.add(HyperElementTable.createClientProperty(prefix+"documentDate",
				SalesUtil.getString("SODocumentTable.Date"), false,
				new DateRenderer()));
		att.add(HyperElementTable.createClientProperty(prefix+"lastChangeDate",
				SalesUtil.getString("SODocumentTable.LastChangeDate"), false,
				new TimeWithoutTimeZoneRenderer()));
		att.add(HyperElementTable.createClientProperty(prefix+"lastChangeUser",
				SalesUtil.getString("SODocumentTable.LastChangeUser"), false));
		att.add(HyperElementTable.createClientProperty(prefix+"comments",
				SalesUtil.getString("SODocumentTable.Comments"), false,true));
		att.add(HyperElementTable.createClientProperty(prefix+"docDescription",
				SalesUtil.getString("SODocumentTable.Description"), false,true));

		registerElementClassAttributes(BB2Node.class, att);
		initExtendColumn();
	}
	
	/**
	 * Builds the download request from a document record, which must be non-null; every field
	 * except the document bytes is set, because the server returns the bytes.
	 */
	public static MiscDocAgent createAgent(SalesOrderDocumentVO vo) {
		MiscDocAgent agent = new MiscDocAgent();
		agent.setComments(vo.getComments());
		agent.setControlNumber(vo.getIi());
		agent.setDocDescription(vo.getDocDescription());
		agent.setDocLength(vo.getDocLength());
		agent.setDocName(vo.getDocFileName());
		agent.setDocumentDate(vo.getDocumentDate());
		agent.setExtension(vo.getExtension());
		agent.setLanIp(ClientUtil.getLocalIpAddress());
		agent.setMacAdd(ClientUtil.getHardwareAddress());
		agent.setOrderNumber(vo.getSoNumber());
		return agent;
	}

	/**
	 *
	 * Item:				SODocumentRenderer
	 * Description:			This hyper render downloads a Sales Order Document and offers to open or save it
	 */
	public static class SODocumentRenderer extends CenteredHyperRenderer implements CustomRenderer {

		public void actionPerformed(Component parent, Object element) {
			if (element instanceof SalesOrderDocumentVO) {
				SalesOrderDocumentVO vo = (SalesOrderDocumentVO) element;
				if (vo != null) {
					try {
						MiscDocAgent agent = createAgent(vo);
						String docName = vo.getDocFileName();
						// When no file name is stored, a name is built from the order number and
						// control number; for example, order "SO100" with ii 3 gives "SO100.3".
						if(ClientUtil.isNullObject(docName)) {
							docName = vo.getSoNumber() + "." + vo.getIi();
						}
						// The server call returns the document bytes, and the record's extension
						// is passed to the dialog separately from the name.
						byte[] document = SalesServerActionManager.getInstance().downloadFTPSODoc(agent);
						OpenAndSaveDialog.showOpenAndSaveDialog(parent, document, vo.getExtension(), docName);
					} catch (ServerActionException ex) {
						// On a server failure, the cursor is set back to the default before the
						// error is shown.
						ClientUtil.showDefaultCursor(parent);
						ClientUtil.showException(parent, ex);
					}
				}
			}
		}
	}
}
