/*
 * Shows a job process sheet for one part in a dialog and prepares it for printing. setVO copies a
 * JobProcessSheetResult into the header fields and hands its sequences to the table. The work
 * order, item, quantity and due date stay editable. When printing starts, getConcretSettingPane
 * checks the quantity, writes the edited values back into that same result object and builds the
 * settings pane; getConcretGenerator then passes that pane to the print generator. So setVO must
 * have stored a result before printing, and getConcretSettingPane must run before
 * getConcretGenerator.
 */
package com.obriren.bb2.gui.man.shopfloor;

import com.obriren.bb2.common.JobProcessSheetResult;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.man.ManufacturingUtil;
import com.obriren.bb2.gui.print.PrintSettingPane;
import com.obriren.bb2.gui.print.PrintableDetailUI;
import com.obriren.bb2.gui.print.TemplateGenerator;
import com.obriren.bb2.gui.swing.ButtonPane;
import com.obriren.bb2.gui.swing.ButtonPaneFactory;
import com.obriren.bb2.gui.swing.DisplayTextField;
import com.obriren.bb2.gui.swing.JDatePicker;
import com.obriren.bb2.gui.swing.NumberDocument;

import java.awt.BorderLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.math.BigDecimal;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.PlainDocument;

public class JobProcessSheetUI extends ClientUI implements PrintableDetailUI {
    BorderLayout borderLayout1 = new BorderLayout();
    ButtonPane buttonPane = ButtonPaneFactory.createButtonPane("help,print|close");
    JPanel mainPane = new JPanel();
    BorderLayout borderLayout2 = new BorderLayout();
    JPanel topPane = new JPanel();
    JPanel tablePane = new JPanel();
    BorderLayout borderLayout3 = new BorderLayout();
    JPanel tHeaderPane = new JPanel();
    JScrollPane tableScoll = new JScrollPane();
    JobProcessSheetSequencesTable table = new JobProcessSheetSequencesTable();
    /**
     * Holds the result last accepted by setVO. getConcretSettingPane writes the edited header
     * values back into this same object.
     */
    JobProcessSheetResult vo = null;
    GridLayout gridLayout1 = new GridLayout();
    JPanel jPanel1 = new JPanel();
    JPanel jPanel2 = new JPanel();
    JPanel jPanel3 = new JPanel();
    BorderLayout borderLayout4 = new BorderLayout();
    BorderLayout borderLayout5 = new BorderLayout();
    BorderLayout borderLayout6 = new BorderLayout();
    JLabel lbWI = new JLabel();
    JLabel lbWi = new JLabel();
    JTextField txtWi = new DisplayTextField();
    JLabel lbWiRv = new JLabel();
    JTextField txtWiRev = new DisplayTextField();
    BorderLayout borderLayout7 = new BorderLayout();
    JPanel jPanel4 = new JPanel();
    JPanel jPanel5 = new JPanel();
    JPanel jPanel6 = new JPanel();
    GridLayout gridLayout2 = new GridLayout();
    GridLayout gridLayout3 = new GridLayout();
    GridLayout gridLayout4 = new GridLayout();
    JPanel jPanel7 = new JPanel();
    JPanel jPanel8 = new JPanel();
    JPanel jPanel9 = new JPanel();
    GridLayout gridLayout5 = new GridLayout();
    GridLayout gridLayout6 = new GridLayout();
    GridLayout gridLayout7 = new GridLayout();
    JLabel lbWo = new JLabel();
    JTextField txtWo = new DisplayTextField();
    JLabel lbItem = new JLabel();
    JTextField txtItem = new DisplayTextField();
    JLabel lbPn = new JLabel();
    JTextField txtPartNumber = new DisplayTextField();
    JLabel lbDesc = new JLabel();
    JTextField txtDesc = new DisplayTextField();
    JPanel jPanel10 = new JPanel();
    JPanel jPanel11 = new JPanel();
    GridLayout gridLayout8 = new GridLayout();
    GridLayout gridLayout9 = new GridLayout();
    JLabel lbQty = new JLabel();
    JTextField txtQty = new DisplayTextField();
    JDatePicker txtDueDate = new JDatePicker();
    JLabel lbDate = new JLabel();
    /**
     * Rebuilt on each successful getConcretSettingPane call and read by getConcretGenerator; it
     * stays null until the first such call.
     */
    JobProcessSheetPrintSettingPane printSettingPane;

    /**
     * Construct the dialog
     */
    public JobProcessSheetUI() {
        // A failure in jbInit is shown to the user, not thrown. It also skips the highlight and
        // window setup that follow.
        try {
            jbInit();
            ClientUtil.setHighlightComponent(txtWi);
            ClientUtil.setupWindow(this);
        } catch (Exception ex) {
            ClientUtil.showException(ex);
        }
    }

    /**
     * Component initialization
     */
    private void jbInit() {
        txtItem.setDocument(new NumberDocument(4));
        mainPane.setLayout(borderLayout2);
        mainPane.setBorder(BorderFactory.createEmptyBorder(10, 10, 0, 10));
        tablePane.setLayout(borderLayout3);
        tHeaderPane.setLayout(gridLayout1);
        gridLayout1.setColumns(3);
        jPanel1.setLayout(borderLayout4);
        jPanel2.setLayout(borderLayout5);
        jPanel3.setLayout(borderLayout6);
        lbWI.setText(ManufacturingUtil.getString("WorkCenterHomePageByWCSearchPane.WorkInstuction"));
        lbWI.setHorizontalAlignment(SwingConstants.CENTER);
        lbWi.setText(ManufacturingUtil.getString("WorkCenterHomePageByWCSearchPane.WI"));
        txtWi.setEditable(false);
        txtWi.setText("");
        lbWiRv.setText(ManufacturingUtil.getString("WorkCenterHomePageByWCSearchPane.WorkInstructionRev"));
        txtWiRev.setEditable(false);
        txtWiRev.setText("");
        borderLayout3.setVgap(5);
        topPane.setLayout(borderLayout7);
        jPanel4.setLayout(gridLayout2);
        gridLayout2.setColumns(3);
        gridLayout2.setHgap(5);
        jPanel5.setLayout(gridLayout3);
        gridLayout3.setColumns(1);
        gridLayout3.setRows(2);
        jPanel6.setLayout(gridLayout4);
        gridLayout4.setColumns(2);
        gridLayout4.setHgap(5);
        jPanel7.setLayout(gridLayout5);
        jPanel9.setLayout(gridLayout6);
        jPanel8.setLayout(gridLayout7);
        gridLayout5.setColumns(1);
        gridLayout5.setRows(2);
        gridLayout6.setColumns(1);
        gridLayout6.setRows(2);
        gridLayout7.setColumns(1);
        gridLayout7.setRows(2);
        lbWo.setText(ManufacturingUtil.getString("WorkCenterHomePageByWCSearchPane.WO"));
        lbWo.setHorizontalAlignment(SwingConstants.CENTER);
        txtWo.setEditable(true);
        txtWo.setText("");
        lbItem.setText(ManufacturingUtil.getString("WorkCenterHomePageByWCSearchPane.Item"));
        lbItem.setHorizontalAlignment(SwingConstants.CENTER);
        txtItem.setEditable(true);
        txtItem.setText("");
        lbPn.setText(ManufacturingUtil.getString("WorkCenterHomePageByWCSearchPane.Part2"));
        lbPn.setHorizontalAlignment(SwingConstants.CENTER);
        txtPartNumber.setEditable(false);
        txtPartNumber.setText("");
        lbDesc.setText(ManufacturingUtil.getString("WorkCenterHomePageByWCSearchPane.Description2"));
        lbDesc.setHorizontalAlignment(SwingConstants.CENTER);
        txtDesc.setEditable(false);
        txtDesc.setText("");
        jPanel10.setLayout(gridLayout8);
        jPanel11.setLayout(gridLayout9);
        gridLayout8.setColumns(1);
        gridLayout8.setRows(2);
        gridLayout9.setColumns(1);
        gridLayout9.setRows(2);
        lbQty.setText(ManufacturingUtil.getString("WorkCenterHomePageByWCSearchPane.Qty2"));
        lbQty.setHorizontalAlignment(SwingConstants.CENTER);
        txtQty.setEditable(true);
        txtQty.setText("");
        lbDate.setText(ManufacturingUtil.getString("WorkCenterHomePageByWCSearchPane.DueDate2"));
        lbDate.setHorizontalAlignment(SwingConstants.CENTER);
        borderLayout7.setHgap(5);
        this.setTitle(ManufacturingUtil.getString("WorkCenterHomePageByWCSearchPane.JobProcessSheet"));
        borderLayout2.setVgap(10);
        topPane.setBorder(ClientUtil.createTitleBorder(
                ManufacturingUtil.getString("WorkCenterHomePageByWCSearchPane.GeneralInformation"),
                new Insets(2, 10, 10, 10)));
        // Buttons go at the bottom. Above them, the general-information box holds work order, item
        // and part number in three columns on the west, the description in the centre, and
        // quantity and due date on the east. The table area shows a three-cell work instruction
        // header row over the scrolling sequence table.
        this.add(buttonPane, BorderLayout.SOUTH);
        this.add(mainPane, BorderLayout.CENTER);
        mainPane.add(tablePane, BorderLayout.CENTER);
        mainPane.add(topPane, BorderLayout.NORTH);
        topPane.add(jPanel4, BorderLayout.WEST);
        jPanel4.add(jPanel7, null);
        jPanel7.add(lbWo);
        jPanel7.add(txtWo);
        jPanel4.add(jPanel9, null);
        jPanel9.add(lbItem);
        jPanel9.add(txtItem);
        jPanel4.add(jPanel8, null);
        jPanel8.add(lbPn);
        jPanel8.add(txtPartNumber);
        tHeaderPane.add(jPanel1, null);
        tHeaderPane.add(jPanel2, null);
        tHeaderPane.add(jPanel3, null);
        tableScoll.getViewport().add(table);
        tablePane.add(tHeaderPane, BorderLayout.NORTH);
        tablePane.add(tableScoll, BorderLayout.CENTER);
        jPanel2.add(lbWi, BorderLayout.WEST);
        jPanel2.add(txtWi, BorderLayout.CENTER);
        jPanel1.add(lbWI, BorderLayout.CENTER);
        jPanel3.add(txtWiRev, BorderLayout.CENTER);
        jPanel3.add(lbWiRv, BorderLayout.WEST);
        topPane.add(jPanel5, BorderLayout.CENTER);
        jPanel5.add(lbDesc, null);
        jPanel5.add(txtDesc, null);
        jPanel6.add(jPanel10, null);
        jPanel10.add(lbQty, null);
        jPanel6.add(jPanel11, null);
        jPanel11.add(lbDate, null);
        jPanel11.add(txtDueDate, null);
        topPane.add(jPanel6, BorderLayout.EAST);
        // The quantity field is added here and its document is replaced just after, so the digit
        // filter is in place before setVO writes any quantity.
        jPanel10.add(txtQty);
        // quantity accepts digits only
        txtQty.setDocument(new PlainDocument() {
            // Each insert is all or nothing: if any character is not a digit, the whole string is
            // dropped, so pasting "12a" adds nothing, and a null insert is ignored. setText goes
            // through this method too, so a quantity from setVO shows only when
            // ClientUtil.getNumberString gives digits alone.
            public void insertString(int offset, String text, AttributeSet attrs) throws BadLocationException {
                if (text == null) {
                    return;
                }
                char[] ch = text.toCharArray();
                for (int i = 0; i < ch.length; i++) {
                    if (!Character.isDigit(ch[i])) {
                        return;
                    }
                }
                super.insertString(offset, new String(ch), attrs);
            }
        });
    }

    /**
     * @param vo JobProcessSheetResult
     */
    public void setVO(JobProcessSheetResult vo) {
        // A null result, or one without a part key, is ignored and leaves the fields and the
        // stored result as they were.
        if (null != vo && null != vo.getPartPK()) {
            this.vo = vo;
            // The work instruction field and the part number field both show the part number from
            // the part key.
            txtWi.setText(vo.getPartPK().getPartNumber());
            txtPartNumber.setText(vo.getPartPK().getPartNumber());
            txtDesc.setText(vo.getDescription());
            txtDueDate.setSelectedDate(vo.getDueDate());
            // A missing quantity defaults to "1".
            if (vo.getQty() == null) {
                txtQty.setText("1");
            } else {
                txtQty.setText(ClientUtil.getNumberString(vo.getQty()));
            }
            // Work order and item are overwritten only when the result has them; otherwise the
            // fields keep whatever they held before.
            if (vo.getWoNumber() != null) {
                txtWo.setText(vo.getWoNumber());
            }
            if (vo.getWoItemNumber() != null) {
                txtItem.setText(vo.getWoItemNumber());
            }
            table.installTableData(vo.getSeqs());
        }
    }

    @Override public PrintSettingPane getConcretSettingPane() {
        // The trimmed quantity must be empty, a single digit, or digits with no leading zero: "",
        // "0" and "25" pass, while "05" fails. On failure the message is shown, focus moves to the
        // field, and null is returned in place of a settings pane.
        if (!txtQty.getText().trim().matches("[0-9]||[1-9][0-9]*")) {
            CommonUI.showMessage(this,
                    ManufacturingUtil.getString("WorkCenterHomePageByWCSearchPane.Qtyshouldbeanumber"));
            txtQty.requestFocus();
            return null;
        }
        // These writes change the stored result in place, so the edited values stay in it after
        // printing too. They also need setVO to have stored a result first, since vo starts null.
        vo.setWoItemNumber(txtItem.getText());
        vo.setWoNumber(txtWo.getText());
        vo.setDueDate(txtDueDate.getSelectedDate());
        // An empty quantity, which the check above lets through, is stored as zero. Any other text
        // is converted by ClientUtil.getStringNumber and then parsed as a BigDecimal.
        if ("".equalsIgnoreCase(txtQty.getText())) {
            vo.setQty(new BigDecimal(0));
        } else {
            vo.setQty(new BigDecimal(ClientUtil.getStringNumber(txtQty.getText())));
        }
        // A new settings pane is built on every call and kept in the field, so getConcretGenerator
        // hands that same pane to the generator.
        printSettingPane = new JobProcessSheetPrintSettingPane(this);
        return printSettingPane;
    }

    @Override public TemplateGenerator getConcretGenerator() {
        // Uses the pane from the last getConcretSettingPane call; before any such call it passes
        // null.
        return new JobProcessSheetPrintGenerator(printSettingPane);
    }

    public JTextField getTxtItem() {
        return txtItem;
    }

    public JTextField getTxtWo() {
        return txtWo;
    }

    public JTextField getTxtQty() {
        return txtQty;
    }

    /**
     * Only the field is reassigned, so the component already placed in the layout stays on screen,
     * while getConcretSettingPane reads the newly set one. The same holds for setTxtItem and
     * setTxtWo.
     */
    public void setTxtQty(JTextField txtQty) {
        this.txtQty = txtQty;
    }

    public void setTxtItem(JTextField txtItem) {
        this.txtItem = txtItem;
    }

    public void setTxtWo(JTextField txtWo) {
        this.txtWo = txtWo;
    }

    public JDatePicker getTxtDueDate() {
        return txtDueDate;
    }
}
