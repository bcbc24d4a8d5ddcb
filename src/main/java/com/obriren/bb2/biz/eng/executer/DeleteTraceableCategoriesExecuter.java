/*
 * Deletes a traceable category after a legal-id check, but only when no part uses it. execute
 * throws CATEGORY_ID_STILL_USED otherwise.
 */
package com.obriren.bb2.biz.eng.executer;

import com.obriren.bb2.access.dao.TraceableDao;
import com.obriren.bb2.biz.Executer;
import com.obriren.bb2.biz.eng.checker.LegalCategoryIDChecker;
import com.obriren.bb2.common.BIZReason;
import com.obriren.bb2.common.BizException;
import com.obriren.bb2.common.DBAccessException;
import com.obriren.bb2.common2.BB2Account;

import org.apache.log4j.Logger;

/**
 * Delete Traceable Categories.
 */
public class DeleteTraceableCategoriesExecuter extends Executer {
	private static Logger logger = Logger.getLogger(DeleteTraceableCategoriesExecuter.class);
	private String categoryId;

	public DeleteTraceableCategoriesExecuter(String categoryId, BB2Account account) throws BizException {
		super(account);
		// The id is checked for form only here, and usage is checked later in execute.
		append(new LegalCategoryIDChecker("CATEGORY_ID", categoryId));
		this.categoryId = categoryId;
	}

	public Object execute() throws BizException {
		// Check first is the category used
		TraceableDao dao = new TraceableDao(getAccount());
		try {
			// Usage is read at execute time, so the check reflects the data at the moment of
			// deletion.
			boolean isUsed = dao.isTraceableCategoriesIDUsed(categoryId);
			if (isUsed) {
				logger.debug("## CATEGORY_ID " + categoryId + " to delete is used by some parts.");
				// The message is the id followed by the reason name, and the id is also passed as
				// the argument.
				throw new BizException(categoryId + " CATEGORY_ID_STILL_USED", BIZReason.CATEGORY_ID_STILL_USED, categoryId);
			} else {
				dao.deleteTraceableCategories(categoryId);
			}

		} catch (DBAccessException ex) {
			// A database failure from the lookup or the delete is wrapped under
			// TRACEABLE_CATEGORIES.
			throw new BizException(ex, "TRACEABLE_CATEGORIES");
		}
		return null;
	}
}
