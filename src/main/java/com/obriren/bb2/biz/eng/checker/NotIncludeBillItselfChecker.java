/*
 * Rejects a bill item that names the bill it belongs to. After non-null checks on the item and its
 * key, the part number and type are compared, ignoring case, against the key's bill number and
 * type. A full match raises INCLUDE_BOM_SELF.
 */
package com.obriren.bb2.biz.eng.checker;

import com.obriren.bb2.biz.common.NotNullChecker;
import com.obriren.bb2.common.BIZReason;
import com.obriren.bb2.common.BillItemVO;
import com.obriren.bb2.common.BizException;

import org.apache.log4j.Logger;

public class NotIncludeBillItselfChecker extends NotNullChecker {
	
	// Log4j
    private static Logger logger =
	    Logger.getLogger(NotIncludeBillItselfChecker.class);
	
	
	public NotIncludeBillItselfChecker(String name, Object value) {
		super(name,  value);
	}
	
	public void execute() throws BizException {
		super.execute();
		BillItemVO item = (BillItemVO)getValue();
	    // The key is checked on its own because the comparison below dereferences it.
	    new NotNullChecker("BILL_ITEM_PK", item.getPk()).execute();
	
	    // Both parts must match: the same number with a different type is allowed.
	    if(item.getPartNumber().equalsIgnoreCase(item.getPk().getBillNumber())
	    		&& item.getPartType().equalsIgnoreCase(item.getPk().getBillType())){
	    	logger.debug("## NotIncludeBillItselfChecker : "+super.getName() +"include bom itself  ");
	        throw new BizException(getName(), BIZReason.INCLUDE_BOM_SELF);
	    }
	}

}
