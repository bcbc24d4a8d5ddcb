/*
 * Read-only detail window for one part-use-type record: it shows the use type, the part and the
 * description, and it starts the print, edit and add actions. setVO fills the fields from a VO.
 * retrieveVO reloads the VO from the work-order server by its use-type key but leaves the fields
 * alone. Printing goes through getConcretSettingPane, which creates one settings pane bound to
 * this window, and getConcretGenerator, which pairs that pane with the current vo. The print
 * settings pane, the generator and the edit action all read vo, so vo must be set before they are
 * used.
 */
package com.obriren.bb2.gui.wo.workorder;

import com.obriren.bb2.common.PartUseTypeVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.AddUI;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.base.UpdateableUI;
import com.obriren.bb2.gui.eng.EngineeringUtil;
import com.obriren.bb2.gui.print.PrintSettingPane;
import com.obriren.bb2.gui.print.TemplateGenerator;
import com.obriren.bb2.gui.print.TemplatePrintableDetailUI;
import com.obriren.bb2.gui.server.WorkOrderServerActionManager;
import com.obriren.bb2.gui.swing.ButtonPane;
import com.obriren.bb2.gui.swing.ButtonPaneFactory;
import com.obriren.bb2.gui.swing.DisplayTextField;
import com.obriren.bb2.gui.swing.PartPKPane;
import com.obriren.bb2.gui.swing.TableLayout;
import com.obriren.bb2.gui.wo.WorkOrderUtil;

import java.awt.BorderLayout;
import java.awt.Insets;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;

public class PartUseTypeUI extends ClientUI implements UpdateableUI, TemplatePrintableDetailUI {
    /**
     * Holds the record being shown. The print settings pane reads it directly, and retrieveVO
     * replaces it.
     */
    PartUseTypeVO vo = null;
    ButtonPane windowButtonPane = ButtonPaneFactory.createButtonPane("help,print,refresh,edit,add|close");

    JLabel lbPart = new JLabel(EngineeringUtil.getString("AddPartUI.PartNumber"));
    PartPKPane partPane = new PartPKPane();

    JLabel lbUseType = new JLabel(WorkOrderUtil.getString("PartUseTypeAddPane.PartUseType"));
    JTextField txtUseType = new DisplayTextField();

    JLabel lbDesc = new JLabel(WorkOrderUtil.getString("PartUseTypeUI.Description"));
    JTextArea txtDesc = new JTextArea();

    JPanel general = new JPanel(new TableLayout(5, 5, true));
    JPanel northPane = new JPanel(new BorderLayout());

    PartUseTypePrintSettingPane printSettingPane = null;
    public PartUseTypeUI() {
        init();
    }

    private void init() {
        general.add(lbUseType, null);
        general.add(txtUseType, null);
        general.add(lbPart, null);
        general.add(partPane, null);
        general.add(lbDesc, null);
        general.add(new JScrollPane(txtDesc), null);
        txtDesc.setLineWrap(true);
        txtDesc.setRows(3);
        txtDesc.setEditable(false);

        general.setBorder(ClientUtil.createTitleBorder(WorkOrderUtil.getString("WorkOrderUIGeneralPane.GeneralInformation"),
        new Insets(0, 10, 0, 10)));

        northPane.setBorder(BorderFactory.createEmptyBorder(0, 10, 0, 10));
        northPane.add(general, BorderLayout.CENTER);
        this.add(northPane, BorderLayout.NORTH);
        this.add(windowButtonPane, BorderLayout.SOUTH);
    }

    /**
     * A null argument is ignored, so the previous vo and field contents stay in place.
     */
    public void setVO(PartUseTypeVO vo) {
        if (vo != null) {
            this.vo = vo;
            setTitle(vo.getUseType() + " " + WorkOrderUtil.getString("WorkOrderUI.Properties"));
            txtUseType.setText(vo.getUseType());
            partPane.setBB2Part(vo.getPartNumber(), vo.getPartType(), vo.getPartFrom());
            txtDesc.setText(vo.getDescription());
        }
    }

    /**
     * The typed lookup string is used unchanged as the primary key, since use type is the key.
     */
    public Object getLookUpPK(String lookUpStr) {
        return lookUpStr;
    }

    /**
     * Returns the loaded VO, or null when the server finds nothing. A miss leaves the existing vo
     * as it was.
     */
    public Object retrieveVO(Object lookupPK) throws ServerActionException {
        String pk = null;
        if (lookupPK == null) {
            // A null key reloads the current record by its own use type. This path needs vo to be
            // already set.
            pk = vo.getUseType();
        }
        else {
            pk = (String) lookupPK;
        }

        PartUseTypeVO tempVO = WorkOrderServerActionManager.getInstance().
            findPartUseTypeByPK(pk);
        if (tempVO != null) {
            vo = tempVO;
            return vo;
        }
        else {
            return null;
        }
    }

    /**
     * A new generator is built on each call. The settings pane it receives is null until
     * getConcretSettingPane has been called once.
     */
    public TemplateGenerator getConcretGenerator() {
        return new PartUseTypePrintGenerator(printSettingPane, vo);
    }

    /**
     * The pane is created on first use and reused afterwards, so a language choice carries over
     * between prints.
     */
    public PrintSettingPane getConcretSettingPane() {
        if (printSettingPane == null) {
            printSettingPane = new PartUseTypePrintSettingPane(this);
        }
        return printSettingPane;
    }

    /**
     * The edit dialog is keyed by the current record's use type.
     */
    public ClientUI getUpdateUI() {
        return PartUseTypeActionManager.createUpdateUI(this, vo.getUseType());
    }

    public ClientUI getAddUI() {
        return AddUI.createAddDialog(new PartUseTypeAddPane(), WorkOrderUtil.getString("WorkOrderHomePage.2AddPartUseType"));
    }

    public Object[] getTemplatePrintData() {
        return null;
    }

    public String getTemplatePrintType() {
        return null;
    }
}
