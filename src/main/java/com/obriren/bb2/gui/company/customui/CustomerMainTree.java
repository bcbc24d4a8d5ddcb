package com.obriren.bb2.gui.company.customui;

import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.MainUI;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.company.workflow.WorkFlowNode;
import com.obriren.bb2.gui.conf.MainTreeHelper;
import com.obriren.bb2.gui.main.MainUITreePane;

import java.io.IOException;
import java.util.Iterator;

import twaver.DataBoxSelectionAdapter;
import twaver.DataBoxSelectionEvent;
import twaver.Element;
import twaver.TDataBox;
import twaver.tree.TTree;

/**
 * The module tree a company can set up in place of the standard one: the steps of its work flow
 * ("2BizBox Work Flow"). Choosing a step opens the home page of the module tree entry it names,
 * or runs its operate code.
 */
public class CustomerMainTree extends TTree {
	/**
	 * One tree for the whole client, made on first use by getInstance.
	 */
	private static CustomerMainTree instance = null;

	private CustomerMainTree() {
		setRootVisible(false);
		getDataBox().getSelectionModel().addDataBoxSelectionListener(new DataBoxSelectionAdapter() {
			public void selectionChanged(DataBoxSelectionEvent e) {
				// Only the last selected element opens, and only a work flow step opens anything.
				Element element = getDataBox().getSelectionModel().lastElement();
				if (element instanceof WorkFlowNode) {
					open((WorkFlowNode) element);
				}
			}
		});
	}

	public static synchronized CustomerMainTree getInstance() {
		if (instance == null) {
			instance = new CustomerMainTree();
		}
		return instance;
	}

	/**
	 * Shows the work flow of the jar data.
	 */
	public void setData(byte[] data) throws IOException {
		ClientUtil.setDataBoxByJarData(getDataBox(), data);
		// Expanded fully so every step is visible at once.
		expandAll();
	}

	/**
	 * Whether the work flow has steps to show.
	 */
	public boolean isCustom() {
		// A work flow without any WorkFlowNode counts as not custom.
		return getFirstStep() != null;
	}

	/**
	 * Opens the first step.
	 */
	public void showHomepage() {
		WorkFlowNode step = getFirstStep();
		if (step != null) {
			// Clearing first turns the step's selection into a change, so the listener fires and
			// opens it even when it was already selected.
			getDataBox().getSelectionModel().clearSelection();
			step.setSelected(true);
		}
	}

	private WorkFlowNode getFirstStep() {
		// The first step in the data box's order, which need not be the top of the tree.
		for (Iterator it = getDataBox().iterator(); it.hasNext();) {
			Object element = it.next();
			if (element instanceof WorkFlowNode) {
				return (WorkFlowNode) element;
			}
		}
		return null;
	}

	private void open(WorkFlowNode step) {
		try {
			// The named module entry comes first; the operate code runs only when the name is
			// empty or matches no entry.
			if (!ClientUtil.isNullObject(step.getMainTreeNodeName())) {
				// The module tree is made anew on each open, just to look the entry up.
				TDataBox modules = MainTreeHelper.createMainTree();
				Element module = modules.getElementByName(step.getMainTreeNodeName());
				if (module == null) {
					// The step's name is tried as the entry's name, then as its ID.
					module = modules.getElementByID(step.getMainTreeNodeName());
				}
				if (module != null) {
					// An entry without a homeClass property throws here, and the error is shown.
					String homeClass = module.getClientProperty("homeClass").toString();
					// The cache is shared with the main tree, so each home page class is built
					// once and reused.
					ClientUI homepage = MainUITreePane.getHomepageCache().get(homeClass);
					if (homepage == null) {
						homepage = (ClientUI) Class.forName(homeClass).getDeclaredConstructor().newInstance();
						MainUITreePane.getHomepageCache().put(homeClass, homepage);
					}
					MainUI.getInstance().showTab(homepage);
					// Returning keeps the operate code from running as well.
					return;
				}
			}
			if (!ClientUtil.isNullObject(step.getOperateCode())) {
				// The operate code runs as a quick-search command with a leading "/".
				MainUI.getInstance().getMainTreePane().getQuickSearchBox().getTextField().doAction("/" + step.getOperateCode());
			}
		} catch (Exception ex) {
			// Any failure, class loading included, is shown over the tree.
			ClientUtil.showException(this, ex);
		}
	}
}
