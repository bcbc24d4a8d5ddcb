/*
 * Replaces an old part with a new one in every listed bill of materials. The constructor registers
 * existence checks for both parts. For each bill it also registers a BOM check and a part check on
 * the part that shares the bill's number and type. execute works through the bills in order. It
 * rejects a bill where the new part would make the BOM recursive, refreshes the bill's change
 * date, rewrites each item that holds the old part to the new part in upper case, and then calls
 * NORBFlag on the bill. It returns the new part key.
 */
package com.obriren.bb2.biz.eng.executer;

import com.obriren.bb2.access.dao.BillDao;
import com.obriren.bb2.access.po.Bill;
import com.obriren.bb2.access.po.BillItem;
import com.obriren.bb2.biz.Executer;
import com.obriren.bb2.biz.eng.checker.BomExistChecker;
import com.obriren.bb2.biz.eng.checker.PartExistChecker;
import com.obriren.bb2.common.BIZReason;
import com.obriren.bb2.common.BillPK;
import com.obriren.bb2.common.BizException;
import com.obriren.bb2.common.DBAccessException;
import com.obriren.bb2.common.PartPK;
import com.obriren.bb2.common2.BB2Account;

import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

public class ReplacePartForBOMExecuter extends Executer {

    private BillDao dao = null;

    private PartPK oPartPk = null;

    private PartPK dPartPk = null;

    private ArrayList<BillPK> list = null;

    public ReplacePartForBOMExecuter(ArrayList<BillPK> list, PartPK oPartPk,
            PartPK dPartPk, BB2Account account) throws BizException {
        super.setAccount(account);
        this.dao = new BillDao(super.getAccount());
        super.append(new PartExistChecker("OLD_PART", oPartPk)).append(
                new PartExistChecker("NEW_PART", dPartPk));
        if (null != list) {
            for (BillPK item : list) {
                PartPK pk = new PartPK(item.getBillNumber(), item.getBillType());
                super.append(new BomExistChecker("BOM", item)).append(
                        new PartExistChecker("PART", pk));
            }
        }
        this.list = list;
        this.oPartPk = oPartPk;
        this.dPartPk = dPartPk;
    }

    public Object execute() throws BizException {
        // Returns null, not the new key, when any of the three inputs is missing.
        if (list == null || oPartPk == null || dPartPk == null)
            return null;
        Iterator it = this.list.iterator();
        while (it.hasNext()) {
            BillPK billPk = (BillPK) it.next();
            try {
                // Reject a replacement that would make the BOM recursive.
                if(dao.isRecursiveBill(billPk, dPartPk)){
                    // This throw comes before any write to the current bill, but updates already
                    // made for earlier bills in the list are not undone here.
                    throw new BizException("BOM "+ dPartPk.getPartNumber() + "[" + dPartPk.getPartType() + "]", BIZReason.RECURSIVE_BOM_NOT_ALLOWED);
                }
                Bill bill=dao.getBill(billPk);
                // The change date is written even when the bill turns out to hold no item for the
                // old part.
                bill.setLastChangeDate(new Date());
                dao.updateBill(bill);
                List items = dao.getBillItemPO(billPk, oPartPk);
                // A bill without the old part skips the item rewrite and the NORBFlag call.
                if(null==items || items.size()==0){
                    continue;
                }
                Iterator ite=items.iterator();
                while(ite.hasNext()){
                    BillItem item=(BillItem)ite.next();
                    // Only the part number and type change; each item's other fields are written
                    // back as loaded.
                    item.setPartNumber(dPartPk.getPartNumber().toUpperCase());
                    item.setPartType(dPartPk.getPartType().toUpperCase());
                    this.dao.updateBillItem(item);
                }
                // NORBFlag is called only after every matching item of this bill has been updated.
                this.dao.NORBFlag(billPk);
            } catch (DBAccessException e) {
                // A database failure stops processing at the current bill and the new key is not
                // returned.
                throw new BizException(e);
            }
        }
        return this.dPartPk;
    }
}
