/*
 * Runs a single-player dots-and-boxes game on a board of 20 boxes, four columns by five rows,
 * where the phone plays blue as turn 1 and the touch player plays green as turn 2. onCreate links
 * each Box to its neighbours, to its line and fill images and to tap handlers, then schedules the
 * phone's opening move. Turn for the player and Check for the phone each draw one line through a
 * Box setter, add the returned count to that side's score and pass it to ChangeTurn. ChangeTurn
 * keeps the mover after a closed box, otherwise hands over, and shows the result dialog once all
 * 20 boxes are scored. Phone moves always go through CPUTurn, which delays Check by 700 ms on the
 * main thread.
 */
package connect.the.dots;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Menu;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.Random;

public class OnePlayer_Activity extends Activity {

	/**
	 * Board cells in row-major order, four per row: index i sits in column i%4 and row i/4, so
	 * indices 3, 7, 11, 15 and 19 form the right edge and 16 to 19 the bottom row.
	 */
	Box[] Boxes= new Box[20];
	TextView BlueC;
	TextView GreenC;
	/**
	 * Boxes credited to the phone (blue) and to the player (green); their sum reaching 20 is the
	 * only end-of-game test.
	 */
	int BlueCounter=0;
	int GreenCounter=0;
	/**
	 * Whose move it is: 1 for the phone, 2 for the player; starting at 1 makes the phone open the
	 * game.
	 */
	int turn=1;
	/**
	 * Count returned by the latest Box line setter, shared by Turn and Check; each reads it only
	 * right after the setter call that writes it.
	 */
	int win=0;
	
	/**
	 * All 49 line images, numbered row by row: 0 to 3 are the top edges of row 0, then each box
	 * row adds five vertical lines followed by the four horizontal lines below it, so 4 + 5 × 9 =
	 * 49. A horizontal line between two rows is one image, used as the bottom of the box above and
	 * the top of the box below.
	 */
	ImageView[] Images=new ImageView[49];
	/**
	 * Fill image for each box, at the same index as in Boxes.
	 */
	ImageView[] BoxesImages=new ImageView[20];
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// The context and all six bitmaps are set on the Box class itself rather than per box, so
		// the 20 boxes share them, and they are already in place when the boxes are constructed
		// below.
		Box.setContext(getApplicationContext());
		Box.setBlueLineTop(BitmapFactory.decodeResource(getResources(),R.drawable.bluelinetop));
		Box.setBlueLineRight(BitmapFactory.decodeResource(getResources(),R.drawable.bluelineright));
		Box.setGreenLineTop(BitmapFactory.decodeResource(getResources(),R.drawable.greenlinetop));
		Box.setGreenLineRight(BitmapFactory.decodeResource(getResources(),R.drawable.greenlineright));
		Box.setBlueBox(BitmapFactory.decodeResource(getResources(),R.drawable.bluebox));
		Box.setGreenBox(BitmapFactory.decodeResource(getResources(),R.drawable.greenbox));
		setContentView(R.layout.activity_one_player);
		
		for(int i=0;i<20;i++)
			Boxes[i]=new Box();
		
		// Right neighbours skip the right column; without that exclusion box 3 would link to box
		// 4, which starts the next row.
		for(int i=0;i<20;i++)
			if(i!=3 && i!=7 && i!=11 &&i!=15 && i!=19)
				Boxes[i].setRightBox(Boxes[i+1]);
		
		// Left neighbours skip column 0 (i%4 == 0), mirroring the right-link rule, so a box on
		// either edge has no neighbour there.
		for(int i=0;i<20;i++)
			if(i%4!=0)
				Boxes[i].setLeftBox(Boxes[i-1]);
		
		// Vertical links: rows 1 to 4 get i-4 as the box above, and rows 0 to 3 get i+4 as the box
		// below, in the loop that follows.
		for(int i=4;i<20;i++)
			Boxes[i].setTopBox(Boxes[i-4]);
		
		for(int i=0;i<16;i++)
			Boxes[i].setBottomBox(Boxes[i+4]);
		
		
		// Score labels; besides the numbers, their background and text colours are swapped to show
		// whose turn it is.
		BlueC = (TextView) findViewById(R.id.TV_Blue);
		GreenC= (TextView) findViewById(R.id.TV_Green);
		
		Images[0]=(ImageView) findViewById(R.id.l0);
		Images[1]=(ImageView) findViewById(R.id.l1);
		Images[2]=(ImageView) findViewById(R.id.l2);
		Images[3]=(ImageView) findViewById(R.id.l3);
		Images[4]=(ImageView) findViewById(R.id.l4);
		Images[5]=(ImageView) findViewById(R.id.l5);
		Images[6]=(ImageView) findViewById(R.id.l6);
		Images[7]=(ImageView) findViewById(R.id.l7);
		Images[8]=(ImageView) findViewById(R.id.l8);
		Images[9]=(ImageView) findViewById(R.id.l9);
		Images[10]=(ImageView) findViewById(R.id.l10);
		Images[11]=(ImageView) findViewById(R.id.l11);
		Images[12]=(ImageView) findViewById(R.id.l12);
		Images[13]=(ImageView) findViewById(R.id.l13);
		Images[14]=(ImageView) findViewById(R.id.l14);
		Images[15]=(ImageView) findViewById(R.id.l15);
		Images[16]=(ImageView) findViewById(R.id.l16);
		Images[17]=(ImageView) findViewById(R.id.l17);
		Images[18]=(ImageView) findViewById(R.id.l18);
		Images[19]=(ImageView) findViewById(R.id.l19);
		Images[20]=(ImageView) findViewById(R.id.l20);
		Images[21]=(ImageView) findViewById(R.id.l21);
		Images[22]=(ImageView) findViewById(R.id.l22);
		Images[23]=(ImageView) findViewById(R.id.l23);
		Images[24]=(ImageView) findViewById(R.id.l24);
		Images[25]=(ImageView) findViewById(R.id.l25);
		Images[26]=(ImageView) findViewById(R.id.l26);
		Images[27]=(ImageView) findViewById(R.id.l27);
		Images[28]=(ImageView) findViewById(R.id.l28);
		Images[29]=(ImageView) findViewById(R.id.l29);
		Images[30]=(ImageView) findViewById(R.id.l30);
		Images[31]=(ImageView) findViewById(R.id.l31);
		Images[32]=(ImageView) findViewById(R.id.l32);
		Images[33]=(ImageView) findViewById(R.id.l33);
		Images[34]=(ImageView) findViewById(R.id.l34);
		Images[35]=(ImageView) findViewById(R.id.l35);
		Images[36]=(ImageView) findViewById(R.id.l36);
		Images[37]=(ImageView) findViewById(R.id.l37);
		Images[38]=(ImageView) findViewById(R.id.l38);
		Images[39]=(ImageView) findViewById(R.id.l39);
		Images[40]=(ImageView) findViewById(R.id.l40);
		Images[41]=(ImageView) findViewById(R.id.l41);
		Images[42]=(ImageView) findViewById(R.id.l42);
		Images[43]=(ImageView) findViewById(R.id.l43);
		Images[44]=(ImageView) findViewById(R.id.l44);
		Images[45]=(ImageView) findViewById(R.id.l45);
		Images[46]=(ImageView) findViewById(R.id.l46);
		Images[47]=(ImageView) findViewById(R.id.l47);
		Images[48]=(ImageView) findViewById(R.id.l48);
		
		BoxesImages[0]=(ImageView) findViewById(R.id.b0);
		BoxesImages[1]=(ImageView) findViewById(R.id.b1);
		BoxesImages[2]=(ImageView) findViewById(R.id.b2);
		BoxesImages[3]=(ImageView) findViewById(R.id.b3);
		BoxesImages[4]=(ImageView) findViewById(R.id.b4);
		BoxesImages[5]=(ImageView) findViewById(R.id.b5);
		BoxesImages[6]=(ImageView) findViewById(R.id.b6);
		BoxesImages[7]=(ImageView) findViewById(R.id.b7);
		BoxesImages[8]=(ImageView) findViewById(R.id.b8);
		BoxesImages[9]=(ImageView) findViewById(R.id.b9);
		BoxesImages[10]=(ImageView) findViewById(R.id.b10);
		BoxesImages[11]=(ImageView) findViewById(R.id.b11);
		BoxesImages[12]=(ImageView) findViewById(R.id.b12);
		BoxesImages[13]=(ImageView) findViewById(R.id.b13);
		BoxesImages[14]=(ImageView) findViewById(R.id.b14);
		BoxesImages[15]=(ImageView) findViewById(R.id.b15);
		BoxesImages[16]=(ImageView) findViewById(R.id.b16);
		BoxesImages[17]=(ImageView) findViewById(R.id.b17);
		BoxesImages[18]=(ImageView) findViewById(R.id.b18);
		BoxesImages[19]=(ImageView) findViewById(R.id.b19);
		
		for(int i=0;i<20;i++)
			Boxes[i].setIBox(BoxesImages[i]);
	
		// For box i in row r the line images are top i+5r, left i+4+5r, right i+5+5r and bottom
		// i+9+5r. Example: box 6 in row 1 gets top 11, left 15, right 16 and bottom 20. Each loop
		// below is that formula with r fixed.
		for(int i=0;i<4;i++)
		{
			Boxes[i].setITopLine(Images[i]);
			Boxes[i].setIRightLine(Images[i+5]);
			Boxes[i].setILeftLine(Images[i+4]);
			Boxes[i].setIBottomLine(Images[i+9]);
		}
		
		// The top lines here, 9 to 12, are the same images already set as the bottom lines of
		// boxes 0 to 3; each later row shares lines with the row above in the same way.
		for(int i=4;i<8;i++)
		{
			Boxes[i].setITopLine(Images[i+5]);
			Boxes[i].setIRightLine(Images[i+10]);
			Boxes[i].setILeftLine(Images[i+9]);
			Boxes[i].setIBottomLine(Images[i+14]);
		}
		
		for(int i=8;i<12;i++)
		{
			Boxes[i].setITopLine(Images[i+10]);
			Boxes[i].setIRightLine(Images[i+15]);
			Boxes[i].setILeftLine(Images[i+14]);
			Boxes[i].setIBottomLine(Images[i+19]);
		}
		
		for(int i=12;i<16;i++)
		{
			Boxes[i].setITopLine(Images[i+15]);
			Boxes[i].setIRightLine(Images[i+20]);
			Boxes[i].setILeftLine(Images[i+19]);
			Boxes[i].setIBottomLine(Images[i+24]);
		}
		
		for(int i=16;i<20;i++)
		{
			Boxes[i].setITopLine(Images[i+20]);
			Boxes[i].setIRightLine(Images[i+25]);
			Boxes[i].setILeftLine(Images[i+24]);
			Boxes[i].setIBottomLine(Images[i+29]);
		}
		
		//Box 0
		Images[0].setOnClickListener(new OnClickListener(){	@Override public void onClick(View v) {	Turn(0,1);}});
		// Each line image gets exactly one listener, as a (box, side) pair with side 1 top, 2
		// right, 3 left, 4 bottom. Top sides are wired only for row 0 and left sides only for
		// column 0, so a line shared by two boxes is always reported as the right or bottom side
		// of the box to its left or above it. Example: image 5 lies between boxes 0 and 1 and
		// reaches Turn as box 0, side 2.
		Images[1].setOnClickListener(new OnClickListener(){	@Override public void onClick(View v) {	Turn(1,1);}});
		Images[2].setOnClickListener(new OnClickListener(){	@Override public void onClick(View v) {	Turn(2,1);}});
		Images[3].setOnClickListener(new OnClickListener(){	@Override public void onClick(View v) {	Turn(3,1);}});
		Images[4].setOnClickListener(new OnClickListener(){	@Override public void onClick(View v) {	Turn(0,3);}});
		Images[5].setOnClickListener(new OnClickListener(){	@Override public void onClick(View v) {	Turn(0,2);}});
		Images[9].setOnClickListener(new OnClickListener(){	@Override public void onClick(View v) {	Turn(0,4);}});
		//Box 0
		
		//Box 1
		Images[6].setOnClickListener(new OnClickListener(){	@Override public void onClick(View v) {	Turn(1,2);}});
		Images[10].setOnClickListener(new OnClickListener(){	@Override public void onClick(View v) {	Turn(1,4);}});
		//Box 1
		
		//Box 2
		Images[7].setOnClickListener(new OnClickListener(){	@Override public void onClick(View v) {	Turn(2,2);}});
		Images[11].setOnClickListener(new OnClickListener(){	@Override public void onClick(View v) {	Turn(2,4);}});
		//Box 2
		
		//Box 3
		Images[8].setOnClickListener(new OnClickListener(){	@Override public void onClick(View v) {	Turn(3,2);}});
		Images[12].setOnClickListener(new OnClickListener(){	@Override public void onClick(View v) {	Turn(3,4);}});
		
		//Box 3
		
		//Box 4
		Images[13].setOnClickListener(new OnClickListener(){	@Override public void onClick(View v) {	Turn(4,3);}});
		Images[14].setOnClickListener(new OnClickListener(){	@Override public void onClick(View v) {	Turn(4,2);}});
		Images[18].setOnClickListener(new OnClickListener(){	@Override public void onClick(View v) {	Turn(4,4);}});
		//Box 4
		
		//Box 5
		Images[15].setOnClickListener(new OnClickListener(){	@Override public void onClick(View v) {	Turn(5,2);}});
		Images[19].setOnClickListener(new OnClickListener(){	@Override public void onClick(View v) {	Turn(5,4);}});
		//Box 5
		
		//Box 6
		Images[16].setOnClickListener(new OnClickListener(){	@Override public void onClick(View v) {	Turn(6,2);}});
		Images[20].setOnClickListener(new OnClickListener(){	@Override public void onClick(View v) {	Turn(6,4);}});
		//Box 6
		
		//Box 7
		Images[17].setOnClickListener(new OnClickListener(){	@Override public void onClick(View v) {	Turn(7,2);}});
		Images[21].setOnClickListener(new OnClickListener(){	@Override public void onClick(View v) {	Turn(7,4);}});
		//Box 7
		
		//Box 8
		Images[22].setOnClickListener(new OnClickListener(){	@Override public void onClick(View v) {	Turn(8,3);}});
		Images[23].setOnClickListener(new OnClickListener(){	@Override public void onClick(View v) {	Turn(8,2);}});
		Images[27].setOnClickListener(new OnClickListener(){	@Override public void onClick(View v) {	Turn(8,4);}});
		//Box 8
		
		//Box 9
		Images[24].setOnClickListener(new OnClickListener(){	@Override public void onClick(View v) {	Turn(9,2);}});
		Images[28].setOnClickListener(new OnClickListener(){	@Override public void onClick(View v) {	Turn(9,4);}});
		//Box 9
		
		//Box 10
		Images[25].setOnClickListener(new OnClickListener(){	@Override public void onClick(View v) {	Turn(10,2);}});
		Images[29].setOnClickListener(new OnClickListener(){	@Override public void onClick(View v) {	Turn(10,4);}});
		//Box 10
		
		//Box 11
		Images[26].setOnClickListener(new OnClickListener(){	@Override public void onClick(View v) {	Turn(11,2);}});
		Images[30].setOnClickListener(new OnClickListener(){	@Override public void onClick(View v) {	Turn(11,4);}});
		//Box 11
		
		//Box 12
		Images[31].setOnClickListener(new OnClickListener(){	@Override public void onClick(View v) {	Turn(12,3);}});
		Images[32].setOnClickListener(new OnClickListener(){	@Override public void onClick(View v) {	Turn(12,2);}});
		Images[36].setOnClickListener(new OnClickListener(){	@Override public void onClick(View v) {	Turn(12,4);}});
		//Box 12
		
		//Box 13
		Images[33].setOnClickListener(new OnClickListener(){	@Override public void onClick(View v) {	Turn(13,2);}});
		Images[37].setOnClickListener(new OnClickListener(){	@Override public void onClick(View v) {	Turn(13,4);}});
		//Box 13
		
		//Box 14
		Images[34].setOnClickListener(new OnClickListener(){	@Override public void onClick(View v) {	Turn(14,2);}});
		Images[38].setOnClickListener(new OnClickListener(){	@Override public void onClick(View v) {	Turn(14,4);}});
		//Box 14
		
		//Box 15
		Images[35].setOnClickListener(new OnClickListener(){	@Override public void onClick(View v) {	Turn(15,2);}});
		Images[39].setOnClickListener(new OnClickListener(){	@Override public void onClick(View v) {	Turn(15,4);}});
		//Box 15
		
		//Box 16
		Images[40].setOnClickListener(new OnClickListener(){	@Override public void onClick(View v) {	Turn(16,3);}});
		Images[41].setOnClickListener(new OnClickListener(){	@Override public void onClick(View v) {	Turn(16,2);}});
		Images[45].setOnClickListener(new OnClickListener(){	@Override public void onClick(View v) {	Turn(16,4);}});
		//Box 16
		
		//Box 17
		Images[42].setOnClickListener(new OnClickListener(){	@Override public void onClick(View v) {	Turn(17,2);}});
		Images[46].setOnClickListener(new OnClickListener(){	@Override public void onClick(View v) {	Turn(17,4);}});
		//Box 17
		
		//Box 18
		Images[43].setOnClickListener(new OnClickListener(){	@Override public void onClick(View v) {	Turn(18,2);}});
		Images[47].setOnClickListener(new OnClickListener(){	@Override public void onClick(View v) {	Turn(18,4);}});
		//Box 18
		
		//Box 19
		Images[44].setOnClickListener(new OnClickListener(){	@Override public void onClick(View v) {	Turn(19,2);}});
		Images[48].setOnClickListener(new OnClickListener(){	@Override public void onClick(View v) {	Turn(19,4);}});
		//Box 19
		
		
		if(turn==1)
			CPUTurn();
		
	
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
	}

	/**
	 * Returns true without adding any items to the menu.
	 */
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		return true;
	}

	/**
	 * Handles a player tap on one side (1 top, 2 right, 3 left, 4 bottom) of a box. The move
	 * counts only when turn is 2 and that line is not yet drawn. Otherwise played stays false and
	 * nothing changes, so taps during the phone's delayed move or on an already drawn line are
	 * ignored. A played move adds the setter's count to GreenCounter and then goes to ChangeTurn.
	 */
	private void Turn(int box,int side)
	{
		Boolean played=false;
		switch(side)
		{
		case 1:
		{
			if(!Boxes[box].getTopLine()&& turn==2){
				played=true;
				win=Boxes[box].setTopLine(false, turn);}
			break;
		}
		case 2:
		{
			if(!Boxes[box].getRightLine() && turn==2){
				played=true;
				win=Boxes[box].setRightLine(false, turn);}
			break;
		}
		case 3:
		{
			if(!Boxes[box].getLeftLine() && turn==2){
				played=true;
				win=Boxes[box].setLeftLine(false, turn);}
			break;
		}
		case 4:
		{
			if(!Boxes[box].getBottomLine() && turn==2){
				played=true;
				win=Boxes[box].setBottomLine(false, turn);}
			break;
		}
		}//switch
		
		// The played test is needed because a refused tap leaves win holding the count from an
		// earlier move.
		if(win!=0 && played)
				GreenCounter+=win;
				
		if(played)
			ChangeTurn(win);
	}
	
	/**
	 * Decides who moves next from the number of boxes the last move closed. With nothing closed
	 * and fewer than 20 scored, turn 1 passes to 2 and highlights the green label, while turn 2
	 * passes to 1, highlights blue and queues the phone's move. A closing move keeps the mover:
	 * the phone gets another CPUTurn, and for the player nothing is done, so the next tap is
	 * accepted. Example: the player closes one box with 5 already scored; boxesClosed is 1, so
	 * turn stays 2.
	 */
	private void ChangeTurn(int boxesClosed) {
		
		if(turn==1 && boxesClosed==0 && (BlueCounter+GreenCounter)<20){
			turn++;
			BlueC.setBackgroundColor(getResources().getColor(R.color.white));
			BlueC.setTextColor(getResources().getColor(R.color.Blue));
			GreenC.setBackgroundColor(getResources().getColor(R.color.Green));
			GreenC.setTextColor(getResources().getColor(R.color.white));
		}
		else if(turn==2 && boxesClosed==0 && (BlueCounter+GreenCounter)<20){
			turn--;
			BlueC.setBackgroundColor(getResources().getColor(R.color.Blue));
			BlueC.setTextColor(getResources().getColor(R.color.white));
			GreenC.setBackgroundColor(getResources().getColor(R.color.white));
			GreenC.setTextColor(getResources().getColor(R.color.Green));
			CPUTurn();
		}
		else if( turn==1 && boxesClosed!=0 && (BlueCounter+GreenCounter)<20)
			CPUTurn();
		// Both scores are rewritten after every move, padded with three spaces on each side.
		BlueC.setText("   "+Integer.toString(BlueCounter)+"   ");
		GreenC.setText("   "+Integer.toString(GreenCounter)+"   ");	
			
		// Once all 20 boxes are scored, none of the branches above ran, so turn is left unchanged
		// and no phone move is queued. Both labels take their own colour, and the dialog names the
		// side with more boxes, or a tie when the score is 10 to 10.
		if(BlueCounter+GreenCounter==20)
		{
			BlueC.setBackgroundColor(getResources().getColor(R.color.Blue));
			BlueC.setTextColor(getResources().getColor(R.color.white));
			GreenC.setBackgroundColor(getResources().getColor(R.color.Green));
			GreenC.setTextColor(getResources().getColor(R.color.white));
			if(BlueCounter>GreenCounter){
			    AlertDialog alertDialog;
			    alertDialog = new AlertDialog.Builder(this).create();
			    alertDialog.setTitle("Phone Wins!");
			    alertDialog.setMessage("The phone Won the Game!");
			    alertDialog.setButton("Play Again", new AlertDialog.OnClickListener() {
			    public void onClick(DialogInterface dialog, int which) {
			    	// Play Again starts a fresh instance of this activity, whose onCreate builds a
			    	// new board and zeroed counters; this finished one closes.
			    	Intent intent = new Intent(getApplicationContext(),OnePlayer_Activity.class);
				    startActivity(intent);
				    finish();
			    }});
			    // Set the Icon for the Dialog
			    alertDialog.setIcon(R.drawable.bluebox);
			    alertDialog.show();
			}
			else if(GreenCounter>BlueCounter){
				AlertDialog alertDialog;
			    alertDialog = new AlertDialog.Builder(this).create();
			    alertDialog.setTitle("You Wins!");
			    alertDialog.setMessage("You Won the Game!");
			    alertDialog.setButton("Play Again", new AlertDialog.OnClickListener() {
			    public void onClick(DialogInterface dialog, int which) {
			    	Intent intent = new Intent(getApplicationContext(),OnePlayer_Activity.class);
				    startActivity(intent);
				    finish();
			    }});
			    // Set the Icon for the Dialog
			    alertDialog.setIcon(R.drawable.greenbox);
			    alertDialog.show();					
			}
			else{
				AlertDialog alertDialog;
			    alertDialog = new AlertDialog.Builder(this).create();
			    alertDialog.setTitle("Tie Game!");
			    alertDialog.setMessage("No Player Won the Game!");
			    alertDialog.setButton("Play Again", new AlertDialog.OnClickListener() {
			    public void onClick(DialogInterface dialog, int which) {
			    	Intent intent = new Intent(getApplicationContext(),OnePlayer_Activity.class);
				    startActivity(intent);
				    finish();
			    }});
			    alertDialog.show();					
			}
		}
	}
	
	/**
	 * Queues Check to run 700 ms later. The Handler is made on the calling thread, which is the UI
	 * thread for onCreate, tap listeners and earlier Check runs, so Check also runs there and can
	 * update the views. A run of phone moves after closed boxes is a chain of these posts, one per
	 * move.
	 */
	private void CPUTurn() {
		
		new Handler().postDelayed(new Runnable(){
		public void run() {
			Check();
		}
	}, 700);
	
	}
	
	/**
	 * Picks and draws one line for the phone, trying three cases in order: a near-complete box,
	 * then a box for which CheckSafe reports a side, then any free line. CheckSafe gives -1 or a
	 * side numbered 0 top, 1 right, 2 left, 3 bottom, and the first two cases use that same
	 * numbering. In each case the returned count is credited to BlueCounter and ChangeTurn runs
	 * once, in the same step that sets done.
	 */
	private void Check() {
		Boolean safe=false;
		Boolean done=false;
		Random r = new Random();
		// 20 is one past the last box index and means that no near-complete box was found.
		int nearComplete=20;
		
		// nearComplete keeps the last near-complete box found, and a box is tested for that only
		// when CheckSafe gives -1 for it. safe is set if any box has a CheckSafe side.
		for(int i=0;i<20;i++)
		{
			if(Boxes[i].CheckSafe()!=-1)
			{
				safe=true;
			}
			else if(Boxes[i].isNearCompleteBox())
				nearComplete=i;	
		}
			
		// A near-complete box takes priority over any safe box. Sides 0 to 3 are drawn at random
		// until one that is not yet set turns up, and that line is played.
		if(nearComplete<20)
		{
			Log.d("Case In", "I am in Case Near Complete");
			while(!done)
			{ 
				int side=r.nextInt(4);
				switch(side)
				{
				case 0:
					if(!Boxes[nearComplete].getTopLine())
					{
						done=true;
						win=Boxes[nearComplete].setTopLine(false, turn);
						if(win!=0)
							BlueCounter+=win;
						ChangeTurn(win);
					}
					break;
				case 1:
					if(!Boxes[nearComplete].getRightLine())
					{
						done=true;
						win=Boxes[nearComplete].setRightLine(false, turn);
						if(win!=0)
							BlueCounter+=win;
						ChangeTurn(win);
					}
					break;
				case 2:
					if(!Boxes[nearComplete].getLeftLine())
					{
						done=true;
						win=Boxes[nearComplete].setLeftLine(false, turn);
						if(win!=0)
							BlueCounter+=win;
						ChangeTurn(win);
					}
					break;
				case 3:
					if(!Boxes[nearComplete].getBottomLine())
					{
						done=true;
						win=Boxes[nearComplete].setBottomLine(false, turn);
						if(win!=0)
							BlueCounter+=win;
						ChangeTurn(win);
					}
					break;
				}
			}
		}
		else if(safe && !done)
		{
			Log.d("Case In", "I am in Case Safe Box");
			// Boxes are tried at random. A box whose CheckSafe gives -1 skips the inner loop, so
			// another index is drawn. For a box with a reported side, the inner loop plays that
			// side if it is free, and the break after it also ends the outer loop through done.
			while(!done)
			{
				int box=r.nextInt(20);
				Log.d("Case In", "I am in Case Safe Box at Box: "+box);
				while( Boxes[box].CheckSafe()!=-1){
					// The side switched on comes from a second CheckSafe call on the same box, not
					// from the value the loop test just read.
					switch(Boxes[box].CheckSafe())
					{

					case 0:
						if(!Boxes[box].getTopLine())
						{
							done=true;
							win=Boxes[box].setTopLine(false, turn);
							if(win!=0)
								BlueCounter+=win;
							ChangeTurn(win);
						}
						break;
					case 1:
						if(!Boxes[box].getRightLine())
						{
							done=true;
							win=Boxes[box].setRightLine(false, turn);
							if(win!=0)
								BlueCounter+=win;
							ChangeTurn(win);
						}
						break;
					case 2:
						if(!Boxes[box].getLeftLine())
						{
							done=true;
							win=Boxes[box].setLeftLine(false, turn);
							if(win!=0)
								BlueCounter+=win;
							ChangeTurn(win);
						}
						break;
					case 3:
						if(!Boxes[box].getBottomLine())
						{
							done=true;
							win=Boxes[box].setBottomLine(false, turn);
							if(win!=0)
								BlueCounter+=win;
							ChangeTurn(win);
						}
						break;
					}
					if(done) break;
				}
			}

		}
		else if(!safe && !done)
		{
			Log.d("Case In", "I am in Case Danger");
			// Reached when no box reports a safe side and none is near complete, so any free line
			// is played. After each failed try both a new box and a new side are drawn. A shared
			// line can be hit through either of its two boxes.
			int box=r.nextInt(20);
			while(true)
			{
				// Sides here run 1 to 4 (top, right, left, bottom), one higher than in the two
				// cases above and the same as in Turn.
				int side=r.nextInt(4)+1;
				switch(side)
				{
				case 1:
					if(!Boxes[box].getTopLine())
					{
						done=true;
						win=Boxes[box].setTopLine(false, turn);
						if(win!=0)
							BlueCounter+=win;
						ChangeTurn(win);
					}
					break;
				case 2:
					if(!Boxes[box].getRightLine())
					{
						done=true;
						win=Boxes[box].setRightLine(false, turn);
						if(win!=0)
							BlueCounter+=win;
						ChangeTurn(win);
					}
					break;
				case 3:
					if(!Boxes[box].getLeftLine())
					{
						done=true;
						win=Boxes[box].setLeftLine(false, turn);
						if(win!=0)
							BlueCounter+=win;
						ChangeTurn(win);
					}
					break;
				case 4:
					if(!Boxes[box].getBottomLine())
					{
						done=true;
						win=Boxes[box].setBottomLine(false, turn);
						if(win!=0)
							BlueCounter+=win;
						ChangeTurn(win);
					}
					break;
				}
				// done means a line was drawn and ChangeTurn already ran; leaving here keeps the
				// phone to that one move.
				if(done) break;
				box=r.nextInt(20);
			}
		}
	}
	

}
