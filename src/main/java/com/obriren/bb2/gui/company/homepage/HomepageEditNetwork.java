/*
 * Provides the editable homepage canvas, with a properties pane along its south edge that edits
 * whatever single element is selected. Selection changes copy the element's name, URL or document
 * into the pane's fields. Document listeners on those fields write each edit straight back to the
 * first selected element. The two radio buttons choose between a web link and a document link. For
 * GroupNode content labels, getUrl fills the fields from a label and setUrl writes them back; the
 * isAdjusting flag stops that write-back while getUrl is loading.
 */
package com.obriren.bb2.gui.company.homepage;

import com.obriren.bb2.common.AllPartDocumentsPK;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.company.CompanySettingsUtil;

import java.awt.Color;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.ButtonGroup;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

import twaver.DataBoxAdapter;
import twaver.DataBoxEvent;
import twaver.DataBoxSelectionEvent;
import twaver.DataBoxSelectionListener;
import twaver.Element;
import twaver.ResizableFilter;
import twaver.TDataBox;
import twaver.network.InteractionEvent;
import twaver.network.InteractionListener;
import twaver.network.TNetwork;
import twaver.network.background.ColorBackground;
import twaver.swing.LabelValueLayout;

public class HomepageEditNetwork extends TNetwork
{

	private JTextArea txtName = new JTextArea();
	private JTextField txtURL = new JTextField();
	private HomepageBrowserPane txtHomepage = new HomepageBrowserPane();
	private JRadioButton rbURL = new JRadioButton(CompanySettingsUtil.getString("HomepageEditNetwork.DefaultLinkURL"));
	private JRadioButton rbDocument = new JRadioButton(CompanySettingsUtil.getString("HomepageEditNetwork.2BizBoxDocument"));
	private DocumentUpdatePane documentPane = new DocumentUpdatePane(this);
	/**
	 * True only while getUrl fills the fields; setUrl returns at once while it is set, so the
	 * listener events fired by the loading cannot write half-loaded values back to the label.
	 */
	private boolean isAdjusting = false;

	public HomepageEditNetwork()
	{
		init();
	}

	public HomepageEditNetwork(TDataBox box)
	{
		super(box);
		init();
	}

	private void init()
	{
		setEnableAttachmentDefaultAction(true);
		setEnableDoubleClickToUp(false);
		setEnsureVisibleOnSelected(true);
		setEnableDeleteWithKeyboard(false);
		setEnableCopyPasteWithKeyboard(true);

		setBackground(new ColorBackground(Color.white));

		setResizableFilter(new ResizableFilter()
		{
			public boolean isResizable(Element element)
			{
				return true;
			}
		});

		addInteractionListener(new InteractionListener()
		{
			@Override
			public void interactionPerformed(InteractionEvent e)
			{
				// For interaction events of type 1 on a HomepageElement, switches the element to
				// its editable look and makes it the only selected element.
				if (e.getType() == 1)
				{
					if (e.getSource() instanceof HomepageElement)
					{
						HomepageElement homepageElement = (HomepageElement) e.getSource();
						homepageElement.updateElement(true, false);

						getDataBox().getSelectionModel().clearSelection();
						homepageElement.setSelected(true);
					}
				}
			}
		});

		getCanvas().addMouseListener(new MouseAdapter()
		{
			@Override
			public void mouseReleased(MouseEvent e)
			{
				// A double-click on a sub-network follows its link even in the editor; on failure,
				// the network's name and the exception message fill the CannotOpen warning.
				if (e.getClickCount() == 2)
				{
					Element element = getElementLogicalAt(e.getPoint());
					if (element instanceof BB2SubNetwork)
					{
						BB2SubNetwork network = (BB2SubNetwork) element;
						try
						{
							network.openURL(HomepageEditNetwork.this);
						}
						catch (Exception ex)
						{
							String[] params =
							{ network.getName(), ex.getMessage() };
							String message = CompanySettingsUtil.getString("HomepageNetwork.CannotOpen", params);
							CommonUI.showWarning(HomepageEditNetwork.this, message);
						}
					}
				}
			}
		});

		getDataBox().getSelectionModel().addDataBoxSelectionListener(new DataBoxSelectionListener()
		{
			@Override
			public void selectionChanged(DataBoxSelectionEvent event)
			{
				// Fields are filled only when exactly one non-group element is selected; with
				// several selected the pane keeps its previous contents.
				if (getDataBox().getSelectionModel().size() == 1)
				{
					Element element = getDataBox().getSelectionModel().firstElement();
					if (!(element instanceof GroupNode))
					{
						setEnalbeAll(true);
						String name = element.getName();
						if (name == null)
						{
							name = "";
						}
						// Names are stored as HTML, so the leading tag is stripped and each <br>
						// becomes a newline for editing. For example, "<html>Sales<br>Team" shows
						// as two lines.
						if (name.startsWith("<html>"))
						{
							name = name.substring("<html>".length());
						}
						name = name.replaceAll("<br>", "\n");
						// Setting the text fires txtName's document listener, which writes the
						// name straight back to the selected element in HTML form. A plain name
						// such as "Sales" is therefore stored as "<html>Sales" as soon as it is
						// selected.
						txtName.setText(name);
						// Deferred so the selection and focus are applied after the current event
						// has finished.
						SwingUtilities.invokeLater(new Runnable()
						{
							public void run()
							{
								txtName.selectAll();
								txtName.requestFocus();
							}
						});

						if (element instanceof DocumentNode)
						{
							DocumentNode node = (DocumentNode) element;
							// A web link fills the URL field and empties the document pane; a
							// document link does the reverse. The radio buttons then mirror the
							// link type, and neither is checked for TYPE_DEFAULT.
							if (node.getLinkType() == LinkType.TYPE_WEB_LINK)
							{
								txtURL.setText(node.getURL());
								documentPane.clearAllTextField();
							}

							if (node.getLinkType() == LinkType.TYPE_DOCUMENT)
							{
								AllPartDocumentsPK pk = node.getDocumentPK();
								documentPane.setAllPartDocumentsPK(pk, node.getDocumentDescription());
								txtURL.setText("");
							}

							rbURL.setSelected(node.getLinkType() == LinkType.TYPE_WEB_LINK);
							rbDocument.setSelected(node.getLinkType() == LinkType.TYPE_DOCUMENT);

						}
						else if (element instanceof ImageNode)
						{
							ImageNode node = (ImageNode) element;
							txtURL.setText(node.getURL());
						}
						else if (element instanceof BB2SubNetwork)
						{
							// Sub-networks have no link choice, so the radio buttons are disabled
							// again after setEnalbeAll(true) enabled them.
							rbURL.setEnabled(false);
							rbDocument.setEnabled(false);
							txtURL.setText("");
							documentPane.clearAllTextField();
						}
						else
						{
							txtURL.setText("");
						}
					}
				}
				else if (getDataBox().getSelectionModel().size() <= 1)
				{
					txtURL.setText("");
					txtName.setText("");
					documentPane.clearAllTextField();
				}
			}
		});

		getDataBox().addDataBoxListener(new DataBoxAdapter()
		{

			@Override
			public void elementAdded(DataBoxEvent e)
			{
				Element element = e.getElement();
				if (element instanceof GroupNode)
				{
					GroupNode noticeNode = (GroupNode) element;
					// Group nodes need a reference to this network, and their attachment component
					// has to sit on the canvas itself to be drawn and positioned.
					noticeNode.setNetwork(HomepageEditNetwork.this);
					GroupNodeAttachment attachment = noticeNode.getAttachment();
					if (attachment != null)
					{
						getCanvas().add(attachment);
						attachment.updateBounds();
					}
				}

			}

			@Override
			public void elementRemoved(DataBoxEvent e)
			{
				Element element = e.getElement();
				if (element instanceof GroupNode)
				{
					GroupNode noticeNode = (GroupNode) element;
					// The names are blanked before the attachment is taken off the canvas and the
					// canvas is repainted.
					noticeNode.setDisplayName(" ");
					noticeNode.setName(" ");
					GroupNodeAttachment attachment = noticeNode.getAttachment();
					getCanvas().remove(attachment);
					getCanvas().repaint();

				}
			}
		});

		JPanel editPane = new JPanel(new LabelValueLayout());

		editPane.setBorder(ClientUtil.createTitleBorder(CompanySettingsUtil.getString("HomepageEditNetwork.Properties")));
		editPane.add(new JLabel(CompanySettingsUtil.getString("HomepageEditNetwork.DisplayText")));
		editPane.add(new JScrollPane(txtName));

		txtName.setRows(3);
		txtName.setWrapStyleWord(true);
		txtName.setLineWrap(true);
		txtName.getDocument().addDocumentListener(new DocumentListener()
		{
			@Override
			public void insertUpdate(DocumentEvent event)
			{
				updateText();
			}

			@Override
			public void removeUpdate(DocumentEvent event)
			{
				updateText();
			}

			@Override
			public void changedUpdate(DocumentEvent event)
			{
				updateText();
			}

			// Reverses the conversion made on selection: the text is trimmed, newlines become
			// <br>, and <html> is prefixed if it is missing. For example, "Sales\nTeam" becomes
			// "<html>Sales<br>Team"; name and display name are both set.
			private void updateText()
			{
				Element element = getDataBox().getSelectionModel().firstElement();
				if (element != null)
				{
					String name = txtName.getText().trim();
					name = name.replaceAll("\\n", "<br>");
					if (!name.startsWith("<html>"))
					{
						name = "<html>" + name;
					}

					element.setName(name);
					element.setDisplayName(name);
				}
			}
		});

		editPane.add(rbURL);
		editPane.add(txtURL);

		txtURL.getDocument().addDocumentListener(new DocumentListener()
		{
			@Override
			public void insertUpdate(DocumentEvent event)
			{
				updateURL();
			}

			@Override
			public void removeUpdate(DocumentEvent event)
			{
				updateURL();
			}

			@Override
			public void changedUpdate(DocumentEvent event)
			{
				updateURL();
			}

			// Stores the trimmed URL on document and image nodes; for a group node it goes through
			// setUrl, which adds a scheme and is skipped while isAdjusting is set.
			private void updateURL()
			{
				Element element = getDataBox().getSelectionModel().firstElement();
				if (element instanceof DocumentNode)
				{
					DocumentNode node = (DocumentNode) element;
					node.setURL(txtURL.getText().trim());
				}

				if (element instanceof ImageNode)
				{
					ImageNode node = (ImageNode) element;
					node.setURL(txtURL.getText().trim());
				}

				if (element instanceof GroupNode)
				{
					setUrl();
				}
			}
		});

		editPane.add(rbDocument);
		editPane.add(documentPane);

		ButtonGroup group = new ButtonGroup();
		group.add(rbURL);
		group.add(rbDocument);

		// One listener serves both buttons, and it acts only on the SELECTED event, so each switch
		// is handled once. It updates the link type of a document node, or pushes the choice to a
		// group label, and then lets only the matching input be used.
		ItemListener l = new ItemListener()
		{
			@Override
			public void itemStateChanged(ItemEvent e)
			{
				if (e.getStateChange() == ItemEvent.SELECTED)
				{
					Element element = getDataBox().getSelectionModel().lastElement();
					if (element instanceof DocumentNode)
					{
						DocumentNode node = (DocumentNode) element;
						if (rbURL.isSelected()) node.setLinkType(LinkType.TYPE_WEB_LINK);
						if (rbDocument.isSelected()) node.setLinkType(LinkType.TYPE_DOCUMENT);
					}
					else if (element instanceof GroupNode)
					{
						setUrl();

					}

					txtURL.setEditable(rbURL.isSelected());
					documentPane.getPickDocumentButton().setEnabled(rbDocument.isSelected());
					ClientUtil.setTextFieldBorder(HomepageEditNetwork.this);
				}
			}
		};

		rbURL.addItemListener(l);
		rbDocument.addItemListener(l);

		// This fires the item listener before any element exists, which makes the URL field
		// editable and disables the document picker. setEnalbeAll(false) then disables all the
		// inputs until a single element is selected.
		rbURL.setSelected(true);

		add(editPane, "South");
		setEnalbeAll(false);

	}

	/**
	 * Turns every input in the pane on or off together, including the picker button of
	 * txtHomepage, and then refreshes the text-field borders to match.
	 */
	public void setEnalbeAll(boolean enable)
	{
		txtName.setEditable(enable);
		txtName.setEnabled(enable);
		txtURL.setEditable(enable);
		txtURL.setEnabled(enable);

		documentPane.getPickDocumentButton().setEnabled(enable);
		txtHomepage.getButton().setEnabled(enable);

		rbURL.setEnabled(enable);
		rbDocument.setEnabled(enable);

		ClientUtil.setTextFieldBorder(HomepageEditNetwork.this);
	}

	/**
	 * Writes the pane's current link to the GroupNodeAttachmentContentLabel stored as a client
	 * property under its FLAG key; nothing happens when no label is stored there.
	 */
	public void setUrl()
	{
		if (isAdjusting)
		{
			return;
		}

		GroupNodeAttachmentContentLabel label = (GroupNodeAttachmentContentLabel) getClientProperty(GroupNodeAttachmentContentLabel.FLAG);
		if (label != null)
		{
			if (rbURL.isSelected())
			{
				String url = txtURL.getText();
				if (url.isEmpty())
				{
					return;
				}
				else
				{
					if (!url.startsWith("http://") && !url.startsWith("https://"))
					{
						url = "http://" + url;
					}
					label.setUrl(url);
				}
			}
			else
			{
				// When the document button is selected, the document pane writes its own value to
				// the label.
				documentPane.setUrl();
			}

		}
	}

	public void getUrl(GroupNodeAttachmentContentLabel lable)
	{
		isAdjusting = true;
		if (lable.getUrl() != null)
		{
			String url = lable.getUrl();
			if (url.startsWith("http://") || url.startsWith("https://"))
			{
				txtURL.setText(url);
				documentPane.setAllPartDocumentsPK(new AllPartDocumentsPK(), "");
				rbURL.setSelected(true);
			}
			else if (url.startsWith("doc://"))
			{
				AllPartDocumentsPK pk = lable.getAllPartDocumentsPK();
				String partDescription = lable.getPartDocumentDescription();
				documentPane.setAllPartDocumentsPK(pk, partDescription);
				rbDocument.setSelected(true);
				txtURL.setText("");
			}
			else
			{
				txtURL.setText("");
				documentPane.setAllPartDocumentsPK(new AllPartDocumentsPK(), "");
			}

		}
		else
		{
			txtURL.setText("");
			documentPane.setAllPartDocumentsPK(new AllPartDocumentsPK(), "");
		}

		isAdjusting = false;
	}
}
