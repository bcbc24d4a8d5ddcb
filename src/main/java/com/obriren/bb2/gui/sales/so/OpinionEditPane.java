/*
 * Panel that shows a sales order's accumulated opinion text read-only and lets the user append a
 * new entry through a modal dialog. setVO must supply the SalesOrderVO before saving, because the
 * dialog's OK handler writes the combined text into that VO and sends it to the server with
 * updateSalesOrder. On success the order is fetched again by the returned number and pushed into
 * the enclosing SalesOrderUI, whose opinion tab is then selected. The dialog reads the current
 * text from this panel when it opens and writes the combined text back through setOpinions.
 */
package com.obriren.bb2.gui.sales.so;

import com.obriren.bb2.common.SalesOrderVO;
import com.obriren.bb2.gui.ClientContext;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.IconStore;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.WindowUtil;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.sales.SalesUtil;
import com.obriren.bb2.gui.server.SalesServerActionManager;
import com.obriren.bb2.gui.swing.BrowserButton;
import com.obriren.bb2.gui.swing.ButtonPane;
import com.obriren.bb2.gui.swing.ButtonPaneFactory;
import com.obriren.bb2.gui.swing.TableLayout;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Date;

import javax.swing.BorderFactory;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

public class OpinionEditPane extends JPanel{

    private JTextArea txtOpinions = new JTextArea();

    JPanel opinionsPane = new JPanel(new BorderLayout());

    JPanel editDialogPane = new JPanel(new FlowLayout(FlowLayout.RIGHT));
    BrowserButton btnAdd = new BrowserButton(IconStore.ADD_ICON);

    SalesOrderVO vo;
    public OpinionEditPane() {
        init();
    }

    public void init() {
        this.setLayout(new BorderLayout());

        txtOpinions.setRequestFocusEnabled(true);
        // Opinions are not typed here; new text only arrives through EditDialog, which appends to
        // what is shown.
        txtOpinions.setEditable(false);
        txtOpinions.setLineWrap(true);
        txtOpinions.setRows(3);
        opinionsPane.add(new JScrollPane(txtOpinions), BorderLayout.CENTER);

        editDialogPane.add(btnAdd);
        btnAdd.setText(SalesUtil.getString("OpinionEditPane.EditOpinion"));


        this.add(opinionsPane, BorderLayout.CENTER);
        this.add(editDialogPane, BorderLayout.SOUTH);
        btnAdd.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                // A new dialog is built on each click, so it starts from the panel's current text,
                // and because it is modal setVisible blocks until it closes.
                new EditDialog(OpinionEditPane.this).setVisible(true);
            }
        });
    }

    public void setVO(SalesOrderVO vo) {
        this.vo = vo;
    }

    public String getOpinions() {
        return txtOpinions.getText();
    }

    public void setOpinions(String opinions) {
        // A null value or the literal string NULL in any letter case is shown as an empty area, so
        // the dialog treats it as no earlier opinion.
        String text = "";
        if( !(opinions ==null || "NULL".equalsIgnoreCase(opinions)) ){
            text = opinions;
        }
        txtOpinions.setText(text);
    }

    public class EditDialog extends JDialog {
        OpinionEditPane pane;

        JLabel lbOldOpinion = new JLabel(SalesUtil.getString("OpinionEditPane.OldOpinion"));
        JTextArea txtOldOpinion = new JTextArea();


        JLabel lbNewOpinion = new JLabel(SalesUtil.getString("OpinionEditPane.NewOpinion"));
        JTextArea txtNewOpinion = new JTextArea();


        JPanel mainPane = new JPanel(new BorderLayout());
        ButtonPane buttonPane = ButtonPaneFactory.createButtonPane("|okWithoutClose,cancel");

        public EditDialog(OpinionEditPane pane) {
            super(ClientUtil.getWindowForComponent(pane), SalesUtil.getString("OpinionEditPane.EditOpinion"));
            setModal(true);
            this.pane = pane;
            init();
            this.setPreferredSize(new Dimension(800, 550));
            pack();
            ClientUtil.setupWindow(this);
        }

        void init() {
            txtOldOpinion.setRows(12);
            txtNewOpinion.setRows(12);
            txtNewOpinion.setColumns(20);
            txtNewOpinion.setLineWrap(true);
            txtNewOpinion.setWrapStyleWord(true);
            txtOldOpinion.setText(pane.getOpinions());
            txtOldOpinion.setEditable(false);
            mainPane.setLayout(new TableLayout());
            mainPane.add(lbOldOpinion);
            mainPane.add(new JScrollPane(txtOldOpinion));
            mainPane.add(lbNewOpinion);
            mainPane.add(new JScrollPane(txtNewOpinion));

            mainPane.setBorder(BorderFactory.createEmptyBorder(10, 10, 0, 10));
            add(mainPane, BorderLayout.CENTER);
            add(buttonPane, BorderLayout.SOUTH);

            buttonPane.getOkButton().addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    // The old text is trimmed so an empty or whitespace-only history gets no
                    // leading blank lines; if the trimmed new text is empty the click does nothing
                    // and the dialog stays open.
                    String opinions = txtOldOpinion.getText() == null ? "" : txtOldOpinion.getText().trim();
                    String newOpinions = txtNewOpinion.getText().trim();
                    if (!"".equals(newOpinions)) {
                        if (!"".equals(opinions)) {
                            // Two line breaks leave one blank line between the earlier entries and
                            // the new one.
                            opinions += "\n" + "\n";
                        }
                        String user = SalesOrderActionManager.findDepartmentAndTrueName();
                        String comment = getComment(newOpinions);
                        opinions += comment + "\n";
                        // Each entry ends with a signature line holding the department and true
                        // name, the login name in angle brackets and the local time of saving.
                        opinions += "                   ---> " + user + "<" + ClientContext.getUserName() + "> at " + ClientUtil.getTimeLocalString(new Date(), false);
                        int option = CommonUI.showWarningConfirm(EditDialog.this, SalesUtil.getString("OpinionEditPane.Suretosave"), JOptionPane.YES_NO_OPTION);
                        if (option == JOptionPane.YES_OPTION) {
                            // The panel and the VO take the combined text before the server call;
                            // pane.vo is read directly, so setVO must have been called first.
                            pane.setOpinions(opinions);
                            SalesOrderVO soVo = pane.vo;
                            soVo.setOpinion(opinions);
                            try {
                                String soNumber = SalesServerActionManager.getInstance().updateSalesOrder(soVo);
                                ClientUI ui = ClientUtil.getClientUIForComponent(pane);
                                if(ui instanceof SalesOrderUI){
                                    SalesOrderUI soUI = (SalesOrderUI) ui;
                                    // The order is reloaded by the number the update returned, so
                                    // the screen shows the server's saved state rather than the
                                    // locally edited VO.
                                    SalesOrderVO vo = SalesServerActionManager.getInstance().getSalesOrderById(soNumber);
                                    soUI.setVO(vo);
                                    soUI.generalPane.lowerPane.tab.setSelectedComponent(soUI.generalPane.lowerPane.opinionPane);
                                }
                                // The dialog closes only after a successful update; on a
                                // ServerActionException the error is shown and the dialog stays
                                // open with the typed text.
                                EditDialog.this.dispose();
                            } catch (ServerActionException e1) {
                                CommonUI.showException(pane, e1);
                            }
                        }
                    }
                }
            });
            WindowUtil.setRequestFocus(txtNewOpinion);
        }

        /**
         * 处理生成的一条评论中换行时需要的字符串。。
         */
        public String getComment(String comment) {
            // Splits recursively into 110-character pieces joined by line breaks; for example a
            // 250-character entry becomes lines of 110, 110 and 30 characters, and text of 110
            // characters or fewer comes back unchanged.
            int len = comment.length();
            String comments = "";
            int big = 110;
            if (len > big) {
                String commentBefore = comment.substring(0, big);
                String commentAfter = comment.substring(big);
                comments = commentBefore + "\n" + getComment(commentAfter);
                return comments;
            }
            return comment;
        }
    }
}
