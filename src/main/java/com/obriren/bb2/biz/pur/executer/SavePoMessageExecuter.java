/*
 * Records the comments on a purchase order message and its items through VgDao, sets the message
 * to WAITING, and returns the message read back after the save. Only the message's existence is
 * checked, through the appended checker. Unlike the refuse executers, it reads no current status,
 * so a message can be saved again whatever state it is in. Database failures become BizException
 * with SAVE_TO_DB_ERROR.
 */
package com.obriren.bb2.biz.pur.executer;

import com.obriren.bb2.access.dao.VgDao;
import com.obriren.bb2.biz.Executer;
import com.obriren.bb2.biz.pur.checker.IsPoMessageExistChecker;
import com.obriren.bb2.common.BIZReason;
import com.obriren.bb2.common.BizException;
import com.obriren.bb2.common.DBAccessException;
import com.obriren.bb2.common2.BB2Account;

import java.util.Hashtable;

/**
 * Saves the comments written to the vendor on the message and its items; the message then waits
 * for the vendor's answer.
 */
public class SavePoMessageExecuter extends Executer {

	private VgDao dao = null;
	private String messageNumber, comments;
	private Hashtable itemComments;

	public SavePoMessageExecuter(String messageNumber, String comments, Hashtable itemComments, BB2Account account) throws BizException {
		super();
		this.setAccount(account);
		this.messageNumber = messageNumber;
		this.comments = comments;
		this.itemComments = itemComments;
		this.dao = new VgDao(this.getAccount());
		this.append(new IsPoMessageExistChecker("PURCHASE_ORDER_MESSAGE", messageNumber));
	}

	@Override
	public Object execute() throws BizException {
		super.execute();
		try {
			this.dao.savePoMessage(messageNumber, comments, itemComments, "WAITING");
			return this.dao.getPoMessage(messageNumber);
		} catch (DBAccessException ex) {
			throw new BizException(ex, "PURCHASE_ORDER_MESSAGE", BIZReason.SAVE_TO_DB_ERROR);
		}
	}
}
