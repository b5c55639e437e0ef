/*
 * A pickup card whose constructor picks a random equipment entry near the player's value from
 * LeadPro, stores it as a packed index with its name, and builds a small hit box. The owner
 * scrolls it with runMoveX and tests it against the player's box with runArea, which marks it dead
 * on contact. The chosen entry is then read back through getCardPre(1) and getName.
 */
package com.welviRo.commonObj.singleObj;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.welviRo.commonData.EquipData;
import com.welviRo.commonData.LeadPro;
import com.welviRo.commonTool.StrData;
import com.ixvoRix.BitGame;
import com.ixvoRix.WELVIRO;

import java.util.ArrayList;

public class Card {

	private int[] card = new int[2];
	private int[] cardArea = new int[4];
	
	private int[] cardPre = new int[2];//(0~1)卡片种类(名字)
	
	private String cardName;
	private boolean isDead;
	
	public Card(int[] card) {
		
		// The caller's array is kept by reference, so runMoveX also changes the array passed in.
		this.card = card;
		
		initCardArea();
		
		initCardPre();
		
	}
	
	private void initCardArea() {
		
		cardArea[0] = card[0];
		// The hit box is 22x8, centred 10 px above the card's anchor point.
		cardArea[1] = card[1] - 10;
		cardArea[2] = 22;
		cardArea[3] = 8;
		
	}
	
	private void initCardPre() {
		
		cardPre[0] = 0;
		
		ArrayList<int[]> a0 = new ArrayList<int[]>();
		ArrayList<int[]> a1 = new ArrayList<int[]>();
		ArrayList<int[]> a2 = new ArrayList<int[]>();
		
		// Candidates are entries of equipPro[i][0] within p-5 to p+5 inclusive. They are sorted by
		// column ii/3 into columns 0–2, 3–5 and 6–8; columns from 9 on are ignored.
		int p = LeadPro.lp.getLeadPro(0, 9, 0);
		
		for(int i = 0; i < EquipData.equipPro.length; i++)
			for(int ii = 0; ii < EquipData.equipPro[i][0].length; ii++)
				if(EquipData.equipPro[i][0][ii] >= p - 5 && EquipData.equipPro[i][0][ii] <= p + 5)
					switch(ii / 3) {
					case 0:
						a0.add(new int[] {i, ii});
						break;
					case 1:
						a1.add(new int[] {i, ii});
						break;
					case 2:
						a2.add(new int[] {i, ii});
						break;
					}
		
		// The default weights are 90/5/5 percent. The checks below zero the weight of each empty
		// bucket and give its share to the non-empty ones; for example, a1 empty with a0 and a2
		// filled gives 95/0/5.
		int[] r = new int[] {90, 5, 5};
		
		if(a0.size() == 0 && a1.size() > 0 && a2.size() > 0) {
			r[0] = 0;
			r[2] = 50;
			r[1] = 50;
		}
		if(a0.size() > 0 && a1.size() == 0 && a2.size() > 0) {
			r[0] = 95;
			r[1] = 0;
			r[2] = 5;
		}
		if(a0.size() > 0 && a1.size() > 0 && a2.size() == 0) {
			r[0] = 95;
			r[1] = 5;
			r[2] = 0;
		}
		if(a0.size() == 0 && a1.size() == 0 && a2.size() > 0) {
			r[1] = 0;
			r[0] = 0;
			r[2] = 100;
		}
		if(a0.size() == 0 && a1.size() > 0 && a2.size() == 0) {
			r[2] = 0;
			r[0] = 0;
			r[1] = 100;
		}
		if(a0.size() > 0 && a1.size() == 0 && a2.size() == 0) {
			r[0] = 100;
			r[2] = 0;
			r[1] = 0;
		}
		
		int ra = WELVIRO.getRandom(100);
		int rs = 0;
		// The three ranges split ra by the cumulative weights. With 90/5/5, values 0–89 pick
		// bucket 0, 90–94 bucket 1, and 95 or more bucket 2.
		if(ra >= 0 && ra <= r[0] - 1)
			rs = 0;
		if(ra >= r[0] && ra <= r[0] + r[1] - 1)
			rs = 1;
		if(ra >= r[0] + r[1])
			rs = 2;
		
		int[] s = new int[2];
		
		switch(rs) {
		case 0:
			int ran0 = WELVIRO.getRandom(a0.size());
			s[0] = a0.get(ran0)[0];
			s[1] = a0.get(ran0)[1];
			break;
		case 1:
			int ran1 = WELVIRO.getRandom(a1.size());
			s[0] = a1.get(ran1)[0];
			s[1] = a1.get(ran1)[1];
			break;
		case 2:
			int ran2 = WELVIRO.getRandom(a2.size());
			s[0] = a2.get(ran2)[0];
			s[1] = a2.get(ran2)[1];
			break;
		}
		
		// Row and column are packed as row*9+column and decoded by /9 and %9 below. For example,
		// row 2, column 4 gives 22.
		cardPre[1] = s[0] * 9 + s[1];
		
		cardName = StrData.equipName[cardPre[1] / 9][cardPre[1] % 9];
		
	}
	
	private void paintStatus(Canvas canvas, Paint paint) {
		
		WELVIRO.EP.paintImage(canvas, paint, BitGame.imageSrcs(227), card[0], card[1], WELVIRO.ANCHOR_CHD);
		
	}
	
	private void paintTest(Canvas canvas, Paint paint) {
		
	}
	
	public int getCardArea(int type) {
		
		return cardArea[type];
		
	}
	
	public int getCardPre(int type) {
		
		return cardPre[type];
		
	}

	public String getName() {
		
		return cardName;
		
	}
	
	public int getY() {
		
		return card[1];
		
	}
	
	public boolean isDead() {
		
		return isDead;
		
	}
	
	public void paint(Canvas canvas, Paint paint) {
		
		paintStatus(canvas, paint);
		
		paintTest(canvas, paint);
		
	}

	public boolean runArea(int[] leadArea) {
		
		// Both boxes are stored as centre and size, so each is shifted by half its size to a
		// top-left corner before the intersection test.
		if(WELVIRO.EM.intersectRectWithRect(cardArea[0] - cardArea[2] / 2, cardArea[1] - cardArea[3] / 2, cardArea[2], cardArea[3], leadArea[0] - leadArea[2] / 2, leadArea[1] - leadArea[3] / 2, leadArea[2], leadArea[3])) {
			isDead = true;
			return true;
		}else
			return false;
		
	}
	
	public void runMoveX(int v) {
		
		card[0] += v;
		
		// Keeps the hit box x in step with the drawn position.
		cardArea[0] = card[0];
		
	}

}
