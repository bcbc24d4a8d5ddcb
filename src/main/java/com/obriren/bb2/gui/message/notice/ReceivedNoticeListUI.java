/*
 * Received-notices list view. It fetches pages of messages and their total count from the server,
 * passing empty-string and null filter arguments.
 */
package com.obriren.bb2.gui.message.notice;

import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.message.MessageUtil;
import com.obriren.bb2.gui.server.CompanySettingServerActionManager;

import java.util.Collection;

/**
 * Received Notice List UI
 */
public class ReceivedNoticeListUI extends AbstractNoticeListUI {

	public ReceivedNoticeListUI(NoticeCenterUI parent) {
		super(parent,true,true);
	}

	/**
	 * firstIndex and maxLength are passed straight through for paging; server failures reach the
	 * caller as ServerActionException.
	 */
	public Collection queryFromServer(int firstIndex, int maxLength) throws ServerActionException {
		return CompanySettingServerActionManager.getInstance().findAllReceivedMessages("", "", null, null, firstIndex,
				maxLength);
	}

	/**
	 * Uses the same filter arguments as queryFromServer, so the total matches the rows being
	 * paged.
	 */
	public int getTotalCount() throws ServerActionException {
		return CompanySettingServerActionManager.getInstance().getAllReceivedMessagesCount("", "", null, null);
	}

	public String getHeaderTitle() {
		return MessageUtil.getString("ReceivedNoticeListUI.ReturnText");
	}

}
