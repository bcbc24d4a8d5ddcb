/*
 * Detail screen for one purchase order boilerplate, built from a BPConnPanel above a help,
 * refresh, edit, add and close button row. setVO must be called before use, because retrieveVO and
 * the edit button both work from the record it stores. The edit button opens a BPUpdate tab with
 * the ID locked, and the add button opens the add dialog.
 */
package com.obriren.bb2.gui.pur.bp;

import com.obriren.bb2.common.PurchaseOrderBoilerplateVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.MainUI;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.AddUI;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.base.DetailUI;
import com.obriren.bb2.gui.print.TemplateGenerator;
import com.obriren.bb2.gui.pur.PurchasingUtil;
import com.obriren.bb2.gui.server.PurchasingServerActionManager;
import com.obriren.bb2.gui.swing.ButtonPane;
import com.obriren.bb2.gui.swing.ButtonPaneFactory;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JPanel;

/**
 * 订单样板详细界面。
 */

public class BPDetailUI extends ClientUI implements DetailUI {

    // UI component
    BPConnPanel generalPane = null;
    /**
     * Stored from the constructor argument; the panel's editability is set from the same value.
     */
    boolean isEdit = false;

    //Layout management
    BorderLayout borderLayout1 = new BorderLayout();
    ButtonPane windowButtonPane = ButtonPaneFactory.createButtonPane("help,refresh,edit,add|close");

    public BPDetailUI(boolean is) {
        super(PurchasingUtil.getString("BPDetailUI.BPDetail"));
        isEdit = is;
        try {
            // The panel is built before init, which adds it to this screen and wires buttons that
            // use it.
            generalPane = new BPConnPanel(is);
            init();
            ClientUtil.setHighlightComponent(generalPane.txtID);
            ClientUtil.setupWindow(this);
        } catch (Exception e) {
            ClientUtil.showException(e);
        }
    }

    public BPDetailUI() {
        super(PurchasingUtil.getString("BPDetailUI.BPDetail"));
        try {
            // Same as passing false: all fields are read-only.
            generalPane = new BPConnPanel(false);  // read-only by default
            init();
            ClientUtil.setHighlightComponent(generalPane.txtID);
            ClientUtil.setupWindow(this);
        } catch (Exception e) {
            ClientUtil.showException(e);
        }
    }

    // @see DetailUI
    public TemplateGenerator getConcretGenerator() {
        return null;
    }

    // @see DetailUI
    public JPanel getConcretSettingPane() {
        return null;
    }

    // @see DetailUI
    public Object retrieveVO(Object key) throws ServerActionException {
        // Ignores key and reloads by the ID of the VO last passed to setVO. Before any setVO call,
        // it uses the ID of the panel's empty default VO.
        return PurchasingServerActionManager.getInstance().getPurchaseOrderBPByPk(generalPane.vo.getBoilerplateId());
    }

    // @see DetailUI
    public Object getLookUpPK(String text) {
        return null;
    }

    /** Fills the text fields from the given VO. */
    public void setVO(PurchaseOrderBoilerplateVO vo) {
        // Keeps the caller's VO object itself, which the edit button later hands to BPUpdate; a
        // null vo fails on the next line.
        generalPane.vo = vo;
        generalPane.txtID.setText(generalPane.vo.getBoilerplateId());
        generalPane.txtDescription.setText(generalPane.vo.getDescription());
        generalPane.txtPO.setText(generalPane.vo.getPoBoilerplate());
    }

    // Lays out the panel and wires the edit and add buttons
    private void init() {
        this.setLayout(borderLayout1);
        this.add(generalPane, BorderLayout.CENTER);
        this.add(windowButtonPane, BorderLayout.SOUTH);

        windowButtonPane.getUpdateButton().addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent e) {
                BPUpdate updateshow = new BPUpdate(true);
                // BPUpdate receives the same VO object shown here.
                updateshow.setVO(generalPane.vo);
                // the boilerplate ID must not be changed
                updateshow.con.txtID.setEditable(false);
                MainUI.getInstance().showTab(updateshow);
            }
        });

        windowButtonPane.getAddButton().addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent e) {
                AddUI.createAddDialog(new PBAddPane(), PurchasingUtil.getString("BPDetailUI.AddBoilerplate")).setVisible();
            }
        });
    }

}
