/*
 * Deletes one item from a vendor contract price list and records the acting user's true name as
 * the contract's last user. The constructor chains checkers and filters on the item key. These
 * uppercase and validate the part number, fill in, uppercase and validate the part type, uppercase
 * the part-from value and apply its default, and finally require the item to exist. The true name
 * is looked up once during construction. execute then deletes the item and stamps the contract.
 */
package com.obriren.bb2.biz.pur.executer;

import com.obriren.bb2.access.dao.ContractDao;
import com.obriren.bb2.access.dao.UserDao;
import com.obriren.bb2.biz.Executer;
import com.obriren.bb2.biz.common.DefaultPartFromFilter;
import com.obriren.bb2.biz.common.NotNullChecker;
import com.obriren.bb2.biz.common.ToUpcaseTextFilter;
import com.obriren.bb2.biz.eng.checker.LegalPartNumberChecker;
import com.obriren.bb2.biz.eng.checker.PartTypeExistChecker;
import com.obriren.bb2.biz.eng.checker.PartTypeNullEmptyFilter;
import com.obriren.bb2.biz.pur.checker.VendorContractPriceItemExistChecker;
import com.obriren.bb2.common.BizException;
import com.obriren.bb2.common.DBAccessException;
import com.obriren.bb2.common.VendorContractPriceItemVO;
import com.obriren.bb2.common2.BB2Account;

import org.apache.log4j.Logger;

/**
 * delete items from vendor contract price list.
 */
public class DeleteVendorContractPriceItemExecuter
    extends Executer {

  private static Logger logger = Logger.
      getLogger(DeleteVendorContractPriceItemExecuter.class);

  private ContractDao dao = null;

  /**
   * Assigned only after the true-name lookup succeeds; execute treats a null value as nothing to
   * delete.
   */
  private VendorContractPriceItemVO cpiVO = null;

  /**
   * Cached so that execute does not need a user lookup.
   */
  private String trueName = "";

  /**
   * constructor.
   *
   * @param vo      : contract price item entity need to be deleted.
   * @param account
   * @throws BizException
   */
  public DeleteVendorContractPriceItemExecuter(VendorContractPriceItemVO vo,BB2Account account) throws
      BizException {

    setAccount(account);
    dao = new ContractDao(getAccount());

    // The getter arguments in this chain are evaluated as the chain is built, and vo.getPk() is
    // the object the filters write to through the named setters.
    append(new NotNullChecker("CONTRACT_PRICE_ITEM", vo)).
        append(new NotNullChecker("CONTRACT_PRICE_ITEM_PK", vo.getPk())).
        append(new ToUpcaseTextFilter(vo.getPk(), "PART_NUMBER",
                                      "setPartNumber",
                                      vo.getPk().getPartNumber())).
        append(new LegalPartNumberChecker("PART_NUMBER",
                                          vo.getPk().getPartNumber())).
        append(new PartTypeNullEmptyFilter(vo.getPk(), "PART_TYPE",
                                           "setPartType",
                                           vo.getPk().getPartType())).
        append(new ToUpcaseTextFilter(vo.getPk(), "PART_TYPE",
                                      "setPartType",
                                      vo.getPk().getPartType())).
        append(new PartTypeExistChecker("PART_TYPE", vo.getPk().getPartType())).
        append(new ToUpcaseTextFilter(vo.getPk(), "PART_FROM",
                                      "setPartFrom",
                                      vo.getPk().getPartFrom())).
        append(new DefaultPartFromFilter(vo.getPk(), "PART_FROM",
                                         "setPartFrom",
                                         vo.getPk().getPartFrom())).
        append(new VendorContractPriceItemExistChecker("CONTRACT_PRICE_ITEM",
        vo.getPk(), true));

    try {
      // The name is looked up from the account's user name; a failure stops construction with the
      // "USER_TRUE_NAME" label.
      trueName = new UserDao(getAccount()).findTrueName(getUserName());
    }
    catch (DBAccessException ex) {
      throw new BizException(ex, "USER_TRUE_NAME");
    }

    cpiVO = vo;
  }

  /**
   * execute.
   */
  @Override
  public Object execute() throws BizException {

    // With no item or no key, execute returns without touching the database.
    if ( (cpiVO == null) || (cpiVO.getPk() == null)) {
      return null;
    }

    try {
      // The item is deleted first, then the contract named in the item's key gets the cached true
      // name as its last user.
      dao.deleteVendorContractPriceItem(cpiVO);
      dao.setVendorContractPriceLastUserName(cpiVO.getPk().getContractNumber(),
                                             trueName);
    }
    catch (DBAccessException ex) {
      // Database failures from either call are wrapped with the "VENDOR_CONTRACE_PRICE_ITEM"
      // label.
      throw new BizException(ex, "VENDOR_CONTRACE_PRICE_ITEM");
    }

    return null;
  }
}
