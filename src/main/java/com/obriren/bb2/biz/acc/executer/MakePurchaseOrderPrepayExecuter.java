/*
 * Creates an accounts-payable prepay record for an existing purchase order and links the order to
 * it. The constructor registers input checkers, then loads the order and refuses one that is
 * missing or already has a prepay number. It builds an ApPrepay from the agent and the order,
 * using today's exchange rate. A registered filter supplies the new prepay number. execute()
 * inserts the prepay, stores its number on the purchase order and returns that number.
 */
package com.obriren.bb2.biz.acc.executer;

import com.obriren.bb2.access.dao.AccountAPPrepayDao;
import com.obriren.bb2.access.dao.PurchaseOrderDao;
import com.obriren.bb2.access.po.ApPrepay;
import com.obriren.bb2.access.po.PurchaseOrder;
import com.obriren.bb2.biz.CommonUtil;
import com.obriren.bb2.biz.Executer;
import com.obriren.bb2.biz.acc.checker.NewApPrepayNumberFilter;
import com.obriren.bb2.biz.addr.checker.AddressIdExistChecker;
import com.obriren.bb2.biz.common.NotEmptyStringChecker;
import com.obriren.bb2.biz.common.NotNullChecker;
import com.obriren.bb2.common.BB2Util;
import com.obriren.bb2.common.BIZReason;
import com.obriren.bb2.common.BizException;
import com.obriren.bb2.common.DBAccessException;
import com.obriren.bb2.common.PrepayAgent;
import com.obriren.bb2.common2.BB2Account;

import java.math.BigDecimal;
import java.util.Date;

import org.apache.log4j.Logger;

public class MakePurchaseOrderPrepayExecuter extends Executer {

    private Logger logger = Logger.getLogger(MakePurchaseOrderPrepayExecuter.class);
    private PurchaseOrder purPo = null;
    private PurchaseOrderDao purDao = null;
    private AccountAPPrepayDao dao = null;
    private ApPrepay prePO = null;
    private PrepayAgent agent = null;

    /**
     * Sets the account through setAccount rather than through the base constructor.
     */
    public MakePurchaseOrderPrepayExecuter(PrepayAgent agent, BB2Account account) throws BizException {
        this.agent = agent;
        setAccount(account);

        purDao = new PurchaseOrderDao(getAccount());
        dao = new AccountAPPrepayDao(getAccount());

        this.append(new NotNullChecker("PREPAY_AGENT", agent))
                .append(new NotEmptyStringChecker("PURCHASE_ORDER", agent.getOrderNumber()))
                .append(new NotNullChecker("VENDOR_ID", agent.getVendorId()))
                .append(new AddressIdExistChecker("VENDOR_ID", agent.getVendorId()))
                .append(new NotNullChecker("CURRENCY", agent.getCurrency()));

        try {
            // Uses the order number straight from the agent; the not-empty checker above is only
            // registered at this point.
            purPo = purDao.getPurchaseOrderPoByPoNumber(agent.getOrderNumber());
            if (purPo == null) {
                throw new BizException("PURCHASE_ORDER", BIZReason.PURCHASE_ORDER_NOT_EXIST, agent.getOrderNumber());
            }

            // An order already carrying a prepay number is refused, so each purchase order gets at
            // most one prepay.
            if (BB2Util.isNotEmptyString(purPo.getAppNumber())) {
                throw new BizException("PURCHASE_ORDER", BIZReason.AP_PREPAY_ALREADY_EXIST, purPo.getAppNumber());
            }

            this.prePO = new ApPrepay();
            this.prePO.setPurchaseOrderNumber(agent.getOrderNumber());
            this.prePO.setVendorSO(purPo.getVendorSalesOrder());
            this.prePO.setCompanyUnitId(purPo.getCompanyUnitId());
            this.prePO.setVendorId(agent.getVendorId());
            this.prePO.setRequester(getUserName());
            // Total, vendor and currency come from the agent, while vendor sales order and company
            // unit come from the order.
            this.prePO.setPoTotal(agent.getTotal());
            this.prePO.setCurrency(agent.getCurrency());
            // The rate is taken for the current date in the agent's currency.
            BigDecimal exchange =
                    CommonUtil.getCurrencyExchangeRate(new Date(), agent.getCurrency(), getAccount());
            this.prePO.setExchange(exchange);
            this.prePO.setLastChangeDate(new Date());
            this.prePO.setLastChangeUser(getLegalName());
            this.prePO.setAppDate(new Date());

            // The filter is given the new record and its setter so it can assign the prepay
            // number; the value passed is whatever the fresh record holds at this point.
            this.append(new NewApPrepayNumberFilter(this.prePO, "AP_PREPAY_NUMBER", "setApPrepayNumber", this.prePO.getApPrepayNumber()));


        } catch (DBAccessException e) {
            throw new BizException(e);
        }

    }

    @Override
    public Object execute() throws BizException {
        if (prePO == null) {
            return null;
        }

        try {

            // The prepay is inserted before the order is linked; the stored link is what makes the
            // check above refuse a second prepay.
            dao.addApPrepayPo(this.prePO);
            purPo.setAppNumber(prePO.getApPrepayNumber());
            purDao.updatePurchaseOrder(purPo);
            return this.prePO.getApPrepayNumber();
        } catch (DBAccessException ex) {
            throw new BizException(ex, "ACCOUNT_PAYABLE_PREPAY");
        }
    }
}
