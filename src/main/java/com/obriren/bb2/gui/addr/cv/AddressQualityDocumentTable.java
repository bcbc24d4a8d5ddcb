/*
 * Table of an address's quality documents. The constructor registers one column per document
 * property for BB2Node elements. The last column's renderer draws a download icon. When that
 * renderer's actionPerformed receives a row's document VO, createAgent turns it into a
 * MiscDocAgent, QualityServerActionManager downloads the bytes, and OpenAndSaveDialog is given the
 * bytes, the extension and a file name.
 */
package com.obriren.bb2.gui.addr.cv;

import com.obriren.bb2.common.AddressQualityDocumentsVO;
import com.obriren.bb2.common.MiscDocAgent;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.IconStore;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.addr.AddressUtil;
import com.obriren.bb2.gui.base.BB2Node;
import com.obriren.bb2.gui.server.QualityServerActionManager;
import com.obriren.bb2.gui.swing.CenteredHyperRenderer;
import com.obriren.bb2.gui.swing.CenteredRenderer;
import com.obriren.bb2.gui.swing.DateRenderer;
import com.obriren.bb2.gui.swing.HyperElementTable;
import com.obriren.bb2.gui.swing.NumberRenderer;
import com.obriren.bb2.gui.swing.renderer.CustomRenderer;
import com.obriren.bb2.gui.tools.OpenAndSaveDialog;

import java.awt.Component;
import java.util.ArrayList;

import javax.swing.JTable;

import twaver.ElementAttribute;

/**
 * This class is used to show the address quality document list in table
 * 
 *
 */
public class AddressQualityDocumentTable extends HyperElementTable {
	/**
	 * Columns appear in the order they are added to the list. initExtendColumn runs only after the
	 * attributes are registered for BB2Node.
	 */
	public AddressQualityDocumentTable() {
		ArrayList<ElementAttribute> attributes = new ArrayList<ElementAttribute>();
		
		attributes.add(createClientProperty("bb2.ii", AddressUtil.getString("AddressQualityDocumentTable.ControlNumber"), false, new CenteredRenderer()));
		attributes.add(createClientProperty("bb2.docType", AddressUtil.getString("AddressQualityDocumentTable.Type"), false, new CenteredRenderer()));
		attributes.add(createClientProperty("bb2.uploadDate", AddressUtil.getString("AddressQualityDocumentTable.UploadDate"), false, new DateRenderer()));
		
		attributes.add(createClientProperty("bb2.documentDescription", AddressUtil.getString("AddressQualityDocumentTable.Description"), false, true));
		attributes.add(createClientProperty("bb2.documentLength", AddressUtil.getString("AddressQualityDocumentTable.Length"), false, new NumberRenderer()));
		attributes.add(createClientProperty("bb2.docName", AddressUtil.getString("AddressQualityDocumentTable.DocName"), false, new CenteredRenderer()));
		
		attributes.add(createClientProperty("bb2.documentExtension", AddressUtil.getString("AddressQualityDocumentTable.Extension"), false, new CenteredRenderer()));
		attributes.add(createClientProperty("bb2.lastChangeUser", AddressUtil.getString("AddressQualityDocumentTable.LastChangeUser"), false));
		attributes.add(createClientProperty("bb2.lastChangeDate", AddressUtil.getString("AddressQualityDocumentTable.LastChangeDate"), false, new DateRenderer()));		
		
		// This column holds no document data of its own; its renderer draws the download control
		// and handles the action for the row.
		attributes.add(createClientProperty("bb2.text:download", AddressUtil.getString("AddressQualityDocumentTable.Download"), false, new AddressQualityDocumentDownloadRenderer(), false, true));		
		
		registerElementClassAttributes(BB2Node.class, attributes);		
		initExtendColumn();
	}
	
	/**
	 * This method is to create agent from address quality document VO, that will be used to download the document from server
	 */
	public static MiscDocAgent createAgent(AddressQualityDocumentsVO vo) {
		// Builds a download request from a VO: the address id becomes the order number and ii
		// becomes the control number, the same mapping the add dialog uses. The document type is
		// copied into both comments and docType, and the local IP and hardware address are
		// attached.
		MiscDocAgent agent = new MiscDocAgent();
		agent.setComments(vo.getDocType());
		agent.setControlNumber(vo.getIi());
		agent.setDocDescription(vo.getDocumentDescription());
		agent.setDocLength(vo.getDocumentLength());
		agent.setDocName(vo.getDocName());
		agent.setDocumentDate(vo.getUploadDate());
		agent.setExtension(vo.getDocumentExtension());
		agent.setLanIp(ClientUtil.getLocalIpAddress());
		agent.setMacAdd(ClientUtil.getHardwareAddress());
		agent.setDocType(vo.getDocType());		
		agent.setOrderNumber(vo.getAddressId());
		return agent;
	}


	/**
	 * This render is used to show the download button
	 * 
	 *
	 */
	public static class AddressQualityDocumentDownloadRenderer extends CenteredHyperRenderer implements CustomRenderer {

		/**
		 * Acts only when the value is an AddressQualityDocumentsVO; any other value is ignored
		 * without a message.
		 */
		public void actionPerformed(Component parent, Object value) {
			if (value instanceof AddressQualityDocumentsVO) {								
				// Store the document information
				AddressQualityDocumentsVO vo = (AddressQualityDocumentsVO)value;
			
				try {
					// Create document agent
					MiscDocAgent agnet = createAgent(vo);
					
					String docName = vo.getDocName();
					
					// If we didn't get the document name, then use address id and document ii instead
					if(ClientUtil.isNullObject(docName)) {
						// Fallback name when the document has none: address id "A100" with ii 7
						// gives "A100.7", and the extension is passed to the dialog separately.
						docName = new StringBuilder().append(vo.getAddressId()).append(".").append(vo.getIi()).toString();
					}
										
					// Download the document bytes					
					byte[] document = QualityServerActionManager.getInstance().downloadAddressQualityDocuments(agnet);
					
					// Open and save the file
					OpenAndSaveDialog.showOpenAndSaveDialog(parent, document, vo.getDocumentExtension(), docName);
				}
				catch (ServerActionException e) {
					// Only server action failures are caught, and they are shown relative to the
					// table component.
					ClientUtil.showException(parent, e);
				}								
			}
		}

		@Override
		public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
			// The superclass call applies the base rendering for this cell, including its
			// selection state.
			super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
			
			setIcon(IconStore.DOWNLOAD_ICON);
			// Clears any text the superclass set from the cell value, so the cell shows only the
			// icon.
			setText("");
			
			return this;
		}		
	}
}
