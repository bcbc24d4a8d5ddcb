package com.obriren.bb2.access.dao;

import com.obriren.bb2.common.BalanceSheetSideBySideItemResult;
import com.obriren.bb2.common.DBAccessException;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

/**
 * Builds the side-by-side balance sheet sections from closed general ledger rows. Every query is
 * limited to company unit "0" and the given month, and each percentage is amount divided by
 * totalAssets times 100.
 */
public class AccountGLDao extends BaseDao {
    /**
     * Totals current assets (type 'AC') over level '1' chart accounts only, one query row per
     * debit/credit side. The side sign is applied in Java after the grouped sums come back.
     */
    private BalanceSheetSideBySideItemResult findTotalCurrentAssetsSBS(String MONTHYEAR, final BigDecimal totalAssets) throws DBAccessException {

        // totalAssets is concatenated into the HQL text, so its toString() form becomes part of
        // the query. A zero totalAssets makes the database divide by zero. Example: amount 2500
        // with totalAssets 10000 gives (2500/10000)*100 = 25.
        final String TOTALCA_BY_MONTHYEAR_GL_HQL = "select "
                + " gl_closed.debitOrCredit as creditOrDebit, "
                + " sum(gl_closed.amount) as balance, "
                + " sum((gl_closed.amount/" + totalAssets + ")* 100) as percentage "
                + " from AccountsChart ga, GlClosed gl_closed "
                + " where ga.accountNumber = gl_closed.pk.accountNumber "
                + " and gl_closed.accountType = 'AC' "
                + " and gl_closed.pk.month = :MONTHYEAR "
                + " and ga.level = '1' "
                + " and gl_closed.pk.companyUnitId = :COMPANYUNITID "
                + " group by gl_closed.debitOrCredit ";

        // Every parameter is passed as a String, including the company unit, so the mapped column
        // types must accept string binding.
        final HashMap<String, String> paraMap = new HashMap<String, String>();
        paraMap.put("MONTHYEAR", MONTHYEAR);
        paraMap.put("COMPANYUNITID", "0");

        // Passing 0 and Integer.MAX_VALUE asks findByHqlTransformer for all rows with no paging.
        final List list = findByHqlTransformer(TOTALCA_BY_MONTHYEAR_GL_HQL, paraMap,
                BalanceSheetSideBySideItemResult.class, 0, Integer.MAX_VALUE);

        BalanceSheetSideBySideItemResult result = new BalanceSheetSideBySideItemResult();
        // This stays 0 when the query returns nothing, so an empty month yields a result with
        // balance 0.00 and percentage 0.0 rather than null.
        double totalBalance = 0;
        double totalPercent = 0;
        if (list != null && list.size() > 0) {
            for (Iterator iter = list.iterator(); iter.hasNext();) {
                BalanceSheetSideBySideItemResult item = (BalanceSheetSideBySideItemResult) iter.next();
                // Asset totals count debit rows as positive and any other non-null side as
                // negative. A row with a null side falls to the else branch and is added as
                // positive.
                if (item.getCreditOrDebit() != null && !item.getCreditOrDebit().equalsIgnoreCase("D")) {
                    //if not shown in debit column, change this value as negative
                    totalBalance += -1 * item.getBalance().doubleValue();
                    totalPercent += -1 * item.getPercentage();
                }
                else {
                    totalBalance += item.getBalance().doubleValue();
                    totalPercent += item.getPercentage();
                }
            }
        }

        // The sum is built in double and then converted to BigDecimal, so the rounding to 2 places
        // (balance) and 4 places (percentage) happens after any binary floating error. Example: a
        // debit group of 700.00 and a credit group of 200.00 net to 500.00.
        result.setBalance(new BigDecimal(Double.valueOf(totalBalance).doubleValue()).setScale(2, BigDecimal.ROUND_HALF_UP));
        result.setPercentage(new BigDecimal(Double.valueOf(totalPercent).doubleValue()).setScale(4,
                BigDecimal.ROUND_HALF_UP).doubleValue());
        return result;
    }

    /**
     * Lists every current liability row (type 'LC') at all chart levels, with the description in
     * the requested language. The returned items are changed in place.
     */
    private List findCurrentLiabilitySBS(String MONTHYEAR, final BigDecimal totalAssets,
            String languageCode) throws DBAccessException {

        final String totalLiabilitySQL = "select "
                + "ga.accountNumber as accountNumber, "
                + " ga.level as level, "
                + " ga.items as items, "
                + " ga.upLevelAccount as upLevelAccountNumber, "
                + " gl_closed.accountType as accountType, "
                + " gl_closed.debitOrCredit as creditOrDebit, "
                + " gl_closed.amount as balance, "
                + " ((gl_closed.amount/"
                + totalAssets
                + ")* 100.0) as percentage, "
                + " (case when des.description is null then ga.description else des.description end) as accountDescription "
                + " from GlClosed gl_closed, AccountsChart ga left join ga.multiLanuageDescription des"
                + " with (des.pk.language = :LANGUAGECODE "
                + " or des.pk.language is null )"
                + " where ga.accountNumber = gl_closed.pk.accountNumber "
                + " and gl_closed.accountType = 'LC' "
                + " and gl_closed.pk.month = :MONTHYEAR "
                + " and gl_closed.pk.companyUnitId = :COMPANYUNITID ";

        final HashMap<String, String> paraMap = new HashMap<String, String>();
        paraMap.put("MONTHYEAR", MONTHYEAR);
        paraMap.put("LANGUAGECODE", languageCode);
        paraMap.put("COMPANYUNITID", "0");
        final List list = findByHqlTransformer(totalLiabilitySQL, paraMap,
                BalanceSheetSideBySideItemResult.class, 0, Integer.MAX_VALUE);

        if (list != null && list.size() > 0) {
            for (Iterator iter = list.iterator(); iter.hasNext();) {
                BalanceSheetSideBySideItemResult item = (BalanceSheetSideBySideItemResult) iter.next();
                // Only the percentage is negated for non-credit rows; the balance keeps the stored
                // sign and is only rounded. This is unlike the total methods, which negate both.
                if (item.getCreditOrDebit() != null && !item.getCreditOrDebit().equalsIgnoreCase("C")) {
                    //if not shown in credit column, change this value as negative
                    item.setPercentage(new BigDecimal(Double.valueOf(-1 * item.getPercentage())
                            .doubleValue()).setScale(4, BigDecimal.ROUND_HALF_UP)
                            .doubleValue());
                }
                // The balance must be non-null here or this call throws, since nothing guards it.
                item.setBalance(item.getBalance().setScale(2, BigDecimal.ROUND_HALF_UP));
            }
        }
        return list;
    }

    /**
     * Current liability total uses the credit side as positive, mirroring the asset totals, which
     * use debit.
     */
    private BalanceSheetSideBySideItemResult findTotalCurrentLiabilitySBS(String MONTHYEAR, final BigDecimal totalAssets)
            throws DBAccessException {

        final String totalCL_GL_HQL = "select "
                + "gl_closed.debitOrCredit as creditOrDebit, "
                + " sum(gl_closed.amount) as balance, "
                + " sum((gl_closed.amount/" + totalAssets
                + ")* 100) as percentage "
                + " from AccountsChart ga, GlClosed gl_closed "
                + " where ga.accountNumber = gl_closed.pk.accountNumber "
                + " and gl_closed.accountType = 'LC' "
                + " and gl_closed.pk.month = :MONTHYEAR "
                + " and ga.level = '1' "
                + " and gl_closed.pk.companyUnitId = :COMPANYUNITID "
                + " group by gl_closed.debitOrCredit ";
        final HashMap<String, String> paraMap = new HashMap<String, String>();
        paraMap.put("MONTHYEAR", MONTHYEAR);
        paraMap.put("COMPANYUNITID", "0");
        final List list = findByHqlTransformer(totalCL_GL_HQL, paraMap,
                BalanceSheetSideBySideItemResult.class, 0, Integer.MAX_VALUE);

        BalanceSheetSideBySideItemResult result = new BalanceSheetSideBySideItemResult();
        double totalBalance = 0;
        double totalPercent = 0;
        if (list != null && list.size() > 0) {
            for (Iterator iter = list.iterator(); iter.hasNext();) {
                BalanceSheetSideBySideItemResult item = (BalanceSheetSideBySideItemResult) iter.next();
                if (item.getCreditOrDebit() != null && !item.getCreditOrDebit().equalsIgnoreCase("C")) {
                    //if not shown in credit column, change this value as negative
                    totalBalance += -1 * item.getBalance().doubleValue();
                    totalPercent += -1 * item.getPercentage();
                }
                else {
                    totalBalance += item.getBalance().doubleValue();
                    totalPercent += item.getPercentage();
                }
            }
        }
        result.setBalance(new BigDecimal(Double.valueOf(totalBalance).doubleValue()).setScale(2, BigDecimal.ROUND_HALF_UP));
        result.setPercentage(new BigDecimal(Double.valueOf(totalPercent).doubleValue()).setScale(4,
                BigDecimal.ROUND_HALF_UP).doubleValue());
        return result;
    }

    /**
     * Lists fixed asset rows (type 'AF') at all levels. Non-debit rows get a negated percentage.
     */
    private List findFixedAssetsSBS(String MONTHYEAR, final BigDecimal totalAssets,
            String languageCode) throws DBAccessException {
        final String totalLiabilitySQL = "select "
                + "ga.accountNumber as accountNumber, "
                + " ga.level as level, "
                + " ga.items as items, "
                + " ga.upLevelAccount as upLevelAccountNumber, "
                + " gl_closed.accountType as accountType, "
                + " gl_closed.debitOrCredit as creditOrDebit, "
                + " gl_closed.amount as balance, "
                + " ((gl_closed.amount/"
                + totalAssets
                + ")* 100) as percentage, "
                + " (case when des.description is null then ga.description else des.description end) as accountDescription "
                + " from GlClosed gl_closed, AccountsChart ga left join ga.multiLanuageDescription des"
                + " with (des.pk.language = :LANGUAGECODE "
                + " or des.pk.language is null )"
                + " where ga.accountNumber = gl_closed.pk.accountNumber "
                + " and gl_closed.accountType = 'AF' "
                + " and gl_closed.pk.month = :MONTHYEAR "
                + " and gl_closed.pk.companyUnitId = :COMPANYUNITID ";
        final HashMap<String, String> paraMap = new HashMap<String, String>();
        paraMap.put("MONTHYEAR", MONTHYEAR);
        paraMap.put("LANGUAGECODE", languageCode);
        paraMap.put("COMPANYUNITID", "0");
        final List list = findByHqlTransformer(totalLiabilitySQL, paraMap,
                BalanceSheetSideBySideItemResult.class, 0, Integer.MAX_VALUE);

        if (list != null && list.size() > 0) {
            for (Iterator iter = list.iterator(); iter.hasNext();) {
                BalanceSheetSideBySideItemResult item = (BalanceSheetSideBySideItemResult) iter.next();
                if (item.getCreditOrDebit() != null && !item.getCreditOrDebit().equalsIgnoreCase("D")) {
                    //if not shown in debit column, change this value as negative
                    item.setPercentage(new BigDecimal(Double.valueOf(-1 * item.getPercentage())
                            .doubleValue()).setScale(4, BigDecimal.ROUND_HALF_UP)
                            .doubleValue());
                }
                item.setBalance(item.getBalance().setScale(2, BigDecimal.ROUND_HALF_UP));
            }
        }
        return list;
    }

    /**
     * Fixed asset total over level '1' accounts, with the debit side positive.
     */
    private BalanceSheetSideBySideItemResult findTotalFixedAssetsSBS(String MONTHYEAR, final BigDecimal totalAssets)
            throws DBAccessException {

        final String totalFA_GL_HQL = "select "
                + " gl_closed.debitOrCredit as creditOrDebit, "
                + " sum(gl_closed.amount) as balance, "
                + " sum((gl_closed.amount/"
                + totalAssets
                + ")* 100) as percentage "
                + " from AccountsChart ga, GlClosed gl_closed "
                + " where ga.accountNumber = gl_closed.pk.accountNumber "
                + " and gl_closed.accountType = 'AF' "
                + " and gl_closed.pk.month = :MONTHYEAR "
                + " and ga.level = '1' "
                + " and gl_closed.pk.companyUnitId = :COMPANYUNITID "
                + " group by gl_closed.debitOrCredit ";
        final HashMap<String, String> paraMap = new HashMap<String, String>();
        paraMap.put("MONTHYEAR", MONTHYEAR);
        paraMap.put("COMPANYUNITID", "0");
        final List list = findByHqlTransformer(totalFA_GL_HQL, paraMap,
                BalanceSheetSideBySideItemResult.class, 0, Integer.MAX_VALUE);

        BalanceSheetSideBySideItemResult result = new BalanceSheetSideBySideItemResult();
        double totalBalance = 0;
        double totalPercent = 0;
        if (list != null && list.size() > 0) {
            for (Iterator iter = list.iterator(); iter.hasNext();) {
                BalanceSheetSideBySideItemResult item = (BalanceSheetSideBySideItemResult) iter.next();
                if (item.getCreditOrDebit() != null && !item.getCreditOrDebit().equalsIgnoreCase("D")) {
                    //if not shown in debit column, change this value as negative
                    totalBalance += -1 * item.getBalance().doubleValue();
                    totalPercent += -1 * item.getPercentage();
                }
                else {
                    totalBalance += item.getBalance().doubleValue();
                    totalPercent += item.getPercentage();
                }
            }
        }
        result.setBalance(new BigDecimal(Double.valueOf(totalBalance).doubleValue()).setScale(2, BigDecimal.ROUND_HALF_UP));
        result.setPercentage(new BigDecimal(Double.valueOf(totalPercent).doubleValue()).setScale(4,
                BigDecimal.ROUND_HALF_UP).doubleValue());
        return result;
    }

    /**
     * Other liabilities are every type starting with 'L' except 'LC'. This keeps them disjoint
     * from the current liability list.
     */
    private List findOtherLiabilitySBS(String MONTHYEAR, final BigDecimal totalAssets,
            String languageCode) throws DBAccessException {

        final String totalLiabilitySQL = "select "
                + "ga.accountNumber as accountNumber, "
                + " ga.level as level, "
                + " ga.items as items, "
                + " ga.upLevelAccount as upLevelAccountNumber, "
                + " gl_closed.accountType as accountType, "
                + " gl_closed.debitOrCredit as creditOrDebit, "
                + " gl_closed.amount as balance, "
                + " ((gl_closed.amount/"
                + totalAssets
                + ")* 100) as percentage, "
                + " (case when des.description is null then ga.description else des.description end) as accountDescription "
                + " from GlClosed gl_closed, AccountsChart ga left join ga.multiLanuageDescription des"
                + " with (des.pk.language = :LANGUAGECODE "
                + " or des.pk.language is null )"
                + " where ga.accountNumber = gl_closed.pk.accountNumber "
                + " and gl_closed.accountType != 'LC' "
                + " and gl_closed.accountType like 'L%' "
                + " and gl_closed.pk.month = :MONTHYEAR "
                + " and gl_closed.pk.companyUnitId = :COMPANYUNITID ";

        final HashMap<String, String> paraMap = new HashMap<String, String>();
        paraMap.put("MONTHYEAR", MONTHYEAR);
        paraMap.put("LANGUAGECODE", languageCode);
        paraMap.put("COMPANYUNITID", "0");
        final List list = findByHqlTransformer(totalLiabilitySQL, paraMap,
                BalanceSheetSideBySideItemResult.class, 0, Integer.MAX_VALUE);

        if (list != null && list.size() > 0) {
            for (Iterator iter = list.iterator(); iter.hasNext();) {
                BalanceSheetSideBySideItemResult item = (BalanceSheetSideBySideItemResult) iter.next();
                if (item.getCreditOrDebit() != null && !item.getCreditOrDebit().equalsIgnoreCase("C")) {
                    //if not shown in credit column, change this value as negative
                    item.setPercentage(new BigDecimal(Double.valueOf(-1 * item.getPercentage())
                            .doubleValue()).setScale(4, BigDecimal.ROUND_HALF_UP)
                            .doubleValue());
                }
                item.setBalance(item.getBalance().setScale(2, BigDecimal.ROUND_HALF_UP));
            }
        }
        return list;
    }

    /**
     * Other liability total over level '1', with the credit side positive. Added to the current
     * liability total, it should equal findTotalLiabilitySBS for the same month.
     */
    private BalanceSheetSideBySideItemResult findTotalOtherLiabilitySBS(String MONTHYEAR, final BigDecimal totalAssets)
            throws DBAccessException {

        final String totalCL_GL_HQL = "select "
                + " gl_closed.debitOrCredit as creditOrDebit, "
                + " sum(gl_closed.amount) as balance, "
                + " sum((gl_closed.amount/"
                + totalAssets
                + ")* 100) as percentage "
                + " from AccountsChart ga, GlClosed gl_closed "
                + " where ga.accountNumber = gl_closed.pk.accountNumber "
                + " and gl_closed.accountType != 'LC' "
                + " and gl_closed.accountType like 'L%' "
                + " and gl_closed.pk.month = :MONTHYEAR "
                + " and ga.level = '1' "
                + " and gl_closed.pk.companyUnitId = :COMPANYUNITID "
                + " group by gl_closed.debitOrCredit ";
        final HashMap<String, String> paraMap = new HashMap<String, String>();
        paraMap.put("MONTHYEAR", MONTHYEAR);
        paraMap.put("COMPANYUNITID", "0");
        final List list = findByHqlTransformer(totalCL_GL_HQL, paraMap,
                BalanceSheetSideBySideItemResult.class, 0, Integer.MAX_VALUE);
        BalanceSheetSideBySideItemResult result = new BalanceSheetSideBySideItemResult();
        double totalBalance = 0;
        double totalPercent = 0;
        if (list != null && list.size() > 0) {
            for (Iterator iter = list.iterator(); iter.hasNext();) {
                BalanceSheetSideBySideItemResult item = (BalanceSheetSideBySideItemResult) iter.next();
                if (item.getCreditOrDebit() != null && !item.getCreditOrDebit().equalsIgnoreCase("C")) {
                    //if not shown in credit column, change this value as negative
                    totalBalance += -1 * item.getBalance().doubleValue();
                    totalPercent += -1 * item.getPercentage();
                }
                else {
                    totalBalance += item.getBalance().doubleValue();
                    totalPercent += item.getPercentage();
                }
            }
        }
        result.setBalance(new BigDecimal(Double.valueOf(totalBalance).doubleValue()).setScale(2, BigDecimal.ROUND_HALF_UP));
        result.setPercentage(new BigDecimal(Double.valueOf(totalPercent).doubleValue()).setScale(4,
                BigDecimal.ROUND_HALF_UP).doubleValue());
        return result;
    }

    /**
     * The total of all 'L%' types combines current and other liabilities. Because both sides are
     * summed before signing, the grand total equals the two sub-totals only up to the separate
     * rounding of each.
     */
    private BalanceSheetSideBySideItemResult findTotalLiabilitySBS(String MONTHYEAR, final BigDecimal totalAssets)
            throws DBAccessException {

        final String totalAssetsSQL = "select "
                + " gl_closed.debitOrCredit as creditOrDebit, "
                + " sum(gl_closed.amount) as balance, "
                + " sum((gl_closed.amount/"
                + totalAssets
                + ")* 100) as percentage "
                + " from AccountsChart ga, GlClosed gl_closed "
                + " where ga.accountNumber = gl_closed.pk.accountNumber "
                + " and gl_closed.accountType like 'L%' "
                + " and gl_closed.pk.month = :MONTHYEAR "
                + " and ga.level = '1' "
                + " and gl_closed.pk.companyUnitId = :COMPANYUNITID "
                + " group by gl_closed.debitOrCredit ";
        final HashMap<String, String> paraMap = new HashMap<String, String>();
        paraMap.put("MONTHYEAR", MONTHYEAR);
        paraMap.put("COMPANYUNITID", "0");

        final List list = findByHqlTransformer(totalAssetsSQL, paraMap,
                BalanceSheetSideBySideItemResult.class, 0, Integer.MAX_VALUE);

        BalanceSheetSideBySideItemResult result = new BalanceSheetSideBySideItemResult();
        double totalBalance = 0;
        double totalPercent = 0;
        if (list != null && list.size() > 0) {
            for (Iterator iter = list.iterator(); iter.hasNext();) {
                BalanceSheetSideBySideItemResult item = (BalanceSheetSideBySideItemResult) iter.next();
                if (item.getCreditOrDebit() != null && !item.getCreditOrDebit().equalsIgnoreCase("C")) {
                    //if not shown in credit column, change this value as negative
                    totalBalance += -1 * item.getBalance().doubleValue();
                    totalPercent += -1 * item.getPercentage();
                }
                else {
                    totalBalance += item.getBalance().doubleValue();
                    totalPercent += item.getPercentage();
                }
            }
        }
        result.setBalance(new BigDecimal(Double.valueOf(totalBalance).doubleValue()).setScale(2, BigDecimal.ROUND_HALF_UP));
        result.setPercentage(new BigDecimal(Double.valueOf(totalPercent).doubleValue()).setScale(4,
                BigDecimal.ROUND_HALF_UP).doubleValue());
        return result;
    }

    /**
     * Other assets are 'A%' types excluding 'AF' and 'AC'. Together with the fixed and current
     * asset queries, this covers every 'A' type exactly once.
     */
    private List findOtherAssetsSBS(String MONTHYEAR, final BigDecimal totalAssets,
            String languageCode) throws DBAccessException {
        final String totalLiabilitySQL = "select "
                + "ga.accountNumber as accountNumber, "
                + " ga.level as level, "
                + " ga.items as items, "
                + " ga.upLevelAccount as upLevelAccountNumber, "
                + " gl_closed.accountType as accountType, "
                + " gl_closed.debitOrCredit as creditOrDebit, "
                + " (gl_closed.amount) as balance, "
                + " ((gl_closed.amount/"
                + totalAssets
                + ")* 100) as percentage, "
                + " (case when des.description is null then ga.description else des.description end) as accountDescription "
                + " from GlClosed gl_closed, AccountsChart ga left join ga.multiLanuageDescription des"
                + " with (des.pk.language = :LANGUAGECODE "
                + " or des.pk.language is null )"
                + " where ga.accountNumber = gl_closed.pk.accountNumber "
                + " and gl_closed.accountType != 'AF' "
                + " and gl_closed.accountType != 'AC' "
                + " and gl_closed.accountType like 'A%' "
                + " and gl_closed.pk.companyUnitId = :COMPANYUNITID "
                + " and gl_closed.pk.month = :MONTHYEAR ";
        final HashMap<String, String> paraMap = new HashMap<String, String>();
        paraMap.put("MONTHYEAR", MONTHYEAR);
        paraMap.put("LANGUAGECODE", languageCode);
        paraMap.put("COMPANYUNITID", "0");
        final List list = findByHqlTransformer(totalLiabilitySQL, paraMap,
                BalanceSheetSideBySideItemResult.class, 0, Integer.MAX_VALUE);

        if (list != null && list.size() > 0) {
            for (Iterator iter = list.iterator(); iter.hasNext();) {
                BalanceSheetSideBySideItemResult item = (BalanceSheetSideBySideItemResult) iter.next();
                if (item.getCreditOrDebit() != null && !item.getCreditOrDebit().equalsIgnoreCase("D")) {
                    //if not shown in debit column, change this value as negative
                    item.setPercentage(new BigDecimal(Double.valueOf(-1 * item.getPercentage())
                            .doubleValue()).setScale(4, BigDecimal.ROUND_HALF_UP)
                            .doubleValue());
                }
                item.setBalance(item.getBalance().setScale(2, BigDecimal.ROUND_HALF_UP));
            }
        }
        return list;
    }

    /**
     * Other asset total over level '1', with the debit side positive. Level '1' keeps child
     * accounts from being counted again with their parents, while the list methods return every
     * level for display.
     */
    private BalanceSheetSideBySideItemResult findTotalOtherAssetsSBS(String MONTHYEAR, final BigDecimal totalAssets)
            throws DBAccessException {
        final String totalOA_GL_HQL = "select "
                + " gl_closed.debitOrCredit as creditOrDebit, "
                + " sum(gl_closed.amount) as balance, "
                + " sum((gl_closed.amount/"
                + totalAssets
                + ")* 100) as percentage "
                + " from AccountsChart ga, GlClosed gl_closed "
                + " where ga.accountNumber = gl_closed.pk.accountNumber "
                + " and gl_closed.accountType != 'AF' "
                + " and gl_closed.accountType != 'AC' "
                + " and gl_closed.accountType like 'A%' "
                + " and gl_closed.pk.month = :MONTHYEAR "
                + " and ga.level = '1' "
                + " and gl_closed.pk.companyUnitId = :COMPANYUNITID "
                + " group by gl_closed.debitOrCredit ";

        final HashMap<String, String> paraMap = new HashMap<String, String>();
        paraMap.put("MONTHYEAR", MONTHYEAR);
        paraMap.put("COMPANYUNITID", "0");
        final List list = findByHqlTransformer(totalOA_GL_HQL, paraMap,
                BalanceSheetSideBySideItemResult.class, 0, Integer.MAX_VALUE);
        BalanceSheetSideBySideItemResult result = new BalanceSheetSideBySideItemResult();
        double totalBalance = 0;
        double totalPercent = 0;
        if (list != null && list.size() > 0) {
            for (Iterator iter = list.iterator(); iter.hasNext();) {
                BalanceSheetSideBySideItemResult item = (BalanceSheetSideBySideItemResult) iter.next();
                if (item.getCreditOrDebit() != null && !item.getCreditOrDebit().equalsIgnoreCase("D")) {
                    //if not shown in debit column, change this value as negative
                    totalBalance += -1 * item.getBalance().doubleValue();
                    totalPercent += -1 * item.getPercentage();
                }
                else {
                    totalBalance += item.getBalance().doubleValue();
                    totalPercent += item.getPercentage();
                }
            }
        }
        result.setBalance(new BigDecimal(Double.valueOf(totalBalance).doubleValue()).setScale(2, BigDecimal.ROUND_HALF_UP));
        result.setPercentage(new BigDecimal(Double.valueOf(totalPercent).doubleValue()).setScale(4,
                BigDecimal.ROUND_HALF_UP).doubleValue());
        return result;
    }

}
