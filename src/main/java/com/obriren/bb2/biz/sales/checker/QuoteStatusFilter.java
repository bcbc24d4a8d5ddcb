package com.obriren.bb2.biz.sales.checker;

import com.obriren.bb2.biz.BaseFilter;
import com.obriren.bb2.common.BizException;
import com.obriren.bb2.common.QuoteItemVO;
import com.obriren.bb2.common.QuoteVO;

import java.util.Iterator;

public class QuoteStatusFilter extends BaseFilter {

	public QuoteStatusFilter(Object quoteVo, String name, String methodName,
			String oldStatus) {
		super(quoteVo, name, methodName, oldStatus);
	}
	
	public Object getValue() throws BizException {
		QuoteVO qtVo = (QuoteVO)getSource();
		QuoteItemVO soiVo = null;
		int openItems = 0;
		int closedItems = 0;
		String filtedStatus = qtVo.getStatus();
		// A NOT REVIEWED quote keeps its status whatever its items say.
		if (qtVo.getStatus().equals("NOT REVIEWED")) {
			return filtedStatus;
		}
		if (qtVo.getQuoteItems() == null || qtVo.getQuoteItems().size() <= 0) {
			return filtedStatus;
		}
		
		Iterator iter = qtVo.getQuoteItems().iterator();
		while (iter.hasNext()) {
			soiVo = (QuoteItemVO)iter.next();
			if (soiVo.getStatus().equals("CLOSED")) {
				closedItems++;
			} else if (soiVo.getStatus().equals("OPEN")) {
				openItems++;
			} else {//other statuses are not counted
				continue;
			}
		}
		
		//if open items greater than 0, set the quote status to open;
		//or other situation that the quote status should not be changed   
		if (openItems > 0) {
			filtedStatus = "OPEN";
		} else if (closedItems > 0 && closedItems == qtVo.getQuoteItems().size()) {
			filtedStatus = "CLOSED";
		} 
	
		return filtedStatus;
		
	}

}
