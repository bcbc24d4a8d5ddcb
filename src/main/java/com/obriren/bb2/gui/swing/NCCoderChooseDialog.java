/*
 * Modal dialog that builds a non-conformance code from two picks. The right list holds codes that
 * are digits with an optional single decimal part, and the left list holds all other codes. Each
 * list selection copies the chosen code into its read-only field and recomputes the result field
 * as left code followed by right code. Both lists are filled once from
 * NcCodeActionManager.getAllNcCode while the dialog is built. After the dialog closes,
 * getTotalCode returns the result text, or null if Cancel was pressed.
 */
package com.obriren.bb2.gui.swing;

import com.obriren.bb2.common.NonConformanceCodeVO;
import com.obriren.bb2.gui.ClientConst;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.quality.QualityUtil;
import com.obriren.bb2.gui.quality.nc.NcCodeActionManager;

import java.awt.BorderLayout;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashSet;

import javax.swing.AbstractListModel;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.border.EmptyBorder;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * 不符合代码选择：左边选头部代码，右边选数字尾部代码，组合成结果代码
 */
public class NCCoderChooseDialog extends JDialog {

    /**
     * Result field; it is editable, so the user may change the combined code by hand.
     */
    private JTextField txtTotal;
    /**
     * Read-only display of the code picked in the right list.
     */
    private JTextField txtRight;
    private JTextField txtLeft;
    private JList rightList;
    private JList leftList;
    /**
     * Button spec string: help on one side, OK and Cancel on the other.
     */
    private ButtonPane buttonPane = ButtonPaneFactory.createButtonPane("help|ok,cancel");

    public NCCoderChooseDialog(Window parent) {
        super(parent);
        // Modal, so a caller that shows the dialog blocks until it closes and can then read
        // getTotalCode.
        setModal(true);
        initAll();
    }

    public void initAll() {
        setTitle(QualityUtil.getString("NCCoderChooseDialog.ChooseNCCode"));
        setSize(500, 400);
        JPanel mainPane = new JPanel();
        mainPane.setBorder(new EmptyBorder(10, 10, 0, 10));
        mainPane.setLayout(new BorderLayout());
        add(mainPane);

        JPanel choosePane = new JPanel();
        BorderLayout blayout = new BorderLayout();
        choosePane.setLayout(blayout);
        mainPane.add(choosePane);

        JPanel leftChoosePane = new JPanel();
        leftChoosePane.setLayout(new BorderLayout());
        choosePane.add(leftChoosePane, BorderLayout.WEST);
        JScrollPane scrollPane = new JScrollPane();
        leftChoosePane.add(scrollPane);
        leftList = new JList();

        txtLeft = new JTextField();
        txtLeft.setEditable(false);
        txtLeft.setColumns(5);
        txtRight = new JTextField();
        txtRight.setEditable(false);
        txtRight.setColumns(5);
        // Selection changes in either list go through chooseSearch with that list's own target
        // field.
        leftList.addListSelectionListener(new ListSelectionListener() {
            public void valueChanged(ListSelectionEvent e) {
                chooseSearch(e.getSource(), txtLeft);
            }
        });
        scrollPane.setViewportView(leftList);

        JPanel rightChoosePane = new JPanel();
        rightChoosePane.setLayout(new BorderLayout());
        choosePane.add(rightChoosePane);
        JScrollPane scrollPane_1 = new JScrollPane();
        rightChoosePane.add(scrollPane_1);
        rightList = new JList();
        rightList.addListSelectionListener(new ListSelectionListener() {
            public void valueChanged(ListSelectionEvent e) {
                chooseSearch(e.getSource(), txtRight);
            }
        });
        scrollPane_1.setViewportView(rightList);

        JPanel resultPane = new JPanel();
        mainPane.add(resultPane, BorderLayout.SOUTH);
        JLabel firstLabel = new JLabel();
        firstLabel.setText(QualityUtil.getString("NCCoderChooseDialog.Head"));
        resultPane.add(firstLabel);
        resultPane.add(txtLeft);
        JLabel secondLabel = new JLabel();
        secondLabel.setText(QualityUtil.getString("NCCoderChooseDialog.Tail"));
        resultPane.add(secondLabel);
        resultPane.add(txtRight);
        JLabel totalLabel = new JLabel();
        totalLabel.setText(QualityUtil.getString("NCCoderChooseDialog.Result"));
        resultPane.add(totalLabel);
        txtTotal = new JTextField();
        txtTotal.setColumns(10);
        resultPane.add(txtTotal);
        add(buttonPane, BorderLayout.SOUTH);
        // Cancel only records the outcome here; the returned code depends on this flag.
        buttonPane.getCancelButton().addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                closeType = ClientConst.MODEL_RESULT_CANCEL;
            }
        });
        // Lists are filled before setupWindow so their contents exist when the window is set up.
        initData();
        ClientUtil.setupWindow(this);
    }

    /**
     * MODEL_RESULT_OK while accepted or still open, MODEL_RESULT_CANCEL once cancelled.
     */
    int closeType = ClientConst.MODEL_RESULT_OK;

    /**
     * 动态检索 ListSelectionListener 的实现
     */
    protected void chooseSearch(Object source, JTextField txtField) {
        // Source is always one of the two JLists registered in initAll.
        JList list = (JList) source;
        Object o = list.getSelectedValue();
        // A cleared selection leaves the field and result unchanged.
        if (o == null) {
            return;
        }
        NcCodeWrapClass nc = (NcCodeWrapClass) o;
        txtField.setText(nc.getCode());
        setTotalField();
    }

    private void setTotalField() {
        // The result is recomputed on every pick, so it resets to empty while only one side has a
        // code.
        txtTotal.setText(getleftabdRigthCode());
    }

    /**
     * 最后显示的值
     */
    public String getTotalCode() {
        // Cancelled dialogs report null so callers can tell cancel apart from an empty result.
        if (closeType == ClientConst.MODEL_RESULT_CANCEL) {
            return null;
        }
        return txtTotal.getText();
    }

    /**
     * 可以在list中表现的 简单vo
     */
    class NcCodeWrapClass {
        /**
         * Three spaces separate the code from its description in the list text.
         */
        public static final String Emt = "   ";
        private NonConformanceCodeVO vo;

        NcCodeWrapClass(NonConformanceCodeVO vo) {
            this.vo = vo;
        }

        /**
         * JList shows items through toString, giving "code   description".
         */
        public String toString() {
            return vo.getCode() + Emt + vo.getLocalDescription();
        }

        public String getCode() {
            return vo.getCode();
        }
    }

    /**
     * Any failure to load codes is shown to the user, and both lists keep their default empty
     * models.
     */
    private void initData() {
        try {
            Collection allTool = NcCodeActionManager.getAllNcCode();
            Iterator it = allTool.iterator();
            // 注意，LinkedHashSet 能够保持原有顺序
            final LinkedHashSet leftcode = new LinkedHashSet();
            final LinkedHashSet rightcode = new LinkedHashSet();
            while (it.hasNext()) {
                NonConformanceCodeVO item = (NonConformanceCodeVO) it.next();
                // The pattern matches codes such as "12" or "3.5", which go right; "AB", "1." or
                // "1.2.3" go left.
                if (item.getCode().matches("^[0-9]+(\\.[0-9]+)?$")) {
                    rightcode.add(new NcCodeWrapClass(item));
                } else {
                    leftcode.add(new NcCodeWrapClass(item));
                }
            }
            // Read-only models over the sets; each getElementAt copies the whole set to an array,
            // so each access costs time in proportion to the set's size.
            AbstractListModel leftmodel = new AbstractListModel() {

                public int getSize() {
                    return leftcode.size();
                }

                public Object getElementAt(int i) {
                    return leftcode.toArray()[i];
                }
            };
            AbstractListModel rightmodel = new AbstractListModel() {
                //不好的地方就是， 一点开就全部都出来
                public int getSize() {
                    return rightcode.size();
                }

                public Object getElementAt(int i) {
                    return rightcode.toArray()[i];
                }
            };
            leftList.setModel(leftmodel);
            rightList.setModel(rightmodel);
        } catch (ServerActionException e) {
            ClientUtil.showException(e);
        }
    }

    private String getleftabdRigthCode() {
        String left = txtLeft.getText();
        String right = txtRight.getText();
        // Both parts are required: left "AB" with right "12" gives "AB12", and either one empty
        // gives "".
        if (ClientUtil.stringIsEmpty(left) || ClientUtil.stringIsEmpty(right)) {
            return "";
        }
        if (left == null) {
            left = "";
        }
        if (right == null) {
            right = "";
        }
        // The null checks above only matter if stringIsEmpty accepts null as non-empty.
        return left + right;
    }

}
