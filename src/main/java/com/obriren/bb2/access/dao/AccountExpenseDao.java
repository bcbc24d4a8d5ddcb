/*
 * Reads and writes expense statements and expense accounts through the inherited BaseDao helpers,
 * with the PVFactory singleton converting between persistent objects and value objects. Both
 * entities follow one pattern. Add returns the saved object as a value object. Update loads the
 * row by its single string key, then either copies the value object onto it or builds a new
 * persistent object when no row exists, and hands the result to update. Statement-number searches
 * are prefix LIKE matches, and list results are paged by firstIndex and maxLength.
 */
package com.obriren.bb2.access.dao;

import java.util.List;
import com.obriren.bb2.common.ExpenseListResult;
import com.obriren.bb2.access.po.Expense;
import com.obriren.bb2.access.po.ExpenseAccount;
import com.obriren.bb2.access.po.PVFactory;
import com.obriren.bb2.common.DBAccessException;
import com.obriren.bb2.common.ExpenseAccountVO;
import com.obriren.bb2.common.ExpenseVO;
import com.obriren.bb2.common2.BB2Account;

import java.util.HashMap;

/**
 * Data access for the employees' expense statements (keyed by statement number) and the expense
 * accounts (the general ledger account of each expense type, keyed by type).
 */
public class AccountExpenseDao extends BaseDao {

	public AccountExpenseDao(BB2Account account) {
		super(account);
	}

	/**
	 * The value object is built from po after add has run, so it reflects po as it stands after
	 * saving.
	 */
	public ExpenseVO addExpense(Expense po) throws DBAccessException {
		add(po, po.getExpenseStatement());
		return (ExpenseVO) PVFactory.getInstance().getVO(po);
	}

	public void updateExpense(ExpenseVO vo) throws DBAccessException {
		// Copying onto the loaded object keeps one object per key. When no row has the statement
		// number, a new object is built from vo instead, so update always receives an object.
		Expense po = (Expense) findPoByPk(Expense.class, vo.getExpenseStatement());
		if (po == null) {
			po = (Expense) PVFactory.getInstance().getPO(vo);
		} else {
			PVFactory.getInstance().copyVOToPO(vo, po);
		}
		update(po);
	}

	public ExpenseVO getExpenseByPk(String expenseStatement) throws DBAccessException {
		return (ExpenseVO) findByPk(Expense.class, expenseStatement);
	}

	public boolean isExpenseExist(String expenseStatement) throws DBAccessException {
		return isExist(Expense.class, expenseStatement);
	}

	/**
	 * The highest statement number starting with the prefix; null when there is none.
	 */
	public String getMaxExpenseNumber(String prefix) throws DBAccessException {
		// max compares the numbers as text, so widths matter: with prefix EX, EX0010 beats EX0009,
		// but EX9 beats EX10.
		String hql = "select max(ex.expenseStatement) from Expense ex where ex.expenseStatement like :PREFIX ";
		HashMap map = new HashMap();
		// The trailing % makes this a starts-with match. A % or _ inside the prefix also acts as a
		// wildcard.
		map.put("PREFIX", prefix + "%");
		return (String) queryObject(hql, map);
	}

	public ExpenseAccountVO addExpenseAccount(ExpenseAccountVO vo) throws DBAccessException {
		ExpenseAccount po = (ExpenseAccount) PVFactory.getInstance().getPO(vo);
		add(po, po.getType());
		return (ExpenseAccountVO) PVFactory.getInstance().getVO(po);
	}

	public void updateExpenseAccount(ExpenseAccountVO vo) throws DBAccessException {
		ExpenseAccount po = (ExpenseAccount) findPoByPk(ExpenseAccount.class, vo.getType());
		if (po == null) {
			po = (ExpenseAccount) PVFactory.getInstance().getPO(vo);
		} else {
			PVFactory.getInstance().copyVOToPO(vo, po);
		}
		update(po);
	}

	public ExpenseAccountVO getExpenseAccountByPk(String type) throws DBAccessException {
		return (ExpenseAccountVO) findByPk(ExpenseAccount.class, type);
	}

	public boolean isExpenseAccountExist(String type) throws DBAccessException {
		return isExist(ExpenseAccount.class, type);
	}

	public int getAllExpenseAccountCount() throws DBAccessException {
		return getObjectCount("ExpenseAccount");
	}

	public List findAllExpenseAccount(int firstIndex, int maxLength) throws DBAccessException {
		String hql = "from ExpenseAccount ea order by ea.type ";
		// The empty map is passed because the query has no named parameters. The page bounds go to
		// query, and getVOList turns each row into a value object.
		return PVFactory.getInstance().getVOList(this.query(hql, new HashMap(), firstIndex, maxLength));
	}

	public int getAllExpensesCount() throws DBAccessException {
		return getObjectCount("Expense");
	}

	public List findAllExpenses(int firstIndex, int maxLength) throws DBAccessException {
		// Only the statement number is selected. It is aliased as expenseStatement so the
		// transformer can set that property on each ExpenseListResult. Descending text order puts
		// the highest numbers first.
		String hql = "select ex.expenseStatement as expenseStatement from Expense ex order by ex.expenseStatement desc ";
		return this.findByHqlTransformer(hql, new HashMap(), ExpenseListResult.class, firstIndex, maxLength);
	}

	/**
	 * Statements whose number starts with the given text.
	 */
	public int getExpensesCountByExpenseNumber(String expenseStatement) throws DBAccessException {
		String hql = "select count(*) from Expense ex where ex.expenseStatement like :EXPENSE ";
		HashMap map = new HashMap();
		// A null expenseStatement becomes the text null%, because Java string concatenation writes
		// null that way.
		map.put("EXPENSE", expenseStatement + "%");
		return getCount(hql, map);
	}

	public List findExpensesByExpenseNumber(String expenseStatement, int firstIndex, int maxLength) throws DBAccessException {
		String hql = "select ex.expenseStatement as expenseStatement from Expense ex "
			+ " where ex.expenseStatement like :EXPENSE order by ex.expenseStatement desc ";
		HashMap map = new HashMap();
		map.put("EXPENSE", expenseStatement + "%");
		return this.findByHqlTransformer(hql, map, ExpenseListResult.class, firstIndex, maxLength);
	}
}
