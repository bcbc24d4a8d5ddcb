package com.obriren.bb2.biz.acc.executer;

import com.obriren.bb2.access.dao.AccountChartDao;
import com.obriren.bb2.biz.Executer;
import com.obriren.bb2.common.AccountsChartCategoryVO;
import com.obriren.bb2.common.BIZReason;
import com.obriren.bb2.common.BizException;
import com.obriren.bb2.common.DBAccessException;
import com.obriren.bb2.common2.BB2Account;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Replaces the company's tax payable categories with copies of the predefined ones: the company's
 * own "TAX" categories are removed (and taken off the accounts under them), then each predefined
 * category is copied as the company's, under the copy of its parent, and the copies' formulas are
 * made to refer to the copies ("(12)" becomes the new number of the copy of category 12).
 */
public class ImportTaxDetailCategoryFromPredefineExecuter extends Executer {

	private static final String TAX = "TAX";

	private AccountChartDao dao = null;

	public ImportTaxDetailCategoryFromPredefineExecuter(BB2Account account) throws BizException {
		super(account);
		dao = new AccountChartDao(getAccount());
	}

	@Override
	public Object execute() throws BizException {
		try {
			// Accounts are taken off each category before the category is deleted, so no account
			// is left pointing at a removed category.
			for (AccountsChartCategoryVO own : dao.findAccountsChartCategories(TAX)) {
				dao.clearCategoryInAccountsChart(own.getIi());
				dao.deleteAccountsChartCategory(own.getIi());
			}
			// The range 0 to Integer.MAX_VALUE reads every predefined row.
			List predefined = dao.findAccountsChartCategoryByReportType(TAX, "", true, 0, Integer.MAX_VALUE);
			Map<Long, Long> copies = new HashMap<Long, Long>();
			Map<Long, AccountsChartCategoryVO> byIi = new HashMap<Long, AccountsChartCategoryVO>();
			for (Iterator it = predefined.iterator(); it.hasNext();) {
				AccountsChartCategoryVO vo = (AccountsChartCategoryVO) it.next();
				byIi.put(vo.getIi(), vo);
			}
			// parents are copied before their children
			List<AccountsChartCategoryVO> added = new ArrayList<AccountsChartCategoryVO>();
			List<AccountsChartCategoryVO> left = new ArrayList<AccountsChartCategoryVO>(byIi.values());
			boolean progress = true;
			// Passes repeat until a pass copies nothing. Categories whose parents never get
			// copied, as in a loop of parents, stay uncopied.
			while (!left.isEmpty() && progress) {
				progress = false;
				for (Iterator<AccountsChartCategoryVO> it = left.iterator(); it.hasNext();) {
					AccountsChartCategoryVO vo = it.next();
					Long parent = vo.getParentCategory();
					// A parent that is not among the predefined categories is kept as it is, and a
					// null parent becomes 0.
					boolean topLevel = parent == null || !byIi.containsKey(parent);
					if (!topLevel && !copies.containsKey(parent)) {
						continue;
					}
					AccountsChartCategoryVO copy = new AccountsChartCategoryVO();
					copy.setCategoryName(vo.getCategoryName());
					copy.setParentCategory(topLevel ? (parent == null ? new Long(0) : parent) : copies.get(parent));
					copy.setCategoryType(vo.getCategoryType());
					copy.setPredefined(false);
					copy.setFormula(vo.getFormula());
					copy.setYearBalanceFormula(vo.getYearBalanceFormula());
					copy.setIndex(vo.getIndex());
					copy.setReportType(vo.getReportType());
					copy.setVisibleInReport(vo.isVisibleInReport());
					copy = dao.addAccountsChartCategory(copy);
					// The DAO's returned object supplies the new number that the children and
					// formulas refer to.
					copies.put(vo.getIi(), copy.getIi());
					added.add(copy);
					it.remove();
					progress = true;
				}
			}
			// Formulas are renumbered only after every copy exists, because a formula may refer to
			// a category copied in a later pass. Each copy is therefore saved twice.
			for (AccountsChartCategoryVO copy : added) {
				copy.setFormula(renumber(copy.getFormula(), copies));
				copy.setYearBalanceFormula(renumber(copy.getYearBalanceFormula(), copies));
				dao.updateAccountsChartCategory(copy);
			}
			return null;
		} catch (DBAccessException ex) {
			throw new BizException(ex, "ACCOUNT_CHART_CATEGORY", BIZReason.SAVE_TO_DB_ERROR);
		}
	}

	/** The formula with each category term "(n)" of a copied category changed to its copy. */
	private String renumber(String formula, Map<Long, Long> copies) {
		if (formula == null) {
			return null;
		}
		// Spaces inside the brackets are allowed: "( 12 )" becomes "(34)" when 12 was copied as
		// 34. Numbers with no copy are left as written. The replacement is only brackets and
		// digits, so it holds no "$" or "\\" for appendReplacement to read as group references.
		Matcher matcher = Pattern.compile("\\(\\s*(\\d+)\\s*\\)").matcher(formula);
		StringBuffer result = new StringBuffer();
		while (matcher.find()) {
			Long copy = copies.get(Long.valueOf(matcher.group(1)));
			matcher.appendReplacement(result, copy == null ? matcher.group(0) : "(" + copy + ")");
		}
		matcher.appendTail(result);
		return result.toString();
	}
}
