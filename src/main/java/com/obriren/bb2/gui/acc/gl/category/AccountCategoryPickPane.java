/*
 * A text field paired with a pick button for choosing one account-chart category. The button opens
 * a modal AccountCategoryPickerUI. If the dialog is not canceled, its selection is stored in
 * pickedVO and the category name is shown. setText changes only the displayed text.
 */
package com.obriren.bb2.gui.acc.gl.category;

import com.obriren.bb2.common.AccountsChartCategoryVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.IconStore;
import com.obriren.bb2.gui.swing.BB2UIButton;
import com.obriren.bb2.gui.swing.DisplayTextField;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class AccountCategoryPickPane extends JPanel {
  private DisplayTextField textField = new DisplayTextField();
  private JButton btnPick = new BB2UIButton(IconStore.PICK_PN_ICON);
  private AccountsChartCategoryVO pickedVO = null;

  public AccountCategoryPickPane() {
    setLayout(new BorderLayout());
    add(textField, BorderLayout.CENTER);
    add(btnPick, BorderLayout.EAST);
    btnPick.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        pick();
      }
    });
  }

  /**
   * setVisible blocks until the modal dialog closes, so the canceled check runs after the user has
   * chosen. A non-canceled result can still be null, which clears the field.
   */
  private void pick() {
    AccountCategoryPickerUI ui = new AccountCategoryPickerUI(ClientUtil.getWindowForComponent(this));
    ui.setVisible(true);
    if (!ui.isCanceled()) {
      setSelectedCategory(ui.getSelectedCategory());
    }
  }

  public AccountsChartCategoryVO getSelectedCategory() {
    return pickedVO;
  }

  public void setSelectedCategory(AccountsChartCategoryVO vo) {
    pickedVO = vo;
    if (vo != null) {
      textField.setText(vo.getCategoryName());
    } else {
      textField.setText((String)null);
    }
  }

  public String getText() {
    return textField.getText();
  }

  /**
   * Appending "" turns a null argument into the text "null". Only the displayed text changes;
   * pickedVO keeps the earlier pick.
   */
  public void setText(String value) {
    textField.setText(value + "");
  }

  public JTextField getTextField() {
    return textField;
  }

  public JButton getPickButton() {
    return btnPick;
  }

}
