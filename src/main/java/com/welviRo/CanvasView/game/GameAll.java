/*
 * Shows a full-screen notice: image 157 is drawn centred with the StrData.all text over it, and a
 * tap anywhere opens menu 2 through canvasView4. loadingData must run first, because it loads the
 * image lists that paint reads and resets the touch coordinates. disingData hands the same lists
 * back to BitGame.disImage. Each frame, keyAction reads touches through the base class, then paint
 * draws the notice followed by the tap area's debug overlay.
 */
package com.welviRo.CanvasView.game;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.welviRo.commonTool.ButtonData;
import com.welviRo.commonTool.ColorData;
import com.welviRo.commonTool.StrData;
import com.welviRo.wzlr.MainActivity;
import com.ixvoRix.BitGame;
import com.ixvoRix.WELVIRO;

import java.util.ArrayList;

public class GameAll extends Game {
    /*图片数据*/
    private int[] imageNumsPNG;
    private int[] imageNumsJPG;
    private ArrayList<Integer> imageAsPNG;
    private ArrayList<Integer> imageAsJPG;

    public GameAll() {
        // Image ids to load: none as PNG and only 157 as JPG, which is the one image paintAll
        // draws.
        imageNumsPNG = new int[]{};
        imageNumsJPG = new int[]{157};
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
        // The tap area is centred on the screen and spans its full width and height, so a touch
        // anywhere counts.
        ButtonData.bd.tb_s.setTBData(w_fixed / 2, h_fixed / 2, w_fixed, h_fixed);
        ButtonData.bd.tb_s.keyAction(mPoint);
        if (ButtonData.bd.tb_s.getTouchClick()) {
            MainActivity.mainAct.canvasView4.showMenu(2);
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
        // The back key leaves through MainActivity.backExit rather than opening a menu.
        MainActivity.mainAct.backExit();
    }

    /*类内功能*/

    /*载入图片*/
    private void loadingImage() {
        // Clearing first keeps repeated loads from adding the same ids twice.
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
    }

    /*状态初始化*/
    private void initStatus() {
        super.initCS();
    }

    /*绘制功能*/

    /*全集通告*/
    private void paintAll(Canvas canvas, Paint paint) {
        // The image is drawn before the text so the text lies on top of it.
        WELVIRO.EP.paintImage(canvas, paint, BitGame.imageSrcs(157), w_fixed / 2, h_fixed / 2, WELVIRO.ANCHOR_CHV);
        WELVIRO.ES.paintStringX_V(
                canvas, paint,
                StrData.all,
                77, 366, 646,
                100,
                ColorData.fontColorI, ColorData.fontColorO,
                WELVIRO.STR_TNONE);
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
        paintAll(canvas, paint);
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
