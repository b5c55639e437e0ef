/*
 * Shows a full-screen teaching dialog over the game. paintStatus_1 draws the background bitmap, a
 * shade and the StrData.teach entry chosen by LeadPro slot (5, 1, 0), while run counts frames.
 * Once more than 20 frames have passed, a tap anywhere sends GamePlay back to status_0 and passes
 * that same teach index to LeadPro.setTeach with 1. initData resets the frame count, so it must
 * run before the dialog is shown again.
 */
package com.welviRo.CanvasView.game.gamePlay;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.welviRo.CanvasView.game.GamePlay;
import com.welviRo.commonData.Eff;
import com.welviRo.commonData.LeadPro;
import com.welviRo.commonData.PreData;
import com.welviRo.commonTool.ButtonData;
import com.welviRo.commonTool.StrData;
import com.welviRo.wzlr.MainActivity;
import com.ixvoRix.WELVIRO;

public class GameDialog extends GameIn
{
	/**
	 * Frame counter: initData sets it to 0 and each run call raises it by one; keyAction reads it
	 * to hold off taps.
	 */
	private int dialog; 																			// 对话显示帧数

	private GamePlay getGamePlay()
	{
		return MainActivity.mainAct.canvasView4.getGamePlay();
	}

	@Override
	public void backPress()
	{
		MainActivity.mainAct.backExit();
	}

	public void initData()
	{
		super.initCS();
		this.dialog = 0;
	}

	@Override
	public void keyAction()
	{
		super.keyAction();
		// tb_s is a shared button, so its area is set again on every pass before keyAction reads
		// mPoint.
		ButtonData.bd.tb_s.setTBData(w_fixed / 2, h_fixed / 2, w_fixed, h_fixed);
		ButtonData.bd.tb_s.keyAction(mPoint);
		// Taps are ignored until the counter passes 20, so the earliest accepted click comes after
		// the 21st run tick since initData.
		if (dialog > 20 && ButtonData.bd.tb_s.getTouchClick())
		{
			getGamePlay().setStatus(GamePlay.status_0);																// 玩法指令
			LeadPro.lp.setTeach(LeadPro.lp.getLeadPro(5, 1, 0), 1);
		}
	}

	@Override
	public void paint(Canvas canvas, Paint paint)
	{
		paintStatus(canvas, paint);
		paintDebug(canvas, paint);
		paintTest(canvas, paint);
	}

	@Override
	public void paintDebug(Canvas canvas, Paint paint)
	{
		ButtonData.bd.tb_s.paintDebug(canvas, paint);
	}

	@Override
	public void paintStatus(Canvas canvas, Paint paint)
	{
		paintStatus_0(canvas, paint);
		paintStatus_1(canvas, paint);
	}

	@Override
	public void paintStatus_0(Canvas canvas, Paint paint)
	{}

	@Override
	public void paintStatus_1(Canvas canvas, Paint paint)
	{
		WELVIRO.EP.paintImage(canvas, paint, PreData.pd.getBitmapT(), w_fixed / 2, h_fixed / 2, WELVIRO.ANCHOR_CHV);
		Eff.eff.paintShady1(canvas, paint);
		Eff.eff.paintDialog(canvas, paint, StrData.teach[LeadPro.lp.getLeadPro(5, 1, 0)], 3, 0, 0, false);
	}

	@Override
	public void paintTest(Canvas canvas, Paint paint)
	{}

	@Override
	public void run()
	{
		dialog++;
	}

	@Override
	public void runThread()
	{}

}
