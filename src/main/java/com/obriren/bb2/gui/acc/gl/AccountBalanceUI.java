/*
 * A client window that lists account balances for a range of months as an indented account tree
 * with grouped amount columns. The top bar has an account filter on the left, and month pickers,
 * an include-unposted checkbox and a search button on the right. Search checks the range, writes
 * the new criteria into the held AccountBalanceUIData and clicks the refresh button. retrieveVO
 * asks the server for balances using the criteria in that object, and setVO reloads the table and
 * the criteria controls from a data object. A visible filter, applied again on each edit of the
 * filter text, hides accounts that fail the filter text and accounts whose six amounts are all
 * zero.
 */
package com.obriren.bb2.gui.acc.gl;

import com.obriren.bb2.common.AccountBalanceResult;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.IconStore;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.acc.AccountingUtil;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.base.DetailUI;
import com.obriren.bb2.gui.base.GLMonthComboBox;
import com.obriren.bb2.gui.print.DefaultPrintSettingPane;
import com.obriren.bb2.gui.print.PrintSettingPane;
import com.obriren.bb2.gui.print.PrintableDetailUI;
import com.obriren.bb2.gui.print.TemplateGenerator;
import com.obriren.bb2.gui.server.AccountingServerActionManager;
import com.obriren.bb2.gui.swing.BB2UIButton;
import com.obriren.bb2.gui.swing.ButtonPane;
import com.obriren.bb2.gui.swing.ButtonPaneFactory;
import com.obriren.bb2.gui.swing.ColumnGroup;
import com.obriren.bb2.gui.swing.GroupableTableColumnModel;
import com.obriren.bb2.gui.swing.GroupableTableHeaderUI;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;

import javax.swing.BorderFactory;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.table.TableColumnModel;

import twaver.Element;
import twaver.VisibleFilter;

/**
 * Account Balance UI
 * 
 */
public class AccountBalanceUI extends ClientUI implements DetailUI,PrintableDetailUI {
    AccountBalanceTreeTable table = new AccountBalanceTreeTable();;
    ButtonPane buttonPane = ButtonPaneFactory.createButtonPane(
    "print,refresh@false|close");
  //condition pane 
    private JPanel northPane = new JPanel(new BorderLayout());
    private JPanel northLeftPane = new JPanel(new FlowLayout(FlowLayout.LEFT,0,0));
    private JPanel northRightPane = new JPanel(new FlowLayout(FlowLayout.RIGHT,0,0));
    private GLMonthComboBox cbFromDate = new GLMonthComboBox();
    private GLMonthComboBox cbToDate = new  GLMonthComboBox();
    //if include the checkbox can is selected,that means usePost is false.
    private JCheckBox cbIncludeUnPost = new JCheckBox();
    private BB2UIButton btnSearch = new BB2UIButton(AccountingUtil.getString("AccountBalanceUI.SearchButton"),IconStore.SEARCH_ICON);
    private JTextField txtFilter = new JTextField(12);
    
    /**
     * Current criteria and results. search only updates it when it is non-null, and retrieveVO
     * reads it without a null check, so setVO must have supplied data before a refresh.
     */
    AccountBalanceUIData vo = null;
    
    JPanel  mainPane = new JPanel(new BorderLayout());
    
    public AccountBalanceUI() {
        super();
        
        northPane.add(northRightPane,BorderLayout.CENTER);
        northPane.add(northLeftPane,BorderLayout.WEST);
        
        northRightPane.add(new JLabel(" "+AccountingUtil.getString("GLHomePageSearchJounalEntry.from")));
        northRightPane.add(cbFromDate);
        northRightPane.add(new JLabel(" "+AccountingUtil.getString("GLHomePageSearchJounalEntry.to")));
        northRightPane.add(cbToDate);
        northRightPane.add(new JLabel(" "+AccountingUtil.getString("GLHomePageDetailAccountTransaction.includeUnPost")));
        northRightPane.add(cbIncludeUnPost);
        northRightPane.add(btnSearch);
        
        northLeftPane.add(new JLabel(AccountingUtil.getString("GLHomePageSearchJounalEntry.AccountFilter")));
        northLeftPane.add(txtFilter);
        this.setLayout(new BorderLayout(0, 0));
        this.add(this.mainPane); 
        this.mainPane.add(northPane, BorderLayout.NORTH);
        this.mainPane.add(new JScrollPane(table), BorderLayout.CENTER);
        this.mainPane.setBorder(BorderFactory.createEmptyBorder(5, 10, 0, 10));
        buttonPane.setBorder(null);
        this.mainPane.add(buttonPane, BorderLayout.SOUTH);
        setGroupColumnForTable(table);
        this.setTitle(AccountingUtil.getString("GLHomePageSearchJounalEntry.AccountBalance"));
        
        // A row is shown only if both checks pass. A node whose user object is null fails the zero
        // check and is hidden.
        table.getTree().addVisibleFilter(new VisibleFilter(){         
            public boolean isVisible(Element e) {  
                String name = e.getName();
                // The filter is read fresh on each check. An empty filter passes every name,
                // because any string starts with the empty string.
                String prefix =txtFilter.getText().trim();
                if (match(name,prefix) && matchZeor((AccountBalanceResult)e.getUserObject())) {                    
                    return true;
                }else {
                    return false;
                }
            } 
        });
     
        // Each insert, removal or attribute change in the filter text updates the tree view, so
        // the filter applies as the user types.
        txtFilter.getDocument().addDocumentListener(new DocumentListener () {
            
            public void changedUpdate(DocumentEvent e) {
                 table.getTree().updateTViewUI();
            }

            public void insertUpdate(DocumentEvent e) {
                table.getTree().updateTViewUI(); 
            }

            public void removeUpdate(DocumentEvent e) {
                table.getTree().updateTViewUI();
            }
            
        });
        // Any exception from search, such as a server error during the month lookup, is shown in a
        // dialog instead of being passed to the caller.
        btnSearch.addActionListener(new ActionListener() { 
            public void actionPerformed(ActionEvent e) {
                try {
                    search();
                } catch (Exception ex) {
                    ClientUtil.showException(ex);
                }
            }
            
        });
        ClientUtil.setupWindow(this);
    }

    /**
     * Filter matching works like this. "10" matches "1001" as a prefix. "*01" with no comma
     * matches any name that contains "01". "10,*5" is split at the commas and matches if any piece
     * matches by these same rules. Pieces are not trimmed, so in "10, 20" the second piece is "
     * 20", and a filter that starts with a comma only passes the prefix test.
     */
    private boolean match(String name, String prefix){
        if (name.startsWith(prefix)) {
            return true;
        }else if (prefix.startsWith("*") && prefix.indexOf(",")==-1){
            return name.contains(prefix.substring(1));
        }else if (prefix.indexOf(",")>0){
            String[] strs = prefix.split(",");
            for (int i=0;i<strs.length;i++){
                if (match(name, strs[i]))
                    return true;
            }
            return false;
        }else { 
            return false;
        }
    }
    /**
     * True when any of the six amounts is non-zero. compareTo ignores scale, so 0.00 counts as
     * zero. A null result returns false, and every amount getter has to return non-null or this
     * throws.
     */
    private boolean matchZeor(AccountBalanceResult result){
        BigDecimal zeor = new BigDecimal(0);
        if (result != null) {
            if (result.getDebitBeginPeriodBalance().compareTo(zeor)!=0
                    ||result.getDebitAmount().compareTo(zeor)!=0
                    ||result.getDebitEndPeriodBalance().compareTo(zeor)!=0
                    ||result.getCreditBeginPeriodBalance().compareTo(zeor)!=0
                    ||result.getCreditAmount().compareTo(zeor)!=0
                    ||result.getCreditEndPeriodBalance().compareTo(zeor)!=0 ) {
                return true;
            }
        }
        return false;
    }
    
    /**
     * Both months are turned into first-of-month dates by the server so they can be compared. If
     * no data object is held yet, a valid range has no effect.
     */
    private void search() throws Exception {
      //the from date can't be biger than to date
          Date startDate = AccountingServerActionManager.getInstance().getMonthFirstDate((String)cbFromDate.getSelectedItem());
          Date endDate = AccountingServerActionManager.getInstance().getMonthFirstDate((String)cbToDate.getSelectedItem());
          // For example, a from month after the to month shows the message, and neither the
          // criteria nor the table change.
          if (startDate.after(endDate)){
          CommonUI.showMessage(this,AccountingUtil.getString("GLHomePageSearchAllBalance.Startmonthcantbeafterendmonth"));
          return;
          }else if(vo!=null)//reload the data through the refresh button
          {
              vo.setFMonthYear((String)cbFromDate.getSelectedItem());
              vo.setTMonthYear((String)cbToDate.getSelectedItem());
              // Stored as the inverse of the checkbox: a ticked include-unposted box means usePost
              // is false.
              vo.setUsePost(!cbIncludeUnPost.isSelected());
              this.buttonPane.getRefreshButton().doClick();
          }
            

    }
    
    /**
     * Copies every column into a groupable model, installs the header UI that draws group headers,
     * and then groups columns by position: 5 and 6 for the period start, 7 and 8 for the period
     * amount, and 9 to 11 for the period end. These positions follow the attribute order in
     * AccountBalanceTreeTable.createTreeTable. The print generator calls this on its own table so
     * the output has the same groups.
     */
    public void setGroupColumnForTable(JTable table) {
        TableColumnModel oldModel = table.getColumnModel();
        GroupableTableColumnModel newModel = new GroupableTableColumnModel(); 
        for (int i=0;i<oldModel.getColumnCount();i++){
            newModel.addColumn(oldModel.getColumn(i));
        }
            
        table.setColumnModel(newModel);

        
        table.getTableHeader().setUI(new GroupableTableHeaderUI());
        ColumnGroup group;
        
        group = new ColumnGroup(AccountingUtil
                .getString("AccountBalance.BeginPeriod"));
       
        group.add(newModel.getColumn(5));
        group.add(newModel.getColumn(6));
        newModel.addColumnGroup(group);

        group = new ColumnGroup(AccountingUtil
                .getString("AccountBalance.AmountPeriod"));
        group.add(newModel.getColumn(7));
        group.add(newModel.getColumn(8));
        newModel.addColumnGroup(group);

        group = new ColumnGroup(AccountingUtil
                .getString("AccountBalance.EndPeriod"));
        group.add(newModel.getColumn(9));
        group.add(newModel.getColumn(10));
        group.add(newModel.getColumn(11));
        newModel.addColumnGroup(group);

    }
    
   /**
    * put data to this ui,the data in VO,maybe from database or from UI 
    * @param vo
    */
    public void setVO(AccountBalanceUIData vo){
        // Null is stored as well, but only a non-null object reloads the table and the criteria
        // controls.
        this.vo = vo; 
        if (this.vo!=null){
            // Cleared first because table.setVO adds nodes to whatever the data box already holds.
            table.getDataBox().clear();
            table.setVO(this.vo.getResults());
            cbFromDate.setSelectedItem(vo.getFMonthYear());
            cbToDate.setSelectedItem(vo.getTMonthYear());
            cbIncludeUnPost.setSelected(!vo.isUsePost());
        }
    }
    /**
     * @return table
     */
    public AccountBalanceTreeTable getTable(){
        return this.table;
    }
    /**
     * the PO for the AccountBalanceUI
     * 
     */
    public static class AccountBalanceUIData{
        /**
         * the data from database or from UI
         */
        Collection<AccountBalanceResult>results = new ArrayList<AccountBalanceResult>();
        /**
         * The from and to month strings are the same values the month combo boxes hold, and they
         * are passed to the server as they are.
         */
        String fMonthYear = null;
        String tMonthYear = null;
        /**
         * False by default, which matches a ticked include-unposted checkbox after setVO.
         */
        boolean usePost =false;
        
        /**
         * get data for UI
         * @return
         */
        public Collection<AccountBalanceResult> getResults() {
            return results;
        }
        /**
         * set PO's data for UI
         * @param results
         */
        public void setResults(Collection<AccountBalanceResult> results) {
            this.results = results;
        }
        /**
         * 
         * @return usePost
         */
        public boolean isUsePost() {
            return usePost;
        }
        public String getFMonthYear() {
            return fMonthYear;
        }
        public void setFMonthYear(String monthYear) {
            fMonthYear = monthYear;
        }
        public String getTMonthYear() {
            return tMonthYear;
        }
        public void setTMonthYear(String monthYear) {
            tMonthYear = monthYear;
        }
        public void setUsePost(boolean usePost) {
            this.usePost = usePost;
        }
        

    }
    /**
     * not for this ui
     */
    public Object getLookUpPK(String pkString) {
        // Always null, since this screen is not opened by a lookup key.
        return null;
    }
    /**
     * loads the balances for the current month range from the server
     */
    public Object retrieveVO(Object key) throws ServerActionException {
        // The key is ignored. The range and the usePost flag come from the held data object and
        // are copied into the returned one, so the reloaded screen keeps the same criteria.
        AccountBalanceUIData data = new AccountBalanceUIData();
        Collection<AccountBalanceResult>results = 
            AccountingServerActionManager.getInstance().getAccountBalance(vo.getFMonthYear(),vo.getTMonthYear(),"0",
                    vo.isUsePost());    
        data.setResults(results);
        data.setFMonthYear(vo.getFMonthYear());
        data.setTMonthYear(vo.getTMonthYear());
        data.setUsePost(vo.isUsePost());
        return data;
    }
    public TemplateGenerator getConcretGenerator() {
        // The generator takes this screen's current data object when it is created.
        return new AccountBalanceUIPrintGenerater(this);
    }
    
    public PrintSettingPane getConcretSettingPane(){
        return new DefaultPrintSettingPane(this,true);
    }

}
