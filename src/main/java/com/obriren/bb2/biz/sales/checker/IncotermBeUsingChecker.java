/*
 * Rejects an incoterm that is still referenced by sales orders, purchase orders, RMAs or RTVs.
 * execute runs the inherited not-null check, then checkDb fills four flags from SalesAffixDao. The
 * first flag that is set, in the order SO, PO, RMA, RTV, decides which BizException is thrown.
 */
package com.obriren.bb2.biz.sales.checker;

import com.obriren.bb2.access.dao.SalesAffixDao;
import com.obriren.bb2.biz.common.NotNullChecker;
import com.obriren.bb2.common.BIZReason;
import com.obriren.bb2.common.BizException;
import com.obriren.bb2.common.DBAccessException;
import com.obriren.bb2.common.IncotermVO;

public class IncotermBeUsingChecker extends NotNullChecker {
    
    /**
     * These four flags hold the results of the last checkDb call on this instance; each execute
     * overwrites them.
     */
    private boolean isUsingBySO = false;
    private boolean isUsingByPO = false;
    private boolean isUsingByRTV = false;
    private boolean isUsingByRMA = false;
    
    public IncotermBeUsingChecker(String name, IncotermVO incotermVo) {
        super(name, incotermVo);
    }
    
    public void execute() throws BizException {
        super.execute();        
        checkDb();        
        IncotermVO vo = (IncotermVO)getValue();
        
        // Only one reason is reported even when several flags are set. For example, an incoterm
        // used by both a purchase order and an RMA yields INCOTERM_USING_BY_PO.
        if(isUsingBySO){
        	throw new BizException(getName(), BIZReason.INCOTERM_USING_BY_SO, vo.getId());	
        }else if(isUsingByPO){
        	throw new BizException(getName(), BIZReason.INCOTERM_USING_BY_PO, vo.getId());	
        }else if(isUsingByRMA){
        	throw new BizException(getName(), BIZReason.INCOTERM_USING_BY_RMA, vo.getId());	
        }else if(isUsingByRTV){
        	throw new BizException(getName(), BIZReason.INCOTERM_USING_BY_RTV, vo.getId());	
        }
    }

    private void checkDb() throws BizException {
    	
    	try {
			// All four queries run before any decision, each with its own SalesAffixDao. A failure
			// in any of them aborts with FIND_INCOTERMS_ERROR.
			isUsingBySO = new SalesAffixDao(getAccount()).beUsedInSalesOrder((IncotermVO)getValue());
			isUsingByPO = new SalesAffixDao(getAccount()).beUsedInPurchaseOrder((IncotermVO)getValue());
			isUsingByRMA = new SalesAffixDao(getAccount()).beUsedInRMA((IncotermVO)getValue());
			isUsingByRTV = new SalesAffixDao(getAccount()).beUsedInRTV((IncotermVO)getValue());
			
		}  catch (DBAccessException e) {
			throw new BizException(e, "INCOTERM", BIZReason.FIND_INCOTERMS_ERROR);
		}
    	
    }
    
}
