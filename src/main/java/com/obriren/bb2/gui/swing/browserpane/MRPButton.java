package com.obriren.bb2.gui.swing.browserpane;

import com.obriren.bb2.common.BB2Part;
import com.obriren.bb2.common.PartPK;
import com.obriren.bb2.gui.i18n.BB2Translator;
import com.obriren.bb2.gui.man.toolroom.ToolActionManager;
import com.obriren.bb2.gui.pur.mrp.MrpActionCenter;
import com.obriren.bb2.gui.swing.BB2UIButton;

import javax.swing.SwingConstants;

/**
 *
 * Customized button to launch MRP interface
 *
 */
public class MRPButton extends BB2UIButton {
    /**
     * Either field may be set. When both are null, a click passes the null part to the MRP screen.
     */
    PartPK pk = null;
    BB2Part part = null;

    public MRPButton() {
        super();

        // fix the display
        setText(BB2Translator.getString("MRPButton.MRP"));
        setHorizontalAlignment(SwingConstants.CENTER);
        setIcon(null);

        // now the functionality
        addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent e) {
                // The key wins over the part, so once a key has been set, a later setBB2Part call
                // does not change which part a click opens.
                if(pk != null)
                    MrpActionCenter.showSingleMrpUI(pk, MRPButton.this);
                else
                    MrpActionCenter.showSingleMrpUI(part, MRPButton.this);
            }
        });
        // Stays disabled until a key or a part is supplied, so a click never goes out with nothing
        // to show.
        setEnabled(false);

    }

    /**
     * Update the Button with the current PK
     * @param pk PartPK
     */
    public void setPartPK(PartPK pk) {
    	this.pk = pk;
    	setEnabled(true);

        // Tools have no MRP screen, so the button is hidden for them. It is shown again when a
        // later key is not a tool.
        setVisible(!ToolActionManager.isToolExistent(pk));
    }

    /**
     * Update the Button with the current BB2Part
     * @param part BB2Part
     */
    public void setBB2Part(BB2Part part) {
        this.part = part;
        setEnabled(true);

        // Same rule as for keys, but judged by the part's source. A null part throws here.
        if("TOOL ROOM".equalsIgnoreCase(part.getPartFrom())){
            setVisible(false);
        }
    }
}
