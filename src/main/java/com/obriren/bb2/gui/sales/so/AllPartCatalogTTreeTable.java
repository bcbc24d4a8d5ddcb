/*
 * Tree table of part catalogs whose parts are fetched from the server only when a catalog is
 * expanded. setRoot replaces all rows with top-level catalog nodes marked by the catalogflag
 * client property. The lazy loader then calls addChildNode for a marked node, which queries the
 * server through AbstractDetailThread and adds each returned part as a child. isCatalog is the one
 * test that separates expandable catalog nodes from leaf part nodes, and getInitTreeTable builds
 * the column list the constructor expects.
 */
package com.obriren.bb2.gui.sales.so;

import com.obriren.bb2.common.BB2DoubleString;
import com.obriren.bb2.common.PartCatalogVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.StringUtil;
import com.obriren.bb2.gui.base.BB2Node;
import com.obriren.bb2.gui.sales.SalesUtil;
import com.obriren.bb2.gui.server.SalesServerActionManager;
import com.obriren.bb2.gui.swing.AbstractDetailThread;
import com.obriren.bb2.gui.swing.ExpandFilter;
import com.obriren.bb2.gui.swing.HyperElementTable;
import com.obriren.bb2.gui.swing.HyperTTreeTable;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import twaver.Element;
import twaver.ElementAttribute;
import twaver.TDataBox;
import twaver.tree.LazyLoader;

public class AllPartCatalogTTreeTable extends HyperTTreeTable {
	/**
	 * The table's own data box, captured in init. Every node, whether top-level or child, must be
	 * added here to be shown.
	 */
	private TDataBox box;

	public AllPartCatalogTTreeTable(List<ElementAttribute> attributes) {
		super();
		registerElementClassAttributes(BB2Node.class, attributes);
		init();
	}

	public void setRoot(ArrayList<BB2DoubleString> list) {
		// The box is cleared first, so setRoot replaces the whole tree and drops any parts already
		// loaded.
		box.clear();
		for (BB2DoubleString doubleString : list) {
			PartCatalogVO partCatalogVO = new PartCatalogVO();
			partCatalogVO.setCatalog(doubleString.getIdentifier());
			partCatalogVO.setComments(doubleString.getDescription());
			BB2Node node = new BB2Node();
			node.setUserObject(partCatalogVO);
			// Only nodes made here carry the flag. That makes top-level catalogs the only
			// expandable nodes, while the parts loaded from the server stay leaves.
			node.putClientProperty("catalogflag", true);
			node.setName(doubleString.getIdentifier());
			box.addElement(node);
		}
		packColumns();
	}

	class Filter implements ExpandFilter {
		public boolean isExpandable(Element element) {
			return isCatalog(element);
		}
	}

	private void init() {
		box = getDataBox();
		getTree().setRootVisible(false);

		setElementIconGenerator();
		getTree().setTTreeSelectionMode(2);
		setElementClass(BB2Node.class);
		setRowHeight(20);
		initExtendColumn();
		getColumnByName("table.column.tree").setDisplayName("Catalog");
		// catalog nodes load their parts from the server on first expansion
		getTree().setLazyLoader(new LazyLoader() {

			public void load(Element element) {
				if (isCatalog(element)) {
					PartCatalogVO nodeVO = (PartCatalogVO) element.getUserObject();
					addChildNode(nodeVO.getCatalog(), element);
				} else {
					// Non-catalog elements have nothing to fetch, so they are marked loaded at
					// once.
					element.putClientProperty("isLoaded", true);
				}
			}

			public boolean isLoaded(Element element) {
				// Only the presence of the property counts; its value is never read.
				if (element.getClientProperty("isLoaded") != null) {
					return true;
				}
				return false;
			}

			public boolean isLeaf(Element element) {
				boolean isLeaf = !isCatalog(element);
				return isLeaf;
			}

		});

	}

	private void addChildNode(final String catalogID, final Element element) {

		new AbstractDetailThread(this) {
			public Object queryFromServer() throws ServerActionException {
				// The list returned here is handed to actionPerformed below as its argument.
				return SalesServerActionManager.getInstance().getPartCatalogs(catalogID);
			}

			public void actionPerformed(Object vo) throws Exception {

				Collection<PartCatalogVO> list = (Collection) vo;
				if (list != null) {
					Iterator it = list.iterator();
					while (it.hasNext()) {
						BB2Node node = new BB2Node();
						PartCatalogVO o = (PartCatalogVO) it.next();
						node.setUserObject(o);
						// Child rows are named by part number, while catalog rows are named by
						// catalog identifier.
						node.setName(o.getPk().getPartNumber());
						element.addChild(node);
						box.addElement(node);
					}
					// The mark is set only when the server returned a list. With a null result the
					// node stays unmarked, and isLoaded keeps reporting false for it.
					element.putClientProperty("isLoaded", true);

				}

			}

		}.execute();
	}

	public static boolean isCatalog(Element element) {
		try {
			// The flag must equal Boolean true. A missing property or any other value gives false,
			// and so does an exception, which is also shown to the user.
			boolean isCatalog = (element.getClientProperty("catalogflag") != null && element
					.getClientProperty("catalogflag").equals(true));
			if (isCatalog) {
				return true;
			}
		} catch (Exception e) {
			ClientUtil.showException(e);
		}
		return false;
	}

	public static List<ElementAttribute> getInitTreeTable() {
		List<ElementAttribute> attribute = new ArrayList<ElementAttribute>();
		// Property names get this prefix, for example "bb2.pk.partType". Labels come from the
		// resources with any trailing colon removed.
		String catalog_prefix = "bb2.";

		attribute.add(HyperElementTable.createClientProperty(catalog_prefix + "name", StringUtil.removeLastColon(SalesUtil.getString("PartCatalogAddPane.Name")), false));
		attribute.add(HyperElementTable.createClientProperty(catalog_prefix + "pk.partType", StringUtil.removeLastColon(SalesUtil.getString("PartCatalogAddPane.PartType")), false));
		attribute.add(HyperElementTable.createClientProperty(catalog_prefix + "pk.partFrom", StringUtil.removeLastColon(SalesUtil.getString("PartCatalogAddPane.PartFrom")), false));
		attribute.add(HyperElementTable.createClientProperty(catalog_prefix + "comments", StringUtil.removeLastColon(SalesUtil.getString("PartCatalogAddPane.Comment")), false, String.class, null, true));
		return attribute;
	}
}
