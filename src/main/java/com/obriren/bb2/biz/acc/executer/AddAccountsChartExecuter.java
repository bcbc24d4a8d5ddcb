/*
 * Adds one account to the chart of accounts, links it to company unit "0" and, for a sub-account,
 * raises its parent's item count. The constructor queues field and existence checks, validates the
 * level against the parent account, loads the parent and sets its item count, and stamps change
 * data. execute then writes the account, the unit link and the parent update, in that order.
 */
package com.obriren.bb2.biz.acc.executer;

import com.obriren.bb2.access.dao.AccountChartDao;
import com.obriren.bb2.access.dao.CompanyUnitDao;
import com.obriren.bb2.access.po.AccountsChart;
import com.obriren.bb2.access.po.CompanyUnitAccount;
import com.obriren.bb2.biz.Executer;
import com.obriren.bb2.biz.acc.checker.AccountNumberExistChecker;
import com.obriren.bb2.biz.acc.checker.CategoryIdExistChecker;
import com.obriren.bb2.biz.common.EmptyStringFilter;
import com.obriren.bb2.biz.common.NotEmptyStringChecker;
import com.obriren.bb2.common.AccountsChartVO;
import com.obriren.bb2.common.BIZReason;
import com.obriren.bb2.common.BizException;
import com.obriren.bb2.common.CompanyUnitAccountPK;
import com.obriren.bb2.common.DBAccessException;
import com.obriren.bb2.common2.BB2Account;

import java.util.Date;

import org.apache.log4j.Logger;

public class AddAccountsChartExecuter extends Executer {
  private static Logger logger = Logger.getLogger(AddAccountsChartExecuter.class);

  private AccountChartDao dao = null;
  private AccountsChartVO vo = null;
  private AccountsChart upLevelAccountPo = null;

  public AddAccountsChartExecuter(AccountsChartVO gaVo, BB2Account account) throws BizException {
    super(account);
    dao = new AccountChartDao(getAccount());
    // 检查输入项是否有非法的信息
    append(new NotEmptyStringChecker("ACCOUNT_NUMBER", gaVo.getAccountNumber())).append(new NotEmptyStringChecker("ACCOUNT_LEVEL", gaVo.getLevel())).append(new NotEmptyStringChecker("ACCOUNT_LEVEL", gaVo.getDescription())).append(new AccountNumberExistChecker("ACCOUNT_NUMBER", gaVo.getAccountNumber(), false)).append(new EmptyStringFilter(gaVo, "TYPE", "setType", gaVo.getType(), ""));
    if (gaVo.getCategoryId() != null) {
      append(new CategoryIdExistChecker("CATEGORY_NAME", gaVo.getCategoryId()));
    }
    // The level is parsed directly, so a non-numeric value throws NumberFormatException. The
    // nested tests mean: below 1 fails, level 1 must have no parent, and higher levels need one.
    // Level 2 with parent 1001 passes; level 1 with parent 1001, or level 3 with a blank parent,
    // throws.
    if (Integer.valueOf(gaVo.getLevel()).intValue() >= 1) {
      if (Integer.valueOf(gaVo.getLevel()).intValue() <= 1 || (gaVo.getUpLevelAccount() != null && !gaVo.getUpLevelAccount().trim().equalsIgnoreCase(""))) {
        if (Integer.valueOf(gaVo.getLevel()).intValue() != 1 || gaVo.getUpLevelAccount() == null || gaVo.getUpLevelAccount().trim().equalsIgnoreCase("")) {
          if (gaVo.getUpLevelAccount() != null && !gaVo.getUpLevelAccount().trim().equalsIgnoreCase("")) {
            // The parent account must already exist (true flag).
            append(new AccountNumberExistChecker("ACCOUNT_NUMBER", gaVo.getUpLevelAccount(), true));
            try {
              upLevelAccountPo = dao.getAccountsChartPoByPk(gaVo.getUpLevelAccount());
              if (upLevelAccountPo != null) {
                // The parent's item count becomes its current sub-account count plus one, counting
                // the new account; it is only saved in execute.
                int totalItems = dao.getSubLevelAccountCount(upLevelAccountPo.getAccountNumber());
                upLevelAccountPo.setItems((byte) (totalItems + 1));
              }
            } catch (DBAccessException ex) {}
          }
        } else {
          throw new BizException("ACCOUNT_CHART_NUMBER", BIZReason.LEVEL_OR_UP_ACCOUNT_NUMBER_WRONG);
        }
      } else {
        throw new BizException("ACCOUNT_CHART_NUMBER", BIZReason.LEVEL_OR_UP_ACCOUNT_NUMBER_WRONG);
      }
    } else {
      throw new BizException("ACCOUNT_CHART_NUMBER", BIZReason.LEVEL_OR_UP_ACCOUNT_NUMBER_WRONG);
    }
    gaVo.setLastChangeDate(new Date(System.currentTimeMillis()));
    gaVo.setLastChangeUser(getLegalName());
    gaVo.setOrigin("");
    gaVo.setAdate(new Date());
    vo = gaVo;
  }

  @Override
  public Object execute() throws BizException {
    if (this.vo == null) {
      return null;
    }
    try {
      dao.addAccountsChart(this.vo);
      // The unit link is written only after the account itself has been saved.
      CompanyUnitAccount po = addDefaultCoUnitAcc(this.vo.getAccountNumber());
      new CompanyUnitDao(getAccount()).addCompanyUnitAccountPO(po);
      // Set only for sub-accounts whose parent was found and loaded in the constructor.
      if (upLevelAccountPo != null) {
        dao.updateAccountsChartPo(upLevelAccountPo);
      }
      return this.vo.getAccountNumber();
    } catch (DBAccessException ex) {
      throw new BizException("ACCOUNT_CHART_NUMBER", BIZReason.SAVE_TO_DB_ERROR);
    }
  }

  /**
   * Builds the link row for company unit "0" without saving it; execute does the saving.
   */
  private CompanyUnitAccount addDefaultCoUnitAcc(String accountNumber) throws BizException {
    CompanyUnitAccount po = new CompanyUnitAccount();
    CompanyUnitAccountPK pk = new CompanyUnitAccountPK();
    pk.setAccountNumber(accountNumber);
    pk.setCompanyUnitId("0");
    po.setPk(pk);
    po.setLastChangeDate(new Date());
    po.setLastChangeUser(getLegalName());
    return po;
  }
}
