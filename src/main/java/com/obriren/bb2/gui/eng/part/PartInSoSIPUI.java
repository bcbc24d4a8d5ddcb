/*
 * Shows one part's in-SIP quantities per SO item: the part, the summed total and the part's
 * description in a header, and each BB2PartInSipOfSoItemResult as a table row. Unlike the SIT and
 * WIP windows, retrieveVO only stores and returns the part key. setVO runs the sales server query,
 * adds up the quantities itself and fetches the description through PartActionManager in the
 * client's language code. The table's columns come from an XML resource loaded in creadTable,
 * which subclasses can override.
 */
package com.obriren.bb2.gui.eng.part;

import com.obriren.bb2.common.BB2Part;
import com.obriren.bb2.common.BB2PartInSipOfSoItemResult;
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
import com.obriren.bb2.gui.server.SalesServerActionManager;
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

public class PartInSoSIPUI extends ClientUI implements DetailUI, PrintableDetailUI {
    ButtonPane windowButtonPane = ButtonPaneFactory.createButtonPane("help,print,refresh,lookup|close");
    /**
     * This is assigned in init through creadTable rather than at declaration, so an overriding
     * creadTable decides which table is used.
     */
    HyperElementTable table = null;
    JPanel mainPane = new JPanel(new BorderLayout());
    JPanel infoPane = new JPanel(new TableLayoutEx(new double[]{-2.0, -1.0},
            new double[]{-2.0, -2.0, -2.0},
            5, 0));
    JPanel tablePane = new JPanel(new BorderLayout());
    JLabel lbPart = new JLabel();
    PartPKPane txtPart = new PartPKPane();
    JLabel lbTotal = new JLabel();
    DisplayTextField txtTotal = new DisplayTextField();
    JLabel lbDescription = new JLabel();
    JTextAreaLabel txtDescription = new JTextAreaLabel();
    JPanel titlePane = new JPanel(new FlowLayout(FlowLayout.CENTER));
    /**
     * Holds the part currently shown. It is the key itself, not a server result.
     */
    BB2Part vo;

    public PartInSoSIPUI() {
        init();
        ClientUtil.setupWindow(this);
    }

    private void init() {
        // This must run before the table is wrapped in the scroll pane below, because the field is
        // null until it does.
        table = creadTable();
        lbPart.setText(EngineeringUtil.getString("PartInSoSIPUI.Part"));
        lbTotal.setText(EngineeringUtil.getString("PartInSoSIPUI.Total"));
        lbDescription.setText(EngineeringUtil.getString("PartInSoSIPUI.Description"));
        this.add(windowButtonPane, BorderLayout.SOUTH);
        this.add(mainPane);

        mainPane.setBorder(BorderFactory.createEmptyBorder(10, 10, 0, 10));
        mainPane.add(infoPane, BorderLayout.NORTH);
        mainPane.add(tablePane);

        tablePane.add(new JScrollPane(table));
        tablePane.add(titlePane, BorderLayout.NORTH);

        infoPane.add(lbPart, "0,0");
        infoPane.add(txtPart, "1,0");
        infoPane.add(lbTotal, "0,1");
        infoPane.add(txtTotal, "1,1");
        infoPane.add(lbDescription, "0,2,l,t");
        infoPane.add(txtDescription, "1,2");
    }

    /**
     * A null part is stored and the method returns at once. If the server call fails, the error is
     * shown and the method returns with vo already updated but no widget changed.
     */
    public void setVO(BB2Part vo) {
        this.vo = vo;
        if (vo == null) {
            return;
        }
        Collection<BB2PartInSipOfSoItemResult> collection;
        try {
            collection = SalesServerActionManager.getInstance().getTotalSOInSipDetail(vo);
        } catch (ServerActionException e) {
            ClientUtil.showException(e);
            return;
        }
        windowButtonPane.getLookUpPane().setLookupText(vo.getPartNumber());
        setTitle(EngineeringUtil.getString("PartInSoSIPUI.Title", vo.getPartNumber()));
        txtPart.setBB2Part(vo);
        // The total is summed in double from each row's getQtyInSip and then formatted by
        // ClientUtil.getNumberString. For example, rows of 2.5 and 1.5 give 4.0, and an empty
        // collection gives 0.
        Iterator<BB2PartInSipOfSoItemResult> it = collection.iterator();
        double totol = 0;
        while (it.hasNext()) {
            BB2PartInSipOfSoItemResult result = it.next();
            totol = totol + result.getQtyInSip().doubleValue();
        }
        txtTotal.setText(ClientUtil.getNumberString(Double.valueOf(totol)));

        // The description is looked up on the client for this part and language rather than taken
        // from the query result.
        txtDescription.setText(PartActionManager.getPartDescription(vo, ClientContext.getLanguageCode()));

        table.installTableData(collection);
    }

    /**
     * No server call happens here. A null key returns the current part, and a non-null key is cast
     * to BB2Part, stored in vo and returned, which leaves the query to setVO.
     */
    public Object retrieveVO(Object key) throws ServerActionException {
        BB2Part pk = null;
        if (key == null) {
            pk = vo;
        } else {
            pk = (BB2Part) key;
            this.vo = pk;
        }
        return pk;
    }

    /**
     * Keeps the current part's type and partFrom value, so vo must be set before a lookup.
     */
    public Object getLookUpPK(String text) {
        return new BB2Part(text, vo.getPartPk().getPartType(), vo.getPartFrom());
    }

    public TemplateGenerator getConcretGenerator() {
        return null;
    }

    public PrintSettingPane getConcretSettingPane() {
        return new DefaultPrintSettingPane(this);
    }

    /**
     * Builds the table from the column definitions in the BB2PartInSoSipItemResult.xml resource.
     * The method is protected so a subclass can supply a different table.
     */
    protected HyperElementTable creadTable() {
        return new HyperElementTable("/com/obriren/bb2/gui/conf/resource/BB2PartInSoSipItemResult.xml");
    }
}
