/*
 * Implements a scrollable grid of equal-sized cells inside a field rectangle, mapping touch points
 * to cell indices and to per-cell sub-buttons. Input is expected as KeyDown, any number of KeyUse
 * calls, then KeyUp. KeyDown records the press point and the cell under it. KeyUse drags the
 * offset m_X/m_Y and drops the selection once the finger has moved more than 10 pixels. KeyUp
 * reports the cell only if it is still the pressed one, then Refresh starts interpolations that
 * pull an overshooting offset back into range, which Update copies into m_X/m_Y each frame.
 */
package com.ralvevia.ElfDefense;

class ScrollUI {
    protected int m_ButtonSize = 0;
    /**
     * Fixed pool of ten per-cell buttons; m_ButtonSize says how many are in use and must not
     * exceed 10.
     */
    protected Button[] m_Button = new Button[10];
    /**
     * Cell count, which may be less than columns times rows; CheckPos rejects indices at or past
     * it.
     */
    protected int m_ObjNum;
    /**
     * Drag distance accumulated since the last KeyDown, compared against the 10-pixel threshold in
     * KeyUseCheck.
     */
    protected int m_MoveY;
    protected int m_MoveX;
    /**
     * Last pointer position, used as the base for each drag delta.
     */
    protected int m_KeyY;
    protected int m_KeyX;
    protected Button m_Cliping;
    /**
     * Touch area; throughout the class m_w and m_h are used as right and bottom edges, since width
     * is m_w - m_x.
     */
    protected Button m_Field;
    protected Interpolation m_XInterpolation;
    protected Interpolation m_YInterpolation;
    protected int m_WidthObj;
    protected int m_WidthObjBoundary;
    protected int m_WidthObjNum;
    /**
     * Scroll offset in pixels, added to field-relative coordinates to get content coordinates.
     */
    protected int m_X;
    protected boolean m_WidthScrollState;
    protected int m_HeightObj;
    protected int m_HeightObjBoundary;
    protected int m_HeightObjNum;
    protected int m_Y;
    protected boolean m_HeightScrollState;
    protected int m_ScrollPowerX;
    protected int m_ScrollPowerY;
    protected boolean m_UpdateState;
    /**
     * Cell pressed in the current gesture, or -1 once none is selected.
     */
    protected int m_SelectIndex;
    protected int m_PosState;
    boolean m_ScrollState;
    protected int m_FocusIndex;

    ScrollUI() {
        m_Field = new Button();
        m_Cliping = new Button();
        m_XInterpolation = new Interpolation();
        m_YInterpolation = new Interpolation();

        for (int i = 0; i < 10; ++i) {
            m_Button[i] = new Button();
        }

        this.m_WidthObj = 0;
        this.m_WidthObjBoundary = 0;
        this.m_WidthObjNum = 0;
        this.m_X = 0;
        this.m_WidthScrollState = false;
        this.m_HeightObj = 0;
        this.m_HeightObjBoundary = 0;
        this.m_HeightObjNum = 0;
        this.m_Y = 0;
        this.m_HeightScrollState = false;
        this.m_ScrollPowerX = 1;
        this.m_ScrollPowerY = 1;
        this.m_UpdateState = false;
        this.m_SelectIndex = -1;
        this.m_XInterpolation.SetScale(0.1F);
        this.m_YInterpolation.SetScale(0.1F);
        this.m_ButtonSize = 0;
        // Init stops both interpolations so nothing animates before the first Refresh.
        this.Init();
        this.m_ScrollState = false;
    }

    void Init() {
        this.m_X = 0;
        this.m_Y = 0;
        this.m_XInterpolation.Stop();
        this.m_YInterpolation.Stop();
    }

    int GetScrolX() {
        return this.m_X;
    }

    int GetScrolY() {
        return this.m_Y;
    }

    void SetObjectBoundary(int Width, int Height) {
        this.m_WidthObjBoundary = Width;
        this.m_HeightObjBoundary = Height;
    }

    void SetWidthScrol(boolean State) {
        this.m_WidthScrollState = State;
    }

    void SetHeightScrol(boolean State) {
        this.m_HeightScrollState = State;
    }

    void SetObjectNum(int XNum, int YNum, int Num) {
        this.m_WidthObjNum = XNum;
        this.m_HeightObjNum = YNum;
        this.m_ObjNum = Num;
    }

    int GetObjectNumX() {
        return this.m_WidthObjNum;
    }

    int GetObjectNumY() {
        return this.m_HeightObjNum;
    }

    int GetObjectNum() {
        return this.m_WidthObjNum * this.m_HeightObjNum;
    }

    /**
     * Relies on Lib.ButtonCheck to set m_Field.m_Press; a press outside the field returns -1, and
     * KeyUse and KeyUp then also do nothing but return -1.
     */
    int KeyDown(int X, int Y) {
        Lib.ButtonCheck(this.m_Field, X, Y);
        return this.m_Field.m_Press == 0 ? -1 : this.KeyDownCheck(X, Y);
    }

    int KeyUse(int X, int Y) {
        int RtnValue = -1;
        if (this.m_Field.m_Press == 0) {
            RtnValue = -1;
        } else {
            // Same overflow as GetTotalWidth/GetTotalHeight: content size beyond the field,
            // positive only when there is something to scroll.
            int Width = this.m_WidthObjNum * this.m_WidthObj;
            int Height = this.m_HeightObjNum * this.m_HeightObj;
            Width += this.m_WidthObjBoundary * (this.m_WidthObjNum - 1);
            Height += this.m_HeightObjBoundary * (this.m_HeightObjNum - 1);
            Width -= this.m_Field.m_w - this.m_Field.m_x;
            Height -= this.m_Field.m_h - this.m_Field.m_y;
            if (this.m_WidthScrollState && Width > 0) {
                // The offset moves against the finger: dragging left by 20 pixels with power 1
                // adds 20 to m_X. This must run before KeyUseCheck, which overwrites m_KeyX with
                // the new point.
                this.m_X += (this.m_KeyX - X) * this.m_ScrollPowerX;
            }

            if (this.m_HeightScrollState && Height > 0) {
                this.m_Y += (this.m_KeyY - Y) * this.m_ScrollPowerY;
            }

            RtnValue = this.KeyUseCheck(X, Y);
        }

        return RtnValue;
    }

    int KeyUp(int X, int Y) {
        this.m_ScrollState = false;
        int RtnValue = -1;
        if (this.m_Field.m_Press == 0) {
            this.m_SelectIndex = -1;
            RtnValue = -1;
        } else {
            RtnValue = this.KeyUpCheck(X, Y);
            this.Refresh();
        }

        return RtnValue;
    }

    void SetField(int X, int Y, int Width, int Height) {
        Lib.ButtonSet(this.m_Field, X, Y, Width, Height);
    }

    void Update() {
        if (this.m_UpdateState) {
            if (this.m_WidthScrollState && !this.m_XInterpolation.IsPlay()) {
                this.m_XInterpolation.Update();
                this.m_X = this.m_XInterpolation.GetPresent();
            }

            if (this.m_HeightScrollState && !this.m_YInterpolation.IsPlay()) {
                this.m_YInterpolation.Update();
                this.m_Y = this.m_YInterpolation.GetPresent();
            }
        }

    }

    /**
     * Takes content coordinates. Example with cell width 100 and gap 10 (pitch 110): X 230 gives
     * column 2, remainder 10, a hit; X 105 gives remainder 105, in the gap, so -1. The remainder
     * test uses <= so the pixel at the cell's right edge still counts.
     */
    int CheckPos(int X, int Y) {
        int Width = this.m_WidthObjBoundary + this.m_WidthObj;
        int Height = this.m_HeightObjBoundary + this.m_HeightObj;
        int UseX = 0;
        int ShareX = 0;
        int UseY = 0;
        int ShareY = 0;
        if (Width > 0) {
            UseX = X / Width;
            ShareX = X % Width;
        }

        if (Height > 0) {
            UseY = Y / Height;
            ShareY = Y % Height;
        }

        int Index;
        if (UseX < this.m_WidthObjNum && ShareX <= this.m_WidthObj && UseY < this.m_HeightObjNum && ShareY <= this.m_HeightObj) {
            Index = UseX + this.m_WidthObjNum * UseY;
            if (Index >= this.m_ObjNum) {
                Index = -1;
            }
        } else {
            Index = -1;
        }

        return Index;
    }

    void SetScrollPowerX(int Power) {
        this.m_ScrollPowerX = Power;
    }

    void SetScrollPowerY(int Power) {
        this.m_ScrollPowerY = Power;
    }

    /**
     * Column is Index % columns, row is Index / columns: with 3 columns, index 5 is column 2, row
     * 1. The scroll offset is subtracted to give a screen position.
     */
    int GetObjPosX(int Index) {
        return this.m_WidthObjNum <= 0 ? 0 : this.m_Field.m_x + (Index % this.m_WidthObjNum * (this.m_WidthObjBoundary + this.m_WidthObj) - this.m_X);
    }

    int GetObjPosY(int Index) {
        return this.m_HeightObjNum > 0 && this.m_WidthObjNum > 0 ? this.m_Field.m_y + (Index / this.m_WidthObjNum * (this.m_HeightObjBoundary + this.m_HeightObj) - this.m_Y) : 0;
    }

    void SetObjectWidth(int Power) {
        this.m_WidthObj = Power;
    }

    void SetObjectHeight(int Power) {
        this.m_HeightObj = Power;
    }

    /**
     * Maps the offset, clamped to 0..overflow, onto the bar's travel. Field width 400, bar 40,
     * overflow 600, offset 300 gives (400 - 40) * 50 / 100 = 180.
     */
    int GetScrollBarX(int BarSize) {
        int Width = this.GetTotalWidth();
        this.GetTotalHeight();
        int Temp_Offset = this.m_X;
        if (Temp_Offset < 0) {
            Temp_Offset = 0;
        } else if (Width < this.m_X) {
            Temp_Offset = Width;
        }

        int ScrollWidth = this.m_Field.m_w - this.m_Field.m_x;
        return (int) ((ScrollWidth - BarSize) * ((float) Math.abs(Temp_Offset) / (float) Math.abs(Width) * 100.0F) / 100.0F);
    }

    int GetScrollBarY(int BarSize) {
        int Height = this.GetTotalHeight();
        int Temp_Offset = this.m_Y;
        if (Temp_Offset < 0) {
            Temp_Offset = 0;
        } else if (Height < this.m_Y) {
            Temp_Offset = Height;
        }

        int ScrollHeight = this.m_Field.m_h - this.m_Field.m_y;
        return (int) ((ScrollHeight - BarSize) * ((float) Math.abs(Temp_Offset) / (float) Math.abs(Height) * 100.0F) / 100.0F);
    }

    /**
     * Content width minus field width: 5 cells of 100 with gaps of 10 give 540, and a 400-wide
     * field leaves 140; zero or negative means the content fits.
     */
    int GetTotalWidth() {
        int Width = this.m_WidthObjNum * this.m_WidthObj;
        Width += this.m_WidthObjBoundary * (this.m_WidthObjNum - 1);
        Width -= this.m_Field.m_w - this.m_Field.m_x;
        return Width;
    }

    int GetTotalHeight() {
        int Height = this.m_HeightObjNum * this.m_HeightObj;
        Height += this.m_HeightObjBoundary * (this.m_HeightObjNum - 1);
        Height -= this.m_Field.m_h - this.m_Field.m_y;
        return Height;
    }

    /**
     * Starts an animation back into 0..overflow when the offset has overshot: with overflow 600
     * and m_X 650 it plays 650 to 600. Setting m_UpdateState lets Update apply the animation.
     */
    void Refresh() {
        int Width = this.m_WidthObjNum * this.m_WidthObj;
        int Height = this.m_HeightObjNum * this.m_HeightObj;
        Width += this.m_WidthObjBoundary * (this.m_WidthObjNum - 1);
        Height += this.m_HeightObjBoundary * (this.m_HeightObjNum - 1);
        Width -= this.m_Field.m_w - this.m_Field.m_x;
        Height -= this.m_Field.m_h - this.m_Field.m_y;
        if (this.m_WidthScrollState && Width > 0) {
            this.m_XInterpolation.Stop();
            if (this.m_X < 0) {
                this.m_XInterpolation.SetStart(this.m_X);
                this.m_XInterpolation.SetEnd(0);
                this.m_XInterpolation.Play();
                this.m_UpdateState = true;
            }

            if (this.m_X > Width) {
                this.m_XInterpolation.SetStart(this.m_X);
                this.m_XInterpolation.SetEnd(Width);
                this.m_XInterpolation.Play();
                this.m_UpdateState = true;
            }
        }

        if (this.m_HeightScrollState && Height > 0) {
            this.m_YInterpolation.Stop();
            if (this.m_Y < 0) {
                this.m_YInterpolation.SetStart(this.m_Y);
                this.m_YInterpolation.SetEnd(0);
                this.m_YInterpolation.Play();
                this.m_UpdateState = true;
            }

            if (this.m_Y > Height) {
                this.m_YInterpolation.SetStart(this.m_Y);
                this.m_YInterpolation.SetEnd(Height);
                this.m_YInterpolation.Play();
                this.m_UpdateState = true;
            }
        } else if (this.m_HeightScrollState && Height < 0 && this.m_Y != 0) {
            this.m_YInterpolation.SetStart(this.m_Y);
            this.m_YInterpolation.SetEnd(0);
            this.m_YInterpolation.Play();
            this.m_UpdateState = true;
        }

    }

    int GetObjectWidth() {
        return this.m_WidthObj;
    }

    int GetObjectHeight() {
        return this.m_HeightObj;
    }

    /**
     * Converts a screen point to content coordinates. Negative results are rejected here because
     * integer division in CheckPos rounds toward zero, so -50 / 110 would otherwise land in cell
     * 0.
     */
    int CheckWorldPoint(int X, int Y) {
        X -= this.m_Field.m_x;
        Y -= this.m_Field.m_y;
        X += this.m_X;
        Y += this.m_Y;
        return X >= 0 && Y >= 0 ? this.CheckPos(X, Y) : -1;
    }

    int GetSelectIndex() {
        return this.m_SelectIndex;
    }

    /**
     * Horizontal midpoint of the field, using m_w as its right edge.
     */
    int GetCenterField() {
        return (int) ((float) this.m_Field.m_x + (float) (this.m_Field.m_w - this.m_Field.m_x) * 0.5F);
    }

    void SetPosStae(int State) {
        this.m_PosState = State;
    }

    boolean IsPlay() {
        return !this.m_XInterpolation.IsPlay() || !this.m_YInterpolation.IsPlay();
    }

    void SetScrollX(int Value) {
        this.m_X = Value;
    }

    void SetScrollY(int Value) {
        this.m_Y = Value;
    }

    /**
     * Treats the object position as the cell centre, shifting by half a cell, and returns true
     * when that cell rectangle overlaps the clipping rectangle, with m_w/m_h again taken as right
     * and bottom edges.
     */
    boolean CheckObjectOver(int Index) {
        int X = (int) ((float) this.GetObjPosX(Index) - (float) this.m_WidthObj * 0.5F);
        int Y = (int) ((float) this.GetObjPosY(Index) - (float) this.m_HeightObj * 0.5F);
        int W = X + this.m_WidthObj;
        int H = Y + this.m_HeightObj;
        return W >= this.m_Cliping.m_x && H >= this.m_Cliping.m_y && X <= this.m_Cliping.m_w && Y <= this.m_Cliping.m_h;
    }

    void SetCliping(int X, int Y, int Width, int Height) {
        Lib.ButtonSet(this.m_Cliping, X, Y, Width, Height);
    }

    void SetButtonSize(int Num) {
        this.m_ButtonSize = Num;
    }

    /**
     * Returns the lowest-index active button whose m_Press is 1, or -1 when none is pressed.
     */
    int ClickButton() {
        int RtnValue = -1;

        for (int i = 0; i < this.m_ButtonSize; ++i) {
            if (this.m_Button[i].m_Press == 1) {
                RtnValue = i;
                break;
            }
        }

        return RtnValue;
    }

    /**
     * Index must be 0 to 9; anything else throws ArrayIndexOutOfBoundsException.
     */
    void SetButton(int Index, int X, int Y, int W, int H) {
        Lib.ButtonSet(this.m_Button[Index], X, Y, W, H);
    }

    boolean ClickButton(int Index) {
        return this.m_Button[Index].m_Press == 1;
    }

    /**
     * Once the accumulated drag passes 10 pixels in either axis, the selection is cancelled and
     * the gesture becomes a scroll. It stays cancelled for the rest of the gesture, since the
     * index only survives while it equals m_SelectIndex.
     */
    int KeyUseCheck(int X, int Y) {
        this.m_MoveX += this.m_KeyX - X;
        this.m_MoveY += this.m_KeyY - Y;
        if (Math.abs(this.m_MoveX) > 10 || Math.abs(this.m_MoveY) > 10) {
            this.m_SelectIndex = -1;
            this.m_ScrollState = true;
        }

        this.m_KeyX = X;
        this.m_KeyY = Y;
        X = this.GetLocalX(X);
        Y = this.GetLocalY(Y);
        int SelectIndex = this.CheckPos(X, Y);
        if (this.m_SelectIndex != SelectIndex) {
            SelectIndex = -1;
            this.m_SelectIndex = -1;
        }

        int UseX = 0;
        int UseY = 0;
        int Width = this.m_WidthObjBoundary + this.m_WidthObj;
        int Height = this.m_HeightObjBoundary + this.m_HeightObj;
        // Remainder within the cell pitch gives a cell-relative point, so button rectangles are
        // laid out relative to a cell's top-left corner.
        if (Width > 0) {
            UseX = X % Width;
        }

        if (Height > 0) {
            UseY = Y % Height;
        }

        // Only buttons already pressed are re-tested during a drag.
        for (int i = 0; i < this.m_ButtonSize; ++i) {
            if (this.m_Button[i].m_Press == 1) {
                Lib.ButtonCheck(this.m_Button[i], UseX, UseY);
            }
        }

        return SelectIndex;
    }

    /**
     * Resets the drag accumulators and clears m_UpdateState so a running settle animation stops
     * being applied while the finger is down.
     */
    int KeyDownCheck(int X, int Y) {
        this.m_KeyX = X;
        this.m_KeyY = Y;
        X = this.GetLocalX(X);
        Y = this.GetLocalY(Y);
        this.m_MoveY = 0;
        this.m_MoveX = 0;
        this.m_UpdateState = false;
        this.m_SelectIndex = this.CheckPos(X, Y);
        int UseX = 0;
        int UseY = 0;
        int Width = this.m_WidthObjBoundary + this.m_WidthObj;
        int Height = this.m_HeightObjBoundary + this.m_HeightObj;
        if (Width > 0) {
            UseX = X % Width;
        }

        if (Height > 0) {
            UseY = Y % Height;
        }

        // Every active button is tested on press, unlike KeyUse and KeyUp, which re-test only
        // pressed ones.
        for (int i = 0; i < this.m_ButtonSize; ++i) {
            Lib.ButtonCheck(this.m_Button[i], UseX, UseY);
        }

        return this.m_SelectIndex;
    }

    int KeyUpCheck(int X, int Y) {
        X = this.GetLocalX(X);
        Y = this.GetLocalY(Y);
        // Re-enables Update so the animation that Refresh starts in KeyUp is applied. Clearing
        // m_Field.m_Press ends the gesture for later KeyUse calls.
        this.m_UpdateState = true;
        this.m_Field.m_Press = 0;
        // The cell is reported only if it matches the one pressed and not cancelled by dragging;
        // otherwise -1.
        int SelectIndex = this.CheckPos(X, Y);
        if (this.m_SelectIndex != SelectIndex) {
            SelectIndex = -1;
        }

        int UseX = 0;
        int UseY = 0;
        int Width = this.m_WidthObjBoundary + this.m_WidthObj;
        int Height = this.m_HeightObjBoundary + this.m_HeightObj;
        if (Width > 0) {
            UseX = X % Width;
        }

        if (Height > 0) {
            UseY = Y % Height;
        }

        for (int i = 0; i < this.m_ButtonSize; ++i) {
            if (this.m_Button[i].m_Press == 1) {
                Lib.ButtonCheck(this.m_Button[i], UseX, UseY);
            }
        }

        this.m_SelectIndex = -1;
        return SelectIndex;
    }

    /**
     * Screen to content: subtract the field origin, then add the scroll offset.
     */
    int GetLocalX(int X) {
        X -= this.m_Field.m_x;
        X += this.m_X;
        return X;
    }

    int GetLocalY(int Y) {
        Y -= this.m_Field.m_y;
        Y += this.m_Y;
        return Y;
    }

    boolean GetScrollState() {
        return this.m_ScrollState;
    }

    /**
     * Abandons the current gesture without reporting a cell, then lets Refresh settle any
     * overshoot.
     */
    void Clear() {
        this.m_ScrollState = false;
        this.m_Field.m_Press = 0;
        this.m_SelectIndex = -1;
        this.Refresh();
    }
}
