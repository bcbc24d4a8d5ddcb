/*
 * Form for attaching a new document to the quote shown in a QuoteUITablePane, or for editing an
 * existing one when a QuoteDocumentVO is given. Picking a file fills the name, length and
 * extension fields. add() reads the chosen file's bytes and copies the form into a MiscDocAgent
 * without contacting the server. getFollowingUI() then uploads that agent and reloads the parent's
 * document table with the returned rows, so it depends on add() having run first.
 */
package com.obriren.bb2.gui.sales.quote;

import com.obriren.bb2.common.MiscDocAgent;
import com.obriren.bb2.common.QuoteDocumentVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.base.AddActionPane;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.sales.SalesUtil;
import com.obriren.bb2.gui.server.SalesServerActionManager;
import com.obriren.bb2.gui.swing.DisplayTextField;
import com.obriren.bb2.gui.swing.FileChooserManager;
import com.obriren.bb2.gui.swing.JDatePicker;
import com.obriren.bb2.gui.swing.OpenFileButton;
import com.obriren.bb2.gui.swing.TableLayout;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.util.Collection;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.filechooser.FileFilter;

public class QuoteDocumentAddPane
    extends AddActionPane {

  JLabel lbQuoteNumber = new JLabel(SalesUtil.getString("QuoteDocumentAddPane.QuoteNumber"));
  DisplayTextField txtQuoteNumber = new DisplayTextField();
  JLabel lbLength = new JLabel(SalesUtil.getString("QuoteDocumentAddPane.Length"));
  DisplayTextField txtLength = new DisplayTextField();
  JLabel lbExtention = new JLabel(SalesUtil.getString("QuoteDocumentAddPane.Extention"));
  DisplayTextField txtExtention = new DisplayTextField();
  JLabel lbDate = new JLabel(SalesUtil.getString("QuoteDocumentAddPane.DocumentDate"));
  JDatePicker txtDate = new JDatePicker();
  JLabel lbDocumentDescription = new JLabel(SalesUtil.getString("QuoteDocumentAddPane.DocumentDescription"));
  JTextArea txtDocumentDescription = new JTextArea();
  JLabel lbComments = new JLabel(SalesUtil.getString("QuoteDocumentAddPane.Comments"));
  JTextArea txtComments = new JTextArea();
  JLabel lbAttach = new JLabel(SalesUtil.getString("QuoteDocumentAddPane.Attach"));
  JTextField txtAttach = new JTextField(10);
  OpenFileButton btnUpload = new OpenFileButton();
  JPanel attachPane = new JPanel(new BorderLayout());

  /**
   * Built once per pane and filled by add(); getFollowingUI sends it as it stands.
   */
  MiscDocAgent agent = new MiscDocAgent();
  /**
   * Document being edited, or null when adding; null also makes a file mandatory.
   */
  QuoteDocumentVO vo = null;
  QuoteUITablePane parent;
  /**
   * File chosen with the upload button; it stays null until one is picked, and a later pick
   * replaces it.
   */
  File file;

  public QuoteDocumentAddPane(QuoteUITablePane parent) {
    this(parent, null);
  }

  public QuoteDocumentAddPane(QuoteUITablePane parent, QuoteDocumentVO vo) {
    this.parent = parent;
    // The quote number comes from the parent's quote, so parent and its quoteUI must already hold
    // a QuoteVO.
    txtQuoteNumber.setText(parent.quoteUI.vo.getQuoteNumber());
    this.vo = vo;
    init();
    // For an edit, setData then overwrites the prefilled fields, including the quote number, with
    // the stored document's values.
    if (vo != null) {
      setData();
    }
  }

  private void init() {
    txtDocumentDescription.setLineWrap(true);
    txtDocumentDescription.setWrapStyleWord(true);
    txtDocumentDescription.setRows(3);
    txtComments.setLineWrap(true);
    txtComments.setWrapStyleWord(true);
    txtComments.setRows(3);
    attachPane.add(txtAttach);
    attachPane.add(btnUpload, BorderLayout.EAST);

    this.setLayout(new TableLayout());
    this.add(lbQuoteNumber);
    this.add(txtQuoteNumber);
    this.add(lbLength);
    this.add(txtLength);
    this.add(lbExtention);
    this.add(txtExtention);
    this.add(lbDate);
    this.add(txtDate);
    this.add(lbDocumentDescription);
    this.add(new JScrollPane(txtDocumentDescription));
    this.add(lbComments);
    this.add(new JScrollPane(txtComments));
    this.add(lbAttach);
    this.add(attachPane);

    // Add action Listener
    btnUpload.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        // The chooser's result always replaces file, but the fields below change only when it is
        // non-null, so a null result clears file while the old text stays visible.
        file = FileChooserManager.getSelectedFile(QuoteDocumentAddPane.this,
            new FileFilter[] {
            FileChooserManager.ALL_FILTER, FileChooserManager.PDF_FILTER,
            FileChooserManager.ZIP_FILTER});

        if (file != null) {
          txtAttach.setText(file.getName());
          txtLength.setText(file.length());
          txtExtention.setText(ClientUtil.getFileExtension(file));
        }
      }
    });

    // The attachment label is marked required only when adding, since an edit may go ahead without
    // choosing a file.
    if (vo == null) {
      ClientUtil.setRequisiteLabel(lbAttach);
    }

  }

  private void setData() {
    txtAttach.setText(vo.getDocName());
    txtComments.setText(vo.getComments());
    txtDocumentDescription.setText(vo.getDocumentDescription());
    txtExtention.setText(vo.getExtension());
    txtLength.setText(vo.getDocLength());
    txtQuoteNumber.setText(vo.getQuoteNumber());
    txtDate.setSelectedDate(vo.getDocumentDate());
  }

  public boolean add() throws Exception {
    if (vo == null) {
      // Adding requires a file; an edit without a new file sends no document bytes, name,
      // extension or length, only the form fields below.
      if (file == null) {
        CommonUI.showMessage(this, SalesUtil.getString("QuoteDocumentAddPane.SelectaFileFirst"));
        return false;
      }
    }

    if (file != null) {
      FileInputStream fin = new FileInputStream(file);
      BufferedInputStream bin = new BufferedInputStream(fin);
      try {
        // The buffer is sized from the stream's available() count and filled with one read call.
        byte[] bytes = new byte[fin.available()];
        bin.read(bytes);
        agent.setDocument(bytes);
      }
      finally {
        // Closing the buffered stream also closes the underlying FileInputStream.
        bin.close();
      }
      agent.setDocName(ClientUtil.getFileName(file));
      agent.setExtension(ClientUtil.getFileExtension(file));
      agent.setDocLength(file.length());
    }
    agent.setComments(txtComments.getText());
    agent.setDocumentDate(txtDate.getSelectedDate());
    agent.setDocDescription(txtDocumentDescription.getText());
    agent.setOrderNumber(parent.quoteUI.vo.getQuoteNumber());
    agent.setLanIp(ClientUtil.getLocalIpAddress());
    agent.setMacAdd(ClientUtil.getHardwareAddress());
    if (vo != null) {
      // Only an edit sets a control number, taken from the stored document's getIi.
      agent.setControlNumber(vo.getIi());
    }
    return true;
  }

  public ClientUI getFollowingUI() throws Exception {
    Collection result = SalesServerActionManager.getInstance().
        uploadOrUpdateQuoteDocument(agent);
    // The returned collection replaces the rows in the parent's document table, and null is
    // returned rather than a follow-on UI.
    parent.docTable.installTableData(result);
    return null;
  }

}
