/*
 * Sent-items list of the notice center: the base list pages through the server's sent messages
 * through queryFromServer and getTotalCount, and both pass the same empty text filters and null
 * bounds so the pages and the total agree.
 */
package com.obriren.bb2.gui.message.notice;

import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.message.MessageUtil;
import com.obriren.bb2.gui.server.CompanySettingServerActionManager;

import java.util.Collection;

/**
 *
 * 发件箱管理主界面
 *
 */
public class SentNoticeListUI extends AbstractNoticeListUI {

	public SentNoticeListUI(NoticeCenterUI parent) {
		super(parent, false, false);
	}

	@Override
	public Collection queryFromServer(int firstIndex, int maxLength) throws ServerActionException {
		// firstIndex and maxLength come from the base class's paging and go to the server
		// unchanged.
		return CompanySettingServerActionManager.getInstance().findAllSentMessages("", "", null, null, firstIndex, maxLength);
	}

	@Override
	public int getTotalCount() throws ServerActionException {
		return CompanySettingServerActionManager.getInstance().getAllSentMessagesCount("", "", null, null);
	}

	@Override
	public String getHeaderTitle() {
		return MessageUtil.getString("SentNoticeListUI.ReturnText");
	}
}
