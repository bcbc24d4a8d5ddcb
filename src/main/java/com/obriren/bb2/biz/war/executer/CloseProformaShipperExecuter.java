/*
 * Closes proforma invoices whose items all have AR numbers and returns the numbers that stayed
 * open. For each invoice in SHIPPED status, every item's AR number is taken from the AR record of
 * its shipper. The item is then marked CLOSED, or SHIPPED when it has no AR number. When no item
 * is left SHIPPED, the invoice itself is marked CLOSED. The input numbers are copied into pfNums,
 * so a null or empty list gives an empty result.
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

public class CloseProformaShipperExecuter extends Executer
{
  private List<String> pfNums = new ArrayList<String>();
  private WareHouseShippingDao dao = new WareHouseShippingDao(getAccount());

  public CloseProformaShipperExecuter(ArrayList<String> pfNums, BB2Account account) throws BizException
  {
    super(account);
    if (pfNums != null && !pfNums.isEmpty())
    {
      this.pfNums.addAll(pfNums);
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
        if (po == null)
          continue;
        // The status match is case-sensitive; skipped invoices stay in the returned list.
        if (!po.getStatus().equals("SHIPPED"))
          continue;

        shs = dao.getShipperNumsOfPF(pfNum);

        // An invoice without shipper numbers is skipped and reported as still open.
        if (shs.isEmpty())
          continue;

        ss = new ArrayList<String>();
        ss.addAll(shs.values());
        apNums = dao.getARNumMapOfShippers(ss);
        boolean close = true;
        for (ProformaInvoiceItem pfari : (Set<ProformaInvoiceItem>) po.getProformaInvoiceItems())
        {
          String sh = shs.get(pfari.getPk());
          // A shipper with no AR record clears the item's AR number; otherwise it changes only
          // when the values differ beyond case and the new value's padding.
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
          // Items are saved one by one even when the invoice ends up not closing.
          dao.updateProformaInvoiceItem(pfari);
        }
        // close stays true only if every item received an AR number.
        if (close)
        {
          po.setStatus("CLOSED");
          dao.updateProformaInvoice(po);
          pfs.add(pfNum);
        }

      } catch (DBAccessException e)
      {
        // A database error ends the run; invoices handled before it keep their updates.
        throw new BizException(e);
      }

    }

    // For input [P1, P2] where only P1 closes, the result is [P2]; the list returned is the pfNums
    // field itself.
    pfNums.removeAll(pfs);

    return pfNums;
  }
}
