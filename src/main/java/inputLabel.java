/*
 * Paints a background image loaded from the classpath resource /RD.jpg and writes the current u
 * and v coefficients from the shared calcRD parameters at fixed positions on it. It then outlines
 * the coefficient box that contains the stored mouse position. Callers set mx and my through the
 * setters and then trigger a repaint. Each paint reloads the image, so numbers and outlines from
 * earlier paints never pile up.
 */
import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Panel;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;

import javax.imageio.ImageIO;

public class inputLabel extends Panel {
	private int mx;
	private int my;

	/**
	 * Text and outlines are drawn onto the loaded image itself, and the finished image is then
	 * copied to the panel in one call.
	 */
	public void paint(Graphics g) {
		BufferedImage readImage = null;
		try {
			readImage = ImageIO.read(getClass().getResource("/RD.jpg"));
		} catch (Exception e) {
			e.printStackTrace();
			readImage = null;
		}
		Graphics g1 = readImage.getGraphics();
		Graphics2D g2 = (Graphics2D) g1;
		g2.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING,
				RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
		g2.setColor(Color.BLACK);
		Font font = new Font("SansSerif", Font.ITALIC, 12);
		g2.setFont(font);
		// The upper block shows the u coefficients du, Du, au, bu, cu and synUmax; the lower block
		// shows the v coefficients in the same order.
		g2.drawString(String.valueOf(calcRD.getInstance().getP().getPdu()), 153,
				17);
		g2.drawString(String.valueOf(calcRD.getInstance().getP().getPDu()), 216,
				17);
		g2.drawString(String.valueOf(calcRD.getInstance().getP().getPau()), 144,
				62);
		g2.drawString(String.valueOf(calcRD.getInstance().getP().getPbu()), 206,
				62);
		g2.drawString(String.valueOf(calcRD.getInstance().getP().getPcu()), 263,
				62);
		g2.drawString(String.valueOf(calcRD.getInstance().getP().getPsynUmax()),
				334, 60);

		g2.drawString(String.valueOf(calcRD.getInstance().getP().getPdv()), 152,
				109);
		g2.drawString(String.valueOf(calcRD.getInstance().getP().getPDv()), 212,
				109);
		g2.drawString(String.valueOf(calcRD.getInstance().getP().getPav()), 144,
				154);
		g2.drawString(String.valueOf(calcRD.getInstance().getP().getPbv()), 205,
				154);
		g2.drawString(String.valueOf(calcRD.getInstance().getP().getPcv()), 261,
				154);
		g2.drawString(String.valueOf(calcRD.getInstance().getP().getPsynVmax()),
				331, 152);

		// Hit test against twelve boxes, each with the same origin and width as the rectangle its
		// draw_ method outlines. The else-if chain outlines at most one box, the first that
		// matches.
		if ((this.mx >= 153) && (this.mx < 176) && (this.my >= 17)
				&& (this.my < 39)) {
			draw_du(g1);

		} else if ((this.mx >= 216) && (this.mx < 244) && (this.my >= 17)
				&& (this.my < 39)) {
			draw_Du(g1);

		} else if ((this.mx >= 144) && (this.mx < 166) && (this.my >= 62)
				&& (this.my < 84)) {
			draw_au(g1);

		} else if ((this.mx >= 206) && (this.mx < 226) && (this.my >= 62)
				&& (this.my < 84)) {
			draw_bu(g1);

		} else if ((this.mx >= 263) && (this.mx < 285) && (this.my >= 62)
				&& (this.my < 84)) {
			draw_cu(g1);

		} else if ((this.mx >= 314) && (this.mx < 374) && (this.my >= 60)
				&& (this.my < 82)) {
			draw_synUmax(g1);

		} else if ((this.mx >= 152) && (this.mx < 175) && (this.my >= 109)
				&& (this.my < 131)) {
			draw_dv(g1);

		} else if ((this.mx >= 212) && (this.mx < 240) && (this.my >= 109)
				&& (this.my < 131)) {
			draw_Dv(g1);

		} else if ((this.mx >= 144) && (this.mx < 166) && (this.my >= 154)
				&& (this.my < 176)) {
			draw_av(g1);

		} else if ((this.mx >= 205) && (this.mx < 224) && (this.my >= 154)
				&& (this.my < 176)) {
			draw_bv(g1);

		} else if ((this.mx >= 261) && (this.mx < 283) && (this.my >= 154)
				&& (this.my < 176)) {
			draw_cv(g1);

		} else if ((this.mx >= 311) && (this.mx < 371) && (this.my >= 152)
				&& (this.my < 174)) {
			draw_synVmax(g1);
		}
		// Passing this as the ImageObserver lets AWT repaint the panel if the image is not yet
		// fully available.
		g.drawImage(readImage, 0, 0, this);
	}

	/**
	 * Paints directly instead of going through AWT's default update, which clears the background
	 * first and makes the panel flash on each repaint.
	 */
	public void update(Graphics g) {
		paint(g);
	}

	/**
	 * Each draw_ method outlines one box in black; drawRect covers width+1 by height+1 pixels, so
	 * the outline encloses the matching hit area.
	 */
	public void draw_du(Graphics g) {
		g.setColor(Color.BLACK);
		g.drawRect(153, 17, 23, 22);
	}

	public void draw_Du(Graphics g) {
		g.setColor(Color.BLACK);
		g.drawRect(216, 17, 28, 22);
	}

	public void draw_au(Graphics g) {
		g.setColor(Color.BLACK);
		g.drawRect(144, 62, 22, 22);
	}

	public void draw_bu(Graphics g) {
		g.setColor(Color.BLACK);
		g.drawRect(206, 62, 20, 22);
	}

	public void draw_cu(Graphics g) {
		g.setColor(Color.BLACK);
		g.drawRect(263, 62, 22, 22);
	}

	public void draw_synUmax(Graphics g) {
		g.setColor(Color.BLACK);
		g.drawRect(314, 60, 60, 22);
	}

	public void draw_dv(Graphics g) {
		g.setColor(Color.BLACK);
		g.drawRect(152, 109, 23, 22);
	}

	public void draw_Dv(Graphics g) {
		g.setColor(Color.BLACK);
		g.drawRect(212, 109, 28, 22);
	}

	public void draw_av(Graphics g) {
		g.setColor(Color.BLACK);
		g.drawRect(144, 154, 22, 22);
	}

	public void draw_bv(Graphics g) {
		g.setColor(Color.BLACK);
		g.drawRect(205, 154, 19, 22);
	}

	public void draw_cv(Graphics g) {
		g.setColor(Color.BLACK);
		g.drawRect(261, 154, 22, 22);
	}

	public void draw_synVmax(Graphics g) {
		g.setColor(Color.BLACK);
		g.drawRect(311, 152, 60, 22);
	}

	/**
	 * The stored coordinates are read only by the next paint, so a repaint is needed for a new
	 * position to show.
	 */
	public void setMx(int mx) {
		this.mx = mx;
	}

	public int getMx() {
		return this.mx;
	}

	public void setMy(int my) {
		this.my = my;
	}

	
}
