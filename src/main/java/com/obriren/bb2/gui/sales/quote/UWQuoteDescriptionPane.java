/*
 * Builds the quote wizard step that edits a quote's customer comments, private notes and its table
 * of boilerplate rows. The constructor lays out the widgets and then fills them from the QuoteVO.
 * Add and Delete change the table's rows, and a property listener on the table's data box resolves
 * each row's boilerplate from its chosen id. When the step is left, beforeLeave trims the text,
 * drops rows with no boilerplate id, and writes the rows and both texts back into the same
 * QuoteVO.
 */
package com.obriren.bb2.gui.sales.quote;

import com.obriren.bb2.common.OrderBoilerplatePK;
import com.obriren.bb2.common.OrderBoilerplateVO;
import com.obriren.bb2.common.QuoteVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.sales.SalesUtil;
import com.obriren.bb2.gui.sales.quote.boilerplate.QuoteBoilerPlateActionManager;
import com.obriren.bb2.gui.swing.AddButton;
import com.obriren.bb2.gui.swing.DeleteButton;
import com.obriren.bb2.gui.swing.HyperElementTable;
import com.obriren.bb2.gui.swing.TableLayout;
import com.obriren.bb2.gui.swing.UpdateStep;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.Iterator;
import java.util.Set;

import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

import twaver.Element;

public class UWQuoteDescriptionPane
    extends JPanel
    implements UpdateStep {
  BorderLayout layout = new BorderLayout();
  JPanel commentsPane = new JPanel();
  JPanel bpPane = new JPanel();
  JPanel notesPane = new JPanel();
  BorderLayout borderLayout1 = new BorderLayout();
  BorderLayout borderLayout2 = new BorderLayout();
  /**
   * Two equal columns with a 10-pixel gap: the comments block goes on the left and the private
   * notes on the right.
   */
  GridLayout borderLayout3 = new GridLayout(1, 2);
  JLabel jLabel1 = new JLabel();

  JScrollPane jScrollPane1 = new JScrollPane();
  JTextArea txtComments = new JTextArea();
  JTextArea txtPrivateNotes = new JTextArea();
  JScrollPane jScrollPane2 = new JScrollPane();
  JLabel jLabel2 = new JLabel();
  HyperElementTable table = new HyperElementTable(
      "/com/obriren/bb2/gui/conf/resource/QuoteBP.xml");
  JPanel btnPane = new JPanel(new FlowLayout(FlowLayout.RIGHT, 0, 0));
  AddButton btnAdd = new AddButton();
  DeleteButton btnDelete = new DeleteButton();
  JScrollPane jScrollPane3 = new JScrollPane();
  JLabel jLabel3 = new JLabel();
  /**
   * The quote being edited, shared by every callback. When it is null nothing is loaded or saved,
   * but getDescription and btnAdd_actionPerformed read it without a null check.
   */
  QuoteVO vo = null;
  /**
   * One TableLayout instance is set on both panel2 and panrl3.
   */
  TableLayout layout2 = new TableLayout(10, 1);
  JPanel panel2 = new JPanel();
  JPanel panrl3 = new JPanel();

  /**
   * init must run before the fields are filled so the widgets exist. Any exception is only
   * printed, which can leave a partly built pane.
   */
  public UWQuoteDescriptionPane(QuoteVO vo) {
    try {
      init();
      this.vo = vo;
      if (vo != null) {
        table.installTableData(vo.getBoilerplates());
        txtComments.setText(vo.getQuoteComments());
        txtPrivateNotes.setText(vo.getQuotePrivateNotes());
      }
    }
    catch (Exception ex) {
      ex.printStackTrace();
    }
  }

  private void init() {
    panel2.setLayout(layout2);
    panrl3.setLayout(layout2);
    layout.setHgap(10);
    this.setLayout(layout);
    bpPane.setLayout(borderLayout1);
    notesPane.setLayout(borderLayout2);
    commentsPane.setLayout(borderLayout3);
    borderLayout3.setHgap(10);
    jLabel1.setText(SalesUtil.getString("UWQuoteDescriptionPane.Comments"));
    txtComments.setText("");
    txtComments.setLineWrap(true);
    txtComments.setWrapStyleWord(true);
    txtComments.setRows(4);
    txtPrivateNotes.setWrapStyleWord(true);
    txtPrivateNotes.setText("");
    txtPrivateNotes.setLineWrap(true);
    txtPrivateNotes.setRows(4);
    jLabel2.setText(SalesUtil.getString("UWQuoteDescriptionPane.PrivateNotes"));
    jLabel3.setText(SalesUtil.getString("UWQuoteDescriptionPane.BP"));
    this.add(commentsPane, BorderLayout.NORTH);
    commentsPane.add(panel2);
    commentsPane.add(panrl3);
    panel2.add(jLabel1, BorderLayout.NORTH);
    panel2.add(jScrollPane1, BorderLayout.CENTER);
    jScrollPane1.getViewport().add(txtComments, null);
    panrl3.add(jLabel2, BorderLayout.NORTH);
    panrl3.add(jScrollPane2, BorderLayout.CENTER);
    jScrollPane2.getViewport().add(txtPrivateNotes, null);
    this.add(bpPane, BorderLayout.CENTER);
    bpPane.add(jScrollPane3, BorderLayout.CENTER);
    bpPane.add(btnPane, BorderLayout.SOUTH);
    btnPane.add(btnAdd);
    btnPane.add(btnDelete);
    bpPane.add(jLabel3, BorderLayout.NORTH);
    jScrollPane3.getViewport().add(table, null);
    btnAdd.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        btnAdd_actionPerformed(e);
      }
    });
    btnDelete.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        btnRemove_actionPerformed(e);
      }
    });
    table.setEditable(true);
    // When a row's "CP:bb2.bpId" client property changes, the matching boilerplate is looked up by
    // that id and stored on the same element under "bb2.bplate", so the id and the boilerplate
    // stay paired.
    table.getDataBox().addElementPropertyChangeListener(new
        PropertyChangeListener() {
      public void propertyChange(PropertyChangeEvent evt) {
        if (evt.getPropertyName().equalsIgnoreCase("CP:bb2.bpId")) {
          ( (Element) evt.getSource()).putClientProperty("bb2.bplate",
              QuoteBoilerPlateActionManager.getBPFromID(evt.getNewValue().
              toString()));
        }
      }
    });
  }

  /**
   * A new row is keyed by the quote number and the next free item id. For example, with existing
   * ids 1 and 3 the new row gets 4. The int is narrowed to a byte, so 128 would become -128.
   */
  void btnAdd_actionPerformed(ActionEvent e) {
    OrderBoilerplateVO bpVo = new OrderBoilerplateVO();
    OrderBoilerplatePK bpPk = new OrderBoilerplatePK(vo.getQuoteNumber(),
        new Byte( (byte) this.getMaxItemId()));
    bpVo.setPk(bpPk);
    table.addElement(bpVo);
  }

  /**
   * Scans every row for the highest item id and returns it plus one, so an empty table yields 1.
   * Each row object must be an OrderBoilerplateVO with a non-null pk.
   */
  private int getMaxItemId() {
    int result = 0;
    for (Iterator it = table.getAllObject().iterator(); it.hasNext(); ) {
      OrderBoilerplateVO itemVo = (OrderBoilerplateVO) it.next();
      result = itemVo.getPk().getIi().intValue() >
          result ? itemVo.getPk().getIi().intValue() : result;
    }
    return result + 1;
  }

  void btnRemove_actionPerformed(ActionEvent e) {
    table.getDataBox().removeSelectedElements();
  }

  public void afterActive() {
  }

  /**
   * Cancel goes ahead only if the user answers Yes in the warning dialog. Any other answer keeps
   * the step open.
   */
  public boolean beforeCancel() {
    int answer = CommonUI.showCancelWarningMessage(this);
    if (answer == JOptionPane.YES_OPTION) {
      return true;
    }
    return false;
  }

  public boolean beforeFinish() {
    return true;
  }

  public java.lang.String getDescription() {
    return SalesUtil.getString("UWQuoteDescriptionPane.ReturnTextMessage",
        vo.getQuoteNumber());
  }

  public java.lang.String getTitle() {
    return SalesUtil.getString("UWQuoteDescriptionPane.ReturnText");
  }

  public void doHelp() {
  }

  public boolean isCancelable() {
    return true;
  }

  public boolean isFinishable() {
    return true;
  }

  /**
   * Text is trimmed first so trimmed values are what get copied. checkTable runs before the rows
   * are read so that blank rows never reach the quote.
   */
  public boolean beforeLeave() {
    ClientUtil.trimWindowTextFields(this);
    if (vo != null) {
      checkTable();
      vo.setBoilerplates(table.getAllObject());
      vo.setQuoteComments(txtComments.getText());
      vo.setQuotePrivateNotes(txtPrivateNotes.getText());
    }
    return true;
  }

  /**
   * Removes rows that are null or have a null or empty boilerplate id. For example, rows with ids
   * "A" and "" leave only "A". The table is rebuilt from the filtered set only when something was
   * removed, so its display matches what beforeLeave then stores.
   */
  void checkTable() {
    Set s = table.getAllObject();
    boolean isEmpty = false;
    for (Iterator it = s.iterator(); it.hasNext(); ) {
      OrderBoilerplateVO vo1 = (OrderBoilerplateVO) it.next();
      if (vo1 == null || vo1.getBpId() == null || vo1.getBpId().
          equalsIgnoreCase("")) {
        it.remove();
        isEmpty = true;
      }
    }
    if (isEmpty) {
      table.getTableModel().clearRawData();
      table.installTableData(s);
    }
  }

}
