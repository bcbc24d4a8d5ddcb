/*
 * Provides the editable form for a company's general settings, mirroring the read-only pane with
 * text fields, combo boxes, check boxes, a date picker and address pickers. The constructor lays
 * out the label and editor pairs and hides a main tree XML text area that a right double-click on
 * the logo caption reveals. setVO copies a CompanyVO into the editors and keeps a reference to it.
 * The SG button opens the typed address in a browser. The logo button loads an image chosen from a
 * file, shows it in the logo label and stores it on the company settings object held by
 * CompanySettingServerActionManager.
 */
package com.obriren.bb2.gui.company;

import com.obriren.bb2.common.CompanyVO;
import com.obriren.bb2.common.Constant;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.VersionManager;
import com.obriren.bb2.gui.base.LanguageComboBox;
import com.obriren.bb2.gui.server.CompanySettingServerActionManager;
import com.obriren.bb2.gui.swing.AddressBrowserPickPane;
import com.obriren.bb2.gui.swing.BrowserButton;
import com.obriren.bb2.gui.swing.FileChooserManager;
import com.obriren.bb2.gui.swing.JDatePicker;
import com.obriren.bb2.gui.swing.OpenFileButton;
import com.obriren.bb2.gui.swing.TableLayout;
import com.obriren.bb2.gui.swing.TimeZoneComboBox;
import com.obriren.bb2.gui.swing.browserpane.OpenUrlBrowserPane;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.TimeZone;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.SwingConstants;

/**
 * Edit form laid out by TableLayout in the order of the add calls; the free version omits two
 * rows, as in the display pane.
 */
public class CompanyUIGeneralUpdatePane extends JPanel {
    JTextField txtCurrency = new JTextField();
    JTextField txtName = new JTextField();
    LanguageComboBox txtLanguage = new LanguageComboBox();
    LanguageComboBox txtSystemLanguage = new LanguageComboBox();
    JTextField txtDaysOverdue = new JTextField();
    JTextField txtDaysCurrent = new JTextField();
    JDatePicker txtLastInventory = new JDatePicker();
    TimeZoneComboBox txtTimeZone = new TimeZoneComboBox();
    AddressBrowserPickPane txtBillTo = new AddressBrowserPickPane(Constant.CVAddressType.DEPARTMENT);
    AddressBrowserPickPane txtShipTo = new AddressBrowserPickPane(Constant.CVAddressType.DEPARTMENT);
    OpenUrlBrowserPane btnHome = new OpenUrlBrowserPane();
    BorderLayout borderLayout4 = new BorderLayout();
    BrowserButton btnSG = new BrowserButton();
    JPanel sgPane = new JPanel();
    JTextField txtSG = new JTextField();
    BorderLayout borderLayout5 = new BorderLayout();
    JLabel txtLogo = new JLabel();
    JPanel logoPane = new JPanel();
    BorderLayout borderLayout6 = new BorderLayout();
    OpenFileButton btnLogo = new OpenFileButton();
    JCheckBox cbUpcaseDesc = new JCheckBox();
    JCheckBox cbUpcaseWorkInstructionSeq = new JCheckBox();
    AddressBrowserPickPane txtReturnAddress = new AddressBrowserPickPane(Constant.CVAddressType.DEPARTMENT);

    /**
     * The XML text area is wrapped in its own scroll pane below, so its rows can scroll
     * independently of the form.
     */
    JScrollPane scrollPane = new JScrollPane();
    JLabel lbMainTreeXML = new JLabel(CompanySettingsUtil.getString("CompanyEditUI.MainTreeXML"));
    JTextArea txtMainTreeXML = new JTextArea();
    JScrollPane scrollMainTreeXML = new JScrollPane(txtMainTreeXML);

    JTextField txtCustomerRFQReceiverEmail = new JTextField();
    
    JLabel lbCSR = new JLabel(CompanySettingsUtil.getString("UWCompanyGeneralPane.CustomerServiceRequestReceiverEmail"));
    JTextField txtCSR = new JTextField();
    
    JLabel lbReportBug = new JLabel(CompanySettingsUtil.getString("CompanyUI.ReportBugEmail"));
    JTextField txtReportBugEmail = new JTextField();
    JLabel lbReturn = new JLabel();

    /**
     * Last object passed to setVO, kept as given; it stays null until setVO is called and is reset
     * to null if setVO receives null.
     */
    CompanyVO vo = null;
    JCheckBox cbSeparateCVAddress = new JCheckBox();
    JCheckBox cbIncludePoTax = new JCheckBox();
    JCheckBox cbUseOrderChangeApproval = new JCheckBox();
    JCheckBox cbUseBomApproval = new JCheckBox();
    JCheckBox cbEnableTracking = new JCheckBox();
    JCheckBox cbApproveSubWO = new JCheckBox();
    JCheckBox cbUsePOOfNARelating = new JCheckBox();
    JCheckBox txtPrintBarcodeForOrder = new JCheckBox();
    JCheckBox cbShowTimeZone = new JCheckBox();

    public CompanyUIGeneralUpdatePane() {
        this.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
        // The layout is installed before any child is added, so every following add goes through
        // TableLayout.
        this.setLayout(new TableLayout(2, 2));
        // The return address caption is wrapped by ClientUtil.getRequisiteLabelString, as the
        // bill-to and ship-to captions are further down.
        lbReturn.setText(ClientUtil.getRequisiteLabelString(CompanySettingsUtil.getString("CompanyEditUI.ReturnAddressIDonPrinting")));

        // The listener only delegates, so the URL handling lives in btnSG_actionPerformed.
        btnSG.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent e) {
                btnSG_actionPerformed(e);
            }

        });
        // The text field fills the CENTER of this BorderLayout and the browse button sits at its
        // EAST edge.
        sgPane.setLayout(borderLayout5);
        JLabel lbLogo = new JLabel(CompanySettingsUtil.getString("CompanyEditUI.Logo"));
        // Right double-click on the logo label reveals the hidden main tree XML editor
        lbLogo.addMouseListener(new MouseAdapter() {
            @Override
            public void mouseClicked(MouseEvent e) {
                // Only a double click with BUTTON3, which is normally the right mouse button,
                // counts; single clicks and left double clicks do nothing.
                if ((e.getButton() == MouseEvent.BUTTON3) && (e.getClickCount() == 2)) {
                    // Reveals the caption and scroll pane together; nothing in this class hides
                    // them again once they are shown.
                    if (!lbMainTreeXML.isVisible()) {
                        lbMainTreeXML.setVisible(true);
                        scrollMainTreeXML.setVisible(true);
                    }
                }
            }
        });
        // White background and black text are set only outside the free version; border, opacity
        // and placeholder text apply in all versions.
        if (!VersionManager.isFreeVersion()) {
        txtLogo.setBackground(Color.white);
        txtLogo.setForeground(Color.black);
        }
        txtLogo.setBorder(BorderFactory.createLineBorder(new Color(148, 145, 140)));
        txtLogo.setOpaque(true);
        txtLogo.setToolTipText(CompanySettingsUtil.getString("CompanyEditUI.CompanyLogo"));
        txtLogo.setHorizontalAlignment(SwingConstants.CENTER);
        txtLogo.setHorizontalTextPosition(SwingConstants.CENTER);
        // Placeholder caption that setVO clears once a logo icon is assigned.
        txtLogo.setText(CompanySettingsUtil.getString("CompanyEditUI.LabelLogo"));
        logoPane.setLayout(borderLayout6);
        btnLogo.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent e) {
                btnLogo_actionPerformed(e);
            }

        });
        // A vertical padding of 3 pixels on this check box only, with empty text so the caption
        // comes solely from the label beside it.
        cbUpcaseDesc.setBorder(BorderFactory.createEmptyBorder(3, 0, 3, 0));
        cbUpcaseDesc.setText("");
        sgPane.add(txtSG, BorderLayout.CENTER);
        sgPane.add(btnSG, BorderLayout.EAST);
        // Captured once and used for the optional pair of check boxes below.
        boolean notFree = !VersionManager.isFreeVersion();
        this.add(new JLabel(CompanySettingsUtil.getString("CompanyEditUI.CompanyName")), null);
        this.add(txtName, null);
        this.add(new JLabel(CompanySettingsUtil.getString("CompanyEditUI.SystemLanguage")), null);
        this.add(txtSystemLanguage, null);
        this.add(new JLabel(CompanySettingsUtil.getString("CompanyEditUIDefaultsPane.CompanyCurrency")));
        this.add(txtCurrency);
        this.add(new JLabel(CompanySettingsUtil.getString("CompanyEditUI.DaysOverdue")), null);
        this.add(txtDaysOverdue, null);
        this.add(new JLabel(CompanySettingsUtil.getString("CompanyEditUI.DaysCurrent")), null);
        this.add(txtDaysCurrent, null);
        this.add(new JLabel(CompanySettingsUtil.getString("CompanyEditUI.UpcasePartDescription")), null);
        this.add(cbUpcaseDesc, null);
        this.add(new JLabel(CompanySettingsUtil.getString("CompanyEditUI.UpcaseWorkInstructionSeq")), null);
        this.add(cbUpcaseWorkInstructionSeq, null);
        // In the free version these two check boxes are not added, so setVO still sets their state
        // even though they are not shown.
        if (notFree) {
            this.add(new JLabel(CompanySettingsUtil.getString("CompanyUI.SeparateCVAddress")));
            this.add(cbSeparateCVAddress);
            this.add(new JLabel(CompanySettingsUtil.getString("CompanyUI.EnableTracking")));
            this.add(cbEnableTracking);
        }
        
        this.add(new JLabel(CompanySettingsUtil.getString("CompanyUI.UseOrderChangeApproval")));
        this.add(cbUseOrderChangeApproval);
        this.add(new JLabel(CompanySettingsUtil.getString("CompanyUI.UseBomApproval")));
        this.add(cbUseBomApproval);
        this.add(new JLabel(CompanySettingsUtil.getString("CompanyUI.IncludePoTax")));
        // Groups the check box in CENTER with an explanatory note at EAST, so the pair fills one
        // value cell.
        JPanel includePoTaxPane = new JPanel(new BorderLayout());
        includePoTaxPane.add(cbIncludePoTax);
        includePoTaxPane.add(new JLabel(CompanySettingsUtil.getString("CompanyEditUI.IncludePoTaxNote")), BorderLayout.EAST);
        this.add(includePoTaxPane, null);
        this.add(new JLabel(CompanySettingsUtil.getString("CompanyUI.PrintBarcodeForOrder")));
        this.add(txtPrintBarcodeForOrder, null);
        this.add(new JLabel(CompanySettingsUtil.getString("CompanyUI.AutoApproveSubWO")));
        this.add(cbApproveSubWO);
        this.add(new JLabel(CompanySettingsUtil.getString("CompanyUI.UsePOOfNARelating")));
        this.add(cbUsePOOfNARelating);
        this.add(new JLabel(CompanySettingsUtil.getString("CompanyEditUI.LastInventory")), null);
        this.add(txtLastInventory, null);
        this.add(new JLabel(CompanySettingsUtil.getString("CompanyEditUI.TimeZone")), null);
        this.add(txtTimeZone, null);
        this.add(new JLabel(CompanySettingsUtil.getString("CompanyUI.ShowTimeZone")), null);
        this.add(cbShowTimeZone, null);
        // The bill-to and ship-to captions go through ClientUtil.getRequisiteLabelString, unlike
        // the plain captions above.
        this.add(new JLabel(ClientUtil.getRequisiteLabelString(CompanySettingsUtil.getString("CompanyEditUI.BillToAddress"))), null);
        this.add(txtBillTo, null);
        this.add(new JLabel(ClientUtil.getRequisiteLabelString(CompanySettingsUtil.getString("CompanyEditUI.ShipToAddress"))), null);
        this.add(txtShipTo, null);
        this.add(lbReturn);
        this.add(txtReturnAddress);
        
        this.add(new JLabel(CompanySettingsUtil.getString("CompanyEditUI.Home")), null);
        // The home URL field is made editable here, so this pane can change the value that the
        // display pane only shows.
        btnHome.getTextField().setEditable(true);
        this.add(btnHome, null);
        this.add(new JLabel(CompanySettingsUtil.getString("CompanyEditUI.SG")), null);
        this.add(sgPane, null);

        this.add(new JLabel(CompanySettingsUtil.getString("CompanyUI.CustomerRFQReceiverEmail")));
        // The note sits at NORTH above the email field, and both fill a single value cell.
        JPanel customerRFQReceiverEmailPane = new JPanel(new BorderLayout());
        customerRFQReceiverEmailPane.add(txtCustomerRFQReceiverEmail);
        customerRFQReceiverEmailPane.add(new JLabel(CompanySettingsUtil.getString("CompanyEditUI.CustomerRFQReceiverEmailNote")), BorderLayout.NORTH);
        this.add(customerRFQReceiverEmailPane, null);
        
        this.add(lbCSR, null);
        this.add(txtCSR, null);
        
        this.add(lbReportBug, null);
        this.add(txtReportBugEmail, null);
        
        this.add(lbLogo, null);
        this.add(logoPane, null);
        // The right-aligned row holds the pixel note, a three-space spacer label and the file
        // button, with no gaps between them.
        JPanel logoButtonPane = new JPanel(new FlowLayout(FlowLayout.RIGHT, 0, 0));
        logoButtonPane.add(new JLabel(CompanySettingsUtil.getString("CompanyEditUI.Pixels")));
        logoButtonPane.add(new JLabel("   "));
        logoButtonPane.add(btnLogo);
        logoPane.add(logoButtonPane, BorderLayout.SOUTH);
        // The logo label takes CENTER and grows with the pane, while the button row stays at its
        // preferred height at the south.
        logoPane.add(txtLogo, BorderLayout.CENTER);

        // Both XML components are hidden before being added, so the form opens without them until
        // the right double-click handler shows them.
        lbMainTreeXML.setVisible(false);
        scrollMainTreeXML.setVisible(false);
        lbMainTreeXML.setVisible(false);
        this.add(lbMainTreeXML, null);
        // Ten rows set the preferred height of the text area inside its scroll pane.
        txtMainTreeXML.setRows(10);
        // Word wrapping and line wrapping are both turned off, so long XML lines scroll
        // horizontally instead of folding.
        txtMainTreeXML.setWrapStyleWord(false);
        txtMainTreeXML.setLineWrap(false);
        this.add(scrollMainTreeXML, null);
    }

    /**
     * Copies every setting from the value object into its editor and remembers the object; a null
     * argument is stored but leaves all editors untouched.
     */
    public void setVO(CompanyVO vo) {
        this.vo = vo;
        if (vo != null) {
            // Currency is shown but locked, so the user cannot change it here.
            txtCurrency.setEditable(false);
            txtCurrency.setText(vo.getCurrency());

            // A null language selects the empty string; any other value is lowercased first, so
            // "EN" selects the item "en".
            txtLanguage.setSelectedItem(vo.getLanguage() == null ? "" : vo.getLanguage().toLowerCase());
            txtSystemLanguage.setSelectedItem(vo.getSystemLanguage() == null ? "" : vo.getSystemLanguage().toLowerCase());
            txtName.setText(vo.getCompanyName());
            // Appending an empty string turns the number into text, so a value of 30 shows as
            // "30".
            txtDaysOverdue.setText(vo.getDaysOverdue() + "");
            txtDaysCurrent.setText(vo.getDaysCurrent() + "");
            // Checked for any non-null, non-empty value, whereas the next box needs "Y" in any
            // case, so both "y" and "Y" check it.
            cbUpcaseDesc.setSelected(vo.getUpcaseDescription() != null && !vo.getUpcaseDescription().equals(""));
            cbUpcaseWorkInstructionSeq.setSelected("Y".equalsIgnoreCase(vo.getUpcaseWorkInstructionSeq()));
            cbSeparateCVAddress.setSelected(vo.isSeparateCV());
            cbEnableTracking.setSelected(vo.isEnableTracking());
            cbUseOrderChangeApproval.setSelected(vo.isUseOrderChangeApproval());
            cbUseBomApproval.setSelected(vo.isUseBomApproval());
            cbIncludePoTax.setSelected(vo.isIncludePoTax());
            cbApproveSubWO.setSelected(vo.isApproveSubWO());
            cbUsePOOfNARelating.setSelected(vo.isRefNAPO());
            txtLastInventory.setSelectedDate(vo.getLastInventory());
            // TimeZone.getTimeZone returns the GMT zone for an ID it does not recognise, so an
            // unknown stored ID selects GMT.
            txtTimeZone.setSelectedItem(TimeZone.getTimeZone(vo.getTimeZone()));
            txtBillTo.setText(vo.getBillToId());
            txtShipTo.setText(vo.getShipToId());
            btnHome.setText(vo.getHome());
            txtSG.setText(vo.getSg());
            txtCustomerRFQReceiverEmail.setText(vo.getCustomerRFQReceiverEmail());
            
            txtCSR.setText(vo.getCsrReceiverEmail());
            txtReportBugEmail.setText(vo.getReportBugEmail());
            // The icon is set first and the placeholder text is then cleared, so a null logo
            // leaves the label with neither icon nor text.
            txtLogo.setIcon(vo.getLogo());
            txtLogo.setText("");
            txtPrintBarcodeForOrder.setSelected(vo.isPrintBarCodeForOrder());
            cbShowTimeZone.setSelected(vo.isShowTimeZone());
            txtReturnAddress.setText(vo.getReturnAddressId());

            // A null XML value gives an empty text area; otherwise the stored value is turned into
            // text with new String.
            if (vo.getMainTreeXML() != null) {
                txtMainTreeXML.setText(new String(vo.getMainTreeXML()));
            } else {
                txtMainTreeXML.setText("");
            }
        }
    }

    /**
     * Opens the SG address through ClientUtil.openHttpUrl, using this pane as the parent
     * component.
     */
    void btnSG_actionPerformed(ActionEvent e) {
        // An empty field does nothing, so no request is made for a blank address.
        if (!txtSG.getText().equals("")) {
            ClientUtil.openHttpUrl(this, txtSG.getText());
        }
    }

    /**
     * Asks FileChooserManager for an image and, when one is returned, shows it and writes it to
     * the shared company settings object.
     */
    void btnLogo_actionPerformed(ActionEvent e) {
        ImageIcon image = FileChooserManager.getSelectedImageIcon(this);
        // A null result, such as when no image is chosen, leaves both the label and the settings
        // as they were.
        if (image != null) {
            txtLogo.setIcon(image);
            // The icon is shown before this call, so the label keeps the new image even if
            // getCompanySettings throws and the error dialog appears.
            try {
                CompanySettingServerActionManager.getInstance().getCompanySettings().setLogo(image);
            } catch (ServerActionException e1) {
                ClientUtil.showException(e1);
            }
        }
    }
}
