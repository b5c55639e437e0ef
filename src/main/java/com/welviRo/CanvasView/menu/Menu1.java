/*
 * Drives the main menu. statusSel picks the sub-page (-1 for the main page, 3 for a sound prompt,
 * 6 for an exit prompt), and status picks the highlighted entry of the main page. loadingData
 * loads the images, resets both states and refreshes the buttons, and disingData frees the same
 * image lists. On each pass keyAction sets up the shared ButtonData buttons for the current
 * sub-page and reacts to at most one click; paintDebug outlines the same buttons, and
 * paintStatus_1 draws the prompt or the main page. setStatusSel sends 4 and 5 to the login and
 * register screens instead of storing them.
 */
package com.welviRo.CanvasView.menu;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.welviRo.commonData.Eff;
import com.welviRo.commonData.PicData;
import com.welviRo.commonTool.ButtonData;
import com.welviRo.commonTool.PreSta;
import com.welviRo.commonTool.SoundPlayer;
import com.welviRo.wzlr.MainActivity;
import com.ixvoRix.BitGame;
import com.ixvoRix.WELVIRO;

import java.util.ArrayList;

public class Menu1 extends Menu // 页面内容
{
	/**
	 * Image ids that loadingImage loads together with PicData sound, help and the first two menu2
	 * entries.
	 */
	private int[]					imageNumsPNG	= { //
	12, 21, 22, //
			23, //
			236 };
	private int[]					imageNumsJPG	= { //
	11 };
	/**
	 * While false, pageMenu always leaves status at status_0.
	 */
	private boolean					isMoreGame		= false;
	private ArrayList<Integer>		imageAsPNG		= new ArrayList<Integer>();
	private ArrayList<Integer>		imageAsJPG		= new ArrayList<Integer>();

	/**
	 * The same constants serve both status and statusSel; in statusSel, status_ (-1) marks the
	 * main page.
	 */
	public final static int			status_			= -1;

	public final static int			status_0		= 0;

	public final static int			status_1		= 1;

	public final static int			status_2		= 2;

	public final static int			status_3		= 3;

	public final static int			status_4		= 4;

	public final static int			status_5		= 5;

	public final static int			status_6		= 6;

	public int						status;																		// 界面状态
	public int						statusSel;																	// 子页面状态

	private void initData()
	{
		initStatus();
	}

	private void initStatus()
	{
		super.initCS();
		setStatus(status_0);
		setStatusSel(status_);
	}

	private void keyMenu()
	{
		switch (status)
		{
			case status_0:
				// Only entry 0 opens a menu, through showMenu(1); other entries do nothing.
				MainActivity.mainAct.canvasView3.showMenu(1);
				break;
		}
	}

	private void loadingImage()
	{
		// Both lists are cleared first, so a repeated load adds no duplicate ids and disingData
		// frees exactly what was loaded.
		imageAsPNG.clear();
		imageAsJPG.clear();
		for (int i : imageNumsPNG)
			imageAsPNG.add(i);
		for (int i : imageNumsJPG)
			imageAsJPG.add(i);
		for (int i : PicData.sound)
			imageAsPNG.add(i);
		for (int i : PicData.help)
			imageAsPNG.add(i);
		imageAsPNG.add(PicData.menu2[0]);
		imageAsPNG.add(PicData.menu2[1]);
		BitGame.loadImage(imageAsPNG, imageAsJPG);
	}

	private void pageMenu(int step)
	{
		// Entry 1 is skipped by stepping again, and the result wraps within 0..2. For example,
		// from 0 with step 1 it goes to 1, steps again to 2; from 2 with step 1 it reaches 3 and
		// wraps to 0; from 0 with step -1 it reaches -1 and wraps to 2. Without isMoreGame every
		// call ends at status_0.
		status += step;
		if (status == status_1)
			pageMenu(step);
		if (isMoreGame)
		{
			if (status > status_2)
				status = status_0;
			if (status < status_0)
				status = status_2;
		} else
			status = status_0;
	}

	private void paintMenu(Canvas canvas, Paint paint)
	{
		WELVIRO.EP.paintImage(canvas, paint, BitGame.imageSrcs(11), w_fixed / 2, 235, WELVIRO.ANCHOR_CHV);
		// The entry image frame follows status, and icon 236 is drawn over the sound button area
		// only while music is off.
		WELVIRO.EP.paintImageX_FV(canvas, paint, BitGame.imageSrcs(12), w_fixed / 2, 374, status, 3, WELVIRO.ANCHOR_CHV);
		if (!PreSta.IS_SoundMU)
			WELVIRO.EP.paintImage(canvas, paint, BitGame.imageSrcs(236), 638, 424, WELVIRO.ANCHOR_CHV);
	}

	private void setStatus(int status)
	{
		this.status = status;
	}

	@Override
	public void backPress()
	{
		// Back from a prompt (3 to 6) returns to the main page; back from the main page or any
		// unlisted value opens the exit prompt (6); values 0 to 2 ignore it.
		switch (statusSel)
		{
			case status_0:
				break;
			case status_1:
				break;
			case status_2:
				break;
			case status_3:
				setStatusSel(status_);
				break;
			case status_4:
				setStatusSel(status_);
				break;
			case status_5:
				setStatusSel(status_);
				break;
			case status_6:
				setStatusSel(status_);
				break;
			default:
				setStatusSel(status_6);
				break;
		}
	}

	@Override
	public void disingData()
	{
		BitGame.disImage(imageAsPNG, imageAsJPG);
	}

	@Override
	public void keyAction() // 触屏事件
	{
		// The ButtonData buttons are shared between sub-pages, so each one gets its area set right
		// before keyAction reads mPoint; the else chains let at most one button act per pass.
		super.keyAction();
		switch (statusSel)
		{
			case status_0:
				break;
			case status_1:
				break;
			case status_2:
				break;
			case status_3:
				ButtonData.bd.tbsl.setTBData(87, 430, 130, 80);
				ButtonData.bd.tbsl.keyAction(mPoint);
				if (ButtonData.bd.tbsl.getTouchClick())
				{
					// Turning sound on sets both flags and loads the sound data before the music
					// starts.
					PreSta.IS_SoundMU = true;
					PreSta.IS_SoundAU = true;
					SoundPlayer.sp.loadMAData();
					SoundPlayer.sp.mupStart();
					setStatusSel(status_);
				} else
				{
					ButtonData.bd.tbsr.setTBData(713, 430, 130, 80);
					ButtonData.bd.tbsr.keyAction(mPoint);
					if (ButtonData.bd.tbsr.getTouchClick())
					{
						// Turning sound off stops the music and all audio before disMAData
						// releases the data.
						PreSta.IS_SoundMU = false;
						PreSta.IS_SoundAU = false;
						SoundPlayer.sp.mupStop();
						SoundPlayer.sp.aupStopAll();
						SoundPlayer.sp.disMAData();
						setStatusSel(status_);
					}
				}
				break;
			case status_4:
				ButtonData.bd.tbsr.setTBData(686, 430, 140, 80);
				ButtonData.bd.tbsr.keyAction(mPoint);
				if (ButtonData.bd.tbsr.getTouchClick())
					setStatusSel(status_);
				break;
			case status_5:
				ButtonData.bd.tbsr.setTBData(686, 430, 140, 80);
				ButtonData.bd.tbsr.keyAction(mPoint);
				if (ButtonData.bd.tbsr.getTouchClick())
					setStatusSel(status_);
				break;
			case status_6:
				ButtonData.bd.tbsl.setTBData(87, 430, 130, 80);
				ButtonData.bd.tbsl.keyAction(mPoint);
				// In the exit prompt the left button closes the activity and the right one returns
				// to the main page.
				if (ButtonData.bd.tbsl.getTouchClick())
					MainActivity.mainAct.finish();
				else
				{
					ButtonData.bd.tbsr.setTBData(713, 430, 130, 80);
					ButtonData.bd.tbsr.keyAction(mPoint);
					if (ButtonData.bd.tbsr.getTouchClick())
						setStatusSel(status_);
				}
				break;
			default:
				// The main page checks buttons in this order: login, register, sound toggle, exit
				// prompt, previous entry, next entry, then select.
				ButtonData.bd.tb_l.setTBData(58, 422, 90, 90);
				ButtonData.bd.tb_l.keyAction(mPoint);
				if (ButtonData.bd.tb_l.getTouchClick())
					setStatusSel(status_4);
				else
				{
					ButtonData.bd.tb_r.setTBData(161, 422, 90, 90);
					ButtonData.bd.tb_r.keyAction(mPoint);
					if (ButtonData.bd.tb_r.getTouchClick())
						setStatusSel(status_5);
					else
					{
						ButtonData.bd.tbsl.setTBData(638, 422, 90, 90);
						ButtonData.bd.tbsl.keyAction(mPoint);
						if (ButtonData.bd.tbsl.getTouchClick())
							if (PreSta.IS_SoundMU)
							{
								PreSta.IS_SoundMU = false;
								PreSta.IS_SoundAU = false;
								SoundPlayer.sp.mupStop();
								SoundPlayer.sp.aupStopAll();
								SoundPlayer.sp.disMAData();
							} else
							{
								PreSta.IS_SoundMU = true;
								PreSta.IS_SoundAU = true;
								SoundPlayer.sp.loadMAData();
								SoundPlayer.sp.mupStart();
							}
						else
						{
							ButtonData.bd.tbsr.setTBData(741, 422, 90, 90);
							ButtonData.bd.tbsr.keyAction(mPoint);
							if (ButtonData.bd.tbsr.getTouchClick())
								setStatusSel(status_6);
							else
							{
								ButtonData.bd.tb_u.setTBData(268, 374, 58, 58);
								ButtonData.bd.tb_u.keyAction(mPoint);
								if (ButtonData.bd.tb_u.getTouchClick())
									pageMenu(-1);
								else
								{
									ButtonData.bd.tb_d.setTBData(532, 374, 58, 58);
									ButtonData.bd.tb_d.keyAction(mPoint);
									if (ButtonData.bd.tb_d.getTouchClick())
										pageMenu(1);
									else
									{
										ButtonData.bd.tb_s.setTBData(400, 374, 200, 60);
										ButtonData.bd.tb_s.keyAction(mPoint);
										if (ButtonData.bd.tb_s.getTouchClick())
											if (MainActivity.mainAct.isCanLogin())
												keyMenu();
									}
								}
							}
						}
					}
				}
				break;
		}
	}

	@Override
	public void loadingData() // 获取页面数据
	{
		// Images load before initData sets status to 0 and statusSel to -1, and refUIB runs last.
		loadingImage();
		initData();
		ButtonData.bd.refUIB();
	}

	@Override
	public void paint(Canvas canvas, Paint paint) // 绘制
	{
		paintStatus(canvas, paint);
		paintDebug(canvas, paint);
		paintTest(canvas, paint);
	}

	@Override
	public void paintDebug(Canvas canvas, Paint paint) // 网格辅助线
	{
		// Outlines the same buttons that keyAction uses for each sub-page.
		switch (statusSel)
		{
			case status_0:
				break;
			case status_1:
				break;
			case status_2:
				break;
			case status_3:
			case status_6:
				ButtonData.bd.tbsl.paintDebug(canvas, paint);
				ButtonData.bd.tbsr.paintDebug(canvas, paint);
				break;
			case status_4:
			case status_5:
				ButtonData.bd.tbsr.paintDebug(canvas, paint);
				break;
			default:
				ButtonData.bd.tb_l.paintDebug(canvas, paint);
				ButtonData.bd.tb_r.paintDebug(canvas, paint);
				ButtonData.bd.tbsl.paintDebug(canvas, paint);
				ButtonData.bd.tbsr.paintDebug(canvas, paint);
				ButtonData.bd.tb_u.paintDebug(canvas, paint);
				ButtonData.bd.tb_d.paintDebug(canvas, paint);
				ButtonData.bd.tb_s.paintDebug(canvas, paint);
		}
	}

	@Override
	public void paintStatus(Canvas canvas, Paint paint) // 绘制
	{
		paintStatus_0(canvas, paint);
		paintStatus_1(canvas, paint);
	}

	@Override
	public void paintStatus_0(Canvas canvas, Paint paint) // 绘制_前页
	{
		switch (statusSel)
		{
			case status_0:
				break;
			case status_1:
				break;
			case status_2:
				break;
			case status_3:
				break;
		}
	}

	@Override
	public void paintStatus_1(Canvas canvas, Paint paint) // 绘制_后页
	{
		switch (statusSel)
		{
			case status_0:
				break;
			case status_1:
				break;
			case status_2:
				break;
			case status_3:
			case status_6:
				// The sound prompt (3) and the exit prompt (6) both draw through Eff.paintSound;
				// setStatusSel prepares them with initSound(0) or initSound(1).
				Eff.eff.paintSound(canvas, paint);
				break;
			case status_4:
				break;
			case status_5:
				break;
			default:
				paintMenu(canvas, paint);
		}
	}

	@Override
	public void paintTest(Canvas canvas, Paint paint)
	{}

	@Override
	public void run() // 动画
	{
		switch (statusSel)
		{
			case status_0:
				break;
			case status_1:
				break;
			case status_2:
				break;
		}
	}

	@Override
	public void runThread() // 刷新线程
	{}

	public void setStatusSel(int statusSel)
	{
		// Values 4 and 5 open login or register and return without changing statusSel, so the
		// current sub-page stays on screen.
		if (statusSel == status_4)
			MainActivity.mainAct.showLogin();
		else if (statusSel == status_5)
			MainActivity.mainAct.register();
		else
		{
			this.statusSel = statusSel; 															// 设置子页面
			switch (statusSel)
			{
				case status_0:
					break;
				case status_1:
					break;
				case status_2:
					break;
				case status_3:
					Eff.eff.initSound(0);
					break;
				case status_4:
					MainActivity.mainAct.showLogin();
					break;
				case status_5:
					MainActivity.mainAct.register();
					break;
				case status_6:
					Eff.eff.initSound(1);
					break;
			}
		}
	}
}
