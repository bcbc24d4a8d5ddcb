/*
 * Derives an order status from its item statuses through getValue, without changing the order. Any
 * OPEN item makes the result OPEN, and all items CLOSED makes it CLOSED. In every other case the
 * order's own status is returned, including a NOT REVIEWED order and one without items.
 */
package com.obriren.bb2.biz.sales.checker;

import com.obriren.bb2.biz.BaseFilter;
import com.obriren.bb2.common.BizException;
import com.obriren.bb2.common.SalesOrderItemVO;
import com.obriren.bb2.common.SalesOrderVO;

import java.util.Iterator;

public class SalesOrderStatusFilter extends BaseFilter {

	public SalesOrderStatusFilter(Object salesOrderVo, String name,
			String methodName, String oldStatus) {
		super(salesOrderVo, name, methodName, oldStatus);
	}

	public Object getValue() throws BizException {
		SalesOrderVO soVo = (SalesOrderVO) getSource();
        int openItems = 0;
        int closedItems = 0;
        String filtedStatus = soVo.getStatus();
        if (!soVo.getStatus().equals("NOT REVIEWED")
				&& soVo.getSalesOrderItems() != null
				&& soVo.getSalesOrderItems().size() > 0) {
		Iterator iter = soVo.getSalesOrderItems().iterator();
		while(iter.hasNext()){
		    SalesOrderItemVO soiVo = (SalesOrderItemVO)iter.next();
		       if(soiVo.getStatus().equals("CLOSED")){
		           closedItems++;
		       }else if(soiVo.getStatus().equals("OPEN")){
		           openItems++;
		       }
		   }
		   if (openItems > 0){ //any open item makes the order open
			   filtedStatus = "OPEN";
		   }else if(closedItems > 0 && (closedItems == soVo.getSalesOrderItems().size())){
			   filtedStatus = "CLOSED";
		   }
        }
        return filtedStatus; 
	}

}
