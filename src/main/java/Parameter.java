/*
 * Holds one named set of simulation settings: time step, spatial step, iterations per frame, a
 * streaming flag, and two singleParameter sets for U and V. Each U/V set carries reaction
 * coefficients, a diffusion coefficient, maxima, random-range bounds and a display color. The flat
 * getters and setters read and write straight through to the two sets, and the color-channel
 * accessors go through their Color objects. Clone gives an independent deep copy of both sets,
 * while setPU/setPV and getPU/getPV share references with the caller.
 */
import java.awt.Color;

public class Parameter implements Cloneable {
	private String name;
	private double _dt;
	private double _dx;
	/**
	 * Steps per frame; the calculation thread runs this many steps between display updates.
	 */
	private int _perFrame;
	/**
	 * When true, the calculation thread writes a BMP snapshot after each frame.
	 */
	private boolean _streamingMode;
	/**
	 * The per-field setters below write into these objects in place, so any holder of the same
	 * reference sees each change.
	 */
	private singleParameter _u;
	private singleParameter _v;

	/**
	 * コンストラクタ(設定値無し)
	 */
	public Parameter() {
		this._streamingMode = false;
		this.name = "Default parameter";
		this._dt = 0.1;
		this._dx = 0.6;
		this._perFrame = 20;

		// Constructor arguments follow the order of the inline labels; U is shown in yellow and V
		// in blue.
		this._u = new singleParameter(
				0.0800,	// a
				-0.0800,// b
				0.0400,	// c
				0.0300,	// d
				0.0200,	// D
				0.2000,	// synMax
				7.5000,	// max
				80,		// rndMax
				20,		// rndMin
				new Color(0xff, 0xff, 0x00) );
		this._v = new singleParameter(
				0.1000,	// a
				0.000,// b
				-0.1500,// c
				0.0800,	// d
				0.500,	// D
				0.500,	// synMax
				10.000,	// max
				90,		// rndMax
				10,		// rndMin
				new Color(0x00, 0x00, 0xff) );
	}
	/**
	 * コンストラクタ
	 *
	 * @param name パラメータ名
	 * @param _dt 時間解像度
	 * @param _dx 空間解像度
	 * @param _u U側のパラメータセット
	 * @param _v V側のパラメータセット
	 */
	public Parameter(String name, double _dt, double _dx, singleParameter _u,
			singleParameter _v) {
		// This constructor does not set _perFrame or _streamingMode, so they keep Java's field
		// defaults of 0 and false.
		this.name = name;
		this._dt = _dt;
		this._dx = _dx;
		// Copies the given sets, so later edits to the caller's objects do not reach this
		// Parameter.
		this._u = _u.Clone();
		this._v = _v.Clone();
	}
	/**
	 * このクラスのコピーを返す
	 *
	 * @return 新しく作成したオブジェクトのインスタンス<br/>
	 * 例外発生時(このオブジェクトが複製できない)時にはnull
	 */
	public Parameter Clone() {
		Parameter tempClone;

		try {
			// Object.clone copies every field shallowly. The two set references are then replaced
			// with copies, so the clone and the original can be edited independently. The name
			// String is shared, which is harmless because strings are immutable.
			tempClone = (Parameter) super.clone();
			tempClone._u = _u.Clone();
			tempClone._v = _v.Clone();
		} catch (CloneNotSupportedException cns) {
			// The class implements Cloneable, so Object.clone does not throw here and this branch
			// is not reached in practice.
			return null;
		}
		return tempClone;
	}
	/* (非 Javadoc)
	 * @see java.lang.Object#toString()
	 */
	public String toString() {
		// A Parameter converts to text as its name alone.
		return name;
	}

	/**
	 * パラメータ名のセッター
	 *
	 * @param pname パラメータ名
	 */
	public void setPname(String pname) {
		this.name = pname;
	}

	/**
	 * 時間解像度のセッター
	 *
	 * @param pdt 時間解像度
	 */
	public void setPdt(double pdt) {
		this._dt = pdt;
	}

	/**
	 * 空間解像度のセッター
	 *
	 * @param pdx 空間解像度
	 */
	public void setPdx(double pdx) {
		this._dx = pdx;
	}

	/**
	 * 1フレーム当たりの反復回数のセッター
	 *
	 * @param perFrame 1フレーム当たりの反復回数
	 */
	public void setPperFrame(int perFrame) {
		this._perFrame = perFrame;
	}

	/**
	 * 連続画像生成モードのセッター
	 *
	 * @param streamingMode 連続画像生成モードをオンにするか(true)どうか(false)
	 */
	public void setPstreamingMode(boolean streamingMode) {
		this._streamingMode = streamingMode;
	}

	/**
	 * Uのパラメータのセッター
	 *
	 * @param paramU Uのパラメータ
	 */
	public void setPU(singleParameter paramU) {
		// Stores the reference as given, unlike the constructor, which copies. Later edits through
		// the caller's reference therefore change this Parameter too.
		this._u = paramU;
	}

	/**
	 * Vのパラメータのセッター
	 *
	 * @param paramV Vのパラメータ
	 */
	public void setPV(singleParameter paramV) {
		// Shares the caller's reference, as setPU does.
		this._v = paramV;
	}

	/* --- U側のセッター --- */

	/**
	 * Uの反応係数aをセットする
	 *
	 * @param a Uの反応係数a
	 */
	public void setPau(double a) {
		this._u.a = a;
	}

	/**
	 * Uの反応係数bをセットする
	 *
	 * @param b Uの反応係数b
	 */
	public void setPbu(double b) {
		this._u.b = b;
	}

	/**
	 * Uの反応係数cをセットする
	 *
	 * @param c Uの反応係数c
	 */
	public void setPcu(double c) {
		this._u.c = c;
	}

	/**
	 * Uの反応係数dをセットする
	 *
	 * @param d Uの反応係数d
	 */
	public void setPdu(double d) {
		this._u.d = d;
	}

	/**
	 * Uの拡散係数Dをセットする
	 *
	 * @param D Uの拡散係数D
	 */
	public void setPDu(double D) {
		// The D coefficient is kept in the set's diff field.
		this._u.diff = D;
	}

	/**
	 * Uのシンクの最大状態をセットする
	 *
	 * @param synUmax シンクの最大状態
	 */
	public void setPsynUmax(double synUmax) {
		this._u.synMax = synUmax;
	}

	/**
	 * Uの最大状態をセットする
	 *
	 * @param Umax Uの最大状態
	 */
	public void setPUmax(double Umax) {
		this._u.max = Umax;
	}

	/**
	 * Uの乱数の最大値をセットする
	 *
	 * @param rndUmax Uの乱数の最大値
	 */
	public void setPrndUmax(int rndUmax) {
		this._u.rndMax = rndUmax;
	}

	/**
	 * Uの乱数の最小値をセットする
	 *
	 * @param rndUmin Uの乱数の最小値
	 */
	public void setPrndUmin(int rndUmin) {
		this._u.rndMin = rndUmin;
	}

	/**
	 * Uに対応する色をセットする
	 *
	 * @param colorU Uに対応する色のColorオブジェクト
	 */
	public void setPcolorU(Color colorU) {
		this._u.color = colorU;
	}

	/**
	 * UのRショート(赤残)値をセットする
	 *
	 * @param r Rショート値
	 */
	public void setPur(int r) {
		// Color is immutable, so changing one channel builds a new Color from the new red plus the
		// old green and blue. A value outside 0-255 makes the Color constructor throw
		// IllegalArgumentException, and the old color stays in place.
		this._u.color = new Color(r, this._u.color.getGreen(), this._u.color.getBlue());
	}

	/**
	 * UのGショート(緑残)値をセットする
	 *
	 * @param g Gショート値
	 */
	public void setPug(int g) {
		// Replaces only green, keeping the existing red and blue.
		this._u.color = new Color(this._u.color.getRed(), g, this._u.color.getBlue());
	}

	/**
	 * UのBショート(青残)値をセットする
	 *
	 * @param b Bショート値
	 */
	public void setPub(int b) {
		// Replaces only blue, keeping the existing red and green.
		this._u.color = new Color(this._u.color.getRed(), this._u.color.getGreen(), b);
	}

	/* --- V側のセッター --- */

	/**
	 * Vの反応係数aをセットする
	 *
	 * @param a Vの反応係数a
	 */
	public void setPav(double a) {
		this._v.a = a;
	}

	/**
	 * Vの反応係数bをセットする
	 *
	 * @param b Vの反応係数b
	 */
	public void setPbv(double b) {
		this._v.b = b;
	}

	/**
	 * Vの反応係数cをセットする
	 *
	 * @param c Vの反応係数c
	 */
	public void setPcv(double c) {
		this._v.c = c;
	}

	/**
	 * Vの反応係数dをセットする
	 *
	 * @param d Vの反応係数d
	 */
	public void setPdv(double d) {
		this._v.d = d;
	}

	/**
	 * Vの拡散係数Dをセットする
	 *
	 * @param D Vの拡散係数D
	 */
	public void setPDv(double D) {
		// The D coefficient is kept in the set's diff field.
		this._v.diff = D;
	}

	/**
	 * Vのシンクの最大状態をセットする
	 *
	 * @param synVmax シンクの最大状態
	 */
	public void setPsynVmax(double synVmax) {
		this._v.synMax = synVmax;
	}

	/**
	 * Vの最大状態をセットする
	 *
	 * @param vmax Vの最大状態
	 */
	public void setPVmax(double vmax) {
		this._v.max = vmax;
	}

	/**
	 * Vの乱数の最大値をセットする
	 *
	 * @param rndVmax Vの乱数の最大値
	 */
	public void setPrndVmax(int rndVmax) {
		this._v.rndMax = rndVmax;
	}

	/**
	 * Vの乱数の最小値をセットする
	 *
	 * @param rndVmin Vの乱数の最小値
	 */
	public void setPrndVmin(int rndVmin) {
		this._v.rndMin = rndVmin;
	}

	/**
	 * Vに対応する色をセットする
	 *
	 * @param colorV Vに対応する色のColorオブジェクト
	 */
	public void setPcolorV(Color colorV) {
		this._v.color = colorV;
	}

	/**
	 * VのRショート(赤残)値をセットする
	 *
	 * @param r Rショート値
	 */
	public void setPvr(int r) {
		// Same channel-replacement scheme as setPur, applied to V's color.
		this._v.color = new Color(r, this._v.color.getGreen(), this._v.color.getBlue());
	}

	/**
	 * VのGショート(緑残)値をセットする
	 *
	 * @param g Gショート値
	 */
	public void setPvg(int g) {
		this._v.color = new Color(this._v.color.getRed(), g, this._v.color.getBlue());
	}

	/**
	 * VのBショート(青残)値をセットする
	 *
	 * @param b Bショート値
	 */
	public void setPvb(int b) {
		this._v.color = new Color(this._v.color.getRed(), this._v.color.getGreen(), b);
	}

	/**
	 * このパラメータの名前を返す
	 *
	 * @return このパラメータの名前
	 */
	public String getPname() {
		return this.name;
	}

	/**
	 * 時間解像度を返す
	 *
	 * @return 時間解像度
	 */
	public double getPdt() {
		return this._dt;
	}

	/**
	 * 空間分解度を返す
	 *
	 * @return 空間分解度
	 */
	public double getPdx() {
		return this._dx;
	}

	/**
	 * 1フレーム当たりの反復回数を返す
	 *
	 * @return 1フレーム当たりの反復回数
	 */
	public int getPperFrame() {
		// The calculation thread reads this in its loop condition on every step, so a change
		// applies within the current frame.
		return this._perFrame;
	}

	/**
	 * 連続画像生成モードが有効になっているかどうかを返す
	 *
	 * @return true = 連続画像生成モードが有効<br/>
	 * false = 連続画像生成モードが無効
	 */
	public boolean getPstreamingMode() {
		// Checked by the calculation thread after each frame to decide whether to write an image
		// file.
		return this._streamingMode;
	}

	/**
	 * Uのパラメータセットを返す
	 *
	 * @return Uのパラメータセット
	 */
	public singleParameter getPU() {
		// Returns the live set, not a copy; edits to it change this Parameter.
		return this._u;
	}

	/**
	 * Vのパラメータセットを返す
	 *
	 * @return Vのパラメータセット
	 */
	public singleParameter getPV() {
		return this._v;
	}

	/* --- U側のゲッター --- */

	/**
	 * Uの反応係数aを返す
	 *
	 * @return Uの反応係数a
	 */
	public double getPau() {
		return this._u.a;
	}

	/**
	 * Uの反応係数bを返す
	 *
	 * @return Uの反応係数b
	 */
	public double getPbu() {
		return this._u.b;
	}

	/**
	 * Uの反応係数cを返す
	 *
	 * @return Uの反応係数c
	 */
	public double getPcu() {
		return this._u.c;
	}

	/**
	 * Uの反応係数dを返す
	 *
	 * @return Uの反応係数d
	 */
	public double getPdu() {
		return this._u.d;
	}

	/**
	 * Uの拡散係数Dを返す
	 *
	 * @return Uの拡散係数D
	 */
	public double getPDu() {
		return this._u.diff;
	}

	/**
	 * Uのシンクの最大状態を返す
	 *
	 * @return Uのシンクの最大状態
	 */
	public double getPsynUmax() {
		return this._u.synMax;
	}

	/**
	 * Uの最大状態を返す
	 *
	 * @return Uの最大状態
	 */
	public double getPUmax() {
		return this._u.max;
	}

	/**
	 * Uの乱数の最大値を返す
	 *
	 * @return Uの乱数の最大値
	 */
	public int getPrndUmax() {
		return this._u.rndMax;
	}

	/**
	 * Uの乱数の最小値を返す
	 *
	 * @return Uの乱数の最小値
	 */
	public int getPrndUmin() {
		return this._u.rndMin;
	}

	/**
	 * Uに対応づけた色を返す
	 *
	 * @return Uに対応づけた色
	 */
	public Color getPcolorU() {
		return this._u.color;
	}

	/**
	 * UのRショート(赤残)値を返す
	 *
	 * @return Rショート値
	 */
	public int getPur() {
		// These U color channels also act as mixing weights: PaintPanel multiplies each by the U
		// slider fraction.
		return this._u.color.getRed();
	}

	/**
	 * UのGショート(緑残)値を返す
	 *
	 * @return Gショート値
	 */
	public int getPug() {
		return this._u.color.getGreen();
	}

	/**
	 * UのBショート(青残)値を返す
	 *
	 * @return Bショート値
	 */
	public int getPub() {
		return this._u.color.getBlue();
	}

	/* --- V側のゲッター --- */

	/**
	 * Vの反応係数aを返す
	 *
	 * @return Vの反応係数a
	 */
	public double getPav() {
		return this._v.a;
	}

	/**
	 * Vの反応係数bを返す
	 *
	 * @return Vの反応係数b
	 */
	public double getPbv() {
		return this._v.b;
	}

	/**
	 * Vの反応係数cを返す
	 *
	 * @return Vの反応係数c
	 */
	public double getPcv() {
		return this._v.c;
	}

	/**
	 * Vの反応係数dを返す
	 *
	 * @return Vの反応係数d
	 */
	public double getPdv() {
		return this._v.d;
	}

	/**
	 * Vの拡散係数Dを返す
	 *
	 * @return Vの拡散係数D
	 */
	public double getPDv() {
		return this._v.diff;
	}

	/**
	 * Vのシンクの最大状態を返す
	 *
	 * @return Vのシンクの最大状態
	 */
	public double getPsynVmax() {
		return this._v.synMax;
	}

	/**
	 * Vの最大状態を返す
	 *
	 * @return Vの最大状態
	 */
	public double getPVmax() {
		return this._v.max;
	}

	/**
	 * Vの乱数の最大値を返す
	 *
	 * @return Vの乱数の最大値
	 */
	public int getPrndVmax() {
		return this._v.rndMax;
	}

	/**
	 * Vの乱数の最小値を返す
	 *
	 * @return Vの乱数の最小値
	 */
	public int getPrndVmin() {
		return this._v.rndMin;
	}

	/**
	 * Vに対応づけた色を返す
	 *
	 * @return Vに対応づけた色
	 */
	public Color getPcolorV() {
		return this._v.color;
	}

	/**
	 * VのRショート(赤残)値を返す
	 *
	 * @return Rショート値
	 */
	public int getPvr() {
		// These V color channels are the weights PaintPanel multiplies by the V slider fraction.
		return this._v.color.getRed();
	}

	/**
	 * VのGショート(緑残)値を返す
	 *
	 * @return Gショート値
	 */
	public int getPvg() {
		return this._v.color.getGreen();
	}

	/**
	 * VのBショート(青残)値を返す
	 *
	 * @return Bショート値
	 */
	public int getPvb() {
		return this._v.color.getBlue();
	}
}
