/*
 * Steps through a seven-page tutorial dialog, where each tap anywhere advances status. Each page
 * draws one dialog picture centred, with a speech box of teaching text at a page-specific spot.
 * The parallel arrays strIndex, pic and loc are all read at index status, so they must keep the
 * same length, and keyAction bounds status by pic.length. After the last page, a tap records
 * progress with LeadPro.setTeach(3, 1) and switches to game 0. loadingData resets status to 0, so
 * each entry starts at the first page.
 */
package com.welviRo.CanvasView.game;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.welviRo.commonData.Eff;
import com.welviRo.commonData.LeadPro;
import com.welviRo.commonData.PicData;
import com.welviRo.commonTool.ButtonData;
import com.welviRo.commonTool.StrData;
import com.welviRo.wzlr.MainActivity;
import com.ixvoRix.BitGame;
import com.ixvoRix.WELVIRO;

import java.util.ArrayList;

public class GameDia extends Game {

    /*对话索引*/
    private int[] strIndex = {
            3, 4, 4, 4, 5, 6, 7
    };

    /*图片索引*/
    private int[] pic = {
            0, 0, 1, 1, 2, 3, 0
    };

    /*对话位置*/
    private int[][] loc = {
            {595, 55},
            {589, 205},
            {540, 294},
            {196, 330},
            {298, 330},
            {399, 330},
            {654, 34}
    };

    /*图片数据*/
    private int[] imageNumsPNG;
    private ArrayList<Integer> imageAsPNG;
    private int[] imageNumsJPG;
    private ArrayList<Integer> imageAsJPG;

    /*当前状态*/
    private int status;

    public GameDia() {
        imageNumsPNG = new int[]{};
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
        ButtonData.bd.tb_s.setTBData(w_fixed / 2, h_fixed / 2, w_fixed, h_fixed);
        ButtonData.bd.tb_s.keyAction(mPoint);
        if (ButtonData.bd.tb_s.getTouchClick()) {
            // With 7 pages, taps move status from 0 to 6; a tap on page 6 leaves the screen
            // instead of stepping past the arrays' end.
            if (status < pic.length - 1) {
                status++;
            } else {
                LeadPro.lp.setTeach(
                        3, 1
                );
                MainActivity.mainAct.canvasView4.showGame(0);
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
        // Besides the empty own lists, all PicData.task ids and id 229 load as PNG and all
        // PicData.dialog ids as JPG, so every picture that pic can select is loaded.
        for (int i : PicData.task) {
            imageAsPNG.add(i);
        }
        imageAsPNG.add(229);
        for (int i : PicData.dialog) {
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
        status = 0;
    }

    /*绘制功能*/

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
        WELVIRO.EP.paintImage(
                canvas, paint,
                BitGame.imageSrcs(PicData.dialog[pic[status]]),
                w_fixed / 2, h_fixed / 2,
                WELVIRO.ANCHOR_CHV);
        Eff.eff.paintDialog(
                canvas, paint,
                StrData.teach[strIndex[status]],
                2,
                loc[status][0], loc[status][1],
                true
        );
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
