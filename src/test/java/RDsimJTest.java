/*
 * Drives the main window as RDsimJ builds it, on a display (Xvfb): buttons, menu items, the mouse
 * on the result panel and the dialogs, through the program's own listeners. The tests run in
 * target/testrun with a copy of the shipped parameter.xml.
 */
import static org.junit.jupiter.api.Assertions.*;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Robot;
import java.awt.Window;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;
import java.util.stream.Collectors;
import java.util.stream.IntStream;

import javax.imageio.ImageIO;
import javax.swing.AbstractButton;
import javax.swing.JButton;
import javax.swing.JColorChooser;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JSlider;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * Every test drives one shared RDsimJ window, built once by showWindow, together with the calcRD
 * singleton rd, so state carries from one test to the next. reset runs before each test: it stops
 * any running computation, waits for the control thread, returns to 2D and installs a fresh
 * default Parameter. Private RDsimJ fields are reached by reflection through get. All Swing work
 * goes through edt, and waitFor polls for up to 20 seconds. Screen checks read real pixels with
 * Robot, so the window must be visible on a display. Files such as parameter.xml, SnapShot.bmp and
 * the numbered BMPs are read and written in the working directory.
 */
public class RDsimJTest {
	static RDsimJ app;
	/**
	 * The tests read and change this object, and the window draws the same state, which is why its
	 * pixel array can be compared with screen captures.
	 */
	static calcRD rd = calcRD.getInstance();

	@BeforeAll
	static void showWindow() throws Exception {
		// Runs before the window is built, so its parameter list loads the shipped file; later
		// tests expect exactly one entry, "Default parameter".
		copyShippedParameters();
		// The same two calls as RDsimJ.main, keeping the instance for the tests.
		edt(() -> {
			app = new RDsimJ();
			// getJFrame is private, so it is reached by reflection and run on the event thread,
			// just as main would run it.
			Method getJFrame = RDsimJ.class.getDeclaredMethod("getJFrame");
			getJFrame.setAccessible(true);
			((Window) getJFrame.invoke(app)).setVisible(true);
			return null;
		});
		// Captures need the panel on screen, because getLocationOnScreen throws while a component
		// is not showing.
		waitFor(() -> RDsimJ.jPanelResult.isShowing());
	}

	static void copyShippedParameters() throws Exception {
		// The project directory comes from the basedir system property, and REPLACE_EXISTING
		// overwrites any copy that earlier tests changed or replaced.
		Files.copy(Path.of(System.getProperty("basedir"), "parameter.xml"), Path.of("parameter.xml"),
				StandardCopyOption.REPLACE_EXISTING);
	}

	@BeforeEach
	void reset() throws Exception {
		// "Stop" on the button means a run is active, so one click stops it before the thread is
		// joined.
		if (((JButton) get("jButtonStartStop")).getText().equals("Stop")) {
			click("jButtonStartStop");
		}
		((calcControlThread) get("cct")).join();
		click("jRadioButtonMenuItem2D");
		// A fresh Parameter discards values and colours set by the previous test.
		rd.setP(new Parameter());
	}

	@SuppressWarnings("unchecked")
	static <T> T get(String field) throws Exception {
		Field f = RDsimJ.class.getDeclaredField(field);
		f.setAccessible(true);
		return (T) f.get(app);
	}

	static <T> T edt(Callable<T> call) throws Exception {
		// The task is queued on the event thread and its result awaited here. Exceptions come back
		// wrapped by FutureTask.get, and a blocked event thread gives a TimeoutException after 20
		// seconds. Calling this from the event thread itself would wait on itself until that
		// timeout.
		FutureTask<T> task = new FutureTask<>(call);
		SwingUtilities.invokeLater(task);
		return task.get(20, TimeUnit.SECONDS);
	}

	static void click(String button) throws Exception {
		AbstractButton b = get(button);
		edt(() -> {
			// doClick runs the listeners synchronously, so they have finished when click returns.
			// A listener that opens a modal dialog keeps doClick from returning, which is why such
			// items are clicked with invokeLater instead.
			b.doClick();
			return null;
		});
	}

	static void waitFor(Callable<Boolean> check) throws Exception {
		long end = System.currentTimeMillis() + 20000;
		while (!edt(check)) {
			// The check runs on the event thread every 50 ms, and the test fails with "timed out"
			// once 20 seconds have passed.
			assertTrue(System.currentTimeMillis() < end, "timed out");
			Thread.sleep(50);
		}
	}

	static int[] screen(Component c, int w, int h) throws Exception {
		Point p = c.getLocationOnScreen();
		// The pixels come back row by row from the component's top-left corner, so pixel (x, y) is
		// at index y * w + x; for example, (29, 50) in a 40-wide capture is at 50 * 40 + 29.
		return new Robot().createScreenCapture(new Rectangle(p.x, p.y, w, h)).getRGB(0, 0, w, h, null, 0, w);
	}

	/**
	 * True only when every one of the 128×128 panel pixels equals rd's pixel array exactly, so the
	 * grid must be drawn at scale 1 from the panel's corner.
	 */
	static final Callable<Boolean> showsGrid = () -> Arrays.equals(rd.getPix(), screen(RDsimJ.jPanelResult, 128, 128));

	static int[] pixels(BufferedImage img) {
		return img.getRGB(0, 0, 128, 128, null, 0, 128);
	}

	/**
	 * Depth-first search: a match is added before its own descendants, and nested containers such
	 * as dialog content panes are searched too.
	 */
	static <T> List<T> find(Container c, Class<T> type) {
		List<T> found = new ArrayList<>();
		for (Component child : c.getComponents()) {
			if (type.isInstance(child)) {
				found.add(type.cast(child));
			}
			if (child instanceof Container) {
				found.addAll(find((Container) child, type));
			}
		}
		return found;
	}

	static JDialog dialog(String title) throws Exception {
		JDialog[] shown = new JDialog[1];
		// Every window is scanned on each poll; if several match, the last one in getWindows order
		// is kept, and the one-element array lets the lambda store it.
		waitFor(() -> {
			for (Window w : Window.getWindows()) {
				if (w.isShowing() && w instanceof JDialog && title.equals(((JDialog) w).getTitle())) {
					shown[0] = (JDialog) w;
				}
			}
			return shown[0] != null;
		});
		return shown[0];
	}

	static void pressButton(JDialog d, String text) throws Exception {
		edt(() -> {
			// Clicks the first button whose text matches exactly; get() throws
			// NoSuchElementException if there is none.
			find(d, JButton.class).stream().filter(b -> b.getText().equals(text)).findFirst().get().doClick();
			return null;
		});
		waitFor(() -> !d.isShowing());
	}

	/** Start, wait for at least the given iteration count, Stop; returns the final count. */
	static int run(int iterations) throws Exception {
		click("jButtonStartStop");
		// The field is read after Start, so the waits below use whatever thread Start left there.
		calcControlThread cct = get("cct");
		waitFor(() -> cct.getIteration() >= iterations);
		click("jButtonStartStop");
		// The 20-second join together with the isAlive check proves that Stop ended the thread and
		// did not just pause it.
		cct.join(20000);
		assertFalse(cct.isAlive());
		JLabel count = get("jLabelIteration");
		// The label can lag behind the thread, so the test waits until it shows the final count.
		waitFor(() -> count.getText().equals(String.valueOf(cct.getIteration())));
		return cct.getIteration();
	}

	static void sliders(int u, int v, int r) throws Exception {
		edt(() -> {
			((JSlider) get("jSliderU")).setValue(u);
			((JSlider) get("jSliderV")).setValue(v);
			((JSlider) get("jSliderR")).setValue(r);
			return null;
		});
	}

	static void select(JList<?> list, int index) throws Exception {
		edt(() -> {
			list.setSelectedIndex(index);
			return null;
		});
	}

	/**
	 * A synthetic left-button event with the button-1-down modifier, dispatched straight to the
	 * panel; x and y are panel coordinates, and no real pointer is used.
	 */
	static void mouse(int id, int x, int y) throws Exception {
		edt(() -> {
			RDsimJ.jPanelResult.dispatchEvent(new MouseEvent(RDsimJ.jPanelResult, id, System.currentTimeMillis(),
					InputEvent.BUTTON1_DOWN_MASK, x, y, 1, false, MouseEvent.BUTTON1));
			return null;
		});
	}

	static List<String> bmps() {
		// Only names made entirely of digits plus ".bmp" are kept. Their width is fixed and
		// zero-padded, so the text sort is also numeric order.
		return Arrays.stream(new File(".").list()).filter(n -> n.matches("\\d+\\.bmp")).sorted()
				.collect(Collectors.toList());
	}

	static void deleteBmps() throws Exception {
		for (String n : bmps()) {
			Files.delete(Path.of(n));
		}
	}

	@Test
	void mainOpensTheWindowAndFileExitEndsTheProgram() throws Exception {
		copyShippedParameters();
		// The classpath joins the folders holding the main classes and the test classes, so the
		// child JVM finds both RDsimJ and ExitProbe.
		String cp = new File(RDsimJ.class.getProtectionDomain().getCodeSource().getLocation().toURI())
				+ File.pathSeparator
				+ new File(ExitProbe.class.getProtectionDomain().getCodeSource().getLocation().toURI());
		// Started once beside the shipped parameter.xml and once in a folder without one.
		File empty = new File("empty");
		empty.mkdirs();
		for (File dir : new File[] { new File("."), empty }) {
			Process probe = new ProcessBuilder(Path.of(System.getProperty("java.home"), "bin", "java").toString(),
					"-cp", cp, "ExitProbe").directory(dir).redirectOutput(new File(dir, "probe.out"))
					.redirectError(new File(dir, "probe.err")).start();
			boolean ended = probe.waitFor(60, TimeUnit.SECONDS);
			// Kills a probe that hung, so it cannot outlive the test; in that case the assertion
			// just below still reports the failure.
			probe.destroyForcibly();
			assertTrue(ended, "File > Exit did not end the program");
			assertEquals(0, probe.exitValue());
			// Title, window size, parameter-list length and the text of the first File item: the
			// list holds 1 entry beside the shipped file and 0 in the empty folder.
			assertEquals("simRDj 383x391 list:" + (dir == empty ? 0 : 1) + " Exit",
					Files.readString(dir.toPath().resolve("probe.out")).trim());
			// Empty stderr means nothing was thrown during start-up, the first paint or exit.
			assertEquals("", Files.readString(dir.toPath().resolve("probe.err")));
		}
	}

	@Test
	void randomizeAndStartStopIn2DRunTheGridOnThePanel() throws Exception {
		click("jButtonClear");
		waitFor(showsGrid);
		click("jButtonSetRandom");
		int[] random = rd.getPix().clone();
		// A randomized grid has at least one pixel that is not black.
		assertTrue(Arrays.stream(random).anyMatch(c -> c != Color.BLACK.getRGB()));
		waitFor(showsGrid);
		assertTrue(run(200) >= 200);
		assertFalse(Arrays.equals(random, rd.getPix()));
		waitFor(showsGrid);
	}

	@Test
	void randomizeAndStartStopIn1DRunTheLine() throws Exception {
		click("jRadioButtonMenuItem1D");
		click("jButtonSetRandom");
		double[] random = rd.getU1D().clone();
		int[] grid = rd.getPix().clone();
		run(200);
		assertFalse(Arrays.equals(random, rd.getU1D()));
		// A 1D run leaves the 2D pixel array unchanged.
		assertArrayEquals(grid, rd.getPix());
		BufferedImage line = (BufferedImage) resultPanel.getImage();
		for (int i = 0; i < 128; i++) {
			int u = rd.getLenU(i);
			int v = rd.getLenV(i);
			// Only bar heights 1 to 63 are checked. The top pixel of a u bar of height h is at row
			// 63 - h in the upper half, and the top of a v bar is at row 127 - h in the lower
			// half; for example, a v height of 10 is checked at row 117.
			if (u > 0 && u < 64) {
				assertEquals(rd.getP().getPcolorU().getRGB(), line.getRGB(i, 63 - u));
			}
			if (v > 0 && v < 64) {
				assertEquals(rd.getP().getPcolorV().getRGB(), line.getRGB(i, 127 - v));
			}
		}
		waitFor(() -> Arrays.equals(pixels(line), screen(RDsimJ.jPanelResult, 128, 128)));
	}

	@Test
	void mouseBrushPaintsADiscIn2DAndBarsIn1D() throws Exception {
		click("jButtonClear");
		sliders(50, 0, 3);
		// The U slider at 50 percent is half of Umax, for example 3.75 when Umax is 7.5.
		double half = rd.getP().getPUmax() * 50 / 100.0;
		mouse(MouseEvent.MOUSE_PRESSED, 40, 20);
		// The row comes from y and the column from x; rings 0 to 2 are painted.
		double[][] u = rd.getU();
		assertEquals(half, u[20][40]);
		assertEquals(half, u[20][42]);
		assertEquals(half, u[18][40]);
		assertEquals(0.0, u[20][43]);
		assertEquals(0.0, u[20][37]);
		// The cell with row and column swapped stays zero, which shows the brush is not
		// transposed.
		assertEquals(0.0, u[40][20]);
		assertEquals(0.0, rd.getV()[20][40]);
		waitFor(showsGrid);
		mouse(MouseEvent.MOUSE_DRAGGED, 100, 60);
		assertEquals(half, u[60][100]);
		waitFor(showsGrid);

		click("jRadioButtonMenuItem1D");
		click("jButtonClear");
		mouse(MouseEvent.MOUSE_PRESSED, 10, 21);
		// In 1D, y 21 in the upper half sets u to Umax * (63 - 21) / 63, which is two thirds of
		// Umax.
		assertEquals(rd.getP().getPUmax() * 42 / 63.0, rd.getU1D()[10]);
		assertEquals(0.0, rd.getV1D()[10]);
		// y 64 is the first row of the lower half; it gives v its maximum and a bar height of 64,
		// while u in that column stays zero.
		mouse(MouseEvent.MOUSE_DRAGGED, 11, 64);
		assertEquals(rd.getP().getPVmax(), rd.getV1D()[11]);
		assertEquals(64, rd.getLenV(11));
		assertEquals(0.0, rd.getU1D()[11]);
	}

	@Test
	void clearZeroesBothModes() throws Exception {
		click("jButtonSetRandom");
		click("jRadioButtonMenuItem1D");
		click("jButtonSetRandom");
		// Clear is pressed in 1D, yet the loop below checks that the 2D arrays were cleared as
		// well.
		click("jButtonClear");
		for (int i = 0; i < 128; i++) {
			assertTrue(Arrays.stream(rd.getU()[i]).allMatch(x -> x == 0.0));
			assertTrue(Arrays.stream(rd.getV()[i]).allMatch(x -> x == 0.0));
			assertEquals(0.0, rd.getU1D()[i]);
			assertEquals(0.0, rd.getV1D()[i]);
			assertEquals(0, rd.getLenU(i) + rd.getLenV(i));
		}
		click("jRadioButtonMenuItem2D");
		assertTrue(Arrays.stream(rd.getPix()).allMatch(c -> c == Color.BLACK.getRGB()));
		waitFor(showsGrid);
	}

	@Test
	void captureWritesTheResultPanelToSnapShot() throws Exception {
		File snapShot = new File("SnapShot.bmp");
		// Deleting the file first keeps an old snapshot from passing the checks.
		snapShot.delete();
		click("jButtonSetRandom");
		click("jButtonCapture");
		assertArrayEquals(rd.getPix(), pixels(ImageIO.read(snapShot)));

		click("jRadioButtonMenuItem1D");
		click("jButtonSetRandom");
		// In 1D the test waits until the panel's line image is the one on screen before it
		// captures.
		waitFor(() -> resultPanel.getImage() instanceof BufferedImage
				&& Arrays.equals(pixels((BufferedImage) resultPanel.getImage()), screen(RDsimJ.jPanelResult, 128, 128)));
		click("jButtonCapture");
		assertArrayEquals(pixels((BufferedImage) resultPanel.getImage()), pixels(ImageIO.read(snapShot)));
		snapShot.delete();
	}

	@Test
	void coefficientStripEditsTheClickedValueAndRefusesText() throws Exception {
		Component strip = get("jLabelParameter");
		edt(() -> {
			// A click at (160, 20) on the coefficient strip opens the editor for du.
			strip.dispatchEvent(new MouseEvent(strip, MouseEvent.MOUSE_CLICKED, System.currentTimeMillis(), 0, 160, 20,
					1, false, MouseEvent.BUTTON1));
			return null;
		});
		JDialog editor = get("jDialogInput");
		JTextField field = get("jTextFieldInput");
		assertTrue(editor.isVisible());
		assertEquals("du", editor.getTitle());
		assertEquals(String.valueOf(rd.getP().getPdu()), field.getText());
		assertFalse(edt(() -> {
			field.setText("abc");
			return field.getInputVerifier().verify(field);
		}));
		assertTrue(edt(() -> {
			field.setText("0.05");
			return field.getInputVerifier().verify(field);
		}));
		click("jButtonSet");
		assertEquals(0.05, rd.getP().getPdu());
		// Setting du leaves Du, a separate coefficient, at its default of 0.02.
		assertEquals(0.02, rd.getP().getPDu());
		assertFalse(editor.isVisible());
	}

	@Test
	void optionDialogOkAppliesAndCancelLeaves() throws Exception {
		AbstractButton option = get("jMenuItemOption");
		// Option opens a modal dialog, so the click is queued; running it through edt would block
		// until the dialog closed.
		SwingUtilities.invokeLater(option::doClick);
		JDialog d = dialog("Option");
		String[] names = { "jTextFielddt", "jTextFielddx", "jTextFieldUmax", "jTextFieldVmax", "jTextFieldItePerImage" };
		JTextField[] fields = new JTextField[names.length];
		for (int i = 0; i < names.length; i++) {
			fields[i] = get(names[i]);
		}
		String[] sliders = { "jSliderUmax", "jSliderUmin", "jSliderVmax", "jSliderVmin" };
		// The default Parameter values appear in the fields when the dialog opens.
		assertEquals("0.1 0.6 7.5 10.0 20", edt(() -> Arrays.stream(fields).map(JTextField::getText).collect(Collectors.joining(" "))));
		// The frames-per-image field accepts only integers.
		assertFalse(edt(() -> {
			fields[4].setText("2.5");
			return fields[4].getInputVerifier().verify(fields[4]);
		}));
		edt(() -> {
			String[] values = { "0.05", "0.5", "5.0", "8.0", "7" };
			for (int i = 0; i < fields.length; i++) {
				fields[i].setText(values[i]);
				assertTrue(fields[i].getInputVerifier().verify(fields[i]));
			}
			((AbstractButton) get("jCheckBoxStreaming")).setSelected(true);
			// Sets the four random-range sliders to 60, 50, 40 and 30.
			for (int i = 0; i < sliders.length; i++) {
				((JSlider) get(sliders[i])).setValue(60 - 10 * i);
			}
			return null;
		});
		pressButton(d, "OK");
		Parameter p = rd.getP();
		assertEquals("0.05 0.5 5.0 8.0 7 true 60 50 40 30", p.getPdt() + " " + p.getPdx() + " " + p.getPUmax() + " "
				+ p.getPVmax() + " " + p.getPperFrame() + " " + p.getPstreamingMode() + " " + p.getPrndUmax() + " "
				+ p.getPrndUmin() + " " + p.getPrndVmax() + " " + p.getPrndVmin());

		SwingUtilities.invokeLater(option::doClick);
		dialog("Option");
		// Reopening shows the values applied by OK, and pressButton(d, ...) below works only
		// because the same dialog object is shown again.
		assertEquals("0.05", edt(fields[0]::getText));
		edt(() -> {
			fields[0].setText("0.9");
			((JSlider) get("jSliderUmax")).setValue(99);
			return null;
		});
		pressButton(d, "Cancel");
		// Cancel leaves both the text field and the slider changes unapplied.
		assertEquals(0.05, p.getPdt());
		assertEquals(60, p.getPrndUmax());
	}

	@Test
	void colourChoiceReachesParametersTabsAndPicture() throws Exception {
		click("jButtonClear");
		// A u value of Umax at cell (0, 0) makes pixel 0 the full U colour, so it must turn pure
		// red.
		rd.setU(0, 0, rd.getP().getPUmax());
		AbstractButton colourU = get("jMenuItemColorU");
		SwingUtilities.invokeLater(colourU::doClick);
		JDialog chooser = dialog("Color of U");
		edt(() -> {
			find(chooser, JColorChooser.class).get(0).setColor(Color.RED);
			return null;
		});
		pressButton(chooser, "OK");
		assertEquals(Color.RED, rd.getP().getPcolorU());
		assertEquals(Color.RED, ((JTabbedPane) get("jTabbedPaneInput")).getBackgroundAt(0));
		assertEquals(Color.RED.getRGB(), rd.getPix()[0]);
		waitFor(showsGrid);
	}

	@Test
	void penPreviewFollowsTheSliders() throws Exception {
		Component pen = get("jPanelPen");
		sliders(100, 0, 10);
		// The disc is centred at (21, 50); (29, 50) lies inside radius 10 and outside radius 1.
		waitFor(() -> screen(pen, 40, 74)[50 * 40 + 29] == rd.getP().getPcolorU().getRGB());
		sliders(100, 0, 1);
		waitFor(() -> screen(pen, 40, 74)[50 * 40 + 29] == Color.BLACK.getRGB());
		// With U at 0 and V at 100, the pen preview shows the V colour at the same point.
		sliders(0, 100, 10);
		waitFor(() -> screen(pen, 40, 74)[50 * 40 + 29] == rd.getP().getPcolorV().getRGB());
	}

	@Test
	void parameterListLoadsSelectsSavesAndDeletes() throws Exception {
		JList<?> list = get("jListParameter");
		assertEquals(1, list.getModel().getSize());
		assertEquals("Default parameter", list.getModel().getElementAt(0).toString());

		// Save stores the current parameters under the typed name, so the new entry must carry dt
		// 0.3.
		rd.getP().setPdt(0.3);
		AbstractButton save = get("jButtonAdd");
		SwingUtilities.invokeLater(save::doClick);
		JDialog name = dialog("Input name");
		edt(() -> {
			((JTextField) get("jTextFieldName")).setText("mine");
			return null;
		});
		pressButton(name, "OK");
		Parameter[] saved = new xmlReadAndWrite().read();
		assertEquals(2, saved.length);
		// The new entry is appended after the default one.
		assertEquals("mine", saved[1].getPname());
		assertEquals(0.3, saved[1].getPdt());

		select(list, 0);
		assertEquals(0.1, rd.getP().getPdt());
		rd.getP().setPdt(0.7);
		// Changing the current parameters leaves the selected list entry unchanged, because
		// selection loads a copy.
		assertEquals(0.1, ((Parameter) list.getModel().getElementAt(0)).getPdt());
		select(list, 1);
		assertEquals(0.3, rd.getP().getPdt());

		select(list, 0);
		// Removing entry 0 does nothing and opens no dialog; a modal dialog would have made click
		// time out.
		click("jButtonRemove");
		assertEquals(2, list.getModel().getSize());

		select(list, 1);
		AbstractButton del = get("jButtonRemove");
		SwingUtilities.invokeLater(del::doClick);
		pressButton(dialog("Confirmation"), "OK");
		assertEquals(1, list.getModel().getSize());
		// After a delete, the selection moves to entry 0.
		assertEquals(0, list.getSelectedIndex());
		assertEquals(1, new xmlReadAndWrite().read().length);

		// A parameter.xml that cannot be opened for writing makes Save say so.
		Files.delete(Path.of("parameter.xml"));
		// A directory at that path makes writing the file fail.
		Files.createDirectory(Path.of("parameter.xml"));
		SwingUtilities.invokeLater(save::doClick);
		JDialog again = dialog("Input name");
		// The OK click is queued because it opens the modal Error dialog and would not return
		// until that dialog closed.
		SwingUtilities.invokeLater(() -> find(again, JButton.class).stream()
				.filter(b -> b.getText().equals("OK")).findFirst().get().doClick());
		pressButton(dialog("Error"), "OK");
		waitFor(() -> !again.isShowing());
		Files.delete(Path.of("parameter.xml"));
		copyShippedParameters();
		select(list, 1);
		SwingUtilities.invokeLater(del::doClick);
		// Deleting entry 1 writes the list back to the restored file, which must then hold one
		// parameter set.
		pressButton(dialog("Confirmation"), "OK");
		assertEquals(1, new xmlReadAndWrite().read().length);
	}

	@Test
	void streamingWritesOneBmpPerFrameNamedByIteration() throws Exception {
		for (String mode : new String[] { "jRadioButtonMenuItem2D", "jRadioButtonMenuItem1D" }) {
			// Old frames are removed first so they cannot appear among the expected names.
			deleteBmps();
			click(mode);
			rd.getP().setPstreamingMode(true);
			rd.getP().setPperFrame(5);
			click("jButtonSetRandom");
			int last = run(30);
			String name = mode.endsWith("2D") ? "%07d.bmp" : "%08d.bmp";
			// With 5 iterations per frame, a file is expected every 10 iterations; a run ending at
			// 30 gives the names for 10, 20 and 30, with 7 digits in 2D and 8 in 1D.
			assertEquals(IntStream.rangeClosed(1, last / 10).mapToObj(k -> String.format(name, 10 * k))
					.collect(Collectors.toList()), bmps());
			if (mode.endsWith("2D")) {
				// The file named by the final count must exist, so that count has to be one at
				// which a frame was written.
				assertArrayEquals(rd.getPix(), pixels(ImageIO.read(new File(String.format(name, last)))));
			}
		}
		deleteBmps();
	}
}
