/*
 * Shows one zip-code tax record as an update step in which only the tax rate can be edited. The
 * ID, tax type and zip fields are display fields, and the rate label is marked as required. The
 * constructor fills every field from the ZipCodeTaxVO it receives. beforeLeave validates the rate
 * and writes it back into that same object as a BigDecimal. Cancelling asks for confirmation
 * first.
 */
package com.obriren.bb2.gui.company;

import com.obriren.bb2.common.ZipCodeTaxVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.StringUtil;
import com.obriren.bb2.gui.i18n.BB2Translator;
import com.obriren.bb2.gui.swing.DisplayTextField;
import com.obriren.bb2.gui.swing.TableLayout;
import com.obriren.bb2.gui.swing.UpdateStep;

import java.math.BigDecimal;

import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class UWTaxAccountsUI extends JPanel implements UpdateStep {

  JLabel lbId = new JLabel(CompanySettingsUtil.getString("AddTaxAccountPane.ID"));

  JLabel lbTaxType = new JLabel(CompanySettingsUtil.getString("AddTaxAccountPane.TaxType"));

  JLabel lbZipTo = new JLabel(CompanySettingsUtil.getString("AddTaxAccountPane.Zipto"));

  JLabel lbTaxRate = new JLabel(CompanySettingsUtil.getString("AddTaxAccountPane.TaxRate"));

  JTextField txtID = new DisplayTextField();

  JTextField txtZipto = new DisplayTextField();

  JTextField txtTaxRate = new JTextField();

  JTextField txtTaxType = new DisplayTextField();

  TableLayout mainLayout = new TableLayout(10, 0);

  ZipCodeTaxVO vo;

  public UWTaxAccountsUI(ZipCodeTaxVO vo) {
    super();
    this.vo = vo;

    this.setLayout(mainLayout);

    this.add(lbId);
    this.add(txtID);
    this.add(lbTaxType);
    this.add(txtTaxType);
    this.add(lbZipTo);
    this.add(txtZipto);
    this.add(lbTaxRate);
    this.add(txtTaxRate);

    ClientUtil.setRequisiteLabel(lbTaxRate);

    // set values to components
    txtID.setText(vo.getIi().toString());
    txtZipto.setText(vo.getZipTo());
    txtTaxRate.setText(vo.getTaxRate().toString());
    // The tax type is shown as a translated string looked up under the key TaxTypeComboBox.<type>,
    // so a type value of 1 reads the key TaxTypeComboBox.1.
    txtTaxType.setText(BB2Translator.getString(new StringBuilder("TaxTypeComboBox").append(".").append(vo.getTaxType())
            .toString()));

  }

  public boolean beforeCancel() {
    int answer = CommonUI.showCancelWarningMessage(this);
    // Only a YES answer lets the cancel go ahead; any other choice, including closing the dialog,
    // keeps the step open.
    if (answer == JOptionPane.YES_OPTION) {
      return true;
    } else {
      return false;
    }
  }

  public void afterActive() {
  }

  public boolean beforeFinish() {
    return true;
  }

  public boolean beforeLeave() {
    ClientUtil.trimWindowTextFields(this);
    // An empty rate is reported first, with the label's trailing colon removed for the message;
    // the number check below receives the label unchanged.
    if (ClientUtil.isNullString(StringUtil.removeLastColon(CompanySettingsUtil.getString("AddTaxAccountPane.TaxRate")), txtTaxRate, this)) {
      return false;
    }
    // A rate that is no number is reported and the step returns false.
    if (!ClientUtil.isDoubleDigit(CompanySettingsUtil.getString("AddTaxAccountPane.TaxRate"), txtTaxRate, this)) {
      return false;
    }
    // The field text passes through getStringNumber before BigDecimal parses it. The object is
    // changed only when both checks pass.
    vo.setTaxRate(new BigDecimal(ClientUtil.getStringNumber(txtTaxRate.getText())));
    return true;
  }

  public void doHelp() {
  }

  public boolean isCancelable() {
    return true;
  }

  public boolean isFinishable() {
    return true;
  }
}
