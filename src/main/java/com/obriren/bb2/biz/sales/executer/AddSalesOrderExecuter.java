package com.obriren.bb2.biz.sales.executer;

import com.obriren.bb2.access.dao.SalesOrderDao;
import com.obriren.bb2.biz.Executer;
import com.obriren.bb2.biz.addr.checker.AddressIdDeletedChecker;
import com.obriren.bb2.biz.addr.checker.AddressIdExistChecker;
import com.obriren.bb2.biz.addr.checker.AddressIdIsCustomerChecker;
import com.obriren.bb2.biz.common.NotNullChecker;
import com.obriren.bb2.biz.common.ToUpcaseTextFilter;
import com.obriren.bb2.biz.hr.checker.UserNameToTrueNameFilter;
import com.obriren.bb2.biz.sales.checker.NewSalesOrderNumberFilter;
import com.obriren.bb2.biz.sales.checker.SalesOrderDefaultValueFilter;
import com.obriren.bb2.common.BIZReason;
import com.obriren.bb2.common.BizException;
import com.obriren.bb2.common.DBAccessException;
import com.obriren.bb2.common.SalesOrderVO;
import com.obriren.bb2.common2.BB2Account;

import java.util.Date;

import org.apache.log4j.Logger;

public class AddSalesOrderExecuter extends Executer {

	private static Logger logger = Logger.getLogger(AddSalesOrderExecuter.class);
    
    private SalesOrderVO vo = null;

    /**
     * The checks and filters run later; the fields set at the end of this constructor are written
     * right away.
     */
    public AddSalesOrderExecuter(SalesOrderVO soVo, BB2Account account) throws BizException {
        this.setAccount(account);    
        this.append(new NotNullChecker("SALES_ORDER_VO", soVo))
            .append(new UserNameToTrueNameFilter(soVo, "USER_NAME", "setSalesman", this.getUserName()))
            .append(new AddressIdDeletedChecker("ID", soVo.getCustomerId()))
            .append(new AddressIdIsCustomerChecker("ID", soVo.getCustomerId()));
        // An empty ship-to or bill-to id skips the existence checks; a null id throws a
        // NullPointerException here.
        if(!soVo.getShipToId().trim().equals("")){
            this.append(new AddressIdExistChecker("SHIP_TO_ID", soVo.getShipToId()))
            .append(new AddressIdDeletedChecker("SHIP_TO_ID", soVo.getShipToId()));
        }
        if(!soVo.getBillToId().trim().equals("")){
            this.append(new AddressIdExistChecker("BILL_TO_ID", soVo.getBillToId()))
            .append(new AddressIdDeletedChecker("BILL_TO_ID", soVo.getBillToId()));
        }
        this.append(new ToUpcaseTextFilter(soVo, "ID", "setCustomerId", soVo.getCustomerId()))
            .append(new ToUpcaseTextFilter(soVo, "SHIP_TO_ID", "setShipToId", soVo.getShipToId()))
            .append(new ToUpcaseTextFilter(soVo, "BILL_TO_ID", "setBillToId", soVo.getBillToId()))
            .append(new ToUpcaseTextFilter(soVo, "CUSTOMER_PO", "setCustomerPo", soVo.getCustomerPo()))
            .append(new ToUpcaseTextFilter(soVo, "CUSTOMER_CONTRACT", "setContact", soVo.getContact()))
            .append(new ToUpcaseTextFilter(soVo, "LAST_USER", "setLastUser", soVo.getLastUser()))
            .append(new ToUpcaseTextFilter(soVo, "SALES_MAN", "setSalesman", soVo.getSalesman()))
            .append(new SalesOrderDefaultValueFilter(soVo, "DEFAULT_VALUE", soVo.getCustomerId()))
            .append(new NewSalesOrderNumberFilter(soVo, "SALES_ORDER_NUMBER", "setSalesOrderNumber", soVo.getSalesOrderNumber()));
        soVo.setCompanyUnitId(this.getCompanyUnitId());
        // The last user is taken from the salesman field now, before the filter sets the
        // salesman's true name.
        soVo.setLastUser(soVo.getSalesman());
        soVo.setRequester(account.getTrueName());
        soVo.setLastChangeDate(new Date());
        soVo.setSalesOrderDate(new Date());    
        // a new order waits for review
        soVo.setStatus("NOT REVIEWED");
        this.vo = soVo;
        
    }

    public Object execute() throws BizException {
		SalesOrderVO result = null;

        try {
    		result = new SalesOrderDao(this.getAccount()).addSalesOrder(this.vo);
		} catch (DBAccessException e) {
			throw new BizException(e, "SALES_ORDER", BIZReason.SAVE_TO_DB_ERROR);
		}
		
    	return result;
    	
    }
}
