/*
 * Sets up one work order item for manufacturing. The constructor requires the work order and the
 * item to both be OPEN, and loads the item's produced part, the work order language and the user's
 * display name. It then normalises the requested material lines: duplicates are merged and
 * replacement parts are split out. execute walks those lines and either updates the existing issue
 * record for each part and source or inserts a new one filled from bill or tool list data,
 * adjusting on-demand quantities; finally the item is marked SETUP. execute depends on items,
 * itemPk, wopart, languageCode and trueName, all of which the constructor sets.
 */
package com.obriren.bb2.biz.wo.executer;

import com.obriren.bb2.access.dao.BillDao;
import com.obriren.bb2.access.dao.LogInventoryDao;
import com.obriren.bb2.access.dao.PartDao;
import com.obriren.bb2.access.dao.RefDocDao;
import com.obriren.bb2.access.dao.ToolDao;
import com.obriren.bb2.access.dao.ToolListDao;
import com.obriren.bb2.access.dao.UserDao;
import com.obriren.bb2.access.dao.WareHouseShippingDao;
import com.obriren.bb2.access.dao.WorkOrderDao;
import com.obriren.bb2.access.po.Part;
import com.obriren.bb2.access.po.Refdoc;
import com.obriren.bb2.access.po.Tool;
import com.obriren.bb2.access.po.WorkOrderItemIssue;
import com.obriren.bb2.biz.CommonUtil;
import com.obriren.bb2.biz.Executer;
import com.obriren.bb2.biz.common.DefaultPartFromFilter;
import com.obriren.bb2.biz.common.NotEmptyStringChecker;
import com.obriren.bb2.biz.common.NotNullChecker;
import com.obriren.bb2.biz.common.ToUpcaseTextFilter;
import com.obriren.bb2.biz.eng.checker.PartDeletedChecker;
import com.obriren.bb2.biz.eng.checker.PartExistChecker;
import com.obriren.bb2.biz.eng.checker.PartTypeExistChecker;
import com.obriren.bb2.biz.man.tool.checker.ToolExistChecker;
import com.obriren.bb2.biz.war.executer.AddRawPartInventoryExecuter;
import com.obriren.bb2.biz.wo.checker.WorkOrderExistChecker;
import com.obriren.bb2.biz.wo.checker.WorkOrderItemExistChecker;
import com.obriren.bb2.biz.wo.checker.WorkOrderItemMfgStatusChecker;
import com.obriren.bb2.common.BB2Part;
import com.obriren.bb2.common.BB2RefdocPK;
import com.obriren.bb2.common.BB2Util;
import com.obriren.bb2.common.BIZReason;
import com.obriren.bb2.common.BillItemVO;
import com.obriren.bb2.common.BillPK;
import com.obriren.bb2.common.BizException;
import com.obriren.bb2.common.DBAccessException;
import com.obriren.bb2.common.OrderPK;
import com.obriren.bb2.common.PartPK;
import com.obriren.bb2.common.ToolListItemVO;
import com.obriren.bb2.common.WorkOrderItemIssuePK;
import com.obriren.bb2.common.WorkOrderItemPK;
import com.obriren.bb2.common.WorkOrderItemSetupItemAgent;
import com.obriren.bb2.common2.BB2Account;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import org.apache.log4j.Logger;

public class SetupWorkOrderItemExecuter extends Executer {

    private static Logger logger = Logger.getLogger(SetupWorkOrderItemExecuter.class);

    /**
     * DAO for work orders, their items and issue records; every DAO here is built from the same
     * account in the constructor.
     */
    private WorkOrderDao dao = null;

    private PartDao partDao = null;

    private ToolDao toolDao = null;

    private BillDao billDao = null;

    private ToolListDao toolListDao = null;

    private WareHouseShippingDao shipDao = null;

    private LogInventoryDao logDao = null;

    /**
     * Display name of the current user, written as the work order's last user at the end of
     * execute.
     */
    private String trueName = "";

    /**
     * Normalised request lines: lines with the same part number, type and source are merged, then
     * replacement entries are split into their own lines by getItemsWithReplace.
     */
    private ArrayList items = new ArrayList();

    private WorkOrderItemPK itemPk = null;

    /**
     * Part produced by the work order item; its number and type form the BillPK used for the bill
     * and tool list lookups in execute.
     */
    private BB2Part wopart = null;

    /**
     * Language of the work order, passed to CommonUtil.getPartDescription so new issue lines get
     * descriptions in that language.
     */
    private String languageCode = null;

    public SetupWorkOrderItemExecuter(WorkOrderItemPK itemPk, ArrayList<WorkOrderItemSetupItemAgent> items, BB2Account account)
            throws BizException {
        setAccount(account);
        this.dao = new WorkOrderDao(getAccount());
        this.partDao = new PartDao(getAccount());
        this.toolDao = new ToolDao(getAccount());
        this.billDao = new BillDao(getAccount());
        this.toolListDao = new ToolListDao(getAccount());
        this.shipDao = new WareHouseShippingDao(getAccount());
        this.logDao = new LogInventoryDao(getAccount());

        // Registers existence and manufacturing-status checks for the item and its work order on
        // this executer.
        append(new WorkOrderItemExistChecker("WORK_ORDER_ITEM", itemPk))
                .append(new WorkOrderExistChecker("WORK_ORDER", itemPk.getWorkOrderNumber())).append(new WorkOrderItemMfgStatusChecker("WORK_ORDER_ITEM_MFG_STATUS", itemPk));

        String woStatus = "";
        String woiStatus = "";
        try {
            languageCode = dao.getWorkOrderLanguageCode(itemPk.getWorkOrderNumber());
            woStatus = dao.getWorkOrderStatus(itemPk.getWorkOrderNumber());
            woiStatus = dao.getWorkOrderItemStatus(itemPk);
            // Both statuses must be OPEN (compared case-insensitively); any other value aborts
            // construction with NOT_APPROVED_WORK_ORDER_ITEM_WILL_BE_SETUP before anything else is
            // loaded.
            if (!(woStatus.equalsIgnoreCase("OPEN")) || !(woiStatus.equalsIgnoreCase("OPEN"))) {
                logger.debug("## WorkOrderItem " + itemPk.getWorkOrderNumber() + "[" + itemPk.getWorkOrderItemNumber()
                        + "] must be approved before setup it");
                throw new BizException("WORK_ORDER_ITEM", BIZReason.NOT_APPROVED_WORK_ORDER_ITEM_WILL_BE_SETUP);
            }
        } catch (DBAccessException ex) {
            throw new BizException(ex);
        }

        this.itemPk = itemPk;
        try {
            wopart = dao.getPartOfWorkOrderItem(this.itemPk);
        } catch (DBAccessException ex1) {
            throw new BizException(ex1);
        }

        try {
            this.trueName = new UserDao(getAccount()).findTrueName(getUserName());
        } catch (DBAccessException ex2) {
            throw new BizException(ex2);
        }

        // distinct parts (number, type and source) among the requested items
        ArrayList tempSet = new ArrayList();
        for (Iterator iter = items.iterator(); iter.hasNext();) {
            WorkOrderItemSetupItemAgent tempItem = (WorkOrderItemSetupItemAgent) iter.next();
            BB2Part tempPart = new BB2Part(tempItem.getPartPk(), tempItem.getPartFrom());
            if (!tempSet.contains(tempPart)) {
                tempSet.add(tempPart);
            }
        }

        // The sizes differ only when some part occurs on more than one line; otherwise the
        // caller's list is used as is.
        if (tempSet.size() != items.size()) {
            for (Iterator iter1 = tempSet.iterator(); iter1.hasNext();) {
                BB2Part item1 = (BB2Part) iter1.next();
                WorkOrderItemSetupItemAgent combinedItem = null;
                for (Iterator iter2 = items.iterator(); iter2.hasNext();) {
                    WorkOrderItemSetupItemAgent item2 = (WorkOrderItemSetupItemAgent) iter2.next();
                    // Each distinct part is matched against every request line, so the merge
                    // compares every distinct part with every line.
                    if (item1.equals(new BB2Part(item2.getPartPk(), item2.getPartFrom()))) {
                        if (combinedItem == null) {
                            // The first matching line becomes the merged line and is mutated in
                            // place, so the caller's object ends up holding the sum; e.g. two
                            // lines for the same part with qty 3 and 2 leave one line with qty 5.
                            combinedItem = item2;
                        } else {
                            combinedItem.setQty(combinedItem.getQty().add(item2.getQty()));
                            String replaceItem = combinedItem.getReplaceItem();
                            // Replacement lists are merged so that entries for the same
                            // replacement part sum their quantities instead of appearing twice.
                            replaceItem = combineSubItems(replaceItem, item2.getReplaceItem());
                            combinedItem.setReplaceItem(replaceItem);
                        }
                    }
                }
                if (combinedItem != null) {
                    this.items.add(combinedItem);
                }
            }
        } else {
            this.items = items;
        }
        // Expansion runs after merging, so a replacement list gathered from several lines is split
        // once, using the summed quantities.
        this.items = getItemsWithReplace(this.items);
    }

    /**
     * Merges two ";"-separated lists of "partNumber,partType,ratio,qty" entries,
     * summing the quantities of entries with the same part number and type.
     */
    private String combineSubItems(String item1, String item2) {
        // An empty or whitespace-only second list returns the first list unchanged, or "" when
        // both are empty.
        if (item2 != null && !"".equals(item2.trim())) {
            if (item1 == null || "".equals(item1.trim())) {
                return item2;
            }
            // Each entry needs at least four comma fields; fewer throws
            // ArrayIndexOutOfBoundsException, and a non-numeric quantity throws
            // NumberFormatException.
            String[] items1 = item1.split(";");
            String[] items2 = item2.split(";");
            int count1 = items1.length;
            int count2 = items2.length;
            int i, j;
            String text1, text2, partNumber1, partNumber2, partType1, partType2, ratio, returnString = "";
            String[] s1, s2;
            BigDecimal qty;
            ArrayList numberSet = new ArrayList();
            for (i = 0; i < count1; i++) {
                text1 = items1[i];
                s1 = text1.split(",");
                partNumber1 = s1[0];
                partType1 = s1[1];
                ratio = s1[2];
                String qty1 = s1[3];
                qty = new BigDecimal(qty1);
                // Every entry of the second list with the same part number and type (trimmed,
                // case-insensitive) adds into this entry's quantity, and its index is recorded so
                // it is not appended again below.
                for (j = 0; j < count2; j++) {
                    text2 = items2[j];
                    s2 = text2.split(",");
                    partNumber2 = s2[0];
                    partType2 = s2[1];
                    String qty2 = s2[3];
                    if (partNumber1.trim().equalsIgnoreCase(partNumber2.trim()) && partType1.trim().equalsIgnoreCase(partType2.trim())) {
                        qty = qty.add(new BigDecimal(qty2));
                        if (!numberSet.contains(j))
                            numberSet.add(j);
                    }
                }
                // The rebuilt entry keeps the first list's ratio; e.g. "A,X,2,4" merged with
                // "A,X,3,6;B,Y,1,1" yields "A,X,2,10;B,Y,1,1".
                items1[i] = partNumber1 + "," + partType1 + "," + ratio
                        + "," + qty;
            }
            // The result lists every entry of the first list in its original order, followed by
            // the unmatched entries of the second list.
            for (i = 0; i < count1; i++) {
                if ("".equals(returnString)) {
                    returnString = items1[i];
                } else {
                    returnString = returnString + ";" + items1[i];
                }
            }
            for (i = 0; i < count2; i++) {
                if (!numberSet.contains(i)) {
                    if ("".equals(returnString)) {
                        returnString = items2[i];
                    } else {
                        returnString = returnString + ";" + items2[i];
                    }
                }
            }
            return returnString;
        } else if (item1 != null && !"".equals(item1.trim())) {
            return item1;
        } else {
            return "";
        }
    }

    /**
     * Flattens the expansion of every request line into one list; null or empty input gives an
     * empty list, and elements that are not setup agents are dropped.
     */
    private ArrayList getItemsWithReplace(ArrayList items) throws BizException {
        ArrayList replacedItems = new ArrayList();
        if (items != null && items.size() > 0) {
            for (Iterator it = items.iterator(); it.hasNext();) {
                Object obj = it.next();
                if (obj instanceof WorkOrderItemSetupItemAgent && obj != null) {
                    WorkOrderItemSetupItemAgent item = (WorkOrderItemSetupItemAgent) obj;
                    replacedItems.addAll(getItemsWithReplace(item));
                }
            }
        }
        return replacedItems;
    }

    /**
     * Splits one line into its replacement lines plus any remaining quantity of the original part;
     * a line without a replacement list comes back alone.
     */
    private ArrayList getItemsWithReplace(WorkOrderItemSetupItemAgent item) throws BizException {
        ArrayList set = new ArrayList();
        HashMap partsMap = new HashMap();
        if (item.getReplaceItem() == null || "".equals(item.getReplaceItem().trim())) {
            set.add(item);
        } else {
            String replaceItem = item.getReplaceItem();
            String[] subItems = replaceItem.split(";");
            int count = subItems.length;
            int i;
            BigDecimal totalReplaceQty = BigDecimal.ZERO;
            String str, partNumber, partType, ratioString, qtyString;
            String[] ss;
            BigDecimal ratio, qty, replaceQty;
            WorkOrderItemSetupItemAgent otherItem;
            for (i = 0; i < count; i++) {
                str = subItems[i];
                ss = str.split(",");
                // Entries that lack exactly four comma fields are skipped and add nothing to the
                // covered total.
                if (ss.length == 4) {
                    partNumber = ss[0];
                    partType = ss[1];
                    ratioString = ss[2];
                    qtyString = ss[3];
                    ratio = new BigDecimal(ratioString);
                    // A zero or negative ratio is treated as 1, so the division below never
                    // divides by zero.
                    if (ratio.compareTo(BigDecimal.ZERO) <= 0)
                        ratio = BigDecimal.ONE;
                    qty = new BigDecimal(qtyString);
                    // Quantity of the original part covered by this replacement, rounded half-up
                    // to 4 decimals; e.g. qty 8 at ratio 3 gives 2.6667.
                    replaceQty = qty.divide(ratio, 4, BigDecimal.ROUND_HALF_UP);
                    // New line for the replacement part: it has the same source as the original
                    // and the quantity written in the entry. Its replace list points back to the
                    // original part with the covered quantity, e.g. "A,X,3,2.6667".
                    otherItem = new WorkOrderItemSetupItemAgent();
                    otherItem.setPartPk(new PartPK(partNumber, partType));
                    otherItem.setPartFrom(item.getPartFrom());
                    otherItem.setQty(qty);
                    otherItem.setReplaceItem(item.getPartPk().getPartNumber() + "," + item.getPartPk().getPartType()
                            + "," + ratioString + "," + replaceQty);
                    set.add(otherItem);
                    totalReplaceQty = totalReplaceQty.add(replaceQty);
                }
            }

            // A covered total above the requested quantity is rejected. Below it, the original
            // line stays with the remainder and an empty replace list; an exact match drops the
            // original line. E.g. qty 10 with "B,Y,2,8" gives B qty 8 plus A qty 6.
            int compare = totalReplaceQty.compareTo(item.getQty());
            if (compare > 0) {
                throw new BizException("WORK_ORDER_ITEM", BIZReason.REPLACEMENT_PART_ITEMS_ERROR);
            } else if (compare < 0) {
                item.setQty(item.getQty().subtract(totalReplaceQty));
                item.setReplaceItem("");
                set.add(item);
            }

        }
        return set;
    }

    @Override
    public Object execute() throws BizException {

        // An empty item list skips all issue work, but the status update below still runs.
        if (items != null && items.size() > 0) {
            try {
                RefDocDao rfDao = new RefDocDao(getAccount());
                for (Iterator it = items.iterator(); it.hasNext();) {
                    Object obj = it.next();
                    if (obj instanceof WorkOrderItemSetupItemAgent && obj != null) {
                        WorkOrderItemSetupItemAgent item = (WorkOrderItemSetupItemAgent) obj;
                        // Registers checks and filters for this line: its part key and the part
                        // number, part type and source it carries. The part number and type are
                        // checked non-empty, all three are upper-cased, and the type is checked to
                        // exist.
                        append(new NotNullChecker("PART", item.getPartPk()))
                                .append(new NotEmptyStringChecker("PART_NUMBER", item.getPartPk().getPartNumber()))
                                .append(
                                        new ToUpcaseTextFilter(item.getPartPk(), "PART_NUMBER", "setPartNumber", item.getPartPk().getPartNumber()))
                                .append(new NotEmptyStringChecker("PART_TYPE", item.getPartPk().getPartType()))
                                .append(
                                        new ToUpcaseTextFilter(item.getPartPk(), "PART_TYPE", "setPartType", item.getPartPk().getPartType()))
                                .append(new PartTypeExistChecker("PART_TYPE", item.getPartPk().getPartType()))
                                .append(new DefaultPartFromFilter(item, "PART_FROM", "setPartFrom", item.getPartFrom())).append(
                                        new ToUpcaseTextFilter(item, "PART_FROM", "setPartFrom", item.getPartFrom()));

                        // The placeholder part number NA skips the part and tool checks and the
                        // raw inventory step.
                        if (!item.getPartPk().getPartNumber().equalsIgnoreCase("NA")) {
                            if (item.getPartFrom().equalsIgnoreCase("INVENTORY")) {
                                // Inventory parts get existence and not-deleted checks registered,
                                // then AddRawPartInventoryExecuter runs at once for the part and
                                // source.
                                append(new PartExistChecker("PART", item.getPartPk())).append(new PartDeletedChecker("PART", item.getPartPk()));
                                (new AddRawPartInventoryExecuter(new BB2Part(item.getPartPk(), item.getPartFrom()), getAccount())).execute();
                            } else if (item.getPartFrom().equalsIgnoreCase("TOOL ROOM")) {
                                append(new ToolExistChecker("TOOL", item.getPartPk()));
                                (new AddRawPartInventoryExecuter(new BB2Part(item.getPartPk(), item.getPartFrom()), getAccount())).execute();
                            }
                        }

                        // An NA line gets a new bare issue record with only its key, source,
                        // number, type and quantity; there is no BOM data, no description and no
                        // on-demand update.
                        if (item.getPartPk().getPartNumber().equalsIgnoreCase("NA")) {
                            WorkOrderItemIssue issuePo = new WorkOrderItemIssue();
                            WorkOrderItemIssuePK issuePk = new WorkOrderItemIssuePK();
                            issuePk.setWorkOrderNumber(itemPk.getWorkOrderNumber());
                            issuePk.setWorkOrderItemNumber(itemPk.getWorkOrderItemNumber());
                            issuePo.setPk(issuePk);
                            issuePk.setItemNumber(dao.getNextWorkOrderItemIssueItemNumber(itemPk));
                            issuePo.setPartFrom(item.getPartFrom());
                            issuePo.setPartNumber(item.getPartPk().getPartNumber());
                            issuePo.setPartType(item.getPartPk().getPartType());
                            issuePo.setQuantity(item.getQty());
                            dao.addWorkOrderItemIssuePo(issuePo);
                        } else {

                            // An existing issue for the same part and source is updated instead of
                            // a second record being added.
                            WorkOrderItemIssue issue = dao.getWorkOrderItemIssueByBb2part(itemPk, new BB2Part(item.getPartPk(), item
                                    .getPartFrom()));
                            if (issue != null) {
                                // The planned quantity never drops below what has already been
                                // issued, and addQty can be negative; e.g. planned 5, issued 3,
                                // requested 4 gives newQty 4 and addQty -1, lowering the BOM and
                                // on-demand quantities by 1.
                                BigDecimal newQty = item.getQty().max(issue.getIssueQuantity());
                                BigDecimal addQty = newQty.subtract(issue.getQuantity());
                                String replacedItem = combineSubItems(issue.getReplacedItem(), item.getReplaceItem());
                                issue.setReplacedItem(replacedItem);
                                issue.setQuantity(newQty);
                                issue.setBomItemQty(issue.getBomItemQty().add(addQty));
                                dao.updateWorkOrderItemIssue(issue);
                                CommonUtil.addOnDemandQtyOfPart(item.getPartPk(), item.getPartFrom(), addQty, getSystem());

                                // A reference document with '.' after its first character is
                                // parsed as an order key, and the matching refdoc for this work
                                // order item, if found, gets linkOrRef set to 1.
                                if (issue.getReferenceDoc1() != null && issue.getReferenceDoc1().indexOf('.') > 0) {
                                    OrderPK pkz = BB2Util.getOrderPkFromRefDoc(issue.getReferenceDoc1());
                                    BB2RefdocPK rfPK = new BB2RefdocPK(pkz.getOrderNumber(), pkz.getItemNumber(), issue.getPk()
                                            .getWorkOrderNumber(), issue.getPk().getWorkOrderItemNumber());
                                    Refdoc rf = rfDao.getRefdocPoByPk(rfPK);
                                    if (rf != null) {
                                        rf.setLinkOrRef((short) 1);
                                        rfDao.updateRefdoc(rf);
                                    }
                                }

                            } else if ("INVENTORY".equals(item.getPartFrom())) {
                                BillItemVO bitemVO = billDao.getBillItem(new BillPK(wopart.getPartPk().getPartNumber(), wopart.getPartPk()
                                        .getPartType()), item.getPartPk());
                                WorkOrderItemIssue issuePo = new WorkOrderItemIssue();
                                issuePo.setReplacedItem(item.getReplaceItem());
                                WorkOrderItemIssuePK issuePk = new WorkOrderItemIssuePK();
                                issuePk.setWorkOrderNumber(itemPk.getWorkOrderNumber());
                                issuePk.setWorkOrderItemNumber(itemPk.getWorkOrderItemNumber());
                                issuePk.setItemNumber(dao.getNextWorkOrderItemIssueItemNumber(itemPk));
                                issuePo.setPk(issuePk);
                                issuePo.setPartFrom(item.getPartFrom());
                                issuePo.setPartNumber(item.getPartPk().getPartNumber());
                                issuePo.setPartType(item.getPartPk().getPartType());
                                issuePo.setQuantity(item.getQty());
                                // Without a matching bill item, the BOM fields, BC and comments
                                // stay unset.
                                if (bitemVO != null && bitemVO.getPk() != null) {
                                    issuePo.setBc(bitemVO.getBc());
                                    issuePo.setBomItemNumber(bitemVO.getPk().getBillItemNumber());
                                    issuePo.setBomItemQty(item.getQty());
                                    issuePo.setBomNumber(bitemVO.getPk().getBillNumber());
                                    issuePo.setComments(bitemVO.getComments());
                                }
                                // The description is fetched in the work order's language, and the
                                // cost is the part's average inventory cost when inventory data
                                // exists.
                                Part part = partDao.getPartPoByPk(item.getPartPk());
                                if (part != null) {
                                    String descript = CommonUtil.getPartDescription(new BB2Part(item.getPartPk(), item.getPartFrom()),
                                            languageCode, getSystem());
                                    issuePo.setDescription(descript);
                                    issuePo.setModelNumber(part.getModelNumber());
                                    issuePo.setRevision(part.getRevision());
                                    issuePo.setUnit(part.getPartUnit());
                                    if (part.getPartInventory() != null)
                                        issuePo.setCost(part.getPartInventory().getAverageCost());
                                }
                                dao.addWorkOrderItemIssuePo(issuePo);
                                // The whole line quantity is added to the part's on-demand
                                // quantity.
                                CommonUtil.addOnDemandQtyOfPart(item.getPartPk(), item.getPartFrom(), item.getQty(), getSystem());

                            } else if ("TOOL ROOM".equals(item.getPartFrom())) {
                                // Tool room lines follow the inventory path but take BOM data from
                                // the tool list and details from the tool record, without
                                // comments.
                                ToolListItemVO bitemVO = toolListDao.getToolListItem(new BillPK(wopart.getPartPk().getPartNumber(), wopart
                                        .getPartPk().getPartType()), item.getPartPk());
                                WorkOrderItemIssue issuePo = new WorkOrderItemIssue();
                                issuePo.setReplacedItem(item.getReplaceItem());
                                WorkOrderItemIssuePK issuePk = new WorkOrderItemIssuePK();
                                issuePk.setWorkOrderNumber(itemPk.getWorkOrderNumber());
                                issuePk.setWorkOrderItemNumber(itemPk.getWorkOrderItemNumber());
                                issuePk.setItemNumber(dao.getNextWorkOrderItemIssueItemNumber(itemPk));
                                issuePo.setPk(issuePk);
                                issuePo.setPartFrom(item.getPartFrom());
                                issuePo.setPartNumber(item.getPartPk().getPartNumber());
                                issuePo.setPartType(item.getPartPk().getPartType());
                                issuePo.setQuantity(item.getQty());
                                if (bitemVO != null && bitemVO.getPk() != null) {
                                    issuePo.setBc(bitemVO.getBc());
                                    issuePo.setBomItemNumber(bitemVO.getPk().getBillItemNumber());
                                    issuePo.setBomItemQty(item.getQty());
                                    issuePo.setBomNumber(bitemVO.getPk().getBillNumber());
                                }
                                Tool part = toolDao.getToolPoByPk(item.getPartPk());
                                if (part != null) {
                                    String descript = CommonUtil.getPartDescription(new BB2Part(item.getPartPk(), item.getPartFrom()),
                                            languageCode, getSystem());
                                    issuePo.setDescription(descript);
                                    issuePo.setModelNumber(part.getModelNumber());
                                    issuePo.setRevision(part.getRevision());
                                    issuePo.setUnit(part.getPartUnit());
                                    if (part.getPartInventory() != null)
                                        issuePo.setCost(part.getPartInventory().getAverageCost());
                                }
                                dao.addWorkOrderItemIssuePo(issuePo);
                                CommonUtil.addOnDemandQtyOfPart(item.getPartPk(), item.getPartFrom(), item.getQty(), getSystem());

                            }

                        }
                    }
                }
            } catch (DBAccessException ex1) {
                throw new BizException(ex1);
            }
        }
        try {
            // Runs after all lines, even when there were none: the item is marked SETUP, the work
            // order records the user's display name, and the item key is returned.
            dao.setWorkOrderItemMfgStatus(itemPk, "SETUP");
            dao.setWorkOrderLastUserName(itemPk.getWorkOrderNumber(), trueName);
        } catch (DBAccessException ex) {
            throw new BizException(ex);
        }
        return itemPk;
    }

}
