/*
 * Shows one request for quote in a detail window. setVO copies the record into the general pane,
 * shows or hides buttons based on its status and asks the server for its message status. init
 * wires the update, approve, make-PO, add, copy and message actions. Each of these reads the
 * shared vo field, which setVO and retrieveVO replace. Numbers beginning with "MRFQ" (in any case)
 * go to ManServerActionManager in most calls; other numbers go to PurchasingServerActionManager.
 * For printing, getConcretSettingPane creates settingPane lazily and getConcretGenerator passes
 * that field on, so the settings pane has to be requested before the generator.
 */
package com.obriren.bb2.gui.pur.rfq;

import com.obriren.bb2.common.Constant;
import com.obriren.bb2.common.PurchaseOrderVO;
import com.obriren.bb2.common.RequestForQuoteVO;
import com.obriren.bb2.common.RfqMessageVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.IconStore;
import com.obriren.bb2.gui.MainUI;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.StringUtil;
import com.obriren.bb2.gui.addr.cv.CVAddressActionManager;
import com.obriren.bb2.gui.base.AddActionPane;
import com.obriren.bb2.gui.base.AddUI;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.base.DetailUI;
import com.obriren.bb2.gui.base.NoticeableUI;
import com.obriren.bb2.gui.base.TotalNumbersPane;
import com.obriren.bb2.gui.help.HelpTarget;
import com.obriren.bb2.gui.i18n.BB2Translator;
import com.obriren.bb2.gui.print.PrintSettingPane;
import com.obriren.bb2.gui.print.TemplateGenerator;
import com.obriren.bb2.gui.print.TemplatePrintableDetailUI;
import com.obriren.bb2.gui.pur.PurchasingUtil;
import com.obriren.bb2.gui.pur.po.PurchaseOrderUI;
import com.obriren.bb2.gui.server.ManServerActionManager;
import com.obriren.bb2.gui.server.PurchasingServerActionManager;
import com.obriren.bb2.gui.swing.AddressBrowserPickPane;
import com.obriren.bb2.gui.swing.BB2UIButton;
import com.obriren.bb2.gui.swing.ButtonPane;
import com.obriren.bb2.gui.swing.ButtonPaneFactory;
import com.obriren.bb2.gui.swing.CopyButton;
import com.obriren.bb2.gui.swing.RefreshAction;
import com.obriren.bb2.gui.swing.TableLayout;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

public class RfqUI extends ClientUI implements DetailUI,NoticeableUI,TemplatePrintableDetailUI,HelpTarget
{
    BorderLayout layout = new BorderLayout();
    /**
     * Stays null until setVO or retrieveVO supplies a record; the button handlers, getOrderID,
     * getHelpKey and retrieveVO all dereference it.
     */
    RequestForQuoteVO vo = null;

    public RequestForQuoteVO getVo()
    {
        return vo;
    }

    RfqUIGeneralPane generalPane = new RfqUIGeneralPane();

    /**
     * Supplies the lookup pane and the update, refresh and add buttons that init and setVO use,
     * plus a left-hand pane that receives the two extra buttons.
     */
    ButtonPane windowButtonPane = ButtonPaneFactory.createStandardDetailUIButtonPaneWithNotice(
            this);

    JButton btnCopyToAddPO = new BB2UIButton(PurchasingUtil.getString(
            "RfqUIGeneralPane.MakePO"), IconStore.NEW_ICON);

    CopyButton btnCopyToNewRfq = new CopyButton();

    RfqPrintSettingPane settingPane;

    public RfqUI()
    {
        super();
        init();
        ClientUtil.setHighlightComponent(this.generalPane.txtNumber);

        ClientUtil.setupWindow(this);
    }

    /**
     * Creates the pane on first call and returns the same instance afterwards, so the options the
     * user chose survive until the generator reads them.
     */
    public PrintSettingPane getConcretSettingPane()
    {
        if(this.settingPane == null)
            this.settingPane = new RfqPrintSettingPane(this);
        return this.settingPane;
    }

    public TemplateGenerator getConcretGenerator()
    {
        // Passes the field as it stands; if getConcretSettingPane has not run yet, the generator
        // receives null.
        return new RfqPrintGenerator(settingPane);
    }

    /**
     * A null key reloads the current number. Otherwise the key is cast to String, matching
     * getLookUpPK, which returns the lookup text unchanged.
     */
    public Object retrieveVO(Object key) throws ServerActionException
    {
        String pk = null;
        if(key == null)
            pk = vo.getRequestForQuoteNumber();
        else
            pk = (String) key;
        RequestForQuoteVO tempvo = null;
        // The server is chosen by the number of the record currently shown, not by pk. For
        // example, while "MRFQ7" is shown, a lookup of "RFQ3" still goes to
        // ManServerActionManager. vo must therefore be non-null even when a key is given.
        if(vo.getRequestForQuoteNumber().toLowerCase().startsWith("mrfq"))
            tempvo = ManServerActionManager.getInstance().getRequestForQuoteByRfqNumber(pk);
        else
            tempvo = PurchasingServerActionManager.getInstance().
                getRequestForQuoteByRfqNumber(pk);

        // When nothing is found, vo keeps the previous record and null is returned.
        if(tempvo != null)
        {
            this.vo = tempvo;
            return vo;
        }
        else
            return null;
    }

    public Object getLookUpPK(String text)
    {
        return text;
    }

    public void setVO(RequestForQuoteVO vo)
    {
        // Setting null stores null and leaves every field and button as it was.
        this.vo = vo;

        if(vo != null)
        {

            this.windowButtonPane.getLookUpPane().setLookupText(this.vo.getRequestForQuoteNumber());
            // setVO can only disable the update button here and never re-enables it.
            if(vo.getStatus().equalsIgnoreCase("CLOSED"))
            {
                this.windowButtonPane.getUpdateButton().setEnabled(false);
            }
            // The make-PO button shows only for statuses outside these four; for example, "OPEN"
            // shows it and "REFUSED" hides it.
            if("WAITING".equalsIgnoreCase(vo.getStatus()) ||
                   "NOT APPROVED".equalsIgnoreCase(vo.getStatus()) ||
                   "CLOSED".equalsIgnoreCase(vo.getStatus()) ||
                   "REFUSED".equalsIgnoreCase(vo.getStatus()) 
               )
                this.btnCopyToAddPO.setVisible(false);
            else
                this.btnCopyToAddPO.setVisible(true);

            this.setTitle(vo.getRequestForQuoteNumber() + " " +
                          PurchasingUtil.getString("PurchaseOrderUI.Properties"));

            this.generalPane.txtNumber.setText(vo.getRequestForQuoteNumber());
            this.generalPane.txtBuyer.setText(vo.getBuyer());
            this.generalPane.txtRespondBy.setText(ClientUtil.getDateLocalString(vo.getPleaseRespondBy()));
            this.generalPane.txtRequester.setText(vo.getRequester());
            this.generalPane.txtProject.setText(vo.getProjectName());
            this.generalPane.txtIncoterm.setText(vo.getIncoterm());
            this.generalPane.txtIncotermPlacePort.setText(vo.getIncotermPlacePort());
            this.generalPane.txtCarrier.setText(vo.getCarrier());
            this.generalPane.txtCarrierAccount.setText(vo.getCarrierAcct());

            this.generalPane.statusPane.setText(vo.getStatus());
            this.generalPane.txtDate.setText(ClientUtil.getDateLocalString(vo.getRfqDate()));
            this.generalPane.txtChangeOrder.setText(vo.getChangeOrder());
            this.generalPane.txtChangeOrder.setCOComment(vo.getCoComments());
            this.generalPane.txtApprovedBy.setText(vo.getApprovedBy());
            this.generalPane.txtApprovedDate.setText(ClientUtil.getDateLocalString(vo.getApprovedDate()));

            this.generalPane.txtShipVia.setText(vo.getShipVia());
            this.generalPane.txtContact.setText(vo.getContact());
            this.generalPane.txtLanguage.setText(vo.getLanguage());
            this.generalPane.txtCurrency.setText(vo.getCurrency());
            // Joins the company unit id and the debit account with a dot; for example, unit "10"
            // and account "5000" display as "10.5000".
            this.generalPane.txtChartOfAccount.setText(vo.getCompanyUnitId() + "." +
                vo.getDebitAccount());
            this.generalPane.txtTerms.setText(vo.getTerms());

            // If the call fails, the error is shown and messageStatus stays null, so the steps
            // below treat the record as having no message.
            String messageStatus = null;
            try
            {
                messageStatus = PurchasingServerActionManager.getInstance().getRfqMessageStatus(vo.
                    getRequestForQuoteNumber());
            }
            catch(ServerActionException ex)
            {
                ClientUtil.showException(this,ex);
            }
            // These status checks are case-sensitive, unlike the "CLOSED" check above. The message
            // button is disabled for records that are not approved or closed, and for messages
            // already accepted or refused.
            if(vo.getStatus().equals("NOT APPROVED") || vo.getStatus().equals("CLOSED")
               || "ACCEPTED".equals(messageStatus) || "REFUSED".equals(messageStatus))
            {
                this.generalPane.messagePane.getButton().setEnabled(false);
            }
            else
            {
                this.generalPane.messagePane.getButton().setEnabled(true);
            }

            // An open record with no message yet switches the message pane into create mode with
            // the create-message text.
            if(vo.getStatus().equals("OPEN") && (messageStatus == null || "".equals(messageStatus)))
            {
                this.generalPane.messagePane.setMakeNew(true);
                this.generalPane.messagePane.setText(PurchasingUtil.getString("RfqUIGeneralPane.CreateMessage"));
            }

            // Any non-empty message status replaces that text with its translation. The key drops
            // spaces, so "NOT APPROVED" looks up "GeneralStatusComboBox.NOTAPPROVED".
            if(messageStatus != null && (messageStatus.equals("")==false))
                this.generalPane.messagePane.setText(BB2Translator.getString("GeneralStatusComboBox."+messageStatus.replaceAll(" ", "")));

            this.generalPane.vendorPane.setVO(vo.getVendorAddressInfo());
            this.generalPane.shipToPane.setVO(vo.getShipToAddressInfo());
            this.generalPane.billToPane.setVO(vo.getBillToAddressInfo());

            this.generalPane.commentsPane.setComments(vo.getRfqComments());
            this.generalPane.commentsPane.setPrivateNote(vo.getRfqPrivateNotes());

            this.generalPane.commentsPane.setBP(vo.getBp());

            this.generalPane.lowerPane.itemTable.installTableData(vo.getRequestForQuoteItem());

            TotalNumbersPane pane = this.generalPane.lowerPane.totalNumbersPane;

            // Each total is turned into a string here, so all four totals must be non-null.
            pane.setSubTotal(vo.getSubTotal().toString());
            pane.setTax(vo.getTotalTax().toString());
            pane.setFreight(vo.getTotalFreight().toString());
            pane.setGrantTotal(vo.getGrantTotal().toString());
        }
    }

    private void init()
    {
        // The same listener is passed for both of the message pane's actions, so either one calls
        // sendEmail.
        ActionListener action = new ActionListener()
        {public void actionPerformed(ActionEvent e){
               sendEmail();
        }
        };
        this.generalPane.messagePane.addActionListener(action,action);
        this.btnCopyToNewRfq.setText(PurchasingUtil.getString("RfqUI.2Copy"));

        this.setLayout(layout);
        this.setTitle(PurchasingUtil.getString("RfqUI.Title"));

        this.add(this.generalPane, BorderLayout.CENTER);
        this.add(windowButtonPane, BorderLayout.SOUTH);

        this.windowButtonPane.getUpdateButton().addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                // This window is disposed before the update window opens; vo is still readable
                // afterwards because the inner class reads the field of the disposed object.
                RfqUI.this.dispose();
                ClientUI ui = RfqActionManager.createUpdateUI(RfqUI.this, vo.
                    getRequestForQuoteNumber());
                MainUI.getInstance().showTab(ui);
            }
        });

        this.generalPane.statusPane.addActionListener(new ActionListener()
        {public void actionPerformed(ActionEvent e)
            {
                try
                {
                    // After approval through the matching server, clicking refresh reloads the
                    // record so the status and buttons reflect the change. A failure prints the
                    // stack trace and shows the error without refreshing.
                    if(vo.getRequestForQuoteNumber().toUpperCase().startsWith("MRFQ")==false) //po
                       PurchasingServerActionManager.getInstance().approveRequestForQuote(vo);
                    else 
                        ManServerActionManager.getInstance().approveRequestForQuote(vo);
                    windowButtonPane.getRefreshButton().doClick();
                }
                catch(ServerActionException ex)
                {
                    ex.printStackTrace();
                    CommonUI.showException(RfqUI.this, ex);
                }
            }
        });

        this.windowButtonPane.getLeftButtonPane().add(this.btnCopyToAddPO);
        btnCopyToAddPO.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                int answer = CommonUI.showWarningConfirm(RfqUI.this,
                    PurchasingUtil.getString("RfqUI.CreateanewPurchaseOrderbythisRFQ"),
                    JOptionPane.YES_NO_OPTION);
                // Only YES goes on; NO or closing the dialog ends here.
                if(answer != JOptionPane.YES_OPTION) //no
                    return;
                try
                {
                    String rfqNumber = vo.getRequestForQuoteNumber();
                    String poNumber = null;
                    PurchaseOrderVO po = null;
                    // The two prefixes exclude each other, since "MRFQ" does not start with "RFQ",
                    // so at most one branch runs. The purchasing server returns a PO number that
                    // is then fetched, while the manufacturing server returns a PO that is fetched
                    // again by its own number.
                    if(rfqNumber.toUpperCase().startsWith("RFQ"))
                    {
                        poNumber = PurchasingServerActionManager.getInstance().
                            addPurchaseOrderFromRequestForQuote(vo.getRequestForQuoteNumber());
                        po = PurchasingServerActionManager.getInstance().
                            getPurchaseOrderByPoNumber(poNumber);
                    }
                    if(rfqNumber.toUpperCase().startsWith("MRFQ"))
                    {
                        po = ManServerActionManager.getInstance().
                            addPurchaseOrderFromRequestForQuote(vo.getRequestForQuoteNumber());
                        po = ManServerActionManager.getInstance().getPurchaseOrderByPoNumber(po.
                            getPurchaseOrderNumber());
                    }

                    // This window is disposed only after the PO window has its record; a server
                    // error leaves the RFQ window open and shows the error.
                    PurchaseOrderUI ui = PurchasingUtil.getPurchaseOrderUI(po.getPurchaseOrderNumber());
                    ui.setVO(po);
                    RfqUI.this.dispose();
                    MainUI.getInstance().showTab(ui);
                }
                catch(ServerActionException ex)
                {
                    ClientUtil.showException(RfqUI.this, ex);
                }
            }
        });

        this.windowButtonPane.getAddButton().addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                // Opens the add form for the same kind of RFQ as the one shown, chosen by whether
                // its number starts with "mrfq" in any case.
                MainUI.getInstance().showTab(RfqActionManager.getAddUI(vo.getRequestForQuoteNumber().toLowerCase().startsWith("mrfq")));
            }
        });

        this.windowButtonPane.getLeftButtonPane().add(this.btnCopyToNewRfq);
        btnCopyToNewRfq.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                copyToNewRfq();
            }
        });
    }

    /**
     * Looks up the message for this RFQ on the purchasing server. If one exists, its window opens
     * at once. If none exists, one is created and the window is opened from a RefreshAction, which
     * also prompts the user to enter comments and send.
     */
    protected void sendEmail()
    {
        try
        {
            // Declared final because the RefreshAction inner class below reads it.
            final String rfqID = this.vo.getRequestForQuoteNumber();
            RfqMessageVO message = PurchasingServerActionManager.getInstance().
                getRfqMessageByRfqNumber(rfqID);

            if(null == message)
            {
                message = PurchasingServerActionManager.getInstance().addRfqMessage(rfqID);
                // The refresh is requested through the button pane; opening the message window and
                // showing the prompt are done inside the RefreshAction rather than directly here.
                ClientUtil.invokeRefresh(this.windowButtonPane, new RefreshAction()
                {
                    public void actionPerformed()
                    {
                        ClientUI ui = RfqActionManager.showRfqMessageByRfqNumber(RfqUI.this, rfqID);
                        MainUI.getInstance().showTab(ui);
                        CommonUI.showMessage(ui, PurchasingUtil.getString(
                            "RfqUIGeneralPane.Inputyourcommentsandclick2Sendsendmessagetovendor"));

                    }
                });
            }
            else
            {
                ClientUI ui = RfqActionManager.showRfqMessageByRfqNumber(this, rfqID);
                MainUI.getInstance().showTab(ui);
            }
        }
        catch(ServerActionException ex)
        {
            ClientUtil.showException(this, ex);
        }
    }

    private void copyToNewRfq()
    {
        MainUI.getInstance().showTab(AddUI.createAddDialog(new CopyToNewRfqPane(),
            PurchasingUtil.getString("CopyToNewRfqPane.Title")));
    }

    /**
     * Dialog pane that copies the shown RFQ to a new one for another vendor. add validates the
     * vendor and creates the copy, then getFollowingUI opens the result. getFollowingUI relies on
     * rfqNumber, which only a successful add sets.
     */
    class CopyToNewRfqPane extends AddActionPane
    {
        String rfqNumber;

        CopyToNewRfqPane()
        {
            this.setLayout(new TableLayout());
            this.add(new JLabel(ClientUtil.getRequisiteLabelString(PurchasingUtil.getString("RfqAddPane.VendorID"))));
            this.add(txtVendorId);

            this.add(new JLabel(PurchasingUtil.getString("CopyToNewRfqPane.IncludeItems")));
            this.add(cbIncludeItems);
        }

        /**
         * Although declared after the constructor, these fields are initialized before its body
         * runs, so the constructor can add them to the layout.
         */
        JCheckBox cbIncludeItems = new JCheckBox("", true);
        AddressBrowserPickPane txtVendorId = new AddressBrowserPickPane(Constant.CVAddressType.VENDOR);

        public boolean add() throws Exception
        {
            // Stops when ClientUtil.isNullString flags the vendor field; the vendor ID label is
            // passed without its trailing colon to name the field.
            if(ClientUtil.isNullString(StringUtil.removeLastColon(PurchasingUtil.getString(
                    "RfqAddPane.VendorID")), this.txtVendorId.getTextField(), this))
                return false;
            // An ID that fails the vendor check puts focus back on the field and keeps the dialog
            // open.
            if(!CVAddressActionManager.isVendor(this, txtVendorId.getText()))
            {
                txtVendorId.requestFocus();
                return false;
            }
            // The copy is always made on the purchasing server, from the shown record's number,
            // with or without its items as the checkbox says; a null result keeps the dialog open.
            RequestForQuoteVO result = PurchasingServerActionManager.getInstance().addRequestForQuote(
                txtVendorId.getText(), RfqUI.this.vo.getRequestForQuoteNumber(),
                this.cbIncludeItems.isSelected());
            if(result != null)
            {
                rfqNumber = result.getRequestForQuoteNumber();
                return true;
            }
            else
            {
                return false;
            }
        }

        public ClientUI getFollowingUI() throws Exception
        {
            return RfqActionManager.createUpdateUI(this, rfqNumber);
        }
    }

    public String getOrderDisplayName()
    {
        return PurchasingUtil.getString("RfqUI.DisplayName");
    }

    /**
     * Reads vo directly, so a record must have been set first.
     */
    public String getOrderID()
    {
        return this.vo.getRequestForQuoteNumber();
    }

    /**
     * Returns "PO" as the module type for this RFQ window as well.
     */
    public String getModuelType()
    {
        return "PO";
    }

    /**
     * The help key follows the number prefix, "MRfqUI" for numbers starting with "MRFQ" in any
     * case and "RfqUI" otherwise.
     */
    public String getHelpKey()
    {
        if(this.vo.getRequestForQuoteNumber().toUpperCase().startsWith("MRFQ")==false) 
            return "RfqUI";
        else  return "MRfqUI";
    }

    public Object[] getTemplatePrintData()
    {
      // The template receives a one-element array holding the record currently shown.
      return new Object[]{vo};
    }

    public Object getCustomData(JPanel pane)
    {
      return null;
    }

    public JPanel getCustomDataPane()
    {
      return null;
    }

    public String getTemplatePrintType()
    {
      return Constant.PrintTemplateType.RFQ;
    }
}
