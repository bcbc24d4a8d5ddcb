/*
 * Returns one page of high-usage parts, starting at firstIndex with at most maxLength rows, each
 * result completed with the description and vendor IDs of its part master record.
 */
package com.obriren.bb2.biz.war.executer;

import com.obriren.bb2.access.dao.PartDao;
import com.obriren.bb2.access.dao.WareHouseInventoryDao;
import com.obriren.bb2.access.po.Part;
import com.obriren.bb2.access.po.PartVendor;
import com.obriren.bb2.biz.Executer;
import com.obriren.bb2.common.BizException;
import com.obriren.bb2.common.HighUsagePartResult;
import com.obriren.bb2.common2.BB2Account;

import java.util.Collection;
import java.util.HashSet;
import java.util.Set;

public class GetPartHighUsageExecuter extends Executer{
	private WareHouseInventoryDao dao;
	private PartDao pDao;
	private int firstIndex = 0;
	private int maxLength = 0;
	
	public GetPartHighUsageExecuter(int firstIndex, int maxLength,BB2Account account)
			throws BizException {
		super(account);
		dao = new WareHouseInventoryDao(getAccount());
		pDao =new PartDao(getAccount());
		this.firstIndex = firstIndex;
		this.maxLength = maxLength;
	}
	@Override
	public Object execute() throws BizException {
		Collection<HighUsagePartResult> res=null;
		try{
			// The page is taken by start index and length; the null start date makes the query
			// cover the past year.
			res = dao.findHighUsagePart(null, firstIndex, maxLength);
			// Results with no part, or whose part is missing from the master, come back without
			// description or vendors.
			for(HighUsagePartResult z : res){
				if( z.getPart() !=null){
					Part p1 = pDao.getPartPoByPk(z.getPart().getPartPk());
					if(p1 == null)continue;
					z.setDescription(p1.getDescription());
					HashSet<String> vs = new HashSet<String>();

					if( p1.getVendors() !=null && !p1.getVendors().isEmpty()){
						// Vendor IDs are trimmed and upper-cased into a set first, so " ab1" and
						// "AB1 " add a single "AB1".
						for(PartVendor pv: (Set<PartVendor>) p1.getVendors()){
							vs.add(pv.getVendorId().trim().toUpperCase());
						}
					}
					
					z.getVendors().addAll(vs);
				}
			}
			
		}catch(Exception e){
			// Any exception from the query or the part lookups is wrapped in BizException.
			throw new BizException(e);
		}
		
		return res;
	}

}
