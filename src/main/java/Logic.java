import java.util.Vector;

//************************************************************
//	Logic:
//
//	Finds every combination of one kind in a hand sorted by id.
//	Each method returns a new Vector of flat runs of 1 to 5
//	cards; the cards of a run rise by id, and the runs come
//	ordered by their highest card, weakest first.
//************************************************************
public class Logic{
	
	private static final int ONE=1;
	private static final int SAME=2;
	private static final int STRAIGHT=3;
	private static final int FLUSH=4;
	private static final int THREE_TWO=5;
	private static final int FOUR_ONE=6;
	private static final int FLUSH_STRAIGHT=7;
	
	public static Vector getOne(Vector hand){
		return find(hand,1,ONE);
	}
	
	public static Vector getTwo(Vector hand){
		return find(hand,2,SAME);
	}
	
	public static Vector getThree(Vector hand){
		return find(hand,3,SAME);
	}
	
	public static Vector getFour(Vector hand){
		return find(hand,4,SAME);
	}
	
	public static Vector getStraight(Vector hand){
		return find(hand,5,STRAIGHT);
	}
	
	public static Vector getFlush(Vector hand){
		return find(hand,5,FLUSH);
	}
	
	public static Vector getThree_Two(Vector hand){
		return find(hand,5,THREE_TWO);
	}
	
	public static Vector getFour_One(Vector hand){
		return find(hand,5,FOUR_ONE);
	}
	
	public static Vector getFlushStraight(Vector hand){
		return find(hand,5,FLUSH_STRAIGHT);
	}
	
	//=====================================
	private static Vector find(Vector hand,int size,int kind){
		// A flat list that a caller reads in steps of size; a hand with fewer than size cards
		// gives an empty Vector.
		Vector result=new Vector();
		// The hand must be sorted by id, or pick[] stops rising and the face checks in matches
		// fail.
		collect(hand,size,hand.size(),new Card[size],kind,result);
		return result;
	}
	
	//=====================================
	// Picks the highest card of the run first, rising through the hand, then the lower cards
	// below it, so pick[] always rises by id and the runs come weakest first.
	private static void collect(Vector hand,int left,int below,Card[] pick,int kind,Vector result){
		if(left==0){
			if(matches(pick,kind)){
				// pick[] is reused by the later calls, so its cards are copied out here.
				for(int i=0;i<pick.length;i++)result.addElement(pick[i]);
			}
			return;
		}
		// top starts at left-1 so enough lower cards remain below it; a 13-card hand with size 5
		// tries all 1287 picks.
		for(int top=left-1;top<below;top++){
			pick[left-1]=(Card)hand.elementAt(top);
			collect(hand,left-1,top,pick,kind,result);
		}
	}
	
	//=====================================
	// pick rises by id, so its faces never fall: equal first and last faces mean one face.
	private static boolean matches(Card[] pick,int kind){
		int last=pick.length-1;
		switch(kind){
		case SAME:
			return pick[0].getFace()==pick[last].getFace();
		case STRAIGHT:
			return isStraight(pick);
		case FLUSH:
			return isFlush(pick);
		case THREE_TWO:
			// Faces never fall, so the triple sits at the bottom (0 to 2) or at the top (2 to 4).
			return (pick[0].getFace()==pick[2].getFace() && pick[3].getFace()==pick[4].getFace())
			|| (pick[0].getFace()==pick[1].getFace() && pick[2].getFace()==pick[4].getFace());
		case FOUR_ONE:
			// The four sits at 0 to 3 or at 1 to 4; only four ids share a face, so no fifth joins
			// it.
			return pick[0].getFace()==pick[3].getFace() || pick[1].getFace()==pick[4].getFace();
		case FLUSH_STRAIGHT:
			return isStraight(pick) && isFlush(pick);
		}
		// ONE takes every pick.
		return true;
	}
	
	//=====================================
	private static boolean isStraight(Card[] pick){
		for(int i=1;i<pick.length;i++){
			// Faces do not wrap: face 12 followed by face 0 is no straight.
			if(pick[i-1].getFace()+1!=pick[i].getFace())return false;
		}
		return true;
	}
	
	//=====================================
	private static boolean isFlush(Card[] pick){
		for(int i=1;i<pick.length;i++){
			if(pick[i-1].getSuit()!=pick[i].getSuit())return false;
		}
		return true;
	}
}
