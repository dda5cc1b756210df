/*
 * The rules the jobs rest on: calcRD's 1D and 2D steps, random ranges, pixel colours and bar
 * heights, and Parameter.Clone.
 */
import static org.junit.jupiter.api.Assertions.*;

import java.awt.Color;
import java.util.Arrays;

import org.junit.jupiter.api.Test;

/**
 * Calls calcRD directly, without a window, checking the rules the simulation steps keep. calcRD is
 * a single shared instance, so each test first installs its own Parameter and sets the grids it
 * needs. The checks are that diffusion alone conserves the totals, that production is clamped,
 * that random values stay in their percent ranges, that pixels and bars scale and cap, and that
 * Parameter.Clone gives an independent copy.
 */
public class calcRDTest {
	calcRD rd = calcRD.getInstance();

	static double sum(double[][] grid) {
		return Arrays.stream(grid).flatMapToDouble(Arrays::stream).sum();
	}

	/** A default Parameter with every reaction coefficient at zero. */
	static Parameter noReaction() {
		Parameter p = new Parameter();
		p.setPau(0);
		p.setPbu(0);
		p.setPcu(0);
		p.setPdu(0);
		p.setPav(0);
		p.setPbv(0);
		p.setPcv(0);
		p.setPdv(0);
		return p;
	}

	@Test
	void diffusionAloneKeepsTheTotalAtEveryEdgeAndCorner() {
		// With every reaction coefficient at zero only diffusion acts, so one step must keep the
		// sums of u and v to within 1e-9.
		rd.setP(noReaction());
		rd.setRandom();
		rd.setRandom1D();
		double u = sum(rd.getU());
		double v = sum(rd.getV());
		double u1D = Arrays.stream(rd.getU1D()).sum();
		double corner = rd.getU()[127][0];
		double end = rd.getV1D()[127];
		rd.rd2D();
		rd.rd1D();
		assertEquals(u, sum(rd.getU()), 1e-9);
		assertEquals(v, sum(rd.getV()), 1e-9);
		assertEquals(u1D, Arrays.stream(rd.getU1D()).sum(), 1e-9);
		// The corner cell and the end cell change, which shows that edge cells also exchange
		// values in a step.
		assertNotEquals(corner, rd.getU()[127][0]);
		assertNotEquals(end, rd.getV1D()[127]);
	}

	@Test
	void productionIsClampedBetweenZeroAndItsMaximum() {
		Parameter p = noReaction();
		p.setPcu(5.0);
		// A negative cv is clamped to zero production, so v stays at zero.
		p.setPcv(-0.15);
		rd.setP(p);
		rd.setZero();
		rd.setZero1D();
		rd.rd2D();
		rd.rd1D();
		// Two steps of dt 0.1 at the capped rate synUmax 0.2 give 0.04; v is held at zero.
		for (int i = 0; i < 128; i++) {
			for (int j = 0; j < 128; j++) {
				assertEquals(0.04, rd.getU()[i][j], 1e-12);
				assertEquals(0.0, rd.getV()[i][j]);
			}
			assertEquals(0.04, rd.getU1D()[i], 1e-12);
			assertEquals(0.0, rd.getV1D()[i]);
		}
	}

	@Test
	void randomValuesStayInTheirPercentRanges() {
		Parameter p = new Parameter();
		p.setPrndUmin(20);
		p.setPrndUmax(40);
		p.setPUmax(5.0);
		p.setPrndVmin(50);
		p.setPrndVmax(60);
		rd.setP(p);
		// 20 to 40 percent of Umax 5 gives values in [1, 2), and 50 to 60 percent of Vmax 10 gives
		// values in [5, 6).
		rd.setRandom();
		rd.setRandom1D();
		for (int i = 0; i < 128; i++) {
			for (int j = 0; j < 128; j++) {
				assertTrue(rd.getU()[i][j] >= 1.0 && rd.getU()[i][j] < 2.0);
				assertTrue(rd.getV()[i][j] >= 5.0 && rd.getV()[i][j] < 6.0);
			}
			assertTrue(rd.getU1D()[i] >= 1.0 && rd.getU1D()[i] < 2.0);
			assertTrue(rd.getV1D()[i] >= 5.0 && rd.getV1D()[i] < 6.0);
		}
	}

	@Test
	void pixelsAndBarsScaleByTheMaximumAndAreCapped() {
		Parameter p = new Parameter();
		p.setPcolorV(Color.WHITE);
		rd.setP(p);
		rd.setZero();
		rd.setU(0, 1, 7.5 / 2);
		rd.setU(1, 0, 7.5);
		rd.setV(1, 0, 10.0);
		rd.rePaint();
		assertEquals(Color.BLACK.getRGB(), rd.getPix()[0]);
		// Half of Umax scales each channel of the u colour to 127, from 127.5 truncated.
		assertEquals(new Color(127, 127, 0).getRGB(), rd.getPix()[1]);
		// Pixel 128 is row 1, column 0, where full u plus full white v is capped at white.
		assertEquals(Color.WHITE.getRGB(), rd.getPix()[128]);

		rd.setU1D(0, 7.5 / 2);
		rd.setU1D(1, 15.0);
		// Bar height is 64 * value / max: 3.75 gives 32, 15.0 is capped at 64, and 10 * 63.5 / 64
		// gives 63.5, which becomes 63.
		rd.setV1D(2, 10.0 * 63.5 / 64);
		assertEquals(32, rd.getLenU(0));
		assertEquals(64, rd.getLenU(1));
		assertEquals(63, rd.getLenV(2));
	}

	@Test
	void cloneCopiesValuesButNotTheSets() {
		Parameter p = new Parameter();
		p.setPname("mine");
		p.setPdt(0.3);
		p.setPperFrame(7);
		p.setPstreamingMode(true);
		p.setPau(1.5);
		Parameter c = p.Clone();
		assertEquals("mine 0.3 7 true 1.5 0.5", c.getPname() + " " + c.getPdt() + " " + c.getPperFrame() + " "
				+ c.getPstreamingMode() + " " + c.getPau() + " " + c.getPDv());
		// Changing the clone afterwards must not reach the original, and this includes its colour.
		c.setPau(2.0);
		c.setPcolorV(Color.RED);
		assertEquals(1.5, p.getPau());
		assertEquals(Color.BLUE, p.getPcolorV());
	}
}
