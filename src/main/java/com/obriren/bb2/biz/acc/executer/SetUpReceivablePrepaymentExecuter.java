package com.obriren.bb2.biz.acc.executer;

import com.obriren.bb2.common.ARPrepaymentWireTransferAgent;
import com.obriren.bb2.common.ArPrepaymentRunItemAgent;
import com.obriren.bb2.common.BizException;
import com.obriren.bb2.common2.BB2Account;

/**
 * Builds one AR payment run from the selected prepayment items, as
 * SetUpARPrepaymentWireTransferExecuter does for a wire transfer, but with no payment number and
 * no transaction date yet.
 */
public class SetUpReceivablePrepaymentExecuter extends SetUpARPrepaymentWireTransferExecuter {

    public SetUpReceivablePrepaymentExecuter(ArPrepaymentRunItemAgent agent, BB2Account account) throws BizException {
        // The agent is converted in a static method because nothing can run before super(...).
        super(toWireTransferAgent(agent), account);
    }

    /**
     * Only the vendor filters, dates and the prepayment item key are copied. The key is taken from
     * getArpiNumber(). No payment number, transaction date or accounts are copied.
     */
    private static ARPrepaymentWireTransferAgent toWireTransferAgent(ArPrepaymentRunItemAgent agent) {
        ARPrepaymentWireTransferAgent wireTransferAgent = new ARPrepaymentWireTransferAgent();
        wireTransferAgent.setIncludeVendorId(agent.getIncludeVendorId());
        wireTransferAgent.setExcludeVendorId(agent.getExcludeVendorId());
        wireTransferAgent.setFromDate(agent.getFromDate());
        wireTransferAgent.setToDate(agent.getToDate());
        wireTransferAgent.setArpiPk(agent.getArpiNumber());
        return wireTransferAgent;
    }
}
