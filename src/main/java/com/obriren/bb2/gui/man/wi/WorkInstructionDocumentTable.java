/*
 * Table of work instruction documents whose columns read properties named "bb2." plus a record
 * field, such as bb2.docFileName. The item and file name columns use WIDocumentRenderer, whose
 * action fetches the document bytes from the server and opens an open-or-save dialog. createAgent
 * copies a record into a MiscDocAgent together with the client's network addresses; the renderer
 * uses it to download and WorkInstructionDocumentPane uses it to delete. Only single-row deletes
 * are allowed.
 */
package com.obriren.bb2.gui.man.wi;

import com.obriren.bb2.common.MiscDocAgent;
import com.obriren.bb2.common.WorkInstructionDocumentVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.man.ManufacturingUtil;
import com.obriren.bb2.gui.server.ManServerActionManager;
import com.obriren.bb2.gui.swing.CenteredHyperRenderer;
import com.obriren.bb2.gui.swing.DateRenderer;
import com.obriren.bb2.gui.swing.HyperElementTable;
import com.obriren.bb2.gui.swing.renderer.CustomRenderer;
import com.obriren.bb2.gui.tools.OpenAndSaveDialog;

import java.awt.Component;
import java.util.ArrayList;

import twaver.ElementAttribute;

public class WorkInstructionDocumentTable extends HyperElementTable {

	public WorkInstructionDocumentTable() {
		ArrayList<ElementAttribute> attributes = new ArrayList<ElementAttribute>();
		// Prefix joined to each record property name to form the column key.
		String prefix = "bb2.";
		// The item and file name columns are links, and each one downloads the row's document.
		attributes.add(HyperElementTable.createClientProperty(prefix + "ii",
		                                                        ManufacturingUtil.getString("WorkInstructionDocumentTable.Item"),
		                                                        false, new WIDocumentRenderer()));
		attributes.add(HyperElementTable.createClientProperty(prefix + "docFileName",
		                                                        ManufacturingUtil.getString("WorkInstructionDocumentTable.DocFileName"),
		                                                        false, new WIDocumentRenderer()));
		attributes.add(HyperElementTable.createClientProperty(prefix + "extension",
		                                                        ManufacturingUtil.getString("WorkInstructionDocumentTable.Extension"),
		                                                        false));
		attributes.add(HyperElementTable.createClientProperty(prefix + "docDescription",
                                                                ManufacturingUtil.getString("WorkInstructionDocumentTable.DocDescription"),
                                                                false, true));
		// Both date columns use DateRenderer.
		attributes.add(HyperElementTable.createClientProperty(prefix + "documentDate",
		                                                        ManufacturingUtil.getString("WorkInstructionDocumentTable.DocumentDate"),
		                                                        false, new DateRenderer()));
		attributes.add(HyperElementTable.createClientProperty(prefix + "lastChangeUser",
		                                                        ManufacturingUtil.getString("WorkInstructionDocumentTable.LastChangeUser"),
		                                                        false));
		attributes.add(HyperElementTable.createClientProperty(prefix + "lastChangeDate",
                                                                ManufacturingUtil.getString("WorkInstructionDocumentTable.LastChangeDate"),
                                                                false, new DateRenderer()));
		attributes.add(HyperElementTable.createClientProperty(prefix + "comments",
                                                                ManufacturingUtil.getString("WorkInstructionDocumentTable.Comments"),
                                                                false, true));
		registerElementClassAttributes(attributes);
		initExtendColumn();
	}

	/**
	 * Deletion works on one row at a time; the document pane also checks that exactly one row is
	 * selected.
	 */
	public boolean canMultipleDelete() {
		return false;
	}

	/**
	 * Copies the record's document fields into a new agent; ii becomes the control number, and the
	 * set id and part number, type and origin are copied as keys.
	 */
	public static MiscDocAgent createAgent(WorkInstructionDocumentVO vo) {
		MiscDocAgent agent = new MiscDocAgent();
		agent.setComments(vo.getComments());
		agent.setControlNumber(vo.getIi());
		agent.setDocDescription(vo.getDocDescription());
		agent.setDocLength(vo.getDocLength());
		agent.setDocName(vo.getDocFileName());
		agent.setDocumentDate(vo.getDocumentDate());
		agent.setExtension(vo.getExtension());
		// The client's LAN and hardware addresses are read at call time, not taken from the
		// record.
		agent.setLanIp(ClientUtil.getLocalIpAddress());
		agent.setMacAdd(ClientUtil.getHardwareAddress());
		agent.setSetId(vo.getSetId());
		agent.setPartNumber(vo.getPartNumber());
		agent.setPartType(vo.getPartType());
		agent.setPartFrom(vo.getPartFrom());
		return agent;
	}

	public static class WIDocumentRenderer extends CenteredHyperRenderer implements CustomRenderer {
		/**
		 * Handles the action on a linked cell; any value that is not a WorkInstructionDocumentVO
		 * is ignored.
		 */
		public void actionPerformed(Component parent, Object value) {
			if (value instanceof WorkInstructionDocumentVO) {
				WorkInstructionDocumentVO vo = (WorkInstructionDocumentVO)value;
				if (vo != null) {
					try {
						MiscDocAgent agent = WorkInstructionDocumentTable.createAgent(vo);
						String docName = vo.getDocFileName();
						// A record without a file name is offered as its set id and ii joined by a
						// dot, e.g. set id 7 and ii 3 give "7.3"; the extension is passed
						// separately.
						if (ClientUtil.isNullObject(docName)) {
							docName = vo.getSetId() + "." + vo.getIi();
						}
						// The whole document arrives as one byte array before the dialog opens.
						byte[] document = ManServerActionManager.getInstance().downWorkInstructionDocument(agent);
						OpenAndSaveDialog.showOpenAndSaveDialog(parent, document, vo.getExtension(), docName);
					} catch (ServerActionException ex) {
						// On a server error the cursor is reset to the default before the error is
						// shown.
						ClientUtil.showDefaultCursor(parent);
						ClientUtil.showException(parent, ex);
					}
				}
			}
		}
	}
}
