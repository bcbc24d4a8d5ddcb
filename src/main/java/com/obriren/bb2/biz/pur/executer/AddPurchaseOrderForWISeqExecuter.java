/*
 * Turns a set of work-instruction sequences of one open work order item into "NA" purchase orders,
 * one per vendor, and links each sequence back to its order line. The constructor validates the
 * work order item and caches the company bill-to, ship-to and PO debit account. execute groups the
 * sequences per vendor through getPO and addItem, numbers each order with PONum, and then saves
 * the order, its reference documents and the sequence flags. addItem fills the maps rf and refs,
 * which PONum and execute read later, so every sequence of a vendor must be added before that
 * vendor's order is numbered and saved.
 */
package com.obriren.bb2.biz.pur.executer;

import com.obriren.bb2.access.dao.CompanySettingsDao;
import com.obriren.bb2.access.dao.PurchaseOrderDao;
import com.obriren.bb2.access.dao.RefDocDao;
import com.obriren.bb2.access.dao.WorkOrderDao;
import com.obriren.bb2.access.dao.WorkOrderWorkInstructionDao;
import com.obriren.bb2.access.po.AccountingSettings;
import com.obriren.bb2.access.po.PurchaseOrder;
import com.obriren.bb2.access.po.PurchaseOrderItem;
import com.obriren.bb2.access.po.Refdoc;
import com.obriren.bb2.access.po.WorkOrderItem;
import com.obriren.bb2.biz.Executer;
import com.obriren.bb2.biz.addr.checker.AddressIdExistChecker;
import com.obriren.bb2.biz.common.NotNullChecker;
import com.obriren.bb2.common.BB2Util;
import com.obriren.bb2.common.BIZReason;
import com.obriren.bb2.common.BizException;
import com.obriren.bb2.common.CompanyVO;
import com.obriren.bb2.common.DBAccessException;
import com.obriren.bb2.common.POForWISeqAgent;
import com.obriren.bb2.common.PurchaseOrderItemPK;
import com.obriren.bb2.common.WorkOrderWorkInstructionSequencePK;
import com.obriren.bb2.common2.BB2Account;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;

public class AddPurchaseOrderForWISeqExecuter extends Executer {

    private POForWISeqAgent agent;
    private PurchaseOrderDao purDao;
    private WorkOrderWorkInstructionDao wiDao;
    private WorkOrderDao woDao;
    private WorkOrderItem woi;
    /**
     * Stays empty when no accounting settings exist, so the orders then carry an empty debit
     * account.
     */
    private String poDebitAccount = "";
    private String billto = "";
    private String shipto = "";

    private boolean isMPO = false;

    /**
     * Reference documents per vendor ID; each links one order line to its work order item, and
     * each gets its order number only in PONum.
     */
    private HashMap<String, HashSet<Refdoc>> rf = new HashMap<String, HashSet<Refdoc>>();
    /**
     * Per vendor ID, the order item number given to each sequence key, used to build the
     * "order.item" text stored on the sequence.
     */
    private HashMap<String, HashMap<WorkOrderWorkInstructionSequencePK, String>> refs =
        new HashMap<String, HashMap<WorkOrderWorkInstructionSequencePK, String>>();

    public AddPurchaseOrderForWISeqExecuter(POForWISeqAgent agent, BB2Account account) throws BizException {
        this(agent, false, account);
    }

    public AddPurchaseOrderForWISeqExecuter(POForWISeqAgent agent, boolean isMPO, BB2Account account) throws BizException {
        super(account);
        this.purDao = new PurchaseOrderDao(getAccount());
        this.wiDao = new WorkOrderWorkInstructionDao(getAccount());
        this.woDao = new WorkOrderDao(getAccount());
        this.isMPO = isMPO;
        this.append(new NotNullChecker("WI_SEQ_ITEMS", agent))
            .append(new NotNullChecker("WORK_ORDER_ITEM", agent.getPk()));

        if (agent.isEmpty())
            throw new BizException("WORK_ORDER_WORK_INSTRUCTION_SEQ", BIZReason.EMPTY_COLLECTION);

        try {
            this.woi = woDao.getWorkOrderItemPoById(agent.getPk());
            // A missing item fails, and so does an item whose status is null or not exactly
            // "OPEN"; the detail is the work order and item numbers joined by a dot.
            if (woi == null)
                throw new BizException("WORK_ORDER_ITEM", BIZReason.WORK_ORDER_ITEM_NOT_EXIST,
                        agent.getPk().getWorkOrderNumber() + "." + agent.getPk().getWorkOrderItemNumber());
            else if (woi.getStatus() == null || !woi.getStatus().equals("OPEN"))
                throw new BizException("WORK_ORDER_ITEM", BIZReason.WORK_ORDER_ITEM_NOT_OPEN,
                        agent.getPk().getWorkOrderNumber() + "." + agent.getPk().getWorkOrderItemNumber());

            CompanySettingsDao companyDao = new CompanySettingsDao(getAccount());
            AccountingSettings accoPo = companyDao.getAccountingSettingsPo();
            CompanyVO company = companyDao.getCompanySettings();
            // Company settings are required for bill-to and ship-to, while accounting settings are
            // optional.
            if (company == null)
                throw new BizException("COMPANY_SETTING", BIZReason.FIND_COMPANY_SETTINGS_ERROR);
            billto = company.getBillToId();
            shipto = company.getShipToId();

            if (accoPo != null)
                poDebitAccount = accoPo.getPoDebitAccount();
        } catch (DBAccessException e) {
            // Database failures are rethrown as BizException so callers see one exception type.
            throw new BizException(e);
        }

        this.agent = agent;
    }

    @Override
    public Object execute() throws BizException {
        // Returns null instead of creating orders when no agent, sequences or work order item are
        // available.
        if (agent == null || agent.isEmpty() || woi == null) return null;
        ArrayList<String> res = new ArrayList<String>();
        RefDocDao rfDao = new RefDocDao(getAccount());
        HashMap<String, PurchaseOrder> POs = new HashMap<String, PurchaseOrder>();

        // This first pass builds the orders in memory only; nothing is written until every
        // vendor's items exist.
        Iterator<String> it = agent.getVendors();
        while (it.hasNext()) {
            String id = it.next();
            // Vendors without sequences get no order.
            if (agent.isEmpty(id))
                continue;

            append(new AddressIdExistChecker("VENDOR " + id, id));
            // One order per vendor; later sequences of the same vendor join the existing order.
            if (!POs.containsKey(id))
                POs.put(id, getPO(id));

            Iterator<WorkOrderWorkInstructionSequencePK> its = agent.getSeqPKs(id);
            while (its.hasNext()) {
                WorkOrderWorkInstructionSequencePK pk = its.next();
                addItem(pk, POs.get(id));
            }
        }

        for (String id: POs.keySet()) {
            // Numbering happens here, after all items are added, because addItem leaves the order
            // number unset; PONum writes it into the items and reference documents before the
            // insert.
            PurchaseOrder po = PONum(POs.get(id));

            try {
                purDao.addPurchaseOrderPo(po);
                for (Refdoc i: rf.get(id))
                    rfDao.addRefdoc(i);

                Iterator<WorkOrderWorkInstructionSequencePK> itz = agent.getSeqPKs(id);
                while (itz.hasNext()) {
                    WorkOrderWorkInstructionSequencePK wiPK = itz.next();
                    wiDao.makeCalcLoadFlag(wiPK, false, po.getPurchaseOrderNumber() + "." + refs.get(id).get(wiPK));
                }
            } catch (DBAccessException e) {
                throw new BizException(e);
            }

            res.add(po.getPurchaseOrderNumber());
        }

        try {
            // Returns the DAO's result list for the created order numbers, not the bare numbers.
            return purDao.getPurchaseOrderListResults(res);
        } catch (DBAccessException e) {
            throw new BizException(e);
        }
    }

    /**
     * Draws the next order number, choosing the numbering by isMPO, and copies it into every item
     * key and into this vendor's reference documents. It returns the same order object.
     */
    private PurchaseOrder PONum(PurchaseOrder po) throws BizException {
        try {
            po.setPurchaseOrderNumber(purDao.getNextPurchaseOrderNumber(isMPO));

            for (PurchaseOrderItem poItem: (HashSet<PurchaseOrderItem>) (HashSet) po.getPurchaseOrderItem())
                poItem.getPk().setPurchaseOrderNumber(po.getPurchaseOrderNumber());

            if (rf.containsKey(po.getVendorId())) {
                for (Refdoc i: rf.get(po.getVendorId()))
                    i.setForderNumber(po.getPurchaseOrderNumber());
            }

            return po;
        } catch (DBAccessException e) {
            throw new BizException(e, "PURCHASE_ORDER");
        }
    }

    /**
     * Builds an unnumbered order header for one vendor. Vendor details come from the DAO, the
     * status starts as "NOT APPROVED", and both buyer and last-change user are the account's legal
     * name.
     */
    private PurchaseOrder getPO(String vendorID) throws BizException {
        try {
            PurchaseOrder po = new PurchaseOrder();
            purDao.setVendorInfo(po, vendorID);
            po.setStatus("NOT APPROVED");
            po.setDebitAccount(this.poDebitAccount);
            po.setBillToId(billto);
            po.setShipToId(shipto);
            po.setLastChangeUser(getLegalName());
            po.setLastChangeDate(new Date());
            po.setPoDate(new Date());
            po.setCompanyUnitId(this.getCompanyUnitId());
            po.setBuyer(getLegalName());

            return po;
        } catch (Exception e) {
            throw new BizException(e);
        }
    }

    /**
     * Appends one "NA" line for a sequence to the vendor's order and records its reference
     * document in rf and its item number in refs.
     */
    private void addItem(WorkOrderWorkInstructionSequencePK pk, PurchaseOrder po) {
        PurchaseOrderItem item = new PurchaseOrderItem();
        PurchaseOrderItemPK itemPK = new PurchaseOrderItemPK();
        // The order has no number yet at this point; PONum overwrites it later.
        itemPK.setPurchaseOrderNumber(po.getPurchaseOrderNumber());
        // Item numbers follow the current item count: with two items already present, the new item
        // gets 3, formatted to a fixed length of 3.
        itemPK.setPurchaseOrderItemNumber(
                BB2Util.formateIntegerToFixedLengthStirng(po.getPurchaseOrderItem().size() + 1, 3));
        item.setPk(itemPK);
        item.setPartNumber("NA");
        item.setPartType("P/A");
        item.setPartFrom("INVENTORY");
        item.setDescription("purchaing NA for the sequence "
                            + pk.getWorkInstructionSequence() + " of "
                            + pk.getWorkOrderNumber() + "." + pk.getWorkOrderItemNumber());
        // Quantity and unit come from the work order item, so every line of a run orders the same
        // quantity.
        item.setQuantityOrdered(woi.getQuantity());
        item.setDateRequired(agent.getRequireDate(pk));
        item.setStatus("NOT APPROVED");
        item.setUnit(woi.getUnit());

        // Links the line to its sequence as "workOrder.item.sequence".
        item.setReferenceDoc2(pk.getWorkOrderNumber() + "." + pk.getWorkOrderItemNumber() + "." + pk.getWorkInstructionSequence());

        po.getPurchaseOrderItem().add(item);

        Refdoc ref = new Refdoc();
        ref.setForderNumber(itemPK.getPurchaseOrderNumber());
        ref.setFitemNumber(itemPK.getPurchaseOrderItemNumber());
        ref.setTorderNumber(pk.getWorkOrderNumber());
        ref.setTitemNumber(pk.getWorkOrderItemNumber());
        ref.setQty(item.getQuantityOrdered());
        ref.setLinkOrRef((short) 0);		// from WO Work Instruction Sequence (PO: NA)
        // Creates the per-vendor set on the vendor's first line.
        if (!rf.containsKey(po.getVendorId()))
            rf.put(po.getVendorId(), new HashSet<Refdoc>());
        rf.get(po.getVendorId()).add(ref);

        if (!refs.containsKey(po.getVendorId()))
            refs.put(po.getVendorId(), new HashMap<WorkOrderWorkInstructionSequencePK, String>());
        refs.get(po.getVendorId()).put(pk, itemPK.getPurchaseOrderItemNumber());
    }
}
