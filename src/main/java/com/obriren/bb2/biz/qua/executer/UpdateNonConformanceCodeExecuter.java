/*
 * Validates and saves changes to a non-conformance code. The constructor registers checks that the
 * code is given and exists and that its description set is non-null and non-empty, plus an
 * upper-case filter for the code. It then rejects any blank description directly and stamps the
 * change date and user. execute updates the code through NonConformanceDao and returns it read
 * back by code.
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

public class UpdateNonConformanceCodeExecuter extends Executer
{
	private NonConformanceCodeVO vo;

	public UpdateNonConformanceCodeExecuter(NonConformanceCodeVO nccVo, BB2Account account)
		throws BizException
	{
		this.setAccount(account);

		// The description set is read once and shared by the two collection checkers and the loop
		// below.
		Set<NonConformanceCodeDescriptionVO> ncCodeDescriptionSet = nccVo.getDescriptions();
		append(new NotNullChecker("NON_CONFORMANCE_CODE_VO", nccVo)) //
			.append(new NotEmptyStringChecker("NON_CONFORMANCE_CODE_NUMBER", nccVo.getCode())) //
			.append(new NonConformanceCodeExistChecker("NON_CONFORMANCE_CODE_ID", nccVo.getCode(),true)) //
			.append(new NotNullChecker("NCCODE_DESCRIPTIONS", ncCodeDescriptionSet)) //
			.append(new NotEmptyCollectionChecker("NCCODE_DESCRIPTIONS", ncCodeDescriptionSet)) //
			.append(new ToUpcaseTextFilter(nccVo, "NON_CONFORMANCE_CODE_NUMBER", "setCode", nccVo.getCode()));

		// This loop throws from the constructor itself at the first description that is null or
		// blank after trimming, such as "  ".
		for (NonConformanceCodeDescriptionVO nccDecVo : ncCodeDescriptionSet)
		{

			if (nccDecVo.getDescription() == null || "".equals(nccDecVo.getDescription().trim()))
			{
				throw new BizException("NON_CONFORMANCE_CODE_DESCRIPTION", BIZReason.NON_CONFORMANCE_CODE_DESCRIPTION_CANNOT_BE_EMPTY);
			}
		}
		nccVo.setLastChangeDate(new Date());

		// The last change user is taken from the executer's getLegalName.
		nccVo.setLastChangeUser(this.getLegalName());

		this.vo = nccVo;
	}

	@Override
	public Object execute()
		throws BizException
	{
		NonConformanceCodeVO result = null;
		try
		{
			new NonConformanceDao(getAccount()).updateNCC(vo);
			// The returned value is the code as stored after the update, fetched with the VO's
			// code.
			result = new NonConformanceDao(getAccount()).getNccById(this.vo.getCode());
		}
		catch (DBAccessException e)
		{
			// A failure in either the update or the read-back is reported as a save error.
			throw new BizException(e, "NON_CONFORMANCE_CODE", BIZReason.SAVE_TO_DB_ERROR);
		}
		return result;
	}
}
