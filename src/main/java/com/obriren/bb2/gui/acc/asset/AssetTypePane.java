/*
 * Form panel showing an asset type's id and name, plus its last-change date on read-only screens.
 * The two constructor flags decide which fields are display-only and whether the date row is
 * added. setVO then fills every field from the VO.
 */
package com.obriren.bb2.gui.acc.asset;

import com.obriren.bb2.common.AssetTypeVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.acc.AccountingUtil;
import com.obriren.bb2.gui.swing.DisplayTextField;
import com.obriren.bb2.gui.swing.TableLayout;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class AssetTypePane extends JPanel {

  /** ID */
  JLabel lbID = new JLabel();

  JTextField txtID = new JTextField();

  /** Name */
  JLabel lbName = new JLabel();

  JTextField txtName = new JTextField();

  /** Last change date */
  JLabel lbLChangeDate = new JLabel();

  JTextField txtLChangeDate = new DisplayTextField();

  AssetTypeVO vo = null;

  boolean editable = false;

  /**
   * With (false, false), as on the detail screen, id and name are display fields and the date row
   * is shown. With (true, false), id is display-only and name stays editable. Whenever add is
   * true, both fields stay plain text fields.
   */
  public AssetTypePane(boolean editable, boolean add) {
    if (!add) {
      txtID = new DisplayTextField();
    }

    if (!editable) {
      if (!add) {
        txtName = new DisplayTextField();
      }
    }
    lbID.setText(ClientUtil.getRequisiteLabelString(AccountingUtil
        .getString("AssetTypePane.ID")));
    lbName.setText(AccountingUtil.getString("AssetHomePage.AssetType"));
    lbLChangeDate
        .setText(AccountingUtil.getString("AssetTypeUI.LastChangeDate"));
    this.setLayout(new TableLayout());
    add(lbID);
    add(txtID);
    add(lbName);
    add(txtName);
    // The date row is added only on read-only panes, yet setVO below fills the field either way.
    if (!editable) {
      add(lbLChangeDate);
      add(txtLChangeDate);
    }
  }

  /**
   * The VO must be non-null. The date is formatted as a local date string.
   */
  public void setVO(AssetTypeVO vo) {
    this.vo = vo;
    txtID.setText(vo.getId());
    txtName.setText(vo.getName());
    txtLChangeDate.setText(ClientUtil.getDateLocalString(vo
        .getLastChangeDate()));
  }
}
