/*
 * Opens a quote's attached document when its hyperlink cell is activated: for a QuoteDocumentVO
 * with a positive length it builds a doc agent, downloads the bytes through the sales server
 * manager and passes them, with the extension and a name, to the open-and-save dialog; a server
 * failure restores the default cursor and shows the error.
 */
package com.obriren.bb2.gui.sales.quote;

import com.obriren.bb2.common.MiscDocAgent;
import com.obriren.bb2.common.QuoteDocumentVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.server.SalesServerActionManager;
import com.obriren.bb2.gui.swing.CenteredHyperRenderer;
import com.obriren.bb2.gui.swing.renderer.CustomRenderer;
import com.obriren.bb2.gui.tools.OpenAndSaveDialog;

import java.awt.Component;

public class QuoteDocumentRenderer extends CenteredHyperRenderer implements CustomRenderer {

	public void actionPerformed(Component parent, Object value) {
		if (value instanceof QuoteDocumentVO) {
			QuoteDocumentVO vo = (QuoteDocumentVO) value;
			// Documents whose length is zero or less are skipped with no message and no server
			// call.
			if (vo!=null && vo.getDocLength()>0){
				try{
					MiscDocAgent agent = QuoteActionManager.getDocAgent(vo);
					String docName = vo.getDocName();
					if (ClientUtil.isNullObject(docName)){
						// With no stored name the dialog gets the quote number, a dot, then the
						// getIi value.
						docName = vo.getQuoteNumber()+"."+vo.getIi();
					}
					byte[] document = SalesServerActionManager.getInstance().downloadQuoteDocument(agent);
					OpenAndSaveDialog.showOpenAndSaveDialog(parent, document, vo.getExtension(), docName);
				}catch (ServerActionException ex){
					ClientUtil.showDefaultCursor(parent);
					ClientUtil.showException(parent, ex);
				}
			}
		}
	}

}
