/*
 * Checks a single proforma invoice number and brings each of its items' AR numbers into line with
 * the AR records of the item's shipper. Items with an AR number are marked CLOSED and the rest are
 * marked SHIPPED. The invoice list result is returned only when every item is closed; the
 * invoice's own status is left unchanged. pfNums holds at most one number.
 */
package com.obriren.bb2.biz.war.executer;

import com.obriren.bb2.access.dao.WareHouseShippingDao;
import com.obriren.bb2.access.po.ProformaInvoice;
import com.obriren.bb2.access.po.ProformaInvoiceItem;
import com.obriren.bb2.biz.Executer;
import com.obriren.bb2.common.BizException;
import com.obriren.bb2.common.DBAccessException;
import com.obriren.bb2.common.ProformaInvoiceItemPK;
import com.obriren.bb2.common2.BB2Account;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Set;

public class CheckCloseProformaShipperExecuter extends Executer
{
  private List<String> pfNums = new ArrayList<String>();
  private WareHouseShippingDao dao = new WareHouseShippingDao(getAccount());

  public CheckCloseProformaShipperExecuter(String pfNum, BB2Account account) throws BizException
  {
    super(account);
    // A null or blank number leaves pfNums empty, so execute returns null.
    if (pfNum != null && !"".equals(pfNum.trim()))
    {
      this.pfNums.add(pfNum);
    }
  }

  public Object execute() throws BizException
  {
    ProformaInvoice po = null;
    HashMap<String, String> apNums = null;
    HashMap<ProformaInvoiceItemPK, String> shs = null;
    List<String> ss = null;
    List<String> pfs = new ArrayList<String>();

    for (String pfNum : pfNums)
    {
      try
      {
        po = dao.getPFInvoicePOByPFNumber(pfNum);
        // Invoices that are missing, or whose status is not exactly "SHIPPED" (case-sensitive),
        // are skipped.
        if (po == null)
          continue;
        if (!po.getStatus().equals("SHIPPED"))
          continue;

        // shs maps each item key to its shipper number; an invoice without shippers is skipped.
        shs = dao.getShipperNumsOfPF(pfNum);

        if (shs.isEmpty())
          continue;

        ss = new ArrayList<String>();
        ss.addAll(shs.values());
        // apNums maps shipper numbers to AR numbers.
        apNums = dao.getARNumMapOfShippers(ss);
        boolean close = true;
        for (ProformaInvoiceItem pfari : (Set<ProformaInvoiceItem>) po.getProformaInvoiceItems())
        {
          String sh = shs.get(pfari.getPk());
          // An AR number is replaced only when it differs beyond case and the new value's padding:
          // an existing "ar1" is kept against "AR1 ".
          if (apNums.containsKey(sh))
          {
            String value = apNums.get(sh);
            if (!pfari.getAr().equalsIgnoreCase(value.trim()))
            {
              pfari.setAr(value);
            }
          } else
          {
            pfari.setAr("");
          }

          if (!"".equals(pfari.getAr()))
          {
            pfari.setStatus("CLOSED");
          } else
          {
            pfari.setStatus("SHIPPED");
            close = false;
          }
          // Every item is saved, changed or not.
          dao.updateProformaInvoiceItem(pfari);
        }
        // Returns inside the loop, so the first invoice that is processed decides the result.
        if (!close)
          return null;

        return dao.getProformaInvoiceListResult(pfNum);

      } catch (DBAccessException e)
      {
        throw new BizException(e);
      }

    }

    return null;
  }
}
