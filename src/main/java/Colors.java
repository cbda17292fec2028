import java.awt.Color;
import java.awt.Graphics;
import java.util.Random;

import javax.swing.JComponent;
import javax.swing.JFrame;

public class Colors extends JComponent implements Runnable {
	
	// Holds the 2d "Matrixes"
	int[][] Data1 = new int[300][300]; 
	// Extra matrix kept to store old values to compare to Data1
	int[][] Data2 = new int[300][300];
	
	// The constructor
	public Colors(){
		// Fill the Matrixes with Values
		generateData();
		// Start the animation loop
		new Thread(this).start();
	}
	
	// The method that keeps the loop running
	public void run(){
		while(true){
			repaint();
			changeData();			
		    try{
		  	// 17 ms gives about 58 updates per second.
		  	Thread.sleep (17);
			} catch (InterruptedException ex){
		    }
		}
	}
	
	// Method to fill Matrices with Values
	public void generateData(){
		Random generator = new Random();
		for(int x = 0; x < 300; x++){
			for(int y = 0; y < 300; y++){
				Data1[x][y] = generator.nextInt(255);
				Data2[x][y] = generator.nextInt(255);
			}
		}
	}
	
	
	public void changeData(){
		Random generator = new Random();
		// Skipping the outer ring keeps x±1 and y±1 inside 0..299, so border cells keep their
		// generateData values forever.
		for(int x = 1; x < 299; x++){
			// Data2 is overwritten while still being read, so the x-1 and y-1 neighbours already
			// hold this pass's values.
			for(int y = 1; y < 299; y++){
				// Basically a matrix function that sums all 8 around a certain pixel and divides by 9
				// And changes the old data
				Data1[x][y] = (   Data2[x-1][y-1] +   Data2[x][y-1] +    Data2[x][y+1] + 
										 Data2[x-1][y] +     0   +    Data2[x-1][y+1] +
										 Data2[x+1][y] +   Data2[x+1][y-1] + Data2[x+1][y+1]   ) / 9;  
				
				// Basically keeps the "Colors" up
				// If the color got darker than before -> turn it random => keeps up color
				if(Data1[x][y] >= Data2[x][y]){
					// Eight neighbours of at most 254 average to at most 225 (8*254/9), so values
					// stay within Color's 0..255.
					Data2[x][y] = Data1[x][y];
				}else{
					Data2[x][y] = generator.nextInt(255);
				}
			}
		}
		
		// And the same for data 2, switched things:
		for(int x = 1; x < 299; x++){
			// Roles swap here, so each call smooths twice and leaves Data1, which paint reads,
			// newest.
			for(int y = 1; y < 299; y++){
				Data2[x][y] = (   Data1[x-1][y-1] +   Data1[x][y-1] +    Data1[x][y+1] + 
												Data1[x-1][y] +     0   +    Data1[x-1][y+1] +
												Data1[x+1][y] +   Data1[x+1][y-1] + Data1[x+1][y+1]   ) / 9;  
				
				if(Data2[x][y] >= Data1[x][y]){
					Data1[x][y] = Data2[x][y];
				}else{
					Data1[x][y] = generator.nextInt(255);
				}
			}
		}
	}
	
	// Little Draw Function
	public void paint(Graphics g){
		for(int x = 0; x < 300; x++){
			for(int y = 0; y < 300; y++){
				// Pixel value drives the green channel
				g.setColor(new Color(0, Data1[x][y], 0));
				g.fillRect(x, y, 1, 1);
				g.setColor(new Color(0, 0, 0));
				g.drawRect(0, 0, 299, 299);
			}
		}
	}
	
	// The Static MAIN METHOD
	public static void main(String[] args){
		JFrame f = new JFrame("Colors");
		f.add(new Colors());
		f.setSize(333,328);
		f.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		f.setVisible(true);
	}
}
