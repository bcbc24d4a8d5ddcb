/*
 * Detail screen showing how much of a part sits in SIP items. setVO asks the warehouse server for
 * the part's SIP item results, then fills in the part key, the summed quantity, the localized
 * description and the table. The layout is built once by init from the constructor. retrieveVO and
 * getLookUpPK work from the part stored by setVO, and the lookup pane is seeded with that part's
 * number. Printing uses a default setting pane.
 */
package com.obriren.bb2.gui.eng.part;

import com.obriren.bb2.common.BB2Part;
import com.obriren.bb2.common.BB2PartInSipItemResult;
import com.obriren.bb2.gui.ClientContext;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.base.DetailUI;
import com.obriren.bb2.gui.eng.EngineeringUtil;
import com.obriren.bb2.gui.print.DefaultPrintSettingPane;
import com.obriren.bb2.gui.print.PrintSettingPane;
import com.obriren.bb2.gui.print.PrintableDetailUI;
import com.obriren.bb2.gui.print.TemplateGenerator;
import com.obriren.bb2.gui.server.WarehouseServerActionManager;
import com.obriren.bb2.gui.swing.ButtonPane;
import com.obriren.bb2.gui.swing.ButtonPaneFactory;
import com.obriren.bb2.gui.swing.DisplayTextField;
import com.obriren.bb2.gui.swing.HyperElementTable;
import com.obriren.bb2.gui.swing.JTextAreaLabel;
import com.obriren.bb2.gui.swing.PartPKPane;
import com.obriren.bb2.gui.swing.TableLayoutEx;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.util.Collection;
import java.util.Iterator;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

public class PartInPFSipUI extends ClientUI implements DetailUI,PrintableDetailUI{

    /**
     * Buttons are named in a comma-separated spec string. The bar before close separates it from
     * the other buttons. Its lookup pane is filled in setVO.
     */
    ButtonPane windowButtonPane = ButtonPaneFactory.createButtonPane("help,print,refresh,lookup|close");
    HyperElementTable table;
    JPanel mainPane = new JPanel(new BorderLayout());
    /**
     * Holds the part, total and description rows. init places cells by "column,row" strings.
     */
    JPanel infoPane = new JPanel(new TableLayoutEx(new double[]{-2.0, -1}, new double[]{-2.0, -2.0, -2.0}, 5, 0));
    JPanel tablePane = new JPanel(new BorderLayout());
    JLabel lbPart = new JLabel();
    PartPKPane txtPart = new PartPKPane();
    JLabel lbTotal = new JLabel();
    DisplayTextField txtTotal = new DisplayTextField();
    JLabel lbDescription = new JLabel();
    JTextAreaLabel txtDescription = new JTextAreaLabel();
    JPanel titlePane = new JPanel(new FlowLayout(FlowLayout.CENTER));

    public PartInPFSipUI() {
        init();
        ClientUtil.setupWindow(this);
    }

    private void init() {
        // The table comes from the protected creadTable, so a subclass can supply a different
        // column configuration.
        table = creadTable();
        lbPart.setText(EngineeringUtil.getString("PartsInPFSIPUI.Part"));
        lbTotal.setText(EngineeringUtil.getString("PartsInPFSIPUI.Total"));
        lbDescription.setText(EngineeringUtil.getString("PartsInPFSIPUI.Description"));
        add(windowButtonPane, BorderLayout.SOUTH);

        add(mainPane);
        mainPane.setBorder(BorderFactory.createEmptyBorder(10, 10, 0, 10));

        mainPane.add(infoPane, BorderLayout.NORTH);
        mainPane.add(tablePane);
        tablePane.add(new JScrollPane(table));
        // Inside tablePane the title pane sits above the scrolled table.
        tablePane.add(titlePane, BorderLayout.NORTH);

        infoPane.add(lbPart, "0,0");
        infoPane.add(txtPart, "1,0");
        infoPane.add(lbTotal, "0,1");
        infoPane.add(txtTotal, "1,1");
        // The description label is aligned left and top so it lines up with the first line of a
        // multi-line description.
        infoPane.add(lbDescription, "0,2,l,t");
        infoPane.add(txtDescription, "1,2");
    }
    BB2Part vo;

    public void setVO(BB2Part vo) {

        this.vo = vo;
        // The part is stored even when null, but a null part leaves every field showing what it
        // held before.
        if (vo == null) {
            return;
        }
        Collection<BB2PartInSipItemResult> collection = null;
        try {
            collection = WarehouseServerActionManager.getInstance().findBB2PartInSipItemResults(vo);
        } catch (ServerActionException e) {
            // On a server failure the error is shown and the fields keep their old contents, while
            // vo already refers to the new part.
            ClientUtil.showException(e);
            return;
        }
        windowButtonPane.getLookUpPane().setLookupText(vo.getPartNumber());
        setTitle(EngineeringUtil.getString("PartInPFSIPUI.Title", vo.getPartNumber()));
        txtPart.setBB2Part(vo);

        Iterator<BB2PartInSipItemResult> it = collection.iterator();
        // The total is the sum of getQtyInSip over all rows. For example, rows of 2.5 and 4 give
        // 6.5 before ClientUtil formats it, and an empty result gives 0.
        double totol = 0;
        while (it.hasNext()) {
            BB2PartInSipItemResult result = it.next();
            totol += result.getQtyInSip().doubleValue();
        }
        txtTotal.setText(ClientUtil.getNumberString(totol));
        txtDescription.setText(PartActionManager.getPartDescription(vo, ClientContext.getLanguageCode()));
        table.installTableData(collection);

    }

    public Object retrieveVO(Object key) throws ServerActionException {
        BB2Part pk = null;
        // A null key returns the stored part. A non-null key must be a BB2Part and also replaces
        // the stored part.
        if (key == null) {
            pk = vo;
        } else {
            pk = (BB2Part) key;
            vo = pk;
        }
        return pk;
    }

    public Object getLookUpPK(String text) {
        // Combines the typed number with the type and source of the current part, so setVO must
        // have stored a non-null part first.
        return new BB2Part(text, vo.getPartPk().getPartType(), vo.getPartFrom());
    }

    public TemplateGenerator getConcretGenerator() {
        return null;
    }

    public PrintSettingPane getConcretSettingPane() {
        return new DefaultPrintSettingPane(this);
    }

    protected HyperElementTable creadTable() {
        // The column layout is read from this classpath XML resource.
        return new HyperElementTable("/com/obriren/bb2/gui/conf/resource/BB2PartInPFSipItemResult.xml");
    }
}
