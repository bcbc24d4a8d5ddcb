/*
 * Builds a PO2SOExchange record from an open purchase order, with the account's own company
 * recorded as the purchaser. All of the work happens in the constructor. It loads the order and
 * the company settings, copies the header fields, then copies each order item and that item's
 * manufacturer rows into insertion-ordered sets. execute only hands back the finished object. A
 * missing order, an order that is not OPEN, or a database failure each ends construction with a
 * BizException.
 */
package com.obriren.bb2.biz.pur.executer;

import com.obriren.bb2.access.dao.CompanySettingsDao;
import com.obriren.bb2.access.dao.PurchaseOrderDao;
import com.obriren.bb2.biz.Executer;
import com.obriren.bb2.biz.common.NotEmptyStringChecker;
import com.obriren.bb2.common.BIZReason;
import com.obriren.bb2.common.BizException;
import com.obriren.bb2.common.CompanyVO;
import com.obriren.bb2.common.DBAccessException;
import com.obriren.bb2.common.PO2SOExchange;
import com.obriren.bb2.common.PO2SOExchangeItem;
import com.obriren.bb2.common.PO2SOExchangeItemManufacturer;
import com.obriren.bb2.common.PartPK;
import com.obriren.bb2.common.PurchaseOrderItemManufacturerVO;
import com.obriren.bb2.common.PurchaseOrderItemVO;
import com.obriren.bb2.common.PurchaseOrderVO;
import com.obriren.bb2.common2.BB2Account;

import java.util.Iterator;
import java.util.LinkedHashSet;

/**
 * a executer to get PO2SO Exchange.
 */
public class CreatePO2SOExchangeExecuter extends Executer {
  /**
   * Reads the source purchase order; it is used only during construction.
   */
  private PurchaseOrderDao dao = null;
  /**
   * The result, filled in completely by the constructor and returned unchanged by execute.
   */
  private PO2SOExchange exchange = null;
  private CompanySettingsDao coDao = null;

  /**
   * constructor.
   *
   * @param poNumber : name of source purchase order
   */
  public CreatePO2SOExchangeExecuter(String poNumber, BB2Account account) throws
      BizException {
    // The account is set first because both DAOs below are created from getAccount().
    setAccount(account);
    dao = new PurchaseOrderDao(getAccount());
    coDao = new CompanySettingsDao(getAccount());

    // The check is registered with the base executer, but the lookup below still runs right away
    // with the raw poNumber.
    append(new NotEmptyStringChecker("PURCHASE_ORDER", poNumber));

    try {
      PurchaseOrderVO vo = dao.getPurchaseOrderByPoNumber(poNumber);
      // An unknown number is reported as PURCHASE_ORDER_NOT_EXIST together with the number that
      // was asked for.
      if ( ( (vo == null))) {
        throw new BizException("PURCHASE_ORDER", BIZReason.PURCHASE_ORDER_NOT_EXIST,
                               poNumber);
      }
      // The status is compared case-insensitively, so "open" passes and any other status is
      // rejected as PURCHASE_ORDER_NOT_OPEN.
      if (!vo.getStatus().equalsIgnoreCase("OPEN")) {
        throw new BizException("PURCHASE_ORDER", BIZReason.PURCHASE_ORDER_NOT_OPEN,
                               poNumber);
      }

      // The company settings supply the purchaser id and name; when there are none, both stay
      // unset on the exchange.
      CompanyVO coVO = coDao.getCompanySettings();
      exchange = new PO2SOExchange();
      exchange.setBilltoId(vo.getBillToId());
      // Ids are always copied, but each display name is copied only when its address info is
      // present.
      if (vo.getBillToAddressInfo() != null) {
        exchange.setBilltoName(vo.getBillToAddressInfo().getName());
      }
      exchange.setCarrier(vo.getCarrier());
      exchange.setComments(vo.getPurchaseOrderComments());
      exchange.setContact(vo.getContact());
      exchange.setCurrency(vo.getCurrency());
      exchange.setIncoterm(vo.getIncoterm());
      exchange.setPoDate(vo.getPoDate());
      exchange.setPurchaseOrderNumber(vo.getPurchaseOrderNumber());
      if (coVO != null) {
        exchange.setPurchaserId(coVO.getId());
        exchange.setPurchaerName(coVO.getCompanyName());
      }
      exchange.setSellerId(vo.getVendorId());
      if (vo.getVendorAddressInfo() != null) {
        exchange.setSellerName(vo.getVendorAddressInfo().getName());
      }
      exchange.setShiptoId(vo.getShipToId());
      if (vo.getShipToAddressInfo() != null) {
        exchange.setShiptoName(vo.getShipToAddressInfo().getName());
      }
      exchange.setTerms(vo.getTerms());

      if (vo.getPurchaseOrderItem() != null) {
        PurchaseOrderItemVO poItem;
        // The insertion-ordered set keeps the source item order; items that are equal by their
        // equals method are kept only once.
        LinkedHashSet<PO2SOExchangeItem> items = new LinkedHashSet<PO2SOExchangeItem> ();
        for (Iterator iter = vo.getPurchaseOrderItem().iterator(); iter.hasNext(); ) {
          poItem = (PurchaseOrderItemVO) iter.next();
          // Null entries and entries without a key are skipped, because the item number is read
          // from the key.
          if (poItem == null || poItem.getPk() == null) {
            continue;
          }

          PO2SOExchangeItem item = new PO2SOExchangeItem();

          item.setCostUnit(poItem.getCostPerUnit());
          item.setDelayDays(poItem.getDelayDays());
          item.setDiscount(poItem.getDiscount());
          item.setItemComments(poItem.getItemComments());
          item.setItemNumber(poItem.getPk().getPurchaseOrderItemNumber());
          item.setPartDescription(poItem.getDescription());
          item.setPartFrom(poItem.getPartFrom());
          // A part key is rebuilt from the order item's separate part number and part type.
          item.setPartPK(new PartPK(poItem.getPartNumber(), poItem.getPartType()));
          item.setQtyOrdered(poItem.getQuantityOrdered());
          item.setShipDate(poItem.getDateRequired());
          item.setShipVia(poItem.getShipVia());
          item.setTax(poItem.getTaxRate());

          // Manufacturer rows are attached only when the item has a manufacturer collection;
          // otherwise the item's manufacturer set stays unset.
          if (poItem.getPurchaseOrderItemManufacturer() != null) {
            PurchaseOrderItemManufacturerVO poItemMfr;
            LinkedHashSet<PO2SOExchangeItemManufacturer> itemMfrs = new LinkedHashSet<
                PO2SOExchangeItemManufacturer> ();
            for (Iterator iter2 = poItem.getPurchaseOrderItemManufacturer().iterator(); iter2.hasNext(); ) {
              poItemMfr = (PurchaseOrderItemManufacturerVO) iter2.next();
              if (poItemMfr == null || poItemMfr.getPk() == null) {
                continue;
              }
              PO2SOExchangeItemManufacturer itemMfr = new PO2SOExchangeItemManufacturer();
              // The numeric item number is turned into text by appending an empty string, so 3
              // becomes "3".
              itemMfr.setItemNumber(poItemMfr.getPk().getItemNumber() + "");
              itemMfr.setManufacturerName(poItemMfr.getManufacturerName());
              itemMfr.setManufacturerPN(poItemMfr.getManufacturerPartNumber());
              itemMfrs.add(itemMfr);
            }
            item.setItemManf(itemMfrs);
          }

          items.add(item);
        }
        // Items are set only when the order had an item collection; if every entry was skipped,
        // the set is empty.
        exchange.setItems(items);
      }
    }
    catch (DBAccessException ex) {
      // Database failures are wrapped so callers see only BizException.
      throw new BizException(ex);
    }
  }

  /**
   * execute.
   *
   * @return PO2SOExchange.
   * @throws BizException
   */
  @Override
  public Object execute() throws BizException {
    // Returns the object prepared in the constructor and does no database access; repeated calls
    // return the same instance.
    return exchange;
  }
}
