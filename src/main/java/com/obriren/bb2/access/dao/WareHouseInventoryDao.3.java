package com.obriren.bb2.access.dao;

import com.obriren.bb2.access.po.PartInventory;
import com.obriren.bb2.access.po.ToolInventory;
import com.obriren.bb2.common.BB2Part;
import com.obriren.bb2.common.BB2Util;
import com.obriren.bb2.common.DBAccessException;
import com.obriren.bb2.common.PartPK;
import com.obriren.bb2.common.PfReceiverItemVO;
import com.obriren.bb2.common.PurchaseOrderItemPK;
import com.obriren.bb2.common.PurchaseOrderOnOrderResult;
import com.obriren.bb2.common.SalesOrderItemPK;
import com.obriren.bb2.common.SalesOrderOnDemandResult;
import com.obriren.bb2.common.WorkOrderItemPK;
import com.obriren.bb2.common.WorkOrderItemVO;
import com.obriren.bb2.common.WorkOrderOnDemandResult;
import com.obriren.bb2.common.WorkOrderOnOrderResult;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public class WareHouseInventoryDao extends BaseDao {

  /*
   * Subtract tool on order quantity from WorkOrderItem
   * 
   * @param WorkOrderItem
   * 
   * @result void
   */
  public void subtractToolOnOder(WorkOrderItemVO item) throws DBAccessException {

    String pn = item.getPartNumber();
    String pa = item.getPartType();
    item.getPartFrom();
    BigDecimal qty = item.getQuantity();
    BigDecimal recQty = item.getQuantityAsm();
    // The amount taken off is the remaining open quantity, quantity minus quantityAsm, e.g. 10
    // ordered with 4 assembled removes 6.
    BigDecimal onOrder = qty.subtract(recQty);

    // Skip items without a real part number
    if ((pn == null) || (pn.trim().equalsIgnoreCase("NA"))) {
      return;
    }

    ToolDao dao = new ToolDao(getBB2Account());
    ToolInventory po = dao.getToolInventoryPoByPk(new PartPK(pn, pa));


    // If no tool inventory row exists for the part key, nothing is updated and no error is raised.
    if (po != null) {
      // The stored on order quantity can go negative if this is called more often than the
      // matching add.
      po.setOnOrderQty(po.getOnOrderQty().subtract(onOrder));
      update(po);
    }
    return;

  }

  /*
   * Add parts on order from Work Order Item
   * using quantity and quantityAsm
   * 
   * @param WorkOrderItem
   * 
   * @result void 
   */
  public void addPartOnOder(WorkOrderItemVO item) throws DBAccessException {

    String pn = item.getPartNumber();
    String pa = item.getPartType();
    item.getPartFrom();
    BigDecimal qty = item.getQuantity();
    BigDecimal recQty = item.getQuantityAsm();
    BigDecimal onOrder = qty.subtract(recQty);

    // Skip items without a real part number
    if ((pn == null) || (pn.trim().equalsIgnoreCase("NA"))) {
      return;
    }

    PartDao dao = new PartDao(getBB2Account());
    PartInventory po = dao.getPartInventoryPoByPk(new PartPK(pn, pa));


    if (po != null) {
      // Adds the open quantity, the mirror of subtractToolOnOder but against part inventory
      // instead of tool inventory.
      po.setOnOrderQty(po.getOnOrderQty().add(onOrder));
      update(po);
    }
    return;

  }

  /*
   * Add tool on order from Work Order Item
   * using quantity and quantityAsm
   * 
   * @param WorkOrderItem
   * 
   * @result void 
   */
  public void addToolOnOder(WorkOrderItemVO item) throws DBAccessException {

    String pn = item.getPartNumber();
    String pa = item.getPartType();
    item.getPartFrom();
    BigDecimal qty = item.getQuantity();
    BigDecimal recQty = item.getQuantityAsm();
    BigDecimal onOrder = qty.subtract(recQty);


    // Skip items without a real part number
    if ((pn == null) || (pn.trim().equalsIgnoreCase("NA"))) {
      return;
    }

    ToolDao dao = new ToolDao(getBB2Account());
    ToolInventory po = dao.getToolInventoryPoByPk(new PartPK(pn, pa));


    if (po != null) {
      // Adds the open quantity to tool inventory; paired with subtractToolOnOder it should be
      // applied once per work order item.
      po.setOnOrderQty(po.getOnOrderQty().add(onOrder));
      update(po);
    }
    return;

  }

  /**
   * Returns null rather than an empty list when the part or its key is missing, or the query
   * returns null; callers must check for both.
   */
  public ArrayList findPurchaseOrderOnOrderResult(BB2Part part, Date tDate, String status) throws DBAccessException {
    if ((part == null) || (part.getPartPk() == null)) {
      return null;
    }

    String dateHql = "";
    HashMap map = new HashMap();
    if (tDate != null) {
      // The date bound is inclusive; only items required on or before tDate are kept.
      dateHql = " and poi.dateRequired <=:TDATE ";
      map.put("TDATE", new java.sql.Date(tDate.getTime()));
    }

    String hql =
      "select po.vendorId, "
      + " poi.pk.purchaseOrderItemNumber, "
      + " poi.pk.purchaseOrderNumber, "
      + " poi.partNumber, "
      + " poi.partType, "
      + " poi.quantityOrdered, "
      + " poi.quantityReceived, "
      + " poi.dateRequired, "
      + " poi.description, "
      + " poi.referenceDoc1, "
      + " poi.referenceDoc2, "
      + " poi.partFrom, "
      + " poi.delayDays, "
      + " poi.sitQty, "
      + " po.shipToId, "
      + " poi.arriveDate "
      + " from PurchaseOrder po , PurchaseOrderItem poi "
      + " where poi.pk.purchaseOrderNumber = po.purchaseOrderNumber "
      + " and poi.partFrom = :PFROM "
      + " and poi.status like :STATUS "
      + " and poi.partNumber = :PN "
      + " and poi.partType = :PTYPE " + dateHql + " order by poi.dateRequired asc ";

    map.put("PFROM", part.getPartFrom());
    map.put("PN", part.getPartPk().getPartNumber());
    map.put("PTYPE", part.getPartPk().getPartType());
    // Status is matched as a prefix; passing "" matches every status.
    map.put("STATUS", status + "%");

    List list = query(hql, map);

    if (list == null) {
      return null;
    }

    ArrayList result = new ArrayList();

    for (Iterator it = list.iterator(); it.hasNext();) {
      String vendorId;
      String purchaseOrderItemNumber;
      String purchaseOrderNumber;
      String partNumber;
      String partType;
      BigDecimal quantityOrdered;
      BigDecimal quantityReceived;
      Date dateRequired;
      String description;
      String refDoc1;
      String refDoc2;
      String partFrom;
      Integer delayDays;
      BigDecimal sitQty;
      String shipToId;
      Date arriveDate;


      Object[] objs = (Object[]) it.next();

      vendorId = (String) objs[0];
      purchaseOrderItemNumber = (String) objs[1];
      purchaseOrderNumber = (String) objs[2];
      partNumber = (String) objs[3];
      partType = (String) objs[4];
      quantityOrdered = (BigDecimal) objs[5];
      quantityReceived = (BigDecimal) objs[6];
      dateRequired = (Date) objs[7];
      description = (String) objs[8];
      refDoc1 = (String) objs[9];
      refDoc2 = (String) objs[10];
      partFrom = (String) objs[11];
      delayDays = (Integer) objs[12];
      sitQty = (BigDecimal) objs[13];
      shipToId = (String) objs[14];
      arriveDate = (Date) objs[15];


      // On order is ordered minus received, e.g. 50 ordered with 20 received gives 30; a null in
      // either column throws.
      BigDecimal quantityOnOrder = quantityOrdered.subtract(quantityReceived);

      PartPK partPk = new PartPK(partNumber, partType);
      PurchaseOrderItemPK purchaseOrderItemPk = new PurchaseOrderItemPK(purchaseOrderNumber, purchaseOrderItemNumber);


      PurchaseOrderOnOrderResult infoResult = new PurchaseOrderOnOrderResult();

      infoResult.setPartPk(partPk);
      infoResult.setPurchaseOrderItemPk(purchaseOrderItemPk);
      infoResult.setDeliveryDate(dateRequired);
      infoResult.setQuantityOnOrder(quantityOnOrder);
      infoResult.setQuantityOrdered(quantityOrdered);
      infoResult.setQuantityReceived(quantityReceived);
      infoResult.setVendorId(vendorId);
      infoResult.setShipToId(shipToId);


      infoResult.setDescription(description);
      infoResult.setRefDoc1(refDoc1);
      infoResult.setRefDoc2(refDoc2);
      infoResult.setPartFrom(partFrom);
      infoResult.setDelayDays(delayDays);
      infoResult.setSitQty(sitQty);


      // Each result row triggers one receiver lookup, so this costs one extra query per purchase
      // order item.
      String notes = getVendorOnOrderNotes(infoResult);
      infoResult.setNotes(notes);

      infoResult.setArriveDate(arriveDate);

      result.add(infoResult);
    }

    return result;


  }

  /**
   * Builds a comma separated list of mismatches between the receiver record for the purchase order
   * item and the item itself; returns an empty string when there is no receiver record.
   */
  private String getVendorOnOrderNotes(PurchaseOrderOnOrderResult res) throws DBAccessException {
    String notes = "";
    VgDao dao = new VgDao(getBB2Account());
    PfReceiverItemVO vo = dao.getPfReceiverItem(res.getPurchaseOrderItemPk());

    if (vo == null) {
      return notes;
    }

    String pn = (vo.getPartNumber() == null) ? "" : vo.getPartNumber().trim();
    // Missing receiver fields fall back to P/A and INVENTORY so they compare against the purchase
    // order side using the same defaults.
    String pa = (vo.getPartType() == null) ? "P/A" : vo.getPartType().trim();
    String pf = (vo.getPartFrom() == null) ? "INVENTORY" : vo.getPartFrom().trim();

    BB2Part pfPart = new BB2Part(pn, pa, pf);

    pf = (res.getPartFrom() == null) ? "INVENTORY" : res.getPartFrom().trim();

    BB2Part poPart = new BB2Part(res.getPartPk(), pf);

    if ((vo.getVendorId() != null)
        && (res.getVendorId() != null)
        && (!(vo.getVendorId().trim().equalsIgnoreCase(res.getVendorId().trim())))) {
      if (!notes.trim().equals("")) {
        notes += ",";
      }
      notes += "NO Right Vendor " + vo.getVendorId();
    }

    if (!pfPart.equals(poPart)) {
      if (!notes.trim().equals("")) {
        notes += ",";
      }
      notes += "NO Right Part " + vo.getPartNumber() + "," + vo.getPartType() + "[" + vo.getPartFrom() + "]";
    }

    // Dates are compared without null checks, so a receiver with no ship date or an item with no
    // required date throws.
    if (vo.getDateShipped().after(res.getDeliveryDate())) {
      if (!notes.trim().equals("")) {
        notes += ",";
      }
      notes += "NO Right Date Shipped " + vo.getDateShipped();
    }

    // Quantity is compared with compareTo so 5 and 5.00 count as equal, which equals() on
    // BigDecimal would not.
    if (res.getQuantityOrdered().compareTo(vo.getQuantity()) != 0) {
      if (!notes.trim().equals("")) {
        notes += ",";
      }
      notes += "NO Right Qty " + vo.getQuantity();
    }

    return notes;
  }

  public ArrayList findWorkOrderOnOrderResult(BB2Part part, Date tDate, String status) throws DBAccessException {
    if ((part == null) || (part.getPartPk() == null)) {
      return null;
    }


    String dateHql = "";
    HashMap map = new HashMap();
    if (tDate != null) {
      dateHql = " and woi.dateRequired <=:TDATE ";
      map.put("TDATE", new java.sql.Date(tDate.getTime()));
    }


    String hql =
      "select wo.vendorId, "
      + " woi.pk.workOrderItemNumber, "
      + " woi.pk.workOrderNumber, "
      + " woi.partNumber, "
      + " woi.partType, "
      + " woi.quantity, "
      + " woi.quantityAsm, "
      + " woi.dateRequired, "
      + " woi.description, "
      + " woi.referenceDoc1, "
      + " woi.referenceDoc2, "
      + " woi.partFrom, "
      + " woi.delayDays, "
      + " wo.shipToId, "
      + " woi.dateRequired "
      + " from WorkOrder wo , WorkOrderItem woi "
      + " where woi.pk.workOrderNumber = wo.workOrderNumber "
      + " and woi.partFrom =:PFROM "
      + " and woi.status like :STATUS "
      + " and woi.partNumber = :PN "
      + " and woi.partType = :PTYPE " + dateHql + " order by woi.dateRequired asc ";

    map.put("PFROM", part.getPartFrom());
    map.put("PN", part.getPartPk().getPartNumber());
    map.put("PTYPE", part.getPartPk().getPartType());
    map.put("STATUS", status + "%");

    List list = query(hql, map);

    if (list == null) {
      return null;
    }

    ArrayList result = new ArrayList();

    for (Iterator it = list.iterator(); it.hasNext();) {
      String id;
      String workOrderItemNumber;
      String workOrderNumber;
      String partNumber;
      String partType;
      BigDecimal quantityOrdered;
      BigDecimal quantityAsm;
      Date dateRequired;
      String description;
      String refDoc1;
      String refDoc2;
      String partFrom;
      Integer delayDays;
      String shipToId;
      Date arriveDate;


      Object[] objs = (Object[]) it.next();

      id = (String) objs[0];
      workOrderItemNumber = (String) objs[1];
      workOrderNumber = (String) objs[2];
      partNumber = (String) objs[3];
      partType = (String) objs[4];
      quantityOrdered = (BigDecimal) objs[5];
      quantityAsm = (BigDecimal) objs[6];
      dateRequired = (Date) objs[7];
      description = (String) objs[8];
      refDoc1 = (String) objs[9];
      refDoc2 = (String) objs[10];
      partFrom = (String) objs[11];
      delayDays = (Integer) objs[12];
      shipToId = (String) objs[13];
      // The last selected column is woi.dateRequired again, so arriveDate equals dateRequired
      // before the delay is added.
      arriveDate = (Date) objs[14];


      // Calculated Quantities
      BigDecimal quantityOnOrder = quantityOrdered.subtract(quantityAsm);

      // Make a Part Key and foreign keys
      PartPK partPk = new PartPK();
      WorkOrderItemPK workOrderItemPk = new WorkOrderItemPK();

      // Now make the info object
      WorkOrderOnOrderResult infoResult = new WorkOrderOnOrderResult();

      // Set keys
      workOrderItemPk.setWorkOrderNumber(workOrderNumber);
      workOrderItemPk.setWorkOrderItemNumber(workOrderItemNumber);
      partPk.setPartNumber(partNumber);
      partPk.setPartType(partType);

      // Work Order Ids and Parent PK
      infoResult.setPartPk(partPk);
      infoResult.setWorkOrderItemPk(workOrderItemPk);
      infoResult.setDeliveryDate(dateRequired);
      infoResult.setQuantityOnOrder(quantityOnOrder);
      infoResult.setQuantityOrdered(quantityOrdered);
      infoResult.setQuantityAsm(quantityAsm);
      infoResult.setId(id);
      infoResult.setShipToId(shipToId);

      // Other info
      infoResult.setDescription(description);
      infoResult.setRefDoc1(refDoc1);
      infoResult.setRefDoc2(refDoc2);
      infoResult.setDelayDays(delayDays);
      infoResult.setPartFrom(partFrom);
      // The arrive date is the required date moved forward by delayDays; a null delayDays throws a
      // NullPointerException.
      infoResult.setArriveDate(BB2Util.getDateAfter(
          arriveDate,
          delayDays.intValue()));


      result.add(infoResult);
    }


    return result;

  }

  public ArrayList findSalesOrderOnDemandResult(BB2Part part, String customerId, Date tDate, String status)
      throws DBAccessException {
    if ((part == null) || (part.getPartPk() == null)) {
      return null;
    }


    String hql =
      "select so.customerId, "
      + " soi.pk.salesOrderNumber, "
      + " soi.pk.salesOrderItemNumber, "
      + " soi.partNumber, "
      + " soi.partType, "
      + " soi.salesItemDescription, "
      + " soi.referenceDoc1, "
      + " soi.referenceDoc2, "
      + " soi.quantityOrdered, "
      + " soi.quantityShipped, "
      + " soi.deliveryDate, "
      + " soi.delayDays, "
      + " soi.partFrom, "
      + " soi.shipVia, "
      + " soi.sipQty, "
      + " soi.arriveDate "
      + " from SalesOrder so, SalesOrderItem soi "
      + " where so.salesOrderNumber = soi.pk.salesOrderNumber "
      + " and soi.partFrom = :PFROM "
      + " and soi.status like :STATUS "
      + " and soi.partNumber = :PN "
      + " and soi.partType = :PTYPE ";

    HashMap map = new HashMap();

    // A blank or null customer id adds no filter; otherwise it is matched as a prefix.
    if ((customerId != null) && (!(customerId.trim().equals("")))) {
      hql += " and so.customerId like :ID ";
      map.put("ID", customerId + "%");
    }

    if (tDate != null) {
      hql += " and soi.deliveryDate <=:TDATE ";
      map.put("TDATE", new java.sql.Date(tDate.getTime()));

    }

    hql += " order by soi.deliveryDate ASC ";

    map.put("PFROM", part.getPartFrom());
    map.put("PN", part.getPartPk().getPartNumber());
    map.put("PTYPE", part.getPartPk().getPartType());
    // Status is always matched as a prefix, so a null status becomes the pattern "null%".
    map.put("STATUS", status + "%");

    List list = query(hql, map);

    if (list == null) {
      return null;
    }

    ArrayList result = new ArrayList();

    for (Iterator it = list.iterator(); it.hasNext();) {
      String custId;
      String salesOrderNumber;
      String salesOrderItemNumber;
      String partNumber;
      String partType;
      String description;
      String refDoc1;
      String refDoc2;
      BigDecimal quantityOrdered;
      BigDecimal quantityShipped;
      Date deliveryDate;
      Integer delayDays;
      String partFrom;
      String shipVia;
      BigDecimal sip;
      Date arriveDate;

      Object[] objs = (Object[]) it.next();

      custId = (String) objs[0];
      salesOrderNumber = (String) objs[1];
      salesOrderItemNumber = (String) objs[2];
      partNumber = (String) objs[3];
      partType = (String) objs[4];
      description = (String) objs[5];
      refDoc1 = (String) objs[6];
      refDoc2 = (String) objs[7];
      quantityOrdered = (BigDecimal) objs[8];
      quantityShipped = (BigDecimal) objs[9];
      deliveryDate = (Date) objs[10];
      delayDays = (Integer) objs[11];
      partFrom = (String) objs[12];
      shipVia = (String) objs[13];
      sip = (BigDecimal) objs[14];
      arriveDate = (Date) objs[15];


      // Calculated Quantities
      BigDecimal quantityOnDemand = quantityOrdered.subtract(quantityShipped.add(sip));

      // Make a Part Key and foreign keys
      PartPK partPk = new PartPK();
      SalesOrderItemPK salesOrderItemPk = new SalesOrderItemPK();


      // Now make the info object
      SalesOrderOnDemandResult infoResult = new SalesOrderOnDemandResult();

      // Set keys
      salesOrderItemPk.setSalesOrderNumber(salesOrderNumber);
      salesOrderItemPk.setSalesOrderItemNumber(salesOrderItemNumber);
      partPk.setPartNumber(partNumber);
      partPk.setPartType(partType);


      // Sales Order Ids and Parent PK
      infoResult.setPartPk(partPk);
      infoResult.setSalesOrderItemPk(salesOrderItemPk);
      infoResult.setDescription(description);
      infoResult.setRefDoc1(refDoc1);
      infoResult.setRefDoc2(refDoc2);
      infoResult.setDeliveryDate(deliveryDate);
      infoResult.setQuantityOnDemand(quantityOnDemand);
      infoResult.setQuantityOrdered(quantityOrdered);
      infoResult.setQuantityShipped(quantityShipped);
      infoResult.setCustomerId(custId);
      infoResult.setDelayDays(delayDays);
      infoResult.setPartFrom(partFrom);
      infoResult.setShipVia(shipVia);
      infoResult.setArriveDate(arriveDate);
      result.add(infoResult);
    }


    return result;
  }

  public ArrayList findWorkOrderOnDemandResult(BB2Part part, String customerId, Date tDate) throws DBAccessException {
    if ((part == null) || (part.getPartPk() == null)) {
      return null;
    }


    String dateHql = "";
    HashMap map = new HashMap();
    if (tDate != null) {
      dateHql = " and woi.dateRequired <=:TDATE ";
      map.put("TDATE", new java.sql.Date(tDate.getTime()));
    }

    if ((customerId != null) && (!(customerId.trim().equals("")))) {
      // The customer filter is matched against the work order's vendorId column, as a prefix, and
      // is appended to the same fragment as the date filter so both land before the group by.
      dateHql += " and wo.vendorId like :ID ";
      map.put("ID", customerId + "%");
    }


    String hql =
      "select wo.vendorId, "
      + " wois.pk.workOrderItemNumber, "
      + " wois.pk.workOrderNumber, "
      + " sum(wois.quantity), "
      + " sum(wois.issueQuantity), "
      + " woi.partNumber, "
      + " woi.partType, "
      + " woi.quantity, "
      + " woi.quantityAsm, "
      + " woi.dateRequired, "
      + " woi.referenceDoc1, "
      + " woi.referenceDoc2, "
      + " woi.description, "
      + " woi.delayDays, "
      + " woi.partFrom, "
      + " woi.startDate, "
      + " woi.dateRequired "
      + " from WorkOrder wo , WorkOrderItem woi, WorkOrderItemIssue wois "
      + " where wois.pk.workOrderNumber = wo.workOrderNumber "
      + " and wois.pk.workOrderNumber = woi.pk.workOrderNumber "
      + " and wois.pk.workOrderItemNumber = woi.pk.workOrderItemNumber "
      + " and wois.partFrom = :PFROM "
      + " and woi.status like :STATUS "
      + " and wois.quantity != wois.issueQuantity "
      + " and wois.partNumber = :PN "
      + " and wois.partType = :PTYPE " + dateHql
      + " group by wois.pk.workOrderNumber, wois.pk.workOrderItemNumber, wois.partNumber "
      + " order by woi.dateRequired ASC ";


    map.put("PFROM", part.getPartFrom());
    map.put("PN", part.getPartPk().getPartNumber());
    map.put("PTYPE", part.getPartPk().getPartType());
    // Status is fixed to OPEN here; unlike the other finders this method takes no status argument.
    map.put("STATUS", "OPEN%");

    List list = query(hql, map);

    if (list == null) {
      return null;
    }

    ArrayList result = new ArrayList();

    for (Iterator it = list.iterator(); it.hasNext();) {
      String id;
      String workOrderItemNumber;
      String workOrderNumber;
      BigDecimal quantityDemanded;
      BigDecimal quantityIssued;
      String partNumber;
      String partType;
      BigDecimal workOrderItemQuantity;
      BigDecimal quantityAsm;
      Date dateRequired;
      String description;
      String refDoc1;
      String refDoc2;
      String partFrom;
      Integer delayDays;
      Date startDate;
      Date arriveDate;


      Object[] objs = (Object[]) it.next();

      id = (String) objs[0];
      workOrderItemNumber = (String) objs[1];
      workOrderNumber = (String) objs[2];
      quantityDemanded = (BigDecimal) objs[3];
      quantityIssued = (BigDecimal) objs[4];
      partNumber = (String) objs[5];
      partType = (String) objs[6];
      workOrderItemQuantity = (BigDecimal) objs[7];
      quantityAsm = (BigDecimal) objs[8];
      dateRequired = (Date) objs[9];
      refDoc1 = (String) objs[10];
      refDoc2 = (String) objs[11];
      description = (String) objs[12];
      delayDays = (Integer) objs[13];
      partFrom = (String) objs[14];
      startDate = (Date) objs[15];
      // This column is woi.dateRequired selected a second time, so the arrive date below is the
      // required date shifted by delayDays.
      arriveDate = (Date) objs[16];


      // Calculated Quantities
      BigDecimal quantityOnDemand = quantityDemanded.subtract(quantityIssued);

      BigDecimal quantityNotAsm = null;
      quantityNotAsm = workOrderItemQuantity.subtract(quantityAsm);

      // Make a Part Key and foreign keys
      PartPK partPk = new PartPK(partNumber, partType);
      WorkOrderItemPK workOrderItemPk = new WorkOrderItemPK(workOrderNumber, workOrderItemNumber);

      // Now make the info object
      WorkOrderOnDemandResult infoResult = new WorkOrderOnDemandResult();

      // Work Order Ids and Parent PK
      infoResult.setId(id);
      infoResult.setWorkOrderItemPk(workOrderItemPk);
      infoResult.setPartFrom(partFrom);
      infoResult.setQuantityDemanded(quantityDemanded);
      infoResult.setQuantityIssued(quantityIssued);
      infoResult.setQuantityOnDemand(quantityOnDemand);
      infoResult.setPartPk(partPk);
      infoResult.setWorkOrderItemQuantity(workOrderItemQuantity);
      infoResult.setQuantityAsm(quantityAsm);
      infoResult.setQuantityNotAsm(quantityNotAsm);
      infoResult.setDeliveryDate(dateRequired);
      infoResult.setDelayDays(delayDays);

      // Other info
      infoResult.setDescription(description);
      infoResult.setRefDoc1(refDoc1);
      infoResult.setRefDoc2(refDoc2);
      infoResult.setStartDate(startDate);
      // delayDays is unboxed here, so a row with a null delayDays throws a NullPointerException.
      infoResult.setArriveDate(BB2Util.getDateAfter(
          arriveDate,
          delayDays.intValue()));

      result.add(infoResult);
    }


    return result;

  }

}
