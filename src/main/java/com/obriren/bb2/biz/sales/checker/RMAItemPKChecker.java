/*
 * Checks the keys of every item on an RMA. Each item key must be present, carry the RMA's own
 * number, and have an item number of three or four characters.
 */
package com.obriren.bb2.biz.sales.checker;

import com.obriren.bb2.biz.common.NotNullChecker;
import com.obriren.bb2.common.BIZReason;
import com.obriren.bb2.common.BizException;
import com.obriren.bb2.common.ReturnMaterialAuthorizationItemVO;
import com.obriren.bb2.common.ReturnMaterialAuthorizationVO;

import java.util.Iterator;

public class RMAItemPKChecker extends NotNullChecker {
    private final int RMA_ITEM_NUMBER_LENGTH = 3;

    public RMAItemPKChecker(String name, ReturnMaterialAuthorizationVO rmaVo) {
        super(name, rmaVo);
    }

    /**
     * Runs the inherited null check, then the per-item checks.
     */
    public void execute() throws BizException {
        super.execute();
        ReturnMaterialAuthorizationVO rmaVo = (ReturnMaterialAuthorizationVO) getValue();

        // An RMA with no items passes after the inherited check.
        if (rmaVo != null && rmaVo.getRmaItem() != null && rmaVo.getRmaItem().size()>0) {
            Iterator iter = rmaVo.getRmaItem().iterator();
            while(iter.hasNext()) {
                ReturnMaterialAuthorizationItemVO item = (ReturnMaterialAuthorizationItemVO)iter.next();
                
                // This runs before any key field is read, so a missing key fails the not-null
                // check rather than reaching the comparisons below.
                new NotNullChecker("ITEM_PK", item.getPk()).execute();

                if(!item.getPk().getRmaNumber().equals(rmaVo.getRmaNumber())) {
                    throw new BizException("RMA_ITEM", BIZReason.RMA_PK_WRONG);
                }
                
                // Example: "001" and "0001" pass, while "01" and "00001" fail with RMA_PK_WRONG.
                if(item.getPk().getRmaItemNumber().length()!=RMA_ITEM_NUMBER_LENGTH&&item.getPk().getRmaItemNumber().length()!=(RMA_ITEM_NUMBER_LENGTH+1)){
                    throw new BizException("RMA_ITEM", BIZReason.RMA_PK_WRONG);
                }

            }  
        }
        
    }
}
