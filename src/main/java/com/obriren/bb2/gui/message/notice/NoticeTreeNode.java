/*
 * Notice tree node that builds its list view on first request and caches it. Subclasses supply the
 * view, and refreshNotices presses that view's refresh button, doing nothing when the subclass
 * returns null.
 */
package com.obriren.bb2.gui.message.notice;

import twaver.Node;

public abstract class NoticeTreeNode extends Node{
	private AbstractNoticeListUI listUI=null;
	public NoticeTreeNode(){
		setIcon("/com/obriren/bb2/gui/images/icon_OpenFolder.gif");
	}

	public AbstractNoticeListUI getNoticeListUI() {
		if(listUI==null){
			listUI=createNoticeListUI();
		}
		return listUI;
	}
	public abstract AbstractNoticeListUI createNoticeListUI();
	
	public void refreshNotices(){
		if(getNoticeListUI()!=null){
			getNoticeListUI().getOperationPane().getRefreshButton().doClick();
		}
	}
	
}
