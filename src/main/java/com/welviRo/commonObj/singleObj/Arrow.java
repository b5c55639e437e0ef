/*
 * A horizontally flying projectile that moves, checks for hits and draws itself once per paint
 * call, and flags itself dead when it leaves the screen or a hit test reports contact. The
 * constructor copies the spawn position and facing, looks up the hit box size, and picks speed and
 * acceleration from the type, the lead flag and the lit flag. paint runs movement, then the area
 * check, then drawing, so each call advances the arrow by exactly one frame. The owner polls
 * isDead to discard it.
 */
package com.welviRo.commonObj.singleObj;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.welviRo.CanvasView.game.GamePlay;
import com.welviRo.commonData.LeadData;
import com.welviRo.commonData.PicData;
import com.welviRo.wzlr.MainActivity;
import com.ixvoRix.BitGame;
import com.ixvoRix.WELVIRO;
import com.ixvoRix.MainCanvas;

public class Arrow {

	/*
	 * 弓箭
	 * (0~3)x,y,宽,高
	 * (0~2)arrowPre0朝向,类型,点火否
	 * (3~4)速度,加速度
	 */
	private int[] arrow = new int[4];
	/**
	 * The sign of arrowPre[0] (-1 or 1) is multiplied into the speed, so it alone sets the
	 * direction of travel.
	 */
	private int[] arrowPre = new int[5];
	
	/**
	 * Frame index for the flame animation, cycling 0 to 4 only while the arrow is lit.
	 */
	private int arrowLight;
	
	private int isLead;
	private int power;
	private int type;
	private boolean isDead;
	
	public Arrow(int[] arrow, int isLead, int power, int type) {
		
		this.arrow[0] = arrow[0];
		this.arrow[1] = arrow[1];
		// The input needs at least five entries: element 3 is both the LeadData.arrow row that
		// gives width and height and, through the copy below, the type in arrowPre[1].
		this.arrow[2] = LeadData.arrow[arrow[3]][0];
		this.arrow[3] = LeadData.arrow[arrow[3]][1];
		
		for(int i = 0; i < 3; i++)
			this.arrowPre[i] = arrow[i + 2];
		
		switch(this.arrowPre[1]) {
		case 0:
			switch(isLead) {
			case 0:
				// Non-lead type 0 gets a random speed and acceleration; for example facing -1 with
				// draws of 5 and 3 starts at -5 and grows by -3 each frame.
				this.arrowPre[3] = this.arrowPre[0] * WELVIRO.getRandom(2, 10);
				this.arrowPre[4] = this.arrowPre[0] * WELVIRO.getRandom(1, 6);
				break;
			case 1:
				this.arrowPre[3] = this.arrowPre[0] * 35;
				this.arrowPre[4] = 0;
				break;
			}
			break;
		case 1:
			// Type 1 is faster when lit (50) than unlit (40); a type outside 0 to 2 keeps speed
			// and acceleration at 0.
			switch(this.arrowPre[2]) {
			case 0:
				this.arrowPre[3] = this.arrowPre[0] * 40;
				this.arrowPre[4] = 0;
				break;
			case 1:
				this.arrowPre[3] = this.arrowPre[0] * 50;
				this.arrowPre[4] = 0;
				break;
			}
			break;
		case 2:
			this.arrowPre[3] = this.arrowPre[0] * 40;
			this.arrowPre[4] = 0;
			break;
		}
		
		this.arrowLight = 0;
		
		this.isLead = isLead;
		this.power = power;
		this.type = type;
		this.isDead = false;
		
	}
	
	private GamePlay getGamePlay() {
		
		return MainActivity.mainAct.canvasView4.getGamePlay();
		
	}
	
	private void paintStatus(Canvas canvas, Paint paint) {
		
		switch(arrowPre[0]) {
		case -1:
			// The flame sits 40 px ahead on the side of travel and 2 px up; a facing other than -1
			// or 1 draws nothing.
			WELVIRO.EP.paintImage(canvas, paint, BitGame.imageSrcs(PicData.arrow[arrowPre[1]]), arrow[0], arrow[1], WELVIRO.ANCHOR_CHV, WELVIRO.TRANS_MIRROR);
			if(arrowPre[2] == 1)
				WELVIRO.EP.paintImageX_FV(canvas, paint, BitGame.imageSrcs(213), arrow[0] - 40, arrow[1] - 2, arrowLight, 5, WELVIRO.ANCHOR_CHV, WELVIRO.TRANS_MIRROR);
			break;
		case 1:
			WELVIRO.EP.paintImage(canvas, paint, BitGame.imageSrcs(PicData.arrow[arrowPre[1]]), arrow[0], arrow[1], WELVIRO.ANCHOR_CHV);
			if(arrowPre[2] == 1)
				WELVIRO.EP.paintImageX_FV(canvas, paint, BitGame.imageSrcs(213), arrow[0] + 40, arrow[1] - 2, arrowLight, 5, WELVIRO.ANCHOR_CHV);
			break;
		}
		
	}
	
	private void paintTest(Canvas canvas, Paint paint) {
		
	}
	
	private void run() {
		
		runMove();
		
		runArea();
		
	}
	
	private void runArea() {
		
		// Non-lead arrows of type 0 or 1 test through runAreaLA, and lead arrows of type 0 or 2
		// through runAreaAL with the facing negated. Other combinations die only off-screen.
		switch(isLead) {
		case 0:
			switch(arrowPre[1]) {
			case 0:
			case 1:
				if(getGamePlay().gl.runAreaLA(new int[] {arrow[0], arrow[1], arrow[2], arrow[3]}, power, type, false, false, true))
					isDead = true;
				break;
			}
			break;
		case 1:
			switch(arrowPre[1]) {
			case 0:
			case 2:
				if(getGamePlay().gl.runAreaAL(new int[] {arrow[0], arrow[1], arrow[2], arrow[3]}, power, -arrowPre[0]))
					isDead = true;
				break;
			}
			break;
		}
		
	}
	
	private void runMove() {

		// Position moves by the current speed before acceleration changes it, so the first frame
		// uses the initial speed: x 100 at speed 35 becomes 135.
		arrow[0] += arrowPre[3];
		arrowPre[3] += arrowPre[4];
		
		int w = BitGame.imageSrcs(PicData.arrow[arrowPre[1]]).getWidth();
		
		switch(arrowPre[0]) {
		case -1:
			// Clamp and kill once the arrow is fully off the left edge; with a width of 40 that is
			// x <= -20.
			if(arrow[0] <= -w / 2) {
				arrow[0] = -w / 2;
				isDead = true;
			}
			break;
		case 1:
			if(arrow[0] >= MainCanvas.w_fixed + w / 2) {
				arrow[0] = MainCanvas.w_fixed + w / 2;
				isDead = true;
			}
			break;
		}
		
		switch(arrowPre[2]) {
		case 1:
			// Wraps at 5 to match the five frames passed to paintImageX_FV.
			arrowLight++;
			if(arrowLight >= 5)
				arrowLight = 0;
			break;
		}
		
	}
	
	public boolean isDead() {
		
		return isDead;
		
	}
	
	public void paint(Canvas canvas, Paint paint) {
		
		// State advances before drawing, so an arrow marked dead this frame is still drawn once.
		run();
		
		paintStatus(canvas, paint);
		
		paintTest(canvas, paint);
		
	}

}
