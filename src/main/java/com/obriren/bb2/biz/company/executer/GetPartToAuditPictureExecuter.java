/*
 * Compares two sets of part keys for a part-number pattern and returns one result row for each key
 * found in only one of the sets. Keys come from PartPictureDao and from PartDao. Keys only in the
 * PartPictureDao set are flagged needToSetFLAG true, keys only in the PartDao set are flagged
 * false, and keys in both are dropped. PartDao builds each row, and the list is sorted by part
 * number, then by part type.
 */
package com.obriren.bb2.biz.company.executer;

import com.obriren.bb2.access.dao.PartDao;
import com.obriren.bb2.access.dao.PartPictureDao;
import com.obriren.bb2.biz.Executer;
import com.obriren.bb2.common.BizException;
import com.obriren.bb2.common.DBAccessException;
import com.obriren.bb2.common.PartPK;
import com.obriren.bb2.common.PartToAuditFlagResult;
import com.obriren.bb2.common2.BB2Account;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public class GetPartToAuditPictureExecuter extends Executer {

	private String pnLike = "";
	
	public GetPartToAuditPictureExecuter(String pnLike, BB2Account account) {
		super(account);
		// Null becomes empty; otherwise the pattern is trimmed and upper-cased, so " ab " reaches
		// both DAOs as "AB".
		this.pnLike = (pnLike == null ? "" : pnLike.trim().toUpperCase());
	}

	@Override
	public Object execute() throws BizException {
		try {
			PartPictureDao pDao = new PartPictureDao(getAccount());
			PartDao dao = new PartDao(getAccount());
			Set<PartPK> set1 = pDao.getPicturePartPKs(pnLike);
			Set<PartPK> set2 = dao.getPartPKswithPicture(pnLike);
			
			// A copy of the first set is kept because set1 is shrunk before set2 is. With
			// set1={P1,P2} and set2={P2,P3}, set1 becomes {P1}, and set2 minus the copy becomes
			// {P3}; subtracting the already-shrunk set1 would leave {P2,P3}.
			HashSet temp = new HashSet();
			temp.addAll(set1);
			if(set1 != null){
				set1.removeAll(set2);	
			}		
			if(set2 != null){
				set2.removeAll(temp);	
			}
			List<PartToAuditFlagResult> res = new ArrayList<PartToAuditFlagResult>();
			PartToAuditFlagResult item = null;
			Iterator<PartPK> it = set1.iterator();
			while(it.hasNext()){
				// Keys for which PartDao returns no row are skipped rather than added as null.
				item = dao.getPartToAuditPictureFlagResult(it.next());
				if(item != null){
					item.setNeedToSetFLAG(true);
					res.add(item);
				}
			}
			
			it = set2.iterator();
			while(it.hasNext()){
				item = dao.getPartToAuditPictureFlagResult(it.next());
				if(item != null){
					item.setNeedToSetFLAG(false);
					res.add(item);
				}
			}
			
			// Orders by part number, and only on equal part numbers by part type, so (A1,B)
			// follows (A1,A) and both precede (B1,A).
			Collections.sort(res, new Comparator(){
				@Override
				public int compare(Object o1,Object o2){
					PartToAuditFlagResult left=(PartToAuditFlagResult)o1;
					PartToAuditFlagResult right=(PartToAuditFlagResult)o2;
					if(left.getPk().getPartNumber().equals(right.getPk().getPartNumber())){
						return left.getPk().getPartType().compareTo(right.getPk().getPartType());
					}
					return left.getPk().getPartNumber().compareTo(right.getPk().getPartNumber());					
				}
			});
			
			return res;
		} catch (DBAccessException e) {
			throw new BizException(e);
		}
	}

}
