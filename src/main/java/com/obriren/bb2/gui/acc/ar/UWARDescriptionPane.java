/*
 * Acts as a wizard step that edits an accounts-receivable record's invoice comments, private notes
 * and boilerplate rows. The constructor builds the layout first, then loads these values from the
 * VO. When a row's BP id is edited, the same row's boilerplate text is filled in from
 * ARInvoiceActionManager.getBPFromID. When the step is left, rows with a blank BP id are dropped,
 * and the remaining rows, the comments and the notes are written back to the VO.
 */
package com.obriren.bb2.gui.acc.ar;

import com.obriren.bb2.common.AccountsReceivableVO;
import com.obriren.bb2.common.OrderBoilerplatePK;
import com.obriren.bb2.common.OrderBoilerplateVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.acc.AccountingUtil;
import com.obriren.bb2.gui.base.BB2Node;
import com.obriren.bb2.gui.swing.AddButton;
import com.obriren.bb2.gui.swing.DeleteButton;
import com.obriren.bb2.gui.swing.HyperElementTable;
import com.obriren.bb2.gui.swing.UpdateStep;
import com.obriren.bb2.gui.swing.renderer.SOBPRenderer;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Set;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

import twaver.Element;
import twaver.ElementAttribute;

public class UWARDescriptionPane extends JPanel implements UpdateStep {
    GridLayout layout = new GridLayout();
    JPanel commentsPane = new JPanel();
    JPanel bpPane = new JPanel();
    JPanel notesPane = new JPanel();
    BorderLayout borderLayout1 = new BorderLayout();
    BorderLayout borderLayout2 = new BorderLayout();
    BorderLayout borderLayout3 = new BorderLayout();
    JLabel jLabel1 = new JLabel();
    JScrollPane jScrollPane1 = new JScrollPane();
    JTextArea txtComments = new JTextArea();
    JTextArea txtPrivateNotes = new JTextArea();
    JScrollPane jScrollPane2 = new JScrollPane();
    JLabel jLabel2 = new JLabel();
    JTextArea txtBP = new JTextArea();
    JScrollPane jScrollPane3 = new JScrollPane();
    JLabel jLabel3 = new JLabel();
    AccountsReceivableVO vo = null;
    HyperElementTable table = new HyperElementTable();

    public UWARDescriptionPane(AccountsReceivableVO vo) {
        try {
            // init uses no VO data, so it can run before vo is assigned. Building the panel first
            // means a null VO still gives a complete but empty panel.
            init();
            this.vo = vo;
            // With a null VO nothing is loaded, and beforeLeave later skips the write-back as
            // well.
            if (vo == null) {
                return;
            }
            table.installTableData(vo.getBoilerplates());

            txtBP.setText(vo.getBp());

            txtComments.setLineWrap(true);
            txtPrivateNotes.setLineWrap(true);

            txtComments.setText(vo.getInvoiceComments());
            txtPrivateNotes.setText(vo.getInvoiceNotes());
        } catch (Exception ex) {
            // Any failure while loading is shown to the user as a dialog instead of being thrown
            // out of the constructor.
            ClientUtil.showException(this, ex);
        }
    }

    AddButton btnAdd = new AddButton();
    DeleteButton btnDelete = new DeleteButton();

    private void init() {

        // One column of three rows stacks the comments, the private notes and the boilerplate
        // table in equal heights.
        layout.setColumns(1);
        layout.setRows(3);
        layout.setVgap(0);
        setLayout(layout);
        bpPane.setLayout(borderLayout1);
        notesPane.setLayout(borderLayout2);
        commentsPane.setLayout(borderLayout3);

        borderLayout3.setVgap(5);
        borderLayout2.setVgap(5);
        borderLayout1.setVgap(5);

        jLabel1.setText(AccountingUtil.getString("UWARDescriptionPane.Comments"));

        txtComments.setWrapStyleWord(true);
        txtPrivateNotes.setWrapStyleWord(true);
        jLabel2.setText(AccountingUtil.getString("UWARDescriptionPane.PrivateNotes"));

        txtBP.setWrapStyleWord(true);
        jLabel3.setText(AccountingUtil.getString("UWARDescriptionPane.BP"));

        // Add commentsPane.
        this.add(commentsPane, null);
        commentsPane.add(jLabel1, BorderLayout.NORTH);
        commentsPane.add(jScrollPane1, BorderLayout.CENTER);
        jScrollPane1.getViewport().add(txtComments, null);
        txtComments.setRows(2);

        // Add the notesPane
        this.add(notesPane, null);
        notesPane.add(jScrollPane2, BorderLayout.CENTER);
        notesPane.add(jLabel2, BorderLayout.NORTH);
        jScrollPane2.getViewport().add(txtPrivateNotes, null);
        txtComments.setRows(2);

        // Add the bpPane
        this.add(bpPane, null);
        bpPane.add(jScrollPane3, BorderLayout.CENTER);
        bpPane.add(jLabel3, BorderLayout.NORTH);

        jScrollPane3.getViewport().add(table, null);

        JPanel opPane = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        opPane.add(btnAdd);
        opPane.add(btnDelete);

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

        bpPane.add(opPane, BorderLayout.SOUTH);

        // Init the table
        ArrayList<ElementAttribute> attributes = new ArrayList<ElementAttribute>();
        // The BP id column uses SOBPRenderer for display and the editor named by its class, and it
        // is kept at least 150 wide when columns are packed.
        ElementAttribute att = HyperElementTable.createClientProperty("bb2.bpId",
                                   AccountingUtil.getString("UWARDescriptionPane.BPId"),
                                   true, String.class, new SOBPRenderer(),
                                   "com.obriren.bb2.gui.swing.editor.ARBPEditor");
        att.setMinPackWidth(150);
        attributes.add(att);
        // The boilerplate text column is filled by the property listener below whenever the BP id
        // changes.
        attributes.add(HyperElementTable.createClientProperty("bb2.bplate",
                AccountingUtil.getString("UWARDescriptionPane.bplate"), false,
                true));
        this.table.registerElementClassAttributes(BB2Node.class, attributes);
        this.table.initExtendColumn();
        this.table.setEditable(true);
        this.table.getDataBox().addElementPropertyChangeListener(new PropertyChangeListener() {

            public void propertyChange(PropertyChangeEvent evt) {
                // Reacts only to changes of the bb2.bpId client property, matching the event name
                // without regard to case, and then looks up the text for the new id.
                if (evt.getPropertyName().equalsIgnoreCase("CP:bb2.bpId")) {
                    ((Element) evt.getSource()).putClientProperty("bb2.bplate",
                            ARInvoiceActionManager.getBPFromID(evt.getNewValue().toString()));
                }

            }
        });


    }

    /**
     * The new row is keyed by the record's sales order number plus the next item id. For example,
     * existing ids 1 and 3 give a new id of 4, and an empty table gives 1. The row starts with no
     * BP id, so checkTable drops it on leave unless an id is entered.
     */
    void btnAdd_actionPerformed(ActionEvent e) {
        OrderBoilerplateVO bpVo = new OrderBoilerplateVO();
        OrderBoilerplatePK bpPk = new OrderBoilerplatePK(vo.getSalesOrderNumber(),
                                      new Byte((byte) getMaxItemId()));
        bpVo.setPk(bpPk);
        this.table.addElement(bpVo);
    }

    /**
     * Despite its name, this returns the highest item id among the table rows plus one, and 1 when
     * the table is empty.
     */
    private int getMaxItemId() {
        int result = 0;
        OrderBoilerplateVO itemVo;
        for (Iterator it = this.table.getAllObject().iterator(); it.hasNext(); ) {
            itemVo = (OrderBoilerplateVO) it.next();
            result = itemVo.getPk().getIi().intValue() > result
                     ? itemVo.getPk().getIi().intValue() : result;
        }

        return result + 1;
    }

    void btnRemove_actionPerformed(ActionEvent e) {
        // Only the table changes here, and the VO is updated from the table in beforeLeave.
        table.getDataBox().removeSelectedElements();
    }

    public void afterActive() {
    }

    public boolean beforeFinish() {
        return true;
    }

    public void doHelp() {
    }

    public boolean isCancelable() {
        return true;
    }

    public boolean isFinishable() {
        return true;
    }

    public boolean beforeLeave() {

        // Text fields are trimmed before they are read, so the saved comments and notes carry no
        // surrounding blanks.
        ClientUtil.trimWindowTextFields(this);
        if (vo != null) {
            // Must run before setBoilerplates so that rows without a BP id are not saved.
            checkTable();
            vo.setBoilerplates(this.table.getAllObject());
            vo.setInvoiceComments(txtComments.getText());
            vo.setInvoiceNotes(txtPrivateNotes.getText());
        }
        return true;
    }

    /**
     * Removes rows whose VO or BP id is null or empty, through the iterator of the set from
     * getAllObject. For example, three rows where one has BP id "" leave two. If anything was
     * removed, the model is cleared and reloaded from the pruned set, so the table shows the same
     * rows that beforeLeave then saves.
     */
    void checkTable() {
        Set s = table.getAllObject();
        boolean isEmpty = false;
        for (Iterator it = s.iterator(); it.hasNext(); ) {
            OrderBoilerplateVO vo = (OrderBoilerplateVO) it.next();
            if (vo == null || vo.getBpId() == null ||
                    vo.getBpId().equalsIgnoreCase("")) {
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
