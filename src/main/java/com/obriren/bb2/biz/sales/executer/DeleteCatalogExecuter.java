package com.obriren.bb2.biz.sales.executer;

import com.obriren.bb2.access.dao.CatalogDao;
import com.obriren.bb2.biz.Executer;
import com.obriren.bb2.common.BIZReason;
import com.obriren.bb2.common.BizException;
import com.obriren.bb2.common.DBAccessException;
import com.obriren.bb2.common2.BB2Account;

/**
 * Delete a catalog by catalog code.
 * 
 */
public class DeleteCatalogExecuter extends Executer {
    /**
     * the target catelog code.
     */
    private String catalogID;

    /**
     * data access object for catalog.
     */
    private CatalogDao dao = new CatalogDao(getAccount());

    /**
     * create the delete executer for catalog.
     * 
     * @param catalogID
     *            the target catalog ID.
     * @param account
     *            the current operation user account.
     * @throws BizException
     *             if some exception happens.
     */
    public DeleteCatalogExecuter(final String catalogID, final BB2Account account) throws BizException {
        super(account);
        // A null id is turned into an empty string and any id is upcased, so lookups do not depend
        // on the caller's case or spacing.
        this.catalogID = (catalogID == null) ? "" : catalogID.trim().toUpperCase();
    }

    /**
     * Delete a catalog by catalog ID.
     * 
     * @return null.
     * @throws BizException
     *             if some exception happens.
     */
    public Object execute() throws BizException {
        // An empty id makes the delete a silent no-op rather than an error.
        if(this.catalogID == null || "".equals(this.catalogID.trim())) {
            // do nothing.
            return null;
        }
        try {
            // A catalog that is still in use is refused with CATALOG_IS_USED instead of being
            // deleted.
            if(dao.isCatalogUsed(this.catalogID)) {
                throw new BizException("CATALOG", BIZReason.CATALOG_IS_USED, this.catalogID);
            }
            this.dao.deleteCatalog(this.catalogID);
            return null;
        }
        catch(DBAccessException e) {
            throw new BizException(e);
        }
    }
}
