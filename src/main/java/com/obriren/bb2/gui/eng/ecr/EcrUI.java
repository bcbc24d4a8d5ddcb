/*
 * Shows one engineering change request read-only, with a general block above an information tab
 * and a documents tab. setVO copies the record's fields into the widgets and decides which buttons
 * are visible and enabled. retrieveVO reloads a record from the engineering server by key. The
 * field vo is the state the rest of the code shares: help keys, button listeners, print hooks and
 * the document inner classes all read it, so a record must be loaded first. Buttons open the
 * update view, open an ECR or MECR add dialog, approve the request through the status pane, or
 * copy the request into a new ECN. For printing, getConcretSettingPane builds an
 * EcrPrintSettingPane and getConcretGenerator hands it to the generator.
 */
package com.obriren.bb2.gui.eng.ecr;

import com.obriren.bb2.common.BB2Part;
import com.obriren.bb2.common.Constant;
import com.obriren.bb2.common.EngineeringChangeRequestDocumentVO;
import com.obriren.bb2.common.EngineeringChangeRequestVO;
import com.obriren.bb2.common.MiscDocAgent;
import com.obriren.bb2.common.PartBasicInfo;
import com.obriren.bb2.common.VO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.MainUI;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.AddUI;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.base.DetailUI;
import com.obriren.bb2.gui.base.NoticeableUI;
import com.obriren.bb2.gui.eng.EngineeringUtil;
import com.obriren.bb2.gui.eng.ecn.DefaultDocumentAddandEditPane;
import com.obriren.bb2.gui.eng.ecn.DefaultDocumentPane;
import com.obriren.bb2.gui.eng.ecn.EcnActionManager;
import com.obriren.bb2.gui.eng.part.PartActionManager;
import com.obriren.bb2.gui.help.HelpTarget;
import com.obriren.bb2.gui.i18n.BB2Translator;
import com.obriren.bb2.gui.man.mecr.MEcrAddPane;
import com.obriren.bb2.gui.print.PrintSettingPane;
import com.obriren.bb2.gui.print.TemplateGenerator;
import com.obriren.bb2.gui.print.TemplatePrintableDetailUI;
import com.obriren.bb2.gui.security.user.UserActionManager;
import com.obriren.bb2.gui.server.EngServerActionManager;
import com.obriren.bb2.gui.swing.ButtonPane;
import com.obriren.bb2.gui.swing.ButtonPaneFactory;
import com.obriren.bb2.gui.swing.CopyButton;
import com.obriren.bb2.gui.swing.DisplayTextField;
import com.obriren.bb2.gui.swing.JTextAreaLabel;
import com.obriren.bb2.gui.swing.PartPKPane;
import com.obriren.bb2.gui.swing.StatusPane;
import com.obriren.bb2.gui.swing.TableLayoutEx;
import com.obriren.bb2.gui.swing.UnderlineBorder;
import com.obriren.bb2.gui.swing.browserpane.ECNEDCBrowserPane;

import java.awt.BorderLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Collection;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;

public class EcrUI extends ClientUI implements DetailUI, TemplatePrintableDetailUI, NoticeableUI, HelpTarget {
    JPanel mainPane = new JPanel();
    JPanel operationPane = new JPanel();
    ButtonPane buttonPane = ButtonPaneFactory.createStandardDetailUIButtonPaneWithNotice(this);
    JPanel generalInfoPane = new JPanel();
    JTabbedPane tab = new JTabbedPane();
    JPanel majorPane = new JPanel();
    JLabel lbEcrNumber = new JLabel(EngineeringUtil.getString("EcrUI.Ecr"));
    PartPKPane txtPart = new PartPKPane();
    JLabel lbStatus = new JLabel(EngineeringUtil.getString("EcrUI.Status"));
    StatusPane txtStatus = new StatusPane();
    JLabel lbPart = new JLabel(EngineeringUtil.getString("EcrUI.PartNumber"));
    JTextField txtEcrNumber = new DisplayTextField();
    JLabel lbEcrDate = new JLabel(EngineeringUtil.getString("EcrUI.EcrDate"));
    JTextField txtEcrDate = new DisplayTextField();
    JLabel lbDueDate = new JLabel(EngineeringUtil.getString("EcrUI.DueDate"));
    JTextField txtDueDate = new DisplayTextField();
    JLabel lbOriginator = new JLabel(EngineeringUtil.getString("EcrUI.Originator"));
    JTextField txtOriginator = new DisplayTextField();
    JLabel lbECRPriority = new JLabel(EngineeringUtil.getString("EcrUI.ECRPriority"));
    JTextField txtECRPriority = new DisplayTextField();
    JLabel lbApprovalDate = new JLabel(EngineeringUtil.getString("EcrUI.ApprovalDate"));
    JTextField txtApprovalDate = new DisplayTextField();
    JLabel lbPartDescription = new JLabel(EngineeringUtil.getString("EcrUI.PartDescription"));
    JTextField txtPartDescription = new JTextField();
    JTextArea txtRequestDescription = new JTextAreaLabel();
    JTextArea txtDisposition = new JTextAreaLabel();
    JLabel lbApproved = new JLabel();
    JTextField txtApproved = new DisplayTextField();
    ECNEDCBrowserPane txtEcnNumber = new ECNEDCBrowserPane();
    JLabel lbECREngineer = new JLabel();
    JTextField txtEcrEngineer = new DisplayTextField();
    JLabel lbDate = new JLabel();
    JTextField txtCloseOutDate = new DisplayTextField();
    JLabel lbNotes = new JLabel();
    JLabel lbChangeRequest = new JLabel(EngineeringUtil.getString("UWEcrDescriptionPane.ChangeRequest"));
    JLabel lbDisposition = new JLabel(EngineeringUtil.getString("UWEcrDescriptionPane.Disposition"));
    JTextField txtPartRev = new DisplayTextField();
    JTextArea txtCloseOutNotes = new JTextAreaLabel();

    /**
     * The record on display, stored only by setVO or by a successful retrieveVO; it stays null
     * until one of them runs.
     */
    EngineeringChangeRequestVO vo = null;

    /**
     * Assigned in getConcretSettingPane and read in getConcretGenerator, so the setting pane must
     * be requested before the generator for the generator to receive it.
     */
    EcrPrintSettingPane settingPane;

    CopyButton btnCopyToECN  = new CopyButton();

    /**
     * The documents tab; setVO fills its table, and the inner class below ties its upload,
     * download and delete steps to ECR server calls.
     */
    EcrDocumentPane docPane = new EcrDocumentPane();
    public EcrUI() {
        init();
        ClientUtil.setHighlightComponent(txtEcrNumber);
        ClientUtil.setupWindow(this);
    }

    @Override
    public String getHelpKey() {
        if (vo.getEngineeringChangeRequestNumber().toUpperCase().startsWith("E"))
            return "EcrUI";
        else
            return "MecrUI";
    }

    private void init() {
        this.txtPartDescription.setBorder(UnderlineBorder.INSTANCE);
        this.txtPartDescription.setEditable(false);

        this.setLayout(new BorderLayout());
        this.mainPane.setLayout(new BorderLayout());
        tab.addTab(EngineeringUtil.getString("EcrUI.Information"), majorPane);
        tab.addTab(DefaultDocumentPane.getTitle(), docPane);
        this.mainPane.add(tab, BorderLayout.CENTER);
        // Six columns hold three label and value pairs per row, matching the "column,row"
        // constraints added below, with labels in the even columns.
        generalInfoPane.setLayout(new TableLayoutEx(new double[]{-2.0, -1.0, -2.0, -1.0, -2.0, -1.0},
                new double[]{-2.0, -2.0, -2.0, -2.0}, 5, 10));
        generalInfoPane.setBorder(ClientUtil.createTitleBorder(EngineeringUtil.getString("EcrUI.GeneralInformation"), new Insets(0, 10, 0, 10)));
        this.mainPane.setBorder(BorderFactory.createEmptyBorder(3, 10, 0, 10));
        this.txtRequestDescription.setEditable(false);
        this.txtRequestDescription.setText("");
        this.txtRequestDescription.setLineWrap(true);
        this.txtRequestDescription.setWrapStyleWord(true);
        this.txtRequestDescription.setRows(3);

        this.txtDisposition.setText("");
        this.txtDisposition.setEditable(false);
        this.txtDisposition.setLineWrap(true);
        this.txtDisposition.setWrapStyleWord(true);
        this.txtDisposition.setRows(3);

        this.lbApproved.setText(EngineeringUtil.getString("EcrUI.Approved"));
        this.lbECREngineer.setText(EngineeringUtil.getString("EcrUI.ECREngineer"));
        this.lbDate.setText(EngineeringUtil.getString("EcrUI.Date"));
        this.lbNotes.setText(EngineeringUtil.getString("EcrUI.Notes"));

        this.txtCloseOutNotes.setEditable(false);
        this.txtCloseOutNotes.setText("");
        this.txtCloseOutNotes.setLineWrap(true);
        this.txtCloseOutNotes.setWrapStyleWord(true);
        this.txtCloseOutNotes.setRows(3);

        this.add(mainPane, BorderLayout.CENTER);
        this.mainPane.add(generalInfoPane, BorderLayout.NORTH);

        generalInfoPane.add(lbEcrNumber, "0,0");
        generalInfoPane.add(txtEcrNumber, "1,0");
        generalInfoPane.add(lbPart, "2,0");
        generalInfoPane.add(txtPart, "3,0");
        generalInfoPane.add(new JLabel(EngineeringUtil.getString("UWEcrGeneralPane.PartRev")), "4,0");
        generalInfoPane.add(txtPartRev, "5,0");

        generalInfoPane.add(lbStatus, "0,1");
        generalInfoPane.add(txtStatus, "1,1");
        generalInfoPane.add(lbDueDate, "2,1");
        generalInfoPane.add(txtDueDate, "3,1");
        generalInfoPane.add(lbEcrDate, "4,1");
        generalInfoPane.add(txtEcrDate, "5,1");

        generalInfoPane.add(lbOriginator, "0,2");
        generalInfoPane.add(txtOriginator, "1,2");
        generalInfoPane.add(lbECRPriority, "2,2");
        generalInfoPane.add(txtECRPriority, "3,2");

        generalInfoPane.add(lbPartDescription, "0,3");
        // Placed from cell 1,3 to cell 5,3, so the part description fills the rest of the last
        // row.
        generalInfoPane.add(txtPartDescription, "1,3,5,3");

        this.buttonPane.getLeftButtonPane().add(btnCopyToECN);
        btnCopyToECN.setText(BB2Translator.getString("CopyButton.CopyToECN"));
        btnCopyToECN.setToolTipText(BB2Translator.getString("CopyButton.CopyToECN"));

        this.add(buttonPane, BorderLayout.SOUTH);
        this.majorPane.setBorder(BorderFactory.createEmptyBorder(20, 10, 0, 3));
        this.majorPane.setLayout(new BorderLayout());

        double column[] = {-2.0, -1.0, -2.0, -1.0, -2.0, -1.0};
        double row[] = {-2.0, -2.0, -2.0, -2.0, -2.0,
                -2.0, -2.0, -2.0, -2.0, -2.0, -2.0};
        // Eleven rows: the request text runs from 1,0 to 5,2 and the disposition from 1,3 to 5,5.
        // Rows 6 to 10 pair labels and values in columns 0 and 1, while the notes area sits beside
        // them from 3,6 to 5,9.
        operationPane.setLayout(new TableLayoutEx(column, row, 10, 10));
        operationPane.add(lbChangeRequest, "0,0");
        final JScrollPane scrollRequestPane = new JScrollPane();
        scrollRequestPane.getViewport().add(txtRequestDescription, null);
        operationPane.add(scrollRequestPane, "1,0,5,2");
        operationPane.add(lbDisposition, "0,3");
        final JScrollPane scrollDispositionPane = new JScrollPane();
        scrollDispositionPane.getViewport().add(txtDisposition, null);
        operationPane.add(scrollDispositionPane, "1,3,5,5");
        operationPane.add(new JLabel(EngineeringUtil.getString("EcrUI.EcnEdcNumber")), "0,6");
        operationPane.add(txtEcnNumber, "1,6");
        operationPane.add(lbApproved, "0,7");
        operationPane.add(txtApproved, "1,7");
        operationPane.add(lbApprovalDate, "0,8");
        operationPane.add(txtApprovalDate, "1,8");
        operationPane.add(lbECREngineer, "0,9");
        operationPane.add(txtEcrEngineer, "1,9");
        operationPane.add(lbDate, "0,10");
        operationPane.add(txtCloseOutDate, "1,10");
        operationPane.add(lbNotes, "2,6");
        final JScrollPane scrollNotesPane = new JScrollPane();
        scrollNotesPane.getViewport().add(txtCloseOutNotes, null);
        operationPane.add(scrollNotesPane, "3,6,5,9");
        majorPane.add(operationPane, BorderLayout.CENTER);

        // Acting on the status pane approves the displayed request on the server and then clicks
        // Refresh to reload it. On a server error the error is shown and no refresh happens.
        this.txtStatus.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                try {
                    EngServerActionManager.getInstance().approvedECR(vo.getEngineeringChangeRequestNumber());
                    buttonPane.getRefreshButton().doClick();
                } catch (ServerActionException e1) {
                    ClientUtil.showException(EcrUI.this, e1);
                }
            }
        });

    	buttonPane.getUpdateButton().addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				updateAction(e);
			}
		});

    	// The type of add dialog follows the displayed number: a number starting with E in either
    	// case opens the ECR add pane, and any other number opens the MECR add pane, each in a new
    	// main-window tab.
    	buttonPane.getAddButton().addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				if (vo.getEngineeringChangeRequestNumber().toUpperCase().startsWith("E")) {
	    		    ClientUI ui = AddUI.createAddDialog(new EcrAddPane(), EngineeringUtil.getString("EcrHomePage.AddNewECRTitle"));
	    	        MainUI.getInstance().showTab(ui);
				} else {
					ClientUI ui = AddUI.createAddDialog(new MEcrAddPane(), EngineeringUtil.getString("MEcrHomePage.AddNewMECRTitle"));
					MainUI.getInstance().showTab(ui);
				}
			}
		});

    	btnCopyToECN.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				copyECN(e);
			}
		});
    }
    
    /**
     * Uses whatever settingPane holds at call time, so getConcretSettingPane must have run first.
     */
    public TemplateGenerator getConcretGenerator() {
        return new EcrPrintGenerator(settingPane);
    }

    public PrintSettingPane getConcretSettingPane() {
        settingPane = new EcrPrintSettingPane(this);
        return settingPane;
    }

    @Override
    public Object retrieveVO(Object key) throws ServerActionException {
        String pk = null;

        // A null key means reload the record already shown, which needs vo to be set.
        if (key == null)
            pk = vo.getEngineeringChangeRequestNumber();
        else
            pk = (String) key;
        
        EngineeringChangeRequestVO tempvo = EngServerActionManager.getInstance().getECRequest(pk);

        // When nothing is found, vo keeps the previous record and null is returned, so the caller
        // can tell the lookup failed.
        if (tempvo != null) {
            vo = tempvo;
            return vo;
        } else
            return null;
    }

    @Override
    public Object getLookUpPK(String text) {
        // Lookup text is used unchanged as the request-number key for retrieveVO.
        return text;
    }

    public void setVO(EngineeringChangeRequestVO vo) {
        // A null record is ignored, and the previous display stays as it was.
        if (vo == null)
            return;

        this.vo = vo;
        
        // Document buttons are hidden only when the status is exactly "CLOSED" and the user lacks
        // the general update right.
        if("CLOSED".equals(vo.getStatus())&&!UserActionManager.canUpdateAnything())
        	docPane.setButtenVisible(false);

        this.buttonPane.getLookUpPane().setLookupText(vo.getEngineeringChangeRequestNumber());
        // Update is disabled for a closed request, with the status compared ignoring case.
        this.buttonPane.getUpdateButton().setEnabled(!vo.getStatus().equalsIgnoreCase("CLOSED"));
        this.setTitle(EngineeringUtil.getString("EcrUI.Properties", vo.getEngineeringChangeRequestNumber()));
        txtEcnNumber.setText(vo.getEngineeringChangeNoticeNumber());
        txtApproved.setText(vo.getApproved());
        txtCloseOutDate.setText(ClientUtil.getDateLocalString(vo.getClosedOutDate()));
        txtCloseOutNotes.setText(vo.getClosedOutPrivateNotes());
        txtDisposition.setText(vo.getDispositionOfChange());
        txtRequestDescription.setText(vo.getDescription());
        txtDueDate.setText(ClientUtil.getDateLocalString(vo.getDueDate()));
        txtEcrDate.setText(ClientUtil.getDateLocalString(vo.getEcrDate()));

        // The priority code selects a translation key; for example, a priority P looks up
        // "ECRPriorityComboBox.P".
        txtECRPriority.setText(BB2Translator.getString("ECRPriorityComboBox." + vo.getEcrPriority()));

        txtEcrEngineer.setText(vo.getChangedByEngineer());

        txtEcrNumber.setText(vo.getEngineeringChangeRequestNumber());
        txtOriginator.setText(vo.getOriginator());
        txtApprovalDate.setText(ClientUtil.getDateLocalString(vo.getApprovedDate()));

        docPane.getTable().installTableData(vo.getEngineeringChangeRequestDocuments());
        // The part is built from the record's number, type and source, shown in the part pane, and
        // then used to look up its basic info.
        BB2Part part = new BB2Part(vo.getPartNumber(),vo.getPartType(), vo.getPartFrom());
        txtPart.setBB2Part(part);
        PartBasicInfo info = PartActionManager.getPartBasicInfo(part);
        // Description and revision are filled only when part info is found. Otherwise they are
        // cleared.
        if (part != null && info != null) {
            txtPartDescription.setText(info.getDescription());
            txtPartRev.setText(info.getRevision());
        } else {
            txtPartDescription.setText("");
            txtPartRev.setText("");
        }
        txtStatus.setText(vo.getStatus());
        // The copy button is hidden for numbers starting with an uppercase M. It is disabled when
        // the status is NOT APPROVED or CANCELLED, ignoring case, or when the part number is "NA".
        // For example, an E-numbered request whose part is "na" shows the button disabled.
        btnCopyToECN.setVisible(!vo.getEngineeringChangeRequestNumber().startsWith("M"));
        btnCopyToECN.setEnabled(!vo.getStatus().equalsIgnoreCase("NOT APPROVED") && !vo.getStatus().equalsIgnoreCase("CANCELLED") && !vo.getPartNumber().equalsIgnoreCase("NA"));

    }

    /**
     * Opens the update view for the current number in a new tab and disposes this view. With no
     * record loaded it does nothing.
     */
    public void updateAction(ActionEvent e) {
        if (vo != null) {
            ClientUI ui = EcrActionManager.createUpdateUI(this, vo.getEngineeringChangeRequestNumber());
            MainUI.getInstance().showTab(ui);
            this.dispose();
        }
    }
    /**
     * Upload and edit form for request documents. It sends agents to the ECR document upload call
     * and labels the order with the outer view's request number, so the outer vo must be loaded.
     */
    class EcrDocumentAddandUpdatePane extends DefaultDocumentAddandEditPane {

        public EcrDocumentAddandUpdatePane(DefaultDocumentPane parent) {
            super(parent);
        }
        
        public EcrDocumentAddandUpdatePane(DefaultDocumentPane parent, VO vo) {
            super(parent, vo);
        }

        @Override
        protected Collection addOrUpdate(MiscDocAgent agent) throws ServerActionException {
            return EngServerActionManager.getInstance().uploadOrUpdateFTPECRDoc(agent);
        }

        @Override
        protected String getOrderLabel() {
            return EngineeringUtil.getString("EcrUI.Ecr");
        }

        @Override
        protected String getOrderValue() {
            return EcrUI.this.vo.getEngineeringChangeRequestNumber();
        }
        
    }
    /**
     * Document tab for requests: deletion and download go to the ECR document server calls, each
     * using an agent built by createAgent from the selected row.
     */
    class EcrDocumentPane extends DefaultDocumentPane {

        @Override
        protected void deleteObject(Object o) throws ServerActionException {
            EngServerActionManager.getInstance().deleteFTPECRDoc(createAgent((VO) o));
        }

        @Override
        public String getTitle(boolean add) {
            if(add) return EngineeringUtil.getString("EcnUI.UploadEcrDoc");
            else return EngineeringUtil.getString("EcnUI.UpdateEcrDoc");
        }

        @Override
        public MiscDocAgent createAgent(VO vo) {
            // Only ECR document records are converted; any other VO yields null.
            if (vo instanceof EngineeringChangeRequestDocumentVO) {
                EngineeringChangeRequestDocumentVO o = (EngineeringChangeRequestDocumentVO) vo;
                MiscDocAgent agent = new MiscDocAgent();
                agent.setControlNumber(o.getIi());
                agent.setOrderNumber(o.getEngineeringChangeRequestNumber());
                agent.setComments(o.getComments());
                agent.setDocDescription(o.getDocDescription());
                agent.setDocLength(o.getDocLength());
                agent.setDocName(o.getDocFileName());
                agent.setDocumentDate(o.getDocumentDate());
                agent.setExtension(o.getExtension());
                // Besides the document metadata, the agent carries the client's local IP and
                // hardware address, and it is tagged with the document type "ECN_DOC".
                agent.setLanIp(ClientUtil.getLocalIpAddress());
                agent.setMacAdd(ClientUtil.getHardwareAddress());
                agent.setDocType("ECN_DOC");
                return agent;
            } else
                return null;
        }

        @Override
        public byte[] downloadFtpDoc(MiscDocAgent agent) throws ServerActionException {
            return EngServerActionManager.getInstance().downloadFTPECRDoc(agent);
        }

        @Override
        public DefaultDocumentAddandEditPane getAddandEditPane(VO vo) {
            return new EcrDocumentAddandUpdatePane(this, vo);
        }
        
    }

    /**
     * After the user confirms, the server copies the request into an ECN and returns the new ECN
     * number, which opens in an ECN update tab. Declining does nothing, and a server error is
     * shown in a dialog.
     */
    public void copyECN(ActionEvent e) {
        try {
            if (CommonUI.showYesNoConfirm(this, EngineeringUtil.getString("EcrUI.copyecrtoecn"))) {
                String ecnNumber = EngServerActionManager.getInstance().copyEcrToEcn(vo.getEngineeringChangeRequestNumber());
                ClientUI ui = EcnActionManager.createUpdateUI(this, ecnNumber);
                MainUI.getInstance().showTab(ui);
            }
        } catch (ServerActionException e1) {
            ClientUtil.showException(e1);
        }
    }

    @Override
    public String getOrderDisplayName() {
        return EngineeringUtil.getString("EcrUI.ECR");
    }

    /**
     * The order ID is the displayed request number, so a record must be loaded before notice
     * features call this.
     */
    @Override
    public String getOrderID() {
        return vo.getEngineeringChangeRequestNumber();
    }

    @Override
    public String getModuelType() {
        return "ECN";        
    }

	/**
	 * Template printing receives a one-element array holding the current record, tagged with the
	 * ECR template type below.
	 */
	@Override
	public Object[] getTemplatePrintData() {
		return new Object[]{vo};
	}

	@Override
	public String getTemplatePrintType() {
	    return Constant.PrintTemplateType.ECR;
	}
}
