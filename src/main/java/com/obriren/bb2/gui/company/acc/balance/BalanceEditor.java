/*
 * Button cell editor for an account's new balance. Clicking it opens a BalanceEditorDialog that
 * edits one amount per company unit. Those amounts are stored in a map held as a client property
 * on the AccountsChartNode: the debit map or the credit map, chosen by the debit flag. The cell
 * value is the sum of that map. The tree table, element, company units, debit and org flags must
 * be set before editPerformed, because the dialog reads them from this editor.
 */
package com.obriren.bb2.gui.company.acc.balance;

import com.obriren.bb2.common.BB2DoubleString;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.acc.gl.ChartOfAccountTreeTable;
import com.obriren.bb2.gui.conf.node.AccountsChartNode;

import java.math.BigDecimal;
import java.util.Map;
import java.util.Set;

import twaver.table.editor.ButtonEditor;

public class BalanceEditor extends ButtonEditor{
  private BalanceEditorDialog dialog = null;
  private ChartOfAccountTreeTable treeTable = null;
  private AccountsChartNode element = null;
  private Set<BB2DoubleString> companyUnits = null;
  /**
   * Picks the "new.balance.debit.map" key when true and the "new.balance.credit.map" key when
   * false, both here and in the dialog.
   */
  private boolean debit = false;
  private boolean isOrg = false;

  @Override
  public void cancelPerformed() {
    fireEditingStopped();
  }

  @Override
  public void editPerformed() {
    // Assumes the cell value is a BigDecimal and shows it with two decimals.
    button.setText(ClientUtil.getNumberString((BigDecimal) value, 2));
    // A new dialog is built for each edit. It is modal, so setVisible blocks until the dialog
    // closes.
    dialog = new BalanceEditorDialog(this);
    dialog.setVisible(true);
  }
  
  public void okPerformed() {
    // Becomes null when the dialog saved nothing and no map exists yet.
    value = getNewBalance();
    button.setText(ClientUtil.getNumberString((BigDecimal) value, 2));
    fireEditingStopped();
  }
  
  /**
   * Sums every unit's amount. For example {A=100.00, B=25.50} gives 125.50, and an empty map gives
   * zero.
   */
  public BigDecimal getNewBalance(){
    
    @SuppressWarnings("unchecked")
    Map<String, BigDecimal> map = (Map) element.getClientProperty(debit ? "new.balance.debit.map" : "new.balance.credit.map");
    if(map == null)
      return null;
    BigDecimal total = BigDecimal.ZERO;
    for(BigDecimal value: map.values())
      total = total.add(value);
    return total;
  }
  
  /**
   * Returns null when there is no map or the unit has no entry yet.
   */
  public BigDecimal getNewBalance(String companyUnit){
    @SuppressWarnings("unchecked")
    Map<String, BigDecimal> map = (Map) element.getClientProperty(debit ? "new.balance.debit.map" : "new.balance.credit.map");
    if(map == null)
      return null;
    return map.get(companyUnit);
  }

  public Set<BB2DoubleString> getCompanyUnits() {
    return companyUnits;
  }

  public void setCompanyUnits(Set<BB2DoubleString> companyUnits) {
    this.companyUnits = companyUnits;
  }

  public AccountsChartNode getElement() {
    return element;
  }

  public void setElement(AccountsChartNode element) {
    this.element = element;
  }

  public ChartOfAccountTreeTable getTreeTable() {
    return treeTable;
  }

  public void setTreeTable(ChartOfAccountTreeTable treeTable) {
    this.treeTable = treeTable;
  }

  public boolean isDebit() {
    return debit;
  }

  public void setDebit(boolean debit) {
    this.debit = debit;
  }

  public boolean isOrg() {
    return isOrg;
  }

  public void setOrg(boolean isOrg) {
    this.isOrg = isOrg;
  }
}
