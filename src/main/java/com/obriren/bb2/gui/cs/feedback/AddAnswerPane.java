/*
 * Form panel for adding or editing one answer to a feedback question, with a read-only question
 * id, an answer item field and En and Cn description areas. For an add, setQuestionID must be
 * called first, because it creates the answer object that getUIData later fills; for an edit,
 * setUIData supplies that object. getUIData checks the item number only when adding: it must be
 * present, at most five characters and not already in the answers table. If a check fails, it
 * shows a message, focuses the field and returns null.
 */
package com.obriren.bb2.gui.cs.feedback;

import com.obriren.bb2.common.FeedbackAnswerPK;
import com.obriren.bb2.common.FeedbackAnswerVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.cs.CustomerServiceUtil;
import com.obriren.bb2.gui.swing.DisplayTextField;
import com.obriren.bb2.gui.swing.TableLayout;

import java.awt.Dimension;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;

class AddAnswerPane extends JPanel {
    TableLayout borderLayout1 = new TableLayout(10, 5);
    JLabel jLabel1 = new JLabel();
    JTextField txtQuestionID = new DisplayTextField();
    JLabel jLabel2 = new JLabel();
    JTextField txtAnswerItem = new JTextField();
    JLabel jLabel3 = new JLabel();
    JScrollPane jScrollPane1 = new JScrollPane();
    JTextArea txtEnDescription = new JTextArea();
    JLabel jLabel4 = new JLabel();
    JScrollPane jScrollPane2 = new JScrollPane();
    JTextArea txtCnDescriptioin = new JTextArea();
    /**
     * isAdd decides whether the answer item can be typed and whether getUIData validates and
     * writes it.
     */
    boolean isAdd;
    /**
     * The answer object being edited; null until setQuestionID or setUIData assigns it.
     */
    private FeedbackAnswerVO result;
    private FeedbackQuestionAnswersTable table;

    public AddAnswerPane(boolean isadd, FeedbackQuestionAnswersTable table) {
        this.isAdd = isadd;
        this.table = table;
        this.init();
        if(!isadd){
            this.txtAnswerItem.setEditable(false);
        }
        ClientUtil.setupWindow(this);
    }

    void setUIData(FeedbackAnswerVO answer){
        // A null answer leaves the fields and the held result untouched.
        if(answer==null){
            return;
        }
        this.result = answer;
        txtAnswerItem.setText(answer.getPk().getAnswerItem());
        txtQuestionID.setText(answer.getPk().getQuestionId());
        txtCnDescriptioin.setText(answer.getAnswerCn());
        txtEnDescription.setText(answer.getAnswerEn());
    }

    FeedbackAnswerVO getUIData(){
        // Runs ClientUtil's trim over the panel's text fields before any value is read for the
        // checks below.
        ClientUtil.trimWindowTextFields(this);
        if(isAdd){
            String itemNo =txtAnswerItem.getText();
            if(itemNo==null || itemNo.equals("")){
            CommonUI.showMessage(this, CustomerServiceUtil.getString("UWFeedbackQuestion.ItemnumberRequired"));
            this.txtAnswerItem.requestFocus();
            return null;
            }
            // Item numbers longer than five characters are refused; for example, 123456 has six
            // and fails.
            if(itemNo.length()>5){
                CommonUI.showMessage(this,CustomerServiceUtil.getString("UWFeedbackQuestion.ItemnumberLength"));
                this.txtAnswerItem.requestFocus();
                return null;
            }
    
            // Asks the answers table whether any row already holds this value under pk.answerItem;
            // a match counts as a duplicate item.
            if(table.isValueExist("pk.answerItem",itemNo,null,true)){
                CommonUI.showMessage(this,CustomerServiceUtil.getString("FeedbackQuestionUI.DuplicateItem"));
                this.txtAnswerItem.requestFocus();
                return null;
            }
            result.getPk().setAnswerItem(itemNo);
        }
        // The descriptions are copied for both add and edit; on edit the item number in the key
        // stays as it was loaded.
        result.setAnswerCn(txtCnDescriptioin.getText());
        result.setAnswerEn(txtEnDescription.getText());
        return result;
    }

    void setQuestionID(String questionid){
        this.txtQuestionID.setText(questionid);
        // A fresh answer object and key replace any earlier result, with only the question id
        // filled in.
        result = new FeedbackAnswerVO();
        FeedbackAnswerPK pk = new FeedbackAnswerPK();
        pk.setQuestionId(questionid);
        this.result.setPk(pk);
    }

    private void init() {
        jLabel1.setText(CustomerServiceUtil.getString("FeedbackQuestionUI.QuestionID"));
        this.setLayout(borderLayout1);
        jLabel2.setText(ClientUtil.getRequisiteLabelString(CustomerServiceUtil.getString("UWFeedbackQuestion.Answer")));
        jLabel3.setText(CustomerServiceUtil.getString("FeedbackQuestionUI.ENDescription"));
        txtEnDescription.setText("");
        txtEnDescription.setRows(3);
        jLabel4.setText(CustomerServiceUtil.getString("FeedbackQuestionUI.CNDescription"));
        txtCnDescriptioin.setText("");
        txtCnDescriptioin.setRows(3);
        txtQuestionID.setPreferredSize(new Dimension(200, 22));
        txtQuestionID.setText("");
        txtAnswerItem.setText("");
        this.txtQuestionID.setEditable(false);
        // Only an add lets the user type the item number; the question id is never editable here.
        this.txtAnswerItem.setEditable(isAdd);
        this.add(jLabel1, null);
        this.add(txtQuestionID, null);
        this.add(jLabel2, null);
        this.add(txtAnswerItem, null);
        this.add(jLabel3, null);
        this.add(jScrollPane1, null);
        this.add(jLabel4, null);
        this.add(jScrollPane2, null);
        // The text areas sit inside scroll panes that were added to the layout, so longer
        // descriptions scroll within the three visible rows.
        jScrollPane2.getViewport().add(txtCnDescriptioin, null);
        jScrollPane1.getViewport().add(txtEnDescription, null);
    }
}
