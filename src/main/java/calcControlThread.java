/*
 * Runs the reaction-diffusion calculation on its own thread while calcFlag is true. Each pass runs
 * the configured number of 1D or 2D steps, depending on the menu radio button, adds two to the
 * counter per step, and refreshes the iteration display and the result panel. In streaming mode it saves each frame as a BMP named by the zero-padded iteration count.
 */
import java.awt.Graphics;
import java.awt.image.BufferedImage;
import java.awt.image.RenderedImage;
import java.io.File;

import javax.imageio.ImageIO;

public class calcControlThread extends Thread {
	private volatile boolean calcFlag;
	private int iteration;

	/**
	 * コンストラクタ
	 */
	public calcControlThread() {
		this.calcFlag = false;
	}
	/* (非 Javadoc)
	 * @see java.lang.Thread#run()
	 */
	@Override
	public void run() {
		// The flag is tested only here, so setCalcFlag(false) stops the loop after the current
		// frame. It must be set true before start(), or run returns at once.
		while (this.calcFlag) {
			/* 1D計算実行モードの場合 */
			if (RDsimJ.jRadioButtonMenuItem1D.isSelected()) {
				// 設定された反復回数ぶんだけ計算を実行
				for (int i = 0; i < calcRD.getInstance().getP().getPperFrame(); i++) {
					calcRD.getInstance().rd1D();
					// Counts two per step; for example, 20 steps per frame add 40.
					this.iteration += 2;
				}
				// 反復回数表示を更新
				RDsimJ.updateIteration();
				// 結果画面の画像を更新
				Graphics panelGraphics = RDsimJ.jPanelResult.getGraphics();
				RDsimJ.jPanelResult.paint(panelGraphics);
				panelGraphics.dispose();

				// 現在の状態を逐次保存モードの場合は保存する
				if (calcRD.getInstance().getP().getPstreamingMode()) {
					try {
						// Eight-digit name: iteration 40 gives 00000040.bmp in the working
						// directory. A failed write is ignored so the loop keeps running.
						String filename = String.format("%1$08d", this.iteration);
						ImageIO.write((RenderedImage) resultPanel.getImage(), "bmp", new File(filename + ".bmp"));
					} catch (Exception e) {
						// 何もしない
					}
				}
			/* 2D計算実行モードの場合 */
			} else {
				// 設定された反復回数ぶんだけ計算を実行
				for (int i = 0; i < calcRD.getInstance().getP().getPperFrame(); i++) {
					calcRD.getInstance().rd2D();
					this.iteration += 2;
				}
				// 反復回数表示と結果画面の画像を更新
				RDsimJ.updateIteration();
				RDsimJ.drawResult();
				if (calcRD.getInstance().getP().getPstreamingMode()) {
					try {
						// 計算結果の画像を新しいImageに対して書き込む
						BufferedImage bi = new BufferedImage(128, 128,
								BufferedImage.TYPE_INT_RGB );
						Graphics g = bi.createGraphics();
						// Renders the 2D source into a 128 by 128 RGB image for saving.
						g.drawImage(RDsimJ.jPanelResult
								.createImage(calcRD.getInstance().getSource()), 0 , 0, null);
						// Seven digits here: iteration 40 gives 0000040.bmp.
						String filename = String.format("%1$07d", this.iteration);
						ImageIO.write(bi, "bmp", new File(filename + ".bmp"));
					} catch (Exception e) {
						// 何もしない
					}
				}
			}
		}

	}
	/**
	 * 計算フラグ
	 *
	 * @return the calcFlag
	 */
	public boolean isCalcFlag() {
		return calcFlag;
	}
	/**
	 * 計算フラグ
	 *
	 * @param calcFlag the calcFlag to set
	 */
	public void setCalcFlag(boolean calcFlag) {
		this.calcFlag = calcFlag;
	}
	/**
	 * 反復回数
	 *
	 * @return the iteration
	 */
	public int getIteration() {
		return iteration;
	}

	/**
	 * 反復回数を0に戻す
	 */
	public void resetIteration() {
		this.iteration = 0;
	}
}
