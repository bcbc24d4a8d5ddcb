/*
 * Shows the credit and debit lines of one general ledger transaction in a CreditDebitTable, with
 * running totals and, when editable, buttons to add and remove lines. In combined mode
 * (chinaAccount) one table holds both sides and row amounts live in unprefixed node properties
 * such as credit and originalDebit; otherwise the pane shows one side, chosen by the credit flag,
 * with bb2.-prefixed properties and a single total. Property-change listeners on the table's data
 * box check new account numbers, fetch exchange rates when a row's currency changes, and recompute
 * local amounts from original amounts. Data box listeners refresh the totals whenever rows are
 * added, removed or cleared. setVO must be called before rows are added or account numbers edited,
 * because those paths read the transaction type and number from the stored VO.
 */
package com.obriren.bb2.gui.acc.gl;

import com.obriren.bb2.common.AccountCreditDebitPK;
import com.obriren.bb2.common.AccountCreditVO;
import com.obriren.bb2.common.AccountDebitVO;
import com.obriren.bb2.common.GeneralLedgerVO;
import com.obriren.bb2.gui.ClientException;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.acc.AccountingUtil;
import com.obriren.bb2.gui.base.BB2Node;
import com.obriren.bb2.gui.base.CurrencyComboBox;
import com.obriren.bb2.gui.company.AccountEditor;
import com.obriren.bb2.gui.company.CompanySettingConst;
import com.obriren.bb2.gui.company.unit.CompanyUnitEditor;
import com.obriren.bb2.gui.server.AccountingServerActionManager;
import com.obriren.bb2.gui.server.CompanySettingServerActionManager;
import com.obriren.bb2.gui.swing.AccountPickPane;
import com.obriren.bb2.gui.swing.AddButton;
import com.obriren.bb2.gui.swing.BB2UIToggleButton;
import com.obriren.bb2.gui.swing.CurrencyEditor;
import com.obriren.bb2.gui.swing.DeleteButton;
import com.obriren.bb2.gui.swing.DisplayTextField;
import com.obriren.bb2.gui.swing.picker.CompanyUnitAccountTarget;
import com.obriren.bb2.gui.swing.picker.PickerUI;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.math.BigDecimal;
import java.util.Date;
import java.util.Iterator;
import java.util.Set;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;

import twaver.DataBoxEvent;
import twaver.DataBoxListener;

/**
 * The credit and chinaAccount flags are set only in the constructor and no method here changes
 * them; the columns, buttons, total fields and property names used by every handler depend on them
 * staying as built.
 */
public class CreditDebitTablePane extends JPanel{
    /**
     * Used only in single-side mode, where one add button adds a row of the side the pane shows.
     */
    private AddButton btnAdd = new AddButton();

    /**
     * Used only in combined mode, next to btnAddDebit, so the user picks which side the new row
     * goes on.
     */
    private AddButton btnAddCredit = new AddButton();

    private AddButton btnAddDebit = new AddButton();

    private DeleteButton btnDelete = new DeleteButton();

    /**
     * Built in the constructor from a column definition file (single-side mode) or the
     * combined-mode constructor; every handler reads and writes its data box.
     */
    CreditDebitTable table = null;

    private JPanel mainPane = new JPanel(new BorderLayout());

    private JPanel btnPane = new JPanel(new FlowLayout(FlowLayout.RIGHT, 0, 0));

    private JLabel lbTotal =
            new JLabel(AccountingUtil.getString("ARInvoiceDebCrePane.Total"));

    /**
     * Single-side total, the sum of the shown side's local amounts, shown to two decimal places.
     */
    private JTextField txtTotal = new DisplayTextField();

    private JLabel lbCreditTotal =
            new JLabel(AccountingUtil.getString("ARInvoiceDebCrePane.CreditTotal"));
    /**
     * Combined-mode totals: credit and debit are summed separately from the rows' credit and debit
     * client properties.
     */
    private JTextField txtCreditTotal = new DisplayTextField();

    private JLabel lbDebitTotal =
            new JLabel(AccountingUtil.getString("ARInvoiceDebCrePane.DebitTotal"));
    private JTextField txtDebitTotal = new DisplayTextField();

    /**
     * True when a single-side pane shows credits, false for debits; in combined mode it is still
     * passed to setCurrenyVisible.
     */
    private boolean credit = true;

    private boolean chinaAccount = false;

    /**
     * Held from setVO; addItem and doChangeAccountNumber read its transaction type and number, so
     * they need setVO to have run first.
     */
    private GeneralLedgerVO vo = null;



    private JLabel lbDedit = new JLabel(AccountingUtil.getString("GLDetailUIDebitCreditPane.Debit")); //$NON-NLS-1$
    private JLabel lbCredit = new JLabel(AccountingUtil.getString("GLDetailUIDebitCreditPane.Credit")); //$NON-NLS-1$

    /**
     * Toggles the table between local and original currency columns; its label names the view the
     * next click switches to.
     */
    BB2UIToggleButton  btnformatConversion = new BB2UIToggleButton(AccountingUtil.getString("GLHomePage.LocalCurrency")); //$NON-NLS-1$
    /**
     * Filled once in the constructor from the company settings and compared, ignoring case, with a
     * row's new currency to decide whether a rate lookup is needed.
     */
    private String localCurrency="";
    private int itemNumber = 0;
    public CreditDebitTablePane(boolean credit) {
        // Read-only single-side pane: no buttons are added and the table stays non-editable.
        this(credit, false, false);
    }

    public CreditDebitTablePane(boolean credit, boolean editable, boolean chinaAccount) {
        this.credit = credit;
        this.chinaAccount = chinaAccount;
        // Combined mode hides both original-amount columns and the key column, and installs
        // editors so company unit, account and currency can be edited in the cell.
        if (chinaAccount){
            table = new CreditDebitTable(chinaAccount);
            btnAddDebit.setText(AccountingUtil.getString("UWGLDebitCreditPane.AddDebit"));
            btnAddCredit.setText(AccountingUtil.getString("UWGLDebitCreditPane.AddCredit"));
            btnDelete.setText(AccountingUtil.getString("UWGLDebitCreditPane.RemoveCreditDebit"));
            table.getTableModel().getColumnByName("originalCredit").setVisible(false);
            table.getTableModel().getColumnByName("originalDebit").setVisible(false);
            table.getTableModel().getColumnByName("bb2.pk").setVisible(false);
            table.getTableModel().getColumnByName("bb2.companyUnitId").setCellEditor(new CompanyUnitEditor());
            table.getTableModel().getColumnByName("bb2.accountNumber").setCellEditor(new AccountEditor());
            table.getTableModel().getColumnByName("bb2.currency").setCellEditor(new CurrencyEditor());
        }else{
            if (credit) {
                table = new CreditDebitTable("/com/obriren/bb2/gui/conf/resource/AccountCredit.xml");
                btnAdd.setText(AccountingUtil.getString("UWGLDebitCreditPane.AddCredit"));
                btnDelete.setText(AccountingUtil.getString("UWGLDebitCreditPane.RemoveCredit"));
                // Single-side mode hides only the original-amount column of its own side.
                table.getTableModel().getColumnByName("bb2.originalCredit").setVisible(false);
            } else {
                table = new CreditDebitTable("/com/obriren/bb2/gui/conf/resource/AccountDebit.xml");
                btnAdd.setText(AccountingUtil.getString("UWGLDebitCreditPane.AddDebit"));
                btnDelete.setText(AccountingUtil.getString("UWGLDebitCreditPane.RemoveDebit"));
                table.getTableModel().getColumnByName("bb2.originalDebit").setVisible(false);
            }
        }

        // Layout
        this.setLayout(new BorderLayout());
        this.add(mainPane);
        mainPane.add(new JScrollPane(table));
        JPanel totalPane = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        totalPane.add(btnformatConversion);
        // Combined mode shows separate debit and credit totals; single-side mode shows one total
        // plus a heading label naming the side.
        if (chinaAccount){
            totalPane.add(lbDebitTotal);
            totalPane.add(txtDebitTotal);
            totalPane.add(lbCreditTotal);
            totalPane.add(txtCreditTotal);
        }else{
            totalPane.add(lbTotal);
            totalPane.add(txtTotal);
            if (credit) {
                mainPane.add(lbCredit,BorderLayout.NORTH);
            }else{
                mainPane.add(lbDedit,BorderLayout.NORTH);
            }
        }
        mainPane.add(totalPane,BorderLayout.SOUTH);

        // Buttons and their listeners exist only when editable, so a read-only pane has no way to
        // add or delete rows from the UI.
        if (editable) {
            this.add(btnPane, BorderLayout.SOUTH);
            table.setEditable(true);
            if(chinaAccount){
                // Button
                btnPane.add(btnAddDebit);
                btnPane.add(btnAddCredit);

                // add button action listener
                btnAddDebit.addActionListener(new ActionListener() {
                    public void actionPerformed(ActionEvent e) {
                        addItem("debit"); //$NON-NLS-1$
                    }
                });

                btnAddCredit.addActionListener(new ActionListener() {
                    public void actionPerformed(ActionEvent e) {
                        addItem("credit"); //$NON-NLS-1$
                    }
                });
            }else{
                // Button
                btnPane.add(btnAdd);

                // add button action listener
                btnAdd.addActionListener(new ActionListener() {
                    public void actionPerformed(ActionEvent e) {
                        addItem(""); //$NON-NLS-1$
                    }
                });
            }

            // Button
            btnPane.add(btnDelete);

            // add button action listener
            btnDelete.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    deleteItem();
                }
            });
        }
//        Currency
        table.getTableModel().getColumnByName("bb2.currency").setVisible(false); //$NON-NLS-1$
        table.getTableModel().getColumnByName("bb2.exchange").setVisible(false); //$NON-NLS-1$
        if(!GLActionManager.isCNglStyle())
            table.getColumnByName("bb2.description").setVisible(false); //$NON-NLS-1$
        // Handlers match events named "CP:" followed by the client property key, so renaming a
        // property key means changing the matching string here as well.
        table.getDataBox().addElementPropertyChangeListener(new PropertyChangeListener() {
            public void propertyChange(PropertyChangeEvent evt) {
                doChangeAccountNumber(evt);
            }
        });
        // Any structural change to the data box refreshes the totals, which covers rows added by
        // addItem, deleted by deleteItem or installed by setVO.
        table.getDataBox().addDataBoxListener(new DataBoxListener() {
            public void elementAdded(DataBoxEvent event) {
                recalculateTotal();
            }
            public void elementRemoved(DataBoxEvent event) {
                recalculateTotal();
            }
            public void elementsCleared(DataBoxEvent event) {
                recalculateTotal();
            }
        });
        table.getDataBox().addElementPropertyChangeListener(new PropertyChangeListener() {
            public void propertyChange(PropertyChangeEvent evt) {
                doChangeCurrency(evt);
            }
        });
//      Currency
          localCurrency=getlocalCurrency();
          btnformatConversion.addActionListener(new ActionListener() {
              public void actionPerformed(ActionEvent e) {
                  btnformatDebitConversion_actionPerformed(e);
              }
          });
    }
   void btnformatDebitConversion_actionPerformed(ActionEvent e) {
       changeFormat(btnformatConversion.isSelected());
   }
   /**
    * The table side of the switch depends on isSelect, while the button label is taken from the
    * button's own state; both match when called from the toggle's listener.
    */
   void changeFormat(boolean isSelect){
       getTable().setCurrenyVisible(credit,isSelect);
       if (btnformatConversion.isSelected()) {
           btnformatConversion.setText(AccountingUtil.getString("GLHomePage.OriginalCurrency"));
       } else {
           btnformatConversion.setText(AccountingUtil.getString("GLHomePage.LocalCurrency"));
       }
   }
   /**
    * The date argument is ignored; the rate is always asked for today's date. On ClientException
    * the error is shown and null is returned.
    */
   public BigDecimal getCurrencyExchangeRate(Date date, String currency) {
       // The server result replaces ONE; a ClientException instead makes the method return null,
       // which doChangeCurrency treats as a failed lookup.
       BigDecimal exchange = BigDecimal.ONE;
       try {
           exchange = CompanySettingServerActionManager.getInstance().
                   getCurrencyExchangeRate(new Date(), currency);
       } catch (ClientException e) {
           ClientUtil.showException(this, e);
           return null;
       }
       return exchange;
   }
   public String getlocalCurrency(){
       return CompanySettingServerActionManager.getInstance().getCompanyCurrency();
   }
   /**
    * Asks the server whether the account has child accounts. A ServerActionException is swallowed
    * and reported as false, so a failed check lets the account through as if it were a leaf.
    */
   public  boolean isParent(String accountNumber){
       try {
           return AccountingServerActionManager.getInstance().isAccountNumberHasChild(accountNumber,"0"); //$NON-NLS-1$
       } catch (ServerActionException e){
           return false;
       }

   }
    /**
     * Handles account number edits and amount edits from the same event stream. For an account
     * change it first rejects parent accounts (unless the type is J), then looks up descriptions:
     * with no description for the new account it shows a message and, if the old account had one,
     * restores the old number; with a description it stores it on the row.
     */
    private void doChangeAccountNumber(PropertyChangeEvent evt) {
        if ("CP:bb2.accountNumber".equals(evt.getPropertyName())) { //$NON-NLS-1$
            Object oldValue = evt.getOldValue();
            Object newValue = evt.getNewValue();
            // Both values must be non-null here; an unchanged value skips the checks entirely.
            if (!oldValue.equals(newValue)) {
                // changed
                BB2Node node = (BB2Node)evt.getSource();

                // Only transactions of type J may post to a parent account
                if(!vo.getTransactionType().equals("J")){ //$NON-NLS-1$
                    boolean isParent =this.isParent(newValue.toString());
                    if(isParent){
                        CommonUI.showMessage(this,AccountingUtil.getString("UWGLDebitCreditPane.isParent"));
                        // Writing the old number back into the node undoes the edit in the table;
                        // the return skips the description lookup.
                        newValue = oldValue;
                        node.putClientProperty("bb2.accountNumber", newValue); //$NON-NLS-1$
                        return;
                    }
                }
                String description = AccountPickPane.getDescriptionForAccount(newValue.toString());
                String oldDescription = AccountPickPane.getDescriptionForAccount(oldValue.toString());
                if (ClientUtil.stringIsEmpty(description)) {
                    // When neither account has a description there is nothing valid to go back to,
                    // so the new number is kept after the message.
                    if(ClientUtil.stringIsEmpty(oldDescription)){
                        CommonUI.showMessage(this,AccountingUtil.getString("UWGLDebitCreditPane.a"));
                    }else{
                        CommonUI.showMessage(this,AccountingUtil.getString("UWGLDebitCreditPane.b"));
                        node.putClientProperty("bb2.accountNumber", oldValue); //$NON-NLS-1$
                    }
                    return;
                } else {
                    // Combined and single-side tables show the description under different
                    // property keys, so the key must match the table's column set.
                    if(chinaAccount){
                        node.putClientProperty("accountDescription", description); //$NON-NLS-1$
                    }else{
                        node.putClientProperty("description", description); //$NON-NLS-1$
                    }
                }
            }
        }
        // Only amount edits affect the totals; in combined mode the amount keys carry no bb2.
        // prefix.
        if (chinaAccount){
            if ("CP:credit".equals(evt.getPropertyName()) //$NON-NLS-1$
                    || "CP:debit".equals(evt.getPropertyName())) { //$NON-NLS-1$
                recalculateTotal();
            }
        }else{
            if ("CP:bb2.credit".equals(evt.getPropertyName()) //$NON-NLS-1$
                    || "CP:bb2.debit".equals(evt.getPropertyName())) { //$NON-NLS-1$
                recalculateTotal();
            }
        }
    }
    /**
     * Keeps each row's local amount equal to its original amount divided by its exchange rate,
     * reacting to changes of currency, exchange rate or original amount. Example: a debit row with
     * original 250 whose currency changes to a foreign one with rate 4 gets bb2.exchange 4 and a
     * local debit of 62.50.
     */
    private void doChangeCurrency(PropertyChangeEvent evt){
        if ("CP:bb2.currency".equals(evt.getPropertyName())) { //$NON-NLS-1$
            Object oldValue = evt.getOldValue();
            Object newValue = evt.getNewValue();
            if (!oldValue.equals(newValue)) {
              // changed
              BB2Node node = (BB2Node)evt.getSource();
              BigDecimal exchange= BigDecimal.ONE;
              String acc = (String)node.getClientProperty("bb2.accountNumber"); //$NON-NLS-1$

              // Local currency means a rate of ONE; this makes the exchange column read-only for
              // the whole table, not just this row.
              if(newValue.toString().equalsIgnoreCase(localCurrency)){
                  table.getTableModel().getColumnByName("bb2.exchange").setEditable(false); //$NON-NLS-1$
              }else{
                  // A foreign currency is allowed only on a foreign-currency account; a failed
                  // server check also counts as not foreign, so the row's currency is reset to the
                  // local one.
                  boolean isForeign=this.checkAccIsForeign(acc);
                  if(!isForeign){
                      CommonUI.showMessage(this,AccountingUtil.getString("UWGLDebitCreditPane.checkAccIsForeign",acc)); //$NON-NLS-1$
                      node.putClientProperty("bb2.currency", localCurrency); //$NON-NLS-1$
                      return;
                  }
                  // The rate is asked for today; a null result means the lookup failed and was
                  // already shown, so the currency is reset.
                  exchange=getCurrencyExchangeRate(new Date(),newValue.toString());
                  if(exchange==null){
                      node.putClientProperty("bb2.currency", localCurrency); //$NON-NLS-1$
                      return;
                  }
              }
              // The rate is stored before the amount is recomputed, so later original-amount edits
              // divide by this rate.
              node.putClientProperty("bb2.exchange",exchange); //$NON-NLS-1$
              if(chinaAccount){
                  BigDecimal originalCredit = (BigDecimal)node.getClientProperty("originalCredit"); //$NON-NLS-1$
                  BigDecimal originalDebit= (BigDecimal)node.getClientProperty("originalDebit"); //$NON-NLS-1$
                  // Combined-mode rows carry only one side's original amount, as created by
                  // addItem, so the credit check runs first and the debit branch covers debit
                  // rows.
                  if (originalCredit != null){
                      node.putClientProperty("credit", this.recalculateAmount(originalCredit,exchange)); //$NON-NLS-1$
                  }else if(originalDebit != null){
                      node.putClientProperty("debit", this.recalculateAmount(originalDebit,exchange)); //$NON-NLS-1$
                  }
              }else{
                  // A single-side row always has the original amount of the pane's side;
                  // recalculateAmount needs it non-null.
                  BigDecimal original = BigDecimal.ZERO;
                  if (this.credit){
                      original =  (BigDecimal)node.getClientProperty("bb2.originalCredit"); //$NON-NLS-1$
                      node.putClientProperty("bb2.credit", this.recalculateAmount(original,exchange)); //$NON-NLS-1$
                  } else{
                      original =  (BigDecimal)node.getClientProperty("bb2.originalDebit"); //$NON-NLS-1$
                      node.putClientProperty("bb2.debit", this.recalculateAmount(original,exchange)); //$NON-NLS-1$
                  }
              }
            }
        }

        // A manual rate edit recomputes the local amount the same way; the new value is parsed
        // through its string form, so any Number or numeric String works and a non-numeric one
        // throws NumberFormatException.
        if ("CP:bb2.exchange".equals(evt.getPropertyName())) { //$NON-NLS-1$
            Object oldValue = evt.getOldValue();
            Object newValue = evt.getNewValue();
            if (!oldValue.equals(newValue)) {
                // changed
                BB2Node node = (BB2Node)evt.getSource();
                BigDecimal exchange= new BigDecimal(newValue.toString());
                if(chinaAccount){
                    BigDecimal originalCredit = (BigDecimal)node.getClientProperty("originalCredit"); //$NON-NLS-1$
                    BigDecimal originalDebit= (BigDecimal)node.getClientProperty("originalDebit"); //$NON-NLS-1$
                    if (originalCredit != null){
                        node.putClientProperty("credit", this.recalculateAmount(originalCredit,exchange)); //$NON-NLS-1$
                    } else if(originalDebit != null){
                        node.putClientProperty("debit", this.recalculateAmount(originalDebit,exchange)); //$NON-NLS-1$
                    }
                }else{
                    BigDecimal original = BigDecimal.ZERO;
                    if (this.credit){
                        original =  (BigDecimal)node.getClientProperty("bb2.originalCredit"); //$NON-NLS-1$
                        node.putClientProperty("bb2.credit", this.recalculateAmount(original,exchange)); //$NON-NLS-1$
                    } else{
                        original =  (BigDecimal)node.getClientProperty("bb2.originalDebit"); //$NON-NLS-1$
                        node.putClientProperty("bb2.debit", this.recalculateAmount(original,exchange)); //$NON-NLS-1$
                    }
                }
            }
        }
        // Original-amount edits divide by the row's current bb2.exchange; that key keeps its bb2.
        // prefix even in combined mode. Example: original credit 90 with exchange 3 sets credit to
        // 30.00.
        if (chinaAccount) {
            if ("CP:originalCredit".equals(evt.getPropertyName())) { //$NON-NLS-1$
              Object oldValue = evt.getOldValue();
              Object newValue = evt.getNewValue();
              if (!oldValue.equals(newValue)) {
                  // changed
                  BB2Node node = (BB2Node)evt.getSource();
                  BigDecimal original= new BigDecimal(newValue.toString());
                  BigDecimal exchange= BigDecimal.ONE;
                  // The ONE set above is replaced by the stored rate, so the row must already have
                  // bb2.exchange, which addItem gives it.
                  exchange = (BigDecimal)node.getClientProperty("bb2.exchange"); //$NON-NLS-1$
                  node.putClientProperty("credit", this.recalculateAmount(original,exchange)); //$NON-NLS-1$
              }
          }
          if ("CP:originalDebit".equals(evt.getPropertyName())) { //$NON-NLS-1$
              Object oldValue = evt.getOldValue();
              Object newValue = evt.getNewValue();
              if (!oldValue.equals(newValue)) {
                  // changed
                  BB2Node node = (BB2Node)evt.getSource();
                  BigDecimal original= new BigDecimal(newValue.toString());
                  BigDecimal exchange= BigDecimal.ONE;
                  exchange = (BigDecimal)node.getClientProperty("bb2.exchange"); //$NON-NLS-1$
                  node.putClientProperty("debit", this.recalculateAmount(original,exchange)); //$NON-NLS-1$
              }
          }
        }else{
            if ("CP:bb2.originalCredit".equals(evt.getPropertyName())) { //$NON-NLS-1$
              Object oldValue = evt.getOldValue();
              Object newValue = evt.getNewValue();
              if (!oldValue.equals(newValue)) {
                  // changed
                  BB2Node node = (BB2Node)evt.getSource();
                  BigDecimal original= new BigDecimal(newValue.toString());
                  BigDecimal exchange= BigDecimal.ONE;
                  exchange = (BigDecimal)node.getClientProperty("bb2.exchange"); //$NON-NLS-1$
                  node.putClientProperty("bb2.credit", this.recalculateAmount(original,exchange)); //$NON-NLS-1$
              }
            }
            if ("CP:bb2.originalDebit".equals(evt.getPropertyName())) { //$NON-NLS-1$
                Object oldValue = evt.getOldValue();
                Object newValue = evt.getNewValue();
                if (!oldValue.equals(newValue)) {
                    // changed
                    BB2Node node = (BB2Node)evt.getSource();
                    BigDecimal original= new BigDecimal(newValue.toString());
                    BigDecimal exchange= BigDecimal.ONE;
                    exchange = (BigDecimal)node.getClientProperty("bb2.exchange"); //$NON-NLS-1$
                    node.putClientProperty("bb2.debit", this.recalculateAmount(original,exchange)); //$NON-NLS-1$
                }
            }
          }
    }



    /**
     * Combined mode hands the whole VO to the table; single-side mode hands only the credit or the
     * debit collection. The totals are then filled at once, before any data box event arrives.
     */
    public void setVO(GeneralLedgerVO vo) {
        this.vo = vo;
        if (chinaAccount){
            table.installTableData(vo);
            txtCreditTotal.setText(ClientUtil.getNumberString(this.getCreditTotal(table),2));
            txtDebitTotal.setText(ClientUtil.getNumberString(this.getDebitTotal(table),2));
        }else{
            if (credit) {table.installTableData(vo.getAccountCredit());}
            else {table.installTableData(vo.getAccountDebit());}
            txtTotal.setText(ClientUtil.getNumberString(this.getTotal(table),2));
        }
    }

    /**
     * Opens the company unit and account picker and reads the selection as soon as setVisible
     * returns; an empty or null choice adds nothing. Parent accounts are rejected unless the
     * transaction type is J. The new row starts with zero amounts, a rate of ONE and a key built
     * from the next item number and the transaction number of the VO set by setVO.
     */
    private void addItem(String itemType) {
        // Company unit-account pick up
        CompanyUnitAccountTarget target = new CompanyUnitAccountTarget(null, null, null, true);
        PickerUI ui = new PickerUI(ClientUtil.getWindowForComponent(this), target);
        ui.setVisible(true);
        String accountNumber = (String)ui.getSelectedObject();
        if (accountNumber == null || accountNumber.equals("")) {return;} //$NON-NLS-1$
        // Only transactions of type J may post to a parent account
        if(!vo.getTransactionType().equals("J")){ //$NON-NLS-1$
            boolean isParent =this.isParent(accountNumber);
            if(isParent){
                CommonUI.showMessage(this,AccountingUtil.getString("UWGLDebitCreditPane.isParent"));
                return;
            }
        }
        // The company unit is read from the picker target after the dialog has closed, so it is
        // the unit selected when the account was chosen.
        String companyUnitID = target.getCompanyUnitComboBox().getSelectedCompanyUnitVO().getId();

//      Create VO
        CurrencyComboBox box=new CurrencyComboBox(false);
        String currency=(String)box.getSelectedItem();
        if (currency==null||"".equals(currency.trim()))   //$NON-NLS-1$
            currency = CompanySettingConst.getCompanySettings().getCurrency();
        BB2Node node = new BB2Node();
        // Combined-mode rows keep amounts as node client properties so the combined totals can sum
        // them; single-side rows keep them on the VO itself. An itemType other than debit or
        // credit here adds a node with no user object, which the buttons never pass.
        if (chinaAccount){
            if ("debit".equals(itemType)){  //$NON-NLS-1$
                AccountDebitVO item = new AccountDebitVO();
                item.setAccountNumber(accountNumber);
                item.setCompanyUnitId(companyUnitID);
                item.setPk(new AccountCreditDebitPK(new Integer(table.getNextItemNumber("pk.itemNumber", 3, true)), vo.getTransactionNumber()));
                item.setCurrency(currency);
                item.setExchange(BigDecimal.ONE);
                node.setUserObject(item);
                node.putClientProperty("debit", BigDecimal.ZERO); //$NON-NLS-1$
                node.putClientProperty("originalDebit", BigDecimal.ZERO);//$NON-NLS-1$
            } else if ("credit".equals(itemType)){ //$NON-NLS-1$
                AccountCreditVO item = new AccountCreditVO();
                item.setAccountNumber(accountNumber);
                item.setCompanyUnitId(companyUnitID);
                item.setPk(new AccountCreditDebitPK(new Integer(table.getNextItemNumber("pk.itemNumber", 3, true)), vo.getTransactionNumber()));
                item.setCurrency(currency);
                item.setExchange(BigDecimal.ONE);
                node.setUserObject(item);
                node.putClientProperty("credit", BigDecimal.ZERO); //$NON-NLS-1$
                node.putClientProperty("originalCredit", BigDecimal.ZERO);//$NON-NLS-1$
            }
            // The description is fetched for the chosen account at creation so the row shows it
            // without waiting for an account change event.
            node.putClientProperty("accountDescription", AccountPickPane.getDescriptionForAccount(accountNumber)); //$NON-NLS-1$
        }else{
            if(credit) {
                AccountCreditVO item = new AccountCreditVO();
                item.setAccountNumber(accountNumber);
                item.setCompanyUnitId(companyUnitID);
                item.setPk(new AccountCreditDebitPK(new Integer(table.getNextItemNumber("pk.itemNumber", 3, true)), vo.getTransactionNumber()));
                item.setCredit(BigDecimal.ZERO);
                item.setCurrency(currency);
                item.setExchange(BigDecimal.ONE);
                item.setOriginalCredit(BigDecimal.ZERO);
                node.setUserObject(item);
            } else {
                AccountDebitVO item = new AccountDebitVO();
                item.setAccountNumber(accountNumber);
                item.setCompanyUnitId(companyUnitID);
                item.setPk(new AccountCreditDebitPK(new Integer(table.getNextItemNumber("pk.itemNumber", 3, true)), vo.getTransactionNumber()));
                item.setDebit(BigDecimal.ZERO);
                item.setCurrency(currency);
                item.setExchange(BigDecimal.ONE);
                item.setOriginalDebit(BigDecimal.ZERO);
                node.setUserObject(item);
            }
            node.putClientProperty("description", AccountPickPane.getDescriptionForAccount(accountNumber)); //$NON-NLS-1$
        }
        // Adding the node fires elementAdded, which refreshes the totals.
        table.getDataBox().addElement(node);
    }

    /**
     * Delete item from table
     */
    private void deleteItem() {
        // Removes every selected row; elementRemoved then refreshes the totals. With nothing
        // selected the table is left unchanged.
        table.getDataBox().removeSelectedElements();
    }

    /**
     * @return the table
     */
    public CreditDebitTable getTable() {
        return table;
    }

    /**
     * @return the txtTotal
     */
    public JTextField getTxtTotal() {
        return txtTotal;
    }

    public JTextField getTxtDebitTotal() {
        return txtDebitTotal;
    }

    public JTextField getTxtCreditTotal() {
        return txtCreditTotal;
    }

    /**
     * recalculate total amount
     */
    public void recalculateTotal() {
        // Called from data box events and amount edits; both modes show two decimal places.
        if (chinaAccount){
            txtCreditTotal.setText(ClientUtil.getNumberString(this.getCreditTotal(table),2));
            txtDebitTotal.setText(ClientUtil.getNumberString(this.getDebitTotal(table),2));
        }else{
            txtTotal.setText(ClientUtil.getNumberString(this.getTotal(table),2));
        }
    }

    /**
     * Get total amount of the credit and debit items in the set
     * @param set
     * @return
     */
    public static BigDecimal getTotal(Set set) {
        Iterator it = set.iterator();
        BigDecimal total = BigDecimal.ZERO;
        total.setScale(2);
        while (it.hasNext()) {
            Object obj = it.next();
            if (obj instanceof AccountCreditVO) {
                total = total.add(((AccountCreditVO)obj).getCredit());
            } else if (obj instanceof AccountDebitVO) {
                total = total.add(((AccountDebitVO)obj).getDebit());
            }
        }
        return total;
    }

    /**
     * Adds the credit client property of each AccountCreditVO element; an empty set gives zero.
     */
    public static BigDecimal getCreditTotal(Set set){
        Iterator it = set.iterator();
        BigDecimal total = BigDecimal.ZERO;
        total.setScale(2);
        while (it.hasNext()){
            Object obj = it.next();
            // Takes only elements that are AccountCreditVO and then casts them to BB2Node. An
            // AccountCreditVO is never a BB2Node, so any credit element throws ClassCastException.
            if (obj instanceof AccountCreditVO){
                BB2Node element = (BB2Node)obj;
                total = total.add((BigDecimal)element.getClientProperty("credit")); //$NON-NLS-1$
            }
        }
        return total;
    }

    /**
     * Adds the debit client property of each AccountDebitVO element; an empty set gives zero.
     */
    public static BigDecimal getDebitTotal(Set set){
        Iterator it = set.iterator();
        BigDecimal total = BigDecimal.ZERO;
        total.setScale(2);
        while (it.hasNext()){
            Object obj = it.next();
            // Takes only elements that are AccountDebitVO and then casts them to BB2Node. An
            // AccountDebitVO is never a BB2Node, so any debit element throws ClassCastException.
            if (obj instanceof AccountDebitVO){
                BB2Node element = (BB2Node)obj;
                total = total.add((BigDecimal)element.getClientProperty("debit")); //$NON-NLS-1$
            }
        }
        return total;
    }

    /**
     * Single-side total over the table's objects; a table of one side only ever adds that side's
     * amounts.
     */
    public static BigDecimal getTotal(CreditDebitTable table) {
        return getTotal(table.getAllObject());
    }

    /**
     * Adds the credit client property of every node, skipping nodes without one, so debit rows are
     * left out. Example: rows with credit 30 and debit 20 give a credit total of 30. Every element
     * of the data box must be a BB2Node or the cast throws.
     */
    public static BigDecimal getCreditTotal(CreditDebitTable table){
        Iterator it = table.getDataBox().iterator();
        BigDecimal total = BigDecimal.ZERO;
        total.setScale(2);
        while (it.hasNext()){
            Object obj = it.next();
            BB2Node element = (BB2Node)obj;
            BigDecimal credit=(BigDecimal)element.getClientProperty("credit"); //$NON-NLS-1$
            if (credit != null)
                total = total.add(credit);
        }
        return total;
    }

    /**
     * Mirror of the credit total: adds each node's debit client property and skips rows that have
     * none, such as credit rows.
     */
    public static BigDecimal getDebitTotal(CreditDebitTable table){
        Iterator it = table.getDataBox().iterator();
        BigDecimal total = BigDecimal.ZERO;
        total.setScale(2);
        while (it.hasNext()){
            Object obj = it.next();
            BB2Node element = (BB2Node)obj;
            BigDecimal debit=(BigDecimal)element.getClientProperty("debit"); //$NON-NLS-1$
            if (debit != null)
                total = total.add(debit);
        }
        return total;
    }

    public static BigDecimal recalculateAmount(BigDecimal original,BigDecimal exchange){
        // Converts an original-currency amount to local currency by dividing by the rate, to 2
        // decimal places, rounding half up. Example: original 100.00 at
        // exchange 8 gives 12.50; original 10 at exchange 3 gives 3.33. A zero exchange throws
        // ArithmeticException, and a null original or exchange throws NullPointerException.
        BigDecimal amount=original.divide(exchange,2,BigDecimal.ROUND_HALF_UP);
        return amount;
    }
    /**
     * Asks the server whether the account may hold a foreign currency; on ServerActionException
     * the error is shown and false is returned, which blocks the currency change.
     */
    public static boolean checkAccIsForeign(String accountNumber){
        boolean isForeign=false;
        try {
            isForeign=AccountingServerActionManager.getInstance().isForeignCurrencyAcc(accountNumber);
        } catch (ServerActionException e) {
            ClientUtil.showException(e);
        }
        return isForeign;
    }
}
