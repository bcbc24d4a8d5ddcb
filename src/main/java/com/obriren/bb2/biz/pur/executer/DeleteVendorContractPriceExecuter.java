/*
 * Deletes a vendor contract price together with its items and its vendor links, using a contract
 * number that is trimmed and uppercased. The contract number can come from a plain string or from
 * a VendorContractPriceVO. Each constructor sets the account, creates the DAO and registers a
 * check on its input. execute then runs the three deletes in a fixed order.
 */
package com.obriren.bb2.biz.pur.executer;

import com.obriren.bb2.access.dao.ContractDao;
import com.obriren.bb2.biz.Executer;
import com.obriren.bb2.biz.common.NotEmptyStringChecker;
import com.obriren.bb2.biz.common.NotNullChecker;
import com.obriren.bb2.common.BizException;
import com.obriren.bb2.common.DBAccessException;
import com.obriren.bb2.common.VendorContractPriceVO;
import com.obriren.bb2.common2.BB2Account;

import org.apache.log4j.Logger;

/**
 * delete a vendor contract price.
 */
public class DeleteVendorContractPriceExecuter
    extends Executer {

  private static Logger logger = Logger.getLogger(DeleteVendorContractPriceExecuter.class);

  private ContractDao dao = null;

  private String contractNumber = "";

  /**
   * constructor.
   *
   * @param contractNumber : name of contract to delete.
   * @throws BizException
   */
  public DeleteVendorContractPriceExecuter(String contractNumber,BB2Account account) throws
      BizException {
    setAccount(account);
    dao = new ContractDao(getAccount());

    append(new NotEmptyStringChecker("CONTRACT_PRICE", contractNumber));

    // Normalizes the number so that " cp01 " becomes "CP01" before it reaches the DAO.
    this.contractNumber = contractNumber.trim().toUpperCase();
  }

  public DeleteVendorContractPriceExecuter(VendorContractPriceVO cpVO,BB2Account account) throws
      BizException {
    setAccount(account);
    dao = new ContractDao(getAccount());

    append(new NotNullChecker("CONTRACT_PRICE", cpVO));

    // Applies the same trimming and uppercasing to the number taken from the VO.
    this.contractNumber = cpVO.getContractNumber().trim().toUpperCase();
  }

  /**
   * execute.
   *
   * @return null
   * @throws BizException
   */
  @Override
  public Object execute() throws BizException {

    try {
      // The header is deleted first, then the items, then the vendor links; a database failure is
      // wrapped with the "CONTRACE_PRICE" label.
      dao.deleteVendorContractPrice(contractNumber);
      dao.deleteVendorContractPriceItems(contractNumber);
      dao.deleteVendorContractPriceVendors(contractNumber);
    }
    catch (DBAccessException ex) {
      throw new BizException(ex, "CONTRACE_PRICE");
    }

    // Nothing is returned to the caller.
    return null;

  }
}
