/*
 * Read-only view of the company password policy: whether passwords are encrypted, their lifetime
 * in days and their minimum length. setVO fills the three fields from a CompanyVO and then sets up
 * the window, so it is the step that makes a new instance ready to show. The update button starts
 * a one-step update wizard on the held record. The wizard's finish action sends the edited values
 * to the server as a PasswordPolicyAgent, clears the print page cache and returns fresh company
 * settings, which are shown in a new instance of this view.
 */
package com.obriren.bb2.gui.company;

import com.obriren.bb2.common.CompanyVO;
import com.obriren.bb2.common.PasswordPolicyAgent;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.MainUI;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.base.DetailUI;
import com.obriren.bb2.gui.print.PrintPageEvents;
import com.obriren.bb2.gui.server.CompanySettingServerActionManager;
import com.obriren.bb2.gui.swing.AbstractFinishAction;
import com.obriren.bb2.gui.swing.BooleanTextField;
import com.obriren.bb2.gui.swing.ButtonPane;
import com.obriren.bb2.gui.swing.ButtonPaneFactory;
import com.obriren.bb2.gui.swing.DisplayTextField;
import com.obriren.bb2.gui.swing.UpdateFinishAction;
import com.obriren.bb2.gui.swing.UpdatePane;
import com.obriren.bb2.gui.swing.UpdateStep;
import com.obriren.bb2.gui.swing.UpdateUIFactory;

import java.awt.BorderLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;

import twaver.swing.LabelValueLayout;

public class CompanySecurityPolicyUI extends ClientUI implements DetailUI {
    private static final long serialVersionUID = 1L;

    private ButtonPane windowButtonPane = ButtonPaneFactory.createButtonPane("help,refresh,edit|close");

    private BooleanTextField txtPasswordEncrypt = new BooleanTextField();
    private DisplayTextField txtPasswordLifetime = new DisplayTextField();
    private DisplayTextField txtPasswordMinLength = new DisplayTextField();

    /**
     * Company settings last given to setVO; they are the starting point of the update wizard.
     */
    private CompanyVO vo = null;

    public CompanySecurityPolicyUI() {
        this.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
        this.setTitle(CompanySettingsUtil.getString("CompanyUI.SecurityPolicy"));
        JPanel passwordPane = new JPanel();
        passwordPane.setBorder(ClientUtil.createTitleBorder(CompanySettingsUtil.getString("CompanyUISecurityPane.PasswordManagement"), new Insets(10, 10, 10, 10)));
        passwordPane.setLayout(new LabelValueLayout(10, 10, false));

        this.setLayout(new BorderLayout());
        this.add(passwordPane);
        this.add(windowButtonPane, BorderLayout.SOUTH);
        windowButtonPane.setBorder(BorderFactory.createEmptyBorder());

        windowButtonPane.getUpdateButton().addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                updateVO();
            }
        });

        passwordPane.add(new JLabel(CompanySettingsUtil.getString("CompanyUISecurityPane.EncryptPassword")));
        passwordPane.add(txtPasswordEncrypt);

        passwordPane.add(new JLabel(CompanySettingsUtil.getString("CompanyUISecurityPane.PasswordLifetimeDays")));
        passwordPane.add(txtPasswordLifetime);

        passwordPane.add(new JLabel(CompanySettingsUtil.getString("CompanyUISecurityPane.PasswordMinimumLength")));
        passwordPane.add(txtPasswordMinLength);

    }

    /**
     * The VO must be non-null, since every field is read from it. The two numeric values are boxed
     * before being shown.
     */
    public void setVO(CompanyVO vo) {
        this.vo = vo;

        // comapny preferences
        txtPasswordEncrypt.setValue(vo.getPasswordEncrypt());
        txtPasswordLifetime.setText(Integer.valueOf(vo.getPasswordLifetime()));
        txtPasswordMinLength.setText(Integer.valueOf(vo.getPasswordMinLength()));

        // Window setup happens here rather than in the constructor, after the fields hold values.
        ClientUtil.setupWindow(this);
    }

   /**
    * Builds the wizard from a single step pane preloaded with the held record.
    */
   private void updateVO() {
        Vector<UpdateStep> steps = new Vector<UpdateStep>();

        UWCompanySecurityPolicyPane stepPane = new UWCompanySecurityPolicyPane();
        stepPane.setVO(vo);
        steps.addElement(stepPane);

        // getDetailUI supplies a fresh view for the result, while submitToServer does the actual
        // update.
        UpdateFinishAction finishAction = new AbstractFinishAction(vo, this) {
            public ClientUI getDetailUI() throws Exception {
                return new CompanySecurityPolicyUI();
            }
            public Object submitToServer() throws Exception {
                CompanyVO companyVO = (CompanyVO)vo;
                // Only the three password policy values are sent, copied from the VO being edited,
                // rather than the whole company record.
                PasswordPolicyAgent agent = new PasswordPolicyAgent();
                agent.setPasswordEncrypt(companyVO.getPasswordEncrypt());
                agent.setPasswordLifetime(companyVO.getPasswordLifetime());
                agent.setPasswordMinLength(companyVO.getPasswordMinLength());
                CompanySettingServerActionManager.getInstance().updatePasswordPolicy(agent);
                // Clears the print page cache after the update and before refetching, as
                // retrieveVO also does.
                PrintPageEvents.clearCache();
                return CompanySettingServerActionManager.getInstance().getCompanySettings();
            }
        };
        ClientUI ui = UpdateUIFactory.createUpdateUI(CompanySettingsUtil.getString("CompanyUISecurityPane.Title"), steps, finishAction);
        // The factory result is cast to UpdatePane, so createUpdateUI must return one here; the
        // step pane is then taken out of its scroll pane.
        ClientUtil.removeUpdateUIScrollPane((UpdatePane)ui, stepPane);
        MainUI.getInstance().showTab(ui);
    }

    public Object getLookUpPK(String text) {
        return null;
    }

    /**
     * Ignores the key, clears the print page cache and reads the whole company settings again.
     */
    public Object retrieveVO(Object key) throws ServerActionException {
        PrintPageEvents.clearCache();
        return CompanySettingServerActionManager.getInstance().getCompanySettings();
    }

}
