/*
 * Test helper, started in its own JVM by RDsimJTest: runs RDsimJ.main, prints the shown window's
 * title, size, parameter-list length and the first File item, then chooses that item.
 */
import java.awt.Frame;

import javax.swing.JFrame;
import javax.swing.JList;
import javax.swing.JMenuItem;
import javax.swing.SwingUtilities;

public class ExitProbe {
	public static void main(String[] args) throws Exception {
		RDsimJ.main(args);
		JFrame frame = null;
		while (frame == null) {
			Thread.sleep(100);
			for (Frame f : Frame.getFrames()) {
				if (f.isShowing()) {
					frame = (JFrame) f;
				}
			}
		}
		// Gives the first paint time to run, so a failure in it reaches stderr.
		Thread.sleep(1000);
		JFrame shown = frame;
		JMenuItem exit = shown.getJMenuBar().getMenu(0).getItem(0);
		SwingUtilities.invokeAndWait(() -> System.out.println(shown.getTitle() + " " + shown.getWidth() + "x"
				+ shown.getHeight() + " list:" + RDsimJTest.find(shown, JList.class).get(0).getModel().getSize() + " "
				+ exit.getText()));
		SwingUtilities.invokeLater(exit::doClick);
	}
}
