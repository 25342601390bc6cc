/*
 * Tracks up to eight touch slots, each with a history of 1024 samples whose newest entry is at
 * index 0. It answers press, hold, repeat and release queries, and stores orientation and
 * accelerometer readings. Add receives raw events: kind 1 claims a slot, kind 2 appends a move to
 * the nearest active slot, and kind 3 releases the nearest one. Push and Up stay set until Process
 * clears them. IsDown turns a held touch into timed repeats measured in TSystem.FRAME ticks. Init
 * must run before Add, because the history array starts with null entries.
 */
package engine.app;

public class TInput
{
  static final int MAX=1024;
  /**
   * Per-slot frame of the last IsDown firing, or of the press, which starts the first repeat
   * delay.
   */
  static long[] Timer=new long[8];
  /**
   * Per slot, whether the first Delay1 repeat has fired, so later repeats use Delay2.
   */
  static boolean[] FirstCheck=new boolean[8];
  static long Delay1, Delay2;//Delay1 속도만큼 Delay2 만큼 반복
  static boolean[] Use=new boolean[8];
  static boolean[] Push=new boolean[8];
  static boolean[] Up=new boolean[8];
  /**
   * Frame of the slot's last press or release, checked by moves.
   */
  static int[] CurrentFrame=new int[8];
  static SInputPoint[][] TouchPoint = new SInputPoint[8][MAX]; //[ 입력번호 인덱스 ][ 몇 프레임전 ]
  static float  OrientationX, OrientationY, OrientationZ;
  static float  AccelometerX, AccelometerY, AccelometerZ;
  static int TouchPointNumber;

  public static void Init(int pDelay1, int pDelay2)
  {
    for(int i1=0; i1<8; i1++)
    {
      for(int i2=0; i2<MAX; i2++) TouchPoint[i1][i2]=new SInputPoint();
    }
    SetDelay(pDelay1, pDelay2);
  }

  /**
   * All arrays are replaced with new ones, so code holding the old arrays no longer sees updates;
   * delays and sensor values are kept.
   */
  public static void Clear()
  {
    Use=null;
    Push=null;
    Up=null;
    CurrentFrame=null;
    Timer=null;
    TouchPoint=null;
    FirstCheck=null;
    
    Timer=new long[8];
    FirstCheck=new boolean[8];
    Use=new boolean[8];
    Push=new boolean[8];
    Up=new boolean[8];
    CurrentFrame=new int[8];
    TouchPoint=new SInputPoint[8][MAX];
    for(int i1=0; i1<8; i1++)
    {
      for(int i2=0; i2<MAX; i2++) TouchPoint[i1][i2]=new SInputPoint();
    }
  }

  public static void SetDelay(int pDelay1, int pDelay2)
  {
    Delay1=pDelay1;
    Delay2=pDelay2;
  }

  public static void Add(int pKind, int pIndex, int pX, int pY)
  {
    // The large starting value lets the first active slot win the nearest-slot search.
    float MinValue=999999.0f;
    float CurrValue;
    int MinIndex=0;
    int i1;

    int x;
    int y;

    if(pIndex<0 || pIndex>=8) return;

    //Device 좌표로 직접 변경한다.
    x=TDraw.Width *(pX-TDraw.ScreenLeft)/TDraw.ScreenWidth;
    // Each axis scales the offset from the screen origin to the drawing size with integer
    // division, e.g. Width 480, ScreenLeft 0, ScreenWidth 960 and pX 300 give x = 150.
    y=TDraw.Height*(pY-TDraw.ScreenTop)/TDraw.ScreenHeight;

    switch(pKind)
    {
      case 1:
        for(i1=0; i1<8; i1++)
        {
          if(Use[i1]==false)
          {
            pIndex=i1;
            break;
          }
        }
        // If the chosen slot is 4 or above, all state is cleared and slot 0 is used. When every
        // slot is busy, pIndex keeps the caller's value.
        if(pIndex>=4)
        {
          TInput.Clear();
          pIndex=0;
        }

        for(i1=0; i1<MAX; i1++)
        {
          TouchPoint[pIndex][i1].X=0;
          TouchPoint[pIndex][i1].Y=0;
          TouchPoint[pIndex][i1].MoveHorz=0;
          TouchPoint[pIndex][i1].MoveVert=0;
          TouchPoint[pIndex][i1].MoveLength=0;
          TouchPoint[pIndex][i1].Timer=0;
        }

        TouchPoint[pIndex][0].X=x;
        TouchPoint[pIndex][0].Y=y;

        // The loop above has zeroed entry 1, so a press always starts with zero movement.
        if(TouchPoint[pIndex][1].X==0 && TouchPoint[pIndex][1].Y==0)
        {
          TouchPoint[pIndex][0].MoveHorz=0;
          TouchPoint[pIndex][0].MoveVert=0;
          TouchPoint[pIndex][0].MoveLength=0;
        }
        else
        {
          TouchPoint[pIndex][0].MoveHorz   =TouchPoint[pIndex][0].X-TouchPoint[pIndex][1].X;
          TouchPoint[pIndex][0].MoveVert   =TouchPoint[pIndex][0].Y-TouchPoint[pIndex][1].Y;
          TouchPoint[pIndex][0].MoveLength =(float)Math.sqrt((TouchPoint[pIndex][0].MoveHorz*TouchPoint[pIndex][0].MoveHorz)
                                                            +(TouchPoint[pIndex][0].MoveVert*TouchPoint[pIndex][0].MoveVert));
        }
        TouchPoint[pIndex][0].Timer=TSystem.FRAME;

        CurrentFrame[pIndex]=TSystem.FRAME;
        // Only a slot that was free sets Push and starts the IsDown timer.
        if(Use[pIndex]==false)
        {
          Use[pIndex]=true;
          Push[pIndex]=true;
          Up[pIndex]=false;
          Timer[pIndex]=TSystem.FRAME;//IsDown용
        }
        break;
      case 2:
        for(i1=0; i1<8; i1++)
        {
          if(Use[i1]==true)
          {
            // Matching uses Manhattan distance to each slot's newest point, e.g. slots at (10,10)
            // and (100,100) against a move to (90,95) give 165 and 15, so slot 1 wins. With no
            // active slot, slot 0 is used.
            CurrValue=Math.abs(TouchPoint[i1][0].X-x)+Math.abs(TouchPoint[i1][0].Y-y);
            if(CurrValue<MinValue)
            {
              MinIndex=i1;
              MinValue=CurrValue;
            }
          }
        }
        pIndex=MinIndex;
        // Only a press or release sets CurrentFrame, so a move in the same frame as the press is
        // dropped and the press sample is kept.
        if(CurrentFrame[pIndex]!=TSystem.FRAME)
        { // 프레임 당 입력 허용
          // Shifting every sample back one place drops the oldest entry, at index 1023.
          for(i1=MAX-1; i1>=1; i1--)
          {
            TouchPoint[pIndex][i1].X=TouchPoint[pIndex][i1-1].X;
            TouchPoint[pIndex][i1].Y=TouchPoint[pIndex][i1-1].Y;
            TouchPoint[pIndex][i1].MoveHorz=TouchPoint[pIndex][i1-1].MoveHorz;
            TouchPoint[pIndex][i1].MoveVert=TouchPoint[pIndex][i1-1].MoveVert;
            TouchPoint[pIndex][i1].MoveLength=TouchPoint[pIndex][i1-1].MoveLength;
            TouchPoint[pIndex][i1].Timer=TouchPoint[pIndex][i1-1].Timer;
          }
          TouchPoint[pIndex][0].X=x;
          TouchPoint[pIndex][0].Y=y;

          // The delta is taken from the previous sample, e.g. (47,36) to (50,40) gives 3, 4 and
          // length 5.
          TouchPoint[pIndex][0].MoveHorz=TouchPoint[pIndex][0].X-TouchPoint[pIndex][1].X;
          TouchPoint[pIndex][0].MoveVert=TouchPoint[pIndex][0].Y-TouchPoint[pIndex][1].Y;
          TouchPoint[pIndex][0].MoveLength=(float)Math.sqrt((TouchPoint[pIndex][0].MoveHorz*TouchPoint[pIndex][0].MoveHorz)
                                                           +(TouchPoint[pIndex][0].MoveVert*TouchPoint[pIndex][0].MoveVert));
          TouchPoint[pIndex][0].Timer=TSystem.FRAME;

          Use[pIndex]=true;
          Push[pIndex]=false;
          Up[pIndex]=false;
        }
        break;
      case 3:
        // A release uses the same nearest-slot match. It does not store its own coordinates, so
        // entry 0 still holds the last move.
        for(i1=0; i1<8; i1++)
        {
          if(Use[i1]==true)
          {
            CurrValue=Math.abs(TouchPoint[i1][0].X-x)+Math.abs(TouchPoint[i1][0].Y-y);
            if(CurrValue<MinValue)
            {
              MinIndex=i1;
              MinValue=CurrValue;
            }
          }
        }
        pIndex=MinIndex;
        CurrentFrame[pIndex]=TSystem.FRAME;
        // Up is raised only if the slot was active, and FirstCheck is reset so the next hold waits
        // Delay1 again.
        if(Use[pIndex]) Up[pIndex]=true;
        else Up[pIndex]=false;
        Use[pIndex]=false;
        FirstCheck[pIndex]=false;
        break;
    }
  }

  /**
   * Clearing Push and Up here makes each of them true for the frames until the next call, normally
   * one frame.
   */
  public static void Process()
  {
    for(int i1=0; i1<8; i1++)
    {
      Push[i1]=false;
      Up[i1]=false;
    }
  }

  /**
   * Returns -1 for an index outside 0..7 or before Init has filled the slots.
   */
  public static float GetX(int pIndex)
  {
    if(pIndex<0 || pIndex>=8) return -1;
    if(TouchPoint[pIndex][0]==null) return -1;
    return TouchPoint[pIndex][0].X;
  }

  public static float GetY(int pIndex)
  {
    if(pIndex<0 || pIndex>=8) return -1;
    if(TouchPoint[pIndex][0]==null) return -1;
    return TouchPoint[pIndex][0].Y;
  }

  public static float GetMoveHorz(int pIndex)
  {
    if(pIndex<0 || pIndex>=8) return -1;
    return GetMoveHorz(pIndex, 0);
  }

  /**
   * With pTime above 0, deltas are summed from newest to oldest while each sample is at most pTime
   * frames old, stopping at the first older one. For example, at FRAME 100 with samples at frames
   * 100, 99, 97 and 90 holding 2, 3, 1 and 5, pTime 3 gives 6.
   */
  public static float GetMoveHorz(int pIndex, int pTime)
  {
    int i1;
    float Length=0;
    if(pIndex<0 || pIndex>=8) return -1;
    if(pTime==0) Length=TouchPoint[pIndex][0].MoveHorz;
    else
    {
      for(i1=0; i1<MAX; i1++) if(TSystem.FRAME-TouchPoint[pIndex][i1].Timer<=pTime) Length+=TouchPoint[pIndex][i1].MoveHorz;
                              else break;
    }
    return Length;
  }

  public static float GetMoveVert(int pIndex)
  {
    return GetMoveVert(pIndex, 0);
  }

  public static float GetMoveVert(int pIndex, int pTime)
  {
    int i1;
    float Length=0;
    if(pIndex<0 || pIndex>=8) return -1;
    if(pTime==0) Length=TouchPoint[pIndex][0].MoveVert;
    else
    {
      for(i1=0; i1<MAX; i1++) if(TSystem.FRAME-TouchPoint[pIndex][i1].Timer<=pTime) Length+=TouchPoint[pIndex][i1].MoveVert;
                              else break;
    }
    return Length;
  }

  public static float GetMoveLength(int pIndex)
  {
    return GetMoveLength(pIndex, 0);
  }

  /**
   * The windowed sum adds segment lengths, so it measures the path travelled, not the
   * straight-line distance.
   */
  public static float GetMoveLength(int pIndex, int pTime)
  {
    int i1;
    float Length=0;
    if(pIndex<0 || pIndex>=8) return -1;
    if(pTime==0) Length=TouchPoint[pIndex][0].MoveLength;
    else
    {
      for(i1=0; i1<MAX; i1++) if(TSystem.FRAME-TouchPoint[pIndex][i1].Timer<=pTime) Length+=TouchPoint[pIndex][i1].MoveLength;
                              else break;
    }
    return Length;
  }

  public static boolean IsUse(int pIndex)
  {
    if(pIndex<0 || pIndex>=8) return false;
    return Use[pIndex];
  }

  public static boolean IsUse(int pIndex, SArea pArea)
  {
    return IsUse(pIndex, pArea.Left, pArea.Top, pArea.Width, pArea.Height);
  }

  /**
   * The rectangle is half-open: X must be at least pX and below pX+pWidth, and the same holds for
   * Y.
   */
  public static boolean IsUse(int pIndex, int pX, int pY, int pWidth, int pHeight)
  {
    if(pIndex<0 || pIndex>=8) return false;
    return Use[pIndex]
           && (TouchPoint[pIndex][0].X>=pX) && (TouchPoint[pIndex][0].Y>=pY)
           && (TouchPoint[pIndex][0].X<pX+pWidth) && (TouchPoint[pIndex][0].Y<pY+pHeight);
  }
  /**
   * Gives keyboard-style repeat, e.g. with Delay1 30 and Delay2 5 a touch pressed at frame 0 is
   * true at frame 0, then at 30, 35, 40 and so on. Timer moves only when a repeat fires, so the
   * gaps assume a call every frame.
   */
  public static boolean IsDown(int pIndex)
  {
    boolean result=false;
    if(IsUse(pIndex))
    {
      if(IsPush(pIndex)) result=true;
      else if(FirstCheck[pIndex]==false)
      {
        if((int)(TSystem.FRAME-Timer[pIndex])>=Delay1)
        {
          Timer[pIndex]=TSystem.FRAME;
          FirstCheck[pIndex]=true;
          result=true;
        }
      }
      else
      {
        if((int)(TSystem.FRAME-Timer[pIndex])>=Delay2)
        {
          Timer[pIndex]=TSystem.FRAME;
          result=true;
        }
      }
    }
    return result;
  }

  public static boolean IsDown(int pIndex, SArea pArea)
  {
    return IsDown(pIndex, pArea.Left, pArea.Top, pArea.Width, pArea.Height);
  }

  /**
   * Outside the area the timer does not advance, so repeats resume on re-entry once the delay has
   * passed.
   */
  public static boolean IsDown(int pIndex, int pX, int pY, int pWidth, int pHeight)
  {
    if(IsUse(pIndex, pX, pY, pWidth, pHeight)) return IsDown(pIndex);
    else return false;
  }

  public static boolean IsPush(int pIndex)
  {
    if(pIndex<0 || pIndex>=8) return false;
    return Push[pIndex];
  }

  public static boolean IsPush(int pIndex, SArea pArea)
  {
    return IsPush(pIndex, pArea.Left, pArea.Top, pArea.Width, pArea.Height);
  }

  public static boolean IsPush(int pIndex, int pX, int pY, int pWidth, int pHeight)
  {
    if(pIndex<0 || pIndex>=8) return false;
    return Push[pIndex]
         && (TouchPoint[pIndex][0].X>=pX) && (TouchPoint[pIndex][0].Y>=pY)
         && (TouchPoint[pIndex][0].X<pX+pWidth) && (TouchPoint[pIndex][0].Y<pY+pHeight);
  }

  public static boolean IsUp(int pIndex)
  {
    if(pIndex<0 || pIndex>=8) return false;
    return Up[pIndex];
  }

  public static boolean IsUp(int pIndex, SArea pArea)
  {
    return IsUp(pIndex, pArea.Left, pArea.Top, pArea.Width, pArea.Height);
  }

  /**
   * The area test uses the last recorded point, because a release stores no coordinates.
   */
  public static boolean IsUp(int pIndex, int pX, int pY, int pWidth, int pHeight)
  {
    if(pIndex<0 || pIndex>=8) return false;
    return Up[pIndex]
         && (TouchPoint[pIndex][0].X>=pX) && (TouchPoint[pIndex][0].Y>=pY)
         && (TouchPoint[pIndex][0].X<pX+pWidth) && (TouchPoint[pIndex][0].Y<pY+pHeight);
  }

  public static float GetOrientationX()
  {
    return OrientationX;
  }

  public static float GetOrientationY()
  {
    return OrientationY;
  }

  public static float GetOrientationZ()
  {
    return OrientationZ;
  }

  /**
   * An X reading within ±90 has both X and Y negated, e.g. (30,10) becomes (-30,-10). Any other X
   * is shifted by 180, e.g. -150 becomes 30. Z is stored unchanged.
   */
  public static void SetOrientation(float pX, float pY, float pZ)
  {
    OrientationX=pX;
    OrientationY=pY;
    if(Math.abs(OrientationX)<=90) //세로보기 모드일때
    {
      OrientationX=-OrientationX;
      OrientationY=-OrientationY;
    }
    else //가로보기 모드일때
    {
      OrientationX+=180;
    }
    OrientationZ=pZ;
  }

  public static float GetAccelometerX()
  {
    return AccelometerX;
  }

  public static float GetAccelometerY()
  {
    return AccelometerY;
  }

  public static float GetAccelometerZ()
  {
    return AccelometerZ;
  }

  public static void SetAccelometer(float pX, float pY, float pZ)
  {
    AccelometerX=pY;//가로감도를 세로옵션으로 조정
    AccelometerY=pX;//세로감도를 가로옵션으로 조정
    AccelometerZ=pZ;
  }

  /**
   * Shaking is reported when any axis magnitude exceeds 19, e.g. readings of (5,-20,3) return
   * true.
   */
  public static boolean IsSwing()
  {
    return (Math.abs(AccelometerX)>19 || Math.abs(AccelometerY)>19 || Math.abs(AccelometerZ)>19);
  }
}
