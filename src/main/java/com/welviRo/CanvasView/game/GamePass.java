/*
 * Runs a pick-a-box screen. It shows a saved value split by 60 into two numbers, a picture frame
 * chosen from the first of them, two more saved values from PreData, and three boxes the player
 * picks from by tapping. Picking a box adds the random bonus value to LeadPro entry (2, 4, 0),
 * flips that box's frame, shows the bonus and moves passSta from 0 to 1. From then on, run counts
 * passTime each frame and switches to game 0 after 50 frames. loadingData must come first: it
 * loads images, starts sound AU_1, lays out rows and boxes, and reads the saved values.
 */
package com.welviRo.CanvasView.game;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.welviRo.commonData.LeadPro;
import com.welviRo.commonData.PreData;
import com.welviRo.commonTool.ButtonData;
import com.welviRo.commonTool.SoundPlayer;
import com.welviRo.commonTool.SoundSta;
import com.welviRo.wzlr.MainActivity;
import com.ixvoRix.BitGame;
import com.ixvoRix.WELVIRO;

import java.util.ArrayList;

public class GamePass extends Game {
    /*图片数据*/
    private int[] imageNumsPNG;
    private int[] imageNumsJPG;
    private ArrayList<Integer> imageAsPNG;
    private ArrayList<Integer> imageAsJPG;

    /*闯关数据*/
    private int[][] passData;
    /**
     * Per box: centre x, centre y, width, height and frame (0 unpicked, 1 picked).
     */
    private int[][] passBox;
    /**
     * 0 while waiting for a pick; 1 after a pick, while the exit countdown runs.
     */
    private int passSta;
    /**
     * Frames counted since the pick; reaching 50 switches to game 0.
     */
    private int passTime;
    private int[] time;
    /**
     * Frame of image 226, from 0 to 3, chosen in initPre from time[0].
     */
    private int type;
    /**
     * Bonus added to LeadPro on a pick and drawn once the pick is made.
     */
    private int value;

    public GamePass() {
        imageNumsPNG = new int[]{160, 162, 163, 164, 165, 166, 167, 168, 226, 228};
        imageNumsJPG = new int[]{};
        imageAsPNG = new ArrayList<>();
        imageAsJPG = new ArrayList<>();
        passData = new int[3][2];
        passBox = new int[3][5];
        time = new int[2];
    }

    /*画布自身功能*/

    /*载入数据*/
    @Override
    public void loadingData() {
        loadingImage();
        initData();
        ButtonData.bd.refUIB();
    }

    /*清除数据*/
    @Override
    public void disingData() {
        BitGame.disImage(imageAsPNG, imageAsJPG);
    }

    /*内部线程*/
    @Override
    public void runThread() {

    }

    /*按键操作*/
    @Override
    public void keyAction() {
        super.keyAction();
        ButtonData.bd.tb_s.setTBData(w_fixed / 2, h_fixed / 2, w_fixed, h_fixed);
        ButtonData.bd.tb_s.keyAction(mPoint);
        if (ButtonData.bd.tb_s.getTouchClick()) {
            // A touch anywhere reaches keyPass, which then tests the touch point against each box.
            keyPass();
        }
    }

    /*运行过程(判定+系数更新)*/
    @Override
    public void run() {
        runPass();
    }

    /*画布绘制*/
    @Override
    public void paint(Canvas canvas, Paint paint) {
        paintStatus(canvas, paint);
        paintDebug(canvas, paint);
        paintTest(canvas, paint);
    }

    /*返回键操作*/
    @Override
    public void backPress() {
        MainActivity.mainAct.backExit();
    }

    /*类内功能*/

    /*十进制位数*/
    private int digitCount(int n) {
        // Counts decimal digits by dividing by 10 until 0, e.g. 250 gives 25, 2, 0 and returns 3.
        // An input of 0 returns 1, and a negative number counts its digits without the sign, since
        // Java division truncates toward zero.
        int digits = 1;
        while (true) {
            n /= 10;
            if (n == 0) {
                return digits;
            } else {
                digits++;
            }
        }
    }

    /*载入图片*/
    private void loadingImage() {
        imageAsPNG.clear();
        imageAsJPG.clear();
        for (int i : imageNumsPNG) {
            imageAsPNG.add(i);
        }
        for (int i : imageNumsJPG) {
            imageAsJPG.add(i);
        }
        BitGame.loadImage(imageAsPNG, imageAsJPG);
    }

    /*数据初始化*/
    private void initData() {
        initStatus();
        initPass();
        initPre();
    }

    /*状态初始化*/
    private void initStatus() {
        super.initCS();
        SoundPlayer.sp.aupStart(SoundSta.AU_1);
    }

    /*闯关初始化*/
    private void initPass() {
        passSta = 0;
        passTime = 0;
        for (int i = 0; i < passData.length; i++) {
            passData[i][0] = 170;
            // Rows sit at x 170 and at y 156, 213 and 270, 57 pixels apart.
            passData[i][1] = 156 + 57 * i;
        }
        for (int i = 0; i < passBox.length; i++) {
            // Box centres are at x 400, 500 and 600 on y 343, each box 100 by 100 and unpicked, so
            // box 1 spans x 450 to 550 and y 293 to 393.
            passBox[i][0] = 400 + 100 * i;
            passBox[i][1] = 343;
            passBox[i][3] = passBox[i][2] = 100;
            passBox[i][4] = 0;
        }
    }

    /*预存初始化*/
    private void initPre() {
        // E.g. a saved 250 gives time {4, 10} and type 2; values 0 to 179 give type 0, and 300 or
        // more give type 3.
        time[0] = PreData.pd.getPass(0) / 60;
        time[1] = PreData.pd.getPass(0) % 60;
        switch (time[0]) {
            case 0:
            case 1:
            case 2:
                type = 0;
                break;
            case 3:
                type = 1;
                break;
            case 4:
                type = 2;
                break;
            default:
                type = 3;
                break;
        }
        // Drawn fresh on every load, so each visit offers a new bonus.
        value = WELVIRO.getRandom(10, 100);
    }

    /*逻辑功能*/

    /*选框操作*/
    private void keyPass() {
        switch (passSta) {
            case 0:
                for (int i = 0; i < passBox.length; i++) {
                    // The touch is tested as a 1 by 1 rectangle against the box's top-left corner
                    // and size.
                    if (WELVIRO.EM.intersectRectWithRect(
                            csX, csY, 1, 1,
                            passBox[i][0] - passBox[i][2] / 2,
                            passBox[i][1] - passBox[i][3] / 2,
                            passBox[i][2], passBox[i][3]
                    )) {
                        // Reads the current LeadPro value and writes it back with the bonus added.
                        LeadPro.lp.setLeadPro(
                                2,
                                4,
                                0,
                                LeadPro.lp.getLeadPro(2, 4, 0) + value
                        );
                        passBox[i][4] = 1;
                        passSta = 1;
                        // Stops at the first hit, so only one box is picked and the bonus is added
                        // once; passSta 1 then makes later taps do nothing, since keyPass handles
                        // only case 0.
                        break;
                    }
                }
                break;
        }
    }

    /*运行功能*/

    /*闯关进度*/
    private void runPass() {
        switch (passSta) {
            case 1:
                passTime++;
                // The screen switches on the 50th frame after the pick; until then the picked box
                // and the bonus stay on show.
                if (passTime >= 50) {
                    MainActivity.mainAct.canvasView4.showGame(0);
                }
                break;
        }
    }

    /*绘制功能*/

    /*闯关通告*/
    private void paintPass(Canvas canvas, Paint paint) {
        WELVIRO.EP.paintImage(canvas, paint, BitGame.imageSrcs(1), w_fixed / 2, h_fixed / 2, WELVIRO.ANCHOR_CHV);
        WELVIRO.EP.paintImage(canvas, paint, BitGame.imageSrcs(162), w_fixed / 2, h_fixed / 2, WELVIRO.ANCHOR_CHV);
        WELVIRO.EP.paintImage(canvas, paint, BitGame.imageSrcs(163), 180, h_fixed / 2, WELVIRO.ANCHOR_CHV);
        // Starts at 1 because row 0 is drawn below as the two parts of time.
        for (int i = 1; i < passData.length; i++) {
            WELVIRO.EP.paintNumberX(
                    canvas, paint,
                    BitGame.imageSrcs(164),
                    PreData.pd.getPass(i),
                    passData[i][0], passData[i][1],
                    0,
                    WELVIRO.ANCHOR_CVL
            );
        }
        WELVIRO.EP.paintNumberX(
                canvas, paint,
                BitGame.imageSrcs(164),
                time[0],
                passData[0][0],
                passData[0][1],
                0,
                WELVIRO.ANCHOR_CVL
        );
        // One tenth of image 164's width is taken as one digit's width, so separator image 228
        // starts just past time[0]'s digits, raised 10 pixels.
        WELVIRO.EP.paintImage(
                canvas, paint,
                BitGame.imageSrcs(228),
                passData[0][0] + BitGame.imageSrcs(164).getWidth() * digitCount(time[0]) / 10,
                passData[0][1] - 10,
                WELVIRO.ANCHOR_CVL
        );
        // time[1] follows right after the separator, e.g. with a 3-digit time[0] and image 164 200
        // pixels wide, it starts 60 pixels past x 170 plus image 228's width.
        WELVIRO.EP.paintNumberX(
                canvas, paint,
                BitGame.imageSrcs(164),
                time[1],
                passData[0][0] + BitGame.imageSrcs(164).getWidth() * digitCount(time[0]) / 10 + BitGame.imageSrcs(228).getWidth(),
                passData[0][1],
                0,
                WELVIRO.ANCHOR_CVL
        );
        // Two more 228 images follow time[1]'s digits, side by side.
        for (int i = 0; i < 2; i++) {
            WELVIRO.EP.paintImage(
                    canvas, paint,
                    BitGame.imageSrcs(228),
                    passData[0][0]
                            + BitGame.imageSrcs(164).getWidth() * digitCount(time[0]) / 10
                            + BitGame.imageSrcs(228).getWidth()
                            + BitGame.imageSrcs(164).getWidth() * digitCount(time[1]) / 10
                            + BitGame.imageSrcs(228).getWidth() * i,
                    passData[0][1] - 10,
                    WELVIRO.ANCHOR_CVL
            );
        }
        WELVIRO.EP.paintImageX_FH(
                canvas, paint,
                BitGame.imageSrcs(226),
                267, 315,
                type, 4,
                WELVIRO.ANCHOR_CHV
        );
        for (int i = 0; i < passBox.length; i++) {
            WELVIRO.EP.paintImageX_FV(
                    canvas, paint,
                    BitGame.imageSrcs(167),
                    passBox[i][0], passBox[i][1],
                    passBox[i][4], 2,
                    WELVIRO.ANCHOR_CHV
            );
        }
        // The bonus images and value are drawn only after a pick.
        if (passSta == 1) {
            WELVIRO.EP.paintImage(canvas, paint, BitGame.imageSrcs(168), 460, 196, WELVIRO.ANCHOR_CHV);
            WELVIRO.EP.paintImage(canvas, paint, BitGame.imageSrcs(160), 573, 196, WELVIRO.ANCHOR_CHV);
            WELVIRO.EP.paintNumberX(
                    canvas, paint,
                    BitGame.imageSrcs(164),
                    value,
                    527, 199,
                    0,
                    WELVIRO.ANCHOR_CVL
            );
        }
    }

    /*绘制附加功能+自动调用*/
    @Override
    public void paintStatus(Canvas canvas, Paint paint) {
        paintStatus_0(canvas, paint);
        paintStatus_1(canvas, paint);
    }

    /*绘制附加功能_0*/
    @Override
    public void paintStatus_0(Canvas canvas, Paint paint) {

    }

    /*绘制附加功能_1*/
    @Override
    public void paintStatus_1(Canvas canvas, Paint paint) {
        paintPass(canvas, paint);
    }

    /*绘制附加功能_调试*/
    @Override
    public void paintDebug(Canvas canvas, Paint paint) {
        ButtonData.bd.tb_s.paintDebug(canvas, paint);
    }

    /*绘制附加功能_测试*/
    @Override
    public void paintTest(Canvas canvas, Paint paint) {

    }
}
