/*
 * Runs the task screen: LeadPro slot (5, 0, 0) holds the current row of StrData.task and slot (5,
 * 1, 0) holds its step, 0 to 3. initTask chooses status 0, where the task dialog runs, or status
 * 1, which only shows a random StrData.people line. In status 0, taps move the step from 0 to 1
 * and from 2 to 3; a tap at step 1 returns to play, and a tap at step 3 pays the award, moves to
 * the next task at step 0 and returns to play. paintStatus_1 shows the text for the current status
 * and step.
 */
package com.welviRo.CanvasView.game.gamePlay;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.welviRo.CanvasView.game.GamePlay;
import com.welviRo.commonData.Eff;
import com.welviRo.commonData.LeadPro;
import com.welviRo.commonData.PreData;
import com.welviRo.commonTool.ButtonData;
import com.welviRo.commonTool.ColorData;
import com.welviRo.commonTool.LayerData;
import com.welviRo.commonTool.StrData;
import com.welviRo.wzlr.MainActivity;
import com.ixvoRix.BitGame;
import com.ixvoRix.WELVIRO;

public class GameTask extends GameIn
{
	private int				status;
	private int				index;
	/**
	 * The four values passed as the text-box arguments of every paintStringX_V call here.
	 */
	private int[]			taskArea	= { 26, 400, 748, 64 };

	public GameTask()
	{
		initData();
	}

	private GamePlay getGamePlay()
	{
		return MainActivity.mainAct.canvasView4.getGamePlay();
	}

	private int getTask(int item)
	{
		return LeadPro.lp.getLeadPro(5, item, 0);
	}

	private void initSun()
	{
		super.initCS();
	}

	private void initTask()
	{
		// A step left at 3 is rolled back to 2, so reopening shows the step-2 text, and the award
		// needs a tap to reach step 3 again and then one more tap.
		if (getTask(1) == 3)
			setTask(1, 2);
		status = 1;
		// Status 0 needs a step other than 1 and PreData.pd.getTask() equal to the number in
		// column 4 of the current task row; otherwise status stays 1. Integer.parseInt throws if
		// that column is not a number.
		if (getTask(1) != 1)
		{
			if (PreData.pd.getTask() == Integer.parseInt(StrData.task[getTask(0)][4]))
				status = 0;
		}
		// Picks the people line shown in status 1 by passing that row's length to getRandom.
		index = WELVIRO.getRandom(StrData.people[PreData.pd.getTask()].length);
	}

	private void setTask(int item, int value)
	{
		LeadPro.lp.setLeadPro(5, item, 0, value);
	}

	@Override
	public void backPress()
	{
		MainActivity.mainAct.backExit();
	}

	public void initData()
	{
		initSun();
		initTask();
	}

	@Override
	public void keyAction()
	{
		super.keyAction();
		ButtonData.bd.tb_s.setTBData(w_fixed / 2, h_fixed / 2, w_fixed, h_fixed);
		ButtonData.bd.tb_s.keyAction(mPoint);
		if (ButtonData.bd.tb_s.getTouchClick())
			switch (status)
			{
				case 0:
					switch (getTask(1))
					{
						case 0:
						case 2:
							setTask(1, getTask(1) + 1);
							break;
						case 1:
							getGamePlay().setStatus(GamePlay.status_0);												// 玩法指令
							break;
						case 3:
							// Adds the task's LayerData.taskAward entry to LeadPro slot (2, 4, 0).
							LeadPro.lp.setLeadPro(2, 4, 0, LeadPro.lp.getLeadPro(2, 4, 0) + LayerData.taskAward[getTask(0)]);
							// When the award is 0, the first index from 0 to 39, skipping 7, whose
							// LeadPro (4, 0) entry holds -1 gets 1 in both row (4, 0) and row (4,
							// 1); if none holds -1, nothing changes.
							if (LayerData.taskAward[getTask(0)] == 0)
								thisTaskFor: for (int i = 0; i < 40; i++)
								{
									if (i != 7)
									{
										if (LeadPro.lp.getLeadPro(4, 0, i) == -1)
										{
											LeadPro.lp.setLeadPro(4, 0, i, 1);
											LeadPro.lp.setLeadPro(4, 1, i, 1);
											break thisTaskFor;
										}
									}
								}
							// Moves on to the next task row at step 0; for example, task 2 at step
							// 3 becomes task 3 at step 0.
							setTask(0, getTask(0) + 1);
							setTask(1, 0);
							getGamePlay().setStatus(GamePlay.status_0);												// 玩法指令
							break;
					}
					break;
				case 1:
					getGamePlay().setStatus(GamePlay.status_0);														// 玩法指令
					break;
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
		WELVIRO.EP.paintImageX_FV(canvas, paint, BitGame.imageSrcs(219), 733, 387, PreData.pd.getTask(), 4, WELVIRO.ANCHOR_CHD);
		WELVIRO.EP.paintImage(canvas, paint, BitGame.imageSrcs(220), w_fixed / 2, h_fixed, WELVIRO.ANCHOR_CHD);
		switch (status)
		{
			case 0:
				switch (getTask(1))
				{
					case 0:
					case 2:
						WELVIRO.ES.paintStringX_V(canvas, paint, StrData.task[getTask(0)][getTask(1)], //
								taskArea[0], taskArea[1], taskArea[2], taskArea[3], //
								ColorData.fontColorI, ColorData.fontColorO, WELVIRO.STR_TNONE);
						break;
					case 1:
					// Steps 1 and 3 keep the previous step's text in the box and show the current
					// column on a centred overlay; for example, step 3 shows column 2 in the box
					// and column 3 on image 123.
					case 3:
						WELVIRO.ES.paintStringX_V(canvas, paint, StrData.task[getTask(0)][getTask(1) - 1], //
								taskArea[0], taskArea[1], taskArea[2], taskArea[3], //
								ColorData.fontColorI, ColorData.fontColorO, WELVIRO.STR_TNONE);
						WELVIRO.EP.paintImage(canvas, paint, BitGame.imageSrcs(123), w_fixed / 2, h_fixed / 2, WELVIRO.ANCHOR_CHV);
						WELVIRO.EF.drawString(canvas, paint, StrData.task[getTask(0)][getTask(1)], //
								w_fixed / 2, h_fixed / 2 - WELVIRO.EF.getHeight(paint) / 2 - 5, WELVIRO.ANCHOR_CHU);
						break;
				}
				break;
			case 1:
				WELVIRO.ES.paintStringX_V(canvas, paint, StrData.people[PreData.pd.getTask()][index], //
						taskArea[0], taskArea[1], taskArea[2], taskArea[3], //
						ColorData.fontColorI, ColorData.fontColorO, WELVIRO.STR_TNONE);
				break;
		}
	}

	@Override
	public void paintTest(Canvas canvas, Paint paint)
	{}

	@Override
	public void run()
	{
		switch (status)
		{
			case 0:
				switch (getTask(1))
				{
					case 0:
						break;
					case 1:
						break;
					case 2:
						break;
					case 3:
						break;
				}
				break;
		}
	}

	@Override
	public void runThread()
	{}

}
