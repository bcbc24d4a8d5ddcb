/*
 * Shows one ICR for reading, with a general pane of header fields on top, a scrolling item table
 * below and a button bar at the bottom. setVO fills both panes from an
 * InspectionConformanceReportVO and keeps it as the current record. The edit button and retrieveVO
 * then depend on that record. The class also supplies the print generator and print-setting pane,
 * and turns lookup text into a record through the server.
 */
package com.obriren.bb2.gui.quality.ir;

import com.obriren.bb2.common.InspectionConformanceReportVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.AddUI;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.base.DetailUI;
import com.obriren.bb2.gui.print.DefaultPrintSettingPane;
import com.obriren.bb2.gui.print.PrintSettingPane;
import com.obriren.bb2.gui.print.PrintableDetailUI;
import com.obriren.bb2.gui.print.TemplateGenerator;
import com.obriren.bb2.gui.quality.QualityUtil;
import com.obriren.bb2.gui.server.QualityServerActionManager;
import com.obriren.bb2.gui.swing.ButtonPane;
import com.obriren.bb2.gui.swing.ButtonPaneFactory;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.JScrollPane;


public class IcrDetailUI extends ClientUI implements PrintableDetailUI, DetailUI {

    /**
     * Current record; it stays null until setVO receives a non-null value.
     */
    InspectionConformanceReportVO vo = null;

    JPanel mainPane = new JPanel(new BorderLayout());

    IcrGeneralPane icrGeneralPane = new IcrGeneralPane();

    IcrItemTable icrTablePane = new IcrItemTable();

    /**
     * The spec string chooses which buttons exist; the edit and add buttons wired below come from
     * it.
     */
    private ButtonPane buttonPane = ButtonPaneFactory
            .createButtonPane("help,print,refresh,edit,add,lookup|close");

    public IcrDetailUI() {
        super();
        setLayout(new BorderLayout());
        mainPane.setBorder(BorderFactory.createEmptyBorder(5, 10, 0, 10));
        add(mainPane, BorderLayout.CENTER);

        mainPane.add(icrGeneralPane, BorderLayout.NORTH);
        mainPane.add(new JScrollPane(icrTablePane));
        add(buttonPane, BorderLayout.SOUTH);

        // Opens the update UI for the current record's ICR number, so setVO must have run with a
        // record before this button is used.
        buttonPane.getUpdateButton().addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                IcrActionManager.createUpdateUI(IcrDetailUI.this,
                        vo.getIcrNumber()).setVisible();
            }
        });

        // Each click builds a fresh IcrAddPane, so no input carries over from an earlier add.
        buttonPane.getAddButton().addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                AddUI.createAddDialog(new IcrAddPane(), IcrAddPane.getTitle())
                        .setVisible();
            }
        });

        ClientUtil.setupWindow(this);
    }

    public void setVO(InspectionConformanceReportVO vo) {
        // A null argument is ignored, and the previous record and display stay in place.
        if (vo != null) {
            this.vo = vo;
            setTitle(QualityUtil.getString("IcrDetailUI.Title", vo
                    .getIcrNumber()));
            // Puts the ICR number into the lookup field so that it matches the record on screen.
            buttonPane.getLookUpPane().setLookupText(vo.getIcrNumber());
            icrGeneralPane.setVO(vo);
            icrTablePane.installTableData(vo.getIcrItems());
        }
    }

    public TemplateGenerator getConcretGenerator() {
        return new IcrPrintGenerator(this);
    }

    public PrintSettingPane getConcretSettingPane() {
        return new DefaultPrintSettingPane(this, true, true);
    }

    /**
     * The lookup text is used directly as the key; retrieveVO turns it into a string for
     * findIcrById.
     */
    public Object getLookUpPK(String lookupText) {
        return lookupText;
    }

    public Object retrieveVO(Object pk) throws ServerActionException {
        // With no key, the current record's ICR number is used, so the shown record is fetched
        // again from the server.
        if (pk == null)
            pk = vo.getIcrNumber();
        return QualityServerActionManager.getInstance().findIcrById(
                pk.toString());
    }
}
