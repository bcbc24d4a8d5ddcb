/*
 * Modal dialog to add or edit one item of an AP prepay. When opened from a UWApPrepayItemPane, an
 * add builds a new VO and appends it to the pane's table, while an edit changes the selected row's
 * VO in place and repaints that row. A second constructor edits a given VO with no table.
 * Construction runs init, pack and window setup, then initData fills the fields and loads the PO
 * total. Typing a percent fills the prepay amount; OK validates, writes the VO and closes.
 */
package com.obriren.bb2.gui.acc.apprepay;

import com.obriren.bb2.common.ApPrepayItemPK;
import com.obriren.bb2.common.ApPrepayItemVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.MainUI;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.acc.AccountingUtil;
import com.obriren.bb2.gui.server.AccountingServerActionManager;
import com.obriren.bb2.gui.swing.ButtonPane;
import com.obriren.bb2.gui.swing.ButtonPaneFactory;
import com.obriren.bb2.gui.swing.DisplayTextField;
import com.obriren.bb2.gui.swing.GeneralStatusComboBox;
import com.obriren.bb2.gui.swing.JDatePicker;
import com.obriren.bb2.gui.swing.NumberTextField;
import com.obriren.bb2.gui.swing.TableLayout;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.math.BigDecimal;

import javax.swing.BorderFactory;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

public class ApPrepayItemAddUI extends JDialog {
    ButtonPane buttonPane = ButtonPaneFactory.createButtonPane("help|okwithoutclose,cancel");
    /**
     * Stays null only when the VO-based constructor is used.
     */
    UWApPrepayItemPane parent = null;
    boolean isAdd = false;
    /**
     * In add mode this fresh VO is the one appended on OK; in edit mode it is replaced by the
     * row's or caller's VO.
     */
    ApPrepayItemVO vo = new ApPrepayItemVO();
    private JPanel mainPane = new JPanel();
    private JLabel lbPrepay = new JLabel(AccountingUtil.getString("ApPrepayItemAddUI.Prepay"));
    private JTextField txtPrepay = new JTextField();
    private JLabel lbDateRequired = new JLabel(AccountingUtil.getString("ApPrepayItemAddUI.DateRequired"));
    private JDatePicker txtDateRequired = new JDatePicker();
    private JLabel lbComments = new JLabel(AccountingUtil.getString("ApPrepayItemAddUI.Comments"));
    private JTextArea txtComments = new JTextArea();
    private JLabel lbStatus = new JLabel(AccountingUtil.getString("ApPrepayItemAddUI.Status"));
    private GeneralStatusComboBox txtStatus = new GeneralStatusComboBox(new String[]{"OPEN", "CLOSED"});
    private JLabel lbPOTotal = new JLabel(AccountingUtil.getString("ApPrepayItemAddUI.POTotal"));
    private DisplayTextField txtPOTotal = new DisplayTextField();
    private NumberTextField txtPercent = new NumberTextField();
    private JPanel cacPane = new JPanel();
    /**
     * Prepay number used by initData to fetch the PO total shown next to the percent field.
     */
    private String appNumber = "";

    public ApPrepayItemAddUI(UWApPrepayItemPane parent, String title, boolean isAdd, String appNumber) {

        super(ClientUtil.getWindowForComponent(parent), title);
        setModal(true);
        this.parent = parent;
        this.isAdd = isAdd;
        this.appNumber = appNumber;
        if (!isAdd) {
            // The VO is the user object of the last element in the table's selection, so a row
            // must be selected before editing. That same object is changed in place on OK.
            vo = (ApPrepayItemVO) parent.table.getDataBox().getSelectionModel().lastElement().getUserObject();
        }
        init();
        pack();
        ClientUtil.setupWindow(this);
        initData();
        ClientUtil.setRequisiteLabel(lbPrepay);
    }

    /**
     * Opens the dialog for a given item outside any table. isAdd is false and parent stays null,
     * so okAction changes the given VO and has no table row to repaint.
     */
    public ApPrepayItemAddUI(ApPrepayItemVO vo, String title) {
        super(MainUI.getInstance(), title);
        setModal(true);
        isAdd = false;
        this.vo = vo;
        // The prepay number comes from the VO's key, so the given VO and its pk must not be null.
        appNumber = vo.getPk().getApPrepayNumber();
        init();
        pack();
        ClientUtil.setupWindow(this);
        initData();
        ClientUtil.setRequisiteLabel(lbPrepay);
    }

    private void init() {
        setLayout(new BorderLayout());
        add(mainPane, BorderLayout.CENTER);
        mainPane.setLayout(new TableLayout(10, 0));
        mainPane.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
        txtComments.setRows(3);
        txtComments.setWrapStyleWord(true);
        txtComments.setLineWrap(true);
        mainPane.add(lbPOTotal, null);
        // cacPane lays out "PO total * percent %" on one row, showing how the prepay amount is
        // derived.
        mainPane.add(cacPane, null);
        cacPane.setLayout(new FlowLayout(FlowLayout.LEFT));
        cacPane.add(txtPOTotal);
        cacPane.add(new JLabel("*"));
        cacPane.add(txtPercent);
        cacPane.add(new JLabel("%"));
        mainPane.add(lbPrepay, null);
        txtPrepay.setColumns(30);
        mainPane.add(txtPrepay, null);
        mainPane.add(lbDateRequired, null);
        mainPane.add(txtDateRequired, null);
        mainPane.add(lbStatus, null);
        mainPane.add(txtStatus, null);
        mainPane.add(lbComments, null);
        mainPane.add(new JScrollPane(txtComments), null);
        add(buttonPane, BorderLayout.SOUTH);
        buttonPane.getOkButton().addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                okAction();
            }
        });
        txtPercent.getDocument().addDocumentListener(new DocumentListener() {

            public void changedUpdate(DocumentEvent e) {
            }

            // Only inserts trigger a recalculation. After typing 25 and then deleting the 5, the
            // prepay amount stays at the 25% value.
            public void insertUpdate(DocumentEvent e) {
                cacPrepay();
            }

            public void removeUpdate(DocumentEvent e) {
            }
        });
    }

    private void cacPrepay() {
        // Recomputes only when the percent text passes isDoubleDigit. For example, a PO total of
        // 2000 and a percent of 15 give 15/100 = 0.15 and a prepay of 300.
        if (ClientUtil.isDoubleDigit(AccountingUtil.getString("ApPrepayItemAddUI.Percent"), txtPercent.getText(), this, false)) {
            BigDecimal poTotal = ClientUtil.getStringBigDeciaml(txtPOTotal.getText());
            // Dividing by 100 always has an exact decimal result, so this divide without a
            // rounding mode cannot throw.
            BigDecimal percent = ClientUtil.getStringBigDeciaml(txtPercent.getText()).divide(BigDecimal.valueOf(100));
            BigDecimal prepay = poTotal.multiply(percent);
            txtPrepay.setText(ClientUtil.getNumberString(prepay));
        }
    }

    private void initData() {
        // Fields are filled from the VO only when editing; an add starts blank apart from the PO
        // total.
        if (vo != null && !isAdd) {
            txtPrepay.setText(ClientUtil.getNumberString(vo.getAppiPrepay(), 2));
            txtDateRequired.setSelectedDate(vo.getDateRequired());
            txtComments.setText(vo.getComments());
            txtStatus.setSelectedItem(vo.getStatus());
        }
        BigDecimal poTotal = BigDecimal.ZERO;
        try {
            // On a server error the exception is shown and the total stays zero. A null result
            // also becomes zero, so the total field always gets a number.
            poTotal = AccountingServerActionManager.getInstance().getPOTotalByAPPNumber(appNumber);
        } catch (ServerActionException e1) {
            ClientUtil.showException(e1);
        }
        poTotal = poTotal == null ? BigDecimal.ZERO : poTotal;
        txtPOTotal.setText(poTotal);
    }

    private void okAction() {
        // Checks run in order (not empty, numeric, closing rule) before anything is written to the
        // VO.
        if (ClientUtil.isNullString(AccountingUtil.getString("ApPrepayItemAddUI.Prepay"), txtPrepay, this)) {
            return;
        }
        if (!ClientUtil.isDoubleDigit(AccountingUtil.getString("ApPrepayItemAddUI.Prepay"), txtPrepay, this, false)) {
            return;
        }

        BigDecimal prepay = new BigDecimal(ClientUtil.getStringNumber(txtPrepay.getText()));
        // The check runs before the VO is written, so a rejected close leaves the row's VO as it was.
        if (ClientUtil.getStringFromObject(txtStatus.getSelectedItem()).equalsIgnoreCase("CLOSED") && (prepay.compareTo(vo.getAppiPrepayGl()) > 0)) {
            // A prepay of 500 with 300 already on GL cannot be closed, while 300 against 300 can.
            CommonUI.showMessage(this, AccountingUtil.getString("ApPrepayItemAddUI.PrepayItemAmountHaveNotBeenPaidOff"));
            return;
        }
        if (isAdd) {
            // Only in add mode: the key is the parent's prepay number plus the next item number
            // taken from the table's pk.apPrepayItemNumber column, so parent must be non-null
            // here.
            vo.setPk(new ApPrepayItemPK(parent.vo.getApPrepayNumber(),
                    parent.table.getNextItemNumber("pk.apPrepayItemNumber", 3)));
        }
        vo.setAppiPrepay(prepay);

        // Due is prepay minus the GL amount, e.g. a prepay of 500 with 300 on GL leaves 200 due.
        vo.setAppiPrepayDue(prepay.subtract(vo.getAppiPrepayGl()));
        vo.setStatus(ClientUtil.getStringFromObject(txtStatus.getSelectedItem()));
        vo.setDateRequired(txtDateRequired.getSelectedDate());
        vo.setComments(txtComments.getText());


        if (!isAdd) {
            if (parent != null) {
                // The edited VO is the selected row's own user object, so refreshing that row
                // shows the new values. With no parent there is no row to refresh.
                parent.table.getDataBox().getSelectionModel().lastElement().updateUI();
            }
        } else {
            parent.table.addElement(vo);

        }
        // The dialog closes only after a successful save; any failed check returns early and
        // leaves it open for correction.
        dispose();
    }
}
