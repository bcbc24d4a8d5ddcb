/*
 * Creates an engineering change request (ECR) for a part or a tool, from either a PartPK or a VO
 * supplied by the caller. Each constructor first fetches the request number from ECRequestDao. It
 * then queues checks that upper-case and validate the part number and type, and adds existence
 * checks unless the part number is NA. Finally it fills the VO with an origin of TOOL ROOM or
 * INVENTORY, a NOT APPROVED status and the user's names. execute inserts the VO, reads the request
 * back by its number and returns that stored record.
 */
package com.obriren.bb2.biz.eng.executer;

import com.obriren.bb2.access.dao.ECRequestDao;
import com.obriren.bb2.biz.Executer;
import com.obriren.bb2.biz.common.NotEmptyStringChecker;
import com.obriren.bb2.biz.common.NotNullChecker;
import com.obriren.bb2.biz.common.ToUpcaseTextFilter;
import com.obriren.bb2.biz.eng.checker.LegalPartNumberChecker;
import com.obriren.bb2.biz.eng.checker.PartDeletedChecker;
import com.obriren.bb2.biz.eng.checker.PartExistChecker;
import com.obriren.bb2.biz.eng.checker.PartTypeExistChecker;
import com.obriren.bb2.biz.eng.checker.PartTypeNullEmptyFilter;
import com.obriren.bb2.biz.hr.checker.UserNameToTrueNameFilter;
import com.obriren.bb2.biz.man.tool.checker.ToolExistChecker;
import com.obriren.bb2.common.BizException;
import com.obriren.bb2.common.DBAccessException;
import com.obriren.bb2.common.EngineeringChangeRequestVO;
import com.obriren.bb2.common.PartPK;
import com.obriren.bb2.common2.BB2Account;

import java.util.Date;

import org.apache.log4j.Logger;

/**
 * Save an engineering change request by inputting part info.
 *
 */
public class AddEcrExecuter extends Executer{
	private static Logger logger = Logger.getLogger(AddEcrExecuter.class);
	private EngineeringChangeRequestVO vo = null;
	
	/**
	 * Builds a fresh VO. The queued filters are given the caller's PartPK and its setters, while
	 * the VO receives the part number and type read directly in this constructor.
	 */
	public AddEcrExecuter(PartPK pk, boolean isTool, BB2Account account)throws BizException{
		super(account);
		try{
			vo = new EngineeringChangeRequestVO();
			// The number comes from getMaxEcrNumber with the tool flag, and it is fetched before
			// any of the checkers below are appended.
			String newEcrNumber = new ECRequestDao(this.getAccount()).getMaxEcrNumber(isTool);
			vo.setEngineeringChangeRequestNumber(newEcrNumber);
			
			//check part info
			this.append(new NotNullChecker("PART_PK", pk))
				.append(new ToUpcaseTextFilter(pk, "PART_NUMBER", "setPartNumber", pk.getPartNumber()))
			    .append(new LegalPartNumberChecker("PART_NUMBER", pk.getPartNumber()))
			    .append(new PartTypeNullEmptyFilter(pk, "PART_TYPE", "setPartType", pk.getPartType()))
			    .append(new ToUpcaseTextFilter(pk, "PART_TYPE", "setPartType", pk.getPartType()))
			    .append(new PartTypeExistChecker("PART_TYPE", pk.getPartType()));
			
			// A part number equal to NA, in any case, queues no existence check. Tools are checked
			// for existence only, while parts are checked for both existence and deletion.
			if(!pk.getPartNumber().equalsIgnoreCase("NA")){
				if(isTool)
			    	this.append(new ToolExistChecker("PART", pk));
			    else
					this.append(new PartExistChecker("PART", pk))
					.append(new PartDeletedChecker("PART", pk));
			}
			
			// These values are copied from pk as it stands at this point in the constructor.
			vo.setPartNumber(pk.getPartNumber());
			vo.setPartType(pk.getPartType());
			if(isTool)
				vo.setPartFrom("TOOL ROOM");
			else
				vo.setPartFrom("INVENTORY");
			vo.setStatus("NOT APPROVED");
			// lastUser starts as the login user name. The UserNameToTrueNameFilter below is given
			// setLastUser, so this is the field it writes.
			vo.setLastUser(this.getUserName());
			vo.setLastChangeDate(new Date());
			vo.setOriginator(this.getLegalName());
			
			//filter out userName and trueName
			this.append(new NotEmptyStringChecker("USER_NAME", this.getUserName()))
				.append(new UserNameToTrueNameFilter(vo,"USER_NAME", "setLastUser", this.getUserName()));
			
		}catch(DBAccessException ex){
			// Database errors are rethrown under ECR with no specific reason.
			throw new BizException(ex, "ECR");
		}
	}
	
	/**
	 * Fills in the caller's VO in place. Its number, PART_FROM, status and originator are
	 * overwritten and the caller sees these changes. Unlike the constructor taking a PartPK, this
	 * one does not set the last change date, so the VO keeps the caller's value.
	 */
	public AddEcrExecuter(EngineeringChangeRequestVO ecrVO,boolean isTool, BB2Account account)throws BizException{
		super(account);
		try{
			vo = ecrVO;
			String newEcrNumber = new ECRequestDao(this.getAccount()).getMaxEcrNumber(isTool);
			vo.setEngineeringChangeRequestNumber(newEcrNumber);
			
			//check part info
			this.append(new NotNullChecker("ECR", vo))
				.append(new ToUpcaseTextFilter(vo, "PART_NUMBER", "setPartNumber", vo.getPartNumber()))
			    .append(new LegalPartNumberChecker("PART_NUMBER", vo.getPartNumber()))
			    .append(new PartTypeNullEmptyFilter(vo, "PART_TYPE", "setPartType", vo.getPartType()))
			    .append(new ToUpcaseTextFilter(vo, "PART_TYPE", "setPartType", vo.getPartType()))
			    .append(new PartTypeExistChecker("PART_TYPE", vo.getPartType()));
		   	// For each checker a new PartPK is built from the VO's part number and type, read at
		   	// this point.
		   	if(!vo.getPartNumber().equalsIgnoreCase("NA")){
		   		if(isTool)
		   			this.append(new ToolExistChecker("PART", new PartPK(vo.getPartNumber(), vo.getPartType())));
			    else
			    	this.append(new PartExistChecker("PART", new PartPK(vo.getPartNumber(), vo.getPartType())))
			    		.append(new PartDeletedChecker("PART", new PartPK(vo.getPartNumber(), vo.getPartType())));
		   	}
			// Here lastUser is not preset; it is written only through the filter given setLastUser
			// below.
			if(isTool)
				vo.setPartFrom("TOOL ROOM");
			else
				vo.setPartFrom("INVENTORY");
			vo.setStatus("NOT APPROVED");
			vo.setOriginator(this.getLegalName());
			//filter out userName and trueName
			this.append(new NotEmptyStringChecker("USER_NAME", this.getUserName()))
				.append(new UserNameToTrueNameFilter(vo,"USER_NAME", "setLastUser", this.getUserName()));
			
		}catch(DBAccessException ex){
			throw new BizException(ex, "ECR");
		}
	}

	@Override
	public Object execute() throws BizException {
		EngineeringChangeRequestVO ecr = null;
		ECRequestDao dao = new ECRequestDao(this.getAccount());
		try{
			dao.addECRequest(vo);
			// The request is read back by its number, so the caller gets whatever getECRequest
			// returns for the stored row rather than the VO passed in.
			ecr = dao.getECRequest(vo.getEngineeringChangeRequestNumber());
			return ecr;
		}catch(DBAccessException ex){
			throw new BizException(ex, "ECR");
		}
	}
}
