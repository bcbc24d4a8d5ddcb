/*
 * Shows one buyer code record read-only on a single tab, with labelled display fields for code,
 * buyer name, action type, department ID and department name, plus scrolled description and
 * comments areas. The constructor builds the layout through init and then lets ClientUtil set up
 * the window. setVO copies a BuyerCodeVO into the fields and keeps it as the current record. The
 * update button hands that same record to BuyerCodeEditUI in a new main-window tab, and retrieveVO
 * re-reads the record from the server by the code of the record currently held.
 */
package com.obriren.bb2.gui.company;

import com.obriren.bb2.common.BuyerCodeVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.MainUI;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.base.DetailUI;
import com.obriren.bb2.gui.server.CompanySettingServerActionManager;
import com.obriren.bb2.gui.swing.ButtonPane;
import com.obriren.bb2.gui.swing.ButtonPaneFactory;
import com.obriren.bb2.gui.swing.DisplayTextField;
import com.obriren.bb2.gui.swing.JTextAreaLabel;
import com.obriren.bb2.gui.swing.TableLayoutEx;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;

public class BuyerCodeUI extends ClientUI implements DetailUI  {

    BorderLayout borderLayout1 = new BorderLayout();
    JPanel mainPane = new JPanel();
    ButtonPane windowButtonPane = ButtonPaneFactory.createButtonPane("help,refresh,edit|close");
    JTabbedPane tabPane = new JTabbedPane();

    BorderLayout mainPaneLayout = new BorderLayout();
    /**
     * Record last passed to setVO; the update button and retrieveVO both read it, and retrieveVO
     * dereferences it, so setVO must run with a non-null record first.
     */
    BuyerCodeVO vo = null;

    /**
     * Holds the General tab. Its layout has two columns, labels at preferred width and values
     * filling the rest, and eight rows: row 0 gets no component, rows 1 to 5 hold the single-line
     * fields, and the two fill rows 6 and 7 hold description and comments.
     */
    JPanel pane = new JPanel();
    // -2.0: preferred size, -1.0: fill remaining space
    TableLayoutEx layout = new TableLayoutEx(
            new double[] {
                -2.0,
                -1.0
            },
            new double[] {
                -2.0,
                -2.0,
                -2.0,
                -2.0,
                -2.0,
                -2.0,
                -1.0,
                -1.0 },
            10, 10);
    JLabel jLabel2 = new JLabel();
    JTextField txtBuyerCode = new DisplayTextField();
    JLabel jLabel3 = new JLabel();
    JTextField txtBuyerName = new DisplayTextField();
    JLabel jLabel5 = new JLabel();
    JTextField txtActionType = new DisplayTextField();
    JLabel jLabel6 = new JLabel();
    JTextField txtDepartmentID = new DisplayTextField();
    JLabel jLabel7 = new JLabel();
    JTextField txtDepartmentName = new DisplayTextField();
    JLabel jLabel15 = new JLabel();
    JTextAreaLabel txtDescription = new JTextAreaLabel();
    JTextAreaLabel txtComments = new JTextAreaLabel();


    public BuyerCodeUI() {
        try {
            init();
            ClientUtil.setupWindow(this);
        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }

    private void init() {
        this.setLayout(borderLayout1);
        mainPane.setLayout(mainPaneLayout);
        mainPaneLayout.setHgap(0);
        mainPane.setBorder(BorderFactory.createEmptyBorder(3, 10, 0, 10));
        this.setTitle(CompanySettingsUtil.getString("BuyerCodeUI.Title"));
        jLabel2.setText(CompanySettingsUtil.getString("BuyerCodeUI.BuyerName"));
        jLabel3.setText(CompanySettingsUtil.getString("BuyerCodeUI.ActionType"));
        jLabel5.setText(CompanySettingsUtil.getString("BuyerCodeUI.BuyerCode"));
        jLabel6.setText(CompanySettingsUtil.getString("BuyerCodeUI.DepartmentName"));
        jLabel7.setText(CompanySettingsUtil.getString("BuyerCodeUI.DepartmentID"));
        jLabel15.setText(CompanySettingsUtil.getString("BuyerCodeUI.Description"));
        // The description area stays enabled but not editable and wraps at word boundaries, so
        // long text reads normally without being changeable here.
        txtDescription.setEnabled(true);
        txtDescription.setEditable(false);
        txtDescription.setText("");
        txtDescription.setLineWrap(true);
        txtDescription.setWrapStyleWord(true);
        pane.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
        pane.setLayout(layout);

        this.add(mainPane, BorderLayout.CENTER);
        mainPane.add(tabPane, BorderLayout.CENTER);
        tabPane.add(pane, CompanySettingsUtil.getString("BuyerCodeUI.General"));
        this.add(windowButtonPane, BorderLayout.SOUTH);
        // Cell constraints are "column,row": for example "0,1" puts the buyer code label in the
        // label column of row 1, and "1,1" puts its field beside it.
        pane.add(jLabel5, "0,1");
        pane.add(txtBuyerCode, "1,1");
        pane.add(jLabel2, "0,2");
        pane.add(txtBuyerName, "1,2");
        pane.add(jLabel3, "0,3");
        pane.add(txtActionType, "1,3");
        pane.add(jLabel7, "0,4");
        pane.add(txtDepartmentID, "1,4");
        pane.add(jLabel6, "0,5");
        pane.add(txtDepartmentName, "1,5");
        pane.add(jLabel15, "0,6");
        // The two text areas sit in scroll panes so text taller than their fill rows can still be
        // scrolled.
        pane.add(new JScrollPane(txtDescription), "1,6");
        pane.add(new JLabel(CompanySettingsUtil.getString("BuyerCodeUI.Comments")), "0,7");
        pane.add(new JScrollPane(txtComments), "1,7");
        windowButtonPane.getUpdateButton().addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent e) {
                // The edit view is opened on the held record; this handler itself does not refresh
                // this view afterwards.
                BuyerCodeEditUI ui = new BuyerCodeEditUI(BuyerCodeUI.this.vo);
                MainUI.getInstance().showTab(ui);
            }
        });

    }

    /**
     * The key is ignored; the record is refetched by the buyer code of the held record, so the
     * result is the server's current copy of that same record.
     */
    public Object retrieveVO(Object key) throws ServerActionException {
        return CompanySettingServerActionManager.getInstance().getBuyerCodeByBuyerCode(vo.getBuyerCode());
    }

    /**
     * No lookup by text is offered for this view, so this always returns null.
     */
    public Object getLookUpPK(String text) {
        return null;
    }

    public void setVO(BuyerCodeVO vo) {
        this.vo = vo;
        // A null argument clears the held record but leaves the fields showing whatever they
        // showed before.
        if (vo != null) {
            txtActionType.setText(vo.getActionType());
            txtBuyerName.setText(vo.getBuyerName());
            txtBuyerCode.setText(vo.getBuyerCode());
            txtDepartmentID.setText(vo.getDepartmentId());
            txtDepartmentName.setText(vo.getDepartment());
            txtDescription.setText(vo.getDescription());
            txtComments.setText(vo.getComments());
        }

    }
}
