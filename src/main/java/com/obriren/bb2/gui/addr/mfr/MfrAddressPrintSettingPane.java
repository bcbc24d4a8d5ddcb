/*
 * Swing panel in the print dialog for a manufacturer address, with a contacts checkbox and a
 * language selector. It links MfrAddressUI to the generator: checkInputAndGetData copies the
 * window's current VO into the inherited data field that MfrAddressPrintGenerator reads, and
 * isContactsPrinted tells the generator whether to add the contacts table.
 */
package com.obriren.bb2.gui.addr.mfr;

import com.obriren.bb2.gui.ClientContext;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.addr.AddressUtil;
import com.obriren.bb2.gui.base.LanguageComboBox;
import com.obriren.bb2.gui.print.PrintSettingPane;
import com.obriren.bb2.gui.swing.TableLayout;

import java.util.Locale;

import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JSeparator;

/**
 * <p>Title: MfrAddressPrintSettingPane</p>
 * <p>Description: setting pane for manufacturer address details printing.</p>
 */
public class MfrAddressPrintSettingPane extends PrintSettingPane
{
  ////////////////
  // attributes //
  ////////////////
  private static final long serialVersionUID = 1L;
  /** main layout */
  TableLayout mainLayout = new TableLayout(10, 10);
  JSeparator separator1 = new JSeparator(); // line separator 1 extra details
  JLabel lbContacts = new JLabel(AddressUtil.getString("MfrAddressPrintSettingPane.Contacts"));
  JCheckBox cbxContacts = new JCheckBox();
  JLabel lbLanguage = new JLabel(AddressUtil.getString("MfrAddressPrintSettingPane.Language"));
  LanguageComboBox txtLanguage = new LanguageComboBox();
  MfrAddressUI parent = null;

  /**
   * Constructor. Initializes panel UI.
   * @param ui MfrAddressUI
   */
  public MfrAddressPrintSettingPane(MfrAddressUI ui)
  {
    parent = ui;
    try
    {
      init();
      // The box is first checked in init and then set from whether the VO has contacts. If
      // anything here throws, for example a null parent.vo, the stack trace is printed and the box
      // stays checked.
      cbxContacts.setSelected(!(ClientUtil.isNullObject(parent.vo.getContacts())));
    }
    catch (Exception ex)
    {
      ex.printStackTrace();
    }
    // The language is set outside the try, so it defaults to the client locale even when init or
    // the contacts check fails.
    txtLanguage.setSelectedLocal(ClientContext.getLocale());
  }
  private void init()
  {
    cbxContacts.setSelected(true);
    this.setLayout(mainLayout);
    this.add(lbContacts);
    this.add(cbxContacts);
    this.add(lbLanguage, null);
    this.add(txtLanguage, null);
  }

  public boolean isContactsPrinted()
  {
    return cbxContacts.isSelected();
  }

  public String getPrintFileName()
  {
    // For example, id "A12" gives "Mfr" + "A12" = "MfrA12". A null id is appended by StringBuilder
    // as the text "null".
    return new StringBuilder("Mfr").append(parent.vo.getId()).toString();
  }

  public boolean checkInputAndGetData() throws Exception
  {
    if (parent.vo != null)
    {
      // This assignment is what MfrAddressPrintGenerator later reads through getData, so it must
      // run before the generator is created.
      data = parent.vo;
      return true;
    }
    else
    {
      // A false result reports that the window has no VO to print.
      return false;
    }
  }

  public Locale getSelectedLocale()
  {
    return txtLanguage.getSelectedLocale();
  }

  public String getPrintDialogTitle()
  {
    return AddressUtil.getString("MfrAddressPrintSettingPane.ManufactureAddressPrintSetting");
  }
}
