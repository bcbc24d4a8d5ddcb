package com.obriren.bb2.gui.company.unit;

import com.obriren.bb2.common.CompanyUnitVO;

import twaver.Node;

/**
 * company unit node
 */
public class CompanyUnitNode extends Node
{

    /**
     * image path for root company.
     */
    private static final String IMAGE_ROOT = "/com/obriren/bb2/gui/images/root.png";
    /**
     * image path for non root nodes.
     */
    private static final String IMAGE_NON_ROOT = "/com/obriren/bb2/gui/images/module.gif";

    /**
     * default constructor
     * @param companyUnitVO company unit VO
     */
    public CompanyUnitNode(CompanyUnitVO companyUnitVO)
    {
        // The node id is the unit id, so the topo pane can later look nodes up by unit id.
        super(companyUnitVO.getId());
        this.setUserObject(companyUnitVO);
        // The HTML prefix makes Swing render the bold id followed by the name.
        this.setName("<html><b>" + companyUnitVO.getId() + "</b> - " + companyUnitVO.getName() + "");
        this.setToolTipText(companyUnitVO.getComments());
        // Unit id "0" is treated as the company root and gets the root image.
        if (companyUnitVO.getId().equals("0"))
        {
            //company node
            this.setImage(IMAGE_ROOT);
            this.setIcon(IMAGE_ROOT);
        } else
        {
            //other
            this.setImage(IMAGE_NON_ROOT);
            this.setIcon(IMAGE_NON_ROOT);
        }
    }
}//end CompanyUnitNode
