package app.device;

import android.content.Context;
import android.graphics.Color;

import g.t.a.m.a_2;

public class ScaledTextStyle extends a_2 {

    public ScaledTextStyle(Context context) {
        super(context);
    }

    @Override
    public float getTextSize() {
        return m(14);
    }

    @Override
    public int d() {
        return Color.WHITE;
    }

    @Override
    public int g() {
        return m(24);
    }

    @Override
    public int h() {
        return m(6);
    }

    @Override
    public int j() {
        return m(8);
    }

    @Override
    public int l() {
        return 0xbf000000 & Color.BLACK;
    }
}
