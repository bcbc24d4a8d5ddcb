/*
 * Adds a traceable category. The constructor registers uppercasing and legality checks on the
 * category id and a non-empty check on the criticality text, then keeps the record. execute checks
 * that the id is new through TraceableDao and inserts the record only then.
 */
package com.obriren.bb2.biz.eng.executer;

import com.obriren.bb2.access.dao.TraceableDao;
import com.obriren.bb2.biz.Executer;
import com.obriren.bb2.biz.common.NotEmptyStringChecker;
import com.obriren.bb2.biz.common.NotNullChecker;
import com.obriren.bb2.biz.common.ToUpcaseTextFilter;
import com.obriren.bb2.biz.eng.checker.LegalCategoryIDChecker;
import com.obriren.bb2.common.BIZReason;
import com.obriren.bb2.common.BizException;
import com.obriren.bb2.common.DBAccessException;
import com.obriren.bb2.common.TraceableCategoriesVO;
import com.obriren.bb2.common2.BB2Account;

import org.apache.log4j.Logger;

public class AddTraceableCategoriesExecuter extends Executer {
	private static Logger logger = Logger.getLogger(AddTraceableCategoriesExecuter.class);
	private TraceableCategoriesVO traceableCategories = null;

	public AddTraceableCategoriesExecuter(TraceableCategoriesVO vo, 
			BB2Account account) throws BizException {
		super(account);

		append(new NotNullChecker("TRACEABLE_CATEGORIES", vo)).append(
				new ToUpcaseTextFilter(vo, "TRACEABLE_CATEGORIES_ID", "setCategoryId", vo.getCategoryId())).append(
				new LegalCategoryIDChecker("TRACEABLE_CATEGORIES_ID", vo.getCategoryId())).append(
				new ToUpcaseTextFilter(vo, "TRACEABLE_CATEGORIES_DESCRIPTION", "setCriticalityCategory", vo.getCriticalityCategory())).append(
				new NotEmptyStringChecker("TRACEABLE_CATEGORIES_DESCRIPTION", vo.getCriticalityCategory()));
		traceableCategories = vo;
	} 

	public Object execute() throws BizException {
		TraceableCategoriesVO result = null;
		TraceableDao dao = new TraceableDao(getAccount());

		try {
			// The duplicate check reads the id from the record at execute time, unlike the
			// checkers, which got the value as it stood in the constructor.
			boolean isExist = dao.isTraceableCategoriesIDExist(traceableCategories.getCategoryId());
			if (isExist) {
				logger.debug("## CATEGORY_ID " + traceableCategories.getCategoryId() +
						" to add has exist.");
				// A duplicate id stops the add. The id appears in the message and in the reason
				// argument.
				throw new BizException(
						traceableCategories.getCategoryId() + " CATEGORY_ID_HAS_EXIST",
						BIZReason.CATEGORY_ID_HAS_EXIST,
						traceableCategories.getCategoryId());
			}
			result = dao.addTraceableCategories(traceableCategories);
		} catch (DBAccessException ex) {
			// Database failures are wrapped under TRACEABLE_CATEGORIES.
			throw new BizException(ex, "TRACEABLE_CATEGORIES");
		}
		return result;
	}
}
