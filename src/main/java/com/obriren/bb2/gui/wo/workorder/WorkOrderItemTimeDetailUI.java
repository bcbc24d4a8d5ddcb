/*
 * Read-only detail window listing the time entries of one work order item, with cost totals and
 * print support. setVO fills the totals, tab title, window title and table from a
 * WorkOrderItemTimeDetailResult. retrieveVO reloads that result from the server by the item key in
 * the current VO, so setVO must run before refresh or retrieveVO. The edit button opens a
 * WorkOrderItemTimeEditUI on the same result. For printing, getConcretSettingPane creates the
 * setting pane that getConcretGenerator hands to the print generator, which reads its data from
 * that pane.
 */
package com.obriren.bb2.gui.wo.workorder;

import com.obriren.bb2.common.WorkOrderItemTimeDetailResult;
import com.obriren.bb2.common.WorkOrderItemTimeDetailVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.BB2Node;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.base.DetailUI;
import com.obriren.bb2.gui.print.PrintSettingPane;
import com.obriren.bb2.gui.print.PrintableDetailUI;
import com.obriren.bb2.gui.print.TemplateGenerator;
import com.obriren.bb2.gui.server.WorkOrderServerActionManager;
import com.obriren.bb2.gui.swing.AddButton;
import com.obriren.bb2.gui.swing.ButtonPane;
import com.obriren.bb2.gui.swing.ButtonPaneFactory;
import com.obriren.bb2.gui.swing.DisplayTextField;
import com.obriren.bb2.gui.swing.HyperElementTable;
import com.obriren.bb2.gui.wo.WorkOrderUtil;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Collection;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSeparator;
import javax.swing.JTabbedPane;
import javax.swing.SwingConstants;
import javax.swing.table.TableCellRenderer;

public class WorkOrderItemTimeDetailUI extends ClientUI implements DetailUI, PrintableDetailUI
{
  BorderLayout layout = new BorderLayout();
  JPanel mainPane = new JPanel();
  ButtonPane buttonPane = ButtonPaneFactory.createButtonPane("help,print,refresh,edit|close");
  BorderLayout mainPaneLayout = new BorderLayout();
 
  JTabbedPane tab = new JTabbedPane();
   
  JScrollPane scroll = new JScrollPane();
   
  /**
   * Loads its column layout from the XML resource; the override below colours rows that carry
   * employee labor cost.
   */
  HyperElementTable table = new HyperElementTable("/com/obriren/bb2/gui/conf/resource/WorkOrderItemTimeDetailVOResult.xml"){ //$NON-NLS-1$ 
    public Component prepareRenderer(TableCellRenderer renderer,
        int row, int col)
    {
      Component c = super.prepareRenderer(renderer, row, col);
      // Each row is backed by a BB2Node whose user object is a WorkOrderItemTimeDetailVO; any
      // other user object fails the cast.
      BB2Node node = (BB2Node)this.getElementByRowIndex(row);
      WorkOrderItemTimeDetailVO obj = (WorkOrderItemTimeDetailVO)node.getUserObject();
      boolean isEmployeeLaborCost = obj.isEmployeeLaborCost();
  
      // Only employee labor cost rows are painted yellow; other rows keep whatever background the
      // superclass renderer set.
      if(isEmployeeLaborCost)
      {
        c.setBackground(Color.yellow);
      }
      return c;
    }
  };
  JPanel jPanel1 = new JPanel();
  BorderLayout borderLayout1 = new BorderLayout();
  JSeparator jSeparator1 = new JSeparator();
  JPanel totalPane = new JPanel();
  DisplayTextField txtTotalCost = new DisplayTextField();
  DisplayTextField txtTotalLabor = new DisplayTextField();
  DisplayTextField txtTotal = new DisplayTextField();
  Collection items = null;
  
  AddButton btAddLabor = new AddButton();
  
  /**
   * Stays null until getConcretSettingPane runs. getConcretGenerator passes it on and the
   * generator constructor calls getData on it, so the setting pane must be created first.
   */
  WorkOrderItemTimeDetailUIPrintSettingPane printSettingPane = null;
  private WorkOrderItemTimeDetailResult vo;
  
  public WorkOrderItemTimeDetailUI()
  {
    this.init();
    this.setTitle(WorkOrderUtil.getString("WorkOrderItemTimeDetailUI.TimeDetail")); //$NON-NLS-1$
    ClientUtil.setupWindow(this);
  }

  private void init()
  {       
    table.setEditable(true);        
    mainPane.setLayout(mainPaneLayout);
    mainPane.setBorder(BorderFactory.createEmptyBorder(3, 10, 0, 10));
    mainPaneLayout.setHgap(3);
    mainPaneLayout.setVgap(3);
    jPanel1.setLayout(borderLayout1);
    borderLayout1.setHgap(0);
    borderLayout1.setVgap(3);
    totalPane.setLayout(new FlowLayout(FlowLayout.RIGHT, 5, 0));
    txtTotalCost.setHorizontalAlignment(SwingConstants.RIGHT);
    txtTotalLabor.setHorizontalAlignment(SwingConstants.RIGHT);
    txtTotal.setHorizontalAlignment(SwingConstants.RIGHT);
    this.add(mainPane, BorderLayout.CENTER);
    this.add(buttonPane, BorderLayout.SOUTH);
    mainPane.add(tab, BorderLayout.CENTER);
    tab.add(scroll, WorkOrderUtil.getString("WorkOrderItemTimeDetailUI.WorkCenterTime")); //$NON-NLS-1$
    scroll.getViewport().add(table, null);
    mainPane.add(jPanel1, BorderLayout.SOUTH);
    jPanel1.add(jSeparator1, BorderLayout.SOUTH);
    jPanel1.add(totalPane, BorderLayout.EAST);
    totalPane.add(new JLabel(WorkOrderUtil.getString("WorkOrderItemTimeDetailUI.TotalTimeCardsCost")), null); //$NON-NLS-1$
    totalPane.add(txtTotalCost, null);
    totalPane.add(new JLabel(WorkOrderUtil.getString("WorkOrderItemTimeDetailUI.TotalEmployeeLaborCost")), null); //$NON-NLS-1$
    totalPane.add(txtTotalLabor, null);
    totalPane.add(new JLabel(WorkOrderUtil.getString("WorkOrderItemTimeDetailUI.GrandTotal")), null); //$NON-NLS-1$
    totalPane.add(txtTotal, null);
    ClientUtil.setPreferredWidth(txtTotal,100);
    ClientUtil.setPreferredWidth(txtTotalCost,100);
    ClientUtil.setPreferredWidth(txtTotalLabor,100);
    // The table ends up read-only with the remove column hidden, so entries are not changed from
    // this window.
    table.setEditable(false);
    table.getColumnByName("bb2.I18n:workorder:WorkOrderItemTimeDetailVOResult.2Remove").setVisible(false); //$NON-NLS-1$
    // The update button opens the edit window rather than saving anything here.
    buttonPane.getUpdateButton().addActionListener(new ActionListener()
    {
      public void actionPerformed(ActionEvent e)
      {
        allUpdate();
      }
    });
  }

  public void setVO(WorkOrderItemTimeDetailResult vo)
  {
    this.vo=vo;
    // Totals are shown with two digits. The tab title and the window title both carry the work
    // order number and item number joined by a dot, e.g. order 1001 item 3 gives 1001.3.
    txtTotalCost.setText(ClientUtil.getNumberStringWithTwoDigits(vo.getTotalCost()));
    txtTotalLabor.setText(ClientUtil.getNumberStringWithTwoDigits(vo.getTotalLabor()));
    txtTotal.setText(ClientUtil.getNumberStringWithTwoDigits(vo.getTotal()));
    tab.setTitleAt(0,new StringBuilder(String.valueOf(WorkOrderUtil.getString("WorkOrderItemTimeDetailUI.TimeDetailfor"))).append("  ").append(vo.getWoItemPk().getWorkOrderNumber()).append(".").append(vo.getWoItemPk().getWorkOrderItemNumber()).toString()); //$NON-NLS-1$ //$NON-NLS-2$
    this.setTitle(new StringBuilder(String.valueOf(vo.getWoItemPk().getWorkOrderNumber())).append(".").append(vo.getWoItemPk().getWorkOrderItemNumber()).append(" ").append(WorkOrderUtil.getString("WorkOrderItemTimeDetailUI.TimeDetail")).toString()); //$NON-NLS-1$ //$NON-NLS-2$
    table.installTableData(vo.getItems());
  }
 
 
  /**
   * No lookup by text is supported; always returns null.
   */
  public Object getLookUpPK(String text)
  {
    return null;
  }

  public void refresh()
  {
    // Refreshing is routed through the refresh button's click, so it gets the same handling as a
    // user press.
    buttonPane.getRefreshButton().doClick();
  }

  public Object retrieveVO(Object key) throws ServerActionException
  {
    // Ignores the key argument and reloads by the item key of the VO last set, so vo must not be
    // null here.
    return WorkOrderServerActionManager.getInstance().getTimeDetailResult(this.vo.getWoItemPk());
  }

  public WorkOrderItemTimeDetailResult getVo()
  {
    return vo;
  }
  
  public void allUpdate()
  {
    // A new edit window is created on each press, bound to the same result object this window
    // shows.
    WorkOrderItemTimeEditUI editUI = new WorkOrderItemTimeEditUI();
    editUI.setVO(this.vo);
    editUI.setVisible();
  }

  public TemplateGenerator getConcretGenerator()
  {
    return new WorkOrderItemTimeDetailUIPrintGenerator(printSettingPane);
  }

  public PrintSettingPane getConcretSettingPane()
  {
    // A new setting pane is built on each call and kept in the field that getConcretGenerator
    // reads.
    printSettingPane = new WorkOrderItemTimeDetailUIPrintSettingPane(this);
    return printSettingPane;
  }

}
