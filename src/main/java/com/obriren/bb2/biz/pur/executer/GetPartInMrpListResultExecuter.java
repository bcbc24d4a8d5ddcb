/*
 * Builds one MRP list entry per part key: part basic info and on-demand quantity come from the
 * part store, and open sales order and work order demand details come from the inventory store,
 * both looked up with the part source "INVENTORY".
 */
package com.obriren.bb2.biz.pur.executer;

import com.obriren.bb2.access.dao.PartDao;
import com.obriren.bb2.access.dao.WareHouseInventoryDao;
import com.obriren.bb2.biz.Executer;
import com.obriren.bb2.biz.common.NotNullChecker;
import com.obriren.bb2.common.BB2Part;
import com.obriren.bb2.common.BIZReason;
import com.obriren.bb2.common.BizException;
import com.obriren.bb2.common.DBAccessException;
import com.obriren.bb2.common.PartBasicInfo;
import com.obriren.bb2.common.PartInMrpListResult;
import com.obriren.bb2.common.PartPK;
import com.obriren.bb2.common2.BB2Account;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class GetPartInMrpListResultExecuter extends Executer{
	private PartDao partDao;
	private WareHouseInventoryDao inventoryDao;
	
	private List<PartPK> pkList;
	
	public GetPartInMrpListResultExecuter( List<PartPK> pkList,BB2Account account) throws BizException {
		super(account);
		append(new NotNullChecker("PART_PK_LIST", pkList));
		this.partDao=new PartDao(getAccount());
		this.inventoryDao=new WareHouseInventoryDao(getAccount());
		this.pkList=pkList;
	}

	@Override
	public Object execute() throws BizException {
	
		Collection result=new ArrayList();
		try{
			// A null or empty list yields an empty collection.
			if(pkList!=null && pkList.size()>0){
				for(PartPK pk:pkList){
					PartInMrpListResult mrpListResult=new PartInMrpListResult();
					PartBasicInfo info=this.partDao.getPartBasicInfo(pk);
					BigDecimal onDemandQty= this.partDao.getPartOnDemandQty(pk);
					
					mrpListResult.setSoDetails(this.inventoryDao.findSalesOrderOnDemandResult(new BB2Part(pk,"INVENTORY"), "", null, "OPEN"));
					mrpListResult.setWoDetails(this.inventoryDao.findWorkOrderOnDemandResult(new BB2Part(pk,"INVENTORY"), null, null));
					mrpListResult.setTotalOndemand(onDemandQty);
					mrpListResult.setPartPk(pk);
					mrpListResult.setPartUnit(info.getPartUnit());
					mrpListResult.setDescription(info.getDescription());
	
					result.add(mrpListResult);
					
				}
				
			}
		}catch(DBAccessException e){
			// Any database error becomes a generic part find error; the cause is not passed on.
			throw new BizException("PART",BIZReason.FIND_DB_ERROR);
		}
		// Entries follow the list order, and a repeated key yields a repeated entry.
		return result;
	}

}
