/*
 * Creates an accounts-receivable prepay record for an existing sales order and links the order to
 * it. The constructor registers input checkers, then loads the order and refuses one that is
 * missing or already has an ARP number. It builds an ArPrepay whose customer, bill-to, ship-to,
 * total and currency all come from the sales order, with today's exchange rate. A registered
 * filter supplies the new prepay number. execute() inserts the prepay, stores its number on the
 * sales order and returns that number.
 */
package com.obriren.bb2.biz.acc.executer;

import com.obriren.bb2.access.dao.AccountARPrepayDao;
import com.obriren.bb2.access.dao.SalesOrderDao;
import com.obriren.bb2.access.po.ArPrepay;
import com.obriren.bb2.access.po.SalesOrder;
import com.obriren.bb2.biz.CommonUtil;
import com.obriren.bb2.biz.Executer;
import com.obriren.bb2.biz.acc.checker.NewArPrepayNumberFilter;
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

public class MakeSalesOrderPrepayExecuter extends Executer {

    private Logger logger = Logger.getLogger(MakeSalesOrderPrepayExecuter.class);
    private SalesOrder salePo = null;
    private SalesOrderDao saleDao = null;
    private AccountARPrepayDao dao = null;
    private ArPrepay prePO = null;
    private PrepayAgent agent = null;

    /**
     * Sets the account through setAccount rather than through the base constructor.
     */
    public MakeSalesOrderPrepayExecuter(PrepayAgent agent, BB2Account account) throws BizException {
        this.agent = agent;
        setAccount(account);

        saleDao = new SalesOrderDao(getAccount());
        dao = new AccountARPrepayDao(getAccount());

        // The agent's vendor id is checked as the customer id, but the record takes its customer
        // from the sales order instead.
        this.append(new NotNullChecker("PREPAY_AGENT", agent))
                .append(new NotEmptyStringChecker("SALES_ORDER", agent.getOrderNumber()))
                .append(new NotNullChecker("CUSTOMER_ID", agent.getVendorId()))
                .append(new AddressIdExistChecker("CUSTOMER_ID", agent.getVendorId()))
                .append(new NotNullChecker("CURRENCY", agent.getCurrency()));

        try {
            // Uses the order number straight from the agent; the not-empty checker above is only
            // registered at this point.
            salePo = saleDao.getSalesOrderPoById(agent.getOrderNumber());
            if (salePo == null) {
                throw new BizException("SALES_ORDER", BIZReason.SALES_ORDER_NOT_EXIST, agent.getOrderNumber());
            }

            // An order already carrying an ARP number is refused, and the error reports the sales
            // order number.
            if (BB2Util.isNotEmptyString(salePo.getArpNumber())) {
                throw new BizException("SALES_ORDER", BIZReason.AR_PREPAY_ALREADY_EXIST, salePo.getSalesOrderNumber());
            }

            this.prePO = new ArPrepay();
            this.prePO.setCompanyUnitId(salePo.getCompanyUnitId());
            this.prePO.setSalesOrderNumber(agent.getOrderNumber());
            this.prePO.setCustomerPO(salePo.getCustomerPo());
            this.prePO.setCustomerId(salePo.getCustomerId());
            this.prePO.setBillToId(salePo.getBillToId());
            this.prePO.setShipToId(salePo.getShipToId());
            this.prePO.setRequester(getUserName());
            // Total and currency come from the order, not from the agent, so the agent's own total
            // and currency are not copied.
            this.prePO.setSoTotal(salePo.getGrantTotal());
            this.prePO.setCurrency(salePo.getCurrency());
            // The rate is taken for the current date in the order's currency.
            BigDecimal exchange =
                    CommonUtil.getCurrencyExchangeRate(new Date(), salePo.getCurrency(), getAccount());
            this.prePO.setExchange(exchange);
            this.prePO.setLastChangeDate(new Date());
            this.prePO.setLastChangeUser(getLegalName());
            this.prePO.setArpDate(new Date());
            this.prePO.setSoTotal(salePo.getGrantTotal());

            // The filter is given the new record and its setter so it can assign the prepay
            // number.
            this.append(new NewArPrepayNumberFilter(this.prePO, "Ar_PREPAY_NUMBER", "setArPrepayNumber", this.prePO.getArPrepayNumber()));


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

            // The prepay is inserted before the order is linked; the stored ARP number is what
            // makes the check above refuse a second prepay for the same order.
            dao.addArPrepayPo(this.prePO);
            salePo.setArpNumber(prePO.getArPrepayNumber());
            saleDao.updateSalesOrder(salePo);
            return this.prePO.getArPrepayNumber();
        } catch (DBAccessException ex) {
            throw new BizException(ex, "ACCOUNT_RECEIVABLE_PREPAY");
        }
    }
}
