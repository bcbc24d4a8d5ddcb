/*
 * Updates a list of time cards one at a time, building and running an UpdateTimeCardsExecuter for
 * each card under the same account. The constructor appends a non-empty check on the list; execute
 * returns null, and a BizException from any card ends the loop and propagates.
 */
package com.obriren.bb2.biz.man.timeCards.executer;

import com.obriren.bb2.biz.Executer;
import com.obriren.bb2.biz.common.NotEmptyCollectionChecker;
import com.obriren.bb2.common.BizException;
import com.obriren.bb2.common.WorkOrderTimeCardVO;
import com.obriren.bb2.common2.BB2Account;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.apache.log4j.Logger;

public class BatchUpdateTimeCardsExecuter extends Executer{
	private static Logger logger=Logger.getLogger(BatchUpdateTimeCardsExecuter.class);

	private List items=null;
	
	public BatchUpdateTimeCardsExecuter(ArrayList list, BB2Account account) throws BizException {
		super();
		this.setAccount(account);
		this.append(new NotEmptyCollectionChecker("A_COLLECTION_OF_TIME_CARD_VO", list));
		items = list;
	}

	public Object execute()throws BizException {
		if(items!=null && !items.isEmpty()){
			Iterator it = items.iterator();
			while(it.hasNext()){
				// Each element must be a WorkOrderTimeCardVO, or the cast fails.
				WorkOrderTimeCardVO item=(WorkOrderTimeCardVO)it.next();
				UpdateTimeCardsExecuter executer=new UpdateTimeCardsExecuter(item,this.getAccount());
				executer.execute();
			}
		}
		return null;
	}
	
}
