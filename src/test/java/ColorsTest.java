import static org.junit.Assert.*;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.image.BufferedImage;
import java.util.Arrays;
import java.util.concurrent.atomic.AtomicInteger;

import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.RepaintManager;

import org.junit.Test;

public class ColorsTest {
	
	// A Colors whose own thread leaves the field alone, so a test can paint it or step it once
	static class Still extends Colors {
		public void changeData(){}
		void step(){ super.changeData(); }
	}
	
	@Test
	public void mainOpensTheWindow(){
		Colors.main(new String[0]);
		JFrame f = (JFrame) Frame.getFrames()[0];
		assertEquals("Colors", f.getTitle());
		assertTrue(f.isVisible());
		assertEquals(new Dimension(333, 328), f.getSize());
		assertTrue(f.getContentPane().getComponent(0) instanceof Colors);
		assertEquals(JFrame.EXIT_ON_CLOSE, f.getDefaultCloseOperation());
	}
	
	@Test
	public void paintDrawsTheFieldGreenInABlackFrame(){
		Still s = new Still();
		BufferedImage image = new BufferedImage(300, 300, BufferedImage.TYPE_INT_RGB);
		s.paint(image.getGraphics());
		for(int x = 0; x < 300; x++){
			for(int y = 0; y < 300; y++){
				boolean edge = x == 0 || y == 0 || x == 299 || y == 299;
				assertEquals(new Color(0, edge ? 0 : s.Data1[x][y], 0).getRGB(), image.getRGB(x, y));
			}
		}
	}
	
	@Test
	public void ownThreadKeepsRepaintingAndChangingTheField() throws InterruptedException{
		AtomicInteger repaints = new AtomicInteger();
		Colors[] watched = new Colors[1];
		RepaintManager.setCurrentManager(new RepaintManager(){
			public void addDirtyRegion(JComponent c, int x, int y, int w, int h){
				if(c == watched[0]) repaints.incrementAndGet();
				super.addDirtyRegion(c, x, y, w, h);
			}
		});
		Colors c = watched[0] = new Colors();
		// changeData keeps values in 0..254 too, so this holds whatever its thread has done
		assertTrue(Arrays.stream(new int[][][]{c.Data1, c.Data2}).flatMap(Arrays::stream).flatMapToInt(Arrays::stream)
				.allMatch(v -> v >= 0 && v <= 254));
		int[][] first = Arrays.stream(c.Data1).map(int[]::clone).toArray(int[][]::new);
		long end = System.currentTimeMillis() + 30000;
		while((repaints.get() < 2 || Arrays.deepEquals(first, c.Data1)) && System.currentTimeMillis() < end){
			Thread.sleep(10);
		}
		assertTrue(repaints.get() >= 2);
		assertFalse(Arrays.deepEquals(first, c.Data1));
		for(int i = 0; i < 300; i++){
			assertEquals(first[0][i], c.Data1[0][i]);
			assertEquals(first[299][i], c.Data1[299][i]);
			assertEquals(first[i][0], c.Data1[i][0]);
			assertEquals(first[i][299], c.Data1[i][299]);
		}
	}
	
	@Test
	public void changeDataKeepsTheSumOverNineUnlessItGotDarker(){
		Still s = new Still();
		// Three lit border cells on a black field: both passes only brighten it, so every new value is kept
		s.Data1 = new int[300][300];
		s.Data2 = new int[300][300];
		s.Data1[0][2] = s.Data2[0][2] = s.Data1[299][150] = s.Data2[299][150] = s.Data1[150][299] = s.Data2[150][299] = 90;
		s.step();
		int[][] cells = {{1,1,11}, {1,2,13}, {1,3,12}, {2,2,4}, {297,150,3}, {298,149,12}, {298,150,13}, {298,151,12},
				{149,298,11}, {150,298,13}, {150,150,0}};
		for(int[] cell : cells){
			assertEquals(cell[2], s.Data1[cell[0]][cell[1]]);
		}
		// All 90s get darker (8*90/9 = 80), so random values come in; no sum over 9 goes above 225
		for(int x = 0; x < 300; x++){
			Arrays.fill(s.Data1[x], 90);
			Arrays.fill(s.Data2[x], 90);
		}
		s.step();
		assertTrue(Arrays.stream(s.Data1).flatMapToInt(Arrays::stream).anyMatch(v -> v > 225));
	}
}
