/*
 * Checks and applies a change to a part's traceable settings: its traceable level and the lists of
 * traceable categories and specifications attached to it. The constructor registers existence,
 * not-deleted and ID-legality checks, and it throws at once if any category or spec belongs to a
 * different part. execute replaces the stored categories and specs, records the new level through
 * PartDao, and returns the part's traceable data as read back from TraceableDao. What it writes
 * depends on the part's current traceable value and on the requested level.
 */
package com.obriren.bb2.biz.eng.executer;

import com.obriren.bb2.access.dao.PartDao;
import com.obriren.bb2.access.dao.TraceableDao;
import com.obriren.bb2.biz.Executer;
import com.obriren.bb2.biz.common.NotNullChecker;
import com.obriren.bb2.biz.eng.checker.LegalCategoryIDChecker;
import com.obriren.bb2.biz.eng.checker.LegalSpecificationIDChecker;
import com.obriren.bb2.biz.eng.checker.PartDeletedChecker;
import com.obriren.bb2.biz.eng.checker.PartExistChecker;
import com.obriren.bb2.common.BIZReason;
import com.obriren.bb2.common.BizException;
import com.obriren.bb2.common.DBAccessException;
import com.obriren.bb2.common.PartBasicInfo;
import com.obriren.bb2.common.PartPK;
import com.obriren.bb2.common.PartTraceableCategoryVO;
import com.obriren.bb2.common.PartTraceableInfoResult;
import com.obriren.bb2.common.PartTraceableSpecVO;
import com.obriren.bb2.common2.BB2Account;

import java.util.Iterator;

public class UpdatePartTraceableExecuter extends Executer {

    private PartTraceableInfoResult partTraceable = null;

    public UpdatePartTraceableExecuter(PartTraceableInfoResult vo, BB2Account account) throws BizException {
        super(account);
        append(new NotNullChecker("PART_TRACEABLE_INFO_RESULT", vo))
        		.append(new NotNullChecker("PART_BASIC_INFO", vo.getPartBasicInfo()));
        PartPK partPk = vo.getPartBasicInfo().getPartPk();
        append(new PartExistChecker("PART", partPk));
        append(new PartDeletedChecker("PART", partPk));
        Iterator it = vo.getCategory().iterator();
        PartTraceableCategoryVO category;
        while(it.hasNext()){
        	category = (PartTraceableCategoryVO)it.next();
        	append(new  NotNullChecker("PART_TRACEABLE_CATEGORY", category))
        	    .append(new NotNullChecker("PART_TRACEABLE_CATEGORY_PK", category.getPk()))
				.append(new LegalCategoryIDChecker("TRACEABLE_CATEGORY_ID", category.getCategoryId()));
        	// Each item's part number and type must match the edited part, compared ignoring case,
        	// or the constructor throws NOT_RIGHT_PART_TRACEABLE_CATEGORY_ITEM. The spec loop
        	// below applies the same rule.
        	if( !(category.getPk().getPartNumber().equalsIgnoreCase(partPk.getPartNumber()) 
        			&& category.getPk().getPartType().equalsIgnoreCase(partPk.getPartType())))
            	throw new BizException("NOT_RIGHT_PART_TRACEABLE_CATEGORY_ITEM", BIZReason.NOT_RIGHT_PART_TRACEABLE_CATEGORY_ITEM);
        }

        Iterator it2 = vo.getSpec().iterator();
        PartTraceableSpecVO spec;
        while(it2.hasNext()){
        	spec = (PartTraceableSpecVO)it2.next();
        	append(new NotNullChecker("PART_TRACEABLE_SPECIFITION", spec))
    			.append(new NotNullChecker("PART_TRACEABLE_SPECIFITION_PK", spec.getPk()))
	    		.append(new LegalSpecificationIDChecker("TRACEABLE_SPECIFITION_ID", ""+spec.getSpecificationId()));
        	if( !(spec.getPk().getPartNumber().equalsIgnoreCase(partPk.getPartNumber()) 
        			&& spec.getPk().getPartType().equalsIgnoreCase(partPk.getPartType())))
            	throw new BizException("NOT_RIGHT_PART_TRACEABLE_SPECIFICATION_ITEM", BIZReason.NOT_RIGHT_PART_TRACEABLE_SPECIFICATION_ITEM);
        }

        this.partTraceable = vo;
    }

    public Object execute() throws BizException {
    	// Returns null without touching the database when no part key is available.
    	if(partTraceable == null || partTraceable.getPartBasicInfo() == null || partTraceable.getPartBasicInfo().getPartPk() == null)
    		return null;
        TraceableDao dao = new TraceableDao(getAccount());
        PartDao partDao = new PartDao(getAccount());
        PartTraceableInfoResult result = null;
        PartBasicInfo part = partTraceable.getPartBasicInfo();
        PartPK partPk = part.getPartPk();
        try {
	        // An empty traceable value on the part selects this branch. Here a null or negative
	        // level returns null with nothing written, and a level of 0 or more replaces the
	        // categories and specs and stores that level.
	        if(part.getTraceable().equalsIgnoreCase("")){
	            Byte tmp = partTraceable.getTraceableLevel();
	            if(tmp == null)
	            	return null;
	            int level = tmp.intValue();
	            if(level >= 0){
	                // Deleting before adding makes the request's lists replace the stored ones
	                // rather than merge with them, so an empty list leaves the part with none.
	                dao.deletePartTraceableCategories(partPk);
	                dao.deletePartTraceableSpecs(partPk);
	                Iterator it = partTraceable.getCategory().iterator();
	                PartTraceableCategoryVO category;
	                while(it.hasNext()){
	                	category = (PartTraceableCategoryVO)it.next();
	                	dao.addPartTraceableCategory(category);
	                }
	                Iterator it2 = partTraceable.getSpec().iterator();
	                PartTraceableSpecVO spec;
	                while(it2.hasNext()){
	                	spec = (PartTraceableSpecVO)it2.next();
	                	dao.addPartTraceableSpec(spec);
	                }
                	// The level comes from a Byte, so it lies between 0 and 127 here.
                	partDao.setPartTraceable(partPk, level, getLegalName());

	            }else
	            	return null;
	        }
	        else{
	    		Byte tmp = partTraceable.getTraceableLevel();
	        	// With a non-empty traceable value, a missing or negative level clears all
	        	// categories and specs and stores level -1 instead of returning early. Example:
	        	// level -1 on such a part clears it, while the same request on a part with an
	        	// empty value changes nothing.
	        	if(tmp == null || (tmp != null && tmp.intValue()<0)){
	        		dao.deletePartTraceableCategories(partPk);
	        		dao.deletePartTraceableSpecs(partPk);
                	partDao.setPartTraceable(partPk, -1, getLegalName());
	        	}else{
	        		// Any other level takes the same delete-then-add path as the first branch.
	        		int level = tmp.intValue();
	        		dao.deletePartTraceableCategories(partPk);
	        		dao.deletePartTraceableSpecs(partPk);
	                Iterator it = partTraceable.getCategory().iterator();
	                PartTraceableCategoryVO category;
	                while(it.hasNext()){
	                	category = (PartTraceableCategoryVO)it.next();
	                	dao.addPartTraceableCategory(category);
	                }
	                Iterator it2 = partTraceable.getSpec().iterator();
	                PartTraceableSpecVO spec;
	                while(it2.hasNext()){
	                	spec = (PartTraceableSpecVO)it2.next();
	                	dao.addPartTraceableSpec(spec);
	                }
	                partDao.setPartTraceable(partPk, level, getLegalName());
	        	} 
	        }
            // Every path that writes reaches this re-read, so the caller gets the stored state
            // rather than its own input. A DBAccessException is wrapped as PART_TRACEABLE.
            result  = dao.findPartTraceableByPk(partPk);
        } catch (DBAccessException ex) {
            throw new BizException(ex, "PART_TRACEABLE");
        }
        return result;
    }
}
