package com.obriren.bb2.biz.acc.executer;

import com.obriren.bb2.common.AccountsChartAdvanceCategoryVO;
import com.obriren.bb2.common.AccountsChartCategoryVO;
import com.obriren.bb2.common.BIZReason;
import com.obriren.bb2.common.BizException;
import com.obriren.bb2.common.DBAccessException;
import com.obriren.bb2.common2.BB2Account;

import java.util.Collection;
import java.util.HashSet;

/**
 * A category report made from the layout kept for the report type ("BS", "PL", "TAX"): the
 * layout's sheet with each amount cell (the last two of each half's four columns: item, line, two
 * amounts) replaced by the value of its formula for the GL month, the first amount with the
 * categories' amounts and the second with their year balances. Null when no layout is kept.
 */
public class GetAdvanceCategoryReportExecuter extends GetAmountDataOfCategoryExecuter {

	/** Columns of the sheet: item, line, two amounts, for each half. */
	private static final int HALF_COLUMNS = 4;

	/**
	 * One of "BS", "PL" or "TAX"; it is the key of the kept layout.
	 */
	private String type = "";

	public GetAdvanceCategoryReportExecuter(String type, String monthYear, BB2Account account) throws BizException {
		super(monthYear, account);
		this.type = type;
	}

	/** Every category of the company, so the formulas can refer to any of them. */
	@Override
	public Collection<AccountsChartCategoryVO> findAmountDateCategoryByName() throws DBAccessException {
		// A null report type reads the categories of every report type.
		return dao.findAccountsChartCategories(null);
	}

	@Override
	public Object execute() throws BizException {
		try {
			AccountsChartAdvanceCategoryVO vo = dao.getAccountsChartAdvanceCategoryByPk(type);
			// With no layout, or a layout without data, the result is returned as read, and no
			// category amounts are loaded.
			if (vo == null || vo.getData() == null) {
				return vo;
			}
			// loads the categories the formulas refer to
			super.execute();
			String[][] layout = vo.getData();
			String[][] data = new String[layout.length][];
			for (int row = 0; row < layout.length; row++) {
				// Each row is copied, so the layout array as read is never written; null rows stay
				// null.
				data[row] = layout[row] == null ? null : (String[]) layout[row].clone();
				if (data[row] == null) {
					continue;
				}
				for (int column = 0; column < data[row].length; column++) {
					// Example: column 6 is part 2 of the second half and gets the amount; column 7
					// is part 3 and gets the year balance. Items and lines are never touched.
					int part = column % HALF_COLUMNS;
					String cell = data[row][column];
					if ((part == 2 || part == 3) && cell != null && !cell.trim().equals("")) {
						// Blank amount cells stay as they are. Each cell starts with its own empty
						// pending set, so loops are only detected within one cell.
						data[row][column] = evaluate(cell, part == 3, new HashSet<Long>()).toPlainString();
					}
				}
			}
			vo.setMonthYear(monthYear);
			vo.setData(data);
			return vo;
		} catch (DBAccessException ex) {
			throw new BizException(ex, "ACCOUNT_CHART_CATEGORY", BIZReason.FIND_DB_ERROR);
		}
	}
}
