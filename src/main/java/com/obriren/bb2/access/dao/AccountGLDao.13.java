package com.obriren.bb2.access.dao;
import com.obriren.bb2.common.BB2Util;
import com.obriren.bb2.common.DBAccessException;
import com.obriren.bb2.common.ProfitLossStatementItemResult;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public class AccountGLDao extends BaseDao {

    /**
     * Get all sales and marketing details from profit loss statement
     *
     * @param companyUnitId the company unit ID
     * @param userName the user name(Hibernate user)
     * @param totalSales the total amount for total sales
     *
     * @return A query result(List) as ProfitLossStatementItemResult instance
     *
     * @throws DBAccessException the DAOException
     */
    private List findSalesAndMarketing(final String companyUnitId, final String userName, final float totalSales)
		throws DBAccessException {
    	// Rows come back one per account at every level, not only level 1. The float totalSales is
    	// written into the HQL as a literal. With debit 500, credit 100 and totalSales 2000,
    	// salesPercent is 100*400/2000 = 20.
    	String hql = new StringBuilder()
			.append("select gl_pl.accountNumber as accountNumber, ")
			.append(" gl_pl.items as items, ")
    		.append(" gl_pl.level as level, ")
    		.append(" gl_pl.upLevelAccountNumber as upLevelAccountNumber, ")
    		.append(" gl_pl.accountType as accountType, ")
    		.append(" gl_pl.type as type, ")
    		.append(" gl_pl.description as description, ")
    		.append(" (gl_pl.priorDebit - gl_pl.priorCredit) as priorPeriod, ")
    		.append(" (gl_pl.debit - gl_pl.credit) as currentPeriod, ")
    		.append(" gl_pl.budget as budget, ")
    		.append(" (100*(gl_pl.debit - gl_pl.credit))/").append(totalSales).append(" as salesPercent, ")
    		.append(" (100*(gl_pl.debit - gl_pl.credit + gl_pl.priorCredit - gl_pl.priorDebit))/")
            		 .append(totalSales).append(" as changePercent, ")
    		.append(" (100*(gl_pl.debit - gl_pl.credit - gl_pl.budget)/gl_pl.budget) as changePercentOfBudget ")
    		.append(" from TempAccountsProfitLoss gl_pl ")
			.append(" where gl_pl.user = :USERNAME ")
    		.append(" and gl_pl.accountType = 'EN' ")
    		.append(" and gl_pl.gtt = 'SM' ")
    		.toString();

		// The keys must match the named parameters in the HQL, here :USERNAME and, when added,
		// :COMPANYUNITID.
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("USERNAME", userName);
        // A blank id or "0" (after trimming) means the report covers all company units, so no unit
        // filter is added. Any other id is trimmed before binding so it matches the stored value.
        if (BB2Util.isNotEmptyString(companyUnitId)
        		&& !companyUnitId.trim().equalsIgnoreCase("0"))
        {
        	// The filter is appended after the fixed where clause, so it must stay an "and"
        	// condition. It must be added before the query runs.
        	hql = hql + " and gl_pl.companyUnitId = :COMPANYUNITID ";
        	map.put("COMPANYUNITID", companyUnitId.trim());
        }

		List result = findByHqlTransformer(hql, map, ProfitLossStatementItemResult.class);
        // A null or empty result is returned unchanged. Only rows that exist are rounded.
        if ((result != null) && (result.size() > 0)) {
        	ProfitLossStatementItemResult element = null;
        	BigDecimal salesPercentNew = null;
        	BigDecimal changePercentNew = null;
        	BigDecimal changePercentOfBudgetOld = null;
        	BigDecimal changePercentOfBudgetNew = null;
            for (Iterator iter = result.iterator(); iter.hasNext(); ) {
            	element = (ProfitLossStatementItemResult) iter.next();

        		// The percentage goes through toString() before it becomes a BigDecimal. This
        		// rounds the decimal form shown for the value, not its full binary expansion.
        		// Half-up to 4 places turns 12.34565 into 12.3457. A null percentage becomes 0.
        		salesPercentNew = (element.getSalesPercent() == null ? BigDecimal.ZERO
        				: new BigDecimal(element.getSalesPercent().toString()).setScale(4, BigDecimal.ROUND_HALF_UP));
            	element.setSalesPercent(salesPercentNew.doubleValue());

        		changePercentNew = (element.getChangePercent() == null ? BigDecimal.ZERO
        				: new BigDecimal(element.getChangePercent().toString())
		        			.setScale(4, BigDecimal.ROUND_HALF_UP));
            	element.setChangePercent(changePercentNew.doubleValue());

            	// Sales and change percentages are already set when this check runs. A null budget
            	// percentage only skips its own rounding and stays null.
            	changePercentOfBudgetOld = element.getChangePercentOfBudget();
            	if (changePercentOfBudgetOld == null) {
            		continue;
            	}
            	// This value is already a BigDecimal, so it is rounded directly to 4 places and
            	// kept as a BigDecimal.
            	changePercentOfBudgetNew = changePercentOfBudgetOld.setScale(4, BigDecimal.ROUND_HALF_UP);
            	element.setChangePercentOfBudget(changePercentOfBudgetNew);
            }
        }

		return result;
    }
    
	/**
     * Get total item value for sales and marketing;
     *
     * @param companyUnitId the company unit ID
     * @param userName the user name(Hibernate user)
     * @param totalSales the total amount for total sales
     *
     * @return ProfitLossStatementItemResult result for total sales and marketing of profitloss statement
     *
     * @throws DBAccessException the DAOException
     */
    private ProfitLossStatementItemResult findTotalSalesAndMarketingOfProfitLoss(
            final String companyUnitId, final String userName, final float totalSales) throws DBAccessException
    {
    	// Only level 1 rows are summed here, while the detail query returns every level. Each
    	// percent column is summed per row over the same totalSales, so it equals the percent of
    	// the summed amount. Rows 100 and 300 with totalSales 2000 give 5 + 15 = 20, which is the
    	// same as 100*400/2000.
    	String hql = new StringBuilder()
    		.append("select sum(gl_pl.priorDebit - gl_pl.priorCredit) as priorPeriod, ")
    		.append(" (sum(gl_pl.debit - gl_pl.credit)) as currentPeriod, ")
    		.append(" (sum((100*(gl_pl.debit - gl_pl.credit))/")
    		.append(totalSales).append(")) as salesPercent, ")
    		.append(" (sum(100*(gl_pl.debit-gl_pl.credit+gl_pl.priorCredit-gl_pl.priorDebit)/")
    		.append(totalSales).append(")) as changePercent  ")
    		.append(" from TempAccountsProfitLoss gl_pl ")
    		.append(" where gl_pl.user = :USERNAME ")
    		.append(" and gl_pl.level = 1 ")
			.append(" and gl_pl.accountType = 'EN' ")
			.append(" and gl_pl.gtt = 'SM' ")
    		.toString();

   		// The keys are bound by name to the placeholders in the HQL above.
   		HashMap<String, String> map = new HashMap<String, String>();
   		map.put("USERNAME", userName);
        // A blank or "0" company unit leaves the totals across all units.
        if (BB2Util.isNotEmptyString(companyUnitId)
        		&& !companyUnitId.trim().equalsIgnoreCase("0"))
        {
        	hql = hql + " and gl_pl.companyUnitId = :COMPANYUNITID ";
        	map.put("COMPANYUNITID", companyUnitId.trim());
        }

        // The where clause fixes accountType to a single value, so grouping by it yields at most
        // one row. queryObject then gets a single Object[] or null.
        hql = hql + " group by gl_pl.accountType ";
		// The columns are read by position in select order: priorPeriod, currentPeriod,
		// salesPercent, changePercent.
		Object[] item = (Object[]) (Object[]) queryObject(hql, map);
		// A null item means no level 1 row matched for this user and filter. The caller receives
		// null rather than a zero-filled result.
		if (null == item) {
			return null;
		}
		else {
			// The period sums are passed through unrounded, while the two percentages are rounded
			// to 4 places. No budget figure is produced for totals.
			BigDecimal priorPeriod = (BigDecimal) item[0];
			BigDecimal currentPeriod = (BigDecimal) item[1];
			// A null percentage sum becomes 0 before rounding. The rounding goes through
			// toString() as in the detail queries.
			BigDecimal salesPercent = (item[2] == null ? BigDecimal.ZERO
					: new BigDecimal(item[2].toString()).setScale(4, BigDecimal.ROUND_HALF_UP));
			BigDecimal changePercent = (item[3] == null ? BigDecimal.ZERO
				: new BigDecimal(item[3].toString()).setScale(4, BigDecimal.ROUND_HALF_UP));
			ProfitLossStatementItemResult result = new ProfitLossStatementItemResult();
			result.setPriorPeriod(priorPeriod);
			result.setCurrentPeriod(currentPeriod);
			result.setSalesPercent(salesPercent.doubleValue());
			result.setChangePercent(changePercent.doubleValue());
			return result;
		}
    }
    
    /**
     * Get all R&D details from profit loss statement
     *
     * @param companyUnitId the company unit ID
     * @param userName the user name(Hibernate user)
     * @param totalSales the total amount for total sales
     *
     * @return A query result(List) as ProfitLossStatementItemResult instance
     *
     * @throws DBAccessException the DAOException
     */
    private List findRAndD(final String companyUnitId, final String userName, final float totalSales)
    	throws DBAccessException
    {
    	// This query is the same as the sales and marketing detail query except for the gtt value
    	// 'RD'. The formulas and the rounding must stay in step with it.
    	String hql = new StringBuilder()
    		.append("select gl_pl.accountNumber as accountNumber, ")
			.append(" gl_pl.items as items, ")
			.append(" gl_pl.level as level, ")
			.append(" gl_pl.upLevelAccountNumber as upLevelAccountNumber, ")
			.append(" gl_pl.accountType as accountType, ")
			.append(" gl_pl.type as type, ")
			.append(" gl_pl.description as description, ")
			.append(" (gl_pl.priorDebit - gl_pl.priorCredit) as priorPeriod, ")
			.append(" (gl_pl.debit - gl_pl.credit) as currentPeriod, ")
			.append(" gl_pl.budget as budget, ")
			.append(" (100*(gl_pl.debit - gl_pl.credit))/").append(totalSales).append(" as salesPercent, ")
			.append(" (100*(gl_pl.debit - gl_pl.credit + gl_pl.priorCredit - gl_pl.priorDebit))/")
					 .append(totalSales).append(" as changePercent, ")
			.append(" (100*(gl_pl.debit - gl_pl.credit - gl_pl.budget)/gl_pl.budget) as changePercentOfBudget ")
			.append(" from TempAccountsProfitLoss gl_pl ")
    		.append(" where gl_pl.user = :USERNAME ")
			.append(" and gl_pl.accountType = 'EN' ")
			.append(" and gl_pl.gtt = 'RD' ")
    		.toString();

    	HashMap<String, String> map = new HashMap<String, String>();
    	map.put("USERNAME", userName);
        // A blank or "0" company unit means no unit filter is added.
        if (BB2Util.isNotEmptyString(companyUnitId)
        		&& !companyUnitId.trim().equalsIgnoreCase("0"))
        {
        	hql = hql + " and gl_pl.companyUnitId = :COMPANYUNITID ";
        	map.put("COMPANYUNITID", companyUnitId.trim());
        }

		// This call passes an explicit first row of 0 and a maximum of Integer.MAX_VALUE, so every
		// matching row is fetched.
		List result = findByHqlTransformer(hql, map, ProfitLossStatementItemResult.class, 0, Integer.MAX_VALUE);
        if ((result != null) && (result.size() > 0)) {
        	ProfitLossStatementItemResult element = null;
        	BigDecimal salesPercentNew = null;
        	BigDecimal changePercentNew = null;
        	BigDecimal changePercentOfBudgetOld = null;
        	BigDecimal changePercentOfBudgetNew = null;
            for (Iterator iter = result.iterator(); iter.hasNext(); ) {
            	element = (ProfitLossStatementItemResult) iter.next();

        		salesPercentNew = (element.getSalesPercent() == null ? BigDecimal.ZERO
        				: new BigDecimal(element.getSalesPercent().toString()).setScale(4, BigDecimal.ROUND_HALF_UP));
            	element.setSalesPercent(salesPercentNew.doubleValue());

        		changePercentNew = (element.getChangePercent() == null ? BigDecimal.ZERO
        				: new BigDecimal(element.getChangePercent().toString())
		        			.setScale(4, BigDecimal.ROUND_HALF_UP));
            	element.setChangePercent(changePercentNew.doubleValue());

            	// A null budget percentage keeps its null value. Only the two sales-based
            	// percentages are always replaced.
            	changePercentOfBudgetOld = element.getChangePercentOfBudget();
            	if (changePercentOfBudgetOld == null) {
            		continue;
            	}
            	changePercentOfBudgetNew = changePercentOfBudgetOld.setScale(4, BigDecimal.ROUND_HALF_UP);
            	element.setChangePercentOfBudget(changePercentOfBudgetNew);
            }
        }

		return result;
    }
    
	/**
     * Get total item value for R and D;
     *
     * @param companyUnitId the company unit ID
     * @param userName the user name(Hibernate user)
     *
     * @return ProfitLossStatementItemResult result for total R and D of profitloss statement
     */
    private ProfitLossStatementItemResult findTotalRAndDOfProfitLoss(
            final String companyUnitId, final String userName, final float totalSales) throws DBAccessException
    {

    	// Only level 1 'RD' rows are totalled. The percent columns use the same totalSales literal
    	// as the detail query.
    	String hql = new StringBuilder()
    		.append("select sum(gl_pl.priorDebit - gl_pl.priorCredit) as priorPeriod, ")
    		.append(" (sum(gl_pl.debit - gl_pl.credit)) as currentPeriod, ")
    		.append(" (sum((100*(gl_pl.debit - gl_pl.credit))/")
    		.append(totalSales).append(")) as salesPercent, ")
    		.append(" (sum(100*(gl_pl.debit-gl_pl.credit+gl_pl.priorCredit-gl_pl.priorDebit)/")
    		.append(totalSales).append(")) as changePercent  ")
    		.append(" from TempAccountsProfitLoss gl_pl ")
    		.append(" where gl_pl.user = :USERNAME ")
    		.append(" and gl_pl.level = 1 ")
    		.append(" and gl_pl.accountType = 'EN' ")
    		.append(" and gl_pl.gtt = 'RD' ")
    		.toString();

    	HashMap<String, String> map = new HashMap<String, String>();
    	map.put("USERNAME", userName);
        if (BB2Util.isNotEmptyString(companyUnitId)
        		&& !companyUnitId.trim().equalsIgnoreCase("0"))
        {
        	hql = hql + " and gl_pl.companyUnitId = :COMPANYUNITID ";
        	map.put("COMPANYUNITID", companyUnitId.trim());
        }

        // With accountType and gtt both fixed, grouping gives at most one row.
        hql = hql + " group by gl_pl.accountType ";
		Object[] item = (Object[]) queryObject(hql, map);
		// Null is returned when no level 1 'RD' row exists.
		if (null == item) {
			return null;
		}
		else {
			BigDecimal priorPeriod = (BigDecimal) item[0];
			BigDecimal currentPeriod = (BigDecimal) item[1];
			BigDecimal salesPercent = (item[2] == null ? BigDecimal.ZERO
					: new BigDecimal(item[2].toString()).setScale(4, BigDecimal.ROUND_HALF_UP));
			BigDecimal changePercent = (item[3] == null ? BigDecimal.ZERO
				: new BigDecimal(item[3].toString()).setScale(4, BigDecimal.ROUND_HALF_UP));
			ProfitLossStatementItemResult result = new ProfitLossStatementItemResult();
			result.setPriorPeriod(priorPeriod);
			result.setCurrentPeriod(currentPeriod);
			result.setSalesPercent(salesPercent.doubleValue());
			result.setChangePercent(changePercent.doubleValue());
			return result;
		}
    }

    /**
     * Get all wage and labor details from profit loss statement
     *
     * @param companyUnitId the company unit ID
     * @param userName the user name(Hibernate user)
     * @param totalSales the total amount for total sales
     *
     * @return A query result(List) as ProfitLossStatementItemResult instance
     *
     * @throws DBAccessException the DAOException
     */
    private List findWageAndLabor(final String companyUnitId, final String userName, final float totalSales)
    	throws DBAccessException
    {

        // Wage and labor rows are selected by accountType 'EL' alone, with no gtt filter. Every
        // 'EL' row at every level is returned. Here salesPercent comes before budget in the select
        // list. The transformer maps columns by alias, so the order has no effect on the result.
        String hql = new StringBuilder()
    		.append("select gl_pl.accountNumber as accountNumber, ")
    		.append(" gl_pl.items as items, ")
    		.append(" gl_pl.level as level, ")
    		.append(" gl_pl.upLevelAccountNumber as upLevelAccountNumber, ")
    		.append(" gl_pl.accountType as accountType, ")
    		.append(" gl_pl.type as type, ")
    		.append(" gl_pl.description as description, ")
    		.append(" (gl_pl.priorDebit - gl_pl.priorCredit) as priorPeriod, ")
    		.append(" (gl_pl.debit - gl_pl.credit) as currentPeriod, ")
    		.append(" (100*(gl_pl.debit - gl_pl.credit))/").append(totalSales).append(" as salesPercent, ")
    		.append(" gl_pl.budget as budget, ")
    		.append(" (100*(gl_pl.debit - gl_pl.credit + gl_pl.priorCredit - gl_pl.priorDebit))/")
    				 .append(totalSales).append(" as changePercent, ")
    		.append(" (100*(gl_pl.debit - gl_pl.credit-gl_pl.budget)/gl_pl.budget) as changePercentOfBudget ")
    		.append(" from TempAccountsProfitLoss gl_pl ")
    		.append(" where gl_pl.user = :USERNAME ")
    		.append(" and gl_pl.accountType = 'EL' ")
    		.toString();

    	HashMap<String, String> map = new HashMap<String, String>();
    	map.put("USERNAME", userName);
        // A blank or "0" company unit means all units are included.
        if (BB2Util.isNotEmptyString(companyUnitId)
        		&& !companyUnitId.trim().equalsIgnoreCase("0"))
        {
        	hql = hql + " and gl_pl.companyUnitId = :COMPANYUNITID ";
        	map.put("COMPANYUNITID", companyUnitId.trim());
        }

		List result = findByHqlTransformer(hql, map, ProfitLossStatementItemResult.class);
        if ((result != null) && (result.size() > 0)) {
        	ProfitLossStatementItemResult element = null;
        	BigDecimal salesPercentNew = null;
        	BigDecimal changePercentNew = null;
        	BigDecimal changePercentOfBudgetOld = null;
        	BigDecimal changePercentOfBudgetNew = null;
            for (Iterator iter = result.iterator(); iter.hasNext(); ) {
            	element = (ProfitLossStatementItemResult) iter.next();

        		salesPercentNew = (element.getSalesPercent() == null ? BigDecimal.ZERO
        				: new BigDecimal(element.getSalesPercent().toString()).setScale(4, BigDecimal.ROUND_HALF_UP));
            	element.setSalesPercent(salesPercentNew.doubleValue());

        		changePercentNew = (element.getChangePercent() == null ? BigDecimal.ZERO
        				: new BigDecimal(element.getChangePercent().toString())
		        			.setScale(4, BigDecimal.ROUND_HALF_UP));
            	element.setChangePercent(changePercentNew.doubleValue());

            	// Only the budget percentage may stay null. Sales and change percentages are set
            	// to 0 when null.
            	changePercentOfBudgetOld = element.getChangePercentOfBudget();
            	if (changePercentOfBudgetOld == null) {
            		continue;
            	}
            	changePercentOfBudgetNew = changePercentOfBudgetOld.setScale(4, BigDecimal.ROUND_HALF_UP);
            	element.setChangePercentOfBudget(changePercentOfBudgetNew);
            }
        }

		return result;
    }

	/**
     * Get total item value for wage and labor;
     *
     * @param companyUnitId the company unit ID
     * @param userName the user name(Hibernate user)
     *
     * @return ProfitLossStatementItemResult result for total wage and labor of profitloss statement
     */
    private ProfitLossStatementItemResult findTotalWageLaborOfProfitLoss(
            final String companyUnitId, final String userName, final float totalSales) throws DBAccessException
    {
    	// This sums every level 1 'EL' row, with no gtt condition.
    	String hql = new StringBuilder()
    		.append("select sum(gl_pl.priorDebit - gl_pl.priorCredit) as priorPeriod, ")
    		.append(" (sum(gl_pl.debit - gl_pl.credit)) as currentPeriod, ")
    		.append(" (sum((100*(gl_pl.debit - gl_pl.credit))/")
    		.append(totalSales).append(")) as salesPercent, ")
    		.append(" (sum(100*(gl_pl.debit-gl_pl.credit+gl_pl.priorCredit-gl_pl.priorDebit)/")
    		.append(totalSales).append(")) as changePercent  ")
    		.append(" from TempAccountsProfitLoss gl_pl ")
    		.append(" where gl_pl.user = :USERNAME ")
    		.append(" and gl_pl.level = 1 ")
    		.append(" and gl_pl.accountType = 'EL' ")
    		.toString();

    	HashMap<String, String> map = new HashMap<String, String>();
    	map.put("USERNAME", userName);
        if (BB2Util.isNotEmptyString(companyUnitId)
        		&& !companyUnitId.trim().equalsIgnoreCase("0"))
        {
        	hql = hql + " and gl_pl.companyUnitId = :COMPANYUNITID ";
        	map.put("COMPANYUNITID", companyUnitId.trim());
        }

        // A single accountType value means the group by yields at most one row.
        hql = hql + " group by gl_pl.accountType ";
		Object[] item = (Object[]) queryObject(hql, map);
		// Null is returned when no level 1 'EL' row matches.
		if (null == item) {
			return null;
		}
		else {
			BigDecimal priorPeriod = (BigDecimal) item[0];
			BigDecimal currentPeriod = (BigDecimal) item[1];
			BigDecimal salesPercent = (item[2] == null ? BigDecimal.ZERO
					: new BigDecimal(item[2].toString()).setScale(4, BigDecimal.ROUND_HALF_UP));
			BigDecimal changePercent = (item[3] == null ? BigDecimal.ZERO
				: new BigDecimal(item[3].toString()).setScale(4, BigDecimal.ROUND_HALF_UP));
			ProfitLossStatementItemResult result = new ProfitLossStatementItemResult();
			result.setPriorPeriod(priorPeriod);
			result.setCurrentPeriod(currentPeriod);
			result.setSalesPercent(salesPercent.doubleValue());
			result.setChangePercent(changePercent.doubleValue());
			return result;
		}
    }

    /**
     * Get all general and admin expenses details from profit loss statement
     *
     * @param companyUnitId the company unit ID
     * @param userName the user name(Hibernate user)
     * @param totalSales the total amount for total sales
     *
     * @return A query result(List) as ProfitLossStatementItemResult instance
     *
     * @throws DBAccessException the DAOException
     */
    private List findGeneralAdminExpenses(final String companyUnitId, final String userName, final float totalSales)
    	throws DBAccessException
    {
    	// General and admin detail rows are those with accountType 'EN' and gtt 'GA'. Apart from
    	// that filter, this query matches the other 'EN' detail queries.
    	String hql = new StringBuilder()
			.append("select gl_pl.accountNumber as accountNumber, ")
			.append(" gl_pl.items as items, ")
			.append(" gl_pl.level as level, ")
			.append(" gl_pl.upLevelAccountNumber as upLevelAccountNumber, ")
			.append(" gl_pl.accountType as accountType, ")
			.append(" gl_pl.type as type, ")
			.append(" gl_pl.description as description, ")
			.append(" (gl_pl.priorDebit - gl_pl.priorCredit) as priorPeriod, ")
			.append(" (gl_pl.debit - gl_pl.credit) as currentPeriod, ")
			.append(" gl_pl.budget as budget, ")
			.append(" (100*(gl_pl.debit - gl_pl.credit))/").append(totalSales).append(" as salesPercent, ")
			.append(" (100*(gl_pl.debit - gl_pl.credit + gl_pl.priorCredit - gl_pl.priorDebit))/")
					 .append(totalSales).append(" as changePercent, ")
			.append(" (100*(gl_pl.debit - gl_pl.credit - gl_pl.budget)/gl_pl.budget) as changePercentOfBudget ")
			.append(" from TempAccountsProfitLoss gl_pl ")
			.append(" where gl_pl.user = :USERNAME ")
			.append(" and gl_pl.accountType = 'EN' ")
			.append(" and gl_pl.gtt = 'GA' ")
			.toString();

		HashMap<String, String> map = new HashMap<String, String>();
		map.put("USERNAME", userName);
        // A blank or "0" company unit leaves out the unit filter.
        if (BB2Util.isNotEmptyString(companyUnitId)
        		&& !companyUnitId.trim().equalsIgnoreCase("0"))
        {
        	hql = hql + " and gl_pl.companyUnitId = :COMPANYUNITID ";
        	map.put("COMPANYUNITID", companyUnitId.trim());
        }

		List result = findByHqlTransformer(hql, map, ProfitLossStatementItemResult.class);
        if ((result != null) && (result.size() > 0)) {
        	ProfitLossStatementItemResult element = null;
        	BigDecimal  salesPercentNew = null;
        	BigDecimal changePercentNew = null;
        	BigDecimal changePercentOfBudgetOld = null;
        	BigDecimal changePercentOfBudgetNew = null;
            for (Iterator iter = result.iterator(); iter.hasNext(); ) {
            	element = (ProfitLossStatementItemResult) iter.next();

        		salesPercentNew = (element.getSalesPercent() == null ? BigDecimal.ZERO
        				: new BigDecimal(element.getSalesPercent().toString()).setScale(4, BigDecimal.ROUND_HALF_UP));
            	element.setSalesPercent(salesPercentNew.doubleValue());

        		changePercentNew = (element.getChangePercent() == null ? BigDecimal.ZERO
        				: new BigDecimal(element.getChangePercent().toString())
		        			.setScale(4, BigDecimal.ROUND_HALF_UP));
            	element.setChangePercent(changePercentNew.doubleValue());

            	// The null check comes after the other two setters, so those values are always
            	// rounded first.
            	changePercentOfBudgetOld = element.getChangePercentOfBudget();
            	if (changePercentOfBudgetOld == null) {
            		continue;
            	}
            	changePercentOfBudgetNew = changePercentOfBudgetOld.setScale(4, BigDecimal.ROUND_HALF_UP);
            	element.setChangePercentOfBudget(changePercentOfBudgetNew);
            }
        }

		return result;
    }
    
	/**
     * Get total item value for general and admin expenses;
     *
     * @param companyUnitId the company unit ID
     * @param userName the user name(Hibernate user)
     *
     * @return ProfitLossStatementItemResult result for total general and admin expenses of profitloss statement
     */
    private ProfitLossStatementItemResult findTotalGeneralAdminOfProfitLoss(
            final String companyUnitId, final String userName, final float totalSales) throws DBAccessException
    {
    	// Only level 1 'EN'/'GA' rows are totalled.
    	String hql = new StringBuilder()
    		.append("select sum(gl_pl.priorDebit - gl_pl.priorCredit) as priorPeriod, ")
    		.append(" (sum(gl_pl.debit - gl_pl.credit)) as currentPeriod, ")
    		.append(" (sum((100*(gl_pl.debit - gl_pl.credit))/")
    		.append(totalSales).append(")) as salesPercent, ")
    		.append(" (sum(100*(gl_pl.debit-gl_pl.credit+gl_pl.priorCredit-gl_pl.priorDebit)/")
    		.append(totalSales).append(")) as changePercent  ")
    		.append(" from TempAccountsProfitLoss gl_pl ")
    		.append(" where gl_pl.user = :USERNAME ")
    		.append(" and gl_pl.level = 1 ")
			.append(" and gl_pl.accountType = 'EN' ")
    		.append(" and gl_pl.gtt = 'GA' ")
    		.toString();

    	HashMap<String, String> map = new HashMap<String, String>();
    	map.put("USERNAME", userName);
        if (BB2Util.isNotEmptyString(companyUnitId)
        		&& !companyUnitId.trim().equalsIgnoreCase("0"))
        {
        	hql = hql + " and gl_pl.companyUnitId = :COMPANYUNITID ";
        	map.put("COMPANYUNITID", companyUnitId.trim());
        }

        // A single fixed accountType gives at most one grouped row.
        hql = hql + " group by gl_pl.accountType ";
		Object[] item = (Object[]) queryObject(hql, map);
		if (null == item) {
			return null;
		}
		else {
			BigDecimal priorPeriod = (BigDecimal) item[0];
			BigDecimal currentPeriod = (BigDecimal) item[1];
			BigDecimal salesPercent = (item[2] == null ? BigDecimal.ZERO
					: new BigDecimal(item[2].toString()).setScale(4, BigDecimal.ROUND_HALF_UP));
			BigDecimal changePercent = (item[3] == null ? BigDecimal.ZERO
				: new BigDecimal(item[3].toString()).setScale(4, BigDecimal.ROUND_HALF_UP));
			ProfitLossStatementItemResult result = new ProfitLossStatementItemResult();
			result.setPriorPeriod(priorPeriod);
			result.setCurrentPeriod(currentPeriod);
			result.setSalesPercent(salesPercent.doubleValue());
			result.setChangePercent(changePercent.doubleValue());
			return result;
		}
    }

	/**
     * Get total operation expense for profit loss statement;
     *
     * @param companyUnitId the company unit ID
     * @param userName the user name(Hibernate user)
     *
     * @return ProfitLossStatementItemResult result for total expense of profitloss statement
     *
     * @throws DBAccessException the DAOException
     */
    private ProfitLossStatementItemResult findTotalOperatingExpenseOfProfitLoss(
            final String companyUnitId, final String userName, final float totalSales) throws DBAccessException
    {
    	// The operating expense total covers all level 1 'EL' rows plus level 1 'EN' rows whose
    	// gtt is 'SM', 'RD' or 'GA'. This is the union of the four section totals above. The outer
    	// parentheses keep the "or" inside the level and user conditions. Without them, rows from
    	// other users or levels would be counted.
    	String hql = new StringBuilder()
    		.append("select sum(gl_pl.priorDebit - gl_pl.priorCredit) as priorPeriod, ")
    		.append(" (sum(gl_pl.debit - gl_pl.credit)) as currentPeriod, ")
    		.append(" (sum((100*(gl_pl.debit - gl_pl.credit))/")
    		.append(totalSales).append(")) as salesPercent, ")
    		.append(" (sum(100*(gl_pl.debit-gl_pl.credit+gl_pl.priorCredit-gl_pl.priorDebit)/")
    		.append(totalSales).append(")) as changePercent  ")
    		.append(" from TempAccountsProfitLoss gl_pl ")
    		.append(" where gl_pl.user = :USERNAME ")
    		.append(" and gl_pl.level = 1 ")
			.append(" and (gl_pl.accountType = 'EL' ")
    		.append(" or ((gl_pl.accountType = 'EN') and (gl_pl.gtt in ('SM','RD','GA')))) ")
    		.toString();

    	// The same placeholder keys are used as in the section queries.
    	HashMap<String, String> map = new HashMap<String, String>();
    	map.put("USERNAME", userName);
        // An appended unit filter binds by "and" to the whole parenthesised condition.
        if (BB2Util.isNotEmptyString(companyUnitId)
        		&& !companyUnitId.trim().equalsIgnoreCase("0"))
        {
        	hql = hql + " and gl_pl.companyUnitId = :COMPANYUNITID ";
        	map.put("COMPANYUNITID", companyUnitId.trim());
        }

		// No group by is added because two account types are mixed. An ungrouped aggregate returns
		// one row even when nothing matches. In that case the sums may be null, so the percentages
		// fall back to 0 and the period values stay null.
		Object[] item = (Object[]) queryObject(hql, map);
		if (null == item) {
			return null;
		}
		else {
			// Column positions follow the select order: prior, current, salesPercent,
			// changePercent.
			BigDecimal priorPeriod = (BigDecimal) item[0];
			BigDecimal currentPeriod = (BigDecimal) item[1];
			BigDecimal salesPercent = (item[2] == null ? BigDecimal.ZERO
					: new BigDecimal(item[2].toString()).setScale(4, BigDecimal.ROUND_HALF_UP));
			BigDecimal changePercent = (item[3] == null ? BigDecimal.ZERO
				: new BigDecimal(item[3].toString()).setScale(4, BigDecimal.ROUND_HALF_UP));
			ProfitLossStatementItemResult result = new ProfitLossStatementItemResult();
			result.setPriorPeriod(priorPeriod);
			result.setCurrentPeriod(currentPeriod);
			result.setSalesPercent(salesPercent.doubleValue());
			result.setChangePercent(changePercent.doubleValue());
			return result;
		}
    }
}
