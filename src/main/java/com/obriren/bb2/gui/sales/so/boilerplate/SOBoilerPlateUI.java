/*
 * Read-only detail window for one sales-order boilerplate, showing its ID, description and text in
 * a single tab above a button bar. setVO fills the fields and the lookup box from the held record.
 * retrieveVO reloads the record from the server by key and replaces the held one when it is found.
 * Edit opens an update window on the current record and Add opens an add dialog, each as a new
 * main-window tab.
 */
package com.obriren.bb2.gui.sales.so.boilerplate;

import com.obriren.bb2.common.SalesOrderBoilerplateVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.MainUI;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.AddUI;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.base.DetailUI;
import com.obriren.bb2.gui.sales.SalesUtil;
import com.obriren.bb2.gui.server.SalesServerActionManager;
import com.obriren.bb2.gui.swing.ButtonPane;
import com.obriren.bb2.gui.swing.ButtonPaneFactory;
import com.obriren.bb2.gui.swing.DisplayTextField;
import com.obriren.bb2.gui.swing.JTextAreaLabel;
import com.obriren.bb2.gui.swing.TableLayout;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.border.Border;

/**
 <P>SO Boiler Plate UI</P>
 */

public class SOBoilerPlateUI extends ClientUI implements DetailUI {

    BorderLayout borderLayout1 = new BorderLayout();
    JTabbedPane tabPane = new JTabbedPane();
    /**
     * Of the buttons named in this spec, this class attaches listeners only to the update and add
     * buttons.
     */
    ButtonPane buttonPane = ButtonPaneFactory
            .createButtonPane("help,refresh,edit,add,lookup|close");
    Border border1 =
            BorderFactory.createEmptyBorder(10, 10, 0, 10);
    JPanel bpPane = new JPanel();
    TableLayout tableLayout = new TableLayout(10, 10, true);
    JLabel lbID = new JLabel();
    DisplayTextField txtBpId = new DisplayTextField();
    JLabel lbDesc = new JLabel();
    DisplayTextField txtDesc = new DisplayTextField();
    JLabel lbQtPlate = new JLabel();
    JTextAreaLabel txtQtBplate = new JTextAreaLabel();
    JPanel centerPane = new JPanel();
    BorderLayout borderLayout3 = new BorderLayout();
    /**
     * The record on display stays null until setVO or retrieveVO(Object) receives a non-null
     * record. The Edit button and both retrieveVO methods read it.
     */
    private SalesOrderBoilerplateVO vo = null;

    /**
     * Any exception from init or setupWindow is printed and swallowed, so the constructor always
     * returns a window, possibly only partly built.
     */
    public SOBoilerPlateUI() {
        try {
            init();
            ClientUtil.setupWindow(this);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    private void init() {
        setTitle(SalesUtil.getString("SOBoilerPlateConnPanel.SOBoilerplate"));
        setLayout(borderLayout1);
        bpPane.setLayout(tableLayout);
        lbID.setText(SalesUtil.getString("SOBoilerPlateUI.BPID"));
        lbDesc.setText(SalesUtil.getString("SOBoilerPlateUI.BPDescription"));
        lbQtPlate.setText(SalesUtil.getString("SOBoilerPlateConnPanel.2SOBoilerplate"));
        // The area shows three visible rows, and the scroll pane wrapping it below lets longer
        // boilerplate text scroll.
        txtQtBplate.setRows(3);
        centerPane.setLayout(borderLayout3);
        centerPane.setBorder(BorderFactory.createEmptyBorder(10, 10, 0, 10));
        // Each of the three fields is added as a label followed by its value, in display order.
        bpPane.add(lbID);
        bpPane.add(txtBpId);
        bpPane.add(lbDesc);
        bpPane.add(txtDesc);
        bpPane.add(lbQtPlate);
        bpPane.add(new JScrollPane(txtQtBplate));
        this.add(buttonPane, BorderLayout.SOUTH);
        this.add(centerPane, BorderLayout.CENTER);
        tabPane.add(bpPane, SalesUtil.getString("SOBoilerPlateUI.BoilerPlate"));
        centerPane.add(tabPane, BorderLayout.CENTER);

        // vo is read when the button is clicked, so the update window gets whatever record the
        // latest setVO or retrieveVO(Object) left in place.
        buttonPane.getUpdateButton().addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                SOBoilerplateUpdateUI ui = new SOBoilerplateUpdateUI(true);
                ui.setVO(vo);
                MainUI.getInstance().showTab(ui);
            }
        });

        buttonPane.getAddButton().addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                        ClientUI ui = AddUI.createAddDialog(
                                new SOBoilerPlateAddPane(), SalesUtil.getString("SOBoilerPlateUI.AddBoilerplate"));
                        MainUI.getInstance().showTab(ui);
                    }
                }
        );
    }

    /**
     * A null argument keeps the previous record and redisplays it, and if no record was ever set
     * nothing changes. For example, setVO(a) followed by setVO(null) refills the fields from a.
     */
    public void setVO(SalesOrderBoilerplateVO vo) {
        if (vo != null) {
            this.vo = vo;
        }

        if (this.vo == null) {
            return;
        }
        this.buttonPane.getLookUpPane().setLookupText(this.vo.getBoilerplateId());
        this.txtBpId.setText(this.vo.getBoilerplateId());
        this.txtDesc.setText(this.vo.getDescription());
        this.txtQtBplate.setText(this.vo.getSoBoilerplate());
    }

    /**
     * Fetches by the held record's ID but returns the result without storing it, unlike
     * retrieveVO(Object).
     */
    public Object retrieveVO() throws ServerActionException {
        return SalesServerActionManager.getInstance().getSalesOrderBPByPk(this.vo.getBoilerplateId());
    }

    /**
     * A null key reloads by the held record's ID; otherwise key.toString() is used as the ID. Only
     * a found record replaces the held one, so a miss returns null and leaves the previous record
     * in place.
     */
    public Object retrieveVO(Object key) throws ServerActionException {
        SalesOrderBoilerplateVO temp;
        if (key == null) {
            temp = SalesServerActionManager.getInstance().getSalesOrderBPByPk(this.vo.getBoilerplateId());
        } else {
            temp = SalesServerActionManager.getInstance().getSalesOrderBPByPk(key.toString());
        }
        if (temp != null) {
            this.vo = temp;
            return this.vo;
        }
        return null;
    }

    /**
     * The typed lookup text is itself the primary key, with no trimming or conversion.
     */
    public Object getLookUpPK(String text) {
        return text;
    }
}
