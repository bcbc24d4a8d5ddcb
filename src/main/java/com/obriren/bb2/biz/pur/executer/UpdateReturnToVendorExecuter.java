/*
 * Validates an edit to an existing return-to-vendor document and then saves it. The constructor
 * queues checkers and filters with append and refuses edits to approved documents. It also blocks
 * part changes on items that have already shipped. It normalises each item and its manufacturer
 * rows, derives item and header statuses, and enriches the data through RtvDao before keeping the
 * result in rtv. execute reads the stored record, links each referenced nonconformance report back
 * to its item, copies the edited values onto the stored record and writes it.
 */
package com.obriren.bb2.biz.pur.executer;

import com.obriren.bb2.access.dao.NonConformanceDao;
import com.obriren.bb2.access.dao.RtvDao;
import com.obriren.bb2.access.po.NonConformanceReport;
import com.obriren.bb2.access.po.PVFactory;
import com.obriren.bb2.access.po.ReturnToVendor;
import com.obriren.bb2.biz.Executer;
import com.obriren.bb2.biz.acc.checker.AccountNumberExistChecker;
import com.obriren.bb2.biz.addr.checker.AddressIdDeletedChecker;
import com.obriren.bb2.biz.addr.checker.AddressIdExistChecker;
import com.obriren.bb2.biz.addr.checker.AddressIdIsVendorChecker;
import com.obriren.bb2.biz.common.DefaultLanguageFilter;
import com.obriren.bb2.biz.common.DefaultPartFromFilter;
import com.obriren.bb2.biz.common.NotEmptyStringFilter;
import com.obriren.bb2.biz.common.NotNullChecker;
import com.obriren.bb2.biz.common.ToLowcaseTextFilter;
import com.obriren.bb2.biz.common.ToUpcaseTextFilter;
import com.obriren.bb2.biz.company.checker.CompanyUnitIdExistChecker;
import com.obriren.bb2.biz.company.executer.CompanyUnitAccountExistChecker;
import com.obriren.bb2.biz.eng.checker.LegalPartNumberChecker;
import com.obriren.bb2.biz.eng.checker.PartDeletedChecker;
import com.obriren.bb2.biz.eng.checker.PartExistChecker;
import com.obriren.bb2.biz.eng.checker.PartFromExistChecker;
import com.obriren.bb2.biz.eng.checker.PartTypeExistChecker;
import com.obriren.bb2.biz.eng.checker.PartTypeNullEmptyFilter;
import com.obriren.bb2.biz.man.tool.checker.ToolExistChecker;
import com.obriren.bb2.biz.pur.checker.IsReturnToVendorExistChecker;
import com.obriren.bb2.biz.pur.checker.LegalReturnToVendorItemNumberChecker;
import com.obriren.bb2.biz.qua.checker.NCRExistChecker;
import com.obriren.bb2.biz.sales.checker.IncotermExistChecker;
import com.obriren.bb2.common.BB2Part;
import com.obriren.bb2.common.BB2Util;
import com.obriren.bb2.common.BIZReason;
import com.obriren.bb2.common.BizException;
import com.obriren.bb2.common.CompanyUnitAccountPK;
import com.obriren.bb2.common.DBAccessException;
import com.obriren.bb2.common.PartPK;
import com.obriren.bb2.common.ReturnToVendorItemManufacturerVO;
import com.obriren.bb2.common.ReturnToVendorItemPK;
import com.obriren.bb2.common.ReturnToVendorItemVO;
import com.obriren.bb2.common.ReturnToVendorVO;
import com.obriren.bb2.common2.BB2Account;

import java.math.BigDecimal;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

import org.apache.log4j.Logger;

public class UpdateReturnToVendorExecuter extends Executer{
    private static Logger logger = Logger.getLogger(UpdateReturnToVendorExecuter.class);

    /**
     * The validated and enriched document that execute saves; assigned as the last step of the
     * constructor.
     */
    private ReturnToVendorVO rtv = null;
    private RtvDao dao = null;
    private NonConformanceDao ncrDao = null;
    private NonConformanceReport ncrPO = null;
    /**
     * Item numbers seen so far in the submitted item list; cleared before the item loop so that a
     * repeated number throws DUPLICATE_KEY_ITEM.
     */
    private HashSet set = new HashSet();
    /**
     * Stored items of this document keyed by item key, filled only for an OPEN document and used
     * to compare each submitted item with its saved part and shipped quantity.
     */
    private HashMap map = new HashMap();


    public  UpdateReturnToVendorExecuter(ReturnToVendorVO vo, BB2Account account)throws BizException{
        setAccount(account);
        dao = new RtvDao(getAccount());
        ncrDao = new NonConformanceDao(getAccount());

        // Checker arguments such as getReturnToVendorNumber are read when each checker is built,
        // so vo must be non-null here even though a NotNullChecker is queued for it.
        this.append(new NotNullChecker("RETURN_TO_VENDOR",vo))
            .append(new IsReturnToVendorExistChecker("RETURN_TO_VENDOR", vo.getReturnToVendorNumber()));

        // Debit account checks are queued only when an account is given; the checker receives the
        // account as read on this line.
        if(BB2Util.isNotEmptyString(vo.getDebitAccount())){
            this.append(new ToUpcaseTextFilter(vo, "ACCOUNT_NUMBER","setDebitAccount",vo.getDebitAccount()))
                .append(new AccountNumberExistChecker("ACCOUNT_NUMBER", vo.getDebitAccount()));
        }

        if(BB2Util.isNotEmptyString(vo.getDebitAccount())){
            // A company unit id of "0" skips both company-unit checks; the id must be non-null
            // here, since equalsIgnoreCase is called on it.
            if(!vo.getCompanyUnitId().equalsIgnoreCase("0")){
                this.append(new CompanyUnitIdExistChecker("COMPANY_UNIT_ID", vo.getCompanyUnitId()));
                if(BB2Util.isNotEmptyString(vo.getDebitAccount())){
                    this.append(new CompanyUnitAccountExistChecker("COMPANY_UNIT_ACCOUNT", new CompanyUnitAccountPK(vo.getCompanyUnitId(), vo.getDebitAccount())));
                }
            }
        }

        try{
            // Status decides the path: APPROVED is refused outright, OPEN first loads the stored
            // items to guard shipped parts, and any other value goes straight to the address
            // checks. Status must be non-null.
            if(vo.getStatus().equalsIgnoreCase("APPROVED")){
                throw new BizException("RETURN_TO_VENDOR",BIZReason.APPROVED_ACTION_IS_FORBIDDEN_WHEN_UPDATE);
            }else if(vo.getStatus().equalsIgnoreCase("OPEN")){
                // A null or empty list of stored items leaves map empty, and the guard loop below
                // then does nothing.
                List oldVOList = dao.getRtvItemPartship(vo.getReturnToVendorNumber());
                if(oldVOList != null && oldVOList.size()>0){
                    Iterator its = oldVOList.iterator();
                    while(its.hasNext()){
                        ReturnToVendorItemVO item = (ReturnToVendorItemVO)its.next();
                        ReturnToVendorItemPK pk = item.getPk();
                        map.put(pk ,item);
                    }
                }
                // An item that has already shipped may not change its part
                Iterator it = vo.getRtvItems().iterator();
                while(it.hasNext() && !map.isEmpty()){
                    ReturnToVendorItemVO item = (ReturnToVendorItemVO)it.next();
                    ReturnToVendorItemVO oldItemVo = (ReturnToVendorItemVO)map.get(item.getPk());
                    // A submitted item with no stored counterpart is new and has nothing to
                    // compare against.
                    if(oldItemVo == null) continue;
                    // Parts are compared on upper-cased number, type and source, so a change in
                    // letter case alone does not count as a change.
                    BB2Part newPart = new BB2Part(item.getPartNumber().toUpperCase() ,item.getPartType().toUpperCase(),item.getPartFrom().toUpperCase());
                    BB2Part oldPart = new BB2Part(oldItemVo.getPartNumber().toUpperCase(),oldItemVo.getPartType().toUpperCase(),oldItemVo.getPartFrom().toUpperCase());
                    // Example: a stored part ABC with ship 2 and a submitted part ABD give a
                    // mismatch with a nonzero shipped quantity, so the edit is refused; with ship
                    // 0 the part may change. The message names the item as document number, a dot
                    // and item number.
                    if(!newPart.equals(oldPart) && oldItemVo.getShip().compareTo(BigDecimal.ZERO) !=0){
                        throw new BizException("RETURN_TO_VENDOR_ITEM",BIZReason.RTV_ITEM_ALREADY_SHIPPER,item.getPk().getReturnToVendorNumber()+"."+ item.getPk().getReturnToVendorItemNumber());
                    }
                }
            }

            // Vendor, bill-to and ship-to ids are each upper-cased and then checked; the vendor
            // must be a vendor address, and none of the three may be deleted.
            this.append(new ToUpcaseTextFilter(vo, "VENDOR_ID","setVendorId",vo.getVendorId()))
                .append(new AddressIdIsVendorChecker("VENDOR_ID", vo.getVendorId()))
                .append(new AddressIdDeletedChecker("VENDOR_ID", vo.getVendorId()))
                .append(new ToUpcaseTextFilter(vo, "BILL_TO_ID","setBillToId",vo.getBillToId()))
                .append(new AddressIdExistChecker("BILL_TO_ID", vo.getBillToId()))
                .append(new AddressIdDeletedChecker("BILL_TO_ID", vo.getBillToId()))
                .append(new ToUpcaseTextFilter(vo, "SHIP_TO_ID","setShipTo",vo.getShipTo()))
                .append(new AddressIdExistChecker("SHIP_TO_ID", vo.getShipTo()))
                .append(new AddressIdDeletedChecker("SHIP_TO_ID", vo.getShipTo()));

            // A NOT APPROVED document loses its approval date.
            if(vo.getStatus().equalsIgnoreCase("NOT APPROVED")){
                this.append(new NotEmptyStringFilter(vo,"APPROVED_BY","setApprovedBy",vo.getApprovedBy(),""));
                vo.setApprovedDate(null);
            }

            this.append(new ToUpcaseTextFilter(vo, "INCOTERM","setIncoterm",vo.getIncoterm()))
                .append(new ToLowcaseTextFilter(vo, "LANGUAGE","setLanguage",vo.getLanguage()))
                .append(new DefaultLanguageFilter(vo, "LANGUAGE","setLanguage",vo.getLanguage()))

                .append(new NotNullChecker("RETURN_TO_VENDOR_DATE", vo.getDateEntered()));

            // The incoterm is checked against known incoterms only when one is given.
            if(vo.getIncoterm()!=null && !vo.getIncoterm().equals("")){
                this.append(new ToUpcaseTextFilter(vo, "INCOTERM","setIncoterm",vo.getIncoterm()))
                .append(new IncotermExistChecker("INCOTERM", vo.getIncoterm()));
            }


            set.clear();
            // Header status flags collected over all items; an empty item list counts as not all
            // closed, so the header keeps its submitted status.
            boolean isAllItemClosed = true;
            boolean hasOpenItem = false;
            boolean hasNotApprovedItem = false;

            Collection rtvItems=vo.getRtvItems();
            if(rtvItems.isEmpty()){
                isAllItemClosed = false;
            }

            for(Iterator it = rtvItems.iterator(); it.hasNext();){
                ReturnToVendorItemVO item = (ReturnToVendorItemVO) it.next();

                // item and its key must be non-null here, because both are dereferenced while the
                // checker arguments are built.
                this.append(new NotNullChecker("RETURN_TO_VENDOR_ITEM",item))
                    .append(new NotNullChecker("RETURN_TO_VENDOR_ITEM_PK",item.getPk()))
                    .append(new LegalReturnToVendorItemNumberChecker("RETURN_TO_VENDOR_ITEM_NUMBER",item.getPk().getReturnToVendorItemNumber()));

                // The item key is set to the header's document number before the duplicate test,
                // so a submitted key may carry any document number.
                item.getPk().setReturnToVendorNumber(vo.getReturnToVendorNumber());
                // Duplicates are detected on item number alone, within the submitted list.
                if(set.contains(item.getPk().getReturnToVendorItemNumber())){
                    throw new BizException("RETURN_TO_VENDOR_ITEM",BIZReason.DUPLICATE_KEY_ITEM);
                }
                set.add(item.getPk().getReturnToVendorItemNumber());

                // Each part field is defaulted or upper-cased before its existence check; every
                // checker receives its value as read on this line.
                this.append(new ToUpcaseTextFilter(item,"PART_NUMBER","setPartNumber",item.getPartNumber()))
                    .append(new LegalPartNumberChecker("PART_NUMBER",item.getPartNumber()))
                    .append(new PartTypeNullEmptyFilter(item,"PART_TYPE","setPartType",item.getPartType()))
                    .append(new ToUpcaseTextFilter(item,"PART_TYPE","setPartType",item.getPartType()))
                    .append(new PartTypeExistChecker("PART_TYPE",item.getPartType()))
                    .append(new DefaultPartFromFilter(item,"PART_FROM","setPartFrom",item.getPartFrom()))
                    .append(new ToUpcaseTextFilter(item,"PART_FROM","setPartFrom",item.getPartFrom()))
                    .append(new PartFromExistChecker("PART_FROM",item.getPartFrom()))

                    .append(new ToUpcaseTextFilter(item, "REVISION","setRevision",item.getRevision()));

                // An NCR number, when present, must name an existing report; execute later links
                // that report to this item.
                if(item.getNcrNumber() != null && !item.getNcrNumber().equalsIgnoreCase("") ){
                    this.append(new NCRExistChecker("NCR", item.getNcrNumber()));
                }

                // Part number NA skips the existence checks. INVENTORY parts must exist and not be
                // deleted, TOOL ROOM parts must be known tools, and other sources are not checked.
                if(!item.getPartNumber().equalsIgnoreCase("NA")){
                    if(item.getPartFrom().equalsIgnoreCase("INVENTORY")){
                        this.append(new PartExistChecker("PART",new PartPK(item.getPartNumber(),item.getPartType())))
                            .append(new PartDeletedChecker("PART",new PartPK(item.getPartNumber(),item.getPartType())));
                    }else if(item.getPartFrom().equalsIgnoreCase("TOOL ROOM")){
                        this.append(new ToolExistChecker("TOOL", new PartPK(item.getPartNumber(), item.getPartType())));
                    }
                }

                this.append(new ToUpcaseTextFilter(item, "MANUFACTURER_NAME", "setMfg", item.getMfg()))
                    .append(new ToUpcaseTextFilter(item, "MANUFACTURER_PART_NUMBER", "setMpn", item.getMpn()));

                // An item whose shipped quantity equals its ordered quantity is closed, for
                // example quantity 5 and ship 5; compareTo ignores scale, so 5 and 5.00 also
                // match. Both values must be non-null.
                if(item.getQuantity().compareTo(item.getShip()) == 0){
                    item.setStatus("CLOSED");
                }

                // Manufacturer rows are validated per item; hash holds the row numbers seen for
                // this item only, so the same row number may appear under different items.
                Iterator ite = item.getReturnToVendorItemManufacturer().iterator();
                HashSet hash = new HashSet();
                String manufName = "";
                String manufPartNumber = "";
                while(ite.hasNext()){
                    ReturnToVendorItemManufacturerVO manuf = (ReturnToVendorItemManufacturerVO)ite.next();
                    this.append(new NotNullChecker("RETURN_TO_VENDOR_ITEM_MANUFACTURER",manuf))
                        .append(new NotNullChecker("RETURN_TO_VENDOR_ITEM_MANUFACTURER_PK",manuf.getPk()));

                    // The key of each row must point at this item: its document number and item
                    // number must match the item's, compared without regard to case.
                    if(!manuf.getPk().getReturnToVendorNumber().equalsIgnoreCase(item.getPk().getReturnToVendorNumber())
                      ||!manuf.getPk().getReturnToVendorItemNumber().equalsIgnoreCase(item.getPk().getReturnToVendorItemNumber())){
                        throw new BizException("RETURN_TO_VENDOR_ITEM_MANUFACTURER",BIZReason.NOT_RIGHT_RETURN_TO_VENDOR_ITEM_MANUFACTURER);
                    }

                    byte ii = manuf.getPk().getItemNumber();

                    // Row numbers are bytes, boxed as Byte so they can sit in the set; a repeat
                    // within one item is refused.
                    if(hash.contains(new Byte(ii))){
                        throw new BizException("RETURN_TO_VENDOR_ITEM_MANUFACTURER",BIZReason.DUPLICATE_KEY_ITEM);
                    }
                    hash.add(new Byte(ii));

                    if(BB2Util.isNotEmptyString(manufName) || BB2Util.isNotEmptyString(manufPartNumber)){
                        manufName = manuf.getManufacturerName();
                        manufPartNumber = manuf.getManufacturerPartNumber();
                        item.setMfg(manufName);
                        item.setMpn(manufPartNumber);
                    }
                }

                // Part details and account figures are filled in by RtvDao, and the status test
                // below reads the objects these calls return.
                item =(ReturnToVendorItemVO) dao.setBB2PartInfo(item, new BB2Part(item.getPartNumber(), item.getPartType(), item.getPartFrom()));
                item =(ReturnToVendorItemVO) dao.countAccount(item);

                // Status is trimmed before it is compared; CLOSED matches in any case, while OPEN
                // and NOT APPROVED match only in exact upper case.
                if(!item.getStatus().trim().equalsIgnoreCase("CLOSED")){
                    isAllItemClosed = false;

                    if(item.getStatus().trim().equals("OPEN")){
                        hasOpenItem = true;
                    }
                    if(item.getStatus().trim().equals("NOT APPROVED")){
                        hasNotApprovedItem = true;
                    }
                }
            }
            // Header status roll-up: if all items are closed, the header is CLOSED. Otherwise it
            // is OPEN if any item is open, and NOT APPROVED then overrides that. Example: items
            // OPEN, NOT APPROVED and CLOSED yield NOT APPROVED; with neither flag set, the
            // submitted status stays.
            if(isAllItemClosed){
                vo.setStatus("CLOSED");
            }else{
                if(hasOpenItem){
                    vo.setStatus("OPEN");
                }
                if(hasNotApprovedItem){
                    vo.setStatus("NOT APPROVED");
                }
            }

            // Vendor details and header account figures are filled in from the data store; any
            // DBAccessException in this block is reported as GET_RETURN_TO_VENDOR_ERROR.
            vo =(ReturnToVendorVO) dao.setVendorInfo(vo, vo.getVendorId());
            vo =(ReturnToVendorVO) dao.countAccount(vo);

        } catch (DBAccessException ex) {
            throw new BizException("RETURN_TO_VENDOR",BIZReason.GET_RETURN_TO_VENDOR_ERROR);
        }

        // The change stamp is taken from the account's legal name and the current time, once all
        // validation above has passed.
        vo.setLastChangeUser(this.getLegalName());
        vo.setLastChangeDate(new Date());

        this.rtv = vo;
    }

    @Override
    public Object execute() throws BizException {
        // Nothing is written, and null is returned, when no document was prepared, when the
        // document is not in the store, or when its stored status is null.
        if(rtv == null){
            return null;
        }
        String result = null;
        try{
            ReturnToVendor po = dao.getReturnToVendorPoByRtvNumber(rtv.getReturnToVendorNumber());
            if(po == null){
                return null;
            }
            // The stored status is used only for this null test.
            String oldStatus = po.getStatus();
            if(oldStatus ==null) return null;

            Iterator it = rtv.getRtvItems().iterator();
            while(it.hasNext()){
                ReturnToVendorItemVO item = (ReturnToVendorItemVO)it.next();
                // For each item with an NCR number, the report found by that number gets its RTV
                // reference set to the document number, a dot and the item number; a report that
                // is not found is skipped.
                if(item.getNcrNumber() != null && !item.getNcrNumber().equalsIgnoreCase("")){
                    ncrPO = ncrDao.getNCRPOById(item.getNcrNumber());
                    if(ncrPO != null ){
                        ncrPO.setRtvNumber(rtv.getReturnToVendorNumber() + "."+item.getPk().getReturnToVendorItemNumber());
                        ncrDao.updateNCR(ncrPO);
                    }
                }
            }

            // The NCR writes are issued before the document write; copyVOToPO moves the edited
            // values onto the stored record, which is then saved.
            PVFactory.getInstance().copyVOToPO(rtv, po);
            dao.updateReturnToVendor(po);
            // On success the document number is the result; a DBAccessException becomes
            // SAVE_TO_DB_ERROR, with the cause kept.
            result = rtv.getReturnToVendorNumber();
        }catch(DBAccessException ex){
            throw new BizException(ex,"RETURN_TO_VENDOR",BIZReason.SAVE_TO_DB_ERROR);
        }

        return result;
    }
}
