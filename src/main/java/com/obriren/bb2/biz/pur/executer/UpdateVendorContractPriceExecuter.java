/*
 * Validates an edit to a vendor contract price and saves it through ContractDao. The constructor
 * queues checks and filters on the contract price and keeps it; execute updates the record and
 * returns its contract number.
 */
package com.obriren.bb2.biz.pur.executer;

import com.obriren.bb2.access.dao.ContractDao;
import com.obriren.bb2.biz.Executer;
import com.obriren.bb2.biz.common.DefaultCurrencyFilter;
import com.obriren.bb2.biz.common.NotEmptyStringChecker;
import com.obriren.bb2.biz.common.NotNullChecker;
import com.obriren.bb2.biz.common.ToUpcaseTextFilter;
import com.obriren.bb2.biz.hr.checker.UserNameToTrueNameFilter;
import com.obriren.bb2.biz.pur.checker.VendorContractPriceExistChecker;
import com.obriren.bb2.common.BizException;
import com.obriren.bb2.common.DBAccessException;
import com.obriren.bb2.common.VendorContractPriceVO;
import com.obriren.bb2.common2.BB2Account;

import org.apache.log4j.Logger;

public class UpdateVendorContractPriceExecuter extends Executer
{

  private static Logger logger = Logger.getLogger(UpdateVendorContractPriceExecuter.class);
  private VendorContractPriceVO cpVO = null;
  private ContractDao dao = null;

  public UpdateVendorContractPriceExecuter(VendorContractPriceVO vo, BB2Account account) throws BizException
  {

    this.setAccount(account);
    this.dao = new ContractDao(this.getAccount());

    this.append(new NotNullChecker("CONTRACT_PRICE", vo));

    // The existence check is queued only for a non-empty contract number; the number must be
    // non-null, since equalsIgnoreCase is called on it.
    if(!vo.getContractNumber().equalsIgnoreCase(""))
    {
       this.append(new VendorContractPriceExistChecker("CONTRACT_PRICE", vo.getContractNumber(), true));
    }

    // Name and status are upper-cased and currency passes through a default filter. The last
    // change user comes from the account's user name, which must be non-empty.
    this.append(new ToUpcaseTextFilter(vo, "CONTRACT_PRICE_NAME", "setContractName", vo.getContractName()))
        .append(new ToUpcaseTextFilter(vo, "CONTRACT_PRICE_STATUS", "setStatus", vo.getStatus()))
        .append(new DefaultCurrencyFilter(vo, "CONTRACT_PRICE_CURRENCY", "setCurrency", vo.getCurrency()))
        .append(new NotEmptyStringChecker("USER_NAME", this.getUserName()))
        .append(new UserNameToTrueNameFilter(vo, "USER_NAME", "setLastChangeUser", this.getUserName()));
    this.cpVO = vo;
  }

  @Override
  public Object execute() throws BizException
  {
    try
    {

      VendorContractPriceVO result = null;
        // On success the contract number is returned; a DBAccessException is wrapped in a
        // BizException, with the cause kept.
        this.dao.updateVendorContractPrice(this.cpVO);
        result = this.dao.getVendorContractPriceById(this.cpVO.getContractNumber());

      return this.cpVO.getContractNumber();
    }
    catch (DBAccessException ex)
    {
      throw new BizException(ex, "CONTRACE_PRICE");
    }
  }
}
