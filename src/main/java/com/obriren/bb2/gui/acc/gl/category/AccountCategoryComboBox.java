/*
 * A drop-down picker for account-chart categories. A read-only text field opens a flat TTree of
 * category nodes in a TDropDownSelector. Hovering over a row selects that node. Clicking copies
 * the node's name to the field and stores its VO under the client property "VO", which
 * getSelectedAccountsChartCategory returns. Nodes can be loaded from a collection or from the
 * server, with an optional blank first entry.
 */
package com.obriren.bb2.gui.acc.gl.category;

import com.obriren.bb2.common.AccountsChartCategoryVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.server.AccountingServerActionManager;
import com.obriren.bb2.gui.swing.DisplayTextField;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;
import java.util.Collection;
import java.util.Iterator;

import javax.swing.JPanel;
import javax.swing.JScrollPane;

import twaver.Element;
import twaver.ElementCallbackHandler;
import twaver.Node;
import twaver.swing.TDropDownSelector;
import twaver.tree.TTree;

public class AccountCategoryComboBox extends JPanel {

  private DisplayTextField textPane = new DisplayTextField();
  private TTree tree = new TTree();
  /**
   * This field is created in the constructor after the data is loaded. setEnabled relies on it
   * being non-null.
   */
  TDropDownSelector selector = null;

  public AccountCategoryComboBox() {
    this(null, false);
  }

  public AccountCategoryComboBox(Collection<AccountsChartCategoryVO> data, boolean withEmpty) {
    initData(data, withEmpty);
    JScrollPane tree_pane = new JScrollPane(tree);
    // This pins the scroll pane's preferred size to the value computed after the tree has been
    // filled by initData.
    tree_pane.setPreferredSize(new Dimension(tree_pane.getPreferredSize().width, tree_pane.getPreferredSize().height ));
    selector = new TDropDownSelector(textPane, tree_pane);
    tree.addMouseMotionListener(new MouseMotionAdapter() {
                                  // Hovering keeps exactly one node selected: the one under the
                                  // pointer. When no element is found at the pointer, the current
                                  // selection is left alone.
                                  public void mouseMoved(MouseEvent e) {
                                    int rowIndex = tree.getRowForLocation(e.getX(), e.getY());
                                    Element element = tree.getElementByRowIndex(rowIndex);
                                    if (element != null) {
                                      tree.getDataBox().getSelectionModel().clearSelection();
                                      element.setSelected(true);
                                    }
                                  }
                                }
    );
    tree.addMouseListener(new MouseAdapter() {
                            public void mouseClicked(MouseEvent e) {
                              // The click uses the selection set by hovering, not the click
                              // position. The blank entry sets the text to " " and stores a null
                              // VO.
                              Element element = tree.getDataBox().getLastSelectedElement();
                              if (element != null) {
                                textPane.setText(element.getName());
                                textPane.putClientProperty("VO", element.getUserObject());
                                selector.hideSelector();
                              }
                            }
                          }
    );
    tree.setRootVisible(false);
    setLayout(new BorderLayout());
    add(selector);
  }

  /**
   * Only the selector is enabled or disabled; the panel's own enabled state is not changed.
   */
  public void setEnabled(boolean b) {
    selector.setEnabled(b);
  }

  public void initData(Collection<AccountsChartCategoryVO> data, boolean withEmpty) {
    // Clearing first means each call replaces the list instead of appending to it. The blank entry
    // carries no user object.
    tree.getDataBox().clear();
    if (withEmpty) {
      Node node = new Node();
      node.setIcon(ClientUtil.getIconPath("module.gif"));
      node.setName(" ");
      tree.getDataBox().addElement(node);
    }
    if (data != null) {
      for (AccountsChartCategoryVO vo : data) {
        Node node = new Node();
        node.setIcon(ClientUtil.getIconPath("module.gif"));
        // The tree label is the category name, a space and getIi(). For example, a category named
        // "Assets" with an Ii of 12 shows as "Assets 12".
        node.setName(vo.getCategoryName()+" "+vo.getIi());
        node.setUserObject(vo);
        tree.getDataBox().addElement(node);
      }
    }
  }

  /**
   * true loads balance-sheet categories and false loads profit-and-loss categories. If the server
   * call fails, the error is shown and the tree keeps its earlier contents.
   */
  public void initData(boolean balaceSheet,  boolean withEmpty)  {
    try {
      initData(balaceSheet ? AccountingServerActionManager.getInstance().findAccountsChartCategoryForBalanceSheetByCategoryName("", 0, Integer.MAX_VALUE)
          : AccountingServerActionManager.getInstance().findAccountsChartCategoryForProfitLossByCategoryName("", 0, Integer.MAX_VALUE), withEmpty);
    } catch (ServerActionException e) {
      ClientUtil.showException(this, e);
    }
  }

  public void setSelectedAccountsChartCategory(final AccountsChartCategoryVO vo) {
    // The field shows only the category name, not the tree label, which also includes Ii. A null
    // VO shows empty text.
    textPane.setText(vo==null?"":vo.getCategoryName());
    textPane.putClientProperty("VO", vo);
    tree.getDataBox().iterator(new ElementCallbackHandler() {
      public boolean processElement(Element element) {
        AccountsChartCategoryVO tempVo = (AccountsChartCategoryVO) element.getUserObject();
        // Returning false stops iteration at the first match. A null VO matches the blank entry;
        // any other VO is matched by Ii.
        if (tempVo == null && vo == null || vo != null && tempVo != null && tempVo.getIi().equals(vo.getIi())) {
          element.setSelected(true);
          return false;
        }
        return true;
      }
    });
  }

  public AccountsChartCategoryVO getSelectedAccountsChartCategory() {
    return (AccountsChartCategoryVO) textPane.getClientProperty("VO");
  }

  /**
   * Removes the first node whose VO equals the argument, using equals. The blank entry is never
   * matched.
   */
  public void remove(AccountsChartCategoryVO vo) {
    Iterator it = tree.getDataBox().iterator();
    Element found = null;
    while (it.hasNext()) {
      Element e = (Element) it.next();
      AccountsChartCategoryVO o = (AccountsChartCategoryVO) e.getUserObject();
      // the empty entry carries no category
      if (o != null && o.equals(vo)) {
        found = e;
        break;
      }
    }
    if (found != null) {
      tree.getDataBox().removeElement(found);
    }
  }
}
