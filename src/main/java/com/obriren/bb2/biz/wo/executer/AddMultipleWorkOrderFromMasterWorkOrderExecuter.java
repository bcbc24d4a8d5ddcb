/*
 * Creates several work orders from one master work order, one for each key of a map whose values
 * are the item agents for that order. The constructor builds one
 * AddWorkOrderFromMasterWorkOrderExecuter per key, so if any of them fails its own construction,
 * the whole batch is aborted. execute runs each one, treats its result as a work order number,
 * reads back that order's item list results and concatenates them.
 */
package com.obriren.bb2.biz.wo.executer;

import com.obriren.bb2.access.dao.WorkOrderDao;
import com.obriren.bb2.biz.Executer;
import com.obriren.bb2.biz.common.NotNullChecker;
import com.obriren.bb2.common.BizException;
import com.obriren.bb2.common.DBAccessException;
import com.obriren.bb2.common.WorkOrderItemAgent;
import com.obriren.bb2.common.WorkOrderItemListResult;
import com.obriren.bb2.common.WorkOrderItemPK;
import com.obriren.bb2.common2.BB2Account;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

public class AddMultipleWorkOrderFromMasterWorkOrderExecuter extends Executer{
	private HashSet<AddWorkOrderFromMasterWorkOrderExecuter> set=new HashSet<AddWorkOrderFromMasterWorkOrderExecuter>();
	private WorkOrderDao dao=null;
	public AddMultipleWorkOrderFromMasterWorkOrderExecuter(Date dueDate, WorkOrderItemPK masterWOPk,HashMap<String,HashSet<WorkOrderItemAgent>> map,BB2Account account) throws BizException{
		this.setAccount(account);
		dao=new WorkOrderDao(account);
		append(new NotNullChecker("VENDOR_MAP",map));
		// A null or empty map leaves the set empty, and execute then returns null rather than an
		// empty list.
		if (map==null||map.keySet().isEmpty())
			return;
		Iterator<String> it=map.keySet().iterator();
		while (it.hasNext()){
			String addId=it.next();
			HashSet<WorkOrderItemAgent> parts=map.get(addId);
			AddWorkOrderFromMasterWorkOrderExecuter excuter=new AddWorkOrderFromMasterWorkOrderExecuter(addId, dueDate, masterWOPk, parts, account);			
			set.add(excuter);
		}
	}
	@Override
	public Object execute() throws BizException {
		try {
			ArrayList<WorkOrderItemListResult> list=new ArrayList<WorkOrderItemListResult> ();
			if (set.isEmpty())
				return null;
			// Children run in HashSet iteration order. Results are grouped per work order, but the
			// order between work orders is not fixed.
			Iterator<AddWorkOrderFromMasterWorkOrderExecuter> it=set.iterator();
			while (it.hasNext()){
				AddWorkOrderFromMasterWorkOrderExecuter excuter=it.next();  
				String woNumber=(String) excuter.execute();
				List<WorkOrderItemListResult> result=dao.findWorkOrderItemListResults(woNumber);
				if (result!=null)
					list.addAll(result);
			}
			return list;
		} catch (DBAccessException ex) {
			throw new BizException(ex, "WORK_ORDER");
		} 
	}

}
