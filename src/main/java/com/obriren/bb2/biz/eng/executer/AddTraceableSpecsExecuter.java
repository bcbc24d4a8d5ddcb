/*
 * Adds a traceable quality specification record after validating it. The constructor registers a
 * not-null check, an ID legality check, an upper-casing filter and a not-empty check on the
 * description, then keeps the VO. execute asks the DAO whether the ID is already taken and inserts
 * the record only when it is not.
 */
package com.obriren.bb2.biz.eng.executer;

import com.obriren.bb2.access.dao.TraceableDao;
import com.obriren.bb2.biz.Executer;
import com.obriren.bb2.biz.common.NotEmptyStringChecker;
import com.obriren.bb2.biz.common.NotNullChecker;
import com.obriren.bb2.biz.common.ToUpcaseTextFilter;
import com.obriren.bb2.biz.eng.checker.LegalSpecificationIDChecker;
import com.obriren.bb2.common.BIZReason;
import com.obriren.bb2.common.BizException;
import com.obriren.bb2.common.DBAccessException;
import com.obriren.bb2.common.TraceableSpecsVO;
import com.obriren.bb2.common2.BB2Account;

import org.apache.log4j.Logger;

public class AddTraceableSpecsExecuter extends Executer {
	private static Logger logger = Logger
			.getLogger(AddTraceableSpecsExecuter.class);
	private TraceableSpecsVO traceableSpecs = null;

	public AddTraceableSpecsExecuter(TraceableSpecsVO vo, BB2Account account)
			throws BizException {
		super(account);
		// The ID and description are read from vo while this chain is built, so vo must be
		// non-null here. The filter is given vo and the setter name setQualitySpecification, while
		// the not-empty check receives the description as read at this moment.
		this.append(new NotNullChecker("TRACEABLE_SPECS", vo)).append(
				new LegalSpecificationIDChecker("TRACEABLE_SPECS_ID", vo
						.getQualityId().toString())).append(
				new ToUpcaseTextFilter(vo, "TRACEABLE_SPECS_DESCRIPTION",
						"setQualitySpecification", vo
								.getQualitySpecification())).append(
				new NotEmptyStringChecker("TRACEABLE_SPECS_DESCRIPTION", vo
						.getQualitySpecification()));
		this.traceableSpecs = vo;
	}

	@Override
	public Object execute() throws BizException {
		TraceableSpecsVO result = null;

		TraceableDao dao = new TraceableDao(this.getAccount());
		try {
			boolean isExist = dao.isTraceableSpecsIDExist(this.traceableSpecs
					.getQualityId());
			// A duplicate ID is refused with SPEC_ID_HAS_EXIST, and the ID is carried in the
			// exception.
			if (isExist) {
				logger.debug("## Add SPECS_ID "
						+ this.traceableSpecs.getQualityId().toString()
						+ " has exist.");
				throw new BizException(this.traceableSpecs.getQualityId()
						.toString()
						+ " SPECS_ID_HAS_EXIST",
						BIZReason.SPEC_ID_HAS_EXIST, this.traceableSpecs
								.getQualityId());
			}

			result = dao.addTraceableSpecs(this.traceableSpecs);
		} catch (DBAccessException ex) {
			// Database failures from both the existence check and the insert are rewrapped as a
			// BizException tagged TRACEABLE_SPECIFITIONS.
			throw new BizException(ex, "TRACEABLE_SPECIFITIONS");
		}
		return result;
	}
}
