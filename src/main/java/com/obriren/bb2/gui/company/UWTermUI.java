/*
 * Edits one payment term as an update step. The constructor builds the form in init and then fills
 * it from the TermVO it receives. beforeLeave checks the term, days and discount, then copies the
 * edited values back into that object. The ID is a display field. Title and description come from
 * engineering-module strings, and the preferred width is fixed at 200 pixels.
 */
package com.obriren.bb2.gui.company;

import com.obriren.bb2.common.TermVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.base.TermsTypeTextField;
import com.obriren.bb2.gui.eng.EngineeringUtil;
import com.obriren.bb2.gui.swing.DisplayTextField;
import com.obriren.bb2.gui.swing.TableLayout;
import com.obriren.bb2.gui.swing.TableLayoutEx;
import com.obriren.bb2.gui.swing.UpdateStep;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.math.BigDecimal;

import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextArea;
import javax.swing.JTextField;

public class UWTermUI extends JPanel implements UpdateStep {

  JPanel mainPane = new JPanel();

  JLabel lbID = new JLabel();

  JTextField txtID = new DisplayTextField();

  JLabel lbTerm = new JLabel();

  TermsTypeTextField txtTerm = new TermsTypeTextField();

  JLabel lbDays = new JLabel();

  JTextField txtDays = new JTextField();

  JLabel lbDiscount = new JLabel();

  JTextField txtDiscount = new JTextField();

  JLabel lbComments = new JLabel();

  JTextArea txtComments = new JTextArea();

  JLabel lbTermAlias = new JLabel();

  JTextField txtTermAlias = new JTextField();

  JLabel lbTermValue = new JLabel();// NOTE: TermValue is not used any more!!!!

  JTextField txtTermValue = new JTextField();

  TableLayout layout = new TableLayout(5, 5);

  JLabel lbPercentage = new JLabel("%");

  JLabel lbNET = new JLabel(CompanySettingsUtil.getString("AddTermPane.NET") + "  ");

  /**
   * The discount field, percent sign, days field and days label go into cells 0 to 3 of the single
   * row, using the four column values in that order.
   */
  TableLayoutEx tablelayout = new TableLayoutEx(new double[] { -1, -2, -1, -2}, new double[] { -2}, 5, 0);

  TermVO vo = null;

  public UWTermUI(TermVO vo) {
    super();
    this.vo = vo;

    // init must run before the values are set, since it puts the defaults 0 and 0.00 into the days
    // and discount fields, which the object's values then replace.
    this.init();

    txtID.setText(vo.getIi().toString());

    // Term, days and discount are turned into text with toString, so each must be non-null in the
    // object passed in.
    txtTerm.setText(vo.getTerm().toString());

    txtDays.setText(vo.getDays().toString());

    txtDiscount.setText(vo.getDiscount().toString());

    txtComments.setText(vo.getComments());

    txtID.setText(vo.getIi().toString());
    txtTermAlias.setText(vo.getTermAlias());
    txtTermValue.setText(vo.getTermValue());

  }

  @Override
  public Dimension getPreferredSize() {
    Dimension s = super.getPreferredSize();

    // Keeps the height the layout asks for but fixes the width at 200, so a preferred size of
    // 350x180 becomes 200x180.
    return new Dimension(200, s.height);
  }

  private void init() {
    lbID.setText(CompanySettingsUtil.getString("TermListUI.ID") + ":");

    lbTerm.setText(CompanySettingsUtil.getString("TermUI.Term"));

    lbDays.setText(CompanySettingsUtil.getString("TermUI.days"));

    lbDiscount.setText(CompanySettingsUtil.getString("TermUI.Discount"));

    lbComments.setText(CompanySettingsUtil.getString("TermUI.Comments"));

    lbTermAlias.setText(CompanySettingsUtil.getString("TermUI.TermAlias"));

    txtDays.setText("0");
    txtDiscount.setText("0.00");

    txtComments.setRows(3);
    // The comments area takes the discount field's border so it matches the single-line inputs.
    txtComments.setBorder(txtDiscount.getBorder());

    txtDays.setHorizontalAlignment(JTextField.RIGHT);
    txtDiscount.setHorizontalAlignment(JTextField.RIGHT);

    mainPane.setLayout(layout);

    // Discount, percent sign, days and the days label share one row beside the discount label
    // instead of taking separate rows.
    JPanel disPane = new JPanel(tablelayout);
    disPane.add(txtDiscount, "0,0");
    disPane.add(lbPercentage, "1,0");
    disPane.add(txtDays, "2,0");
    disPane.add(lbDays, "3,0");

    // NET label stays fixed to the left of the term field
    JPanel termPane = new JPanel(new BorderLayout());
    termPane.add(lbNET, BorderLayout.WEST);
    termPane.add(txtTerm);

    // Components are added as label-and-field pairs in row order, so the ID, term, discount, alias
    // and comments rows appear in that sequence.
    mainPane.add(lbID, null);
    mainPane.add(txtID, null);
    mainPane.add(lbTerm, null);
    mainPane.add(termPane, null);
    mainPane.add(lbDiscount, null);
    mainPane.add(disPane, null);
    mainPane.add(lbTermAlias);
    mainPane.add(txtTermAlias, null);
    mainPane.add(lbComments, null);
    mainPane.add(txtComments, null);

    this.setLayout(new BorderLayout());
    this.add(mainPane, BorderLayout.CENTER);
  }

  public void afterActive() {
  }

  public boolean beforeCancel() {
    int answer = CommonUI.showCancelWarningMessage(this);
    if (answer == JOptionPane.YES_OPTION) {
      return true;
    } else {
      return false;
    }
  }

  public boolean beforeFinish() {
    return true;
  }

  public String getDescription() {
    return EngineeringUtil.getString("UWPartFirstPane.Description");
  }

  public String getTitle() {
    return EngineeringUtil.getString("UWPartFirstPane.Title");
  }

  public void doHelp() {
  }

  public boolean isCancelable() {
    return true;
  }

  public boolean isFinishable() {
    return true;
  }

  /**
   * Checks run in the order term, days, discount, each naming its field by its label. The first
   * failure stops the leave. Alias and comments are free text and are copied unchecked.
   */
  public boolean beforeLeave() {
    ClientUtil.trimWindowTextFields(this);
    if (!ClientUtil.isInteger(CompanySettingsUtil.getString("TermUI.Term"), txtTerm, this)) { return false; }
    if (!ClientUtil.isInteger(CompanySettingsUtil.getString("TermUI.days"), txtDays, this)) { return false; }
    if (!ClientUtil.isDoubleDigit(CompanySettingsUtil.getString("TermUI.Discount"), txtDiscount, this)) { return false; }
    // Conversion happens only after all three checks pass, so an invalid entry leaves the object
    // unchanged.
    vo.setTerm(new Integer(ClientUtil.getStringNumber(txtTerm.getText())));

    vo.setDays(new Integer(ClientUtil.getStringNumber(txtDays.getText())));

    vo.setDiscount(new BigDecimal(ClientUtil.getStringNumber(txtDiscount.getText())));

    vo.setComments(txtComments.getText());
    vo.setTermValue("");// NOTE: TermValue is not used any more!!!!
    vo.setTermAlias(txtTermAlias.getText());
    return true;
  }

}
