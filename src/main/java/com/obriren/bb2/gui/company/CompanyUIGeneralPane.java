/*
 * Builds a read-only panel that lists a company's general settings as label and value pairs. The
 * constructor adds each caption, fetched by key from CompanySettingsUtil.getString, just before
 * its display component. Two of the pairs are left out when VersionManager reports the free
 * version. The logo row nests a bordered picture label above a right-aligned button, and that
 * button opens the print logo search result in a main window tab. The constructor never fills any
 * value component; the fields are package-private, so classes in the same package can reach them.
 */
package com.obriren.bb2.gui.company;

import com.obriren.bb2.common.Constant;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.MainUI;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.VersionManager;
import com.obriren.bb2.gui.company.printlogo.AllPrintLogoSearchPane;
import com.obriren.bb2.gui.swing.BB2UIButton;
import com.obriren.bb2.gui.swing.BooleanTextField;
import com.obriren.bb2.gui.swing.DisplayTextField;
import com.obriren.bb2.gui.swing.LanguageTextField;
import com.obriren.bb2.gui.swing.TableLayout;
import com.obriren.bb2.gui.swing.browserpane.AddressBrowserPane;
import com.obriren.bb2.gui.swing.browserpane.OpenUrlBrowserPane;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingConstants;

/**
 * Display-only panel whose children are appended in the order of the add calls in the constructor,
 * so moving a pair of add calls moves that row in the layout.
 */
public class CompanyUIGeneralPane extends JPanel {
    /**
     * Value holders are package-private fields rather than locals, so classes in this package can
     * set their contents after construction.
     */
    JTextField txtCurrency = new DisplayTextField();
    CompanyIdBrowsePane txtCompanyID = new CompanyIdBrowsePane();
    DisplayTextField txtName = new DisplayTextField();
    LanguageTextField txtLanguage = new LanguageTextField();
    LanguageTextField txtSystemLanguage = new LanguageTextField();
    DisplayTextField txtDaysOverdue = new DisplayTextField();
    DisplayTextField txtDaysCurrent = new DisplayTextField();
    DisplayTextField txtLastInventory = new DisplayTextField();
    DisplayTextField txtTimeZone = new DisplayTextField();
    AddressBrowserPane txtBillTo = new AddressBrowserPane(Constant.CVAddressType.DEPARTMENT);
    AddressBrowserPane txtShipTo = new AddressBrowserPane(Constant.CVAddressType.DEPARTMENT);
    AddressBrowserPane txtReturnAddress = new AddressBrowserPane(Constant.CVAddressType.DEPARTMENT);
    OpenUrlBrowserPane btnHome = new OpenUrlBrowserPane();
    DisplayTextField txtSG = new DisplayTextField();
    DisplayTextField txtCustomerRFQReceiverEmail = new DisplayTextField();
    DisplayTextField txtReportBugEmail = new DisplayTextField();
    JLabel lbLogoPicture = new JLabel();
    BooleanTextField txtUpcasePartDescription = new BooleanTextField();
    BooleanTextField txtUpcaseWorkInstructionSeq = new BooleanTextField();
    BB2UIButton btnLogo = new BB2UIButton();
    /**
     * Holds the logo picture in its center and the print logo button row at its south edge, and is
     * added as a single value cell.
     */
    JPanel logoPane = new JPanel(new BorderLayout());
    DisplayTextField txtCSR = new DisplayTextField();
    BooleanTextField txtSeparateCVAddress = new BooleanTextField();
    BooleanTextField txtEnableTracking = new BooleanTextField();
    BooleanTextField txtUseOrderChangeApproval = new BooleanTextField();
    BooleanTextField txtUseBomApproval = new BooleanTextField();
    BooleanTextField txtIncludePoTax = new BooleanTextField();
    BooleanTextField txtApproveSubWO = new BooleanTextField();
    BooleanTextField txtUsePOOfNARelating = new BooleanTextField();
    BooleanTextField txtPrintBarcodeForOrder = new BooleanTextField();
    BooleanTextField txtShowTimeZone = new BooleanTextField();


    /**
     * Sets the button caption and layout before any child is added, because TableLayout must
     * already be installed when the add calls place components.
     */
    public CompanyUIGeneralPane() {
        btnLogo.setText(CompanySettingsUtil.getString("CompanyUI.AllPrintLogo"));
        this.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
        this.setLayout(new TableLayout(10, 1));

        // The white background is applied only outside the free version; the opaque flag and
        // border below apply in every version.
        if (!VersionManager.isFreeVersion())
            lbLogoPicture.setBackground(Color.white);
        lbLogoPicture.setBorder(BorderFactory.createLineBorder(new Color(148, 145, 140)));
        lbLogoPicture.setOpaque(true);
        // A single space gives the label a text line of height even before any icon is placed in
        // it.
        lbLogoPicture.setText(" ");
        lbLogoPicture.setHorizontalAlignment(SwingConstants.CENTER);
        lbLogoPicture.setHorizontalTextPosition(SwingConstants.CENTER);

        this.add(new JLabel(CompanySettingsUtil.getString("CompanyUI.ID")), null);
        this.add(txtCompanyID, null);
        this.add(new JLabel(CompanySettingsUtil.getString("CompanyUI.CompanyName")), null);
        this.add(txtName, null);
        // Computed once and reused by the optional rows below instead of asking VersionManager
        // again.
        boolean notFree = !VersionManager.isFreeVersion();
        this.add(new JLabel(CompanySettingsUtil.getString("CompanyUI.SystemLanguage")), null);
        this.add(txtSystemLanguage, null);
        this.add(new JLabel(CompanySettingsUtil.getString("CompanyUI.CompanyCurrency")));
        this.add(txtCurrency);
        this.add(new JLabel(CompanySettingsUtil.getString("CompanyUI.DaysOverdue")), null);
        this.add(txtDaysOverdue, null);
        this.add(new JLabel(CompanySettingsUtil.getString("CompanyUI.DaysCurrent")), null);
        this.add(txtDaysCurrent, null);
        this.add(new JLabel(CompanySettingsUtil.getString("CompanyUI.Upcasepartdescription")), null);
        this.add(txtUpcasePartDescription, null);
        this.add(new JLabel(CompanySettingsUtil.getString("CompanyUI.UpcaseWorkInstructionSeq")), null);
        this.add(txtUpcaseWorkInstructionSeq, null);
        // In the free version these two label and value pairs are never added, so every later row
        // moves up by two positions.
        if (notFree) {
            this.add(new JLabel(CompanySettingsUtil.getString("CompanyUI.SeparateCVAddress")));
            this.add(txtSeparateCVAddress, null);
            this.add(new JLabel(CompanySettingsUtil.getString("CompanyUI.EnableTracking")));
            this.add(txtEnableTracking, null);
        }
        this.add(new JLabel(CompanySettingsUtil.getString("CompanyUI.UseOrderChangeApproval")));
        this.add(txtUseOrderChangeApproval, null);
        this.add(new JLabel(CompanySettingsUtil.getString("CompanyUI.UseBomApproval")));
        this.add(txtUseBomApproval, null);
        this.add(new JLabel(CompanySettingsUtil.getString("CompanyUI.IncludePoTax")));
        this.add(txtIncludePoTax, null);
        this.add(new JLabel(CompanySettingsUtil.getString("CompanyUI.PrintBarcodeForOrder")));
        this.add(txtPrintBarcodeForOrder, null);
        this.add(new JLabel(CompanySettingsUtil.getString("CompanyUI.AutoApproveSubWO")));
        this.add(txtApproveSubWO);
        this.add(new JLabel(CompanySettingsUtil.getString("CompanyUI.UsePOOfNARelating")));
        this.add(txtUsePOOfNARelating);
        this.add(new JLabel(CompanySettingsUtil.getString("CompanyUI.LastInventory")), null);
        this.add(txtLastInventory, null);
        this.add(new JLabel(CompanySettingsUtil.getString("CompanyUI.TimeZone")), null);
        this.add(txtTimeZone, null);
        this.add(new JLabel(CompanySettingsUtil.getString("CompanyUI.ShowTimeZone")), null);
        this.add(txtShowTimeZone, null);
        
        this.add(new JLabel(CompanySettingsUtil.getString("CompanyUI.BillToAddress")), null);
        this.add(txtBillTo, null);
        this.add(new JLabel(CompanySettingsUtil.getString("CompanyUI.ShipToAddress")), null);
        this.add(txtShipTo, null);
        this.add(new JLabel(CompanySettingsUtil.getString("CompanyUI.ReturnAddressIDonPrinting")));
        this.add(txtReturnAddress);
        
        this.add(new JLabel(CompanySettingsUtil.getString("CompanyUI.Home")), null);
        this.add(btnHome, null);
        this.add(new JLabel(CompanySettingsUtil.getString("CompanyUI.SG")), null);
        this.add(txtSG, null);

        this.add(new JLabel(CompanySettingsUtil.getString("CompanyUI.CustomerRFQReceiverEmail")));
        this.add(txtCustomerRFQReceiverEmail, null);
        this.add(new JLabel(CompanySettingsUtil.getString("CompanyUI.CustomerServiceRequestReceiverEmail")));
        this.add(txtCSR);
        
        this.add(new JLabel(CompanySettingsUtil.getString("CompanyUI.ReportBugEmail")));
        this.add(txtReportBugEmail, null);

        // The logo value cell is the composite logoPane, filled with its children after the action
        // listener is attached.
        this.add(new JLabel(CompanySettingsUtil.getString("CompanyUI.Logo")), null);
        this.add(logoPane, null);
        // Alt+L activates the button from the keyboard under look-and-feels that support
        // mnemonics.
        btnLogo.setMnemonic('L');
        btnLogo.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent e) {
                try {
                    // A new AllPrintLogoSearchPane is built on each click, and its search result
                    // UI is shown as a tab through the MainUI singleton.
                    MainUI.getInstance().showTab(new AllPrintLogoSearchPane().getSearchResultUI());
                } catch (ServerActionException ex) {
                    // A failing server action is reported to the user and the current view stays
                    // as it was.
                    ClientUtil.showException(ex);
                }
            }

        });
        // Added without a constraint, so BorderLayout places the picture in CENTER, where it takes
        // all space the south button row leaves.
        logoPane.add(lbLogoPicture);
        // A FlowLayout with right alignment and zero gaps keeps the button at its preferred size,
        // flush with the right edge below the picture.
        JPanel btnLogoParent = new JPanel(new FlowLayout(FlowLayout.RIGHT, 0, 0));
        btnLogoParent.add(btnLogo);
        logoPane.add(btnLogoParent, BorderLayout.SOUTH);
    }
}
