/*
 * Loads sprite data from asset streams into arrays indexed by sprite id: nested int tables per
 * sprite, a shared bitmap table, a two-int index table and, only when isLoadSpxdb is set, groups
 * of four ints per sprite. loadingData sizes the arrays and calls loadActions, loadImages and
 * loadCollisions in that order. loadActions also gathers the image numbers the requested sprites
 * use and sorts them, so that loadImages decodes only those bitmaps while still reading past the
 * bytes of the others. All values are big-endian ints read through DataInputStream. disingData
 * drops every reference, and the static sc follows the most recently constructed instance.
 */
package com.ixvoRix;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.DataInputStream;
import java.io.InputStream;
import java.util.Vector;

/**
 *
 * 角色相关数据
 */
public class PeoCtrl {
    //角色数据ID
    private int[] spxIndex;
    //角色IMAGE
    public Bitmap[] images;
    //0-RECT [spxIndex][][][]{x,y,w,h}
    public int[][][][][] collis_spxdb;
    public int[][] imageIndex;//每项两个值
    /**
     * Ascending with no duplicates; filled by loadActions and walked by loadImages.
     */
    private int[] usedImage;//使用到的IMAGE
    /**
     * First index is the sprite id; the lengths of the three inner levels come from the file, so
     * rows can differ in size.
     */
    public int[][][][] spxAction;
    /**
     * False after construction; loadCollisions reads nothing unless this is set before
     * loadingData.
     */
    public boolean isLoadSpxdb;

    /**
     * Reassigned by the constructor, so it refers to the last PeoCtrl created.
     */
    public static PeoCtrl sc = new PeoCtrl();
	private int intTempA;
	private int intTempB;
	private int intTempC;
    public PeoCtrl() {
    	isLoadSpxdb = false;
    	sc = this;
    }
    private void loadActions() {
		// Any exception stops loading at that point and is dropped, so the arrays keep only what
		// was read before it.
		try {
			int len;
			//收集用到的IMAGE索引（去重）
            Vector usedIds = new Vector();
			for (int i = 0; i < spxIndex.length; i++) {
				// One stream per requested sprite id: a count of counted lists nested three deep,
				// then a count of image numbers followed by the numbers.
				InputStream stream = WELVIRO.resources.getAssets().open("wzlrSpx/ispx"+spxIndex[i]+".jpg");
				DataInputStream inputAdapter=new DataInputStream(stream);
            	//处理ACTION数量
				len = inputAdapter.readInt();
            	spxAction[spxIndex[i]] = new int[len][][];
                for (int j = 0; j < spxAction[spxIndex[i]].length; j++) {
                	len = inputAdapter.readInt();
                	spxAction[spxIndex[i]][j] = new int[len][];
                    for (int k = 0; k < spxAction[spxIndex[i]][j].length; k++) {
                    	len = inputAdapter.readInt();
                    	spxAction[spxIndex[i]][j][k] = new int[len];
                        for (int l = 0; l < spxAction[spxIndex[i]][j][k].length; l++) {
                        	spxAction[spxIndex[i]][j][k][l] = inputAdapter.readInt();
                        }
                    }
                }
                //读取用到的IMAGE索引，去掉重复的
                len = inputAdapter.readInt();
                for (int j = 0; j < len; j++) {
                	Integer imageNo=inputAdapter.readInt();
                	// indexOf compares with equals, so a number used by several sprites is kept
                	// once; sprites listing {3,1} and {1,5} give 3,1,5.
                	if (usedIds.indexOf(imageNo)==-1) {
                		usedIds.addElement(imageNo);
					}
                }
                //资源管工
        		inputAdapter.close();
        		inputAdapter=null;
        		stream.close();
        		stream=null;
            }
            // Counted before sorting, which leaves the size unchanged.
            len = usedIds.size();
            
            // Ascending order is required. loadImages walks usedImage with one cursor while the
            // image index rises, so unsorted entries would be skipped and their images never
            // decoded.
            sortSizeInt(usedIds, false);
            //排序后的IMAGE索引放入库存
            usedImage = new int[len];
            // With 3,1,5 gathered above this yields {1,3,5}.
            for (int i = 0; i < usedImage.length; i++) {
                //IMAGE的IDX
                usedImage[i] = ((Integer) usedIds.elementAt(i)).intValue();
            }
        } catch (Exception e) {
        }
	}
    private void loadImages() {
		try {
			int len;
			// A single shared file holding an image count, then a byte length and that many bytes
			// for each image, then the index table.
			InputStream stream = WELVIRO.resources.getAssets().open("wzlrSpx/ispx.jpg");
			DataInputStream inputAdapter=new DataInputStream(stream);
            //读入IMAGE（只解码用到的IMAGE）
            len = inputAdapter.readInt();
            images = new Bitmap[len];
            int usedStep=0;
            byte[] bytes=null;
            for (int i = 0; i < images.length; i++) {
            	// Every image's bytes are read, used or not, because the next length field follows
            	// them in the stream.
            	bytes = new byte[inputAdapter.readInt()];
            	inputAdapter.readFully(bytes);
                // One cursor through the sorted usedImage: {1,3} decodes images 1 and 3 and only
                // skips over 0, 2 and 4.
                if (usedStep<usedImage.length&&usedImage[usedStep]==i) {
                    if (images[i] == null) {

                    	images[i] = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
                    }
                    usedStep++;
                }
            }
            //处理IMAGE索引
            len = inputAdapter.readInt() ;
            // Each entry takes exactly two ints from the stream.
            imageIndex = new int[len][];
            for (int i = 0; i < imageIndex.length ; i++) {
            	imageIndex[i] = new int[2];
                for (int j = 0; j < imageIndex[i].length; j++) {
                	imageIndex[i][j] = inputAdapter.readInt();
                }
            }
            //close
    		inputAdapter.close();
    		inputAdapter=null;
    		stream.close();
    		stream=null;
        } catch (Exception e) {
        }
    }
    private void loadCollisions() {
    	// Unless the flag is set, collis_spxdb keeps null rows for every id.
    	if (isLoadSpxdb) {
			try {
				int spxid;
				int len;
				for (int a = 0; a < spxIndex.length; a++) {
					spxid = spxIndex[a];
	            	// Unlike the other two loaders, this reads from the asset root, one file per
	            	// sprite id.
	            	InputStream stream = WELVIRO.resources.getAssets().open("spxdb"+spxid+".jpg");
	            	DataInputStream inputAdapter=new DataInputStream(stream);
	                len = inputAdapter.readInt();
	                collis_spxdb[spxid] = new int[len][][][];
	                for (int i = 0; i < collis_spxdb[spxid].length; i++) {
	                	len = inputAdapter.readInt();
	                	collis_spxdb[spxid][i] = new int[len][][];
	                    for (int j = 0; j < collis_spxdb[spxid][i].length; j++) {
	                    	len = inputAdapter.readInt();
	                    	// Innermost rows are fixed at four ints, read in order into slots 0 to
	                    	// 3.
	                    	collis_spxdb[spxid][i][j] = new int[len][4];
	                        for (int k = 0; k < collis_spxdb[spxid][i][j].length; k++) {
	                            collis_spxdb[spxid][i][j][k][0] = inputAdapter.readInt();
	                            collis_spxdb[spxid][i][j][k][1] = inputAdapter.readInt();
	                            collis_spxdb[spxid][i][j][k][2] = inputAdapter.readInt();
	                            collis_spxdb[spxid][i][j][k][3] = inputAdapter.readInt();
	                        }
	                    }
	                }
	        		inputAdapter.close();
	        		inputAdapter=null;
	            	stream.close(); 
	            	stream=null;
	            }
	        } catch (Exception e) {
	        }
		}    	
	}

	private void quickSortDescending(Vector a, int left, int right) {
        // Partitions around the middle element's value. For example, [2,7,4] has mid 7 and swaps 2
        // with 7 to give [7,2,4], and the sub-range [2,4] then swaps to give [7,4,2].
        int i = left, j = right;
        //取中间的值作为基准
        int mid = ((Integer) a.elementAt((left + right) / 2)).intValue();
        //降序：大的往左侧靠
        do {
        	while ((((Integer)a.elementAt(i)).intValue() - mid) > 0 && i < right) {
                i++;
            }
        	while ((((Integer)a.elementAt(j)).intValue() - mid) < 0 && j > left) {
                j--;
            }
            // Values equal to mid stop both scans and are swapped, and i and j always cross, so
            // recursion works on strictly smaller ranges.
            if (i <= j) {
            	Object temp = a.elementAt(i);
                a.setElementAt(a.elementAt(j), i);
                a.setElementAt(temp, j);
                i++;
                j--;
            }
        } while (i <= j);
        if (i < right) {
            quickSortDescending(a, i, right);
        }
        if (j > left) {
            quickSortDescending(a, left, j);
        }
    }
	/**
	 * Sorts descending when descending is true, else ascending. An empty vector is left untouched.
	 */
	public void sortSizeInt(Vector vector, boolean descending) {
        if (vector.size() > 0) {
            if (descending) {
                quickSortDescending(vector, 0, vector.size() - 1);
            } else {
                quickSortAscending(vector, 0, vector.size() - 1);
            }
        }
    }
    private void quickSortAscending(Vector a, int left, int right) {
        int i = left, j = right;
        // For example, [3,1,5] has mid 1 and swaps 3 with 1 to give [1,3,5], and the right part
        // [3,5] is then found already ordered.
        int mid = ((Integer) a.elementAt((left + right) / 2)).intValue();
        do {
        	// Ascending counterpart of quickSortDescending.
        	while ((((Integer)a.elementAt(i)).intValue() - mid) < 0 && i < right) {
                i++;
            }
        	while ((((Integer)a.elementAt(j)).intValue() - mid) > 0 && j > left) {
                j--;
            }
            if (i <= j) {
            	Object temp = a.elementAt(i);
                a.setElementAt(a.elementAt(j), i);
                a.setElementAt(temp, j);
                i++;
                j--;
            }
        } while (i <= j);
        if (i < right) {
            quickSortAscending(a, i, right);
        }
        if (j > left) {
            quickSortAscending(a, left, j);
        }
    }

	/**
	 * 释放SPX数据
	 */
    public void disingData() {
    	// Only references are dropped; isLoadSpxdb is kept, and loadingData must run again before
    	// any array is read.
    	images = null;
        imageIndex = null;
        spxIndex = null;
        spxAction = null;
        usedImage = null;
        collis_spxdb = null;
    }

    /**
     * The arrays are indexed by sprite id, so allSpxLen must exceed every id in spxIds. loadActions
     * must run before loadImages, which reads usedImage.
     */
    public void loadingData(int[] spxIds, int allSpxLen) {
        // The caller's array is kept as given, not copied.
        spxIndex = spxIds;
        // Rows for ids not listed in spxIds stay null.
        spxAction = new int[allSpxLen][][][];
        collis_spxdb = new int[allSpxLen][][][][];
        //开始处理数据
        loadActions();
        loadImages();
        loadCollisions();
    }
}
