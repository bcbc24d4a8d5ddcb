/*
 * Shows the MRP result for one part as a column of panes: general info, inventory, a
 * short-by-month pane and a must-order-by-month pane each under a centred caption, then a table
 * pane. The constructor stores the result, builds the layout in init, then pushes the same
 * MrpItemResult into each filled pane through setUIData. getPreferredSize keeps the natural height
 * but fixes the width.
 */
package com.obriren.bb2.gui.pur.mrp;

import com.obriren.bb2.common.MrpItemResult;
import com.obriren.bb2.common.MrpReportAgent;
import com.obriren.bb2.gui.WindowUtil;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.pur.PurchasingUtil;
import com.obriren.bb2.gui.swing.VerticalLayout;

import java.awt.BorderLayout;
import java.awt.Dimension;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * Context:  Shows the result of MRP for a single part.
 *
 * @see MRPUIGeneralPane
 * @see MRPUIInventoryPane
 * @see MRPUIMonthPane
 * @see MRPUITablePane
 */
public class MRPForSinglePartUIUI  extends ClientUI
{
 BorderLayout layout= new BorderLayout();
  JPanel bigPane=new JPanel();
  JPanel textPane=new JPanel();
  VerticalLayout bigPaneLayout=new VerticalLayout();
  /**
   * The text column stacks its panes with a spacing of 5, while the outer pane uses
   * VerticalLayout's no-argument constructor.
   */
  VerticalLayout textPaneLayout=new VerticalLayout(5);
  MRPUIGeneralPane generalInfoPane=new MRPUIGeneralPane();
  MRPUIInventoryPane inventoryPane=new MRPUIInventoryPane();
  MRPUIMonthPane shortMonthPane=new MRPUIMonthPane();
  MRPUIMonthPane orderMonthPane=new MRPUIMonthPane();
  MRPUIMonthPane  needByPane=new MRPUIMonthPane();
  MRPUITablePane  tablePane=new MRPUITablePane();


  JLabel lbShortByMonth=new JLabel(PurchasingUtil.getString("SingleMrpUITables.ShortByMonth") ,JLabel.CENTER);
  JLabel lbMustOrder=new JLabel(PurchasingUtil.getString("SingleMrpUITables.MustORDERbyMonth") ,JLabel.CENTER);




  MrpReportAgent agent;
  MrpItemResult mrp;

  public MRPForSinglePartUIUI(MrpItemResult mrp)
  {
    this.mrp = mrp;
    init();
    setUIData(mrp);
    WindowUtil.setBackground(this);
  }

  ////////////////////////////////////////public///////////////////////////////////////////////////////
    public Dimension getPreferredSize()
    {
        /*keep the preferred height, but use a fixed small width*/
        Dimension size=super.getPreferredSize();
        // Only the width is fixed: a natural size of 640 by 480 is reported as 100 by 480.
        Dimension s=new Dimension(100,size.height);
        return s;
    }

  //////////////////////////////////private//////////////////////////////////////////////////////////
  private void setUIData(MrpItemResult result)
  {
      generalInfoPane.setVO(result);
      // The inventory pane gets null as its second argument in this window.
      inventoryPane.setVO(result, null);
      // The two MRPUIMonthPane instances get different views of the same result: shortages here,
      // must-order quantities on the next line.
      shortMonthPane.setUIShortData(result);
      orderMonthPane.setUIOrderData(result);
      tablePane.setUIData(result);
  }

  private void init()
  {
    this.setLayout(layout);
    this.setTitle(PurchasingUtil.getString("MRPForSinglePartUIUI.MrpforPart"));
    bigPane.setLayout(bigPaneLayout);
    textPane.setLayout(textPaneLayout);
    this.setBorder(BorderFactory.createEtchedBorder());
    this.add(bigPane,BorderLayout.CENTER);
    // bigPane stacks textPane above tablePane, which is added last.
    bigPane.add(textPane);

    textPane.add(generalInfoPane);
    textPane.add(inventoryPane);
    textPane.add(lbShortByMonth);
    textPane.add(shortMonthPane);
    textPane.add(lbMustOrder);
    textPane.add(orderMonthPane);
    bigPane.add(tablePane);

  }

}
