/*
 * Splash screen. It shows the load layout, gives Box the application context, and decodes the six
 * line and cell bitmaps into Box's static fields so later boards can draw with them. After a delay
 * it starts MainActivity and closes itself.
 */
package connect.the.dots;

import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;

public class Load_Activity extends Activity {
    private Handler handler;
    private Runnable runnable;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_load);

        // This must run before any Box is constructed, since Box's constructor loads its sounds
        // through this context.
        Box.setContext(getApplicationContext());

        Box.setBlueLineTop(BitmapFactory.decodeResource(getResources(), R.drawable.bluelinetop));
        Box.setBlueLineRight(BitmapFactory.decodeResource(getResources(), R.drawable.bluelineright));
        Box.setGreenLineTop(BitmapFactory.decodeResource(getResources(), R.drawable.greenlinetop));
        Box.setGreenLineRight(BitmapFactory.decodeResource(getResources(), R.drawable.greenlineright));
        Box.setBlueBox(BitmapFactory.decodeResource(getResources(), R.drawable.bluebox));
        Box.setGreenBox(BitmapFactory.decodeResource(getResources(), R.drawable.greenbox));

        handler = new Handler();
        runnable = new Runnable() {
            @Override
            public void run() {
                Intent main = new Intent(getApplicationContext(), MainActivity.class);
                startActivity(main);
                // Finishing removes the splash from the back stack, so Back from MainActivity does
                // not return here.
                finish();
            }
        };

        // MainActivity opens after 3000 ms, unless the splash is closed before then.
        handler.postDelayed(runnable, 3000);
    }

    @Override
    protected void onDestroy() {
        // Drops the pending launch so that MainActivity is not started after this activity has
        // been destroyed.
        handler.removeCallbacks(runnable);
        super.onDestroy();
    }
}
