/*
 * Shows one feedback question for editing as a Swing step: a read-only question ID, English and
 * Chinese descriptions in wrapping text areas, and an answers table under a tab with add, update
 * and delete buttons. The constructor builds the components through init and then fills them from
 * the question object when one is given. Answer dialogs change only the table. The question object
 * is changed only in beforeLeave, which copies the descriptions and every table row back into it.
 */
package com.obriren.bb2.gui.cs.feedback;

import com.obriren.bb2.common.FeedbackAnswerVO;
import com.obriren.bb2.common.FeedbackQuestionVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.IconStore;
import com.obriren.bb2.gui.cs.CustomerServiceUtil;
import com.obriren.bb2.gui.i18n.BB2Translator;
import com.obriren.bb2.gui.swing.BB2UIButton;
import com.obriren.bb2.gui.swing.TableLayout;
import com.obriren.bb2.gui.swing.UpdateStep;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;

public class UWFeedbackQuestion extends JPanel implements UpdateStep {
    /**
     * Question being edited. It stays null when the constructor receives null, and it is the
     * object that beforeLeave writes into.
     */
    FeedbackQuestionVO vo = null;
    BorderLayout layout = new BorderLayout();
    JPanel mainPane = new JPanel();
    BorderLayout mainPaneLayout = new BorderLayout();
    JPanel generalInfoPane = new JPanel();
    JTabbedPane tab = new JTabbedPane();
    TableLayout generalPaneLayout = new TableLayout(10, 5);
    JLabel jLabel1 = new JLabel();
    JTextField txtQuestionID = new JTextField();
    JLabel jLabel2 = new JLabel();
    JScrollPane jScrollPane2 = new JScrollPane();
    JTextArea txtEnDescription = new JTextArea();
    JLabel jLabel3 = new JLabel();
    JScrollPane jScrollPane3 = new JScrollPane();
    JTextArea txtCnDescription = new JTextArea();
    JPanel jPanel1 = new JPanel();
    BorderLayout borderLayout1 = new BorderLayout();
    FeedbackQuestionAnswersTable table = new FeedbackQuestionAnswersTable();
    JScrollPane jScrollPane1 = new JScrollPane();
    JPanel jPanel2 = new JPanel();
    FlowLayout flowLayout1 = new FlowLayout();
    JButton btnRemove = new BB2UIButton(IconStore.DELETE_ICON);
    JButton btnEdit = new BB2UIButton(IconStore.UPDATE_ICON);
    JButton btnAdd = new BB2UIButton(IconStore.NEW_ICON);

    /**
     * init runs first so that every component exists before it is filled. A null question returns
     * early and leaves the fields and table empty.
     */
    public UWFeedbackQuestion(FeedbackQuestionVO vo) {
        init();
        if (vo == null) {
            return;
        }
        this.vo = vo;
        txtQuestionID.setText(vo.getQuestionId());
        txtCnDescription.setText(vo.getQuestionCn());
        txtEnDescription.setText(vo.getQuestionEn());
        // The ID field is made read-only in init, so beforeLeave copies only the two descriptions
        // and the answers back, never the ID.
        table.installTableData(vo.getAnswers());
    }

    private void init() {
        this.setLayout(layout);
        mainPane.setLayout(mainPaneLayout);
        generalInfoPane.setBorder(ClientUtil.createTitleBorder(
                BB2Translator.getString("UWFeedbackQuestion.General"), new Insets(3, 10, 10, 10)));
        generalInfoPane.setLayout(generalPaneLayout);
        mainPane.setBorder(BorderFactory.createEmptyBorder(3, 10, 0, 10));
        jLabel1.setText(CustomerServiceUtil.getString("UWFeedbackQuestion.Question"));
        jLabel2.setText(CustomerServiceUtil.getString("FeedbackQuestionUI.ENDescription"));
        txtEnDescription.setEditable(true);
        txtEnDescription.setText("");
        txtEnDescription.setLineWrap(true);
        // Three rows set the area's preferred height; the scroll pane added below lets longer text
        // scroll instead of growing the form.
        txtEnDescription.setRows(3);
        txtEnDescription.setWrapStyleWord(true);
        jLabel3.setText(CustomerServiceUtil.getString("FeedbackQuestionUI.CNDescription"));
        txtCnDescription.setText("");
        txtCnDescription.setLineWrap(true);
        txtCnDescription.setRows(3);
        txtCnDescription.setWrapStyleWord(true);
        txtQuestionID.setEditable(false);
        txtQuestionID.setText("");
        jPanel1.setLayout(borderLayout1);
        jPanel2.setLayout(flowLayout1);
        // Right alignment with a 2-pixel gap keeps the add, update and delete buttons grouped at
        // the right edge above the table.
        flowLayout1.setAlignment(FlowLayout.RIGHT);
        flowLayout1.setHgap(2);
        btnAdd.setText(CustomerServiceUtil.getString("FeedbackQuestionUI.Add"));
        btnEdit.setText(CustomerServiceUtil.getString("FeedbackQuestionUI.Update"));
        btnRemove.setText(CustomerServiceUtil.getString("FeedbackQuestionUI.Delete"));

        // The general box sits at NORTH and the tabbed pane at CENTER of mainPane, so extra window
        // height goes to the answers table.
        this.add(mainPane, BorderLayout.CENTER);
        mainPane.add(generalInfoPane, BorderLayout.NORTH);
        generalInfoPane.add(jLabel1, null);
        generalInfoPane.add(txtQuestionID, null);
        generalInfoPane.add(jLabel2, null);
        generalInfoPane.add(jScrollPane2, null);
        generalInfoPane.add(jLabel3, null);
        generalInfoPane.add(jScrollPane3, null);
        jScrollPane3.getViewport().add(txtCnDescription, null);
        jScrollPane2.getViewport().add(txtEnDescription, null);

        mainPane.add(tab, BorderLayout.CENTER);
        tab.add(jPanel1, CustomerServiceUtil.getString("FeedbackQuestionUI.Answers"));

        jPanel1.add(jScrollPane1, BorderLayout.CENTER);
        jPanel1.add(jPanel2, BorderLayout.NORTH);
        jPanel2.add(btnAdd, null);
        jPanel2.add(btnEdit, null);
        jPanel2.add(btnRemove, null);
        jScrollPane1.getViewport().add(table, null);

        // Add opens an AddAnswerPane in add mode bound to the table and passes it the question's
        // ID. A row is added only when the dialog returns OK and the pane yields a non-null
        // answer. Cancel or a null result adds nothing.
        btnAdd.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                AddAnswerPane answerPane = new AddAnswerPane(true, table);
                answerPane.setQuestionID(vo.getQuestionId());
                int result = JOptionPane.showConfirmDialog(UWFeedbackQuestion.this, answerPane, CustomerServiceUtil.getString("UWFeedbackQuestion.AddAnswer"), JOptionPane.OK_CANCEL_OPTION, JOptionPane.INFORMATION_MESSAGE);
                if (result == JOptionPane.OK_OPTION) {
                    FeedbackAnswerVO answer = (FeedbackAnswerVO) answerPane.getUIData();
                    if (answer != null)
                        table.addElement(answer);
                }
            }
        });

        btnRemove.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent e) {
                table.deleteSelectedRow();
            }
        });
        btnEdit.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                // The answer is the user object of the table's last selected element, which is
                // loaded into a pane in update mode.
                FeedbackAnswerVO answer = (FeedbackAnswerVO) table.getDataBox().getLastSelectedElement().getUserObject();
                AddAnswerPane answerPane = new AddAnswerPane(false, table);
                answerPane.setUIData(answer);
                int result = JOptionPane.showConfirmDialog(UWFeedbackQuestion.this, answerPane, CustomerServiceUtil.getString("UWFeedbackQuestion.UpdateAnswer"), JOptionPane.OK_CANCEL_OPTION, JOptionPane.INFORMATION_MESSAGE);
                if (result == JOptionPane.OK_OPTION) {
                    FeedbackAnswerVO vo = (FeedbackAnswerVO) answerPane.getUIData();
                    // On OK with a non-null result, no row is added or replaced; only the selected
                    // element's display is refreshed. The table therefore shows the edit only
                    // through the answer object the pane was given.
                    if (vo != null)
                        table.getDataBox().getLastSelectedElement().updateUI();
                }
            }
        });
        // Hands the update and delete buttons to the table, which receives the same buttons whose
        // listeners are wired above.
        table.setUpdateButton(btnEdit);
        table.setDeleteButton(btnRemove);
    }

    public void afterActive() {
    }

    /**
     * Leaving by cancel goes ahead only when the warning dialog is answered with OK; any other
     * choice keeps the step open.
     */
    public boolean beforeCancel() {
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

    public void doHelp() {
    }

    public String getDescription() {
        return "";
    }

    public String getTitle() {
        return "";
    }

    public boolean isCancelable() {
        return true;
    }

    public boolean isFinishable() {
        return true;
    }

    /**
     * ClientUtil's pass over the window's text fields runs first, so the stored descriptions are
     * the text after that pass. The answers list is replaced by all current table rows, and the
     * method always returns true.
     */
    public boolean beforeLeave() {
        ClientUtil.trimWindowTextFields(this);
        vo.setQuestionCn(txtCnDescription.getText());
        vo.setQuestionEn(txtEnDescription.getText());
        vo.setAnswers(table.getAllObject());
        return true;
    }
}
