/*
 * Shows the documents attached to a purchase order as a hyperlink table whose columns read
 * "bb2."-prefixed properties of BB2Node elements. The Control and Doc columns use
 * PODocumentRenderer. Clicking one of those cells turns the PurchaseOrderDocumentVO into a
 * MiscDocAgent through createAgent. The agent is sent to the purchasing server to download the
 * file, and the bytes are then handed to the open-and-save dialog. createAgent is public and
 * static, so other code can build the same download request without the table.
 */
package com.obriren.bb2.gui.pur.po;

import com.obriren.bb2.common.BB2File;
import com.obriren.bb2.common.MiscDocAgent;
import com.obriren.bb2.common.PurchaseOrderDocumentVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.BB2Node;
import com.obriren.bb2.gui.pur.PurchasingUtil;
import com.obriren.bb2.gui.server.PurchasingServerActionManager;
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

public class PurchaseOrderDocumentsTable extends HyperElementTable {
	
	public PurchaseOrderDocumentsTable(){
		
        // Attributes are appended in the order the columns are listed below, and the whole list is
        // registered at once after the last one.
        ArrayList<ElementAttribute> att = new ArrayList<ElementAttribute>();
        // Each property name is joined to this prefix, for example "bb2" plus "docFileName" gives
        // "bb2.docFileName".
        String prefix = "bb2.";
        
        // Both this column and the Doc column use a new PODocumentRenderer, so clicking either one
        // downloads the document.
        att.add(createClientProperty(new StringBuilder().append(prefix).append("ii").toString()
     		   , PurchasingUtil.getString("PurchaseOrderDocumentsTable.Control")
     		   , false, new PODocumentRenderer()));  //Control
        
        att.add(createClientProperty(new StringBuilder().append(prefix).append("docFileName").toString()
     		   , PurchasingUtil.getString("PurchaseOrderDocumentsTable.Doc")
     		   , false, new PODocumentRenderer()));  //Doc
        
        att.add(createClientProperty(new StringBuilder().append(prefix).append("extension").toString()
     		   , PurchasingUtil.getString("PurchaseOrderDocumentsTable.Extension")
     		   , false, new CenteredRenderer()));    //Extension
        
        att.add(createClientProperty(new StringBuilder().append(prefix).append("docLength").toString()
     		   , PurchasingUtil.getString("PurchaseOrderDocumentsTable.Length")
     		   , false, new NumberRenderer()));  //Length
        
        
        att.add(createClientProperty(new StringBuilder().append(prefix).append("documentDate").toString()
     		   , PurchasingUtil.getString("PurchaseOrderDocumentsTable.DocumentDate")
     		   , false, new DateRenderer()));  //Document Date
        
        att.add(createClientProperty(new StringBuilder().append(prefix).append("lastChangeDate").toString()
     		   , PurchasingUtil.getString("PurchaseOrderDocumentsTable.LastChangeDate")
     		   , false, new TimeWithoutTimeZoneRenderer()));  // Last Change Date
        
        // This overload takes no renderer, so this column keeps the table's default rendering.
        att.add(createClientProperty(new StringBuilder().append(prefix).append("lastChangeUser").toString()
     		   , PurchasingUtil.getString("PurchaseOrderDocumentsTable.LastChangeUser")
     		   , false));  //Last Change User
        
        // Comments and Description pass an extra true flag that none of the other columns pass.
        att.add(createClientProperty(new StringBuilder().append(prefix).append("comments").toString()
     		   , PurchasingUtil.getString("PurchaseOrderDocumentsTable.Comments")
     		   , false, true));  //Comments
        
        att.add(createClientProperty(new StringBuilder().append(prefix).append("docDescription").toString()
        		, PurchasingUtil.getString("PurchaseOrderDocumentsTable.Description")
        		, false, true)); //Description

        // The attributes apply to BB2Node elements, so rows must be BB2Node instances that carry
        // the document properties.
        registerElementClassAttributes(BB2Node.class, att);
        // Runs after registration so that the extended columns are set up on top of the columns
        // registered above.
        initExtendColumn();
		
	}
	

	/**
	 * Copies the VO fields into a request agent: ii becomes the control number, poNumber becomes
	 * the order number and docFileName becomes the doc name. The client's local IP and hardware
	 * address are also attached. A null document throws NullPointerException on the first getter.
	 */
	public static MiscDocAgent createAgent(PurchaseOrderDocumentVO document) {
		MiscDocAgent agent = new MiscDocAgent();
		agent.setComments(document.getComments());
		agent.setControlNumber(document.getIi() );
		agent.setDocDescription(document.getDocDescription());
		agent.setDocLength(document.getDocLength());
		agent.setDocName(document.getDocFileName());
		agent.setDocumentDate(document.getDocumentDate());
		agent.setExtension(document.getExtension());
		agent.setLanIp(ClientUtil.getLocalIpAddress());
		agent.setMacAdd(ClientUtil.getHardwareAddress());
		agent.setOrderNumber(document.getPoNumber());
		return agent;		
	}
	
	/**
	 * Click handler shared by the Control and Doc columns; the clicked cell value is passed in as
	 * value.
	 */
	public static class PODocumentRenderer extends CenteredHyperRenderer implements CustomRenderer{

		
		public void actionPerformed(Component parent, Object value) {
			
			// Values that are not PurchaseOrderDocumentVO, null included, are ignored and nothing
			// is downloaded.
			if(value instanceof PurchaseOrderDocumentVO){
				
				PurchaseOrderDocumentVO  document = (PurchaseOrderDocumentVO) value;
				if(document!=null){
					try {
						
						MiscDocAgent agent =  PurchaseOrderDocumentsTable.createAgent(document);
						// If the file name is empty, the dialog name falls back to the PO number
						// and ii joined by a dot, for example PO 1001 with ii 3 gives "1001.3".
						// The agent still carries the original docFileName.
						String docName = document.getDocFileName();
						if(ClientUtil.isNullObject(docName)){
							docName = new StringBuilder().append(document.getPoNumber())
									  				.append(".").append(document.getIi()).toString();
						}
						// A download failure arrives as ServerActionException; other runtime
						// exceptions are not caught here.
						BB2File file = PurchasingServerActionManager.getInstance().downloadPODoc(agent);
						// The downloaded content, the document's extension and the chosen name are
						// passed to the dialog, which offers to open or save the file.
						OpenAndSaveDialog.showOpenAndSaveDialog(parent, file.getContext(), document.getExtension(),docName);
						
					} catch (ServerActionException e) {
						// The cursor is reset first so it is not left busy while the error is
						// shown.
						ClientUtil.showDefaultCursor(parent);
						ClientUtil.showException(parent, e);
					}
				}
			}
			
		}
		
	}

}
