package com.obriren.bb2.gui.company;

import com.obriren.bb2.common.DocumentServerVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.swing.UpdateStepPane;

import java.awt.BorderLayout;

/** This pane contain the panel of Document Server setting in Update wizard.
 * 
 */
public class UWDocumentServerSettingPane extends UpdateStepPane {
    DocumentServerSettingGeneralPane generalPane = new DocumentServerSettingGeneralPane(false);

    /**
     * Create a new instance<br>
     * 
     * @param vo
     *            the document server settings being edited
     */
    public UWDocumentServerSettingPane(DocumentServerVO vo) {
        // The general pane is laid out and the window set up before the value object is loaded
        // into it.
        init();
        ClientUtil.setupWindow(this);
        generalPane.setVO(vo);
    }

    private void init() {
        setLayout(new BorderLayout());
        add(generalPane, BorderLayout.CENTER);
    }

    /**
     * 
     * @see com.obriren.bb2.gui.swing.UpdateStepPane#beforeLeave()
     */
    @Override
    public boolean beforeLeave() {

        // Leaving is allowed only when the general pane accepts its input and copies it into the
        // value object.
        return generalPane.getVO();
    }

}
