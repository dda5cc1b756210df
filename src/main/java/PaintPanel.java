/*
 * Draws a 40 by 74 preview of the current U/V mix. paint renders into an off-screen image: it
 * fills a black band from y 26 down to 74, then draws an antialiased disc whose radius comes from
 * RDsimJ.getSliderR() and whose color getColor blends from the U and V sliders and the current
 * parameter colors. update calls paint directly.
 */
import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.Panel;
import java.awt.RenderingHints;

public class PaintPanel extends Panel {
	/**
	 * コンストラクタ
	 */
	public PaintPanel() {
	}

	public void paintComponent(Graphics g) {
		super.paintComponents(g);
	}

	@Override
	public void paint(Graphics g) {
		Image img = createImage(40, 74);
		Graphics2D g2 = (Graphics2D) img.getGraphics();
		g2.clearRect(0, 0, 40, 74);

		// 背景を指定色で塗りつぶす
		g2.setColor(Color.BLACK);
		g2.fillRect(0, 26, 40, 48);

		// アンチエイリアスを設定して、円を描く
		g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING,
				RenderingHints.VALUE_ANTIALIAS_ON);
		g2.setColor(new Color(getColor()));
		int r = RDsimJ.getSliderR();
		// centerX/centerY return the bounding box's top-left corner, so the disc is centered at
		// (21, 50); for r = 10 the 20-pixel box starts at (11, 40).
		g2.fillOval(centerX(r), centerY(r), r * 2, r * 2);
		g2.dispose();
		g.drawImage(img, 0, 0, this);
	}

	/* (非 Javadoc)
	 * @see java.awt.Component#update(java.awt.Graphics)
	 */
	@Override
	public void update(Graphics g) {
		// Skips Component.update's background clear, because paint already covers its own area
		// with the finished image.
		paint(g);
	}

	/**
	 * UとVの配合に合わせて色を返す
	 *
	 * @return 色を表すint値
	 */
	private int getColor() {
		// Slider positions 0-100 become weights 0.0-1.0. For example, U 50 and V 100 with U color
		// (255,255,0) and V color (0,0,255) give (127,127,255).
		double u = (double) RDsimJ.getSliderU() / 100;
		double v = (double) RDsimJ.getSliderV() / 100;
		int r = (int) (u * calcRD.getInstance().getP().getPur() + v
				* calcRD.getInstance().getP().getPvr());
		int g = (int) (u * calcRD.getInstance().getP().getPug() + v
				* calcRD.getInstance().getP().getPvg());
		int b = (int) (u * calcRD.getInstance().getP().getPub() + v
				* calcRD.getInstance().getP().getPvb());
		if (r > 255) {
			r = 255;
		}
		if (g > 255) {
			g = 255;
		}
		if (b > 255) {
			b = 255;
		}
		return new Color(r, g, b).getRGB();
	}

	/**
	 * 円の中心のX座標を計算して返す
	 *
	 * @param r
	 *            円の半径
	 * @return X座標
	 */
	private int centerX(int r) {
		return 21 - r;
	}

	/**
	 * 円の中心のY座標を計算して返す
	 *
	 * @param r
	 *            円の半径
	 * @return Y座標
	 */
	private int centerY(int r) {
		return 50 - r;
	}
}
