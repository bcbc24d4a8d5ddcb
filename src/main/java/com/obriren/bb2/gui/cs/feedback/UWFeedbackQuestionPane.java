/*
 * Shows a customer feedback record's items in an editable, single-selection table with a customer
 * comments area beneath it. The constructor builds the components, keeps the record, sets the
 * comments and passes the record and table to FeedbackQuestionActionManager to fill the table.
 * beforeLeave is where data moves: the comments go into the record, the items are split into
 * updates and additions and sent through CSServerActionManager, and then the record's item list is
 * replaced.
 */
package com.obriren.bb2.gui.cs.feedback;

import com.obriren.bb2.common.CustomerFeedbackVO;
import com.obriren.bb2.common.FeedbackItemVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.cs.CustomerServiceUtil;
import com.obriren.bb2.gui.server.CSServerActionManager;
import com.obriren.bb2.gui.swing.UpdateStep;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.util.ArrayList;

import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.ListSelectionModel;

public class UWFeedbackQuestionPane extends JPanel implements UpdateStep {
    CustomerFeedbackVO vo = null;
    BorderLayout layout = new BorderLayout();
    JPanel tablePane = new JPanel(new BorderLayout());
    JPanel jPanel1 = new JPanel();
    JScrollPane jScrollPane1 = new JScrollPane();
    FlowLayout buttonLayout = new FlowLayout(FlowLayout.RIGHT, 0, 0);
    JPanel buttonPane = new JPanel(buttonLayout);
    BorderLayout borderLayout1 = new BorderLayout();
    JLabel jLabel1 = new JLabel();
    JScrollPane jScrollPane2 = new JScrollPane();
    JTextArea txtCustomerComments = new JTextArea();
    FeedbackTable table = new FeedbackTable();

    /**
     * The record must be non-null because its comments are read right away. init runs before it is
     * stored so the table and text area exist.
     */
    public UWFeedbackQuestionPane(CustomerFeedbackVO vo) {
        init();
        this.vo = vo;
        txtCustomerComments.setText(vo.getComments());
        FeedbackQuestionActionManager.initFeedbackQuestionTable(vo, table);
    }

    private void init() {
        table.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        this.setLayout(layout);
        layout.setVgap(3);
        jPanel1.setLayout(borderLayout1);
        jLabel1.setText(CustomerServiceUtil
                .getString("UWFeedbackQuestionPane.CustomerComments"));
        txtCustomerComments.setText("");
        txtCustomerComments.setLineWrap(true);
        txtCustomerComments.setRows(3);
        txtCustomerComments.setWrapStyleWord(true);
        borderLayout1.setVgap(3);
        this.add(tablePane, BorderLayout.CENTER);
        tablePane.add(jScrollPane1, BorderLayout.CENTER);
        jScrollPane1.getViewport().add(table, null);
        // The table pane takes CENTER so it absorbs extra height, while the comments label and
        // area stay at SOUTH.
        this.add(jPanel1, BorderLayout.SOUTH);
        jPanel1.add(jLabel1, BorderLayout.NORTH);
        jPanel1.add(jScrollPane2, BorderLayout.CENTER);
        jScrollPane2.getViewport().add(txtCustomerComments, null);
        table.setEditable(true);
    }

    public void afterActive() {
    }

    public boolean beforeCancel() {
        // Leaving by cancel proceeds only when the warning is answered with OK.
        int answer = CommonUI.showCancelWarningMessage(this);
        if (answer == JOptionPane.OK_OPTION) {
            return true;
        } else {
            return false;
        }
    }

    public boolean beforeFinish() {
        return true;
    }

    public String getDescription() {
        return "";
    }

    public String getTitle() {
        return "";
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
     * Saves the comments and sends known items as updates and new items as additions to the server.
     *
     * @return boolean
     */
    public boolean beforeLeave() {
        ClientUtil.trimWindowTextFields(this);
        vo.setComments(txtCustomerComments.getText());
        // Table rows are split against the record's current item list by contains, which uses the
        // items' equals. For example, if the record holds A and B and the table holds A, B and C,
        // then A and B are sent as updates and C as an addition. An item removed from the table
        // lands in neither list, so nothing about it is sent.
        ArrayList result = table.getAllObjectToList();
        try {
            ArrayList<FeedbackItemVO> updateList = new ArrayList<>();
            ArrayList<FeedbackItemVO> addList = new ArrayList<>();

            for (Object o : result) {
                FeedbackItemVO item = (FeedbackItemVO) o;
                if (vo.getFeedbackItems().contains(item)) {
                    updateList.add(item);
                } else {
                    addList.add(item);
                }
            }

            // Updates go first, with the record's feedback number, and additions second; an empty
            // group makes no server call. If the update call throws, the addition call is never
            // made.
            if (!updateList.isEmpty()) {
                CSServerActionManager.getInstance().updateCustomerFeedbackItem(updateList, vo.getFeedbackNumber());
            }
            if (!addList.isEmpty()) {
                CSServerActionManager.getInstance().addCustomerFeedbackItem(addList);
            }
        } catch (ServerActionException e) {
            ClientUtil.showException(this, e);
            return false;
        }

        // The record's item list is replaced with the table's rows only after every needed server
        // call has succeeded.
        vo.setFeedbackItems(table.getAllObject());
        return true;
    }
}
