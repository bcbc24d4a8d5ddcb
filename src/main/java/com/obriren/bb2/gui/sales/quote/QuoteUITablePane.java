/*
 * Makes up the lower part of the quote window: a tab pane with the quote item table and its totals
 * in the first tab, and the attached documents with upload, edit and delete buttons in the second.
 * Upload opens a QuoteDocumentAddPane as a new main-window tab, while edit opens one in a dialog
 * for the selected document. Delete sends the one selected document to the sales server and
 * replaces the table contents with the collection the server returns. Both add panes receive this
 * pane as their first argument.
 */
package com.obriren.bb2.gui.sales.quote;

import com.obriren.bb2.common.MiscDocAgent;
import com.obriren.bb2.common.QuoteDocumentVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.IconStore;
import com.obriren.bb2.gui.MainUI;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.AddUI;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.base.TotalNumbersPane;
import com.obriren.bb2.gui.sales.SalesUtil;
import com.obriren.bb2.gui.server.SalesServerActionManager;
import com.obriren.bb2.gui.swing.BB2UIButton;
import com.obriren.bb2.gui.swing.DeleteButton;
import com.obriren.bb2.gui.swing.EditButton;
import com.obriren.bb2.gui.swing.HyperElementTable;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Collection;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;

public class QuoteUITablePane extends JPanel
{
  BorderLayout layout = new BorderLayout();
  JPanel itemPane = new JPanel();
  JPanel docPane = new JPanel();
  HyperElementTable docTable = new HyperElementTable("/com/obriren/bb2/gui/conf/resource/QuoteDocumentVO.xml");
  QuoteItemsTable itemTable = new QuoteItemsTable();

  BorderLayout itemPaneLayout = new BorderLayout();
  JScrollPane docScroll = new JScrollPane();
  JScrollPane itemScroll = new JScrollPane();
  BorderLayout docPaneLayout = new BorderLayout();
  JTabbedPane tab = new JTabbedPane();
  TotalNumbersPane totalNumbersPane = new TotalNumbersPane(false, true, false);
  BB2UIButton btnUpload = new BB2UIButton(IconStore.OPEN_ICON);
  DeleteButton btnDelete = new DeleteButton();
  EditButton btnEdit = new EditButton();
  /**
   * Buttons are right-aligned with no gaps between them.
   */
  JPanel btnPane = new JPanel(new FlowLayout(FlowLayout.RIGHT,0,0));

  QuoteUI quoteUI;

  public QuoteUITablePane(QuoteUI quoteUI)
  {
    this.quoteUI = quoteUI;
    init();
  }


  // Component initialization
  private void init()
  {
    itemPane.setLayout(itemPaneLayout);
    this.setLayout(layout);

    docPane.setLayout(docPaneLayout);
    // Both scroll panes share a preferred width of 453 pixels; the item list asks for 150 pixels
    // of height and the document list for 80.
    docScroll.setPreferredSize(new Dimension(453, 80));
    itemScroll.setPreferredSize(new Dimension(453, 150));

    // Tabs keep the order they are added in: items first, then documents.
    tab.add(itemPane, SalesUtil.getString("QuoteUITablePane.QuoteItems"));
    itemPane.add(itemScroll, BorderLayout.CENTER);
    itemPane.add(this.totalNumbersPane, BorderLayout.SOUTH);
    tab.add(docPane, SalesUtil.getString("QuoteUITablePane.QuoteDocuments"));
    docPane.add(docScroll, BorderLayout.CENTER);
    docPane.add(btnPane, BorderLayout.SOUTH);
    btnPane.add(btnUpload);
    btnPane.add(btnEdit);
    btnPane.add(btnDelete);


    // Putting the tables in the viewports makes them scroll inside their panes.
    docScroll.getViewport().add(docTable, null);
    itemScroll.getViewport().add(itemTable, null);

    this.add(tab, BorderLayout.CENTER);

    this.btnUpload.setText(SalesUtil.getString("QuoteUITablePane.UpLoadDocument"));
    this.btnDelete.setText(SalesUtil.getString("QuoteUITablePane.DeleteDocument"));
    // Each button listener only forwards to a private method or opens a dialog, so all the work
    // runs on the Swing event thread.
    this.btnUpload.addActionListener(new java.awt.event.ActionListener()
                                   {
                                 public void actionPerformed(ActionEvent e)
                                  {
                                        upload_action();
                                  }
                               });

      this.btnDelete.addActionListener(new java.awt.event.ActionListener()
                             {
                           public void actionPerformed(ActionEvent e)
                            {
                                  delete_action();
                            }
                         });

      this.btnEdit.setText(SalesUtil.getString("SalesOrderUITablePane.EditSODocument"));

      this.btnEdit.addActionListener(new java.awt.event.ActionListener()
                                    {
                                  public void actionPerformed(ActionEvent e)
                                   {
                                          // The edit dialog takes the table's current selection
                                          // cast to QuoteDocumentVO, and it shows as a dialog
                                          // rather than as a main-window tab like upload.
                                          AddUI ui = AddUI.createAddDialog(new QuoteDocumentAddPane(QuoteUITablePane.this,
                                              (QuoteDocumentVO)docTable.getSelectedObject()), SalesUtil.getString("QuoteUITablePane.UpdateDocument"));
                                          ui.setVisible();
                                   }
                                });

    // Hands the delete and edit buttons to the document table, which then holds a reference to
    // both.
    this.docTable.setDeleteButton(btnDelete);
    this.docTable.setUpdateButton(btnEdit);
  }

  private void upload_action() {
    ClientUI ui = AddUI.createAddDialog(new QuoteDocumentAddPane(this),SalesUtil.getString("QuoteUITablePane.UpLoadDocument"));
    MainUI.getInstance().showTab(ui);
  }

  private void delete_action()
  {
    // Needs exactly one selected row. With none or with several selected, a message is shown and
    // the method returns before any server call.
    if(this.docTable.getDataBox().getSelectionModel().size() != 1)
     {
        CommonUI.showMessage(this, SalesUtil.getString("QuoteUITablePane.Selectarowfirst"));
        return;
     }


    // With the size check passed, lastElement is the one selected row, and its user object is the
    // document to delete.
    QuoteDocumentVO item = (QuoteDocumentVO)docTable.getDataBox().getSelectionModel().lastElement().getUserObject();
    // The server call takes a MiscDocAgent, so the document value object is first turned into one.
    MiscDocAgent agent = QuoteActionManager.getDocAgent(item);

    Collection result = null;
    try
    {
      // The returned collection becomes the table's data. If the server throws, installTableData
      // is skipped, so the table keeps its old rows and the error is shown instead.
      result = SalesServerActionManager.getInstance().deleteQuoteDocument(agent);
      docTable.installTableData(result);
    }
    catch(ServerActionException e)
    {
      ClientUtil.showException(this, e);
    }
  }
}
