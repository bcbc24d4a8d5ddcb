/*
 * Creates a reference link between an item of a "from" order and an item of a "to" order. Every
 * constructor leads to one of two main ones: one takes a filled Refdoc, the other builds a Refdoc
 * from a BB2RefdocPK and a quantity. Both append uppercase filters and not-empty checks for the
 * key fields. They then reject at once a negative quantity, an existing link, or a quantity that
 * would push either item's linked total over its given limit. execute saves the prepared record
 * and returns it converted by PVFactory.
 */
package com.obriren.bb2.biz.common.executer;

import com.obriren.bb2.access.dao.RefDocDao;
import com.obriren.bb2.access.po.PVFactory;
import com.obriren.bb2.access.po.Refdoc;
import com.obriren.bb2.biz.Executer;
import com.obriren.bb2.biz.common.NotEmptyStringChecker;
import com.obriren.bb2.biz.common.NotNullChecker;
import com.obriren.bb2.biz.common.ToUpcaseTextFilter;
import com.obriren.bb2.common.BB2RefdocPK;
import com.obriren.bb2.common.BIZReason;
import com.obriren.bb2.common.BizException;
import com.obriren.bb2.common.DBAccessException;
import com.obriren.bb2.common2.BB2Account;

import java.math.BigDecimal;
import java.util.Date;

import org.apache.log4j.Logger;

public class AddRefdocExecuter extends Executer {
    private Logger logger = Logger.getLogger(AddRefdocExecuter.class);
    private RefDocDao dao = null;
    private Refdoc po = null;

    public AddRefdocExecuter(Refdoc po, BigDecimal fItemQty,
            BigDecimal tItemQty,BB2Account account) throws BizException {
        super(account);
        dao = new RefDocDao(this.getAccount());
        // Both order numbers must be non-empty, while the two item numbers get only the uppercase
        // filter, with no emptiness check.
        this
            .append(new NotNullChecker("REF_DOC", po))
            .append(new ToUpcaseTextFilter(po, "FORDER_NUMBER",
                "setForderNumber", po.getForderNumber()))
            .append(new NotEmptyStringChecker("FORDER_NUMBER",
                po.getForderNumber()))
            .append(new ToUpcaseTextFilter(po, "FITEM_NUMBER",
                "setFitemNumber", po.getFitemNumber()))
            .append(new ToUpcaseTextFilter(po, "TORDER_NUMBER",
                "setTorderNumber", po.getTorderNumber()))
            .append(new NotEmptyStringChecker("TORDER_NUMBER",
                po.getTorderNumber()))
            .append(new ToUpcaseTextFilter(po, "TITEM_NUMBER",
                "setTitemNumber", po.getTitemNumber()))
                .append(new NotNullChecker("QTY", po.getQty()));

        // Zero passes and only a quantity below zero is rejected.
        if(po.getQty().compareTo(BigDecimal.ZERO)<0){
            throw new BizException("REFERENCE_DOC",BIZReason.QUANTITY_CAN_NOT_LESS_THAN_ZERO);
        }
        try {
            // The duplicate check keys on all four parts: from order, from item, to order and to
            // item.
            if (dao.isRefdocExist(new BB2RefdocPK(po.getForderNumber(), po
                    .getFitemNumber(), po.getTorderNumber(), po.getTitemNumber())))
                throw new BizException("REFERENCE_DOC",BIZReason.REF_DOC_HAS_EXIST,po.getForderNumber()+"."
                        +po.getFitemNumber()+"."+po.getTorderNumber()+"."
                        +po.getTitemNumber());

            // A null limit skips this check, and a null total from the DAO counts as zero.
            // Example: links from P100.1 already total 8 and the limit is 10. A new quantity of 3
            // gives 11 > 10 and fails, while 2 gives exactly 10 and passes.
            if(fItemQty!=null){
                BigDecimal fTotal = dao.getTotalQtyFrom(po.getForderNumber(),po.getFitemNumber());
                fTotal = (fTotal==null)?BigDecimal.ZERO:fTotal;
                fTotal = fTotal.add(po.getQty());
                if(fTotal.compareTo(fItemQty)>0)
                    throw new BizException("REFERENCE_DOC",BIZReason.REF_DOC_TOTAL_QTY_MORE_THAN_QTY_OF_FROM_ORDER);
            }
            // The same rule applies on the "to" side, against the total already linked to the "to"
            // order item.
            if(tItemQty!=null){
                BigDecimal tTotal = dao.getTotalQtyTo(po.getTorderNumber(),po.getTitemNumber());
                tTotal = (tTotal==null)?BigDecimal.ZERO:tTotal;
                tTotal = tTotal.add(po.getQty());
                if(tTotal.compareTo(tItemQty)>0)
                    throw new BizException("REFERENCE_DOC",BIZReason.REF_DOC_TOTAL_QTY_MORE_THAN_QTY_OF_TO_ORDER);
            }

        } catch (DBAccessException e) {
            // Database errors from these lookups surface as BizException.
            throw new BizException(e);
        }

        // The stamps are set on the caller's Refdoc object, and that same object is kept as the
        // record execute saves.
        po.setLastChangeDate(new Date());
        po.setLastChangeUser(this.getLegalName());

        this.po = po;
    }

    /**
     * With no limits given, neither total check runs.
     */
    public AddRefdocExecuter(Refdoc po,BB2Account account) throws BizException {
        this(po,null, null,account);
    }

    /**
     * Builds the record from a key instead of a caller-supplied Refdoc. onlyRef decides the stored
     * link-or-ref flag.
     */
    public AddRefdocExecuter(BB2RefdocPK pk, BigDecimal refdocQty,
            BigDecimal fItemQty, BigDecimal tItemQty, boolean onlyRef,BB2Account account)
            throws BizException {
        super(account);
        dao = new RefDocDao(this.getAccount());
        this
            .append(new NotNullChecker("BB2_REF_DOC_PK", pk))
            .append(new ToUpcaseTextFilter(pk, "FORDER_NUMBER",
                "setForderNumber", pk.getForderNumber()))
            .append(new NotEmptyStringChecker("FORDER_NUMBER",
                pk.getForderNumber()))
            .append(new ToUpcaseTextFilter(pk, "FITEM_NUMBER",
                "setFitemNumber", pk.getFitemNumber()))
            .append(new ToUpcaseTextFilter(pk, "TORDER_NUMBER",
                "setTorderNumber", pk.getTorderNumber()))
            .append(new NotEmptyStringChecker("TORDER_NUMBER",
                pk.getTorderNumber()))
            .append(new ToUpcaseTextFilter(pk, "TITEM_NUMBER",
                "setTitemNumber", pk.getTitemNumber()))
                .append(new NotNullChecker("QTY", refdocQty));

        // As in the first constructor, zero passes and negative quantities fail.
        if(refdocQty.compareTo(BigDecimal.ZERO)<0){
            throw new BizException("REFERENCE_DOC",BIZReason.QUANTITY_CAN_NOT_LESS_THAN_ZERO);
        }

        try {
            if (dao.isRefdocExist(pk))
                throw new BizException("REFERENCE_DOC",BIZReason.REF_DOC_HAS_EXIST,pk.getForderNumber()+"."
                        +pk.getFitemNumber()+"."+pk.getTorderNumber()+"."
                        +pk.getTitemNumber());

            if(fItemQty!=null){
                BigDecimal fTotal = dao.getTotalQtyFrom(pk.getForderNumber(),pk.getFitemNumber());
                fTotal = (fTotal==null)?BigDecimal.ZERO:fTotal;
                fTotal = fTotal.add(refdocQty);
                if(fTotal.compareTo(fItemQty)>0)
                    throw new BizException("REFERENCE_DOC",BIZReason.REF_DOC_TOTAL_QTY_MORE_THAN_QTY_OF_FROM_ORDER);
            }

            if(tItemQty!=null){
                BigDecimal tTotal = dao.getTotalQtyTo(pk.getTorderNumber(),pk.getTitemNumber());
                tTotal = (tTotal==null)?BigDecimal.ZERO:tTotal;
                tTotal = tTotal.add(refdocQty);
                if(tTotal.compareTo(tItemQty)>0)
                    throw new BizException("REFERENCE_DOC",BIZReason.REF_DOC_TOTAL_QTY_MORE_THAN_QTY_OF_TO_ORDER);
            }

        } catch (DBAccessException e) {
            throw new BizException(e);
        }

        // A new Refdoc is created and the key values are copied from pk field by field.
        this.po = new Refdoc();
        this.po.setForderNumber(pk.getForderNumber());
        this.po.setFitemNumber(pk.getFitemNumber());
        this.po.setTorderNumber(pk.getTorderNumber());
        this.po.setTitemNumber(pk.getTitemNumber());
        this.po.setQty(refdocQty);
        this.po.setLastChangeDate(new Date());
        this.po.setLastChangeUser(this.getLegalName());
        // onlyRef true stores 1 and false stores 0.
        this.po.setLinkOrRef(onlyRef?(short)1:(short)0);
    }

    /**
     * Same as the main key constructor but with no limits, so neither total check runs.
     */
    public AddRefdocExecuter(BB2RefdocPK pk,BigDecimal refdocQty,boolean onlyRef,BB2Account account) throws BizException {
        this(pk, refdocQty,null,null,onlyRef,account);
    }

    public AddRefdocExecuter(BB2RefdocPK pk,BigDecimal refdocQty,BB2Account account)
        throws BizException {
      // Defaults to no limits and onlyRef true.
      this(pk, refdocQty,null,null,true,account);
    }

    public AddRefdocExecuter(BB2RefdocPK pk, BB2Account account) throws BizException {
        // A zero quantity passes the negative check, and onlyRef is true.
        this(pk, BigDecimal.ZERO,null,null,true,account);
    }

    public Object execute() throws BizException {
        if (po == null)
            return null;
        try {
          // The record returned by addRefdoc is converted through the PVFactory singleton, and
          // that converted object is the result.
          return PVFactory.getInstance().getVO(dao.addRefdoc(po));
        } catch (DBAccessException ex) {
            throw new BizException(ex);
        }
    }
}
