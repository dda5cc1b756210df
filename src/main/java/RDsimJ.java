/*
 * Builds and runs a fixed-size Swing window for a simulation kept in the shared calcRD instance. A
 * 128x128 result panel turns mouse presses and drags into U and V values written to calcRD, and a
 * Start/Stop button drives a calcControlThread. Clicking regions of a parameter label opens a
 * small editor for one value of the current Parameter, and an Option dialog edits the rest. A side
 * list keeps named Parameter sets loaded from and saved through xmlReadAndWrite. Every component
 * is built lazily by a getter that caches it in a field, so build order matters. Static fields let
 * static helpers reach the iteration label, sliders and result panel.
 */
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.MouseInfo;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.awt.image.BufferedImage;
import java.awt.image.RenderedImage;
import java.io.File;

import javax.imageio.ImageIO;
import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JColorChooser;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButtonMenuItem;
import javax.swing.JSlider;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.border.LineBorder;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

public class RDsimJ {

	private JFrame jFrame = null;
	private JPanel jContentPane = null;
	private JMenuBar jJMenuBar = null;
	private JMenu fileMenu = null;
	private JMenuItem exitMenuItem = null;
	private JDialog jDialogInput = null;
	private JPanel jContentPaneInput = null;
	private JPanel jPanelPicture = null;
	private JPanel jPanelButton = null;
	private JPanel jPanelSetting = null;
	/**
	 * Clickable strip at the bottom of the window; it tracks the pointer for its own painting, and
	 * its click handler opens the value editor.
	 */
	private inputLabel jLabelParameter = null;
	private JButton jButtonSetRandom = null;
	private JButton jButtonStartStop = null;
	private JButton jButtonClear = null;
	private JButton jButtonCapture = null;
	/**
	 * Static so the static updateIteration can set its text; it is created inside getJPanelButton
	 * and must exist before getJPanelButtons adds it.
	 */
	private static JLabel jLabelIteration = null;
	private JTabbedPane jTabbedPaneInput = null;
	private JList jListParameter = null;
	/**
	 * The three brush sliders are static so the static result-panel mouse handlers and
	 * getSliderU/V/R can read them without an instance.
	 */
	private static JSlider jSliderU = null;
	private static JSlider jSliderV = null;
	private static JSlider jSliderR = null;
	private JTextField jTextFieldInput = null;
	private JPanel jPanelListEdit = null;
	private JButton jButtonAdd = null;
	private JButton jButtonRemove = null;
	/**
	 * Public and static because the static result-panel handlers branch on it to choose between 1D
	 * and 2D editing.
	 */
	public static JRadioButtonMenuItem jRadioButtonMenuItem1D = null;
	private JRadioButtonMenuItem jRadioButtonMenuItem2D = null;
	private JMenuItem jMenuItemOption = null;
	private JMenu jMenuOption = null;
	private JDialog jDialogSetting = null;
	private JPanel jContentPaneSetting = null;
	/**
	 * Shared result view, created by the static getJPanelResult and repainted from static
	 * drawResult and from many handlers here.
	 */
	public static resultPanel jPanelResult = null;

	private JPanel jPanelButtons = null;
	private JPanel jPanelMouseInput = null;
	private PaintPanel jPanelPen = null;
	private JButton jButtonSet = null;
	private JPanel jPanelOKCancel = null;
	private JButton jButtonOK = null;
	private JButton jButtonCancel = null;
	private JTabbedPane jTabbedPaneRandom = null;
	private JPanel jPanelU = null;
	private JSlider jSliderUmax = null;
	private JSlider jSliderUmin = null;
	private JPanel jPanelV = null;
	private JSlider jSliderVmax = null;
	private JSlider jSliderVmin = null;
	private JPanel jPanelRandomize = null;
	private JLabel jLabelRandomize = null;
	private JPanel jPanelParameters = null;
	private JCheckBox jCheckBoxStreaming = null;
	private JPanel jPanelItePerImage = null;
	private JTextField jTextFieldItePerImage = null;
	private JLabel jLabelItePerImage = null;
	private JPanel jPanelParameter = null;
	private JPanel jPaneldx = null;
	private JLabel jLabeldx = null;
	private JTextField jTextFielddx = null;
	private JPanel jPaneldt = null;
	private JLabel jLabeldt = null;
	private JTextField jTextFielddt = null;
	private JPanel jPanelUmax = null;
	private JLabel jLabelUmax = null;
	private JTextField jTextFieldUmax = null;
	private JPanel jPanelVmax = null;
	private JLabel jLabelVmax = null;
	private JTextField jTextFieldVmax = null;
	private JMenuItem jMenuItemColorU = null;
	private JMenu jMenuColor = null;
	private JMenuItem jMenuItemColorV = null;
	/**
	 * Backing model of the parameter list; entries are cast to Parameter wherever they are read,
	 * and the whole model is written out after each add or delete.
	 */
	DefaultListModel parameterList = new DefaultListModel();
	private JDialog jDialogName = null;
	private JPanel jContentPaneName = null;
	private JTextField jTextFieldName = null;
	private JButton jButtonNameOK = null;


	/**
	 * This method initializes jPanelPicture
	 *
	 * @return javax.swing.JPanel
	 */
	private JPanel getJPanelPicture() {
		// Places the result panel above the Start/Stop button; getJPanelResult also resets the
		// calcRD data the first time it runs.
		if (jPanelPicture == null) {
			jPanelPicture = new JPanel();
			jPanelPicture.setLayout(new BorderLayout());
			jPanelPicture.setPreferredSize(new Dimension(128, 128));
			jPanelPicture.add(getJPanelResult(), BorderLayout.CENTER);
			jPanelPicture.add(getJButtonStartStop(), BorderLayout.SOUTH);
		}
		return jPanelPicture;
	}

	/**
	 * This method initializes jPanelButton
	 *
	 * @return javax.swing.JPanel
	 */
	private JPanel getJPanelButton() {
		// The iteration label and the parameter label are created here rather than in their own
		// getters, so this method must run before getJPanelButtons adds jLabelIteration and before
		// getJContentPane adds jLabelParameter.
		if (jPanelButton == null) {
			jLabelIteration = new JLabel();
			jLabelIteration.setText("0");
			LineBorder border = new LineBorder(Color.BLACK, 1, true);
			jLabelIteration.setBorder(border);
			jLabelIteration.setHorizontalAlignment(SwingConstants.RIGHT);
			jLabelIteration.setHorizontalTextPosition(JLabel.TRAILING);
			jLabelParameter = new inputLabel();
			jLabelParameter.setBackground(Color.white);
			jLabelParameter.setPreferredSize(new Dimension(10, 182));
			// Each pointer move passes the coordinates to the label and repaints it, so its
			// painting can react to where the pointer is.
			jLabelParameter.addMouseMotionListener(new MouseMotionListener (){
				public void mouseMoved(MouseEvent e) {
					jLabelParameter.setMx(e.getX());
					jLabelParameter.setMy(e.getY());
					jLabelParameter.repaint();
				}
				public void mouseDragged(MouseEvent e) {
				}});
			jLabelParameter.addMouseListener(new MouseAdapter(){
				// Maps the click to a fixed rectangle of label pixels; each hit puts a name in the
				// editor dialog's title and the current value from calcRD's Parameter into its
				// field. The dialog then opens at the pointer's screen position.
				public void mouseClicked(MouseEvent e) {
					int mx = e.getX();
					int my = e.getY();
					// Fetching the dialog first also creates jTextFieldInput through
					// getJContentPaneInput, so the setText calls below have a field to write to.
					JDialog dialog = getJDialogInput();
					Point loc = MouseInfo.getPointerInfo().getLocation();
					// Hit test example: a click at (160, 20) falls in x 153..175 and y 17..38, so
					// the dialog opens titled "du" and shows getPdu().
					if (mx>=153 && mx<176 && my>=17 && my<39) {
						jDialogInput.setTitle("du");
						jTextFieldInput.setText(String.valueOf(calcRD.getInstance().getP().getPdu()));
						dialog.setLocation(loc);
						dialog.setVisible(true);
					} else if (mx>=216 && mx<244 && my>=17 && my<39) {
						jDialogInput.setTitle("Du");
						jTextFieldInput.setText(String.valueOf(calcRD.getInstance().getP().getPDu()));
						dialog.setLocation(loc);
						dialog.setVisible(true);
					} else if (mx>=144 && mx<166 && my>=62 && my<84) {
						jDialogInput.setTitle("au");
						jTextFieldInput.setText(String.valueOf(calcRD.getInstance().getP().getPau()));
						dialog.setLocation(loc);
						dialog.setVisible(true);
					} else if (mx>=206 && mx<226 && my>=62 && my<84) {
						jDialogInput.setTitle("bu");
						jTextFieldInput.setText(String.valueOf(calcRD.getInstance().getP().getPbu()));
						dialog.setLocation(loc);
						dialog.setVisible(true);
					} else if (mx>=263 && mx<285 && my>=62 && my<84) {
						jDialogInput.setTitle("cu");
						jTextFieldInput.setText(String.valueOf(calcRD.getInstance().getP().getPcu()));
						dialog.setLocation(loc);
						dialog.setVisible(true);
					} else if (mx>=314 && mx<374 && my>=60 && my<82) {
						// This hit box is wider (60 pixels) than the 20 to 28 pixel boxes around
						// it, and the same holds for the Gmax box below.
						jDialogInput.setTitle("Fmax");
						jTextFieldInput.setText(String.valueOf(calcRD.getInstance().getP().getPsynUmax()));
						dialog.setLocation(loc);
						dialog.setVisible(true);
					} else if (mx>=152 && mx<175 && my>=109 && my<131) {
						jDialogInput.setTitle("dv");
						jTextFieldInput.setText(String.valueOf(calcRD.getInstance().getP().getPdv()));
						dialog.setLocation(loc);
						dialog.setVisible(true);
					} else if (mx>=212 && mx<240 && my>=109 && my<131) {
						jDialogInput.setTitle("Dv");
						jTextFieldInput.setText(String.valueOf(calcRD.getInstance().getP().getPDv()));
						dialog.setLocation(loc);
						dialog.setVisible(true);
					} else if (mx>=144 && mx<166 && my>=154 && my<176) {
						jDialogInput.setTitle("av");
						jTextFieldInput.setText(String.valueOf(calcRD.getInstance().getP().getPav()));
						dialog.setLocation(loc);
						dialog.setVisible(true);
					} else if (mx>=205 && mx<224 && my>=154 && my<176) {
						jDialogInput.setTitle("bv");
						jTextFieldInput.setText(String.valueOf(calcRD.getInstance().getP().getPbv()));
						dialog.setLocation(loc);
						dialog.setVisible(true);
					} else if (mx>=261 && mx<283 && my>=154 && my<176) {
						jDialogInput.setTitle("cv");
						jTextFieldInput.setText(String.valueOf(calcRD.getInstance().getP().getPcv()));
						dialog.setLocation(loc);
						dialog.setVisible(true);
					} else if (mx>=311 && mx<371 && my>=152 && my<174) {
						jDialogInput.setTitle("Gmax");
						jTextFieldInput.setText(String.valueOf(calcRD.getInstance().getP().getPsynVmax()));
						dialog.setLocation(loc);
						dialog.setVisible(true);
					} else {
						jDialogInput.setTitle("");
						jTextFieldInput.setText("0.0");
						dialog.setVisible(false);
					}
				}});
			// The picture panel sits to the west and the settings list to the east, so this panel
			// takes the centre width. Its buttons go below the slider tabs and pen preview.
			jPanelButton = new JPanel();
			jPanelButton.setLayout(new BorderLayout());
			jPanelButton.setPreferredSize(new Dimension(50, 128));
			jPanelButton.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
			jPanelButton.add(getJPanelButtons(), BorderLayout.SOUTH);
			jPanelButton.add(getJPanelMouseInput(), BorderLayout.CENTER);
		}
		return jPanelButton;
	}

	/**
	 * This method initializes jPanelSetting
	 *
	 * @return javax.swing.JPanel
	 */
	private JPanel getJPanelSetting() {
		// Stacks the saved-parameter list above the Save/Del row.
		if (jPanelSetting == null) {
			jPanelSetting = new JPanel();
			jPanelSetting.setLayout(new BorderLayout());
			jPanelSetting.setPreferredSize(new Dimension(115, 128));
			jPanelSetting.setBorder(BorderFactory.createLineBorder(Color.black, 0));
			jPanelSetting.add(getJListParameter(), BorderLayout.CENTER);
			jPanelSetting.add(getJPanelListEdit(), BorderLayout.SOUTH);
		}
		return jPanelSetting;
	}

	/**
	 * This method initializes jButtonSetRandom
	 *
	 * @return javax.swing.JButton
	 */
	private JButton getJButtonSetRandom() {
		if (jButtonSetRandom == null) {
			jButtonSetRandom = new JButton();
			jButtonSetRandom.setText("Randomize");
			jButtonSetRandom.setPreferredSize(new Dimension(81, 20));
			jButtonSetRandom.setActionCommand("Random");
			jButtonSetRandom.setFont(new Font("Dialog", Font.BOLD, 12));
			// The panel is repainted right after randomizing, in both modes.
			jButtonSetRandom.addActionListener(new ActionListener(){
				public void actionPerformed(ActionEvent e){
					if(jRadioButtonMenuItem1D.isSelected()){
						calcRD.getInstance().setRandom1D();
						jPanelResult.repaint();
					}else{
						calcRD.getInstance().setRandom();
						drawResult();
					}
				}});
		}
		return jButtonSetRandom;
	}
	/**
	 * Static hook that shows the iteration count of whichever calcControlThread cct holds. Since
	 * it touches a Swing label, it belongs on the event thread.
	 */
	static public void updateIteration(){
		jLabelIteration.setText(Integer.toString(cct.getIteration()));
	}

	/**
	 * Static hook that asks the shared result panel to repaint without needing an RDsimJ instance.
	 */
	static public void drawResult(){
		jPanelResult.repaint();
	}

	/**
	 * Holds the most recently started calcControlThread. It starts with an instance so that
	 * updateIteration has an object to read before the first Start.
	 */
	private static calcControlThread cct = new calcControlThread();

	private JButton getJButtonStartStop() {
		if (jButtonStartStop == null) {
			jButtonStartStop = new JButton();
			jButtonStartStop.setText("Start");
			jButtonStartStop.setPreferredSize(new Dimension(62, 26));
			jButtonStartStop.addActionListener(new ActionListener(){
				public void actionPerformed(ActionEvent e){
					// The button label is the run state. "Start" creates a fresh
					// calcControlThread, sets its flag and starts it, then relabels the button
					// "Stop". "Stop" clears the flag on the instance started last.
					if(jButtonStartStop.getText()=="Start"){
						jButtonStartStop.setText("Stop");
						cct = new calcControlThread();
						cct.setCalcFlag(true);
						cct.start();
					}else{
						jButtonStartStop.setText("Start");
						cct.setCalcFlag(false);
					}
				}});
		}
		return jButtonStartStop;
	}

	/**
	 * This method initializes jButtonClear
	 *
	 * @return javax.swing.JButton
	 */
	private JButton getJButtonClear() {
		if (jButtonClear == null) {
			jButtonClear = new JButton();
			jButtonClear.setText("Clear");
			jButtonClear.addActionListener(new ActionListener(){
				public void actionPerformed(ActionEvent e){
					// Both the 1D and the 2D data are reset, whichever mode is shown.
					calcRD.getInstance().setZero1D();
					jPanelResult.repaint();
					calcRD.getInstance().setZero();
				}});
		}
		return jButtonClear;
	}

	/**
	 * This method initializes jButtonCapture
	 *
	 * @return javax.swing.JButton
	 */
	private JButton getJButtonCapture() {
		if (jButtonCapture == null) {
			jButtonCapture = new JButton();
			jButtonCapture.setText("Capture");
			jButtonCapture.addActionListener(new ActionListener(){
				public void actionPerformed(ActionEvent e){
					try {
						// 1D mode saves the image returned by resultPanel.getImage(). 2D mode
						// draws the image built from calcRD's source into a 128x128 RGB buffer.
						// Both overwrite SnapShot.bmp in the working directory.
						if(jRadioButtonMenuItem1D.isSelected()){
							ImageIO.write((RenderedImage)resultPanel.getImage(), "bmp", new File("SnapShot.bmp"));
						} else {
							BufferedImage bi = new BufferedImage(128, 128, BufferedImage.TYPE_INT_RGB);
							Graphics g = bi.createGraphics();
							g.drawImage(jPanelResult.createImage(calcRD.getInstance().getSource()), 0, 0, null);
							ImageIO.write(bi, "bmp", new File("SnapShot.bmp"));
						}
					} catch (java.lang.Exception e1) {
						JOptionPane.showMessageDialog(jContentPane, "Cannot write SnapShot.bmp.", "Error", JOptionPane.ERROR_MESSAGE);
					}
				}});
		}
		return jButtonCapture;
	}

	/**
	 * This method initializes jTabbedPaneInput
	 *
	 * @return javax.swing.JTabbedPane
	 */
	private JTabbedPane getJTabbedPaneInput() {
		if (jTabbedPaneInput == null) {
			// The field is assigned before setTabColor runs, so the getJTabbedPaneInput call
			// inside setTabColor returns this same instance.
			jTabbedPaneInput = new JTabbedPane();
			jTabbedPaneInput.setPreferredSize(new Dimension(200, 49));
			jTabbedPaneInput.addTab("U", null, getJSliderU(), null);
			jTabbedPaneInput.addTab("V", null, getJSliderV(), null);
			jTabbedPaneInput.addTab("r", null, getJSliderR(), null);
			setTabColor();
		}
		return jTabbedPaneInput;
	}
	/**
	 * Tints the U and V tabs and their sliders with the colours of the current Parameter. It is
	 * called again whenever the selected set or a colour changes.
	 */
	private void setTabColor(){
		getJTabbedPaneInput().setBackgroundAt(0, calcRD.getInstance().getP().getPcolorU());
		getJSliderU().setBackground(calcRD.getInstance().getP().getPcolorU());
		getJTabbedPaneInput().setBackgroundAt(1, calcRD.getInstance().getP().getPcolorV());
		getJSliderV().setBackground(calcRD.getInstance().getP().getPcolorV());
	}

	/**
	 * This method initializes jListParameter
	 *
	 * @return javax.swing.JList
	 */
	@SuppressWarnings("unchecked")
	private JList getJListParameter() {
		if (jListParameter == null) {
			jListParameter = new JList();
			LineBorder border = new LineBorder(Color.BLACK, 1, true);
			jListParameter.setBorder(border);
			// The list shows parameterList; setSelectedIndex runs before any entry is added and
			// before the listener is attached.
			jListParameter.setModel(parameterList);
			jListParameter.setSelectedIndex(0);
			jListParameter.addListSelectionListener(new ListSelectionListener (){
				public void valueChanged (ListSelectionEvent  e){
					// Loads a Clone of the chosen entry into calcRD, so later edits change only
					// the working copy and not the stored entry. The colours and all views are
					// then refreshed.
					if(jListParameter.getSelectedValue()!=null){
						calcRD.getInstance().setP(((Parameter)parameterList.get(jListParameter.getSelectedIndex())).Clone());
						calcRD.getInstance().rePaint();
						setTabColor();
						jLabelParameter.repaint();
						jPanelResult.repaint();
						jPanelPen.repaint();
					}
				}});
			// Fills the list with every Parameter returned by xmlReadAndWrite.read(), in the order
			// of that array; without parameter.xml the list stays empty.
			xmlReadAndWrite reader = new xmlReadAndWrite();
			Parameter p[] = reader.read();
			for(int i=0;p!=null&&i<p.length;i++){
				parameterList.addElement(p[i]);
			}
		}
		return jListParameter;
	}

	/**
	 * This method initializes jSliderU
	 *
	 * @return javax.swing.JSlider
	 */
	private JSlider getJSliderU() {
		if (jSliderU == null) {
			jSliderU = new JSlider();
			// The U brush strength is a percentage of Umax, starting at 80 with JSlider's default
			// range of 0 to 100. Changing it repaints the pen preview.
			jSliderU.setValue(80);
			jSliderU.addChangeListener(new ChangeListener(){
				public void stateChanged(ChangeEvent e) {
					jPanelPen.repaint();
				}
			});
		}
		return jSliderU;
	}
	/**
	 * Shared reader for the static getters below; they need the sliders to have been built by
	 * their instance getters first.
	 */
	public static int getSliderValue(JSlider slider){
		return slider.getValue();
	}
	public static int getSliderU(){
		return getSliderValue(jSliderU);
	}
	public static int getSliderV(){
		return getSliderValue(jSliderV);
	}
	public static int getSliderR(){
		return getSliderValue(jSliderR);
	}

	/**
	 * This method initializes jSliderV
	 *
	 * @return javax.swing.JSlider
	 */
	private JSlider getJSliderV() {
		if (jSliderV == null) {
			jSliderV = new JSlider();
			// The V brush strength starts at 20 percent of Vmax on the default 0 to 100 range.
			jSliderV.setValue(20);
			jSliderV.addChangeListener(new ChangeListener(){
				public void stateChanged(ChangeEvent e) {
					jPanelPen.repaint();
				}
			});
		}
		return jSliderV;
	}

	/**
	 * This method initializes jSliderR
	 *
	 * @return javax.swing.JSlider
	 */
	private JSlider getJSliderR() {
		if (jSliderR == null) {
			jSliderR = new JSlider();
			// The brush radius ends up with a range of 1 to 10 and a value of 5. It is the number
			// of rings the 2D handlers paint, so the default covers radii 0 through 4.
			jSliderR.setMaximum(10);
			jSliderR.setValue(5);
			jSliderR.setMajorTickSpacing(0);
			jSliderR.setMinimum(1);
			jSliderR.addChangeListener(new ChangeListener(){
				public void stateChanged(ChangeEvent e) {
					jPanelPen.repaint();
				}
			});
		}
		return jSliderR;
	}

	/**
	 * This method initializes jTextFieldInput
	 *
	 * @return javax.swing.JTextField
	 */
	private JTextField getJTextFieldInput() {
		if (jTextFieldInput == null) {
			jTextFieldInput = new JTextField();
			// DoubleInputVerifier is attached to this field, whose text the Set button parses with
			// Double.valueOf.
			jTextFieldInput.setInputVerifier(new DoubleInputVerifier());
			jTextFieldInput.setText("0.01");
			jTextFieldInput.setPreferredSize(new Dimension(30, 25));
			jTextFieldInput.setHorizontalAlignment(SwingConstants.RIGHT);
		}
		return jTextFieldInput;
	}

	/**
	 * This method initializes jPanelListEdit
	 *
	 * @return javax.swing.JPanel
	 */
	private JPanel getJPanelListEdit() {
		if (jPanelListEdit == null) {
			jPanelListEdit = new JPanel();
			jPanelListEdit.setLayout(new BorderLayout());
			jPanelListEdit.setPreferredSize(new Dimension(128, 20));
			jPanelListEdit.add(getJButtonAdd(), BorderLayout.CENTER);
			jPanelListEdit.add(getJButtonRemove(), BorderLayout.EAST);
		}
		return jPanelListEdit;
	}

	/**
	 * This method initializes jButtonAdd
	 *
	 * @return javax.swing.JButton
	 */
	private JButton getJButtonAdd() {
		if (jButtonAdd == null) {
			jButtonAdd = new JButton();
			jButtonAdd.setText("Save");
			jButtonAdd.setPreferredSize(new Dimension(64, 31));
			jButtonAdd.addActionListener(new ActionListener(){
				public void actionPerformed(ActionEvent e){
					// Opens the modal name prompt 200 by 150 pixels from the frame's corner; its
					// OK button does the actual save.
					JDialog dialog = getJDialogName();
					Point loc = getJFrame().getLocation();
					loc.translate(200, 150);
					dialog.setLocation(loc);
					dialog.setVisible(true);
				}});
		}
		return jButtonAdd;
	}

	/**
	 * This method initializes jButtonRemove
	 *
	 * @return javax.swing.JButton
	 */
	private JButton getJButtonRemove() {
		if (jButtonRemove == null) {
			jButtonRemove = new JButton();
			jButtonRemove.setText("Del");
			jButtonRemove.setPreferredSize(new Dimension(52, 31));
			jButtonRemove.addActionListener(new ActionListener(){
				public void actionPerformed(ActionEvent e){
					// Index 0 can never be deleted, and with nothing selected getSelectedIndex
					// returns -1, so the button does nothing.
					if(jListParameter.getSelectedIndex()>0){
						int ret = JOptionPane.showConfirmDialog(jContentPane, "Delete this parameter.", "Confirmation", JOptionPane.OK_CANCEL_OPTION);
						if(ret==JOptionPane.OK_OPTION){
							// Example: with entry 3 selected, the selection moves to 2 before 3 is
							// removed. The selection listener loads entry 2, and the shorter list
							// is written out in full.
							int selected = jListParameter.getSelectedIndex();
							jListParameter.setSelectedIndex(selected-1);
							parameterList.remove(selected);
							Parameter p[] = new Parameter[parameterList.getSize()];
							for(int i=0;i<parameterList.getSize();i++){
								p[i] = (Parameter)parameterList.getElementAt(i);
							}
							xmlReadAndWrite writer = new xmlReadAndWrite();
							if(!writer.write(p)){
								JOptionPane.showMessageDialog(jContentPane, "Cannot write parameter.xml.", "Error", JOptionPane.ERROR_MESSAGE);
							}
						}
					}
				}});
		}
		return jButtonRemove;
	}

	/**
	 * Static group so that 1D and 2D are mutually exclusive; 2D starts selected.
	 */
	static private ButtonGroup grpDim = new ButtonGroup();

	/**
	 * This method initializes jRadioButtonMenuItem1D
	 *
	 * @return javax.swing.JRadioButtonMenuItem
	 */
	private JRadioButtonMenuItem getJRadioButtonMenuItem1D() {
		if (jRadioButtonMenuItem1D == null) {
			jRadioButtonMenuItem1D = new JRadioButtonMenuItem();
			jRadioButtonMenuItem1D.setText("1D");
			// Switching mode repaints the result panel so it draws the other view. Only the 1D
			// item has a listener, and in a button group deselecting it also fires this listener.
			jRadioButtonMenuItem1D.addItemListener(new ItemListener(){
				public void itemStateChanged(ItemEvent e) {
					jPanelResult.repaint();
				}
			});
			grpDim.add(jRadioButtonMenuItem1D);
		}
		return jRadioButtonMenuItem1D;
	}

	/**
	 * This method initializes jRadioButtonMenuItem2D
	 *
	 * @return javax.swing.JRadioButtonMenuItem
	 */
	private JRadioButtonMenuItem getJRadioButtonMenuItem2D() {
		if (jRadioButtonMenuItem2D == null) {
			jRadioButtonMenuItem2D = new JRadioButtonMenuItem();
			jRadioButtonMenuItem2D.setText("2D");
			jRadioButtonMenuItem2D.setSelected(true);
			grpDim.add(jRadioButtonMenuItem2D);
		}
		return jRadioButtonMenuItem2D;
	}

	/**
	 * This method initializes jMenuItemOption
	 *
	 * @return javax.swing.JMenuItem
	 */
	private JMenuItem getJMenuItemOption() {
		if (jMenuItemOption == null) {
			jMenuItemOption = new JMenuItem();
			jMenuItemOption.setText("Option");
			// Every time the dialog opens, its fields and sliders are refilled from the current
			// Parameter, so values typed before a Cancel are not kept. The dialog is modal, so
			// setVisible blocks until OK or Cancel hides it.
			jMenuItemOption.addActionListener(new ActionListener(){
				public void actionPerformed(ActionEvent e){
					JDialog optionDialog = getJDialogSetting();
					Point loc = getJFrame().getLocation();
					loc.translate(20,20);
					optionDialog.setLocation(loc);
					Parameter p = calcRD.getInstance().getP();
					jTextFielddt.setText(String.valueOf(p.getPdt()));
					jTextFielddx.setText(String.valueOf(p.getPdx()));
					jTextFieldUmax.setText(String.valueOf(p.getPUmax()));
					jTextFieldVmax.setText(String.valueOf(p.getPVmax()));
					jTextFieldItePerImage.setText(String.valueOf(p.getPperFrame()));
					jCheckBoxStreaming.setSelected(p.getPstreamingMode());
					jSliderUmax.setValue(p.getPrndUmax());
					jSliderUmin.setValue(p.getPrndUmin());
					jSliderVmax.setValue(p.getPrndVmax());
					jSliderVmin.setValue(p.getPrndVmin());
					optionDialog.setVisible(true);
				}});
		}
		return jMenuItemOption;
	}

	/**
	 * This method initializes jMenuOption
	 *
	 * @return javax.swing.JMenu
	 */
	private JMenu getJMenuOption() {
		if (jMenuOption == null) {
			jMenuOption = new JMenu();
			jMenuOption.setText("Option");
			jMenuOption.add(getJRadioButtonMenuItem1D());
			jMenuOption.add(getJRadioButtonMenuItem2D());
			jMenuOption.add(getJMenuColor());
			jMenuOption.add(getJMenuItemOption());
		}
		return jMenuOption;
	}

	/**
	 * This method initializes jDialogSetting
	 *
	 * @return javax.swing.JDialog
	 */
	private JDialog getJDialogSetting() {
		if (jDialogSetting == null) {
			// Built modal on the frame.
			jDialogSetting = new JDialog(getJFrame(), true);
			jDialogSetting.setSize(new Dimension(192, 267));
			jDialogSetting.setTitle("Option");
			jDialogSetting.setContentPane(getJContentPaneSetting());
		}
		return jDialogSetting;
	}

	/**
	 * This method initializes jContentPaneSetting
	 *
	 * @return javax.swing.JPanel
	 */
	private JPanel getJContentPaneSetting() {
		if (jContentPaneSetting == null) {
			jContentPaneSetting = new JPanel();
			jContentPaneSetting.setLayout(new BorderLayout());
			jContentPaneSetting.add(getJPanelOKCancel(), BorderLayout.SOUTH);
			jContentPaneSetting.add(getJPanelRandomize(), BorderLayout.CENTER);
			jContentPaneSetting.add(getJPanelParameters(), BorderLayout.NORTH);
		}
		return jContentPaneSetting;
	}

	/**
	 * This method initializes jPanelResult
	 *
	 * @return resultPanel
	 */
	static public resultPanel getJPanelResult() {
		// Static so static code can create and reach it. The mouse handlers read
		// jRadioButtonMenuItem1D and jSliderR, which getJFrame builds (menu bar first, then the
		// panels) before the window can receive events.
		if (jPanelResult == null) {
			jPanelResult = new resultPanel();
			jPanelResult.setLayout(new GridBagLayout());
			jPanelResult.setPreferredSize(new Dimension(128, 128));
			jPanelResult.addMouseListener(new MouseListener(){
				public void mousePressed(MouseEvent e) {
					// 2D painting loops over radius i from 0 to R minus 1 and angles 0 to 359 in
					// one-degree steps, and writes u and v at every rounded point that falls
					// inside the 128x128 grid. The grid's x index comes from the vertical mouse
					// coordinate and y from the horizontal one.
					if(jRadioButtonMenuItem1D.isSelected()==false){
						for(int i=0;i<jSliderR.getValue();i++){
							for (int j=0;j<360;j++){
								int  y = (int)(e.getX()+i*Math.cos(j*Math.PI/180));
								int  x = (int)(e.getY()+i*Math.sin(j*Math.PI/180));
								if(x>=0 && x<128 && y>=0 && y<128){
									// Brush value example: Umax 10 with the U slider at 80 gives u
									// = 10 * 80 / 100 = 8.0. Both values are set even where one
									// slider is at 0.
									double u = calcRD.getInstance().getP().getPUmax()*getSliderValue(jSliderU)/100.0;
									double v = calcRD.getInstance().getP().getPVmax()*getSliderValue(jSliderV)/100.0;
									calcRD.getInstance().setU(x,y,u);
									calcRD.getInstance().setV(x,y,v);
							}
							}
						}
						// After the brush is painted, calcRD rebuilds the image and the panel
						// is repainted.
						calcRD.getInstance().rePaint();
						drawResult();
					}else{
						// In 1D mode, a click's horizontal position chooses the cell. The top half
						// sets U and the bottom half sets V, each scaled so the top edge of the
						// half gives the maximum and its bottom row gives zero.
						if(e.getX()>=0 && e.getX()<128){
							if(e.getY()>=0 && e.getY()<64){
								// Example: Umax 10 and y 21 give u = 10 * (63 - 21) / 63, about
								// 6.67. y 0 gives 10 and y 63 gives 0.
								double u = calcRD.getInstance().getP().getPUmax()*(63-e.getY())/63.0;
								calcRD.getInstance().setU1D(e.getX(),u);
								jPanelResult.repaint();
							}else if(e.getY()>=64 && e.getY()<128){
								// Example: Vmax 10 and y 64 give v = 10 * 63 / 63 = 10, and y 127
								// gives 0.
								double v = calcRD.getInstance().getP().getPVmax()*(127-e.getY())/63.0;
								calcRD.getInstance().setV1D(e.getX(),v);
								jPanelResult.repaint();
							}
						}
					}
				}
				public void mouseClicked(MouseEvent e) {
				}
				public void mouseEntered(MouseEvent e) {
				}
				public void mouseExited(MouseEvent e) {
				}
				public void mouseReleased(MouseEvent e) {
				}});
			jPanelResult.addMouseMotionListener(new MouseMotionListener (){
				// Dragging repeats the press logic for each motion event, so a stroke leaves a
				// trail of brush stamps.
				public void mouseDragged(MouseEvent e) {
					if(jRadioButtonMenuItem1D.isSelected()==false){
						for(int i=0;i<jSliderR.getValue();i++){
							for (int j=0;j<360;j++){
								int  y = (int)(e.getX()+i*Math.cos(j*Math.PI/180));
								int  x = (int)(e.getY()+i*Math.sin(j*Math.PI/180));
								if(x>=0 && x<128 && y>=0 && y<128){
									double u = calcRD.getInstance().getP().getPUmax()*getSliderValue(jSliderU)/100.0;
									double v = calcRD.getInstance().getP().getPVmax()*getSliderValue(jSliderV)/100.0;
									calcRD.getInstance().setU(x,y,u);
									calcRD.getInstance().setV(x,y,v);
								}
							}
						}
						calcRD.getInstance().rePaint();
						drawResult();
					}else{
						if(e.getX()>=0 && e.getX()<128){
							if(e.getY()>=0 && e.getY()<64){
								double u = calcRD.getInstance().getP().getPUmax()*(63-e.getY())/63.0;
								calcRD.getInstance().setU1D(e.getX(),u);
								jPanelResult.repaint();
							}else if(e.getY()>=64 && e.getY()<128){
								double v = calcRD.getInstance().getP().getPVmax()*(127-e.getY())/63.0;
								calcRD.getInstance().setV1D(e.getX(),v);
								jPanelResult.repaint();
							}
						}
					}
				}
				public void mouseMoved(MouseEvent e) {
				}});
			// Both the 2D and the 1D data are cleared once, when the panel is first built.
			calcRD.getInstance().setZero();
			calcRD.getInstance().setZero1D();
		}
		return jPanelResult;
	}

	/**
	 * This method initializes jPanelButtons
	 *
	 * @return javax.swing.JPanel
	 */
	private JPanel getJPanelButtons() {
		if (jPanelButtons == null) {
			// Four rows, top to bottom: iteration count, Randomize, Clear, Capture.
			// jLabelIteration must already exist, which getJPanelButton ensures.
			GridLayout buttonsLayout = new GridLayout();
			buttonsLayout.setRows(4);
			jPanelButtons = new JPanel();
			jPanelButtons.setPreferredSize(new Dimension(60, 80));
			jPanelButtons.setLayout(buttonsLayout);
			jPanelButtons.add(jLabelIteration, null);
			jPanelButtons.add(getJButtonSetRandom(), null);
			jPanelButtons.add(getJButtonClear(), null);
			jPanelButtons.add(getJButtonCapture(), null);
		}
		return jPanelButtons;
	}

	/**
	 * This method initializes jPanelMouseInput
	 *
	 * @return javax.swing.JPanel
	 */
	private JPanel getJPanelMouseInput() {
		if (jPanelMouseInput == null) {
			jPanelMouseInput = new JPanel();
			jPanelMouseInput.setLayout(new BorderLayout());
			jPanelMouseInput.setPreferredSize(new Dimension(240, 50));
			// The slider tabs fill the centre and the 40-pixel pen preview sits to the east; the
			// slider listeners repaint the preview.
			jPanelMouseInput.add(getJTabbedPaneInput(), BorderLayout.CENTER);
			jPanelMouseInput.add(getJPanelPen(), BorderLayout.EAST);
		}
		return jPanelMouseInput;
	}

	/**
	 * This method initializes jPanelPen
	 *
	 * @return PaintPanel
	 */
	private PaintPanel getJPanelPen() {
		if (jPanelPen == null) {
			jPanelPen = new PaintPanel();
			jPanelPen.setLayout(null);
			jPanelPen.setPreferredSize(new Dimension(40, 40));
			jPanelPen.setEnabled(true);
			jPanelPen.setVisible(true);
		}
		return jPanelPen;
	}

	/**
	 * This method initializes jButtonSet
	 *
	 * @return javax.swing.JButton
	 */
	private JButton getJButtonSet() {
		if (jButtonSet == null) {
			jButtonSet = new JButton();
			jButtonSet.setText("Set");
			jButtonSet.setPreferredSize(new Dimension(55, 31));
			jButtonSet.addActionListener(new ActionListener(){
				public void actionPerformed(ActionEvent e){
					// The editor's title, set by the label click, chooses which Parameter setter
					// gets the parsed value. Double.valueOf throws NumberFormatException on text
					// that is not a number, and the dialog then stays open.
					if(getJDialogInput().getTitle()=="du"){
						calcRD.getInstance().getP().setPdu(Double.valueOf(jTextFieldInput.getText()));
					}else if(getJDialogInput().getTitle()=="Du"){
						calcRD.getInstance().getP().setPDu(Double.valueOf(jTextFieldInput.getText()));
					}else if(getJDialogInput().getTitle()=="au"){
						calcRD.getInstance().getP().setPau(Double.valueOf(jTextFieldInput.getText()));
					}else if(getJDialogInput().getTitle()=="bu"){
						calcRD.getInstance().getP().setPbu(Double.valueOf(jTextFieldInput.getText()));
					}else if(getJDialogInput().getTitle()=="cu"){
						calcRD.getInstance().getP().setPcu(Double.valueOf(jTextFieldInput.getText()));
					}else if(getJDialogInput().getTitle()=="Fmax"){
						calcRD.getInstance().getP().setPsynUmax(Double.valueOf(jTextFieldInput.getText()));
					}else if(getJDialogInput().getTitle()=="dv"){
						calcRD.getInstance().getP().setPdv(Double.valueOf(jTextFieldInput.getText()));
					}else if(getJDialogInput().getTitle()=="Dv"){
						calcRD.getInstance().getP().setPDv(Double.valueOf(jTextFieldInput.getText()));
					}else if(getJDialogInput().getTitle()=="av"){
						calcRD.getInstance().getP().setPav(Double.valueOf(jTextFieldInput.getText()));
					}else if(getJDialogInput().getTitle()=="bv"){
						calcRD.getInstance().getP().setPbv(Double.valueOf(jTextFieldInput.getText()));
					}else if(getJDialogInput().getTitle()=="cv"){
						calcRD.getInstance().getP().setPcv(Double.valueOf(jTextFieldInput.getText()));
					}else if(getJDialogInput().getTitle()=="Gmax"){
						calcRD.getInstance().getP().setPsynVmax(Double.valueOf(jTextFieldInput.getText()));
					}
					// The label is repainted so it shows the new value, and then the editor is
					// hidden.
					jLabelParameter.repaint();
					getJDialogInput().setVisible(false);
				}});
		}
		return jButtonSet;
	}

	/**
	 * This method initializes jPanelOKCancel
	 *
	 * @return javax.swing.JPanel
	 */
	private JPanel getJPanelOKCancel() {
		if (jPanelOKCancel == null) {
			GridLayout okCancelLayout = new GridLayout();
			okCancelLayout.setRows(1);
			jPanelOKCancel = new JPanel();
			jPanelOKCancel.setPreferredSize(new Dimension(146, 25));
			jPanelOKCancel.setLayout(okCancelLayout);
			jPanelOKCancel.add(getJButtonOK(), null);
			jPanelOKCancel.add(getJButtonCancel(), null);
		}
		return jPanelOKCancel;
	}
	/**
	 * This method initializes jButtonOK
	 *
	 * @return javax.swing.JButton
	 */
	private JButton getJButtonOK() {
		if (jButtonOK == null) {
			jButtonOK = new JButton();
			jButtonOK.setText("OK");
			jButtonOK.addActionListener(new ActionListener(){
				public void actionPerformed(ActionEvent e){
					// Copies every Option field back into the current Parameter in calcRD.
					// Integer.valueOf on the iteration-per-frame text throws NumberFormatException
					// if that text is not an integer.
					calcRD.getInstance().getP().setPdt(Double.valueOf(jTextFielddt.getText()));
					calcRD.getInstance().getP().setPdx(Double.valueOf(jTextFielddx.getText()));
					calcRD.getInstance().getP().setPUmax(Double.valueOf(jTextFieldUmax.getText()));
					calcRD.getInstance().getP().setPVmax(Double.valueOf(jTextFieldVmax.getText()));
					calcRD.getInstance().getP().setPperFrame(Integer.valueOf(jTextFieldItePerImage.getText()));
					calcRD.getInstance().getP().setPstreamingMode(jCheckBoxStreaming.isSelected());
					calcRD.getInstance().getP().setPrndUmax(jSliderUmax.getValue());
					calcRD.getInstance().getP().setPrndUmin(jSliderUmin.getValue());
					calcRD.getInstance().getP().setPrndVmax(jSliderVmax.getValue());
					calcRD.getInstance().getP().setPrndVmin(jSliderVmin.getValue());
					jDialogSetting.setVisible(false);
				}});
		}
		return jButtonOK;
	}

	/**
	 * This method initializes jButtonCancel
	 *
	 * @return javax.swing.JButton
	 */
	private JButton getJButtonCancel() {
		if (jButtonCancel == null) {
			jButtonCancel = new JButton();
			jButtonCancel.setText("Cancel");
			jButtonCancel.addActionListener(new ActionListener(){
				public void actionPerformed(ActionEvent e){
					// Hides the dialog without copying anything; the next opening refills the
					// fields from the Parameter.
					jDialogSetting.setVisible(false);
				}});
		}
		return jButtonCancel;
	}

	/**
	 * This method initializes jTabbedPaneRandom
	 *
	 * @return javax.swing.JTabbedPane
	 */
	private JTabbedPane getJTabbedPaneRandom() {
		if (jTabbedPaneRandom == null) {
			jTabbedPaneRandom = new JTabbedPane();
			// Randomness ranges for U and V, each a pair of max and min sliders on JSlider's
			// default 0 to 100 scale.
			jTabbedPaneRandom.addTab("U", null, getJPanelU(), null);
			jTabbedPaneRandom.addTab("V", null, getJPanelV(), null);
		}
		return jTabbedPaneRandom;
	}

	/**
	 * This method initializes jPanelU
	 *
	 * @return javax.swing.JPanel
	 */
	private JPanel getJPanelU() {
		if (jPanelU == null) {
			GridLayout uLayout = new GridLayout();
			// Two rows, max above min; the sliders are read and written only by the Option menu
			// item and the OK button.
			uLayout.setRows(2);
			jPanelU = new JPanel();
			jPanelU.setLayout(uLayout);
			jPanelU.add(getJSliderUmax(), null);
			jPanelU.add(getJSliderUmin(), null);
		}
		return jPanelU;
	}

	/**
	 * This method initializes jSliderUmax
	 *
	 * @return javax.swing.JSlider
	 */
	private JSlider getJSliderUmax() {
		if (jSliderUmax == null) {
			jSliderUmax = new JSlider();
		}
		return jSliderUmax;
	}

	/**
	 * This method initializes jSliderUmin
	 *
	 * @return javax.swing.JSlider
	 */
	private JSlider getJSliderUmin() {
		if (jSliderUmin == null) {
			jSliderUmin = new JSlider();
		}
		return jSliderUmin;
	}

	/**
	 * This method initializes jPanelV
	 *
	 * @return javax.swing.JPanel
	 */
	private JPanel getJPanelV() {
		if (jPanelV == null) {
			GridLayout vLayout = new GridLayout();
			vLayout.setRows(2);
			jPanelV = new JPanel();
			jPanelV.setLayout(vLayout);
			jPanelV.add(getJSliderVmax(), null);
			jPanelV.add(getJSliderVmin(), null);
		}
		return jPanelV;
	}

	/**
	 * This method initializes jSliderVmax
	 *
	 * @return javax.swing.JSlider
	 */
	private JSlider getJSliderVmax() {
		if (jSliderVmax == null) {
			jSliderVmax = new JSlider();
		}
		return jSliderVmax;
	}

	/**
	 * This method initializes jSliderVmin
	 *
	 * @return javax.swing.JSlider
	 */
	private JSlider getJSliderVmin() {
		if (jSliderVmin == null) {
			jSliderVmin = new JSlider();
		}
		return jSliderVmin;
	}

	/**
	 * This method initializes jPanelRandomize
	 *
	 * @return javax.swing.JPanel
	 */
	private JPanel getJPanelRandomize() {
		if (jPanelRandomize == null) {
			jLabelRandomize = new JLabel();
			jLabelRandomize.setText("Randomness");
			jLabelRandomize.setHorizontalAlignment(SwingConstants.CENTER);
			jPanelRandomize = new JPanel();
			jPanelRandomize.setLayout(new BorderLayout());
			jPanelRandomize.setBorder(BorderFactory.createLineBorder(Color.black, 1));
			jPanelRandomize.add(getJTabbedPaneRandom(), BorderLayout.CENTER);
			jPanelRandomize.add(jLabelRandomize, BorderLayout.NORTH);
		}
		return jPanelRandomize;
	}

	/**
	 * This method initializes jPanelParameters
	 *
	 * @return javax.swing.JPanel
	 */
	private JPanel getJPanelParameters() {
		if (jPanelParameters == null) {
			// Numeric fields in the centre, with the iteration-per-frame field and streaming
			// checkbox below.
			jPanelParameters = new JPanel();
			jPanelParameters.setLayout(new BorderLayout());
			jPanelParameters.add(getJPanelItePerImage(), BorderLayout.SOUTH);
			jPanelParameters.add(getJPanelParameter(), BorderLayout.CENTER);
		}
		return jPanelParameters;
	}

	/**
	 * This method initializes jCheckBoxStreaming
	 *
	 * @return javax.swing.JCheckBox
	 */
	private JCheckBox getJCheckBoxStreaming() {
		if (jCheckBoxStreaming == null) {
			// Its state is stored with setPstreamingMode when OK is pressed.
			jCheckBoxStreaming = new JCheckBox();
			jCheckBoxStreaming.setText("Save streaming images");
			jCheckBoxStreaming.setHorizontalAlignment(SwingConstants.CENTER);
			jCheckBoxStreaming.setPreferredSize(new Dimension(159, 20));
		}
		return jCheckBoxStreaming;
	}

	/**
	 * This method initializes jPanelItePerImage
	 *
	 * @return javax.swing.JPanel
	 */
	private JPanel getJPanelItePerImage() {
		if (jPanelItePerImage == null) {
			jLabelItePerImage = new JLabel();
			jLabelItePerImage.setText("  Iteration / Frame");
			jLabelItePerImage.setHorizontalAlignment(SwingConstants.CENTER);
			jPanelItePerImage = new JPanel();
			// The label fills the centre with the text field to its right.
			jPanelItePerImage.setLayout(new BorderLayout());
			jPanelItePerImage.add(getJCheckBoxStreaming(), BorderLayout.SOUTH);
			jPanelItePerImage.add(getJTextFieldItePerImage(), BorderLayout.EAST);
			jPanelItePerImage.add(jLabelItePerImage, BorderLayout.CENTER);
		}
		return jPanelItePerImage;
	}

	/**
	 * This method initializes jTextFieldItePerImage
	 *
	 * @return javax.swing.JTextField
	 */
	private JTextField getJTextFieldItePerImage() {
		if (jTextFieldItePerImage == null) {
			jTextFieldItePerImage = new JTextField();
			// IntegerInputVerifier is attached to this field, whose text the OK button parses with
			// Integer.valueOf.
			jTextFieldItePerImage.setInputVerifier(new IntegerInputVerifier());
			jTextFieldItePerImage.setText("20");
			jTextFieldItePerImage.setHorizontalAlignment(SwingConstants.RIGHT);
			jTextFieldItePerImage.setPreferredSize(new Dimension(50, 20));
		}
		return jTextFieldItePerImage;
	}

	/**
	 * This method initializes jPanelParameter
	 *
	 * @return javax.swing.JPanel
	 */
	private JPanel getJPanelParameter() {
		if (jPanelParameter == null) {
			GridLayout parameterLayout = new GridLayout();
			// Two rows, filled dt, dx, Umax, Vmax, so the grid shows two columns.
			parameterLayout.setRows(2);
			jPanelParameter = new JPanel();
			jPanelParameter.setLayout(parameterLayout);
			jPanelParameter.setPreferredSize(new Dimension(0, 40));
			jPanelParameter.add(getJPaneldt(), null);
			jPanelParameter.add(getJPaneldx(), null);
			jPanelParameter.add(getJPanelUmax(), null);
			jPanelParameter.add(getJPanelVmax(), null);
		}
		return jPanelParameter;
	}

	/**
	 * This method initializes jPaneldx
	 *
	 * @return javax.swing.JPanel
	 */
	private JPanel getJPaneldx() {
		if (jPaneldx == null) {
			jLabeldx = new JLabel();
			jLabeldx.setText("  dx = ");
			jLabeldx.setHorizontalAlignment(SwingConstants.CENTER);
			jLabeldx.setPreferredSize(new Dimension(52, 21));
			jPaneldx = new JPanel();
			jPaneldx.setLayout(new BorderLayout());
			jPaneldx.add(jLabeldx, BorderLayout.WEST);
			jPaneldx.add(getJTextFielddx(), BorderLayout.CENTER);
		}
		return jPaneldx;
	}

	/**
	 * This method initializes jTextFielddx
	 *
	 * @return javax.swing.JTextField
	 */
	private JTextField getJTextFielddx() {
		if (jTextFielddx == null) {
			jTextFielddx = new JTextField();
			jTextFielddx.setInputVerifier(new DoubleInputVerifier());
			// Default text, overwritten from the Parameter whenever the Option dialog opens; the
			// same holds for the dt, Umax and Vmax fields.
			jTextFielddx.setText("0.6");
			jTextFielddx.setHorizontalAlignment(SwingConstants.RIGHT);
		}
		return jTextFielddx;
	}

	/**
	 * This method initializes jPaneldt
	 *
	 * @return javax.swing.JPanel
	 */
	private JPanel getJPaneldt() {
		if (jPaneldt == null) {
			jLabeldt = new JLabel();
			jLabeldt.setText("  dt  = ");
			jLabeldt.setHorizontalAlignment(SwingConstants.CENTER);
			jLabeldt.setPreferredSize(new Dimension(52, 21));
			jPaneldt = new JPanel();
			jPaneldt.setLayout(new BorderLayout());
			jPaneldt.add(jLabeldt, BorderLayout.WEST);
			jPaneldt.add(getJTextFielddt(), BorderLayout.CENTER);
		}
		return jPaneldt;
	}

	/**
	 * This method initializes jTextFielddt
	 *
	 * @return javax.swing.JTextField
	 */
	private JTextField getJTextFielddt() {
		if (jTextFielddt == null) {
			jTextFielddt = new JTextField();
			jTextFielddt.setInputVerifier(new DoubleInputVerifier());
			jTextFielddt.setText("0.1");
			jTextFielddt.setHorizontalAlignment(SwingConstants.RIGHT);
		}
		return jTextFielddt;
	}

	/**
	 * This method initializes jPanelUmax
	 *
	 * @return javax.swing.JPanel
	 */
	private JPanel getJPanelUmax() {
		if (jPanelUmax == null) {
			jLabelUmax = new JLabel();
			jLabelUmax.setText("  Umax = ");
			jLabelUmax.setHorizontalAlignment(SwingConstants.CENTER);
			jPanelUmax = new JPanel();
			jPanelUmax.setLayout(new BorderLayout());
			jPanelUmax.add(jLabelUmax, BorderLayout.WEST);
			jPanelUmax.add(getJTextFieldUmax(), BorderLayout.CENTER);
		}
		return jPanelUmax;
	}

	/**
	 * This method initializes jTextFieldUmax
	 *
	 * @return javax.swing.JTextField
	 */
	private JTextField getJTextFieldUmax() {
		if (jTextFieldUmax == null) {
			jTextFieldUmax = new JTextField();
			jTextFieldUmax.setInputVerifier(new DoubleInputVerifier());
			jTextFieldUmax.setText("10");
			jTextFieldUmax.setHorizontalAlignment(SwingConstants.RIGHT);
		}
		return jTextFieldUmax;
	}

	/**
	 * This method initializes jPanelVmax
	 *
	 * @return javax.swing.JPanel
	 */
	private JPanel getJPanelVmax() {
		if (jPanelVmax == null) {
			jLabelVmax = new JLabel();
			jLabelVmax.setText("  Vmax = ");
			jLabelVmax.setHorizontalAlignment(SwingConstants.CENTER);
			jPanelVmax = new JPanel();
			jPanelVmax.setLayout(new BorderLayout());
			jPanelVmax.add(jLabelVmax, BorderLayout.WEST);
			jPanelVmax.add(getJTextFieldVmax(), BorderLayout.CENTER);
		}
		return jPanelVmax;
	}

	/**
	 * This method initializes jTextFieldVmax
	 *
	 * @return javax.swing.JTextField
	 */
	private JTextField getJTextFieldVmax() {
		if (jTextFieldVmax == null) {
			jTextFieldVmax = new JTextField();
			jTextFieldVmax.setInputVerifier(new DoubleInputVerifier());
			jTextFieldVmax.setText("10");
			jTextFieldVmax.setHorizontalAlignment(SwingConstants.RIGHT);
		}
		return jTextFieldVmax;
	}

	/**
	 * This method initializes jMenuItemColorU
	 *
	 * @return javax.swing.JMenuItem
	 */
	private JMenuItem getJMenuItemColorU() {
		if (jMenuItemColorU == null) {
			jMenuItemColorU = new JMenuItem();
			jMenuItemColorU.setText("U");
			jMenuItemColorU.addActionListener(new ActionListener(){
				public void actionPerformed(ActionEvent e){
					// showDialog returns null on cancel, and then nothing changes. Otherwise the
					// colour goes to calcRD, and tabs, result and preview are redrawn.
					Color c = JColorChooser.showDialog(jFrame, "Color of U", calcRD.getInstance().getP().getPcolorU());
					if(c!=null){
						calcRD.getInstance().setColorU(c);
						setTabColor();
						calcRD.getInstance().rePaint();
						jPanelResult.repaint();
						jPanelPen.repaint();
					}
				}});
		}
		return jMenuItemColorU;
	}

	/**
	 * This method initializes jMenuColor
	 *
	 * @return javax.swing.JMenu
	 */
	private JMenu getJMenuColor() {
		if (jMenuColor == null) {
			jMenuColor = new JMenu();
			jMenuColor.setText("Color");
			jMenuColor.add(getJMenuItemColorU());
			jMenuColor.add(getJMenuItemColorV());
		}
		return jMenuColor;
	}

	/**
	 * This method initializes jMenuItemColorV
	 *
	 * @return javax.swing.JMenuItem
	 */
	private JMenuItem getJMenuItemColorV() {
		if (jMenuItemColorV == null) {
			jMenuItemColorV = new JMenuItem();
			jMenuItemColorV.setText("V");
			jMenuItemColorV.addActionListener(new ActionListener(){
				public void actionPerformed(ActionEvent e){
					// Same flow as the U colour item, applied to V and the V tab.
					Color c = JColorChooser.showDialog(jFrame, "Color of V", calcRD.getInstance().getP().getPcolorV());
					if(c!=null){
						calcRD.getInstance().setColorV(c);
						setTabColor();
						calcRD.getInstance().rePaint();
						jPanelResult.repaint();
						jPanelPen.repaint();
					}
				}});
		}
		return jMenuItemColorV;
	}

	/**
	 * This method initializes jDialogName
	 *
	 * @return javax.swing.JDialog
	 */
	private JDialog getJDialogName() {
		if (jDialogName == null) {
			jDialogName = new JDialog(getJFrame());
			jDialogName.setTitle("Input name");
			jDialogName.setSize(new Dimension(151, 58));
			// Modal, so the Save button's setVisible call blocks until OK hides the dialog.
			jDialogName.setModal(true);
			jDialogName.setContentPane(getJContentPaneName());
		}
		return jDialogName;
	}

	/**
	 * This method initializes jContentPaneName
	 *
	 * @return javax.swing.JPanel
	 */
	private JPanel getJContentPaneName() {
		if (jContentPaneName == null) {
			jContentPaneName = new JPanel();
			jContentPaneName.setLayout(new BorderLayout());
			jContentPaneName.add(getJTextFieldName(), BorderLayout.CENTER);
			jContentPaneName.add(getJButtonNameOK(), BorderLayout.EAST);
		}
		return jContentPaneName;
	}

	/**
	 * This method initializes jTextFieldName
	 *
	 * @return javax.swing.JTextField
	 */
	private JTextField getJTextFieldName() {
		if (jTextFieldName == null) {
			jTextFieldName = new JTextField();
			jTextFieldName.setText("Default");
		}
		return jTextFieldName;
	}

	/**
	 * This method initializes jButtonNameOK
	 *
	 * @return javax.swing.JButton
	 */
	private JButton getJButtonNameOK() {
		if (jButtonNameOK == null) {
			jButtonNameOK = new JButton();
			jButtonNameOK.setText("OK");
			jButtonNameOK.addActionListener(new ActionListener(){
				public void actionPerformed(ActionEvent e){
					// The name is stored on the working Parameter, and a Clone of it is added to
					// the list, so later edits don't change the saved entry. The whole list is
					// then written back through xmlReadAndWrite.
					calcRD.getInstance().getP().setPname(jTextFieldName.getText());
					parameterList.addElement(calcRD.getInstance().getP().Clone());
					Parameter p[] = new Parameter[parameterList.getSize()];
					for(int i=0;i<parameterList.getSize();i++){
						p[i] = (Parameter)parameterList.getElementAt(i);
					}
					xmlReadAndWrite writer = new xmlReadAndWrite();
					if(!writer.write(p)){
						JOptionPane.showMessageDialog(jContentPane, "Cannot write parameter.xml.", "Error", JOptionPane.ERROR_MESSAGE);
					}
					jDialogName.setVisible(false);
				}});
		}
		return jButtonNameOK;
	}

	public static void main(String[] args) {
		// Builds and shows the window on the Swing event thread.
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				RDsimJ application = new RDsimJ();
				application.getJFrame().setVisible(true);
			}
		});
	}

	/**
	 * This method initializes jFrame
	 *
	 * @return javax.swing.JFrame
	 */
	private JFrame getJFrame() {
		if (jFrame == null) {
			jFrame = new JFrame();
			// Closing the window ends the program, just as File > Exit does through System.exit.
			jFrame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
			jFrame.setResizable(false);
			// The menu bar, with its 1D and 2D items, is built before the content pane, so the
			// result-panel handlers find jRadioButtonMenuItem1D already set.
			jFrame.setJMenuBar(getJJMenuBar());
			jFrame.setSize(383, 391);
			jFrame.setContentPane(getJContentPane());
			jFrame.setTitle("simRDj");
			jFrame.setVisible(false);
		}
		return jFrame;
	}

	/**
	 * This method initializes jContentPane
	 *
	 * @return javax.swing.JPanel
	 */
	private JPanel getJContentPane() {
		if (jContentPane == null) {
			jContentPane = new JPanel();
			jContentPane.setLayout(new BorderLayout());
			// getJPanelButton runs before jLabelParameter is added below, because only that method
			// creates the label.
			jContentPane.add(getJPanelPicture(), BorderLayout.WEST);
			jContentPane.add(getJPanelButton(), BorderLayout.CENTER);
			jContentPane.add(getJPanelSetting(), BorderLayout.EAST);
			jContentPane.add(jLabelParameter, BorderLayout.SOUTH);
		}
		return jContentPane;
	}

	/**
	 * This method initializes jJMenuBar
	 *
	 * @return javax.swing.JMenuBar
	 */
	private JMenuBar getJJMenuBar() {
		if (jJMenuBar == null) {
			jJMenuBar = new JMenuBar();
			jJMenuBar.add(getFileMenu());
			jJMenuBar.add(getJMenuOption());
		}
		return jJMenuBar;
	}

	/**
	 * This method initializes fileMenu
	 *
	 * @return javax.swing.JMenu
	 */
	private JMenu getFileMenu() {
		if (fileMenu == null) {
			fileMenu = new JMenu();
			fileMenu.setText("File");
			fileMenu.add(getExitMenuItem());
		}
		return fileMenu;
	}

	/**
	 * This method initializes exitMenuItem
	 *
	 * @return javax.swing.JMenuItem
	 */
	private JMenuItem getExitMenuItem() {
		if (exitMenuItem == null) {
			exitMenuItem = new JMenuItem();
			exitMenuItem.setText("Exit");
			exitMenuItem.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					System.exit(0);
				}
			});
		}
		return exitMenuItem;
	}

	/**
	 * Small non-modal popup that edits one parameter value. Its title names the value being edited
	 * and is read back by the Set button.
	 */
	private JDialog getJDialogInput() {
		if (jDialogInput == null) {
			jDialogInput = new JDialog(getJFrame());
			jDialogInput.setTitle("");
			jDialogInput.setSize(new Dimension(132, 58));
			// The 132x58 size set above fixes the dialog's shown size; the preferred size would
			// only apply if the dialog were packed.
			jDialogInput.setPreferredSize(new Dimension(44, 40));
			jDialogInput.setContentPane(getJContentPaneInput());
		}
		return jDialogInput;
	}

	private JPanel getJContentPaneInput() {
		if (jContentPaneInput == null) {
			jContentPaneInput = new JPanel();
			jContentPaneInput.setLayout(new BorderLayout());
			jContentPaneInput.add(getJTextFieldInput(), BorderLayout.CENTER);
			jContentPaneInput.add(getJButtonSet(), BorderLayout.EAST);
		}
		return jContentPaneInput;
	}

}
