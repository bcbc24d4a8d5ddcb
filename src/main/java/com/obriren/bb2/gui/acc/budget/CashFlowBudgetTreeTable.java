/*
 * Budget tree table with one column per month, either editable or read-only. With totals on, eight
 * fixed BudgetListResultNode rows are created once as fields and added in initTable: start and end
 * balance rows, plus SO, PO, AR, AP and the two prepayment rows. Filters pin rows whose "top"
 * property is true to the top and rows where it is false to the bottom, and prepareRenderer draws
 * their label cells and highlight colours. A selection listener deselects an ancestor that is left
 * without any selected child after a row is deselected. Construction precedes initTable, which
 * registers the columns from the month names; callers fill the fixed rows through the getters.
 */
package com.obriren.bb2.gui.acc.budget;

import com.obriren.bb2.common.BudgetListResult;
import com.obriren.bb2.gui.ClientContext;
import com.obriren.bb2.gui.FontStyle;
import com.obriren.bb2.gui.acc.AccountingUtil;
import com.obriren.bb2.gui.conf.node.BudgetListResultNode;
import com.obriren.bb2.gui.swing.ChartOfAccountTypeWithDescriptionRenderer;
import com.obriren.bb2.gui.swing.HyperElementTable;
import com.obriren.bb2.gui.swing.HyperTTreeTable;
import com.obriren.bb2.gui.swing.NumberwithTwoRenderer;
import com.obriren.bb2.gui.swing.editor.TwoDigitBigDecimalEditor;

import java.awt.Color;
import java.awt.Component;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableCellRenderer;

import twaver.CheckableFilter;
import twaver.Element;
import twaver.ElementAttribute;
import twaver.SendToBottomFilter;
import twaver.SendToTopFilter;

/**
 * Customized TreeTable for Cashflow budget
 * 
 * The tree table can be used in edit mode and read only mode.
 * When the totals are shown, the start balance, end balance and the
 * SO, PO, AR, AP, AR Prepayment and AP Prepayment rows are added.
 * 
 */

public class CashFlowBudgetTreeTable extends HyperTTreeTable {
  /**
   * Renderer for the label cells of the fixed rows; initTable right-aligns it.
   */
  private DefaultTableCellRenderer delegate = new DefaultTableCellRenderer();

  /**
   * Start balance row; its "top" property is true, so the send-to-top filter pins it.
   */
  private BudgetListResultNode topNode = createTotalNode(true);
  /**
   * End balance row; its "top" property is false, so the send-to-bottom filter pins it.
   */
  private BudgetListResultNode bottomNode = createTotalNode(false);
  /**
   * The six month-report rows also carry "top" true, so they are pinned at the top together with
   * the start balance row.
   */
  private BudgetListResultNode soNode = createMonthReportNode("SO");
  private BudgetListResultNode poNode = createMonthReportNode("PO");

  private BudgetListResultNode arNode = createMonthReportNode("AR");
  private BudgetListResultNode apNode = createMonthReportNode("AP");
  private BudgetListResultNode arPrepayNode = createMonthReportNode("ARPrepay");
  private BudgetListResultNode apPrepayNode = createMonthReportNode("APPrepay");

  /**
   * Set while the deferred runnable deselects parents, so the selection changes it makes do not
   * schedule further passes.
   */
  private boolean isAdjusting = false;
  /**
   * Fixed at construction; when false, no total column or fixed rows are added, and
   * prepareRenderer defers to the superclass.
   */
  private boolean showTotal = true;

  public CashFlowBudgetTreeTable(boolean editable,boolean isShowTotal) {
    this.showTotal = isShowTotal;
    // Register Node attributes
    List<ElementAttribute> attrs = new ArrayList<ElementAttribute>();
    // Registers an empty attribute list for now; initTable registers the real columns later.
    registerElementClassAttributes(BudgetListResultNode.class,attrs);

    // The data box name is built from the company name in upper case.
    getDataBox().setName(AccountingUtil.getString("CashFlowBudgetTreeTable.CashFlowBudget",ClientContext.getCompany().toUpperCase()));
    getColumnByName("table.column.tree").setDisplayName(AccountingUtil.getString("CashFlowBudgetPane.Account"));

    setEditable(editable);
    getTree().setEnableTristateCheckBox(true);
    getTree().setTTreeSelectionMode(4);

    // In a read-only table, every element is uncheckable.
    if (!editable) {
      getTree().setCheckableFilter(new CheckableFilter() {
        public boolean isCheckable(Element arg0) {
          return false;
        }
      });
      getTree().setUncheckableStyle(3);
    }


    getTree().setRootVisible(false);
    // Runs on every element property change; only a deselection made outside an adjustment pass
    // triggers the parent check.
    getTree().getDataBox().addElementPropertyChangeListener(new PropertyChangeListener() {
      public void propertyChange(PropertyChangeEvent evt) {
        if (!isAdjusting && evt.getPropertyName().equals("selected")) {
          final Element element = (Element) evt.getSource();
          if (!element.isSelected()) {
            // Deferred with invokeLater so the check runs after the current selection change has
            // been handled.
            SwingUtilities.invokeLater(new Runnable() {
              public void run() {
                isAdjusting = true;
                // Checks each ancestor in turn, starting from the nearest. For example,
                // deselecting the only selected child of a selected parent removes that parent
                // from the selection.
                Element ele = element.getParent();
                while (ele != null) {
                  if (ele.isSelected()) {
                    Iterator it = ele.children();
                    boolean isSelected = true;
                    while (it.hasNext()) {// the parent stays selected only while one of its children is selected
                      Element temp = (Element) it.next();
                      if (temp.isSelected()) {
                        isSelected = false;
                        break;
                      }
                    }
                    if(isSelected)
                      box.getSelectionModel().removeSelection(ele); // The parent need to be unselected.
                  }  
                  ele = ele.getParent();
                }
                isAdjusting = false;
              }
            });
          }
        }
      }
    });
    
    // Filters are set here only when totals are shown.
    if(showTotal) {
      setSendToTopFilter(new SendToTopFilter() {
        public boolean isSendToToppable(Element element) {// Nodes marked as top are sent to top
          if (element instanceof BudgetListResultNode) {
            BudgetListResultNode node = (BudgetListResultNode) element;
            // Elements without a Boolean "top" property are not pinned.
            if (node.getClientProperty("top") instanceof Boolean) {
              boolean top = (Boolean) node.getClientProperty("top");
              return top;
            }
          }
          return false;
        }
      });
      
      setSendToBottomFilter(new SendToBottomFilter() {
        public boolean isSendToBottomable(twaver.Element element) {
          if (element instanceof BudgetListResultNode) {
            BudgetListResultNode node = (BudgetListResultNode) element;
            if (node.getClientProperty("top") instanceof Boolean) {
              // Inverse of the top filter; among the fixed rows, only bottomNode has "top" false.
              boolean top = !(Boolean) node.getClientProperty("top");
              return top;
            }
          }
          return false;

        }
      });
      
    }
  }

  /**
   * Init the table columns with the months
   * 
   * @param month
   */
  @SuppressWarnings("unchecked")
  public void initTable(Collection month) {
    // Update the column
    List<ElementAttribute> attrs = new ArrayList<ElementAttribute>();
    // Columns are type, description, one per month name, then total when shown.
    attrs.add(HyperElementTable.createClientProperty("bb2.accountType", AccountingUtil.getString("CashFlowBudgetPane.Type"), false,
        new ChartOfAccountTypeWithDescriptionRenderer(false)));
    attrs.add(HyperElementTable.createClientProperty("bb2.description", AccountingUtil.getString("CashFlowBudgetPane.Description"), false, true));
    // Add month attributes
    Iterator it = month.iterator();
    while (it.hasNext()) {
      // Each element of month must be a String, or the cast fails.
      String name = (String) it.next();
      // A month named M1 gives the editable BigDecimal property "bb2.budget@M1" with header M1 and
      // the two-digit renderer and editor.
      ElementAttribute att = HyperElementTable.createClientProperty("bb2.budget@" + name, name, true, BigDecimal.class, new NumberwithTwoRenderer(),
          TwoDigitBigDecimalEditor.class.getName());
      att.setMinPackWidth(75);
      attrs.add(att);
    }
    if (showTotal)
        attrs.add(HyperElementTable.createClientProperty("bb2.total", AccountingUtil.getString("CashFlowBudgetPane.Total"), false));
    

    // Replaces the empty registration made in the constructor.
    registerElementClassAttributes(BudgetListResultNode.class,attrs);
    setElementClass(BudgetListResultNode.class);
    
    // Fixed rows are added here, after their columns are registered.
    if (showTotal) {
        getDataBox().addElement(topNode);
        getDataBox().addElement(bottomNode);
        getDataBox().addElement(soNode);
        getDataBox().addElement(poNode);
        getDataBox().addElement(arNode);
        getDataBox().addElement(apNode);
        getDataBox().addElement(arPrepayNode);
        getDataBox().addElement(apPrepayNode);
    }
    
    getTree().putClientProperty("JTree.lineStyle", "None");
    
    initExtendColumn();

    // Right alignment applies to the label cells that prepareRenderer draws through delegate.
    delegate.setHorizontalAlignment(SwingConstants.RIGHT);

  }

  /**
   * With totals on, label columns of the fixed rows show one localized text and blanks elsewhere,
   * while their value columns use the superclass cell in the highlight font. Balance rows are
   * white with black text, report rows are green, and all other rows are forced to white with
   * black text.
   */
  public Component prepareRenderer(TableCellRenderer renderer, int row, int col) {
    if (showTotal){
        Element element = getElementByRowIndex(row);
        
        if ((element == topNode) || (element == bottomNode)) {
          // For topNode, columns 0 and 1 render blank and column 2 shows the start balance text;
          // columns from 3 onward show its values.
          if (col <= 2) {
            // Only the third column shows the balance label
            String text = "";
            if (col == 2) {
              if (element == topNode)
                text = AccountingUtil.getString("CashFlowBudgetTreeTable.StartBalance");
              if (element == bottomNode)
                text = AccountingUtil.getString("CashFlowBudgetTreeTable.EndBalance");
            }
            
            // The delegate ignores the renderer passed in, and focus is always given as false.
            Component delegateComponent = delegate.getTableCellRendererComponent(this, text, isRowSelected(row),
                  false, row,col); // Never has focus
            delegateComponent.setFont(FontStyle.getInstance().getCurrentHighlightFont());
            return delegateComponent;
           
          } else if ((element == topNode) || (element == bottomNode)){
            Component delegateComponent = super.prepareRenderer(renderer, row, col);
            delegateComponent.setFont(FontStyle.getInstance().getCurrentHighlightFont());
            // Colours are set after the superclass call, so they override its choice even for
            // selected rows.
            delegateComponent.setBackground(Color.white);
            delegateComponent.setForeground(Color.black);
            return delegateComponent;
          }
          
        } else if (element == soNode || element == poNode || element == arNode || element == apNode 
            || element == arPrepayNode || element == apPrepayNode){
            
            // Report rows put their label one column earlier than the balance rows, at column 1;
            // column 0 is blank.
            if (col <= 1 ) {
              // Only the second column shows the row label
              String text = "";
              if (col == 1) {
                if (element == soNode)
                  text = AccountingUtil.getString("CashFlowBudgetTreeTable.so");
                if (element == poNode)
                  text = AccountingUtil.getString("CashFlowBudgetTreeTable.po");
                if (element == arNode)
                  text = AccountingUtil.getString("CashFlowBudgetTreeTable.ar");
                if (element == apNode)
                  text = AccountingUtil.getString("CashFlowBudgetTreeTable.ap");
                if (element == arPrepayNode)
                  text = AccountingUtil.getString("CashFlowBudgetTreeTable.arPrepay");
                if (element == apPrepayNode)
                  text = AccountingUtil.getString("CashFlowBudgetTreeTable.apPrepay");
              }
              
              Component delegateComponent = delegate.getTableCellRendererComponent(this, text, isRowSelected(row),
                    false, row,col); // Never has focus
              delegateComponent.setFont(FontStyle.getInstance().getCurrentHighlightFont());
              return delegateComponent;
              
            } else if (element == soNode || element == poNode || element == arNode || element == apNode 
              || element == arPrepayNode || element == apPrepayNode){
              Component delegateComponent = super.prepareRenderer(renderer, row, col);
              delegateComponent.setFont(FontStyle.getInstance().getCurrentHighlightFont());
              // Only the background is changed; the foreground stays as the superclass set it.
              delegateComponent.setBackground(Color.GREEN);
              return delegateComponent;
            }
        } else {
            // Ordinary rows get a white background and black text, which overrides the superclass
            // colours, including those of selected rows.
            Component delegateComponent = super.prepareRenderer(renderer, row, col);
            delegateComponent.setBackground(Color.white);
            delegateComponent.setForeground(Color.black);
            return delegateComponent;
        }
    }
    
    // Reached only when totals are off, since every branch above returns.
    return super.prepareRenderer(renderer, row, col);
    
  }

  private BudgetListResultNode createTotalNode(boolean top) {
    BudgetListResult vo = new BudgetListResult();
    // The account number is "true" or "false" from the flag, which keeps the two total rows
    // distinct; "top" holds the same flag for the filters.
    vo.setAccountNumber(top + "");
    vo.setDescription("Total:");

    BudgetListResultNode node = new BudgetListResultNode(vo);
    node.setDisplayName("Total:");
    node.setIcon("-");
    node.putClientProperty("top", top);

    return node;
  }
  
  private BudgetListResultNode createMonthReportNode(String type) {
    BudgetListResult vo = new BudgetListResult();
    // The type string is the account number, and with ":" appended it becomes the description and
    // display name.
    vo.setAccountNumber(type);
    vo.setDescription(type + ":");

    BudgetListResultNode node = new BudgetListResultNode(vo);
    node.setDisplayName(type + ":");
    node.setIcon("-");
    // Always true, so every report row is pinned to the top.
    node.putClientProperty("top", true);

    return node;
  }
  

  /**
   * Getters return the same node objects that prepareRenderer compares by identity, so values
   * filled in through them appear in the fixed rows.
   */
  public BudgetListResultNode getBottomNode() {
    return bottomNode;
  }

  public BudgetListResultNode getTopNode() {
    return topNode;
  }
  
  public BudgetListResultNode getSoNode() {
    return soNode;
  }

  public BudgetListResultNode getPoNode() {
    return poNode;
  }

  public BudgetListResultNode getAPNode() {
    return apNode;
  }
  
  public BudgetListResultNode getARNode() {
    return arNode;
  }
  
  public BudgetListResultNode getARPrepayNode() {
    return arPrepayNode;
  }
  
  public BudgetListResultNode getAPPrepayNode() {
    return apPrepayNode;
  }
}
