/*
 * Abstract list of AllPartDocumentsVO rows whose actions come from a DocummentActionManager;
 * subclasses, such as the one built in DocumentByPNSearchHomePage, supply the query, count and
 * title. createTable links columns 0 and 12 to the detail action and column 11 to the download
 * action. It relies on super.createTable returning a BaseListTable.
 */
package com.obriren.bb2.gui.doc.partdoc;

import com.obriren.bb2.common.AllPartDocumentsVO;
import com.obriren.bb2.gui.base.AbstractActionManager;
import com.obriren.bb2.gui.base.AbstractListUI;
import com.obriren.bb2.gui.base.BaseListTable;
import com.obriren.bb2.gui.swing.HyperLinkAction;

import twaver.table.TTable;

public abstract class DocumentListUI extends AbstractListUI {
	protected AbstractActionManager createActionManager() {
		return new DocummentActionManager(this);
	}
	
	@Override
	protected Class getVOClass() {
		return AllPartDocumentsVO.class;
	}
	
	public TTable createTable() {
		BaseListTable table= (BaseListTable)super.createTable();
		
		// Each hyperlink handler ignores the clicked row, column and value and fires its action
		// with a null event; the cast relies on createActionManager returning a
		// DocummentActionManager.
		table.setHyperAction(0, new HyperLinkAction(){
			public void hyperLinkClicked(int row, int col, Object value) {
				DocummentActionManager actionManager= (DocummentActionManager)getActionManager();
				actionManager.getDetailAction().actionPerformed(null);
			}
		});
		
		table.setHyperAction(11, new HyperLinkAction(){
			public void hyperLinkClicked(int row, int col, Object value) {
				DocummentActionManager actionManager= (DocummentActionManager)getActionManager();
				actionManager.getDownLoadAction().actionPerformed(null);
			}
		});
		
		table.setHyperAction(12, new HyperLinkAction(){
			public void hyperLinkClicked(int row, int col, Object value) {
				DocummentActionManager actionManager= (DocummentActionManager)getActionManager();
				actionManager.getDetailAction().actionPerformed(null);
			}
		});
		return table;
	}
}
