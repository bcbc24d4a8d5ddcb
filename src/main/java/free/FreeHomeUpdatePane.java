/*
 * Builds an editor in which operate codes from OperateCodeManager.operateCodeMap are listed in a
 * filterable TList on the right and dragged into three group panes on the left. A drag exports the
 * selected node's "code" client property as a string. A drop onto a group resolves that string
 * through OperateCodeManager.getObjectFromCode and adds either the returned panel or a label
 * showing the code. Each added item takes focus when clicked, shows a red border while focused,
 * and is removed by the Delete key, after which the group's separators are tidied. A group pane
 * also accepts typed titles through a right-click popup text field.
 */
package free;

import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.base.BB2Node;
import com.obriren.bb2.gui.swing.homepage.HomePageGroupPane;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.GridLayout;
import java.awt.Point;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.event.ActionEvent;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.Iterator;
import java.util.Map;

import javax.swing.AbstractAction;
import javax.swing.BorderFactory;
import javax.swing.InputMap;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSeparator;
import javax.swing.JSplitPane;
import javax.swing.JTextField;
import javax.swing.KeyStroke;
import javax.swing.TransferHandler;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

import twaver.list.TList;

public class FreeHomeUpdatePane extends JPanel{
	
	/**
	 * Each node in this list carries its code in the "code" client property, which the transfer
	 * handler exports when the node is dragged.
	 */
	TList list = new TList();
	FreeHomeEditPanel editPane = new FreeHomeEditPanel();
	FreeUpdateHomePageGroupPane group1 = new FreeUpdateHomePageGroupPane();
	FreeUpdateHomePageGroupPane group2 = new FreeUpdateHomePageGroupPane();
	FreeUpdateHomePageGroupPane group3 = new FreeUpdateHomePageGroupPane();
	
	JSplitPane split = new JSplitPane();
	JTextField txtFilter = new JTextField();

	
	public FreeHomeUpdatePane(){
		setLayout(new BorderLayout());
		
		
		
		initList();

		
		add(split);
		split.setLeftComponent(editPane);
		
		JPanel rightPane = new JPanel(new BorderLayout());
		rightPane.add(txtFilter, BorderLayout.NORTH);
		rightPane.add(new JScrollPane(list));
		
		
		split.setRightComponent(rightPane);
		// A resize weight of 0.9 gives most of any extra width to the group editor on the left.
		split.setResizeWeight(0.9);
		
		list.setDragEnabled(true);
		editPane.setLayout(new GridLayout(1,3, 10, 0));
		
		
		editPane.add(group1);
		editPane.add(group2);
		editPane.add(group3);
		
		group1.setTransferHandler(new AcionCodeTransferHandler());
		group2.setTransferHandler(new AcionCodeTransferHandler());
		group3.setTransferHandler(new AcionCodeTransferHandler());
		
		// The list uses the same handler class so it can start drags; a string dropped on the list
		// is accepted, but importData only changes group panes.
		list.setTransferHandler(new AcionCodeTransferHandler());
		
		list.setIconVisible(false);
		
		
		ClientUtil.setPreferredWidth(list, 150);
		
		// refilter the code list whenever the filter text changes
		txtFilter.getDocument().addDocumentListener(new DocumentListener(){

			@Override
			public void changedUpdate(DocumentEvent e) {
				actionCodeAssist();
			}

			@Override
			public void insertUpdate(DocumentEvent e) {
				actionCodeAssist();
			}

			@Override
			public void removeUpdate(DocumentEvent e) {
				actionCodeAssist();
			}
			
		});
		
	}
	
	/**
	 * Rebuilds the list from operateCodeMap each time txtFilter changes. An entry is kept when its
	 * code or its description starts with the filter text, ignoring case, so "ab" keeps code
	 * "ABC1". An empty filter keeps every entry. Unlike initList, this makes no class-name check,
	 * so codes without a class name can appear once the filter is used.
	 */
	public void actionCodeAssist(){

		list.getDataBox().clear();
		
		Iterator<Map.Entry<String, OperateCode>> it = OperateCodeManager.operateCodeMap.entrySet().iterator();
		
		while(it.hasNext()){
			Map.Entry<String, OperateCode> entry = it.next();
			String code = entry.getKey();
			String regEx = txtFilter.getText().toUpperCase();
			
			String description = OperateCodeManager.operateCodeMap.get(code).getDescription();
			
			boolean result = code.toUpperCase().startsWith(regEx) || description.toUpperCase().startsWith(regEx);
			if(result){
				BB2Node node = new BB2Node();
				node.putClientProperty("code", code);
				// The name joins the description and the code, while the list shows only the
				// description.
				node.setName(description + " " + code);
				node.setDisplayName(description);
				list.getDataBox().addElement(node);
				
			}
		}
		
	}
	
	/**
	 * Fills the list once during construction and skips codes whose OperateCode has a null or
	 * empty class name.
	 */
	private void initList() {
		Iterator it = OperateCodeManager.operateCodeMap.keySet().iterator();
		while(it.hasNext()){
			String code = (String) it.next();
			OperateCode opcode = OperateCodeManager.operateCodeMap.get(code);
			if((null != opcode.getClassName()) && (!opcode.getClassName().isEmpty())) {
				BB2Node node = new BB2Node();
				node.putClientProperty("code", code);
				node.setName(opcode.getDescription() + " " + code);
				node.setDisplayName(opcode.getDescription());
				
				list.getDataBox().addElement(node);
			}
		}
		
	}
	
	
	/**
	 * Moves code strings between the list, text fields and group panes; one class acts as both
	 * drag source and drop target.
	 */
	public static class AcionCodeTransferHandler extends TransferHandler{
		
		@Override
		public Transferable createTransferable(final JComponent c) {

			if (c instanceof TList) {
				TList list = (TList)c;
				// Takes the most recently selected node, so when several nodes are selected only
				// one code is dragged.
				BB2Node node = (BB2Node) list.getDataBox().getSelectionModel().lastElement();
				String code = (String) node.getClientProperty("code");
				return new ActionCodeTransferable(code);
				
			} else if (c instanceof JTextField) {
				JTextField txt = (JTextField)c;
				return new ActionCodeTransferable(txt.getText());
			}
			// Returning null means other components start no drag.
			return null;
		}

		@Override
		public boolean canImport(final JComponent c, final DataFlavor[] flavors) {
			for (DataFlavor flavor : flavors) {
				if (flavor.equals(DataFlavor.stringFlavor)) {
					return true;
				}
			}
			if(c instanceof JTextField){
				return true;
			}
			return false;
		}

		@Override
		public boolean importData(final JComponent c, final Transferable t) {
			if (canImport(c, t.getTransferDataFlavors())) {
				try {
					final String str = (String) t
							.getTransferData(DataFlavor.stringFlavor);
					// A drop onto any other component that passes canImport still returns true
					// without changing anything.
					if (c instanceof FreeUpdateHomePageGroupPane) {
						FreeUpdateHomePageGroupPane group = (FreeUpdateHomePageGroupPane) c;

						// The code is uppercased for the lookup, but the label below shows it in
						// the case it was dropped.
						Object object = OperateCodeManager
								.getObjectFromCode(str.toUpperCase());

						// A panel returned for the code is added as is and made focusable so the
						// Delete binding can reach it; any other result, including null, becomes a
						// label showing the code.
						if (object instanceof JPanel) {
							final JPanel pane = (JPanel) object;
							
							pane.addMouseListener(new MouseAdapter(){
								public void mouseClicked(MouseEvent e){
									pane.requestFocus();
								}
							});
							
							pane.addFocusListener(new FocusListener(){

								@Override
								public void focusGained(FocusEvent e) {
									// A 10-pixel line border while focused and a 10-pixel empty
									// border otherwise keep the insets the same, so the item does
									// not change size when focus moves.
									pane.setBorder(BorderFactory.createLineBorder(Color.red, 10));
								}

								@Override
								public void focusLost(FocusEvent e) {
									pane.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
								}
								
							});
							
							pane.setFocusable(true);
							installKeyListener(pane, group);

							group.addSearchPane(pane);
						} else {
							JLabel label = new JLabel();
							
							label.addMouseListener(new MouseAdapter(){
								public void mouseClicked(MouseEvent e){
									label.requestFocus();
								}
							});
							
							label.addFocusListener(new FocusListener(){

								@Override
								public void focusGained(FocusEvent e) {
									label.setBorder(BorderFactory.createLineBorder(Color.red, 10));
								}

								@Override
								public void focusLost(FocusEvent e) {
									label.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
								}
								
							});
							installKeyListener(label, group);
							group.addSearchPane(
									"<html><font color = blue size = 5>" + str,
									label);
						}

					}
					return true;
				} catch (Exception e) {
					e.printStackTrace();
				}

			}
			return false;
		}
		
		/**
		 * Nothing is removed from the source after a drag, so even a MOVE leaves the list and text
		 * fields unchanged.
		 */
		@Override
		public void exportDone(final JComponent c, final Transferable data,
				final int action) {
		}

		@Override
		public int getSourceActions(final JComponent c) {
			return MOVE | COPY;
		}
		
	}
	
	
	/**
	 * Carries one code string and offers it only as DataFlavor.stringFlavor; requests for any
	 * other flavor get null.
	 */
	public static class ActionCodeTransferable implements Transferable {

		DataFlavor[] flavors = {DataFlavor.stringFlavor,};
		String code = "";
		
		public ActionCodeTransferable(final String code) {
			this.code = code;
		}

		@Override
		public DataFlavor[] getTransferDataFlavors() {
			return flavors;
		}

		@Override
		public boolean isDataFlavorSupported(final DataFlavor flavor) {
			return flavor.equals(DataFlavor.stringFlavor);
		}

		@Override
		public Object getTransferData(final DataFlavor flavor) {
			if (flavor.equals(DataFlavor.stringFlavor)) {
				return code;
			}
			return null;
		}
	
	}
	
	
	// binds the Delete key so the component removes itself from its group
	public static void installKeyListener(final JComponent component,
			final FreeUpdateHomePageGroupPane group) {

		String DELETE_ACTION_KEY = "DELETE_ACTION_KEY";
		int noModifiers = 0;
		KeyStroke deleteKey = KeyStroke.getKeyStroke(KeyEvent.VK_DELETE,
				noModifiers, false);

		// getInputMap() is the WHEN_FOCUSED map, so Delete acts only while the component itself
		// has focus; this is why dropped items request focus when clicked.
		InputMap inputMap = component.getInputMap();
		inputMap.put(deleteKey, DELETE_ACTION_KEY);

		AbstractAction deleteAction = new AbstractAction() {
			public void actionPerformed(ActionEvent e) {
				// After the removal the group tidies its separators, takes focus back and repaints
				// so the item disappears at once.
				group.remove(component);
				group.removeNotNeedSeparator();
				group.requestFocus();
				group.repaint();
			}
		};

		component.getActionMap().put(DELETE_ACTION_KEY, deleteAction);
	}

	class FreeHomeEditPanel extends JPanel{
		
		
		
	}
	
	
	/**
	 * A group pane that takes drops and also lets the user type a title. Right-clicking shows an
	 * undecorated, always-on-top dialog holding txtTitle. The title is committed as a label by the
	 * next non-right click or when the text field loses focus.
	 */
	class FreeUpdateHomePageGroupPane extends HomePageGroupPane{

		JTextField txtTitle = new JTextField();
		JDialog dlg = new JDialog();
		
		
		public FreeUpdateHomePageGroupPane(){
			dlg.add(txtTitle);
			dlg.setUndecorated(true);
			dlg.setAlwaysOnTop(true);
			
			setTransferHandler(new AcionCodeTransferHandler());
			
			// right click opens a title editor at the click position, other clicks commit it
			addMouseListener(new MouseAdapter(){
				public void mouseClicked(MouseEvent e){
					if(e.getButton() == MouseEvent.BUTTON3){
						dlg.setVisible(true);
						
						Point p = e.getLocationOnScreen();
						
						// The dialog sits 2 pixels in from the group's left edge at the click's
						// screen height, is 4 pixels narrower than the group and is 20 pixels
						// tall; for a group at screen x 100 that is 300 wide, it spans x 102 to
						// 398.
						dlg.setBounds(FreeUpdateHomePageGroupPane.this.getLocationOnScreen().x + 2,p.y,FreeUpdateHomePageGroupPane.this.getSize().width -4 ,20);
					}else{
						addLabel();
					}
					
					
					
				}
			});
			
			txtTitle.addFocusListener(new FocusAdapter(){

				public void focusLost(FocusEvent e) {
					addLabel();
				}
				
			});
			
		}


		/**
		 * Both commit paths can fire for the same title; clearing txtTitle at the end means a
		 * second call finds empty text and adds nothing.
		 */
		private void addLabel() {
			dlg.setVisible(false);
			requestFocus();
			if((null != txtTitle.getText()) && (!"".equals(txtTitle.getText()))){
				final JLabel label = new JLabel();
				
				label.addMouseListener(new MouseAdapter(){
					public void mouseClicked(MouseEvent e){
						label.requestFocus();
					}
				});
				
				label.addFocusListener(new FocusListener(){

					@Override
					public void focusGained(FocusEvent e) {
						label.setBorder(BorderFactory.createLineBorder(Color.red, 3));
					}

					@Override
					public void focusLost(FocusEvent e) {
						label.setBorder(BorderFactory.createEmptyBorder(3, 3, 3, 3));
					}
					
				});
				// This initial empty border matches the 3-pixel focus border, so the label keeps
				// its size when it first gains focus.
				label.setBorder(BorderFactory.createEmptyBorder(3, 3, 3, 3));
				
				installKeyListener(label, this);
				
				addSearchPane(
						"<html><font color = blue size = 5>" + txtTitle.getText(),
						label);
				txtTitle.setText("");
			}
		}
		
		// drops leading, trailing and doubled separators
		public void removeNotNeedSeparator(){
			// For example, [separator, A, separator] loses its trailing separator and then its
			// leading one, leaving [A].
			int count = getComponentCount();
		
			if(count == 0){
				return;
			}
			
			Component c = this.getComponent(count-1);
			
			if(c instanceof JSeparator){
				remove(c);
			}
			
			
			c = getComponentCount() > 0 ? this.getComponent(0) : null;
			
			if(c instanceof JSeparator){
				remove(c);
			}
			
			Component last = null;
			// Scans from index count-1 downward while i stays within the current component count;
			// where the component visited before and the current one are both separators, the one
			// visited before is removed.
			for(int i = count ;i > 0 && i <= getComponentCount(); i--){
				 c = this.getComponent(i-1);
				 
				 if(last == null){
					 last = c;
				 }else{
					 if(last instanceof JSeparator && c instanceof JSeparator){
						 remove(last);
					 }
					 last = c;
					 
				 }
				
				
			}
			
			last = null;
			
			this.requestFocus();
			
		}


		
		
	
	}

	
}
