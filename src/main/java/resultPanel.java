/*
 * Shows calcRD's state: in 1D mode it draws a bar for each cell, and otherwise an image built from
 * calcRD's current MemoryImageSource. The last image made is kept in a static field for getImage.
 */
import java.awt.Color;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Panel;

public class resultPanel extends Panel {
	private static Image img;

	public void paintComponent(Graphics g) {
		super.paintComponents(g);
	}

	public void paint(Graphics g) {
		if (RDsimJ.jRadioButtonMenuItem1D.isSelected()) {
			img = createImage(128, 128);
			Graphics g1 = img.getGraphics();
			g1.setColor(Color.BLACK);
			g1.fillRect(0, 0, 128, 128);
			for (int i = 0; i < 128; i++) {
				int length = calcRD.getInstance().getLenU(i);
				if (length != 0) {
					g1.setColor(calcRD.getInstance().getP().getPcolorU());
					// u bars rise from row 63 in the top half and v bars from row 127 in the
					// bottom half, clipped at row 64; a height of 64 fills its half.
					g1.drawLine(i, 63, i, 63 - length);
				}
				length = calcRD.getInstance().getLenV(i);
				if (length != 0) {
					g1.setColor(calcRD.getInstance().getP().getPcolorV());
					g1.drawLine(i, 127, i, Math.max(64, 127 - length));
				}
			}
			g1.dispose();
			g.drawImage(img, 0, 0, this);
			return;
		}
		img = createImage(calcRD.getInstance().getSource());
		g.drawImage(img, 0, 0, this);
	}

	public void update(Graphics g) {
		paint(g);
	}

	public static Image getImage() {
		return img;
	}
}
