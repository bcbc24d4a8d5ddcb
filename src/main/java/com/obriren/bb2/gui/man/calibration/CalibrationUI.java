/*
 * Detail window for one tool part's calibration records. A general section holds the part number
 * and description, and an Items tab holds a ToolCalibrationTable built with false. setVO stores
 * the PartPK and loads the description and calibrations from ManServerActionManager. The edit
 * button opens CalibrationActionManager's update UI in a MainUI tab, and the browse button opens
 * the tool through ToolActionManager, both for the current pk. Printing runs in two steps:
 * getConcretSettingPane creates and keeps a CalibrationPrintSettingPane, then getConcretGenerator
 * builds a CalibrationPrintGenerator from that same pane.
 */
package com.obriren.bb2.gui.man.calibration;

import com.obriren.bb2.common.PartPK;
import com.obriren.bb2.common.ToolBasicInfo;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.MainUI;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.base.DetailUI;
import com.obriren.bb2.gui.man.ManufacturingUtil;
import com.obriren.bb2.gui.man.toolroom.ToolActionManager;
import com.obriren.bb2.gui.print.PrintSettingPane;
import com.obriren.bb2.gui.print.PrintableDetailUI;
import com.obriren.bb2.gui.print.TemplateGenerator;
import com.obriren.bb2.gui.server.ManServerActionManager;
import com.obriren.bb2.gui.swing.BrowserButton;
import com.obriren.bb2.gui.swing.ButtonPane;
import com.obriren.bb2.gui.swing.ButtonPaneFactory;
import com.obriren.bb2.gui.swing.DisplayTextField;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Collection;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;

public class CalibrationUI extends ClientUI implements DetailUI, PrintableDetailUI {

    BorderLayout layout = new BorderLayout();

    JPanel centerPane = new JPanel();

    /**
     * The edit entry of this spec is reached through getUpdateButton in init.
     */
    ButtonPane windowButtonPane = ButtonPaneFactory.createButtonPane("help,print,refresh@false,edit|close");

    BorderLayout centerPaneLayout = new BorderLayout();

    JPanel generalPane = new JPanel();

    BorderLayout generalPaneLayout = new BorderLayout();

    JPanel desciptionPane = new JPanel();

    BorderLayout descriptionPaneLayout = new BorderLayout();

    JLabel lbPartDescription = new JLabel();

    JTextField txtPartDescription = new DisplayTextField();

    JPanel partPane = new JPanel();

    JLabel lbPartNumber = new JLabel();

    JTextField txtPartNumber = new DisplayTextField(true);

    BrowserButton btnPart = new BrowserButton();

    BorderLayout partPaneLayout = new BorderLayout();

    JTabbedPane tab = new JTabbedPane();

    JScrollPane scrollTable = new JScrollPane();

    /**
     * Built with false; the column set is the same whichever flag is passed, as
     * ToolCalibrationTable shows.
     */
    ToolCalibrationTable table = new ToolCalibrationTable(false);

    BorderLayout bottomPaneLayout = new BorderLayout();

    /**
     * Part currently shown; null until setVO receives a non-null key, and read by the edit, browse
     * and print actions.
     */
    PartPK pk = null;

    JPanel tablePane = new JPanel();

    BorderLayout tablePaneLayout = new BorderLayout();

    /**
     * Pane from the latest getConcretSettingPane call; getConcretGenerator reads it, so that call
     * must come first.
     */
    CalibrationPrintSettingPane printSettingPane = null;

    public CalibrationUI() {
        // init builds every component before ClientUtil highlights the part number field and sets
        // up the window.
        init();
        ClientUtil.setHighlightComponent(txtPartNumber);

        ClientUtil.setupWindow(this);
    }

    private void init() {
        setTitle(ManufacturingUtil.getString("CalibrationUI.Title"));
        this.setLayout(layout);
        centerPane.setLayout(centerPaneLayout);
        centerPane.setBorder(BorderFactory.createEmptyBorder(10, 10, 0, 10));
        generalPane.setLayout(generalPaneLayout);
        desciptionPane.setLayout(descriptionPaneLayout);
        lbPartDescription.setText(ManufacturingUtil.getString("CalibrationUI.PartDescription"));
        partPane.setLayout(partPaneLayout);
        lbPartNumber.setText(ManufacturingUtil.getString("CalibrationUI.Tool"));
        txtPartNumber.setPreferredSize(new Dimension(150, 22));
        generalPaneLayout.setHgap(10);
        generalPaneLayout.setVgap(10);
        partPaneLayout.setHgap(0);
        partPaneLayout.setVgap(10);
        descriptionPaneLayout.setHgap(10);
        descriptionPaneLayout.setVgap(10);
        centerPaneLayout.setHgap(10);
        centerPaneLayout.setVgap(10);
        btnPart.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent e) {
                btnPart_actionPerformed(e);
            }
        });
        generalPane.setBorder(ClientUtil.createTitleBorder(ManufacturingUtil
                .getString("CalibrationUI.GeneralInformation"), new Insets(3, 10, 10, 10)));
        tablePane.setLayout(tablePaneLayout);

        // The general section sits at the top of the center pane, with the part number on its west
        // side and the description filling the rest; the tabbed items table fills the space below.
        this.add(centerPane, BorderLayout.CENTER);
        centerPane.add(generalPane, BorderLayout.NORTH);
        generalPane.add(desciptionPane, BorderLayout.CENTER);
        desciptionPane.add(lbPartDescription, BorderLayout.WEST);
        desciptionPane.add(txtPartDescription, BorderLayout.CENTER);
        generalPane.add(partPane, BorderLayout.WEST);
        partPane.add(lbPartNumber, BorderLayout.WEST);
        partPane.add(txtPartNumber, BorderLayout.CENTER);
        partPane.add(btnPart, BorderLayout.EAST);

        centerPane.add(tab, BorderLayout.CENTER);
        tab.add(tablePane, ManufacturingUtil.getString("CalibrationUI.Items"));
        tablePane.add(scrollTable, BorderLayout.CENTER);

        // The table goes into the scroll pane's viewport so it scrolls inside the Items tab.
        scrollTable.getViewport().add(table, null);
        this.add(windowButtonPane, BorderLayout.SOUTH);
        
        // Opens the update window for whatever pk holds at click time.
        windowButtonPane.getUpdateButton().addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent e) {
                ClientUI ui = CalibrationActionManager.createUpdateUI(CalibrationUI.this, pk);
                MainUI.getInstance().showTab(ui);
            }});
    }

    void btnPart_actionPerformed(ActionEvent e) {
        ToolActionManager.showTool(this, pk);
    }

    /**
     * Each call makes a new pane prefilled from pk, so pk must be set before printing.
     */
    public PrintSettingPane getConcretSettingPane() {
        printSettingPane = new CalibrationPrintSettingPane(this);
        return printSettingPane;
    }

    /**
     * Passes the stored pane; if getConcretSettingPane has not run, the generator's constructor
     * receives null.
     */
    public TemplateGenerator getConcretGenerator() {
        return new CalibrationPrintGenerator(printSettingPane);
    }

    /**
     * Ignores the key and returns the part set by setVO.
     */
    public Object retrieveVO(Object key) throws ServerActionException {
        return pk;
    }

    /**
     * Always returns null; no look-up key is derived from a part number.
     */
    public Object getLookUpPK(String partNO) {
        return null;
    }

    /**
     * A null pk is stored, but the title, fields and table keep showing the previous part.
     */
    public void setVO(PartPK pk) {
        this.pk = pk;
        if (pk != null) {
            setTitle(pk.getPartNumber() + " " + ManufacturingUtil.getString("CalibrationUI.CalibrationProperties"));
            txtPartNumber.setText(pk.getPartNumber());
            // Description and calibration list come from two separate server calls; if the first
            // fails the second is skipped and the table keeps its old rows, although the title and
            // part number are already updated.
            try {
                ToolBasicInfo basicInfo = ManServerActionManager.getInstance().getToolBasicInfo(pk);
                if (basicInfo != null) {
                    txtPartDescription.setText(basicInfo.getDescription());
                }
                Collection vo = ManServerActionManager.getInstance().findCalibrationByPart(
                        pk.getPartNumber(), pk.getPartType());
                table.installTableData(vo);
            } catch (ServerActionException e) {
                ClientUtil.showException(e);
            }
        }
    }

}
