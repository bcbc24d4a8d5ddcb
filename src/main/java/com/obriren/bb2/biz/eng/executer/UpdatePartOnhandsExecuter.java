/*
 * Validates a change to a part's per-location on-hand quantities, then rewrites those quantities
 * in the database. The constructor registers null, empty-string and part-deleted checks, plus
 * upper-case filters for each location and model number. It rejects the request at once if the
 * location quantities don't add up to the part's current total on hand. execute later clears the
 * part's existing on-hand items, calls CommonUtil.addBB2Inventory, and then saves the new
 * locations through PartDao.
 */
package com.obriren.bb2.biz.eng.executer;

import com.obriren.bb2.access.dao.PartDao;
import com.obriren.bb2.access.dao.WareHouseInventoryDao;
import com.obriren.bb2.biz.CommonUtil;
import com.obriren.bb2.biz.Executer;
import com.obriren.bb2.biz.common.NotEmptyStringChecker;
import com.obriren.bb2.biz.common.NotNullChecker;
import com.obriren.bb2.biz.common.ToUpcaseTextFilter;
import com.obriren.bb2.biz.eng.checker.PartDeletedChecker;
import com.obriren.bb2.common.BIZReason;
import com.obriren.bb2.common.BizException;
import com.obriren.bb2.common.DBAccessException;
import com.obriren.bb2.common.PartOnhandVO;
import com.obriren.bb2.common.PartWithOnhandsVO;
import com.obriren.bb2.common2.BB2Account;

import java.math.BigDecimal;
import java.util.Iterator;

public class UpdatePartOnhandsExecuter extends Executer {

	private PartWithOnhandsVO vo;
	private PartDao dao;

	public UpdatePartOnhandsExecuter(PartWithOnhandsVO vo, BB2Account account) throws BizException {
		super();
		setAccount(account);
		append(new NotNullChecker("PART_PK", vo.getPk()))
		    .append(new NotNullChecker("PART_ON_HAND", vo.getOnHandLocations()))
		    .append(new NotEmptyStringChecker("PART_NUMBER", vo.getPk().getPartNumber()))
		    .append(new NotEmptyStringChecker("PART_TYPE", vo.getPk().getPartType()))
		    .append(new PartDeletedChecker("PART_PK", vo.getPk()));
		dao = new PartDao(getAccount());
		BigDecimal userOnhandTotal = BigDecimal.ZERO; 
		// A missing inventory record counts as zero, so an empty location list is then accepted.
		BigDecimal oldTotalOnhand = (vo.getPartInventory() != null) ? vo.getPartInventory().getOnhand():BigDecimal.ZERO;
	    if (vo.getOnHandLocations().size() > 0){
	    	Iterator iter = vo.getOnHandLocations().iterator();
	    	while(iter.hasNext()){
	    		PartOnhandVO item = (PartOnhandVO) iter.next();
	    		append(new ToUpcaseTextFilter(item.getPk(), "LOCATION", "setLocation", item.getPk().getLocation()))
	    		    .append(new ToUpcaseTextFilter(item, "MODEL_NUMBER", "setModelNumber", item.getModelNumber()));
	    		// The sum is kept in BigDecimal, and the check below uses compareTo rather than
	    		// equals, so 10.0 and 10 match. Example: with a current total of 10, locations 4
	    		// and 6 pass, while 4 and 5 (sum 9) throw YOU_CAN_NOT_CHANGE_TOTAL_ONHAND.
	    		userOnhandTotal = userOnhandTotal.add(item.getOnHandQuantity());
	    	}
	    }    	
    	// the locations may be redistributed, but the total on hand must stay the same
    	if(oldTotalOnhand.compareTo(userOnhandTotal) != 0)
    		throw new BizException("PART_ONHAND", BIZReason.YOU_CAN_NOT_CHANGE_TOTAL_ONHAND);
		this.vo = vo;
	}

	@Override
	public Object execute() throws BizException {
		try {
			// The existing on-hand items are removed first so the later save writes the request's
			// locations over a cleared set. A DBAccessException from any of the three calls
			// becomes SAVE_TO_DB_ERROR.
			new WareHouseInventoryDao(getAccount()).deletePartOnhandItems(vo.getPk(), false);
			CommonUtil.addBB2Inventory(vo.getPk(), "INVENTORY", getSystem());
			dao.updatePartWithOnhands(vo);
		} catch (DBAccessException e) {
			throw new BizException(e, "PART_ONHAND", BIZReason.SAVE_TO_DB_ERROR);
		}
		return null;
	}

}
