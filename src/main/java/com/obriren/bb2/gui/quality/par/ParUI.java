/*
 * Shows one preventive action request read-only: a general pane sits above a tabbed area, with a
 * standard button bar below. The tabs hold the item table and the condition, proposed action and
 * close-out panes. setVO copies each displayed field from the value object into those panes and
 * keeps the object for the button actions. retrieveVO loads a request from the quality server by
 * PAR number, and lookup text is used directly as that number. For printing, getConcretSettingPane
 * must run before getConcretGenerator, because the generator is built from the settings pane that
 * the first call stores.
 */
package com.obriren.bb2.gui.quality.par;

import com.obriren.bb2.common.BB2Part;
import com.obriren.bb2.common.PreventiveActionRequestVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.MainUI;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.AddUI;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.base.DetailUI;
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
import javax.swing.JTabbedPane;

public class ParUI extends ClientUI implements DetailUI, PrintableDetailUI
{
    BorderLayout borderLayout1 = new BorderLayout();

    ButtonPane windowButtonPane = ButtonPaneFactory.createStandardDetailUIButtonPane(this);

    JPanel mainPane = new JPanel();

    BorderLayout mainPaneLayout = new BorderLayout();

    ParUIGeneralPane generalPane = new ParUIGeneralPane();

    JTabbedPane tab = new JTabbedPane();

    ParUIConditionPane conditionPane = new ParUIConditionPane();

    ParUICloseOutPane closeOutPane = new ParUICloseOutPane();

    ParUIProposedActionPane proposedActionPane = new ParUIProposedActionPane();

    JScrollPane jScrollPane1 = new JScrollPane();

    ParUIItemTable table = new ParUIItemTable();

    /**
     * This is the request currently shown; the update button and retrieveVO with a null key read
     * its PAR number, so it must be set before either is used.
     */
    PreventiveActionRequestVO vo = null;

    JPanel jPanel1 = new JPanel();

    BorderLayout borderLayout2 = new BorderLayout();

    /**
     * Assigned only by getConcretSettingPane; it stays null until that is called.
     */
    PARPrintSettingPane printSettingPane = null;

    /**
     *  Create a new ParUI
     */
    public ParUI()
    {
        // Components are built and laid out before the PAR number field is highlighted and the
        // window is set up.
        init();
        ClientUtil.setHighlightComponent(generalPane.txtParNumber);
        ClientUtil.setupWindow(this);
    }

    private void init()
    {
        this.setTitle(QualityUtil.getString("ParUI.Title"));
        this.setLayout(borderLayout1);
        mainPane.setLayout(mainPaneLayout);
        mainPane.setBorder(BorderFactory.createEmptyBorder(3, 10, 0, 10));
        mainPaneLayout.setHgap(10);
        mainPaneLayout.setVgap(10);
        jPanel1.setLayout(borderLayout2);

        this.add(windowButtonPane, BorderLayout.SOUTH);
        this.add(mainPane, BorderLayout.CENTER);
        mainPane.add(generalPane, BorderLayout.NORTH);
        mainPane.add(tab, BorderLayout.CENTER);
        // Tabs appear in the order they are added: items first, then condition, proposed action
        // and close-out.
        tab.add(jPanel1, QualityUtil.getString("ParUI.Items"));
        tab.add(conditionPane, QualityUtil.getString("ParUI.Condition"));
        tab.add(proposedActionPane, QualityUtil.getString("ParUI.ProposedAction"));
        tab.add(closeOutPane, QualityUtil.getString("ParUI.CloseOut"));
        jPanel1.add(jScrollPane1, BorderLayout.CENTER);
        jScrollPane1.getViewport().add(table, null);

        // set tool bar buttons action
        windowButtonPane.getUpdateButton().addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                // Opens an update view for the PAR number of the request now displayed.
                ClientUI ui = ParActionManager.createUpdateUI(ParUI.this, vo.getParNumber());
                MainUI.getInstance().showTab(ui);
            }
        });

        windowButtonPane.getAddButton().addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                // Opens an empty add-new-PAR dialog as a tab, independent of the request being
                // shown.
                ClientUI ui = AddUI.createAddDialog(new ParAddPane(), QualityUtil.getString("ParActionManager.AddNewPAR"));
                MainUI.getInstance().showTab(ui);
            }

        });
    }

    public PrintSettingPane getConcretSettingPane()
    {
        printSettingPane = new PARPrintSettingPane(this);
        return printSettingPane;
    }

    public TemplateGenerator getConcretGenerator()
    {
        // A null pane here makes the ParPrintGenerator constructor throw when it reads the pane's
        // data.
        return new ParPrintGenerator(printSettingPane);
    }

    public Object retrieveVO(Object key) throws ServerActionException
    {
        String pk = null;
        // A null key means reloading the request already shown, using its PAR number.
        if (key == null)
        {
            pk = vo.getParNumber();
        }
        else
        {
            // Any non-null key must be a String, which is what getLookUpPK returns; another type
            // throws ClassCastException.
            pk = (String) key;
        }
        PreventiveActionRequestVO tempvo = QualityServerActionManager.getInstance().findPARByPk(pk);
        // Only a found request replaces vo, and a miss returns null while keeping the previous
        // one; the fields are not refreshed here, since setVO is not called.
        if (tempvo != null)
        {
            vo = tempvo;
            return vo;
        }
        return null;
    }

    public Object getLookUpPK(String text)
    {
        return text;
    }

    public void setVO(PreventiveActionRequestVO vo)
    {
        this.vo = vo;
        // A null request is stored, but every field keeps showing its previous content.
        if (vo != null)
        {
            windowButtonPane.getLookUpPane().setLookupText(vo.getParNumber());
            // Updates are blocked once the status equals CLOSED in any letter case, for example
            // "Closed" or "closed"; the status must not be null, since equalsIgnoreCase is called
            // on it.
            windowButtonPane.getUpdateButton().setEnabled(!vo.getStatus().equalsIgnoreCase("CLOSED"));
            this.setTitle(QualityUtil.getString("ParUI.PARProperties", vo.getParNumber()));
            
            conditionPane.txtAcknowledgedBy.setText(vo.getAcknowledgedBy());
            proposedActionPane.txtApprovedBy.setText(vo.getApprovedBy());
            closeOutPane.txtCloseOutBy.setText(vo.getClosedOutApproval());
            closeOutPane.txtCloseOutDate.setText(ClientUtil.getDateLocalString(vo.getClosedOutDate()));
            conditionPane.txtNotedBy.setText(vo.getNotedBy());
            proposedActionPane.txtProposedBy.setText(vo.getProposedBy());
            proposedActionPane.txtProposedAction.setText(vo.getProposedAction());
            closeOutPane.txtComments.setText(vo.getClosedOutComments());
            conditionPane.txtCondition.setText(vo.getConditionDescription());
            closeOutPane.txtPrivateNotes.setText(vo.getClosedOutPrivateNotes());
            
            generalPane.txtParNumber.setText(vo.getParNumber());
            generalPane.txtID.setText(vo.getDepartmentId());
            generalPane.txtName.setText(vo.getDepartmentName());
            generalPane.txtDueDate.setText(ClientUtil.getDateLocalString(vo.getDueDate()));
            generalPane.txtEnteredBy.setText(vo.getEnteredBy());
            generalPane.txtEnteredDate.setText(ClientUtil.getDateLocalString(vo.getDateEntered()));
            
            String partNumber = vo.getPartNumber();
            // The part field is set only for a non-blank part number; otherwise it is cleared.
            if(partNumber!=null && partNumber.trim().length() > 0)
                generalPane.txtPartNumber.setBB2Part(new BB2Part(vo.getPartNumber(), vo.getPartType(), vo.getPartFrom()));
            else
                generalPane.txtPartNumber.setPK(null);
            
            generalPane.txtStatus.setText(vo.getStatus());
            generalPane.txtDescription.setText(vo.getDescription());
            // The request's item rows go to the table on the Items tab.
            table.installTableData(vo.getPreventiveActionRequestItems());    
        }
    }
}
