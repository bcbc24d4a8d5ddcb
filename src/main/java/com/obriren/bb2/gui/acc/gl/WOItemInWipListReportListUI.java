/*
 * A base list screen for work-order items held in WIP. It shows one row per
 * WorkOrderItemInWipListResult, with renderers for work order, part, quantity, cost and date
 * columns. A south info pane shows average and standard cost totals and a button that creates a GL
 * for the month. Subclasses supply that month through getMonthYear. The pane's button passes it to
 * the server and then opens the returned GL in a detail screen.
 */
package com.obriren.bb2.gui.acc.gl;

import com.obriren.bb2.common.BB2DoubleCost;
import com.obriren.bb2.common.WorkOrderItemInWipListResult;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.acc.AccountingUtil;
import com.obriren.bb2.gui.base.AbstractListUI;
import com.obriren.bb2.gui.base.BB2Node;
import com.obriren.bb2.gui.base.ListUIInfoPane;
import com.obriren.bb2.gui.server.AccountingServerActionManager;
import com.obriren.bb2.gui.swing.AddButton;
import com.obriren.bb2.gui.swing.ControlledDecimalRenderer;
import com.obriren.bb2.gui.swing.DateRenderer;
import com.obriren.bb2.gui.swing.DisplayTextField;
import com.obriren.bb2.gui.swing.HyperElementTable;
import com.obriren.bb2.gui.swing.NumberRenderer;
import com.obriren.bb2.gui.swing.renderer.PartRenderer;
import com.obriren.bb2.gui.swing.renderer.WORenderer;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.table.TableCellRenderer;

import twaver.ElementAttribute;
import twaver.table.TTable;

/**
 * Subclasses must implement getMonthYear. The Create GL button calls it each time it is pressed,
 * so it should return the month currently being reported.
 */
public abstract class WOItemInWipListReportListUI extends AbstractListUI {

  /**
   * Passes false as AbstractListUI's constructor flag, which WorkOrderInWipDetailListUI names
   * needQuickSearch.
   */
  public WOItemInWipListReportListUI() {
    super(false);
  }

  protected Class getVOClass() {
    return WorkOrderItemInWipListResult.class;
  }

  /**
   * Columns appear in the order they are added. Every key gets the "bb2." prefix, and every header
   * comes from the resource key "WOItemInWipListReportListUI." plus the column key.
   */
  protected TTable createTable() {
    HyperElementTable table = new HyperElementTable();
    java.util.List<ElementAttribute> att = new ArrayList<ElementAttribute>();
    String prefix = "bb2.";
    att.add(createAttribute("workOrderNumber", new WORenderer()));
    att.add(createAttribute("workOrderItemNumber"));
    // The part column is built directly rather than through createAttribute because its key is a
    // composite PartPK expression, not a plain property name. Its header still uses the
    // "PartNumber" resource.
    att.add(HyperElementTable.createClientProperty(prefix + "Object:com.obriren.bb2.common.PartPK:partNumber+partType", getI18NString("PartNumber"), false, new PartRenderer()));
    att.add(createAttribute("partDesc"));
    att.add(createAttribute("relatedDoc"));
    att.add(createAttribute("qty", new NumberRenderer()));
    att.add(createAttribute("issuedQty", new NumberRenderer()));
    att.add(createAttribute("originator"));
    att.add(createAttribute("avgCost", new ControlledDecimalRenderer()));
    att.add(createAttribute("stdCost", new ControlledDecimalRenderer()));
    att.add(createAttribute("issueAvgCost", new ControlledDecimalRenderer()));
    att.add(createAttribute("dateIssue", new DateRenderer()));
    att.add(createAttribute("mfgStatus"));
    att.add(createAttribute("currency"));
    // The two total-amount columns get no renderer, so createAttribute takes its null branch and
    // uses the table's default rendering.
    att.add(createAttribute("avgTotalAmount"));
    att.add(createAttribute("stdTotalAmount"));
    // The columns are registered for BB2Node elements only, so rows must be BB2Node instances to
    // show these columns.
    table.registerElementClassAttributes(BB2Node.class, att);
    table.initExtendColumn();
    return table;
  }
  
  
  abstract String getMonthYear();
  
  private static ElementAttribute createAttribute(String key) {
    return createAttribute(key, null);
  }

  protected boolean hasInfoPane() {
    return true;
  }

  public ListUIInfoPane getInfoPane() {
    return new WOItemInWipListReportListUIInfoPane(this);
  }


  /**
   * A null renderer selects the two-argument createClientProperty overload. Any other renderer
   * goes to the four-argument form with false as its third argument.
   */
  private static ElementAttribute createAttribute(String key, TableCellRenderer renderer) {
    String prefix = "bb2.";
    if (renderer == null) return HyperElementTable.createClientProperty(prefix + key, getI18NString(key));
    return HyperElementTable.createClientProperty(prefix + key, getI18NString(key), false, renderer);
  }

  private static String getI18NString(String key) {
    return AccountingUtil.getString("WOItemInWipListReportListUI." + key);
  }

  
  /**
   * It is placed at BorderLayout.SOUTH of the list. It shows the totals handed to setData, and its
   * button creates a GL for the owning list's month.
   */
  public static class WOItemInWipListReportListUIInfoPane extends JPanel implements ListUIInfoPane {

    public WOItemInWipListReportListUIInfoPane(final WOItemInWipListReportListUI listUi) {
      setLayout(new BorderLayout());
      add(totalPane);
      totalPane.add(new JLabel(AccountingUtil.getString("WOItemInWipListReportUI.AvgTotal")));
      totalPane.add(txtAvgTotalAmount);
      totalPane.add(new JLabel(AccountingUtil.getString("WOItemInWipListReportUI.StdTotal")));
      totalPane.add(txtStdTotalAmount);
      totalPane.add(btnCreateGL);
      btnCreateGL.setText(AccountingUtil.getString("WOItemInWipListReportListUIInfoPane.CreateGL"));
      btnCreateGL.addActionListener(new ActionListener() {
                                      public void actionPerformed(ActionEvent e) {
                                        try {
                                          // The server builds the GL for the month string and
                                          // returns its number. Only after that does the GL detail
                                          // screen open for that number.
                                          String glNumber = AccountingServerActionManager.getInstance().makeWorkOrderInWipGlByMonth(listUi.getMonthYear());
                                          GLActionManager.showGLDetailUI(listUi, glNumber);
                                        } catch (ServerActionException e1) {
                                          // If the server call fails, the error is shown and no
                                          // detail screen opens.
                                          ClientUtil.showException(e1);
                                        }
                                      }
                                    }
      );
    }

    /**
     * Field initialisers run before the constructor body, so these components already exist when
     * the constructor adds them to totalPane.
     */
    private JTextField txtAvgTotalAmount = new DisplayTextField();
    private JTextField txtStdTotalAmount = new DisplayTextField();
    private JPanel totalPane = new JPanel(new FlowLayout(FlowLayout.RIGHT));
    private AddButton btnCreateGL = new AddButton();

    public String getLayoutLocation() {
      return BorderLayout.SOUTH;
    }

    /**
     * Any data that is not a BB2DoubleCost is ignored, and the fields keep their previous text.
     * Both amounts are formatted to two decimal places.
     */
    public void setData(Object data) throws Exception {
      if (data instanceof BB2DoubleCost) {
        BB2DoubleCost total = (BB2DoubleCost) data;
        txtAvgTotalAmount.setText(ClientUtil.getNumberStringWithTwoDigits(total.getAvgAmount()));
        txtStdTotalAmount.setText(ClientUtil.getNumberStringWithTwoDigits(total.getStdAmount()));
      }
    }
  }

}
