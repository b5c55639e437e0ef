package com.welviRo.CanvasView.game;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;

import com.welviRo.commonTool.CommonCtrl;
import com.ixvoRix.MainCanvas;

import java.util.TreeMap;

/**
 * Base for one screen. Each subclass loads its images, reads touch input, updates and paints, and
 * frees its images again.
 */
public abstract class Game {

    /*触屏坐标*/
    public int csX, csY;
    /*触屏点集*/
    public TreeMap<Integer, Point> mPoint;
    /*固定像素宽*/
    public int w_fixed;
    /*固定像素高*/
    public int h_fixed;

    /*画布自身功能*/

    /*载入数据*/
    public abstract void loadingData();

    /*清除数据*/
    public abstract void disingData();

    /*内部线程*/
    public abstract void runThread();

    /*按键操作*/
    public void keyAction() {
        // This takes the reference to MainCanvas's map, so the same map is handed on to the button
        // keyAction calls in the subclasses.
        mPoint = MainCanvas.mPoint;
        // Key 0 is the first touch point. touchDown is set for this frame before CommonCtrl.cc.playTouchSound()
        // is called.
        if (mPoint.get(0) != null) {
            CommonCtrl.cc.touchDown = true;
        } else {
            CommonCtrl.cc.touchDown = false;
        }
        CommonCtrl.cc.playTouchSound();
        // With no touch, csX/csY keep the last touched position rather than resetting to 0.
        if (mPoint.get(0) != null) {
            Point point = mPoint.get(0);
            csX = point.x;
            csY = point.y;
        }
    }

    /*运行过程(判定+系数更新)*/
    public abstract void run();

    /*画布绘制*/
    public abstract void paint(Canvas canvas, Paint paint);

    /*返回键操作*/
    public abstract void backPress();

    /*画布公共功能*/

    /*初始化初步坐标系统*/
    public void initCS() {
        // Called from each subclass's initStatus on load, so every screen starts with touch at 0,0
        // and the current fixed size.
        csX = 0;
        csY = 0;
        w_fixed = MainCanvas.w_fixed;
        h_fixed = MainCanvas.h_fixed;
    }

    /*绘制其他功能*/

    /*绘制附加功能+自动调用*/
    public abstract void paintStatus(Canvas canvas, Paint paint);

    /*绘制附加功能_0*/
    public abstract void paintStatus_0(Canvas canvas, Paint paint);

    /*绘制附加功能_1*/
    public abstract void paintStatus_1(Canvas canvas, Paint paint);

    /*绘制附加功能_调试*/
    public abstract void paintDebug(Canvas canvas, Paint paint);

    /*绘制附加功能_测试*/
    public abstract void paintTest(Canvas canvas, Paint paint);
}
