/*
 * Shows one help-server record read-only, with each HelpServerVO field copied into a display field
 * and laid out as label and value rows. The active flag sits next to an explanatory label. setVO
 * fills the fields and keeps the record. The edit button in the bottom button pane later reads
 * that record's ii, passes it to HelplManualActionManager.showUpdateUI and shows the returned
 * update form as a tab. The layout is built once in the constructor, so setVO can be called any
 * time afterwards. The lookup and retrieve methods always return null, so this view gets its data
 * only through setVO.
 */
package com.obriren.bb2.gui.company;

import com.obriren.bb2.common.HelpServerVO;
import com.obriren.bb2.gui.MainUI;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.base.DetailUI;
import com.obriren.bb2.gui.swing.BooleanTextField;
import com.obriren.bb2.gui.swing.ButtonPane;
import com.obriren.bb2.gui.swing.ButtonPaneFactory;
import com.obriren.bb2.gui.swing.DisplayTextField;
import com.obriren.bb2.gui.swing.TableLayout;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

public class HelpManualSettingUI extends ClientUI implements DetailUI {

    /** Field windowButtonPane */
    ButtonPane windowButtonPane = ButtonPaneFactory
	    .createButtonPane("help|edit,close");

    /** Field mainPane */
    JPanel mainPane = new JPanel();

    /** Field lbIi */
    JLabel lbIi = new JLabel(CompanySettingsUtil
	    .getString("HelpManualSettingAddPane.ID"));

    /** Field txtIi */
    DisplayTextField txtIi = new DisplayTextField();

    /** Field lbServerIp */
    JLabel lbServerIp = new JLabel(CompanySettingsUtil
	    .getString("HelpManualSettingAddPane.ServerIP"));

    /** Field txtServerIp */
    DisplayTextField txtServerIp = new DisplayTextField();

    /** Field lbServerPort */
    JLabel lbServerPort = new JLabel(CompanySettingsUtil
	    .getString("HelpManualSettingAddPane.ServerPort"));

    /** Field txtServerPort */
    DisplayTextField txtServerPort = new DisplayTextField();

    /** Field lbSpaceName */
    JLabel lbSpaceName = new JLabel(CompanySettingsUtil
	    .getString("HelpManualSettingAddPane.WIKISpaceName"));

    /** Field txtSpaceName */
    DisplayTextField txtSpaceName = new DisplayTextField();

    /** Field lbSpaceHomePage */
    JLabel lbSpaceHomePage = new JLabel(CompanySettingsUtil
	    .getString("HelpManualSettingAddPane.SpaceHomePage"));

    /** Field txtSpaceHomePage */
    DisplayTextField txtSpaceHomePage = new DisplayTextField();

    /** Field lbLanguage */
    JLabel lbLanguage = new JLabel(CompanySettingsUtil
	    .getString("HelpManualSettingAddPane.Language"));

    /** Field txtLanguage */
    DisplayTextField txtLanguage = new DisplayTextField();

    /** Field lbActive */
    JLabel lbActive = new JLabel(CompanySettingsUtil
	    .getString("HelpManualSettingAddPane.Active"));

    /** Field txtActive */
    BooleanTextField txtActive = new BooleanTextField();

    /** Field activePane */
    JPanel activePane = new JPanel();

    /** Field lbActiveDes */
    JLabel lbActiveDes = new JLabel(CompanySettingsUtil
	    .getString("HelpManualSettingAddPane.UseThisServer"));

    /** Field lbDescription */
    JLabel lbDescription = new JLabel(CompanySettingsUtil
	    .getString("HelpManualSettingAddPane.Description"));

    /** Field txtDescription */
    JTextArea txtDescription = new JTextArea();

    /**
     * Stays null until setVO receives a non-null record; the edit listener reads it when the
     * button is clicked, not when the listener is created.
     */
    private HelpServerVO vo = null;

    /**
     * Constructor for HelpManualSettingUI.
     */
    public HelpManualSettingUI() {
	super();
	// init builds and wires every component before the localized window title is applied.
	init();
	this.setTitle(CompanySettingsUtil
		.getString("HelpManualSettingAddPane.HelpManualServerSetting"));
    }

    private void init() {

	// The description area is read-only and three rows high. It wraps at word boundaries, so long
	// descriptions grow downward inside the scroll pane added below.
	txtDescription.setText("");
	txtDescription.setEditable(false);
	txtDescription.setRows(3);
	txtDescription.setWrapStyleWord(true);
	txtDescription.setLineWrap(true);

	this.setLayout(new BorderLayout());
	this.add(mainPane, BorderLayout.CENTER);
	this.add(windowButtonPane, BorderLayout.SOUTH);

	mainPane.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
	// Children are added as alternating label and value components; keep that pairing when adding
	// a field.
	mainPane.setLayout(new TableLayout());

	mainPane.add(lbIi);
	mainPane.add(txtIi);
	mainPane.add(lbServerIp);
	mainPane.add(txtServerIp);
	mainPane.add(lbServerPort);
	mainPane.add(txtServerPort);
	mainPane.add(lbSpaceName);
	mainPane.add(txtSpaceName);
	mainPane.add(lbSpaceHomePage);
	mainPane.add(txtSpaceHomePage);
	mainPane.add(lbLanguage);
	mainPane.add(txtLanguage);
	mainPane.add(lbActive);

	// The active row's value slot is a nested panel holding the boolean field in the center and
	// the "use this server" label to its east, so both fill one value cell.
	mainPane.add(activePane);
	activePane.setLayout(new BorderLayout());
	activePane.add(txtActive, BorderLayout.CENTER);
	activePane.add(lbActiveDes, BorderLayout.EAST);

	mainPane.add(lbDescription);
	// Wrapping the area in a scroll pane lets a description longer than three rows scroll instead
	// of stretching the form.
	mainPane.add(new JScrollPane(txtDescription));

	windowButtonPane.getUpdateButton().addActionListener(
		new ActionListener() {

		    @Override
		    public void actionPerformed(ActionEvent e) {
			// showUpdateUI reloads the record from the server by this id rather than editing the
			// held copy. If loading fails, it shows the error and returns null, which is what gets
			// passed to showTab here.
			MainUI.getInstance().showTab(
				HelplManualActionManager.showUpdateUI(
					HelpManualSettingUI.this, vo.getIi()));
		    }
		});
    }

    /**
     * vo属性值.
     *
     * @param vo
     *            helpServer
     */
    public void setVO(HelpServerVO vo) {
	// A null argument leaves both the stored record and the displayed fields as they were.
	if (vo != null) {
	    this.vo = vo;
	    // String concatenation turns the Long id into text; a null id is displayed as "null".
	    txtIi.setText(vo.getIi() + "");
	    txtServerIp.setText(vo.getHelpServerIP());
	    txtServerPort.setText(vo.getHelpServerPort());
	    txtSpaceName.setText(vo.getWikiSpaceName());
	    txtSpaceHomePage.setText(vo.getSpaceHomePage());
	    txtLanguage.setText(vo.getLanguage());
	    // The active flag is set as a boolean value on BooleanTextField rather than as text.
	    txtActive.setValue(vo.isActived());
	    txtDescription.setText(vo.getDescription());
	}
    }

    /**
     * getLookUpPK说明.
     *
     * @param s
     *            a {@link java.lang.String}
     *
     * @return a {@link java.lang.Object}
     */
    public Object getLookUpPK(String s) {
	// No lookup keys are supported; any argument gives null.
	return null;
    }

    /**
     * retrieveVO说明.
     *
     * @param obj
     *            a {@link java.lang.Object}
     *
     * @return a {@link java.lang.Object}
     * @throws com.obriren.bb2.gui.ServerActionException
     */
    public Object retrieveVO(Object obj) throws ServerActionException {
	// Returns null whatever obj is; this view's data comes from setVO instead.
	return null;
    }

}
