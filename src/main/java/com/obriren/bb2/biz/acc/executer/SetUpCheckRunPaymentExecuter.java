package com.obriren.bb2.biz.acc.executer;

import com.obriren.bb2.common.ApCheckRunItemAgent;
import com.obriren.bb2.common.BizException;
import com.obriren.bb2.common.WireTransferAgent;
import com.obriren.bb2.common2.BB2Account;

/**
 * Builds one AP check run from the selected payables, as SetUpAPWireTransferExecuter does for a
 * wire transfer, but with no check number and no transaction date yet: the checks are numbered
 * when the run is updated.
 */
public class SetUpCheckRunPaymentExecuter extends SetUpAPWireTransferExecuter {

    public SetUpCheckRunPaymentExecuter(ApCheckRunItemAgent agent, BB2Account account) throws BizException {
        // The agent is converted in a static method because nothing can run before super(...).
        super(toWireTransferAgent(agent), account);
    }

    /**
     * Only the vendor filters, dates, currency and AP numbers are copied. Wire transfer number,
     * transaction date and accounts stay unset on the new agent.
     */
    private static WireTransferAgent toWireTransferAgent(ApCheckRunItemAgent agent) {
        WireTransferAgent wireTransferAgent = new WireTransferAgent();
        wireTransferAgent.setIncludeVendorId(agent.getIncludeVendorId());
        wireTransferAgent.setExcludeVendorId(agent.getExcludeVendorId());
        wireTransferAgent.setFromDate(agent.getFromDate());
        wireTransferAgent.setToDate(agent.getToDate());
        wireTransferAgent.setCurrency(agent.getCurrency());
        wireTransferAgent.setArApNumber(agent.getApNumber());
        return wireTransferAgent;
    }
}
