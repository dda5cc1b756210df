/*
 * Holds one shared reaction–diffusion state: a 128×128 grid and a 128-cell line of two quantities,
 * u and v, stepped forward with the coefficients in a Parameter. rd2D and rd1D each apply two
 * explicit update steps per call, reading the current arrays into temporaries and writing the
 * results back. They keep the display data in step as they go: rd2D rewrites the ARGB pixel array
 * _pix, and rd1D refreshes the bar heights _lenU and _lenV. setZero, setRandom and rePaint fill
 * _pix and build a new MemoryImageSource over it, which the panels turn into images. Most mutating
 * methods are synchronized on the single instance; setU, setV, setU1D and setV1D are not.
 */
import java.awt.Color;
import java.awt.image.MemoryImageSource;

public class calcRD {
	/**
	 * Eager singleton with a private constructor, so every caller shares this one state through
	 * getInstance.
	 */
	private static calcRD instance = new calcRD();
	/**
	 * Grid indexed [row][column]: cell i, j maps to _pix[i*128+j], matching the 128-pixel scanline
	 * of the image source.
	 */
	private double[][] _u;
	private double[][] _v;
	/**
	 * The 1D line is shown as bars, and _lenU/_lenV hold their heights in pixels, up to 64 for
	 * values at or above Umax/Vmax.
	 */
	private double[] _u1D;
	private double[] _v1D;
	private long counter;
	private Parameter _p = new Parameter();
	/**
	 * One ARGB pixel per grid cell, 16384 = 128×128.
	 */
	private int[] _pix;
	private int[] _lenU;
	private int[] _lenV;
	/**
	 * A new source is built by setZero, setRandom and rePaint; rd2D writes into _pix without
	 * building a new one.
	 */
	private MemoryImageSource source;

	public int[] getPix() {
		return this._pix;
	}

	public synchronized int getLenU(int x) {
		return this._lenU[x];
	}

	public synchronized int getLenV(int x) {
		return this._lenV[x];
	}

	public MemoryImageSource getSource() {
		return this.source;
	}

	/**
	 * Field initializers run first, so _p exists before setZero computes pixel colours from it;
	 * setZero also needs every array allocated above.
	 */
	private calcRD() {
		this._u = new double[128][128];
		this._v = new double[128][128];
		this._u1D = new double[128];
		this._v1D = new double[128];
		this._pix = new int[16384];
		this._lenU = new int[128];
		this._lenV = new int[128];
		setZero();
		setZero1D();
	}

	public static calcRD getInstance() {
		return instance;
	}

	/**
	 * Clears the grid and recomputes every pixel, so the image matches the zero state under the
	 * current colour parameters.
	 */
	public synchronized void setZero() {
		for (int i = 0; i < 128; i++) {
			for (int j = 0; j < 128; j++) {
				this._u[i][j] = 0.0D;
				this._v[i][j] = 0.0D;
				this._pix[(i * 128 + j)] = getPixelColor(i, j);
			}
		}
		this.source = new MemoryImageSource(128, 128, this._pix, 0, 128);
	}

	/**
	 * Clears the line and recomputes each bar height, which becomes 0 for a zero value.
	 */
	public synchronized void setZero1D() {
		for (int i = 0; i < 128; i++) {
			this._u1D[i] = 0.0D;
			this._v1D[i] = 0.0D;
			this._lenU[i] = getLengthU(i);
			this._lenV[i] = getLengthV(i);
		}
	}

	public Parameter getP() {
		return this._p;
	}

	/**
	 * Keeps the object returned by p.Clone() in place of p itself; nothing is redrawn here, so
	 * call rePaint to show new colour weights.
	 */
	public synchronized void setP(Parameter p) {
		this._p = p.Clone();
	}

	public synchronized void setColorU(Color color) {
		this._p.setPcolorU(color);
	}

	public synchronized void setColorV(Color color) {
		this._p.setPcolorV(color);
	}

	/**
	 * Scales each quantity by its maximum, then mixes two RGB weight triples: u adds u/Umax times
	 * its weights and v does the same with its own. For example, u at half of Umax with a red
	 * weight of 255 and v at 0 gives r = 127 after truncation. A sum above 255, as when both are
	 * at their maximum with weight 255, is capped at 255.
	 */
	private int getPixelColor(int x, int y) {
		double u = this._u[x][y] / this._p.getPUmax();
		double v = this._v[x][y] / this._p.getPVmax();
		int r = (int) (u * this._p.getPur() + v * this._p.getPvr());
		int g = (int) (u * this._p.getPug() + v * this._p.getPvg());
		int b = (int) (u * this._p.getPub() + v * this._p.getPvb());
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
	 * Advances the grid by two forward Euler steps. The first step reads _u/_v and writes
	 * tempU/tempV, and the second reads the temporaries and writes back, so no cell sees a
	 * neighbour value already updated in the same step. The second pass also refreshes _pix.
	 */
	public synchronized void rd2D() {
		double[][] tempU = new double[128][128];
		double[][] tempV = new double[128][128];
		Parameter p = getInstance().getP();
		// Diffusion coefficient over the grid spacing squared, applied to the neighbour
		// differences below; for example, D 1 with dx 0.5 gives 4.
		double Du = p.getPDu() / (p.getPdx() * p.getPdx());
		double Dv = p.getPDv() / (p.getPdx() * p.getPdx());
		for (int i = 0; i < 128; i++) {
			for (int j = 0; j < 128; j++) {
				double diffU = 0.0D;
				double diffV = 0.0D;
				// Production is linear in u and v plus a constant, then clamped to [0, synUmax].
				// For example, au 2, u 3, bu -1, v 1 and cu 0 give 5, which is capped to 4 when
				// synUmax is 4; a negative result becomes 0.
				double synU = p.getPau() * this._u[i][j] + p.getPbu()
						* this._v[i][j] + p.getPcu();
				double synV = p.getPav() * this._u[i][j] + p.getPbv()
						* this._v[i][j] + p.getPcv();
				if (synU < 0.0D) {
					synU = 0.0D;
				} else if (synU > p.getPsynUmax()) {
					synU = p.getPsynUmax();
				}
				if (synV < 0.0D) {
					synV = 0.0D;
				} else if (synV > p.getPsynVmax()) {
					synV = p.getPsynVmax();
				}
				// Discrete Laplacian with zero-flux edges: a neighbour outside the grid is left
				// out, and the centre weight drops to the number of neighbours present. That is 2
				// at corners, 3 along edges and 4 inside, so a uniform field gives zero diffusion
				// everywhere, including at the border.
				if (i == 0) {
					if (j == 0) {
						diffU = this._u[(i + 1)][j] + this._u[i][(j + 1)]
								- 2.0D * this._u[i][j];
						diffV = this._v[(i + 1)][j] + this._v[i][(j + 1)]
								- 2.0D * this._v[i][j];
					} else if (j == 127) {
						diffU = this._u[(i + 1)][j] + this._u[i][(j - 1)]
								- 2.0D * this._u[i][j];
						diffV = this._v[(i + 1)][j] + this._v[i][(j - 1)]
								- 2.0D * this._v[i][j];
					} else {
						diffU = this._u[(i + 1)][j] + this._u[i][(j - 1)]
								+ this._u[i][(j + 1)] - 3.0D * this._u[i][j];
						diffV = this._v[(i + 1)][j] + this._v[i][(j - 1)]
								+ this._v[i][(j + 1)] - 3.0D * this._v[i][j];
					}
				} else if (i == 127) {
					if (j == 0) {
						diffU = this._u[(i - 1)][j] + this._u[i][(j + 1)]
								- 2.0D * this._u[i][j];
						diffV = this._v[(i - 1)][j] + this._v[i][(j + 1)]
								- 2.0D * this._v[i][j];
					} else if (j == 127) {
						diffU = this._u[(i - 1)][j] + this._u[i][(j - 1)]
								- 2.0D * this._u[i][j];
						diffV = this._v[(i - 1)][j] + this._v[i][(j - 1)]
								- 2.0D * this._v[i][j];
					} else {
						diffU = this._u[(i - 1)][j] + this._u[i][(j - 1)]
								+ this._u[i][(j + 1)] - 3.0D * this._u[i][j];
						diffV = this._v[(i - 1)][j] + this._v[i][(j - 1)]
								+ this._v[i][(j + 1)] - 3.0D * this._v[i][j];
					}
				} else if (j == 0) {
					diffU = this._u[(i - 1)][j] + this._u[(i + 1)][j]
							+ this._u[i][(j + 1)] - 3.0D * this._u[i][j];
					diffV = this._v[(i - 1)][j] + this._v[(i + 1)][j]
							+ this._v[i][(j + 1)] - 3.0D * this._v[i][j];
				} else if (j == 127) {
					diffU = this._u[(i - 1)][j] + this._u[(i + 1)][j]
							+ this._u[i][(j - 1)] - 3.0D * this._u[i][j];
					diffV = this._v[(i - 1)][j] + this._v[(i + 1)][j]
							+ this._v[i][(j - 1)] - 3.0D * this._v[i][j];
				} else {
					diffU = this._u[(i - 1)][j] + this._u[(i + 1)][j]
							+ this._u[i][(j - 1)] + this._u[i][(j + 1)] - 4.0D
							* this._u[i][j];
					diffV = this._v[(i - 1)][j] + this._v[(i + 1)][j]
							+ this._v[i][(j - 1)] + this._v[i][(j + 1)] - 4.0D
							* this._v[i][j];
				}
				diffU *= Du;
				diffV *= Dv;
				// Euler update: value plus dt times (production − getPdu·value + diffusion). The
				// decay factor comes from getPdu, not from the diffusion getter getPDu.
				tempU[i][j] = (this._u[i][j] + (synU - p.getPdu()
						* this._u[i][j] + diffU)
						* p.getPdt());
				tempV[i][j] = (this._v[i][j] + (synV - p.getPdv()
						* this._v[i][j] + diffV)
						* p.getPdt());
			}
		}
		// Repeats the same formula starting from the temporaries, so one call moves time forward
		// by 2·dt.
		for (int i = 0; i < 128; i++) {
			for (int j = 0; j < 128; j++) {
				double diffU = 0.0D;
				double diffV = 0.0D;
				double synU = p.getPau() * tempU[i][j] + p.getPbu()
						* tempV[i][j] + p.getPcu();
				double synV = p.getPav() * tempU[i][j] + p.getPbv()
						* tempV[i][j] + p.getPcv();
				if (synU < 0.0D) {
					synU = 0.0D;
				} else if (synU > p.getPsynUmax()) {
					synU = p.getPsynUmax();
				}
				if (synV < 0.0D) {
					synV = 0.0D;
				} else if (synV > p.getPsynVmax()) {
					synV = p.getPsynVmax();
				}
				if (i == 0) {
					if (j == 0) {
						diffU = tempU[(i + 1)][j] + tempU[i][(j + 1)] - 2.0D
								* tempU[i][j];
						diffV = tempV[(i + 1)][j] + tempV[i][(j + 1)] - 2.0D
								* tempV[i][j];
					} else if (j == 127) {
						diffU = tempU[(i + 1)][j] + tempU[i][(j - 1)] - 2.0D
								* tempU[i][j];
						diffV = tempV[(i + 1)][j] + tempV[i][(j - 1)] - 2.0D
								* tempV[i][j];
					} else {
						diffU = tempU[(i + 1)][j] + tempU[i][(j - 1)]
								+ tempU[i][(j + 1)] - 3.0D * tempU[i][j];
						diffV = tempV[(i + 1)][j] + tempV[i][(j - 1)]
								+ tempV[i][(j + 1)] - 3.0D * tempV[i][j];
					}
				} else if (i == 127) {
					if (j == 0) {
						diffU = tempU[(i - 1)][j] + tempU[i][(j + 1)] - 2.0D
								* tempU[i][j];
						diffV = tempV[(i - 1)][j] + tempV[i][(j + 1)] - 2.0D
								* tempV[i][j];
					} else if (j == 127) {
						diffU = tempU[(i - 1)][j] + tempU[i][(j - 1)] - 2.0D
								* tempU[i][j];
						diffV = tempV[(i - 1)][j] + tempV[i][(j - 1)] - 2.0D
								* tempV[i][j];
					} else {
						diffU = tempU[(i - 1)][j] + tempU[i][(j - 1)]
								+ tempU[i][(j + 1)] - 3.0D * tempU[i][j];
						diffV = tempV[(i - 1)][j] + tempV[i][(j - 1)]
								+ tempV[i][(j + 1)] - 3.0D * tempV[i][j];
					}
				} else if (j == 0) {
					diffU = tempU[(i - 1)][j] + tempU[(i + 1)][j]
							+ tempU[i][(j + 1)] - 3.0D * tempU[i][j];
					diffV = tempV[(i - 1)][j] + tempV[(i + 1)][j]
							+ tempV[i][(j + 1)] - 3.0D * tempV[i][j];
				} else if (j == 127) {
					diffU = tempU[(i - 1)][j] + tempU[(i + 1)][j]
							+ tempU[i][(j - 1)] - 3.0D * tempU[i][j];
					diffV = tempV[(i - 1)][j] + tempV[(i + 1)][j]
							+ tempV[i][(j - 1)] - 3.0D * tempV[i][j];
				} else {
					diffU = tempU[(i - 1)][j] + tempU[(i + 1)][j]
							+ tempU[i][(j - 1)] + tempU[i][(j + 1)] - 4.0D
							* tempU[i][j];
					diffV = tempV[(i - 1)][j] + tempV[(i + 1)][j]
							+ tempV[i][(j - 1)] + tempV[i][(j + 1)] - 4.0D
							* tempV[i][j];
				}
				diffU *= Du;
				diffV *= Dv;
				this._u[i][j] = (tempU[i][j] + (synU - p.getPdu()
						* tempU[i][j] + diffU)
						* p.getPdt());
				this._v[i][j] = (tempV[i][j] + (synV - p.getPdv()
						* tempV[i][j] + diffV)
						* p.getPdt());
				// Writes into the same _pix array the current MemoryImageSource was built over; no
				// new source is created here.
				this._pix[(i * 128 + j)] = getPixelColor(i, j);
			}
		}
		this.counter += 2;
	}

	/**
	 * Same two-step scheme as rd2D on the 128-cell line, finishing by refreshing bar heights
	 * instead of pixels.
	 */
	public synchronized void rd1D() {
		double[] tempU = new double[128];
		double[] tempV = new double[128];
		Parameter p = getInstance().getP();
		double Du = p.getPDu() / (p.getPdx() * p.getPdx());
		double Dv = p.getPDv() / (p.getPdx() * p.getPdx());
		for (int i = 0; i < 128; i++) {
			double diffU = 0.0D;
			double diffV = 0.0D;
			double synU = p.getPau() * this._u1D[i] + p.getPbu()
					* this._v1D[i] + p.getPcu();
			double synV = p.getPav() * this._u1D[i] + p.getPbv()
					* this._v1D[i] + p.getPcv();
			if (synU < 0.0D) {
				synU = 0.0D;
			} else if (synU > p.getPsynUmax()) {
				synU = p.getPsynUmax();
			}
			if (synV < 0.0D) {
				synV = 0.0D;
			} else if (synV > p.getPsynVmax()) {
				synV = p.getPsynVmax();
			}
			// Each end cell has one neighbour and a centre weight of 1, the 1D form of the
			// zero-flux edge.
			if (i == 0) {
				diffU = this._u1D[(i + 1)] - this._u1D[i];
				diffV = this._v1D[(i + 1)] - this._v1D[i];
			} else if (i == 127) {
				diffU = this._u1D[(i - 1)] - this._u1D[i];
				diffV = this._v1D[(i - 1)] - this._v1D[i];
			} else {
				diffU = this._u1D[(i - 1)] + this._u1D[(i + 1)] - 2.0D
						* this._u1D[i];
				diffV = this._v1D[(i - 1)] + this._v1D[(i + 1)] - 2.0D
						* this._v1D[i];
			}
			diffU *= Du;
			diffV *= Dv;
			tempU[i] = (this._u1D[i] + (synU - p.getPdu() * this._u1D[i] + diffU)
					* p.getPdt());
			tempV[i] = (this._v1D[i] + (synV - p.getPdv() * this._v1D[i] + diffV)
					* p.getPdt());
		}
		for (int i = 0; i < 128; i++) {
			double diffU = 0.0D;
			double diffV = 0.0D;
			double synU = p.getPau() * tempU[i] + p.getPbu() * tempV[i]
					+ p.getPcu();
			double synV = p.getPav() * tempU[i] + p.getPbv() * tempV[i]
					+ p.getPcv();
			if (synU < 0.0D) {
				synU = 0.0D;
			} else if (synU > p.getPsynUmax()) {
				synU = p.getPsynUmax();
			}
			if (synV < 0.0D) {
				synV = 0.0D;
			} else if (synV > p.getPsynVmax()) {
				synV = p.getPsynVmax();
			}
			if (i == 0) {
				diffU = tempU[(i + 1)] - tempU[i];
				diffV = tempV[(i + 1)] - tempV[i];
			} else if (i == 127) {
				diffU = tempU[(i - 1)] - tempU[i];
				diffV = tempV[(i - 1)] - tempV[i];
			} else {
				diffU = tempU[(i - 1)] + tempU[(i + 1)] - 2.0D * tempU[i];
				diffV = tempV[(i - 1)] + tempV[(i + 1)] - 2.0D * tempV[i];
			}
			diffU *= Du;
			diffV *= Dv;
			this._u1D[i] = (tempU[i] + (synU - p.getPdu() * tempU[i] + diffU)
					* p.getPdt());
			this._v1D[i] = (tempV[i] + (synV - p.getPdv() * tempV[i] + diffV)
					* p.getPdt());
			this._lenU[i] = getLengthU(i);
			this._lenV[i] = getLengthV(i);
		}
		this.counter += 2;
	}

	/**
	 * Bar height is the truncated value of 64·u/Umax, so u = Umax/2 gives 32. A result above 63,
	 * meaning u at or above Umax, is returned as 64, which fills the bar's 64-pixel half.
	 */
	private int getLengthU(int x) {
		int length = (int) (64.0D * this._u1D[x] / this._p.getPUmax());
		if (length > 63) {
			length = 64;
		}
		return length;
	}

	/**
	 * Same scaling against Vmax for the v bars.
	 */
	private int getLengthV(int x) {
		int length = (int) (64.0D * this._v1D[x] / this._p.getPVmax());
		if (length > 63) {
			length = 64;
		}
		return length;
	}

	/**
	 * Each cell gets a uniform random value between rndUmin and rndUmax, read as percentages of
	 * Umax; for example, 20 and 40 with Umax 5 give values in [1.0, 2.0). Pixels and the image
	 * source are rebuilt to match.
	 */
	public synchronized void setRandom() {
		for (int i = 0; i < 128; i++) {
			for (int j = 0; j < 128; j++) {
				this._u[i][j] = ((this._p.getPrndUmin() + Math.random()
						* (this._p.getPrndUmax() - this._p.getPrndUmin()))
						* this._p.getPUmax() / 100.0D);

				this._v[i][j] = ((this._p.getPrndVmin() + Math.random()
						* (this._p.getPrndVmax() - this._p.getPrndVmin()))
						* this._p.getPVmax() / 100.0D);

				this._pix[(i * 128 + j)] = getPixelColor(i, j);
			}
		}
		this.source = new MemoryImageSource(128, 128, this._pix, 0, 128);
	}

	/**
	 * 1D counterpart with the same percentage ranges, updating each bar height as its value is
	 * set.
	 */
	public synchronized void setRandom1D() {
		for (int i = 0; i < 128; i++) {
			this._u1D[i] = ((this._p.getPrndUmin() + Math.random()
					* (this._p.getPrndUmax() - this._p.getPrndUmin()))
					* this._p.getPUmax() / 100.0D);

			this._v1D[i] = ((this._p.getPrndVmin() + Math.random()
					* (this._p.getPrndVmax() - this._p.getPrndVmin()))
					* this._p.getPVmax() / 100.0D);

			this._lenU[i] = getLengthU(i);
			this._lenV[i] = getLengthV(i);
		}
	}

	/**
	 * Recomputes every pixel from the current grid and colour weights and builds a new source. It
	 * is needed after setU, setV or colour changes, none of which touch _pix.
	 */
	public synchronized void rePaint() {
		for (int i = 0; i < 128; i++) {
			for (int j = 0; j < 128; j++) {
				this._pix[(i * 128 + j)] = getPixelColor(i, j);
			}
		}
		this.source = new MemoryImageSource(128, 128, this._pix, 0, 128);
	}

	public void resetCounter() {
		this.counter = 0L;
	}

	public long getCounter() {
		return this.counter;
	}

	/**
	 * Returns the live arrays, not copies; writing through them updates neither _pix nor the bar
	 * heights.
	 */
	public synchronized double[][] getU() {
		return this._u;
	}

	public synchronized double[][] getV() {
		return this._v;
	}

	public synchronized double[] getU1D() {
		return this._u1D;
	}

	public synchronized double[] getV1D() {
		return this._v1D;
	}

	/**
	 * Unsynchronized single-cell write that leaves _pix unchanged, so rePaint is needed before the
	 * change appears in the image.
	 */
	public void setU(int x, int y, double value) {
		this._u[x][y] = value;
	}

	public void setV(int x, int y, double value) {
		this._v[x][y] = value;
	}

	/**
	 * Recomputes this cell's bar height, so the 1D view matches without a separate refresh.
	 */
	public void setU1D(int x, double value) {
		this._u1D[x] = value;
		this._lenU[x] = getLengthU(x);
	}

	public void setV1D(int x, double value) {
		this._v1D[x] = value;
		this._lenV[x] = getLengthV(x);
	}

	
}
