/*
 * Read-only detail screen for one inspect method. setVO fills the id and description fields, the
 * title and the lookup box. It also stores the VO that the edit button and retrieveVO fall back
 * on, so it has to run before those are used. The edit and add buttons open the update and add
 * screens in new tabs. getLookUpPK turns lookup text into an Integer key, and retrieveVO fetches
 * the record for a key.
 */
package com.obriren.bb2.gui.man.oi.method;

import com.obriren.bb2.common.InspectionReportInspectMethodVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.MainUI;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.base.DetailUI;
import com.obriren.bb2.gui.man.ManufacturingUtil;
import com.obriren.bb2.gui.server.ManServerActionManager;
import com.obriren.bb2.gui.swing.ButtonPane;
import com.obriren.bb2.gui.swing.ButtonPaneFactory;
import com.obriren.bb2.gui.swing.DisplayTextField;
import com.obriren.bb2.gui.swing.TableLayout;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * 详情界面
 *
 */
public class InspectionReportInspectMethodUI extends ClientUI implements DetailUI
{
    private DisplayTextField txtId = new DisplayTextField();

    private DisplayTextField txtDescription = new DisplayTextField();

    /**
     * Of the buttons named in this spec, only the update, add and lookup parts are wired in this
     * class.
     */
    private ButtonPane buttonPane = ButtonPaneFactory.createButtonPane("refresh,edit,add,lookup|close");

    private InspectionReportInspectMethodVO vo = null;

    public InspectionReportInspectMethodUI()
    {
        init();
        ClientUtil.setupWindow(this);
    }

    private void init()
    {
        setLayout(new BorderLayout());

        JPanel mainPane = new JPanel(new BorderLayout());
        mainPane.setBorder(BorderFactory.createEmptyBorder(10, 10, 0, 10));

        JPanel topPane = new JPanel(new TableLayout());
        mainPane.add(topPane);
        topPane.setBorder(ClientUtil.createGeneralTitleBorder());
        topPane.add(new JLabel(ManufacturingUtil.getString("UWInspectionReportInspectMethodPane.Id")));
        topPane.add(txtId);
        topPane.add(new JLabel(ManufacturingUtil.getString("InspectionReportInspectMethodAddPane.Description")));
        topPane.add(txtDescription);

        add(mainPane);
        add(buttonPane, BorderLayout.SOUTH);

        // vo is read at click time, so the edit button depends on setVO having run.
        buttonPane.getUpdateButton().addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                MainUI.getInstance().showTab(InspectionReportInspectMethodActionManager.createUpdateUI(InspectionReportInspectMethodUI.this, vo.getIi()));
            }
        });

        buttonPane.getAddButton().addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                MainUI.getInstance().showTab(InspectionReportInspectMethodActionManager.createAddUI());
            }
        });
    }

    /**
     * The title, the lookup text and the id field all show the same ii, so the lookup box starts
     * with the id currently displayed.
     */
    public void setVO(InspectionReportInspectMethodVO vo) {
        this.vo = vo;

        setTitle(ManufacturingUtil.getString("InspectionReportInspectMethodUI.Title", vo.getIi() + ""));
        buttonPane.getLookUpPane().getTextField().setText(vo.getIi() + "");

        txtId.setText(vo.getIi() + "");
        txtDescription.setText(vo.getDescription());
    }

    /**
     * The integer check reads the lookup field itself, while the number is parsed from the text
     * argument. Non-integer input shows the check's message and yields null.
     */
    public Object getLookUpPK(String text) {
        if (!ClientUtil.isInteger(ManufacturingUtil.getString("UWInspectionReportInspectMethodPane.Id"),
                buttonPane.getLookUpPane().getTextField(), this)) {
            return null;
        }

        return new Integer(ClientUtil.getStringNumber(text));
    }

    /**
     * A null key reloads the record currently shown, using the stored vo's ii.
     */
    public Object retrieveVO(Object key) throws ServerActionException {
        Integer ii = (Integer) key;
        if (ii == null) {
            ii = vo.getIi();
        }
        return ManServerActionManager.getInstance().getInspectionReportInspectMethod(ii);
    }
}
