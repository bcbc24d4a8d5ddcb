/*
 * Panel that shows and edits the working details of one operating instruction: staff, dates,
 * elapsed hours, signatures, process record, notes and output-file records. The editable flag
 * decides which widgets are read-only and whether output files appear as a text summary or a
 * selectable table. setEditable rebuilds everything through init. setVO must come before getVO,
 * because getVO reads the stored VO's status and writes the edited fields back into that same
 * object. In edit mode, selecting table rows assigns record numbers made of the instruction number
 * plus a two-digit sequence.
 */
package com.obriren.bb2.gui.man.oi;

import com.obriren.bb2.common.OperatingInstructionsVO;
import com.obriren.bb2.common.OperatingOutputFileItemVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.base.BB2Node;
import com.obriren.bb2.gui.base.JDateField;
import com.obriren.bb2.gui.man.ManufacturingUtil;
import com.obriren.bb2.gui.man.oi.file.OperatingOutputFileTypeTable;
import com.obriren.bb2.gui.security.user.UserPickPane;
import com.obriren.bb2.gui.swing.DisplayTextField;
import com.obriren.bb2.gui.swing.TableLayoutEx;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;
import java.util.Iterator;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

import twaver.Element;
import twaver.TWaverUtil;

public class OperatingInstructionContentPane extends JPanel {
    //上面的收集
    UserPickPane txtStaff = new UserPickPane(true);//作业员

    private DisplayTextField txtStartDate = new DisplayTextField();
    private DisplayTextField txtEndDate = new DisplayTextField();
    private DisplayTextField txtElapsedTimeByHour = new DisplayTextField();
    JTextArea txtOperatingProcessRecord = new JTextArea();//加工履历;
    SignPane txtStaffSign = new SignPane();//作业员签名
    SignPane txtRelatedInspectorSign = new SignPane();//关联检查员签名
    JTextArea txtOperatingProcessNotes = new JTextArea();//作业工程有关注意事项
    private DisplayTextField txtRequestInspectionDate = new DisplayTextField();
    //下面的数据
    private JTextArea txtOperatingOutputFiles = new JTextArea();//输出记录类型,记录编号
    /**
     * Date editor that takes the start-date cell in place of txtStartDate whenever the start date
     * may be changed; setVO decides which of the two is shown.
     */
    private JDateField txtEditStartDate = new JDateField();

    //表格
    private OperatingOutputFileTypeTable editOperatingOutputFilesTable = new OperatingOutputFileTypeTable();
    private JLabel lbStaff = new JLabel(ManufacturingUtil.getString("OperatingInstructionContentPane.Staff"));
    private JLabel lbStartDate = new JLabel(ManufacturingUtil.getString("OperatingInstructionContentPane.StartDate"));

    /**
     * Set while the table listener runs, so property events raised by its own record-number
     * changes are ignored.
     */
    private boolean isUpdate = false;
    // -2.0 = preferred size, -1.0 = fill
    private JPanel topPane = new JPanel(new TableLayoutEx(new double[]{-2.0, -1.0, -2.0, -1.0,
        -2.0, -1.0, -2.0, -1.0}, new double[]{-2.0, -2.0}, 5, 0));

    /**
     * The VO last passed to setVO; getVO writes edited values back into this same object.
     */
    private OperatingInstructionsVO vo = null;
    private boolean editable = false;
    /**
     * An Approve action makes staff and start date required and puts the date editor in place,
     * even when the pane is not editable.
     */
    private OperatingInstructionAction action = null;

    public OperatingInstructionContentPane(boolean editable) {
        this.editable = editable;
        init();
    }

    /**
     * Builds the whole layout from the current editable flag and expects empty panels, which is
     * why setEditable clears both this panel and topPane before calling it again.
     */
    private void init() {
        // Read-only text areas take a JLabel's background so they look like labels; the editable
        // ones are white.
        txtOperatingOutputFiles.setBackground(new JLabel().getBackground());
        txtOperatingOutputFiles.setEditable(false);

        this.setLayout(new BorderLayout(5, 0));

        if (!editable) {
            txtOperatingProcessRecord.setBackground(new JLabel().getBackground());
            txtOperatingProcessNotes.setBackground(new JLabel().getBackground());
        } else {
            txtOperatingProcessRecord.setBackground(Color.WHITE);
            txtOperatingProcessNotes.setBackground(Color.WHITE);
        }
        txtOperatingProcessRecord.setLineWrap(true);
        txtOperatingProcessRecord.setWrapStyleWord(true);
        txtOperatingProcessRecord.setRows(3);
        txtOperatingProcessNotes.setLineWrap(true);
        txtOperatingProcessNotes.setWrapStyleWord(true);
        txtOperatingProcessNotes.setRows(3);
        txtOperatingOutputFiles.setLineWrap(true);
        txtOperatingOutputFiles.setWrapStyleWord(true);
        txtOperatingOutputFiles.setRows(3);

        // Three equal fill columns, each with a label row over a content row: output files,
        // process record and notes.
        JPanel bottomPane = new JPanel(new TableLayoutEx(new double[]{-1.0, -1.0, -1.0},
                new double[]{-2.0, -2.0}, 5, 0));

        this.add(topPane, BorderLayout.NORTH);

        this.add(bottomPane);

        // Constraints read column,row, or col1,row1,col2,row2 for a span, so staff spans columns 1
        // to 3 of row 0.
        topPane.add(lbStaff, "0,0");
        topPane.add(txtStaff, "1,0,3,0");

        topPane.add(lbStartDate, "4,0");
        // This choice of start-date widget is provisional, since setVO removes one date widget and
        // adds the other based on status and action.
        if (editable) {
            topPane.add(txtEditStartDate, "5,0");
        } else {
            topPane.add(txtStartDate, "5,0");
        }

        topPane.add(new JLabel(ManufacturingUtil.getString("OperatingInstructionContentPane.EndDate")), "6,0");
        topPane.add(txtEndDate, "7,0");

        topPane.add(new JLabel(ManufacturingUtil.getString("OperatingInstructionContentPane.ElapsedTimeByHour")), "0,1");
        topPane.add(txtElapsedTimeByHour, "1,1");

        topPane.add(new JLabel(ManufacturingUtil.getString("OperatingInstructionContentPane.StaffSign")), "2,1");
        txtStaffSign.setEditable(editable);
        topPane.add(txtStaffSign, "3,1");

        topPane.add(new JLabel(ManufacturingUtil.getString("OperatingInstructionContentPane.RelatedInspectorSign")), "4,1");
        txtRelatedInspectorSign.setEditable(editable);
        topPane.add(txtRelatedInspectorSign, "5,1");

        topPane.add(new JLabel(ManufacturingUtil.getString("OperatingInstructionContentPane.RequestInspectionDate")), "6,1");
        topPane.add(txtRequestInspectionDate, "7,1");

        bottomPane.add(new JLabel(ManufacturingUtil.getString("OperatingInstructionContentPane.OperatingOutputFiles")), "0,0");
        JScrollPane scrollPane = new JScrollPane();
        // Edit mode shows the selectable table in a 200x80 scroll pane; read-only mode shows the
        // semicolon-separated summary built in setVO.
        if (editable) {
            scrollPane.setPreferredSize(new Dimension(200, 80));
            scrollPane.getViewport().add(editOperatingOutputFilesTable);
            bottomPane.add(scrollPane, "0,1");
        } else {
            bottomPane.add(new JScrollPane(txtOperatingOutputFiles), "0,1");
        }

        if (editable) {
            // Keeps record numbers in step with row selection. A newly selected row with no number
            // gets the instruction number plus the next sequence. An unselected row gives up its
            // number, and higher numbers shift down to close the gap.
            editOperatingOutputFilesTable.getDataBox().addElementPropertyChangeListener(new PropertyChangeListener() {

                public void propertyChange(PropertyChangeEvent evt) {
                    if (isUpdate) {
                        return;
                    }
                    isUpdate = true;
                    String propertyName = TWaverUtil.getPropertyName(evt);
                    if (propertyName.equals("HyperElementTable.Select")) {
                        BB2Node node = (BB2Node) evt.getSource();
                        boolean b = (Boolean) evt.getNewValue();
                        if (b) {
                            String t = (String) node.getClientProperty("recordNumber");
                            // Example: for instruction OI1, with selected rows holding OI101 and
                            // OI102, a new row gets OI103.
                            if (t == null || t.isEmpty()) {
                                node.putClientProperty("recordNumber", (vo.getOperatingInstructionsNumber()) + getMaxSeqNumber());
                            }
                        } else {
                            String t = (String) node.getClientProperty("recordNumber");
                            // Numbers above the freed one are shifted down first, and only then is
                            // this row's number blanked.
                            refreshSeqNumber(t);
                            node.putClientProperty("recordNumber", "");
                        }
                    }
                    isUpdate = false;
                }
            });
        }

        bottomPane.add(new JLabel(ManufacturingUtil.getString("OperatingInstructionContentPane.OperatingProcessRecord")), "1,0");
        bottomPane.add(new JScrollPane(txtOperatingProcessRecord), "1,1");
        bottomPane.add(new JLabel(ManufacturingUtil.getString("OperatingInstructionContentPane.OperatingProcessNotes")), "2,0");
        bottomPane.add(new JScrollPane(txtOperatingProcessNotes), "2,1");

        txtStaff.getButton().setVisible(editable);
        txtStaff.getButton().setEnabled(true);

        txtStaff.getTextField().setEditable(editable);

        txtOperatingProcessRecord.setEditable(editable);
        txtRelatedInspectorSign.setEditable(editable);
        txtOperatingProcessNotes.setEditable(editable);

    }

    //刷新在当前表中的比当前号码大的序号
    private void refreshSeqNumber(String t) {
        // Only numbers that begin with the instruction number and end in an integer take part;
        // anything else leaves the table unchanged.
        if (t == null || t.isEmpty() || !t.startsWith(vo.getOperatingInstructionsNumber())) {
            return;
        }
        t = t.replace(vo.getOperatingInstructionsNumber(), "");
        if (!ClientUtil.isInteger(t, false)) {
            return;
        }
        int current = Integer.valueOf(t);
        OperatingOutputFileTypeTable table = (OperatingOutputFileTypeTable) editOperatingOutputFilesTable;
        ArrayList<Element> elements = table.getSelectedElements();
        for (Element e : elements) {
            t = (String) e.getClientProperty("recordNumber");
            if (t == null || t.isEmpty() || !t.startsWith(vo.getOperatingInstructionsNumber())) {
                continue;
            }
            t = t.replace(vo.getOperatingInstructionsNumber(), "");

            if (!ClientUtil.isInteger(t, false)) {
                continue;
            }
            int num = Integer.valueOf(t);
            // Example: freeing OI102 while OI101, OI103 and OI104 stay selected makes them OI101,
            // OI102 and OI103.
            if (num > current) {
                num--;
            }
            t = num + "";
            // Pads single digits to two; from 10 upward the number is written as it is.
            if (t.length() == 1) {
                t = "0" + t;
            }
            e.putClientProperty("recordNumber", vo.getOperatingInstructionsNumber() + t);
        }
    }

    // next sequence number after the highest one among the selected rows, zero-padded to two digits
    private String getMaxSeqNumber() {
        OperatingOutputFileTypeTable table = (OperatingOutputFileTypeTable) editOperatingOutputFilesTable;
        ArrayList<Element> elements = table.getSelectedElements();
        String t;
        // Starting from 0 means the first record gets 01 when no selected row has a number yet.
        int max = 0;
        for (Element e : elements) {
            t = (String) e.getClientProperty("recordNumber");
            if (t == null || t.isEmpty() || !t.startsWith(vo.getOperatingInstructionsNumber())) {
                continue;
            }
            t = t.replace(vo.getOperatingInstructionsNumber(), "");
            if (!ClientUtil.isInteger(t, false)) {
                continue;
            }
            int num = Integer.valueOf(t);
            if (num >= max) {
                max = num;
            }
        }
        max++;
        t = max + "";
        if (t.length() == 1) {
            t = "0" + t;
        }
        return t;
    }

    /**
     * Shows the VO with no action, so only the editable flag and the status decide which date
     * widget appears.
     */
    public void setVO(OperatingInstructionsVO vo) {
        setVO(vo, null);
    }

    public void setVO(OperatingInstructionsVO vo, OperatingInstructionAction action) {
        this.vo = vo;
        this.action = action;
        // The start date is editable and required when the pane is editable and the status is not
        // NOT APPROVED, or whenever the action is Approve; otherwise the read-only date text is
        // shown.
        if ((editable && !"NOT APPROVED".equalsIgnoreCase(vo.getStatus())) || action instanceof OperatingInstructionAction.Approve) {
            ClientUtil.setRequisiteLabel(lbStaff);
            ClientUtil.setRequisiteLabel(lbStartDate);
            // Removing and then adding swaps the widget in cell 5,0; removing a component that is
            // not in the panel does nothing.
            topPane.remove(txtStartDate);
            topPane.add(txtEditStartDate, "5,0");
        } else {
            topPane.remove(txtEditStartDate);
            topPane.add(txtStartDate, "5,0");
        }
        txtStaff.setText(vo.getStaff());
        txtEditStartDate.setDate(vo.getStartDate());
        txtStartDate.setText(ClientUtil.getTimeLocalString(vo.getStartDate(), false));
        txtEndDate.setText(ClientUtil.getTimeLocalString(vo.getEndDate(), false));
        txtElapsedTimeByHour.setText(vo.getElapsedTimeByHour());
        txtStaffSign.setText(vo.getStaffSign());
        txtRelatedInspectorSign.setText(vo.getRelatedInspectorSign());
        txtRequestInspectionDate.setText(ClientUtil.getTimeLocalString(vo.getRequestInspectionDate(), false));
        // The table and the text summary are both filled, whatever the editable flag.
        editOperatingOutputFilesTable.initTable(vo.getOperatingInstructionsNumber(), vo.getOperatingOutputFiles());
        // With no output files the summary keeps its previous text; otherwise two items give
        // "TypeA: R1;\nTypeB: R2", with no separator after the last.
        if (vo.getOperatingOutputFiles() != null) {
            String result = "";
            OperatingOutputFileItemVO item;
            Iterator<OperatingOutputFileItemVO> it = vo.getOperatingOutputFiles().iterator();
            while (it.hasNext()) {
                item = it.next();
                result += item.getOperatingOutputFileType().getDescription()
                        + ": " + item.getRecordNumber();
                if (it.hasNext()) {
                    result += ";\n";
                }
            }
            txtOperatingOutputFiles.setText(result);
        }
        txtOperatingProcessNotes.setText(vo.getOperatingProcessNotes());
        txtOperatingProcessRecord.setText(vo.getOperatingProcessRecord());
    }

    /**
     * Rebuilds the layout for the new mode without reloading data. Widgets keep their values, but
     * the start-date widget follows only the editable flag until setVO runs again.
     */
    public void setEditable(boolean setEditable) {
        this.editable = setEditable;
        removeAll();
        topPane.removeAll();
        init();
    }

    /**
     * Returns whether the input was valid. On true the stored VO has been updated in place; on
     * false it is left unchanged.
     */
    public boolean getVO() {
        ClientUtil.trimWindowTextFields(this);
        if ((editable && !"NOT APPROVED".equalsIgnoreCase(vo.getStatus()))
                || action instanceof OperatingInstructionAction.Approve) {
            // Uses the same condition as setVO, so staff and start date are checked only while the
            // date editor is shown.
            if (ClientUtil.isNullString(ManufacturingUtil.getString("OperatingInstructionContentPane.Staff"), txtStaff.getTextField(), this)
                    || ClientUtil.isNullString(ManufacturingUtil.getString("OperatingInstructionContentPane.StartDate"), txtEditStartDate, this)) {
                return false;
            }
            // A start date after an existing end date is refused; with no end date, any start date
            // is accepted.
            if (vo.getEndDate() != null && txtEditStartDate.getDate().after(vo.getEndDate())) {
                CommonUI.showMessage(this, ManufacturingUtil.getString("OperatingInstructionContentPane.StartDateCantAfterEndDate"));
                return false;
            }
            vo.setStartDate(txtEditStartDate.getDate());
        }
        // These fields are copied back even in read-only mode, taken from whatever the widgets
        // hold.
        vo.setStaff(txtStaff.getText());
        vo.setOperatingProcessRecord(txtOperatingProcessRecord.getText());
        vo.setStaffSign(txtStaffSign.getText());
        vo.setRelatedInspectorSign(txtRelatedInspectorSign.getText());
        vo.setOperatingProcessNotes(txtOperatingProcessNotes.getText());
        // Output files always come from the table, even in read-only mode, where the table is
        // hidden but was filled by setVO.
        vo.setOperatingOutputFiles(editOperatingOutputFilesTable.getResult());
        return true;
    }

}
