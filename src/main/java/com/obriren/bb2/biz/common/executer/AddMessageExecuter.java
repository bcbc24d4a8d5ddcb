/*
 * Stores one message built from a MessageAgent. The constructor appends a not-null check on the
 * agent and a not-empty check on its context, and at once rejects an agent without receivers.
 * execute then turns the agent into a Message record, saves it through BB2CommonDao and returns
 * Boolean.TRUE.
 */
package com.obriren.bb2.biz.common.executer;

import com.obriren.bb2.access.dao.BB2CommonDao;
import com.obriren.bb2.access.po.Message;
import com.obriren.bb2.biz.Executer;
import com.obriren.bb2.biz.common.NotEmptyStringChecker;
import com.obriren.bb2.biz.common.NotNullChecker;
import com.obriren.bb2.common.BB2Util;
import com.obriren.bb2.common.BIZReason;
import com.obriren.bb2.common.BizException;
import com.obriren.bb2.common.DBAccessException;
import com.obriren.bb2.common.MessageAgent;
import com.obriren.bb2.common2.BB2Account;

import java.util.Date;

public class AddMessageExecuter extends Executer {
    private BB2CommonDao dao = null;
    private MessageAgent agent = null;

    public AddMessageExecuter(MessageAgent agent,BB2Account account) throws BizException {
        super(account);
        this.dao = new BB2CommonDao(this.getAccount());

        this.append(new NotNullChecker("MESSAGE_AGENT",agent))
            .append(new NotEmptyStringChecker("MESSAGE_AGENT",agent.getContext()));

        // The receivers rule is enforced here in the constructor, unlike the appended checkers.
        // Null, empty or whitespace-only receivers throw NO_RECEIVERS before the agent field is
        // set.
        if (agent.getReceivers() != null && !agent.getReceivers().trim().equals("")){
            this.agent = agent;
        }else
            throw new BizException("MESSAGE",BIZReason.NO_RECEIVERS);
    }

    public Object execute() throws BizException {
        try {
            Message message = this.message(agent);
            dao.addMessage(message);
            return Boolean.TRUE;
        } catch(DBAccessException e){
            // Database failures while saving surface as BizException.
            throw new  BizException(e);
        }
    }

    private Message message(MessageAgent agent){
        Message po = new Message();
        po.setContext(agent.getContext());
        // The send date is taken when execute builds the record, not when the executer is
        // constructed.
        po.setSendDate(new Date());
        // Sender and username come from the account given to the constructor.
        po.setSendFrom(this.getLegalName());
        po.setSendUsername(this.getUserName());

        // The status is derived from the receivers string by BB2Util.
        String status = BB2Util.initMessageStatus(agent.getReceivers());
        po.setStatus(status);
        po.setReceiver(agent.getReceivers());
        po.setSubject(agent.getSubject());
        po.setRefId(agent.getRefId());

        return po;
    }
}
