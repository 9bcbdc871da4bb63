/*
 * Repaints a Canvas at a fixed rate: run loops forever and, while stop is 0, sleeps sleepTime
 * milliseconds (300 by default) and then requests a repaint of the 128 by 144 area at the origin.
 */
import javax.microedition.lcdui.Canvas;

//************************************************************
//	Run:
//
//	スレッドクラス
//	画面を更新してアニメーション制御する
//************************************************************
public class Run implements Runnable{
	
	Canvas mainscreen;
	//コンストラクタ
	public Run(Canvas canvas){
	  mainscreen=canvas;
	}
	
	
	int stop=0;//スレッドのストップフラグ
	int sleepTime=300;//待ち時間
		
	//----------------------------------------------
	//	run
	//
	//	スレッド起動時実行メソッド
	//	
	//	画面を更新してアニメーション制御
	//	
	//----------------------------------------------
	public void run() {
		while(true){
			
			//スレッドが中止の場合入らない
			if(stop==0){
			  
			  //待ち時間の後に画面を再描画する
		  	  try{
			    // The loop's only exit is a sleep that throws, for example on interrupt.
			    Thread.sleep(sleepTime);
		  	  }catch(Exception e){return;}
			    
			  mainscreen.repaint(0,0,128,144);
			}
			
			
		}
		
  	}
	 
	
	
}
