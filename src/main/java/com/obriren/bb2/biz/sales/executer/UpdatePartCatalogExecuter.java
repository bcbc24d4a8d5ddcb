/*
 * Updates the sales catalog of one or more parts and, for most parts, copies the catalog onto the
 * part record too. Each constructor runs check on every value object before keeping it. check
 * passes upper-case and default filters for the key fields to append, then the existence checker,
 * and then asks CatalogDao directly whether the part is saleable. execute walks the kept list in
 * order and returns the keys the catalog DAO gives back.
 */
package com.obriren.bb2.biz.sales.executer;

import com.obriren.bb2.access.dao.CatalogDao;
import com.obriren.bb2.access.dao.PartDao;
import com.obriren.bb2.biz.Executer;
import com.obriren.bb2.biz.common.DefaultPartFromFilter;
import com.obriren.bb2.biz.common.EmptyStringFilter;
import com.obriren.bb2.biz.common.NotEmptyStringChecker;
import com.obriren.bb2.biz.common.NotNullChecker;
import com.obriren.bb2.biz.common.ToUpcaseTextFilter;
import com.obriren.bb2.biz.eng.checker.BB2PartExistChecker;
import com.obriren.bb2.biz.eng.checker.PartTypeNullEmptyFilter;
import com.obriren.bb2.common.BB2Part;
import com.obriren.bb2.common.BIZReason;
import com.obriren.bb2.common.BizException;
import com.obriren.bb2.common.DBAccessException;
import com.obriren.bb2.common.PartCatalogPK;
import com.obriren.bb2.common.PartCatalogVO;
import com.obriren.bb2.common.PartPK;
import com.obriren.bb2.common2.BB2Account;

import java.util.ArrayList;
import java.util.List;

public class UpdatePartCatalogExecuter extends Executer {
    
	/**
	 * Holds the value objects in constructor order; execute processes them in this order.
	 */
	private List<PartCatalogVO> volist = new ArrayList<PartCatalogVO>();
	/**
	 * Field initializers run after the super(account) call, so getAccount() here already sees the
	 * account passed to the constructor. check relies on dao being ready, because the constructors
	 * call it.
	 */
	private CatalogDao dao = new CatalogDao(getAccount());
	private PartDao pDao = new PartDao(getAccount());
    public UpdatePartCatalogExecuter(PartCatalogVO vo, BB2Account account) throws BizException{
        super(account);
        check(vo);
        volist.add(vo);
    }
    
    /**
     * An empty list passes no checks and leaves volist empty, so execute returns null.
     */
    public UpdatePartCatalogExecuter(ArrayList<PartCatalogVO> vol, BB2Account account) throws BizException{
    	super(account);
    	for(PartCatalogVO vo : vol)
    	{
    		check(vo);
    	}
    	volist.addAll(vol);
    }
    /**
     * The result is a List of PartCatalogPK with one entry per value object, or null when there is
     * nothing to update.
     */
    public Object execute() throws BizException {
    	if(volist==null || volist.isEmpty())
    	{
    		return null;
    	}
    	
    	List<PartCatalogPK> res= new ArrayList<PartCatalogPK>();
        try {
        	for(PartCatalogVO vo : volist)
        	{
        		// The catalog row is written first, so its key is recorded before the part record
        		// is touched.
        		res.add(dao.updatePartCatalog(vo));
        		PartCatalogPK pk = vo.getPk();
        		// The part's own catalog is set only when partFrom is present and is not "TOOL
        		// ROOM". For example, a key with partFrom "TOOL ROOM" updates only the catalog
        		// table. The loop stops at the first DBAccessException.
        		if(pk.getPartFrom()!=null && !"TOOL ROOM".equals(pk.getPartFrom()))
        		{
        			pDao.setCatalog(new PartPK(pk.getPartNumber(),pk.getPartType()), vo.getCatalog());
        		}        		
        	}
            
            return res;
        } catch (DBAccessException e) {
            throw new BizException(e);
        } 
    }
    /**
     * Public so each constructor can validate one element at a time. Both constructors call it
     * before anything is added to volist.
     */
    public void check(PartCatalogVO vo)throws BizException{
    	 append(new NotNullChecker("PARTCATALOGVO",vo))
    	 	.append(new ToUpcaseTextFilter(vo,"CATALOG","setCatalog",vo.getCatalog()))
	    	.append(new NotEmptyStringChecker("CATALOG",vo.getCatalog()));
    	     	
    	 append(new ToUpcaseTextFilter(vo.getPk(),"PART_NUMBER","setPartNumber",vo.getPk().getPartNumber()))
			.append(new ToUpcaseTextFilter(vo.getPk(),"PART_TYPE","setPartType",vo.getPk().getPartType()))
			.append(new PartTypeNullEmptyFilter(vo.getPk(),"PART_TYPE","setPartType",vo.getPk().getPartType()))
			.append(new ToUpcaseTextFilter(vo.getPk(),"PART_FROM","setPartFrom",vo.getPk().getPartFrom()))
			.append(new DefaultPartFromFilter(vo.getPk(),"PART_FROM","setPartFrom",vo.getPk().getPartFrom()))
			.append(new EmptyStringFilter(vo,"NAME","setName",vo.getName(),vo.getPk().getPartNumber()));
    	 // The part is built from the key values as the upper-case and default filters above left
    	 // them.
    	 BB2Part part = new BB2Part(vo.getPk().getPartNumber(),vo.getPk().getPartType(),vo.getPk().getPartFrom());
    	 // The saleable test below runs at once in check rather than through append. A part that
    	 // is not saleable stops construction.
    	 append(new BB2PartExistChecker("PART",part));
	    try{
		    // The not-saleable exception is thrown inside this try, so the catch wraps it, like
		    // any DAO failure, in another BizException.
		    if (!dao.isPartSaleable(part.getPartPk())) throw new BizException("PART", BIZReason.PART_NOT_SALEABLE, part.getPartNumber()+"."+part.getPartType());
	    }catch(Exception e)
	    {
	    	 throw new BizException(e);
	    }
	     	
    }
}
