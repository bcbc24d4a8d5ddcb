/*
 * Modal dialog with one amount field per company unit for one account's debit or credit balance,
 * prefilled from the editor's map. When not in org mode, a total field is recalculated on every
 * text change. OK validates every field, stores each amount through saveNewBalance into the node's
 * client-property map, then disposes. Only in non-org mode does it also push the summed value back
 * into the editor with okPerformed.
 */
package com.obriren.bb2.gui.company.acc.balance;

import com.obriren.bb2.common.BB2DoubleString;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.company.CompanySettingsUtil;
import com.obriren.bb2.gui.conf.node.AccountsChartNode;
import com.obriren.bb2.gui.swing.ButtonPane;
import com.obriren.bb2.gui.swing.ButtonPaneFactory;
import com.obriren.bb2.gui.swing.DisplayTextField;
import com.obriren.bb2.gui.swing.NumberTextField;
import com.obriren.bb2.gui.swing.TableLayout;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Map;

import javax.swing.BorderFactory;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

public class BalanceEditorDialog extends JDialog {
  private BalanceEditor editor = null;
  private AccountsChartNode element = null;
  /**
   * Both maps are keyed by company unit identifier. The label map supplies the field's caption to
   * the validation on OK.
   */
  private Map<String, JTextField> companyUnitTxtMap = new HashMap<String, JTextField>();
  private Map<String, JLabel> companyUnitLableMap = new HashMap<String, JLabel>();
  private DisplayTextField txtTotal = new DisplayTextField(4);
  private boolean isOrg = false;
  
  /**
   * Creates a new BalanceEditorDialog object.
   */
  public BalanceEditorDialog(BalanceEditor editor) {
    // The dialog is owned by the window that contains the tree table.
    super(ClientUtil.getWindowForComponent(editor.getTreeTable()));
    this.editor = editor;
    element = editor.getElement();
    isOrg = editor.isOrg();
    setModal(true);
    init();
  }

  private void init() {
    setTitle(CompanySettingsUtil.getString("BalanceEditorDialog.Title", element.getVO().getAccountNumber()));
    // One listener is shared by all amount fields, so any edit recomputes the total.
    DocumentListener l = new DocumentListener() {
      public void changedUpdate(DocumentEvent e) {
        updateTotal();
      }

      public void insertUpdate(DocumentEvent e) {
        updateTotal();
      }

      public void removeUpdate(DocumentEvent e) {
        updateTotal();
      }

    };

    ButtonPane buttonPane = ButtonPaneFactory.createStandardEditWithoutCloseUIButtonPane();
    
    JPanel topPane = new JPanel(new BorderLayout());
    topPane.setBorder(BorderFactory.createEmptyBorder(5, 10, 0, 10));

    JPanel mainPane = new JPanel(new TableLayout());
    topPane.add(mainPane);

    for(BB2DoubleString companyUnit: editor.getCompanyUnits()){
      JLabel lbCompanyUnit = new JLabel(companyUnit.getIdentifier() + " - " + companyUnit.getDescription()+":");
      companyUnitLableMap.put(companyUnit.getIdentifier(), lbCompanyUnit);
      mainPane.add(lbCompanyUnit);
      NumberTextField txtAmount = new NumberTextField();
      // Shows the unit's current value from the same debit or credit map that saveNewBalance
      // writes.
      txtAmount.setText(ClientUtil.getNumberString(editor.getNewBalance(companyUnit.getIdentifier()), 2));
      companyUnitTxtMap.put(companyUnit.getIdentifier(), txtAmount);
      mainPane.add(txtAmount);
      txtAmount.getDocument().addDocumentListener(l);
    }
    // In org mode no total is shown, and updateTotal returns early.
    if(!isOrg){
      txtTotal.setColumns(15);
      mainPane.add(new JLabel(CompanySettingsUtil.getString("BalanceEditorDialog.Total")));
      mainPane.add(txtTotal);
      txtTotal.setText(ClientUtil.getNumberString(editor.getNewBalance()));
    }
    mainPane.setBorder(ClientUtil.createGeneralTitleBorder());
    

    add(topPane);
    add(buttonPane, BorderLayout.SOUTH);

    buttonPane.getOkButton().addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        okAction();
      }
    });
    buttonPane.getCancelButton().addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
       cancelAction();
      }
    });
    
    pack();
    setDefaultCloseOperation(DISPOSE_ON_CLOSE);
    ClientUtil.setupWindow(this);
  }
  
  private void updateTotal(){
    if(isOrg)
      return;
    BigDecimal total = BigDecimal.ZERO;
    // Text that is not a valid number, such as a half-typed value, is skipped. For example, "100",
    // "abc" and "25.5" give 125.5.
    for(JTextField txtCompanyUnit: companyUnitTxtMap.values())
      if(ClientUtil.isDoubleDigit(txtCompanyUnit.getText().trim(), true))
        total = total.add(new BigDecimal(ClientUtil.getStringNumber(txtCompanyUnit.getText())));
    txtTotal.setText(ClientUtil.getNumberString(total));
  }
  
  private void okAction() {
    // Stop at the first field whose content is not a valid number
    for(String companyUnit: companyUnitTxtMap.keySet()){
      // Validation runs over all fields before anything is saved, so an invalid entry leaves every
      // map value unchanged.
      if(!ClientUtil.isDoubleDigit(companyUnitLableMap.get(companyUnit).getText(), companyUnitTxtMap.get(companyUnit), this, true))
        return;
    }
    for(String companyUnit: companyUnitTxtMap.keySet()){
      BalanceEditorDialog.saveNewBalance(element, new BigDecimal(ClientUtil.getStringNumber(companyUnitTxtMap.get(companyUnit).getText())), companyUnit, editor.isDebit());
    }
    // Disposed before okPerformed, which then reads the freshly saved map to compute the editor's
    // value.
    dispose();
    if(!isOrg)
      editor.okPerformed();
  }
  
  /**
   * Cancel disposes the dialog and stops editing.
   */
  private void cancelAction() {
    // The dialog closes first, then the editor stops editing with its value unchanged.
    dispose();
    editor.cancelPerformed();
  }
  
  /**
   * Creates the map on first save and stores it under the key that BalanceEditor reads. Saving
   * again for the same unit overwrites its amount, and a null amount is ignored.
   */
  private static void saveNewBalance(AccountsChartNode element, BigDecimal amount, String companyUnit, boolean debit){
    if(amount == null)
      return;
    
    @SuppressWarnings("unchecked")
    Map<String, BigDecimal> map = (Map)element.getClientProperty(debit ? "new.balance.debit.map" : "new.balance.credit.map");
    if(map == null){
      map = new HashMap<String, BigDecimal>();
      element.putClientProperty(debit ? "new.balance.debit.map" : "new.balance.credit.map", map);
    }
    map.put(companyUnit, amount);
  }
}
