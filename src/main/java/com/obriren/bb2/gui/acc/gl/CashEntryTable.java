/*
 * Shows a general-ledger account's entries as a flat table of BB2Node rows whose user objects are
 * JounalEntryListResult values. createTable registers the columns once, at construction, and the
 * categoriesGL flag chooses which sequence column layout it builds. initData then clears the data
 * box and refills it with an opening balance row, the entries grouped by month and day, and
 * closing rows for each month's period and year totals. prepareRenderer picks those summary rows
 * out by their node names, so the names set in initData and the names checked there must stay in
 * step.
 */
package com.obriren.bb2.gui.acc.gl;

import com.obriren.bb2.common.GLInfoByPeriodResult;
import com.obriren.bb2.common.GlBalanceInfoResult;
import com.obriren.bb2.common.JounalEntryListResult;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.IconStore;
import com.obriren.bb2.gui.acc.AccountingUtil;
import com.obriren.bb2.gui.base.BB2Node;
import com.obriren.bb2.gui.swing.DateRenderer;
import com.obriren.bb2.gui.swing.DebitCreditRenderer;
import com.obriren.bb2.gui.swing.HyperElementTable;
import com.obriren.bb2.gui.swing.LeftRenderer;
import com.obriren.bb2.gui.swing.NumberwithTwoRenderer;
import com.obriren.bb2.gui.swing.renderer.GLCatAndSequenceRenderer;
import com.obriren.bb2.gui.swing.renderer.GeneralLedgerRenderer;
import com.obriren.bb2.gui.swing.renderer.MultiAccountsChartRenderer;

import java.awt.Color;
import java.awt.Component;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import javax.swing.JLabel;
import javax.swing.SwingConstants;
import javax.swing.table.TableCellRenderer;

import twaver.Element;
import twaver.ElementAttribute;

public class CashEntryTable extends HyperElementTable {
    
    /**
     * Selects the categories layout: a plain Sequence column replaces the composite sequence
     * column and the relevant-account column is left out. It has to be set before createTable
     * runs, because the columns are registered only once.
     */
    boolean categoriesGL = false;
    
    public CashEntryTable() {
        createTable();
    }
    
    /**
     * Assigns the flag before calling createTable; with the two steps reversed, the default layout
     * would be built whatever the argument.
     */
    public CashEntryTable(boolean categoriesGL) {
        this.categoriesGL = categoriesGL;
        createTable();
    }
    
    /**
     * Colours the opening balance row and every daily, monthly and yearly total row light green,
     * blanks the cell at column index 2 plus offset and centres the one at 3 plus offset, while
     * ordinary rows get that second column left-aligned. The offset is -1 in the categories
     * layout, so both indexes move one column to the left. Rows are recognised only by node name,
     * so any row with another name, such as the unnamed category summary row, is drawn as an
     * ordinary row.
     */
    @Override
    public Component prepareRenderer(TableCellRenderer renderer, int row, int col) {
        Component component = super.prepareRenderer(renderer, row, col);
        Element element = getElementByRowIndex(row);
        int offset = categoriesGL?-1:0;
        
        if (element.getName().equals("startNode") ||
            element.getName().equals("dailyTotalNode") ||
            element.getName().equals("periodTotalNode") ||
            element.getName().equals("yearTotalNode")) {
            component.setBackground(new Color(192, 255, 192));
            if (col == 2+offset) {
                ((JLabel)component).setText("");
            }
            if (col == 3+offset) {
                ((JLabel)component).setHorizontalAlignment(SwingConstants.CENTER);
            }
        } else {
            if (col == 3+offset) {
                ((JLabel)component).setHorizontalAlignment(SwingConstants.LEFT);
            }
            return super.prepareRenderer(renderer, row, col);
        }
        return component;
    }
    
    /**
     * Builds the column list in display order and registers it for the element class. The bb2.
     * keys match the fields that initData sets on the JounalEntryListResult row objects, while the
     * bare Sequence key is the client property that initData fills on category summary rows.
     * Description is the only column passed an extra true argument.
     */
    protected void createTable() {
        ArrayList<ElementAttribute> attributes = new ArrayList<ElementAttribute>();
        attributes.add(createClientProperty("bb2.transactionDate",
            AccountingUtil.getString("GLHomePageSearchJounalEntry.transactionDate"), 
            false,
            new DateRenderer()));
        attributes.add(createClientProperty("bb2.transactionNumber",
            AccountingUtil.getString("GLHomePageSearchJounalEntry.transactionNumber"), 
            false,
            new GeneralLedgerRenderer()));
        // The categories layout reads its sequence text from the Sequence client property, which
        // initData sets to the category id followed by the lowest and highest sequence; the other
        // layout uses the composite key column with its own renderer.
        if (categoriesGL) {
            attributes.add(createClientProperty("Sequence",
                AccountingUtil.getString("ApprovalGeneralLedgerUI.Sequence"), 
                false));
        }else {
            attributes.add(createClientProperty("bb2.Object:com.obriren.bb2.common.GLCatAndSequence:categoryId+categorySequence+transactionNumber", 
                AccountingUtil.getString("ApprovalGeneralLedgerUI.Sequence"),
                false,
                new GLCatAndSequenceRenderer()));
        }
        attributes.add(createClientProperty("bb2.description",
            AccountingUtil.getString("GLHomePageSearchJounalEntry.Summary"), 
            false,
            new LeftRenderer(),
            true));
        // The relevant-account column exists only outside the categories layout, which is one
        // reason the two layouts differ in column count.
        if (!categoriesGL) {
            attributes.add(createClientProperty("bb2.relevantAccount",
                AccountingUtil.getString("GLHomePageSearchJounalEntry.relevantAccount"), 
                false,
                new MultiAccountsChartRenderer()));
        }
        attributes.add(createClientProperty("bb2.debitAmount",
            AccountingUtil.getString("GLHomePageSearchJounalEntry.debitAmount"), 
            false,
            new NumberwithTwoRenderer()));
        attributes.add(createClientProperty("bb2.creditAmount",
            AccountingUtil.getString("GLHomePageSearchJounalEntry.creditAmount"), 
            false,
            new NumberwithTwoRenderer()));
        attributes.add(createClientProperty("bb2.debitOrCredit",
            AccountingUtil.getString("GLHomePageSearchJounalEntry.debitOrCredit"), 
            false,
            new DebitCreditRenderer()));
        attributes.add(createClientProperty("bb2.balance",
            AccountingUtil.getString("GLHomePageSearchJounalEntry.balance"), 
            false,
            new NumberwithTwoRenderer()));
        registerElementClassAttributes(attributes);
        
        initExtendColumn();
    }
    
    public static ArrayList<GLInfoByPeriodResult> initTableData(GLInfoByPeriodResult vo) {
        return null;
    }
    
    /**
     * Rebuilds every row from vo in a fixed order: one opening balance row first. Then, for each
     * month key of the period balance map, come each day's entry rows and that day's total,
     * followed by one month total row and one year total row built from the month's
     * GlBalanceInfoResult. Months and days appear in the iteration order of the maps that vo
     * returns. Every month key must also be a key of the daily list; otherwise dailyInfo is null
     * and keySet throws a NullPointerException.
     */
    public void initData(GLInfoByPeriodResult vo) {
        getDataBox().clear();
        JounalEntryListResult startAmount = new JounalEntryListResult();
        startAmount.setBalance(vo.getBeginBalance());
        startAmount.setDebitOrCredit(vo.getDebitOrCredit());
        startAmount.setDescription(AccountingUtil.getString("CashEntryTable.startbalance"));
        BB2Node startNode = new BB2Node();
        startNode.setName("startNode");
        startNode.setUserObject(startAmount);
        // Only the opening balance row is given the folder icon.
        startNode.putClientProperty("element.tree.icon", IconStore.FOLDER_ICON);
        getDataBox().addElement(startNode);
        
        Map<String, GlBalanceInfoResult> periodBalance = vo.getPeriodBalance();
        Map<String, Map<JounalEntryListResult, Collection<JounalEntryListResult>>> dailyBalance = vo.getDailyList();
        Set<String> months = periodBalance.keySet();
        Iterator monthIt = months.iterator();
        while (monthIt.hasNext()) {
            String month = (String) monthIt.next();
            Map<JounalEntryListResult, Collection<JounalEntryListResult>> dailyInfo = dailyBalance.get(month);
            Set<JounalEntryListResult> dailyTotals = dailyInfo.keySet();
            Iterator dailyTot = dailyTotals.iterator();
            while (dailyTot.hasNext()) {
                JounalEntryListResult dailyTotal= (JounalEntryListResult) dailyTot.next();
                // The day's total object is itself the map key; its description is overwritten
                // here so that the row reads as a daily total.
                dailyTotal.setDescription(AccountingUtil.getString("CashEntryTable.dailytotal"));
                Collection<JounalEntryListResult> dailyList = dailyInfo.get(dailyTotal);
                for(JounalEntryListResult dailyDetail : dailyList){
                    BB2Node dailyNode = new BB2Node();
                    dailyNode.setName("dailyNode");
                    dailyNode.setUserObject(dailyDetail);
                    getDataBox().addElement(dailyNode);
                }
                
                // A daily total with an empty debit-or-credit marker is left out, but that day's
                // entry rows are still shown. The marker must not be null, since isEmpty is called
                // on it.
                if (!dailyTotal.getDebitOrCredit().isEmpty()) {
                    BB2Node dailyTotalNode = new BB2Node();
                    dailyTotalNode.setName("dailyTotalNode");
                    dailyTotalNode.setUserObject(dailyTotal);
                    getDataBox().addElement(dailyTotalNode);
                }
                
            }
            // Month and year totals come from vo's period balance entry rather than being summed
            // from the rows above, so both rows are added even for a month whose daily map is
            // empty.
            GlBalanceInfoResult infoResult = periodBalance.get(month);
            JounalEntryListResult monthTotal = new JounalEntryListResult();
            monthTotal.setBalance(infoResult.getPeriodBalance());
            monthTotal.setCreditAmount(infoResult.getPeriodCreditAmount());
            monthTotal.setDebitAmount(infoResult.getPeriodDebitAmount());
            monthTotal.setDebitOrCredit(infoResult.getPeriodDC());
            monthTotal.setDescription(AccountingUtil.getString("CashEntryTable.monthtotal"));
            BB2Node periodTotalNode = new BB2Node();
            periodTotalNode.setName("periodTotalNode");
            periodTotalNode.setUserObject(monthTotal);
            getDataBox().addElement(periodTotalNode);
            
            JounalEntryListResult yearTotal = new JounalEntryListResult();
            yearTotal.setBalance(infoResult.getYearBalance());
            yearTotal.setCreditAmount(infoResult.getYearCreditAmount());
            yearTotal.setDebitAmount(infoResult.getYearDebitAmount());
            yearTotal.setDebitOrCredit(infoResult.getYearDC());
            yearTotal.setDescription(AccountingUtil.getString("CashEntryTable.yeartotal"));
            BB2Node yearTotalNode = new BB2Node();
            yearTotalNode.setName("yearTotalNode");
            yearTotalNode.setUserObject(yearTotal);
            getDataBox().addElement(yearTotalNode);
        }
    }
    
    
    
    /**
     * Builds the same row layout as initData(vo) unless type equals
     * CashEntryListUI.CashEntyType.CategoriesGL. In that case each month's entries are not listed
     * but folded into a single summary row placed before the month and year total rows, and no
     * daily total rows are added.
     */
    public void initData(GLInfoByPeriodResult vo, String type) {
        getDataBox().clear();
        JounalEntryListResult startAmount = new JounalEntryListResult();
        startAmount.setBalance(vo.getBeginBalance());
        startAmount.setDebitOrCredit(vo.getDebitOrCredit());
        startAmount.setDescription(AccountingUtil.getString("CashEntryTable.startbalance"));
        BB2Node startNode = new BB2Node();
        startNode.setName("startNode");
        startNode.setUserObject(startAmount);
        startNode.putClientProperty("element.tree.icon", IconStore.FOLDER_ICON);
        getDataBox().addElement(startNode);
        
        Map<String, GlBalanceInfoResult> periodBalance = vo.getPeriodBalance();
        Map<String, Map<JounalEntryListResult, Collection<JounalEntryListResult>>> dailyBalance = vo.getDailyList();
        Set<String> months = periodBalance.keySet();
        Iterator monthIt = months.iterator();
        BigDecimal accountAmount = BigDecimal.ZERO;
        while (monthIt.hasNext()) {
            String month = (String) monthIt.next();
            Map<JounalEntryListResult, Collection<JounalEntryListResult>> dailyInfo = dailyBalance.get(month);
            Set<JounalEntryListResult> dailyTotals = dailyInfo.keySet();
            Iterator dailyTot = dailyTotals.iterator();
            
            // for category total GL row
            BigDecimal peroidCreditAmount = BigDecimal.ZERO;
            BigDecimal peroidDebitAmount = BigDecimal.ZERO;
            // The bounds start at opposite extremes so that the first detail sets both of them;
            // for a month with no details they stay at Integer.MAX_VALUE and Integer.MIN_VALUE and
            // appear that way in the summary's Sequence text.
            int minSeq = Integer.MAX_VALUE;
            int maxSeq = Integer.MIN_VALUE;
            // These three keep the values of the last detail seen in the month, not the first.
            String categoryId ="";
            Date date = null;
            String transactionId = "";
            
            
            while (dailyTot.hasNext()) {
                JounalEntryListResult dailyTotal= (JounalEntryListResult) dailyTot.next();
                dailyTotal.setDescription(AccountingUtil.getString("CashEntryTable.dailytotal"));
                Collection<JounalEntryListResult> dailyList = dailyInfo.get(dailyTotal);
                
                if (!type.equals(CashEntryListUI.CashEntyType.CategoriesGL)) {
                    for(JounalEntryListResult dailyDetail : dailyList){
                        BB2Node dailyNode = new BB2Node();
                        dailyNode.setName("dailyNode");
                        dailyNode.setUserObject(dailyDetail);
                        getDataBox().addElement(dailyNode);
                    }
                    
                    if (!dailyTotal.getDebitOrCredit().isEmpty()) {
                        BB2Node dailyTotalNode = new BB2Node();
                        dailyTotalNode.setName("dailyTotalNode");
                        dailyTotalNode.setUserObject(dailyTotal);
                        getDataBox().addElement(dailyTotalNode);
                    }
                }else{
                    // Sums credit and debit with null counted as zero and tracks the lowest and
                    // highest category sequence. For example, entries with credits 100, null and
                    // 50 and sequences 3, 5 and 4 give a credit sum of 150 and bounds of 3 and 5.
                    for (JounalEntryListResult dailyDetail : dailyList) {
                        date = dailyDetail.getTransactionDate();
                        transactionId = dailyDetail.getTransactionNumber();
                        categoryId = dailyDetail.getCategoryId();
                        peroidCreditAmount = peroidCreditAmount.add((dailyDetail.getCreditAmount() == null?BigDecimal.ZERO: dailyDetail.getCreditAmount()));
                        peroidDebitAmount = peroidDebitAmount.add((dailyDetail.getDebitAmount() == null?BigDecimal.ZERO: dailyDetail.getDebitAmount()));
                        accountAmount = accountAmount.add(dailyDetail.getBalance());
                        minSeq = minSeq >dailyDetail.getCategorySequence()?dailyDetail.getCategorySequence():minSeq ;
                        maxSeq = maxSeq < dailyDetail.getCategorySequence()?dailyDetail.getCategorySequence():maxSeq;
                    }
                    
                    
                }
                
                
            }
            GlBalanceInfoResult infoResult = periodBalance.get(month);
            if(type.equals(CashEntryListUI.CashEntyType.CategoriesGL)){
                // The transaction number column is hidden in this mode; the call runs once per
                // month with the same argument.
                getColumnByName("bb2.transactionNumber").setVisible(false);
                JounalEntryListResult totalResult = new JounalEntryListResult();
                // The summary row is dated at the month end of the last detail date seen; with no
                // details the date stays unset.
                if(date !=null){
                    totalResult.setTransactionDate(ClientUtil.getMonthEndDay(date));
                }
                
                totalResult.setCreditAmount(peroidCreditAmount);
                totalResult.setDebitAmount(peroidDebitAmount);
                totalResult.setCategoryId(categoryId);
                // The row's own sequence is the highest one, while the Sequence property carries
                // the whole range. For example, category A with sequences 3 to 5 gives "A 3-5".
                // Balance and marker come from the period balance, not from the sums.
                totalResult.setCategorySequence(maxSeq);
                totalResult.setTransactionNumber(transactionId);
                totalResult.setBalance(infoResult.getPeriodBalance());
                totalResult.setDebitOrCredit(infoResult.getPeriodDC());
                
                BB2Node periodTotalNode = new BB2Node();
                // The empty name keeps this row out of the green summary styling in
                // prepareRenderer.
                periodTotalNode.setName("");
                periodTotalNode.setUserObject(totalResult);
                periodTotalNode.putClientProperty("Sequence",categoryId+" "+minSeq+"-"+maxSeq);
                getDataBox().addElement(periodTotalNode);
            }
            // The month and year total rows follow here exactly as in the single-argument
            // initData.
            JounalEntryListResult monthTotal = new JounalEntryListResult();
            monthTotal.setBalance(infoResult.getPeriodBalance());
            monthTotal.setCreditAmount(infoResult.getPeriodCreditAmount());
            monthTotal.setDebitAmount(infoResult.getPeriodDebitAmount());
            monthTotal.setDebitOrCredit(infoResult.getPeriodDC());
            monthTotal.setDescription(AccountingUtil.getString("CashEntryTable.monthtotal"));
            BB2Node periodTotalNode = new BB2Node();
            periodTotalNode.setName("periodTotalNode");
            periodTotalNode.setUserObject(monthTotal);
            getDataBox().addElement(periodTotalNode);
            
            JounalEntryListResult yearTotal = new JounalEntryListResult();
            yearTotal.setBalance(infoResult.getYearBalance());
            yearTotal.setCreditAmount(infoResult.getYearCreditAmount());
            yearTotal.setDebitAmount(infoResult.getYearDebitAmount());
            yearTotal.setDebitOrCredit(infoResult.getYearDC());
            yearTotal.setDescription(AccountingUtil.getString("CashEntryTable.yeartotal"));
            BB2Node yearTotalNode = new BB2Node();
            yearTotalNode.setName("yearTotalNode");
            yearTotalNode.setUserObject(yearTotal);
            getDataBox().addElement(yearTotalNode);
        }
    }
    
}
