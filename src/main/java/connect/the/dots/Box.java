/*
 * Models one cell of a dots-and-boxes grid: four side flags, a count of drawn sides, links to the
 * four neighboring cells, and the image views that show each side and the filled cell. A move
 * enters through one of the setXLine methods. It marks the side, paints it in the player's color,
 * plays a sound, and then marks the same edge on the neighbor across it with setByNeighbor true,
 * so both cells record the shared edge. Bitmaps, context, sound pools and the sound switch are
 * static and shared by every cell, so they must be set before cells are built or drawn. CheckSafe
 * and isSafe pick a side whose drawing leaves both touching cells at two lines or fewer.
 */
package connect.the.dots;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.AudioManager;
import android.media.SoundPool;
import android.widget.ImageView;

import java.util.Random;

public class Box {

    /**
     * Incremented once per setXLine call on this cell. isNearCompleteBox compares it to 3, and
     * isSafe and CheckSafe test it for 0 or 1.
     */
    private int LinesNo;
    private  Boolean RightLine, TopLine, LeftLine, BottomLine;
    /**
     * Neighbor links stay null at the grid border, and each use of them catches the resulting
     * NullPointerException.
     */
    private Box RightBox, LeftBox, TopBox, BottomBox;
    /**
     * Both pools are static and shared by all cells, and each can play up to 10 streams at once.
     */
    private static SoundPool LineSound = new SoundPool(10, AudioManager.STREAM_MUSIC, 0);
    private static SoundPool BoxSound = new SoundPool(10, AudioManager.STREAM_MUSIC, 0);
    private static int LineSource, BoxSource;
    /**
     * Must be set through setContext before the first Box is constructed, because the constructor
     * loads sounds with it.
     */
    private static Context context;
    private ImageView IRightLine, ILeftLine, ITopLine, IBottomLine;
    private ImageView IBox;
    private static Boolean SoundOn = true;

    private static Bitmap BlueLineTop, BlueLineRight;
    private static Bitmap GreenLineTop, GreenLineRight;
    private static Bitmap BlueBox, GreenBox;

    /**
     * Each new cell loads both sounds again and overwrites the shared sample IDs. Every side
     * starts undrawn.
     */
    public Box(){

        LineSource= LineSound.load(context, R.raw.linesound, 1);
        BoxSource= BoxSound.load(context, R.raw.boxsound, 2);
        LinesNo=0;
        RightLine=false; TopLine=false; LeftLine=false; BottomLine =false;
    }
    public static void setBlueLineTop(Bitmap bitmap){ BlueLineTop=bitmap;}
    public static void setBlueLineRight(Bitmap bitmap){ BlueLineRight=bitmap;}
    public static void setGreenLineTop(Bitmap bitmap){ GreenLineTop=bitmap;}
    public static void setGreenLineRight(Bitmap bitmap){ GreenLineRight=bitmap;}
    public static void setBlueBox(Bitmap bitmap){ BlueBox=bitmap;}
    public static void setGreenBox(Bitmap bitmap){ GreenBox=bitmap;}

    public static void setContext(Context con){ context = con;}
    public static void setSoundOn(Boolean on) { SoundOn = on;}

    /**
     * Returns how many cells this move completed: 0, 1, or 2 when the edge closes both this cell
     * and its right neighbor. Player 1 paints blue and player 2 paints green. For a neighbor call
     * (setByNeighbor true), only the flag, the count and the completion check run, and no line is
     * painted or sounded.
     */
    public int setRightLine(Boolean setByNeighbor, int player){
        int num=0;
        RightLine =true ;
        LinesNo++;

        if(player==1 && !setByNeighbor){
            if(SoundOn) {
                LineSound.play(LineSource, 1, 1, 1, 0, 1);
            }
            IRightLine.setImageBitmap(BlueLineRight);
        }else if(player==2 && !setByNeighbor){
            if(SoundOn) {
                LineSound.play(LineSource, 1, 1, 1, 0, 1);
            }
            IRightLine.setImageBitmap(GreenLineRight);
        }

        // The check runs after the flag is set, so the side just drawn counts toward completion.
        if(this.isCompleteBox()){
            if(SoundOn) {
                BoxSound.play(BoxSource, 1, 1, 2, 0, 1);
            }
            num++;

            // Any player value other than 1 fills the cell green.
            if(player==1) {
                IBox.setImageBitmap(BlueBox);
            }
            else {
                IBox.setImageBitmap(GreenBox);
            }
        }

        // Only a direct move passes the edge to the neighbor, and it passes true so the neighbor
        // does not call back, which would otherwise recurse between the two cells without end.
        if(!setByNeighbor) {
            try {
                num += RightBox.setLeftLine(true, player);
            }catch (NullPointerException e) {
            }
        }
        return num;
    }
    /**
     * Mirror of setRightLine for the left edge. Vertical edges use the right-line bitmaps.
     */
    public int setLeftLine(Boolean setByNeighbor, int player){
        int num=0;
        LeftLine =true;
        LinesNo++;

        if(player==1 && !setByNeighbor){
            if(SoundOn) {
                LineSound.play(LineSource, 1, 1, 1, 0, 1);
            }
            ILeftLine.setImageBitmap(BlueLineRight);
        }else if(player==2 && !setByNeighbor){
            if(SoundOn) {
                LineSound.play(LineSource, 1, 1, 1, 0, 1);
            }
            ILeftLine.setImageBitmap(GreenLineRight);
        }

        if(this.isCompleteBox()){
            if(SoundOn) {
                BoxSound.play(BoxSource, 1, 1, 2, 0, 1);
            }
            num++;

            if(player==1) {
                IBox.setImageBitmap(BlueBox);
            }
            else {
                IBox.setImageBitmap(GreenBox);
            }
        }

        if(!setByNeighbor) {
            try {
            num += LeftBox.setRightLine(true, player);
            }catch (NullPointerException e) {
            }
        }
        return  num;
    }
    /**
     * Mirror of setRightLine for the top edge, using the top-line bitmaps for horizontal edges.
     * The shared edge is recorded as the top neighbor's bottom line.
     */
    public int setTopLine(Boolean setByNeighbor, int player) {
        int num=0;
        TopLine =true;
        LinesNo++;

        if(player==1 && !setByNeighbor){
            if(SoundOn) {
                LineSound.play(LineSource, 1, 1, 1, 0, 1);
            }
            ITopLine.setImageBitmap(BlueLineTop);
        }else if(player==2 && !setByNeighbor){
            if(SoundOn) {
                LineSound.play(LineSource, 1, 1, 1, 0, 1);
            }
            ITopLine.setImageBitmap(GreenLineTop);
        }

        if(this.isCompleteBox()){
            if(SoundOn) {
                BoxSound.play(BoxSource, 1, 1, 2, 0, 1);
            }
            num++;

            if(player==1) {
                IBox.setImageBitmap(BlueBox);
            }
            else {
                IBox.setImageBitmap(GreenBox);
            }
        }

        if(!setByNeighbor) {
            try {
            num += TopBox.setBottomLine(true, player);
            } catch (NullPointerException e) {
            }
        }

        return  num;
    }
    /**
     * Mirror of setTopLine for the bottom edge. The shared edge is recorded as the bottom
     * neighbor's top line.
     */
    public int setBottomLine(Boolean setByNeighbor, int player) {
        int num=0;
        BottomLine =true;
        LinesNo++;

        if(player==1 && !setByNeighbor){
            if(SoundOn) {
                LineSound.play(LineSource, 1, 1, 1, 0, 1);
            }
            IBottomLine.setImageBitmap(BlueLineTop);
        }else if(player==2 && !setByNeighbor){
            if(SoundOn) {
                LineSound.play(LineSource, 1, 1, 1, 0, 1);
            }
            IBottomLine.setImageBitmap(GreenLineTop);
        }

        if(this.isCompleteBox()){
            if(SoundOn) {
                BoxSound.play(BoxSource, 1, 1, 2, 0, 1);
            }
            num++;
            if(player==1) {
                IBox.setImageBitmap(BlueBox);
            }
            else {
                IBox.setImageBitmap(GreenBox);
            }
        }

        if(!setByNeighbor) {
            try {
                num += BottomBox.setTopLine(true, player);
            }catch (NullPointerException e) {
            }
        }
        return  num;
    }
    
    public Boolean getRightLine(){
        return  RightLine;
    }
    public Boolean getLeftLine(){
        return  LeftLine;
    }
    public Boolean getTopLine(){
        return  TopLine;
    }
    public Boolean getBottomLine(){
        return  BottomLine;
    }
    public  void setRightBox(Box box){
        RightBox=box;
    }
    public  void setLeftBox(Box box){
        LeftBox=box;
    }
    public  void setTopBox(Box box){
        TopBox =box;
    }
    public  void setBottomBox(Box box){
    BottomBox =box;
    }
    private Boolean isCompleteBox(){
        if(TopLine && RightLine && LeftLine && BottomLine)
            return true;
        else
            return false;
    }
    /**
     * True when exactly three sides are drawn, so one more line on this cell completes it.
     */
    public Boolean isNearCompleteBox(){
        if(LinesNo==3)
            return true;
        else
            return false;
    }
    public void setIRightLine(ImageView ILine){
        IRightLine =ILine;
    }
    public void setILeftLine(ImageView ILine){
        ILeftLine =ILine;
    }
    public void setITopLine(ImageView ILine){
        ITopLine =ILine;
    }
    public void setIBottomLine(ImageView ILine){
        IBottomLine =ILine;
    }
    public void setIBox(ImageView IB){
        IBox = IB;
    }

    public int getLinesNo(){
        return  LinesNo;
    }
    /**
     * Returns 0 for top, 1 for right, 2 for left, 3 for bottom, or -1 when isSafe finds no
     * qualifying side. Example: the cell has only its top drawn, the right neighbor has 2 lines,
     * there is no left neighbor and the bottom neighbor has 0 lines. A roll of 1 is rejected, and
     * a roll of 2 hits the null left neighbor, whose catch returns 2.
     */
    public int CheckSafe(){

        Random rand = new Random();
        Boolean done= false;
        int nodone=-1;
        if(isSafe()) {
            // The loop ends only through a return. isSafe has already confirmed that at least one
            // of the four sides passes, so each random draw has at least a one-in-four chance of
            // ending it.
            for (; !done; ) {
                switch (rand.nextInt(4)) {
                    case 0:
                        try {
                if((TopBox.getLinesNo()==1 || TopBox.getLinesNo()==0) && !TopLine )
                    return 0;
            } catch (NullPointerException e) {
                if(!TopLine)
                 return 0;
            }
                        break;
                    case 1:
                        try {
                            if ((RightBox.getLinesNo() == 1 || RightBox.getLinesNo() == 0) && !RightLine)
                                return 1;

                        } catch (NullPointerException e) {
                            if (!RightLine)
                                return 1;
                        }
                        break;
                    case 2:
                        try {
                            if ((LeftBox.getLinesNo() == 1 || LeftBox.getLinesNo() == 0) && !LeftLine)
                                return 2;

                        } catch (NullPointerException e) {
                            if (!LeftLine)
                                return 2;
                        }
                        break;
                    case 3:
                        try {
                            if ((BottomBox.getLinesNo() == 1 || BottomBox.getLinesNo() == 0) && !BottomLine)
                                return 3;

                        } catch (NullPointerException e) {
                            if (!BottomLine)
                                return 3;
                        }
                        break;
                    default:
                        break;
                }
            }
        }
        return nodone;
    }
    /**
     * True when this box has at most one line, and at least one side has its line undrawn and either
     * a neighbor with at most one line or no neighbor, so CheckSafe's search finds that side.
     */
    private Boolean isSafe(){
        Boolean atMostOneLine =false;
        Boolean hasSafeSide =false;
        // Drawing a side here must leave this cell at two lines at most, so no third line is
        // handed to the opponent.
        if(LinesNo==1 || LinesNo ==0){
            atMostOneLine=true;}
        // Each side is tested separately, and one passing side is enough to set hasSafeSide.
        try {
            if((TopBox.getLinesNo()==0 || TopBox.getLinesNo()==1) && !getTopLine()){
                hasSafeSide=true;}
        }catch (NullPointerException e){
            if(!getTopLine()){
                hasSafeSide=true;
            }
        }
        try {
            if((RightBox.getLinesNo()==0 || RightBox.getLinesNo()==1) && !getRightLine()){
                hasSafeSide =true;}
        }catch (NullPointerException e){
            if(!getRightLine()){
                hasSafeSide=true;
            }
        }
        try {
            if((LeftBox.getLinesNo()==0 || LeftBox.getLinesNo()==1) && !getLeftLine()){
                hasSafeSide =true;}
        }catch (NullPointerException e){
            if(!getLeftLine()){
                hasSafeSide=true;
            }
        }
        try {
            if((BottomBox.getLinesNo()==0 || BottomBox.getLinesNo()==1) && !getBottomLine()){
                hasSafeSide =true;}
        }catch (NullPointerException e){
            if(!getBottomLine()){
                hasSafeSide=true;
            }
        }

        // Both conditions must hold. For example, a cell with two lines returns false even when
        // every side has an empty neighbor.
        return (atMostOneLine && hasSafeSide);
    }

}
