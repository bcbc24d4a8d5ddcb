/*
 * Adds one or more parts to a customer's SG catalog. For each PartCatalogPK, batch appends checks
 * on the key fields and on the customer, and adds part or tool existence checks according to
 * PartFrom. It also confirms at once that the part is already in the part catalog, then queues an
 * SGCustomerCatalog that copies the catalog comments. execute inserts the queued records one at a
 * time through the shared CatalogDao and returns the list of keys created. The list constructor
 * also appends a non-empty customer check up front.
 */
package com.obriren.bb2.biz.sales.executer;

import com.obriren.bb2.access.dao.CatalogDao;
import com.obriren.bb2.access.po.PartCatalog;
import com.obriren.bb2.access.po.SGCustomerCatalog;
import com.obriren.bb2.biz.Executer;
import com.obriren.bb2.biz.addr.checker.AddressIdDeletedChecker;
import com.obriren.bb2.biz.addr.checker.AddressIdIsCustomerChecker;
import com.obriren.bb2.biz.common.NotEmptyStringChecker;
import com.obriren.bb2.biz.common.NotNullChecker;
import com.obriren.bb2.biz.eng.checker.PartDeletedChecker;
import com.obriren.bb2.biz.eng.checker.PartExistChecker;
import com.obriren.bb2.biz.man.tool.checker.ToolExistChecker;
import com.obriren.bb2.common.BIZReason;
import com.obriren.bb2.common.BizException;
import com.obriren.bb2.common.DBAccessException;
import com.obriren.bb2.common.PartCatalogPK;
import com.obriren.bb2.common.PartPK;
import com.obriren.bb2.common.SGCustomerCatalogPK;
import com.obriren.bb2.common2.BB2Account;

import java.util.ArrayList;
import java.util.List;

/**
 * batch by ArrayList
 */
public class AddSGCustomerCatalogExecuter extends Executer {
    /**
     * Each constructor creates this before calling batch, because batch reads the part catalog
     * through it.
     */
    private CatalogDao dao;

    /**
     * Filled by batch and written by execute, in the order the keys were given.
     */
    private ArrayList<SGCustomerCatalog> sgCuss = new ArrayList<SGCustomerCatalog>();

    public AddSGCustomerCatalogExecuter(String cusID, PartCatalogPK pk, BB2Account account) throws BizException {
        super(account);

        this.dao = new CatalogDao(this.getAccount());

        // The single key is wrapped in a one-element list so that both constructors share batch.
        List<PartCatalogPK> t = new ArrayList<PartCatalogPK>();
        t.add(pk);
        this.batch(t, cusID);
    }

    public AddSGCustomerCatalogExecuter(String cusID, ArrayList<PartCatalogPK> pks, BB2Account account)
            throws BizException {
        super(account);

        this.append(new NotEmptyStringChecker("CustomerId", cusID));

        this.dao = new CatalogDao(this.getAccount());

        this.batch(pks, cusID);
    }

    public Object execute() throws BizException {
        // A null or empty key list leaves nothing queued, so execute returns null rather than an
        // empty list.
        if (sgCuss == null || sgCuss.isEmpty()) {
            return null;
        } else {
            List<SGCustomerCatalogPK> res = new ArrayList<SGCustomerCatalogPK>();
            try {
                for (SGCustomerCatalog sgCus : sgCuss) {
                    // Inserts run one at a time. A DBAccessException stops the loop and is
                    // rethrown, so records after the failing one are not attempted.
                    res.add(dao.addSGCustomerCatalog(sgCus));
                }
                return res;
            } catch (DBAccessException e) {
                throw new BizException(e);
            }
        }

    }

    private void batch(List<PartCatalogPK> lists, String custID) throws BizException {
        // A null or empty list appends no checks and queues no records.
        if (lists != null && !lists.isEmpty()) {
            for (PartCatalogPK pk : lists) {
                // basic checks
                this.append(new NotNullChecker("PART_CATALOG_PK", pk))
                        .append(new NotEmptyStringChecker("PART_NUMBER", pk.getPartNumber()))
                        .append(new NotEmptyStringChecker("PART_TYPE", pk.getPartType()))
                        .append(new NotEmptyStringChecker("PART_FROM", pk.getPartFrom()))
                        .append(new NotEmptyStringChecker("ID", custID))
                        .append(new AddressIdIsCustomerChecker("ID", custID))
                        .append(new AddressIdDeletedChecker("ID", custID));

                // end basic checks
                if (pk.getPartFrom().equalsIgnoreCase("INVENTORY")) {
                    this.append(new PartExistChecker("PART", new PartPK(pk.getPartNumber(), pk.getPartType())))
                            .append(new PartDeletedChecker("PART", new PartPK(pk.getPartNumber(), pk.getPartType())));
                } else if (pk.getPartFrom().equalsIgnoreCase("TOOL ROOM")) {
                    this.append(new ToolExistChecker("TOOL", new PartPK(pk.getPartNumber(), pk.getPartType())));
                }

                try {
                    // check part in catalog or not
                    boolean isExist = dao.isPartCatalogExist(pk);
                    if (isExist == false) {
                        throw new BizException("CUSTOMER_CATALOG", BIZReason.PARTCATALOG_NOT_EXIST, pk.getPartNumber()
                                + "." + pk.getPartType());
                    }

                    // The SG key combines the customer with the part number, type and source of
                    // the catalog key.
                    SGCustomerCatalogPK sgpk = new SGCustomerCatalogPK();
                    sgpk.setCustomer(custID);
                    sgpk.setPartNumber(pk.getPartNumber());
                    sgpk.setPartType(pk.getPartType());
                    sgpk.setPartFrom(pk.getPartFrom());
                    if (pk != null && sgpk != null) {

                        PartCatalog partlog = dao.getPartCatalogPO(pk);

                        SGCustomerCatalog sgCus = new SGCustomerCatalog();
                        sgCus.setPk(sgpk);
                        // The comments are copied from the matching part catalog entry.
                        sgCus.setComments(partlog.getComments());
                        sgCuss.add(sgCus);
                    }
                } catch (DBAccessException e) {
                    throw new BizException(e);
                }
            }
        }
    }
}
