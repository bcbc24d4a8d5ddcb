/*
 * Adds or updates the rows in a user's quote cart for a list of parts. The constructor registers a
 * non-empty check on the list and a check that a quote address exists for the email, then per-item
 * checks on part number, part type and quantity. execute looks up each part's cart row by email,
 * part number and part type and either sets its quantity or inserts a new row.
 */
package com.obriren.bb2.biz.sg.executer;

import com.obriren.bb2.access.dao.SGCartDao;
import com.obriren.bb2.access.po.SGQuoteCart;
import com.obriren.bb2.biz.Executer;
import com.obriren.bb2.biz.common.NotEmptyCollectionChecker;
import com.obriren.bb2.biz.common.NotEmptyStringChecker;
import com.obriren.bb2.biz.common.NotNullChecker;
import com.obriren.bb2.biz.eng.checker.PartTypeExistChecker;
import com.obriren.bb2.biz.sg.checker.SGQuoteAddressExistChecker;
import com.obriren.bb2.common.BizException;
import com.obriren.bb2.common.DBAccessException;
import com.obriren.bb2.common.SGPartCartAgent;
import com.obriren.bb2.common2.BB2Account;

import java.util.Calendar;
import java.util.Iterator;
import java.util.List;

public class UpdateSGPartInCartExecuter extends Executer {
	
	private SGCartDao dao = null;
	private List<SGPartCartAgent> list = null;
	private String userEmail = "";

	public UpdateSGPartInCartExecuter(List<SGPartCartAgent> list, String userEmail, BB2Account account) throws BizException {
		super(account);
		dao = new SGCartDao(getAccount());
		Iterator vali=null;
		
		append(new NotEmptyCollectionChecker("PARTS_TO_CART", list))
		.append(new SGQuoteAddressExistChecker("QUOTE_ADDRESS", userEmail));
		
		for (vali = list.iterator(); vali.hasNext();) {
			SGPartCartAgent tem = (SGPartCartAgent)vali.next();
			append(new NotNullChecker("PART_CART_AGENT", tem))
			.append(new NotEmptyStringChecker("PART_NUMBER", tem.getPartNumber()))
			.append(new NotEmptyStringChecker("PART_TYPE", tem.getPartType()))
			.append(new PartTypeExistChecker("PART_TYPE", tem.getPartType().toUpperCase()))
			
			.append(new NotNullChecker("PART_QTY", tem.getQty()));
		}
		this.list = list;
		this.userEmail = userEmail;
	}

	public Object execute() throws BizException {
		
		Iterator saveit=null;
		// With no email, nothing is written and null is returned.
		if(userEmail==null) {
			return null;
		}
		for(saveit=list.iterator();saveit.hasNext();) {
			SGPartCartAgent context = (SGPartCartAgent)saveit.next();
			try {
				SGQuoteCart t = dao.getSGQuoteCartPO(userEmail, context.getPartNumber(), context.getPartType());
				if(t!=null) {
					// An existing row gets the new quantity in place of the old one, not added to
					// it, and its change date is left as it was.
					t.setQty(context.getQty());
					dao.updateSGQuoteCart(t);
				} else {				
					t = new SGQuoteCart();
					t.setLastChangeDate(Calendar.getInstance().getTime());
					t.setPartNumber(context.getPartNumber());
					t.setPartType(context.getPartType());
					t.setQty(context.getQty());
					t.setUserEmail(userEmail);
					dao.addSGQuoteCart(t);
				}
				
			} catch (DBAccessException e) {
				// Rows written for earlier parts are not undone here when a later part fails.
				throw new BizException(e);
			}
		}
		return userEmail;
	}

}
