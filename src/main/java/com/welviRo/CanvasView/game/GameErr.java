/*
 * Shows a failure screen with two buttons: the left one at (102, 429) restarts game 0, the right
 * one at (698, 429) opens menu 2, and the back key exits through MainActivity. paintErr draws a
 * background, a shade effect, a title and an animated image. The animated image's frame is driven
 * by effCur, which paintErr itself advances once per call and loadingData resets to 0. Each
 * button's hit area uses the same centre as the image drawn for it, so a change to one must be
 * mirrored in the other.
 */
package com.welviRo.CanvasView.game;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.welviRo.commonData.Eff;
import com.welviRo.commonTool.ButtonData;
import com.welviRo.wzlr.MainActivity;
import com.ixvoRix.BitGame;
import com.ixvoRix.WELVIRO;

import java.util.ArrayList;

public class GameErr extends Game {
    /*图片数据*/
    private int[] imageNumsPNG;
    private int[] imageNumsJPG;
    private ArrayList<Integer> imageAsPNG;
    private ArrayList<Integer> imageAsJPG;
    /*特效帧计数*/
    private int effCur;

    public GameErr() {
        imageNumsPNG = new int[]{23, 158, 159, 161};
        imageNumsJPG = new int[]{};
        imageAsPNG = new ArrayList<>();
        imageAsJPG = new ArrayList<>();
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
        // Same centre as image 161 in paintErr; 152 by 83 is the hit area's size.
        ButtonData.bd.tbsl.setTBData(102, 429, 152, 83);
        ButtonData.bd.tbsl.keyAction(mPoint);
        if (ButtonData.bd.tbsl.getTouchClick()) {
            MainActivity.mainAct.canvasView4.showGame(0);
        } else {
            // tbsr.keyAction is skipped on a frame where the left button fires, so only one screen
            // change can happen per frame.
            ButtonData.bd.tbsr.setTBData(698, 429, 152, 83);
            ButtonData.bd.tbsr.keyAction(mPoint);
            if (ButtonData.bd.tbsr.getTouchClick()) {
                MainActivity.mainAct.canvasView4.showMenu(2);
            }
        }
    }

    /*运行过程(判定+系数更新)*/
    @Override
    public void run() {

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
        initErr();
    }

    /*错误初始化*/
    private void initErr() {
        effCur = 0;
    }

    /*状态初始化*/
    private void initStatus() {
        super.initCS();
    }

    /*绘制功能*/

    /*错误通告*/
    private void paintErr(Canvas canvas, Paint paint) {
        WELVIRO.EP.paintImage(canvas, paint, BitGame.imageSrcs(1), w_fixed / 2, h_fixed / 2, WELVIRO.ANCHOR_CHV);
        Eff.eff.paintShady1(canvas, paint);
        WELVIRO.EP.paintImage(
                canvas, paint,
                BitGame.imageSrcs(159),
                w_fixed / 2, 200,
                WELVIRO.ANCHOR_CHV
        );
        // Frame effCur / 3 of 3 frames: effCur 0 to 2 shows frame 0, 3 to 5 frame 1 and 6 to 8
        // frame 2, so after 6 paints the last frame stays up.
        WELVIRO.EP.paintImageX_FV(
                canvas, paint,
                BitGame.imageSrcs(158),
                405, 297,
                effCur / 3, 3,
                WELVIRO.ANCHOR_CHV
        );
        WELVIRO.EP.paintImage(canvas, paint, BitGame.imageSrcs(161), 102, 429, WELVIRO.ANCHOR_CHV);
        // Image 23 is drawn with a fixed frame 1 of 2 for the right button.
        WELVIRO.EP.paintImageX_FV(canvas, paint, BitGame.imageSrcs(23), 698, 429, 1, 2, WELVIRO.ANCHOR_CHV);
        // Capping at 8 keeps effCur / 3 at 2, the last valid frame, and stops the counter from
        // growing without bound.
        effCur++;
        if (effCur >= 8) {
            effCur = 8;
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
        paintErr(canvas, paint);
    }

    /*绘制附加功能_调试*/
    @Override
    public void paintDebug(Canvas canvas, Paint paint) {
        ButtonData.bd.tbsl.paintDebug(canvas, paint);
        ButtonData.bd.tbsr.paintDebug(canvas, paint);
    }

    /*绘制附加功能_测试*/
    @Override
    public void paintTest(Canvas canvas, Paint paint) {

    }
}
