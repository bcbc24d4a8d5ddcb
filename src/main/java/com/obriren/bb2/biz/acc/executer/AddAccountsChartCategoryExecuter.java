/*
 * Creates an accounts-chart category and links the accounts named in its formula to it. The
 * constructor checks the value object, rejects an index already used in the given parent category,
 * then replaces the index with the DAO's getMaxIndex result; execute saves the category and stores
 * its new id on each account number taken from the formula.
 */
package com.obriren.bb2.biz.acc.executer;

import com.obriren.bb2.access.dao.AccountChartDao;
import com.obriren.bb2.access.po.AccountsChart;
import com.obriren.bb2.biz.Executer;
import com.obriren.bb2.biz.common.NotEmptyStringChecker;
import com.obriren.bb2.biz.common.NotNullChecker;
import com.obriren.bb2.common.AccountsChartCategoryVO;
import com.obriren.bb2.common.BIZReason;
import com.obriren.bb2.common.BizException;
import com.obriren.bb2.common.DBAccessException;
import com.obriren.bb2.common2.BB2Account;

public class AddAccountsChartCategoryExecuter extends Executer {
  private AccountChartDao dao = null;
  private AccountsChartCategoryVO vo = null;

  public AddAccountsChartCategoryExecuter(AccountsChartCategoryVO vo, BB2Account account) throws BizException {
    super(account);
    append(new NotNullChecker("ACCOUNT_CHART_CATEGORY", vo)).append(new NotEmptyStringChecker("REPORT_TYPE", vo.getReportType()));
    // Only a category with a parent is checked for a clashing index, and a null index never counts
    // as a clash.
    if (vo.getParentCategory() != null) {
      boolean isExist = isIndexExistInParentCategory(vo.getIndex(), vo.getParentCategory());
      if (isExist) {
        throw new BizException("CATEGORY_INDEX", BIZReason.CATEGORY_INDEX_ALREADY_EXIST_IN_PARENT_CATEGORY);
      }
    }
    dao = new AccountChartDao(getAccount());
    try {
      // The index checked above is overwritten with the DAO's value before saving.
      int index = dao.getMaxIndex(vo);
      vo.setIndex(index);
    } catch (DBAccessException e) {
      throw new BizException("CATEGORY_INDEX", BIZReason.FIND_DB_ERROR);
    }
    this.vo = vo;
  }

  @Override
  public Object execute() throws BizException {
    try {
      // vo is replaced by the saved object, whose getIi id is what the linked accounts receive.
      vo = dao.addAccountsChartCategory(vo);
      if (vo != null) {
        String formula = vo.getFormula();
        // A null or empty formula skips the loop.
        if (formula != null && !"".equals(formula)) {
          // account numbers are delimited by '<' and '>'; entries containing '.' are skipped
          String[] accNumbers = formula.split("<|>");
          for (String acc : accNumbers) {
            if (acc.indexOf(".") < 0) {
              // Each piece without a dot is looked up and updated as an account number, one at a
              // time.
              AccountsChart accChart = dao.getAccountsChartPoByPk(acc);
              accChart.setCategoryId(vo.getIi());
              dao.updateAccountsChartPo(accChart);
            }
          }
        }
      }
      return vo;
    } catch (DBAccessException e) {
      throw new BizException(e);
    }
  }

  private boolean isIndexExistInParentCategory(Integer index, Long parentCategory) throws BizException {
    try {
      if (index == null) {
        return false;
      }
      return new AccountChartDao(getAccount()).isIndexExistInParentCategory(index, parentCategory);
    } catch (DBAccessException e) {
      throw new BizException("ACCOUNT_CHART", BIZReason.FIND_DB_ERROR);
    }
  }
}
