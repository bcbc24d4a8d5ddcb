/*
 * Deletes customer catalog entries keyed by `SGCustomerCatalogPK`, either one key or a list,
 * through `CatalogDao`, and reports success as `true`.
 */
package com.obriren.bb2.biz.sales.executer;

import com.obriren.bb2.access.dao.CatalogDao;
import com.obriren.bb2.biz.Executer;
import com.obriren.bb2.common.BizException;
import com.obriren.bb2.common.DBAccessException;
import com.obriren.bb2.common.SGCustomerCatalogPK;
import com.obriren.bb2.common2.BB2Account;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

public class DeleteSGCustomerCatalogExecuter extends Executer {
    private CatalogDao dao;
    /**
     * Duplicate keys collapse in the set, so each distinct key is deleted once.
     */
    private Set<SGCustomerCatalogPK> pks = new HashSet<SGCustomerCatalogPK>();

    public DeleteSGCustomerCatalogExecuter(ArrayList<SGCustomerCatalogPK> pks,
            BB2Account account)
            throws BizException {
        super(account);
        dao = new CatalogDao(this.getAccount());

        // A null or empty list leaves the set empty without error.
        if (pks != null && !pks.isEmpty()) {
            this.pks.addAll(pks);
        }
    }

    public DeleteSGCustomerCatalogExecuter(SGCustomerCatalogPK pk,
            BB2Account account)
            throws BizException {
        super(account);
        dao = new CatalogDao(this.getAccount());
        // A null key is ignored rather than rejected.
        if (pk != null) {
            pks.add(pk);
        }
    }

    @Override
    public Object execute() throws BizException {
        // With nothing to delete, `true` is returned without touching the database.
        if (this.pks.isEmpty()) {
            return true;
        }

        try {
            // Stops at the first failure, and entries deleted before it are not restored here.
            for (SGCustomerCatalogPK pk : pks) {
                dao.deleteSGCustomerCatalog(pk);
            }
            return true;
        } catch (DBAccessException e) {
            throw new BizException(e);
        }
    }
}
