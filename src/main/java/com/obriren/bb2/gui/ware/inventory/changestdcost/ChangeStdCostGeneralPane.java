/*
 * Read-only header panel for one standard-cost change worksheet. It shows number, creation, item
 * count, variance amount, status, commit details and the general-ledger transaction. Fields are
 * laid out as label/value pairs, three pairs per row over three rows. setVO copies each value from
 * the worksheet VO into its display field, and can be called again to replace what is shown.
 */
package com.obriren.bb2.gui.ware.inventory.changestdcost;

import com.obriren.bb2.common.ChangeStdCostWorkSheetVO;
import com.obriren.bb2.gui.swing.DisplayTextField;
import com.obriren.bb2.gui.swing.TableLayoutEx;
import com.obriren.bb2.gui.swing.browserpane.GLBrowserPane;
import com.obriren.bb2.gui.ware.WareHouseUtil;

import javax.swing.JLabel;
import javax.swing.JPanel;

public class ChangeStdCostGeneralPane extends JPanel {
  private DisplayTextField txtWorkSheetNumber = new DisplayTextField();
  private DisplayTextField txtCreatedBy = new DisplayTextField();
  private DisplayTextField txtCreatedDate = new DisplayTextField();
  private DisplayTextField txtItemCount = new DisplayTextField();
  private DisplayTextField txtVarianceAmount = new DisplayTextField();
  private DisplayTextField txtCommittedDate = new DisplayTextField();
  private DisplayTextField txtCommittedBy = new DisplayTextField();
  /**
   * Unlike the other fields, the transaction number goes into a browser pane rather than a plain
   * display field.
   */
  private GLBrowserPane txtTransactionNumber = new GLBrowserPane();
  private DisplayTextField txtStatus = new DisplayTextField();

  public ChangeStdCostGeneralPane() {
    super();
    init();
  }

  private void init() {
    // Six columns, alternating label and value. They match the "column,row" constraints used by
    // the add calls below.
    setLayout(new TableLayoutEx(new double[]{-2.0, -1.0, -2.0, -1.0, -2.0, -1.0},
                                new double[]{-2.0, -2.0, -2.0}, 5, 5));
    add(new JLabel(WareHouseUtil.getString("ChangeStdCostGeneralPane.WorkSheetNumber")), "0,0"); //$NON-NLS-1$
    add(txtWorkSheetNumber, "1,0");
    add(new JLabel(WareHouseUtil.getString("ChangeStdCostGeneralPane.CreatedDate")), "2,0"); //$NON-NLS-1$
    add(txtCreatedDate, "3,0");
    add(new JLabel(WareHouseUtil.getString("ChangeStdCostGeneralPane.CreatedBy")), "4,0"); //$NON-NLS-1$
    add(txtCreatedBy, "5,0");
    add(new JLabel(WareHouseUtil.getString("ChangeStdCostGeneralPane.ItemCount")), "0,1"); //$NON-NLS-1$
    add(txtItemCount, "1,1");
    add(new JLabel(WareHouseUtil.getString("ChangeStdCostGeneralPane.VarianceAmount")), "2,1"); //$NON-NLS-1$
    add(txtVarianceAmount, "3,1");
    add(new JLabel(WareHouseUtil.getString("ChangeStdCostGeneralPane.Status")), "4,1"); //$NON-NLS-1$
    add(txtStatus, "5,1");
    add(new JLabel(WareHouseUtil.getString("ChangeStdCostGeneralPane.CommittedDate")), "0,2"); //$NON-NLS-1$
    add(txtCommittedDate, "1,2");
    add(new JLabel(WareHouseUtil.getString("ChangeStdCostGeneralPane.CommittedBy")), "2,2"); //$NON-NLS-1$
    add(txtCommittedBy, "3,2");
    add(new JLabel(WareHouseUtil.getString("ChangeStdCostGeneralPane.GLNumber")), "4,2"); //$NON-NLS-1$
    add(txtTransactionNumber, "5,2");
  }

  /**
   * Requires a non-null VO, since every line dereferences it.
   */
  public void setVO(ChangeStdCostWorkSheetVO vo) {
    txtWorkSheetNumber.setText(vo.getIi());
    txtCreatedBy.setText(vo.getCreatedBy());
    txtCreatedDate.setText(vo.getCreatedDate());
    txtItemCount.setText(vo.getItemCount());
    txtVarianceAmount.setText(vo.getVarianceAmount());
    txtCommittedDate.setText(vo.getCommittedDate());
    txtCommittedBy.setText(vo.getCommittedBy());
    txtTransactionNumber.setText(vo.getTransactionNumber());
    txtStatus.setText(vo.getStatus());
  }
}
