/*
 * Deletes a traceable specification by numeric id after a legal-id check. execute throws
 * SPEC_ID_STILL_USED when parts still use it.
 */
package com.obriren.bb2.biz.eng.executer;

import com.obriren.bb2.access.dao.TraceableDao;
import com.obriren.bb2.biz.Executer;
import com.obriren.bb2.biz.eng.checker.LegalSpecificationIDChecker;
import com.obriren.bb2.common.BIZReason;
import com.obriren.bb2.common.BizException;
import com.obriren.bb2.common.DBAccessException;
import com.obriren.bb2.common2.BB2Account;

import org.apache.log4j.Logger;

/**
 * Delete Traceable Spec.
 */
public class DeleteTraceableSpecsExecuter extends Executer{
	private static Logger logger = Logger.getLogger(DeleteTraceableSpecsExecuter.class);
	private Short specId;

	public DeleteTraceableSpecsExecuter(Short specId, BB2Account account) throws BizException {
		super(account);
		// specId must be non-null, because it is converted to a string for the checker.
		append(new LegalSpecificationIDChecker("SPEC_ID", specId.toString()));
		this.specId = specId;
	}

	public Object execute() throws BizException {
		// Check first is the specification used.
		TraceableDao dao = new TraceableDao(getAccount());
		try {
			// Usage is queried with the Short itself, not with its string form.
			boolean isUsed = dao.isTraceableSpecsIDUsed(specId);
			if (isUsed) {
				logger.debug("## SPEC_ID " + specId.toString() + " to delete is still used by some parts.");
				// The message carries the id and the reason, and the id is passed as the argument.
				throw new BizException(specId.toString() + " SPEC_ID_STILL_USED", BIZReason.SPEC_ID_STILL_USED, specId);
			} else {
				dao.deleteTraceableSpecs(specId);
			}

		} catch (DBAccessException ex) {
			// A database failure from the lookup or the delete is wrapped under
			// TRACEABLE_SPECIFITIONS.
			throw new BizException(ex, "TRACEABLE_SPECIFITIONS");
		}
		return null;
	}
}
