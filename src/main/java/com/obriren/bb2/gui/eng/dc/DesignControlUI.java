/*
 * Shows one design control record in a detail window. retrieveVO fetches the record from the
 * server by its number, and setVO copies its fields into the general pane, the project description
 * pane and the five document tabs. The button pane drives the actions: Update closes this window
 * and opens an update UI for the current number, and Add opens a blank add dialog in a new tab.
 * The vo field is shared by update, printing and getOrderID, so setVO or retrieveVO must store a
 * record before any of them run. For printing, getConcretSettingPane keeps the setting pane that
 * getConcretGenerator later passes to the print generator.
 */
package com.obriren.bb2.gui.eng.dc;

import com.obriren.bb2.common.BB2TimeFactory;
import com.obriren.bb2.common.Constant;
import com.obriren.bb2.common.DesignControlVO;
import com.obriren.bb2.common.PartBasicInfo;
import com.obriren.bb2.common.PartPK;
import com.obriren.bb2.gui.ClientContext;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.MainUI;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.AddUI;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.base.DetailUI;
import com.obriren.bb2.gui.base.NoticeableUI;
import com.obriren.bb2.gui.eng.EngineeringUtil;
import com.obriren.bb2.gui.print.PrintSettingPane;
import com.obriren.bb2.gui.print.TemplateGenerator;
import com.obriren.bb2.gui.print.TemplatePrintableDetailUI;
import com.obriren.bb2.gui.server.EngServerActionManager;
import com.obriren.bb2.gui.swing.ButtonPane;
import com.obriren.bb2.gui.swing.ButtonPaneFactory;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.JPanel;

/**
 * <p> User Interface for Design Control object.</p>
 *  
 */
public class DesignControlUI extends ClientUI implements DetailUI,NoticeableUI, TemplatePrintableDetailUI {
    BorderLayout layout = new BorderLayout();
    JPanel mainPane = new JPanel();
    /**
     * Field initializers run before the constructor body, so the factory receives this window
     * before init has built any of its layout.
     */
    ButtonPane windowButtonPane = ButtonPaneFactory.createStandardDetailUIButtonPaneWithNotice(this);
    BorderLayout mainPaneLayout = new BorderLayout();
    /**
     * The tab pane receives this window while this window is still being constructed.
     */
    DesignControlUITabPane tableTab = new DesignControlUITabPane(this);
    JPanel generalPane = new JPanel();
    BorderLayout generalPaneLayout = new BorderLayout();
    DesignControlUIGeneralPane infoPane = new DesignControlUIGeneralPane();
    DesignControlUIDescriptionPane descriptionPane = new DesignControlUIDescriptionPane();
    //VO
    DesignControlVO vo = null;
    /**
     * Stays null until getConcretSettingPane runs, and getConcretGenerator passes whatever it
     * holds, so the setting pane must be created first.
     */
    DesignControlPrintSettingPane settingPane;


    /**
     * constructor
     */
    public DesignControlUI() {
        // Components and listeners are all in place before ClientUtil.setupWindow is given the
        // window.
        init();
        ClientUtil.setupWindow(this);

    }

    /**
     * initialization method
     */
    private void init() {
        this.setLayout(layout);
        // The empty border leaves 3 pixels at the top, 10 pixels on each side and nothing at the
        // bottom.
        mainPane.setBorder(BorderFactory.createEmptyBorder(3, 10, 0, 10));
        mainPane.setLayout(mainPaneLayout);
        generalPane.setLayout(generalPaneLayout);
        generalPaneLayout.setHgap(10);
        generalPaneLayout.setVgap(3);
        mainPaneLayout.setHgap(10);
        mainPaneLayout.setVgap(10);
        layout.setHgap(0);
        this.add(mainPane, BorderLayout.CENTER);
        // Because the tab pane sits in CENTER, it takes all spare height, while the general block
        // in NORTH and the buttons in SOUTH keep their preferred heights.
        mainPane.add(tableTab, BorderLayout.CENTER);
        mainPane.add(generalPane, BorderLayout.NORTH);
        generalPane.add(infoPane, BorderLayout.NORTH);
        generalPane.add(descriptionPane, BorderLayout.CENTER);
        this.add(windowButtonPane, BorderLayout.SOUTH);

        windowButtonPane.getUpdateButton().addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                updateAction(e);
            }
        });
        
        windowButtonPane.getAddButton().addActionListener(new ActionListener(){

            public void actionPerformed(ActionEvent e) {
                // Always opens an empty add pane, whatever record this window shows.
                ClientUI ui = AddUI.createAddDialog(new DesignControlAddPane(),EngineeringUtil.getString("DesignControlHomePage.AddNewDesignControlTitle"));
                MainUI.getInstance().showTab(ui);
            }
        });
        
    }

    /* (non-Javadoc)
     * @see com.obriren.bb2.gui.print.TemplatePrintableDetailUI#getConcretGenerator()
     */
    public TemplateGenerator getConcretGenerator() {
        return new DesignControlPrintGenerator(settingPane);
    }
    /* (non-Javadoc)
     * @see com.obriren.bb2.gui.print.TemplatePrintableDetailUI#getConcretSettingPane()
     */
    public PrintSettingPane getConcretSettingPane() {
        // The assignment both stores the new pane in settingPane and returns it.
        return settingPane = new DesignControlPrintSettingPane(this);
    }
    /**
     * Method that retrieves VO from server.
     * @param key  Object
     * @return Object
     */
    public Object retrieveVO(Object key) throws ServerActionException {
        String pk = null;
        // A null key means "reload the current record", so vo must already be set or this throws
        // NullPointerException.
        if (key == null) {
            pk = vo.getDesignControlNumber();
        } else {
            // Any non-null key must be a String, which is what getLookUpPK returns.
            pk = (String) key;
        }
        DesignControlVO tempvo = (DesignControlVO) EngServerActionManager.
                                 getInstance().getDCByDcNumber(pk);

        // When the server finds nothing, the previously held record stays in vo and the caller
        // gets null.
        if (tempvo != null) {
            vo = tempvo;
            return vo;
        } else {
            return null;
        }
    }

    /**
     * Method  that returns PK used for lookup.
     * @param text String
     * @return Object
     */
    public Object getLookUpPK(String text) {
        // The typed lookup text is used unchanged as the record number key.
        return text;
    }

    /**
     * Method used to set the VO
     * @param vo DesignControlVO
     */
    public void setVO(DesignControlVO vo) {
        // The field is stored even when null, but the screen is only refreshed for a non-null
        // record.
        this.vo = vo;
        if (vo != null) {
            this.getWindowButtonPane().getLookUpPane().setLookupText(vo.getDesignControlNumber());
            // Update is disabled for status CLOSED in any letter case, and this call needs
            // getStatus to be non-null.
            this.getWindowButtonPane().getUpdateButton().setEnabled(!vo.getStatus().equalsIgnoreCase("CLOSED"));
            this.setTitle(EngineeringUtil.getString("DesignControlUI.Title",vo.getDesignControlNumber()));
            this.infoPane.txtCloseDate.setText(ClientUtil.getDateLocalString(vo.getCloseDate()));
            this.infoPane.txtDCNumber.setText(vo.getDesignControlNumber());
            this.infoPane.txtDepartment.setText(vo.getDepartment());
            this.infoPane.txtDueDate.setText(ClientUtil.getDateLocalString(vo.getDueDate()));
            // The due date turns red only if the record is not closed, has a due date, and that
            // date is earlier than the current BB2 time; an open record due yesterday is shown
            // red.
            if (! "CLOSED".equalsIgnoreCase(vo.getStatus()) &&
                vo.getDueDate() != null &&
                vo.getDueDate().compareTo(BB2TimeFactory.getBB2Time()) < 0) {
                this.infoPane.txtDueDate.setBackground(Color.red);
            }
            this.infoPane.txtEcnNumer.setText(vo.getEc());
            this.infoPane.txtDCDate.setText(ClientUtil.getDateLocalString(vo.getDate()));
            this.infoPane.txtCreateDate.setText(ClientUtil.getDateLocalString(vo.getOpenDate()));
            PartBasicInfo info = null;
			// If the part lookup fails, the error is shown and the other fields are still filled;
			// the part description is left as it was.
			try {
				info = EngServerActionManager.getInstance().getPartBasicInfo(new PartPK(vo.getPartNumber(),vo.getPartType()),ClientContext.getLanguageCode());
			} catch (ServerActionException e) {
				ClientUtil.showException(e);
			}
            if (info != null) {
                this.infoPane.txtPartDescription.setText(info.getDescription());
            }
            
            this.infoPane.partPKPane.setPK(new PartPK(vo.getPartNumber(),vo.getPartType()));
            this.infoPane.txtProjectClass.setText(vo.getProjectClass());
            this.descriptionPane.txtProjectDescription.setText(vo.getProjectDescription());
            this.infoPane.txtProjectEngineer.setText(vo.getProjectEngineer());
            this.infoPane.txtProjectTeam.setText(vo.getProjectTeam());
            this.infoPane.txtSONumber.setText(vo.getSalesOrderNumber());
            this.infoPane.txtStatus.setText(vo.getStatus());
            this.infoPane.txtWONumber.setText(vo.getWorkOrderNumber());
            // Each browse button is enabled only when its number is non-null and non-empty, so an
            // EC of "" disables the ECN button.
            if (vo.getEc() != null &&
                !vo.getEc().equalsIgnoreCase("")) {
                this.infoPane.btnEcnNumber.setEnabled(true);
            } else {
                this.infoPane.btnEcnNumber.setEnabled(false);
            }
            if (vo.getWorkOrderNumber() != null &&
                !vo.getWorkOrderNumber().equalsIgnoreCase("")) {
                this.infoPane.btnWONumber.setEnabled(true);
            } else {
                this.infoPane.btnWONumber.setEnabled(false);
            }
            if (vo.getSalesOrderNumber() != null &&
                !vo.getSalesOrderNumber().equalsIgnoreCase("")) {
                this.infoPane.btnSONumber.setEnabled(true);
            } else {
                this.infoPane.btnSONumber.setEnabled(false);
            }
            // Each stage tab receives its own description text and the whole record.
            this.tableTab.inputPane.setVO(vo.getDesignInputDescription(),vo);
            this.tableTab.outputPane.setVO(vo.getDesignOutputDescription(),vo);
            this.tableTab.reviewPane.setVO(vo.getDesignReviewDescription(),vo);
            this.tableTab.verificationPane.setVO(vo.getDesignVerificationDescription(),vo);
            this.tableTab.validationPane.setVO(vo.getDesignValidationDescription(),vo);
        }
    }


    private void updateAction(ActionEvent e) {
        // The window is disposed first; vo still holds the record, so the update UI is built from
        // it and shown as a tab.
        this.dispose();
        ClientUI ui = DesignControlActionManager.createUpdateUI(this,vo.getDesignControlNumber());
        MainUI.getInstance().showTab(ui);
    }

     /**
     * getter method
     * @return ButtonPane
     */
    public ButtonPane getWindowButtonPane() {
        return this.windowButtonPane;
    }


    /**
     * getter method
     * @return String
     */
    public String getOrderDisplayName() {
        return EngineeringUtil.getString("DesignControlUI.DisplayName");
    }


    /**
     * getter method
     * @return String
     */
    public String getOrderID() {
        // Throws NullPointerException if no record has been set.
        return vo.getDesignControlNumber();
    }

    /**
     * getter method
     * @return String
     */
    public String getModuelType() {
        // Returns a single space, not an empty string.
        return " ";
    }


    /* (non-Javadoc)
     * @see com.obriren.bb2.gui.print.TemplatePrintableDetailUI#getTemplatePrintData()
     */
    public Object[] getTemplatePrintData() {
        // The print data is a one-element array holding the current record, which may be null.
        return new Object[]{vo};
    }

    /* (non-Javadoc)
     * @see com.obriren.bb2.gui.print.TemplatePrintableDetailUI#getTemplatePrintType()
     */
    public String getTemplatePrintType() {
        return Constant.PrintTemplateType.DC;
    }
}
