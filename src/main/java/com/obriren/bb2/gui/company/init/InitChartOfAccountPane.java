/*
 * A wizard page that embeds the chart-of-accounts UI and adds a button for editing the selected
 * account's number. Two listeners control that button: the selection listener enables it only when
 * exactly one element is selected, and the visibility toggle's listener can disable it when the
 * first selected node is inactive. Clicking the button opens EditChartOfAccountPane for the last
 * selected node. The page reports an error when the tree table holds no accounts. Saving stores
 * nothing and always returns true.
 */
package com.obriren.bb2.gui.company.init;

import com.obriren.bb2.gui.acc.gl.ChartOfAccountTreeTable;
import com.obriren.bb2.gui.acc.gl.ChartOfAccountUI;
import com.obriren.bb2.gui.company.CompanySettingsUtil;
import com.obriren.bb2.gui.conf.node.AccountsChartNode;
import com.obriren.bb2.gui.swing.BB2UIToggleButton;
import com.obriren.bb2.gui.swing.EditButton;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.List;
import java.util.Vector;

import javax.swing.JPanel;

import twaver.DataBoxSelectionEvent;
import twaver.DataBoxSelectionListener;

public class InitChartOfAccountPane extends AbstractWizardPage {

  private ChartOfAccountUI chartOfAccountUI = new ChartOfAccountUI();

  private JPanel charOfAccountPane = chartOfAccountUI.getMainPane();

  private JPanel buttonPane = chartOfAccountUI.getButtonPane();

  private ChartOfAccountTreeTable table = chartOfAccountUI.getTable();

  private EditButton btnEditAccountNumber = new EditButton();

  public InitChartOfAccountPane() {
    centerPane.setLayout(new BorderLayout());
    centerPane.add(charOfAccountPane, BorderLayout.CENTER);
    chartOfAccountUI.setPaneBorder();
    // Container.add with an index needs at least two components already in buttonPane; otherwise
    // it throws IllegalArgumentException.
    buttonPane.add(this.btnEditAccountNumber, 2);
    btnEditAccountNumber.setText(CompanySettingsUtil.getString("InitChartOfAccountPane.EditAccountNumber"));
    // Stays disabled until the selection listener sees exactly one selected element.
    btnEditAccountNumber.setEnabled(false);

    btnEditAccountNumber.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        editAccountNumber();
      }

    });

    table.getDataBox().getSelectionModel().addDataBoxSelectionListener(new DataBoxSelectionListener() {
      public void selectionChanged(DataBoxSelectionEvent arg0) {
        List selections = table.getDataBox().getSelectionModel().getAllSelectedElement();
        boolean isEnabled = true;
        // Both zero and several selections disable the button, because editing needs a single
        // account.
        if (selections != null && selections.size() == 1) {
          btnEditAccountNumber.setEnabled(true);
        } else {
          btnEditAccountNumber.setEnabled(false);
        }
      }
    });

    BB2UIToggleButton btnVisible = chartOfAccountUI.getBtnVisible();
    // The toggle's state is read once, here. The listener below tests this captured value, not the
    // toggle's state at the time of the click.
    boolean select = btnVisible.isSelected();
    btnVisible.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        if (!select) {
          List list = table.getDataBox().getSelectionModel().getAllSelectedElement();
          if (list != null && list.size() > 0) {
            // Only the first selected element is checked, and it is cast to AccountsChartNode.
            AccountsChartNode node = (AccountsChartNode) list.get(0);
            if (!node.isActive()) {
              btnEditAccountNumber.setEnabled(false);
            }
          }
        }
      }
    });
  }

  private void editAccountNumber() {
    // lastElement is null when nothing is selected; the early return then skips the dialog.
    AccountsChartNode node = (AccountsChartNode) table.getDataBox().getSelectionModel().lastElement();
    if (node == null) {
      return;
    }

    // The dialog is given this page and the node's VO.
    EditChartOfAccountPane editPane = new EditChartOfAccountPane(this, node.getVO());
    editPane.setVisible(true);
  }

  @Override
  public Vector<String> checkError() {
    // Unlike the other pages, this method never returns null: an empty vector means no errors.
    Vector<String> errors = new Vector<String>();
    if (table.getDataBox().isEmpty()) {
      errors.add(CompanySettingsUtil.getString("InitChartOfAccountPane.NoAccount"));
    }
    return errors;
  }

  @Override
  public Vector<String> checkWaring() {
    return null;
  }

  @Override
  public String getInitStep() {
    return "SetupChartofAccount";
  }

  public void refresh() {
    chartOfAccountUI.refresh();
  }

  @Override
  public void initUIData() throws Exception {
    // Each time the wizard loads this page, the chart is reloaded from the embedded UI.
    refresh();
  }

  @Override
  public boolean saveUIData() {
    return true;
  }

  @Override
  public boolean showErrorMessage() {
    return false;
  }

  @Override
  public boolean showWaringMessage() {
    return true;
  }

  @Override
  public String getDecription() {
    return CompanySettingsUtil.getString("InitChartOfAccountPane.Decription");
  }

  @Override
  public String getRemark() {
    return null;
  }

}
