/*
 * Records an SG sale item taken from a sales order line. The constructor appends filters and
 * checks that uppercase the SO and item numbers, require both to be non-empty and default a null
 * serial number to "". It then loads the sales order and its item, refuses a requested quantity
 * above the quantity shipped, and builds an SGSaleItem from the order, the item and the agent,
 * including a catalog lookup by part. execute inserts the item through SGSaleDao and returns the
 * result converted to a VO by PVFactory.
 */
package com.obriren.bb2.biz.sales.executer;

import com.obriren.bb2.access.dao.SGSaleDao;
import com.obriren.bb2.access.dao.SalesOrderDao;
import com.obriren.bb2.access.po.PVFactory;
import com.obriren.bb2.access.po.SGSaleItem;
import com.obriren.bb2.access.po.SalesOrder;
import com.obriren.bb2.access.po.SalesOrderItem;
import com.obriren.bb2.biz.Executer;
import com.obriren.bb2.biz.common.NotEmptyStringChecker;
import com.obriren.bb2.biz.common.NotNullChecker;
import com.obriren.bb2.biz.common.NullFilter;
import com.obriren.bb2.biz.common.ToUpcaseTextFilter;
import com.obriren.bb2.common.BB2Part;
import com.obriren.bb2.common.BIZReason;
import com.obriren.bb2.common.BizException;
import com.obriren.bb2.common.DBAccessException;
import com.obriren.bb2.common.SGSaleItemAgent;
import com.obriren.bb2.common.SalesOrderItemPK;
import com.obriren.bb2.common2.BB2Account;

import java.math.BigDecimal;
import java.util.Date;

public class AddSGSaleItemExecuter extends Executer {

    private SGSaleDao dao;
    private SGSaleItem po;
    
    public AddSGSaleItemExecuter(SGSaleItemAgent agent, BB2Account account) throws BizException {
        super(account);
        
        this.dao = new SGSaleDao(getAccount());
        
        // The filters are given the agent and a setter name, which lets them write uppercased or
        // defaulted values back into the agent.
        this.append(new NotNullChecker("SG_SALE_ITEM_AGENT", agent))
                .append(new ToUpcaseTextFilter(agent, "SO_NUMBER", "setSalesOrderNumber", agent.getSalesOrderNumber()))
                .append(new ToUpcaseTextFilter(agent, "ITEM_NUMBER", "setSalesOrderItemNumber", agent.getSalesOrderItemNumber()))
                .append(new NotEmptyStringChecker("SO_NUMBER", agent.getSalesOrderNumber()))
                .append(new NotEmptyStringChecker("ITEM_NUMBER", agent.getSalesOrderItemNumber()))
                .append(new NullFilter(agent, "SERIAL_NUMBER", "setSerialNumber", agent.getSerialNumber(), ""));
        
        SalesOrderDao soDao = new SalesOrderDao(getAccount());
        try {
            // The order and item lookups run during construction. A missing order or item raises a
            // BizException that names the key, for example "SO1.2" for an item.
            SalesOrder soPO = soDao.getSalesOrderPoById(agent.getSalesOrderNumber());
            if (soPO==null) {
                throw new BizException("SALES_ORDER", BIZReason.SALES_ORDER_NOT_EXIST, agent.getSalesOrderNumber());
            }
            SalesOrderItem soiPO = soDao.getSalesOrderItemPoByPk(new SalesOrderItemPK(agent.getSalesOrderNumber(), agent.getSalesOrderItemNumber()));
            if (soiPO==null) {
                throw new BizException("SALES_ORDER_ITEM", BIZReason.SALES_ORDER_ITEM_NOT_EXIST, agent.getSalesOrderNumber()+"."+agent.getSalesOrderItemNumber());
            }            
            // A null quantity skips this check. Otherwise the quantity shipped must be at least
            // the requested amount: with 5 shipped, a request for 6 is refused and a request for 5
            // passes.
            if (agent.getQuantity()!=null && soiPO.getQuantityShipped().compareTo(agent.getQuantity())<0) {
               throw new BizException("SALES_ORDER_ITEM", BIZReason.SALES_ORDER_ITEM_WITHOUT_SUCH_QTY_TO_SHIPPED, soiPO.getPk().getSalesOrderNumber()+"."+soiPO.getPk().getSalesOrderItemNumber()); 
            }
            
            po = new SGSaleItem();
            po.setCustID(soPO.getCustomerId());
            po.setCustPONumber(soPO.getCustomerPo());
            // The ship date is the moment the executer is built, not a date taken from the order.
            po.setDateShipped(new Date()); // defaults to now
            po.setDescription(soiPO.getSalesItemDescription());
            po.setMfg(soiPO.getMfg());
            po.setMpn(soiPO.getMpn());
            po.setModelNumber(soiPO.getModelNumber());
            po.setPartFrom(soiPO.getPartFrom());
            po.setPartNumber(soiPO.getPartNumber());
            po.setPartType(soiPO.getPartType());
            // A null or negative quantity is stored as zero: -2 becomes 0, while 3 stays 3.
            po.setQuantity(agent.getQuantity()==null || agent.getQuantity().compareTo(BigDecimal.ZERO)<0 ? BigDecimal.ZERO : agent.getQuantity());
            po.setRevision(soiPO.getRevision());
            po.setSalesOrderItemNumber(agent.getSalesOrderItemNumber());
            po.setSalesOrderNumber(agent.getSalesOrderNumber());
            po.setSerialNumber(agent.getSerialNumber());
            po.setUnit(soiPO.getUnit());
            // The catalog is looked up by the part number, type and source already copied onto po
            // from the order item.
            po.setCatalog(dao.getCatalog(new BB2Part(po.getPartNumber(), po.getPartType(), po.getPartFrom())));
        } catch (DBAccessException e) {
            throw new BizException(e);
        }
    }

    public Object execute() throws BizException {
        if (po==null) {
            return null;
        }
        
        try {
            // Returns the VO that PVFactory builds from the result of addSGSaleItem.
            return PVFactory.getInstance().getVO(dao.addSGSaleItem(po));
        } catch (DBAccessException e) {
            throw new BizException(e);
        }
    }
}
