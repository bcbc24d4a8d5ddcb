/*
 * Builds the settings form for printing part labels for the rows selected in the parent label UI's
 * table, and turns its inputs into one PrintPartAgent per selected row. The constructor shows the
 * proforma shipper number taken from the vo reached through the parent UI, then lays out the
 * fields. checkInputAndGetData trims and parses the fields and works out each item's label count
 * and page count. It stores the resulting agents in the inherited data field. The print file name
 * is the displayed shipper number, and the print locale comes from the language combo box.
 */
package com.obriren.bb2.gui.ware.invoice;

import com.obriren.bb2.common.BB2Part;
import com.obriren.bb2.common.ProformaInvoiceItemVO;
import com.obriren.bb2.common.SalesOrderItemPK;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.base.LanguageComboBox;
import com.obriren.bb2.gui.print.PrintSettingPane;
import com.obriren.bb2.gui.swing.DisplayTextField;
import com.obriren.bb2.gui.swing.TableLayout;
import com.obriren.bb2.gui.swing.YesNoComboBox;
import com.obriren.bb2.gui.ware.WareHouseUtil;
import com.obriren.bb2.gui.ware.label.PrintPartAgent;

import java.awt.FlowLayout;
import java.util.Iterator;
import java.util.Locale;
import java.util.Vector;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class ProformaShipperPartLabelUISettingPane extends PrintSettingPane {

  TableLayout layout = new TableLayout();
  JLabel lbPFNumber = new JLabel();
  JLabel lbQty20 = new JLabel();
  JLabel lbQty100 = new JLabel();
  JLabel lbQty1000 = new JLabel();
  JLabel lbStartAt = new JLabel();
  JLabel lbEachTime = new JLabel();
  JLabel lbTime = new JLabel();
  JLabel lbCustomerPo = new JLabel();
  JLabel lbLanguage = new JLabel();
  DisplayTextField txtPFNumber = new DisplayTextField();
  JTextField txtQty1 = new JTextField("1", 5);
  JTextField txtQty20 = new JTextField("20", 5);
  JTextField txtQty10 = new JTextField("10", 5);
  JTextField txtQty100 = new JTextField("100", 5);
  JTextField txtQty100Start = new JTextField("100", 5);
  JTextField txtQty1000 = new JTextField("1000", 5);
  JTextField txtStartAt = new JTextField("0", 5);
  JTextField txtEachTime = new JTextField("1", 5);
  YesNoComboBox txtCustomerPo = new YesNoComboBox();
  LanguageComboBox txtLanguage = new LanguageComboBox();
  /**
   * Each quantity tier is grouped into a left-aligned flow sub-panel with no gaps, so the field
   * and its label read as one phrase inside a single layout cell.
   */
  JPanel pane1 = new JPanel(new FlowLayout(FlowLayout.LEFT, 0, 0));
  JPanel pane10 = new JPanel(new FlowLayout(FlowLayout.LEFT, 0, 0));
  JPanel pane100 = new JPanel(new FlowLayout(FlowLayout.LEFT, 0, 0));
  JPanel paneStartAt = new JPanel(new FlowLayout(FlowLayout.LEFT, 0, 0));
  JPanel paneTimes = new JPanel(new FlowLayout(FlowLayout.LEFT, 0, 0));
  ProformaShipperPartLabelUI parent;
  int eachTime = 1;

  public ProformaShipperPartLabelUISettingPane(ProformaShipperPartLabelUI parent) {
    super(false, false, false, true);
    this.parent = parent;
    txtPFNumber.setText(parent.parent.vo.getPfInvoiceNumber());
    init();
    // txtPageType is inherited from PrintSettingPane and is registered here under the page-size
    // option key.
    addPrintOption("PRINT_PAGE_SIZE", txtPageType);
  }
  protected String getID() {
    return "PF_LABEL";
  }
  private void init() {
    setLayout(layout);
    lbPFNumber.setText(WareHouseUtil.getString("ProformaShipperPartLabelUISettingPane.ProformaShipperNumber"));
    lbQty20.setText(WareHouseUtil.getString("ProformaShipperPartLabelUISettingPane.of1"));
    lbQty100.setText(WareHouseUtil.getString("ProformaShipperPartLabelUISettingPane.of1"));
    lbQty1000.setText(WareHouseUtil.getString("ProformaShipperPartLabelUISettingPane.of2"));
    lbStartAt.setText(WareHouseUtil.getString("ProformaShipperPartLabelUISettingPane.StartingAt"));
    lbEachTime.setText(WareHouseUtil.getString("ProformaShipperPartLabelUISettingPane.PrintEachLabel"));
    lbTime.setText(WareHouseUtil.getString("ProformaShipperPartLabelUISettingPane.Times"));
    lbCustomerPo.setText(WareHouseUtil.getString("ProformaShipperPartLabelUISettingPane.PrintCustomerPO"));
    lbLanguage.setText(WareHouseUtil.getString("ProformaShipperPartLabelUISettingPane.Language"));
    this.add(lbPFNumber);
    this.add(txtPFNumber);
    pane1.add(txtQty1);
    pane1.add(lbQty20);
    this.add(pane1);
    this.add(txtQty20);
    pane10.add(txtQty10);
    pane10.add(lbQty100);
    this.add(pane10);
    this.add(txtQty100);
    pane100.add(txtQty100Start);
    pane100.add(lbQty1000);
    this.add(pane100);
    paneStartAt.add(txtQty1000);
    paneStartAt.add(lbStartAt);
    paneStartAt.add(txtStartAt);
    this.add(paneStartAt);
    this.add(lbEachTime);
    paneTimes.add(txtEachTime);
    paneTimes.add(lbTime);
    this.add(paneTimes);
    this.add(lbCustomerPo);
    this.add(txtCustomerPo);
    this.add(lbLanguage);
    this.add(txtLanguage);
  }

  /**
   * 得到打印的文件名称
   * @return the file name
   */
  public String getPrintFileName() {
    return txtPFNumber.getText();
  }

  public int getEachTime() {
    return eachTime;
  }

  /**
   * 检查输入并生成打印的参数
   * @return true once the print data is ready
   */
  public boolean checkInputAndGetData() throws Exception {
    // Text fields are trimmed before parsing because new Integer rejects surrounding spaces; any
    // non-numeric field throws NumberFormatException, which leaves this method through its throws
    // clause.
    ClientUtil.trimWindowTextFields(this);
    int eachTime = new Integer(txtEachTime.getText()).intValue(); //每个items打印次数
    // A zero repeat count is treated as one print per item.
    eachTime = eachTime == 0 ? 1 : eachTime;

    int qty1 = new Integer(txtQty1.getText()).intValue(); //1~20时一个标签的数量
    // Each non-positive size or limit is raised to 1, which also keeps the divisions and
    // remainders below from using a zero divisor.
    qty1 = qty1 <= 0 ? 1 : qty1;
    int qty20 = new Integer(txtQty20.getText()).intValue(); //1~20界限
    qty20 = qty20 <= 0 ? 1 : qty20;
    int qty10 = new Integer(txtQty10.getText()).intValue(); //21 ~ 100时一个标签的数量
    qty10 = qty10 <= 0 ? 1 : qty10;
    int qty100 = new Integer(txtQty100.getText()).intValue(); //21~100界限
    qty100 = qty100 <= 0 ? 1 : qty100;
    int qty100Start = new Integer(txtQty100Start.getText()).intValue(); //100~1000时一个标签的数量
    qty100Start = qty100Start <= 0 ? 1 : qty100Start;
    int qty1000 = new Integer(txtQty1000.getText()).intValue(); // 100~1000界限
    qty1000 = qty1000 <= 0 ? 1 : qty1000;
    Vector resultVector = new Vector();
    // One agent is built for each selected item; with nothing selected, data becomes an empty
    // Vector and the method still returns true.
    for (Iterator iter = parent.table.getSelectedObjects().iterator(); iter.hasNext(); ) {
      ProformaInvoiceItemVO itemVo = (ProformaInvoiceItemVO) iter.next();

      PrintPartAgent agent = new PrintPartAgent(true, false,true,
                                                txtCustomerPo.getValue());
      // The shipped quantity is rounded up to a whole label count at one-decimal precision: 12.3
      // gives 123, 123/10 = 12 with remainder 3, so 13 labels; 12.0 gives 12; 12.05 truncates to
      // 120 and gives 12.
      int value = (int)(itemVo.getQtyShipped().doubleValue()*10.0);
      int labelQty = value/10;
      if (value %10 != 0)
        labelQty++;

      agent.setEachTime(eachTime); // 每个items打印次数

      agent.setLabelQty(labelQty); // 此items的总标签数量
      // The start-at value is re-read for every item and clamped to the range 0..labelQty, so a
      // start-at of 30 on an item with 20 labels becomes 20.
      int qtyStartAt = new Integer(txtStartAt.getText()).intValue(); // 超过qty100时首部分标签的数量
      qtyStartAt = qtyStartAt <= 0 ? 0 : qtyStartAt;
      if (qtyStartAt > labelQty)
        qtyStartAt = labelQty;

      int result = 0;

      // With the defaults (qty1 1, limit 20, qty10 10, limit 100), 15 labels give 15 pages of 1,
      // and 45 labels give 45/10 = 4 plus 1 for the remainder 5, so 5 pages of 10.
      if (labelQty <= qty20) { //当每类标签数量在1~20时第一qty1为每个标签数量
        result = labelQty / qty1; //标签页数
        if (labelQty % qty1 != 0) {
          result++; //最后一部分标签
        }

        agent.setMultiple(qty1);
      }
      else if (labelQty <= qty100) {
        result = labelQty / qty10;
        if (labelQty % qty10 != 0) {
          result++;
        }

        agent.setMultiple(qty10);

      }
      else { //labelQty > qty100
        // +1 是首部分标签
        result = (labelQty - qtyStartAt) / qty100Start + (qtyStartAt > 0 ? 1 : 0);
        if ( (labelQty - qtyStartAt) % qty100Start != 0) {
          result++;
        }
        agent.setStartAt(qtyStartAt);
        agent.setMultiple(qty100Start);

      }

      // A zero page count, for example from a zero shipped quantity, still prints one page.
      result = result <= 0 ? 1 : result;

      agent.setTimes(result) ; //每个items的打印页数
      agent.setDescription(itemVo.getDescription());
      agent.setPart(new BB2Part(itemVo.getPartNumber(), itemVo.getPartType(),itemVo.getPartFrom()));
      agent.setPo(itemVo.getPurchaseOrderNumber());
      agent.setSoItemPk(new SalesOrderItemPK( itemVo.getPk().getSalesOrderNumber(), itemVo.getPk().getSalesOrderItem()));

      resultVector.addElement(agent);
    }
    // Replaces the inherited data field with this run's agents, so earlier results are not kept.
    data = resultVector;
    return true;

  }

  public Locale getSelectedLocale() {
    return this.txtLanguage.getSelectedLocale();
  }

  public String getPrintDialogTitle() {
    return WareHouseUtil.getString("ProformaShipperPartLabelUISettingPane.PartLabelPrint");
  }
}
