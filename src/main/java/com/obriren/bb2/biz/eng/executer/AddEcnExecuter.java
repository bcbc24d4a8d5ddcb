/*
 * Opens a new engineering change notice (ECN) for a part. Most validation runs at once in the
 * constructor against the database, and any failure throws before the executer exists. The part
 * must exist, its engineering group (when set) must be known to this account, and no open ECN may
 * already exist for it. Only the deleted-part check and the ECN number generation are queued on
 * the executer. The constructor fills an EngineeringChange with the part, dates, old revision and
 * originator, and execute inserts it and returns the resulting VO.
 */
package com.obriren.bb2.biz.eng.executer;

import com.obriren.bb2.access.dao.BB2CommonDao;
import com.obriren.bb2.access.dao.EngineeringChangeDao;
import com.obriren.bb2.access.dao.PartDao;
import com.obriren.bb2.access.po.EngineeringChange;
import com.obriren.bb2.biz.CommonUtil;
import com.obriren.bb2.biz.Executer;
import com.obriren.bb2.biz.eng.checker.NewEngineeringChangeNumberFilter;
import com.obriren.bb2.biz.eng.checker.PartDeletedChecker;
import com.obriren.bb2.common.BB2Part;
import com.obriren.bb2.common.BB2Util;
import com.obriren.bb2.common.BIZReason;
import com.obriren.bb2.common.BizException;
import com.obriren.bb2.common.DBAccessException;
import com.obriren.bb2.common.EngineeringChangeVO;
import com.obriren.bb2.common.PartBasicInfo;
import com.obriren.bb2.common2.BB2Account;

import java.util.Date;

public class AddEcnExecuter extends Executer {
	private EngineeringChange po = null;
	/**
	 * This DAO is used only inside the constructor, to look for an open ECN; execute builds its
	 * own EngineeringChangeDao.
	 */
	private EngineeringChangeDao dao = null;
	private BB2CommonDao pDao =  null;

	public AddEcnExecuter(BB2Part part, BB2Account account)throws BizException{
		super(account);
		dao = new EngineeringChangeDao(getAccount());
		pDao = new BB2CommonDao(getAccount());

		//filter the part.
		CommonUtil.filterDefaultValueOfBB2Part(part);

		//check if part existed, if not, exception
		//check if part is deleted, if so, exception
		try{
			// A null result means the part does not exist, and the error names it as
			// partNumber.partType. Next, a part whose origin is TOOL ROOM, trimmed and in any
			// case, gets no deleted-part checker.
			PartBasicInfo pinfo = pDao.getPartBasicInfo(part);
			//check part existed or not
			if(pinfo == null)
				throw new BizException("PART", BIZReason.PART_NOT_EXIST, 
						part.getPartNumber()+"."+part.getPartType());
			//check part deleted
			if(!part.getPartFrom().trim().equalsIgnoreCase("TOOL ROOM"))
				append(new PartDeletedChecker("PART", pinfo.getPartPk()));
			
			//check engGroup to be existed in this company
			String engGroup = pinfo.getEngGroup();
			// A null or empty engineering group skips this check. A group this account does not
			// know is reported as a part imported from another company, whose revision cannot be
			// edited.
			if(engGroup!=null && !"".equals(engGroup)){
				boolean exist = new PartDao(account).isEngGroupExistent(engGroup);
				if(!exist)
					throw new BizException("ECN", BIZReason.PART_IMPORT_FROM_OTHER_COMPANY_CANT_EDIT_REV);
			}
			
			
			//check if Open ECN exist for the part whose revision to be changed,if yes, throw exception
			String openECN = dao.getOpenECNFor(part);
			// A blank or whitespace-only ECN number counts as none. Otherwise the reason depends
			// on the origin: exactly INVENTORY gives the ECN reason, and any other origin, TOOL
			// ROOM included, gives the manufacture ECN reason.
			if(openECN!=null && !"".equals(openECN.trim())){
				if(part.getPartFrom().equals("INVENTORY"))
					throw new BizException("ECN", BIZReason.ENGINEERING_CHANGE_NOTICE_NOT_CLOSED_EXIST_FOR_THIS_PART, part);
				else
					throw new BizException("MECN", BIZReason.MANUFACTURE_ENGINEERING_CHANGE_NOTICE_NOT_CLOSED_EXIST_FOR_THIS_PART, part);
			}
				
			
			//set up the ECN
			po = new EngineeringChange();
			po.setPartNumber(part.getPartNumber());
			po.setPartType(part.getPartType());
			po.setPartFrom(part.getPartFrom());
			po.setLastChangeDate(new Date());
			// Every new ECN starts as NOT APPROVED, and its old revision is the part's current
			// revision.
			po.setStatus("NOT APPROVED");
			po.setEngineeringChangeDate(new Date());
			po.setDueDate(BB2Util.getDateAfter(1, 2));
			po.setOldRev(pinfo.getRevision());
			// The account's legal name is recorded both as last user and as originator.
			po.setLastUser(this.getLegalName());
			po.setOriginator(this.getLegalName());
			po.setLastChangeDate(new Date());
			// The generated number goes in through setEngineeringChangeNumber. The tool-room flag
			// here is an exact, case-sensitive match, unlike the trimmed, case-insensitive test
			// above.
			this.append(new NewEngineeringChangeNumberFilter(po, "GEN_ECN_NUMBER", "setEngineeringChangeNumber", new Boolean(part.getPartFrom().equals("TOOL ROOM"))));
		}catch(DBAccessException ex){
			// Database errors while looking up the part, its group or open ECNs are reported under
			// SAVE_TO_DB_ERROR.
			throw new BizException(ex, "ECN", BIZReason.SAVE_TO_DB_ERROR);
		}
	}
	
	@Override
	public Object execute() throws BizException {
		EngineeringChangeVO result = null;
		// Returns null when no EngineeringChange was built.
		if(po == null)
			return result;
		try{
			result = new EngineeringChangeDao(getAccount()).addEngineeringChange(po);
			return result;
		}catch(DBAccessException ex){
			throw new BizException(ex, "ECN", BIZReason.SAVE_TO_DB_ERROR);
		}
	}

}
