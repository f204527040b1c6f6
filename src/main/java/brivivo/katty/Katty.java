/*
 * A player sprite on an 8 by 6 grid of 80-pixel cells. X and Y hold the cell, and the sprite sits
 * at that cell's centre, so cell 2,1 is drawn at 200,120. Each move shifts the sprite one cell and
 * updates the cell index with it, unless it is already at the edge. choilai returns the sprite to
 * cell 0,0 and clears diem.
 */
package brivivo.katty;

import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class Katty extends Sprite{

	private int mWeight;
	public int X,Y,diem;
	public int n_cot, n_dong, d_cot;
	
	public Katty(int pX, int pY,
			ITextureRegion pTextureRegion,
			VertexBufferObjectManager pVertexBufferObjectManager) {
		super(pX*80+40, pY*80+40, pTextureRegion, pVertexBufferObjectManager);
		X = pX;
		Y = pY;
		diem = 0;
		n_cot = 8;
		n_dong = 6;
		d_cot = 80;
	}
	public void choilai() {
		X = 0;
		Y = 0;
		diem = 0;
		setPosition(d_cot / 2, d_cot / 2);
	}
	public void moveCatLeft() {
		if (getX()>d_cot/2){
			setPosition(getX()-d_cot, getY());
			X--;
		}
	}

	public void moveCatRight() {
		// The last column's centre is 80*8 - 40 = 600, so moving right stops there.
		if (getX()<d_cot*n_cot-d_cot/2){
			setPosition(getX()+d_cot, getY());
			X++;
		}
	}
	public void moveCatUp() {
		if (getY()<d_cot*n_dong-d_cot/2){
			setPosition(getX(), getY()+d_cot);
			Y++;
		}
	}
	public void moveCatDown() {
		if (getY()>d_cot/2){
			setPosition(getX(), getY()-d_cot);
			Y--;
		}
	}

}
