/*
 * Checks and prices a receiving of finished items against one work order, then books it into
 * stock, downstream orders and, when the company settings ask for it, a general ledger entry. The
 * constructor does all checking and preparation. It claims a per-system flag in the static
 * runningLock map and checks the work order, each item and each received-to detail. It then builds
 * WorkOrderReceiver records, updates the in-memory work order items' cost, assembled quantity and
 * status, and fills the ledger lines. execute() must be called afterwards: it routes every detail
 * to an NCR, quality, a sales order, another work order or the warehouse, saves the receivers, the
 * work order and the ledger, and clears the flag in its finally block. The fields receiverItems,
 * receivedToTable, woPo and gl carry the prepared state from the constructor to execute(), and the
 * two number maps keep part-issued numbering consistent within one run.
 */
package com.obriren.bb2.biz.war.executer;

import com.obriren.bb2.access.dao.AccountGLDao;
import com.obriren.bb2.access.dao.CompanySettingsDao;
import com.obriren.bb2.access.dao.LogTrackingDao;
import com.obriren.bb2.access.dao.NonConformanceDao;
import com.obriren.bb2.access.dao.SalesOrderDao;
import com.obriren.bb2.access.dao.WareHouseReceiverDao;
import com.obriren.bb2.access.dao.WareHouseShippingDao;
import com.obriren.bb2.access.dao.WorkOrderDao;
import com.obriren.bb2.access.po.AccountCredit;
import com.obriren.bb2.access.po.AccountDebit;
import com.obriren.bb2.access.po.AccountingSettings;
import com.obriren.bb2.access.po.GeneralLedger;
import com.obriren.bb2.access.po.InspectionConformanceReport;
import com.obriren.bb2.access.po.LogInventory;
import com.obriren.bb2.access.po.PartUseType;
import com.obriren.bb2.access.po.WorkOrder;
import com.obriren.bb2.access.po.WorkOrderItem;
import com.obriren.bb2.access.po.WorkOrderReceiver;
import com.obriren.bb2.biz.CommonUtil;
import com.obriren.bb2.biz.Executer;
import com.obriren.bb2.biz.acc.checker.AccountNumberExistChecker;
import com.obriren.bb2.biz.acc.checker.BankOrCashAccountChecker;
import com.obriren.bb2.biz.acc.checker.GeneralLedgerApprovedByFilter;
import com.obriren.bb2.biz.acc.checker.GeneralLedgerEmptyItemChecker;
import com.obriren.bb2.biz.acc.checker.GlCustomerVendorNameFilter;
import com.obriren.bb2.biz.acc.checker.NewTransactionNumberFilter;
import com.obriren.bb2.biz.common.DefaultPartFromFilter;
import com.obriren.bb2.biz.common.NotEmptyCollectionChecker;
import com.obriren.bb2.biz.common.NotEmptyStringChecker;
import com.obriren.bb2.biz.common.NotNullChecker;
import com.obriren.bb2.biz.common.ToUpcaseTextFilter;
import com.obriren.bb2.biz.company.checker.CompanyUnitIdExistChecker;
import com.obriren.bb2.biz.company.executer.CompanyUnitAccountExistChecker;
import com.obriren.bb2.biz.eng.checker.PartFromExistChecker;
import com.obriren.bb2.biz.qua.checker.NCRExistChecker;
import com.obriren.bb2.biz.sales.checker.SalesOrderItemExistChecker;
import com.obriren.bb2.biz.war.checker.DefaultReceivedToFilter;
import com.obriren.bb2.biz.wo.checker.WorkOrderExistChecker;
import com.obriren.bb2.biz.wo.checker.WorkOrderItemExistChecker;
import com.obriren.bb2.common.AccountCreditDebitPK;
import com.obriren.bb2.common.BB2Part;
import com.obriren.bb2.common.BB2Util;
import com.obriren.bb2.common.BIZReason;
import com.obriren.bb2.common.BizException;
import com.obriren.bb2.common.CompanyUnitAccountPK;
import com.obriren.bb2.common.CompanyVO;
import com.obriren.bb2.common.Constant;
import com.obriren.bb2.common.DBAccessException;
import com.obriren.bb2.common.InspectionConformanceReportVO;
import com.obriren.bb2.common.PartInQAAgent;
import com.obriren.bb2.common.PartPK;
import com.obriren.bb2.common.ReceiverAgent;
import com.obriren.bb2.common.ReceiverItemAgent;
import com.obriren.bb2.common.ReceiverItemDetailAgent;
import com.obriren.bb2.common.ReceiverItemTrackingLogAgent;
import com.obriren.bb2.common.SalesOrderItemPK;
import com.obriren.bb2.common.WorkOrderItemIssuePK;
import com.obriren.bb2.common.WorkOrderItemPK;
import com.obriren.bb2.common2.BB2Account;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.log4j.Logger;

/**
 * This executer is to create/save the work order receivers of one work order.
 * It saves the changes of the work order po and its item pos to DB, and
 * creates the general ledger of the receiving when the company settings require it.
 */
public class MakeWorkOrderReceiverExecuter extends Executer {

    /**
     * Shared by all instances in the JVM and keyed by getSystem(). True means a receiving for that
     * system is between its constructor and the end of execute(); false or no entry means the
     * system is free.
     */
    private static Map<String, Boolean> runningLock = Collections.synchronizedMap(new HashMap<String, Boolean>());
    private static Logger logger = Logger.getLogger(MakeWorkOrderReceiverExecuter.class);
    /**
     * Receiver DAO: supplies the costs of earlier receivings when a quantity is negative, and
     * saves each new receiver record in execute().
     */
    private WareHouseReceiverDao dao = null;
    private WorkOrderDao woDao = null;
    /**
     * Used in execute() to load and update the inspection report linked to a receiver.
     */
    private NonConformanceDao ncDao = null;
    /**
     * Legal name of the current user, read once in the constructor and written as last-change user
     * on each receiver record, the work order and the ledger entry.
     */
    private String trueName = "";
    /**
     * Set to true only when the work order carries a company unit id that is neither blank nor
     * "0". It then makes the ledger account checks use CompanyUnitAccountExistChecker with
     * companyUnitId instead of the plain account-number check.
     */
    private boolean userCompanUnit = false;
    /**
     * One WorkOrderReceiver per received item that passed the skip rules and was found among
     * woPo's items. It is filled in the constructor and saved record by record in execute(); while
     * it is empty, execute() returns null without saving anything.
     */
    private List receiverItems = new ArrayList();
    /**
     * The work order loaded with its items in the constructor. Items found through
     * getWorkOrderItem are changed in place (unit cost, standard cost, assembled quantity,
     * status), and execute() saves the whole object with updateWorkOrderPo.
     */
    private WorkOrder woPo = null;
    /**
     * Created once the cost totals are known. It only gets credit and debit lines when the company
     * setting asks for a ledger on work order receiving, and execute() saves it only when both
     * line sets are non-empty.
     */
    private GeneralLedger gl = null;
    private AccountingSettings coAcc = null;
    /**
     * Maps a work order item number to that item's set of received-to details, so execute() can
     * find where each receiver's quantity goes. The key is the item number alone because all
     * receivers in one run use the same work order number; a second item with the same number
     * replaces the first entry.
     */
    private Hashtable receivedToTable = new Hashtable();
    /**
     * Part-issued order number per target work order item. It is taken from shippingDao the first
     * time a WORKORDER detail points at that item, so later details for the same target reuse it
     * during this run.
     */
    private Map<WorkOrderItemPK, Integer> orderNumberMap = new HashMap<WorkOrderItemPK, Integer>();
    /**
     * Last part-issued item number per target work order item: the first detail gets 1 and each
     * further detail for the same target gets the next number.
     */
    private Map<WorkOrderItemPK, Short> itemNumberMap = new HashMap<WorkOrderItemPK, Short>();
    /**
     * Used only to draw new part-issued order numbers in execute().
     */
    private WareHouseShippingDao shippingDao = null;

    /**
     * This constructor checks the parameters and prepares the work order receivers
     * and the general ledger. In order to guarantee that there are no two receivings
     * of the same system running at the same time, a running lock is set here; it is
     * reset when any parameter checking fails, and after execute() finishes.
     * @param receiver ReceiverAgent
     * @param aAccount BB2Account
     * @throws BizException when any parameters checking failed
     */
    public MakeWorkOrderReceiverExecuter(ReceiverAgent receiver,
                                         BB2Account aAccount)
            throws BizException {
        setAccount(aAccount);
        // The get and put below run as one step while holding the synchronized map's own lock.
        // Once the flag is set, every failure path in the constructor must put false back, or that
        // system stays blocked for new receivings.
        synchronized (runningLock) {
            if (runningLock.containsKey(getSystem())) {
                // A present key means some receiving claimed this system before; only a current
                // value of true blocks. This throw happens before the try block, so the flag owned
                // by the other receiving is left untouched.
                boolean isRunning = runningLock.get(getSystem());
                if (isRunning) {
                    throw new BizException("WORK_ORDER",
                                           BIZReason.
                                           OTHER_PEOPLE_IS_RECEIVING_PLEASE_TRY_AGAIN);
                } else {
                    runningLock.put(getSystem(), true);
                }
            } else {
                // First receiving seen for this system in this JVM, so the flag is created already
                // claimed.
                runningLock.put(getSystem(), true);
            }
        }

        // From here on, the catch blocks at the end put false back for a DBAccessException, a
        // BizException or any other exception. Every throw in this block therefore releases the
        // flag, including those without a put of their own.
        try {
            dao = new WareHouseReceiverDao(getAccount());
            woDao = new WorkOrderDao(getAccount());
            ncDao = new NonConformanceDao(getAccount());
            shippingDao = new WareHouseShippingDao(getAccount());
            // Appends the checks on the receiver itself: not null, existing work order, a
            // non-empty item collection, and the warehouse run through a default filter, an
            // upper-case filter (both given the setter name setWareHouse) and an existence check.
            // Java evaluates each argument first, so a null receiver fails at
            // receiver.getOrderNumber() with a NullPointerException, which the last catch wraps as
            // a BizException for RECEIVER.
            append(new NotNullChecker("RECEIVER_AGENT", receiver))
                    .append(new WorkOrderExistChecker("WORK_ORDER",
                                                      receiver.getOrderNumber()))
                    .append(new NotEmptyCollectionChecker(
                    "RECIEVER_ITEM_AGENT_COLLECTION", receiver.getItems()))
                    .append(new DefaultPartFromFilter(receiver, "WAREHOUSE",
                    "setWareHouse", receiver.getWareHouse()))
                    .append(new ToUpcaseTextFilter(receiver, "WAREHOUSE",
                                                   "setWareHouse",
                                                   receiver.getWareHouse()))
                    .append(new PartFromExistChecker("WAREHOUSE",
                                                     receiver.getWareHouse()));

            // The receiving warehouse. Each open item's part-from has to match it unless the
            // item's part has a use-type record.
            String partFrom = receiver.getWareHouse();
            String woNumber = receiver.getOrderNumber();
            // Stays "0" unless the work order has a real company unit; this value is copied into
            // each ledger line.
            String companyUnitId = "0";
            receiver.refresh();

            trueName = this.getLegalName();
            //check is the work order open
            String woStatus = woDao.getWorkOrderStatus(woNumber);
            // A status other than OPEN, compared without case, stops the receiving before any item
            // is looked at. A null status raises a NullPointerException, which the last catch
            // wraps.
            if (!woStatus.equalsIgnoreCase("OPEN")) {
                runningLock.put(getSystem(), false);
                throw new BizException("WORK_ORDER",
                                       BIZReason.CAN_NOT_BE_RECEIVED);
            }

            // The accounting settings decide which cost kinds are gathered and which ledger branch
            // runs.
            coAcc = getAccountingSettings();
            append(new NotNullChecker("ACCOUNT_SETTING", coAcc));
            // These two switches decide whether work-center (machine) cost and employee labor cost
            // are collected per item and credited in the WAC ledger.
            boolean isLabolCost = coAcc.isLaborCost();
            boolean isMachineCost = coAcc.isMachineCost();
            // Standard costing posts the gap between the parts' standard cost and the assembly's
            // standard cost to the direct material usage variance account, so that account must be
            // set and must exist.
            if ("STANDARD".equalsIgnoreCase(coAcc.getInventoryValuation())) {
                append(new
                       NotEmptyStringChecker("DIRECT_MATERIAL_USAGE_VARIANCE_ACCOUNT",
                                             coAcc.
                                             getDirectMaterialUsageVarianceAccount()))
                        .append(new
                                AccountNumberExistChecker("DIRECT_MATERIAL_USAGE_VARIANCE_ACCOUNT",
                        coAcc.getDirectMaterialUsageVarianceAccount()));
            }
            //check if the cost method is WAC or STANDARD
            if ("STANDARD".equalsIgnoreCase(coAcc.getInventoryValuation()) == false &&
                "WAC".equalsIgnoreCase(coAcc.getInventoryValuation()) ==
                false) {
                // Only WAC and STANDARD are accepted, compared without case; a null valuation or
                // any other method is rejected here.
                runningLock.put(getSystem(), false);
                throw new BizException("ACCOUNT_SETTING",
                                       BIZReason.
                                       ACCOUNT_SETTINGS_UNKNOWN_INVENTORY_COST_MOTHED);
            }

            //validate ReceiverAgent
            Iterator it = receiver.getItems().iterator(); //the items of the receiver
            // First pass: checks each item that has an item number and a non-zero quantity, and
            // throws on the first problem. Nothing is prepared unless all such items and their
            // details are valid. Items that fail the skip rule are not checked at all.
            while (it.hasNext()) {
                ReceiverItemAgent item = (ReceiverItemAgent) it.next();
                //skip the items without an item number or a received quantity
                if (item == null ||
                    item.getOrderItemNumber().equalsIgnoreCase("") ||
                    item.getTotalReceivedQty() == null ||
                    item.getTotalReceivedQty().compareTo(BigDecimal.ZERO) == 0) {
                    continue;
                }

                // The condition goes through the upper-case filter with setter name setCondition
                // before the receiver record copies it.
                append(new ToUpcaseTextFilter(item, "CONDITION", "setCondition",
                                              item.getCondition()));
                WorkOrderItemPK woItemPk = new WorkOrderItemPK(receiver.
                        getOrderNumber(), item.getOrderItemNumber());

                //if the work order item exist.
                boolean isExist = this.woDao.isWorkOrderItemExist(woItemPk);
                // An item number that is not on the work order rejects the whole receiving, with
                // the full WO.ITEM number in the reason.
                if (!isExist) {
                    logger.
                            debug("## The WorkOrderItem of " +
                                  receiver.getOrderNumber() + "[" +
                                  item.getOrderItemNumber() +
                                  "] doesn't exist");
                    runningLock.put(getSystem(), false);
                    throw new BizException("WORK_ORDER_ITEM",
                                           BIZReason.
                                           WORK_ORDER_ITEM_NOT_EXIST,
                                           receiver.getOrderNumber() + "." +
                                           item.getOrderItemNumber());
                }
                // Only an OPEN item can be received; a null or other status falls to the else
                // branch at the end of this loop body and rejects the receiving.
                String itemStatus = woDao.getWorkOrderItemStatus(woItemPk);
                if (itemStatus != null && itemStatus.equalsIgnoreCase("OPEN")) {
                    woDao.getWorkOrderItemPoById(woItemPk);
                    BigDecimal totalASM = woDao.getWorkOrderItemQuantityAsm(
                            woItemPk);
                    BigDecimal totalQTY = woDao.getWorkOrderItemQuantity(
                            woItemPk);
                    // Compares absolute values, so signs do not matter. Assembled 12 against an
                    // ordered 10 is rejected, while 10 against 10 passes even though nothing is
                    // left to assemble.
                    if (totalASM.abs().compareTo(totalQTY.abs()) > 0) {
                        runningLock.put(getSystem(), false);
                        throw new BizException("WORK_ORDER_ITEM",
                                               BIZReason.CAN_NOT_BE_RECEIVED);
                    }
                    String itemPartFrom = woDao.getWorkOrderItemPartFrom(
                            woItemPk);
                    WorkOrderItem woi = this.woDao.getWorkOrderItemPOById(
                            woItemPk);
                    // When the item's part has a use-type record, its own part-from is replaced by
                    // the receiving warehouse, so the match below cannot fail for it.
                    PartUseType type = woDao.findPartUseTypePO(new BB2Part(woi.
                            getPartNumber(), woi.getPartType(), woi.getPartFrom()));
                    if (type != null) {
                        itemPartFrom = partFrom;
                    }

                    // A blank part-from on the item accepts any warehouse. Otherwise it must equal
                    // the warehouse ignoring case: MAIN against main passes, and EAST against MAIN
                    // is rejected.
                    if (itemPartFrom.equalsIgnoreCase("") == false &&
                        itemPartFrom.equalsIgnoreCase(partFrom) == false) {
                        runningLock.put(getSystem(), false);
                        throw new BizException("WORK_ORDER_ITEM",
                                               BIZReason.NOT_SAME_PART_FROM);
                    }

                    //if the RecivedTo Agent collection is vaild
                    if (item.getReceivedToDetails() == null ||
                        item.getReceivedToDetails().size() <= 0) {
                        // Each received item must say where its quantity goes; a missing or empty
                        // detail set rejects the receiving.
                        logger.
                                debug(
                                "## ReceiverItemAgent without a empty ReceiverItemDetailAgent Set");
                        runningLock.put(getSystem(), false);
                        throw new BizException("RECEIVER_ITEM_AGENT",
                                               BIZReason.
                                               WITHOUT_RECEIVER_ITEM_DETAILS);
                    }

                    // Company settings are read again for each item. When they require an
                    // inspection report, the item must name one that exists and was raised for
                    // this work order.
                    CompanySettingsDao coDao = new CompanySettingsDao(getAccount());
                    CompanyVO co = coDao.getCompanySettings();
                    if (co.isReceiveNeedIr()) {
                        if (item.getIrNumber() == null || item.getIrNumber().isEmpty()) {
                            logger.debug(
                                    "## ReceiverItemAgent without a Icr Number");
                            runningLock.put(getSystem(), false);
                            throw new BizException("RECEIVER_ITEM_AGENT",
                                                   BIZReason.WITHOUT_IRNUMBER);
                        }
                        String irNumber = item.getIrNumber();
                        InspectionConformanceReportVO ir = new NonConformanceDao(getAccount()).
                                findIcrById(irNumber);
                        if (ir == null) {
                            logger.debug(
                                    "## ReceiverItemAgent IcrNumber is Wrong");
                            runningLock.put(getSystem(), false);
                            throw new BizException("RECEIVER_ITEM_AGENT",
                                                   BIZReason.IRNUMBER_NOT_EXIST,
                                                   irNumber);
                        }
                        // The report's work order must equal this receiving's order number
                        // exactly, case included; the reason carries both numbers.
                        if (!ir.getWorkOrder().equals(receiver.getOrderNumber())) {
                            logger.debug(
                                    "## ReceiverItemAgent IcrNumber is Wrong");
                            runningLock.put(getSystem(), false);
                            throw new BizException("RECEIVER_ITEM_AGENT",
                                                   BIZReason.
                                                   IRNUMBER_NOT_MATCH_WORK_ORDER,
                                                   new Object[] {ir.getIcrNumber(),
                                                   receiver.getOrderNumber()});
                        }
                        // The item takes the report number as stored on the report. execute()
                        // later uses it to mark that report with this receiver.
                        item.setIrNumber(ir.getIcrNumber());
                    }

                    // Removing empty details through the iterator changes the item's own set, and
                    // that is the set later stored in receivedToTable. As a result, execute() only
                    // sees details with a non-zero quantity; null details are dropped the same
                    // way.
                    Iterator ite = item.getReceivedToDetails().iterator();
                    while (ite.hasNext()) {
                        ReceiverItemDetailAgent received = (ReceiverItemDetailAgent)
                                ite.next();
                        if (received == null ||
                            received.getReceivedQty() == null ||
                            received.getReceivedQty().compareTo(BigDecimal.ZERO) == 0) {
                            ite.remove();
                            continue;
                        }

                        // The destination, location, shipper number and target order and item
                        // numbers of each detail are passed to filters along with their setter
                        // names. The destination tests below compare without case, so they match
                        // whether or not upper-casing has happened yet.
                        append(new DefaultReceivedToFilter(received,
                                                           "RECEIVED_TO",
                                                           "setReceivedTo",
                                                           received.
                                                           getReceivedTo()))
                                .append(new ToUpcaseTextFilter(received,
                                        "RECEIVED_TO", "setReceivedTo",
                                        received.getReceivedTo()))
                                .append(new ToUpcaseTextFilter(received,
                                        "LOCATION", "setLocation",
                                        received.getLocation()))
                                .append(new ToUpcaseTextFilter(received,
                                        "SHIPPER_NUMBER", "setShipperNumber",
                                        received.getShipperNumber()))
                                .append(new ToUpcaseTextFilter(received,
                                        "TO_ORDER_NUMBER", "setToOrderNumber",
                                        received.getToOrderNumber()))
                                .append(new ToUpcaseTextFilter(received,
                                        "TO_ITEM_NUMBER", "setToItemNumber",
                                        received.getToItemNumber()));

                        // An NCR target must exist and be OPEN; the NCR number travels in the
                        // target order number field.
                        if (received.getReceivedTo().equalsIgnoreCase("NCR")) {
                            append(new NCRExistChecker("NCR_NUMBER",
                                    received.getToOrderNumber()));
                            String status = new NonConformanceDao(getAccount())
                                    .getNCRStatus(received.getToOrderNumber());
                            if (!status.equalsIgnoreCase("OPEN")) {
                                runningLock.put(getSystem(), false);
                                throw new BizException("NCR",
                                                       BIZReason.
                                                       NOT_OPEN_NCR_TO_SHIP);
                            }
                        } else if (received.getReceivedTo().equalsIgnoreCase("SALESORDER")) {
                            // A sales order target is checked at two levels: its item must be
                            // OPEN, then its order must be OPEN. A null status at either level
                            // counts as not open, and each level has its own reason.
                            SalesOrderItemPK itemPk = new SalesOrderItemPK(
                                    received.getToOrderNumber(),
                                    received.getToItemNumber());
                            append(new SalesOrderItemExistChecker(
                                    "SALES_ORDER_ITEM", itemPk));
						String status = new SalesOrderDao(getAccount()).getSalesOrderItemStatus(itemPk);
						if(status != null && status.equalsIgnoreCase("OPEN")) {
							status = new SalesOrderDao(
									getAccount()).getSalesOrderStatus(itemPk
											.getSalesOrderNumber());
							if (status == null || !status.equalsIgnoreCase("OPEN")) {
								runningLock.put(getSystem(), false);
								throw new BizException("SALES_ORDER",
										BIZReason.NOT_OPEN_SALES_ORDER_TO_SHIP);
							}
						} else {
							runningLock.put(getSystem(), false);
							throw new BizException("SALES_ORDER_ITEM",
									BIZReason.NOT_OPEN_SALES_ORDER_ITEM_TO_SHIP);
						}
                        } else if (received.getReceivedTo().equalsIgnoreCase("WORKORDER")) {
                            // The same two-level rule applies to another work order as target: its
                            // item must be OPEN first, then the work order itself.
                            WorkOrderItemPK itemPk = new WorkOrderItemPK(
                                    received.getToOrderNumber(),
                                    received.getToItemNumber());
                            append(new WorkOrderItemExistChecker(
                                    "WORK_ORDER_ITEM", itemPk));
						String status = new WorkOrderDao(getAccount()).getWorkOrderItemStatus(itemPk);
						if(status != null && status.equalsIgnoreCase("OPEN")) {
							status = new WorkOrderDao(
									getAccount()).getWorkOrderStatus(itemPk
											.getWorkOrderNumber());
							if (status == null || !status.equalsIgnoreCase("OPEN")) {
								runningLock.put(getSystem(), false);
								throw new BizException("WORK_ORDER",
										BIZReason.NOT_OPEN_WORK_ORDER_TO_ISSUE_PART);
							}
						} else {
							runningLock.put(getSystem(), false);
							throw new BizException("WORK_ORDER_ITEM",
									BIZReason.NOT_OPEN_WORK_ORDER_ITEM_TO_ISSUE_PART);
						}
                        } else if (received.getReceivedTo().equalsIgnoreCase("WAREHOUSE")) {
                            // Warehouse targets need a location for the stock record. QUALITY and
                            // any other destination get no check in this loop.
                            append(new NotNullChecker("LOCATION",
                                    received.getLocation()));
                        }
                    }
                } else {
                    // Reached for items whose status is null or anything but OPEN.
                    runningLock.put(getSystem(), false);
                    throw new BizException("WORK_ORDER_ITEM",
                                           BIZReason.CAN_NOT_BE_RECEIVED);
                }
            }

            // If this returns, woPo and receiverItems are never filled, so execute() returns null
            // at its first check.
            if (receiver.getItems().isEmpty() == true) {
                return;
            }

            // Loaded with its items. getWorkOrderItem looks items up in this object, so the
            // changes made below are the ones updateWorkOrderPo saves in execute().
            woPo = woDao.getWorkOrderPoByWo(woNumber);
            if (woPo == null) {
                runningLock.put(getSystem(), false);
                throw new BizException("WORK_ORDER",
                                       BIZReason.WORK_ORDER_NOT_EXIST,
                                       woNumber);
            }
            // A work order that uses WIP credits its part cost to the GA_WIP account in the
            // ledger, so that account must be set and must exist.
            if (woPo.isUseWip()) {
                append(new NotEmptyStringChecker("GA_WIP", coAcc.getGaWip())).
                        append(new AccountNumberExistChecker("GA_WIP",
                        coAcc.getGaWip()));
            }

            // A held work order cannot be received. This throw has no put of its own and relies on
            // the BizException catch to release the flag.
            if (woPo.isHold()) {
                throw new BizException("WORK_ORDER", BIZReason.ORDER_IS_HOLD);
            }

            // The work order's debit account takes the ledger debit, so it must be set and must
            // exist even when no ledger is made.
            append(new NotEmptyStringChecker("WORK_ORDER_ACCOUNT_NUMBER",
                                             woPo.getDebitAccount())).append(new
                    AccountNumberExistChecker("WORK_ORDER_ACCOUNT_NUMBER",
                    woPo.getDebitAccount()));
            // A company unit id that is blank or "0" means no unit. Otherwise the id must exist,
            // companyUnitId takes it, and userCompanUnit switches the ledger to company-unit
            // account checks. The inner test repeats the outer one on a trimmed id.
            if (BB2Util.isNotEmptyString(woPo.getCompanyUnitId()) &&
                woPo.getCompanyUnitId().equalsIgnoreCase("0") == false) {
                append(new CompanyUnitIdExistChecker("COMPANY_UNIT_ID",
                        woPo.getCompanyUnitId()));
                if (BB2Util.isNotEmptyString(woPo.getCompanyUnitId()) &&
                    woPo.getCompanyUnitId().trim().equalsIgnoreCase("0") == false) {
                    companyUnitId = woPo.getCompanyUnitId();
                    userCompanUnit = true;
                }
            }

            // totals for the general ledger
            BigDecimal totalWoicCost = BigDecimal.ZERO;
            BigDecimal totalWoisCost = BigDecimal.ZERO;
            BigDecimal totalEmployeeLaborCost = BigDecimal.ZERO;
            // Grows by one "WO.ITEM,Rec Qty:n. " entry per prepared item and becomes the ledger
            // description, e.g. "100.1,Rec Qty:4. 100.2,Rec Qty:2. ".
            String glDescription = "";
            // Standard cost of the parts consumed (credit side) and received quantity times the
            // assembly's standard cost (debit side); their difference is the usage variance posted
            // in the STANDARD ledger branch.
            BigDecimal totalWoisStdCost = BigDecimal.ZERO;
            BigDecimal totalAsmStdCost = BigDecimal.ZERO;

            //create and validate WorkOrderReceiverPo
            Iterator ite = receiver.getItems().iterator();
            // Second pass: builds the receiver records, prices them, and updates the matching work
            // order items inside woPo.
            while (ite.hasNext()) {
                ReceiverItemAgent item = (ReceiverItemAgent) ite.next();
                // The same skip rule as the validation loop applies, but items skipped there for a
                // missing item number can reach this point. Items with a null quantity are skipped
                // here as well.
                if (item == null ||
                    item.getTotalReceivedQty() == null ||
                    item.getTotalReceivedQty().compareTo(BigDecimal.ZERO) == 0) {
                    continue;
                }

                WorkOrderItemPK itemPk = new WorkOrderItemPK(receiver.
                        getOrderNumber(), item.getOrderItemNumber());
                // An item number not found among woPo's items is skipped without error and gets no
                // receiver record.
                WorkOrderItem woItemPo = getWorkOrderItem(woPo, itemPk);
                if (woItemPo == null) {
                    continue;
                }

                WorkOrderReceiver receiverVo = new WorkOrderReceiver();
                receiverVo.setWorkOrderNumber(itemPk.getWorkOrderNumber());
                receiverVo.setWorkOrderItemNumber(itemPk.getWorkOrderItemNumber());
                receiverVo.setIrNumber(item.getIrNumber());

                //count the total costs
                BigDecimal woisCost = BigDecimal.ZERO;
                BigDecimal woisStdCost = BigDecimal.ZERO;
                BigDecimal woicCost = BigDecimal.ZERO;
                BigDecimal woicEmployeeLaborCost = BigDecimal.ZERO;
                // Standard cost of the assembled part itself. It is stored on the receiver and the
                // work order item, and multiplied by the quantity for the standard ledger debit.
                BigDecimal stdCost = CommonUtil.getStdCost(woItemPo.
                        getPartNumber(), woItemPo.getPartType(),
                        woItemPo.getPartFrom(), this.getAccount().getSystem());
                // A positive quantity takes its cost from work assembled but not yet received:
                // average and standard part cost for that quantity, plus work-center and labor
                // sums when enabled. A negative quantity reverses earlier receivings, so its costs
                // come from already received records through the receiver DAO, and its standard
                // part cost stays zero.
                if (item.getTotalReceivedQty().compareTo(BigDecimal.ZERO) > 0) {
                    woisCost =
                            woDao.
                            getWorkOrderItemQuantityAsmButNotReceivedPartDetailSumAvgCost(
                            itemPk,
                            item.getTotalReceivedQty());
                    woisStdCost =
                            woDao.
                            getWorkOrderItemQuantityAsmButNotReceivedPartDetailSumStdCost(
                            itemPk,
                            item.getTotalReceivedQty());

                    if (isMachineCost) {
                        woicCost =
                                woDao.
                                getWorkOrderItemQuantityAsmButNotReceivedWorkCenterSumCost(
                                itemPk);
                    }
                    if (isLabolCost) {
                        woicEmployeeLaborCost =
                                woDao.
                                getWorkOrderItemQuantityAsmButNotReceivedEmployeeLaborSumCost(
                                itemPk);
                    }
                } else {
                    woisCost =
                            dao.getWorkOrderItemReceivedOfPartDetailSumCost(
                            itemPk,
                            item.getTotalReceivedQty());
                    if (isMachineCost) {
                        woicCost =
                                dao.getWorkOrderItemReceivedOfTimeDetailSumCost(
                                itemPk,
                                item.getTotalReceivedQty());
                    }
                    if (isLabolCost) {
                        woicEmployeeLaborCost =
                                dao.getWorkOrderItemReceivedOfEmployeeLaborSumCost(
                                itemPk,
                                item.getTotalReceivedQty());
                    }
                }

                // Unit cost of this receiving: part, machine and labor cost divided by the
                // quantity at the company's decimal scale, rounded half up. With 90.00 + 20.00 +
                // 10.00 for 4 units and a scale of 2, this gives 30.00. Zero quantities were
                // skipped above, so the divisor is non-zero here.
                BigDecimal avgCost = BigDecimal.ZERO;
                if (item.getTotalReceivedQty().compareTo(BigDecimal.ZERO) != 0) {
                    avgCost = woisCost.add(woicCost).add(woicEmployeeLaborCost).divide(item.
                            getTotalReceivedQty(),
                            CompanySettingsDao.getDecimalLength(getAccount()),
                            BigDecimal.ROUND_HALF_UP);
                }
                // Running totals for the ledger. The assembly standard total adds quantity times
                // standard cost, e.g. 4 × 25.00 = 100.00.
                totalWoicCost = totalWoicCost.add(woicCost);
                totalWoisCost = totalWoisCost.add(woisCost);
                totalWoisStdCost = totalWoisStdCost.add(woisStdCost);
                totalAsmStdCost = totalAsmStdCost.add(item.getTotalReceivedQty().multiply(stdCost));
                totalEmployeeLaborCost = totalEmployeeLaborCost.add(
                        woicEmployeeLaborCost);
                glDescription = glDescription + itemPk.getWorkOrderNumber() +
                                "." + itemPk.getWorkOrderItemNumber() + ",Rec Qty:" +
                                item.getTotalReceivedQty() + ". ";

                // The unit cost goes onto the agent first and is read back from it for the
                // receiver's cost a few lines below.
                item.setCost(avgCost);
                item.refresh();

                //save the costs
                receiverVo.setWoicCost(woicCost);
                receiverVo.setWoisCost(woisCost);
                receiverVo.setWoisStdCost(woisStdCost);
                receiverVo.setEmployeeLaborCost(woicEmployeeLaborCost);

                // A work order without a company unit is stored as unit "0".
                receiverVo.setCompanyUnitId(woPo.getCompanyUnitId() == null ?
                                            "0" : woPo.getCompanyUnitId());
                receiverVo.setDescription(woItemPo.getDescription());
                receiverVo.setModelNumber(woItemPo.getModelNumber());
                receiverVo.setPartFrom(woItemPo.getPartFrom());
                receiverVo.setPartNumber(woItemPo.getPartNumber());
                receiverVo.setPartType(woItemPo.getPartType());
                receiverVo.setRefDoc2(woItemPo.getReferenceDoc2());
                receiverVo.setRevision(woItemPo.getRevision());
                receiverVo.setUnit(woItemPo.getUnit());

                receiverVo.setCondition(item.getCondition());
                receiverVo.setSerial(item.getSerial());
                receiverVo.setLot(item.getLot());
                // The manufacture date is the receiving date taken from the agent.
                receiverVo.setDateMade(receiver.getReceivedDate());
                receiverVo.setQtyAssy(item.getTotalReceivedQty());
                receiverVo.setCost(item.getCost());
                receiverVo.setStdCost(stdCost);

                // The details, already stripped of empty ones, are kept for execute() under the
                // item number.
                receivedToTable.put(receiverVo.getWorkOrderItemNumber(),
                                    item.getReceivedToDetails());

                receiverVo.setLastChangeDate(new Date());
                receiverVo.setLastChangeUser(trueName);
                receiverItems.add(receiverVo);

                // Assembled quantity and cost consumed by earlier receivings, both read from the
                // database before this receiving is added. The new totals add this receiver's
                // part, machine and labor cost and its quantity.
                BigDecimal qtyAsm = this.woDao.getWorkOrderItemQuantityAsm(
                        itemPk);
                BigDecimal sumCostComsumed = this.woDao.
                        getWorkOrderItemReceivedSumCost(itemPk);
                BigDecimal newSumCostComsumed = sumCostComsumed.
                        add(receiverVo.getWoisCost()).
                        add(
                        receiverVo.getWoicCost()).
                        add(receiverVo.getEmployeeLaborCost());
                BigDecimal newQtyAsm = qtyAsm.add(receiverVo.getQtyAssy());
                BigDecimal woiCost = BigDecimal.ZERO;
                // If a negative receiving brings the assembled quantity back to zero, the unit
                // cost is set to 0 instead of dividing by zero.
                if (newQtyAsm.compareTo(BigDecimal.ZERO) != 0) {
                    // The new unit cost is the average over everything assembled so far. For
                    // example, 100.00 already consumed for 4 units plus 30.00 now for 1 more unit
                    // gives 130.00 / 5 = 26.00. The scale comes from the company decimal setting,
                    // and the result is rounded half-up.
                    woiCost = newSumCostComsumed.
                            divide(newQtyAsm, CompanySettingsDao.getDecimalLength(getAccount()),
                                   BigDecimal.ROUND_HALF_UP);
                }
                // These work order item changes stay in memory until execute() saves woPo.
                woItemPo.setCostPerUnit(woiCost);
                woItemPo.setStdCostPerUnit(stdCost);
                woItemPo.setQuantityAsm(newQtyAsm);
                woItemPo.setActual(new Date());

                //if the comments is not empty keep it as the item comments
                if (item.getComments() != null &&
                    !"".equals(item.getComments().trim())) {
                    // A non-blank comment on the agent replaces the item's comments; a blank one
                    // leaves them unchanged.
                    woItemPo.setWorkOrderItemComments(item.getComments());
                }

                // An item stays OPEN and RUN while assembled is below ordered, and becomes CLOSED
                // and FINISHED once it reaches the ordered quantity. With 10 ordered, 7 assembled
                // stays open and 10 closes the item. A negative receiving can bring a closed item
                // back to OPEN.
                if (woItemPo.getQuantityAsm().compareTo(woItemPo.getQuantity()) < 0) {
                    woItemPo.setMfgStatus("RUN");
                    woItemPo.setStatus("OPEN");
                } else {
                    woItemPo.setMfgStatus("FINISHED");
                    woItemPo.setStatus("CLOSED");
                }
            }

            woPo.setLastChangeUser(trueName);

            // All items of the work order are checked, not just those received now. One OPEN item
            // keeps the work order OPEN; otherwise it becomes CLOSED.
            boolean haveOneItemOpen = false;
            if (woPo != null && woPo.getWorkOrderItem() != null &&
                woPo.getWorkOrderItem().size() > 0) {
                Iterator itemIte = woPo.getWorkOrderItem().iterator();
                while (itemIte.hasNext()) {
                    WorkOrderItem woi = (WorkOrderItem) itemIte.next();
                    if (woi.getStatus().equalsIgnoreCase("OPEN")) {
                        haveOneItemOpen = true;
                    }
                }
            }

            if (haveOneItemOpen) {
                woPo.setStatus("OPEN");
            } else {
                woPo.setStatus("CLOSED");
            }

            woDao.countAccount(woPo);

            //round to the second decimal places
            totalWoisCost = totalWoisCost.setScale(2, BigDecimal.ROUND_HALF_UP);
            totalWoicCost = totalWoicCost.setScale(2, BigDecimal.ROUND_HALF_UP);
            totalEmployeeLaborCost = totalEmployeeLaborCost.setScale(2,
                    BigDecimal.ROUND_HALF_UP);
            totalAsmStdCost = totalAsmStdCost.setScale(2, BigDecimal.ROUND_HALF_UP);
            // Rounding is applied once to the totals, so 12.345 becomes 12.35 in the ledger, while
            // the receiver records keep the unrounded costs they were given.
            totalWoisStdCost = totalWoisStdCost.setScale(2, BigDecimal.ROUND_HALF_UP);
            // The ledger object exists from here on, but it only gets lines when the company
            // setting below is on. execute() checks the same setting and the line counts before
            // saving it.
            gl = new GeneralLedger();
            CompanySettingsDao cDao = new CompanySettingsDao(getAccount());
            if (cDao.getCompanySettingsPO() != null &&
                cDao.getCompanySettingsPO().isMakeGLWhenReceivingWO()) {
                // Each line's key copies this empty number when it is built.
                // setNewTransactionNumber later writes the new number into the ledger and into
                // each line key.
                gl.setTransactionNumber("");
                gl.setTransactionDate(new Date());
                gl.setTransactionType("M");
                gl.setLastChangeUser(trueName);
                // The work order number fills both the sales and purchase order fields, and the
                // work order's vendor id serves as the ledger's customer and as each line's
                // address id.
                gl.setSalesOrderNumber(woPo.getWorkOrderNumber());
                gl.setPurchaseOrderNumber(woPo.getWorkOrderNumber());
                gl.setCustomerId(woPo.getVendorId());
                gl.setCurrency(woPo.getCurrency());
                // The exchange rate for the work order currency is taken for today's date and
                // copied onto each line.
                gl.setExchange(CommonUtil.getCurrencyExchangeRate(new Date(),
                        woPo.getCurrency(), getAccount()));
                gl.setDescription(glDescription);
                append(new GlCustomerVendorNameFilter(gl, "VENDOR_NAME", gl.getCustomerId()));
                // WAC branch, used when any actual cost is non-zero. Machine cost is credited to
                // GA_WOIC, part cost to GA_WIP or the PO debit account depending on WIP use, and
                // labor to GA_EMPLOYEE_LABOR. The work order account is then debited with the sum
                // credited. For example, 20.00 machine, 90.00 parts and 10.00 labor give three
                // credits and one debit of 120.00.
                if (totalWoicCost.add(totalWoisCost).
                    add(totalEmployeeLaborCost).compareTo(BigDecimal.ZERO) != 0 &&
                    "WAC".
                    equalsIgnoreCase(coAcc.getInventoryValuation())) {
                    //The credit account
                    BigDecimal totalCredit = BigDecimal.ZERO;
                    // A credit is only made when its cost is non-zero and its account setting is
                    // non-blank. A skipped credit is also left out of totalCredit, so the debit
                    // equals the credits actually posted.
                    if (isMachineCost && totalWoicCost.compareTo(BigDecimal.ZERO) != 0 &&
                        BB2Util.isNotEmptyString(coAcc.getGaWoic())) {
                        if (userCompanUnit) {
                            append(new CompanyUnitAccountExistChecker("GA_WOIC",
                                    new CompanyUnitAccountPK(
                                    companyUnitId, coAcc.getGaWoic())));
                        } else {
                            append(new AccountNumberExistChecker("GA_WOIC",
                                    coAcc.getGaWoic()));
                        }
                        AccountCredit gc0 = new AccountCredit();
                        AccountCreditDebitPK gcPk0 = new AccountCreditDebitPK();
                        gcPk0.setTransactionNumber(gl.getTransactionNumber());
                        // Line item numbers follow the current size of the credit set, so credits
                        // are numbered 1, 2, 3 in the order they are added.
                        gcPk0.setItemNumber(gl.getAccountCredit().size() + 1);
                        gc0.setPk(gcPk0);
                        gc0.setTransactionDate(gl.getTransactionDate());
                        gc0.setTransactionType("M");
                        gc0.setAddressId(gl.getCustomerId());
                        gc0.setCompanyUnitId(companyUnitId);
                        gc0.setAccountNumber(coAcc.getGaWoic());
                        gc0.setCredit(totalWoicCost);
                        gc0.setCurrency(gl.getCurrency());
                        gc0.setOriginalCredit(totalWoicCost);
                        gc0.setExchange(gl.getExchange());

                        totalCredit = totalCredit.add(totalWoicCost);
                        gl.getAccountCredit().add(gc0);
                    }

                    if (totalWoisCost.compareTo(BigDecimal.ZERO) != 0) {
                        // Part cost goes to WIP when the work order uses it, otherwise to the PO
                        // debit account. If the chosen account is blank, no part credit is made.
                        if (woPo.isUseWip() &&
                            BB2Util.isNotEmptyString(coAcc.getGaWip())) {
                            if (userCompanUnit) {
                                append(new CompanyUnitAccountExistChecker("WO_WIP_ACCOUNT",
                                        new CompanyUnitAccountPK(
                                        companyUnitId, coAcc.getGaWip())));
                            } else {
                                append(new AccountNumberExistChecker(
                                        "WO_WIP_ACCOUNT", coAcc.getGaWip()));
                            }
                            AccountCredit gc1 = new AccountCredit();
                            AccountCreditDebitPK gcPk1 = new AccountCreditDebitPK();
                            gcPk1.setTransactionNumber(gl.getTransactionNumber());
                            gcPk1.setItemNumber(gl.getAccountCredit().size() + 1);
                            gc1.setPk(gcPk1);
                            gc1.setTransactionDate(gl.getTransactionDate());
                            gc1.setTransactionType("M");
                            gc1.setAddressId(gl.getCustomerId());
                            gc1.setCompanyUnitId(companyUnitId);
                            gc1.setAccountNumber(coAcc.getGaWip());
                            gc1.setCredit(totalWoisCost);
                            gc1.setOriginalCredit(totalWoisCost);
                            gc1.setExchange(gl.getExchange());
                            gc1.setCurrency(gl.getCurrency());

                            totalCredit = totalCredit.add(totalWoisCost);
                            gl.getAccountCredit().add(gc1);
                        } else if (!woPo.isUseWip() &&
                                   BB2Util.isNotEmptyString(coAcc.
                                getPoDebitAccount())) {
                            if (userCompanUnit) {
                                append(new CompanyUnitAccountExistChecker("PO_DEBIT_ACCOUNT",
                                        new CompanyUnitAccountPK(
                                        companyUnitId, coAcc.getPoDebitAccount())));
                            } else {
                                append(new AccountNumberExistChecker(
                                        "PO_DEBIT_ACCOUNT",
                                        coAcc.getPoDebitAccount()));
                            }
                            AccountCredit gc1 = new AccountCredit();
                            AccountCreditDebitPK gcPk1 = new AccountCreditDebitPK();
                            gcPk1.setTransactionNumber(gl.getTransactionNumber());
                            gcPk1.setItemNumber(gl.getAccountCredit().size() + 1);
                            gc1.setPk(gcPk1);
                            gc1.setTransactionDate(gl.getTransactionDate());
                            gc1.setTransactionType("M");
                            gc1.setAddressId(gl.getCustomerId());
                            gc1.setCompanyUnitId(companyUnitId);
                            gc1.setAccountNumber(coAcc.getPoDebitAccount());
                            gc1.setCredit(totalWoisCost);
                            gc1.setOriginalCredit(totalWoisCost);
                            gc1.setExchange(gl.getExchange());
                            gc1.setCurrency(gl.getCurrency());

                            totalCredit = totalCredit.add(totalWoisCost);
                            gl.getAccountCredit().add(gc1);
                        }
                    }

                    // Labor is credited only when labor costing is on, the total is non-zero and
                    // the labor account is non-blank after trimming.
                    if (isLabolCost &&
                        totalEmployeeLaborCost.compareTo(BigDecimal.ZERO) != 0 &&
                        coAcc.getGaEmployeeLabor() != null
                        && !coAcc.getGaEmployeeLabor().trim().equalsIgnoreCase("")) {
                        if (userCompanUnit) {
                            append(new CompanyUnitAccountExistChecker("GA_EMPLOYEE_LABOR",
                                    new CompanyUnitAccountPK(
                                    companyUnitId, coAcc.getGaEmployeeLabor())));
                        } else {
                            append(new AccountNumberExistChecker(
                                    "GA_EMPLOYEE_LABOR",
                                    coAcc.getGaEmployeeLabor()));
                        }
                        AccountCredit gc2 = new AccountCredit();
                        AccountCreditDebitPK gcPk2 = new AccountCreditDebitPK();
                        gcPk2.setTransactionNumber(gl.getTransactionNumber());
                        gcPk2.setItemNumber(gl.getAccountCredit().size() + 1);
                        gc2.setPk(gcPk2);
                        gc2.setTransactionDate(gl.getTransactionDate());
                        gc2.setTransactionType("M");
                        gc2.setAddressId(gl.getCustomerId());
                        gc2.setCompanyUnitId(companyUnitId);
                        gc2.setAccountNumber(coAcc.getGaEmployeeLabor());
                        gc2.setCredit(totalEmployeeLaborCost);
                        gc2.setOriginalCredit(totalEmployeeLaborCost);
                        gc2.setExchange(gl.getExchange());
                        gc2.setCurrency(gl.getCurrency());

                        totalCredit = totalCredit.add(totalEmployeeLaborCost);
                        gl.getAccountCredit().add(gc2);
                    }

                    //The debit account
                    if (totalCredit.compareTo(BigDecimal.ZERO) != 0 &&
                        woPo.getDebitAccount() != null &&
                        !woPo.getDebitAccount().trim().equalsIgnoreCase("")) {
                        if (userCompanUnit) {
                            append(new CompanyUnitAccountExistChecker("WORK_ORDER_ACCOUNT_NUMBER",
                                    new CompanyUnitAccountPK(
                                    companyUnitId, woPo.getDebitAccount())));
                        } else {

                            append(new AccountNumberExistChecker(
                                    "WORK_ORDER_ACCOUNT_NUMBER",
                                    woPo.getDebitAccount()));
                        }
                        // One debit line for the work order account carries totalCredit. It is
                        // only made when at least one credit was posted and the account is
                        // non-blank.
                        AccountDebit gd0 = new AccountDebit();
                        AccountCreditDebitPK gdPk0 = new AccountCreditDebitPK();
                        gdPk0.setTransactionNumber(gl.getTransactionNumber());
                        gdPk0.setItemNumber(gl.getAccountDebit().size() + 1);
                        gd0.setPk(gdPk0);
                        gd0.setTransactionDate(gl.getTransactionDate());
                        gd0.setTransactionType("M");
                        gd0.setAddressId(gl.getCustomerId());
                        gd0.setCompanyUnitId(companyUnitId);
                        gd0.setAccountNumber(woPo.getDebitAccount());
                        gd0.setDebit(totalCredit);
                        gd0.setOriginalDebit(totalCredit);
                        gd0.setExchange(gl.getExchange());
                        gd0.setCurrency(gl.getCurrency());

                        gl.getAccountDebit().add(gd0);
                    }

                } else if ((totalAsmStdCost.
                            compareTo(BigDecimal.ZERO) != 0 ||
                            totalWoisStdCost.compareTo(BigDecimal.ZERO) != 0) &&
                           "STANDARD".
                           equalsIgnoreCase(coAcc.getInventoryValuation())) {
                    //The credit account
                    if (totalWoisStdCost.compareTo(BigDecimal.ZERO) != 0) {
                        // STANDARD branch, used when either standard total is non-zero. The parts'
                        // standard cost is credited to GA_WIP or the PO debit account by the same
                        // WIP rule as in WAC, the assembly's standard cost is debited to the work
                        // order account, and the difference goes to the variance account.
                        if (woPo.isUseWip() &&
                            BB2Util.isNotEmptyString(coAcc.getGaWip())) {
                            if (userCompanUnit) {
                                append(new CompanyUnitAccountExistChecker("WO_WIP_ACCOUNT",
                                        new CompanyUnitAccountPK(
                                        companyUnitId, coAcc.getGaWip())));
                            }
                            AccountCredit gc1 = new AccountCredit();
                            AccountCreditDebitPK gcPk1 = new AccountCreditDebitPK();
                            gcPk1.setTransactionNumber(gl.getTransactionNumber());
                            gcPk1.setItemNumber(gl.getAccountCredit().size() + 1);
                            gc1.setPk(gcPk1);
                            gc1.setTransactionDate(gl.getTransactionDate());
                            gc1.setTransactionType("M");
                            gc1.setAddressId(gl.getCustomerId());
                            gc1.setCompanyUnitId(companyUnitId);
                            gc1.setAccountNumber(coAcc.getGaWip());
                            gc1.setCredit(totalWoisStdCost);
                            gc1.setOriginalCredit(totalWoisStdCost);
                            gc1.setExchange(gl.getExchange());
                            gc1.setCurrency(gl.getCurrency());
                            gl.getAccountCredit().add(gc1);
                        } else if (!woPo.isUseWip() &&
                                   BB2Util.isNotEmptyString(coAcc.
                                getPoDebitAccount())) {
                            if (userCompanUnit) {
                                append(new CompanyUnitAccountExistChecker("PO_DEBIT_ACCOUNT",
                                        new CompanyUnitAccountPK(
                                        companyUnitId, coAcc.getPoDebitAccount())));
                            }
                            AccountCredit gc1 = new AccountCredit();
                            AccountCreditDebitPK gcPk1 = new AccountCreditDebitPK();
                            gcPk1.setTransactionNumber(gl.getTransactionNumber());
                            gcPk1.setItemNumber(gl.getAccountCredit().size() + 1);
                            gc1.setPk(gcPk1);
                            gc1.setTransactionDate(gl.getTransactionDate());
                            gc1.setTransactionType("M");
                            gc1.setAddressId(gl.getCustomerId());
                            gc1.setCompanyUnitId(companyUnitId);
                            gc1.setAccountNumber(coAcc.getPoDebitAccount());
                            gc1.setCredit(totalWoisStdCost);
                            gc1.setOriginalCredit(totalWoisStdCost);
                            gc1.setExchange(gl.getExchange());
                            gc1.setCurrency(gl.getCurrency());
                            gl.getAccountCredit().add(gc1);
                        }
                    }

                    //The debit account
                    if (totalAsmStdCost.compareTo(BigDecimal.ZERO) != 0) {
                        // The work order account is debited with received quantity times the
                        // assembly's standard cost, summed over the items.
                        if (userCompanUnit) {
                            append(new CompanyUnitAccountExistChecker("WORK_ORDER_ACCOUNT_NUMBER",
                                    new CompanyUnitAccountPK(
                                    companyUnitId, woPo.getDebitAccount())));
                        } else {

                            append(new AccountNumberExistChecker(
                                    "WORK_ORDER_ACCOUNT_NUMBER",
                                    woPo.getDebitAccount()));
                        }
                        AccountDebit gd0 = new AccountDebit();
                        AccountCreditDebitPK gdPk0 = new AccountCreditDebitPK();
                        gdPk0.setTransactionNumber(gl.getTransactionNumber());
                        gdPk0.setItemNumber(gl.getAccountDebit().size() + 1);
                        gd0.setPk(gdPk0);
                        gd0.setTransactionDate(gl.getTransactionDate());
                        gd0.setTransactionType("M");
                        gd0.setAddressId(gl.getCustomerId());
                        gd0.setCompanyUnitId(companyUnitId);
                        gd0.setAccountNumber(woPo.getDebitAccount());
                        gd0.setDebit(totalAsmStdCost);
                        gd0.setOriginalDebit(totalAsmStdCost);
                        gd0.setExchange(gl.getExchange());
                        gd0.setCurrency(gl.getCurrency());
                        gl.getAccountDebit().add(gd0);
                    }
                    if ("STANDARD".equalsIgnoreCase(coAcc.getInventoryValuation())) {
                        // Variance is consumed standard cost minus assembly standard cost. With
                        // 95.00 consumed and 100.00 assembled it is -5.00 and is credited as 5.00,
                        // giving 100.00 on each side. With 105.00 consumed it is 5.00 and is
                        // debited, giving 105.00 on each side.
                        BigDecimal variance = totalWoisStdCost.subtract(totalAsmStdCost);
                        if (variance.compareTo(BigDecimal.ZERO) != 0) {
                            if (userCompanUnit) {
                                append(new CompanyUnitAccountExistChecker("Direct_Material_Usage_Variance_Account",
                                                                          new
                                        CompanyUnitAccountPK(
                                        companyUnitId,
                                        coAcc.
                                        getDirectMaterialUsageVarianceAccount())));
                            }
                            // A positive variance becomes a debit line and a negative one a credit
                            // line of its absolute value; each is numbered after the lines already
                            // on its side.
                            if (variance.compareTo(BigDecimal.ZERO) > 0) {
                                AccountDebit gd = new AccountDebit();
                                AccountCreditDebitPK gdPk = new AccountCreditDebitPK();
                                gdPk.setTransactionNumber(gl.getTransactionNumber());
                                gdPk.setItemNumber(gl.getAccountDebit().size() + 1);
                                gd.setPk(gdPk);
                                gd.setTransactionDate(gl.getTransactionDate());
                                gd.setTransactionType("M");
                                gd.setAddressId(gl.getCustomerId());
                                gd.setCompanyUnitId(companyUnitId);
                                gd.setAccountNumber(coAcc.
                                        getDirectMaterialUsageVarianceAccount());
                                gd.setDebit(variance);
                                gd.setOriginalDebit(variance);
                                gd.setExchange(gl.getExchange());
                                gd.setCurrency(gl.getCurrency());
                                gl.getAccountDebit().add(gd);
                            } else {
                                AccountCredit gc = new AccountCredit();
                                AccountCreditDebitPK gcPk = new AccountCreditDebitPK();
                                gcPk.setTransactionNumber(gl.getTransactionNumber());
                                gcPk.setItemNumber(gl.getAccountCredit().size() + 1);
                                gc.setPk(gcPk);
                                gc.setTransactionDate(gl.getTransactionDate());
                                gc.setTransactionType("M");
                                gc.setAddressId(gl.getCustomerId());
                                gc.setCompanyUnitId(companyUnitId);
                                gc.setAccountNumber(coAcc.
                                                    getDirectMaterialUsageVarianceAccount());
                                gc.setCredit(variance.abs());
                                gc.setOriginalCredit(variance.abs());
                                gc.setExchange(gl.getExchange());
                                gc.setCurrency(gl.getCurrency());
                                gl.getAccountCredit().add(gc);
                            }
                        }
                    }
                }

                // Runs after all lines are added so the new number reaches each line key. The
                // summary from the agent and the approval, bank or cash, and empty-item checks
                // then run against the finished ledger.
                this.setNewTransactionNumber(gl);
                AccountGLDao.setGeneralLedgerSummary(gl, receiver.getGlSummary());
                append(new GeneralLedgerApprovedByFilter(gl, "APPROVED_BY",
                        Constant.GLApprovedType.WOREC)).
                        append(new BankOrCashAccountChecker("GENERAL_LEDGER", gl)).
                        append(new GeneralLedgerEmptyItemChecker("GENERAL_LEDGER", gl));
            }
        } catch (DBAccessException ex) {
            // Database errors are wrapped with the RECEIVER key, business errors are rethrown
            // unchanged and anything else is wrapped too. Each path first puts false so this
            // system can receive again.
            runningLock.put(getSystem(), false);
            throw new BizException(ex, "RECEIVER");
        } catch (BizException ex1) {
            runningLock.put(getSystem(), false);
            throw ex1;
        } catch (Exception ex2) {
            runningLock.put(getSystem(), false);
            throw new BizException(ex2, "RECEIVER");
        }
    } // end of constructor

    /**
     * This is to run this executer.</p>
     * The execute() is to save the new work order receivers to DB. It will call
     * DAO to save it.</p>
     * After finish running, it will reset the running lock. Only that way can allow
     * this executer to being created by other threads correctly.
     * @throws BizException when save the changes by DAO failed for any reason
     * @return Object
     */
    @Override
    public Object execute() throws BizException {
        try {
            // Nothing was prepared, so nothing is saved; the finally block still releases the
            // flag.
            if (receiverItems.isEmpty() || woPo == null) {
                return null;
            }
            // The legal name is read again here for the inventory log entries.
            String legalName = this.getLegalName();
            Iterator it = receiverItems.iterator();
            while (it.hasNext()) { //save to receiver and log_inventory and other change to DB
                WorkOrderReceiver receiver = (WorkOrderReceiver) it.next();
                if (receiver == null) {
                    continue;
                }
                CompanySettingsDao cDao = new CompanySettingsDao(getAccount());
                // The receiver gets the ledger's transaction number only when the ledger will be
                // saved below: setting on, a transaction number present, and both line sets
                // non-empty.
                if (cDao.getCompanySettingsPO() != null &&
                    cDao.getCompanySettingsPO().isMakeGLWhenReceivingWO() &&
                    gl != null &&
                    gl.getTransactionNumber() != null &&
                    gl.getAccountDebit() != null &&
                    gl.getAccountDebit().size() != 0 &&
                    gl.getAccountCredit() != null &&
                    gl.getAccountCredit().size() != 0) {
                    receiver.setTransactionNumber(gl.getTransactionNumber());
                }
                // The detail set the constructor stored for this item number; it holds only
                // details with a non-zero quantity.
                Set receivedToes = (Set) receivedToTable.get(receiver.
                        getWorkOrderItemNumber());
                String partFrom = receiver.getPartFrom();
                PartPK partPk = new PartPK(receiver.getPartNumber(), receiver.
                                           getPartType());
                BB2Part part = new BB2Part(partPk, partFrom);
                // The item's full quantity. After the details are handled, it reduces the part's
                // on-order quantity, drives the last-date reset and adjusts issued WIP quantity.
                BigDecimal totalReceivedQty = receiver.getQtyAssy();
                Iterator ite = receivedToes.iterator();
                while (ite.hasNext()) {
                    ReceiverItemDetailAgent detail = (ReceiverItemDetailAgent)  ite.
                            next();
                    if (detail == null) {
                        continue;
                    }
                    // Each detail's location is appended after a space, and the result is trimmed
                    // after the loop. With an empty starting location, details at A1 and B2 leave
                    // "A1 B2".
                    receiver.setLocation(receiver.getLocation() + " " + detail.getLocation());
                    // Source reference WO.ITEM, e.g. "100.1", used for the inventory log and as
                    // the fallback tracking number.
                    String logRefDoc1 = receiver.getWorkOrderNumber() + "." +
                                        receiver.getWorkOrderItemNumber();
                    // A fresh inventory log entry is made for each detail before its destination
                    // is looked at; the branches below save it with their own second reference.
                    LogInventory logInventoryPo = CommonUtil.
                            getNewInstanceOfLogInventory(part, legalName,
                                                         logRefDoc1, getSystem());
                    String receivedTo = detail.getReceivedTo();
                    // An NCR target receives the quantity on the NCR and puts the part into
                    // quality with the NCR number as its source; the log's second reference is
                    // also the NCR number.
                    if (receivedTo.equalsIgnoreCase("NCR")) {
                        CommonUtil.receiveToNCR(detail.getToOrderNumber(),
                                                detail.getReceivedQty(),
                                                getSystem());

                        PartInQAAgent agent = new PartInQAAgent();
                        agent.setPart(part);
                        agent.setQty(detail.getReceivedQty());
                        agent.setReceivedFrom(detail.getToOrderNumber());
                        agent.setCost(detail.getCost());
                        agent.setComments(detail.getReceivedQty() +
                                          " From WO Receiver:" +
                                          receiver.getWorkOrderNumber() + "." +
                                          receiver.getWorkOrderItemNumber() +
                                          "." + receiver.getIi());
                        CommonUtil.receiveToQuality(agent, getAccount());
                        String logRefDoc2 = detail.getToOrderNumber();
                        CommonUtil.saveLogInventory(logInventoryPo,
                                detail.getReceivedQty(), detail.getReceivedQty(),
                                receiver.getCost(), receiver.getCost(), logRefDoc2,
                                getSystem());
                    } else if (receivedTo.equalsIgnoreCase("QUALITY")) {
                        PartInQAAgent agent = new PartInQAAgent();
                        agent.setPart(part);
                        agent.setQty(detail.getReceivedQty());
                        agent.setReceivedFrom(receiver.getWorkOrderNumber() +
                                              "." +
                                              receiver.getWorkOrderItemNumber() +
                                              "." + receiver.getIi());
                        agent.setCost(detail.getCost());
                        agent.setComments(detail.getReceivedQty() +
                                          " From WO Receiver:" +
                                          receiver.getWorkOrderNumber() + "." +
                                          receiver.getWorkOrderItemNumber() +
                                          "." + receiver.getIi());
                        CommonUtil.receiveToQuality(agent, getAccount());
                        String logRefDoc2 = "QUALITY";
                        CommonUtil.saveLogInventory(logInventoryPo,
                                detail.getReceivedQty(), detail.getReceivedQty(),
                                receiver.getCost(), receiver.getCost(), logRefDoc2,
                                getSystem());
                    } else if (receivedTo.equalsIgnoreCase("SALESORDER")) {
                        SalesOrderItemPK salesItemPk = new SalesOrderItemPK(
                                detail.getToOrderNumber(),
                                detail.getToItemNumber());
                        // The sales order receive call returns a value that is joined with the
                        // target item number to form the shipping reference in the tracking log.
                        String sh = CommonUtil.
                                    receiveToSalesOrderItem(salesItemPk,
                                detail.getShipperNumber(), part,
                                detail.getReceivedQty(), detail.getCost(),
                                receiver.getSerial(),
                                this.getAccount());
                        String logRefDoc2 = detail.getToOrderNumber() + "." +
                                            detail.getToItemNumber();
                        CommonUtil.saveLogInventory(logInventoryPo,
                                detail.getReceivedQty(), detail.getReceivedQty(),
                                receiver.getCost(), receiver.getCost(), logRefDoc2,
                                getSystem());
                        // With tracking on for the part, each tracking entry of the detail is
                        // logged twice: as received from this work order and as shipped to the
                        // sales order item. A blank tracking number falls back to WO.ITEM.
                        if (CommonUtil.isEnableTracking(partPk, partFrom,
                                getSystem())) {
                            LogTrackingDao logTrackingDao = new LogTrackingDao(
                                    getAccount());
                            for (ReceiverItemTrackingLogAgent agent : detail.getTrackingLog()) {
                                logTrackingDao.saveLogTrackingWhenReceivingWO(partPk.getPartNumber(),
                                        partPk.getPartType(), agent.getQty(),
                                        BB2Util.isNotEmptyString(agent.getTrackingNumber())? agent.getTrackingNumber():logRefDoc1, logRefDoc1,
                                        logRefDoc1);
                                logTrackingDao.saveLogTrackingWhenShippingSO(partPk.getPartNumber(),
                                        partPk.getPartType(), agent.getQty(),
                                        BB2Util.isNotEmptyString(agent.getTrackingNumber())? agent.getTrackingNumber():logRefDoc1, logRefDoc2,
                                        sh + "." + detail.getToItemNumber());
                            }
                        }
                    } else if (receivedTo.equalsIgnoreCase("WORKORDER")) {
                        WorkOrderItemPK woItemPk = new WorkOrderItemPK(detail.
                                getToOrderNumber(), detail.getToItemNumber());
                        String logRefDoc2 = detail.getToOrderNumber() + "." +
                                            detail.getToItemNumber();
                        // A grouped target issues the part to the work order item as a whole.
                        // Otherwise the part goes to the one issue line named by the detail's item
                        // number, with WO.ITEM as its source.
                        if (detail.getIsGroup()) {
                            CommonUtil.receiveToWorkOrderItemIssue(woItemPk,
                                    partPk, partFrom, detail.getReceivedQty(),
                                    detail.getCost(),
                                    true, getSystem());
                            CommonUtil.saveLogInventory(logInventoryPo,
                                    detail.
                                    getReceivedQty(), detail.getReceivedQty(),
                                    receiver.getCost(), receiver.getCost(),
                                    logRefDoc2, getSystem());
                        } else {
                            WorkOrderItemIssuePK issuePk = new WorkOrderItemIssuePK();
                            issuePk.setWorkOrderNumber(detail.getToOrderNumber());
                            issuePk.setWorkOrderItemNumber(detail.getToItemNumber());
                            issuePk.setItemNumber(detail.getItemNumber());
                            CommonUtil.receiveToWorkOrderItemIssue(issuePk,
                                    partPk, partFrom, detail.getReceivedQty(),
                                    detail.getCost(),
                                    receiver.getWorkOrderNumber() + "." +
                                    receiver.getWorkOrderItemNumber(), true,
                                    getSystem());
                            CommonUtil.saveLogInventory(logInventoryPo,
                                    detail.
                                    getReceivedQty(), detail.getReceivedQty(),
                                    receiver.getCost(), receiver.getCost(),
                                    logRefDoc2, getSystem());
                        }

                        // The first detail aimed at a target item draws a new order number from
                        // shippingDao, and each detail for that target gets the next item number.
                        // Two details to 200.3 thus become items 1 and 2 under the same order
                        // number. The maps are fields, so numbering continues across all receivers
                        // of this call.
                        Integer orderNumber = orderNumberMap.get(woItemPk);
                        if (orderNumber == null) {
                            orderNumber = shippingDao.getNextOrderNumberForPartIssued();
                            orderNumberMap.put(woItemPk, orderNumber);
                        }
                        Short itemNumber = itemNumberMap.get(woItemPk);
                        if (itemNumber == null) {
                            itemNumber = 1;
                        } else {
                            itemNumber++;
                        }
                        itemNumberMap.put(woItemPk, itemNumber);
                        CommonUtil.addPartIssued(orderNumber, itemNumber, "",
                                                 woItemPk, part,
                                                 receiver.getDescription(),
                                                 detail.getReceivedQty(),
                                                 detail.getCost(),
                                                 receiver.getSerial(),
                                                 receiver.getLot(),
                                                 this.getAccount());
                        // Tracking for a work order target logs the receipt from this work order
                        // and the issue to the target item, with the same fallback tracking
                        // number.
                        if (CommonUtil.isEnableTracking(partPk, partFrom,
                                getSystem())) {
                            LogTrackingDao logTrackingDao = new LogTrackingDao(
                                    getAccount());
                            for (ReceiverItemTrackingLogAgent agent : detail.getTrackingLog()) {
                                logTrackingDao.saveLogTrackingWhenReceivingWO(partPk.getPartNumber(),
                                        partPk.getPartType(), agent.getQty(),
                                        BB2Util.isNotEmptyString(agent.getTrackingNumber())? agent.getTrackingNumber():logRefDoc1, logRefDoc1,
                                        logRefDoc1);
                                logTrackingDao.saveLogTrackingWhenIssuingWO(partPk.getPartNumber(),
                                        partPk.getPartType(), agent.getQty(),
                                        BB2Util.isNotEmptyString(agent.getTrackingNumber())? agent.getTrackingNumber():logRefDoc1, logRefDoc1,
                                        logRefDoc2);
                            }
                        }
                    } else if (receivedTo.equalsIgnoreCase("WAREHOUSE")) {

                        // Stock goes into the warehouse only for parts without a use-type entry;
                        // for other parts, nothing is stored or logged for this detail.
                        boolean isExist = new WorkOrderDao(getAccount()).isExistPartInUseType(partPk);
                        if (isExist == false) {
                            String locate = detail.getLocation();
                            if (logInventoryPo != null) {
                                // The log entry takes the detail's location before the stock is
                                // received there.
                                logInventoryPo.setLocation(locate);
                            }
                            CommonUtil.receiveToWareHouse(partPk, partFrom,
                                    detail.getReceivedQty(), detail.getCost(),
                                    locate, getSystem());
                            String logRefDoc2 = receiver.getWorkOrderNumber() +
                                                "." +
                                                receiver.getWorkOrderItemNumber();
                            // Unlike the other destinations, the log gets null for its second
                            // quantity and second cost.
                            CommonUtil.saveLogInventory(logInventoryPo,
                                    detail.getReceivedQty(), null,
                                    receiver.getCost(), null, logRefDoc2,
                                    getSystem());

                            if (CommonUtil.isEnableTracking(partPk, partFrom,
                                    getSystem())) {
                                LogTrackingDao logTrackingDao = new LogTrackingDao(
                                        getAccount());
                                for (ReceiverItemTrackingLogAgent agent : detail.getTrackingLog()) {
                                    // Warehouse tracking records only the receipt, with WO.ITEM as
                                    // its second reference.
                                    logTrackingDao.saveLogTrackingWhenReceivingWO(partPk.getPartNumber(),
                                            partPk.getPartType(), agent.getQty(),
                                            BB2Util.isNotEmptyString(agent.getTrackingNumber())? agent.getTrackingNumber():logRefDoc1, logRefDoc1,
                                            logRefDoc2);
                                }
                            }
                        }
                    }
                }
                receiver.setLocation(receiver.getLocation().trim());
                // The part's on-order quantity drops by the full received quantity, whatever the
                // destinations were.
                CommonUtil.subtractOnOrderQtyOfPart(partPk, partFrom,
                        totalReceivedQty, getSystem());

                //reset the last date of the part if the received qty is greater than 0.
                if (totalReceivedQty != null &&
                    totalReceivedQty.compareTo(BigDecimal.ZERO) > 0) {
                    CommonUtil.resetLastDate(part, getAccount(), false);
                }

                WorkOrderItemPK woItemPk = new WorkOrderItemPK(receiver.getWorkOrderNumber(),receiver.getWorkOrderItemNumber());
                // Adjusts issued part WIP quantities of this item by the received quantity before
                // the receiver record itself is added.
                new AdjustIssuedPartWIpQtyAfterReceivingWOExecuter(woItemPk, totalReceivedQty, getAccount()).execute();

                dao.addWOReceiverPo(receiver);
                // A linked inspection report records which receivers used it. An empty receiver
                // number becomes WO.ITEM, and a filled one gets "+ITEM" appended, so "100.1"
                // becomes "100.1+2".
                if (receiver.getIrNumber() != null &&
                    !"".equals(receiver.getIrNumber())) {
                    InspectionConformanceReport irPo = this.ncDao.findIcrPoById(
                            receiver.getIrNumber());
                    if (irPo != null) {

                        if (irPo.getReceiverNumber() != null &&
                            !"".equals(irPo.getReceiverNumber())) {
                            irPo.setReceiverNumber(irPo.getReceiverNumber() +
                                    "+" +
                                    receiver.getWorkOrderItemNumber());
                        } else {
                            irPo.setReceiverNumber(receiver.getWorkOrderNumber() +
                                    "." + receiver.getWorkOrderItemNumber());
                        }
                        ncDao.updateICR(irPo);
                    }
                }
            }

            // The work order, with its changed items and status, is saved after all receivers.
            woDao.updateWorkOrderPo(woPo);
            CompanySettingsDao cDao = new CompanySettingsDao(getAccount());
            // The same conditions as for stamping receivers, except that the transaction number is
            // not tested here.
            if (cDao.getCompanySettingsPO() != null &&
                cDao.getCompanySettingsPO().isMakeGLWhenReceivingWO() &&
                gl != null &&
                gl.getAccountDebit() != null &&
                gl.getAccountDebit().size() != 0 &&
                gl.getAccountCredit() != null &&
                gl.getAccountCredit().size() != 0) {
                new AccountGLDao(getAccount()).addGeneralLedgerPo(gl);
            }
            // Returns the work order number on success; the finally block releases the flag on
            // every path.
            return woPo.getWorkOrderNumber();
        } catch (DBAccessException ex) {

            // Only database errors are wrapped here; a BizException from the calls above passes
            // through unchanged.
            throw new BizException(ex, "RECEIVER_WORK_ORDER",
                                   BIZReason.SAVE_TO_DB_ERROR);
        } finally {
            runningLock.put(getSystem(), false);
        }
    }

    /**
     * Finds the item of the loaded work order whose key equals itemPk by a linear scan and returns
     * null when none matches. Callers therefore work on the same item objects that woPo will save.
     */
    private WorkOrderItem getWorkOrderItem(WorkOrder woPo,
                                           WorkOrderItemPK itemPk) {
        Iterator it = woPo.getWorkOrderItem().iterator();
        while (it.hasNext()) {
            WorkOrderItem item = (WorkOrderItem) it.next();
            if (item.getPk().equals(itemPk)) {
                return item;
            }
        }
        return null;
    }

    /**
     * Reads the accounting settings. A database error becomes a BizException for ACCOUNT_SETTING,
     * which the constructor's catch answers by releasing the flag.
     */
    private AccountingSettings getAccountingSettings() throws BizException {
        try {
            return new CompanySettingsDao(getAccount()).getAccountingSettingsPo();
        } catch (DBAccessException ex) {
            throw new BizException("ACCOUNT_SETTING",
                                   BIZReason.FIND_ACCOUNTING_SETTINGS_ERROR);
        }
    }

    /**
     * Appends the filter that names setTransactionNumber as the setter for the ledger number. It
     * then copies whatever the ledger now returns as its number into the key of each credit and
     * debit line, because those keys were built with the earlier empty number. Lines added after
     * this call keep the empty number.
     */
    private void setNewTransactionNumber(GeneralLedger gl) throws BizException {
        append(new NewTransactionNumberFilter(gl, "GL_NUMBER",
                                              "setTransactionNumber",
                                              gl.getTransactionNumber()));
        Set acSet = gl.getAccountCredit();
        Iterator iter = acSet.iterator();
        while (iter.hasNext()) {
            AccountCredit element = (AccountCredit) iter.next();
            AccountCreditDebitPK pk = element.getPk();
            pk.setTransactionNumber(gl.getTransactionNumber());
        }
        Set adSet = gl.getAccountDebit();
        Iterator iter1 = adSet.iterator();
        while (iter1.hasNext()) {
            AccountDebit element = (AccountDebit) iter1.next();
            AccountCreditDebitPK pk = element.getPk();
            pk.setTransactionNumber(gl.getTransactionNumber());
        }
    }

}
