/*
 * Shows a manufacturing schedule on a TWaver network canvas: days, work orders, work centers, work
 * order item sequences, work load and the links between sequences each sit on their own layer. The
 * ScheduleEngine builds the elements, and reloadAll clears the data box and refills it whenever
 * the period, time scale or work center filter changes. The toolbar controls feed that period and
 * scale into the engine. Dragging sequences works in two steps: each selection change snapshots
 * the selected sequences, and the end of a drag moves work load from the snapshot positions to the
 * new ones and checks ordering against linked neighbours. The enabled state of btnSave serves as
 * the unsaved-changes flag, and saveData sends every sequence's dates to the server.
 */
package com.obriren.bb2.gui.man.mps;

import com.obriren.bb2.common.BB2Part;
import com.obriren.bb2.common.WorkCenterAgent;
import com.obriren.bb2.common.WorkCenterVO;
import com.obriren.bb2.common.WorkInstructionSequenceVO;
import com.obriren.bb2.common.WorkInstructionVO;
import com.obriren.bb2.common.WorkOrderItemPK;
import com.obriren.bb2.common.WorkOrderItemSeqWCLoadResult;
import com.obriren.bb2.common.WorkOrderItemWCLoadResult;
import com.obriren.bb2.common.WorkOrderWorkInstructionSequenceDateAgent;
import com.obriren.bb2.common.WorkOrderWorkInstructionSequencePK;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.IconStore;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.man.ManufacturingUtil;
import com.obriren.bb2.gui.man.equipment.DatePeriodComboBox;
import com.obriren.bb2.gui.server.ManServerActionManager;
import com.obriren.bb2.gui.server.WorkOrderServerActionManager;
import com.obriren.bb2.gui.swing.BB2UIButton;
import com.obriren.bb2.gui.swing.JDatePicker;
import com.obriren.bb2.gui.swing.PrintButton;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.LayoutManager;
import java.awt.Point;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.geom.Point2D;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JCheckBoxMenuItem;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JTextField;
import javax.swing.JToggleButton;
import javax.swing.JToolBar;

import twaver.DataBoxSelectionEvent;
import twaver.DataBoxSelectionListener;
import twaver.DataBoxSelectionModel;
import twaver.Element;
import twaver.Layer;
import twaver.Link;
import twaver.MovableFilter;
import twaver.Node;
import twaver.PopupMenuGenerator;
import twaver.ResizableNode;
import twaver.SelectableFilter;
import twaver.TUIManager;
import twaver.TView;
import twaver.TWaverUtil;
import twaver.ZoomListener;
import twaver.network.InteractionEvent;
import twaver.network.InteractionListener;
import twaver.network.NetworkToolBarFactory;
import twaver.network.TNetwork;

/**
 * MPS Network.
 */
public class ScheduleNetwork extends TNetwork {

	/**
	 * TWaver toolbar name.
	 */
	public static final String TOOLBAR_NAME_MPS = "mps.network.toolbar";

	/**
	 * Inactive element alpha.
	 */
	public static final float UNACTIVE_ELEMENT_ALPHA = 0.2f;

	/**
	 * Attachment of locked elements.
	 */
	public static final String LOCK_ATTACHMENT_NAME = "mps.seq.lock";

	/**
	 * Attachment name of zero hour elements.
	 */
	public static final String ATTACHMENT_NAME_ZERO_HOURS = "zero.hours";

	/**
	 * Layer of Indicators.
	 */
	public static Layer indicatorLayer;

	/**
	 * Layer of Sequence rectangles.
	 */
	public static Layer seqLayer;

	/**
	 * Layer of Date node.
	 */
	public static Layer dayLayer;

	/**
	 * Layer of Workorders.
	 */
	public static Layer workOrderLayer;

	/**
	 * Layer of workcenter.
	 */
	public static Layer workcenterLayer;

	/**
	 * Layer of nowtimeline.
	 */
	public static Layer nowLineLayer;

	/**
	 * Layer of workload.
	 */
	public static Layer workloadLayer;

	/**
	 * Layer of workorderItem seq Link.
	 */
	public static Layer workOrderItemSeqLinkLayer;

	/**
	 * State of the node before the current move.
	 */
	private WorkOrderItemSeqNode orignalNode = null;

	/**
	 * Copies of the selected elements before the current move.
	 */
	private List<WorkOrderItemSeqNode> processingElements = new ArrayList<WorkOrderItemSeqNode>();

	/**
	 * the engine of manage data.
	 */
	private ScheduleEngine engine = null;

	/**
	 * the Component of row head.
	 */
	private RightSideFreeze row = new RightSideFreeze(this);

	/**
	 * the Component of col head.
	 */
	private RightSideFreeze top = new RightSideFreeze(this);

	/**
	 * the set of WorkCenters.
	 */
	private Set<WorkCenterVO> workCenters = null;

	/**
	 * right click menu.
	 */
	private JPopupMenu menu = new JPopupMenu();

	/**
	 * work calendar.
	 */
	public BB2Calendar workCalendar = null;

	/**
	 * keep moved sequences inside their work center area.
	 */
	public JToggleButton btnLock = new JToggleButton();

	/**
	 * show non work time in all time. default is work time
	 */
	private JToggleButton chkShowNonWorkTime = new JToggleButton(TWaverUtil.getIcon("/com/obriren/bb2/gui/images/ledOnIcon.gif"), true);

	/**
	 * button scissor.
	 */
	private JToggleButton btnScissor = new JToggleButton("Scissor seq");

	/**
	 * Save button.
	 */
	public BB2UIButton btnSave = new BB2UIButton();

	/**
	 * Export to excel button.
	 */
	private PrintButton btnExportExcel = new PrintButton();

	/**
	 * move command pane message.
	 */
	private JPanel commandPane = new JPanel(new BorderLayout());

	/**
	 * move to describe the workorder of this seq.
	 */
	private ScheduleWOInfoPane woToolTipPane = new ScheduleWOInfoPane();

	/**
	 * network layout.
	 */
	private ScheduleLayout layout;

	/**
	 * scale message lable.
	 */
	private JLabel scaleLabel = new JLabel();

	/**
	 * left top gridding size combo.
	 */
	private DatePeriodComboBox ganttCombo = new DatePeriodComboBox(new String[] { "MINUTE", "HOUR", "DAY", "MONTH" });

	/**
	 * from day time for input.
	 */
	public JDatePicker txtFromDate = new JDatePicker();

	/**
	 * to day time for input.
	 */
	public JDatePicker txtToDate = new JDatePicker();

	/**
	 * the button of goto.
	 */
	private BB2UIButton btnGoto = new BB2UIButton();

	/**
	 * the button extending the period backward.
	 */
	private BB2UIButton btnGotoRight = new BB2UIButton();

	/**
	 * the button extending the period forward.
	 */
	private BB2UIButton btnGotoLeft = new BB2UIButton();

	/**
	 * try workorder.edit work order number.
	 */
	private JTextField txtWorkOrder = new JTextField(7);
	
	/**
	 * ins schedule button.
	 */
	private BB2UIButton btnInsSchedule = new BB2UIButton();

	/**
	 * work order node combo.
	 */
	private JComboBox workOrderCombo = new JComboBox();

	/**
	 * more actions.
	 */
	private ScheduleMoreActionPopup moreAction = new ScheduleMoreActionPopup(ManufacturingUtil.getString("ScheduleNetwork.moreActions"), this);

	/**
	 * use this node to process move and adjusting work center.
	 */
	private final SeqsMoveAreaNode workCenterShapeBg = new SeqsMoveAreaNode();
	
	/**
	 * try order item number.
	 */
	private int tempOrderItem = 0;

	static {
		// Registers the toolbar buttons under TOOLBAR_NAME_MPS so initToolbar can fetch them by
		// that name, and registers the two attachment classes so addAttachment can resolve those
		// names later.
		NetworkToolBarFactory.registerToolbar(TOOLBAR_NAME_MPS, new String[] { "Selection", "FullScreen", "ExportImage", "ZoomIn", "ZoomOut", "ZoomReset", "Magnifier" });
		TUIManager.registerAttachment(LOCK_ATTACHMENT_NAME, LockAttachment.class);
		TUIManager.registerAttachment(ATTACHMENT_NAME_ZERO_HOURS, ZeroHourAttachment.class);
		// The layers are static and created once when the class loads, so every ScheduleNetwork
		// instance adds these same Layer objects to its own layer model in initNetwork.
		ScheduleNetwork.indicatorLayer = new Layer("indicators");
		ScheduleNetwork.seqLayer = new Layer("seqs");
		ScheduleNetwork.dayLayer = new Layer("days");
		ScheduleNetwork.workOrderLayer = new Layer("workOrders");
		ScheduleNetwork.workcenterLayer = new Layer("workCenter");
		ScheduleNetwork.nowLineLayer = new Layer("nowtimeLine");
		ScheduleNetwork.workloadLayer = new Layer("workloadLayer");
		ScheduleNetwork.workOrderItemSeqLinkLayer = new Layer("WorkOrderItemSeqLink");
	}

	/**
	 * Constructor of TNetwork.
	 * 
	 * @param workCentersObject
	 *            - some workcenter
	 * @param workOrderItem
	 *            - workorderItem and seq
	 */
	public ScheduleNetwork(Set<WorkCenterVO> workCentersObject, List<WorkOrderItemWCLoadResult> workOrderItem, BB2Calendar workCalendarObject) {
		// The combo holds "number.item" strings built from the initial work order items, with a
		// leading blank entry, so nothing is picked at start.
		workOrderCombo.setModel(getWorkOrderModel(workOrderItem));
		// The engine keeps a reference to this network; its minTime and maxTime come from the
		// calendar and must be set before initToolbar, which copies them into the two date
		// pickers.
		engine = new ScheduleEngine(workCentersObject, workOrderItem, this);
		engine.maxTime = workCalendarObject.getEndDate().getTime();
		engine.minTime = workCalendarObject.getBeginDate().getTime();

		// Order matters here: initNetwork installs the layers and listeners before reloadAll fills
		// the data box, and initToolbar reads the engine time bounds set just above.
		initNetwork();
		initToolbar();
		workCenters = workCentersObject;
		workCalendar = workCalendarObject;
		// First population of the data box; reloadAll also resizes the row and column headers from
		// the new canvas size.
		reloadAll();

		generalMenu();

		// The row and column headers are RightSideFreeze views of this network. Their base sizes,
		// 100 px wide and 39 px tall, are the same values the zoom listener scales.
		getCanvasScrollPane().setRowHeaderView(row);
		getCanvasScrollPane().setColumnHeaderView(top);

		row.setPreferredSize(new Dimension(100, getCanvasSize().height));
		top.setPreferredSize(new Dimension(getCanvasSize().width, 39));

		// The popup appears only when exactly one element is selected and that element is a
		// sequence node. Every menu action casts the last selected element to
		// WorkOrderItemSeqNode, and this check is what keeps those casts valid.
		setPopupMenuGenerator(new PopupMenuGenerator() {
			@Override
			public JPopupMenu generate(TView view, MouseEvent event) {
				if (view.getDataBox().getSelectionModel().size() != 1) {
					return null;
				}

				Element obj = view.getDataBox().getLastSelectedElement();
				if (obj instanceof WorkOrderItemSeqNode) {
					return menu;
				}
				return null;
			}
		});
	}

	/**
	 * init all code.
	 */
	private void initNetwork() {
		// Right clicks do not change the selection, so the popup generator sees the selection made
		// by an earlier left click.
		setSelectableOnRightClick(false);

		// These indices fix the stacking of the eight layers; changing an index changes which kind
		// of element is drawn over another.
		getDataBox().getLayerModel().addLayer(0, ScheduleNetwork.dayLayer);
		getDataBox().getLayerModel().addLayer(1, ScheduleNetwork.workOrderLayer);
		getDataBox().getLayerModel().addLayer(2, ScheduleNetwork.indicatorLayer);
		getDataBox().getLayerModel().addLayer(3, ScheduleNetwork.nowLineLayer);
		getDataBox().getLayerModel().addLayer(4, ScheduleNetwork.workcenterLayer);
		getDataBox().getLayerModel().addLayer(5, ScheduleNetwork.seqLayer);
		getDataBox().getLayerModel().addLayer(6, ScheduleNetwork.workloadLayer);
		getDataBox().getLayerModel().addLayer(7, ScheduleNetwork.workOrderItemSeqLinkLayer);

		// Keeps both headers at the canvas zoom. For example, at zoom 1.5 the row header becomes
		// 150 px wide and the column header 58 px tall, because 39 * 1.5 = 58.5 is truncated by
		// the int cast.
		getZoomer().addZoomListener(new ZoomListener() {
			@Override
			public void zoomChanged(double oldZoom, double newZoom) {
				double zoom = getZoom();

				top.getZoomer().setZoom(zoom);
				row.getZoomer().setZoom(zoom);

				row.setPreferredSize(new Dimension((int) (100 * zoom), getCanvasSize().height));

				top.setPreferredSize(new Dimension(getCanvasSize().width, (int) (39 * zoom)));
			}

		});

		// Grid, background and indicator-style nodes cannot be selected. Selections therefore hold
		// only the remaining kinds, such as sequence nodes and links, and clicks on the background
		// never select it.
		addSelectableFilter(new SelectableFilter() {
			@Override
			public boolean isSelectable(Element element) {
				return !(element instanceof DayNode) && !(element instanceof WorkOrderNode) && !(element instanceof WorkCenterNode) && !(element instanceof WorkLoadNode)
						&& !(element instanceof SeqsMoveAreaNode) && !(element instanceof NowLineNode) && !(element instanceof DateNode);
			}
		});
	

		// When a sequence node's selected flag changes, its work order details go into the info
		// pane. For an unmovable node, the lock attachment is added on select and removed on
		// deselect by updateLockAttachment.
		getDataBox().addElementPropertyChangeListener(new PropertyChangeListener() {
			@Override
			public void propertyChange(PropertyChangeEvent event) {
				if (event.getPropertyName().equals("selected")) {
					Object obj = event.getSource();
					if (obj instanceof WorkOrderItemSeqNode) {
						WorkOrderItemSeqNode clickedSeqNode = (WorkOrderItemSeqNode) obj;
						setWoDescriptionMessage(clickedSeqNode);
						if (!clickedSeqNode.isMoveable()) {
							updateLockAttachment((Element) obj);
						}
					}
				}
			}
		});

		// A double click on a sequence opens its edit dialog. A double click on a link selects the
		// predecessor chain from the link's from node, then the successor chain from its to node.
		addElementDoubleClickedActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent event) {
				Object obj = event.getSource();
				if (obj instanceof WorkOrderItemSeqNode) {
					popupWindow();
				} else if (obj instanceof WorkOrderItemSeqLink) {
					WorkOrderItemSeqLink lnk = (WorkOrderItemSeqLink) obj;
					selectedNodes(lnk.getFrom(), false);
					selectedNodes(lnk.getTo(), true);
				}
			}
		});

		// Any location change of a sequence or indicator marks the schedule as changed by enabling
		// save, which is what isNeedSave reports.
		getDataBox().addElementPropertyChangeListener(new PropertyChangeListener() {
			@Override
			public void propertyChange(PropertyChangeEvent event) {
				if (event.getPropertyName().equals("location")) {
					Object obj = event.getSource();
					if (obj instanceof WorkOrderItemSeqNode || obj instanceof IndicatorNode) {
						btnSave.setEnabled(true);
					}
				}
			}
		});

		// Clamps a moved sequence vertically inside its work center's band. For a shape at y=200
		// with height 60, a node dropped at y=180 snaps to 200 and one at y=270 snaps to 260. The
		// nested event fired by setLocation lands inside the range, so it makes no further
		// correction.
		getDataBox().addElementPropertyChangeListener(new PropertyChangeListener() {
			@Override
			public void propertyChange(PropertyChangeEvent event) {
				if (event.getPropertyName().equals("location") && event.getSource() instanceof WorkOrderItemSeqNode) {
					WorkOrderItemSeqNode node = (WorkOrderItemSeqNode) event.getSource();
					Point2D.Double newLocation = (Point2D.Double) event.getNewValue();
					ResizableNode workCenterShape = ScheduleUtil.getWorkCenterTogetherShape(ScheduleNetwork.this, node);

					if (newLocation.y < workCenterShape.getLocation().getY()) {
						node.setLocation(newLocation.x, workCenterShape.getLocation().getY());
					}

					if (newLocation.y > workCenterShape.getLocation().y + workCenterShape.getHeight()) {
						node.setLocation(newLocation.x, workCenterShape.getLocation().y + workCenterShape.getHeight());
					}

					// With lock on, the background node is drawn over the work center area,
					// extended by the node height so a node at the bottom edge still fits. The
					// node's x is then clamped to keep it within the shape's width. For a shape at
					// x=0 with width 500, a node 80 wide dropped at x=450 moves to 420.
					if (btnLock.isSelected()) {
						workCenterShapeBg.setVisible(true);
						workCenterShapeBg.setLocation(workCenterShape.getLocation());
						workCenterShapeBg.setWidthSize(workCenterShape.getWidth());
						workCenterShapeBg.setHeightSize(workCenterShape.getHeight() + node.getHeight());

						if (node.getLocation().getX() <= workCenterShape.getLocation().getX()) {
							node.setLocation((workCenterShape.getLocation().getX()), node.getLocation().getY());
						}

						if ((node.getLocation().getX() + node.getWidth()) >= (workCenterShape.getLocation().getX() + workCenterShape.getWidth())) {
							node.setLocation((workCenterShape.getLocation().getX() + workCenterShape.getWidth() - node.getWidth()), node.getLocation().getY());
						}
					} else {
						// Lock off hides the move-area background and leaves the horizontal
						// position unconstrained.
						workCenterShapeBg.reset();
					}
				}
			}
		});

		addInteractionListener(new InteractionListener() {
			@Override
			public void interactionPerformed(InteractionEvent evt) {
				// interaction type 3 ends a drag of the selected elements
				if (evt.getType() == 3) {
					// Runs after the drag has finished, so processMove sees final positions and
					// can compare them with the snapshots taken by processPress.
					processMove();
				}
			}
		});

		// Every selection change re-snapshots the selected movable sequences. processMove then
		// removes work load at the pre-drag positions held in those snapshots.
		getDataBox().getSelectionModel().addDataBoxSelectionListener(new DataBoxSelectionListener() {
			@Override
			public void selectionChanged(DataBoxSelectionEvent evt) {
				processPress();
			}
		});

		getDataBox().addElementPropertyChangeListener(new PropertyChangeListener() {
			@Override
			public void propertyChange(final PropertyChangeEvent event) {
				// The listener reads the data box's last selected element rather than the event
				// source, so it reacts to the most recent selection even when the event comes from
				// a deselection.
				if (event.getPropertyName() == "selected") {
					Object obj = getDataBox().getLastSelectedElement();
					if (obj instanceof WorkOrderItemSeqNode) {
						// Only the chains of the current sequence stay visible: all sequence links
						// are hidden first, then the successor and predecessor chains are shown
						// again.
						hiddenAllLinks();
						WorkOrderItemSeqNode seqNode = (WorkOrderItemSeqNode) obj;
						showNodeAllLinks(seqNode, true);
						showNodeAllLinks(seqNode, false);
					}
				}
			}
		});

		// Only unmovable sequence nodes are blocked here; this filter lets every other element
		// move.
		addMovableFilter(new MovableFilter() {
			@Override
			public boolean isMovable(Element element) {
				if (element instanceof WorkOrderItemSeqNode) {
					WorkOrderItemSeqNode e = (WorkOrderItemSeqNode) element;
					if (!e.isMoveable()) {
						return false;
					}
				}
				return true;
			}
		});

		// Sets the hover cursor and, in scissor mode on a selected sequence, a tooltip with the
		// share of the node's width left of the pointer. For a node at x=100 with width 200 and
		// the pointer at x=150, the share is 0.25, shown as 25%.
		getCanvas().addMouseMotionListener(new MouseAdapter() {
			@Override
			public void mouseMoved(MouseEvent e) {
				Element element = getElementPhysicalAt(e.getPoint());

				if (element instanceof WorkOrderItemSeqNode) {
					WorkOrderItemSeqNode seqNode = (WorkOrderItemSeqNode) element;
					if (btnScissor.isSelected() && element.isSelected()) {
						getCanvas().setCursor(getCustomCursor());
						double scissorPercent = (double) (e.getPoint().x - element.getLocation().x) / element.getWidth();
						String text = ClientUtil.getNumberStringWithTwoDigitsWithEmpty(scissorPercent * 100);
						element.setToolTipText("<html><BR>  " + text + "%</html>  ");
					} else if (seqNode.isMoveable()) {
						getCanvas().setCursor(Cursor.getPredefinedCursor(Cursor.MOVE_CURSOR));
					} else {
						getCanvas().setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
					}
				}
			}
		});

		// Builds the panel under the canvas: the scale label in the centre and, below it, the
		// command pane holding the work order info pane. It is inserted at index 0 in the SOUTH
		// region.
		JPanel panel = new JPanel(new BorderLayout());
		scaleLabel.setHorizontalAlignment(JLabel.LEFT);
		scaleLabel.setVerticalAlignment(JLabel.TOP);
		scaleLabel.setBorder(null);
		scaleLabel.setBackground(Color.WHITE);

		commandPane.add(woToolTipPane, BorderLayout.CENTER);
		commandPane.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));

		panel.setBorder(null);
		panel.add(scaleLabel, BorderLayout.CENTER);
		panel.setBackground(Color.WHITE);
		panel.add(commandPane, BorderLayout.SOUTH);

		add(panel, BorderLayout.SOUTH, 0);
	}

	/**
	 * init tool bar.
	 */
	private void initToolbar() {
		// Starts from the registered TWaver buttons, then appends lock, Excel export, the
		// non-work-time toggle, save, and a panel of period and work order controls.
		JToolBar bar = NetworkToolBarFactory.getToolBar(TOOLBAR_NAME_MPS, this);
		
		btnLock.setIcon(TWaverUtil.getImageIcon("/com/obriren/bb2/gui/images/lock_small.png"));
		// Lock starts on, so drags are kept inside the work center area from the beginning.
		btnLock.setSelected(true);
		bar.add(btnLock);
		
		bar.add(btnExportExcel);

		// The toggle is built selected but switched off here, so it starts off while still showing
		// the icon it was constructed with.
		chkShowNonWorkTime.setSelected(false);
		chkShowNonWorkTime.setToolTipText(ManufacturingUtil.getString("ScheduleNetwork.showNonWorkTime"));
		bar.add(chkShowNonWorkTime);

		// Passes the new toggle state to the engine, swaps the icon, and rebuilds every element so
		// the grid reflects the new setting.
		chkShowNonWorkTime.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				JToggleButton button = (JToggleButton) e.getSource();
				engine.setShowNonWorkTime(button.isSelected());
				if (button.isSelected()) {
					button.setIcon(TWaverUtil.getIcon("/com/obriren/bb2/gui/images/ledOffIcon.gif"));
				} else {
					button.setIcon(TWaverUtil.getIcon("/com/obriren/bb2/gui/images/ledOnIcon.gif"));
				}
				reloadAll();
			}
		});

		btnSave.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent event) {
				saveData();
			}
		});
		// Save stays disabled until a move, delete or other change enables it.
		btnSave.setEnabled(false);
		btnSave.setIcon(IconStore.SAVE_ICON);
		bar.add(btnSave);

		// Picking a granularity resets the to-date relative to the from-date and reloads. MONTH
		// adds 1 year, DAY 1 month, HOUR 7 days, and anything else (MINUTE) 1 day. Nothing happens
		// while the from-date is empty.
		ganttCombo.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				Date fromDate = txtFromDate.getDate();
				if (fromDate != null) {
					String selectedGanttCombo = (String) ganttCombo.getSelectedItem();
					Calendar fromDateCalendar = Calendar.getInstance();
					fromDateCalendar.setTime(fromDate);
					if ("MONTH".equalsIgnoreCase(selectedGanttCombo)) {
						fromDateCalendar.add(Calendar.YEAR, 1);
					} else if ("DAY".equalsIgnoreCase(selectedGanttCombo)) {
						fromDateCalendar.add(Calendar.MONTH, 1);
					} else if ("HOUR".equalsIgnoreCase(selectedGanttCombo)) {
						fromDateCalendar.add(Calendar.DAY_OF_YEAR, 7);
					} else {
						fromDateCalendar.add(Calendar.DAY_OF_YEAR, 1);
					}
					txtToDate.setSelectedDate(fromDateCalendar.getTime());
					btnGotoClick();
				}
			}
		});

		// The pickers start at the calendar bounds that the constructor stored in the engine.
		txtFromDate.setSelectedDate(new Date(engine.minTime));
		txtToDate.setSelectedDate(new Date(engine.maxTime));

		btnGoto.setIcon(ClientUtil.getIcon("goto.gif"));
		btnGoto.setToolTipText(ManufacturingUtil.getString("ScheduleNetwork.reviewPeriodWorkLoad"));
		btnGoto.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				btnGotoClick();
			}
		});

		// btnGotoLeft pushes the to-date later through addDayWithDayNode(true); btnGotoRight below
		// moves the from-date earlier through addDayWithDayNode(false).
		btnGotoLeft.setIcon(ClientUtil.getIcon("next.gif"));
		btnGotoLeft.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent event) {
				addDayWithDayNode(true);
			}
		});

		btnGotoRight.setIcon(ClientUtil.getIcon("prev.gif"));
		btnGotoRight.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent event) {
				addDayWithDayNode(false);
			}
		});

		// Inserts the work order typed in txtWorkOrder into the schedule as a trial.
		btnInsSchedule.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent event) {
				btnInsScheduleClick();
			}
		});

		// Selecting a "number.item" entry highlights that item's sequence chain; the blank entry
		// does nothing.
		workOrderCombo.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				workOrderComboChanged((String) workOrderCombo.getSelectedItem());
			}
		});

		// Pressing Enter in either date field fires btnGoto, which applies the period and scale.
		ClientUtil.setupEnterKey((JComponent) txtFromDate.getEditor(), btnGoto);
		ClientUtil.setupEnterKey(txtToDate, btnGoto);

		JPanel rightPane = new JPanel();

		rightPane.add(ganttCombo);
		rightPane.add(btnGotoRight);

		rightPane.add(txtFromDate);
		rightPane.add(new JLabel("~"));
		rightPane.add(txtToDate);
		rightPane.add(btnGotoLeft);
		rightPane.add(btnGoto);
		rightPane.add(new JLabel("|"));

		rightPane.add(workOrderCombo);
		rightPane.add(txtWorkOrder);

		btnInsSchedule.setToolTipText(ManufacturingUtil.getString("ScheduleNetwork.trySchedule"));
		btnInsSchedule.setIcon(TWaverUtil.getIcon("/com/obriren/bb2/gui/images/add.gif"));
		rightPane.add(btnInsSchedule);
		rightPane.add(moreAction);

		bar.add(rightPane);

		setToolbar(bar);
	}

	/**
	 * try insert a workorder.
	 */
	private void btnInsScheduleClick() {
		// Stops if the work order field is empty. Otherwise it asks the server for the typed work
		// order's load results and hands only the first result to the engine's trial schedule. Any
		// exception is swallowed, so a failed lookup leaves the view unchanged.
		WorkCenterAgent agent = new WorkCenterAgent("J2310", true);
		if (ClientUtil.isNullString("WorkOrder", txtWorkOrder, this)) {
			return;
		}
		agent.setWorkOrder(txtWorkOrder.getText());
		try {
			@SuppressWarnings("unchecked")
			List<WorkOrderItemWCLoadResult> data = (List<WorkOrderItemWCLoadResult>) ManServerActionManager.getInstance().getWorkOrderItemWCLoadResults(agent);
			if (data != null && !data.isEmpty()) {
				engine.generalTrySchedule(data.get(0));
				// The engine adds rows, so the row header labels are copied again and its height
				// is matched to the new canvas height.
				row.copyWorkorderLable();
				row.setPreferredSize(new Dimension(100, getCanvasSize().height));
			}
		} catch (Exception e) {
			return;
		}
	}

	/**
	 * try a workorder.
	 * 
	 * @param part.
	 *            -part
	 * @param qty
	 *            -qty
	 * @param seqID
	 *            -instruction
	 */
	public void btnTryScheduleClick(BB2Part part, BigDecimal qty, String seqID) {
		// Builds a work order item in memory only, numbered "TEMPW001" with the item text "00"
		// plus a counter. The counter grows on each call, so the first item is "000" and the
		// eleventh is "0010".
		WorkOrderItemWCLoadResult result = new WorkOrderItemWCLoadResult();
		List<WorkOrderItemSeqWCLoadResult> items = new ArrayList<WorkOrderItemSeqWCLoadResult>();
		WorkOrderItemPK pk = new WorkOrderItemPK("TEMPW001", "00" + (tempOrderItem++));
		result.setPk(pk);
		result.setItems(items);
		result.setQty(qty);
		result.setPart(part);

		try {
			// Returns silently when the part has no work instruction or the instruction has no
			// sequences; exceptions are also swallowed below.
			WorkInstructionVO wi = ManServerActionManager.getInstance().getWorkInstructionByPart(part, seqID);
			if (wi == null || wi.getSequences().size() == 0) {
				return;
			}

			Set<WorkInstructionSequenceVO> seqSet = wi.getSequences();

			// Adds one load item per instruction sequence, with hours computed from the sequence
			// and the quantity. The items list is already set on the result, so these additions
			// become part of it.
			for (WorkInstructionSequenceVO seqVO : seqSet) {
				WorkOrderItemSeqWCLoadResult item = new WorkOrderItemSeqWCLoadResult();
				item.setWorkCenter(seqVO.getWorkCenter());
				item.setSeqNumber(seqVO.getPk().getSequenceNumber());
				item.setPk(pk);
				item.setHours(ScheduleUtil.getHoursBySeq(seqVO, qty));
				items.add(item);
			}

			// After the engine schedules the trial item, the combo is rebuilt from the engine's
			// data so the new item can be picked.
			engine.generalTrySchedule(result);
			row.copyWorkorderLable();
			row.setPreferredSize(new Dimension(100, getCanvasSize().height));
			workOrderCombo.setModel(getWorkOrderModel(engine.getData()));
		} catch (Exception e) {
			return;
		}
	}

	private void workOrderComboChanged(String item){
		// The entry must have a dot after its first character, which skips the leading blank
		// entry. The first sequence node whose name starts with the entry gets its successor and
		// predecessor chains selected.
		if(item.indexOf(".") > 0){
			List<Element> list = getDataBox().getElementsByType(WorkOrderItemSeqNode.class);
			for(Element e : list){
				if(e == null){
					continue;
				}
				
				if(e.getName().startsWith(item)){
					hiddenAllLinks();
					selectedNodes((Node)e, true);
					selectedNodes((Node)e, false);
					break;
				}
			}
			return;
		}
	}
	
	/**
	 * extend the displayed period by one step of the time scale.
	 * @param isLeft
	 *            - is left,or right
	 */
	private void addDayWithDayNode(boolean isLeft) {
		// Grows the period by one step of the current scale: 480 hours for M, 168 for D, 24 for H
		// and 1 otherwise. With isLeft false the from-date moves earlier; with isLeft true the
		// to-date moves later.
		if (!isLeft) {
			if ("M".equals(ScheduleEngine.getTimeScale())) {
				txtFromDate.setSelectedDate(ScheduleUtil.addHour(txtFromDate.getDate(), -480));
			} else if ("D".equals(ScheduleEngine.getTimeScale())) {
				txtFromDate.setSelectedDate(ScheduleUtil.addHour(txtFromDate.getDate(), -168));
			} else if ("H".equals(ScheduleEngine.getTimeScale())) {
				txtFromDate.setSelectedDate(ScheduleUtil.addHour(txtFromDate.getDate(), -24));
			} else {
				txtFromDate.setSelectedDate(ScheduleUtil.addHour(txtFromDate.getDate(), -1));
			}
		} else {
			if ("M".equals(ScheduleEngine.getTimeScale())) {
				txtToDate.setSelectedDate(ScheduleUtil.addHour(txtToDate.getDate(), 480));
			} else if ("D".equals(ScheduleEngine.getTimeScale())) {
				txtToDate.setSelectedDate(ScheduleUtil.addHour(txtToDate.getDate(), 168));
			} else if ("H".equals(ScheduleEngine.getTimeScale())) {
				txtToDate.setSelectedDate(ScheduleUtil.addHour(txtToDate.getDate(), 24));
			} else {
				txtToDate.setSelectedDate(ScheduleUtil.addHour(txtToDate.getDate(), 1));
			}
		}

		// After reloading, the horizontal scroll jumps to the newly added end: the left edge when
		// the start moved earlier, the maximum when the end moved later.
		btnGotoClick();

		if (!isLeft) {
			getCanvasScrollPane().getHorizontalScrollBar().setValue(0);
		} else {
			getCanvasScrollPane().getHorizontalScrollBar().setValue(getCanvasScrollPane().getHorizontalScrollBar().getMaximum());
		}
	}

	/**
	 * the button goto click.
	 */
	private void btnGotoClick() {
		// Does nothing while the from-date is empty. An empty to-date keeps the previous
		// engine.maxTime, so only the start changes.
		Date fromDate = txtFromDate.getDate();
		Date toDate = txtToDate.getDate();

		if (fromDate != null) {
			long startTime = fromDate.getTime();
			engine.minTime = startTime;

			if (toDate != null) {
				long endTime = toDate.getTime();
				engine.maxTime = endTime;
			}

			// Maps the combo to the time scale codes M, D, H and "Minute". The scale is static on
			// ScheduleEngine and so shared by all instances. The non-work-time toggle is usable
			// only for the hour and minute scales.
			String selectedGanttCombo = (String) ganttCombo.getSelectedItem();
			if ("MONTH".equalsIgnoreCase(selectedGanttCombo)) {
				ScheduleEngine.setTimeScale("M");
				chkShowNonWorkTime.setEnabled(false);
			} else if ("DAY".equalsIgnoreCase(selectedGanttCombo)) {
				ScheduleEngine.setTimeScale("D");
				chkShowNonWorkTime.setEnabled(false);
			} else if ("HOUR".equalsIgnoreCase(selectedGanttCombo)) {
				ScheduleEngine.setTimeScale("H");
				chkShowNonWorkTime.setEnabled(true);
			} else {
				ScheduleEngine.setTimeScale("Minute");
				chkShowNonWorkTime.setEnabled(true);
			}

			reloadAll();
		}
	}

	/**
	 * reload all elements.
	 */
	private void reloadAll() {
		// Every rebuild goes through this method, so anything that changes engine settings calls
		// it afterwards.
		reloadAll2();
	}

	/**
	 * reload all.
	 */
	@SuppressWarnings("unchecked")
	private void reloadAll2() {
		// The last selection is read before clear, because clear drops the old elements. The
		// replacement node is found again by name so its chains can be shown after the rebuild.
		Element node = getDataBox().getLastSelectedElement();

		// Resets the engine work area and the layout's centre height before new elements are
		// generated; this needs the layout field set by setLayout.
		initWorkArea();

		getDataBox().clear();

		// Fills the data box in order: grid elements first, then work centers, then work order
		// sequences. The same collection object is cleared and refilled for each group.
		Collection<Element> elements = engine.generalGrid();
		Iterator<Element> it = elements.iterator();
		while (it.hasNext()) {
			Element element = it.next();
			getDataBox().addElement(element);
		}

		elements.clear();
		elements.addAll(engine.generateWorkCenter());
		for (it = elements.iterator(); it.hasNext();) {
			Element element = it.next();
			getDataBox().addElement(element);
		}

		elements.clear();
		elements.addAll(engine.generateWorkOrderSeq());
		for (it = elements.iterator(); it.hasNext();) {
			Element element = it.next();
			getDataBox().addElement(element);
		}
		// The move-area background is re-added after each clear, since clear removes it; the
		// location listener then positions it while dragging.
		getDataBox().addElement(workCenterShapeBg);

		// If the previous selection was a sequence, its chains are shown again on the rebuilt
		// nodes; showNodeAllLinks returns at once if no node with that name exists any more.
		if (node != null && node instanceof WorkOrderItemSeqNode) {
			@SuppressWarnings("rawtypes")
			Node lastTimeNode = (Node) getDataBox().getElementByName(node.getName());
			showNodeAllLinks(lastTimeNode, true);
			showNodeAllLinks(lastTimeNode, false);
		}

		// The headers copy labels from the new elements, then resize to the new canvas at base
		// size.
		row.copyWorkorderLable();
		top.copyDaytime();
		row.setPreferredSize(new Dimension(100, getCanvasSize().height));
		top.setPreferredSize(new Dimension(getCanvasSize().width, 39));
	}

	/**
	 * Save the data.
	 * @return <code>boolean</code> - <code> true if the data is saved successfully</code>
	 */
	public boolean saveData() {
		// Builds one date agent for every sequence of every work order item in engine data,
		// including trial and cleared items. Each agent carries the sequence key, planned and
		// actual dates, completion and work center item.
		ArrayList<WorkOrderWorkInstructionSequenceDateAgent> seqData = new ArrayList<WorkOrderWorkInstructionSequenceDateAgent>();
		for (int workOrderIndex = 0; workOrderIndex < engine.getData().size(); workOrderIndex++) {
			WorkOrderItemWCLoadResult workOrderVO = (WorkOrderItemWCLoadResult) engine.getData().get(workOrderIndex);
			for (WorkOrderItemSeqWCLoadResult seq : workOrderVO.getItems()) {
				WorkOrderWorkInstructionSequencePK pk = new WorkOrderWorkInstructionSequencePK();
				pk.setWorkOrderNumber(seq.getPk().getWorkOrderNumber());
				pk.setWorkOrderItemNumber(seq.getPk().getWorkOrderItemNumber());
				pk.setWorkInstructionSequence(seq.getSeqNumber());

				WorkOrderWorkInstructionSequenceDateAgent seqAgent = new WorkOrderWorkInstructionSequenceDateAgent();
				seqAgent.setPk(pk);
				seqAgent.setEndDate(seq.getEndDate());
				seqAgent.setStartDate(seq.getStartDate());
				seqAgent.setActualStartDate(seq.getActualStartDate());
				seqAgent.setActualEndDate(seq.getActualEndDate());
				seqAgent.setCompletePercent(seq.getCompletePercent());
				seqAgent.setWorkCenterItem(seq.getWorkCenterItem());

				seqData.add(seqAgent);
			}
		}

		// Sends the whole list in one call. On ServerActionException it shows the error, leaves
		// save enabled so the changes still count as unsaved, and returns false.
		try {
			WorkOrderServerActionManager.getInstance().saveWoItemSeqStartDate(seqData);
		} catch (ServerActionException ex) {
			ClientUtil.showException(ScheduleNetwork.this, ex);
			return false;
		}

		btnSave.setEnabled(false);
		return true;
	}

	/**
	 * press the mouse,save the draged element.
	 */
	private void processPress() {
		// Rebuilds the snapshots from scratch on each selection change. Each snapshot is a clone
		// of a selected movable sequence, stored in the order filterSeqNode returns.
		processingElements.clear();

		Element selectedElement = getDataBox().getLastSelectedElement();

		if (selectedElement != null) {
			DataBoxSelectionModel model = getDataBox().getSelectionModel();
			List list = model.getAllSelectedElement();

			list = filterSeqNode(list);
			for (Object element : list) {
				WorkOrderItemSeqNode node = (WorkOrderItemSeqNode) element;
				processingElements.add((WorkOrderItemSeqNode) node.clone());
			}
		}
	}

	/**
	 * Move the node whith mouse.
	 */
	private void processMove() {
		// Pairs each selected movable sequence with the snapshot at the same index. This depends
		// on the selection being unchanged since processPress, so both lists come from the same
		// filtered order.
		DataBoxSelectionModel model = getDataBox().getSelectionModel();
		List list = model.getAllSelectedElement();

		list = filterSeqNode(list);

		int i = 0;
		for (Object element : list) {
			WorkOrderItemSeqNode thisNode = (WorkOrderItemSeqNode) element;

			orignalNode = processingElements.get(i++);
			if (!thisNode.isMoveable()) {
				return;
			}

			if (orignalNode != null) {
				// Removes the work load drawn at the old position before showing the load at the
				// new one, so the load is not counted twice.
				engine.removeWorkLoad(orignalNode);
			}

			engine.showWorkLoad(thisNode, false);
			// Recolours this node and its successor if they now overlap their linked neighbours.
			checkSeqNode(thisNode);
		}

		// Refreshes the snapshots to the new positions so the next drag of the same selection
		// starts from here.
		processingElements.clear();

		for (Object element : list) {
			WorkOrderItemSeqNode node = (WorkOrderItemSeqNode) element;
			processingElements.add((WorkOrderItemSeqNode) node.clone());
		}
	}

	/**
	 * recirve selected all links and nodes.
	 * 
	 * @param node
	 *            - nodes.
	 * @param isLinkTo
	 *            - link to,or link from.
	 */
	private void selectedNodes(Node node, boolean isLinkTo) {
		// Walks the link chain recursively, selecting each node and bringing it to the top. With
		// isLinkTo true it follows links where the node is not the to end, toward successors;
		// otherwise toward predecessors. The walk ends only at a node with no further link in that
		// direction.
		List<Link> list = node.getAllLinks();
		if (list == null) {
			return;
		}

		node.setSelected(true);
		getDataBox().sendToTop(node);

		for (Link l : list) {
			if (isLinkTo && !l.getTo().equals(node)) {
				selectedNodes(l.getTo(), isLinkTo);
			}

			if (!isLinkTo && !l.getFrom().equals(node)) {
				selectedNodes(l.getFrom(), isLinkTo);
			}
		}
	}

	/**
	 * recirve delete nodes(set visible attribute).
	 * 
	 * @param node
	 *            - nodes.
	 * @param isLinkTo
	 *            - link to,or link from.
	 */
	private void deleteNodes(WorkOrderItemSeqNode node, boolean isLinkTo) {
		// Hides the node, every link on it and, recursively, the chain in one direction. Each
		// linked node is cast to WorkOrderItemSeqNode, so these links must join sequence nodes
		// only.
		node.setVisible(false);

		List<Link> list = node.getAllLinks();
		if (list == null) {
			return;
		}

		for (Link l : list) {
			l.setVisible(false);

			if (isLinkTo && !l.getTo().equals(node)) {
				deleteNodes((WorkOrderItemSeqNode) l.getTo(), isLinkTo);
			}

			if (!isLinkTo && !l.getFrom().equals(node)) {
				deleteNodes((WorkOrderItemSeqNode) l.getFrom(), isLinkTo);
			}
		}
	}

	/**
	 * show the all links and element.
	 * 
	 * @param node
	 *            - netwwork-node.
	 * @param isLinkTo
	 *            - is link to ,or link from
	 */
	@SuppressWarnings("rawtypes")
	private void showNodeAllLinks(Node node, boolean isLinkTo) {
		// Makes every link of the node visible and recurses along the chain in one direction, then
		// brings the node to the top so it draws above its neighbours.
		if (node == null) {
			return;
		}

		List<Link> list = node.getAllLinks();
		if (list == null) {
			return;
		}

		for (Link l : list) {
			l.setVisible(true);

			if (isLinkTo && !l.getTo().equals(node)) {
				showNodeAllLinks(l.getTo(), isLinkTo);
			}
			if (!isLinkTo && !l.getFrom().equals(node)) {
				showNodeAllLinks(l.getFrom(), isLinkTo);
			}
		}

		getDataBox().sendToTop(node);
	}

	/**
	 * hide the all links.
	 */
	private void hiddenAllLinks() {
		// Hides only sequence links; other element kinds are untouched.
		List<Link> list = getDataBox().getElementsByType(WorkOrderItemSeqLink.class);

		if (list == null) {
			return;
		}

		for (Link l : list) {
			l.setVisible(false);
		}
	}

	/**
	 * get a node in link from next.
	 * 
	 * @param node
	 *            - node
	 * @param isNext
	 *            - isNext
	 * @return node
	 */
	@SuppressWarnings("rawtypes")
	public Node getNodeWithLink(Node node, boolean isNext) {
		// Returns the first linked neighbour in the chosen direction, or null when there is none.
		// In a chain where each sequence has one predecessor and one successor, this is the
		// adjacent sequence.
		List<Link> list = node.getAllLinks();
		if (list == null) {
			return null;
		}

		for (Link l : list) {
			if (isNext && !l.getTo().equals(node)) {
				return l.getTo();
			}
			if (!isNext && !l.getFrom().equals(node)) {
				return l.getFrom();
			}
		}
		return null;
	}

	/**
	 * check the node in seq.
	 * 
	 * @param node
	 *            - node
	 */
	@SuppressWarnings("rawtypes")
	public void checkSeqNode(Node node) {
		// Flags overlaps with the neighbours. With the previous node at x=100 and width 50 it ends
		// at 150, so this node at x=140 gets the error colour, while at x=150 it is normal. The
		// next node is checked the same way against this node's end.
		Node previousNode = getNodeWithLink(node, false);
		Node nextNode = getNodeWithLink(node, true);

		if (previousNode != null && (previousNode.getLocation().x + previousNode.getWidth() > node.getLocation().x + 0)) {
			node.putRenderColor(ScheduleEngine.COLOR_WORK_ORDER_SEQ_ERRORSEQ);
		} else {
			node.putRenderColor(ScheduleEngine.COLOR_WORK_ORDER_SEQ_NORMAL);
		}

		if (nextNode != null && (node.getLocation().x + node.getWidth() > nextNode.getLocation().x)) {
			nextNode.putRenderColor(ScheduleEngine.COLOR_WORK_ORDER_SEQ_ERRORSEQ);
		} else {
			if (nextNode != null) {
				nextNode.putRenderColor(ScheduleEngine.COLOR_WORK_ORDER_SEQ_NORMAL);
			}
		}
	}

	/**
	 * build the right click menu.
	 */
	private void generalMenu() {
		// All four actions work on the last selected element, which the popup generator ensures is
		// a single sequence node.
		JMenuItem itemMenu = new JMenuItem(ManufacturingUtil.getString("ScheduleNetwork.EditProperty"));
		JMenuItem autoScheduleMenu = new JMenuItem(ManufacturingUtil.getString("ScheduleNetwork.AutoSchedule"));
		JCheckBoxMenuItem onlyShowItMenu = new JCheckBoxMenuItem(ManufacturingUtil.getString("ScheduleNetwork.OnlyShowTheWorkOrder"));
		JMenuItem deleteWorkOrderMenu = new JMenuItem(ManufacturingUtil.getString("ScheduleNetwork.deleteWorkOrder"));

		menu.add(itemMenu);
		menu.add(autoScheduleMenu);
		menu.add(onlyShowItMenu);
		menu.add(deleteWorkOrderMenu);

		itemMenu.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				popupWindow();
			}
		});

		autoScheduleMenu.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				autoSchedule();
			}
		});

		onlyShowItMenu.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				workCenterFilter(((JCheckBoxMenuItem) e.getSource()).isSelected());
			}
		});

		deleteWorkOrderMenu.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				deleteWorkOrder();
			}
		});
	}

	/**
	 * the edit dialog.
	 */
	private void popupWindow() {
		// Opens the edit dialog for the selected sequence; callers reach this only with a sequence
		// node selected.
		WorkOrderItemSeqNode node = (WorkOrderItemSeqNode) getDataBox().getLastSelectedElement();
		new WorkOrderItemSeqEditDialog(this, node);
	}

	/**
	 * atuto schedule panel.
	 */
	private void autoSchedule() {
		// Opens auto scheduling for the selected node.
		new AutoSchedule(this, (Node) getDataBox().getLastSelectedElement());
	}

	/**
	 * shou some workcenter.
	 * 
	 * @param checked
	 *            - wheather check
	 */
	private void workCenterFilter(boolean checked) {
		// When checked, limits the engine to the work centers used by the selected sequence's work
		// order item and rebuilds. A lookup failure is only printed. Unchecking restores the full
		// set kept from the constructor.
		if (checked) {
			WorkOrderItemSeqNode node = (WorkOrderItemSeqNode) getDataBox().getLastSelectedElement();
			List list = new ArrayList();
			list.add(node.getWorkOrderItemWCLoadResult());

			Set<WorkCenterVO> workCenterSet = null;

			try {
				workCenterSet = ScheduleUtil.getWorkCenters(list);
			} catch (ServerActionException e) {
				e.printStackTrace();
			}

			engine.setWorkCenters(workCenterSet);
			reloadAll();
		} else {
			engine.setWorkCenters(workCenters);
			reloadAll();
		}
	}

	/**
	 * delete the workorder in engine.
	 */
	private void deleteWorkOrder() {
		// Hides the sequence's chains in both directions and marks the schedule unsaved. It then
		// clears dates, completion, finish flag and work center item on every sequence of the
		// item; the next saveData sends those cleared values.
		WorkOrderItemSeqNode node = (WorkOrderItemSeqNode) getDataBox().getLastSelectedElement();
		deleteNodes(node, true);
		deleteNodes(node, false);

		btnSave.setEnabled(true);

		List<WorkOrderItemSeqWCLoadResult> list = node.getWorkOrderItemWCLoadResult().getItems();
		for (WorkOrderItemSeqWCLoadResult result : list) {
			result.setActualEndDate(null);
			result.setActualStartDate(null);
			result.setStartDate(null);
			result.setEndDate(null);
			result.setCompletePercent(0.0);
			result.setFinish(false);
			result.setWorkCenterItem(0);
		}
	}

	/**
	 * filter the element.
	 * 
	 * @param list
	 *            -list
	 * @return list
	 */
	private List<WorkOrderItemSeqNode> filterSeqNode(List list) {
		// Keeps only movable sequence nodes, in input order; processPress and processMove depend
		// on this order to pair nodes with snapshots.
		List<WorkOrderItemSeqNode> list2 = new ArrayList<WorkOrderItemSeqNode>();
		for (Object o : list) {
			if (o instanceof WorkOrderItemSeqNode) {
				WorkOrderItemSeqNode node = (WorkOrderItemSeqNode) o;
				if (node.isMoveable()) {
					list2.add(node);
				}
			}
		}

		return list2;
	}

	/**
	 * set tooltip text.
	 * @param node
	 *            - tooltip of seqnode.
	 */
	private void setWoDescriptionMessage(WorkOrderItemSeqNode node) {
		// Fills the info pane from the node's work order item: "number.item",
		// "partNumber/partType", localized start and delivery times, quantity, and a finished or
		// active status.
		WorkOrderItemWCLoadResult seq = node.getWorkOrderItemWCLoadResult();
		WorkOrderItemPK woPK = seq.getPk();
		BB2Part partPK = seq.getPart();

		String wo = woPK.getWorkOrderNumber() + '.' + woPK.getWorkOrderItemNumber();
		String part = partPK.getPartNumber() + '/' + partPK.getPartType();

		String startTimeText = ClientUtil.getTimeLocalString(seq.getStartDate(), false);
		String deliveryTime = ClientUtil.getTimeLocalString(seq.getDelivery(), false);

		String qty = ClientUtil.getNumberString(seq.getQty());
		String status = seq.isFinishable() ? ManufacturingUtil.getString("ScheduleLocationManager.Finished") : ManufacturingUtil.getString("ScheduleLocationManager.Active");

		String commentary = seq.getDescription();
		// The description is wrapped in HTML so the pane's label renders any markup it contains.
		commentary = "<HTML>" + commentary + "</HTML>";

		woToolTipPane.setVO(wo, part, startTimeText, deliveryTime, qty, status, commentary);
	}

	/**
	 * can save or not.
	 * 
	 * @return <code>boolean</code> - <code> true if can save the data</code>
	 */
	public boolean isNeedSave() {
		// Save is enabled exactly when a change has happened since the last successful save.
		return btnSave.isEnabled();
	}

	/**
	 * set networklayout right.
	 */
	private void initWorkArea() {
		engine.initWorkArea();
		// Resets the layout's centre height to 800 on every rebuild, before new elements are
		// placed.
		layout.centerHeight = 800;
	}
	
	/**
	 * get schedule engine.
	 * @return <code>ScheduleEngine</code> - <code>return the schedule engine object</code>
	 */
	public ScheduleEngine getScheduleEngine() {
		return engine;
	}

	/**
	 * attach update.
	 * @param node
	 *            - node
	 */
	private void updateLockAttachment(Element node) {
		// Shows the lock marker only while the node is selected.
		if (node.isSelected()) {
			node.addAttachment(LOCK_ATTACHMENT_NAME);
		} else {
			node.removeAttachment(LOCK_ATTACHMENT_NAME);
		}
	}

	@Override
	public void setLayout(LayoutManager mgr) {
		// Ignores the manager passed in and always installs a new ScheduleLayout. This is the only
		// place the layout field is assigned, which initWorkArea relies on.
		super.setLayout(layout = new ScheduleLayout());
	}

	/**
	 * get the scissor cursor.
	 * @return <code>Cursor</code> - <code>return the custom cursor</code>
	 */
	private Cursor getCustomCursor() {
		// Builds the scissor cursor with its hotspot at (1, 1) near the image's top-left corner.
		Toolkit tk = getToolkit();
		return tk.createCustomCursor(TWaverUtil.getImage("/com/obriren/bb2/gui/images/scissor.gif"), new Point(1, 1), "scissor");
	}
	
	private DefaultComboBoxModel getWorkOrderModel(List<WorkOrderItemWCLoadResult> list){
		// Each item becomes "number.item", so work order A with item 2 gives "A.2". The blank
		// first entry lets the combo start with nothing picked, and duplicate keys give duplicate
		// entries.
		Vector<String> v = new Vector<String>();
		v.add("");
		String s = "";
		for(WorkOrderItemWCLoadResult result : list){
			s = result.getPk().getWorkOrderNumber() + "." + result.getPk().getWorkOrderItemNumber();
			v.add(s);
		}
		
		return new DefaultComboBoxModel(v);
	}
}
