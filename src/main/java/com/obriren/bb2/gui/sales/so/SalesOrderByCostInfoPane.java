/*
 * A read-only summary panel of cost figures for sales order items. It is placed under a list
 * screen through the ListUIInfoPane contract. Two titled groups are stacked vertically: list
 * price, standard cost and average cost by total items, and missing items with lowest, average and
 * highest cost by vendor pricing. init() builds the fixed layout once. setData() refills the seven
 * display fields from a SalesOrderItemCostResult each time the host passes data.
 */
package com.obriren.bb2.gui.sales.so;

import com.obriren.bb2.common.SalesOrderItemCostResult;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.base.ListUIInfoPane;
import com.obriren.bb2.gui.sales.SalesUtil;
import com.obriren.bb2.gui.swing.DisplayTextField;
import com.obriren.bb2.gui.swing.TableLayout;

import java.awt.BorderLayout;
import java.awt.GridLayout;

import javax.swing.JLabel;
import javax.swing.JPanel;

public class SalesOrderByCostInfoPane extends JPanel implements ListUIInfoPane {

  /**
   * Two rows and one column, so the total-items group sits above the vendor-pricing group.
   */
  GridLayout layout = new GridLayout(2, 1);

  // CHILD
  JPanel totalItemsPane = new JPanel(new GridLayout());
  /**
   * A no-argument GridLayout is one row, so the sub-panes added to each group sit side by side:
   * three in the first group and four in the second.
   */
  JPanel vendorpricingPane = new JPanel(new GridLayout());

  /**
   * Each small pane holds one label and its display field, keeping the pair together inside its
   * group.
   */
  JPanel listPricePane = new JPanel(new TableLayout());
  JPanel stdCostPane = new JPanel(new TableLayout());
  JPanel avgCostPane = new JPanel(new TableLayout());

  JPanel missingItemsPane = new JPanel(new TableLayout());
  JPanel lowestCostPane = new JPanel(new TableLayout());
  JPanel averageCostPane = new JPanel(new TableLayout());
  JPanel highestCostPane = new JPanel(new TableLayout());

  JLabel lbListPrice = new JLabel();
  DisplayTextField txtListPrice = new DisplayTextField();
  JLabel lbStdCost = new JLabel();
  DisplayTextField txtStdCost = new DisplayTextField();
  JLabel lbAvgCost = new JLabel();
  DisplayTextField txtAvgCost = new DisplayTextField();

  JLabel lbMissingItems = new JLabel();
  DisplayTextField txtMissingItems = new DisplayTextField();
  JLabel lbLowestCost = new JLabel();
  DisplayTextField txtLowestCost = new DisplayTextField();
  JLabel lbAverageCost = new JLabel();
  DisplayTextField txtAverageCost = new DisplayTextField();
  JLabel lbHighestCost = new JLabel();
  DisplayTextField txtHighestCost = new DisplayTextField();

  public SalesOrderByCostInfoPane() {
    init();
  }

  private void init() {
    this.lbListPrice.setText(SalesUtil.getString("SalesOrderByCostInfoPane.ListPrice"));
    this.lbStdCost.setText(SalesUtil.getString("SalesOrderByCostInfoPane.StdCost"));
    this.lbAvgCost.setText(SalesUtil.getString("SalesOrderByCostInfoPane.AvgCost"));

    this.lbMissingItems.setText(SalesUtil.getString("SalesOrderByCostInfoPane.MissingItems"));
    this.lbLowestCost.setText(SalesUtil.getString("SalesOrderByCostInfoPane.LowestCost"));
    this.lbAverageCost.setText(SalesUtil.getString("SalesOrderByCostInfoPane.AverageCost"));
    this.lbHighestCost.setText(SalesUtil.getString("SalesOrderByCostInfoPane.HighestCost"));

    // The titled borders give the two groups their headings; the label texts come from the sales
    // resource bundle.
    this.totalItemsPane.setBorder(ClientUtil.createTitleBorder(SalesUtil.getString("SalesOrderByCostInfoPane.CostbyTotalItems")));
    this.vendorpricingPane.setBorder(ClientUtil.createTitleBorder(SalesUtil.getString("SalesOrderByCostInfoPane.CostbyVendorPricing")));

    this.setLayout(this.layout);

    this.add(this.totalItemsPane);
    this.add(this.vendorpricingPane);

    this.totalItemsPane.add(this.listPricePane);
    this.listPricePane.add(this.lbListPrice);
    this.listPricePane.add(this.txtListPrice);

    this.totalItemsPane.add(this.stdCostPane);
    this.stdCostPane.add(this.lbStdCost);
    this.stdCostPane.add(this.txtStdCost);

    this.totalItemsPane.add(this.avgCostPane);
    this.avgCostPane.add(this.lbAvgCost);
    this.avgCostPane.add(this.txtAvgCost);

    this.vendorpricingPane.add(this.missingItemsPane);
    this.missingItemsPane.add(this.lbMissingItems);
    this.missingItemsPane.add(this.txtMissingItems);

    this.vendorpricingPane.add(this.lowestCostPane);
    this.lowestCostPane.add(this.lbLowestCost);
    this.lowestCostPane.add(this.txtLowestCost);

    this.vendorpricingPane.add(this.averageCostPane);
    this.averageCostPane.add(this.lbAverageCost);
    this.averageCostPane.add(this.txtAverageCost);

    this.vendorpricingPane.add(this.highestCostPane);
    this.highestCostPane.add(this.lbHighestCost);
    this.highestCostPane.add(this.txtHighestCost);
  }

  /**
   * Null or any other type fails the instanceof test, so the method returns and the fields keep
   * the values they had.
   */
  public void setData(Object data) {
    if(!(data instanceof SalesOrderItemCostResult))
      return;
    SalesOrderItemCostResult vo = (SalesOrderItemCostResult)data;

    // Money values go through the shared two-digit formatter so all six cost fields look alike.
    this.txtListPrice.setText(ClientUtil.getNumberStringWithTwoDigits(vo.getListPrice()));
    this.txtStdCost.setText(ClientUtil.getNumberStringWithTwoDigits(vo.getStdCost()));
    this.txtAvgCost.setText(ClientUtil.getNumberStringWithTwoDigits(vo.getAvgCost()));
    // The missing-item count is shown as a plain number via string concatenation, without decimal
    // formatting.
    this.txtMissingItems.setText(vo.getNumOfMissingItems() + "");
    this.txtLowestCost.setText(ClientUtil.getNumberStringWithTwoDigits(vo.getLowestCost()));
    this.txtAverageCost.setText(ClientUtil.getNumberStringWithTwoDigits(vo.getAverageCost()));
    this.txtHighestCost.setText(ClientUtil.getNumberStringWithTwoDigits(vo.getHighestCost()));
  }

  /**
   * The host list screen reads this to dock the panel at the bottom of its border layout.
   */
  public String getLayoutLocation() {
    return BorderLayout.SOUTH;
  }

}
