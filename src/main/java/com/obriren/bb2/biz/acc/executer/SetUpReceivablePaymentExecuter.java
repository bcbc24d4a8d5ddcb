package com.obriren.bb2.biz.acc.executer;

import com.obriren.bb2.common.ArPaymentRunItemAgent;
import com.obriren.bb2.common.BizException;
import com.obriren.bb2.common.WireTransferAgent;
import com.obriren.bb2.common2.BB2Account;

/**
 * Builds one AR payment run from the selected invoices, as SetUpARWireTransferExecuter does for a
 * wire transfer, but with no payment number and no transaction date yet.
 */
public class SetUpReceivablePaymentExecuter extends SetUpARWireTransferExecuter {

    public SetUpReceivablePaymentExecuter(ArPaymentRunItemAgent agent, BB2Account account) throws BizException {
        // The agent is converted in a static method because nothing can run before super(...).
        super(toWireTransferAgent(agent), account);
    }

    /**
     * Only the vendor filters, dates and AR numbers are copied. Unlike the check run, no currency
     * is copied, and no payment number, transaction date or accounts.
     */
    private static WireTransferAgent toWireTransferAgent(ArPaymentRunItemAgent agent) {
        WireTransferAgent wireTransferAgent = new WireTransferAgent();
        wireTransferAgent.setIncludeVendorId(agent.getIncludeVendorId());
        wireTransferAgent.setExcludeVendorId(agent.getExcludeVendorId());
        wireTransferAgent.setFromDate(agent.getFromDate());
        wireTransferAgent.setToDate(agent.getToDate());
        wireTransferAgent.setArApNumber(agent.getArNumber());
        return wireTransferAgent;
    }
}
