/*
 * Holds one mutable set of numeric settings: doubles a, b, c, d, diff, synMax and max, the int
 * bounds rndMax and rndMin, and a Color. Every field is public, yet each also has a getP…/setP…
 * pair that reads or writes it directly with no checks. Clone gives a field-by-field copy, so one
 * instance can be varied without changing another.
 */
import java.awt.Color;

public class singleParameter implements Cloneable {

	public double a;
	public double b;
	public double c;
	public double d;
	public double diff;
	public double synMax;
	public double max;
	public int rndMax;
	public int rndMin;
	public Color color;

	/**
	 * Zeroes every number and sets color to black, so a default instance never has a null color.
	 */
	public singleParameter() {
		a = 0.0;
		b = 0.0;
		c = 0.0;
		d = 0.0;
		diff = 0.0;
		synMax = 0.0;
		max = 0.0;
		rndMax = 0;
		rndMin = 0;
		color = Color.BLACK;

	}

	/**
	 * The argument _D is stored in diff, not in d; the other arguments map to fields in
	 * declaration order.
	 */
	public singleParameter(double _a, double _b, double _c, double _d,
			double _D, double _synMax, double _max, int _rndMax, int _rndMin,
			Color _color) {
		this.a = _a;
		this.b = _b;
		this.c = _c;
		this.d = _d;

		this.diff = _D;
		this.synMax = _synMax;
		this.max = _max;
		this.rndMax = _rndMax;
		this.rndMin = _rndMin;
		this.color = _color;

	}

	public void setPa(double _a) {
		this.a = _a;
	}

	public void setPb(double _b) {
		this.b = _b;
	}

	public void setPc(double _c) {
		this.c = _c;
	}

	public void setPd(double _d) {
		this.d = _d;
	}

	public void setPdiff(double _D) {
		this.diff = _D;
	}

	public void setPsynMax(double _synMax) {
		this.synMax = _synMax;
	}

	public void setPmax(double _max) {
		this.max = _max;
	}

	public void setPrndMax(int _rndMax) {
		this.rndMax = _rndMax;
	}

	public void setPrndMin(int _rndMin) {
		this.rndMin = _rndMin;
	}

	public void setPColor(Color _color) {
		this.color = _color;
	}

	public double getPa() {
		return this.a;
	}

	public double getPb() {
		return this.b;
	}

	public double getPc() {
		return this.c;
	}

	public double getPd() {
		return this.d;
	}

	public double getPdiff() {
		return this.diff;
	}

	public double getPsynMax() {
		return this.synMax;
	}

	public double getPmax() {
		return this.max;
	}

	public int getPrndMax() {
		return this.rndMax;
	}

	public int getPrndMin() {
		return this.rndMin;
	}

	public Color getPColor() {
		return this.color;
	}

	/**
	 * Named with a capital C, so it does not override Object.clone; super.clone makes a shallow
	 * copy that shares the same Color object, and since the class implements Cloneable the null
	 * branch is not reached.
	 */
	public singleParameter Clone() {
		try {
			return (singleParameter) super.clone();
		} catch (CloneNotSupportedException e) {
			return null;
		}
	}
}
