/*
 * Deletes one vendor link from a vendor contract price list and stamps the contract with the
 * acting user's true name. The constructor checks that the VO and its key are present, uppercases
 * the vendor id, requires it to be non-empty and requires the link to exist. It also resolves the
 * true name up front. execute deletes the link and then updates the contract's last user.
 */
package com.obriren.bb2.biz.pur.executer;

import com.obriren.bb2.access.dao.ContractDao;
import com.obriren.bb2.access.dao.UserDao;
import com.obriren.bb2.biz.Executer;
import com.obriren.bb2.biz.common.NotEmptyStringChecker;
import com.obriren.bb2.biz.common.NotNullChecker;
import com.obriren.bb2.biz.common.ToUpcaseTextFilter;
import com.obriren.bb2.biz.pur.checker.VendorContractPriceVendorExistChecker;
import com.obriren.bb2.common.BizException;
import com.obriren.bb2.common.DBAccessException;
import com.obriren.bb2.common.VendorContractPriceVendorVO;
import com.obriren.bb2.common2.BB2Account;

import org.apache.log4j.Logger;

/**
 * delete vendors from vendor contract price list.<br>
 * Vendors means those who can deal with the seller who created the contract list.
 */
public class DeleteVendorContractPriceVendorExecuter
    extends Executer {

  private static Logger logger = Logger.
      getLogger(DeleteVendorContractPriceVendorExecuter.class);

  private ContractDao dao = null;

  /**
   * Set only after the checks are registered and the name lookup succeeds; a null value makes
   * execute do nothing.
   */
  private VendorContractPriceVendorVO cpcVO = null;

  private String trueName = "";

  /**
   * constructor.
   *
   * @param vo      : contract price vendor entity need to be deleted. <br>
   *                : vendor's ID need to be filled.
   * @param account
   * @throws BizException
   */
  public DeleteVendorContractPriceVendorExecuter(VendorContractPriceVendorVO vo,BB2Account account) throws
      BizException {

    setAccount(account);
    dao = new ContractDao(getAccount());

    // The id filter writes the uppercased id back through setId on the key, ahead of the emptiness
    // and existence checks in this chain.
    append(new NotNullChecker("CONTRACT_PRICE_VENDOR", vo)).
        append(new NotNullChecker("CONTRACT_PRICE_VENDOR_PK", vo.getPk())).
        append(new ToUpcaseTextFilter(vo.getPk(), "CONTRACT_PRICE_VENDOR_ID",
                                      "setId", vo.getPk().getId())).
        append(new NotEmptyStringChecker("CONTRACT_PRICE_VENDOR_ID",vo.getPk().getId())).
        append(new VendorContractPriceVendorExistChecker(
        "CONTRACT_PRICE_VENDOR", vo.getPk(), true));
    try {
      // If the true-name lookup fails, construction fails with the "USER_TRUE_NAME" label.
      trueName = new UserDao(getAccount()).findTrueName(getUserName());
    }
    catch (DBAccessException ex) {
      throw new BizException(ex, "USER_TRUE_NAME");
    }

    cpcVO = vo;
  }

  /**
   * execute.
   */
  @Override
  public Object execute() throws BizException {
    // Without a VO or a key, execute returns without touching the database.
    if ( (cpcVO == null)||(cpcVO.getPk()==null)) {
      return null;
    }

    try {
      // The link is deleted first, then the contract from the link's key gets the cached true name
      // as its last user.
      dao.deleteVendorContractPriceVendor(cpcVO);
      dao.setVendorContractPriceLastUserName(cpcVO.getPk().getContractNumber(),
                                             trueName);
    }
    catch (DBAccessException ex) {
      // Database failures are wrapped with the "VENDOR_CONTRACE_PRICE_VENDOR" label.
      throw new BizException(ex, "VENDOR_CONTRACE_PRICE_VENDOR");
    }

    return null;
  }

}
