/*
 * Action manager behind every AbstractNoticeListUI. Adding opens a SendNoticeUI bound to the list.
 * There is no detail or edit UI, and deletion is always allowed. Deleting removes the message on
 * the server and then clears the notice center's content pane.
 */
package com.obriren.bb2.gui.message.notice;

import com.obriren.bb2.common.MessageVO;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.AbstractActionManager;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.server.CompanySettingServerActionManager;

public class NoticeActionManager extends AbstractActionManager
{
	//===========================================================
	//the method declarations
	//===========================================================
	//the constructor methods
	public NoticeActionManager(AbstractNoticeListUI ui)
	{
		super(ui);
	}
	
	//protected methods
	@Override
	protected ClientUI getAddUI()
	{
		return new SendNoticeUI((AbstractNoticeListUI) getListUI());
	}
	
	@Override
	protected ClientUI getDetailUI(Object o)
	{
		return null;
	}
	
	@Override
	protected boolean hasDetailUI()
	{
		return false;
	}
	
	@Override
	protected void deleteVO(Object vo) throws ServerActionException
	{
		MessageVO message = (MessageVO) vo;
		// Removal happens before the pane is cleared; if it throws ServerActionException, the pane
		// keeps showing the message.
		CompanySettingServerActionManager.getInstance().removeMessage(message.getId());
		AbstractNoticeListUI listUI = (AbstractNoticeListUI) getListUI();
		// Clears the pane even when the deleted message was not the one displayed.
		listUI.getNoticeCenterUI().getNoticeContentPane().setMessage(null, listUI);
	}
	
	@Override
	protected boolean isDeletable()
	{
		return true;
	}
	
	@Override
	protected ClientUI getEditUI(Object vo)
	{
		return null;
	}
}
