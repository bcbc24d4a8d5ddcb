/*
 * Builds a titled panel that shows one expense item in two side-by-side columns: item number, from
 * and to dates and description on the left, and account, currency, comment and amount on the
 * right. The controls are created as fields, and init adds them to the panes in label and control
 * pairs while the object is being constructed. setVO later copies a value object's fields into the
 * controls and does nothing when given null. The item number and account fields cannot be edited,
 * so they only show what setVO put there.
 */
package com.obriren.bb2.gui.acc.expense;

import com.obriren.bb2.common.ExpenseItemVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.acc.AccountingUtil;
import com.obriren.bb2.gui.base.CurrencyComboBox;
import com.obriren.bb2.gui.swing.JDatePicker;
import com.obriren.bb2.gui.swing.TableLayout;

import java.awt.GridLayout;
import java.awt.Insets;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * <p>
 * Expense item update screen - general information pane.
 * </p>
 * 
 */
public class UpdateExpenseItemGeneralPane extends JPanel {
    /**
     * Outer layout that places the left and right panes next to each other, with a 10 pixel
     * horizontal gap set in init.
     */
    GridLayout layout = new GridLayout();
    JPanel leftPane = new JPanel();
    JPanel rightPane = new JPanel();
    TableLayout leftPaneLayout = new TableLayout(10, 5, true);
    TableLayout rightPaneLayout = new TableLayout(10, 6, true);
    JLabel jLabel1 = new JLabel();
    JTextField txtItem = new JTextField();
    JLabel jLabel2 = new JLabel();
    JDatePicker txtFromDate = new JDatePicker();
    JLabel jLabel3 = new JLabel();
    JDatePicker txtToDate = new JDatePicker();
    JLabel jLabel4 = new JLabel();
    ExpenseItemDescriptionComboBox txtDescription = new ExpenseItemDescriptionComboBox();
    JLabel jLabel9 = new JLabel();
    JTextField txtAccount = new JTextField();
    JLabel jLabel10 = new JLabel();
    CurrencyComboBox txtCurrency = new CurrencyComboBox(false);
    JLabel jLabel11 = new JLabel();
    JTextField txtComment = new JTextField();
    JLabel jLabel12 = new JLabel();
    JTextField txtAmount = new JTextField();
    /**
     * Set by the constructor, but setVO fills the controls from its own argument and does not
     * change this reference.
     */
    ExpenseItemVO vo = null;
    
    /**
     * The constructor only builds the layout and does not copy the value object's data into the
     * controls, so callers must also call setVO to show an item.
     */
    public UpdateExpenseItemGeneralPane(ExpenseItemVO vo) {
    super();
    this.vo = vo;
    
    try {
        init();
    } catch (Exception ex) {
        // A failure in init is only printed, so the panel may be shown with only some of its
        // components added.
        ex.printStackTrace();
    }

    }

    /**
     * Builds the layout once. Each label is added directly before its control, and the left pane
     * is added before the right one, which sets the order the components appear in within each
     * pane.
     */
    private void init() {
    layout.setColumns(2);
    layout.setHgap(10);
    this.setLayout(layout);
    leftPane.setLayout(leftPaneLayout);
    rightPane.setLayout(rightPaneLayout);
    jLabel1.setText(AccountingUtil.getString("UpdateExpenseItemGeneralPane.Item"));
    txtItem.setEditable(false);
    jLabel2.setText(AccountingUtil.getString("UpdateExpenseItemGeneralPane.From Date"));

    jLabel3.setText(AccountingUtil.getString("UpdateExpenseItemGeneralPane.To Date"));

    jLabel4.setText(AccountingUtil.getString("UpdateExpenseItemGeneralPane.Description"));

    jLabel9.setText(AccountingUtil.getString("UpdateExpenseItemGeneralPane.Account"));

    jLabel10.setText(AccountingUtil.getString("UpdateExpenseItemGeneralPane.Currency"));

    txtItem.setEditable(false);
    txtAccount.setEditable(false);


    jLabel11.setText(AccountingUtil.getString("UpdateExpenseItemGeneralPane.Comment"));

    jLabel12.setText(AccountingUtil.getString("UpdateExpenseItemGeneralPane.Amount"));

    // The title border goes on this panel, so it frames both columns together; the insets give 3
    // pixels at the top and 10 on the other sides.
    this.setBorder(ClientUtil.createTitleBorder(AccountingUtil.getString("UpdateExpenseItemGeneralPane.ItemInformation"), new Insets(3,10,10,10)));

    this.add(leftPane, null);
    leftPane.add(jLabel1, null);
    leftPane.add(txtItem, null);
    leftPane.add(jLabel2, null);
    leftPane.add(txtFromDate, null);
    leftPane.add(jLabel3, null);
    leftPane.add(txtToDate, null);
    leftPane.add(jLabel4, null);
    leftPane.add(txtDescription, null);

    this.add(rightPane, null);
    rightPane.add(jLabel9, null);
    rightPane.add(txtAccount, null);
    rightPane.add(jLabel10, null);
    rightPane.add(txtCurrency, null);
    rightPane.add(jLabel11, null);
    rightPane.add(txtComment, null);
    rightPane.add(jLabel12, null);
    rightPane.add(txtAmount, null);
    

    }
    
    /**
     * A null argument returns early and leaves whatever the controls already show.
     */
    public void setVO(ExpenseItemVO vo) {
    if (vo == null) {
        return;
    }
    
    
    // The primary key and its getIi value must both be non-null here, or this line throws before
    // any other field is filled.
    txtItem.setText(vo.getPk().getIi().toString());
    txtAccount.setText(vo.getGa());
    // The amount is shown as a number string with two decimal digits built by ClientUtil, not as
    // the raw value.
    txtAmount.setText(ClientUtil.getNumberStringWithTwoDigits(vo.getAmount()));
    txtComment.setText(vo.getComment());
    // Both combo boxes are chosen by value, so the currency and description objects must match the
    // combo items for a selection to show.
    txtCurrency.setSelectedItem(vo.getCurrency());
    txtDescription.setSelectedItem(vo.getDescription());
    txtFromDate.setSelectedDate(vo.getDateFrom()); 
    txtToDate.setSelectedDate(vo.getDateTo());


    
    }
    


}
