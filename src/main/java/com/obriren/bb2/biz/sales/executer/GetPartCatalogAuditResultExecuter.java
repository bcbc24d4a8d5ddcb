/*
 * Builds a part catalog audit report for part numbers matching a pattern. It fetches audit results
 * from the catalog side and from the part side and keeps only those found on exactly one side. It
 * passes those results to `PartCatalogAlarmExecuter`, then returns them sorted by part number and
 * then part type.
 */
package com.obriren.bb2.biz.sales.executer;

import com.obriren.bb2.access.dao.CatalogDao;
import com.obriren.bb2.biz.Executer;
import com.obriren.bb2.common.BizException;
import com.obriren.bb2.common.DBAccessException;
import com.obriren.bb2.common.PartCatalogAuditResult;
import com.obriren.bb2.common2.BB2Account;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;

public class GetPartCatalogAuditResultExecuter extends Executer {

    /**
     * Stored trimmed and uppercased, with a null pattern becoming an empty string.
     */
    private String pnLike = "";

    public GetPartCatalogAuditResultExecuter(String pnLike,
            BB2Account account) {
        super(account);
        this.pnLike = (pnLike == null) ? "" : pnLike.trim().toUpperCase();
    }

    @Override
    public Object execute() throws BizException {
        try {
            CatalogDao catDao = new CatalogDao(this.getAccount());
            List<PartCatalogAuditResult> list1 = catDao.findPartCatalogAuditResultsInPartCatalog(pnLike);
            List<PartCatalogAuditResult> list2 = catDao.findPartCatalogAuditResultsInPart(pnLike);

            HashSet<PartCatalogAuditResult> set1 = new HashSet<PartCatalogAuditResult>(list1);
            HashSet<PartCatalogAuditResult> set2 = new HashSet<PartCatalogAuditResult>(list2);
            // A copy of the catalog-side set is needed because `set1` is reduced before `set2` is.
            // For example, set1={A,B} and set2={B,C} give set1={A} and set2={C} (B is dropped from
            // set2 because it is in temp), so res=[A,C].
            HashSet<PartCatalogAuditResult> temp = new HashSet<PartCatalogAuditResult>();
            temp.addAll(set1);

            if (set1 != null) {
                set1.removeAll(set2);
            }

            if (set2 != null) {
                set2.removeAll(temp);
            }

            List<PartCatalogAuditResult> res = new ArrayList<PartCatalogAuditResult>();
            res.addAll(set1);
            res.addAll(set2);

            // Alarms run on the unsorted results, and the return value of that executer is
            // discarded.
            new PartCatalogAlarmExecuter(res,
                    this.getAccount()).execute();

            // Orders by part number ascending and breaks ties on part type, so (P1,B) sorts before
            // (P2,A) and (P1,A) before (P1,B).
            Collections.sort(res, new Comparator() {
                @Override
                public int compare(Object o1, Object o2) {
                    PartCatalogAuditResult res1 = (PartCatalogAuditResult) o1;
                    PartCatalogAuditResult res2 = (PartCatalogAuditResult) o2;
                    if (res1.getPartNumber().equals(res2.getPartNumber())) {
                        return res1.getPartType().compareTo(res2.getPartType());
                    } else {
                        return res1.getPartNumber().compareTo(res2.getPartNumber());
                    }
                }
            });

            return res;
        } catch (DBAccessException e) {
            throw new BizException(e);
        }
    }
}
