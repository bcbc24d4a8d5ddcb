/*
 * Detail window for one customer service incident. setVO copies the incident into the general,
 * customer and description panes and the item table, while retrieveVO fetches an incident by key
 * from CSServerActionManager and keeps it in the vo field that the button listeners and the print
 * setting pane read. Update replaces this window with an update tab for the current incident; Add
 * opens a new-incident dialog. Printing takes two steps: getConcretSettingPane creates and stores
 * the setting pane, and getConcretGenerator builds a generator from that stored pane, so the calls
 * must come in that order.
 */
package com.obriren.bb2.gui.cs.incident;

import com.obriren.bb2.common.BB2Part;
import com.obriren.bb2.common.CustomerServiceIncidentVO;
import com.obriren.bb2.gui.ClientContext;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.MainUI;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.AddUI;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.base.DetailUI;
import com.obriren.bb2.gui.cs.CustomerServiceUtil;
import com.obriren.bb2.gui.eng.part.PartActionManager;
import com.obriren.bb2.gui.print.PrintSettingPane;
import com.obriren.bb2.gui.print.PrintableDetailUI;
import com.obriren.bb2.gui.print.TemplateGenerator;
import com.obriren.bb2.gui.server.CSServerActionManager;
import com.obriren.bb2.gui.swing.ButtonPane;
import com.obriren.bb2.gui.swing.ButtonPaneFactory;
import com.obriren.bb2.gui.swing.TableLayoutEx;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;

public class IncidentUI extends ClientUI implements DetailUI, PrintableDetailUI {
    BorderLayout layout = new BorderLayout();

    JPanel mainPane = new JPanel();

    ButtonPane windowButtonPane = ButtonPaneFactory
            .createStandardDetailUIButtonPane(this);

    IncidentUIGeneralPane generalInfoPane = new IncidentUIGeneralPane();

    IncidentUIDescriptionPane descriptionInfoPane = new IncidentUIDescriptionPane();

    IncidentUICustomerPane customerPane = new IncidentUICustomerPane(this);

    IncidentItemTable table = new IncidentItemTable();

    /**
     * Incident currently shown; null until retrieveVO or setVO supplies one, and both the Update
     * button and retrieveVO with a null key read its incident number.
     */
    CustomerServiceIncidentVO vo = null;

    /**
     * Set only by getConcretSettingPane and read by getConcretGenerator.
     */
    IncidentPrintSettingPane settingPane;

    public IncidentUI() {
        init();
        ClientUtil.setHighlightComponent(generalInfoPane.txtIncidentNumber);
        ClientUtil.setupWindow(this);
    }

    private void init() {
        this.setTitle(CustomerServiceUtil
                .getString("IncidentUI.IncidentTitle"));
        this.setLayout(layout);

        mainPane
                .setBorder(BorderFactory.createEmptyBorder(3, 10,
                        0, 10));
        // -2.0 = preferred size, -1.0 = fill remaining space
        double[] rows = { -2.0, -2.0, -1.0 };
        double[] columns = { -1.0 };
        TableLayoutEx mainPaneLayout = new TableLayoutEx(columns, rows);
        mainPane.setLayout(mainPaneLayout);
        this.add(mainPane, BorderLayout.CENTER);

        // Description and item table share the last row through a vertical split; a resize weight
        // of 0.5 gives each side half of any extra height when the window grows.
        JSplitPane split = new JSplitPane(JSplitPane.VERTICAL_SPLIT);
        split.setTopComponent(new JScrollPane(descriptionInfoPane));
        split.setBottomComponent(new JScrollPane(table));
        split.setBorder(null);
        split.setResizeWeight(0.5);

        // Constraints are "column,row": general and customer panes take their preferred heights in
        // rows 0 and 1, and the split in row 2 gets whatever height remains.
        mainPane.add(generalInfoPane, "0,0");
        mainPane.add(customerPane, "0,1");
        mainPane.add(split, "0,2");
        this.add(windowButtonPane, BorderLayout.SOUTH);

        windowButtonPane.getUpdateButton().addActionListener(
                new ActionListener() {
                    public void actionPerformed(ActionEvent e) {
                        // Opens an update tab for the current incident, then disposes this window
                        // so only the editable view remains; it reads vo, so an incident must be
                        // loaded first.
                        ClientUI ui = IncidentActionManager
                                .createUpdateUI(IncidentUI.this, vo
                                        .getIncidentNumber());
                        MainUI.getInstance().showTab(ui);
                        IncidentUI.this.dispose();
                    }
                });

        windowButtonPane.getAddButton().addActionListener(
                new ActionListener() {
                    public void actionPerformed(ActionEvent e) {
                        // Opens an empty add dialog in a new tab and leaves this window open.
                        ClientUI ui = AddUI.createAddDialog(new IncidentAddPane(), CustomerServiceUtil
                                        .getString("IncidentUI.2AddIncident"));
                        MainUI.getInstance().showTab(ui);
                    }
                });

    }

    /**
     * With a null key the current incident's number is reloaded, so vo must already be set;
     * otherwise the key is the incident number String from getLookUpPK. A found incident replaces
     * vo and is returned; when none is found null is returned and vo keeps the previous incident.
     * The panes are not refreshed here; setVO does that.
     */
    public Object retrieveVO(Object key) throws ServerActionException {
        String pk = null;
        if (key == null)
            pk = vo.getIncidentNumber();
        else
            pk = (String) key;

        CustomerServiceIncidentVO tempvo = CSServerActionManager.getInstance()
                .findIncidentByPk(pk);

        if (tempvo != null) {
            vo = tempvo;
            return vo;
        }
        return null;
    }

    /**
     * The lookup text itself is the key, an incident number, matching the String cast in
     * retrieveVO.
     */
    public Object getLookUpPK(String text) {
        return text;
    }

    /**
     * Stores the incident and, when it is non-null, fills every display field from it; a null
     * incident only clears the field, so the panes keep their previous contents.
     */
    public void setVO(CustomerServiceIncidentVO vo) {
        this.vo = vo;
        if (vo != null) {
            windowButtonPane.getLookUpPane().setLookupText(
                    vo.getIncidentNumber());
            setTitle(CustomerServiceUtil.getString("IncidentUI.Title", vo
                    .getIncidentNumber()));

            generalInfoPane.txtCloseDate.setText(ClientUtil
                    .getDateLocalString(vo.getClosedDate()));
            generalInfoPane.txtDueDate.setText(ClientUtil
                    .getDateLocalString(vo.getDueDate()));
            generalInfoPane.txtIncidentNumber.setText(vo.getIncidentNumber());
            generalInfoPane.txtOpenDate.setText(ClientUtil
                    .getDateLocalString(vo.getOpenDate()));
            generalInfoPane.txtPriority.setText(vo.getPriority());
            generalInfoPane.txtStatus.setText(vo.getStatus());
            generalInfoPane.txtType.setText(vo.getIncidentType());

            descriptionInfoPane.txtShortDescription.setText(vo.getDescription()
                    .trim());
            descriptionInfoPane.txtDetailDescription.setText(vo
                    .getDetailDescription().trim());

            customerPane.emailPane.setText(vo.getCustomerEmail());
            customerPane.customerPane.setText(vo.getCustomerId());
            // Address info may be absent. The name field is then cleared.
            if (vo.getCustomerAddressInfo() != null)
                customerPane.txtName.setText(vo.getCustomerAddressInfo()
                        .getName());
            else
                customerPane.txtName.setText("");
            customerPane.txtLocation.setText(vo.getLocation());
            customerPane.txtShipperNumber.setText(vo.getOriginalShipperNumber());
            customerPane.txtOriginalInvoice.setText(vo.getOriginalInvoice());
            customerPane.txtOriginalSONumber.setText(vo
                    .getOriginalSalesOrderNumber());
            customerPane.txtOriginalWONumber.setText(vo
                    .getOriginalWorkOrderNumber());
            // One BB2Part built from number, type and origin feeds the part pane, the revision
            // pane together with the incident's revision, and the description lookup below, which
            // uses the client language code.
            BB2Part part = new BB2Part(vo.getPartNumber(),vo.getPartType(),vo.getPartFrom());
            customerPane.partPKPane.setBB2Part(part);
            customerPane.partRevisionPane.setBB2Part(
                    part, vo.getRevision());
            customerPane.txtReportor.setText(vo.getReportBy());
            customerPane.txtSerialNumber.setText(vo.getSerialNumber());

            customerPane.txtPartDescription.setText(PartActionManager
                    .getPartDescription(part, ClientContext.getLanguageCode()));
            table.installTableData(vo.getIncidentItems());
            table.packColumns();
        }
    }

    /**
     * Creates a fresh setting pane prefilled with the current incident number and keeps it for
     * getConcretGenerator; each call replaces the stored pane.
     */
    public PrintSettingPane getConcretSettingPane() {
        settingPane = new IncidentPrintSettingPane(this);
        return settingPane;
    }

    /**
     * Builds the generator from the pane stored by the last getConcretSettingPane call; that
     * pane's checkInputAndGetData must have found an incident, since the generator casts the
     * pane's data to the incident it prints.
     */
    public TemplateGenerator getConcretGenerator() {
        return new IncidentPrintGenerator(settingPane);
    }

}
