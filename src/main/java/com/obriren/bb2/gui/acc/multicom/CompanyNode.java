/*
 * Builds the network node for one company from its SubcompanyVO: the node id is the address id,
 * the label joins the address id and company name, and the tooltip is the description. A static
 * block renders and registers two 50-pixel icons once per class load: a cyan glass rectangle for
 * the root company and a magenta glass ball for sub companies, which also get an ownership
 * attachment.
 */
package com.obriren.bb2.gui.acc.multicom;

import com.obriren.bb2.common.SubcompanyVO;
import com.obriren.bb2.gui.IconStore;

import java.awt.Color;
import java.awt.Image;

import javax.swing.ImageIcon;

import twaver.Node;
import twaver.TUIManager;
import twaver.TWaverUtil;

/**
 * Representing a company, displaying company name
 *
 */
public class CompanyNode extends Node {
	
	private static final String IMAGE_COMPANY_ROOT = "bb2.multicom.CompanyNode.HomeCompany"; //don't modify this string, can be any unique string
	private static final String IMAGE_COMPANY_SISTER = "bb2.multicom.CompanyNode.SisterCompany"; //don't modify this string, can be any unique string
	private static final String OWNERSHIP_ATTACHMENT = "bb2.multicom.CompanyNode.ownership_percent_attachment"; //don't modify this string, can be any unique string
	/**
	 * Center image drawn inside both registered icons.
	 */
	private static final Image COMPANY_NODE_PHANTOM = IconStore.COMPANY_NODE_ICON;
	private static final int SIZE = 50;
	
	static {
		TWaverUtil.registerImageIcon(IMAGE_COMPANY_ROOT, 
									 new ImageIcon(ImageFactory.createGlassRectangleImage(COMPANY_NODE_PHANTOM, SIZE, Color.cyan.darker())));
		TWaverUtil.registerImageIcon(IMAGE_COMPANY_SISTER, 
									 new ImageIcon(ImageFactory.createGlassBallImage(COMPANY_NODE_PHANTOM, SIZE, Color.magenta.darker())));
		TUIManager.registerAttachment(OWNERSHIP_ATTACHMENT, OwnershipAttachment.class);
	}
	
	private boolean subCompany = false;
	private SubcompanyVO vo = null;
	
	public CompanyNode(SubcompanyVO vo, boolean subCompany) {
		// vo must be non-null, because its address id becomes the node id.
		super(vo.getAddressID());
		this.vo = vo;
		this.subCompany = subCompany;
		
		init();
	}

	private void init() {
		if (subCompany) {
			setImage(IMAGE_COMPANY_SISTER);
			addAttachment(OWNERSHIP_ATTACHMENT);
		} else {
			setImage(IMAGE_COMPANY_ROOT);
		}
		putLabelColor(Color.gray);
		putBorderVisible(false);
		
		//format: address id, comma, company name
		String name = vo.getAddressID();
		// Example: address id "C01" with a blank or null name gives the label "C01"; with the name
		// "North" it gives "C01, North".
		if (vo.getCompanyName() != null && vo.getCompanyName().trim().length() > 0) {
			name += ", " + vo.getCompanyName();
		}
		setName(name);
		setToolTipText(vo.getDescription());
	}

	public boolean isSubCompany() {
		return subCompany;
	}

	public SubcompanyVO getVO() {
		return vo;
	}
}
