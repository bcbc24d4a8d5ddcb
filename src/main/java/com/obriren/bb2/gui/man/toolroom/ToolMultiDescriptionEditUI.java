/*
 * Modal dialog that adds or edits one language's description for a tool, working on the
 * multilingual description table of its parent UWToolDescriptionPane. initData either builds a
 * fresh ToolDescriptionVO keyed by the parent's part number and type, or takes the VO of the
 * table's last selected node and locks the language. On OK the text is checked and written into
 * that VO; an add for a language already in the table overwrites that row's text instead of adding
 * a row.
 */
package com.obriren.bb2.gui.man.toolroom;

import com.obriren.bb2.common.PartDescriptionPK;
import com.obriren.bb2.common.PartPK;
import com.obriren.bb2.common.ToolDescriptionVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.StringUtil;
import com.obriren.bb2.gui.base.BB2Node;
import com.obriren.bb2.gui.base.LanguageComboBox;
import com.obriren.bb2.gui.eng.EngineeringUtil;
import com.obriren.bb2.gui.man.ManufacturingUtil;
import com.obriren.bb2.gui.swing.ButtonPane;
import com.obriren.bb2.gui.swing.ButtonPaneFactory;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Iterator;

import javax.swing.BorderFactory;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

public class ToolMultiDescriptionEditUI extends JDialog {
    ButtonPane buttonPane = ButtonPaneFactory.createButtonPane("help|okWithoutClose,cancel");
    JPanel mainPane = new JPanel();
    BorderLayout mainLayout = new BorderLayout();
    JPanel topPane = new JPanel();
    BorderLayout topLayout = new BorderLayout();
    JLabel lbTitle = new JLabel();
    JPanel centerPane = new JPanel();
    BorderLayout centerLayout = new BorderLayout();
    JPanel languagePane = new JPanel();
    BorderLayout languageLayout = new BorderLayout();
    JLabel lbLanguage = new JLabel();
    LanguageComboBox languageComBox = new LanguageComboBox();
    JScrollPane scrollPane = new JScrollPane();
    /**
     * The parent's own table, so changes made here show in the parent directly.
     */
    ToolMultilingualDescriptionTable table = null;
    JTextArea txtDesc = new JTextArea();
    /**
     * Last selected node when the dialog opens; edit mode requires it to be non-null.
     */
    private BB2Node node = null;
    private boolean isAdd = false;
    /**
     * Description being edited: a new VO when adding, the selected node's own VO when editing.
     */
    private ToolDescriptionVO descVo = null;
    /**
     * Key of the parent's tool, giving the part number and type for new keys and for the header.
     */
    private PartPK partPk = null;

    /**
     * Table, selection and tool key are read from the parent before init and initData, which
     * depend on them.
     */
    public ToolMultiDescriptionEditUI(UWToolDescriptionPane parent, boolean isAdd) {
        super(ClientUtil.getWindowForComponent(parent));
        this.setModal(true);
        table = parent.multiDescTable;
        this.isAdd = isAdd;
        node = (BB2Node)table.getDataBox().getLastSelectedElement();
        partPk = parent.vo.getPk();
        init();
        this.setSize(400,300);
        ClientUtil.setupWindow(this);
        initData();
    }

    private void init() {
        mainPane.setBorder(BorderFactory.createEmptyBorder(10,10,0,10));
        mainPane.setLayout(mainLayout);
        topPane.setLayout(topLayout);
        lbTitle.setText(ManufacturingUtil.getString("ToolMultiDescriptionEditUI.Description"));
        centerPane.setLayout(centerLayout);
        languagePane.setInputVerifier(null);
        languagePane.setLayout(languageLayout);
        lbLanguage.setText(ManufacturingUtil.getString("ToolMultiDescriptionEditUI.Language"));
        mainLayout.setVgap(10);
        languageLayout.setHgap(5);
        centerLayout.setVgap(5);
        txtDesc.setLineWrap(true);
        txtDesc.setWrapStyleWord(true);
        this.setTitle(ManufacturingUtil.getString("ToolMultiDescriptionEditUI.Title"));

        this.add(buttonPane, BorderLayout.SOUTH);
        this.add(mainPane, BorderLayout.CENTER);
        topPane.add(lbTitle, BorderLayout.WEST);
        mainPane.add(topPane, BorderLayout.NORTH);
        mainPane.add(centerPane, BorderLayout.CENTER);
        languagePane.add(lbLanguage, BorderLayout.WEST);
        languagePane.add(languageComBox, BorderLayout.CENTER);
        centerPane.add(languagePane, BorderLayout.NORTH);
        centerPane.add(scrollPane, BorderLayout.CENTER);
        scrollPane.getViewport().add(txtDesc);
        buttonPane.getOkButton().addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                okAction();
            }
        });

    }

    private void okAction() {
        // Trimming comes first so the checks and the save see the trimmed values.
        ClientUtil.trimWindowTextFields(this);
        // Only an English entry must pass StringUtil.isEnglishString; any other language skips the
        // check. A failure keeps the dialog open with focus on the text.
        if ("en".equalsIgnoreCase(languageComBox.getLanguageCode())) {
            if (!StringUtil.isEnglishString(txtDesc.getText())){
                CommonUI.showMessage(this, EngineeringUtil.getString("PartMultiDescriptionEditUI.InvalidDescription"));
                txtDesc.requestFocus();
                return;
            }
        }
        // In edit mode this already changes the row's VO in place.
        descVo.setDescription(txtDesc.getText());
        if (isAdd) {
            // The language key is the selected item's text.
            String language = languageComBox.getSelectedItem().toString();
            descVo.getPk().setLanguageCode(language);
            boolean exist = false;
            // The match ignores case: adding "EN" when "en" exists updates that row's text and
            // discards the new VO.
            Iterator iter = table.getDataBox().getAllElements().iterator();
            while(iter.hasNext()) {
                BB2Node element = (BB2Node)iter.next();
                ToolDescriptionVO tempDescVo = (ToolDescriptionVO)element.getUserObject();
                if(tempDescVo.getPk().getLanguageCode().equalsIgnoreCase(language)) {
                    exist = true;
                    tempDescVo.setDescription(txtDesc.getText());
                    element.updateUI();
                    break;
                }
            }
            if (!exist) {
                table.addElement(descVo);
            }
        }else {
            // Repaints the edited row; its VO was already updated above.
            node.updateUI();
        }
        this.dispose();
    }

    private void initData() {
        if (isAdd) {
            // The language can be chosen only when adding; when editing it is the row's key and
            // stays fixed.
            languageComBox.setEnabled(true);
            descVo = new ToolDescriptionVO();
            PartDescriptionPK pk = new PartDescriptionPK();
            pk.setPartNumber(partPk.getPartNumber());
            pk.setPartType(partPk.getPartType());
            descVo.setPk(pk);
            // New descriptions start with status "OK".
            descVo.setStatus("OK");

        }else {
            descVo = (ToolDescriptionVO)node.getUserObject();
            languageComBox.setEnabled(false);
            languageComBox.setSelectedItem(descVo.getPk().getLanguageCode());
            txtDesc.setText(descVo.getDescription());
        }
        // The header text is formatted with the part number and part type.
        String title = ManufacturingUtil.getString("ToolMultiDescriptionEditUI.Header",partPk.getPartNumber(),partPk.getPartType());
        lbTitle.setText(title);
    }
}
