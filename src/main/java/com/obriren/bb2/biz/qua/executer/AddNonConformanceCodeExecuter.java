/*
 * Validates and saves a new non-conformance code with its descriptions. The constructor queues
 * checks that the VO, its code and its description set are present and non-empty, an upper-case
 * filter for the code, and a check that the code does not already exist. It then rejects at once
 * any blank description and stamps the change date, change user and origin. execute stores the VO
 * through the non-conformance DAO and returns the DAO's result.
 */
package com.obriren.bb2.biz.qua.executer;

import com.obriren.bb2.access.dao.NonConformanceDao;
import com.obriren.bb2.biz.Executer;
import com.obriren.bb2.biz.common.NotEmptyCollectionChecker;
import com.obriren.bb2.biz.common.NotEmptyStringChecker;
import com.obriren.bb2.biz.common.NotNullChecker;
import com.obriren.bb2.biz.common.ToUpcaseTextFilter;
import com.obriren.bb2.biz.qua.checker.NonConformanceCodeExistChecker;
import com.obriren.bb2.common.BIZReason;
import com.obriren.bb2.common.BizException;
import com.obriren.bb2.common.DBAccessException;
import com.obriren.bb2.common.NonConformanceCodeDescriptionVO;
import com.obriren.bb2.common.NonConformanceCodeVO;
import com.obriren.bb2.common2.BB2Account;

import java.util.Date;
import java.util.Set;

/**
 * add non conformance code,include verification and business logic
 * 
 */
public class AddNonConformanceCodeExecuter extends Executer {
	
	private NonConformanceCodeVO vo;

	public AddNonConformanceCodeExecuter(NonConformanceCodeVO nccVo,
			BB2Account account) throws BizException {
		super();
		this.setAccount(account);
		// The description set is read before any check is queued, and the same reference is handed
		// to both the null check and the empty check.
		Set<NonConformanceCodeDescriptionVO> ncCodeDescriptionSet = nccVo.getDescriptions();
		this.append(new NotNullChecker("NON_CONFORMANCE_CODE_VO", nccVo)).append(
				new NotEmptyStringChecker("NON_CONFORMANCE_CODE_NUMBER",nccVo.getCode())).append(
						new ToUpcaseTextFilter(nccVo,"NON_CONFORMANCE_CODE_NUMBER",
								"setCode",nccVo.getCode())).append(
										new NotNullChecker("NCCODE_DESCRIPTIONS",ncCodeDescriptionSet)).append(
												new NotEmptyCollectionChecker("NCCODE_DESCRIPTIONS",ncCodeDescriptionSet)).append(
														new NonConformanceCodeExistChecker("NON_CONFORMANCE_CODE_ID",nccVo.getCode(),false));
		//using null or empty check for description
		for(NonConformanceCodeDescriptionVO nccDecVo : ncCodeDescriptionSet){
			// Unlike the queued checks, this test throws during construction; a description made
			// only of spaces counts as empty because it is trimmed first.
			if(nccDecVo.getDescription() == null || "".equals(nccDecVo.getDescription().trim()))
				throw new BizException("NON_CONFORMANCE_CODE_DESCRIPTION",
						BIZReason.NON_CONFORMANCE_CODE_DESCRIPTION_CANNOT_BE_EMPTY);
		}
		nccVo.setLastChangeDate(new Date());
		nccVo.setLastChangeUser(this.getLegalName());
		// Origin and last change user both receive the current legal name.
		nccVo.setOrigin(this.getLegalName());
		this.vo = nccVo;
	}

	@Override
	public Object execute() throws BizException {
		NonConformanceCodeVO result = null;
		try{
			result = new NonConformanceDao(this.getAccount()).addNCC(this.vo);
		}
		catch(DBAccessException e){
			// A database failure becomes a save error tagged NON_CONFORMANCE_CODE, with the
			// original exception attached.
			throw new BizException(e,"NON_CONFORMANCE_CODE",BIZReason.SAVE_TO_DB_ERROR);
		}
		return result;
	}

}
