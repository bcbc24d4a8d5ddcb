/*
 * Saves a list of contract price items one at a time. An item whose key already exists is updated
 * through the DAO, and any other item is passed to AddContractPriceItemExecuter. The returned list
 * holds, in input order, either the updated item or the add executer's result for each entry.
 */
package com.obriren.bb2.biz.sales.executer;

import com.obriren.bb2.access.dao.ContractDao;
import com.obriren.bb2.biz.Executer;
import com.obriren.bb2.biz.common.NotEmptyCollectionChecker;
import com.obriren.bb2.common.BizException;
import com.obriren.bb2.common.ContractPriceItemVO;
import com.obriren.bb2.common.DBAccessException;
import com.obriren.bb2.common2.BB2Account;

import java.util.ArrayList;
import java.util.Iterator;

import org.apache.log4j.Logger;

public class BatchAddContractPriceItemExecuter extends Executer {
	private static Logger logger = Logger.getLogger(BatchAddContractPriceItemExecuter.class); 	
	private ArrayList list = null; 
	private ContractDao dao = null;
	
	public BatchAddContractPriceItemExecuter(  ArrayList list , BB2Account account )throws BizException{
		super();  
		setAccount(account);
		dao = new ContractDao(getAccount());
		append(new NotEmptyCollectionChecker("A_LIST_OF_CONTRACE_PRICE_ITEM", list)	); 
		this.list = list ;
	}
	
	/**@return: list data is- ArrayList[ContractPriceItemVO],  */
	@Override
	public Object execute() throws BizException {
		ArrayList result = new ArrayList();
		 
		// A null or empty list gives an empty result without touching the DAO.
		if(list == null || list.size() == 0 ) return result;
		ContractPriceItemVO item  = null;
		ContractPriceItemVO res  = null; 
		Iterator iter = list.iterator();
		// Items are handled in order, so when one fails the earlier ones have already been written
		// through the DAO.
		while(iter.hasNext()){
			try{
				item = (ContractPriceItemVO) iter.next();
				if( dao.isContractPriceItemExistent( item.getPk() )){
					dao.updateContractPriceItem( item );
					// For an update the input VO itself goes into the result.
					result.add( item );
				}else{
					res = (ContractPriceItemVO) new AddContractPriceItemExecuter(item, getAccount() ).execute();
					result.add( res);
				}
			}catch(DBAccessException e){
				// The database error is rethrown as a BizException, which ends the batch.
				throw new BizException(e);
			}
		}
		return result;
	}

}
