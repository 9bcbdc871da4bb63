//************************************************************
//	Card:
//
//	One of the 52 cards. Ids 1 to 52 rise with strength; four
//	ids share a face, so face=(id-1)/4 and suit=(id-1)%4.
//	Its image is /cards/c<id>.png.
//************************************************************
public class Card{
	
	private int id;
	
	public Card(int id){
		this.id=id;
	}
	
	//=====================================
	public int getId(){
		return id;
	}
	
	//=====================================
	public int getFace(){
		// Ids run 1 to 52, so faces run 0 to 12; id 10 gives face 9/4=2 and suit 9%4=1.
		return (id-1)/4;
	}
	
	//=====================================
	public int getSuit(){
		return (id-1)%4;
	}
}
