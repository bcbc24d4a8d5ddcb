/*
 * Builds a preferences window with a tree of page names on the left and a card panel on the right
 * that shows the page picked in the tree. addPage adds each page as a tree node and a card in the
 * panel under the same name, and subclasses override initPage to add their own pages. OK calls
 * apply on every page that implements PreferencesPane, and Reset calls reset on each, whichever
 * page is showing.
 */
package com.obriren.bb2.gui.base;

import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.IconStore;
import com.obriren.bb2.gui.company.acc.setup.SetupUI;
import com.obriren.bb2.gui.company.init.WizardUI;
import com.obriren.bb2.gui.i18n.BB2Translator;
import com.obriren.bb2.gui.swing.BB2UIButton;
import com.obriren.bb2.gui.swing.ButtonPane;
import com.obriren.bb2.gui.swing.ButtonPaneFactory;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSeparator;
import javax.swing.tree.DefaultTreeCellRenderer;
import javax.swing.tree.TreeSelectionModel;

import twaver.DataBoxSelectionEvent;
import twaver.DataBoxSelectionListener;
import twaver.Element;
import twaver.Node;
import twaver.tree.TTree;

/**
 * <pre>
 * This is the UI for providing the preferences for the BB2 system. 
 * </pre> 
 */
public class PreferencesUI extends ClientUI {

	BorderLayout layout = new BorderLayout();

	protected JPanel treePane = new JPanel();
	JPanel mainPane = new JPanel();
	BorderLayout treePaneLayout = new BorderLayout();
	JScrollPane treeScroll = new JScrollPane();
	protected ButtonPane buttonPane = ButtonPaneFactory
			.createButtonPane("help,refresh@false|ok,cancel"); // NO I18N
	JPanel centerPane = new JPanel();
	protected TTree tree;
	CardLayout mainPaneLayout = new CardLayout();
	
	
	protected JButton resetButton=new BB2UIButton("Reset",IconStore.RESET_ICON); // NO I18N
	
	/**
	 * When true, initTree builds a tree whose renderer uses the wizard background color for
	 * unselected nodes.
	 */
	private boolean isChangeColor = false;

	public PreferencesUI() {
		this.initTree();
		init();
		initPage();
		ClientUtil.setupWindow(this);
	}

	/**
	 * The flag must be set before initTree runs. initTree must run before init, because init
	 * places the tree in the scroll pane and hooks its selection listener. initPage comes last,
	 * since addPage needs both the tree and the card panel.
	 */
	public PreferencesUI(boolean isChangeColor) {
		this.isChangeColor = isChangeColor;
		this.initTree();
		init();
		initPage();
		ClientUtil.setupWindow(this);
	}

	protected void initPage() {
		addPage(BB2Translator.getString("PreferencesUI.Display"), new PreferencesUIDisplayPane());
	}

	/**
	 * The name is both the tree node label and the card key, so showPage finds the component by
	 * the node's name. The component also becomes the node's user object.
	 */
	public void addPage(String name, JComponent component) {
		Node node = new Node();
		node.setName(name);
		node.setUserObject(component);
		node.setIcon(SetupUI.ICON_OK);
		tree.getDataBox().addElement(node);
		ClientUtil.setupWindow(component);
		mainPane.add(component, name);
	}

	private void init() {

		buttonPane.getRefreshButton().setVisible(false);
		this.setTitle(BB2Translator.getString("PreferencesUI.Title"));
		this.setLayout(layout);
		treePane.setLayout(treePaneLayout);
		mainPane.setLayout(mainPaneLayout);
		layout.setHgap(10);
		centerPane.setLayout(new BorderLayout(10, 0));
		centerPane.setBorder(BorderFactory.createEmptyBorder(10, 10, 0, 10));

		this.add(buttonPane, BorderLayout.SOUTH);
		this.add(centerPane, BorderLayout.CENTER);

		centerPane.add(mainPane, BorderLayout.CENTER);
		centerPane.add(treePane, BorderLayout.WEST);
		treePane.add(treeScroll, BorderLayout.CENTER);
		treePane.add(new JSeparator(JSeparator.VERTICAL), BorderLayout.EAST);
		treeScroll.getViewport().add(tree, null);

		tree.setShowsRootHandles(true);
		tree.setRootVisible(false);
		tree.getSelectionModel().setSelectionMode(
				TreeSelectionModel.SINGLE_TREE_SELECTION);

		// Only a single selected node switches pages; an empty or multiple selection leaves the
		// current card showing.
		tree.getDataBox().getSelectionModel()
				.addDataBoxSelectionListener(new DataBoxSelectionListener() {
					public void selectionChanged(DataBoxSelectionEvent event) {
						if (tree.getDataBox().getSelectionModel().size() == 1) {
							Element element = tree.getDataBox()
									.getSelectionModel().lastElement();
							showPage(element);
						}
					}
				});
		buttonPane.getOkButton().addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent e) {
                onClose();
            }});
		
		
		buttonPane.getLeftButtonPane().add(resetButton, null);
		
		resetButton.addActionListener(new ActionListener() {		 
		 public void actionPerformed(ActionEvent e) {
			 onReset();
		 }
		});

	}

	protected void showPage(Element element) {
		String name = element.getName();
		mainPaneLayout.show(mainPane, name);
	}

	/**
	 * Walks every card in the panel, not only the visible one.
	 */
	private void onClose() {

		for (int i = 0; i < mainPane.getComponentCount(); i++) {
			Component c = mainPane.getComponent(i);
			if (c instanceof PreferencesPane) {
				((PreferencesPane) c).apply();

			}
		}
	}

	/**
	 * Resets every page that implements PreferencesPane, whether visible or not.
	 */
	private void onReset() {

		for (int i = 0; i < mainPane.getComponentCount(); i++) {
			Component c = mainPane.getComponent(i);
			if (c instanceof PreferencesPane) {
				((PreferencesPane) c).reset();
			}
		}

	}

	/**
	 * Drops the 10-pixel empty margin that init set around the tree and the card panel.
	 */
	public void setPaneBorder() {
		centerPane.setBorder(null);
	}
	
	private void initTree() {

		// The override sets the non-selection background to the wizard color each time a node's
		// label is prepared.
		if (isChangeColor) {
			tree = new TTree() {
				public void prepareRenderer(JLabel renderer, Element element) {
					((DefaultTreeCellRenderer) renderer)
							.setBackgroundNonSelectionColor(WizardUI.WIZARD_BACKGROUND);
				}
			};
		} else {
			tree = new TTree();
		}

	}
}
