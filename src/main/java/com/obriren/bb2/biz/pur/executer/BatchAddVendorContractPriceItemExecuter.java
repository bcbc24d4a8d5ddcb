/*
 * Adds several vendor contract price items by running a new AddVendorContractPriceItemExecuter,
 * with the same account, for each element of the list in order, and returns the items those
 * executers produce.
 */
package com.obriren.bb2.biz.pur.executer;

import com.obriren.bb2.biz.Executer;
import com.obriren.bb2.biz.common.NotEmptyCollectionChecker;
import com.obriren.bb2.biz.sales.executer.BatchAddContractPriceItemExecuter;
import com.obriren.bb2.common.BizException;
import com.obriren.bb2.common.VendorContractPriceItemVO;
import com.obriren.bb2.common2.BB2Account;

import java.util.ArrayList;
import java.util.Iterator;

import org.apache.log4j.Logger;

public class BatchAddVendorContractPriceItemExecuter extends Executer
{
	private static Logger logger = Logger.getLogger(BatchAddContractPriceItemExecuter.class);
	private ArrayList list = null;
	
	/**
	 * 构造函数，用于批量添加合同价，这是有业务逻辑的
	 * @param list 它的类型为ArrayList，其值对应多条合同价信息
	 * @param account 它的类型为BB2Account，它是当前的帐号信息
	 */
	public BatchAddVendorContractPriceItemExecuter(ArrayList list,BB2Account account) throws BizException
	{
		setAccount(account);
		// Registers the check that the list is not empty.
		append(new NotEmptyCollectionChecker("A_LIST_OF_CONTRACE_PRICE_ITEM", list));
		this.list = list;	
	}
	
	/**
	 * 该方法负责执行新建合同价
	 * @return 返回处理结果
	 */
	@Override
	public Object execute() throws BizException
	{
		ArrayList result = new ArrayList();
		// A null or empty list yields an empty result list, never null.
		if(list == null || list.size() == 0)
		{
			return result;
		}
		
		Iterator iter = list.iterator();
		while(iter.hasNext())
		{
			VendorContractPriceItemVO item = (VendorContractPriceItemVO)iter.next();
			VendorContractPriceItemVO res = (VendorContractPriceItemVO)
				new AddVendorContractPriceItemExecuter(item,getAccount()).execute();
			// The results keep the order of the input list.
			result.add(res);
		}
		
		return result;
	}
	
}
