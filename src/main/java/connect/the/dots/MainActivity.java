/*
 * Runs a dots-and-boxes game on a grid of 20 boxes (4 columns by 5 rows) where a green human plays
 * a blue phone player, with a banner ad and an interstitial ad. onCreate links the Box objects
 * into a grid and binds each box to its box image and its four line images. It also routes clicks
 * on each of the 49 line images to Turn with a box index and a side code. Turn (the human's move)
 * and Check (the phone's move, run by CPUTurn after a 1.5 s delay) each draw a line, add the boxes
 * that line closed to their score and call ChangeTurn. ChangeTurn passes or keeps the turn,
 * schedules the next phone move and shows the result dialog once all 20 boxes are taken. All of
 * these methods share the turn field, the two score counters and the win field.
 */
package connect.the.dots;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;

import java.util.Random;

public class MainActivity extends Activity {

	/**
	 * Row-major order: box i sits in row i / 4 and column i % 4, so box 9 is in row 2, column 1.
	 */
	Box[] Boxes = new Box[20];
	/**
	 * BlueCounter is the phone's score and GreenCounter is the human's score; when their sum
	 * reaches 20 the game is over.
	 */
	int BlueCounter = 0;
	int GreenCounter = 0;
	// 1 - Blue Turn , 2 - Green Turn
	int turn = 1;
	/**
	 * Holds the value returned by the latest setXxxLine call, used as the number of boxes that
	 * move closed; 0 means the move closed none and the turn passes.
	 */
	int win = 0;

	/**
	 * 49 line images: 4 top lines, then for each of the 5 rows its 5 vertical lines and the 4
	 * lines below it (4 + 5 × 9 = 49).
	 */
	ImageView[] Images = new ImageView[49];
	ImageView[] BoxesImages = new ImageView[20];
	TextView BlueC;
	TextView GreenC;
	/**
	 * Static, so it counts finished games for the life of the process and survives the new
	 * activity that Play Again starts; it feeds the game number in the dialogs and the
	 * interstitial schedule.
	 */
	static int counter = 0;
	InterstitialAd mInterstitialAd;
	AdView mAdView = null;

	/**
	 * The steps run in this order because each uses what the one before it set up: window feature,
	 * static Box resources, content view and ads, box graph, view lookup and binding, and finally
	 * the first phone move.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must come before setContentView, because Android rejects window feature requests once
		// content has been added.
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		// The context and the six bitmaps are static on Box, so they are set once here, before any
		// Box exists, and all 20 boxes share them.
		Box.setContext(getApplicationContext());
		Box.setBlueLineTop(BitmapFactory.decodeResource(getResources(),
				R.drawable.bluelinetop));
		Box.setBlueLineRight(BitmapFactory.decodeResource(getResources(),
				R.drawable.bluelineright));
		Box.setGreenLineTop(BitmapFactory.decodeResource(getResources(),
				R.drawable.greenlinetop));
		Box.setGreenLineRight(BitmapFactory.decodeResource(getResources(),
				R.drawable.greenlineright));

		Box.setBlueBox(BitmapFactory.decodeResource(getResources(),
				R.drawable.bluebox));
		Box.setGreenBox(BitmapFactory.decodeResource(getResources(),
				R.drawable.greenbox));

		// The findViewById calls below need this layout in place, or they would return null.
		this.setContentView(R.layout.activity_one_player);
		// Each activity builds and holds its own interstitial.
		MobileAds.initialize(this, "ca-app-pub-0000000000000000~0000000000");

		// Create the InterstitialAd and set the adUnitId.
		mInterstitialAd = new InterstitialAd(this);
		mInterstitialAd.setAdUnitId("ca-app-pub-0000000000000000/0000000000");

		mInterstitialAd.setAdListener(new AdListener() {
			@Override
			public void onAdClosed() {
				// Load the next interstitial.
				requestNewInterstitial();
			}
		});

		AdRequest adRequestInt = new AdRequest.Builder().build();

		// Load ads into Interstitial Ads
		mInterstitialAd.loadAd(adRequestInt);



		AdRequest adRequest = new AdRequest.Builder().build();

		// findViewById returns null if the layout has no adView, and in that case the banner load
		// is skipped instead of throwing.
		mAdView = (AdView) findViewById(R.id.adView);
		if (mAdView != null) {
			mAdView.loadAd(adRequest);
		}

		// Every box must exist before the neighbour loops below link boxes by index.
		for (int i = 0; i < 20; i++)
			Boxes[i] = new Box();

		// Boxes 3, 7, 11, 15 and 19 form the right column (i % 4 == 3), so they get no right
		// neighbour; this also keeps i + 1 from reaching 20 for box 19.
		for (int i = 0; i < 20; i++)
			if ((i != 3) && (i != 7) && (i != 11) && (i != 15) && (i != 19))
				Boxes[i].setRightBox(Boxes[i + 1]);

		// Column 0 boxes (i % 4 == 0) get no left neighbour, which also keeps box 0 from reading
		// index -1.
		for (int i = 0; i < 20; i++)
			if (i % 4 != 0)
				Boxes[i].setLeftBox(Boxes[i - 1]);

		// The top neighbour of a box in rows 1 to 4 is four places back; for example, box 9's top
		// neighbour is box 5.
		for (int i = 4; i < 20; i++)
			Boxes[i].setTopBox(Boxes[i - 4]);

		// Only boxes 0 to 15 have a row below them, so i + 4 stays at most 19.
		for (int i = 0; i < 16; i++)
			Boxes[i].setBottomBox(Boxes[i + 4]);

		// These labels show the two scores, and their colours mark whose turn it is.
		BlueC = (TextView) findViewById(R.id.TV_Blue);
		GreenC = (TextView) findViewById(R.id.TV_Green);
		Images[0] = (ImageView) findViewById(R.id.l0);
		Images[1] = (ImageView) findViewById(R.id.l1);
		Images[2] = (ImageView) findViewById(R.id.l2);
		Images[3] = (ImageView) findViewById(R.id.l3);

		Images[4] = (ImageView) findViewById(R.id.l4);
		Images[5] = (ImageView) findViewById(R.id.l5);
		Images[6] = (ImageView) findViewById(R.id.l6);
		Images[7] = (ImageView) findViewById(R.id.l7);
		Images[8] = (ImageView) findViewById(R.id.l8);

		Images[9] = (ImageView) findViewById(R.id.l9);
		Images[10] = (ImageView) findViewById(R.id.l10);
		Images[11] = (ImageView) findViewById(R.id.l11);
		Images[12] = (ImageView) findViewById(R.id.l12);
		Images[13] = (ImageView) findViewById(R.id.l13);

		Images[14] = (ImageView) findViewById(R.id.l14);
		Images[15] = (ImageView) findViewById(R.id.l15);
		Images[16] = (ImageView) findViewById(R.id.l16);
		Images[17] = (ImageView) findViewById(R.id.l17);
		Images[18] = (ImageView) findViewById(R.id.l18);

		Images[19] = (ImageView) findViewById(R.id.l19);
		Images[20] = (ImageView) findViewById(R.id.l20);
		Images[21] = (ImageView) findViewById(R.id.l21);
		Images[22] = (ImageView) findViewById(R.id.l22);
		Images[23] = (ImageView) findViewById(R.id.l23);

		Images[24] = (ImageView) findViewById(R.id.l24);
		Images[25] = (ImageView) findViewById(R.id.l25);
		Images[26] = (ImageView) findViewById(R.id.l26);
		Images[27] = (ImageView) findViewById(R.id.l27);
		Images[28] = (ImageView) findViewById(R.id.l28);

		Images[29] = (ImageView) findViewById(R.id.l29);
		Images[30] = (ImageView) findViewById(R.id.l30);
		Images[31] = (ImageView) findViewById(R.id.l31);
		Images[32] = (ImageView) findViewById(R.id.l32);
		Images[33] = (ImageView) findViewById(R.id.l33);

		Images[34] = (ImageView) findViewById(R.id.l34);
		Images[35] = (ImageView) findViewById(R.id.l35);
		Images[36] = (ImageView) findViewById(R.id.l36);
		Images[37] = (ImageView) findViewById(R.id.l37);
		Images[38] = (ImageView) findViewById(R.id.l38);

		Images[39] = (ImageView) findViewById(R.id.l39);
		Images[40] = (ImageView) findViewById(R.id.l40);
		Images[41] = (ImageView) findViewById(R.id.l41);
		Images[42] = (ImageView) findViewById(R.id.l42);
		Images[43] = (ImageView) findViewById(R.id.l43);

		Images[44] = (ImageView) findViewById(R.id.l44);
		Images[45] = (ImageView) findViewById(R.id.l45);
		Images[46] = (ImageView) findViewById(R.id.l46);
		Images[47] = (ImageView) findViewById(R.id.l47);
		Images[48] = (ImageView) findViewById(R.id.l48);

		BoxesImages[0] = (ImageView) findViewById(R.id.b0);
		BoxesImages[1] = (ImageView) findViewById(R.id.b1);
		BoxesImages[2] = (ImageView) findViewById(R.id.b2);
		BoxesImages[3] = (ImageView) findViewById(R.id.b3);

		BoxesImages[4] = (ImageView) findViewById(R.id.b4);
		BoxesImages[5] = (ImageView) findViewById(R.id.b5);
		BoxesImages[6] = (ImageView) findViewById(R.id.b6);
		BoxesImages[7] = (ImageView) findViewById(R.id.b7);

		BoxesImages[8] = (ImageView) findViewById(R.id.b8);
		BoxesImages[9] = (ImageView) findViewById(R.id.b9);
		BoxesImages[10] = (ImageView) findViewById(R.id.b10);
		BoxesImages[11] = (ImageView) findViewById(R.id.b11);

		BoxesImages[12] = (ImageView) findViewById(R.id.b12);
		BoxesImages[13] = (ImageView) findViewById(R.id.b13);
		BoxesImages[14] = (ImageView) findViewById(R.id.b14);
		BoxesImages[15] = (ImageView) findViewById(R.id.b15);

		BoxesImages[16] = (ImageView) findViewById(R.id.b16);
		BoxesImages[17] = (ImageView) findViewById(R.id.b17);
		BoxesImages[18] = (ImageView) findViewById(R.id.b18);
		BoxesImages[19] = (ImageView) findViewById(R.id.b19);

		// Each box is bound to the image that presumably shows who owns it once closed.
		for (int i = 0; i < 20; i++)
			Boxes[i].setIBox(BoxesImages[i]);

		// The five loops use one pattern with offset = 5 × row (0, 5, 10, 15, 20): top = i +
		// offset, left = i + offset + 4, right = i + offset + 5, bottom = i + offset + 9. For
		// example, box 5 gets top 10, left 14, right 15 and bottom 19, where 10 is also box 1's
		// bottom line and 14 is also box 4's right line.
		for (int i = 0; i < 4; i++) {
			Boxes[i].setITopLine(Images[i]);
			Boxes[i].setIRightLine(Images[i + 5]);
			Boxes[i].setILeftLine(Images[i + 4]);
			Boxes[i].setIBottomLine(Images[i + 9]);
		}

		for (int i = 4; i < 8; i++) {
			Boxes[i].setITopLine(Images[i + 5]);
			Boxes[i].setIRightLine(Images[i + 5 + 5]);
			Boxes[i].setILeftLine(Images[i + 5 + 4]);
			Boxes[i].setIBottomLine(Images[i + 5 + 9]);
		}

		for (int i = 8; i < 12; i++) {
			Boxes[i].setITopLine(Images[i + 10]);
			Boxes[i].setIRightLine(Images[i + 10 + 5]);
			Boxes[i].setILeftLine(Images[i + 10 + 4]);
			Boxes[i].setIBottomLine(Images[i + 10 + 9]);
		}

		for (int i = 12; i < 16; i++) {
			Boxes[i].setITopLine(Images[i + 15]);
			Boxes[i].setIRightLine(Images[i + 15 + 5]);
			Boxes[i].setILeftLine(Images[i + 15 + 4]);
			Boxes[i].setIBottomLine(Images[i + 15 + 9]);
		}

		for (int i = 16; i < 20; i++) {
			Boxes[i].setITopLine(Images[i + 20]);
			Boxes[i].setIRightLine(Images[i + 20 + 5]);
			Boxes[i].setILeftLine(Images[i + 20 + 4]);
			Boxes[i].setIBottomLine(Images[i + 20 + 9]);
		}

		// Each line image gets exactly one listener, passing a side code of 1 = top, 2 = right, 3
		// = left or 4 = bottom. A line shared by two boxes goes through one box only: image 14
		// calls Turn(4, 2), never Turn(5, 3).
		Images[0].setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				Turn(0, 1);
			}
		});

		Images[1].setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				Turn(1, 1);
			}
		});

		Images[2].setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				Turn(2, 1);
			}
		});

		Images[3].setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				Turn(3, 1);
			}
		});

		// Image 4 is the left edge of row 0, which only box 0 touches, so it uses the left code 3.
		Images[4].setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				Turn(0, 3);
			}
		});

		Images[5].setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				Turn(0, 2);
			}
		});

		Images[6].setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				Turn(1, 2);
			}
		});

		Images[7].setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				Turn(2, 2);
			}
		});

		Images[8].setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				Turn(3, 2);
			}
		});

		Images[9].setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// Lines under a row are sent as the bottom side of that row's box, even though the
				// box below has them as its top side.
				Turn(0, 4);
			}
		});

		Images[10].setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				Turn(1, 4);
			}
		});

		Images[11].setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				Turn(2, 4);
			}
		});

		Images[12].setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				Turn(3, 4);
			}
		});

		Images[13].setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// Each row's leftmost vertical line (images 13, 22, 31, 40) is sent as the left
				// side of column 0's box.
				Turn(4, 3);
			}
		});

		Images[14].setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				Turn(4, 2);
			}
		});

		Images[15].setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				Turn(5, 2);
			}
		});

		Images[16].setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				Turn(6, 2);
			}
		});

		Images[17].setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				Turn(7, 2);
			}
		});

		Images[18].setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				Turn(4, 4);
			}
		});

		Images[19].setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				Turn(5, 4);
			}
		});

		Images[20].setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				Turn(6, 4);
			}
		});

		Images[21].setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				Turn(7, 4);
			}
		});

		Images[22].setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				Turn(8, 3);
			}
		});

		Images[23].setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				Turn(8, 2);
			}
		});

		Images[24].setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				Turn(9, 2);
			}
		});

		Images[25].setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				Turn(10, 2);
			}
		});

		Images[26].setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				Turn(11, 2);
			}
		});

		Images[27].setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				Turn(8, 4);
			}
		});

		Images[28].setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				Turn(9, 4);
			}
		});

		Images[29].setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				Turn(10, 4);
			}
		});

		Images[30].setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				Turn(11, 4);
			}
		});

		Images[31].setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				Turn(12, 3);
			}
		});

		Images[32].setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				Turn(12, 2);
			}
		});

		Images[33].setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				Turn(13, 2);
			}
		});

		Images[34].setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				Turn(14, 2);
			}
		});

		Images[35].setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				Turn(15, 2);
			}
		});

		Images[36].setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				Turn(12, 4);
			}
		});

		Images[37].setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				Turn(13, 4);
			}
		});

		Images[38].setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				Turn(14, 4);
			}
		});

		Images[39].setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				Turn(15, 4);
			}
		});

		Images[40].setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				Turn(16, 3);
			}
		});

		Images[41].setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				Turn(16, 2);
			}
		});

		Images[42].setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				Turn(17, 2);
			}
		});

		Images[43].setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				Turn(18, 2);
			}
		});

		Images[44].setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				Turn(19, 2);
			}
		});

		Images[45].setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				Turn(16, 4);
			}
		});

		Images[46].setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				Turn(17, 4);
			}
		});

		Images[47].setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				Turn(18, 4);
			}
		});

		Images[48].setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				Turn(19, 4);
			}
		});

		// turn starts at 1, so the phone always moves first, 1.5 s after the screen is built.
		if (turn == 1)
			CPUTurn();
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Returning true makes the inflated menu visible; the HowToPlay item handler is defined
		// below.
		getMenuInflater().inflate(R.menu.main, menu);
		return true;
	}

	/**
	 * Handles the human's move: index is a box from 0 to 19 and location is the side code from the
	 * click listeners. The click does nothing when turn is not 2 or the line is already drawn,
	 * because played stays false and neither the score nor the turn changes.
	 */
	private void Turn(int index, int location) {
		Boolean played = false;
		switch (location) {
			case 1:
				if (!Boxes[index].getTopLine()) {
					if (turn == 2) {
						played = true;
						// The returned value is stored in the shared win field and treated as the
						// number of boxes this line closed.
						win = Boxes[index].setTopLine(false, turn);
					}
				}
				break;
			case 2:
				if (!Boxes[index].getRightLine()) {
					if (turn == 2) {
						played = true;
						win = Boxes[index].setRightLine(false, turn);
					}
				}
				break;
			case 3:
				if (!Boxes[index].getLeftLine()) {
					if (turn == 2) {
						played = true;
						win = Boxes[index].setLeftLine(false, turn);
					}
				}
				break;
			case 4:
				if (!Boxes[index].getBottomLine()) {
					if (turn == 2) {
						played = true;
						win = Boxes[index].setBottomLine(false, turn);
					}
				}
		}

		// When nothing was played, win can still hold an earlier move's value, so the played check
		// keeps that value out of the human's score.
		if (win != 0)
			if (played)
				GreenCounter += win;

		// Only a line that was actually drawn reaches ChangeTurn, so clicking a taken line, or
		// clicking during the phone's turn, cannot pass the turn.
		if (played)
			ChangeTurn(win);
	}

	/**
	 * Called after every drawn line, by both players. If the phone closes no box, the human gets
	 * the turn. If the human closes no box, the phone gets the turn and a move is scheduled. If
	 * the phone closes a box, it moves again. If the human closes a box, the turn stays with the
	 * human. After the turn is settled, the scores are redrawn and the game end is checked.
	 */
	private void ChangeTurn(int boxesClosed) {

		// A move that closes no box (boxesClosed == 0) passes the turn. The < 20 guard stops both the
		// switch and the scheduling of a phone move once every box is taken.
		if (turn == 1 && boxesClosed == 0 && BlueCounter + GreenCounter < 20) {
			// The player to move gets a filled label, so here the green label takes the green
			// background and the blue label turns white.
			turn++;
			BlueC.setBackgroundColor(getResources().getColor(R.color.white));
			BlueC.setTextColor(getResources().getColor(R.color.Blue));
			GreenC.setBackgroundColor(getResources().getColor(R.color.Green));
			GreenC.setTextColor(getResources().getColor(R.color.white));

		} else {
			if (turn == 2 && boxesClosed == 0 && BlueCounter + GreenCounter < 20) {
				turn--;
				BlueC.setBackgroundColor(getResources().getColor(R.color.Blue));
				BlueC.setTextColor(getResources().getColor(R.color.white));
				GreenC.setBackgroundColor(getResources().getColor(R.color.white));
				GreenC.setTextColor(getResources().getColor(R.color.Green));
				// This only schedules the phone's move; Check runs later from the message queue,
				// after this call has returned.
				CPUTurn();

			} else if (turn == 1 && boxesClosed != 0 && BlueCounter + GreenCounter < 20)
				CPUTurn();
		}

		// The scores are redrawn after every move, padded with three spaces on each side.
		BlueC.setText("   " + Integer.toString(BlueCounter) + "   ");
		GreenC.setText("   " + Integer.toString(GreenCounter) + "   ");

		//	Win Check
		if (BlueCounter + GreenCounter == 20) {

			counter++;

			// counter is at least 1 after the increment, so the interstitial is offered on every
			// second finished game (games 2, 4, 6 and so on).
			if ((counter > 0 && counter % 2 == 0)) {
				showInterstitial();
			}

			// At game end both labels are shown filled, since no one has the turn.
			BlueC.setBackgroundColor(getResources().getColor(R.color.Blue));
			BlueC.setTextColor(getResources().getColor(R.color.white));
			GreenC.setBackgroundColor(getResources().getColor(R.color.Green));
			GreenC.setTextColor(getResources().getColor(R.color.white));

			// With exactly 20 boxes split between the two players, the only tie is 10 to 10, which
			// falls through to the last branch.
			if (BlueCounter > GreenCounter) {
				AlertDialog winAlert = new AlertDialog.Builder(this).create();
				winAlert.setTitle("Phone Wins! Game Number" + counter);
				winAlert.setMessage("The phone Won the Game!");
				winAlert.setButton("Play Again",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
												int which) {
								// Play Again opens a new MainActivity with fresh instance state,
								// and the phone moves first again; this finished one closes.
								Intent newIntent = new Intent(
										getApplicationContext(),
										MainActivity.class);
								startActivity(newIntent);
								finish();
							}
						});
				winAlert.setIcon(R.drawable.bluebox);
				winAlert.show();
			} else {
				if (GreenCounter > BlueCounter) {
					AlertDialog winAlert = new AlertDialog.Builder(this)
							.create();
					winAlert.setTitle("You Wins!");
					winAlert.setMessage("You Won the Game! Game Number" + counter);
					winAlert.setButton("Play Again",
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
													int which) {
									Intent newIntent = new Intent(
											getApplicationContext(),
											MainActivity.class);
									startActivity(newIntent);
									finish();
								}
							});
					winAlert.setIcon(R.drawable.greenbox);
					winAlert.show();
				} else {
					AlertDialog winAlert = new AlertDialog.Builder(this)
							.create();
					winAlert.setTitle("Tie Game!");
					winAlert.setMessage("No Player Won the Game! Game Number" + counter);
					winAlert.setButton("Play Again",
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
													int which) {
									Intent newIntent = new Intent(
											getApplicationContext(),
											MainActivity.class);
									startActivity(newIntent);
									finish();
								}
							});
					winAlert.show();
				}
			}
		}
	}

	/**
	 * Every caller (onCreate, a click through Turn, and Check itself from an earlier runnable)
	 * runs on the main thread, so this Handler posts to the main looper and Check can update
	 * views. Each call posts one delayed run of Check.
	 */
	private void CPUTurn() {
		Handler handler = new Handler();
		handler.postDelayed(new Runnable() {
			public void run() {
				Check();
			}
		}, 1500);
	}

	// Phone move: close a near-complete box if any, otherwise play a safe line,
	// otherwise any free line.
	private void Check() {
		// Becomes true if any box reports a side from CheckSafe, which selects the second strategy
		// below.
		Boolean safeBoxes = false;
		Random r = new Random();
		Boolean end = false;
		// 20 is one past the last box index, so it means no near-complete box was found.
		int complete = 20;

		// A box that reports a safe side is never taken as near-complete, and if several boxes are
		// near-complete the last one wins; for example, if boxes 3 and 12 both qualify, complete
		// ends as 12.
		for (int i = 0; i < 20; i++) {
			if (Boxes[i].CheckSafe() != -1)
					safeBoxes = true;
			else {
				if (Boxes[i].isNearCompleteBox())
					complete = i;
			}
		}

		// Random side codes (0 top, 1 right, 2 left, 3 bottom) are tried until one names an
		// undrawn side of that box; that line is drawn and end stops the loop.
		if (complete < 20) {
			while (!end) {
				switch (r.nextInt(4)) {
					case 0:
						if (!Boxes[complete].getTopLine()) {
							win = Boxes[complete].setTopLine(false, turn);
							end = true;
							if (win != 0)
								BlueCounter += win;
							// turn is still 1 here, so closing a box makes ChangeTurn schedule
							// another Check and the phone keeps playing.
							ChangeTurn(win);
						}
						break;
					case 1:
						if (!Boxes[complete].getRightLine()) {
							end = true;
							win = Boxes[complete].setRightLine(false, turn);
							if (win != 0)
								BlueCounter += win;
							ChangeTurn(win);
						}
						break;
					case 2:
						if (!Boxes[complete].getLeftLine()) {
							end = true;
							win = Boxes[complete].setLeftLine(false, turn);
							if (win != 0)
								BlueCounter += win;
							ChangeTurn(win);
						}
						break;
					case 3:
						if (!Boxes[complete].getBottomLine()) {
							end = true;
							win = Boxes[complete].setBottomLine(false, turn);
							if (win != 0)
								BlueCounter += win;
							ChangeTurn(win);
						}
						break;
				}
			}

		} else {

			// Random boxes are drawn until one whose CheckSafe result is a side code (0 top, 1
			// right, 2 left, 3 bottom) leads to a drawn line.
			if (safeBoxes && !end) {
				while (!end) {
					complete = r.nextInt(20);
					// A box with CheckSafe -1 skips this loop, and the outer loop then draws a new
					// random box.
					while (Boxes[complete].CheckSafe() != -1) {

						switch (Boxes[complete].CheckSafe()) {
							case 0:
								if (!Boxes[complete].getTopLine()) {
									end = true;
									win = Boxes[complete].setTopLine(false, turn);
									if (win != 0)
										BlueCounter += win;
									ChangeTurn(win);
								}
								break;
							case 1:
								if (!Boxes[complete].getRightLine()) {
									end = true;
									win = Boxes[complete].setRightLine(false, turn);
									if (win != 0)
										BlueCounter += win;
									ChangeTurn(win);
								}
								break;
							case 2:
								if (!Boxes[complete].getLeftLine()) {
									end = true;
									win = Boxes[complete].setLeftLine(false, turn);
									if (win != 0)
										BlueCounter += win;
									ChangeTurn(win);
								}
								break;
							case 3:
								if (!Boxes[complete].getBottomLine()) {
									end = true;
									win = Boxes[complete].setBottomLine(false, turn);
									if (win != 0)
										BlueCounter += win;
									ChangeTurn(win);
								}
								break;
							default:
								break;
						}
						// This leaves the inner loop after the move, and the outer loop then stops
						// because end is true.
						if (end)
							break;
					}
				}

			} else {
				// With no safe side anywhere, any undrawn line is played. The codes here run from
				// 1 to 4 because of nextInt(4) + 1.
				if (!safeBoxes && !end) {
					complete = r.nextInt(20);
					while (!end) {
						switch (r.nextInt(4) + 1) {
							case 1:
								if (!Boxes[complete].getTopLine()) {
									end = true;
									win = Boxes[complete].setTopLine(false, turn);
									if (win != 0)
										BlueCounter += win;
									ChangeTurn(win);
								}
								break;
							case 2:
								if (!Boxes[complete].getRightLine()) {
									end = true;
									win = Boxes[complete].setRightLine(false, turn);
									if (win != 0)
										BlueCounter += win;
									ChangeTurn(win);
								}
								break;
							case 3:
								if (!Boxes[complete].getLeftLine()) {
									end = true;
									win = Boxes[complete].setLeftLine(false, turn);
									if (win != 0)
										BlueCounter += win;
									ChangeTurn(win);
								}
								break;

							case 4:
								if (!Boxes[complete].getBottomLine()) {
									end = true;
									win = Boxes[complete].setBottomLine(false, turn);
									if (win != 0)
										BlueCounter += win;
									ChangeTurn(win);
								}
								break;
							default:
								break;
						}

						// The method returns right after the move. After a miss, both a new box
						// and a new side are drawn, so a box with all four sides drawn is simply
						// passed over.
						if (end)
							return;
						complete = r.nextInt(20);
					}
				}
			}
		}
	}

	/**
	 * Public, void, and taking a MenuItem, which is the signature Android needs for a menu item's
	 * android:onClick handler. The Play button's listener is empty because the AlertDialog closes
	 * itself when a button is pressed.
	 */
	public void HowToPlay(MenuItem mi) {
		AlertDialog HowTo = new AlertDialog.Builder(this).create();
		HowTo.setTitle("How To Play?");
		HowTo.setMessage("Touch between two dots to place a line.\n"
				+ "Each Box you complete, you take a point.\n"
				+ "Complete the most Boxes to win !");
		HowTo.setButton("Play", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface arg0, int arg1) {
			}
		});
		HowTo.setIcon(R.drawable.boxesicon);
		HowTo.show();
	}

	private void showInterstitial() {
		// The ad is shown only if it has already finished loading; otherwise the game ends without
		// an ad, and this method does not retry.
		if (mInterstitialAd != null && mInterstitialAd.isLoaded()) {
			mInterstitialAd.show();
		}
	}

	/**
	 * Called from onAdClosed, so each shown interstitial is replaced by a freshly loaded one,
	 * ready for a later even-numbered game in this activity.
	 */
	private void requestNewInterstitial() {
		AdRequest adRequest = new AdRequest.Builder().build();
		mInterstitialAd.loadAd(adRequest);
	}
}
