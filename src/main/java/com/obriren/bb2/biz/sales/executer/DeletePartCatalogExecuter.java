/*
 * Deletes one or more part catalog entries and refuses at construction if any of them is still in
 * use. For each deleted entry whose part-from is set and is not the tool room, `execute` also
 * clears the catalog field on the matching part. The two DAOs and the key set are filled by either
 * constructor and read by `execute`.
 */
package com.obriren.bb2.biz.sales.executer;

import com.obriren.bb2.access.dao.CatalogDao;
import com.obriren.bb2.access.dao.PartDao;
import com.obriren.bb2.biz.Executer;
import com.obriren.bb2.common.BIZReason;
import com.obriren.bb2.common.BizException;
import com.obriren.bb2.common.DBAccessException;
import com.obriren.bb2.common.PartCatalogPK;
import com.obriren.bb2.common.PartPK;
import com.obriren.bb2.common2.BB2Account;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

public class DeletePartCatalogExecuter extends Executer {
    private CatalogDao dao;
    private PartDao pDao;
    /**
     * A `HashSet`, so keys that are equal under `PartCatalogPK` equality are deleted only once.
     */
    private Set<PartCatalogPK> pks = new HashSet<PartCatalogPK>();

    public DeletePartCatalogExecuter(PartCatalogPK pk, BB2Account account)
            throws BizException {
        super(account);
        dao = new CatalogDao(this.getAccount());
        pDao = new PartDao(this.getAccount());
        try {
            // An in-use entry is rejected with `PART_CATALOG_ALREADY_EXIST` and a detail of part
            // number and part type joined by a dot, for example `A100.X`.
            if (dao.isPartCatalogUsed(pk)) {
                throw new BizException("PART_CATALOG", BIZReason.PART_CATALOG_ALREADY_EXIST,
                        pk.getPartNumber() + "." + pk.getPartType());
            } else {
                pks.add(pk);
            }
        } catch (DBAccessException e) {
            throw new BizException(e);
        }
    }

    public DeletePartCatalogExecuter(ArrayList<PartCatalogPK> pks,
            BB2Account account)
            throws BizException {
        super(account);
        dao = new CatalogDao(this.getAccount());
        pDao = new PartDao(this.getAccount());
        try {
            // Every key is checked before any is added, so a single in-use key rejects the whole
            // list and leaves nothing queued.
            for (PartCatalogPK pk: pks) {
                if (dao.isPartCatalogUsed(pk)) {
                    throw new BizException("PART_CATALOG", BIZReason.PART_CATALOG_ALREADY_EXIST,
                            pk.getPartNumber() + "." + pk.getPartType());
                }
            }
            this.pks.addAll(pks);
        } catch (DBAccessException e) {
            throw new BizException(e);
        }
    }

    @Override
    public Object execute() throws BizException {
        try {
            for (PartCatalogPK pk : pks) {
                dao.deletePartCatalog(pk);

                // A null part-from or `TOOL ROOM` skips the part update. Any other value clears
                // the part's catalog to an empty string, keyed by part number and type.
                if (pk.getPartFrom() != null && !"TOOL ROOM".equals(pk.getPartFrom())) {
                    pDao.setCatalog(new PartPK(pk.getPartNumber(), pk.getPartType()), "");
                }
            }
        } catch (DBAccessException e) {
            // The loop stops at the first failure; deletions already issued before it are not
            // undone here.
            throw new BizException(e);
        }
        return null;
    }
}
