/*
 * Tabbed panel with two scrollable text areas, one for invoice comments and one for a private
 * note. The constructor builds the tabs and labels them from localized strings.
 */
package com.obriren.bb2.gui.acc.ar;

import com.obriren.bb2.gui.acc.AccountingUtil;

import java.awt.BorderLayout;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTextArea;

public class ARInvoiceUICommentPane extends JPanel
{
  BorderLayout layout = new BorderLayout();
  JTabbedPane tab = new JTabbedPane();
  JScrollPane scrollComments = new JScrollPane();
  JScrollPane scrollPrivateNote = new JScrollPane();
  JTextArea txtComments = new JTextArea();
  JTextArea txtPrivateNote = new JTextArea();

  public ARInvoiceUICommentPane()
  {
    // An exception thrown by init is printed and swallowed, so the panel may come up only partly
    // built.
    try {
      init();
    }
    catch (Exception ex) {
      ex.printStackTrace();
    }
  }

  private void init() {
    setLayout(this.layout);
    add(this.tab, "Center");

    this.tab.add(this.scrollComments, AccountingUtil.getString("ARInvoiceUICommentPane.InvoiceComments"));
    // Putting each text area in its scroll pane's viewport lets long text scroll inside the tab.
    this.scrollComments.getViewport().add(this.txtComments, null);

    this.tab.add(this.scrollPrivateNote, AccountingUtil.getString("ARInvoiceUICommentPane.InvoicePrivateNote"));
    this.scrollPrivateNote.getViewport().add(this.txtPrivateNote, null);
  }
}
