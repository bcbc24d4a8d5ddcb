/*
 * Updates one vendor entry of a part. The constructor registers checks that the vendor entry
 * exists and that its part exists and is not deleted. It also checks that the vendor ID is
 * non-empty and names a vendor address that is not deleted, and that the vendor name is non-empty.
 * execute writes the entry through PartDao and reads it back by key.
 */
package com.obriren.bb2.biz.eng.executer;

import com.obriren.bb2.access.dao.PartDao;
import com.obriren.bb2.biz.Executer;
import com.obriren.bb2.biz.addr.checker.AddressIdDeletedChecker;
import com.obriren.bb2.biz.addr.checker.AddressIdIsVendorChecker;
import com.obriren.bb2.biz.common.NotEmptyStringChecker;
import com.obriren.bb2.biz.common.NotNullChecker;
import com.obriren.bb2.biz.eng.checker.PartDeletedChecker;
import com.obriren.bb2.biz.eng.checker.PartExistChecker;
import com.obriren.bb2.biz.eng.checker.PartVendorExistChecker;
import com.obriren.bb2.common.BizException;
import com.obriren.bb2.common.DBAccessException;
import com.obriren.bb2.common.PartPK;
import com.obriren.bb2.common.PartVendorVO;
import com.obriren.bb2.common2.BB2Account;

import org.apache.log4j.Logger;

/**
 * <p>Description: Handled the update business of part vendor.
 * </p>
 */

public class UpdatePartVendorExecuter extends Executer{
    private Logger logger = Logger.getLogger(UpdatePartVendorExecuter.class);
    private PartDao dao = null;
    private PartVendorVO vo = null;

    /**
     * Constructor, set and check the part vendor parameter
     * @param pvVO PartVendorVO
     * @param account BB2Account
     * @throws BizException
     */
    public UpdatePartVendorExecuter(PartVendorVO pvVO, BB2Account account) throws BizException{
        super(account);
        // The DAO is built before validation and is shared with execute.
        dao = new PartDao(getAccount());
        append(new NotNullChecker("PART_VENDOR", pvVO))
		            .append(new NotNullChecker("PART_VENDOR_PK", pvVO.getPk()))
		            .append(new PartVendorExistChecker("PART_VENDOR_PK", pvVO.getPk(), true))
		            .append(new PartExistChecker("PART", new PartPK(pvVO.getPk().getPartNumber(),pvVO.getPk().getPartType())))
            		.append(new PartDeletedChecker("PART", new PartPK(pvVO.getPk().getPartNumber(),pvVO.getPk().getPartType())))
		            .append(new NotEmptyStringChecker("VENDOR", pvVO.getVendorId()))
            		.append(new AddressIdIsVendorChecker("VENDOR", pvVO.getVendorId()))
            		.append(new AddressIdDeletedChecker("VENDOR", pvVO.getVendorId()))
            		.append(new NotEmptyStringChecker("VENDOR_NAME", pvVO.getVendorName()));
        vo = pvVO;
    }

    /**
     * Updates the part vendor and returns the stored one.
     * @return Object
     * @throws BizException
     */
    public Object execute() throws BizException{
    	if(vo == null || vo.getPk() == null)
    		return null;
    	try{
    		dao.updatePartVendor(vo);
    		// Reading back after the update gives the caller the row as stored. Any
    		// DBAccessException is wrapped without a reason code.
    		return dao.getPartVendor(vo.getPk());
    	}catch(DBAccessException ex){
    		throw new BizException(ex);
    	}
    }

}
