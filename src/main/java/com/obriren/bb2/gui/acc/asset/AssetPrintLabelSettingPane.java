/*
 * Print-settings pane for asset labels. It adds a print-times field that starts at 1, swaps in a
 * page-size combo box, and hands the parent's asset VO over as data. AssetPrintLabelGenerator
 * reads that VO and the field when it builds the pages.
 */
package com.obriren.bb2.gui.acc.asset;

import com.obriren.bb2.gui.acc.AccountingUtil;
import com.obriren.bb2.gui.print.DefaultPrintSettingPane;
import com.obriren.bb2.gui.print.PrintPageSizeComboBox;
import com.obriren.bb2.gui.swing.NumberTextField;

import javax.swing.JLabel;

public class AssetPrintLabelSettingPane extends DefaultPrintSettingPane {

  JLabel lbPrintTimes = new JLabel(AccountingUtil
      .getString("AssetPrintLabelSettingPane.PrintTimes"));

  /** Number of labels to print */
  NumberTextField txtPrintTimes = new NumberTextField();

  AssetUI parent = null;

  public AssetPrintLabelSettingPane(AssetUI parent) {
    super(parent);
    this.parent = parent;
    this.add(lbPrintTimes, null);
    this.add(txtPrintTimes, null);
    txtPrintTimes.setText("1");
    // This replaces the page-type combo box set up by the superclass, and the generator reads the
    // selected page type from it.
    txtPageType = new PrintPageSizeComboBox(true);
    // The generator's constructor casts getData() to AssetVO, so this must be the asset.
    this.data = parent.vo;
  }

  public String getPrintDialogTitle() {
    return AccountingUtil.getString("AssetPrintLabelSettingPane.AssetLabel");
  }

  public String getPrintFileName() {
    return AccountingUtil.getString("AssetPrintLabelSettingPane.AssetLabel");
  }

}
