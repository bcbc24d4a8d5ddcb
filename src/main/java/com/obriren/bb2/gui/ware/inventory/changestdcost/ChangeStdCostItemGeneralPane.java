/*
 * Form for one worksheet item: the part, its current average and standard costs, on-hand quantity,
 * make/buy flag, and an editable new standard cost with a live variance percent. The pane keeps a
 * reference to the caller's item VO. pickPart fills that VO from the chosen part and its inventory
 * record, setVO copies it into the fields, and getVO validates the input and writes the new cost
 * and variance back into the same object. In add mode the part is chosen through a picker and the
 * OK button stays disabled until one is picked; in edit mode the part field is shown without a
 * picker button.
 */
package com.obriren.bb2.gui.ware.inventory.changestdcost;

import com.obriren.bb2.common.ChangeStdCostWorkSheetItemVO;
import com.obriren.bb2.common.PartBasicInfo;
import com.obriren.bb2.common.PartInventoryVO;
import com.obriren.bb2.common.PartPK;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.IconStore;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.WindowUtil;
import com.obriren.bb2.gui.server.AccountingServerActionManager;
import com.obriren.bb2.gui.server.EngServerActionManager;
import com.obriren.bb2.gui.swing.BB2UIButton;
import com.obriren.bb2.gui.swing.DisplayTextField;
import com.obriren.bb2.gui.swing.JTextAreaLabel;
import com.obriren.bb2.gui.swing.PartPKPane;
import com.obriren.bb2.gui.swing.TableLayoutEx;
import com.obriren.bb2.gui.swing.browserpane.OnHandBrowserPane;
import com.obriren.bb2.gui.swing.picker.PartTarget;
import com.obriren.bb2.gui.swing.picker.PickerUI;
import com.obriren.bb2.gui.ware.WareHouseUtil;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.math.BigDecimal;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

public class ChangeStdCostItemGeneralPane extends JPanel {
  private PartPKPane txtPartNumber = new PartPKPane();
  private JButton btnPickPart = new BB2UIButton(IconStore.PICK_PN_ICON);
  private JTextAreaLabel txtDescription = new JTextAreaLabel();
  private DisplayTextField txtAvgCost = new DisplayTextField();
  private DisplayTextField txtStdCost = new DisplayTextField();
  private JTextField txtNewStdCost = new JTextField(20);
  private DisplayTextField txtVariancePercent = new DisplayTextField();
  private OnHandBrowserPane txtOnHand = new OnHandBrowserPane();
  private DisplayTextField txtMakeBuy = new DisplayTextField();
  /**
   * Shared with the owning dialog, which submits this same object after getVO succeeds.
   */
  private ChangeStdCostWorkSheetItemVO vo = null;
  private boolean isAdd;
  private AddChangeStdCostItemUI parent;

  public ChangeStdCostItemGeneralPane(AddChangeStdCostItemUI parent, boolean isAdd) {
    super();
    this.isAdd = isAdd;
    this.parent = parent;
    init(isAdd);
  }

  private void init(boolean isAdd) {
    setLayout(new TableLayoutEx(new double[]{-2.0, -1.0},
                                new double[]{-2.0, -2.0, -2.0, -2.0,
                                -2.0, -2.0, -2.0, -2.0}, 5, 5));
    add(new JLabel(WareHouseUtil.getString("ChangeStdCostItemGeneralPane.PartNumber")), "0,0"); //$NON-NLS-1$
    // Only adding offers the picker button; an existing item keeps its part.
    if (isAdd) {
      JPanel partPane = new JPanel(new BorderLayout());
      partPane.add(txtPartNumber);
      partPane.add(btnPickPart, BorderLayout.EAST);
      btnPickPart.addActionListener(new ActionListener() {
          public void actionPerformed(ActionEvent e) {
            pickPart();
          }
      });
      add(partPane, "1,0");
    } else {
      add(txtPartNumber, "1,0");
    }
    add(new JLabel(WareHouseUtil.getString("ChangeStdCostItemGeneralPane.Description")), "0,1"); //$NON-NLS-1$
    add(txtDescription, "1,1");
    add(new JLabel(WareHouseUtil.getString("ChangeStdCostItemGeneralPane.AvgCost")), "0,2"); //$NON-NLS-1$
    add(txtAvgCost, "1,2");
    add(new JLabel(WareHouseUtil.getString("ChangeStdCostItemGeneralPane.StdCost")), "0,3"); //$NON-NLS-1$
    add(txtStdCost, "1,3");
    add(new JLabel(WareHouseUtil.getString("ChangeStdCostItemGeneralPane.NewStdCost")), "0,4"); //$NON-NLS-1$
    add(txtNewStdCost, "1,4");
    add(new JLabel(WareHouseUtil.getString("ChangeStdCostItemGeneralPane.VariancePercent")), "0,5"); //$NON-NLS-1$
    add(txtVariancePercent, "1,5");
    add(new JLabel(WareHouseUtil.getString("ChangeStdCostItemGeneralPane.OnHand")), "0,6"); //$NON-NLS-1$
    add(txtOnHand, "1,6");
    add(new JLabel(WareHouseUtil.getString("ChangeStdCostItemGeneralPane.MakeBuy")), "0,7"); //$NON-NLS-1$
    add(txtMakeBuy, "1,7");
    WindowUtil.setRequestFocus(txtNewStdCost);
    // The variance display follows every edit of the new cost, including each typed character.
    txtNewStdCost.getDocument().addDocumentListener(new DocumentListener() {
      public void changedUpdate(DocumentEvent e) {
        refreshVariancePercnet();
      }

      public void insertUpdate(DocumentEvent e) {
        refreshVariancePercnet();
      }

      public void removeUpdate(DocumentEvent e) {
        refreshVariancePercnet();
      }
    });
  }

  private void refreshVariancePercnet() {
    // In add mode no part is set before picking, so there is no current standard cost to compare
    // with.
    if (txtPartNumber.getPartPK() == null) {
      return;
    }
    String value = ClientUtil.getStringNumber(txtNewStdCost.getText());
    // Partial input that is not yet a valid number leaves the last shown percent unchanged.
    if (!ClientUtil.isDoubleDigit(value, false)) {
      return;
    }
    txtVariancePercent.setText(ClientUtil.getNumberString(getVaraincePercent(vo.getStdCost(), new BigDecimal(value)), 2));
  }

  private void pickPart() {
    PickerUI ui = new PickerUI(ClientUtil.getWindowForComponent(this), new PartTarget("")); //$NON-NLS-1$
    ui.setVisible(true);
    // Null means the picker was closed without a selection, and nothing changes.
    PartBasicInfo part = (PartBasicInfo)ui.getSelectedRowObject();
    if (part != null) {
      vo.getPk().setPartNumber(part.getPartPk().getPartNumber());
      vo.getPk().setPartType(part.getPartPk().getPartType());
      vo.setMakeBuy(part.getMakeBuy());
      vo.setDescription(part.getDescription());
      try {
        PartInventoryVO inventory = EngServerActionManager.getInstance().getPartInventoryByPk(part.getPartPk());
        // With no inventory record the costs and on-hand quantity keep whatever values the VO
        // already had.
        if (inventory != null) {
          vo.setAvgCost(inventory.getAverageCost());
          vo.setStdCost(inventory.getStandardCost());
          vo.setOnHand(inventory.getOnhand());
        }
      } catch (ServerActionException e) {
        ClientUtil.showException(this, e);
      }
      // Passing false makes setVO fill every field from the updated VO and also enables OK. The
      // pack call then resizes the dialog to fit the new content.
      setVO(vo, false);
      parent.pack();
    }
  }

  public void setVO(ChangeStdCostWorkSheetItemVO vo, boolean isAdd) {
    this.vo = vo;
    // In add mode the VO has no part yet, so only the reference is stored and the fields stay
    // empty.
    if (!isAdd) {
      PartPK pk = new PartPK(vo.getPk().getPartNumber(), vo.getPk().getPartType());
      txtPartNumber.setPK(pk);
      txtDescription.setText(vo.getDescription());
      txtAvgCost.setText(ClientUtil.getNumberStringControlledDecimal(vo.getAvgCost()));
      txtStdCost.setText(ClientUtil.getNumberStringControlledDecimal(vo.getStdCost()));
      txtNewStdCost.setText(ClientUtil.getNumberStringControlledDecimal(vo.getNewStdCost()));
      txtOnHand.setPartPK(pk, vo.getOnHand());
      txtMakeBuy.setText(vo.getMakeBuy());
    }
    parent.buttonPane.getOkButton().setEnabled(!isAdd);
  }

  /**
   * Returns false when input is rejected, after telling the user why.
   */
  public boolean getVO() {
    ClientUtil.trimWindowTextFields(this);
    if (isAdd) {
      try {
        // Only a new item is checked for an existing entry with the same key, that is, the same
        // worksheet and part.
        if (AccountingServerActionManager.getInstance().isChangeStdCostWorkSheetItemExistent(vo.getPk())) {
          CommonUI.showMessage(this, WareHouseUtil.getString("ChangeStdCostItemGeneralPane.DuplicatePart")); //$NON-NLS-1$
          return false;
        }
      } catch (ServerActionException e) {
        ClientUtil.showException(this, e);
      }
    }
    if (!ClientUtil.isDoubleDigit(WareHouseUtil.getString("ChangeStdCostItemGeneralPane.NewStdCost"), txtNewStdCost, this)) { //$NON-NLS-1$
      return false;
    }
    BigDecimal newStdCost = new BigDecimal(ClientUtil.getStringNumber(txtNewStdCost.getText()));

    // compareTo ignores scale, so for example 10.5 and 10.50 count as unchanged and are rejected.
    if (newStdCost.compareTo(vo.getStdCost()) == 0) {
      CommonUI.showMessage(this, WareHouseUtil.getString("ChangeStdCostItemGeneralPane.ChangeStdCost")); //$NON-NLS-1$
      txtNewStdCost.requestFocus();
      return false;
    }
    vo.setNewStdCost(newStdCost);
    vo.setVariancePercent(getVaraincePercent(vo.getStdCost(), newStdCost));
    return true;
  }

  // Percent change from the current standard cost; zero when there is no standard cost yet.
  private BigDecimal getVaraincePercent(BigDecimal stdCost, BigDecimal newStdCost) {
    if (BigDecimal.ZERO.compareTo(stdCost) == 0) {
      return BigDecimal.ZERO;
    }
    // Example: standard 3 and new 4 give 1/3 = 0.3333 at scale 4 (half-up), and moving the point
    // two places gives 33.33. Standard 10 and new 8 give -20.00.
    return newStdCost.subtract(stdCost).divide(stdCost, 4, BigDecimal.ROUND_HALF_UP).movePointRight(2);
  }
}
