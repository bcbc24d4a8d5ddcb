/*
 * Renames or edits a traceable category. The constructor upper-cases and trims the old ID,
 * upper-cases the new ID and the description, and registers ID-legality and non-empty checks.
 * execute confirms the old ID exists and that the new ID isn't taken by another category. It then
 * replaces the category row and moves part references to the new ID when the ID changed.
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

public class UpdateTraceableCategoriesExecuter extends Executer {

    private static Logger logger = Logger.getLogger(UpdateTraceableCategoriesExecuter.class);
    private TraceableCategoriesVO traceableCategories = null;
    private String oldId;

    public UpdateTraceableCategoriesExecuter(String oldCategoryId, TraceableCategoriesVO vo, BB2Account account) throws BizException {
        super(account);
        append(new LegalCategoryIDChecker("TRACEABLE_CATEGORIES_ID", oldCategoryId.toUpperCase().trim()))
                .append(new NotNullChecker("TRACEABLE_CATEGORIES", vo))
                .append(new ToUpcaseTextFilter(vo, "TRACEABLE_CATEGORIES_ID", "setCategoryId", vo.getCategoryId()))
                .append(new LegalCategoryIDChecker("TRACEABLE_CATEGORIES_ID", vo.getCategoryId()))
                .append(new ToUpcaseTextFilter(vo, "TRACEABLE_CATEGORIES_DESCRIPTION", "setCriticalityCategory", vo.getCriticalityCategory()))
                .append(new NotEmptyStringChecker("TRACEABLE_CATEGORIES_DESCRIPTION", vo.getCriticalityCategory()));
        // The old ID is stored in the same normalized form that was checked, so lookups and
        // comparisons in execute use the upper-cased, trimmed ID.
        oldId = oldCategoryId.toUpperCase().trim();
        this.traceableCategories = vo;
    }

    public Object execute() throws BizException {
        TraceableCategoriesVO result = null;
        TraceableDao dao = new TraceableDao(getAccount());

        try {
            boolean isOldIdExist = dao.isTraceableCategoriesIDExist(oldId);
            boolean isNewIdExist = dao.isTraceableCategoriesIDExist(traceableCategories.getCategoryId());
            if (!isOldIdExist) {
                logger.debug("## Old CATEGORY_ID " + oldId + " doesn't exist.");
                throw new BizException(oldId + " CATEGORY_ID_NOT_EXIST", BIZReason.CATEGORY_ID_NOT_EXIST, traceableCategories.getCategoryId());
            }
            // Keeping the same ID is allowed even though it exists, since that row is the one
            // being replaced.
            if (isNewIdExist && !traceableCategories.getCategoryId().equalsIgnoreCase(oldId)) {
                logger.debug("## Add CATEGORY_ID " + traceableCategories.getCategoryId() + " has exist.");
                throw new BizException(traceableCategories.getCategoryId() + " CATEGORY_ID_HAS_EXIST", BIZReason.CATEGORY_ID_HAS_EXIST, traceableCategories.getCategoryId());
            }
            // Both checks run before any write. Example: with old ID A1 and an unused new ID B2,
            // A1 is deleted, B2 is added, and part references move from A1 to B2. With old and new
            // both A1, the row is rewritten with the new description and parts are left alone.
            dao.deleteTraceableCategories(oldId);
            result = dao.addTraceableCategories(traceableCategories);
            if (!traceableCategories.getCategoryId().equalsIgnoreCase(oldId))
            	dao.updatePartTraceableCategoryID(oldId, traceableCategories.getCategoryId());
        } catch (DBAccessException ex) {
            throw new BizException(ex, "TRACEABLE_CATEGORIES");
        }
        return result;
    }
}
