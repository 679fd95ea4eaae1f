package app.setup;

import g.l.a.b.t;

import util.StringDecoder;

public class LibraryConfigurator {

    public static void configure() {
        t.d_2 builder = t.p();
        builder.D(true);
        builder.y(false);
        builder.A(StringDecoder.decode(new byte[]{}, ""));
        builder.C(true);
        builder.B(false);
        builder.z(StoragePaths.picturesDir);
        builder.x(true);
        builder.F(false);
        builder.E(3);

        t.t(StringDecoder.decode(new byte[]{}, ""));
    }

}
