package com.obriren.bb2.gui.acc.multicom;

import com.obriren.bb2.common.AccountsChartMappingPK;
import com.obriren.bb2.common.AccountsChartMappingVO;
import com.obriren.bb2.common.SubcompanyVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.server.AccountingServerActionManager;

import java.util.Collection;

import twaver.Link;
import twaver.Node;
import twaver.network.TNetwork;
import twaver.network.inputhandler.CreateLinkInputHandler;

/**
 * Handler to handle draw mapping link between chart of account nodes. The rules for drawing this link:<br>
 * <li>A mapping link connects a mother company account node with a sub company account node of the same type</li>
 * <li>A sub company account node can have only one mapping link</li>
 *
 */
public class MappingLinkCreateHandler extends CreateLinkInputHandler {
	
	private SubcompanyVO subcompanyVO = null;

	public MappingLinkCreateHandler(SubcompanyVO subcompanyVO, TNetwork network, Class type) {
		super(network, type);
		this.subcompanyVO = subcompanyVO;
	}

	/**
	 * Any "A-" node may start a link; any other mapping node may start one only while it has no
	 * links at all.
	 */
	protected boolean isLegalFromNode(Node node) {
		if (node instanceof MappingNode) {
			boolean isMotherCompanyAccountNode = node.getID().toString().startsWith("A-");
			if (isMotherCompanyAccountNode) {
				return true;
			} else {
				// a sub account can be mapped to only one mother account,
				// so sub account node should not have other links yet
				Collection linksCollection = node.getAllLinks();
				if (linksCollection == null || linksCollection.size() == 0) {
					return true;
				} else {
					return false;
				}
			}
		}
		return false;
	}

	protected boolean isLegalToNode(Node node) {
		if (node instanceof MappingNode) {
			// The first ID character is compared, so the ends must be in different columns; the
			// account type check ignores case and surrounding spaces.
			boolean differentColumn = node.getID().toString().charAt(0) != fromNode.getID().toString().charAt(0);
			String fromType = ((MappingNode)fromNode).getVO().getAccountType().trim().toUpperCase();
			String toType 	= ((MappingNode)node).getVO().getAccountType().trim().toUpperCase();
			boolean sameAccountType = fromType.equalsIgnoreCase(toType);
			if (differentColumn && sameAccountType) {
				boolean isMotherCompanyAccountNode = node.getID().toString().startsWith("A-");
				if (!isMotherCompanyAccountNode) {
					// a sub account can be mapped to only one mother account,
					// so sub account node should not have other links yet
					Collection linksCollection = node.getAllLinks();
					if (linksCollection == null || linksCollection.size() == 0) {
						return true;
					} else {
						return false;
					}
				} else {
					// This repeats the type check above, so an "A-" target is always accepted once
					// the columns and types match.
					return fromType.equalsIgnoreCase(toType);
				}
			}
		}
		return false;
	}

	@Override
	protected Link createLink() {
		MappingNode node1 = (MappingNode) fromNode;
		MappingNode node2 = (MappingNode) toNode;

		MappingNode from = null;
		MappingNode to = null;
		
		// Whichever end the user dragged from, the "A-" node becomes the server account and the
		// other end the sub account.
		if (node1.getID().toString().startsWith("A-")) {
			from = node1;
			to = node2;
		} else {
			from = node2;
			to = node1;
		}

		AccountsChartMappingVO vo = new AccountsChartMappingVO();
		AccountsChartMappingPK pk = new AccountsChartMappingPK();
		pk.setServerAccountNumber(from.getVO().getAccountNumber());
		pk.setSubAccountNumber(to.getVO().getAccountNumber());
		pk.setSubcompanyId(subcompanyVO.getAddressID());
		vo.setPk(pk);
		
		//add this mapping record to database
		try {
			// The record is saved before the link is built; if saving fails, null is returned so
			// no link appears without its stored mapping.
			AccountingServerActionManager.getInstance().addAccountsChartMapping(vo);
			MappingLink link = (MappingLink) super.createLink();
			link.setFrom(from);
			link.setTo(to);
			link.setVO(vo);
			return link;
		} catch (ServerActionException ex) {
			ClientUtil.showException(network, ex);
			return null;
		}
	}
}
